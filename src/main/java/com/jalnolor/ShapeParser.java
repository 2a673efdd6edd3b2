/*
 * Reads one text-document JSON object into TextDocumentData. It walks the object's keys against a
 * fixed list of short names and fills locals that start at defaults. Keys it does not know are
 * skipped, and the object must be closed before the data is built.
 */
package com.jalnolor;

import java.io.EOFException;

public class ShapeParser implements ValueParser {
    public static final ShapeParser INSTANCE = new ShapeParser();
    /**
     * The position of each key here is its case number in the switch, so reordering this list
     * changes which field each key fills.
     */
    public static final JsonReader.Options FIELD_NAMES = JsonReader.Options.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");

    @Override
    public TextDocumentData parse(JsonReader reader, float scale) throws JsonParseException, EOFException {
        // Missing keys keep these defaults: null strings, zero numbers and colors, CENTER
        // justification, and a true text-box flag.
        TextDocumentData.Justification justification = TextDocumentData.Justification.CENTER;
        reader.beginObject();
        String text = null;
        String fontFamily = null;
        float fontSize = 0.0f;
        int tracking = 0;
        float lineHeight = 0.0f;
        float lineShift = 0.0f;
        int fillColor = 0;
        int strokeColor = 0;
        float strokeWidth = 0.0f;
        boolean boxForText = true;
        while (reader.hasNext()) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    text = reader.nextString();
                    break;
                case 1:
                    fontFamily = reader.nextString();
                    break;
                case 2:
                    fontSize = (float) reader.nextDouble();
                    break;
                case 3:
                    int justificationInt = reader.nextInt();
                    // out-of-range values fall back to CENTER
                    justification = TextDocumentData.Justification.CENTER;
                    // Only indices from 0 through CENTER's ordinal map to a constant. Any other
                    // value, such as -1, keeps CENTER.
                    if (justificationInt <= TextDocumentData.Justification.CENTER.ordinal() && justificationInt >= 0) {
                        justification = TextDocumentData.Justification.values()[justificationInt];
                    }
                    break;
                case 4:
                    tracking = reader.nextInt();
                    break;
                case 5:
                    lineHeight = (float) reader.nextDouble();
                    break;
                case 6:
                    lineShift = (float) reader.nextDouble();
                    break;
                case 7:
                    // Colors are decoded by the shared helper into a single packed int.
                    fillColor = JsonParsingUtils.parseColor(reader);
                    break;
                case 8:
                    strokeColor = JsonParsingUtils.parseColor(reader);
                    break;
                case 9:
                    strokeWidth = (float) reader.nextDouble();
                    break;
                case 10:
                    boxForText = reader.nextBoolean();
                    break;
                default:
                    // An unmatched name is still pending, so both the name and its value must be
                    // skipped before the next key can be read.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        // Closes the object so the reader is positioned after it for the caller.
        reader.endObject();
        TextDocumentData newDocumentData = new TextDocumentData(text, fontFamily, fontSize, justification, tracking, lineHeight, lineShift, fillColor, strokeColor, strokeWidth, boxForText);
        return newDocumentData;
    }
}
