/*
 * Holds a private copy of a Tag's index, title and summary, taken by its private constructor.
 */
package com.braverex.bpb.database;

public final class TagCopy {

    private int index;

    private String title;

    private String summary;

    private TagCopy(Tag tag) {
        this.index = tag.index;
        this.title = tag.title;
        this.summary = tag.summary;
    }
}
