/*
 * Marker type implemented by PageListBuilder2, adding nothing to fl.
 */
package com.app.proto;

import com.google.b.fl;

public interface PageListOrBuilder2 extends fl {

}
