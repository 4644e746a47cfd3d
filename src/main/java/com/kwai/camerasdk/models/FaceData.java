/*
 * Holds one face record as an immutable protobuf lite message with three float fields, four nested
 * message fields and a gender enum kept as its raw number. Values go in through the nested
 * Builder, whose public setters call copyOnWrite and then the private setters on its own working
 * instance. writeTo and getSerializedSize emit only fields that differ from their defaults, in
 * field-number order, and the size is cached after the first computation. The static parseFrom
 * overloads reach dynamicMethod's MERGE_FROM_STREAM case, which reads tags until the input ends.
 * DEFAULT_INSTANCE is the shared empty prototype for builders, parsers and the getters of unset
 * nested fields.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Both this class and its Builder implement FaceDataOrBuilder, so read-only code can accept either
 * a built message or a builder still being filled.
 */
public final class FaceData extends
    GeneratedMessageLite<FaceData, FaceData.Builder> implements
    FaceDataOrBuilder {
  /**
   * Private so that instances come only from the static DEFAULT_INSTANCE, the runtime's
   * NEW_MUTABLE_INSTANCE request or parsing; the floats start at 0F and the nested messages at
   * null, meaning unset.
   */
  private FaceData() {
    gender_ = 0;
  }
  /**
   * writeTo and MERGE_FROM_STREAM use the literal numbers 1 to 8 rather than these constants, so
   * all three places must agree; changing a number makes bytes encoded earlier land in the wrong
   * field or be skipped.
   */
  public static final int TRACK_ID_FIELD_NUMBER = 1;
  private float trackId_;
  /**
   * <code>float track_id = 1;</code>
   */
  public float getTrackId() {
    return trackId_;
  }
  /**
   * <code>float track_id = 1;</code>
   */
  private void setTrackId(float value) {
    
    // No check on the value: NaN and infinities are stored and, since they differ from 0F, written
    // by writeTo, while -0.0F compares equal to 0F and is omitted, so it reads back as 0F.
    trackId_ = value;
  }
  /**
   * <code>float track_id = 1;</code>
   */
  private void clearTrackId() {
    
    // Clearing to 0F is indistinguishable from never setting the field, since proto3 scalars carry
    // no presence flag and writeTo skips 0F.
    trackId_ = 0F;
  }

  public static final int INDEX_FIELD_NUMBER = 2;
  private float index_;
  /**
   * <code>float index = 2;</code>
   */
  public float getIndex() {
    return index_;
  }
  /**
   * <code>float index = 2;</code>
   */
  private void setIndex(float value) {
    
    index_ = value;
  }
  /**
   * <code>float index = 2;</code>
   */
  private void clearIndex() {
    
    index_ = 0F;
  }

  public static final int CONFIDENCE_FIELD_NUMBER = 3;
  private float confidence_;
  /**
   * <code>float confidence = 3;</code>
   */
  public float getConfidence() {
    return confidence_;
  }
  /**
   * <code>float confidence = 3;</code>
   */
  private void setConfidence(float value) {
    
    confidence_ = value;
  }
  /**
   * <code>float confidence = 3;</code>
   */
  private void clearConfidence() {
    
    confidence_ = 0F;
  }

  public static final int RECT_FIELD_NUMBER = 4;
  /**
   * Null means unset; hasRect tests exactly this reference, and writeTo emits field 4 only when it
   * is non-null.
   */
  private Rect rect_;
  /**
   * <code>Rect rect = 4;</code>
   */
  public boolean hasRect() {
    return rect_ != null;
  }
  /**
   * <code>Rect rect = 4;</code>
   */
  public Rect getRect() {
    // Returns the shared empty default rather than null when unset, so reads can be chained; only
    // hasRect tells an unset rect from an empty one set explicitly.
    return rect_ == null ? Rect.getDefaultInstance() : rect_;
  }
  /**
   * <code>Rect rect = 4;</code>
   */
  private void setRect(Rect value) {
    // Null is rejected here; clearRect is the way to unset the field.
    if (value == null) {
      throw new NullPointerException();
    }
    rect_ = value;
    
    }
  /**
   * <code>Rect rect = 4;</code>
   */
  private void setRect(
      Rect.Builder builderForValue) {
    // build() is taken at call time, so later edits to builderForValue do not reach this field.
    rect_ = builderForValue.build();
    
  }
  /**
   * <code>Rect rect = 4;</code>
   */
  private void mergeRect(Rect value) {
    // When rect_ is unset or is the shared default (compared by reference), value is taken as is;
    // otherwise value's set fields overwrite those in a copy of rect_, and fields value leaves at
    // default keep their current values. buildPartial skips the initialization check.
    if (rect_ != null &&
        rect_ != Rect.getDefaultInstance()) {
      rect_ =
        Rect.newBuilder(rect_).mergeFrom(value).buildPartial();
    } else {
      rect_ = value;
    }
    
  }
  /**
   * <code>Rect rect = 4;</code>
   */
  private void clearRect() {
    // Assigning null, not the default instance, is what makes hasRect false and stops field 4 from
    // being written.
    rect_ = null;
    
  }

  public static final int POSE_FIELD_NUMBER = 5;
  private FacePose pose_;
  /**
   * <code>FacePose pose = 5;</code>
   */
  public boolean hasPose() {
    return pose_ != null;
  }
  /**
   * <code>FacePose pose = 5;</code>
   */
  public FacePose getPose() {
    return pose_ == null ? FacePose.getDefaultInstance() : pose_;
  }
  /**
   * <code>FacePose pose = 5;</code>
   */
  private void setPose(FacePose value) {
    if (value == null) {
      throw new NullPointerException();
    }
    pose_ = value;
    
    }
  /**
   * <code>FacePose pose = 5;</code>
   */
  private void setPose(
      FacePose.Builder builderForValue) {
    pose_ = builderForValue.build();
    
  }
  /**
   * <code>FacePose pose = 5;</code>
   */
  private void mergePose(FacePose value) {
    // Same merge rule as mergeRect, applied to pose_ through FacePose builders.
    if (pose_ != null &&
        pose_ != FacePose.getDefaultInstance()) {
      pose_ =
        FacePose.newBuilder(pose_).mergeFrom(value).buildPartial();
    } else {
      pose_ = value;
    }
    
  }
  /**
   * <code>FacePose pose = 5;</code>
   */
  private void clearPose() {
    pose_ = null;
    
  }

  public static final int LANDMARK_FIELD_NUMBER = 6;
  private FaceLandmark landmark_;
  /**
   * <code>FaceLandmark landmark = 6;</code>
   */
  public boolean hasLandmark() {
    return landmark_ != null;
  }
  /**
   * <code>FaceLandmark landmark = 6;</code>
   */
  public FaceLandmark getLandmark() {
    return landmark_ == null ? FaceLandmark.getDefaultInstance() : landmark_;
  }
  /**
   * <code>FaceLandmark landmark = 6;</code>
   */
  private void setLandmark(FaceLandmark value) {
    if (value == null) {
      throw new NullPointerException();
    }
    landmark_ = value;
    
    }
  /**
   * <code>FaceLandmark landmark = 6;</code>
   */
  private void setLandmark(
      FaceLandmark.Builder builderForValue) {
    landmark_ = builderForValue.build();
    
  }
  /**
   * <code>FaceLandmark landmark = 6;</code>
   */
  private void mergeLandmark(FaceLandmark value) {
    if (landmark_ != null &&
        landmark_ != FaceLandmark.getDefaultInstance()) {
      landmark_ =
        FaceLandmark.newBuilder(landmark_).mergeFrom(value).buildPartial();
    } else {
      landmark_ = value;
    }
    
  }
  /**
   * <code>FaceLandmark landmark = 6;</code>
   */
  private void clearLandmark() {
    landmark_ = null;
    
  }

  public static final int ORIGINAL_RECT_FIELD_NUMBER = 7;
  /**
   * A separate Rect with its own field number 7; setting, merging or clearing it never touches
   * rect_.
   */
  private Rect originalRect_;
  /**
   * <code>Rect original_rect = 7;</code>
   */
  public boolean hasOriginalRect() {
    return originalRect_ != null;
  }
  /**
   * <code>Rect original_rect = 7;</code>
   */
  public Rect getOriginalRect() {
    return originalRect_ == null ? Rect.getDefaultInstance() : originalRect_;
  }
  /**
   * <code>Rect original_rect = 7;</code>
   */
  private void setOriginalRect(Rect value) {
    if (value == null) {
      throw new NullPointerException();
    }
    originalRect_ = value;
    
    }
  /**
   * <code>Rect original_rect = 7;</code>
   */
  private void setOriginalRect(
      Rect.Builder builderForValue) {
    originalRect_ = builderForValue.build();
    
  }
  /**
   * <code>Rect original_rect = 7;</code>
   */
  private void mergeOriginalRect(Rect value) {
    if (originalRect_ != null &&
        originalRect_ != Rect.getDefaultInstance()) {
      originalRect_ =
        Rect.newBuilder(originalRect_).mergeFrom(value).buildPartial();
    } else {
      originalRect_ = value;
    }
    
  }
  /**
   * <code>Rect original_rect = 7;</code>
   */
  private void clearOriginalRect() {
    originalRect_ = null;
    
  }

  public static final int GENDER_FIELD_NUMBER = 8;
  /**
   * Stores the raw enum number rather than a Gender, so numbers with no matching constant survive
   * parsing and re-serialization unchanged.
   */
  private int gender_;
  /**
   * <code>Gender gender = 8;</code>
   */
  public int getGenderValue() {
    return gender_;
  }
  /**
   * <code>Gender gender = 8;</code>
   */
  private void setGenderValue(int value) {
    // Accepts any int without a range check; getGender then reports numbers with no constant as
    // UNRECOGNIZED.
    gender_ = value;
  }
  /**
   * <code>Gender gender = 8;</code>
   */
  public Gender getGender() {
    // forNumber yields null for a number Gender has no constant for, which is mapped to
    // UNRECOGNIZED here while getGenderValue still returns the raw number.
    Gender result = Gender.forNumber(gender_);
    return result == null ? Gender.UNRECOGNIZED : result;
  }
  /**
   * <code>Gender gender = 8;</code>
   */
  private void setGender(Gender value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    gender_ = value.getNumber();
  }
  /**
   * <code>Gender gender = 8;</code>
   */
  private void clearGender() {
    
    gender_ = 0;
  }

  /**
   * Fields go out in ascending field number; each guard must match the one in getSerializedSize,
   * because an enclosing message writes this one's length from getSerializedSize before calling
   * writeTo.
   */
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    if (trackId_ != 0F) {
      output.writeFloat(1, trackId_);
    }
    if (index_ != 0F) {
      output.writeFloat(2, index_);
    }
    if (confidence_ != 0F) {
      output.writeFloat(3, confidence_);
    }
    if (rect_ != null) {
      // Nested messages are written whenever the reference is non-null, even if set to an empty
      // instance, which costs 2 bytes: tag 34 and length 0.
      output.writeMessage(4, getRect());
    }
    if (pose_ != null) {
      output.writeMessage(5, getPose());
    }
    if (landmark_ != null) {
      output.writeMessage(6, getLandmark());
    }
    if (originalRect_ != null) {
      output.writeMessage(7, getOriginalRect());
    }
    // Gender is skipped only when it equals kGenderUnknown's number.
    if (gender_ != Gender.kGenderUnknown.getNumber()) {
      output.writeEnum(8, gender_);
    }
  }

  /**
   * The cached value starts at -1, meaning not yet computed, and is reused afterwards, which holds
   * only because the private setters are reached through the Builder rather than on a built
   * message. Example: with only trackId_ = 1.5F and gender number 2, field 1 costs 1 tag byte plus
   * 4 = 5 and field 8 costs 1 tag byte plus 1 varint byte = 2, so the size is 7.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (trackId_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(1, trackId_);
    }
    if (index_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(2, index_);
    }
    if (confidence_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(3, confidence_);
    }
    if (rect_ != null) {
      // computeMessageSize counts the tag, the varint length prefix and the nested message's own
      // size, so a nested size of 10 adds 1 + 1 + 10 = 12 bytes.
      size += CodedOutputStream
        .computeMessageSize(4, getRect());
    }
    if (pose_ != null) {
      size += CodedOutputStream
        .computeMessageSize(5, getPose());
    }
    if (landmark_ != null) {
      size += CodedOutputStream
        .computeMessageSize(6, getLandmark());
    }
    if (originalRect_ != null) {
      size += CodedOutputStream
        .computeMessageSize(7, getOriginalRect());
    }
    if (gender_ != Gender.kGenderUnknown.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(8, gender_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Each overload hands DEFAULT_INSTANCE as the prototype to the lite runtime, which fills a new
   * instance through dynamicMethod; malformed input raises InvalidProtocolBufferException, and a
   * given registry is passed down to nested readMessage calls.
   */
  public static FaceData parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FaceData parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FaceData parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FaceData parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FaceData parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FaceData parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FaceData parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static FaceData parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then only that many bytes, so several messages can
   * follow one another in one stream; at a clean end of stream it returns null instead of
   * throwing.
   */
  public static FaceData parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static FaceData parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FaceData parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static FaceData parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(FaceData prototype) {
    // mergeFrom copies the prototype's fields using the VISIT merge rules in dynamicMethod:
    // non-zero scalars replace and set nested messages are merged.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Protobuf type {@code FaceData}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        FaceData, Builder> implements
      FaceDataOrBuilder {
    /**
     * The working instance begins as DEFAULT_INSTANCE itself; copyOnWrite swaps in a mutable copy
     * before the first write, so the shared default is never changed.
     */
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>float track_id = 1;</code>
     */
    public float getTrackId() {
      // Getters read straight from the current working instance and never copy it.
      return instance.getTrackId();
    }
    /**
     * <code>float track_id = 1;</code>
     */
    public Builder setTrackId(float value) {
      // copyOnWrite must come before the instance setter; without it the write would change the
      // shared default or a message already returned by build().
      copyOnWrite();
      instance.setTrackId(value);
      return this;
    }
    /**
     * <code>float track_id = 1;</code>
     */
    public Builder clearTrackId() {
      copyOnWrite();
      instance.clearTrackId();
      return this;
    }

    /**
     * <code>float index = 2;</code>
     */
    public float getIndex() {
      return instance.getIndex();
    }
    /**
     * <code>float index = 2;</code>
     */
    public Builder setIndex(float value) {
      copyOnWrite();
      instance.setIndex(value);
      return this;
    }
    /**
     * <code>float index = 2;</code>
     */
    public Builder clearIndex() {
      copyOnWrite();
      instance.clearIndex();
      return this;
    }

    /**
     * <code>float confidence = 3;</code>
     */
    public float getConfidence() {
      return instance.getConfidence();
    }
    /**
     * <code>float confidence = 3;</code>
     */
    public Builder setConfidence(float value) {
      copyOnWrite();
      instance.setConfidence(value);
      return this;
    }
    /**
     * <code>float confidence = 3;</code>
     */
    public Builder clearConfidence() {
      copyOnWrite();
      instance.clearConfidence();
      return this;
    }

    /**
     * <code>Rect rect = 4;</code>
     */
    public boolean hasRect() {
      return instance.hasRect();
    }
    /**
     * <code>Rect rect = 4;</code>
     */
    public Rect getRect() {
      return instance.getRect();
    }
    /**
     * <code>Rect rect = 4;</code>
     */
    public Builder setRect(Rect value) {
      copyOnWrite();
      instance.setRect(value);
      return this;
      }
    /**
     * <code>Rect rect = 4;</code>
     */
    public Builder setRect(
        Rect.Builder builderForValue) {
      copyOnWrite();
      // The passed builder is built at this moment; later edits to it are not seen.
      instance.setRect(builderForValue);
      return this;
    }
    /**
     * <code>Rect rect = 4;</code>
     */
    public Builder mergeRect(Rect value) {
      copyOnWrite();
      instance.mergeRect(value);
      return this;
    }
    /**
     * <code>Rect rect = 4;</code>
     */
    public Builder clearRect() {
      copyOnWrite();
      instance.clearRect();
      return this;
    }

    /**
     * <code>FacePose pose = 5;</code>
     */
    public boolean hasPose() {
      return instance.hasPose();
    }
    /**
     * <code>FacePose pose = 5;</code>
     */
    public FacePose getPose() {
      return instance.getPose();
    }
    /**
     * <code>FacePose pose = 5;</code>
     */
    public Builder setPose(FacePose value) {
      copyOnWrite();
      instance.setPose(value);
      return this;
      }
    /**
     * <code>FacePose pose = 5;</code>
     */
    public Builder setPose(
        FacePose.Builder builderForValue) {
      copyOnWrite();
      instance.setPose(builderForValue);
      return this;
    }
    /**
     * <code>FacePose pose = 5;</code>
     */
    public Builder mergePose(FacePose value) {
      copyOnWrite();
      instance.mergePose(value);
      return this;
    }
    /**
     * <code>FacePose pose = 5;</code>
     */
    public Builder clearPose() {
      copyOnWrite();
      instance.clearPose();
      return this;
    }

    /**
     * <code>FaceLandmark landmark = 6;</code>
     */
    public boolean hasLandmark() {
      return instance.hasLandmark();
    }
    /**
     * <code>FaceLandmark landmark = 6;</code>
     */
    public FaceLandmark getLandmark() {
      return instance.getLandmark();
    }
    /**
     * <code>FaceLandmark landmark = 6;</code>
     */
    public Builder setLandmark(FaceLandmark value) {
      copyOnWrite();
      instance.setLandmark(value);
      return this;
      }
    /**
     * <code>FaceLandmark landmark = 6;</code>
     */
    public Builder setLandmark(
        FaceLandmark.Builder builderForValue) {
      copyOnWrite();
      instance.setLandmark(builderForValue);
      return this;
    }
    /**
     * <code>FaceLandmark landmark = 6;</code>
     */
    public Builder mergeLandmark(FaceLandmark value) {
      copyOnWrite();
      instance.mergeLandmark(value);
      return this;
    }
    /**
     * <code>FaceLandmark landmark = 6;</code>
     */
    public Builder clearLandmark() {
      copyOnWrite();
      instance.clearLandmark();
      return this;
    }

    /**
     * <code>Rect original_rect = 7;</code>
     */
    public boolean hasOriginalRect() {
      return instance.hasOriginalRect();
    }
    /**
     * <code>Rect original_rect = 7;</code>
     */
    public Rect getOriginalRect() {
      return instance.getOriginalRect();
    }
    /**
     * <code>Rect original_rect = 7;</code>
     */
    public Builder setOriginalRect(Rect value) {
      copyOnWrite();
      instance.setOriginalRect(value);
      return this;
      }
    /**
     * <code>Rect original_rect = 7;</code>
     */
    public Builder setOriginalRect(
        Rect.Builder builderForValue) {
      copyOnWrite();
      instance.setOriginalRect(builderForValue);
      return this;
    }
    /**
     * <code>Rect original_rect = 7;</code>
     */
    public Builder mergeOriginalRect(Rect value) {
      copyOnWrite();
      instance.mergeOriginalRect(value);
      return this;
    }
    /**
     * <code>Rect original_rect = 7;</code>
     */
    public Builder clearOriginalRect() {
      copyOnWrite();
      instance.clearOriginalRect();
      return this;
    }

    /**
     * <code>Gender gender = 8;</code>
     */
    public int getGenderValue() {
      return instance.getGenderValue();
    }
    /**
     * <code>Gender gender = 8;</code>
     */
    public Builder setGenderValue(int value) {
      // Allows numbers with no Gender constant, which getGender then reports as UNRECOGNIZED.
      copyOnWrite();
      instance.setGenderValue(value);
      return this;
    }
    /**
     * <code>Gender gender = 8;</code>
     */
    public Gender getGender() {
      return instance.getGender();
    }
    /**
     * <code>Gender gender = 8;</code>
     */
    public Builder setGender(Gender value) {
      copyOnWrite();
      instance.setGender(value);
      return this;
    }
    /**
     * <code>Gender gender = 8;</code>
     */
    public Builder clearGender() {
      copyOnWrite();
      instance.clearGender();
      return this;
    }

  }
  /**
   * The lite runtime routes its generic operations through this one method, switching on
   * MethodToInvoke; any request not listed falls through to the UnsupportedOperationException.
   */
  @SuppressWarnings("unchecked")
  @java.lang.Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // A fresh mutable instance that the runtime uses as a blank target for parsing and
        // copying.
        return new FaceData();
      }
      case IS_INITIALIZED: {
        // A non-null answer means initialized; there are no required fields to check.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Nothing to freeze: there are no repeated or map fields, and nested messages are already
        // immutable.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        // Walks every field against other; for the floats and gender the booleans tell the visitor
        // whether each side is non-zero. With the merge visitor, this.trackId_ = 2F and
        // other.trackId_ = 0F keeps 2F, while other.trackId_ = 3F gives 3F; nested messages set on
        // both sides are merged.
        Visitor visitor = (Visitor) arg0;
        FaceData other = (FaceData) arg1;
        trackId_ = visitor.visitFloat(trackId_ != 0F, trackId_, other.trackId_ != 0F, other.trackId_);
        index_ = visitor.visitFloat(index_ != 0F, index_, other.index_ != 0F, other.index_);
        confidence_ = visitor.visitFloat(confidence_ != 0F, confidence_, other.confidence_ != 0F, other.confidence_);
        rect_ = (Rect) visitor.visitMessage(rect_, other.rect_);
        pose_ = (FacePose) visitor.visitMessage(pose_, other.pose_);
        landmark_ = (FaceLandmark) visitor.visitMessage(landmark_, other.landmark_);
        originalRect_ = (Rect) visitor.visitMessage(originalRect_, other.originalRect_);
        // Here 0 is treated as gender's unset value.
        gender_ = visitor.visitInt(gender_ != 0, gender_, other.gender_ != 0, other.gender_);
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // Each tag packs the field number and wire type as (number << 3) | type; readTag
            // returns 0 at the end of input, which ends the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown tags are skipped and their data dropped; skipField returns false on an
                // end-group tag, which also ends the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // 13 = (1 << 3) | 5, field 1 with the 32-bit fixed wire type; 21 and 29 are fields 2
              // and 3 in the same form. A value for field 1 sent with another wire type yields a
              // different tag and goes to default, where it is skipped.
              case 13: {

                trackId_ = input.readFloat();
                break;
              }
              case 21: {

                index_ = input.readFloat();
                break;
              }
              case 29: {

                confidence_ = input.readFloat();
                break;
              }
              // 34 = (4 << 3) | 2, length-delimited. If rect_ already holds a value, a repeated
              // field 4 is merged onto it rather than replacing it; the builder must be taken
              // before readMessage overwrites rect_.
              case 34: {
                Rect.Builder subBuilder = null;
                if (rect_ != null) {
                  subBuilder = rect_.toBuilder();
                }
                rect_ = input.readMessage(Rect.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(rect_);
                  rect_ = subBuilder.buildPartial();
                }

                break;
              }
              // 42, 50 and 58 are fields 5, 6 and 7, with the same merge-on-repeat handling as
              // field 4.
              case 42: {
                FacePose.Builder subBuilder = null;
                if (pose_ != null) {
                  subBuilder = pose_.toBuilder();
                }
                pose_ = input.readMessage(FacePose.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(pose_);
                  pose_ = subBuilder.buildPartial();
                }

                break;
              }
              case 50: {
                FaceLandmark.Builder subBuilder = null;
                if (landmark_ != null) {
                  subBuilder = landmark_.toBuilder();
                }
                landmark_ = input.readMessage(FaceLandmark.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(landmark_);
                  landmark_ = subBuilder.buildPartial();
                }

                break;
              }
              case 58: {
                Rect.Builder subBuilder = null;
                if (originalRect_ != null) {
                  subBuilder = originalRect_.toBuilder();
                }
                originalRect_ = input.readMessage(Rect.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(originalRect_);
                  originalRect_ = subBuilder.buildPartial();
                }

                break;
              }
              // 64 = (8 << 3) | 0, a varint. The number is stored without checking it against
              // Gender.
              case 64: {
                int rawValue = input.readEnum();
                  
                gender_ = rawValue;
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Checked exceptions cannot leave dynamicMethod, so they are wrapped in
          // RuntimeException; setUnfinishedMessage attaches this partly filled instance so fields
          // read before the error stay reachable.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          // Other I/O failures are first turned into InvalidProtocolBufferException so callers see
          // one exception type.
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      // MERGE_FROM_STREAM has no return, so after the loop control falls into this case and
      // returns DEFAULT_INSTANCE; the parsed fields stay in this instance, filled in place.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // The lite runtime asks for the memoized check; proto3 messages are always initialized.
      case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
      // Nothing to cache, since the answer is fixed.
      case SET_MEMOIZED_IS_INITIALIZED: return null;
      case GET_PARSER: {
        // The volatile PARSER is tested once without the lock and again under it, so concurrent
        // first calls create only one parser.
        if (PARSER == null) {    synchronized (FaceData.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<FaceData>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  /**
   * Created in the static initializer before any builder or parser can reach it, then made
   * immutable so it can be shared by every caller.
   */
  private static final FaceData DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new FaceData();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static FaceData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<FaceData> PARSER;

  public static com.google.protobuf.Parser<FaceData> parser() {
    // getParserForType goes through dynamicMethod's GET_PARSER case, so this returns the same
    // lazily created parser each time.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
