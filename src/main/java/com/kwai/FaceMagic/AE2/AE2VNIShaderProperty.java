/*
 * Maps shader property codes 1 to 6 between native integers and Java constants: swigValue() reads
 * a constant's code and swigToEnum finds the constant for a code.
 */
package com.kwai.FaceMagic.AE2;

public enum AE2VNIShaderProperty {
  kVNIShaderProperty_EffectIndex(1),
  kVNIShaderProperty_ShaderType(2),
  kVNIShaderProperty_EffectValue(3),
  kVNIShaderProperty_VertexShader(4),
  kVNIShaderProperty_FragmentShader(5),
  kVNIShaderProperty_NoisePath(6);

  public final int swigValue() {
    return swigValue;
  }

  public static AE2VNIShaderProperty swigToEnum(int swigValue) {
    AE2VNIShaderProperty[] swigValues = AE2VNIShaderProperty.class.getEnumConstants();
    // Every code here is one above its position, so this direct check misses and the loop below
    // does the lookup; swigToEnum(6) fails the bounds test and scans to NoisePath.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2VNIShaderProperty swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // An unknown code such as 0 or 7 throws rather than returning null.
    throw new IllegalArgumentException("No enum " + AE2VNIShaderProperty.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2VNIShaderProperty() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2VNIShaderProperty(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2VNIShaderProperty(AE2VNIShaderProperty swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
