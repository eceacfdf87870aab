/*
 * Price filter choices for SearchQuery, each carrying the number that az_() returns and forNumber
 * maps back.
 */
package com.app.proto;

import com.google.b.ew;
import com.google.b.ft;

public enum PriceFilter implements ft {
    ALL(0, 0),
    FREE(1, 1),
    PAID(2, 2),;

    private static final PriceFilter[] VALUES;

    private static ew internalValueMap;

    final int number;

    private final int index;

    @Override
    public final int az_() {
        return this.number;
    }

    public static PriceFilter forNumber(int value) {
        switch (value) {
            case 0:
                return ALL;
            case 1:
                return FREE;
            case 2:
                return PAID;
            default:
                // Numbers outside 0–2 give null; SearchQueryBuilder's parser then keeps the raw
                // number as an unknown field instead of setting priceFilter.
                return null;
        }
    }

    static {
        VALUES = values();
        internalValueMap = new PriceFilterVerifier();
    }

    private PriceFilter(int index, int value) {
        this.index = index;
        this.number = value;
    }
}
