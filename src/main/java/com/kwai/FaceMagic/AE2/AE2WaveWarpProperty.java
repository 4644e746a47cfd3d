/*
 * Maps wave warp property codes between native integers and Java constants; codes run 1 to 5, then
 * Phase jumps to 7 with nothing at 6.
 */
package com.kwai.FaceMagic.AE2;

public enum AE2WaveWarpProperty {
  kWaveWarpProperty_Type(1),
  kWaveWarpProperty_Height(2),
  kWaveWarpProperty_Width(3),
  kWaveWarpProperty_Direction(4),
  kWaveWarpProperty_Speed(5),
  kWaveWarpProperty_Phase(7);

  public final int swigValue() {
    return swigValue;
  }

  public static AE2WaveWarpProperty swigToEnum(int swigValue) {
    AE2WaveWarpProperty[] swigValues = AE2WaveWarpProperty.class.getEnumConstants();
    // For swigToEnum(7) the bounds test fails since only six constants exist, and the loop finds
    // Phase.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2WaveWarpProperty swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Code 6 has no constant, so swigToEnum(6) ends here with an exception.
    throw new IllegalArgumentException("No enum " + AE2WaveWarpProperty.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2WaveWarpProperty() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2WaveWarpProperty(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2WaveWarpProperty(AE2WaveWarpProperty swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
