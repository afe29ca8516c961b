/*
 * Checks that JsonStreamContextExposer.getType reads Jackson's parsing context: 0 before any
 * token, 2 inside an object, 1 inside an array, and a NullPointerException for a null context.
 */
package com.fasterxml.jackson.core;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Reads the context type of Jackson's real parser.
 */
public class TestJsonStreamContextExposer {

    @Test
    public void testRootArrayAndObjectTypes() throws Exception {
        try (JsonParser p = new JsonFactory().createParser("{\"a\":[1]}")) {
            // No token has been read yet, so this is the root context.
            assertEquals(0, JsonStreamContextExposer.getType(p.getParsingContext()));
            p.nextToken(); // {
            assertEquals(2, JsonStreamContextExposer.getType(p.getParsingContext()));
            p.nextToken(); // "a"
            p.nextToken(); // [
            // After the opening bracket, the array's own context is current.
            assertEquals(1, JsonStreamContextExposer.getType(p.getParsingContext()));
        }
    }

    @Test(expected = NullPointerException.class)
    public void testNullContextThrows() {
        JsonStreamContextExposer.getType(null);
    }

}
