/*
 * Parses a composition property from JSON through PropertyParser and pairs it with its Composition
 * in a CompositionResult.
 */
package com.jalnolor;

import java.io.EOFException;

public abstract class CompositionParser {
    public static CompositionResult parse(JsonReader reader, Composition composition) throws JsonParseException, EOFException {
        // peek runs before parsing, so the flag tells PropertyParser whether the upcoming value is
        // a JSON object.
        Property parseProperty = PropertyParser.parse(reader, composition, Lists.empty(), ValueParsers.PARSER, reader.peek() == JsonReader.Token.BEGIN_OBJECT);
        return new CompositionResult(composition, parseProperty);
    }
}
