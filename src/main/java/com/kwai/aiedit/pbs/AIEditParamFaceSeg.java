/*
 * Defines an immutable protobuf-lite message with four scalar fields (field numbers 1 to 4) and
 * one optional nested message at field 10, plus a Builder that is the only public way to change
 * them. Each Builder mutator calls copyOnWrite and then a private mutator on its wrapped instance,
 * so later builder calls do not alter messages already built. writeTo and getSerializedSize both
 * skip fields holding their default and must test the same conditions, because writers of nested
 * or length-delimited output use the computed size to frame the bytes that writeTo then produces.
 * Parsing goes through the library's static helpers, which reach dynamicMethod with
 * MERGE_FROM_STREAM, while DEFAULT_INSTANCE is shared by parsing, builders and the default
 * getters.
 */
package com.kwai.aiedit.pbs;

import com.google.protobuf.Parser;

/**
 * Protobuf type {@code AIEditParamFaceSeg}
 */
public  final class AIEditParamFaceSeg extends
        com.google.protobuf.GeneratedMessageLite<
                AIEditParamFaceSeg, AIEditParamFaceSeg.Builder> implements
        // @@protoc_insertion_point(message_implements:AIEditParamFaceSeg)
        AIEditParamFaceSegOrBuilder {
    /**
     * Private, so instances come only from DEFAULT_INSTANCE, NEW_MUTABLE_INSTANCE and parsing;
     * Java's zero values (null, 0, false) already match the proto3 defaults, so no field needs
     * initializing.
     */
    private AIEditParamFaceSeg() {
    }
    public static final int VERSION_FIELD_NUMBER = 10;
    /**
     * Null means field 10 is absent; hasVersion reads presence from this, whereas the scalar
     * fields cannot tell "unset" from "set to default".
     */
    private AIEditPBSVersion version_;
    /**
     *<pre>
     * 版本信息
     * </pre>
     *
     * <code>.AIEditPBSVersion Version = 10;</code>
     */
    @java.lang.Override
    public boolean hasVersion() {
        return version_ != null;
    }
    /**
     *<pre>
     * 版本信息
     * </pre>
     *
     * <code>.AIEditPBSVersion Version = 10;</code>
     */
    @java.lang.Override
    public AIEditPBSVersion getVersion() {
        // Never returns null: an absent version reads as the shared default AIEditPBSVersion, so
        // callers need hasVersion to tell absent from set-to-default.
        return version_ == null ? AIEditPBSVersion.getDefaultInstance() : version_;
    }
    /**
     *<pre>
     * 版本信息
     * </pre>
     *
     * <code>.AIEditPBSVersion Version = 10;</code>
     */
    private void setVersion(AIEditPBSVersion value) {
        // Null is rejected rather than treated as unset; clearVersion is the way to remove the
        // field.
        if (value == null) {
            throw new NullPointerException();
        }
        version_ = value;

    }
    /**
     *<pre>
     * 版本信息
     * </pre>
     *
     * <code>.AIEditPBSVersion Version = 10;</code>
     */
    private void setVersion(
            AIEditPBSVersion.Builder builderForValue) {
        // The nested builder is built at call time, so later changes to builderForValue do not
        // reach this message.
        version_ = builderForValue.build();

    }
    /**
     *<pre>
     * 版本信息
     * </pre>
     *
     * <code>.AIEditPBSVersion Version = 10;</code>
     */
    private void mergeVersion(AIEditPBSVersion value) {
        // Merges field by field only when a real, non-default version is already present;
        // otherwise value replaces it outright. Example: an existing version with one field set,
        // merged with a value that sets another field, ends with both fields; with version_ null
        // the incoming message is stored as is.
        if (version_ != null &&
                version_ != AIEditPBSVersion.getDefaultInstance()) {
            version_ =
                    AIEditPBSVersion.newBuilder(version_).mergeFrom(value).buildPartial();
        } else {
            version_ = value;
        }

    }
    /**
     *<pre>
     * 版本信息
     * </pre>
     *
     * <code>.AIEditPBSVersion Version = 10;</code>
     */
    private void clearVersion() {  version_ = null;

    }

    public static final int USEMODE_FIELD_NUMBER = 1;
    private int useMode_;
    /**
     * <code>int32 useMode = 1;</code>
     */
    @java.lang.Override
    @java.lang.Deprecated public int getUseMode() {
        return useMode_;
    }
    /**
     * <code>int32 useMode = 1;</code>
     */
    private void setUseMode(int value) {

        useMode_ = value;
    }
    /**
     * <code>int32 useMode = 1;</code>
     */
    private void clearUseMode() {

        useMode_ = 0;
    }

    public static final int USESHIELD_FIELD_NUMBER = 2;
    private boolean useShield_;
    /**
     * <code>bool useShield = 2;</code>
     */
    @java.lang.Override
    @java.lang.Deprecated public boolean getUseShield() {
        return useShield_;
    }
    /**
     * <code>bool useShield = 2;</code>
     */
    private void setUseShield(boolean value) {

        useShield_ = value;
    }
    /**
     * <code>bool useShield = 2;</code>
     */
    private void clearUseShield() {

        useShield_ = false;
    }

    public static final int INTERVALFRAMES_FIELD_NUMBER = 3;
    private int intervalFrames_;
    /**
     * <code>int32 intervalFrames = 3;</code>
     */
    @java.lang.Override
    public int getIntervalFrames() {
        return intervalFrames_;
    }
    /**
     * <code>int32 intervalFrames = 3;</code>
     */
    private void setIntervalFrames(int value) {

        intervalFrames_ = value;
    }
    /**
     * <code>int32 intervalFrames = 3;</code>
     */
    private void clearIntervalFrames() {

        intervalFrames_ = 0;
    }

    public static final int RUNMODE_FIELD_NUMBER = 4;
    /**
     * Stored as the raw wire number rather than the enum constant, so numbers that
     * AIEditFaceSegMode has no constant for are kept and written back out unchanged.
     */
    private int runMode_;
    /**
     * <code>.AIEditFaceSegMode RunMode = 4;</code>
     */
    @java.lang.Override
    public int getRunModeValue() {
        return runMode_;
    }
    /**
     * <code>.AIEditFaceSegMode RunMode = 4;</code>
     */
    @java.lang.Override
    public com.kwai.aiedit.pbs.AIEditFaceSegMode getRunMode() {
        // forNumber yields null for a number with no constant; that case is reported as
        // UNRECOGNIZED while getRunModeValue still returns the raw number.
        com.kwai.aiedit.pbs.AIEditFaceSegMode result = com.kwai.aiedit.pbs.AIEditFaceSegMode.forNumber(runMode_);
        return result == null ? com.kwai.aiedit.pbs.AIEditFaceSegMode.UNRECOGNIZED : result;
    }
    /**
     * <code>.AIEditFaceSegMode RunMode = 4;</code>
     */
    private void setRunModeValue(int value) {
        // Any int is accepted without a range check; numbers without a constant show up as
        // UNRECOGNIZED from getRunMode.
        runMode_ = value;
    }
    /**
     * <code>.AIEditFaceSegMode RunMode = 4;</code>
     */
    private void setRunMode(com.kwai.aiedit.pbs.AIEditFaceSegMode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        runMode_ = value.getNumber();

    }
    /**
     * <code>.AIEditFaceSegMode RunMode = 4;</code>
     */
    private void clearRunMode() {
        runMode_ = 0;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Present fields are written in ascending field-number order, 1 to 4 then 10, and each
        // scalar is omitted when it holds its default, so a message with every field at its
        // default writes zero bytes.
        if (useMode_ != 0) {
            output.writeInt32(1, useMode_);
        }
        if (useShield_) {
            output.writeBool(2, useShield_);
        }
        if (intervalFrames_ != 0) {
            output.writeInt32(3, intervalFrames_);
        }
        // The skip test compares against FaceSegMode_None's number, while clearRunMode and VISIT
        // use 0; getSerializedSize repeats this exact test so size and output agree.
        if (runMode_ != com.kwai.aiedit.pbs.AIEditFaceSegMode.FaceSegMode_None.getNumber()) {
            output.writeEnum(4, runMode_);
        }
        // Once set, the nested message is written even if it equals the default instance: tag 82
        // plus a zero length, two bytes.
        if (version_ != null) {
            output.writeMessage(10, getVersion());
        }
    }

    @java.lang.Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; caching is sound because a built message is not
        // modified afterwards.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: useMode_ = 5 adds 2 bytes (one tag byte, one varint byte); a negative int32
        // such as -1 is sign-extended to a 10-byte varint, adding 11.
        if (useMode_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(1, useMode_);
        }
        // A true bool costs 2 bytes, tag plus a one-byte varint; false is never written.
        if (useShield_) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(2, useShield_);
        }
        if (intervalFrames_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(3, intervalFrames_);
        }
        if (runMode_ != com.kwai.aiedit.pbs.AIEditFaceSegMode.FaceSegMode_None.getNumber()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(4, runMode_);
        }
        if (version_ != null) {
            // computeMessageSize counts the tag, the length prefix and the nested body.
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(10, getVersion());
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the library, which merges the input into a
     * fresh mutable instance through dynamicMethod and throws InvalidProtocolBufferException when
     * the bytes are malformed.
     */
    public static AIEditParamFaceSeg parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AIEditParamFaceSeg parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AIEditParamFaceSeg parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AIEditParamFaceSeg parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AIEditParamFaceSeg parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AIEditParamFaceSeg parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AIEditParamFaceSeg parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static AIEditParamFaceSeg parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint length prefix before the body, as written by writeDelimitedTo; the library
     * returns null when the stream is already at its end.
     */
    public static AIEditParamFaceSeg parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AIEditParamFaceSeg parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AIEditParamFaceSeg parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static AIEditParamFaceSeg parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(AIEditParamFaceSeg prototype) {
        // Merging into a default-valued builder copies every non-default scalar and the version if
        // set, so the result equals prototype field for field.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Parser<AIEditParamFaceSeg> parser() {
        // Returns the lazily created parser from the GET_PARSER case of dynamicMethod.
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Protobuf type {@code AIEditParamFaceSeg}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    AIEditParamFaceSeg, Builder> implements
            // @@protoc_insertion_point(builder_implements:AIEditParamFaceSeg)
            AIEditParamFaceSegOrBuilder {
        // Construct using com.kwai.aiedit.pbs.AIEditParamFaceSeg.newBuilder()
        private Builder() {
            // The library base takes DEFAULT_INSTANCE as the starting point for the instance this
            // builder edits, so a new builder begins with all defaults.
            super(DEFAULT_INSTANCE);
        }

        /**
         *<pre>
         * 版本信息
         * </pre>
         *
         * <code>.AIEditPBSVersion Version = 10;</code>
         */
        @java.lang.Override
        public boolean hasVersion() {
            return instance.hasVersion();
        }
        /**
         *<pre>
         * 版本信息
         * </pre>
         *
         * <code>.AIEditPBSVersion Version = 10;</code>
         */
        @java.lang.Override
        public AIEditPBSVersion getVersion() {
            return instance.getVersion();
        }
        /**
         *<pre>
         * 版本信息
         * </pre>
         *
         * <code>.AIEditPBSVersion Version = 10;</code>
         */
        public Builder setVersion(AIEditPBSVersion value) {
            // copyOnWrite must run before the instance mutator so a message already returned by
            // build is not changed; every mutator in this Builder keeps that order.
            copyOnWrite();
            instance.setVersion(value);
            return this;
        }
        /**
         *<pre>
         * 版本信息
         * </pre>
         *
         * <code>.AIEditPBSVersion Version = 10;</code>
         */
        public Builder setVersion(
                AIEditPBSVersion.Builder builderForValue) {
            copyOnWrite();
            instance.setVersion(builderForValue);
            return this;
        }
        /**
         *<pre>
         * 版本信息
         * </pre>
         *
         * <code>.AIEditPBSVersion Version = 10;</code>
         */
        public Builder mergeVersion(AIEditPBSVersion value) {
            // Follows the message-level mergeVersion rules: field-wise merge into a present
            // version, plain replacement otherwise.
            copyOnWrite();
            instance.mergeVersion(value);
            return this;
        }
        /**
         *<pre>
         * 版本信息
         * </pre>
         *
         * <code>.AIEditPBSVersion Version = 10;</code>
         */
        public Builder clearVersion() {
            copyOnWrite();
            instance.clearVersion();
            return this;
        }

        /**
         * <code>int32 useMode = 1;</code>
         */
        @java.lang.Override
        @java.lang.Deprecated public int getUseMode() {
            return instance.getUseMode();
        }
        /**
         * <code>int32 useMode = 1;</code>
         */
        @java.lang.Deprecated public Builder setUseMode(int value) {
            copyOnWrite();
            instance.setUseMode(value);
            return this;
        }
        /**
         * <code>int32 useMode = 1;</code>
         */
        @java.lang.Deprecated public Builder clearUseMode() {
            copyOnWrite();
            instance.clearUseMode();
            return this;
        }

        /**
         * <code>bool useShield = 2;</code>
         */
        @java.lang.Override
        @java.lang.Deprecated public boolean getUseShield() {
            return instance.getUseShield();
        }
        /**
         * <code>bool useShield = 2;</code>
         */
        @java.lang.Deprecated public Builder setUseShield(boolean value) {
            copyOnWrite();
            instance.setUseShield(value);
            return this;
        }
        /**
         * <code>bool useShield = 2;</code>
         */
        @java.lang.Deprecated public Builder clearUseShield() {
            copyOnWrite();
            instance.clearUseShield();
            return this;
        }

        /**
         * <code>int32 intervalFrames = 3;</code>
         */
        @java.lang.Override
        public int getIntervalFrames() {
            return instance.getIntervalFrames();
        }
        /**
         * <code>int32 intervalFrames = 3;</code>
         */
        public Builder setIntervalFrames(int value) {
            copyOnWrite();
            instance.setIntervalFrames(value);
            return this;
        }
        /**
         * <code>int32 intervalFrames = 3;</code>
         */
        public Builder clearIntervalFrames() {
            copyOnWrite();
            instance.clearIntervalFrames();
            return this;
        }

        /**
         * <code>.AIEditFaceSegMode RunMode = 4;</code>
         */
        @java.lang.Override
        public int getRunModeValue() {
            return instance.getRunModeValue();
        }
        /**
         * <code>.AIEditFaceSegMode RunMode = 4;</code>
         */
        public Builder setRunModeValue(int value) {
            // The raw number is kept as given; getRunMode then reports UNRECOGNIZED when it has no
            // enum constant.
            copyOnWrite();
            instance.setRunModeValue(value);
            return this;
        }
        /**
         * <code>.AIEditFaceSegMode RunMode = 4;</code>
         */
        @java.lang.Override
        public com.kwai.aiedit.pbs.AIEditFaceSegMode getRunMode() {
            return instance.getRunMode();
        }
        /**
         * <code>.AIEditFaceSegMode RunMode = 4;</code>
         */
        public Builder setRunMode(com.kwai.aiedit.pbs.AIEditFaceSegMode value) {
            copyOnWrite();
            instance.setRunMode(value);
            return this;
        }
        /**
         * <code>.AIEditFaceSegMode RunMode = 4;</code>
         */
        public Builder clearRunMode() {
            copyOnWrite();
            instance.clearRunMode();
            return this;
        }

        // @@protoc_insertion_point(builder_scope:AIEditParamFaceSeg)
    }
    /**
     * Single dispatch point through which the lite runtime asks for new instances, builders, field
     * visits, stream merging, the default instance and the parser; any request not handled reaches
     * UnsupportedOperationException.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new com.kwai.aiedit.pbs.AIEditParamFaceSeg();
            }
            case IS_INITIALIZED: {
                // No field here is required, so the same non-null answer is given whatever the
                // field values are.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Nothing needs freezing: the fields are scalars and one message reference, with
                // no lists or maps.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // Each field of this and other goes to the library visitor, which picks the value
                // to keep (for comparing, hashing or merging); the results are assigned back to
                // this instance.
                Visitor visitor = (Visitor) arg0;
                com.kwai.aiedit.pbs.AIEditParamFaceSeg other = (com.kwai.aiedit.pbs.AIEditParamFaceSeg) arg1;
                version_ = visitor.visitMessage(version_, other.version_);
                // Presence for the int fields is "nonzero", so when merging, a zero in other does
                // not overwrite a set value here.
                useMode_ = visitor.visitInt(useMode_ != 0, useMode_,
                        other.useMode_ != 0, other.useMode_);
                // For the bool the value itself is the presence flag, so only true counts as set.
                useShield_ = visitor.visitBoolean(useShield_, useShield_,
                        other.useShield_, other.useShield_);
                intervalFrames_ = visitor.visitInt(intervalFrames_ != 0, intervalFrames_,
                        other.intervalFrames_ != 0, other.intervalFrames_);
                // RunMode uses the raw number with nonzero presence, matching the zero that
                // clearRunMode stores.
                runMode_ = visitor.visitInt(runMode_ != 0, runMode_,
                        other.runMode_ != 0, other.runMode_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    // Reads tags until end of input or an end-group tag; each tag packs field
                    // number and wire type as number * 8 + type.
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 at end of input, which stops the loop.
                            case 0:
                                done = true;
                                break;
                            // 8 is field 1 with wire type 0 (varint); 16, 24 and 32 are fields 2,
                            // 3 and 4 the same way. When a field number appears twice, the later
                            // value overwrites the earlier one.
                            case 8: {

                                useMode_ = input.readInt32();
                                break;
                            }
                            case 16: {

                                useShield_ = input.readBool();
                                break;
                            }
                            case 24: {

                                intervalFrames_ = input.readInt32();
                                break;
                            }
                            case 32: {
                                // The enum number is stored unchecked, so numbers without a
                                // constant survive a parse-and-write round trip.
                                int rawValue = input.readEnum();

                                runMode_ = rawValue;
                                break;
                            }
                            // 82 is field 10 with wire type 2 (length-delimited): 10 * 8 + 2.
                            case 82: {
                                AIEditPBSVersion.Builder subBuilder = null;
                                // If field 10 already appeared earlier in the same input, the new
                                // occurrence is merged into the earlier one instead of replacing
                                // it, the protobuf rule for repeated occurrences of a message
                                // field.
                                if (version_ != null) {
                                    subBuilder = version_.toBuilder();
                                }
                                version_ = input.readMessage(AIEditPBSVersion.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(version_);
                                    version_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // Unrecognized tags are skipped and not kept; skipField returns false
                            // on an end-group tag, which ends the loop.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // Parse errors leave dynamicMethod wrapped in a RuntimeException carrying the
                    // partly filled message; the library's parse helpers unwrap it back to
                    // InvalidProtocolBufferException.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    // Plain IO errors are turned into InvalidProtocolBufferException first so
                    // callers see one exception type.
                    throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // MERGE_FROM_STREAM has no return of its own and falls through here on normal
            // completion; the parsed values stay in this object, which the caller already holds.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile PARSER makes the lazily created parser
                // visible to every thread, and the inner check stops two threads from each
                // creating one.
                if (PARSER == null) {    synchronized (com.kwai.aiedit.pbs.AIEditParamFaceSeg.class) {
                    if (PARSER == null) {
                        PARSER = new DefaultInstanceBasedParser<com.kwai.aiedit.pbs.AIEditParamFaceSeg>(
                                DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:AIEditParamFaceSeg)
    private static final com.kwai.aiedit.pbs.AIEditParamFaceSeg DEFAULT_INSTANCE;
    static {
        // Created and made immutable once at class load, so it can be shared by the default
        // getters, builders and parsers without copying.
        DEFAULT_INSTANCE = new AIEditParamFaceSeg();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.kwai.aiedit.pbs.AIEditParamFaceSeg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the first GET_PARSER request creates it.
     */
    private static volatile com.google.protobuf.Parser<AIEditParamFaceSeg> PARSER;
}
