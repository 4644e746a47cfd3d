/*
 * Maps venetian blinds property codes 1 to 4 between native integers and Java constants through
 * swigValue() and swigToEnum.
 */
package com.kwai.FaceMagic.AE2;

public enum AE2VenetianBlindsProperty {
  kVenetianBlindsProperty_TransitionCompletion(1),
  kVenetianBlindsProperty_Direction(2),
  kVenetianBlindsProperty_BlindWidth(3),
  kVenetianBlindsProperty_Feather(4);

  public final int swigValue() {
    return swigValue;
  }

  public static AE2VenetianBlindsProperty swigToEnum(int swigValue) {
    AE2VenetianBlindsProperty[] swigValues = AE2VenetianBlindsProperty.class.getEnumConstants();
    // Each code is one above its position, so this check fails for defined codes: swigToEnum(3)
    // reads slot 3, Feather with code 4, and falls to the scan, which returns BlindWidth.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2VenetianBlindsProperty swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Codes outside 1..4 throw IllegalArgumentException.
    throw new IllegalArgumentException("No enum " + AE2VenetianBlindsProperty.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2VenetianBlindsProperty() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2VenetianBlindsProperty(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2VenetianBlindsProperty(AE2VenetianBlindsProperty swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
