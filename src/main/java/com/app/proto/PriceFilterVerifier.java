/*
 * Empty ew implementation that PriceFilter creates once in its static block and stores in
 * internalValueMap.
 */
package com.app.proto;

import com.google.b.ew;

final class PriceFilterVerifier implements ew {
    PriceFilterVerifier() {
    }
}
