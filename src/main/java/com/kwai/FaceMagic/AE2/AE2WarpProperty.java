/*
 * Maps warp property codes 1 to 5 between native integers and Java constants: swigValue() gives
 * the code and swigToEnum the constant.
 */
package com.kwai.FaceMagic.AE2;

public enum AE2WarpProperty {
  kWarpProperty_Style(1),
  kWarpProperty_Axis(2),
  kWarpProperty_Bend(3),
  kWarpProperty_Horizontal_Distortion(4),
  kWarpProperty_Vertical_Distortion(5);

  public final int swigValue() {
    return swigValue;
  }

  public static AE2WarpProperty swigToEnum(int swigValue) {
    AE2WarpProperty[] swigValues = AE2WarpProperty.class.getEnumConstants();
    // The bounds test runs before the array read, so a negative or too large code cannot index out
    // of range; codes here are one above their position and resolve in the loop.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2WarpProperty swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AE2WarpProperty.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2WarpProperty() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2WarpProperty(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2WarpProperty(AE2WarpProperty swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
