/*
 * Empty ew implementation that SortOrder creates once in its static block and stores in
 * internalValueMap.
 */
package com.app.proto;

import com.google.b.ew;

final class SortOrderVerifier implements ew {
    SortOrderVerifier() {
    }
}
