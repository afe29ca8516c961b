package com.fasterxml.jackson.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Placed in Jackson's package so it can read the protected context type.
 */
public class JsonStreamContextExposer {

    static final Logger logger = LoggerFactory.getLogger(JsonStreamContextExposer.class);

    /**
     * Same-package access allows reading the protected _type; null c throws NullPointerException.
     */
    public static int getType(final JsonStreamContext c) {
        return c._type;
    }

}
