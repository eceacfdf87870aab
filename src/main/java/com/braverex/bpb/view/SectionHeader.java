/*
 * Pairs an object with the title AppListAdapter uses to group rows.
 */
package com.braverex.bpb.view;

public final class SectionHeader {
    public Object data;
    public String title;

    public SectionHeader(Object data, String title)
    {
        this.data = data;
        this.title = title;
    }
}
