/*
 * Maps the numbers 0 and 1 to two enum constants for protobuf lite, with UNRECOGNIZED standing for
 * any other number. forNumber does the lookup, and internalValueMap exposes it to the runtime.
 */
package com.kwai.camerasdk.models;

public enum PluggableDeviceStatus
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>kPlug = 0;</code>
   */
  kPlug(0),
  /**
   * <code>kUnplug = 1;</code>
   */
  kUnplug(1),
  /**
   * Has no valid number: getNumber throws for it, and forNumber(-1) returns null rather than this
   * constant.
   */
  UNRECOGNIZED(-1),
  ;

  public static final int kPlug_VALUE = 0;
  public static final int kUnplug_VALUE = 1;


  @Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static PluggableDeviceStatus valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns null for any number other than 0 or 1, such as forNumber(2), so callers must check the
   * result before use.
   */
  public static PluggableDeviceStatus forNumber(int value) {
    switch (value) {
      case 0: return kPlug;
      case 1: return kUnplug;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<PluggableDeviceStatus>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      PluggableDeviceStatus> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<PluggableDeviceStatus>() {
          @Override
          public PluggableDeviceStatus findValueByNumber(int number) {
            return PluggableDeviceStatus.forNumber(number);
          }
        };


  private final int value;

  private PluggableDeviceStatus(int value) {
    this.value = value;
  }
}
