/*
 * Holds a protobuf-lite message with three optional sub-messages (a version, input info and a
 * range), and reads and writes it in the protobuf wire format. Outside code cannot change the
 * message, because its setters are private and are reached only through the nested Builder, which
 * copies the instance before each change. Parsing enters through the static parseFrom overloads,
 * which pass the shared default instance to the library. The library then calls dynamicMethod to
 * make a fresh instance and fill it from the stream. Each getter substitutes the sub-message's
 * default instance for an unset field, while the has methods report whether the field was set.
 */
package com.kwai.aiedit.pbs;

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

public final class AIEditAlgoOutHairSeg extends
        GeneratedMessageLite<AIEditAlgoOutHairSeg, AIEditAlgoOutHairSeg.Builder> implements
        AIEditAlgoOutHairSegOrBuilder {

    /**
     * Field numbers give the wire tags as (field number << 3) | 2 for a length-delimited message,
     * so field 1 is read as tag 10, field 2 as 18 and field 3 as 26 in the parse loop below.
     */
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Null means unset; there is no separate presence bit, so hasVersion, writeTo and
     * getSerializedSize all test this reference directly.
     */
    private AIEditPBSVersion version_;

    public static final int INPUTINFO_FIELD_NUMBER = 2;
    private AIEditInputInfo inputInfo_;

    public static final int RANGE_FIELD_NUMBER = 3;
    private ksrectf range_;

    @Override
    public boolean hasVersion() {
        return version_ != null;
    }

    @Override
    public AIEditPBSVersion getVersion() {
        // Never returns null: an unset field reads as AIEditPBSVersion's default instance, so
        // callers that must tell unset from empty should check hasVersion first.
        return version_ == null ? AIEditPBSVersion.getDefaultInstance() : version_;
    }

    /**
     * Rejects null so that a set field can never look unset; clearVersion is the only way back to
     * unset.
     */
    private void setVersion(AIEditPBSVersion value) {
        if (value == null) {
            throw new NullPointerException();
        }
        version_ = value;

    }

    /**
     * Stores the result of build(), so the message keeps that built value rather than the builder
     * itself.
     */
    private void setVersion(AIEditPBSVersion.Builder builderForValue) {
        version_ = builderForValue.build();

    }

    private void mergeVersion(AIEditPBSVersion value) {
        // Merges field by field only when a real value is already held; when unset or holding the
        // shared default instance, the incoming value is stored as is. For example, with version
        // unset, mergeVersion(v) leaves version_ == v.
        if (version_ != null && version_ != AIEditPBSVersion.getDefaultInstance()) {
            // buildPartial skips the initialization check, so the merged result is stored even if
            // incomplete.
            version_ = AIEditPBSVersion.newBuilder(version_).mergeFrom(value).buildPartial();
        } else {
            version_ = value;
        }

    }

    private void clearVersion() {
        version_ = null;

    }

    @Override
    public boolean hasInputInfo() {
        return inputInfo_ != null;
    }

    @Override
    public AIEditInputInfo getInputInfo() {
        return inputInfo_ == null ? AIEditInputInfo.getDefaultInstance() : inputInfo_;
    }

    private void setInputInfo(AIEditInputInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        inputInfo_ = value;

    }

    private void setInputInfo(AIEditInputInfo.Builder builderForValue) {
        inputInfo_ = builderForValue.build();

    }

    /**
     * Same rule as mergeVersion: a field-by-field merge only over a value that is set and is not
     * the default instance.
     */
    private void mergeInputInfo(AIEditInputInfo value) {
        if (inputInfo_ != null && inputInfo_ != AIEditInputInfo.getDefaultInstance()) {
            inputInfo_ = AIEditInputInfo.newBuilder(inputInfo_).mergeFrom(value).buildPartial();
        } else {
            inputInfo_ = value;
        }

    }

    private void clearInputInfo() {
        inputInfo_ = null;

    }

    @Override
    public boolean hasRange() {
        return range_ != null;
    }

    @Override
    public ksrectf getRange() {
        return range_ == null ? ksrectf.getDefaultInstance() : range_;
    }

    private void setRange(ksrectf value) {
        if (value == null) {
            throw new NullPointerException();
        }
        range_ = value;

    }

    private void setRange(ksrectf.Builder builderForValue) {
        range_ = builderForValue.build();

    }

    private void mergeRange(ksrectf value) {
        if (range_ != null && range_ != ksrectf.getDefaultInstance()) {
            range_ = ksrectf.newBuilder(range_).mergeFrom(value).buildPartial();
        } else {
            range_ = value;
        }

    }

    private void clearRange() {
        range_ = null;

    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (version_ != null) {
            output.writeMessage(1, getVersion());
        }
        if (inputInfo_ != null) {
            output.writeMessage(2, getInputInfo());
        }
        if (range_ != null) {
            output.writeMessage(3, getRange());
        }
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means not yet computed; after the first call the cached size is returned,
        // which holds because builders copy the instance before writing instead of changing a
        // built message.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (version_ != null) {
            // Each entry counts the tag, the length varint and the sub-message's own bytes; a
            // 5-byte sub-message on field 1 adds 1 + 1 + 5 = 7.
            size += CodedOutputStream
                    .computeMessageSize(1, getVersion());
        }
        if (inputInfo_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getInputInfo());
        }
        if (range_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getRange());
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static AIEditAlgoOutHairSeg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Every parse overload delegates to the library with DEFAULT_INSTANCE as the prototype;
        // malformed input ends in InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AIEditAlgoOutHairSeg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AIEditAlgoOutHairSeg parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AIEditAlgoOutHairSeg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AIEditAlgoOutHairSeg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AIEditAlgoOutHairSeg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another in one stream; returns null if the stream is already at its end.
     */
    public static AIEditAlgoOutHairSeg parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AIEditAlgoOutHairSeg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Unlike parseDelimitedFrom, consumes the stream to its end as a single message.
     */
    public static AIEditAlgoOutHairSeg parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AIEditAlgoOutHairSeg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AIEditAlgoOutHairSeg parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AIEditAlgoOutHairSeg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The builder starts over the shared default instance; its first setter call copies that
        // instance before changing anything.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AIEditAlgoOutHairSeg prototype) {
        // Starts from the default and merges prototype into it, so every set field of prototype is
        // carried over.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Used to build instances of type {@link AIEditAlgoOutHairSeg}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    AIEditAlgoOutHairSeg, Builder> implements AIEditAlgoOutHairSegOrBuilder {

        /**
         * Private: builders come only from newBuilder, toBuilder or the NEW_BUILDER branch of
         * dynamicMethod.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasVersion() {
            return instance.hasVersion();
        }

        @Override
        public AIEditPBSVersion getVersion() {
            return instance.getVersion();
        }

        public Builder setVersion(AIEditPBSVersion value) {
            // copyOnWrite detaches instance from any message already returned by build(), so that
            // message stays unchanged.
            copyOnWrite();
            instance.setVersion(value);
            return this;
        }

        public Builder setVersion(
                AIEditPBSVersion.Builder builderForValue) {
            copyOnWrite();
            instance.setVersion(builderForValue);
            return this;
        }

        public Builder mergeVersion(AIEditPBSVersion value) {
            copyOnWrite();
            instance.mergeVersion(value);
            return this;
        }

        public Builder clearVersion() {
            copyOnWrite();
            instance.clearVersion();
            return this;
        }

        @Override
        public boolean hasInputInfo() {
            return instance.hasInputInfo();
        }

        @Override
        public AIEditInputInfo getInputInfo() {
            return instance.getInputInfo();
        }

        public Builder setInputInfo(AIEditInputInfo value) {
            copyOnWrite();
            instance.setInputInfo(value);
            return this;
        }

        public Builder setInputInfo(
                AIEditInputInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setInputInfo(builderForValue);
            return this;
        }

        public Builder mergeInputInfo(AIEditInputInfo value) {
            copyOnWrite();
            instance.mergeInputInfo(value);
            return this;
        }

        public Builder clearInputInfo() {
            copyOnWrite();
            instance.clearInputInfo();
            return this;
        }

        @Override
        public boolean hasRange() {
            return instance.hasRange();
        }

        @Override
        public ksrectf getRange() {
            return instance.getRange();
        }

        public Builder setRange(ksrectf value) {
            copyOnWrite();
            instance.setRange(value);
            return this;
        }

        public Builder setRange(
                ksrectf.Builder builderForValue) {
            copyOnWrite();
            instance.setRange(builderForValue);
            return this;
        }

        public Builder mergeRange(ksrectf value) {
            copyOnWrite();
            instance.mergeRange(value);
            return this;
        }

        public Builder clearRange() {
            copyOnWrite();
            instance.clearRange();
            return this;
        }

    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // The protobuf-lite runtime calls this for creation, initialization checks, merging,
        // parsing and parser lookup; any request not listed ends in UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AIEditAlgoOutHairSeg();
            }
            case IS_INITIALIZED: {
                // A non-null answer tells the runtime the message is initialized; no field here is
                // required, so it always is.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // There are no repeated or map fields, so nothing needs freezing.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // The visitor decides for each field how this message's value and other's combine,
                // and the result is stored back into this instance.
                Visitor visitor = (Visitor) arg0;
                AIEditAlgoOutHairSeg other = (AIEditAlgoOutHairSeg) arg1;
                version_ = visitor.visitMessage(version_, other.version_);
                inputInfo_ = visitor.visitMessage(inputInfo_, other.inputInfo_);
                range_ = visitor.visitMessage(range_, other.range_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Parse errors are rethrown unchecked, carrying the partially read message.
                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 at the end of input, which ends the loop.
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped and dropped; skipField returns false
                                // on an end-group tag, which also ends this message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                AIEditPBSVersion.Builder subBuilder = null;
                                // A repeated occurrence of field 1 is merged into the value
                                // already held instead of replacing it, as the wire format
                                // requires for message fields.
                                if (version_ != null) {
                                    subBuilder = version_.toBuilder();
                                }
                                version_ = input.readMessage(AIEditPBSVersion.parser(),
                                        extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(version_);
                                    version_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 18: {
                                AIEditInputInfo.Builder subBuilder = null;
                                if (inputInfo_ != null) {
                                    subBuilder = inputInfo_.toBuilder();
                                }
                                inputInfo_ = input.readMessage(AIEditInputInfo.parser(),
                                        extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(inputInfo_);
                                    inputInfo_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 26: {
                                ksrectf.Builder subBuilder = null;
                                if (range_ != null) {
                                    subBuilder = range_.toBuilder();
                                }
                                range_ = input.readMessage(ksrectf.parser(),
                                        extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(range_);
                                    range_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // A plain IOException becomes an InvalidProtocolBufferException with the same
                    // text, so both failure paths carry the partly read message.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // Also reached by fall-through after a successful MERGE_FROM_STREAM, which therefore
            // returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: PARSER is volatile, so only one parser is created and
                // every thread sees it fully built.
                if (PARSER == null) {
                    synchronized (AIEditAlgoOutHairSeg.class) {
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


    private static final AIEditAlgoOutHairSeg DEFAULT_INSTANCE;

    static {
        // Made immutable once at class load; every parse and every newBuilder call starts from
        // this instance.
        DEFAULT_INSTANCE = new AIEditAlgoOutHairSeg();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static AIEditAlgoOutHairSeg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AIEditAlgoOutHairSeg> PARSER;

    public static Parser<AIEditAlgoOutHairSeg> parser() {
        // getParserForType ends in the GET_PARSER branch above, so this returns the lazily created
        // PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
