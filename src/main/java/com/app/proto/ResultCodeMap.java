/*
 * Empty implementation of ew, stored as ResultCode.VALUE_MAP; it adds no members.
 */
package com.app.proto;

import com.google.b.ew;

final class ResultCodeMap
    implements ew
{

    ResultCodeMap()
    {
    }
}
