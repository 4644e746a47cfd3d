/*
 * Holds one camera's capability record as an immutable protobuf lite message: an API version, a
 * front-camera flag, a list of preview size strings, a maximum preview frame rate and two HDR
 * flags. The message's setters are private, so all changes go through Builder, which calls
 * copyOnWrite before each change and so never alters a shared or built message. The lite runtime
 * drives parsing, merging, freezing and builder creation by calling dynamicMethod with a
 * MethodToInvoke. writeTo and getSerializedSize must agree field by field: both skip zero and
 * false scalars and count every list element.
 */
package com.kwai.camerasdk.models;

public final class CameraCapability extends
        com.google.protobuf.GeneratedMessageLite<
                CameraCapability, CameraCapability.Builder> implements
        // @@protoc_insertion_point(message_implements:com.kwai.camerasdk.models.CameraCapability)
        CameraCapabilityOrBuilder {
    /**
     * Private, so instances come only from the static DEFAULT_INSTANCE, the NEW_MUTABLE_INSTANCE
     * branch of dynamicMethod, or parsing through that branch.
     */
    private CameraCapability() {
    }

    /**
     * Only the VISIT branch of dynamicMethod touches this, ORing in the other message's bits
     * during a merge.
     */
    private int bitField0_;
    public static final int CAMERA_API_VERSION_FIELD_NUMBER = 1;
    /**
     * Proto3 scalar with no presence tracking: 0 is both the default and what writeTo treats as
     * absent.
     */
    private int cameraApiVersion_;

    /**
     * <code>int32 camera_api_version = 1;</code>
     */
    public int getCameraApiVersion() {
        return cameraApiVersion_;
    }

    /**
     * <code>int32 camera_api_version = 1;</code>
     */
    private void setCameraApiVersion(int value) {

        // Private; its only callers in this class are Builder methods and dynamicMethod, and
        // Builder calls copyOnWrite first so the shared default is never written.
        cameraApiVersion_ = value;
    }

    /**
     * <code>int32 camera_api_version = 1;</code>
     */
    private void clearCameraApiVersion() {

        // After a reset to 0 the field cannot be told apart from one never set, because writeTo
        // and getSerializedSize both skip 0.
        cameraApiVersion_ = 0;
    }

    public static final int IS_FRONT_CAMERA_FIELD_NUMBER = 2;
    /**
     * false is the default and is never written, so a parsed message reads false whether the
     * sender cleared it or left it unset.
     */
    private boolean isFrontCamera_;

    /**
     * <code>bool is_front_camera = 2;</code>
     */
    public boolean getIsFrontCamera() {
        return isFrontCamera_;
    }

    /**
     * <code>bool is_front_camera = 2;</code>
     */
    private void setIsFrontCamera(boolean value) {

        isFrontCamera_ = value;
    }

    /**
     * <code>bool is_front_camera = 2;</code>
     */
    private void clearIsFrontCamera() {

        isFrontCamera_ = false;
    }

    public static final int SUPPORTED_PREVIEW_SIZES_FIELD_NUMBER = 3;
    /**
     * Starts as the shared empty list, which cannot be modified;
     * ensureSupportedPreviewSizesIsMutable swaps in a private copy before the first write.
     */
    private com.google.protobuf.Internal.ProtobufList<String> supportedPreviewSizes_ =
            emptyProtobufList();

    /**
     * <code>repeated string supported_preview_sizes = 3;</code>
     */
    public java.util.List<String>
    getSupportedPreviewSizesList() {
        // Returns the backing list itself, not a copy; once MAKE_IMMUTABLE has run it rejects
        // changes, and Builder wraps it in an unmodifiable view.
        return supportedPreviewSizes_;
    }

    /**
     * <code>repeated string supported_preview_sizes = 3;</code>
     */
    public int getSupportedPreviewSizesCount() {
        return supportedPreviewSizes_.size();
    }

    /**
     * <code>repeated string supported_preview_sizes = 3;</code>
     */
    public String getSupportedPreviewSizes(int index) {
        // Follows List.get, so an index outside 0 to count-1 throws IndexOutOfBoundsException.
        return supportedPreviewSizes_.get(index);
    }

    /**
     * <code>repeated string supported_preview_sizes = 3;</code>
     */
    public com.google.protobuf.ByteString
    getSupportedPreviewSizesBytes(int index) {
        // Strings are stored decoded, so each call encodes the element again and returns a new
        // ByteString.
        return com.google.protobuf.ByteString.copyFromUtf8(supportedPreviewSizes_.get(index));
    }

    private void ensureSupportedPreviewSizesIsMutable() {
        // The list is unmodifiable when it is the shared empty list or after makeImmutable;
        // mutableCopy makes a new modifiable list with the same elements, leaving the original
        // untouched.
        if (!supportedPreviewSizes_.isModifiable()) {
            supportedPreviewSizes_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(supportedPreviewSizes_);
        }
    }

    /**
     * <code>repeated string supported_preview_sizes = 3;</code>
     */
    private void setSupportedPreviewSizes(
            int index, String value) {
        // Null is rejected before the list is copied or changed, so a failed call leaves the field
        // as it was.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureSupportedPreviewSizesIsMutable();
        // Replaces an existing element only; it never appends, so the index must already exist.
        supportedPreviewSizes_.set(index, value);
    }

    /**
     * <code>repeated string supported_preview_sizes = 3;</code>
     */
    private void addSupportedPreviewSizes(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureSupportedPreviewSizesIsMutable();
        supportedPreviewSizes_.add(value);
    }

    /**
     * <code>repeated string supported_preview_sizes = 3;</code>
     */
    private void addAllSupportedPreviewSizes(
            Iterable<String> values) {
        ensureSupportedPreviewSizesIsMutable();
        // Makes the list mutable first, then appends each element of values in iteration order.
        com.google.protobuf.AbstractMessageLite.addAll(
                values, supportedPreviewSizes_);
    }

    /**
     * <code>repeated string supported_preview_sizes = 3;</code>
     */
    private void clearSupportedPreviewSizes() {
        // Swaps in the shared empty list rather than clearing in place; the next add copies it
        // again through ensureSupportedPreviewSizesIsMutable.
        supportedPreviewSizes_ = emptyProtobufList();
    }

    /**
     * <code>repeated string supported_preview_sizes = 3;</code>
     */
    private void addSupportedPreviewSizesBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 are rejected before the list is touched, so a bad value
        // adds nothing.
        checkByteStringIsUtf8(value);
        ensureSupportedPreviewSizesIsMutable();
        // Stored as a decoded String, the same form that add and the parser use.
        supportedPreviewSizes_.add(value.toStringUtf8());
    }

    public static final int PREVIEW_FPS_MAX_FIELD_NUMBER = 4;
    /**
     * Proto3 int32; 0 means unset and is left off the wire.
     */
    private int previewFpsMax_;

    /**
     * <code>int32 preview_fps_max = 4;</code>
     */
    public int getPreviewFpsMax() {
        return previewFpsMax_;
    }

    /**
     * <code>int32 preview_fps_max = 4;</code>
     */
    private void setPreviewFpsMax(int value) {

        previewFpsMax_ = value;
    }

    /**
     * <code>int32 preview_fps_max = 4;</code>
     */
    private void clearPreviewFpsMax() {

        previewFpsMax_ = 0;
    }

    public static final int IS_PICTURE_HDR_SUPPORTED_FIELD_NUMBER = 5;
    /**
     * Like the other booleans, only true is ever serialized.
     */
    private boolean isPictureHdrSupported_;

    /**
     * <code>bool is_picture_hdr_supported = 5;</code>
     */
    public boolean getIsPictureHdrSupported() {
        return isPictureHdrSupported_;
    }

    /**
     * <code>bool is_picture_hdr_supported = 5;</code>
     */
    private void setIsPictureHdrSupported(boolean value) {

        isPictureHdrSupported_ = value;
    }

    /**
     * <code>bool is_picture_hdr_supported = 5;</code>
     */
    private void clearIsPictureHdrSupported() {

        isPictureHdrSupported_ = false;
    }

    public static final int IS_PREVIEW_HDR_SUPPORTED_FIELD_NUMBER = 6;
    private boolean isPreviewHdrSupported_;

    /**
     * <code>bool is_preview_hdr_supported = 6;</code>
     */
    public boolean getIsPreviewHdrSupported() {
        return isPreviewHdrSupported_;
    }

    /**
     * <code>bool is_preview_hdr_supported = 6;</code>
     */
    private void setIsPreviewHdrSupported(boolean value) {

        isPreviewHdrSupported_ = value;
    }

    /**
     * <code>bool is_preview_hdr_supported = 6;</code>
     */
    private void clearIsPreviewHdrSupported() {

        isPreviewHdrSupported_ = false;
    }

    /**
     * Writes fields in ascending number order, 1 to 6, and each condition here must match the one
     * in getSerializedSize or the computed size will not equal the bytes written.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (cameraApiVersion_ != 0) {
            output.writeInt32(1, cameraApiVersion_);
        }
        if (isFrontCamera_) {
            output.writeBool(2, isFrontCamera_);
        }
        // Each element becomes its own field-3 record, empty strings included, since repeated
        // strings are not packed.
        for (int i = 0; i < supportedPreviewSizes_.size(); i++) {
            output.writeString(3, supportedPreviewSizes_.get(i));
        }
        if (previewFpsMax_ != 0) {
            output.writeInt32(4, previewFpsMax_);
        }
        if (isPictureHdrSupported_) {
            output.writeBool(5, isPictureHdrSupported_);
        }
        if (isPreviewHdrSupported_) {
            output.writeBool(6, isPreviewHdrSupported_);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first computation; the cache depends on the
        // message not changing after it is built.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (cameraApiVersion_ != 0) {
            // Tag byte plus varint: a value of 30 costs 1 + 1 = 2 bytes, while a negative int32 is
            // sign-extended and its varint takes 10 bytes, 11 in total.
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(1, cameraApiVersion_);
        }
        if (isFrontCamera_) {
            // A true bool always costs 2 bytes: one tag byte and one value byte.
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(2, isFrontCamera_);
        }
        {
            // Sums length prefix plus UTF-8 bytes per element; for "abc" that is 1 + 3 = 4, and
            // the tag added below makes 5 per such element.
            int dataSize = 0;
            for (int i = 0; i < supportedPreviewSizes_.size(); i++) {
                dataSize += com.google.protobuf.CodedOutputStream
                        .computeStringSizeNoTag(supportedPreviewSizes_.get(i));
            }
            size += dataSize;
            // one tag byte per repeated element
            size += 1 * getSupportedPreviewSizesList().size();
        }
        if (previewFpsMax_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(4, previewFpsMax_);
        }
        if (isPictureHdrSupported_) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(5, isPictureHdrSupported_);
        }
        if (isPreviewHdrSupported_) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(6, isPreviewHdrSupported_);
        }
        // Stores the total so later calls return early at the -1 check.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom overload hands the input to the lite runtime with DEFAULT_INSTANCE as the
     * prototype, and the runtime fills a new instance through the MERGE_FROM_STREAM branch of
     * dynamicMethod.
     */
    public static CameraCapability parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static CameraCapability parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CameraCapability parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static CameraCapability parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CameraCapability parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static CameraCapability parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CameraCapability parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static CameraCapability parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CameraCapability parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static CameraCapability parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, so several
     * messages can share a stream.
     */
    public static CameraCapability parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CameraCapability parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The builder starts from DEFAULT_INSTANCE, so every field begins at 0, false or empty.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(CameraCapability prototype) {
        // Merge rules follow the VISIT branch: nonzero ints and true booleans from prototype
        // overwrite, and its list elements are appended.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code com.kwai.camerasdk.models.CameraCapability}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    CameraCapability, Builder> implements
            // @@protoc_insertion_point(builder_implements:com.kwai.camerasdk.models.CameraCapability)
            CameraCapabilityOrBuilder {
        // Construct using com.kwai.camerasdk.models.CameraCapability.newBuilder()
        private Builder() {
            // instance begins as the shared default; copyOnWrite replaces it with a mutable copy
            // before the first change.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>int32 camera_api_version = 1;</code>
         */
        public int getCameraApiVersion() {
            return instance.getCameraApiVersion();
        }

        /**
         * <code>int32 camera_api_version = 1;</code>
         */
        public Builder setCameraApiVersion(int value) {
            // copyOnWrite has to come before the write; without it the change would land on the
            // shared default or on a message already handed out by build.
            copyOnWrite();
            instance.setCameraApiVersion(value);
            return this;
        }

        /**
         * <code>int32 camera_api_version = 1;</code>
         */
        public Builder clearCameraApiVersion() {
            copyOnWrite();
            instance.clearCameraApiVersion();
            return this;
        }


        /**
         * <code>bool is_front_camera = 2;</code>
         */
        public boolean getIsFrontCamera() {
            return instance.getIsFrontCamera();
        }

        /**
         * <code>bool is_front_camera = 2;</code>
         */
        public Builder setIsFrontCamera(boolean value) {
            copyOnWrite();
            instance.setIsFrontCamera(value);
            return this;
        }

        /**
         * <code>bool is_front_camera = 2;</code>
         */
        public Builder clearIsFrontCamera() {
            copyOnWrite();
            instance.clearIsFrontCamera();
            return this;
        }


        /**
         * <code>repeated string supported_preview_sizes = 3;</code>
         */
        public java.util.List<String>
        getSupportedPreviewSizesList() {
            // Wrapped because the builder's list may be modifiable; callers must use the add and
            // set methods so copyOnWrite runs.
            return java.util.Collections.unmodifiableList(
                    instance.getSupportedPreviewSizesList());
        }

        /**
         * <code>repeated string supported_preview_sizes = 3;</code>
         */
        public int getSupportedPreviewSizesCount() {
            return instance.getSupportedPreviewSizesCount();
        }

        /**
         * <code>repeated string supported_preview_sizes = 3;</code>
         */
        public String getSupportedPreviewSizes(int index) {
            return instance.getSupportedPreviewSizes(index);
        }

        /**
         * <code>repeated string supported_preview_sizes = 3;</code>
         */
        public com.google.protobuf.ByteString
        getSupportedPreviewSizesBytes(int index) {
            return instance.getSupportedPreviewSizesBytes(index);
        }

        /**
         * <code>repeated string supported_preview_sizes = 3;</code>
         */
        public Builder setSupportedPreviewSizes(
                int index, String value) {
            copyOnWrite();
            // A null value throws NullPointerException and an index past the end throws
            // IndexOutOfBoundsException, both from the instance method.
            instance.setSupportedPreviewSizes(index, value);
            return this;
        }

        /**
         * <code>repeated string supported_preview_sizes = 3;</code>
         */
        public Builder addSupportedPreviewSizes(
                String value) {
            copyOnWrite();
            instance.addSupportedPreviewSizes(value);
            return this;
        }

        /**
         * <code>repeated string supported_preview_sizes = 3;</code>
         */
        public Builder addAllSupportedPreviewSizes(
                Iterable<String> values) {
            copyOnWrite();
            // Each element is appended after copyOnWrite, so the built messages before this call
            // keep their old lists.
            instance.addAllSupportedPreviewSizes(values);
            return this;
        }

        /**
         * <code>repeated string supported_preview_sizes = 3;</code>
         */
        public Builder clearSupportedPreviewSizes() {
            copyOnWrite();
            // Only the builder's copy is reset; messages already built keep their elements.
            instance.clearSupportedPreviewSizes();
            return this;
        }

        /**
         * <code>repeated string supported_preview_sizes = 3;</code>
         */
        public Builder addSupportedPreviewSizesBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            // Bytes that are not valid UTF-8 are rejected by the instance method before anything
            // is appended.
            instance.addSupportedPreviewSizesBytes(value);
            return this;
        }


        /**
         * <code>int32 preview_fps_max = 4;</code>
         */
        public int getPreviewFpsMax() {
            return instance.getPreviewFpsMax();
        }

        /**
         * <code>int32 preview_fps_max = 4;</code>
         */
        public Builder setPreviewFpsMax(int value) {
            copyOnWrite();
            instance.setPreviewFpsMax(value);
            return this;
        }

        /**
         * <code>int32 preview_fps_max = 4;</code>
         */
        public Builder clearPreviewFpsMax() {
            copyOnWrite();
            instance.clearPreviewFpsMax();
            return this;
        }


        /**
         * <code>bool is_picture_hdr_supported = 5;</code>
         */
        public boolean getIsPictureHdrSupported() {
            return instance.getIsPictureHdrSupported();
        }

        /**
         * <code>bool is_picture_hdr_supported = 5;</code>
         */
        public Builder setIsPictureHdrSupported(boolean value) {
            copyOnWrite();
            instance.setIsPictureHdrSupported(value);
            return this;
        }

        /**
         * <code>bool is_picture_hdr_supported = 5;</code>
         */
        public Builder clearIsPictureHdrSupported() {
            copyOnWrite();
            instance.clearIsPictureHdrSupported();
            return this;
        }


        /**
         * <code>bool is_preview_hdr_supported = 6;</code>
         */
        public boolean getIsPreviewHdrSupported() {
            return instance.getIsPreviewHdrSupported();
        }

        /**
         * <code>bool is_preview_hdr_supported = 6;</code>
         */
        public Builder setIsPreviewHdrSupported(boolean value) {
            copyOnWrite();
            instance.setIsPreviewHdrSupported(value);
            return this;
        }

        /**
         * <code>bool is_preview_hdr_supported = 6;</code>
         */
        public Builder clearIsPreviewHdrSupported() {
            copyOnWrite();
            instance.clearIsPreviewHdrSupported();
            return this;
        }

        // @@protoc_insertion_point(builder_scope:com.kwai.camerasdk.models.CameraCapability)
    }

    @Override
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // The lite runtime calls this with one MethodToInvoke per operation; arg0 and arg1 are
        // used only by VISIT and MERGE_FROM_STREAM.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // A fresh instance with all defaults and the shared empty list, used by parsing
                // and copyOnWrite.
                return new CameraCapability();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Only the list needs freezing; the scalar fields can change only through the
                // private setters.
                supportedPreviewSizes_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                CameraCapability other = (CameraCapability) arg1;
                // The has-flags are value != 0, so the merge visitor keeps this value when other's
                // is 0 and takes other's otherwise: this 2 with other 0 stays 2, with other 3
                // becomes 3.
                cameraApiVersion_ = visitor.visitInt(cameraApiVersion_ != 0,
                        cameraApiVersion_, other.cameraApiVersion_ != 0, other.cameraApiVersion_);
                // Each boolean serves as its own has-flag, so merging can turn false into true but
                // never clears a true.
                isFrontCamera_ = visitor.visitBoolean(isFrontCamera_, isFrontCamera_,
                        other.isFrontCamera_, other.isFrontCamera_);
                // When merging, other's elements are appended after this list's elements.
                supportedPreviewSizes_ = visitor.visitList(supportedPreviewSizes_,
                        other.supportedPreviewSizes_);
                previewFpsMax_ = visitor.visitInt(previewFpsMax_ != 0, previewFpsMax_,
                        other.previewFpsMax_ != 0, other.previewFpsMax_);
                isPictureHdrSupported_ = visitor.visitBoolean(isPictureHdrSupported_,
                        isPictureHdrSupported_, other.isPictureHdrSupported_,
                        other.isPictureHdrSupported_);
                isPreviewHdrSupported_ = visitor.visitBoolean(isPreviewHdrSupported_,
                        isPreviewHdrSupported_, other.isPreviewHdrSupported_,
                        other.isPreviewHdrSupported_);
                // Only the merge visitor ORs presence bits; other visitors leave bitField0_ as it
                // is.
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                // Loops until tag 0, meaning end of input, or until skipField returns false, which
                // ends the message.
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is field number shifted left 3 ORed with wire type: 8 is field 1
                        // varint, 16 field 2, 26 field 3 length-delimited, then 32, 40 and 48 for
                        // fields 4 to 6.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Fields with unknown numbers are read past and dropped, not kept
                                // on the message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {

                                // A field that appears twice keeps the later value, since each
                                // read overwrites.
                                cameraApiVersion_ = input.readInt32();
                                break;
                            }
                            case 16: {

                                isFrontCamera_ = input.readBool();
                                break;
                            }
                            case 26: {
                                // Input that is not valid UTF-8 throws
                                // InvalidProtocolBufferException, handled by the catch below.
                                String s = input.readStringRequireUtf8();
                                // Same copy-before-first-add as
                                // ensureSupportedPreviewSizesIsMutable, so neither the shared
                                // empty list nor a frozen one is written.
                                if (!supportedPreviewSizes_.isModifiable()) {
                                    supportedPreviewSizes_ =
                                            com.google.protobuf.GeneratedMessageLite.mutableCopy(supportedPreviewSizes_);
                                }
                                supportedPreviewSizes_.add(s);
                                break;
                            }
                            case 32: {

                                previewFpsMax_ = input.readInt32();
                                break;
                            }
                            case 40: {

                                isPictureHdrSupported_ = input.readBool();
                                break;
                            }
                            case 48: {

                                isPreviewHdrSupported_ = input.readBool();
                                break;
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so the error is wrapped,
                        // carrying this partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O failures are turned into InvalidProtocolBufferException with
                        // the same unfinished message attached.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            case GET_DEFAULT_INSTANCE: {
                // Returns the shared frozen instance created in the static block.
                return DEFAULT_INSTANCE;
            }
            // The lite runtime asks for the memoized check; proto3 messages are always initialized.
            case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
            // The initialized state is a fixed value here, so there is nothing to store.
            case SET_MEMOIZED_IS_INITIALIZED: return null;
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER: the first caller creates the
                // parser under the class lock, and later callers skip the lock.
                if (PARSER == null) {
                    synchronized (CameraCapability.class) {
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
     * Shared by every parseFrom, newBuilder and getDefaultInstance call, so it must never be
     * changed.
     */
    private static final CameraCapability DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new CameraCapability();
        // Freezes the shared empty list so no caller can add elements to the default instance.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static CameraCapability getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CameraCapability> PARSER;

    public static com.google.protobuf.Parser<CameraCapability> parser() {
        // Reaches the GET_PARSER branch of dynamicMethod, which creates PARSER on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
