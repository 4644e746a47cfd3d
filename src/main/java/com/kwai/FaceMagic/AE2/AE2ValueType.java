/*
 * Numbers value types for native code by declaration order: each constant takes its code from the
 * no-argument constructor, so NoValue is 0 and Doc is 6.
 */
package com.kwai.FaceMagic.AE2;

public enum AE2ValueType {
  kValueType_NoValue,
  kValueType_ThreeD,
  kValueType_TwoD,
  kValueType_OneD,
  kValueType_Color,
  kValueType_Shape,
  kValueType_Doc;

  public final int swigValue() {
    return swigValue;
  }

  public static AE2ValueType swigToEnum(int swigValue) {
    AE2ValueType[] swigValues = AE2ValueType.class.getEnumConstants();
    // Since codes equal positions, the direct slot check finds every defined code, and the loop is
    // reached only for codes outside 0..6.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2ValueType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AE2ValueType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2ValueType() {
    // Post-increment hands out the current counter and then advances it, so reordering the
    // constants changes their codes.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2ValueType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2ValueType(AE2ValueType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
