/*
 * Holds a set of video frame attributes as a protocol buffer lite message: a transform, a list of
 * faces, metadata, color space and color primaries enums, several flags, a field of view, AR data,
 * a bracket image context and a few integer ids. Field setters are private and are reached through
 * the nested Builder, which calls copyOnWrite and then the matching setter on its own instance.
 * writeTo and getSerializedSize walk the same fields in field-number order and skip default
 * values, so the two must stay in step, and the size is memoized. The static parseFrom helpers
 * feed bytes into dynamicMethod's MERGE_FROM_STREAM branch, which reads tags until the stream
 * ends. A frozen DEFAULT_INSTANCE backs getters for unset message fields, new builders and the
 * lazily created PARSER.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * The lite runtime drives copying, merging, parsing and freezing through the dynamicMethod switch
 * below, while the typed accessors sit on top of the plain fields.
 */
public final class VideoFrameAttributes extends
        GeneratedMessageLite<VideoFrameAttributes, VideoFrameAttributes.Builder> implements
        VideoFrameAttributesOrBuilder {
    /**
     * Shared empty message, made immutable in the static block; getters return the nested types'
     * own default instances in the same way when a message field is null.
     */
    private static final VideoFrameAttributes DEFAULT_INSTANCE;
    /**
     * In this class it is touched only by the VISIT step, which ORs in the other message's bits
     * when merging.
     */
    private int bitField0_;
    /**
     * Each field number N appears on the wire inside a tag equal to N shifted left by 3, ORed with
     * the wire type; the parse switch matches on those combined tags.
     */
    public static final int TRANSFORM_FIELD_NUMBER = 1;
    private Transform transform_;
    public static final int FACES_FIELD_NUMBER = 2;
    /**
     * May hold the shared immutable empty list or a frozen list, so every edit first goes through
     * ensureFacesIsMutable.
     */
    private Internal.ProtobufList<FaceData> faces_;
    public static final int METADATA_FIELD_NUMBER = 3;
    private MetaData metadata_;
    public static final int COLOR_SPACE_FIELD_NUMBER = 4;
    /**
     * Stores the raw enum number, including numbers the ColorSpace enum does not know, so
     * unrecognized values survive a parse and re-serialize.
     */
    private int colorSpace_;
    public static final int FROM_FRONT_CAMERA_FIELD_NUMBER = 5;
    private boolean fromFrontCamera_;
    public static final int DISPLAY_LAYOUT_OVERRIDE_FIELD_NUMBER = 6;
    private int displayLayoutOverride_;
    public static final int IS_CAPTURED_FIELD_NUMBER = 7;
    private boolean isCaptured_;
    public static final int FOV_FIELD_NUMBER = 8;
    /**
     * writeTo treats only values equal to 0.0F as unset.
     */
    private float fov_;
    public static final int IS_AR_FRAME_FIELD_NUMBER = 9;
    private boolean isArFrame_;
    public static final int SYSTEM_AR_DATA_FIELD_NUMBER = 10;
    private SystemARData systemArData_;
    public static final int USER_INFO_FIELD_NUMBER = 11;
    /**
     * Written as int64, so a negative value costs ten bytes plus its tag byte.
     */
    private long userInfo_;
    /**
     * No member uses number 12; a field with that number in the input falls to skipField while
     * parsing and is dropped.
     */
    public static final int IS_FIRST_FRAME_FIELD_NUMBER = 13;
    private boolean isFirstFrame_;
    public static final int IMAGE_KEY_FIELD_NUMBER = 14;
    private int imageKey_;
    public static final int FRAME_SOURCE_FIELD_NUMBER = 15;
    private int frameSource_;
    public static final int BRACKET_IMAGE_CONTEXT_FIELD_NUMBER = 16;
    private BracketImageContext bracketImageContext_;
    public static final int SOURCE_ID_FIELD_NUMBER = 17;
    private int sourceId_;
    public static final int COLOR_PRIMARIES_FIELD_NUMBER = 18;
    private int colorPrimaries_;
    /**
     * Volatile so the double-checked locking in GET_PARSER publishes a fully built parser to other
     * threads.
     */
    private static volatile Parser<VideoFrameAttributes> PARSER;

    /**
     * The faces list starts as the shared empty list; every other field keeps its Java default of
     * null, zero or false.
     */
    private VideoFrameAttributes() {
        this.faces_ = emptyProtobufList();
    }

    public boolean hasTransform() {
        // Presence is the only signal here, because getTransform never returns null.
        return this.transform_ != null;
    }

    public Transform getTransform() {
        // Returns Transform's default instance when unset, so callers can read sub-fields without
        // null checks but must use hasTransform to tell unset from empty.
        return this.transform_ == null ? Transform.getDefaultInstance() : this.transform_;
    }

    private void setTransform(Transform value) {
        if (value == null) {
            // Throwing null raises a NullPointerException, so a null argument fails before the
            // field changes.
            throw null;
        } else {
            this.transform_ = value;
        }
    }

    private void setTransform(com.kwai.camerasdk.models.Transform.Builder builderForValue) {
        // The builder is built at call time; later changes to that builder do not reach this
        // field.
        this.transform_ = (Transform) builderForValue.build();
    }

    private void mergeTransform(Transform value) {
        // Only a real, non-default current value is merged field by field; a null or default
        // current value is simply replaced by the argument.
        if (this.transform_ != null && this.transform_ != Transform.getDefaultInstance()) {
            // Copies the current transform into a fresh builder, overlays the argument's set
            // fields, and keeps the result via buildPartial.
            this.transform_ = (Transform) ((com.kwai.camerasdk.models.Transform.Builder) Transform
                    .newBuilder(this.transform_)).mergeFrom(value).buildPartial();
        } else {
            this.transform_ = value;
        }
    }

    private void clearTransform() {
        // After clearing, hasTransform returns false and writeTo leaves out field 1.
        this.transform_ = null;
    }

    public List<FaceData> getFacesList() {
        // Returns the backing list itself; on a built message that list has been frozen by
        // MAKE_IMMUTABLE.
        return this.faces_;
    }

    public List<? extends FaceDataOrBuilder> getFacesOrBuilderList() {
        // Same backing list, typed for the FaceDataOrBuilder read interface.
        return this.faces_;
    }

    public int getFacesCount() {
        return this.faces_.size();
    }

    public FaceData getFaces(int index) {
        // An index outside 0 to size minus 1 throws from the list's get.
        return (FaceData) this.faces_.get(index);
    }

    public FaceDataOrBuilder getFacesOrBuilder(int index) {
        return (FaceDataOrBuilder) this.faces_.get(index);
    }

    private void ensureFacesIsMutable() {
        // A frozen or shared list reports not modifiable; copying it once lets later edits write
        // in place until the message is frozen again.
        if (!this.faces_.isModifiable()) {
            // The copy holds the same FaceData elements, so only the list is duplicated.
            this.faces_ = GeneratedMessageLite.mutableCopy(this.faces_);
        }

    }

    private void setFaces(int index, FaceData value) {
        if (value == null) {
            throw null;
        } else {
            this.ensureFacesIsMutable();
            // Replaces an existing slot; the index must already exist in the list.
            this.faces_.set(index, value);
        }
    }

    private void setFaces(int index, FaceData.Builder builderForValue) {
        this.ensureFacesIsMutable();
        this.faces_.set(index, builderForValue.build());
    }

    private void addFaces(FaceData value) {
        if (value == null) {
            throw null;
        } else {
            this.ensureFacesIsMutable();
            // Appends at the end, which is also the order writeTo emits the faces.
            this.faces_.add(value);
        }
    }

    private void addFaces(int index, FaceData value) {
        if (value == null) {
            throw null;
        } else {
            this.ensureFacesIsMutable();
            // Inserts before the element at index, shifting later faces up by one; index may equal
            // the size to append.
            this.faces_.add(index, value);
        }
    }

    private void addFaces(FaceData.Builder builderForValue) {
        this.ensureFacesIsMutable();
        // The builder is built now, so later edits to it are not seen here.
        this.faces_.add(builderForValue.build());
    }

    private void addFaces(int index, FaceData.Builder builderForValue) {
        this.ensureFacesIsMutable();
        this.faces_.add(index, builderForValue.build());
    }

    private void addAllFaces(Iterable<? extends FaceData> values) {
        this.ensureFacesIsMutable();
        // Copies each element of values into the mutable list in iteration order.
        AbstractMessageLite.addAll(values, this.faces_);
    }

    private void removeFaces(int index) {
        this.ensureFacesIsMutable();
        // Later faces shift down by one, so indices held by callers move.
        this.faces_.remove(index);
    }

    private void clearFaces() {
        // Swaps in the shared empty list instead of clearing in place, so the next add copies
        // again through ensureFacesIsMutable.
        this.faces_ = emptyProtobufList();
    }

    public boolean hasMetadata() {
        return this.metadata_ != null;
    }

    public MetaData getMetadata() {
        // Falls back to MetaData's default instance when unset, as getTransform does.
        return this.metadata_ == null ? MetaData.getDefaultInstance() : this.metadata_;
    }

    private void setMetadata(MetaData value) {
        if (value == null) {
            // A null argument raises a NullPointerException before the field changes.
            throw null;
        } else {
            this.metadata_ = value;
        }
    }

    private void setMetadata(com.kwai.camerasdk.models.MetaData.Builder builderForValue) {
        this.metadata_ = (MetaData) builderForValue.build();
    }

    private void mergeMetadata(MetaData value) {
        // Same merge rule as mergeTransform: a null or default current value is replaced, anything
        // else is merged field by field.
        if (this.metadata_ != null && this.metadata_ != MetaData.getDefaultInstance()) {
            this.metadata_ = (MetaData) ((com.kwai.camerasdk.models.MetaData.Builder) MetaData
                    .newBuilder(this.metadata_)).mergeFrom(value).buildPartial();
        } else {
            this.metadata_ = value;
        }
    }

    private void clearMetadata() {
        // After clearing, hasMetadata is false and field 3 is not written.
        this.metadata_ = null;
    }

    public int getColorSpaceValue() {
        return this.colorSpace_;
    }

    public ColorSpace getColorSpace() {
        // forNumber yields null for a number the enum does not define, which is mapped to
        // UNRECOGNIZED; getColorSpaceValue still returns the raw number.
        ColorSpace result = ColorSpace.forNumber(this.colorSpace_);
        return result == null ? ColorSpace.UNRECOGNIZED : result;
    }

    private void setColorSpaceValue(int value) {
        // Takes any int with no range check, so an unknown number can be stored and is serialized
        // as is.
        this.colorSpace_ = value;
    }

    private void setColorSpace(ColorSpace value) {
        if (value == null) {
            throw null;
        } else {
            // Stores the enum's wire number rather than the constant itself.
            this.colorSpace_ = value.getNumber();
        }
    }

    private void clearColorSpace() {
        // Stores 0, which the VISIT step treats as unset for this field.
        this.colorSpace_ = 0;
    }

    public boolean getFromFrontCamera() {
        return this.fromFrontCamera_;
    }

    private void setFromFrontCamera(boolean value) {
        this.fromFrontCamera_ = value;
    }

    private void clearFromFrontCamera() {
        this.fromFrontCamera_ = false;
    }

    public int getDisplayLayoutOverrideValue() {
        return this.displayLayoutOverride_;
    }

    public DisplayLayout getDisplayLayoutOverride() {
        // An undefined stored number maps to UNRECOGNIZED, while getDisplayLayoutOverrideValue
        // keeps the raw number.
        DisplayLayout result = DisplayLayout.forNumber(this.displayLayoutOverride_);
        return result == null ? DisplayLayout.UNRECOGNIZED : result;
    }

    private void setDisplayLayoutOverrideValue(int value) {
        // No range check, so unknown layout numbers pass straight through to the wire.
        this.displayLayoutOverride_ = value;
    }

    private void setDisplayLayoutOverride(DisplayLayout value) {
        if (value == null) {
            throw null;
        } else {
            this.displayLayoutOverride_ = value.getNumber();
        }
    }

    private void clearDisplayLayoutOverride() {
        // Stores 0, which VISIT treats as unset.
        this.displayLayoutOverride_ = 0;
    }

    public boolean getIsCaptured() {
        return this.isCaptured_;
    }

    private void setIsCaptured(boolean value) {
        this.isCaptured_ = value;
    }

    private void clearIsCaptured() {
        this.isCaptured_ = false;
    }

    public float getFov() {
        return this.fov_;
    }

    private void setFov(float value) {
        this.fov_ = value;
    }

    private void clearFov() {
        // A cleared value of 0.0F is left out by writeTo and getSerializedSize.
        this.fov_ = 0.0F;
    }

    public boolean getIsArFrame() {
        return this.isArFrame_;
    }

    private void setIsArFrame(boolean value) {
        this.isArFrame_ = value;
    }

    private void clearIsArFrame() {
        this.isArFrame_ = false;
    }

    public boolean hasSystemArData() {
        return this.systemArData_ != null;
    }

    public SystemARData getSystemArData() {
        // Falls back to SystemARData's default instance when unset; use hasSystemArData to tell
        // the cases apart.
        return this.systemArData_ == null ? SystemARData.getDefaultInstance() : this.systemArData_;
    }

    private void setSystemArData(SystemARData value) {
        if (value == null) {
            // A null argument raises a NullPointerException before the field changes.
            throw null;
        } else {
            this.systemArData_ = value;
        }
    }

    private void setSystemArData(com.kwai.camerasdk.models.SystemARData.Builder builderForValue) {
        this.systemArData_ = (SystemARData) builderForValue.build();
    }

    private void mergeSystemArData(SystemARData value) {
        // Same merge rule as the other message fields: a null or default current value is
        // replaced, otherwise the argument's set fields overlay the current ones.
        if (this.systemArData_ != null && this.systemArData_ != SystemARData.getDefaultInstance()) {
            this.systemArData_ =
                    (SystemARData) ((com.kwai.camerasdk.models.SystemARData.Builder) SystemARData.newBuilder(this.systemArData_)).mergeFrom(value).buildPartial();
        } else {
            this.systemArData_ = value;
        }
    }

    private void clearSystemArData() {
        // After clearing, hasSystemArData is false and field 10 is not written.
        this.systemArData_ = null;
    }

    public long getUserInfo() {
        return this.userInfo_;
    }

    private void setUserInfo(long value) {
        this.userInfo_ = value;
    }

    private void clearUserInfo() {
        // Zero is the unset value and is not serialized.
        this.userInfo_ = 0L;
    }

    public boolean getIsFirstFrame() {
        return this.isFirstFrame_;
    }

    private void setIsFirstFrame(boolean value) {
        this.isFirstFrame_ = value;
    }

    private void clearIsFirstFrame() {
        this.isFirstFrame_ = false;
    }

    public int getImageKey() {
        return this.imageKey_;
    }

    private void setImageKey(int value) {
        this.imageKey_ = value;
    }

    private void clearImageKey() {
        // Zero is the unset value and is not serialized.
        this.imageKey_ = 0;
    }

    public int getFrameSourceValue() {
        return this.frameSource_;
    }

    public VideoFrameSource getFrameSource() {
        // An undefined stored number maps to UNRECOGNIZED; getFrameSourceValue returns the raw
        // number.
        VideoFrameSource result = VideoFrameSource.forNumber(this.frameSource_);
        return result == null ? VideoFrameSource.UNRECOGNIZED : result;
    }

    private void setFrameSourceValue(int value) {
        // No range check, so an unknown number is stored and written as is.
        this.frameSource_ = value;
    }

    private void setFrameSource(VideoFrameSource value) {
        if (value == null) {
            throw null;
        } else {
            this.frameSource_ = value.getNumber();
        }
    }

    private void clearFrameSource() {
        // Stores 0, which VISIT treats as unset.
        this.frameSource_ = 0;
    }

    public boolean hasBracketImageContext() {
        return this.bracketImageContext_ != null;
    }

    public BracketImageContext getBracketImageContext() {
        // Falls back to BracketImageContext's default instance when unset.
        return this.bracketImageContext_ == null ? BracketImageContext.getDefaultInstance() : this.bracketImageContext_;
    }

    private void setBracketImageContext(BracketImageContext value) {
        if (value == null) {
            // A null argument raises a NullPointerException before the field changes.
            throw null;
        } else {
            this.bracketImageContext_ = value;
        }
    }

    private void setBracketImageContext(com.kwai.camerasdk.models.BracketImageContext.Builder builderForValue) {
        this.bracketImageContext_ = (BracketImageContext) builderForValue.build();
    }

    private void mergeBracketImageContext(BracketImageContext value) {
        // Same merge rule as the other message fields.
        if (this.bracketImageContext_ != null && this.bracketImageContext_ != BracketImageContext.getDefaultInstance()) {
            this.bracketImageContext_ =
                    (BracketImageContext) ((com.kwai.camerasdk.models.BracketImageContext.Builder) BracketImageContext.newBuilder(this.bracketImageContext_)).mergeFrom(value).buildPartial();
        } else {
            this.bracketImageContext_ = value;
        }
    }

    private void clearBracketImageContext() {
        // After clearing, field 16 is no longer written.
        this.bracketImageContext_ = null;
    }

    public int getSourceId() {
        return this.sourceId_;
    }

    private void setSourceId(int value) {
        this.sourceId_ = value;
    }

    private void clearSourceId() {
        // Zero is the unset value and is not serialized.
        this.sourceId_ = 0;
    }

    public int getColorPrimariesValue() {
        return this.colorPrimaries_;
    }

    public ColorPrimaries getColorPrimaries() {
        // An undefined stored number maps to UNRECOGNIZED; getColorPrimariesValue returns the raw
        // number.
        ColorPrimaries result = ColorPrimaries.forNumber(this.colorPrimaries_);
        return result == null ? ColorPrimaries.UNRECOGNIZED : result;
    }

    private void setColorPrimariesValue(int value) {
        // No range check, so an unknown number is stored and written as is.
        this.colorPrimaries_ = value;
    }

    private void setColorPrimaries(ColorPrimaries value) {
        if (value == null) {
            throw null;
        } else {
            this.colorPrimaries_ = value.getNumber();
        }
    }

    private void clearColorPrimaries() {
        // Stores 0, which VISIT treats as unset.
        this.colorPrimaries_ = 0;
    }

    /**
     * Writes fields in ascending field number, each only when it differs from its default; the
     * conditions here must match getSerializedSize exactly, since the runtime sizes buffers from
     * that method.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Message fields are written whenever they are non-null, even if the held message is
        // empty, so a set but empty transform still costs a tag and a zero length byte.
        if (this.transform_ != null) {
            output.writeMessage(1, this.getTransform());
        }

        // Each face is written as its own field 2 record, so the list order on the wire is the
        // list order in memory.
        for (int i = 0; i < this.faces_.size(); ++i) {
            output.writeMessage(2, this.faces_.get(i));
        }

        if (this.metadata_ != null) {
            output.writeMessage(3, this.getMetadata());
        }

        // The enum field is left out only when it equals kBt601VideoRange's number; any other
        // number, known or not, is written.
        if (this.colorSpace_ != ColorSpace.kBt601VideoRange.getNumber()) {
            output.writeEnum(4, this.colorSpace_);
        }

        if (this.fromFrontCamera_) {
            output.writeBool(5, this.fromFrontCamera_);
        }

        if (this.displayLayoutOverride_ != DisplayLayout.LAYOUT_NONE.getNumber()) {
            output.writeEnum(6, this.displayLayoutOverride_);
        }

        if (this.isCaptured_) {
            output.writeBool(7, this.isCaptured_);
        }

        // In Java, -0.0F equals 0.0F, so negative zero is also left out, while NaN compares
        // unequal and is written.
        if (this.fov_ != 0.0F) {
            output.writeFloat(8, this.fov_);
        }

        if (this.isArFrame_) {
            output.writeBool(9, this.isArFrame_);
        }

        if (this.systemArData_ != null) {
            output.writeMessage(10, this.getSystemArData());
        }

        // A negative user info value is written as a ten-byte varint.
        if (this.userInfo_ != 0L) {
            output.writeInt64(11, this.userInfo_);
        }

        if (this.isFirstFrame_) {
            output.writeBool(13, this.isFirstFrame_);
        }

        // A negative image key is sign-extended and written as a ten-byte varint.
        if (this.imageKey_ != 0) {
            output.writeInt32(14, this.imageKey_);
        }

        // Left out only when equal to kFrameSourcePreview's number.
        if (this.frameSource_ != VideoFrameSource.kFrameSourcePreview.getNumber()) {
            output.writeEnum(15, this.frameSource_);
        }

        if (this.bracketImageContext_ != null) {
            output.writeMessage(16, this.getBracketImageContext());
        }

        if (this.sourceId_ != 0) {
            output.writeInt32(17, this.sourceId_);
        }

        // Left out only when equal to kBt709's number.
        if (this.colorPrimaries_ != ColorPrimaries.kBt709.getNumber()) {
            output.writeEnum(18, this.colorPrimaries_);
        }

    }

    public int getSerializedSize() {
        // The runtime keeps -1 here until a size has been computed; any other value is reused as
        // is.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.transform_ != null) {
                // The message size counts the tag, the length prefix and the nested message's own
                // serialized size.
                size += CodedOutputStream.computeMessageSize(1, this.getTransform());
            }

            for (int i = 0; i < this.faces_.size(); ++i) {
                // Each face adds its own tag and length prefix; for example two faces of 5 bytes
                // each add 2 times (1 + 1 + 5) = 14 bytes.
                size += CodedOutputStream.computeMessageSize(2, this.faces_.get(i));
            }

            if (this.metadata_ != null) {
                size += CodedOutputStream.computeMessageSize(3, this.getMetadata());
            }

            if (this.colorSpace_ != ColorSpace.kBt601VideoRange.getNumber()) {
                size += CodedOutputStream.computeEnumSize(4, this.colorSpace_);
            }

            if (this.fromFrontCamera_) {
                // A true flag costs 2 bytes: the one-byte tag 40 and the one-byte value.
                size += CodedOutputStream.computeBoolSize(5, this.fromFrontCamera_);
            }

            if (this.displayLayoutOverride_ != DisplayLayout.LAYOUT_NONE.getNumber()) {
                size += CodedOutputStream.computeEnumSize(6, this.displayLayoutOverride_);
            }

            if (this.isCaptured_) {
                size += CodedOutputStream.computeBoolSize(7, this.isCaptured_);
            }

            if (this.fov_ != 0.0F) {
                // A float field costs 5 bytes: the one-byte tag 69 and four fixed bytes.
                size += CodedOutputStream.computeFloatSize(8, this.fov_);
            }

            if (this.isArFrame_) {
                size += CodedOutputStream.computeBoolSize(9, this.isArFrame_);
            }

            if (this.systemArData_ != null) {
                size += CodedOutputStream.computeMessageSize(10, this.getSystemArData());
            }

            if (this.userInfo_ != 0L) {
                // Field 11 with value -1 costs 11 bytes: the one-byte tag 88 plus a ten-byte
                // varint.
                size += CodedOutputStream.computeInt64Size(11, this.userInfo_);
            }

            if (this.isFirstFrame_) {
                size += CodedOutputStream.computeBoolSize(13, this.isFirstFrame_);
            }

            if (this.imageKey_ != 0) {
                // A negative int32 is sign-extended, so a value of -1 costs 1 tag byte plus 10
                // value bytes.
                size += CodedOutputStream.computeInt32Size(14, this.imageKey_);
            }

            if (this.frameSource_ != VideoFrameSource.kFrameSourcePreview.getNumber()) {
                size += CodedOutputStream.computeEnumSize(15, this.frameSource_);
            }

            if (this.bracketImageContext_ != null) {
                // Field 16's tag is 130, which needs two varint bytes, one more than the tags of
                // fields 1 to 15.
                size += CodedOutputStream.computeMessageSize(16, this.getBracketImageContext());
            }

            if (this.sourceId_ != 0) {
                size += CodedOutputStream.computeInt32Size(17, this.sourceId_);
            }

            if (this.colorPrimaries_ != ColorPrimaries.kBt709.getNumber()) {
                size += CodedOutputStream.computeEnumSize(18, this.colorPrimaries_);
            }

            // Stores the total for later calls; a built message is not changed afterwards because
            // Builder edits run on a copy made by copyOnWrite.
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    public static Builder newBuilder() {
        // Starts a builder from the empty default instance.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(VideoFrameAttributes prototype) {
        // Copies every set field of the prototype into a fresh builder; the prototype itself is
        // not changed.
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static VideoFrameAttributes getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<VideoFrameAttributes> parser() {
        // Returns the lazily created PARSER through the GET_PARSER branch of dynamicMethod.
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static VideoFrameAttributes parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Delegates to the runtime helper, which parses with a fresh instance and throws
        // InvalidProtocolBufferException on malformed bytes.
        return (VideoFrameAttributes) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoFrameAttributes parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // The extension registry is passed through to nested message parsing.
        return (VideoFrameAttributes) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoFrameAttributes parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Parses the whole array as one message.
        return (VideoFrameAttributes) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoFrameAttributes parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (VideoFrameAttributes) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoFrameAttributes parseFrom(InputStream input) throws IOException {
        // Reads until the stream ends, so the stream must hold exactly one message with no
        // trailer.
        return (VideoFrameAttributes) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoFrameAttributes parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (VideoFrameAttributes) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VideoFrameAttributes parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can share one stream.
        return (VideoFrameAttributes) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoFrameAttributes parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (VideoFrameAttributes) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VideoFrameAttributes parseFrom(CodedInputStream input) throws IOException {
        // Parses from the stream's current position.
        return (VideoFrameAttributes) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoFrameAttributes parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (VideoFrameAttributes) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VideoFrameAttributes parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        // Parses the buffer's remaining bytes.
        return (VideoFrameAttributes) parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static VideoFrameAttributes parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (VideoFrameAttributes) parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    /**
     * Single entry point the lite runtime calls for instance creation, builder creation, merging,
     * stream parsing, freezing and parser lookup.
     */
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                // A fresh mutable instance, used as the target when parsing or when a builder
                // copies before writing.
                return new VideoFrameAttributes();
            case IS_INITIALIZED:
                // Returns a non-null value for the initialization check.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the faces list; the other fields are plain values or messages that are
                // replaced rather than edited in place.
                this.faces_.makeImmutable();
                return null;
            case NEW_BUILDER:
                // The Builder constructor itself starts from DEFAULT_INSTANCE.
                return new Builder();
            case VISIT:
                // The visitor decides how this message combines with other; with MergeFromVisitor
                // the other message's set values win and its faces are appended.
                Visitor visitor = (Visitor) arg0;
                VideoFrameAttributes other = (VideoFrameAttributes) arg1;
                // For message fields the visitor merges or picks between the two values, and null
                // stands for unset.
                this.transform_ = (Transform) visitor.visitMessage(this.transform_, other.transform_);
                this.faces_ = visitor.visitList(this.faces_, other.faces_);
                this.metadata_ = (MetaData) visitor.visitMessage(this.metadata_, other.metadata_);
                // The flags tell the visitor which side holds a non-default value; here nonzero
                // means set, so a 0 in the other message never overrides a stored number.
                this.colorSpace_ = visitor.visitInt(this.colorSpace_ != 0, this.colorSpace_, other.colorSpace_ != 0, other.colorSpace_);
                // For booleans the value doubles as its own flag, so under merging a false in the
                // other message leaves true in place.
                this.fromFrontCamera_ = visitor.visitBoolean(this.fromFrontCamera_, this.fromFrontCamera_, other.fromFrontCamera_, other.fromFrontCamera_);
                this.displayLayoutOverride_ = visitor.visitInt(this.displayLayoutOverride_ != 0, this.displayLayoutOverride_, other.displayLayoutOverride_ != 0, other.displayLayoutOverride_);
                this.isCaptured_ = visitor.visitBoolean(this.isCaptured_, this.isCaptured_, other.isCaptured_, other.isCaptured_);
                // A float counts as set when nonzero, so the other message's 0.0F leaves this
                // value in place under merging.
                this.fov_ = visitor.visitFloat(this.fov_ != 0.0F, this.fov_, other.fov_ != 0.0F, other.fov_);
                this.isArFrame_ = visitor.visitBoolean(this.isArFrame_, this.isArFrame_, other.isArFrame_, other.isArFrame_);
                this.systemArData_ = (SystemARData) visitor.visitMessage(this.systemArData_, other.systemArData_);
                this.userInfo_ = visitor.visitLong(this.userInfo_ != 0L, this.userInfo_, other.userInfo_ != 0L, other.userInfo_);
                this.isFirstFrame_ = visitor.visitBoolean(this.isFirstFrame_, this.isFirstFrame_, other.isFirstFrame_, other.isFirstFrame_);
                this.imageKey_ = visitor.visitInt(this.imageKey_ != 0, this.imageKey_, other.imageKey_ != 0, other.imageKey_);
                this.frameSource_ = visitor.visitInt(this.frameSource_ != 0, this.frameSource_, other.frameSource_ != 0, other.frameSource_);
                this.bracketImageContext_ = (BracketImageContext) visitor.visitMessage(this.bracketImageContext_, other.bracketImageContext_);
                this.sourceId_ = visitor.visitInt(this.sourceId_ != 0, this.sourceId_, other.sourceId_ != 0, other.sourceId_);
                this.colorPrimaries_ = visitor.visitInt(this.colorPrimaries_ != 0, this.colorPrimaries_, other.colorPrimaries_ != 0, other.colorPrimaries_);
                // Only a merge carries the other message's bits across.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }

                return this;
            // Reads field records from the stream into this instance; values already present are
            // overwritten for scalars, merged for messages and appended to for faces.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Stays false until the end of input or an end-group tag.
                boolean done = false;

                while (!done) {
                    try {
                        // readTag returns 0 at the end of the input, which ends the loop.
                        int tag = input.readTag();
                        GeneratedMessageLite.Builder transformBuilder;
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 shifted left by 3 (8) plus wire type 2
                            // (length-delimited).
                            case 10:
                                transformBuilder = null;
                                // When a transform is already present, the new one is merged into
                                // a copy of it, so a field split over several records keeps set
                                // fields from each.
                                if (this.transform_ != null) {
                                    transformBuilder = (com.kwai.camerasdk.models.Transform.Builder) this.transform_.toBuilder();
                                }

                                // readMessage reads the length prefix and parses exactly that many
                                // bytes as a Transform.
                                this.transform_ = (Transform) input.readMessage(Transform.parser(), extensionRegistry);
                                if (transformBuilder != null) {
                                    transformBuilder.mergeFrom(this.transform_);
                                    this.transform_ = (Transform) transformBuilder.buildPartial();
                                }
                                break;
                            // Tag 18 is field 2 with wire type 2; every record adds one face to
                            // the end.
                            case 18:
                                // Same check as ensureFacesIsMutable, since the list may still be
                                // the shared empty one.
                                if (!this.faces_.isModifiable()) {
                                    this.faces_ = GeneratedMessageLite.mutableCopy(this.faces_);
                                }

                                this.faces_.add(input.readMessage(FaceData.parser(), extensionRegistry));
                                break;
                            // Tag 26 is field 3 with wire type 2, merged over any earlier metadata
                            // in the same way as the transform.
                            case 26:
                                transformBuilder = null;
                                if (this.metadata_ != null) {
                                    transformBuilder = (com.kwai.camerasdk.models.MetaData.Builder) this.metadata_.toBuilder();
                                }

                                this.metadata_ = (MetaData) input.readMessage(MetaData.parser(), extensionRegistry);
                                if (transformBuilder != null) {
                                    transformBuilder.mergeFrom(this.metadata_);
                                    this.metadata_ = (MetaData) transformBuilder.buildPartial();
                                }
                                break;
                            // Tag 32 is field 4 with wire type 0 (varint); the raw number is kept
                            // even when the enum does not define it.
                            case 32:
                                this.colorSpace_ = input.readEnum();
                                break;
                            // Tag 40 is field 5 with wire type 0.
                            case 40:
                                this.fromFrontCamera_ = input.readBool();
                                break;
                            // Tag 48 is field 6 with wire type 0.
                            case 48:
                                this.displayLayoutOverride_ = input.readEnum();
                                break;
                            // Tag 56 is field 7 with wire type 0.
                            case 56:
                                this.isCaptured_ = input.readBool();
                                break;
                            // Tag 69 is field 8 shifted (64) plus wire type 5, a fixed 32-bit
                            // value read as a float.
                            case 69:
                                this.fov_ = input.readFloat();
                                break;
                            // Tag 72 is field 9 with wire type 0.
                            case 72:
                                this.isArFrame_ = input.readBool();
                                break;
                            // Tag 82 is field 10 with wire type 2, merged over any earlier AR
                            // data.
                            case 82:
                                transformBuilder = null;
                                if (this.systemArData_ != null) {
                                    transformBuilder = (com.kwai.camerasdk.models.SystemARData.Builder) this.systemArData_.toBuilder();
                                }

                                this.systemArData_ = (SystemARData) input.readMessage(SystemARData.parser(), extensionRegistry);
                                if (transformBuilder != null) {
                                    transformBuilder.mergeFrom(this.systemArData_);
                                    this.systemArData_ = (SystemARData) transformBuilder.buildPartial();
                                }
                                break;
                            // Tag 88 is field 11 with wire type 0, read as a signed 64-bit varint.
                            case 88:
                                this.userInfo_ = input.readInt64();
                                break;
                            // Tag 104 is field 13 with wire type 0.
                            case 104:
                                this.isFirstFrame_ = input.readBool();
                                break;
                            // Tag 112 is field 14 with wire type 0.
                            case 112:
                                this.imageKey_ = input.readInt32();
                                break;
                            // Tag 120 is field 15 with wire type 0.
                            case 120:
                                this.frameSource_ = input.readEnum();
                                break;
                            // Tag 130 is field 16 shifted (128) plus wire type 2, merged over any
                            // earlier bracket context.
                            case 130:
                                transformBuilder = null;
                                if (this.bracketImageContext_ != null) {
                                    transformBuilder = (com.kwai.camerasdk.models.BracketImageContext.Builder) this.bracketImageContext_.toBuilder();
                                }

                                this.bracketImageContext_ = (BracketImageContext) input.readMessage(BracketImageContext.parser(), extensionRegistry);
                                if (transformBuilder != null) {
                                    transformBuilder.mergeFrom(this.bracketImageContext_);
                                    this.bracketImageContext_ = (BracketImageContext) transformBuilder.buildPartial();
                                }
                                break;
                            // Tag 136 is field 17 with wire type 0.
                            case 136:
                                this.sourceId_ = input.readInt32();
                                break;
                            // Tag 144 is field 18 with wire type 0.
                            case 144:
                                this.colorPrimaries_ = input.readEnum();
                                break;
                            default:
                                // Unknown tags, including field 12 or a known field with an
                                // unexpected wire type, are skipped and not kept; skipField
                                // returns false on an end-group tag, which stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The parse errors are wrapped in RuntimeException because dynamicMethod
                        // declares no checked exceptions; the partly filled instance is attached
                        // to the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are first converted to InvalidProtocolBufferException
                        // so callers see one error type carrying the partial message.
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
                // once the stream is consumed, falls through and returns the default instance
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // The lite runtime asks for the memoized check; proto3 messages are always initialized.
            case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
            // Nothing is cached because the check above never depends on field values.
            case SET_MEMOIZED_IS_INITIALIZED: return null;
            case GET_PARSER:
                // First check without the lock keeps the common path cheap; the second check
                // inside the lock stops two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (VideoFrameAttributes.class) {
                        if (PARSER == null) {
                            // The parser creates new instances from DEFAULT_INSTANCE and fills
                            // them through MERGE_FROM_STREAM.
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            default:
                // Any runtime request not listed above is rejected.
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Must run before any newBuilder, parser or getDefaultInstance call, since those all read
        // DEFAULT_INSTANCE.
        DEFAULT_INSTANCE = new VideoFrameAttributes();
        // Freezes the shared instance, including its faces list, so no caller can change the
        // default.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Holds a working VideoFrameAttributes in instance; each setter calls copyOnWrite first so
     * that a message already returned by build() is not changed by later setter calls.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<VideoFrameAttributes, Builder> implements
            VideoFrameAttributesOrBuilder {
        private Builder() {
            // Starts from the default instance; the first setter call works on a copy rather than
            // on the frozen default.
            super(VideoFrameAttributes.DEFAULT_INSTANCE);
        }

        public boolean hasTransform() {
            // Read methods delegate straight to the working instance and do not copy.
            return ((VideoFrameAttributes) this.instance).hasTransform();
        }

        public Transform getTransform() {
            return ((VideoFrameAttributes) this.instance).getTransform();
        }

        public Builder setTransform(Transform value) {
            // Must come before the write, otherwise a message already handed out by build() would
            // change under its holder.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setTransform(value);
            return this;
        }

        public Builder setTransform(com.kwai.camerasdk.models.Transform.Builder builderForValue) {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setTransform(builderForValue);
            return this;
        }

        public Builder mergeTransform(Transform value) {
            // Merges the argument into the current transform using the message's merge rule.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).mergeTransform(value);
            return this;
        }

        public Builder clearTransform() {
            // The instance is copied first, then the transform is set back to null.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).clearTransform();
            return this;
        }

        public List<FaceData> getFacesList() {
            // Wraps the working list so callers cannot edit faces except through this builder's
            // methods.
            return Collections.unmodifiableList(((VideoFrameAttributes) this.instance).getFacesList());
        }

        public int getFacesCount() {
            // Reflects edits made so far on this builder.
            return ((VideoFrameAttributes) this.instance).getFacesCount();
        }

        public FaceData getFaces(int index) {
            // An index outside the list throws from the list's get.
            return ((VideoFrameAttributes) this.instance).getFaces(index);
        }

        public Builder setFaces(int index, FaceData value) {
            // Replaces the face at an existing index; a null value raises a NullPointerException.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setFaces(index, value);
            return this;
        }

        public Builder setFaces(int index, FaceData.Builder builderForValue) {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setFaces(index, builderForValue);
            return this;
        }

        public Builder addFaces(FaceData value) {
            // Appends one face; a null value raises a NullPointerException.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).addFaces(value);
            return this;
        }

        public Builder addFaces(int index, FaceData value) {
            // Inserts before index, shifting later faces up by one.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).addFaces(index, value);
            return this;
        }

        public Builder addFaces(FaceData.Builder builderForValue) {
            // The argument builder is built at this call.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).addFaces(builderForValue);
            return this;
        }

        public Builder addFaces(int index, FaceData.Builder builderForValue) {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).addFaces(index, builderForValue);
            return this;
        }

        public Builder addAllFaces(Iterable<? extends FaceData> values) {
            // Appends every element of values in order.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).addAllFaces(values);
            return this;
        }

        public Builder removeFaces(int index) {
            // Later faces shift down one place.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).removeFaces(index);
            return this;
        }

        public Builder clearFaces() {
            // Resets to the shared empty list; the next add copies it again.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).clearFaces();
            return this;
        }

        public boolean hasMetadata() {
            return ((VideoFrameAttributes) this.instance).hasMetadata();
        }

        public MetaData getMetadata() {
            return ((VideoFrameAttributes) this.instance).getMetadata();
        }

        public Builder setMetadata(MetaData value) {
            // A null value raises a NullPointerException.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setMetadata(value);
            return this;
        }

        public Builder setMetadata(com.kwai.camerasdk.models.MetaData.Builder builderForValue) {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setMetadata(builderForValue);
            return this;
        }

        public Builder mergeMetadata(MetaData value) {
            // Merges into the current metadata if it is real, otherwise replaces it.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).mergeMetadata(value);
            return this;
        }

        public Builder clearMetadata() {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).clearMetadata();
            return this;
        }

        public int getColorSpaceValue() {
            return ((VideoFrameAttributes) this.instance).getColorSpaceValue();
        }

        public Builder setColorSpaceValue(int value) {
            // Accepts any number, including ones ColorSpace does not define, which then read back
            // as UNRECOGNIZED.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setColorSpaceValue(value);
            return this;
        }

        public ColorSpace getColorSpace() {
            return ((VideoFrameAttributes) this.instance).getColorSpace();
        }

        public Builder setColorSpace(ColorSpace value) {
            // A null enum raises a NullPointerException.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setColorSpace(value);
            return this;
        }

        public Builder clearColorSpace() {
            // Sets the stored number to 0.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).clearColorSpace();
            return this;
        }

        public boolean getFromFrontCamera() {
            return ((VideoFrameAttributes) this.instance).getFromFrontCamera();
        }

        public Builder setFromFrontCamera(boolean value) {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setFromFrontCamera(value);
            return this;
        }

        public Builder clearFromFrontCamera() {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).clearFromFrontCamera();
            return this;
        }

        public int getDisplayLayoutOverrideValue() {
            return ((VideoFrameAttributes) this.instance).getDisplayLayoutOverrideValue();
        }

        public Builder setDisplayLayoutOverrideValue(int value) {
            // Accepts any number; undefined ones read back as UNRECOGNIZED from
            // getDisplayLayoutOverride.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setDisplayLayoutOverrideValue(value);
            return this;
        }

        public DisplayLayout getDisplayLayoutOverride() {
            return ((VideoFrameAttributes) this.instance).getDisplayLayoutOverride();
        }

        public Builder setDisplayLayoutOverride(DisplayLayout value) {
            // A null enum raises a NullPointerException.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setDisplayLayoutOverride(value);
            return this;
        }

        public Builder clearDisplayLayoutOverride() {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).clearDisplayLayoutOverride();
            return this;
        }

        public boolean getIsCaptured() {
            return ((VideoFrameAttributes) this.instance).getIsCaptured();
        }

        public Builder setIsCaptured(boolean value) {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setIsCaptured(value);
            return this;
        }

        public Builder clearIsCaptured() {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).clearIsCaptured();
            return this;
        }

        public float getFov() {
            return ((VideoFrameAttributes) this.instance).getFov();
        }

        public Builder setFov(float value) {
            // Any float is stored; 0.0F and -0.0F are then left out of the serialized form.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setFov(value);
            return this;
        }

        public Builder clearFov() {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).clearFov();
            return this;
        }

        public boolean getIsArFrame() {
            return ((VideoFrameAttributes) this.instance).getIsArFrame();
        }

        public Builder setIsArFrame(boolean value) {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setIsArFrame(value);
            return this;
        }

        public Builder clearIsArFrame() {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).clearIsArFrame();
            return this;
        }

        public boolean hasSystemArData() {
            return ((VideoFrameAttributes) this.instance).hasSystemArData();
        }

        public SystemARData getSystemArData() {
            return ((VideoFrameAttributes) this.instance).getSystemArData();
        }

        public Builder setSystemArData(SystemARData value) {
            // A null value raises a NullPointerException.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setSystemArData(value);
            return this;
        }

        public Builder setSystemArData(com.kwai.camerasdk.models.SystemARData.Builder builderForValue) {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setSystemArData(builderForValue);
            return this;
        }

        public Builder mergeSystemArData(SystemARData value) {
            // Merges into the current AR data if it is real, otherwise replaces it.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).mergeSystemArData(value);
            return this;
        }

        public Builder clearSystemArData() {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).clearSystemArData();
            return this;
        }

        public long getUserInfo() {
            return ((VideoFrameAttributes) this.instance).getUserInfo();
        }

        public Builder setUserInfo(long value) {
            // Any long is stored; 0 is left out of the serialized form.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setUserInfo(value);
            return this;
        }

        public Builder clearUserInfo() {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).clearUserInfo();
            return this;
        }

        public boolean getIsFirstFrame() {
            return ((VideoFrameAttributes) this.instance).getIsFirstFrame();
        }

        public Builder setIsFirstFrame(boolean value) {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setIsFirstFrame(value);
            return this;
        }

        public Builder clearIsFirstFrame() {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).clearIsFirstFrame();
            return this;
        }

        public int getImageKey() {
            return ((VideoFrameAttributes) this.instance).getImageKey();
        }

        public Builder setImageKey(int value) {
            // Any int is stored; 0 is left out of the serialized form.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setImageKey(value);
            return this;
        }

        public Builder clearImageKey() {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).clearImageKey();
            return this;
        }

        public int getFrameSourceValue() {
            return ((VideoFrameAttributes) this.instance).getFrameSourceValue();
        }

        public Builder setFrameSourceValue(int value) {
            // Accepts any number; undefined ones read back as UNRECOGNIZED from getFrameSource.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setFrameSourceValue(value);
            return this;
        }

        public VideoFrameSource getFrameSource() {
            return ((VideoFrameAttributes) this.instance).getFrameSource();
        }

        public Builder setFrameSource(VideoFrameSource value) {
            // A null enum raises a NullPointerException.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setFrameSource(value);
            return this;
        }

        public Builder clearFrameSource() {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).clearFrameSource();
            return this;
        }

        public boolean hasBracketImageContext() {
            return ((VideoFrameAttributes) this.instance).hasBracketImageContext();
        }

        public BracketImageContext getBracketImageContext() {
            return ((VideoFrameAttributes) this.instance).getBracketImageContext();
        }

        public Builder setBracketImageContext(BracketImageContext value) {
            // A null value raises a NullPointerException.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setBracketImageContext(value);
            return this;
        }

        public Builder setBracketImageContext(com.kwai.camerasdk.models.BracketImageContext.Builder builderForValue) {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setBracketImageContext(builderForValue);
            return this;
        }

        public Builder mergeBracketImageContext(BracketImageContext value) {
            // Merges into the current bracket context if it is real, otherwise replaces it.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).mergeBracketImageContext(value);
            return this;
        }

        public Builder clearBracketImageContext() {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).clearBracketImageContext();
            return this;
        }

        public int getSourceId() {
            return ((VideoFrameAttributes) this.instance).getSourceId();
        }

        public Builder setSourceId(int value) {
            // Any int is stored; 0 is left out of the serialized form.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setSourceId(value);
            return this;
        }

        public Builder clearSourceId() {
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).clearSourceId();
            return this;
        }

        public int getColorPrimariesValue() {
            return ((VideoFrameAttributes) this.instance).getColorPrimariesValue();
        }

        public Builder setColorPrimariesValue(int value) {
            // Accepts any number; undefined ones read back as UNRECOGNIZED from getColorPrimaries.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setColorPrimariesValue(value);
            return this;
        }

        public ColorPrimaries getColorPrimaries() {
            return ((VideoFrameAttributes) this.instance).getColorPrimaries();
        }

        public Builder setColorPrimaries(ColorPrimaries value) {
            // A null enum raises a NullPointerException.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).setColorPrimaries(value);
            return this;
        }

        public Builder clearColorPrimaries() {
            // Sets the stored number to 0.
            this.copyOnWrite();
            ((VideoFrameAttributes) this.instance).clearColorPrimaries();
            return this;
        }
    }
}
