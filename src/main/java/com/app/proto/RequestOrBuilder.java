/*
 * Empty interface extending fl; RequestBuilder implements it without adding members through it.
 */
package com.app.proto;

import com.google.b.fl;

public interface RequestOrBuilder extends fl
{
}
