/*
 * Adds no members of its own to fl; PageListBuilder implements it.
 */
package com.app.proto;

import com.google.b.fl;

public abstract interface PageListOrBuilder extends fl
{
}
