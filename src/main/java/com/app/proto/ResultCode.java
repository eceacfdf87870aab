/*
 * Enum of five result codes whose numbers equal their declaration index, 0 to 4. forNumber maps a
 * number back to a constant and returns null for anything outside 0 to 4. ResponseBuilder relies
 * on that null to route unknown values into gz. az_() exposes the number, and Response writes
 * status.number.
 */
package com.app.proto;

import com.google.b.ew;
import com.google.b.ft;

public enum ResultCode
    implements ft
{
    OK(0, 0),
    BAD_REQUEST(1, 1),
    INTERNAL_SERVICE_ERROR(2, 2),
    NOT_MODIFIED(3, 3),
    USER_INPUT_ERROR(4, 4);

    private static ew VALUE_MAP = new ResultCodeMap();
    private final int index;
    final int number;

    private ResultCode(int i, int j)
    {
        index = i;
        number = j;
    }

    public static ResultCode forNumber(int i)
    {
        switch (i)
        {
        default:
            return null;

        case 0: // '\0'
            return OK;

        case 1: // '\001'
            return BAD_REQUEST;

        case 2: // '\002'
            return INTERNAL_SERVICE_ERROR;

        case 3: // '\003'
            return NOT_MODIFIED;

        case 4: // '\004'
            return USER_INPUT_ERROR;
        }
    }

    @Override
    public final int az_()
    {
        return number;
    }
}
