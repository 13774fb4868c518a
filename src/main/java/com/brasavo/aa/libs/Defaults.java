/*
 * Fallback sizes, in dp for radii and line width and in sp for text, that AAView converts when a
 * layout attribute is missing.
 */
package com.brasavo.aa.libs;

public class Defaults {
    public static final float DEFAULT_CENTER_RADIUS = 48.0f;
    public static final float DEFAULT_POINT_RADIUS = 14.0f;
    public static final float DEFAULT_LINE_WIDTH = 2.0f;
    public static final float DEFAULT_CENTER_TEXT_SIZE = 32.0f;
    public static final float DEFAULT_POINT_TEXT_SIZE = 12.0f;
}
