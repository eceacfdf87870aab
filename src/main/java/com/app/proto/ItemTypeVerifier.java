/*
 * Final class that implements ew and has no members; ItemType stores one instance of it in a
 * static field.
 */
package com.app.proto;

import com.google.b.ew;

final class ItemTypeVerifier
        implements ew {

    }
