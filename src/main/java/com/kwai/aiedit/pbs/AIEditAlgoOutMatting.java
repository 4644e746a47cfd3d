/*
 * Holds a matting result as a protobuf-lite message with five optional sub-messages: an image, a
 * rectangle, input info, contours and a version, under field numbers 1, 2, 3, 4 and 10. Each field
 * is a plain reference where null means unset; getters hide that by returning the sub-type's
 * default instance, while hasX reports whether it is set. Callers cannot change a message
 * directly: changes go through Builder, which copies the wrapped instance on write and then calls
 * the private setters here. Parsing, building and merging pass through writeTo, getSerializedSize
 * and dynamicMethod, which the GeneratedMessageLite base class dispatches into.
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

/**
 * Implements the read-only accessor interface shared with Builder, so code taking
 * AIEditAlgoOutMattingOrBuilder can read either a finished message or one still being built.
 */
public final class AIEditAlgoOutMatting extends GeneratedMessageLite<AIEditAlgoOutMatting, AIEditAlgoOutMatting.Builder> implements AIEditAlgoOutMattingOrBuilder {
    /**
     * Wire field numbers; writeTo, getSerializedSize and the parse loop use the literals 1 to 4
     * and 10 directly, so changing a constant here alone does not change the wire format.
     */
    public static final int CONTOURS_FIELD_NUMBER = 4;
    public static final int INPUTINFO_FIELD_NUMBER = 3;
    public static final int MATTING_FIELD_NUMBER = 1;
    public static final int MATTING_OUT_VER_FIELD_NUMBER = 10;
    /**
     * Created lazily under a class lock in the GET_PARSER branch; volatile makes the unlocked null
     * test see a fully constructed parser.
     */
    private static volatile Parser<AIEditAlgoOutMatting> PARSER;
    public static final int RANGE_FIELD_NUMBER = 2;
    /**
     * Empty instance built and frozen in the static block; it is the prototype for every parseFrom
     * overload and the starting point of newBuilder.
     */
    private static final AIEditAlgoOutMatting DEFAULT_INSTANCE;
    /**
     * Each of the five fields stays null until set, parsed or merged; null is what hasX, writeTo
     * and getSerializedSize test for.
     */
    private AIEditContours contours_;
    private AIEditInputInfo inputInfo_;
    private AIEditPBSVersion mattingOutVer_;
    private ksimg matting_;
    private ksrect range_;

    /**
     * Private, so instances come only from the static block, dynamicMethod's NEW_MUTABLE_INSTANCE
     * branch, builders and the parser.
     */
    private AIEditAlgoOutMatting() {
    }

    @Override // com.kwai.aiedit.pbs.AIEditAlgoOutMattingOrBuilder
    public boolean hasMatting() {
        // True once a value was set or parsed, even if that value is itself an empty ksimg.
        return this.matting_ != null;
    }

    @Override // com.kwai.aiedit.pbs.AIEditAlgoOutMattingOrBuilder
    public ksimg getMatting() {
        ksimg matting = this.matting_;
        // Never returns null: an unset field reads as ksimg's default instance, so use hasMatting
        // to tell unset from empty.
        return matting == null ? ksimg.getDefaultInstance() : matting;
    }

    /**
     * Reached only through Builder after copyOnWrite; rejects null with NullPointerException
     * rather than treating it as a clear.
     */
    private void setMatting(ksimg matting) {
        if (matting != null) {
            this.matting_ = matting;
            return;
        }
        throw new NullPointerException();
    }

    private void setMatting(com.kwai.aiedit.pbs.ksimg.Builder builder) {
        // Stores the result of builder.build(), not the builder itself.
        this.matting_ = builder.build();
    }

    private void mergeMatting(ksimg matting) {
        ksimg current = this.matting_;
        // Identity test against the default instance: when nothing or only the shared empty value
        // is stored, the incoming value replaces it outright instead of being merged.
        if (current == null || current == ksimg.getDefaultInstance()) {
            this.matting_ = matting;
        } else {
            // Otherwise the incoming message is merged over the stored one through a builder;
            // buildPartial keeps the result without an initialization check.
            this.matting_ = ksimg.newBuilder(this.matting_).mergeFrom(matting).buildPartial();
        }
    }

    private void clearMatting() {
        // Back to null, so hasMatting turns false and writeTo omits field 1.
        this.matting_ = null;
    }

    @Override // com.kwai.aiedit.pbs.AIEditAlgoOutMattingOrBuilder
    public boolean hasRange() {
        return this.range_ != null;
    }

    @Override // com.kwai.aiedit.pbs.AIEditAlgoOutMattingOrBuilder
    public ksrect getRange() {
        ksrect range = this.range_;
        // Unset range reads as ksrect's default instance, never null.
        return range == null ? ksrect.getDefaultInstance() : range;
    }

    private void setRange(ksrect range) {
        if (range != null) {
            this.range_ = range;
            return;
        }
        throw new NullPointerException();
    }

    private void setRange(com.kwai.aiedit.pbs.ksrect.Builder builder) {
        this.range_ = builder.build();
    }

    private void mergeRange(ksrect range) {
        ksrect current = this.range_;
        // Same replace-or-merge rule as mergeMatting, applied to field 2.
        if (current == null || current == ksrect.getDefaultInstance()) {
            this.range_ = range;
        } else {
            this.range_ = ksrect.newBuilder(this.range_).mergeFrom(range).buildPartial();
        }
    }

    private void clearRange() {
        this.range_ = null;
    }

    @Override // com.kwai.aiedit.pbs.AIEditAlgoOutMattingOrBuilder
    public boolean hasInputInfo() {
        return this.inputInfo_ != null;
    }

    @Override // com.kwai.aiedit.pbs.AIEditAlgoOutMattingOrBuilder
    public AIEditInputInfo getInputInfo() {
        AIEditInputInfo inputInfo = this.inputInfo_;
        // Unset input info reads as AIEditInputInfo's default instance, never null.
        return inputInfo == null ? AIEditInputInfo.getDefaultInstance() : inputInfo;
    }

    private void setInputInfo(AIEditInputInfo inputInfo) {
        if (inputInfo != null) {
            this.inputInfo_ = inputInfo;
            return;
        }
        throw new NullPointerException();
    }

    private void setInputInfo(com.kwai.aiedit.pbs.AIEditInputInfo.Builder builder) {
        this.inputInfo_ = (AIEditInputInfo) builder.build();
    }

    private void mergeInputInfo(AIEditInputInfo inputInfo) {
        AIEditInputInfo current = this.inputInfo_;
        // Replace-or-merge rule as in mergeMatting, for field 3.
        if (current == null || current == AIEditInputInfo.getDefaultInstance()) {
            this.inputInfo_ = inputInfo;
        } else {
            this.inputInfo_ = AIEditInputInfo.newBuilder(this.inputInfo_).mergeFrom(inputInfo).buildPartial();
        }
    }

    private void clearInputInfo() {
        this.inputInfo_ = null;
    }

    @Override // com.kwai.aiedit.pbs.AIEditAlgoOutMattingOrBuilder
    public boolean hasContours() {
        return this.contours_ != null;
    }

    @Override // com.kwai.aiedit.pbs.AIEditAlgoOutMattingOrBuilder
    public AIEditContours getContours() {
        AIEditContours contours = this.contours_;
        // Unset contours read as AIEditContours' default instance, never null.
        return contours == null ? AIEditContours.getDefaultInstance() : contours;
    }

    private void setContours(AIEditContours contours) {
        if (contours != null) {
            this.contours_ = contours;
            return;
        }
        throw new NullPointerException();
    }

    private void setContours(com.kwai.aiedit.pbs.AIEditContours.Builder builder) {
        this.contours_ = (AIEditContours) builder.build();
    }

    private void mergeContours(AIEditContours contours) {
        AIEditContours current = this.contours_;
        // Replace-or-merge rule as in mergeMatting, for field 4.
        if (current == null || current == AIEditContours.getDefaultInstance()) {
            this.contours_ = contours;
        } else {
            this.contours_ = (AIEditContours) ((com.kwai.aiedit.pbs.AIEditContours.Builder) AIEditContours.newBuilder(this.contours_).mergeFrom(contours)).buildPartial();
        }
    }

    private void clearContours() {
        this.contours_ = null;
    }

    @Override // com.kwai.aiedit.pbs.AIEditAlgoOutMattingOrBuilder
    public boolean hasMattingOutVer() {
        return this.mattingOutVer_ != null;
    }

    @Override // com.kwai.aiedit.pbs.AIEditAlgoOutMattingOrBuilder
    public AIEditPBSVersion getMattingOutVer() {
        AIEditPBSVersion version = this.mattingOutVer_;
        // Unset version reads as AIEditPBSVersion's default instance, never null.
        return version == null ? AIEditPBSVersion.getDefaultInstance() : version;
    }

    private void setMattingOutVer(AIEditPBSVersion version) {
        if (version != null) {
            this.mattingOutVer_ = version;
            return;
        }
        throw new NullPointerException();
    }

    private void setMattingOutVer(com.kwai.aiedit.pbs.AIEditPBSVersion.Builder builder) {
        this.mattingOutVer_ = (AIEditPBSVersion) builder.build();
    }

    private void mergeMattingOutVer(AIEditPBSVersion version) {
        AIEditPBSVersion current = this.mattingOutVer_;
        // Replace-or-merge rule as in mergeMatting, for field 10.
        if (current == null || current == AIEditPBSVersion.getDefaultInstance()) {
            this.mattingOutVer_ = version;
        } else {
            this.mattingOutVer_ = (AIEditPBSVersion) ((com.kwai.aiedit.pbs.AIEditPBSVersion.Builder) AIEditPBSVersion.newBuilder(this.mattingOutVer_).mergeFrom(version)).buildPartial();
        }
    }

    private void clearMattingOutVer() {
        this.mattingOutVer_ = null;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (this.matting_ != null) {
            // writeMessage emits the tag, the nested message's length, then its bytes.
            codedOutputStream.writeMessage(1, getMatting());
        }
        if (this.range_ != null) {
            codedOutputStream.writeMessage(2, getRange());
        }
        if (this.inputInfo_ != null) {
            codedOutputStream.writeMessage(3, getInputInfo());
        }
        if (this.contours_ != null) {
            codedOutputStream.writeMessage(4, getContours());
        }
        if (this.mattingOutVer_ != null) {
            codedOutputStream.writeMessage(10, getMattingOutVer());
        }
    }

    @Override
    public int getSerializedSize() {
        // The base class starts memoizedSerializedSize at -1, meaning not yet computed; after the
        // first call the cached total is returned.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        if (this.matting_ != null) {
            // Each set field costs tag plus length prefix plus body: a field-1 message with a
            // 5-byte body takes 1 tag byte, 1 length byte and 5 body bytes, 7 in all.
            size = 0 + CodedOutputStream.computeMessageSize(1, getMatting());
        }
        if (this.range_ != null) {
            size += CodedOutputStream.computeMessageSize(2, getRange());
        }
        if (this.inputInfo_ != null) {
            size += CodedOutputStream.computeMessageSize(3, getInputInfo());
        }
        if (this.contours_ != null) {
            size += CodedOutputStream.computeMessageSize(4, getContours());
        }
        if (this.mattingOutVer_ != null) {
            // Field 10 still fits in a one-byte tag, since its tag value 82 is below 128.
            size += CodedOutputStream.computeMessageSize(10, getMattingOutVer());
        }
        // Cached so repeated calls, such as the one writeMessage makes when this message is
        // nested, do not walk the fields again.
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom overload hands DEFAULT_INSTANCE to the base class as the prototype;
     * malformed input ends in InvalidProtocolBufferException.
     */
    public static AIEditAlgoOutMatting parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (AIEditAlgoOutMatting) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static AIEditAlgoOutMatting parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (AIEditAlgoOutMatting) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static AIEditAlgoOutMatting parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (AIEditAlgoOutMatting) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static AIEditAlgoOutMatting parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (AIEditAlgoOutMatting) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static AIEditAlgoOutMatting parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (AIEditAlgoOutMatting) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static AIEditAlgoOutMatting parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (AIEditAlgoOutMatting) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static AIEditAlgoOutMatting parseFrom(InputStream inputStream) throws IOException {
        return (AIEditAlgoOutMatting) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AIEditAlgoOutMatting parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (AIEditAlgoOutMatting) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message, so several
     * messages can follow each other in one stream.
     */
    public static AIEditAlgoOutMatting parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (AIEditAlgoOutMatting) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AIEditAlgoOutMatting parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (AIEditAlgoOutMatting) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AIEditAlgoOutMatting parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (AIEditAlgoOutMatting) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static AIEditAlgoOutMatting parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (AIEditAlgoOutMatting) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        // Starts from the empty default instance.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AIEditAlgoOutMatting prototype) {
        // A fresh builder into which prototype's set fields are merged.
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Wraps a private AIEditAlgoOutMatting instance; each mutator calls copyOnWrite, forwards to
     * the matching private method of the message and returns this for chaining.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AIEditAlgoOutMatting, Builder> implements AIEditAlgoOutMattingOrBuilder {
        private Builder() {
            super(AIEditAlgoOutMatting.DEFAULT_INSTANCE);
        }

        @Override // com.kwai.aiedit.pbs.AIEditAlgoOutMattingOrBuilder
        public boolean hasMatting() {
            // Reads go straight to the wrapped instance with no copy.
            return ((AIEditAlgoOutMatting) this.instance).hasMatting();
        }

        @Override // com.kwai.aiedit.pbs.AIEditAlgoOutMattingOrBuilder
        public ksimg getMatting() {
            return ((AIEditAlgoOutMatting) this.instance).getMatting();
        }

        public Builder setMatting(ksimg matting) {
            // Must come before the change: it gives the builder its own copy when the current
            // instance may already have been handed out by build(), so that message is never
            // altered afterward.
            copyOnWrite();
            ((AIEditAlgoOutMatting) this.instance).setMatting(matting);
            return this;
        }

        public Builder setMatting(com.kwai.aiedit.pbs.ksimg.Builder builder) {
            copyOnWrite();
            ((AIEditAlgoOutMatting) this.instance).setMatting(builder);
            return this;
        }

        public Builder mergeMatting(ksimg matting) {
            copyOnWrite();
            ((AIEditAlgoOutMatting) this.instance).mergeMatting(matting);
            return this;
        }

        public Builder clearMatting() {
            // Clearing also copies first, since setting the field to null would otherwise change a
            // built message.
            copyOnWrite();
            ((AIEditAlgoOutMatting) this.instance).clearMatting();
            return this;
        }

        @Override // com.kwai.aiedit.pbs.AIEditAlgoOutMattingOrBuilder
        public boolean hasRange() {
            return ((AIEditAlgoOutMatting) this.instance).hasRange();
        }

        @Override // com.kwai.aiedit.pbs.AIEditAlgoOutMattingOrBuilder
        public ksrect getRange() {
            return ((AIEditAlgoOutMatting) this.instance).getRange();
        }

        public Builder setRange(ksrect range) {
            copyOnWrite();
            ((AIEditAlgoOutMatting) this.instance).setRange(range);
            return this;
        }

        public Builder setRange(com.kwai.aiedit.pbs.ksrect.Builder builder) {
            copyOnWrite();
            ((AIEditAlgoOutMatting) this.instance).setRange(builder);
            return this;
        }

        /**
         * Same replace-or-merge as the message's mergeRange, done on the builder's copy.
         */
        public Builder mergeRange(ksrect range) {
            copyOnWrite();
            ((AIEditAlgoOutMatting) this.instance).mergeRange(range);
            return this;
        }

        public Builder clearRange() {
            copyOnWrite();
            ((AIEditAlgoOutMatting) this.instance).clearRange();
            return this;
        }

        @Override // com.kwai.aiedit.pbs.AIEditAlgoOutMattingOrBuilder
        public boolean hasInputInfo() {
            return ((AIEditAlgoOutMatting) this.instance).hasInputInfo();
        }

        @Override // com.kwai.aiedit.pbs.AIEditAlgoOutMattingOrBuilder
        public AIEditInputInfo getInputInfo() {
            return ((AIEditAlgoOutMatting) this.instance).getInputInfo();
        }

        /**
         * A null argument throws NullPointerException from the message's private setter, after
         * copyOnWrite has already run.
         */
        public Builder setInputInfo(AIEditInputInfo inputInfo) {
            copyOnWrite();
            ((AIEditAlgoOutMatting) this.instance).setInputInfo(inputInfo);
            return this;
        }

        public Builder setInputInfo(com.kwai.aiedit.pbs.AIEditInputInfo.Builder builder) {
            copyOnWrite();
            ((AIEditAlgoOutMatting) this.instance).setInputInfo(builder);
            return this;
        }

        public Builder mergeInputInfo(AIEditInputInfo inputInfo) {
            copyOnWrite();
            ((AIEditAlgoOutMatting) this.instance).mergeInputInfo(inputInfo);
            return this;
        }

        public Builder clearInputInfo() {
            copyOnWrite();
            ((AIEditAlgoOutMatting) this.instance).clearInputInfo();
            return this;
        }

        @Override // com.kwai.aiedit.pbs.AIEditAlgoOutMattingOrBuilder
        public boolean hasContours() {
            return ((AIEditAlgoOutMatting) this.instance).hasContours();
        }

        @Override // com.kwai.aiedit.pbs.AIEditAlgoOutMattingOrBuilder
        public AIEditContours getContours() {
            return ((AIEditAlgoOutMatting) this.instance).getContours();
        }

        public Builder setContours(AIEditContours contours) {
            copyOnWrite();
            ((AIEditAlgoOutMatting) this.instance).setContours(contours);
            return this;
        }

        public Builder setContours(com.kwai.aiedit.pbs.AIEditContours.Builder builder) {
            copyOnWrite();
            ((AIEditAlgoOutMatting) this.instance).setContours(builder);
            return this;
        }

        /**
         * Merges into the builder's copy, following the replace-or-merge rule of the message's
         * mergeContours.
         */
        public Builder mergeContours(AIEditContours contours) {
            copyOnWrite();
            ((AIEditAlgoOutMatting) this.instance).mergeContours(contours);
            return this;
        }

        public Builder clearContours() {
            copyOnWrite();
            ((AIEditAlgoOutMatting) this.instance).clearContours();
            return this;
        }

        @Override // com.kwai.aiedit.pbs.AIEditAlgoOutMattingOrBuilder
        public boolean hasMattingOutVer() {
            return ((AIEditAlgoOutMatting) this.instance).hasMattingOutVer();
        }

        @Override // com.kwai.aiedit.pbs.AIEditAlgoOutMattingOrBuilder
        public AIEditPBSVersion getMattingOutVer() {
            return ((AIEditAlgoOutMatting) this.instance).getMattingOutVer();
        }

        /**
         * Returns this, so version setting chains with the other setters.
         */
        public Builder setMattingOutVer(AIEditPBSVersion version) {
            copyOnWrite();
            ((AIEditAlgoOutMatting) this.instance).setMattingOutVer(version);
            return this;
        }

        public Builder setMattingOutVer(com.kwai.aiedit.pbs.AIEditPBSVersion.Builder builder) {
            copyOnWrite();
            ((AIEditAlgoOutMatting) this.instance).setMattingOutVer(builder);
            return this;
        }

        public Builder mergeMattingOutVer(AIEditPBSVersion version) {
            copyOnWrite();
            ((AIEditAlgoOutMatting) this.instance).mergeMattingOutVer(version);
            return this;
        }

        public Builder clearMattingOutVer() {
            copyOnWrite();
            ((AIEditAlgoOutMatting) this.instance).clearMattingOutVer();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new AIEditAlgoOutMatting();
            case IS_INITIALIZED:
                // Any non-null result counts as initialized; nested messages are not checked here.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing to freeze: all five fields are single message references, with no lists.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                // Each field is passed with other's matching field to the visitor, which returns
                // the value to keep; visitor decides whether that is a comparison or a merge.
                Visitor visitor = (Visitor) obj;
                AIEditAlgoOutMatting other = (AIEditAlgoOutMatting) obj2;
                this.mattingOutVer_ = visitor.visitMessage(this.mattingOutVer_, other.mattingOutVer_);
                this.matting_ = visitor.visitMessage(this.matting_, other.matting_);
                this.range_ = visitor.visitMessage(this.range_, other.range_);
                this.inputInfo_ = visitor.visitMessage(this.inputInfo_, other.inputInfo_);
                this.contours_ = visitor.visitMessage(this.contours_, other.contours_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                // Loops tag by tag until end of input or a tag that skipField declines.
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is (field number << 3) | wire type; every field here is
                        // length-delimited (type 2), giving 10, 18, 26 and 34 for fields 1 to 4
                        // and (10 << 3) | 2 = 82 for field 10.
                        int tag = codedInputStream.readTag();
                        // readTag returns 0 at the end of input.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // A repeated occurrence of a message field is merged into the earlier value
                            ksimg.Builder subBuilder = this.matting_ != null ? (ksimg.Builder) this.matting_.toBuilder() : null;
                            // The field is overwritten with the newly read value; the earlier
                            // value captured in subBuilder then has it merged on top, so the later
                            // occurrence wins on conflicting fields.
                            this.matting_ = codedInputStream.readMessage(ksimg.parser(), extensionRegistryLite);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.matting_);
                                this.matting_ = subBuilder.buildPartial();
                            }
                        } else if (tag == 18) {
                            ksrect.Builder subBuilder = this.range_ != null ? (ksrect.Builder) this.range_.toBuilder() : null;
                            this.range_ = codedInputStream.readMessage(ksrect.parser(), extensionRegistryLite);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.range_);
                                this.range_ = subBuilder.buildPartial();
                            }
                        } else if (tag == 26) {
                            AIEditInputInfo.Builder subBuilder = this.inputInfo_ != null ? (AIEditInputInfo.Builder) this.inputInfo_.toBuilder() : null;
                            this.inputInfo_ = codedInputStream.readMessage(AIEditInputInfo.parser(), extensionRegistryLite);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.inputInfo_);
                                this.inputInfo_ = subBuilder.buildPartial();
                            }
                        } else if (tag == 34) {
                            AIEditContours.Builder subBuilder = this.contours_ != null ? (AIEditContours.Builder) this.contours_.toBuilder() : null;
                            this.contours_ = codedInputStream.readMessage(AIEditContours.parser(), extensionRegistryLite);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.contours_);
                                this.contours_ = subBuilder.buildPartial();
                            }
                        } else if (tag == 82) {
                            // Same read-then-merge pattern for field 10.
                            AIEditPBSVersion.Builder subBuilder = this.mattingOutVer_ != null ? (AIEditPBSVersion.Builder) this.mattingOutVer_.toBuilder() : null;
                            this.mattingOutVer_ = codedInputStream.readMessage(AIEditPBSVersion.parser(), extensionRegistryLite);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.mattingOutVer_);
                                this.mattingOutVer_ = subBuilder.buildPartial();
                            }
                        } else if (!codedInputStream.skipField(tag)) {
                            // skipField returns false for an end-group tag, which ends this
                            // message; any other unknown field is skipped and its bytes are not
                            // kept.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so the error is rethrown
                        // unchecked with the partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures become InvalidProtocolBufferException first, so
                        // callers see one exception type carrying the unfinished message.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                // Falls to the shared return of DEFAULT_INSTANCE below, as MERGE_FROM_STREAM does.
                break;
            case GET_PARSER:
                // Double-checked locking: the unlocked test skips the lock once the parser exists.
                if (PARSER == null) {
                    synchronized (AIEditAlgoOutMatting.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any request not handled above is rejected.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    static {
        // Runs once at class load; makeImmutable freezes the shared empty value before any parser
        // or builder uses it.
        AIEditAlgoOutMatting defaultInstance = new AIEditAlgoOutMatting();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public static AIEditAlgoOutMatting getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AIEditAlgoOutMatting> parser() {
        // Returns the same lazily created parser as the GET_PARSER branch.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
