/*
 * Enum of the five PageRef kinds, each with equal index and number from 0 to 4. forNumber maps a
 * number back to its constant and returns null for any other number, which PageRefBuilder keeps as
 * an unknown field.
 */
package com.app.proto;

import com.google.b.ew;
import com.google.b.ft;

public enum PageRefType implements ft {
  ICON(0, 0),
  SCREENSHOT(1, 1),
  SCREENSHOT_THUMBNAIL(2, 2),
  PROMO_BADGE(3, 3),
  BILING_ICON(4, 4);
  final int number;
	private final int index;
	private static final PageRefType[] valueArray = {
		ICON, SCREENSHOT, SCREENSHOT_THUMBNAIL, PROMO_BADGE, BILING_ICON
	};
	private static ew internalValueMap  = new ImageTypeMap();

  @Override
  public final int az_() {
    return number;
  }

  /**
   * Example: forNumber(3) returns PROMO_BADGE, while forNumber(5) and forNumber(-1) return null.
   */
  public static PageRefType forNumber(int number) {
    switch (number) {
      case 0: return ICON;
      case 1: return SCREENSHOT;
      case 2: return SCREENSHOT_THUMBNAIL;
      case 3: return PROMO_BADGE;
      case 4: return BILING_ICON;
      default: return null;
    }
  }

  private PageRefType(int index, int number) {
    this.index = index;
    this.number = number;
  }
}
