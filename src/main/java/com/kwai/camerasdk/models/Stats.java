/*
 * Holds a protocol-buffer lite message with two repeated fields: field 1 is a list of SessionStats
 * messages and field 2 is a list of UTF-8 strings. The message's own mutators are private, so
 * callers change it only through Builder, which calls copyOnWrite and then delegates to the
 * wrapped instance. Each list starts as the library's shared empty list and is swapped for a
 * mutable copy on its first write. MAKE_IMMUTABLE freezes both lists. writeTo and
 * getSerializedSize walk the same two lists in the same order, and the size is cached. Every
 * parseFrom overload feeds DEFAULT_INSTANCE to the library, which ends in the MERGE_FROM_STREAM
 * branch of dynamicMethod.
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

public final class Stats extends
        GeneratedMessageLite<Stats, Stats.Builder> implements
        StatsOrBuilder {
    /**
     * Both lists start as the shared empty protobuf list, which cannot be modified, so every write
     * path first goes through an ensure...IsMutable helper or the matching check in the parser.
     */
    private Stats() {
        sessions_ = emptyProtobufList();
        cameraActions_ = emptyProtobufList();
    }

    /**
     * A length-delimited field has wire type 2, so field 1 is tagged (1 << 3) | 2 = 10, the case
     * the parser matches.
     */
    public static final int SESSIONS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<SessionStats> sessions_;
    /**
     * <code>repeated SessionStats sessions = 1;</code>
     */
    public List<SessionStats> getSessionsList() {
        // Returns the backing list itself, not a copy; the Builder wraps it in an unmodifiable
        // view before handing it out.
        return sessions_;
    }
    /**
     * <code>repeated SessionStats sessions = 1;</code>
     */
    public List<? extends SessionStatsOrBuilder>
                               getSessionsOrBuilderList() {
        return sessions_;
    }
    /**
     * <code>repeated SessionStats sessions = 1;</code>
     */
    public int getSessionsCount() {
        return sessions_.size();
    }
    /**
     * <code>repeated SessionStats sessions = 1;</code>
     */
    public SessionStats getSessions(int index) {
        // Delegates bounds checking to the list, so an index outside 0..count-1 throws
        // IndexOutOfBoundsException.
        return sessions_.get(index);
    }
    /**
     * <code>repeated SessionStats sessions = 1;</code>
     */
    public SessionStatsOrBuilder getSessionsOrBuilder(
            int index) {
        return sessions_.get(index);
    }
    /**
     * A list that is the shared empty list, or one frozen by makeImmutable, is replaced by a
     * mutable copy; writing to it in place would fail, so every private mutator below calls this
     * first.
     */
    private void ensureSessionsIsMutable() {
        if (!sessions_.isModifiable()) {
            sessions_ =
                    GeneratedMessageLite.mutableCopy(sessions_);
        }
    }
    /**
     * <code>repeated SessionStats sessions = 1;</code>
     */
    private void setSessions(
            int index, SessionStats value) {
        // Null is rejected before the list is copied, so a failed call leaves the field as it was.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureSessionsIsMutable();
        sessions_.set(index, value);
    }
    /**
     * <code>repeated SessionStats sessions = 1;</code>
     */
    private void setSessions(
            int index, SessionStats.Builder builderForValue) {
        ensureSessionsIsMutable();
        // Stores the result of build(), so later edits to that builder do not reach this list.
        sessions_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated SessionStats sessions = 1;</code>
     */
    private void addSessions(SessionStats value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureSessionsIsMutable();
        sessions_.add(value);
    }
    /**
     * <code>repeated SessionStats sessions = 1;</code>
     */
    private void addSessions(
            int index, SessionStats value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureSessionsIsMutable();
        sessions_.add(index, value);
    }
    /**
     * <code>repeated SessionStats sessions = 1;</code>
     */
    private void addSessions(
            SessionStats.Builder builderForValue) {
        ensureSessionsIsMutable();
        sessions_.add(builderForValue.build());
    }
    /**
     * <code>repeated SessionStats sessions = 1;</code>
     */
    private void addSessions(
            int index, SessionStats.Builder builderForValue) {
        ensureSessionsIsMutable();
        sessions_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated SessionStats sessions = 1;</code>
     */
    private void addAllSessions(
            Iterable<? extends SessionStats> values) {
        ensureSessionsIsMutable();
        // Appends the elements of values in iteration order after the current ones, without
        // removing any.
        AbstractMessageLite.addAll(
                values, sessions_);
    }
    /**
     * <code>repeated SessionStats sessions = 1;</code>
     */
    private void clearSessions() {
        // Clears by swapping in the shared empty list instead of clearing in place; a list that is
        // frozen or that another instance also holds is left untouched.
        sessions_ = emptyProtobufList();
    }
    /**
     * <code>repeated SessionStats sessions = 1;</code>
     */
    private void removeSessions(int index) {
        ensureSessionsIsMutable();
        sessions_.remove(index);
    }

    /**
     * Same rule as field 1: (2 << 3) | 2 = 18 is the tag byte the parser matches for each string.
     */
    public static final int CAMERA_ACTIONS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<String> cameraActions_;
    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    public List<String>
                             getCameraActionsList() {
        return cameraActions_;
    }
    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    public int getCameraActionsCount() {
        return cameraActions_.size();
    }
    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    public String getCameraActions(int index) {
        return cameraActions_.get(index);
    }
    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    public ByteString
    getCameraActionsBytes(int index) {
        // Encodes the stored String to UTF-8 on every call, so each call builds a new ByteString.
        return ByteString.copyFromUtf8(
                cameraActions_.get(index));
    }
    private void ensureCameraActionsIsMutable() {
        if (!cameraActions_.isModifiable()) {
            cameraActions_ =
                    GeneratedMessageLite.mutableCopy(cameraActions_);
        }
    }
    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    private void setCameraActions(
            int index, String value) {
        // As with sessions, null is refused before any copy is made.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureCameraActionsIsMutable();
        cameraActions_.set(index, value);
    }
    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    private void addCameraActions(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureCameraActionsIsMutable();
        cameraActions_.add(value);
    }
    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    private void addAllCameraActions(
            Iterable<String> values) {
        ensureCameraActionsIsMutable();
        AbstractMessageLite.addAll(
                values, cameraActions_);
    }
    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    private void clearCameraActions() {
        cameraActions_ = emptyProtobufList();
    }
    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    private void addCameraActionsBytes(
            ByteString value) {
        // The bytes must be valid UTF-8; checkByteStringIsUtf8 rejects them before the list
        // changes, and the element is stored decoded as a String.
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        ensureCameraActionsIsMutable();
        cameraActions_.add(value.toStringUtf8());
    }

    /**
     * Sessions are written before strings, each element with its own tag; empty lists write
     * nothing, so a message with both lists empty serializes to zero bytes.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        for (int i = 0; i < sessions_.size(); i++) {
            output.writeMessage(1, sessions_.get(i));
        }
        for (int i = 0; i < cameraActions_.size(); i++) {
            output.writeString(2, cameraActions_.get(i));
        }
    }

    public int getSerializedSize() {
        // -1 marks a size not yet computed; once set, the cached value is returned without looking
        // at the lists again.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < sessions_.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the nested message's body.
            size += CodedOutputStream
                    .computeMessageSize(1, sessions_.get(i));
        }
        {
            // String sizes are summed without tags (length prefix plus UTF-8 bytes), and the tags
            // are added afterwards. Example: elements "ab" and "xyz" give 1+2 + 1+3 = 7, plus 2
            // tag bytes, for 9.
            int dataSize = 0;
            for (int i = 0; i < cameraActions_.size(); i++) {
                dataSize += CodedOutputStream
                        .computeStringSizeNoTag(cameraActions_.get(i));
            }
            size += dataSize;
            // one tag byte per camera_actions element
            size += 1 * getCameraActionsList().size();
        }
        // The cache is written here but never cleared, so it is meaningful only once the lists
        // stop changing.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the library as the prototype; malformed
     * input surfaces as InvalidProtocolBufferException.
     */
    public static Stats parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Stats parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Stats parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Stats parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Stats parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Stats parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Stats parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Stats parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * The delimited variants read a varint length first and parse only that many bytes, so several
     * messages can follow one another on one stream.
     */
    public static Stats parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Stats parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Stats parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Stats parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Starts from the empty default instance; the cast is needed because toBuilder is typed to
        // the library's builder.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Stats prototype) {
        // Merging appends the prototype's elements to the empty lists (see VISIT), so the builder
        // starts with copies of both lists' contents.
        return (Builder) DEFAULT_INSTANCE
                .toBuilder().mergeFrom(prototype);
    }

    /**
     * Every mutator runs copyOnWrite, calls the private method of the same name on instance, then
     * returns this so calls can be chained.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Stats, Builder> implements
            StatsOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>repeated SessionStats sessions = 1;</code>
         */
        public List<SessionStats> getSessionsList() {
            // The unmodifiable view keeps callers from editing instance's list directly, which
            // would skip copyOnWrite.
            return Collections.unmodifiableList(
                    instance.getSessionsList());
        }
        /**
         * <code>repeated SessionStats sessions = 1;</code>
         */
        public int getSessionsCount() {
            return instance.getSessionsCount();
        }/**
         * <code>repeated SessionStats sessions = 1;</code>
         */
        public SessionStats getSessions(int index) {
            return instance.getSessions(index);
        }
        /**
         * <code>repeated SessionStats sessions = 1;</code>
         */
        public Builder setSessions(
                int index, SessionStats value) {
            // copyOnWrite must come first; otherwise the change would land in the instance that an
            // earlier build() already returned.
            copyOnWrite();
            instance.setSessions(index, value);
            return this;
        }
        /**
         * <code>repeated SessionStats sessions = 1;</code>
         */
        public Builder setSessions(
                int index, SessionStats.Builder builderForValue) {
            copyOnWrite();
            instance.setSessions(index, builderForValue);
            return this;
        }
        /**
         * <code>repeated SessionStats sessions = 1;</code>
         */
        public Builder addSessions(SessionStats value) {
            // A null value reaches instance.addSessions and throws NullPointerException after
            // copyOnWrite has already run.
            copyOnWrite();
            instance.addSessions(value);
            return this;
        }
        /**
         * <code>repeated SessionStats sessions = 1;</code>
         */
        public Builder addSessions(
                int index, SessionStats value) {
            copyOnWrite();
            instance.addSessions(index, value);
            return this;
        }
        /**
         * <code>repeated SessionStats sessions = 1;</code>
         */
        public Builder addSessions(
                SessionStats.Builder builderForValue) {
            copyOnWrite();
            instance.addSessions(builderForValue);
            return this;
        }
        /**
         * <code>repeated SessionStats sessions = 1;</code>
         */
        public Builder addSessions(
                int index, SessionStats.Builder builderForValue) {
            copyOnWrite();
            instance.addSessions(index, builderForValue);
            return this;
        }
        /**
         * <code>repeated SessionStats sessions = 1;</code>
         */
        public Builder addAllSessions(
                Iterable<? extends SessionStats> values) {
            copyOnWrite();
            instance.addAllSessions(values);
            return this;
        }
        /**
         * <code>repeated SessionStats sessions = 1;</code>
         */
        public Builder clearSessions() {
            copyOnWrite();
            // Only this builder's copy of the list is reset; messages built earlier keep their
            // sessions.
            instance.clearSessions();
            return this;
        }
        /**
         * <code>repeated SessionStats sessions = 1;</code>
         */
        public Builder removeSessions(int index) {
            copyOnWrite();
            instance.removeSessions(index);
            return this;
        }

        /**
         * <code>repeated string camera_actions = 2;</code>
         */
        public List<String>
                                 getCameraActionsList() {
            // As with sessions, the view blocks writes that would bypass copyOnWrite.
            return Collections.unmodifiableList(
                    instance.getCameraActionsList());
        }
        /**
         * <code>repeated string camera_actions = 2;</code>
         */
        public int getCameraActionsCount() {
            return instance.getCameraActionsCount();
        }
        /**
         * <code>repeated string camera_actions = 2;</code>
         */
        public String getCameraActions(int index) {
            return instance.getCameraActions(index);
        }
        /**
         * <code>repeated string camera_actions = 2;</code>
         */
        public ByteString
        getCameraActionsBytes(int index) {
            return instance.getCameraActionsBytes(index);
        }
        /**
         * <code>repeated string camera_actions = 2;</code>
         */
        public Builder setCameraActions(
                int index, String value) {
            copyOnWrite();
            instance.setCameraActions(index, value);
            return this;
        }
        /**
         * <code>repeated string camera_actions = 2;</code>
         */
        public Builder addCameraActions(
                String value) {
            copyOnWrite();
            instance.addCameraActions(value);
            return this;
        }
        /**
         * <code>repeated string camera_actions = 2;</code>
         */
        public Builder addAllCameraActions(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllCameraActions(values);
            return this;
        }
        /**
         * <code>repeated string camera_actions = 2;</code>
         */
        public Builder clearCameraActions() {
            copyOnWrite();
            instance.clearCameraActions();
            return this;
        }
        /**
         * <code>repeated string camera_actions = 2;</code>
         */
        public Builder addCameraActionsBytes(
                ByteString value) {
            copyOnWrite();
            // Invalid UTF-8 throws inside instance.addCameraActionsBytes, after copyOnWrite, and
            // leaves the list unchanged.
            instance.addCameraActionsBytes(value);
            return this;
        }
    }
    /**
     * The lite runtime routes its generic operations (instance creation, freezing, merging,
     * parsing, parser lookup) through this switch.
     */
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Stats();
            }
            // A non-null result reports the message as initialized; the message has no required
            // fields, so nothing is checked.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes both lists, so any later write must first make a mutable copy.
                sessions_.makeImmutable();
                cameraActions_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                Stats other = (Stats) arg1;
                // The visitor decides how other's lists combine with this one; during a merge,
                // other's elements end up appended after the existing ones.
                sessions_= visitor.visitList(sessions_,
                        other.sessions_);
                cameraActions_= visitor.visitList(cameraActions_,
                        other.cameraActions_);
                if (visitor ==
                        MergeFromVisitor.INSTANCE) {

                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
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
                                // Unknown fields are skipped without being kept; skipField returns
                                // false on an end-group tag, which also stops parsing.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                // The same copy-on-first-write rule as ensureSessionsIsMutable,
                                // inlined; each tag-10 occurrence adds one element.
                                if (!sessions_.isModifiable()) {
                                    sessions_ =
                                            GeneratedMessageLite.mutableCopy(sessions_);
                                }
                                sessions_.add(
                                        input.readMessage(SessionStats.parser(), extensionRegistry));
                                break;
                            }
                            case 18: {
                                // The string is read and checked as UTF-8 before the list is
                                // copied, so bad bytes throw without changing the list.
                                String s = input.readStringRequireUtf8();
                                if (!cameraActions_.isModifiable()) {
                                    cameraActions_ =
                                            GeneratedMessageLite.mutableCopy(cameraActions_);
                                }
                                cameraActions_.add(s);
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly merged message is attached to the exception, which is wrapped
                    // unchecked because dynamicMethod declares no checked exceptions.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // MERGE_FROM_STREAM has no return of its own, so after a normal parse control falls
            // through to this case and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // The lite runtime asks for the memoized check; proto3 messages are always initialized.
            case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
            // Nothing needs storing, because the GET case always reports initialized.
            case SET_MEMOIZED_IS_INITIALIZED: return null;
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER creates the parser once, even if
                // several threads ask at the same time.
                if (PARSER == null) {
                    synchronized (Stats.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<Stats>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached only by a MethodToInvoke value that none of the cases above handle.
        throw new UnsupportedOperationException();
    }


    private static final Stats DEFAULT_INSTANCE;
    static {
        // The default instance is assigned before it is frozen, and makeImmutable goes through
        // dynamicMethod, which freezes both empty lists.
        Stats defaultInstance = new Stats();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public static Stats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Stats> PARSER;

    public static Parser<Stats> parser() {
        // getParserForType goes through dynamicMethod's GET_PARSER case, so this returns the
        // lazily created PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
