/*
 * Builds a Layer from JSON by matching each field name against a fixed option list: a name string,
 * path data, stroke data, a boolean flag, and a numeric code whose value 3 sets the other flag. It
 * reads the remaining pairs of the current object until hasNext is false, in any order. Unknown
 * fields are skipped, and a repeated field keeps its last value.
 */
package com.jalnolor;

import java.io.EOFException;

public abstract class LayerParser {
    /**
     * Order matters: selectName returns the index into this list, which the switch in parse uses
     * as its case number.
     */
    public static JsonReader.Options FIELD_NAMES = JsonReader.Options.of("nm", "p", "s", "hd", "d");

    public static Layer parse(JsonReader reader, Composition composition, int shapeLayers) throws JsonParseException, EOFException {
        boolean isHidden;
        String str;
        PathData pathData;
        StrokeData strokeData;
        boolean hidden = false;
        // The caller's shapeLayers value seeds this flag, and a later "d" field overrides it, so
        // shapeLayers 3 followed by "d": 1 yields false.
        if (shapeLayers == 3) {
            isHidden = true;
        } else {
            isHidden = false;
        }
        String name = null;
        PathData pathData2 = null;
        StrokeData strokeData2 = null;
        while (reader.hasNext()) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    str = reader.nextString();
                    pathData = pathData2;
                    strokeData = strokeData2;
                    break;
                case 1:
                    str = name;
                    pathData = PathParser.parse(reader, composition);
                    strokeData = strokeData2;
                    break;
                case 2:
                    str = name;
                    pathData = pathData2;
                    strokeData = StrokeParser.parse(reader, composition);
                    break;
                case 3:
                    str = name;
                    hidden = reader.nextBoolean();
                    strokeData = strokeData2;
                    pathData = pathData2;
                    break;
                case 4:
                    str = name;
                    pathData = pathData2;
                    strokeData = strokeData2;
                    isHidden = reader.nextInt() == 3;
                    break;
                // Any unmatched name is skipped along with its whole value, keeping the reader
                // aligned on the next pair.
                default:
                    reader.skipName();
                    reader.skipValue();
                    str = name;
                    pathData = pathData2;
                    strokeData = strokeData2;
                    break;
            }
            strokeData2 = strokeData;
            pathData2 = pathData;
            name = str;
        }
        // Fields never seen stay null, and hidden stays false.
        return new Layer(name, pathData2, strokeData2, isHidden, hidden);
    }
}
