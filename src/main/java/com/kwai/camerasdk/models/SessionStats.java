/*
 * Holds one stats record made of a timestamp, a collect time and a repeated list of per-processor
 * stats, and converts it to and from the protocol buffer wire format using the lite runtime. The
 * static parseFrom overloads all hand a shared frozen default instance to the runtime. The runtime
 * then calls dynamicMethod to create a mutable instance, read fields from the stream and freeze
 * the result. The nested Builder takes a private copy through copyOnWrite before calling the
 * message's private setters, so a message already handed out is not changed by later builder
 * calls. Serialization skips zero scalars and writes processor entries in list order as field 201.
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

public final class SessionStats extends
        GeneratedMessageLite<SessionStats, SessionStats.Builder> implements
        SessionStatsOrBuilder {

    /**
     * Presence bits; the shown code touches them only when a merge visitor ORs in the other
     * message's bits.
     */
    private int bitField0_;

    /**
     * Created lazily under double-checked locking in GET_PARSER; volatile so other threads see a
     * fully constructed parser.
     */
    private static volatile Parser<SessionStats> PARSER;

    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private long timestamp_;

    public static final int COLLECT_TIME_FIELD_NUMBER = 2;
    private long collectTime_;

    /**
     * Field number 201 fixes the wire tag of each processor entry: (201 << 3) | 2 = 1610, the
     * value matched while parsing.
     */
    public static final int PROCESSERS_FIELD_NUMBER = 201;
    private Internal.ProtobufList<ProcessorStats> processers_;

    /**
     * Starts as the shared empty list; the mutators replace it with a mutable copy on the first
     * write.
     */
    private SessionStats() {
        this.processers_ = emptyProtobufList();
    }

    public static SessionStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SessionStats parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Parsing goes through the default instance, which supplies the type; malformed bytes
        // raise InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SessionStats parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SessionStats parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SessionStats parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SessionStats parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SessionStats parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SessionStats parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static SessionStats parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message, so several
     * messages can follow each other in one stream.
     */
    public static SessionStats parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SessionStats parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SessionStats parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static SessionStats parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // toBuilder on the default instance dispatches NEW_BUILDER, so the Builder's copy starts
        // with every field at its default.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(SessionStats prototype) {
        // Merging the prototype copies its nonzero scalars and appends its processor entries to
        // the empty list.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front end: reads go straight to the wrapped instance, and every write first calls
     * copyOnWrite, then forwards to the message's private setter and returns this for chaining.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    SessionStats, Builder> implements
            SessionStatsOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public long getTimestamp() {
            return instance.getTimestamp();
        }

        public Builder setTimestamp(long value) {
            // copyOnWrite gives this builder its own mutable copy before the first change, so a
            // message built earlier keeps its values.
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
        }

        public Builder clearTimestamp() {
            copyOnWrite();
            instance.clearTimestamp();
            return this;
        }

        public long getCollectTime() {
            return instance.getCollectTime();
        }

        public Builder setCollectTime(long value) {
            copyOnWrite();
            instance.setCollectTime(value);
            return this;
        }

        public Builder clearCollectTime() {
            copyOnWrite();
            instance.clearCollectTime();
            return this;
        }

        public List<ProcessorStats> getProcessersList() {
            // Wrapped so callers cannot change the builder's list without going through
            // copyOnWrite.
            return Collections.unmodifiableList(
                    instance.getProcessersList());
        }

        public int getProcessersCount() {
            return instance.getProcessersCount();
        }

        public ProcessorStats getProcessers(int index) {
            return instance.getProcessers(index);
        }

        public Builder setProcessers(
                int index, ProcessorStats value) {
            copyOnWrite();
            instance.setProcessers(index, value);
            return this;
        }

        public Builder setProcessers(
                int index, ProcessorStats.Builder builderForValue) {
            copyOnWrite();
            instance.setProcessers(index, builderForValue);
            return this;
        }

        public Builder addProcessers(ProcessorStats value) {
            copyOnWrite();
            instance.addProcessers(value);
            return this;
        }

        public Builder addProcessers(
                int index, ProcessorStats value) {
            copyOnWrite();
            instance.addProcessers(index, value);
            return this;
        }

        public Builder addProcessers(
                ProcessorStats.Builder builderForValue) {
            copyOnWrite();
            instance.addProcessers(builderForValue);
            return this;
        }

        public Builder addProcessers(
                int index, ProcessorStats.Builder builderForValue) {
            copyOnWrite();
            instance.addProcessers(index, builderForValue);
            return this;
        }

        public Builder addAllProcessers(
                Iterable<? extends ProcessorStats> values) {
            copyOnWrite();
            instance.addAllProcessers(values);
            return this;
        }

        public Builder removeProcessers(int index) {
            copyOnWrite();
            instance.removeProcessers(index);
            return this;
        }
    }

    /**
     * Single entry point the lite runtime calls for construction, freezing, merging, parsing and
     * parser lookup; any operation not matched below ends in UnsupportedOperationException.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SessionStats();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Only the list needs freezing, since the other fields are primitive longs.
                processers_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                SessionStats other = (SessionStats) arg1;
                // The visitor picks a value per field; zero counts as unset, so merging in a
                // message with timestamp 0 keeps the current timestamp.
                timestamp_ = visitor.visitLong(timestamp_ != 0, timestamp_,
                        other.timestamp_ != 0, other.timestamp_);
                collectTime_ = visitor.visitLong(collectTime_ != 0, collectTime_,
                        other.collectTime_ != 0, other.collectTime_);
                // With the merge visitor this appends the other message's entries after this
                // message's own entries.
                processers_ = visitor.visitList(processers_, other.processers_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, which also stops reading.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 8 is field 1 with varint wire type: (1 << 3) | 0.
                            case 8: {
                                timestamp_ = input.readInt64();
                                break;
                            }
                            // Tag 16 is field 2 with varint wire type: (2 << 3) | 0.
                            case 16: {
                                collectTime_ = input.readInt64();
                                break;
                            }
                            // Tag 1610 is field 201 with length-delimited type 2; each occurrence
                            // appends one entry, so repeated entries build up in stream order.
                            case 1610: {
                                // The list may still be the shared frozen empty list, so it is
                                // copied before the first add.
                                if (!processers_.isModifiable()) {
                                    processers_ =
                                            GeneratedMessageLite.mutableCopy(processers_);
                                }
                                processers_.add(
                                        input.readMessage(com.kwai.camerasdk.models.ProcessorStats.parser(), extensionRegistry));
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly read message is attached to the exception, which is wrapped
                    // unchecked because dynamicMethod declares no checked exceptions.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // Also reached by falling through from MERGE_FROM_STREAM once its loop ends, so a
            // stream merge returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // The lite runtime asks for the memoized check; proto3 messages are always initialized.
            case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
            // Nothing is stored because GET_MEMOIZED_IS_INITIALIZED answers with a constant.
            case SET_MEMOIZED_IS_INITIALIZED: return null;
            case GET_PARSER: {
                // The second null check inside the lock keeps two threads from each creating a
                // parser.
                if (PARSER == null) {
                    synchronized (SessionStats.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<SessionStats>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final SessionStats DEFAULT_INSTANCE;

    static {
        // Frozen once so that every parse and builder can share it; the mutators copy its list
        // rather than change it.
        DEFAULT_INSTANCE = new SessionStats();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public long getTimestamp() {
        return timestamp_;
    }

    private void setTimestamp(long value) {

        timestamp_ = value;
    }

    private void clearTimestamp() {

        timestamp_ = 0L;
    }

    public long getCollectTime() {
        return collectTime_;
    }

    private void setCollectTime(long value) {

        collectTime_ = value;
    }

    private void clearCollectTime() {

        collectTime_ = 0L;
    }

    public List<ProcessorStats> getProcessersList() {
        // Returns the backing list itself; on a frozen message that list rejects changes.
        return processers_;
    }

    public List<? extends ProcessorStatsOrBuilder>
    getProcessersOrBuilderList() {
        return processers_;
    }

    public int getProcessersCount() {
        return processers_.size();
    }

    public ProcessorStats getProcessers(int index) {
        return processers_.get(index);
    }

    public ProcessorStatsOrBuilder getProcessersOrBuilder(
            int index) {
        return processers_.get(index);
    }

    /**
     * Copies only while the list is unmodifiable, so a run of writes on one copy pays for the copy
     * once.
     */
    private void ensureProcessersIsMutable() {
        if (!processers_.isModifiable()) {
            processers_ =
                    GeneratedMessageLite.mutableCopy(processers_);
        }
    }

    private void setProcessers(
            int index, ProcessorStats value) {
        // The null check runs before the list is touched, so a failed call leaves the list
        // unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureProcessersIsMutable();
        processers_.set(index, value);
    }

    private void setProcessers(
            int index, ProcessorStats.Builder builderForValue) {
        ensureProcessersIsMutable();
        // The builder is built at call time, so later changes to that builder do not reach this
        // entry.
        processers_.set(index, builderForValue.build());
    }

    private void addProcessers(ProcessorStats value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureProcessersIsMutable();
        processers_.add(value);
    }

    private void addProcessers(
            int index, ProcessorStats value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureProcessersIsMutable();
        processers_.add(index, value);
    }

    private void addProcessers(
            ProcessorStats.Builder builderForValue) {
        ensureProcessersIsMutable();
        processers_.add(builderForValue.build());
    }

    private void addProcessers(
            int index, ProcessorStats.Builder builderForValue) {
        ensureProcessersIsMutable();
        processers_.add(index, builderForValue.build());
    }

    private void addAllProcessers(
            Iterable<? extends ProcessorStats> values) {
        ensureProcessersIsMutable();
        // The list is made mutable first; the library helper then appends the elements of values
        // in iteration order.
        AbstractMessageLite.addAll(
                values, processers_);
    }

    private void clearProcessers() {
        // Swaps in the shared empty list rather than clearing in place; the next write copies it
        // again.
        processers_ = emptyProtobufList();
    }

    private void removeProcessers(int index) {
        ensureProcessersIsMutable();
        processers_.remove(index);
    }

    public static Parser<SessionStats> parser() {
        // Returns the parser created lazily in GET_PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the size is computed; after that the cached value
        // is returned.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Zero scalars are left out, as in writeTo, so a message with timestamp 0, collect time 0
        // and no processors has size 0.
        if (timestamp_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(1, timestamp_);
        }
        if (collectTime_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(2, collectTime_);
        }
        for (int i = 0; i < processers_.size(); i++) {
            // Each entry costs two bytes of tag (1610 needs two varint bytes), plus a length
            // prefix and the entry's own size.
            size += CodedOutputStream
                    .computeMessageSize(201, processers_.get(i));
        }
        // Cached so that writeTo and the length-prefix code can ask again without walking the
        // list.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Must write exactly the fields getSerializedSize counted, in field-number order, or the
        // length prefixes stop matching the written bytes.
        if (timestamp_ != 0L) {
            output.writeInt64(1, timestamp_);
        }
        if (collectTime_ != 0L) {
            output.writeInt64(2, collectTime_);
        }
        for (int i = 0; i < processers_.size(); i++) {
            // Entries are written in list order, which is the order a parse will rebuild them in.
            output.writeMessage(201, processers_.get(i));
        }
    }
}
