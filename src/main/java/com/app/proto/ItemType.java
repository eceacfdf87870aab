/*
 * Lists five item kinds, and each constant's index equals its number, from 0 to 4. az_ returns
 * that number, and forNumber maps a number back to its constant. Any value outside 0 to 4, such as
 * 5 or -1, falls to the default branch and yields null, so callers of forNumber must handle null.
 * VALUES holds the constants in number order, and internalValueMap keeps one ItemTypeVerifier.
 */
package com.app.proto;

import com.google.b.ew;
import com.google.b.ft;

public enum ItemType
            implements ft {
          NONE(0, 0),
          APPLICATION(1, 1),
          RINGTONE(2, 2),
          WALLPAPER(3, 3),
          GAME(4, 4);


          private final int index;
          private ItemType(int index, int number) {
            this.index = index;
            this.number = number;
          }

          @Override
          public final int az_() { return number; }

          public static ItemType forNumber(int value) {
            switch (value) {
              case 0: return NONE;
              case 1: return APPLICATION;
              case 2: return RINGTONE;
              case 3: return WALLPAPER;
              case 4: return GAME;
              default: return null;
            }
          }

          final int number;

          private static final ItemType[] VALUES = {
            NONE, APPLICATION, RINGTONE, WALLPAPER, GAME
          };
          private static ew internalValueMap =
              new ItemTypeVerifier();
        }
