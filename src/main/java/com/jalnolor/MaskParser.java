/*
 * Reads one JSON mask object into a Mask, consuming it from beginObject to endObject. Opacity and
 * path are parsed by ValueParser with the same composition; keys absent from the input leave their
 * values null, or false for inverted.
 */
package com.jalnolor;

import java.io.EOFException;

public abstract class MaskParser {
   public static Mask parseMask(JsonTokenReader reader, CacheEntry composition) throws JsonFormatException, EOFException {
      reader.beginObject();
      Mask.MaskMode maskMode = null;
      ShapePathValue maskPath = null;
      IntegerValue opacity = null;
      boolean inverted = false;

      while(reader.hasNext()) {
         String name = reader.nextName();
         switch(name) {
         case "o":
            opacity = ValueParser.parseInteger(reader, composition);
            break;
         case "pt":
            maskPath = ValueParser.parseShapePath(reader, composition);
            break;
         case "inv":
            inverted = reader.nextBoolean();
            break;
         // Each letter maps to one mode. Intersect is kept as intersect but also records a warning
         // on the composition, and any other letter logs a warning and falls back to add.
         case "mode": {
            String mode = reader.nextString();
            switch(mode) {
            case "a":
               maskMode = Mask.MaskMode.MASK_MODE_ADD;
               break;
            case "i":
               composition.addWarning("Animation contains intersect masks. They are not supported but will be treated like add masks.");
               maskMode = Mask.MaskMode.MASK_MODE_INTERSECT;
               break;
            case "n":
               maskMode = Mask.MaskMode.MASK_MODE_NONE;
               break;
            case "s":
               maskMode = Mask.MaskMode.MASK_MODE_SUBTRACT;
               break;
            default:
               AnimationLogger.warning("Unknown mask mode " + mode + ". Defaulting to Add.");
               maskMode = Mask.MaskMode.MASK_MODE_ADD;
            }
            break;
         }
         default:
            // Unknown keys must have their value skipped, or the next nextName call would land on
            // that value instead of a name.
            reader.skipValue();
         }
      }

      reader.endObject();
      return new Mask(maskMode, maskPath, opacity, inverted);
   }
}
