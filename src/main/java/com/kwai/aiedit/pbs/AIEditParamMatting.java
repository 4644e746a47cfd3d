package com.kwai.aiedit.pbs;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Lite protobuf message holding the matting parameters, fields 1 to 11. Built instances are not
 * changed afterwards: all setters are private and are reached only through Builder, which copies
 * the instance before each change.
 */
public final class AIEditParamMatting extends
        GeneratedMessageLite<AIEditParamMatting, AIEditParamMatting.Builder> implements
        AIEditParamMattingOrBuilder {
  /**
   * Only borderOption_ is set explicitly; it starts at enum number 0, the same value
   * clearBorderOption restores.
   */
  private AIEditParamMatting() {
    borderOption_ = 0;
  }
  public static final int INTERVALFRAMES_FIELD_NUMBER = 1;
  private int intervalFrames_;
  /**
   * <code>int32 intervalFrames = 1;</code>
   * @return The intervalFrames.
   */
  @java.lang.Override
  public int getIntervalFrames() {
    return intervalFrames_;
  }
  /**
   * <code>int32 intervalFrames = 1;</code>
   * @param value The intervalFrames to set.
   */
  private void setIntervalFrames(int value) {
    
    intervalFrames_ = value;
  }
  /**
   * <code>int32 intervalFrames = 1;</code>
   */
  private void clearIntervalFrames() {
    
    intervalFrames_ = 0;
  }

  public static final int GETMATTING_FIELD_NUMBER = 2;
  private boolean getMatting_;
  /**
   * <code>bool getMatting = 2;</code>
   * @return The getMatting.
   */
  @java.lang.Override
  public boolean getGetMatting() {
    return getMatting_;
  }
  /**
   * <code>bool getMatting = 2;</code>
   * @param value The getMatting to set.
   */
  private void setGetMatting(boolean value) {
    
    getMatting_ = value;
  }
  /**
   * <code>bool getMatting = 2;</code>
   */
  private void clearGetMatting() {
    
    getMatting_ = false;
  }

  public static final int GETMATTING_OUTALPHAMULTIPLY_FIELD_NUMBER = 3;
  private boolean getMattingOutAlphaMultiply_;
  /**
   * <code>bool getMattingOutAlphaMultiply = 3;</code>
   * @return The getMattingOutAlphaMultiply.
   */
  @java.lang.Override
  public boolean getGetMattingOutAlphaMultiply() {
    return getMattingOutAlphaMultiply_;
  }
  /**
   * <code>bool getMattingOutAlphaMultiply = 3;</code>
   * @param value The getMattingOutAlphaMultiply to set.
   */
  private void setGetMattingOutAlphaMultiply(boolean value) {
    
    getMattingOutAlphaMultiply_ = value;
  }
  /**
   * <code>bool getMattingOutAlphaMultiply = 3;</code>
   */
  private void clearGetMattingOutAlphaMultiply() {
    
    getMattingOutAlphaMultiply_ = false;
  }

  public static final int GETMATTING_OUTCUTVALID_FIELD_NUMBER = 4;
  private boolean getMattingOutCutValid_;
  /**
   * <code>bool getMattingOutCutValid = 4;</code>
   * @return The getMattingOutCutValid.
   */
  @java.lang.Override
  public boolean getGetMattingOutCutValid() {
    return getMattingOutCutValid_;
  }
  /**
   * <code>bool getMattingOutCutValid = 4;</code>
   * @param value The getMattingOutCutValid to set.
   */
  private void setGetMattingOutCutValid(boolean value) {
    
    getMattingOutCutValid_ = value;
  }
  /**
   * <code>bool getMattingOutCutValid = 4;</code>
   */
  private void clearGetMattingOutCutValid() {
    
    getMattingOutCutValid_ = false;
  }

  public static final int GETMATTING_OUTGETVALIDRANGE_FIELD_NUMBER = 5;
  private boolean getMattingOutGetValidRange_;
  /**
   * <code>bool getMattingOutGetValidRange = 5;</code>
   * @return The getMattingOutGetValidRange.
   */
  @java.lang.Override
  public boolean getGetMattingOutGetValidRange() {
    return getMattingOutGetValidRange_;
  }
  /**
   * <code>bool getMattingOutGetValidRange = 5;</code>
   * @param value The getMattingOutGetValidRange to set.
   */
  private void setGetMattingOutGetValidRange(boolean value) {
    
    getMattingOutGetValidRange_ = value;
  }
  /**
   * <code>bool getMattingOutGetValidRange = 5;</code>
   */
  private void clearGetMattingOutGetValidRange() {
    
    getMattingOutGetValidRange_ = false;
  }

  public static final int GETCONTOUR_FIELD_NUMBER = 6;
  private boolean getContour_;
  /**
   * <code>bool getContour = 6;</code>
   * @return The getContour.
   */
  @java.lang.Override
  public boolean getGetContour() {
    return getContour_;
  }
  /**
   * <code>bool getContour = 6;</code>
   * @param value The getContour to set.
   */
  private void setGetContour(boolean value) {
    
    getContour_ = value;
  }
  /**
   * <code>bool getContour = 6;</code>
   */
  private void clearGetContour() {
    
    getContour_ = false;
  }

  public static final int BORDERCHANNEL_SRCPOS_FIELD_NUMBER = 7;
  private float borderChannelSrcpos_;
  /**
   * <code>float borderChannel_srcpos = 7;</code>
   * @return The borderChannelSrcpos.
   */
  @java.lang.Override
  public float getBorderChannelSrcpos() {
    return borderChannelSrcpos_;
  }
  /**
   * <code>float borderChannel_srcpos = 7;</code>
   * @param value The borderChannelSrcpos to set.
   */
  private void setBorderChannelSrcpos(float value) {
    
    borderChannelSrcpos_ = value;
  }
  /**
   * <code>float borderChannel_srcpos = 7;</code>
   */
  private void clearBorderChannelSrcpos() {
    
    borderChannelSrcpos_ = 0F;
  }

  public static final int BORDERCHANNEL_DSTPOS_FIELD_NUMBER = 8;
  private float borderChannelDstpos_;
  /**
   * <code>float borderChannel_dstpos = 8;</code>
   * @return The borderChannelDstpos.
   */
  @java.lang.Override
  public float getBorderChannelDstpos() {
    return borderChannelDstpos_;
  }
  /**
   * <code>float borderChannel_dstpos = 8;</code>
   * @param value The borderChannelDstpos to set.
   */
  private void setBorderChannelDstpos(float value) {
    
    borderChannelDstpos_ = value;
  }
  /**
   * <code>float borderChannel_dstpos = 8;</code>
   */
  private void clearBorderChannelDstpos() {
    
    borderChannelDstpos_ = 0F;
  }

  public static final int BORDER_OPTION_FIELD_NUMBER = 9;
  private int borderOption_;
  /**
   * <code>AIEditMattingBorderOptions border_option = 9;</code>
   * @return The enum numeric value on the wire for borderOption.
   */
  @java.lang.Override
  public int getBorderOptionValue() {
    return borderOption_;
  }
  /**
   * <code>AIEditMattingBorderOptions border_option = 9;</code>
   * @return The borderOption.
   */
  @java.lang.Override
  public com.kwai.aiedit.pbs.AIEditMattingBorderOptions getBorderOption() {
    // Numbers the enum does not define come back as UNRECOGNIZED rather than null.
    com.kwai.aiedit.pbs.AIEditMattingBorderOptions result = com.kwai.aiedit.pbs.AIEditMattingBorderOptions.forNumber(borderOption_);
    return result == null ? com.kwai.aiedit.pbs.AIEditMattingBorderOptions.UNRECOGNIZED : result;
  }
  /**
   * <code>AIEditMattingBorderOptions border_option = 9;</code>
   * @param value The enum numeric value on the wire for borderOption to set.
   */
  private void setBorderOptionValue(int value) {
      // No range check: any int is kept and written out unchanged.
      borderOption_ = value;
  }
  /**
   * <code>AIEditMattingBorderOptions border_option = 9;</code>
   * @param value The borderOption to set.
   */
  private void setBorderOption(com.kwai.aiedit.pbs.AIEditMattingBorderOptions value) {
    // Null is rejected. To store a raw or unknown number use setBorderOptionValue, which accepts
    // any int.
    if (value == null) {
      throw new NullPointerException();
    }
    
    borderOption_ = value.getNumber();
  }
  /**
   * <code>AIEditMattingBorderOptions border_option = 9;</code>
   */
  private void clearBorderOption() {
    
    borderOption_ = 0;
  }

  public static final int MATTING_PARAM_VER_FIELD_NUMBER = 10;
  private com.kwai.aiedit.pbs.AIEditPBSVersion mattingParamVer_;
  /**
   * <pre>
   *matting param pbs version
   * </pre>
   *
   * <code>AIEditPBSVersion matting_param_ver = 10;</code>
   */
  @java.lang.Override
  public boolean hasMattingParamVer() {
    return mattingParamVer_ != null;
  }
  /**
   * <pre>
   *matting param pbs version
   * </pre>
   *
   * <code>AIEditPBSVersion matting_param_ver = 10;</code>
   */
  @java.lang.Override
  public com.kwai.aiedit.pbs.AIEditPBSVersion getMattingParamVer() {
    // Never returns null. An unset field yields the shared default instance, so only
    // hasMattingParamVer tells unset from explicitly empty.
    return mattingParamVer_ == null ? com.kwai.aiedit.pbs.AIEditPBSVersion.getDefaultInstance() : mattingParamVer_;
  }
  /**
   * <pre>
   *matting param pbs version
   * </pre>
   *
   * <code>AIEditPBSVersion matting_param_ver = 10;</code>
   */
  private void setMattingParamVer(com.kwai.aiedit.pbs.AIEditPBSVersion value) {
    // Null is rejected. Use clearMattingParamVer to unset the field.
    if (value == null) {
      throw new NullPointerException();
    }
    mattingParamVer_ = value;
    
  }
  /**
   * <pre>
   *matting param pbs version
   * </pre>
   *
   * <code>AIEditPBSVersion matting_param_ver = 10;</code>
   */
  private void setMattingParamVer(
      com.kwai.aiedit.pbs.AIEditPBSVersion.Builder builderForValue) {
    mattingParamVer_ = builderForValue.build();
  }
  /**
   * <pre>
   *matting param pbs version
   * </pre>
   *
   * <code>AIEditPBSVersion matting_param_ver = 10;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeMattingParamVer(com.kwai.aiedit.pbs.AIEditPBSVersion value) {
    // Merging into an absent or default-instance value would gain nothing, so those cases just
    // take the new value. In that branch there is no null check, and a null value leaves the field
    // unset.
    if (mattingParamVer_ != null &&
        mattingParamVer_ != com.kwai.aiedit.pbs.AIEditPBSVersion.getDefaultInstance()) {
      // Fields set in value override the current ones, and fields value leaves at default keep the
      // current values.
      mattingParamVer_ =
        com.kwai.aiedit.pbs.AIEditPBSVersion.newBuilder(mattingParamVer_).mergeFrom(value).buildPartial();
    } else {
      mattingParamVer_ = value;
    }
    
  }
  /**
   * <pre>
   *matting param pbs version
   * </pre>
   *
   * <code>AIEditPBSVersion matting_param_ver = 10;</code>
   */
  private void clearMattingParamVer() {  mattingParamVer_ = null;
    
  }

  public static final int BORDERCHANNEL_DISABLE_FIELD_NUMBER = 11;
  private boolean borderChannelDisable_;
  /**
   * <code>bool borderChannel_disable = 11;</code>
   * @return The borderChannelDisable.
   */
  @java.lang.Override
  public boolean getBorderChannelDisable() {
    return borderChannelDisable_;
  }
  /**
   * <code>bool borderChannel_disable = 11;</code>
   * @param value The borderChannelDisable to set.
   */
  private void setBorderChannelDisable(boolean value) {
    
    borderChannelDisable_ = value;
  }
  /**
   * <code>bool borderChannel_disable = 11;</code>
   */
  private void clearBorderChannelDisable() {
    
    borderChannelDisable_ = false;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
      throws java.io.IOException {
    // Scalars at their zero value are not written, so a parsed message cannot tell "set to
    // 0/false" from "never set". A negative intervalFrames is written as a full ten-byte varint.
    if (intervalFrames_ != 0) {
      output.writeInt32(1, intervalFrames_);
    }
    if (getMatting_) {
      output.writeBool(2, getMatting_);
    }
    if (getMattingOutAlphaMultiply_) {
      output.writeBool(3, getMattingOutAlphaMultiply_);
    }
    if (getMattingOutCutValid_) {
      output.writeBool(4, getMattingOutCutValid_);
    }
    if (getMattingOutGetValidRange_) {
      output.writeBool(5, getMattingOutGetValidRange_);
    }
    if (getContour_) {
      output.writeBool(6, getContour_);
    }
    // A zero float is omitted. -0.0F compares equal to 0F, so it is not written and reads back as
    // +0.0; NaN compares unequal and is written.
    if (borderChannelSrcpos_ != 0F) {
      output.writeFloat(7, borderChannelSrcpos_);
    }
    if (borderChannelDstpos_ != 0F) {
      output.writeFloat(8, borderChannelDstpos_);
    }
    // Field 9 is omitted when it equals MattingBorder_Soft's number, and getSerializedSize uses
    // the same test. The two tests must stay identical or the cached size will not match the bytes
    // written.
    if (borderOption_ != com.kwai.aiedit.pbs.AIEditMattingBorderOptions.MattingBorder_Soft.getNumber()) {
      output.writeEnum(9, borderOption_);
    }
    // Presence is tracked by null here, so an empty but set version message is still written as
    // field 10 with length 0.
    if (mattingParamVer_ != null) {
      output.writeMessage(10, getMattingParamVer());
    }
    if (borderChannelDisable_) {
      output.writeBool(11, borderChannelDisable_);
    }
  }

  @java.lang.Override
  public int getSerializedSize() {
    // -1 marks the size as not yet computed. The private setters never reset this cache, so they
    // must only run on a builder's fresh copy before anything has asked for the size.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Example: intervalFrames 300 costs one tag byte plus two varint bytes, 3 in all. A value of
    // -1 costs 1 + 10 = 11.
    if (intervalFrames_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(1, intervalFrames_);
    }
    // Each true bool costs 2 bytes, one for the tag and one for the value. Each non-zero float
    // costs 5, one tag byte plus four data bytes.
    if (getMatting_) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(2, getMatting_);
    }
    if (getMattingOutAlphaMultiply_) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(3, getMattingOutAlphaMultiply_);
    }
    if (getMattingOutCutValid_) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(4, getMattingOutCutValid_);
    }
    if (getMattingOutGetValidRange_) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(5, getMattingOutGetValidRange_);
    }
    if (getContour_) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(6, getContour_);
    }
    if (borderChannelSrcpos_ != 0F) {
      size += com.google.protobuf.CodedOutputStream
        .computeFloatSize(7, borderChannelSrcpos_);
    }
    if (borderChannelDstpos_ != 0F) {
      size += com.google.protobuf.CodedOutputStream
        .computeFloatSize(8, borderChannelDstpos_);
    }
    if (borderOption_ != com.kwai.aiedit.pbs.AIEditMattingBorderOptions.MattingBorder_Soft.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(9, borderOption_);
    }
    // One tag byte, plus the varint length, plus the nested size; an empty set message costs 2.
    if (mattingParamVer_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(10, getMattingParamVer());
    }
    if (borderChannelDisable_) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(11, borderChannelDisable_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * All parseFrom overloads parse against the immutable default instance. Malformed input ends in
   * InvalidProtocolBufferException or IOException and never returns a partial result.
   */
  public static com.kwai.aiedit.pbs.AIEditParamMatting parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.kwai.aiedit.pbs.AIEditParamMatting parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.kwai.aiedit.pbs.AIEditParamMatting parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.kwai.aiedit.pbs.AIEditParamMatting parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.kwai.aiedit.pbs.AIEditParamMatting parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.kwai.aiedit.pbs.AIEditParamMatting parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.kwai.aiedit.pbs.AIEditParamMatting parseFrom(
      byte[] input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.kwai.aiedit.pbs.AIEditParamMatting parseFrom(
      byte[] input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix, then exactly that many bytes. A stream already at its end yields
   * null instead of throwing.
   */
  public static com.kwai.aiedit.pbs.AIEditParamMatting parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.kwai.aiedit.pbs.AIEditParamMatting parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.kwai.aiedit.pbs.AIEditParamMatting parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.kwai.aiedit.pbs.AIEditParamMatting parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // The builder starts from the shared default instance; copyOnWrite in each setter keeps that
    // instance from ever being changed.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.kwai.aiedit.pbs.AIEditParamMatting prototype) {
    // Starts from defaults, then merges the prototype, so only fields present in the prototype are
    // copied over.
    return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
  }

  /**
   * Every mutator calls copyOnWrite before touching instance. Calling an instance setter without
   * it would change a message that may already have been handed out by build.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.kwai.aiedit.pbs.AIEditParamMatting, Builder> implements
      com.kwai.aiedit.pbs.AIEditParamMattingOrBuilder {
    // Construct using com.kwai.aiedit.pbs.AIEditParamMatting.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>int32 intervalFrames = 1;</code>
     * @return The intervalFrames.
     */
    @java.lang.Override
    public int getIntervalFrames() {
      // Reads need no copy because they do not change instance.
      return instance.getIntervalFrames();
    }
    /**
     * <code>int32 intervalFrames = 1;</code>
     * @param value The intervalFrames to set.
     * @return This builder for chaining.
     */
    public Builder setIntervalFrames(int value) {
      copyOnWrite();
      instance.setIntervalFrames(value);
      return this;
    }
    /**
     * <code>int32 intervalFrames = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearIntervalFrames() {
      copyOnWrite();
      instance.clearIntervalFrames();
      return this;
    }

    /**
     * <code>bool getMatting = 2;</code>
     * @return The getMatting.
     */
    @java.lang.Override
    public boolean getGetMatting() {
      return instance.getGetMatting();
    }
    /**
     * <code>bool getMatting = 2;</code>
     * @param value The getMatting to set.
     * @return This builder for chaining.
     */
    public Builder setGetMatting(boolean value) {
      copyOnWrite();
      instance.setGetMatting(value);
      return this;
    }
    /**
     * <code>bool getMatting = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearGetMatting() {
      copyOnWrite();
      instance.clearGetMatting();
      return this;
    }

    /**
     * <code>bool getMattingOutAlphaMultiply = 3;</code>
     * @return The getMattingOutAlphaMultiply.
     */
    @java.lang.Override
    public boolean getGetMattingOutAlphaMultiply() {
      return instance.getGetMattingOutAlphaMultiply();
    }
    /**
     * <code>bool getMattingOutAlphaMultiply = 3;</code>
     * @param value The getMattingOutAlphaMultiply to set.
     * @return This builder for chaining.
     */
    public Builder setGetMattingOutAlphaMultiply(boolean value) {
      copyOnWrite();
      instance.setGetMattingOutAlphaMultiply(value);
      return this;
    }
    /**
     * <code>bool getMattingOutAlphaMultiply = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearGetMattingOutAlphaMultiply() {
      copyOnWrite();
      instance.clearGetMattingOutAlphaMultiply();
      return this;
    }

    /**
     * <code>bool getMattingOutCutValid = 4;</code>
     * @return The getMattingOutCutValid.
     */
    @java.lang.Override
    public boolean getGetMattingOutCutValid() {
      return instance.getGetMattingOutCutValid();
    }
    /**
     * <code>bool getMattingOutCutValid = 4;</code>
     * @param value The getMattingOutCutValid to set.
     * @return This builder for chaining.
     */
    public Builder setGetMattingOutCutValid(boolean value) {
      copyOnWrite();
      instance.setGetMattingOutCutValid(value);
      return this;
    }
    /**
     * <code>bool getMattingOutCutValid = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearGetMattingOutCutValid() {
      copyOnWrite();
      instance.clearGetMattingOutCutValid();
      return this;
    }

    /**
     * <code>bool getMattingOutGetValidRange = 5;</code>
     * @return The getMattingOutGetValidRange.
     */
    @java.lang.Override
    public boolean getGetMattingOutGetValidRange() {
      return instance.getGetMattingOutGetValidRange();
    }
    /**
     * <code>bool getMattingOutGetValidRange = 5;</code>
     * @param value The getMattingOutGetValidRange to set.
     * @return This builder for chaining.
     */
    public Builder setGetMattingOutGetValidRange(boolean value) {
      copyOnWrite();
      instance.setGetMattingOutGetValidRange(value);
      return this;
    }
    /**
     * <code>bool getMattingOutGetValidRange = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearGetMattingOutGetValidRange() {
      copyOnWrite();
      instance.clearGetMattingOutGetValidRange();
      return this;
    }

    /**
     * <code>bool getContour = 6;</code>
     * @return The getContour.
     */
    @java.lang.Override
    public boolean getGetContour() {
      return instance.getGetContour();
    }
    /**
     * <code>bool getContour = 6;</code>
     * @param value The getContour to set.
     * @return This builder for chaining.
     */
    public Builder setGetContour(boolean value) {
      copyOnWrite();
      instance.setGetContour(value);
      return this;
    }
    /**
     * <code>bool getContour = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearGetContour() {
      copyOnWrite();
      instance.clearGetContour();
      return this;
    }

    /**
     * <code>float borderChannel_srcpos = 7;</code>
     * @return The borderChannelSrcpos.
     */
    @java.lang.Override
    public float getBorderChannelSrcpos() {
      return instance.getBorderChannelSrcpos();
    }
    /**
     * <code>float borderChannel_srcpos = 7;</code>
     * @param value The borderChannelSrcpos to set.
     * @return This builder for chaining.
     */
    public Builder setBorderChannelSrcpos(float value) {
      copyOnWrite();
      instance.setBorderChannelSrcpos(value);
      return this;
    }
    /**
     * <code>float borderChannel_srcpos = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearBorderChannelSrcpos() {
      copyOnWrite();
      instance.clearBorderChannelSrcpos();
      return this;
    }

    /**
     * <code>float borderChannel_dstpos = 8;</code>
     * @return The borderChannelDstpos.
     */
    @java.lang.Override
    public float getBorderChannelDstpos() {
      return instance.getBorderChannelDstpos();
    }
    /**
     * <code>float borderChannel_dstpos = 8;</code>
     * @param value The borderChannelDstpos to set.
     * @return This builder for chaining.
     */
    public Builder setBorderChannelDstpos(float value) {
      copyOnWrite();
      instance.setBorderChannelDstpos(value);
      return this;
    }
    /**
     * <code>float borderChannel_dstpos = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearBorderChannelDstpos() {
      copyOnWrite();
      instance.clearBorderChannelDstpos();
      return this;
    }

    /**
     * <code>AIEditMattingBorderOptions border_option = 9;</code>
     * @return The enum numeric value on the wire for borderOption.
     */
    @java.lang.Override
    public int getBorderOptionValue() {
      return instance.getBorderOptionValue();
    }
    /**
     * <code>AIEditMattingBorderOptions border_option = 9;</code>
     * @param value The enum numeric value on the wire for borderOption to set.
     * @return This builder for chaining.
     */
    public Builder setBorderOptionValue(int value) {
      copyOnWrite();
      instance.setBorderOptionValue(value);
      return this;
    }
    /**
     * <code>AIEditMattingBorderOptions border_option = 9;</code>
     * @return The borderOption.
     */
    @java.lang.Override
    public com.kwai.aiedit.pbs.AIEditMattingBorderOptions getBorderOption() {
      return instance.getBorderOption();
    }
    /**
     * <code>AIEditMattingBorderOptions border_option = 9;</code>
     * @param value The borderOption to set.
     * @return This builder for chaining.
     */
    public Builder setBorderOption(com.kwai.aiedit.pbs.AIEditMattingBorderOptions value) {
      copyOnWrite();
      instance.setBorderOption(value);
      return this;
    }
    /**
     * <code>AIEditMattingBorderOptions border_option = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearBorderOption() {
      copyOnWrite();
      instance.clearBorderOption();
      return this;
    }

    /**
     * <pre>
     *matting param pbs version
     * </pre>
     *
     * <code>AIEditPBSVersion matting_param_ver = 10;</code>
     */
    @java.lang.Override
    public boolean hasMattingParamVer() {
      return instance.hasMattingParamVer();
    }
    /**
     * <pre>
     *matting param pbs version
     * </pre>
     *
     * <code>AIEditPBSVersion matting_param_ver = 10;</code>
     */
    @java.lang.Override
    public com.kwai.aiedit.pbs.AIEditPBSVersion getMattingParamVer() {
      return instance.getMattingParamVer();
    }
    /**
     * <pre>
     *matting param pbs version
     * </pre>
     *
     * <code>AIEditPBSVersion matting_param_ver = 10;</code>
     */
    public Builder setMattingParamVer(com.kwai.aiedit.pbs.AIEditPBSVersion value) {
      copyOnWrite();
      instance.setMattingParamVer(value);
      return this;
      }
    /**
     * <pre>
     *matting param pbs version
     * </pre>
     *
     * <code>AIEditPBSVersion matting_param_ver = 10;</code>
     */
    public Builder setMattingParamVer(
        com.kwai.aiedit.pbs.AIEditPBSVersion.Builder builderForValue) {
      copyOnWrite();
      instance.setMattingParamVer(builderForValue);
      return this;
    }
    /**
     * <pre>
     *matting param pbs version
     * </pre>
     *
     * <code>AIEditPBSVersion matting_param_ver = 10;</code>
     */
    public Builder mergeMattingParamVer(com.kwai.aiedit.pbs.AIEditPBSVersion value) {
      copyOnWrite();
      instance.mergeMattingParamVer(value);
      return this;
    }
    /**
     * <pre>
     *matting param pbs version
     * </pre>
     *
     * <code>AIEditPBSVersion matting_param_ver = 10;</code>
     */
    public Builder clearMattingParamVer() {  copyOnWrite();
      instance.clearMattingParamVer();
      return this;
    }

    /**
     * <code>bool borderChannel_disable = 11;</code>
     * @return The borderChannelDisable.
     */
    @java.lang.Override
    public boolean getBorderChannelDisable() {
      return instance.getBorderChannelDisable();
    }
    /**
     * <code>bool borderChannel_disable = 11;</code>
     * @param value The borderChannelDisable to set.
     * @return This builder for chaining.
     */
    public Builder setBorderChannelDisable(boolean value) {
      copyOnWrite();
      instance.setBorderChannelDisable(value);
      return this;
    }
    /**
     * <code>bool borderChannel_disable = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearBorderChannelDisable() {
      copyOnWrite();
      instance.clearBorderChannelDisable();
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.kwai.aiedit.pbs.AIEditParamMatting();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      // A field counts as present when it is true or non-zero, which matches what writeTo omits.
      // The nested message is visited first.
      case VISIT: {
        com.google.protobuf.GeneratedMessageLite.Visitor visitor =
            (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
        com.kwai.aiedit.pbs.AIEditParamMatting other = (com.kwai.aiedit.pbs.AIEditParamMatting) arg1;
        mattingParamVer_ = visitor.visitMessage(mattingParamVer_, other.mattingParamVer_);
        intervalFrames_ = visitor.visitInt(intervalFrames_ != 0, intervalFrames_,
            other.intervalFrames_ != 0, other.intervalFrames_);
        getMatting_ = visitor.visitBoolean(getMatting_, getMatting_,
            other.getMatting_, other.getMatting_);
        getMattingOutAlphaMultiply_ = visitor.visitBoolean(getMattingOutAlphaMultiply_, getMattingOutAlphaMultiply_,
            other.getMattingOutAlphaMultiply_, other.getMattingOutAlphaMultiply_);
        getMattingOutCutValid_ = visitor.visitBoolean(getMattingOutCutValid_, getMattingOutCutValid_,
            other.getMattingOutCutValid_, other.getMattingOutCutValid_);
        getMattingOutGetValidRange_ = visitor.visitBoolean(getMattingOutGetValidRange_, getMattingOutGetValidRange_,
            other.getMattingOutGetValidRange_, other.getMattingOutGetValidRange_);
        getContour_ = visitor.visitBoolean(getContour_, getContour_,
            other.getContour_, other.getContour_);
        borderOption_ = visitor.visitInt(borderOption_ != 0, borderOption_,
            other.borderOption_ != 0, other.borderOption_);
        borderChannelDisable_ = visitor.visitBoolean(borderChannelDisable_, borderChannelDisable_,
            other.borderChannelDisable_, other.borderChannelDisable_);
        borderChannelSrcpos_ = visitor.visitFloat(borderChannelSrcpos_ != 0F, borderChannelSrcpos_,
            other.borderChannelSrcpos_ != 0F, other.borderChannelSrcpos_);
        borderChannelDstpos_ = visitor.visitFloat(borderChannelDstpos_ != 0F, borderChannelDstpos_,
            other.borderChannelDstpos_ != 0F, other.borderChannelDstpos_);
        com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor =
            com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // 1 << 3 | 0 = 8, varint for field 1. Repeated occurrences of a scalar field simply
              // overwrite, so the last one wins.
              case 8: {
                intervalFrames_ = input.readInt32();
                break;
              }
              case 16: {
                getMatting_ = input.readBool();
                break;
              }
              case 24: {
                getMattingOutAlphaMultiply_ = input.readBool();
                break;
              }
              case 32: {
                getMattingOutCutValid_ = input.readBool();
                break;
              }
              case 40: {
                getMattingOutGetValidRange_ = input.readBool();
                break;
              }
              case 48: {
                getContour_ = input.readBool();
                break;
              }
              // Tag is field number shifted left by three plus wire type: 7 << 3 | 5 = 61, with 5
              // meaning a fixed 32-bit value. Changing the field number or type without changing
              // this constant makes the field land in the default branch and be dropped.
              case 61: {
                borderChannelSrcpos_ = input.readFloat();
                break;
              }
              // 8 << 3 | 5 = 69, a fixed 32-bit float for field 8.
              case 69: {
                borderChannelDstpos_ = input.readFloat();
                break;
              }
              // 9 << 3 | 0 = 72. Any number read is stored as-is, including values the enum does
              // not know; getBorderOption maps those to UNRECOGNIZED while getBorderOptionValue
              // keeps the raw number.
              case 72: {
                borderOption_ = input.readEnum();
                break;
              }
              // 10 << 3 | 2 = 82, a length-delimited nested message.
              case 82: {
                // Merge into an already present version message instead of replacing it
                com.kwai.aiedit.pbs.AIEditPBSVersion.Builder subBuilder = null;
                if (mattingParamVer_ != null) {
                  subBuilder = mattingParamVer_.toBuilder();
                }
                mattingParamVer_ = input.readMessage(com.kwai.aiedit.pbs.AIEditPBSVersion.parser(), extensionRegistry);
                // The old value is the builder and the newly read one is merged into it, so fields
                // set in a later occurrence override earlier ones and fields the later one leaves
                // unset keep their earlier values.
                if (subBuilder != null) {
                  subBuilder.mergeFrom(mattingParamVer_);
                  // buildPartial skips the initialization check so a merged message is never
                  // rejected here.
                  mattingParamVer_ = subBuilder.buildPartial();
                }
                break;
              }
              // 11 << 3 | 0 = 88.
              case 88: {
                borderChannelDisable_ = input.readBool();
                break;
              }
              // Unknown tags are consumed and discarded, so unrecognised fields do not survive a
              // parse followed by writeTo. skipField returns false on an end-group tag, which also
              // ends the loop.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Parse errors carry the partly filled instance, so fields read before the bad bytes
            // are kept on it. Any other IOException is first wrapped as
            // InvalidProtocolBufferException so both paths surface the same way.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // The stream case has no return of its own and continues into this one. Keep the two cases
        // adjacent, or the merge would fall into whatever case sits between them.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Lazy creation with double-checked locking: PARSER is volatile and is read once into a
        // local so the common path does one volatile read. The second read inside the lock stops
        // two threads from each installing a parser.
        com.google.protobuf.Parser<com.kwai.aiedit.pbs.AIEditParamMatting> parser = PARSER;
        if (parser == null) {
          synchronized (com.kwai.aiedit.pbs.AIEditParamMatting.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.kwai.aiedit.pbs.AIEditParamMatting>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final com.kwai.aiedit.pbs.AIEditParamMatting DEFAULT_INSTANCE;
  static {
    // Made immutable at class load, before any builder or parser can reach it. Both newBuilder and
    // parser() depend on it, so it must be created before either is used.
    DEFAULT_INSTANCE = new AIEditParamMatting();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static com.kwai.aiedit.pbs.AIEditParamMatting getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<AIEditParamMatting> PARSER;

  public static com.google.protobuf.Parser<AIEditParamMatting> parser() {
    // Goes through GET_PARSER, so every caller shares the one lazily created parser.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
