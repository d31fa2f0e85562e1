/*
 * Holds one emptiness check that accepts null.
 */
package com.renteno.app.config;

public class StringUtils {

    /**
     * True for null or "". A string of spaces is not empty.
     */
    public static boolean isEmpty(String value) {
        // The null test comes first, so length() is never called on a null value.
        return value == null || value.length() == 0;
    }
}
