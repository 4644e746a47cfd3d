/*
 * Maps tritone property codes between native integers and Java constants through swigValue() and
 * swigToEnum. Codes start at 1, one above each constant's position.
 */
package com.kwai.FaceMagic.AE2;

public enum AE2TritoneProperty {
  kTritoneProperty_Highlights(1),
  kTritoneProperty_MidTones(2),
  kTritoneProperty_Shadow(3),
  kTritoneProperty_Blend(4);

  public final int swigValue() {
    return swigValue;
  }

  public static AE2TritoneProperty swigToEnum(int swigValue) {
    AE2TritoneProperty[] swigValues = AE2TritoneProperty.class.getEnumConstants();
    // Codes are shifted by one, so this check fails for every defined code: for 1, slot 1 holds
    // MidTones with code 2, and the loop below finds Highlights instead.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2TritoneProperty swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Code 0 and codes of 5 or more have no constant and end here.
    throw new IllegalArgumentException("No enum " + AE2TritoneProperty.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2TritoneProperty() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2TritoneProperty(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2TritoneProperty(AE2TritoneProperty swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
