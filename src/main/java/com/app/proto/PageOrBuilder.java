/*
 * Adds no members of its own to fl; Page and PageBuilder implement it.
 */
package com.app.proto;

import com.google.b.fl;

public abstract interface PageOrBuilder extends fl
{
}
