/*
 * Sort orders for SearchQuery field 7, each with the number that az_() returns and forNumber maps
 * back.
 */
package com.app.proto;

import com.google.b.ew;
import com.google.b.ft;

public enum SortOrder implements ft {
    NONE(0, 0),
    POPULAR(1, 1),
    NEWEST(2, 2),
    FEATURED(3, 3),;

    private static final SortOrder[] VALUES;

    private static ew internalValueMap;

    final int number;

    private final int index;

    @Override
    public final int az_() {
        return this.number;
    }

    public static SortOrder forNumber(int value) {
        switch (value) {
            case 0:
                return NONE;
            case 1:
                return POPULAR;
            case 2:
                return NEWEST;
            case 3:
                return FEATURED;
            default:
                // Numbers outside 0–3, such as 4, give null; SearchQueryBuilder's parser then
                // keeps the raw number as unknown field 7.
                return null;
        }
    }

    static {
        VALUES = values();
        internalValueMap = new SortOrderVerifier();
    }

    private SortOrder(int index, int value) {
        this.index = index;
        this.number = value;
    }
}
