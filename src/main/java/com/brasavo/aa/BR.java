package com.brasavo.aa;

/**
 * Bindable property ids, as the data binding compiler would have generated them. The bindings
 * notify id 1 when their listener changes.
 */
public class BR {
    public static final int _all = 0;
    public static final int listener = 1;
}
