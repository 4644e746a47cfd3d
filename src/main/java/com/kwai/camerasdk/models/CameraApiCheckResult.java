/*
 * Defines a protobuf-lite message that carries camera capability data. It has three header fields
 * (API version, camera id, facing), support flags and limits numbered 101 to 108, and four
 * repeated lists of nested FpsRange and Resolution messages numbered 109 to 112. Values reach an
 * instance only through the nested Builder, whose public setters call copyOnWrite and then this
 * class's private mutators. Output runs through getSerializedSize and writeTo, which both skip
 * fields holding their default. Input runs from the static parse methods into dynamicMethod's
 * MERGE_FROM_STREAM case. The frozen DEFAULT_INSTANCE seeds builders, parsing and the shared
 * parser.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code CameraApiCheckResult}
 */
public  final class CameraApiCheckResult extends
    GeneratedMessageLite<
        CameraApiCheckResult, CameraApiCheckResult.Builder> implements
    CameraApiCheckResultOrBuilder {
  /**
   * Leaves numeric, boolean and enum fields at Java's zero values. The string starts empty rather
   * than null, so the isEmpty checks in writeTo and getSerializedSize never meet null. Each list
   * starts as the shared immutable empty list, which the ensure...IsMutable helpers replace with a
   * private modifiable copy on the first change.
   */
  private CameraApiCheckResult() {
    cameraId_ = "";
    supportedPreviewFpsRange_ = emptyProtobufList();
    supportedPreviewResolution_ = emptyProtobufList();
    supportedVideoResolution_ = emptyProtobufList();
    supportedPictureResolution_ = emptyProtobufList();
  }

  /**
   * Presence bits. Within this class only the merge branch of VISIT touches it, ORing in the other
   * message's bits; neither serialization nor the getters read it.
   */
  private int bitField0_;

  /**
   * Field numbers exposed for callers. writeTo, getSerializedSize and the parse switch spell out
   * the same numbers directly, so editing a constant here alone does not change the encoding.
   */
  public static final int APIVERSION_FIELD_NUMBER = 1;
  /**
   * Holds the raw enum number, not the enum object. A number with no matching constant, read from
   * the wire, is kept here and written back unchanged.
   */
  private int apiVersion_;
  /**
   * <code>CameraApiVersion apiVersion = 1;</code>
   * @return The enum numeric value on the wire for apiVersion.
   */
  public int getApiVersionValue() {
    return apiVersion_;
  }
  /**
   * <code>CameraApiVersion apiVersion = 1;</code>
   * @return The apiVersion.
   */
  public com.kwai.camerasdk.models.CameraApiVersion getApiVersion() {
    // forNumber yields null for a number that has no constant. Mapping that null to UNRECOGNIZED
    // means callers never get null, while getApiVersionValue still returns the exact stored
    // number.
    com.kwai.camerasdk.models.CameraApiVersion result = com.kwai.camerasdk.models.CameraApiVersion.forNumber(apiVersion_);
    return result == null ? com.kwai.camerasdk.models.CameraApiVersion.UNRECOGNIZED : result;
  }
  /**
   * <code>CameraApiVersion apiVersion = 1;</code>
   * @param value The enum numeric value on the wire for apiVersion to set.
   */
  private void setApiVersionValue(int value) {
    // Stores any int without checking it against the enum. This is the route by which a caller can
    // keep an unknown value on purpose.
    apiVersion_ = value;
  }
  /**
   * <code>CameraApiVersion apiVersion = 1;</code>
   * @param value The apiVersion to set.
   */
  private void setApiVersion(com.kwai.camerasdk.models.CameraApiVersion value) {
    // throw null raises a NullPointerException, so a null enum is refused before getNumber is
    // called and the field keeps its old value.
    if (value == null) { throw null; }
    apiVersion_ = value.getNumber();

  }
  /**
   * <code>CameraApiVersion apiVersion = 1;</code>
   */
  private void clearApiVersion() {
    
    // Resets to number 0, the same value the constructor leaves in the field.
    apiVersion_ = 0;
  }

  public static final int CAMERAID_FIELD_NUMBER = 2;
  /**
   * Never null: the constructor sets it to empty, both setters refuse null, and parsing only
   * assigns strings read from the stream.
   */
  private String cameraId_;
  /**
   * <code>string cameraId = 2;</code>
   * @return The cameraId.
   */
  public String getCameraId() {
    return cameraId_;
  }
  /**
   * <code>string cameraId = 2;</code>
   * @return The bytes for cameraId.
   */
  public com.google.protobuf.ByteString
      getCameraIdBytes() {
    // Encodes the string to UTF-8 on every call and returns a new ByteString; nothing is cached.
    // For example, "ab" gives a two-byte ByteString each time the method runs.
    return com.google.protobuf.ByteString.copyFromUtf8(cameraId_);
  }
  /**
   * <code>string cameraId = 2;</code>
   * @param value The cameraId to set.
   */
  private void setCameraId(
      String value) {
    // Null is refused here because writeTo and getSerializedSize call isEmpty on cameraId_ without
    // a null check.
    if (value == null) {
    throw new NullPointerException();
  }
  
    cameraId_ = value;
  }
  /**
   * <code>string cameraId = 2;</code>
   */
  private void clearCameraId() {
    
    // Takes the default instance's value, the empty string set by the constructor, rather than
    // writing a literal, so clearing always matches the default.
    cameraId_ = getDefaultInstance().getCameraId();
  }
  /**
   * <code>string cameraId = 2;</code>
   * @param value The bytes for cameraId to set.
   */
  private void setCameraIdBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // Rejects byte sequences that are not valid UTF-8 before decoding them. The stored String
  // therefore re-encodes to the same bytes in getCameraIdBytes.
  checkByteStringIsUtf8(value);
    cameraId_ = value.toStringUtf8();

  }

  public static final int CAMERAFACING_FIELD_NUMBER = 3;
  /**
   * Raw enum number, handled the same way as apiVersion_: unknown numbers are kept, and
   * getCameraFacing maps them to UNRECOGNIZED.
   */
  private int cameraFacing_;
  /**
   * <code>CameraFacing cameraFacing = 3;</code>
   * @return The enum numeric value on the wire for cameraFacing.
   */
  public int getCameraFacingValue() {
    return cameraFacing_;
  }
  /**
   * <code>CameraFacing cameraFacing = 3;</code>
   * @return The cameraFacing.
   */
  public com.kwai.camerasdk.models.CameraFacing getCameraFacing() {
    // A null from forNumber becomes UNRECOGNIZED, so this getter never returns null.
    com.kwai.camerasdk.models.CameraFacing result = com.kwai.camerasdk.models.CameraFacing.forNumber(cameraFacing_);
    return result == null ? com.kwai.camerasdk.models.CameraFacing.UNRECOGNIZED : result;
  }
  /**
   * <code>CameraFacing cameraFacing = 3;</code>
   * @param value The enum numeric value on the wire for cameraFacing to set.
   */
  private void setCameraFacingValue(int value) {
    cameraFacing_ = value;
  }
  /**
   * <code>CameraFacing cameraFacing = 3;</code>
   * @param value The cameraFacing to set.
   */
  private void setCameraFacing(com.kwai.camerasdk.models.CameraFacing value) {
    // A null enum throws NullPointerException before getNumber is reached, leaving the stored
    // number untouched.
    if (value == null) { throw null; }
    cameraFacing_ = value.getNumber();

  }
  /**
   * <code>CameraFacing cameraFacing = 3;</code>
   */
  private void clearCameraFacing() {
    
    cameraFacing_ = 0;
  }

  public static final int ISVIDEOSTABILIZATIONSUPPORTED_FIELD_NUMBER = 101;
  /**
   * Proto3 bool without presence tracking. false is both the default and the value writeTo omits,
   * so a reader cannot tell an explicit false from an unset field.
   */
  private boolean isVideoStabilizationSupported_;
  /**
   * <code>bool isVideoStabilizationSupported = 101;</code>
   * @return The isVideoStabilizationSupported.
   */
  public boolean getIsVideoStabilizationSupported() {
    return isVideoStabilizationSupported_;
  }
  /**
   * <code>bool isVideoStabilizationSupported = 101;</code>
   * @param value The isVideoStabilizationSupported to set.
   */
  private void setIsVideoStabilizationSupported(boolean value) {
    
    // Any boolean is accepted. Setting false has the same wire effect as clearing.
    isVideoStabilizationSupported_ = value;
  }
  /**
   * <code>bool isVideoStabilizationSupported = 101;</code>
   */
  private void clearIsVideoStabilizationSupported() {
    
    isVideoStabilizationSupported_ = false;
  }

  public static final int ISAUTOEXPOSURELOCKSUPPORTED_FIELD_NUMBER = 102;
  /**
   * Same rules as the field above: written only when true, and read back as false when absent.
   */
  private boolean isAutoExposureLockSupported_;
  /**
   * <code>bool isAutoExposureLockSupported = 102;</code>
   * @return The isAutoExposureLockSupported.
   */
  public boolean getIsAutoExposureLockSupported() {
    return isAutoExposureLockSupported_;
  }
  /**
   * <code>bool isAutoExposureLockSupported = 102;</code>
   * @param value The isAutoExposureLockSupported to set.
   */
  private void setIsAutoExposureLockSupported(boolean value) {
    
    isAutoExposureLockSupported_ = value;
  }
  /**
   * <code>bool isAutoExposureLockSupported = 102;</code>
   */
  private void clearIsAutoExposureLockSupported() {
    
    isAutoExposureLockSupported_ = false;
  }

  public static final int ISAUTOWHITEBALANCELOCKSUPPORTED_FIELD_NUMBER = 103;
  /**
   * Same rules as the other two flags: only true values are written, and absence parses as false.
   */
  private boolean isAutoWhiteBalanceLockSupported_;
  /**
   * <code>bool isAutoWhiteBalanceLockSupported = 103;</code>
   * @return The isAutoWhiteBalanceLockSupported.
   */
  public boolean getIsAutoWhiteBalanceLockSupported() {
    return isAutoWhiteBalanceLockSupported_;
  }
  /**
   * <code>bool isAutoWhiteBalanceLockSupported = 103;</code>
   * @param value The isAutoWhiteBalanceLockSupported to set.
   */
  private void setIsAutoWhiteBalanceLockSupported(boolean value) {
    
    isAutoWhiteBalanceLockSupported_ = value;
  }
  /**
   * <code>bool isAutoWhiteBalanceLockSupported = 103;</code>
   */
  private void clearIsAutoWhiteBalanceLockSupported() {
    
    isAutoWhiteBalanceLockSupported_ = false;
  }

  public static final int MAXNUMFOCUSAREAS_FIELD_NUMBER = 104;
  /**
   * int32 on the wire, with no range check in any setter. A negative value is legal but takes ten
   * bytes in writeTo, because int32 varints are sign-extended to 64 bits.
   */
  private int maxNumFocusAreas_;
  /**
   * <code>int32 maxNumFocusAreas = 104;</code>
   * @return The maxNumFocusAreas.
   */
  public int getMaxNumFocusAreas() {
    return maxNumFocusAreas_;
  }
  /**
   * <code>int32 maxNumFocusAreas = 104;</code>
   * @param value The maxNumFocusAreas to set.
   */
  private void setMaxNumFocusAreas(int value) {
    
    // No validation: zero, negative and very large counts are all stored as given.
    maxNumFocusAreas_ = value;
  }
  /**
   * <code>int32 maxNumFocusAreas = 104;</code>
   */
  private void clearMaxNumFocusAreas() {
    
    maxNumFocusAreas_ = 0;
  }

  public static final int MAXNUMMETERINGAREAS_FIELD_NUMBER = 105;
  /**
   * Same encoding as maxNumFocusAreas_. A zero value is omitted on output and reads back as zero.
   */
  private int maxNumMeteringAreas_;
  /**
   * <code>int32 maxNumMeteringAreas = 105;</code>
   * @return The maxNumMeteringAreas.
   */
  public int getMaxNumMeteringAreas() {
    return maxNumMeteringAreas_;
  }
  /**
   * <code>int32 maxNumMeteringAreas = 105;</code>
   * @param value The maxNumMeteringAreas to set.
   */
  private void setMaxNumMeteringAreas(int value) {
    
    maxNumMeteringAreas_ = value;
  }
  /**
   * <code>int32 maxNumMeteringAreas = 105;</code>
   */
  private void clearMaxNumMeteringAreas() {
    
    maxNumMeteringAreas_ = 0;
  }

  public static final int EXPOSURECOMPENSATIONSTEP_FIELD_NUMBER = 106;
  /**
   * Compared with 0F on output. Because -0.0F == 0F in Java, negative zero is omitted and parses
   * back as positive zero. NaN compares unequal to 0F and is written.
   */
  private float exposureCompensationStep_;
  /**
   * <code>float exposureCompensationStep = 106;</code>
   * @return The exposureCompensationStep.
   */
  public float getExposureCompensationStep() {
    return exposureCompensationStep_;
  }
  /**
   * <code>float exposureCompensationStep = 106;</code>
   * @param value The exposureCompensationStep to set.
   */
  private void setExposureCompensationStep(float value) {
    
    // Any float, including NaN and infinities, is stored unchecked.
    exposureCompensationStep_ = value;
  }
  /**
   * <code>float exposureCompensationStep = 106;</code>
   */
  private void clearExposureCompensationStep() {
    
    exposureCompensationStep_ = 0F;
  }

  public static final int HARDWARESUPPORTLEVEL_FIELD_NUMBER = 108;
  /**
   * Raw enum number for field 108. Unknown values pass through parsing and serialization
   * unchanged.
   */
  private int hardwareSupportLevel_;
  /**
   * <code>HardwareSupportLevel hardwareSupportLevel = 108;</code>
   * @return The enum numeric value on the wire for hardwareSupportLevel.
   */
  public int getHardwareSupportLevelValue() {
    return hardwareSupportLevel_;
  }
  /**
   * <code>HardwareSupportLevel hardwareSupportLevel = 108;</code>
   * @return The hardwareSupportLevel.
   */
  public HardwareSupportLevel getHardwareSupportLevel() {
    // Falls back to UNRECOGNIZED when forNumber finds no constant, so callers never receive null.
    HardwareSupportLevel result = HardwareSupportLevel.forNumber(hardwareSupportLevel_);
    return result == null ? HardwareSupportLevel.UNRECOGNIZED : result;
  }
  /**
   * <code>HardwareSupportLevel hardwareSupportLevel = 108;</code>
   * @param value The enum numeric value on the wire for hardwareSupportLevel to set.
   */
  private void setHardwareSupportLevelValue(int value) {
    hardwareSupportLevel_ = value;
  }
  /**
   * <code>HardwareSupportLevel hardwareSupportLevel = 108;</code>
   * @param value The hardwareSupportLevel to set.
   */
  private void setHardwareSupportLevel(HardwareSupportLevel value) {
    // Null is refused with a NullPointerException before the number is taken.
    if (value == null) { throw null; }
    hardwareSupportLevel_ = value.getNumber();

  }
  /**
   * <code>HardwareSupportLevel hardwareSupportLevel = 108;</code>
   */
  private void clearHardwareSupportLevel() {
    
    hardwareSupportLevel_ = 0;
  }

  public static final int SUPPORTEDPREVIEWFPSRANGE_FIELD_NUMBER = 109;
  /**
   * Holds the list object itself. While the message is frozen this list is immutable, and each
   * mutator swaps in a modifiable copy through ensureSupportedPreviewFpsRangeIsMutable before
   * writing.
   */
  private com.google.protobuf.Internal.ProtobufList<FpsRange> supportedPreviewFpsRange_;
  /**
   * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
   */
  public java.util.List<FpsRange> getSupportedPreviewFpsRangeList() {
    // Returns the internal list, not a copy. On a frozen message, makeImmutable has already locked
    // it. The Builder wraps it in unmodifiableList because the list inside a builder may be
    // modifiable.
    return supportedPreviewFpsRange_;
  }
  /**
   * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
   */
  public java.util.List<? extends FpsRangeOrBuilder>
      getSupportedPreviewFpsRangeOrBuilderList() {
    // Same object as the list getter. The wildcard type only lets callers view the elements
    // through the read interface.
    return supportedPreviewFpsRange_;
  }
  /**
   * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
   */
  public int getSupportedPreviewFpsRangeCount() {
    // The count is the list size. An empty list gives 0, and writeTo then emits nothing for field
    // 109.
    return supportedPreviewFpsRange_.size();
  }
  /**
   * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
   */
  public FpsRange getSupportedPreviewFpsRange(int index) {
    // Valid indexes run from 0 to count minus 1. Any other index throws IndexOutOfBoundsException
    // from the list.
    return supportedPreviewFpsRange_.get(index);
  }
  /**
   * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
   */
  public FpsRangeOrBuilder getSupportedPreviewFpsRangeOrBuilder(
      int index) {
    return supportedPreviewFpsRange_.get(index);
  }
  private void ensureSupportedPreviewFpsRangeIsMutable() {
    // Copy on first write. isModifiable is false for the shared empty list and for lists frozen by
    // MAKE_IMMUTABLE, so the first change replaces the reference with a modifiable copy and later
    // changes reuse that copy. Example: on a fresh instance the first add copies the empty list,
    // and the second add appends in place.
    if (!supportedPreviewFpsRange_.isModifiable()) {
      supportedPreviewFpsRange_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(supportedPreviewFpsRange_);
     }
  }

  /**
   * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
   */
  private void setSupportedPreviewFpsRange(
      int index, FpsRange value) {
    // The null check runs before the list is copied, so a rejected value leaves both the list
    // reference and its contents untouched.
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSupportedPreviewFpsRangeIsMutable();
    // set replaces an existing slot and never grows the list. An index equal to the size throws.
    supportedPreviewFpsRange_.set(index, value);
  }
  /**
   * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
   */
  private void setSupportedPreviewFpsRange(
      int index, FpsRange.Builder builderForValue) {
    ensureSupportedPreviewFpsRangeIsMutable();
    // The builder is built at call time, so later edits to builderForValue do not reach the stored
    // element.
    supportedPreviewFpsRange_.set(index, builderForValue.build());
  }
  /**
   * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
   */
  private void addSupportedPreviewFpsRange(FpsRange value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSupportedPreviewFpsRangeIsMutable();
    // Appends at the end, keeping insertion order; writeTo emits elements in this same order.
    supportedPreviewFpsRange_.add(value);
  }
  /**
   * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
   */
  private void addSupportedPreviewFpsRange(
      int index, FpsRange value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSupportedPreviewFpsRangeIsMutable();
    // Inserts at index and shifts later elements right. index may range from 0 to the current
    // size, where the size itself means append.
    supportedPreviewFpsRange_.add(index, value);
  }
  /**
   * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
   */
  private void addSupportedPreviewFpsRange(
      FpsRange.Builder builderForValue) {
    ensureSupportedPreviewFpsRangeIsMutable();
    supportedPreviewFpsRange_.add(builderForValue.build());
  }
  /**
   * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
   */
  private void addSupportedPreviewFpsRange(
      int index, FpsRange.Builder builderForValue) {
    ensureSupportedPreviewFpsRangeIsMutable();
    // Same insertion rules as the value overload, with the element built from the builder first.
    supportedPreviewFpsRange_.add(index, builderForValue.build());
  }
  /**
   * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
   */
  private void addAllSupportedPreviewFpsRange(
      Iterable<? extends FpsRange> values) {
    // The list must be modifiable before the library's addAll writes into it in place. Elements
    // are appended in the iteration order of values.
    ensureSupportedPreviewFpsRangeIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, supportedPreviewFpsRange_);
  }
  /**
   * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
   */
  private void clearSupportedPreviewFpsRange() {
    // Points back at the shared empty list instead of clearing in place, so a frozen list is never
    // modified. The next add copies again.
    supportedPreviewFpsRange_ = emptyProtobufList();
  }
  /**
   * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
   */
  private void removeSupportedPreviewFpsRange(int index) {
    // Copies first when the list is frozen. remove then shifts later elements left and throws for
    // an index outside 0 to size minus 1.
    ensureSupportedPreviewFpsRangeIsMutable();
    supportedPreviewFpsRange_.remove(index);
  }

  public static final int SUPPORTEDPREVIEWRESOLUTION_FIELD_NUMBER = 110;
  /**
   * Same storage scheme as supportedPreviewFpsRange_, here holding Resolution messages for field
   * 110.
   */
  private com.google.protobuf.Internal.ProtobufList<Resolution> supportedPreviewResolution_;
  /**
   * <code>repeated Resolution supportedPreviewResolution = 110;</code>
   */
  public java.util.List<Resolution> getSupportedPreviewResolutionList() {
    // Returns the internal list object; on a frozen message it cannot be modified.
    return supportedPreviewResolution_;
  }
  /**
   * <code>repeated Resolution supportedPreviewResolution = 110;</code>
   */
  public java.util.List<? extends ResolutionOrBuilder>
      getSupportedPreviewResolutionOrBuilderList() {
    return supportedPreviewResolution_;
  }
  /**
   * <code>repeated Resolution supportedPreviewResolution = 110;</code>
   */
  public int getSupportedPreviewResolutionCount() {
    return supportedPreviewResolution_.size();
  }
  /**
   * <code>repeated Resolution supportedPreviewResolution = 110;</code>
   */
  public Resolution getSupportedPreviewResolution(int index) {
    return supportedPreviewResolution_.get(index);
  }
  /**
   * <code>repeated Resolution supportedPreviewResolution = 110;</code>
   */
  public ResolutionOrBuilder getSupportedPreviewResolutionOrBuilder(
      int index) {
    return supportedPreviewResolution_.get(index);
  }
  private void ensureSupportedPreviewResolutionIsMutable() {
    // Same copy-on-first-write rule as the FPS list: frozen or shared empty lists are replaced by
    // a modifiable copy before any change.
    if (!supportedPreviewResolution_.isModifiable()) {
      supportedPreviewResolution_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(supportedPreviewResolution_);
     }
  }

  /**
   * <code>repeated Resolution supportedPreviewResolution = 110;</code>
   */
  private void setSupportedPreviewResolution(
      int index, Resolution value) {
    // Null is refused before the copy is made, so a failed call changes nothing.
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSupportedPreviewResolutionIsMutable();
    supportedPreviewResolution_.set(index, value);
  }
  /**
   * <code>repeated Resolution supportedPreviewResolution = 110;</code>
   */
  private void setSupportedPreviewResolution(
      int index, Resolution.Builder builderForValue) {
    ensureSupportedPreviewResolutionIsMutable();
    supportedPreviewResolution_.set(index, builderForValue.build());
  }
  /**
   * <code>repeated Resolution supportedPreviewResolution = 110;</code>
   */
  private void addSupportedPreviewResolution(Resolution value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSupportedPreviewResolutionIsMutable();
    // Appends in order; the serialized order of field 110 follows this list.
    supportedPreviewResolution_.add(value);
  }
  /**
   * <code>repeated Resolution supportedPreviewResolution = 110;</code>
   */
  private void addSupportedPreviewResolution(
      int index, Resolution value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSupportedPreviewResolutionIsMutable();
    supportedPreviewResolution_.add(index, value);
  }
  /**
   * <code>repeated Resolution supportedPreviewResolution = 110;</code>
   */
  private void addSupportedPreviewResolution(
      Resolution.Builder builderForValue) {
    ensureSupportedPreviewResolutionIsMutable();
    supportedPreviewResolution_.add(builderForValue.build());
  }
  /**
   * <code>repeated Resolution supportedPreviewResolution = 110;</code>
   */
  private void addSupportedPreviewResolution(
      int index, Resolution.Builder builderForValue) {
    ensureSupportedPreviewResolutionIsMutable();
    supportedPreviewResolution_.add(index, builderForValue.build());
  }
  /**
   * <code>repeated Resolution supportedPreviewResolution = 110;</code>
   */
  private void addAllSupportedPreviewResolution(
      Iterable<? extends Resolution> values) {
    ensureSupportedPreviewResolutionIsMutable();
    // Appends each value in iteration order after the list is made modifiable.
    com.google.protobuf.AbstractMessageLite.addAll(
        values, supportedPreviewResolution_);
  }
  /**
   * <code>repeated Resolution supportedPreviewResolution = 110;</code>
   */
  private void clearSupportedPreviewResolution() {
    // Restores the shared empty list instead of clearing the old one in place.
    supportedPreviewResolution_ = emptyProtobufList();
  }
  /**
   * <code>repeated Resolution supportedPreviewResolution = 110;</code>
   */
  private void removeSupportedPreviewResolution(int index) {
    ensureSupportedPreviewResolutionIsMutable();
    supportedPreviewResolution_.remove(index);
  }

  public static final int SUPPORTEDVIDEORESOLUTION_FIELD_NUMBER = 111;
  /**
   * Same scheme again, holding Resolution messages for field 111.
   */
  private com.google.protobuf.Internal.ProtobufList<Resolution> supportedVideoResolution_;
  /**
   * <code>repeated Resolution supportedVideoResolution = 111;</code>
   */
  public java.util.List<Resolution> getSupportedVideoResolutionList() {
    return supportedVideoResolution_;
  }
  /**
   * <code>repeated Resolution supportedVideoResolution = 111;</code>
   */
  public java.util.List<? extends ResolutionOrBuilder>
      getSupportedVideoResolutionOrBuilderList() {
    return supportedVideoResolution_;
  }
  /**
   * <code>repeated Resolution supportedVideoResolution = 111;</code>
   */
  public int getSupportedVideoResolutionCount() {
    return supportedVideoResolution_.size();
  }
  /**
   * <code>repeated Resolution supportedVideoResolution = 111;</code>
   */
  public Resolution getSupportedVideoResolution(int index) {
    return supportedVideoResolution_.get(index);
  }
  /**
   * <code>repeated Resolution supportedVideoResolution = 111;</code>
   */
  public ResolutionOrBuilder getSupportedVideoResolutionOrBuilder(
      int index) {
    return supportedVideoResolution_.get(index);
  }
  private void ensureSupportedVideoResolutionIsMutable() {
    // Replaces a frozen or shared list with a modifiable copy before the first change.
    if (!supportedVideoResolution_.isModifiable()) {
      supportedVideoResolution_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(supportedVideoResolution_);
     }
  }

  /**
   * <code>repeated Resolution supportedVideoResolution = 111;</code>
   */
  private void setSupportedVideoResolution(
      int index, Resolution value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSupportedVideoResolutionIsMutable();
    supportedVideoResolution_.set(index, value);
  }
  /**
   * <code>repeated Resolution supportedVideoResolution = 111;</code>
   */
  private void setSupportedVideoResolution(
      int index, Resolution.Builder builderForValue) {
    ensureSupportedVideoResolutionIsMutable();
    supportedVideoResolution_.set(index, builderForValue.build());
  }
  /**
   * <code>repeated Resolution supportedVideoResolution = 111;</code>
   */
  private void addSupportedVideoResolution(Resolution value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSupportedVideoResolutionIsMutable();
    // Appends at the end; index-taking overloads insert and shift instead.
    supportedVideoResolution_.add(value);
  }
  /**
   * <code>repeated Resolution supportedVideoResolution = 111;</code>
   */
  private void addSupportedVideoResolution(
      int index, Resolution value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSupportedVideoResolutionIsMutable();
    supportedVideoResolution_.add(index, value);
  }
  /**
   * <code>repeated Resolution supportedVideoResolution = 111;</code>
   */
  private void addSupportedVideoResolution(
      Resolution.Builder builderForValue) {
    ensureSupportedVideoResolutionIsMutable();
    supportedVideoResolution_.add(builderForValue.build());
  }
  /**
   * <code>repeated Resolution supportedVideoResolution = 111;</code>
   */
  private void addSupportedVideoResolution(
      int index, Resolution.Builder builderForValue) {
    ensureSupportedVideoResolutionIsMutable();
    supportedVideoResolution_.add(index, builderForValue.build());
  }
  /**
   * <code>repeated Resolution supportedVideoResolution = 111;</code>
   */
  private void addAllSupportedVideoResolution(
      Iterable<? extends Resolution> values) {
    ensureSupportedVideoResolutionIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, supportedVideoResolution_);
  }
  /**
   * <code>repeated Resolution supportedVideoResolution = 111;</code>
   */
  private void clearSupportedVideoResolution() {
    // Resets to the shared empty list; the next mutation copies it again.
    supportedVideoResolution_ = emptyProtobufList();
  }
  /**
   * <code>repeated Resolution supportedVideoResolution = 111;</code>
   */
  private void removeSupportedVideoResolution(int index) {
    ensureSupportedVideoResolutionIsMutable();
    supportedVideoResolution_.remove(index);
  }

  public static final int SUPPORTEDPICTURERESOLUTION_FIELD_NUMBER = 112;
  /**
   * Same scheme once more, holding Resolution messages for field 112.
   */
  private com.google.protobuf.Internal.ProtobufList<Resolution> supportedPictureResolution_;
  /**
   * <code>repeated Resolution supportedPictureResolution = 112;</code>
   */
  public java.util.List<Resolution> getSupportedPictureResolutionList() {
    return supportedPictureResolution_;
  }
  /**
   * <code>repeated Resolution supportedPictureResolution = 112;</code>
   */
  public java.util.List<? extends ResolutionOrBuilder>
      getSupportedPictureResolutionOrBuilderList() {
    return supportedPictureResolution_;
  }
  /**
   * <code>repeated Resolution supportedPictureResolution = 112;</code>
   */
  public int getSupportedPictureResolutionCount() {
    return supportedPictureResolution_.size();
  }
  /**
   * <code>repeated Resolution supportedPictureResolution = 112;</code>
   */
  public Resolution getSupportedPictureResolution(int index) {
    return supportedPictureResolution_.get(index);
  }
  /**
   * <code>repeated Resolution supportedPictureResolution = 112;</code>
   */
  public ResolutionOrBuilder getSupportedPictureResolutionOrBuilder(
      int index) {
    return supportedPictureResolution_.get(index);
  }
  private void ensureSupportedPictureResolutionIsMutable() {
    // Copy-on-first-write guard, identical in behaviour to the three helpers above.
    if (!supportedPictureResolution_.isModifiable()) {
      supportedPictureResolution_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(supportedPictureResolution_);
     }
  }

  /**
   * <code>repeated Resolution supportedPictureResolution = 112;</code>
   */
  private void setSupportedPictureResolution(
      int index, Resolution value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSupportedPictureResolutionIsMutable();
    supportedPictureResolution_.set(index, value);
  }
  /**
   * <code>repeated Resolution supportedPictureResolution = 112;</code>
   */
  private void setSupportedPictureResolution(
      int index, Resolution.Builder builderForValue) {
    ensureSupportedPictureResolutionIsMutable();
    supportedPictureResolution_.set(index, builderForValue.build());
  }
  /**
   * <code>repeated Resolution supportedPictureResolution = 112;</code>
   */
  private void addSupportedPictureResolution(Resolution value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSupportedPictureResolutionIsMutable();
    // Appends at the end of the field 112 list.
    supportedPictureResolution_.add(value);
  }
  /**
   * <code>repeated Resolution supportedPictureResolution = 112;</code>
   */
  private void addSupportedPictureResolution(
      int index, Resolution value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSupportedPictureResolutionIsMutable();
    supportedPictureResolution_.add(index, value);
  }
  /**
   * <code>repeated Resolution supportedPictureResolution = 112;</code>
   */
  private void addSupportedPictureResolution(
      Resolution.Builder builderForValue) {
    ensureSupportedPictureResolutionIsMutable();
    supportedPictureResolution_.add(builderForValue.build());
  }
  /**
   * <code>repeated Resolution supportedPictureResolution = 112;</code>
   */
  private void addSupportedPictureResolution(
      int index, Resolution.Builder builderForValue) {
    ensureSupportedPictureResolutionIsMutable();
    supportedPictureResolution_.add(index, builderForValue.build());
  }
  /**
   * <code>repeated Resolution supportedPictureResolution = 112;</code>
   */
  private void addAllSupportedPictureResolution(
      Iterable<? extends Resolution> values) {
    ensureSupportedPictureResolutionIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, supportedPictureResolution_);
  }
  /**
   * <code>repeated Resolution supportedPictureResolution = 112;</code>
   */
  private void clearSupportedPictureResolution() {
    // Resets to the shared empty list without touching the old list object.
    supportedPictureResolution_ = emptyProtobufList();
  }
  /**
   * <code>repeated Resolution supportedPictureResolution = 112;</code>
   */
  private void removeSupportedPictureResolution(int index) {
    ensureSupportedPictureResolutionIsMutable();
    supportedPictureResolution_.remove(index);
  }

  /**
   * Emits fields in ascending field-number order and skips each one that holds its default. The
   * skip tests must stay identical to those in getSerializedSize: an enclosing message's length
   * prefix comes from that size, and the bytes written here must match it.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // apiVersion is omitted when it equals kAndroidCameraAuto's number. A reader that finds it
    // absent keeps the 0 from the constructor.
    if (apiVersion_ != com.kwai.camerasdk.models.CameraApiVersion.kAndroidCameraAuto.getNumber()) {
      output.writeEnum(1, apiVersion_);
    }
    // Only a non-empty id is written, as tag 18 (field 2, wire type 2, length-delimited).
    if (!cameraId_.isEmpty()) {
      output.writeString(2, getCameraId());
    }
    // cameraFacing is omitted when it equals FACING_BACK's number.
    if (cameraFacing_ != com.kwai.camerasdk.models.CameraFacing.FACING_BACK.getNumber()) {
      output.writeEnum(3, cameraFacing_);
    }
    // Booleans are written only when true. Field 101 needs a two-byte tag varint (808 = 101 << 3)
    // plus one value byte.
    if (isVideoStabilizationSupported_) {
      output.writeBool(101, isVideoStabilizationSupported_);
    }
    if (isAutoExposureLockSupported_) {
      output.writeBool(102, isAutoExposureLockSupported_);
    }
    if (isAutoWhiteBalanceLockSupported_) {
      output.writeBool(103, isAutoWhiteBalanceLockSupported_);
    }
    // Zero counts are skipped; any other value, including a negative one, is written as an int32
    // varint.
    if (maxNumFocusAreas_ != 0) {
      output.writeInt32(104, maxNumFocusAreas_);
    }
    if (maxNumMeteringAreas_ != 0) {
      output.writeInt32(105, maxNumMeteringAreas_);
    }
    // Written as a fixed four-byte float with tag 853 (106 << 3 | 5).
    if (exposureCompensationStep_ != 0F) {
      output.writeFloat(106, exposureCompensationStep_);
    }
    // The support level is omitted when it equals LIMITED's number.
    if (hardwareSupportLevel_ != HardwareSupportLevel.LIMITED.getNumber()) {
      output.writeEnum(108, hardwareSupportLevel_);
    }
    // Each element becomes its own length-delimited record with field number 109, so an empty list
    // writes nothing and a reader rebuilds the list in this order.
    for (int i = 0; i < supportedPreviewFpsRange_.size(); i++) {
      output.writeMessage(109, supportedPreviewFpsRange_.get(i));
    }
    for (int i = 0; i < supportedPreviewResolution_.size(); i++) {
      output.writeMessage(110, supportedPreviewResolution_.get(i));
    }
    for (int i = 0; i < supportedVideoResolution_.size(); i++) {
      output.writeMessage(111, supportedVideoResolution_.get(i));
    }
    for (int i = 0; i < supportedPictureResolution_.size(); i++) {
      output.writeMessage(112, supportedPictureResolution_.get(i));
    }
  }

  /**
   * Sums the encoded size of every field that writeTo would emit, using the same conditions, and
   * caches the total.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // memoizedSerializedSize holds -1 until the first computation. After that the cached total is
    // returned without re-walking the fields.
    if (size != -1) return size;

    size = 0;
    // An enum's size is its tag plus the varint of its number; field 1 has a one-byte tag.
    if (apiVersion_ != com.kwai.camerasdk.models.CameraApiVersion.kAndroidCameraAuto.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(1, apiVersion_);
    }
    // computeStringSize counts tag, length varint and UTF-8 bytes. Example: "abc" gives 1 + 1 + 3
    // = 5 bytes.
    if (!cameraId_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(2, getCameraId());
    }
    if (cameraFacing_ != com.kwai.camerasdk.models.CameraFacing.FACING_BACK.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(3, cameraFacing_);
    }
    // For field 101, computeBoolSize gives 2 tag bytes + 1 value byte = 3. With cameraId "abc" and
    // only this flag set, the total would be 5 + 3 = 8.
    if (isVideoStabilizationSupported_) {
      size += CodedOutputStream
        .computeBoolSize(101, isVideoStabilizationSupported_);
    }
    if (isAutoExposureLockSupported_) {
      size += CodedOutputStream
        .computeBoolSize(102, isAutoExposureLockSupported_);
    }
    if (isAutoWhiteBalanceLockSupported_) {
      size += CodedOutputStream
        .computeBoolSize(103, isAutoWhiteBalanceLockSupported_);
    }
    // Example: maxNumFocusAreas_ = 5 gives a 2-byte tag plus 1 value byte = 3, while -1 gives 2 +
    // 10 = 12.
    if (maxNumFocusAreas_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(104, maxNumFocusAreas_);
    }
    if (maxNumMeteringAreas_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(105, maxNumMeteringAreas_);
    }
    // A float always costs its tag (2 bytes here) plus 4 bytes, so 6 bytes whenever it is written.
    if (exposureCompensationStep_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(106, exposureCompensationStep_);
    }
    if (hardwareSupportLevel_ != HardwareSupportLevel.LIMITED.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(108, hardwareSupportLevel_);
    }
    // computeMessageSize adds the tag, the element's length varint and the element's own
    // serialized size, once per element.
    for (int i = 0; i < supportedPreviewFpsRange_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(109, supportedPreviewFpsRange_.get(i));
    }
    for (int i = 0; i < supportedPreviewResolution_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(110, supportedPreviewResolution_.get(i));
    }
    for (int i = 0; i < supportedVideoResolution_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(111, supportedVideoResolution_.get(i));
    }
    for (int i = 0; i < supportedPictureResolution_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(112, supportedPictureResolution_.get(i));
    }
    // Cached so that repeated calls, such as when a parent message sizes this one, are cheap.
    memoizedSerializedSize = size;
    return size;
  }

  public static CameraApiCheckResult parseFrom(
      InputStream input)
      throws IOException {
    // Each overload hands DEFAULT_INSTANCE to the runtime, which creates a new instance and fills
    // it through dynamicMethod's MERGE_FROM_STREAM case. The cast is needed because the runtime
    // returns the general message type.
    return (CameraApiCheckResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static CameraApiCheckResult parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // A ByteString source is parsed in full; malformed bytes raise InvalidProtocolBufferException.
    return (CameraApiCheckResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CameraApiCheckResult parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    // Parses the whole array as one message, with no length prefix expected.
    return (CameraApiCheckResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CameraApiCheckResult parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Reads the buffer's remaining bytes as one message.
    return (CameraApiCheckResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CameraApiCheckResult parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The extension registry is passed through to nested message parsing; this message declares no
    // extensions of its own.
    return (CameraApiCheckResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CameraApiCheckResult parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (CameraApiCheckResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CameraApiCheckResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (CameraApiCheckResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CameraApiCheckResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // Reads the stream to its end as one message, so the stream must hold nothing else.
    return (CameraApiCheckResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CameraApiCheckResult parseDelimitedFrom(InputStream input)
        throws IOException {
    // Reads a varint length prefix first, then exactly that many bytes. It returns null when the
    // stream is already at its end, so several messages can be read from one stream in a loop.
    return (CameraApiCheckResult) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static CameraApiCheckResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
    return (CameraApiCheckResult) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CameraApiCheckResult parseFrom(
      CodedInputStream input)
      throws IOException {
    // The caller owns the CodedInputStream and its position; parsing stops at the end of input or
    // at an end-group tag.
    return (CameraApiCheckResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static CameraApiCheckResult parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (CameraApiCheckResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // toBuilder on the empty default gives a builder whose fields all start at their defaults;
    // dynamicMethod's NEW_BUILDER case supplies the Builder object.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(CameraApiCheckResult prototype) {
    // mergeFrom applies the VISIT merge rules. Scalars that are nonzero, non-empty or true in
    // prototype are copied, and prototype's list elements are appended to the builder's empty
    // lists.
    return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
  }

  /**
   * Protobuf type {@code CameraApiCheckResult}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        CameraApiCheckResult, Builder> implements
      CameraApiCheckResultOrBuilder {
    // Construct using com.kwai.camerasdk.models.CameraApiCheckResult.newBuilder()
    private Builder() {
      // The builder edits a private message instance through its private mutators;
      // DEFAULT_INSTANCE serves as the type's template.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>CameraApiVersion apiVersion = 1;</code>
     * @return The enum numeric value on the wire for apiVersion.
     */
    @Override
    public int getApiVersionValue() {
      // Getters read straight from the current instance without copying anything.
      return instance.getApiVersionValue();
    }
    /**
     * <code>CameraApiVersion apiVersion = 1;</code>
     * @param value The enum numeric value on the wire for apiVersion to set.
     * @return This builder for chaining.
     */
    public Builder setApiVersionValue(int value) {
      // copyOnWrite must run before each mutation. Once build has handed out the instance, it
      // swaps in a copy, so the message already built keeps its values.
      copyOnWrite();
      // Stores any int, including numbers the enum lacks; getApiVersion would then report
      // UNRECOGNIZED.
      instance.setApiVersionValue(value);
      return this;
    }
    /**
     * <code>CameraApiVersion apiVersion = 1;</code>
     * @return The apiVersion.
     */
    @Override
    public com.kwai.camerasdk.models.CameraApiVersion getApiVersion() {
      return instance.getApiVersion();
    }
    /**
     * <code>CameraApiVersion apiVersion = 1;</code>
     * @param value The apiVersion to set.
     * @return This builder for chaining.
     */
    public Builder setApiVersion(com.kwai.camerasdk.models.CameraApiVersion value) {
      copyOnWrite();
      // A null value reaches the instance's setter, which throws after copyOnWrite has run; the
      // field itself is unchanged.
      instance.setApiVersion(value);
      return this;
    }
    /**
     * <code>CameraApiVersion apiVersion = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearApiVersion() {
      copyOnWrite();
      // Resets the instance's field to 0 and returns this builder for chaining.
      instance.clearApiVersion();
      return this;
    }

    /**
     * <code>string cameraId = 2;</code>
     * @return The cameraId.
     */
    @Override
    public String getCameraId() {
      return instance.getCameraId();
    }
    /**
     * <code>string cameraId = 2;</code>
     * @return The bytes for cameraId.
     */
    @Override
    public com.google.protobuf.ByteString
        getCameraIdBytes() {
      // Delegates to the instance, so each call encodes the current string afresh.
      return instance.getCameraIdBytes();
    }
    /**
     * <code>string cameraId = 2;</code>
     * @param value The cameraId to set.
     * @return This builder for chaining.
     */
    public Builder setCameraId(
        String value) {
      copyOnWrite();
      // Null throws NullPointerException from the instance's setter, leaving the id as it was.
      instance.setCameraId(value);
      return this;
    }
    /**
     * <code>string cameraId = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearCameraId() {
      copyOnWrite();
      instance.clearCameraId();
      return this;
    }
    /**
     * <code>string cameraId = 2;</code>
     * @param value The bytes for cameraId to set.
     * @return This builder for chaining.
     */
    public Builder setCameraIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      // Null or invalid UTF-8 makes the instance method throw, leaving cameraId as it was.
      instance.setCameraIdBytes(value);
      return this;
    }

    /**
     * <code>CameraFacing cameraFacing = 3;</code>
     * @return The enum numeric value on the wire for cameraFacing.
     */
    @Override
    public int getCameraFacingValue() {
      return instance.getCameraFacingValue();
    }
    /**
     * <code>CameraFacing cameraFacing = 3;</code>
     * @param value The enum numeric value on the wire for cameraFacing to set.
     * @return This builder for chaining.
     */
    public Builder setCameraFacingValue(int value) {
      copyOnWrite();
      // Accepts unknown numbers unchecked, mirroring setApiVersionValue.
      instance.setCameraFacingValue(value);
      return this;
    }
    /**
     * <code>CameraFacing cameraFacing = 3;</code>
     * @return The cameraFacing.
     */
    @Override
    public com.kwai.camerasdk.models.CameraFacing getCameraFacing() {
      return instance.getCameraFacing();
    }
    /**
     * <code>CameraFacing cameraFacing = 3;</code>
     * @param value The cameraFacing to set.
     * @return This builder for chaining.
     */
    public Builder setCameraFacing(com.kwai.camerasdk.models.CameraFacing value) {
      copyOnWrite();
      // Null is refused in the instance setter with a NullPointerException.
      instance.setCameraFacing(value);
      return this;
    }
    /**
     * <code>CameraFacing cameraFacing = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearCameraFacing() {
      copyOnWrite();
      instance.clearCameraFacing();
      return this;
    }

    /**
     * <code>bool isVideoStabilizationSupported = 101;</code>
     * @return The isVideoStabilizationSupported.
     */
    @Override
    public boolean getIsVideoStabilizationSupported() {
      return instance.getIsVideoStabilizationSupported();
    }
    /**
     * <code>bool isVideoStabilizationSupported = 101;</code>
     * @param value The isVideoStabilizationSupported to set.
     * @return This builder for chaining.
     */
    public Builder setIsVideoStabilizationSupported(boolean value) {
      copyOnWrite();
      // Setting false has the same serialized effect as clearIsVideoStabilizationSupported.
      instance.setIsVideoStabilizationSupported(value);
      return this;
    }
    /**
     * <code>bool isVideoStabilizationSupported = 101;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsVideoStabilizationSupported() {
      copyOnWrite();
      instance.clearIsVideoStabilizationSupported();
      return this;
    }

    /**
     * <code>bool isAutoExposureLockSupported = 102;</code>
     * @return The isAutoExposureLockSupported.
     */
    @Override
    public boolean getIsAutoExposureLockSupported() {
      return instance.getIsAutoExposureLockSupported();
    }
    /**
     * <code>bool isAutoExposureLockSupported = 102;</code>
     * @param value The isAutoExposureLockSupported to set.
     * @return This builder for chaining.
     */
    public Builder setIsAutoExposureLockSupported(boolean value) {
      copyOnWrite();
      // Copies first if needed, then stores the flag; only a true value appears on the wire.
      instance.setIsAutoExposureLockSupported(value);
      return this;
    }
    /**
     * <code>bool isAutoExposureLockSupported = 102;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsAutoExposureLockSupported() {
      copyOnWrite();
      instance.clearIsAutoExposureLockSupported();
      return this;
    }

    /**
     * <code>bool isAutoWhiteBalanceLockSupported = 103;</code>
     * @return The isAutoWhiteBalanceLockSupported.
     */
    @Override
    public boolean getIsAutoWhiteBalanceLockSupported() {
      return instance.getIsAutoWhiteBalanceLockSupported();
    }
    /**
     * <code>bool isAutoWhiteBalanceLockSupported = 103;</code>
     * @param value The isAutoWhiteBalanceLockSupported to set.
     * @return This builder for chaining.
     */
    public Builder setIsAutoWhiteBalanceLockSupported(boolean value) {
      copyOnWrite();
      // Same pattern: copyOnWrite, then the private setter, then this builder is returned for
      // chaining.
      instance.setIsAutoWhiteBalanceLockSupported(value);
      return this;
    }
    /**
     * <code>bool isAutoWhiteBalanceLockSupported = 103;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsAutoWhiteBalanceLockSupported() {
      copyOnWrite();
      instance.clearIsAutoWhiteBalanceLockSupported();
      return this;
    }

    /**
     * <code>int32 maxNumFocusAreas = 104;</code>
     * @return The maxNumFocusAreas.
     */
    @Override
    public int getMaxNumFocusAreas() {
      return instance.getMaxNumFocusAreas();
    }
    /**
     * <code>int32 maxNumFocusAreas = 104;</code>
     * @param value The maxNumFocusAreas to set.
     * @return This builder for chaining.
     */
    public Builder setMaxNumFocusAreas(int value) {
      copyOnWrite();
      // No range check: negative or zero counts are stored and serialized as given.
      instance.setMaxNumFocusAreas(value);
      return this;
    }
    /**
     * <code>int32 maxNumFocusAreas = 104;</code>
     * @return This builder for chaining.
     */
    public Builder clearMaxNumFocusAreas() {
      copyOnWrite();
      instance.clearMaxNumFocusAreas();
      return this;
    }

    /**
     * <code>int32 maxNumMeteringAreas = 105;</code>
     * @return The maxNumMeteringAreas.
     */
    @Override
    public int getMaxNumMeteringAreas() {
      return instance.getMaxNumMeteringAreas();
    }
    /**
     * <code>int32 maxNumMeteringAreas = 105;</code>
     * @param value The maxNumMeteringAreas to set.
     * @return This builder for chaining.
     */
    public Builder setMaxNumMeteringAreas(int value) {
      copyOnWrite();
      // Same unchecked int32 storage as the focus-area count.
      instance.setMaxNumMeteringAreas(value);
      return this;
    }
    /**
     * <code>int32 maxNumMeteringAreas = 105;</code>
     * @return This builder for chaining.
     */
    public Builder clearMaxNumMeteringAreas() {
      copyOnWrite();
      instance.clearMaxNumMeteringAreas();
      return this;
    }

    /**
     * <code>float exposureCompensationStep = 106;</code>
     * @return The exposureCompensationStep.
     */
    @Override
    public float getExposureCompensationStep() {
      return instance.getExposureCompensationStep();
    }
    /**
     * <code>float exposureCompensationStep = 106;</code>
     * @param value The exposureCompensationStep to set.
     * @return This builder for chaining.
     */
    public Builder setExposureCompensationStep(float value) {
      copyOnWrite();
      // NaN and negative zero are both accepted; negative zero is dropped on output.
      instance.setExposureCompensationStep(value);
      return this;
    }
    /**
     * <code>float exposureCompensationStep = 106;</code>
     * @return This builder for chaining.
     */
    public Builder clearExposureCompensationStep() {
      copyOnWrite();
      instance.clearExposureCompensationStep();
      return this;
    }

    /**
     * <code>HardwareSupportLevel hardwareSupportLevel = 108;</code>
     * @return The enum numeric value on the wire for hardwareSupportLevel.
     */
    @Override
    public int getHardwareSupportLevelValue() {
      return instance.getHardwareSupportLevelValue();
    }
    /**
     * <code>HardwareSupportLevel hardwareSupportLevel = 108;</code>
     * @param value The enum numeric value on the wire for hardwareSupportLevel to set.
     * @return This builder for chaining.
     */
    public Builder setHardwareSupportLevelValue(int value) {
      copyOnWrite();
      // Stores the raw number; an unknown value makes getHardwareSupportLevel return UNRECOGNIZED.
      instance.setHardwareSupportLevelValue(value);
      return this;
    }
    /**
     * <code>HardwareSupportLevel hardwareSupportLevel = 108;</code>
     * @return The hardwareSupportLevel.
     */
    @Override
    public HardwareSupportLevel getHardwareSupportLevel() {
      return instance.getHardwareSupportLevel();
    }
    /**
     * <code>HardwareSupportLevel hardwareSupportLevel = 108;</code>
     * @param value The hardwareSupportLevel to set.
     * @return This builder for chaining.
     */
    public Builder setHardwareSupportLevel(HardwareSupportLevel value) {
      copyOnWrite();
      // Null throws in the instance setter after copyOnWrite has run.
      instance.setHardwareSupportLevel(value);
      return this;
    }
    /**
     * <code>HardwareSupportLevel hardwareSupportLevel = 108;</code>
     * @return This builder for chaining.
     */
    public Builder clearHardwareSupportLevel() {
      copyOnWrite();
      instance.clearHardwareSupportLevel();
      return this;
    }

    /**
     * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
     */
    @Override
    public java.util.List<FpsRange> getSupportedPreviewFpsRangeList() {
      // Wrapped as unmodifiable so changes must go through the add, set and remove methods, where
      // copyOnWrite runs first. The view wraps whichever list object the instance holds at call
      // time; a later mutation that swaps in a copy is not reflected in it.
      return java.util.Collections.unmodifiableList(
          instance.getSupportedPreviewFpsRangeList());
    }
    /**
     * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
     */
    @Override
    public int getSupportedPreviewFpsRangeCount() {
      // Reads the current instance's count with no copy.
      return instance.getSupportedPreviewFpsRangeCount();
    }/**
     * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
     */
    @Override
    public FpsRange getSupportedPreviewFpsRange(int index) {
      return instance.getSupportedPreviewFpsRange(index);
    }
    /**
     * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public Builder setSupportedPreviewFpsRange(
        int index, FpsRange value) {
      copyOnWrite();
      // The index must already exist (0 to count minus 1); set does not grow the list.
      instance.setSupportedPreviewFpsRange(index, value);
      return this;
    }
    /**
     * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public Builder setSupportedPreviewFpsRange(
        int index, FpsRange.Builder builderForValue) {
      copyOnWrite();
      instance.setSupportedPreviewFpsRange(index, builderForValue);
      return this;
    }
    /**
     * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public Builder addSupportedPreviewFpsRange(FpsRange value) {
      copyOnWrite();
      // copyOnWrite protects any built message, and the instance method then makes the list itself
      // modifiable: two separate copy steps.
      instance.addSupportedPreviewFpsRange(value);
      return this;
    }
    /**
     * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public Builder addSupportedPreviewFpsRange(
        int index, FpsRange value) {
      copyOnWrite();
      // index may equal the count, which appends.
      instance.addSupportedPreviewFpsRange(index, value);
      return this;
    }
    /**
     * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public Builder addSupportedPreviewFpsRange(
        FpsRange.Builder builderForValue) {
      copyOnWrite();
      instance.addSupportedPreviewFpsRange(builderForValue);
      return this;
    }
    /**
     * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public Builder addSupportedPreviewFpsRange(
        int index, FpsRange.Builder builderForValue) {
      copyOnWrite();
      instance.addSupportedPreviewFpsRange(index, builderForValue);
      return this;
    }
    /**
     * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public Builder addAllSupportedPreviewFpsRange(
        Iterable<? extends FpsRange> values) {
      copyOnWrite();
      // values are appended in iteration order after both copy guards have run.
      instance.addAllSupportedPreviewFpsRange(values);
      return this;
    }
    /**
     * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public Builder clearSupportedPreviewFpsRange() {
      copyOnWrite();
      // Swaps the instance's list for the shared empty one instead of emptying it in place.
      instance.clearSupportedPreviewFpsRange();
      return this;
    }
    /**
     * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public Builder removeSupportedPreviewFpsRange(int index) {
      copyOnWrite();
      // An index outside 0 to count minus 1 throws after the copy steps have already run.
      instance.removeSupportedPreviewFpsRange(index);
      return this;
    }

    /**
     * <code>repeated Resolution supportedPreviewResolution = 110;</code>
     */
    @Override
    public java.util.List<Resolution> getSupportedPreviewResolutionList() {
      // Unmodifiable for the same reason as the FPS list: mutation has to pass through
      // copyOnWrite.
      return java.util.Collections.unmodifiableList(
          instance.getSupportedPreviewResolutionList());
    }
    /**
     * <code>repeated Resolution supportedPreviewResolution = 110;</code>
     */
    @Override
    public int getSupportedPreviewResolutionCount() {
      return instance.getSupportedPreviewResolutionCount();
    }/**
     * <code>repeated Resolution supportedPreviewResolution = 110;</code>
     */
    @Override
    public Resolution getSupportedPreviewResolution(int index) {
      return instance.getSupportedPreviewResolution(index);
    }
    /**
     * <code>repeated Resolution supportedPreviewResolution = 110;</code>
     */
    public Builder setSupportedPreviewResolution(
        int index, Resolution value) {
      copyOnWrite();
      // set replaces an existing element only; a null value throws.
      instance.setSupportedPreviewResolution(index, value);
      return this;
    }
    /**
     * <code>repeated Resolution supportedPreviewResolution = 110;</code>
     */
    public Builder setSupportedPreviewResolution(
        int index, Resolution.Builder builderForValue) {
      copyOnWrite();
      instance.setSupportedPreviewResolution(index, builderForValue);
      return this;
    }
    /**
     * <code>repeated Resolution supportedPreviewResolution = 110;</code>
     */
    public Builder addSupportedPreviewResolution(Resolution value) {
      copyOnWrite();
      // Appends to field 110's list after the copy guards.
      instance.addSupportedPreviewResolution(value);
      return this;
    }
    /**
     * <code>repeated Resolution supportedPreviewResolution = 110;</code>
     */
    public Builder addSupportedPreviewResolution(
        int index, Resolution value) {
      copyOnWrite();
      instance.addSupportedPreviewResolution(index, value);
      return this;
    }
    /**
     * <code>repeated Resolution supportedPreviewResolution = 110;</code>
     */
    public Builder addSupportedPreviewResolution(
        Resolution.Builder builderForValue) {
      copyOnWrite();
      instance.addSupportedPreviewResolution(builderForValue);
      return this;
    }
    /**
     * <code>repeated Resolution supportedPreviewResolution = 110;</code>
     */
    public Builder addSupportedPreviewResolution(
        int index, Resolution.Builder builderForValue) {
      copyOnWrite();
      instance.addSupportedPreviewResolution(index, builderForValue);
      return this;
    }
    /**
     * <code>repeated Resolution supportedPreviewResolution = 110;</code>
     */
    public Builder addAllSupportedPreviewResolution(
        Iterable<? extends Resolution> values) {
      copyOnWrite();
      instance.addAllSupportedPreviewResolution(values);
      return this;
    }
    /**
     * <code>repeated Resolution supportedPreviewResolution = 110;</code>
     */
    public Builder clearSupportedPreviewResolution() {
      copyOnWrite();
      // Resets to the shared empty list.
      instance.clearSupportedPreviewResolution();
      return this;
    }
    /**
     * <code>repeated Resolution supportedPreviewResolution = 110;</code>
     */
    public Builder removeSupportedPreviewResolution(int index) {
      copyOnWrite();
      instance.removeSupportedPreviewResolution(index);
      return this;
    }

    /**
     * <code>repeated Resolution supportedVideoResolution = 111;</code>
     */
    @Override
    public java.util.List<Resolution> getSupportedVideoResolutionList() {
      // Read-only view of the instance's current video resolution list.
      return java.util.Collections.unmodifiableList(
          instance.getSupportedVideoResolutionList());
    }
    /**
     * <code>repeated Resolution supportedVideoResolution = 111;</code>
     */
    @Override
    public int getSupportedVideoResolutionCount() {
      return instance.getSupportedVideoResolutionCount();
    }/**
     * <code>repeated Resolution supportedVideoResolution = 111;</code>
     */
    @Override
    public Resolution getSupportedVideoResolution(int index) {
      return instance.getSupportedVideoResolution(index);
    }
    /**
     * <code>repeated Resolution supportedVideoResolution = 111;</code>
     */
    public Builder setSupportedVideoResolution(
        int index, Resolution value) {
      copyOnWrite();
      // Replaces an existing element; the index must be below the count.
      instance.setSupportedVideoResolution(index, value);
      return this;
    }
    /**
     * <code>repeated Resolution supportedVideoResolution = 111;</code>
     */
    public Builder setSupportedVideoResolution(
        int index, Resolution.Builder builderForValue) {
      copyOnWrite();
      instance.setSupportedVideoResolution(index, builderForValue);
      return this;
    }
    /**
     * <code>repeated Resolution supportedVideoResolution = 111;</code>
     */
    public Builder addSupportedVideoResolution(Resolution value) {
      copyOnWrite();
      // Appends to field 111's list.
      instance.addSupportedVideoResolution(value);
      return this;
    }
    /**
     * <code>repeated Resolution supportedVideoResolution = 111;</code>
     */
    public Builder addSupportedVideoResolution(
        int index, Resolution value) {
      copyOnWrite();
      instance.addSupportedVideoResolution(index, value);
      return this;
    }
    /**
     * <code>repeated Resolution supportedVideoResolution = 111;</code>
     */
    public Builder addSupportedVideoResolution(
        Resolution.Builder builderForValue) {
      copyOnWrite();
      instance.addSupportedVideoResolution(builderForValue);
      return this;
    }
    /**
     * <code>repeated Resolution supportedVideoResolution = 111;</code>
     */
    public Builder addSupportedVideoResolution(
        int index, Resolution.Builder builderForValue) {
      copyOnWrite();
      instance.addSupportedVideoResolution(index, builderForValue);
      return this;
    }
    /**
     * <code>repeated Resolution supportedVideoResolution = 111;</code>
     */
    public Builder addAllSupportedVideoResolution(
        Iterable<? extends Resolution> values) {
      copyOnWrite();
      instance.addAllSupportedVideoResolution(values);
      return this;
    }
    /**
     * <code>repeated Resolution supportedVideoResolution = 111;</code>
     */
    public Builder clearSupportedVideoResolution() {
      copyOnWrite();
      // Resets to the shared empty list.
      instance.clearSupportedVideoResolution();
      return this;
    }
    /**
     * <code>repeated Resolution supportedVideoResolution = 111;</code>
     */
    public Builder removeSupportedVideoResolution(int index) {
      copyOnWrite();
      instance.removeSupportedVideoResolution(index);
      return this;
    }

    /**
     * <code>repeated Resolution supportedPictureResolution = 112;</code>
     */
    @Override
    public java.util.List<Resolution> getSupportedPictureResolutionList() {
      // Read-only view of the instance's current picture resolution list.
      return java.util.Collections.unmodifiableList(
          instance.getSupportedPictureResolutionList());
    }
    /**
     * <code>repeated Resolution supportedPictureResolution = 112;</code>
     */
    @Override
    public int getSupportedPictureResolutionCount() {
      return instance.getSupportedPictureResolutionCount();
    }/**
     * <code>repeated Resolution supportedPictureResolution = 112;</code>
     */
    @Override
    public Resolution getSupportedPictureResolution(int index) {
      return instance.getSupportedPictureResolution(index);
    }
    /**
     * <code>repeated Resolution supportedPictureResolution = 112;</code>
     */
    public Builder setSupportedPictureResolution(
        int index, Resolution value) {
      copyOnWrite();
      // Replaces an existing element of field 112.
      instance.setSupportedPictureResolution(index, value);
      return this;
    }
    /**
     * <code>repeated Resolution supportedPictureResolution = 112;</code>
     */
    public Builder setSupportedPictureResolution(
        int index, Resolution.Builder builderForValue) {
      copyOnWrite();
      instance.setSupportedPictureResolution(index, builderForValue);
      return this;
    }
    /**
     * <code>repeated Resolution supportedPictureResolution = 112;</code>
     */
    public Builder addSupportedPictureResolution(Resolution value) {
      copyOnWrite();
      // Appends to field 112's list.
      instance.addSupportedPictureResolution(value);
      return this;
    }
    /**
     * <code>repeated Resolution supportedPictureResolution = 112;</code>
     */
    public Builder addSupportedPictureResolution(
        int index, Resolution value) {
      copyOnWrite();
      instance.addSupportedPictureResolution(index, value);
      return this;
    }
    /**
     * <code>repeated Resolution supportedPictureResolution = 112;</code>
     */
    public Builder addSupportedPictureResolution(
        Resolution.Builder builderForValue) {
      copyOnWrite();
      instance.addSupportedPictureResolution(builderForValue);
      return this;
    }
    /**
     * <code>repeated Resolution supportedPictureResolution = 112;</code>
     */
    public Builder addSupportedPictureResolution(
        int index, Resolution.Builder builderForValue) {
      copyOnWrite();
      instance.addSupportedPictureResolution(index, builderForValue);
      return this;
    }
    /**
     * <code>repeated Resolution supportedPictureResolution = 112;</code>
     */
    public Builder addAllSupportedPictureResolution(
        Iterable<? extends Resolution> values) {
      copyOnWrite();
      instance.addAllSupportedPictureResolution(values);
      return this;
    }
    /**
     * <code>repeated Resolution supportedPictureResolution = 112;</code>
     */
    public Builder clearSupportedPictureResolution() {
      copyOnWrite();
      // Resets to the shared empty list.
      instance.clearSupportedPictureResolution();
      return this;
    }
    /**
     * <code>repeated Resolution supportedPictureResolution = 112;</code>
     */
    public Builder removeSupportedPictureResolution(int index) {
      copyOnWrite();
      // Removes by index, shifting later elements left.
      instance.removeSupportedPictureResolution(index);
      return this;
    }
  }
  /**
   * The single dispatch point the lite runtime calls to create instances, freeze them, merge,
   * parse and fetch the parser. Any MethodToInvoke value without a case falls out of the switch to
   * the UnsupportedOperationException at the end.
   */
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // The private constructor gives fresh defaults; the runtime uses this for builders and as
        // the target of parsing.
        return new CameraApiCheckResult();
      }
      case IS_INITIALIZED: {
        // Any non-null return tells the runtime the message is initialized, since there are no
        // required fields to check.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Only the four lists need freezing; strings, enums and primitives are already immutable
        // values. After this, every list mutator must copy before writing.
        supportedPreviewFpsRange_.makeImmutable();
        supportedPreviewResolution_.makeImmutable();
        supportedVideoResolution_.makeImmutable();
        supportedPictureResolution_.makeImmutable();

        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        // arg0 is the visitor and arg1 the other message. Each visit call receives a presence flag
        // and value for both sides, and the visitor decides the result.
        Visitor visitor = (Visitor) arg0;
        CameraApiCheckResult other = (CameraApiCheckResult) arg1;
        // For merging, presence is tested against 0 for all three enums. Example: apiVersion_ = 2
        // with other's 0 keeps 2, while other's 3 gives 3.
        apiVersion_ = visitor.visitInt(apiVersion_ != 0, apiVersion_,
            other.apiVersion_ != 0, other.apiVersion_);
        // An empty string counts as absent, so merging an empty id never erases a non-empty one.
        cameraId_ = visitor.visitString(!cameraId_.isEmpty(), cameraId_,
            !other.cameraId_.isEmpty(), other.cameraId_);
        cameraFacing_ = visitor.visitInt(cameraFacing_ != 0, cameraFacing_,
            other.cameraFacing_ != 0, other.cameraFacing_);
        // For booleans the value doubles as the presence flag, so merging a false never clears a
        // true.
        isVideoStabilizationSupported_ = visitor.visitBoolean(isVideoStabilizationSupported_,
            isVideoStabilizationSupported_, other.isVideoStabilizationSupported_,
            other.isVideoStabilizationSupported_);
        isAutoExposureLockSupported_ = visitor.visitBoolean(isAutoExposureLockSupported_,
            isAutoExposureLockSupported_, other.isAutoExposureLockSupported_,
            other.isAutoExposureLockSupported_);
        isAutoWhiteBalanceLockSupported_ = visitor.visitBoolean(isAutoWhiteBalanceLockSupported_,
            isAutoWhiteBalanceLockSupported_, other.isAutoWhiteBalanceLockSupported_,
            other.isAutoWhiteBalanceLockSupported_);
        maxNumFocusAreas_ = visitor.visitInt(maxNumFocusAreas_ != 0, maxNumFocusAreas_,
            other.maxNumFocusAreas_ != 0, other.maxNumFocusAreas_);
        maxNumMeteringAreas_ = visitor.visitInt(maxNumMeteringAreas_ != 0, maxNumMeteringAreas_,
            other.maxNumMeteringAreas_ != 0, other.maxNumMeteringAreas_);
        // The float presence test uses != 0F, so a negative zero in other counts as absent.
        exposureCompensationStep_ = visitor.visitFloat(exposureCompensationStep_ != 0F, exposureCompensationStep_,
            other.exposureCompensationStep_ != 0F, other.exposureCompensationStep_);
        hardwareSupportLevel_ = visitor.visitInt(hardwareSupportLevel_ != 0, hardwareSupportLevel_,
            other.hardwareSupportLevel_ != 0, other.hardwareSupportLevel_);
        // Under the merge visitor, other's elements are appended after this list's elements, with
        // the list made modifiable first if needed.
        supportedPreviewFpsRange_= visitor.visitList(supportedPreviewFpsRange_, other.supportedPreviewFpsRange_);
        supportedPreviewResolution_= visitor.visitList(supportedPreviewResolution_, other.supportedPreviewResolution_);
        supportedVideoResolution_= visitor.visitList(supportedVideoResolution_, other.supportedVideoResolution_);
        supportedPictureResolution_= visitor.visitList(supportedPictureResolution_, other.supportedPictureResolution_);
        // Presence bits are combined only for a merge; any other visitor leaves bitField0_ alone.
        if (visitor == MergeFromVisitor
            .INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        // Returns this instance, which now holds the visited result.
        return this;
      }
      case MERGE_FROM_STREAM: {
        // arg0 is the input stream and arg1 the registry used for nested messages.
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at the end of input, which ends the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // The default branch sits before the numbered cases, which Java allows since a case
              // is chosen by value, not position. Unknown fields are skipped and dropped, and
              // skipField returning false, meaning an end-group tag, stops parsing.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // tag = field number << 3 | wire type, so 8 is field 1 as a varint. The enum number
              // is stored unchecked, so unknown values are kept.
              case 8: {
                int rawValue = input.readEnum();

                apiVersion_ = rawValue;
                break;
              }
              case 18: {
                // Invalid UTF-8 raises InvalidProtocolBufferException, which the catch below
                // wraps.
                String s = input.readStringRequireUtf8();

                cameraId_ = s;
                break;
              }
              case 24: {
                // 24 is field 3 as a varint. If the tag appears twice, the later value overwrites
                // the earlier one.
                int rawValue = input.readEnum();

                cameraFacing_ = rawValue;
                break;
              }
              // 808 = 101 << 3 | 0. As with every scalar here, the last occurrence in the stream
              // wins.
              case 808: {

                isVideoStabilizationSupported_ = input.readBool();
                break;
              }
              case 816: {

                isAutoExposureLockSupported_ = input.readBool();
                break;
              }
              case 824: {

                isAutoWhiteBalanceLockSupported_ = input.readBool();
                break;
              }
              // 832 = 104 << 3 | 0; the int32 varint is read back as a signed value.
              case 832: {

                maxNumFocusAreas_ = input.readInt32();
                break;
              }
              case 840: {

                maxNumMeteringAreas_ = input.readInt32();
                break;
              }
              // 853 = 106 << 3 | 5, wire type 5 being the fixed 32-bit form a float uses.
              case 853: {

                exposureCompensationStep_ = input.readFloat();
                break;
              }
              // 864 = 108 << 3 | 0; the raw number is kept even if no enum constant matches it.
              case 864: {
                int rawValue = input.readEnum();

                hardwareSupportLevel_ = rawValue;
                break;
              }
              // 874 = 109 << 3 | 2 (length-delimited). Each occurrence adds one FpsRange, so
              // elements spread across the stream accumulate in order.
              case 874: {
                // Parsing into a fresh instance starts from the shared empty list, so the first
                // element forces a modifiable copy.
                if (!supportedPreviewFpsRange_.isModifiable()) {
                  supportedPreviewFpsRange_ =
                      GeneratedMessageLite.mutableCopy(supportedPreviewFpsRange_);
                }
                supportedPreviewFpsRange_.add(
                    input.readMessage(FpsRange.parser(), extensionRegistry));
                break;
              }
              // 882 = 110 << 3 | 2; each record appends one Resolution to the preview list.
              case 882: {
                if (!supportedPreviewResolution_.isModifiable()) {
                  supportedPreviewResolution_ =
                      GeneratedMessageLite.mutableCopy(supportedPreviewResolution_);
                }
                supportedPreviewResolution_.add(
                    input.readMessage(Resolution.parser(), extensionRegistry));
                break;
              }
              // 890 = 111 << 3 | 2; each record appends to the video list.
              case 890: {
                if (!supportedVideoResolution_.isModifiable()) {
                  supportedVideoResolution_ =
                      GeneratedMessageLite.mutableCopy(supportedVideoResolution_);
                }
                supportedVideoResolution_.add(
                    input.readMessage(Resolution.parser(), extensionRegistry));
                break;
              }
              // 898 = 112 << 3 | 2; each record appends to the picture list.
              case 898: {
                if (!supportedPictureResolution_.isModifiable()) {
                  supportedPictureResolution_ =
                      GeneratedMessageLite.mutableCopy(supportedPictureResolution_);
                }
                supportedPictureResolution_.add(
                    input.readMessage(Resolution.parser(), extensionRegistry));
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Attaching this as the unfinished message keeps the fields read so far together with
          // the error. Wrapping it in RuntimeException lets it leave dynamicMethod, which declares
          // no checked exceptions.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // Other I/O errors are turned into InvalidProtocolBufferException with the same message,
          // so callers see one exception type.
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // After a normal end of input, control falls through from MERGE_FROM_STREAM into this case
      // and returns DEFAULT_INSTANCE. The parsed data lives in this instance, not in the return
      // value.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // The lite runtime asks for the memoized check; proto3 messages are always initialized.
      case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
      // Nothing is stored, since the initialized answer above is fixed.
      case SET_MEMOIZED_IS_INITIALIZED: return null;
      case GET_PARSER: {
        // Double-checked locking: PARSER is volatile, so a thread that sees it non-null sees a
        // fully built parser, and the lock makes only one thread create it.
        if (PARSER == null) {    synchronized (CameraApiCheckResult.class) {
            if (PARSER == null) {
              // The parser creates each new message from DEFAULT_INSTANCE and fills it through
              // MERGE_FROM_STREAM.
              PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    // Reached only for MethodToInvoke values that no case above handles.
    throw new UnsupportedOperationException();
  }


  /**
   * Created by the class initializer before any static method can run; newBuilder, every parse
   * method and the parser all start from it.
   */
  private static final CameraApiCheckResult DEFAULT_INSTANCE = new CameraApiCheckResult();
  static {
    // Freezes the default's lists so this shared instance cannot be changed through list mutators
    // or the returned lists.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static CameraApiCheckResult getDefaultInstance() {
    // Returns the same frozen instance on every call; clearCameraId reads its empty id.
    return DEFAULT_INSTANCE;
  }

  /**
   * Stays null until the first GET_PARSER request fills it.
   */
  private static volatile com.google.protobuf.Parser<CameraApiCheckResult> PARSER;

  public static com.google.protobuf.Parser<CameraApiCheckResult> parser() {
    // getParserForType goes through dynamicMethod's GET_PARSER case, which creates the shared
    // parser on first use.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
