/*
 * Maps transform property identifiers between native integer codes and Java constants: swigValue()
 * gives a constant's code and swigToEnum turns a code back into its constant. Codes here run 0 to
 * 10 in declaration order, so each code equals its constant's position.
 */
package com.kwai.FaceMagic.AE2;

public enum AE2TransformProperty {
  kTransformProperty_Anchor(0),
  kTransformProperty_Position(1),
  kTransformProperty_PositionX(2),
  kTransformProperty_PositionY(3),
  kTransformProperty_PositionZ(4),
  kTransformProperty_Scale(5),
  kTransformProperty_RotationX(6),
  kTransformProperty_RotationY(7),
  kTransformProperty_RotationZ(8),
  kTransformProperty_Opacity(9),
  kTransformProperty_Orientation(10);

  public final int swigValue() {
    return swigValue;
  }

  public static AE2TransformProperty swigToEnum(int swigValue) {
    AE2TransformProperty[] swigValues = AE2TransformProperty.class.getEnumConstants();
    // Fast path: index the constants array by the code and accept the hit only if that slot holds
    // the same code; swigToEnum(8) returns kTransformProperty_RotationZ here directly.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2TransformProperty swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached only for codes outside 0..10, such as -1 or 11.
    throw new IllegalArgumentException("No enum " + AE2TransformProperty.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2TransformProperty() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2TransformProperty(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2TransformProperty(AE2TransformProperty swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
