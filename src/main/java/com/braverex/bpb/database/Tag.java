/*
 * Package-private index, title and summary, read directly by TagCopy in the same package.
 */
package com.braverex.bpb.database;

public final class Tag {

    int index;

    String title;

    String summary;
}
