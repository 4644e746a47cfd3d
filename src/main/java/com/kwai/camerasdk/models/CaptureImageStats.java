/*
 * Holds one image-capture statistics record as an immutable protobuf-lite message: width and
 * height, whether take-picture was enabled, total time, an error code and two nested stats
 * messages. Callers build one through Builder and read it back through the getters of
 * CaptureImageStatsOrBuilder. Each Builder setter copies the wrapped instance before calling the
 * private mutators here. writeTo and getSerializedSize emit only non-default fields under fixed
 * field numbers. dynamicMethod answers the lite runtime's requests for new instances, merging,
 * stream parsing and the parser, and every parseFrom overload hands DEFAULT_INSTANCE to the
 * runtime as the template for the parsed result.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CaptureImageStats extends
    GeneratedMessageLite<CaptureImageStats,
        CaptureImageStats.Builder> implements
    CaptureImageStatsOrBuilder {
  /**
   * Private, so instances come only from the static initializer, Builder and the
   * NEW_MUTABLE_INSTANCE request in dynamicMethod.
   */
  private CaptureImageStats() {
  }
  /**
   * Field numbers are part of the wire format: writeTo, getSerializedSize and the tags matched in
   * dynamicMethod all depend on them, so changing one breaks reading of bytes already written.
   */
  public static final int WIDTH_FIELD_NUMBER = 1;
  private int width_;
  public int getWidth() {
    return width_;
  }
  /**
   * Mutators are private, so outside code changes fields only through Builder, which copies first.
   * Setting 0 leaves the same bytes as clearing, because writeTo skips zero.
   */
  private void setWidth(int value) {
    
    width_ = value;
  }
  private void clearWidth() {
    
    width_ = 0;
  }

  public static final int HEIGHT_FIELD_NUMBER = 2;
  private int height_;
  public int getHeight() {
    return height_;
  }
  private void setHeight(int value) {
    
    height_ = value;
  }
  private void clearHeight() {
    
    height_ = 0;
  }

  public static final int TAKE_PICTURE_ENABLED_FIELD_NUMBER = 3;
  private boolean takePictureEnabled_;
  public boolean getTakePictureEnabled() {
    return takePictureEnabled_;
  }
  private void setTakePictureEnabled(boolean value) {
    
    takePictureEnabled_ = value;
  }
  private void clearTakePictureEnabled() {
    
    takePictureEnabled_ = false;
  }

  /**
   * Encoded as int64, so a negative time takes ten varint bytes on the wire.
   */
  public static final int TOTAL_TIME_MS_FIELD_NUMBER = 4;
  private long totalTimeMs_;
  public long getTotalTimeMs() {
    return totalTimeMs_;
  }
  private void setTotalTimeMs(long value) {
    
    totalTimeMs_ = value;
  }
  private void clearTotalTimeMs() {
    
    totalTimeMs_ = 0L;
  }

  /**
   * Kept as the raw enum number rather than the constant, so numbers without an ErrorCode constant
   * survive parsing and re-serialization.
   */
  public static final int ERROR_CODE_FIELD_NUMBER = 100;
  private int errorCode_;
  public int getErrorCodeValue() {
    return errorCode_;
  }
  /**
   * Maps the stored number back to a constant; a number forNumber does not know yields
   * UNRECOGNIZED, while getErrorCodeValue still returns the raw number.
   */
  public ErrorCode getErrorCode() {
    ErrorCode result = ErrorCode.forNumber(errorCode_);
    return result == null ? ErrorCode.UNRECOGNIZED : result;
  }
  /**
   * Accepts any int, including numbers with no ErrorCode constant; setErrorCode below takes only a
   * constant and rejects null.
   */
  private void setErrorCodeValue(int value) {
      errorCode_ = value;
  }
  private void setErrorCode(ErrorCode value) {
    if (value == null) {
      throw new NullPointerException();
    }
    errorCode_ = value.getNumber();
  }
  private void clearErrorCode() {
    
    errorCode_ = 0;
  }

  public static final int TAKE_PICTURE_STATS_FIELD_NUMBER = 200;
  /**
   * Null means unset: hasTakePictureStats reports that, and the getter substitutes the default
   * instance so readers never get null.
   */
  private TakePictureStats takePictureStats_;
  public boolean hasTakePictureStats() {
    return takePictureStats_ != null;
  }
  public TakePictureStats getTakePictureStats() {
    return takePictureStats_ == null ? TakePictureStats.getDefaultInstance() : takePictureStats_;
  }
  private void setTakePictureStats(TakePictureStats value) {
    if (value == null) {
      throw new NullPointerException();
    }
    takePictureStats_ = value;
    
  }
  /**
   * Stores what build returns at this moment, so later calls on that builder do not reach this
   * field.
   */
  private void setTakePictureStats(
      TakePictureStats.Builder builderForValue) {
    takePictureStats_ = builderForValue.build();
    
  }
  /**
   * When a non-default value is already present, the two are merged field by field, so existing
   * sub-fields survive unless value sets them. Otherwise value replaces the field outright.
   */
  private void mergeTakePictureStats(TakePictureStats value) {
    if (takePictureStats_ != null &&
        takePictureStats_ != TakePictureStats.getDefaultInstance()) {
      takePictureStats_ =
        TakePictureStats.newBuilder(takePictureStats_).mergeFrom(value).buildPartial();
    } else {
      takePictureStats_ = value;
    }
    
  }
  /**
   * Back to null, so hasTakePictureStats turns false and writeTo leaves the field out.
   */
  private void clearTakePictureStats() {
    takePictureStats_ = null;
    
  }

  public static final int CAPTURE_IMAGE_PROCESS_STATS_FIELD_NUMBER = 300;
  private CaptureImageProcessStats captureImageProcessStats_;
  public boolean hasCaptureImageProcessStats() {
    return captureImageProcessStats_ != null;
  }
  public CaptureImageProcessStats getCaptureImageProcessStats() {
    return captureImageProcessStats_ == null ? CaptureImageProcessStats.getDefaultInstance() : captureImageProcessStats_;
  }
  private void setCaptureImageProcessStats(CaptureImageProcessStats value) {
    if (value == null) {
      throw new NullPointerException();
    }
    captureImageProcessStats_ = value;
    
  }
  private void setCaptureImageProcessStats(
      CaptureImageProcessStats.Builder builderForValue) {
    captureImageProcessStats_ = builderForValue.build();
    
  }
  private void mergeCaptureImageProcessStats(CaptureImageProcessStats value) {
    if (captureImageProcessStats_ != null &&
        captureImageProcessStats_ != CaptureImageProcessStats.getDefaultInstance()) {
      captureImageProcessStats_ =
        CaptureImageProcessStats.newBuilder(captureImageProcessStats_).mergeFrom(value).buildPartial();
    } else {
      captureImageProcessStats_ = value;
    }
    
  }
  private void clearCaptureImageProcessStats() {
    captureImageProcessStats_ = null;
    
  }

  /**
   * Writes fields in ascending number order and skips scalars equal to zero, false or ErrorCode.OK
   * and unset messages, so an empty record writes no bytes. The conditions must match
   * getSerializedSize exactly, or the length computed beforehand will disagree with the bytes
   * written.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (width_ != 0) {
      output.writeInt32(1, width_);
    }
    if (height_ != 0) {
      output.writeInt32(2, height_);
    }
    if (takePictureEnabled_) {
      output.writeBool(3, takePictureEnabled_);
    }
    if (totalTimeMs_ != 0L) {
      output.writeInt64(4, totalTimeMs_);
    }
    if (errorCode_ != ErrorCode.OK.getNumber()) {
      output.writeEnum(100, errorCode_);
    }
    if (takePictureStats_ != null) {
      output.writeMessage(200, getTakePictureStats());
    }
    if (captureImageProcessStats_ != null) {
      output.writeMessage(300, getCaptureImageProcessStats());
    }
  }

  /**
   * -1 means not yet computed. The first call sums the same fields writeTo emits and caches the
   * total in memoizedSerializedSize, and later calls return the cached total.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each scalar costs a tag byte plus its varint; for example, width 640 needs two varint bytes,
    // so 1 + 2 = 3.
    if (width_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, width_);
    }
    if (height_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(2, height_);
    }
    if (takePictureEnabled_) {
      size += CodedOutputStream
        .computeBoolSize(3, takePictureEnabled_);
    }
    if (totalTimeMs_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(4, totalTimeMs_);
    }
    if (errorCode_ != ErrorCode.OK.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(100, errorCode_);
    }
    // A message field costs its tag, a length prefix and the nested size; tag 200 alone needs two
    // bytes.
    if (takePictureStats_ != null) {
      size += CodedOutputStream
        .computeMessageSize(200, getTakePictureStats());
    }
    if (captureImageProcessStats_ != null) {
      size += CodedOutputStream
        .computeMessageSize(300, getCaptureImageProcessStats());
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Each overload parses into a new message with DEFAULT_INSTANCE as template and throws
   * InvalidProtocolBufferException on malformed bytes. The overloads taking ExtensionRegistryLite
   * pass it down to nested reads.
   */
  public static CaptureImageStats parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CaptureImageStats parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CaptureImageStats parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CaptureImageStats parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CaptureImageStats parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CaptureImageStats parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CaptureImageStats parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CaptureImageStats parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then that many bytes, so several records written back to back
   * on one stream can be read one at a time.
   */
  public static CaptureImageStats parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CaptureImageStats parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CaptureImageStats parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CaptureImageStats parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  

  /**
   * Starts from an empty record; the overload below merges the prototype's set fields into it.
   */
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(CaptureImageStats prototype) { 
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Wraps a private instance; every setter, clear and merge calls copyOnWrite first, so a message
   * already returned by build is not changed by later calls.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        CaptureImageStats, Builder> implements
      CaptureImageStatsOrBuilder {
    // Construct using com.kwai.camerasdk.models.CaptureImageStats.newBuilder()
    private Builder() {
      // Starts from DEFAULT_INSTANCE; copyOnWrite swaps in a mutable copy before the first change,
      // so the shared default stays untouched.
      super(DEFAULT_INSTANCE);
    }

    public int getWidth() {
      return instance.getWidth();
    }
    public Builder setWidth(int value) {
      copyOnWrite();
      instance.setWidth(value);
      return this;
    }
    public Builder clearWidth() {
      copyOnWrite();
      instance.clearWidth();
      return this;
    }

    public int getHeight() {
      return instance.getHeight();
    }
    public Builder setHeight(int value) {
      copyOnWrite();
      instance.setHeight(value);
      return this;
    }
    public Builder clearHeight() {
      copyOnWrite();
      instance.clearHeight();
      return this;
    }

    public boolean getTakePictureEnabled() {
      return instance.getTakePictureEnabled();
    }
    public Builder setTakePictureEnabled(boolean value) {
      copyOnWrite();
      instance.setTakePictureEnabled(value);
      return this;
    }
    public Builder clearTakePictureEnabled() {
      copyOnWrite();
      instance.clearTakePictureEnabled();
      return this;
    }

    public long getTotalTimeMs() {
      return instance.getTotalTimeMs();
    }
    public Builder setTotalTimeMs(long value) {
      copyOnWrite();
      instance.setTotalTimeMs(value);
      return this;
    }
    public Builder clearTotalTimeMs() {
      copyOnWrite();
      instance.clearTotalTimeMs();
      return this;
    }

    public int getErrorCodeValue() {
      return instance.getErrorCodeValue();
    }
    /**
     * Use this for numbers that have no ErrorCode constant; setErrorCode would need a constant.
     */
    public Builder setErrorCodeValue(int value) {
      copyOnWrite();
      instance.setErrorCodeValue(value);
      return this;
    }
    public ErrorCode getErrorCode() {
      return instance.getErrorCode();
    }
    public Builder setErrorCode(ErrorCode value) {
      copyOnWrite();
      instance.setErrorCode(value);
      return this;
    }
    public Builder clearErrorCode() {
      copyOnWrite();
      instance.clearErrorCode();
      return this;
    }

    public boolean hasTakePictureStats() {
      return instance.hasTakePictureStats();
    }
    public TakePictureStats getTakePictureStats() {
      return instance.getTakePictureStats();
    }
    public Builder setTakePictureStats(TakePictureStats value) {
      copyOnWrite();
      instance.setTakePictureStats(value);
      return this;
      }
    public Builder setTakePictureStats(
        TakePictureStats.Builder builderForValue) {
      copyOnWrite();
      instance.setTakePictureStats(builderForValue);
      return this;
    }
    /**
     * Follows the merge rule of the private mergeTakePictureStats: merge into a non-default value,
     * otherwise replace.
     */
    public Builder mergeTakePictureStats(TakePictureStats value) {
      copyOnWrite();
      instance.mergeTakePictureStats(value);
      return this;
    }
    public Builder clearTakePictureStats() {
      copyOnWrite();
      instance.clearTakePictureStats();
      return this;
    }

    public boolean hasCaptureImageProcessStats() {
      return instance.hasCaptureImageProcessStats();
    }
    public CaptureImageProcessStats getCaptureImageProcessStats() {
      return instance.getCaptureImageProcessStats();
    }
    public Builder setCaptureImageProcessStats(CaptureImageProcessStats value) {
      copyOnWrite();
      instance.setCaptureImageProcessStats(value);
      return this;
      }
    public Builder setCaptureImageProcessStats(
        CaptureImageProcessStats.Builder builderForValue) {
      copyOnWrite();
      instance.setCaptureImageProcessStats(builderForValue);
      return this;
    }
    public Builder mergeCaptureImageProcessStats(CaptureImageProcessStats value) {
      copyOnWrite();
      instance.mergeCaptureImageProcessStats(value);
      return this;
    }
    public Builder clearCaptureImageProcessStats() {
      copyOnWrite();
      instance.clearCaptureImageProcessStats();
      return this;
    }
  }
  /**
   * Entry point the protobuf-lite runtime calls for per-type behaviour. Each MethodToInvoke case
   * returns its own kind of result, and any request not listed ends in
   * UnsupportedOperationException.
   */
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new CaptureImageStats();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // Returns null with nothing to freeze, since every field is a scalar or a message reference.
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      // Merging and comparison both pass through this visitor. Each scalar goes in with a flag
      // saying whether it is non-zero, so a merge keeps this value unless other has one. For
      // example, width 0 merged with 720 gives 720, and width 480 merged with 0 stays 480.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        CaptureImageStats other = (CaptureImageStats) arg1;
        width_ = visitor.visitInt(width_ != 0, width_,
            other.width_ != 0, other.width_);
        height_ = visitor.visitInt(height_ != 0, height_,
            other.height_ != 0, other.height_);
        takePictureEnabled_ = visitor.visitBoolean(takePictureEnabled_ != false, takePictureEnabled_,
            other.takePictureEnabled_ != false, other.takePictureEnabled_);
        totalTimeMs_ = visitor.visitLong(totalTimeMs_ != 0L, totalTimeMs_,
            other.totalTimeMs_ != 0L, other.totalTimeMs_);
        // Presence is judged here against 0, the enum's numeric default, unlike writeTo, which
        // compares with ErrorCode.OK.
        errorCode_ = visitor.visitInt(errorCode_ != 0, errorCode_,
            other.errorCode_ != 0, other.errorCode_);
        takePictureStats_ = visitor.visitMessage(takePictureStats_, other.takePictureStats_);
        captureImageProcessStats_ = visitor.visitMessage(captureImageProcessStats_, other.captureImageProcessStats_);
        if (visitor == MergeFromVisitor
            .INSTANCE) {
        }
        return this;
      }
      // Reads tags until input ends. Each tag is the field number shifted left three bits plus the
      // wire type: width is 1<<3|0 = 8, errorCode is 100<<3|0 = 800, and the nested messages are
      // 200<<3|2 = 1602 and 300<<3|2 = 2402.
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Unknown fields are skipped and not kept; skipField returns false on an end-group
              // tag, which also ends the loop.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // If the same scalar field appears twice, the later value overwrites the earlier
              // one.
              case 8: {

                width_ = input.readInt32();
                break;
              }
              case 16: {

                height_ = input.readInt32();
                break;
              }
              case 24: {

                takePictureEnabled_ = input.readBool();
                break;
              }
              case 32: {

                totalTimeMs_ = input.readInt64();
                break;
              }
              case 800: {
                // Stored without checking it against ErrorCode, so unknown numbers are kept as raw
                // values.
                int rawValue = input.readEnum();

                errorCode_ = rawValue;
                break;
              }
              // If this field already holds a message, the newly read one is merged into it
              // instead of replacing it, so two occurrences in the stream combine.
              case 1602: {
                TakePictureStats.Builder subBuilder = null;
                if (takePictureStats_ != null) {
                  subBuilder = takePictureStats_.toBuilder();
                }
                takePictureStats_ = input.readMessage(TakePictureStats.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(takePictureStats_);
                  takePictureStats_ = subBuilder.buildPartial();
                }

                break;
              }
              case 2402: {
                CaptureImageProcessStats.Builder subBuilder = null;
                if (captureImageProcessStats_ != null) {
                  subBuilder = captureImageProcessStats_.toBuilder();
                }
                captureImageProcessStats_ = input.readMessage(CaptureImageProcessStats.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(captureImageProcessStats_);
                  captureImageProcessStats_ = subBuilder.buildPartial();
                }

                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // MERGE_FROM_STREAM has no return of its own and falls through to here after a clean read,
      // so that request also returns DEFAULT_INSTANCE; the parsed values stay in this.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // The lite runtime asks for the memoized check; proto3 messages are always initialized.
      case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED: return null;
      // Lazy creation with double-checked locking: PARSER is volatile and tested again inside the
      // lock, so concurrent first calls create a single parser.
      case GET_PARSER: {
        if (PARSER == null) {    synchronized (CaptureImageStats.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

  /**
   * Shared empty record, frozen by makeImmutable; it serves as template for builders and parsers
   * and as the value of the default-instance requests.
   */
  private static final CaptureImageStats DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CaptureImageStats();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static CaptureImageStats getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Filled lazily by the GET_PARSER case of dynamicMethod.
   */
  private static volatile Parser<CaptureImageStats> PARSER;

  /**
   * Goes through the runtime, which asks dynamicMethod for GET_PARSER.
   */
  public static Parser<CaptureImageStats> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
