/*
 * Memberless implementation of ew, of which PageRefType keeps one instance as internalValueMap.
 */
package com.app.proto;

import com.google.b.ew;

final class ImageTypeMap implements ew
{
}
