/*
 * Every member throws RuntimeException when called, so none returns a value.
 */
package com.mediatek.util;

public final class StringHelper {
    public StringHelper() {  throw new RuntimeException("Stub!"); }
    public static String getText() { throw new RuntimeException("Stub!"); }
}
