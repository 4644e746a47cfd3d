/*
 * Holds one set of recording figures (a path string, several float rates, two int dimensions and
 * four long counters) as an immutable protobuf-lite message with a nested Builder. The Builder's
 * public setters call copyOnWrite and then the message's private setters, so a message returned
 * from build() is never changed in place. writeTo and getSerializedSize walk the same fields in
 * ascending field-number order and skip any field equal to its zero default, and the computed size
 * is cached after the first call. Parsing runs through dynamicMethod's MERGE_FROM_STREAM case,
 * which reads tagged fields into a fresh instance. DEFAULT_INSTANCE, built once in the static
 * block, seeds every builder, parser and clearPath call, and RecordingStatsOrBuilder is the getter
 * interface that both the message and its Builder implement.
 */
package com.kwai.camerasdk.models;

public  final class RecordingStats extends
        com.google.protobuf.GeneratedMessageLite<
            RecordingStats, RecordingStats.Builder> implements
        RecordingStatsOrBuilder {
  /**
   * Only path_ needs setting, because a null String would break the isEmpty checks in writeTo,
   * getSerializedSize and VISIT; the numeric fields start at Java's zero defaults, which are also
   * their unset values.
   */
  private RecordingStats() {
    path_ = "";
  }
  /**
   * Each *_FIELD_NUMBER constant matches the number passed to the output stream and the upper bits
   * of the parse tag; path uses 1 and is length-delimited (wire type 2), so its tag is 1 << 3 | 2
   * = 10.
   */
  public static final int PATH_FIELD_NUMBER = 1;
  private java.lang.String path_;
  /**
   * <code>string path = 1;</code>
   */
  @java.lang.Override
  public java.lang.String getPath() {
    return path_;
  }
  /**
   * <code>string path = 1;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getPathBytes() {
    // Encodes path_ as UTF-8 on every call, so each call builds a new ByteString rather than
    // returning a stored one.
    return com.google.protobuf.ByteString.copyFromUtf8(path_);
  }
  /**
   * <code>string path = 1;</code>
   */
  private void setPath(
      java.lang.String value) {
    // Rejecting null keeps path_ non-null, which the serializer and VISIT depend on.
    if (value == null) {
    throw new NullPointerException();
  }

    path_ = value;
  }
  /**
   * <code>string path = 1;</code>
   */
  private void clearPath() {

    // The default instance's path is the empty string set by the constructor, so a cleared path is
    // left out of the serialized output.
    path_ = getDefaultInstance().getPath();
  }
  /**
   * <code>string path = 1;</code>
   */
  private void setPathBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // Throws IllegalArgumentException for bytes that are not valid UTF-8, so path_ only ever holds
  // text that writeString can encode and readStringRequireUtf8 will accept back.
  checkByteStringIsUtf8(value);
    path_ = value.toStringUtf8();
  }

  public static final int AVG_FPS_FIELD_NUMBER = 2;
  private float avgFps_;
  /**
   * <code>float avg_fps = 2;</code>
   */
  @java.lang.Override
  public float getAvgFps() {
    return avgFps_;
  }
  /**
   * <code>float avg_fps = 2;</code>
   */
  private void setAvgFps(float value) {
    
    avgFps_ = value;
  }
  /**
   * <code>float avg_fps = 2;</code>
   */
  private void clearAvgFps() {
    
    // Clearing stores the zero default, which makes the field indistinguishable from one never
    // set, because these proto3 scalars carry no separate presence flag.
    avgFps_ = 0F;
  }

  public static final int AVG_BITRATE_FIELD_NUMBER = 4;
  private float avgBitrate_;
  /**
   * <code>float avg_bitrate = 4;</code>
   */
  @java.lang.Override
  public float getAvgBitrate() {
    return avgBitrate_;
  }
  /**
   * <code>float avg_bitrate = 4;</code>
   */
  private void setAvgBitrate(float value) {
    
    avgBitrate_ = value;
  }
  /**
   * <code>float avg_bitrate = 4;</code>
   */
  private void clearAvgBitrate() {
    
    avgBitrate_ = 0F;
  }

  public static final int WIDTH_FIELD_NUMBER = 5;
  private int width_;
  /**
   * <code>int32 width = 5;</code>
   */
  @java.lang.Override
  public int getWidth() {
    return width_;
  }
  /**
   * <code>int32 width = 5;</code>
   */
  private void setWidth(int value) {
    
    width_ = value;
  }
  /**
   * <code>int32 width = 5;</code>
   */
  private void clearWidth() {
    
    width_ = 0;
  }

  public static final int HEIGHT_FIELD_NUMBER = 6;
  private int height_;
  /**
   * <code>int32 height = 6;</code>
   */
  @java.lang.Override
  public int getHeight() {
    return height_;
  }
  /**
   * <code>int32 height = 6;</code>
   */
  private void setHeight(int value) {
    
    height_ = value;
  }
  /**
   * <code>int32 height = 6;</code>
   */
  private void clearHeight() {
    
    height_ = 0;
  }

  public static final int MIN_FPS_FIELD_NUMBER = 7;
  private float minFps_;
  /**
   * <code>float min_fps = 7;</code>
   */
  @java.lang.Override
  public float getMinFps() {
    return minFps_;
  }
  /**
   * <code>float min_fps = 7;</code>
   */
  private void setMinFps(float value) {
    
    minFps_ = value;
  }
  /**
   * <code>float min_fps = 7;</code>
   */
  private void clearMinFps() {
    
    minFps_ = 0F;
  }

  public static final int MAX_FPS_FIELD_NUMBER = 8;
  private float maxFps_;
  /**
   * <code>float max_fps = 8;</code>
   */
  @java.lang.Override
  public float getMaxFps() {
    return maxFps_;
  }
  /**
   * <code>float max_fps = 8;</code>
   */
  private void setMaxFps(float value) {
    
    maxFps_ = value;
  }
  /**
   * <code>float max_fps = 8;</code>
   */
  private void clearMaxFps() {
    
    maxFps_ = 0F;
  }

  public static final int DURATION_MS_FIELD_NUMBER = 9;
  private long durationMs_;
  /**
   * <code>int64 duration_ms = 9;</code>
   */
  @java.lang.Override
  public long getDurationMs() {
    return durationMs_;
  }
  /**
   * <code>int64 duration_ms = 9;</code>
   */
  private void setDurationMs(long value) {
    
    durationMs_ = value;
  }
  /**
   * <code>int64 duration_ms = 9;</code>
   */
  private void clearDurationMs() {
    
    durationMs_ = 0L;
  }

  public static final int VIDEO_ENCODE_FINISH_DELAY_FIELD_NUMBER = 10;
  private long videoEncodeFinishDelay_;
  /**
   * <code>int64 video_encode_finish_delay = 10;</code>
   */
  @java.lang.Override
  public long getVideoEncodeFinishDelay() {
    return videoEncodeFinishDelay_;
  }
  /**
   * <code>int64 video_encode_finish_delay = 10;</code>
   */
  private void setVideoEncodeFinishDelay(long value) {
    
    videoEncodeFinishDelay_ = value;
  }
  /**
   * <code>int64 video_encode_finish_delay = 10;</code>
   */
  private void clearVideoEncodeFinishDelay() {
    
    videoEncodeFinishDelay_ = 0L;
  }

  public static final int FIRST_FRAME_PTS_FIELD_NUMBER = 11;
  /**
   * Holds an unsigned 64-bit value in a signed long, so a value above Long.MAX_VALUE reads back as
   * a negative number in Java while still being encoded as an unsigned varint.
   */
  private long firstFramePts_;
  /**
   * <code>uint64 first_frame_pts = 11;</code>
   */
  @java.lang.Override
  public long getFirstFramePts() {
    return firstFramePts_;
  }
  /**
   * <code>uint64 first_frame_pts = 11;</code>
   */
  private void setFirstFramePts(long value) {
    
    firstFramePts_ = value;
  }
  /**
   * <code>uint64 first_frame_pts = 11;</code>
   */
  private void clearFirstFramePts() {
    
    firstFramePts_ = 0L;
  }

  public static final int LAST_FRAME_PTS_FIELD_NUMBER = 12;
  private long lastFramePts_;
  /**
   * <code>uint64 last_frame_pts = 12;</code>
   */
  @java.lang.Override
  public long getLastFramePts() {
    return lastFramePts_;
  }
  /**
   * <code>uint64 last_frame_pts = 12;</code>
   */
  private void setLastFramePts(long value) {
    
    lastFramePts_ = value;
  }
  /**
   * <code>uint64 last_frame_pts = 12;</code>
   */
  private void clearLastFramePts() {
    
    lastFramePts_ = 0L;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // A field equal to its zero default is omitted, so an all-default message writes zero bytes
    // and reads back equal to the default instance.
    if (!path_.isEmpty()) {
      output.writeString(1, getPath());
    }
    // Since -0.0F == 0F is true, a negative zero is dropped and reads back as +0.0F; NaN is not
    // equal to 0F, so it is written.
    if (avgFps_ != 0F) {
      output.writeFloat(2, avgFps_);
    }
    if (avgBitrate_ != 0F) {
      output.writeFloat(4, avgBitrate_);
    }
    if (width_ != 0) {
      output.writeInt32(5, width_);
    }
    if (height_ != 0) {
      output.writeInt32(6, height_);
    }
    if (minFps_ != 0F) {
      output.writeFloat(7, minFps_);
    }
    if (maxFps_ != 0F) {
      output.writeFloat(8, maxFps_);
    }
    // Long fields are varints; for example durationMs_ = 5000 needs 13 bits, so it costs 1 tag
    // byte plus 2 value bytes, 3 bytes in all.
    if (durationMs_ != 0L) {
      output.writeInt64(9, durationMs_);
    }
    if (videoEncodeFinishDelay_ != 0L) {
      output.writeInt64(10, videoEncodeFinishDelay_);
    }
    if (firstFramePts_ != 0L) {
      output.writeUInt64(11, firstFramePts_);
    }
    if (lastFramePts_ != 0L) {
      output.writeUInt64(12, lastFramePts_);
    }
  }

  @java.lang.Override
  public int getSerializedSize() {
    // The value -1 marks the cache as not yet filled; the cache is never reset here, so it relies
    // on the fields not changing after the first call, and the public API only reaches the private
    // setters through Builder after copyOnWrite.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!path_.isEmpty()) {
      // A string costs the tag byte, a length varint and the UTF-8 bytes; a 20-character ASCII
      // path adds 1 + 1 + 20 = 22 bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getPath());
    }
    if (avgFps_ != 0F) {
      // Every float field that is written costs 1 tag byte plus 4 fixed bytes, 5 bytes whatever
      // its value.
      size += com.google.protobuf.CodedOutputStream
        .computeFloatSize(2, avgFps_);
    }
    if (avgBitrate_ != 0F) {
      size += com.google.protobuf.CodedOutputStream
        .computeFloatSize(4, avgBitrate_);
    }
    if (width_ != 0) {
      // Width 1920 takes 1 tag byte plus 2 varint bytes, 3 in all; a negative int32 is
      // sign-extended to 64 bits and takes 1 + 10 = 11 bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(5, width_);
    }
    if (height_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(6, height_);
    }
    if (minFps_ != 0F) {
      size += com.google.protobuf.CodedOutputStream
        .computeFloatSize(7, minFps_);
    }
    if (maxFps_ != 0F) {
      size += com.google.protobuf.CodedOutputStream
        .computeFloatSize(8, maxFps_);
    }
    if (durationMs_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(9, durationMs_);
    }
    if (videoEncodeFinishDelay_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(10, videoEncodeFinishDelay_);
    }
    if (firstFramePts_ != 0L) {
      // A uint64 whose top bit is set, which shows as a negative long, takes the full 10 varint
      // bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(11, firstFramePts_);
    }
    if (lastFramePts_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(12, lastFramePts_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Every parseFrom overload hands DEFAULT_INSTANCE and the input to GeneratedMessageLite, which
   * ends in dynamicMethod's MERGE_FROM_STREAM case; malformed input surfaces as
   * InvalidProtocolBufferException.
   */
  public static RecordingStats parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RecordingStats parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RecordingStats parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RecordingStats parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RecordingStats parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RecordingStats parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RecordingStats parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RecordingStats parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * The delimited form first reads a varint length prefix and then reads only that many bytes, so
   * several messages can be read back to back from one stream.
   */
  public static RecordingStats parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RecordingStats parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RecordingStats parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RecordingStats parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // The returned Builder starts out pointing at the shared immutable default, and its first
    // setter's copyOnWrite swaps in a private copy before anything is changed.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RecordingStats prototype) {
    // mergeFrom copies only the prototype's non-default fields, which gives all of its values here
    // because the new builder starts from defaults.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Each setter and clear method calls copyOnWrite first and returns this for chaining, while the
   * getters read straight through to instance without copying.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        RecordingStats, Builder> implements
      RecordingStatsOrBuilder {
    // Construct using RecordingStats.newBuilder()
    private Builder() {
      // Starting from DEFAULT_INSTANCE means an unmodified builder builds a message equal to the
      // default.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string path = 1;</code>
     */
    @Override
    public java.lang.String getPath() {
      return instance.getPath();
    }
    /**
     * <code>string path = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getPathBytes() {
      return instance.getPathBytes();
    }
    /**
     * <code>string path = 1;</code>
     */
    public Builder setPath(
        java.lang.String value) {
      // copyOnWrite has to run before the mutation; otherwise a message already returned by
      // build(), or the shared default, would be changed in place.
      copyOnWrite();
      // A null value throws NullPointerException here after the copy was made, so the builder's
      // path is left unchanged.
      instance.setPath(value);
      return this;
    }
    /**
     * <code>string path = 1;</code>
     */
    public Builder clearPath() {
      copyOnWrite();
      instance.clearPath();
      return this;
    }
    /**
     * <code>string path = 1;</code>
     */
    public Builder setPathBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      // Bytes that are not valid UTF-8 throw here, and the builder keeps its previous path.
      instance.setPathBytes(value);
      return this;
    }

    /**
     * <code>float avg_fps = 2;</code>
     */
    @Override
    public float getAvgFps() {
      return instance.getAvgFps();
    }
    /**
     * <code>float avg_fps = 2;</code>
     */
    public Builder setAvgFps(float value) {
      copyOnWrite();
      instance.setAvgFps(value);
      return this;
    }
    /**
     * <code>float avg_fps = 2;</code>
     */
    public Builder clearAvgFps() {
      copyOnWrite();
      instance.clearAvgFps();
      return this;
    }

    /**
     * <code>float avg_bitrate = 4;</code>
     */
    @Override
    public float getAvgBitrate() {
      return instance.getAvgBitrate();
    }
    /**
     * <code>float avg_bitrate = 4;</code>
     */
    public Builder setAvgBitrate(float value) {
      copyOnWrite();
      instance.setAvgBitrate(value);
      return this;
    }
    /**
     * <code>float avg_bitrate = 4;</code>
     */
    public Builder clearAvgBitrate() {
      copyOnWrite();
      instance.clearAvgBitrate();
      return this;
    }

    /**
     * <code>int32 width = 5;</code>
     */
    @Override
    public int getWidth() {
      return instance.getWidth();
    }
    /**
     * <code>int32 width = 5;</code>
     */
    public Builder setWidth(int value) {
      copyOnWrite();
      instance.setWidth(value);
      return this;
    }
    /**
     * <code>int32 width = 5;</code>
     */
    public Builder clearWidth() {
      copyOnWrite();
      instance.clearWidth();
      return this;
    }

    /**
     * <code>int32 height = 6;</code>
     */
    @Override
    public int getHeight() {
      return instance.getHeight();
    }
    /**
     * <code>int32 height = 6;</code>
     */
    public Builder setHeight(int value) {
      copyOnWrite();
      instance.setHeight(value);
      return this;
    }
    /**
     * <code>int32 height = 6;</code>
     */
    public Builder clearHeight() {
      copyOnWrite();
      instance.clearHeight();
      return this;
    }

    /**
     * <code>float min_fps = 7;</code>
     */
    @Override
    public float getMinFps() {
      return instance.getMinFps();
    }
    /**
     * <code>float min_fps = 7;</code>
     */
    public Builder setMinFps(float value) {
      copyOnWrite();
      instance.setMinFps(value);
      return this;
    }
    /**
     * <code>float min_fps = 7;</code>
     */
    public Builder clearMinFps() {
      copyOnWrite();
      instance.clearMinFps();
      return this;
    }

    /**
     * <code>float max_fps = 8;</code>
     */
    @Override
    public float getMaxFps() {
      return instance.getMaxFps();
    }
    /**
     * <code>float max_fps = 8;</code>
     */
    public Builder setMaxFps(float value) {
      copyOnWrite();
      instance.setMaxFps(value);
      return this;
    }
    /**
     * <code>float max_fps = 8;</code>
     */
    public Builder clearMaxFps() {
      copyOnWrite();
      instance.clearMaxFps();
      return this;
    }

    /**
     * <code>int64 duration_ms = 9;</code>
     */
    @Override
    public long getDurationMs() {
      return instance.getDurationMs();
    }
    /**
     * <code>int64 duration_ms = 9;</code>
     */
    public Builder setDurationMs(long value) {
      copyOnWrite();
      instance.setDurationMs(value);
      return this;
    }
    /**
     * <code>int64 duration_ms = 9;</code>
     */
    public Builder clearDurationMs() {
      copyOnWrite();
      instance.clearDurationMs();
      return this;
    }

    /**
     * <code>int64 video_encode_finish_delay = 10;</code>
     */
    @Override
    public long getVideoEncodeFinishDelay() {
      return instance.getVideoEncodeFinishDelay();
    }
    /**
     * <code>int64 video_encode_finish_delay = 10;</code>
     */
    public Builder setVideoEncodeFinishDelay(long value) {
      copyOnWrite();
      instance.setVideoEncodeFinishDelay(value);
      return this;
    }
    /**
     * <code>int64 video_encode_finish_delay = 10;</code>
     */
    public Builder clearVideoEncodeFinishDelay() {
      copyOnWrite();
      instance.clearVideoEncodeFinishDelay();
      return this;
    }

    /**
     * <code>uint64 first_frame_pts = 11;</code>
     */
    @Override
    public long getFirstFramePts() {
      return instance.getFirstFramePts();
    }
    /**
     * <code>uint64 first_frame_pts = 11;</code>
     */
    public Builder setFirstFramePts(long value) {
      copyOnWrite();
      instance.setFirstFramePts(value);
      return this;
    }
    /**
     * <code>uint64 first_frame_pts = 11;</code>
     */
    public Builder clearFirstFramePts() {
      copyOnWrite();
      instance.clearFirstFramePts();
      return this;
    }

    /**
     * <code>uint64 last_frame_pts = 12;</code>
     */
    @Override
    public long getLastFramePts() {
      return instance.getLastFramePts();
    }
    /**
     * <code>uint64 last_frame_pts = 12;</code>
     */
    public Builder setLastFramePts(long value) {
      copyOnWrite();
      instance.setLastFramePts(value);
      return this;
    }
    /**
     * <code>uint64 last_frame_pts = 12;</code>
     */
    public Builder clearLastFramePts() {
      copyOnWrite();
      instance.clearLastFramePts();
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    // The lite runtime drives the message through this switch to create instances and builders,
    // merge, parse and get the parser; any other MethodToInvoke reaches the
    // UnsupportedOperationException at the end.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // This fresh all-default instance is the target for copyOnWrite copies and for parsing.
        return new RecordingStats();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Nothing needs freezing, since every field is a primitive or an immutable String.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        // When merging, each visit call returns the other message's value if it is non-default and
        // otherwise keeps this one; merging a width of 0 into 1280 keeps 1280, while merging 720
        // replaces it.
        Visitor visitor = (Visitor) arg0;
        RecordingStats other = (RecordingStats) arg1;
        path_ = visitor.visitString(!path_.isEmpty(), path_,
            !other.path_.isEmpty(), other.path_);
        avgFps_ = visitor.visitFloat(avgFps_ != 0F, avgFps_,
            other.avgFps_ != 0F, other.avgFps_);
        avgBitrate_ = visitor.visitFloat(avgBitrate_ != 0F, avgBitrate_,
            other.avgBitrate_ != 0F, other.avgBitrate_);
        width_ = visitor.visitInt(width_ != 0, width_,
            other.width_ != 0, other.width_);
        height_ = visitor.visitInt(height_ != 0, height_,
            other.height_ != 0, other.height_);
        minFps_ = visitor.visitFloat(minFps_ != 0F, minFps_,
            other.minFps_ != 0F, other.minFps_);
        maxFps_ = visitor.visitFloat(maxFps_ != 0F, maxFps_,
            other.maxFps_ != 0F, other.maxFps_);
        durationMs_ = visitor.visitLong(durationMs_ != 0L, durationMs_,
            other.durationMs_ != 0L, other.durationMs_);
        videoEncodeFinishDelay_ = visitor.visitLong(videoEncodeFinishDelay_ != 0L, videoEncodeFinishDelay_,
            other.videoEncodeFinishDelay_ != 0L, other.videoEncodeFinishDelay_);
        firstFramePts_ = visitor.visitLong(firstFramePts_ != 0L, firstFramePts_,
            other.firstFramePts_ != 0L, other.firstFramePts_);
        lastFramePts_ = visitor.visitLong(lastFramePts_ != 0L, lastFramePts_,
            other.lastFramePts_ != 0L, other.lastFramePts_);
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
            // readTag returns 0 at the end of input, which ends the loop; every other tag is the
            // field number shifted left by 3, ORed with the wire type.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped and dropped, not kept, and skipField returns false on
                // an end-group tag, which also ends parsing.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // 10 = 1 << 3 | 2 (length-delimited); readStringRequireUtf8 fails with
              // InvalidProtocolBufferException on bytes that are not valid UTF-8.
              case 10: {
                java.lang.String s = input.readStringRequireUtf8();

                path_ = s;
                break;
              }
              // 21 = 2 << 3 | 5 (fixed 32-bit); when a field occurs more than once the last value
              // wins, since each read simply overwrites.
              case 21: {

                avgFps_ = input.readFloat();
                break;
              }
              case 37: {

                avgBitrate_ = input.readFloat();
                break;
              }
              // 40 = 5 << 3 | 0 (varint); a width sent with another wire type, such as fixed32,
              // produces tag 45 and is skipped by the default case.
              case 40: {

                width_ = input.readInt32();
                break;
              }
              case 48: {

                height_ = input.readInt32();
                break;
              }
              case 61: {

                minFps_ = input.readFloat();
                break;
              }
              case 69: {

                maxFps_ = input.readFloat();
                break;
              }
              case 72: {

                durationMs_ = input.readInt64();
                break;
              }
              case 80: {

                videoEncodeFinishDelay_ = input.readInt64();
                break;
              }
              // 88 = 11 << 3 | 0; readUInt64 stores the raw 64 bits in the long without any range
              // check.
              case 88: {

                firstFramePts_ = input.readUInt64();
                break;
              }
              case 96: {

                lastFramePts_ = input.readUInt64();
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Wrapping in RuntimeException lets the checked exception leave dynamicMethod, whose
          // signature declares none, while still carrying the partly filled message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          // A plain IOException is turned into an InvalidProtocolBufferException with the same
          // message, so both kinds of failure surface the same way.
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // When parsing ends without error, control falls through from MERGE_FROM_STREAM into this
      // case, so the parsed values stay in the instance that was parsed into.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // The lite runtime asks for the memoized check; proto3 messages are always initialized.
      case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED: return null;
      case GET_PARSER: {
        // The volatile PARSER makes a parser built by one thread visible fully built to the
        // others, and the second check inside the lock stops two threads from each creating one.
        if (PARSER == null) {    synchronized (RecordingStats.class) {
            if (PARSER == null) {
              // The parser creates its targets from DEFAULT_INSTANCE and fills them through
              // MERGE_FROM_STREAM.
              PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final RecordingStats DEFAULT_INSTANCE;
  static {
    // DEFAULT_INSTANCE is shared by every newBuilder call, clearPath and the parser, so it is made
    // immutable once at class load and must never be mutated; Builder's copyOnWrite guards against
    // that.
    RecordingStats defaultInstance = new RecordingStats();
    DEFAULT_INSTANCE = defaultInstance;
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static RecordingStats getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Filled lazily on the first GET_PARSER request and then reused.
   */
  private static volatile com.google.protobuf.Parser<RecordingStats> PARSER;

  public static com.google.protobuf.Parser<RecordingStats> parser() {
    // getParserForType goes through dynamicMethod's GET_PARSER case, so every call returns the
    // same lazily created PARSER.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
