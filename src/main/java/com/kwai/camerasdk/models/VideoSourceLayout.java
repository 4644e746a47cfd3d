/*
 * Holds a protobuf-lite message with a raw display-layout enum number, a width, a height and an
 * ordered list of sub-layouts, and moves it to and from the protobuf wire format. Instances change
 * only through private setters, which the Builder calls after copyOnWrite, so a built message is
 * not altered by later builder calls. The static parseFrom and parseDelimitedFrom helpers hand
 * DEFAULT_INSTANCE to the runtime, which calls back into dynamicMethod to create, merge,
 * stream-parse and freeze instances. writeTo and getSerializedSize use the same skip-if-default
 * rules, and the size is cached after its first computation.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public  final class VideoSourceLayout extends
    GeneratedMessageLite<
        VideoSourceLayout, VideoSourceLayout.Builder> implements
    VideoSourceLayoutOrBuilder {
  /**
   * Starts with the shared empty list, so subLayouts_ is never null; any later change must first
   * copy it through ensureSubLayoutsIsMutable.
   */
  private VideoSourceLayout() {
    subLayouts_ = emptyProtobufList();
  }
  /**
   * Only touched during a VISIT merge, where the other message's bits are ORed in.
   */
  private int bitField0_;
  public static final int DISPLAY_LAYOUT_OVERRIDE_FIELD_NUMBER = 1;
  /**
   * Stores the wire number rather than the enum constant, so a number DisplayLayout does not
   * define still survives a parse and re-serialize round trip.
   */
  private int displayLayoutOverride_;
  /**
   * <code>DisplayLayout display_layout_override = 1;</code>
   * @return The enum numeric value on the wire for displayLayoutOverride.
   */
  @java.lang.Override
  public int getDisplayLayoutOverrideValue() {
    return displayLayoutOverride_;
  }
  /**
   * <code>DisplayLayout display_layout_override = 1;</code>
   * @return The displayLayoutOverride.
   */
  @java.lang.Override
  public DisplayLayout getDisplayLayoutOverride() {
    // forNumber gives null for an undefined number, which is reported as UNRECOGNIZED;
    // getDisplayLayoutOverrideValue still returns the raw number in that case.
    DisplayLayout result = DisplayLayout.forNumber(displayLayoutOverride_);
    return result == null ? DisplayLayout.UNRECOGNIZED : result;
  }
  /**
   * <code>DisplayLayout display_layout_override = 1;</code>
   * @param value The enum numeric value on the wire for displayLayoutOverride to set.
   */
  private void setDisplayLayoutOverrideValue(int value) {
    displayLayoutOverride_ = value;
  }
  /**
   * <code>DisplayLayout display_layout_override = 1;</code>
   * @param value The displayLayoutOverride to set.
   */
  private void setDisplayLayoutOverride(DisplayLayout value) {
    // A null value throws NullPointerException here, before the field changes.
    displayLayoutOverride_ = value.getNumber();
  }
  /**
   * <code>DisplayLayout display_layout_override = 1;</code>
   */
  private void clearDisplayLayoutOverride() {
    // After clearing, the raw value is 0 and getDisplayLayoutOverride maps it back through
    // forNumber.
    displayLayoutOverride_ = 0;
  }

  public static final int WIDTH_FIELD_NUMBER = 2;
  private float width_;
  /**
   * <code>float width = 2;</code>
   * @return The width.
   */
  @java.lang.Override
  public float getWidth() {
    return width_;
  }
  /**
   * <code>float width = 2;</code>
   * @param value The width to set.
   */
  private void setWidth(float value) {
    
    // Any float is accepted, including NaN and negatives; writeTo then decides whether it goes on
    // the wire.
    width_ = value;
  }
  /**
   * <code>float width = 2;</code>
   */
  private void clearWidth() {
    
    // 0F is the default, and writeTo omits it, so a cleared width is absent from the serialized
    // bytes.
    width_ = 0F;
  }

  public static final int HEIGHT_FIELD_NUMBER = 3;
  private float height_;
  /**
   * <code>float height = 3;</code>
   * @return The height.
   */
  @java.lang.Override
  public float getHeight() {
    return height_;
  }
  /**
   * <code>float height = 3;</code>
   * @param value The height to set.
   */
  private void setHeight(float value) {
    
    // As with width, no range check is made on the value.
    height_ = value;
  }
  /**
   * <code>float height = 3;</code>
   */
  private void clearHeight() {
    
    height_ = 0F;
  }

  public static final int SUB_LAYOUTS_FIELD_NUMBER = 4;
  /**
   * May be the shared empty list or a list frozen by MAKE_IMMUTABLE, so it must never be modified
   * without ensureSubLayoutsIsMutable or a fresh copy.
   */
  private com.google.protobuf.Internal.ProtobufList<VideoSourceSubLayout> subLayouts_;
  /**
   * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
   */
  @java.lang.Override
  public java.util.List<VideoSourceSubLayout> getSubLayoutsList() {
    // Returns the internal list itself rather than a copy; changes belong on the Builder.
    return subLayouts_;
  }
  /**
   * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
   */
  public java.util.List<? extends VideoSourceSubLayoutOrBuilder>
      getSubLayoutsOrBuilderList() {
    return subLayouts_;
  }
  /**
   * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
   */
  @java.lang.Override
  public int getSubLayoutsCount() {
    // An empty list gives 0, and writeTo then emits nothing for field 4.
    return subLayouts_.size();
  }
  /**
   * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
   */
  @java.lang.Override
  public VideoSourceSubLayout getSubLayouts(int index) {
    // An index outside 0 to size minus 1 throws from the list's get.
    return subLayouts_.get(index);
  }
  /**
   * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
   */
  public VideoSourceSubLayoutOrBuilder getSubLayoutsOrBuilder(
      int index) {
    return subLayouts_.get(index);
  }
  private void ensureSubLayoutsIsMutable() {
    // A frozen or shared list is replaced by a mutable copy, so the shared empty list and lists
    // held by other instances stay untouched.
    if (!subLayouts_.isModifiable()) {
      subLayouts_ =
          GeneratedMessageLite.mutableCopy(subLayouts_);
     }
  }

  /**
   * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
   */
  private void setSubLayouts(
      int index, VideoSourceSubLayout value) {
    // Calling getClass forces a NullPointerException for null before the list is copied or
    // changed, so a null never enters the list.
    value.getClass();
  ensureSubLayoutsIsMutable();
    subLayouts_.set(index, value);
  }
  /**
   * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
   */
  private void setSubLayouts(
      int index, VideoSourceSubLayout.Builder builderForValue) {
    ensureSubLayoutsIsMutable();
    // The sub-layout is built now, so later changes to builderForValue are not seen by this
    // message.
    subLayouts_.set(index, builderForValue.build());
  }
  /**
   * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
   */
  private void addSubLayouts(VideoSourceSubLayout value) {
    value.getClass();
  ensureSubLayoutsIsMutable();
    subLayouts_.add(value);
  }
  /**
   * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
   */
  private void addSubLayouts(
      int index, VideoSourceSubLayout value) {
    value.getClass();
  ensureSubLayoutsIsMutable();
    // Inserting at an index shifts the elements at and after it up by one; an index above size
    // throws.
    subLayouts_.add(index, value);
  }
  /**
   * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
   */
  private void addSubLayouts(
      VideoSourceSubLayout.Builder builderForValue) {
    ensureSubLayoutsIsMutable();
    subLayouts_.add(builderForValue.build());
  }
  /**
   * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
   */
  private void addSubLayouts(
      int index, VideoSourceSubLayout.Builder builderForValue) {
    ensureSubLayoutsIsMutable();
    subLayouts_.add(index, builderForValue.build());
  }
  /**
   * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
   */
  private void addAllSubLayouts(
      java.lang.Iterable<? extends VideoSourceSubLayout> values) {
    ensureSubLayoutsIsMutable();
    // Appends the elements of values in iteration order after the existing ones.
    com.google.protobuf.AbstractMessageLite.addAll(
        values, subLayouts_);
  }
  /**
   * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
   */
  private void clearSubLayouts() {
    // Assigns a fresh empty list instead of clearing in place, so a list shared with another
    // instance is not emptied.
    subLayouts_ = emptyProtobufList();
  }
  /**
   * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
   */
  private void removeSubLayouts(int index) {
    ensureSubLayoutsIsMutable();
    // Later elements shift down by one, so the indexes of everything after index drop by one.
    subLayouts_.remove(index);
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Field 1 is written only when the raw number differs from LAYOUT_NONE's number, so a message
    // left at that value produces no bytes for it.
    if (displayLayoutOverride_ != DisplayLayout.LAYOUT_NONE.getNumber()) {
      output.writeEnum(1, displayLayoutOverride_);
    }
    // Java treats -0F != 0F as false, so a width of negative zero is not written and reads back as
    // 0F; NaN compares unequal and is written.
    if (width_ != 0F) {
      output.writeFloat(2, width_);
    }
    if (height_ != 0F) {
      output.writeFloat(3, height_);
    }
    // Each element is written as its own length-delimited field 4 in list order, empty sub-layouts
    // included, so the element count survives a round trip.
    for (int i = 0; i < subLayouts_.size(); i++) {
      output.writeMessage(4, subLayouts_.get(i));
    }
  }

  @java.lang.Override
  public int getSerializedSize() {
    // -1 marks a size not yet computed; any other value is returned straight from the cache.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each condition here must match the one in writeTo, or the size would disagree with the bytes
    // written.
    if (displayLayoutOverride_ != DisplayLayout.LAYOUT_NONE.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(1, displayLayoutOverride_);
    }
    if (width_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(2, width_);
    }
    if (height_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(3, height_);
    }
    for (int i = 0; i < subLayouts_.size(); i++) {
      // computeMessageSize counts the tag, the length prefix and the sub-layout's own size.
      size += CodedOutputStream
        .computeMessageSize(4, subLayouts_.get(i));
    }
    // Cached for later calls; the cache is never reset in this class.
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Every parseFrom overload hands DEFAULT_INSTANCE to the runtime as the prototype, which in turn
   * reaches MERGE_FROM_STREAM below.
   */
  public static VideoSourceLayout parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static VideoSourceLayout parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VideoSourceLayout parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static VideoSourceLayout parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VideoSourceLayout parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(
        DEFAULT_INSTANCE, data);
  }
  /**
   * The registry is passed on to each sub-layout's readMessage call during the stream merge.
   */
  public static VideoSourceLayout parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VideoSourceLayout parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static VideoSourceLayout parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static VideoSourceLayout parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static VideoSourceLayout parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Reads a varint length first and then parses only that many bytes, so several messages can
   * follow one another on the same stream.
   */
  public static VideoSourceLayout parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static VideoSourceLayout parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Builder newBuilder() {
    // Starts a builder over a copy of the empty default, so every field begins at 0 and the list
    // is empty.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(VideoSourceLayout prototype) {
    // Per the VISIT merge, the prototype's non-zero scalars replace the defaults and its
    // sub-layouts are appended.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Wraps a working instance; every mutator calls copyOnWrite first so that a message already
   * handed out by build() is not changed afterwards.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        VideoSourceLayout, Builder> implements
      VideoSourceLayoutOrBuilder {
    // Construct using com.kwai.camerasdk.models.VideoSourceLayout.newBuilder()
    private Builder() {
      // The working instance is derived from DEFAULT_INSTANCE, so a fresh builder builds an
      // all-default message.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>DisplayLayout display_layout_override = 1;</code>
     * @return The enum numeric value on the wire for displayLayoutOverride.
     */
    @java.lang.Override
    public int getDisplayLayoutOverrideValue() {
      return instance.getDisplayLayoutOverrideValue();
    }
    /**
     * <code>DisplayLayout display_layout_override = 1;</code>
     * @param value The enum numeric value on the wire for displayLayoutOverride to set.
     * @return This builder for chaining.
     */
    public Builder setDisplayLayoutOverrideValue(int value) {
      copyOnWrite();
      // Any int is stored unchecked; a number DisplayLayout does not know reads back as
      // UNRECOGNIZED from getDisplayLayoutOverride.
      instance.setDisplayLayoutOverrideValue(value);
      return this;
    }
    /**
     * <code>DisplayLayout display_layout_override = 1;</code>
     * @return The displayLayoutOverride.
     */
    @java.lang.Override
    public DisplayLayout getDisplayLayoutOverride() {
      return instance.getDisplayLayoutOverride();
    }
    /**
     * <code>DisplayLayout display_layout_override = 1;</code>
     * @param value The displayLayoutOverride to set.
     * @return This builder for chaining.
     */
    public Builder setDisplayLayoutOverride(DisplayLayout value) {
      copyOnWrite();
      instance.setDisplayLayoutOverride(value);
      return this;
    }
    /**
     * <code>DisplayLayout display_layout_override = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearDisplayLayoutOverride() {
      copyOnWrite();
      instance.clearDisplayLayoutOverride();
      return this;
    }

    /**
     * <code>float width = 2;</code>
     * @return The width.
     */
    @java.lang.Override
    public float getWidth() {
      return instance.getWidth();
    }
    /**
     * <code>float width = 2;</code>
     * @param value The width to set.
     * @return This builder for chaining.
     */
    public Builder setWidth(float value) {
      copyOnWrite();
      instance.setWidth(value);
      return this;
    }
    /**
     * <code>float width = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearWidth() {
      copyOnWrite();
      instance.clearWidth();
      return this;
    }

    /**
     * <code>float height = 3;</code>
     * @return The height.
     */
    @java.lang.Override
    public float getHeight() {
      return instance.getHeight();
    }
    /**
     * <code>float height = 3;</code>
     * @param value The height to set.
     * @return This builder for chaining.
     */
    public Builder setHeight(float value) {
      copyOnWrite();
      instance.setHeight(value);
      return this;
    }
    /**
     * <code>float height = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearHeight() {
      copyOnWrite();
      instance.clearHeight();
      return this;
    }

    /**
     * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
     */
    @java.lang.Override
    public java.util.List<VideoSourceSubLayout> getSubLayoutsList() {
      // Wrapping the list keeps callers from editing the builder's list without going through
      // copyOnWrite.
      return java.util.Collections.unmodifiableList(
          instance.getSubLayoutsList());
    }
    /**
     * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
     */
    @java.lang.Override
    public int getSubLayoutsCount() {
      return instance.getSubLayoutsCount();
    }/**
     * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
     */
    @java.lang.Override
    public VideoSourceSubLayout getSubLayouts(int index) {
      return instance.getSubLayouts(index);
    }
    /**
     * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
     */
    public Builder setSubLayouts(
        int index, VideoSourceSubLayout value) {
      copyOnWrite();
      // The index must already exist; set does not grow the list.
      instance.setSubLayouts(index, value);
      return this;
    }
    /**
     * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
     */
    public Builder setSubLayouts(
        int index, VideoSourceSubLayout.Builder builderForValue) {
      copyOnWrite();
      instance.setSubLayouts(index, builderForValue);
      return this;
    }
    /**
     * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
     */
    public Builder addSubLayouts(VideoSourceSubLayout value) {
      copyOnWrite();
      instance.addSubLayouts(value);
      return this;
    }
    /**
     * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
     */
    public Builder addSubLayouts(
        int index, VideoSourceSubLayout value) {
      copyOnWrite();
      instance.addSubLayouts(index, value);
      return this;
    }
    /**
     * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
     */
    public Builder addSubLayouts(
        VideoSourceSubLayout.Builder builderForValue) {
      copyOnWrite();
      instance.addSubLayouts(builderForValue);
      return this;
    }
    /**
     * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
     */
    public Builder addSubLayouts(
        int index, VideoSourceSubLayout.Builder builderForValue) {
      copyOnWrite();
      instance.addSubLayouts(index, builderForValue);
      return this;
    }
    /**
     * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
     */
    public Builder addAllSubLayouts(
        java.lang.Iterable<? extends VideoSourceSubLayout> values) {
      copyOnWrite();
      instance.addAllSubLayouts(values);
      return this;
    }
    /**
     * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
     */
    public Builder clearSubLayouts() {
      copyOnWrite();
      instance.clearSubLayouts();
      return this;
    }
    /**
     * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
     */
    public Builder removeSubLayouts(int index) {
      copyOnWrite();
      instance.removeSubLayouts(index);
      return this;
    }
  }
  /**
   * The lite runtime calls this with a MethodToInvoke to create instances and builders, merge,
   * parse from a stream, freeze, and fetch the parser.
   */
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // A fresh mutable instance with an empty list, used as the target of copies and parses.
        return new VideoSourceLayout();
      }
      case IS_INITIALIZED: {
        // No field is required, so this case always answers with the non-null default instance.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Only the list needs freezing, because the scalar fields are primitives.
        subLayouts_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        VideoSourceLayout other = (VideoSourceLayout) arg1;
        // A field counts as present when it is non-zero; when merging, the other side's present
        // value wins, e.g. this width 2.0 and other width 0 keeps 2.0, while other width 3.5 gives
        // 3.5.
        displayLayoutOverride_ = visitor.visitInt(displayLayoutOverride_ != 0, displayLayoutOverride_,
            other.displayLayoutOverride_ != 0, other.displayLayoutOverride_);
        width_ = visitor.visitFloat(width_ != 0F, width_,
            other.width_ != 0F, other.width_);
        height_ = visitor.visitFloat(height_ != 0F, height_,
            other.height_ != 0F, other.height_);
        // When merging, the other message's sub-layouts end up after this one's.
        subLayouts_ = visitor.visitList(subLayouts_, other.subLayouts_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        // Stops at tag 0, which marks the end of input, or when skipField reports an end-group
        // tag.
        while (!done) {
          try {
            // Each tag is (field number << 3) | wire type.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // For example, 8 is (1 << 3) | 0, a varint for field 1, and 21 is (2 << 3) | 5, a
              // fixed 32-bit float for field 2.
              case 8: {
                // The raw number is kept even if DisplayLayout does not define it.
                displayLayoutOverride_ = input.readEnum();
                break;
              }
              // A field 2 sent with any other wire type does not match 21 and is skipped by the
              // default branch.
              case 21: {
                width_ = input.readFloat();
                break;
              }
              // 29 is (3 << 3) | 5, the fixed 32-bit float for field 3.
              case 29: {
                height_ = input.readFloat();
                break;
              }
              // 34 is (4 << 3) | 2, a length-delimited sub-layout; each occurrence appends one
              // element.
              case 34: {
                // The list may be the frozen empty one from construction, so it is copied before
                // the first add.
                if (!subLayouts_.isModifiable()) {
                  subLayouts_ =
                      GeneratedMessageLite.mutableCopy(subLayouts_);
                }
                subLayouts_.add(
                    input.readMessage(VideoSourceSubLayout.parser(), extensionRegistry));
                break;
              }
              default: {
                // Unknown fields are skipped and not stored, so they are lost on re-serialization.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The partly read message is attached to the exception, so the fields parsed before
            // the failure can still be reached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Other I/O errors are rewrapped as InvalidProtocolBufferException, so both failure
            // kinds surface in the same form.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // Also reached by fall-through after a stream merge; the parsed data lives in this
        // instance, not in the returned value.
        return DEFAULT_INSTANCE;
      }
      // The lite runtime asks for the memoized check; proto3 messages are always initialized.
      case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
      // There is no cached initialization state to store, since the check always succeeds.
      case SET_MEMOIZED_IS_INITIALIZED: return null;
      case GET_PARSER: {
        // Double-checked locking creates the parser once on first request; the second null check
        // stops two threads from each installing a parser.
        com.google.protobuf.Parser<VideoSourceLayout> parser = PARSER;
        if (parser == null) {
          synchronized (VideoSourceLayout.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<VideoSourceLayout>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    }
    // Any method kind not handled above ends here.
    throw new UnsupportedOperationException();
  }


  private static final VideoSourceLayout DEFAULT_INSTANCE;
  static {
    // Built once and frozen before use; every parseFrom call and every new builder starts from
    // this instance, so it must never be mutated.
    VideoSourceLayout defaultInstance = new VideoSourceLayout();
    DEFAULT_INSTANCE = defaultInstance;
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static VideoSourceLayout getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Volatile so that a thread seeing a non-null PARSER also sees it fully constructed.
   */
  private static volatile com.google.protobuf.Parser<VideoSourceLayout> PARSER;

  public static com.google.protobuf.Parser<VideoSourceLayout> parser() {
    // Goes through GET_PARSER in dynamicMethod, which creates the parser lazily on first use.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
