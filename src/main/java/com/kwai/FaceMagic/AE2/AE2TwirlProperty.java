/*
 * Maps twirl property codes 1 to 3 between native integers and Java constants through swigValue()
 * and swigToEnum.
 */
package com.kwai.FaceMagic.AE2;

public enum AE2TwirlProperty {
  kTwirlProperty_Angle(1),
  kTwirlProperty_Radius(2),
  kTwirlProperty_Center(3);

  public final int swigValue() {
    return swigValue;
  }

  public static AE2TwirlProperty swigToEnum(int swigValue) {
    AE2TwirlProperty[] swigValues = AE2TwirlProperty.class.getEnumConstants();
    // The slot lookup only matches when a code equals its position; with codes starting at 1,
    // swigToEnum(2) reads slot 2, Center with code 3, misses, and the loop returns Radius.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2TwirlProperty swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AE2TwirlProperty.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2TwirlProperty() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2TwirlProperty(int swigValue) {
    this.swigValue = swigValue;
    // Each explicit code also sets SwigNext.next to the code plus one, the code that a later
    // constant declared without one would get.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2TwirlProperty(AE2TwirlProperty swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
