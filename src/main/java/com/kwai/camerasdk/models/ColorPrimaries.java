/*
 * Lists the color primaries a protobuf message can carry, each tied to its wire number. forNumber
 * and the value map turn numbers back into constants, and UNRECOGNIZED stands for numbers those
 * lookups do not know.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum ColorPrimaries
    implements Internal.EnumLite {
  /**
   * <code>kBt709 = 0;</code>
   */
  kBt709(0),
  /**
   * <code>kP3_D65 = 1;</code>
   */
  kP3_D65(1),
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>kBt709 = 0;</code>
   */
  public static final int kBt709_VALUE = 0;
  /**
   * <code>kP3_D65 = 1;</code>
   */
  public static final int kP3_D65_VALUE = 1;


  /**
   * Throws for UNRECOGNIZED, because its -1 is not a real wire number.
   */
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static ColorPrimaries valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns null, not UNRECOGNIZED, for numbers without a constant; for example, 2 gives null.
   */
  public static ColorPrimaries forNumber(int value) {
    switch (value) {
      case 0: return kBt709;
      case 1: return kP3_D65;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<ColorPrimaries>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Lets the protobuf runtime look constants up by number. It delegates to forNumber, so it also
   * gives null for unknown numbers.
   */
  private static final Internal.EnumLiteMap<
      ColorPrimaries> internalValueMap =
        new Internal.EnumLiteMap<ColorPrimaries>() {
          public ColorPrimaries findValueByNumber(int number) {
            return ColorPrimaries.forNumber(number);
          }
        };


  private final int value;

  private ColorPrimaries(int value) {
    this.value = value;
  }
}
