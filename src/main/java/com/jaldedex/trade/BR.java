package com.jaldedex.trade;

/**
 * Binding resource ids of the app. No layout declares a variable, so only _all exists.
 */
public class BR {
    public static final int _all = 0;
}
