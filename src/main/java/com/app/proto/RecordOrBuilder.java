/*
 * Empty interface extending fl, implemented by RecordBuilder; it adds no members.
 */
package com.app.proto;

import com.google.b.fl;

public interface RecordOrBuilder extends fl {

	}
