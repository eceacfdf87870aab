/*
 * Empty interface extending fl; it declares no members of its own.
 */
package com.app.proto;

import com.google.b.fl;

public interface PageOrBuilder2 extends fl {

}
