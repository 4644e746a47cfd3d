/*
 * Holds one face's landmark data as a protocol buffers lite message with six fields: two repeated
 * lists of point messages (Point and Point3D) and four byte-string blobs. Callers either build it
 * through the nested Builder, whose setters call copyOnWrite and then the message's private
 * mutators, or parse it with the parseFrom overloads, which feed the input through the
 * MERGE_FROM_STREAM case of dynamicMethod. writeTo and getSerializedSize walk the fields in
 * field-number order and leave out empty byte strings, and the size is cached after its first
 * computation. One immutable DEFAULT_INSTANCE is the prototype for builders and parsers and the
 * value the byte-field clear methods fall back to.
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
 * The message is immutable to outside code: every mutator here is private and is reached only
 * through Builder, which copies before writing. Getters read the fields directly.
 */
public final class FaceLandmark extends
        GeneratedMessageLite<FaceLandmark, FaceLandmark.Builder> implements
        FaceLandmarkOrBuilder {
    private int bitField0_;
    /**
     * Field number 1 holds length-delimited messages, so on the wire its tag is (1 << 3) | 2 = 10,
     * the value matched in MERGE_FROM_STREAM.
     */
    public static final int POINTS_FIELD_NUMBER = 1;
    /**
     * Starts as the shared empty list and is replaced by a mutable copy on the first edit. Point
     * entries are never null because every mutator below either checks for null or builds the
     * value from a builder.
     */
    private Internal.ProtobufList<Point> points_ =
        emptyProtobufList();
    /**
     * <code>repeated .Point points = 1;</code>
     */
    public List<Point> getPointsList() {
        // The backing list is returned directly, not copied. Once MAKE_IMMUTABLE has run on this
        // message, the list rejects changes.
        return points_;
    }
    /**
     * <code>repeated .Point points = 1;</code>
     */
    public List<? extends PointOrBuilder>
        getPointsOrBuilderList() {
        // The same list object as getPointsList, typed as OrBuilder elements. There is no separate
        // view.
        return points_;
    }
    /**
     * <code>repeated .Point points = 1;</code>
     */
    public int getPointsCount() {
        return points_.size();
    }
    /**
     * <code>repeated .Point points = 1;</code>
     */
    public Point getPoints(int index) {
        // Throws IndexOutOfBoundsException unless 0 <= index < getPointsCount().
        return points_.get(index);
    }
    /**
     * <code>repeated .Point points = 1;</code>
     */
    public PointOrBuilder getPointsOrBuilder(
            int index) {
        return points_.get(index);
    }
    /**
     * The list may be the shared empty list or one frozen by MAKE_IMMUTABLE. Either kind would
     * throw on add or set, so it is swapped for a mutable copy first. Example: a parsed message
     * whose list was frozen gets a fresh copy on its first addPoints, while the frozen list stays
     * unchanged.
     */
    private void ensurePointsIsMutable() {
        if (!points_.isModifiable()) {
            points_ =
                mutableCopy(points_);
        }
    }

    /**
     * <code>repeated .Point points = 1;</code>
     */
    private void setPoints(
            int index, Point value) {
        // Null is rejected before the list is touched, so a failed call leaves points_ as it was.
        if (value == null) {
            throw new NullPointerException();
        }
        ensurePointsIsMutable();
        // Replaces an existing slot and does not grow the list, so index must already be in range.
        points_.set(index, value);
    }
    /**
     * <code>repeated .Point points = 1;</code>
     */
    private void setPoints(
            int index, Point.Builder builderForValue) {
        ensurePointsIsMutable();
        // No null check is needed here: a null builder fails with NullPointerException at build(),
        // after the list may already have been copied.
        points_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .Point points = 1;</code>
     */
    private void addPoints(Point value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensurePointsIsMutable();
        points_.add(value);
    }
    /**
     * <code>repeated .Point points = 1;</code>
     */
    private void addPoints(
            int index, Point value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensurePointsIsMutable();
        // Inserts at index and shifts the later entries up. index may equal the current size to
        // append.
        points_.add(index, value);
    }
    /**
     * <code>repeated .Point points = 1;</code>
     */
    private void addPoints(
            Point.Builder builderForValue) {
        ensurePointsIsMutable();
        points_.add(builderForValue.build());
    }
    /**
     * <code>repeated .Point points = 1;</code>
     */
    private void addPoints(
            int index, Point.Builder builderForValue) {
        ensurePointsIsMutable();
        points_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .Point points = 1;</code>
     */
    private void addAllPoints(
            Iterable<? extends Point> values) {
        // The list is made mutable first because addAll appends in place. The library helper is
        // used so that null elements are rejected instead of being stored.
        ensurePointsIsMutable();
        AbstractMessageLite.addAll(
                values, points_);
    }
    /**
     * <code>repeated .Point points = 1;</code>
     */
    private void clearPoints() {
        // A new empty list is assigned instead of clearing in place, because the current list may
        // be frozen or shared with another message.
        points_ = emptyProtobufList();
    }
    /**
     * <code>repeated .Point points = 1;</code>
     */
    private void removePoints(int index) {
        ensurePointsIsMutable();
        points_.remove(index);
    }

    /**
     * Field 2 is length-delimited bytes, giving tag (2 << 3) | 2 = 18.
     */
    public static final int POINTBYTES_FIELD_NUMBER = 2;
    /**
     * An empty value is the proto3 default and is left out of the serialized form.
     */
    private ByteString pointBytes_ = ByteString.EMPTY;
    /**
     * <pre>
     * points bytes
     * </pre>
     *
     * <code>bytes pointBytes = 2;</code>
     */
    public ByteString getPointBytes() {
        return pointBytes_;
    }
    /**
     * <pre>
     * points bytes
     * </pre>
     *
     * <code>bytes pointBytes = 2;</code>
     */
    private void setPointBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // The ByteString is stored as given; ByteString itself cannot be changed.
        pointBytes_ = value;
    }
    /**
     * <pre>
     * points bytes
     * </pre>
     *
     * <code>bytes pointBytes = 2;</code>
     */
    private void clearPointBytes() {

        // Restores the value held by the default instance, which is the empty ByteString from the
        // field initializer. After this call writeTo skips field 2.
        pointBytes_ = getDefaultInstance().getPointBytes();
    }

    /**
     * Tag on the wire is (3 << 3) | 2 = 26.
     */
    public static final int FLIPPEDPOINTBYTES_FIELD_NUMBER = 3;
    private ByteString flippedPointBytes_ = ByteString.EMPTY;
    /**
     * <pre>
     * flipped points bytes
     * </pre>
     *
     * <code>bytes flippedPointBytes = 3;</code>
     */
    public ByteString getFlippedPointBytes() {
        return flippedPointBytes_;
    }
    /**
     * <pre>
     * flipped points bytes
     * </pre>
     *
     * <code>bytes flippedPointBytes = 3;</code>
     */
    private void setFlippedPointBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // The value is stored as given.
        flippedPointBytes_ = value;
    }
    /**
     * <pre>
     * flipped points bytes
     * </pre>
     *
     * <code>bytes flippedPointBytes = 3;</code>
     */
    private void clearFlippedPointBytes() {

        // Resets to the default instance's empty value, so field 3 is then left out of
        // serialization.
        flippedPointBytes_ = getDefaultInstance().getFlippedPointBytes();
    }

    /**
     * Tag on the wire is (4 << 3) | 2 = 34, the value matched when parsing Point3D entries.
     */
    public static final int POINTSOTHER_FIELD_NUMBER = 4;
    /**
     * Managed the same way as points_: it starts as the shared empty list and is copied before the
     * first change.
     */
    private Internal.ProtobufList<Point3D> pointsOther_ =
        emptyProtobufList();
    /**
     * <code>repeated .Point3D pointsOther = 4;</code>
     */
    public List<Point3D> getPointsOtherList() {
        // Returned without copying. The list is frozen once MAKE_IMMUTABLE runs.
        return pointsOther_;
    }
    /**
     * <code>repeated .Point3D pointsOther = 4;</code>
     */
    public List<? extends Point3DOrBuilder>
        getPointsOtherOrBuilderList() {
        return pointsOther_;
    }
    /**
     * <code>repeated .Point3D pointsOther = 4;</code>
     */
    public int getPointsOtherCount() {
        return pointsOther_.size();
    }
    /**
     * <code>repeated .Point3D pointsOther = 4;</code>
     */
    public Point3D getPointsOther(int index) {
        // Throws IndexOutOfBoundsException unless 0 <= index < getPointsOtherCount().
        return pointsOther_.get(index);
    }
    /**
     * <code>repeated .Point3D pointsOther = 4;</code>
     */
    public Point3DOrBuilder getPointsOtherOrBuilder(
            int index) {
        return pointsOther_.get(index);
    }
    /**
     * Copies the list before any change when it is frozen or shared, so other messages and the
     * default instance are never altered.
     */
    private void ensurePointsOtherIsMutable() {
        if (!pointsOther_.isModifiable()) {
            pointsOther_ =
                mutableCopy(pointsOther_);
        }
    }

    /**
     * <code>repeated .Point3D pointsOther = 4;</code>
     */
    private void setPointsOther(
            int index, Point3D value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensurePointsOtherIsMutable();
        // Only replaces an existing entry, so index must already be in range.
        pointsOther_.set(index, value);
    }
    /**
     * <code>repeated .Point3D pointsOther = 4;</code>
     */
    private void setPointsOther(
            int index, Point3D.Builder builderForValue) {
        ensurePointsOtherIsMutable();
        pointsOther_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .Point3D pointsOther = 4;</code>
     */
    private void addPointsOther(Point3D value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensurePointsOtherIsMutable();
        pointsOther_.add(value);
    }
    /**
     * <code>repeated .Point3D pointsOther = 4;</code>
     */
    private void addPointsOther(
            int index, Point3D value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensurePointsOtherIsMutable();
        // index may range from 0 to the current size inclusive.
        pointsOther_.add(index, value);
    }
    /**
     * <code>repeated .Point3D pointsOther = 4;</code>
     */
    private void addPointsOther(
            Point3D.Builder builderForValue) {
        ensurePointsOtherIsMutable();
        pointsOther_.add(builderForValue.build());
    }
    /**
     * <code>repeated .Point3D pointsOther = 4;</code>
     */
    private void addPointsOther(
            int index, Point3D.Builder builderForValue) {
        ensurePointsOtherIsMutable();
        pointsOther_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .Point3D pointsOther = 4;</code>
     */
    private void addAllPointsOther(
            Iterable<? extends Point3D> values) {
        ensurePointsOtherIsMutable();
        // Appends in place after the copy step. The helper rejects null elements.
        AbstractMessageLite.addAll(
                values, pointsOther_);
    }
    /**
     * <code>repeated .Point3D pointsOther = 4;</code>
     */
    private void clearPointsOther() {
        // A new empty list is assigned because the old one may be frozen.
        pointsOther_ = emptyProtobufList();
    }
    /**
     * <code>repeated .Point3D pointsOther = 4;</code>
     */
    private void removePointsOther(int index) {
        ensurePointsOtherIsMutable();
        pointsOther_.remove(index);
    }

    /**
     * Tag on the wire is (5 << 3) | 2 = 42.
     */
    public static final int EXTRAPOINTBYTES_FIELD_NUMBER = 5;
    private ByteString extraPointBytes_ = ByteString.EMPTY;
    /**
     * <pre>
     * extra points bytes
     * </pre>
     *
     * <code>bytes extraPointBytes = 5;</code>
     */
    public ByteString getExtraPointBytes() {
        return extraPointBytes_;
    }
    /**
     * <pre>
     * extra points bytes
     * </pre>
     *
     * <code>bytes extraPointBytes = 5;</code>
     */
    private void setExtraPointBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // The value is stored as given.
        extraPointBytes_ = value;
    }
    /**
     * <pre>
     * extra points bytes
     * </pre>
     *
     * <code>bytes extraPointBytes = 5;</code>
     */
    private void clearExtraPointBytes() {

        // Falls back to the default instance's empty value, so field 5 is then skipped on output.
        extraPointBytes_ = getDefaultInstance().getExtraPointBytes();
    }

    /**
     * Tag on the wire is (6 << 3) | 2 = 50.
     */
    public static final int FLIPPEDEXTRAPOINTBYTES_FIELD_NUMBER = 6;
    private ByteString flippedExtraPointBytes_ = ByteString.EMPTY;
    /**
     * <pre>
     * flipped extra points bytes
     * </pre>
     *
     * <code>bytes flippedExtraPointBytes = 6;</code>
     */
    public ByteString getFlippedExtraPointBytes() {
        return flippedExtraPointBytes_;
    }
    /**
     * <pre>
     * flipped extra points bytes
     * </pre>
     *
     * <code>bytes flippedExtraPointBytes = 6;</code>
     */
    private void setFlippedExtraPointBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // The value is stored as given.
        flippedExtraPointBytes_ = value;
    }
    /**
     * <pre>
     * flipped extra points bytes
     * </pre>
     *
     * <code>bytes flippedExtraPointBytes = 6;</code>
     */
    private void clearFlippedExtraPointBytes() {

        // Resets to the empty default, so writeTo skips field 6.
        flippedExtraPointBytes_ = getDefaultInstance().getFlippedExtraPointBytes();
    }

    /**
     * Writes the fields in field-number order. Each Point and Point3D is written as its own
     * length-prefixed entry with its field number, so a list of n items produces n tagged records.
     * The bytes fields are written only when non-empty, matching the checks in getSerializedSize.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // A list with zero entries writes nothing for field 1.
        for (int i = 0; i < points_.size(); i++) {
            output.writeMessage(1, points_.get(i));
        }
        // Empty bytes are the default and are omitted, so parsing such output leaves the field at
        // its default.
        if (!pointBytes_.isEmpty()) {
            output.writeBytes(2, pointBytes_);
        }
        if (!flippedPointBytes_.isEmpty()) {
            output.writeBytes(3, flippedPointBytes_);
        }
        for (int i = 0; i < pointsOther_.size(); i++) {
            output.writeMessage(4, pointsOther_.get(i));
        }
        if (!extraPointBytes_.isEmpty()) {
            output.writeBytes(5, extraPointBytes_);
        }
        if (!flippedExtraPointBytes_.isEmpty()) {
            output.writeBytes(6, flippedExtraPointBytes_);
        }
    }

    /**
     * Must count exactly what writeTo emits, field by field under the same empty checks, or length
     * prefixes written by enclosing messages would not match the bytes.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // A value of -1 means not computed yet. Any other value is the cached result, which stays
        // valid because the message cannot change after it is built.
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < points_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, points_.get(i));
        }
        // Example: a 3-byte pointBytes adds 1 byte for tag 18, 1 byte for the length varint 3, and
        // the 3 data bytes, giving 5.
        if (!pointBytes_.isEmpty()) {
            size += CodedOutputStream
                    .computeBytesSize(2, pointBytes_);
        }
        if (!flippedPointBytes_.isEmpty()) {
            size += CodedOutputStream
                    .computeBytesSize(3, flippedPointBytes_);
        }
        for (int i = 0; i < pointsOther_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(4, pointsOther_.get(i));
        }
        if (!extraPointBytes_.isEmpty()) {
            size += CodedOutputStream
                    .computeBytesSize(5, extraPointBytes_);
        }
        if (!flippedExtraPointBytes_.isEmpty()) {
            size += CodedOutputStream
                    .computeBytesSize(6, flippedExtraPointBytes_);
        }
        // The result is cached so that repeated calls, such as from nested serialization, skip the
        // walk over the fields.
        memoizedSerializedSize = size;
        return size;
    }

    public static FaceLandmark parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Each parseFrom overload passes DEFAULT_INSTANCE as the prototype to the matching
        // base-class helper. That helper creates a new instance, merges the input into it through
        // MERGE_FROM_STREAM and freezes it. Malformed input raises InvalidProtocolBufferException.
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FaceLandmark parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The extension registry is passed on to readMessage for nested Point and Point3D entries.
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FaceLandmark parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FaceLandmark parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FaceLandmark parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FaceLandmark parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FaceLandmark parseFrom(InputStream input)
            throws IOException {
        // Reads the stream to its end as a single message, so trailing data is treated as part of
        // this message.
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FaceLandmark parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FaceLandmark parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and then exactly that many bytes. This allows several
        // messages to be read one after another from the same stream.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FaceLandmark parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FaceLandmark parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FaceLandmark parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Every builder starts from a mutable copy of the empty default message.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FaceLandmark prototype) {
        // The builder starts empty and merges in the prototype: non-empty bytes fields are taken
        // from the prototype, and its list entries are appended.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Each setter below calls copyOnWrite before changing the working instance. This ensures a
     * message already returned by build() is never changed by later edits, and each setter returns
     * this so calls can be chained.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    FaceLandmark, Builder> implements
            FaceLandmarkOrBuilder {
        // Construct using FaceLandmark.newBuilder()
        private Builder() {
            // Passing the default instance lets the base class obtain a fresh working message
            // through NEW_MUTABLE_INSTANCE.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>repeated .Point points = 1;</code>
         */
        public List<Point> getPointsList() {
            // Wrapped as unmodifiable so callers cannot change the working list without going
            // through copyOnWrite.
            return Collections.unmodifiableList(
                    instance.getPointsList());
        }
        /**
         * <code>repeated .Point points = 1;</code>
         */
        public int getPointsCount() {
            return instance.getPointsCount();
        }/**
         * <code>repeated .Point points = 1;</code>
         */
        public Point getPoints(int index) {
            return instance.getPoints(index);
        }
        /**
         * <code>repeated .Point points = 1;</code>
         */
        public Builder setPoints(
                int index, Point value) {
            copyOnWrite();
            // The null check and index rules of the private setter apply. On failure the builder's
            // copied instance is left unchanged.
            instance.setPoints(index, value);
            return this;
        }
        /**
         * <code>repeated .Point points = 1;</code>
         */
        public Builder setPoints(
                int index, Point.Builder builderForValue) {
            copyOnWrite();
            instance.setPoints(index, builderForValue);
            return this;
        }
        /**
         * <code>repeated .Point points = 1;</code>
         */
        public Builder addPoints(Point value) {
            copyOnWrite();
            instance.addPoints(value);
            return this;
        }
        /**
         * <code>repeated .Point points = 1;</code>
         */
        public Builder addPoints(
                int index, Point value) {
            copyOnWrite();
            instance.addPoints(index, value);
            return this;
        }
        /**
         * <code>repeated .Point points = 1;</code>
         */
        public Builder addPoints(
                Point.Builder builderForValue) {
            copyOnWrite();
            instance.addPoints(builderForValue);
            return this;
        }
        /**
         * <code>repeated .Point points = 1;</code>
         */
        public Builder addPoints(
                int index, Point.Builder builderForValue) {
            copyOnWrite();
            instance.addPoints(index, builderForValue);
            return this;
        }
        /**
         * <code>repeated .Point points = 1;</code>
         */
        public Builder addAllPoints(
                Iterable<? extends Point> values) {
            copyOnWrite();
            // Delegates to the message's addAll path, which rejects null elements.
            instance.addAllPoints(values);
            return this;
        }
        /**
         * <code>repeated .Point points = 1;</code>
         */
        public Builder clearPoints() {
            copyOnWrite();
            // Installs a new empty list rather than clearing the old one, which a built message
            // may still share.
            instance.clearPoints();
            return this;
        }
        /**
         * <code>repeated .Point points = 1;</code>
         */
        public Builder removePoints(int index) {
            copyOnWrite();
            // Shifts the later entries down by one. An out-of-range index throws.
            instance.removePoints(index);
            return this;
        }

        /**
         * <pre>
         * points bytes
         * </pre>
         *
         * <code>bytes pointBytes = 2;</code>
         */
        public ByteString getPointBytes() {
            return instance.getPointBytes();
        }
        /**
         * <pre>
         * points bytes
         * </pre>
         *
         * <code>bytes pointBytes = 2;</code>
         */
        public Builder setPointBytes(ByteString value) {
            copyOnWrite();
            // Null throws NullPointerException. The empty ByteString is accepted but is
            // indistinguishable from clearing the field.
            instance.setPointBytes(value);
            return this;
        }
        /**
         * <pre>
         * points bytes
         * </pre>
         *
         * <code>bytes pointBytes = 2;</code>
         */
        public Builder clearPointBytes() {
            copyOnWrite();
            instance.clearPointBytes();
            return this;
        }

        /**
         * <pre>
         * flipped points bytes
         * </pre>
         *
         * <code>bytes flippedPointBytes = 3;</code>
         */
        public ByteString getFlippedPointBytes() {
            return instance.getFlippedPointBytes();
        }
        /**
         * <pre>
         * flipped points bytes
         * </pre>
         *
         * <code>bytes flippedPointBytes = 3;</code>
         */
        public Builder setFlippedPointBytes(ByteString value) {
            copyOnWrite();
            instance.setFlippedPointBytes(value);
            return this;
        }
        /**
         * <pre>
         * flipped points bytes
         * </pre>
         *
         * <code>bytes flippedPointBytes = 3;</code>
         */
        public Builder clearFlippedPointBytes() {
            copyOnWrite();
            instance.clearFlippedPointBytes();
            return this;
        }

        /**
         * <code>repeated .Point3D pointsOther = 4;</code>
         */
        public List<Point3D> getPointsOtherList() {
            // Read-only view of the working list, for the same reason as getPointsList.
            return Collections.unmodifiableList(
                    instance.getPointsOtherList());
        }
        /**
         * <code>repeated .Point3D pointsOther = 4;</code>
         */
        public int getPointsOtherCount() {
            return instance.getPointsOtherCount();
        }/**
         * <code>repeated .Point3D pointsOther = 4;</code>
         */
        public Point3D getPointsOther(int index) {
            return instance.getPointsOther(index);
        }
        /**
         * <code>repeated .Point3D pointsOther = 4;</code>
         */
        public Builder setPointsOther(
                int index, Point3D value) {
            copyOnWrite();
            // Same rules as setPoints: the index must already exist and null is rejected.
            instance.setPointsOther(index, value);
            return this;
        }
        /**
         * <code>repeated .Point3D pointsOther = 4;</code>
         */
        public Builder setPointsOther(
                int index, Point3D.Builder builderForValue) {
            copyOnWrite();
            instance.setPointsOther(index, builderForValue);
            return this;
        }
        /**
         * <code>repeated .Point3D pointsOther = 4;</code>
         */
        public Builder addPointsOther(Point3D value) {
            copyOnWrite();
            instance.addPointsOther(value);
            return this;
        }
        /**
         * <code>repeated .Point3D pointsOther = 4;</code>
         */
        public Builder addPointsOther(
                int index, Point3D value) {
            copyOnWrite();
            instance.addPointsOther(index, value);
            return this;
        }
        /**
         * <code>repeated .Point3D pointsOther = 4;</code>
         */
        public Builder addPointsOther(
                Point3D.Builder builderForValue) {
            copyOnWrite();
            instance.addPointsOther(builderForValue);
            return this;
        }
        /**
         * <code>repeated .Point3D pointsOther = 4;</code>
         */
        public Builder addPointsOther(
                int index, Point3D.Builder builderForValue) {
            copyOnWrite();
            instance.addPointsOther(index, builderForValue);
            return this;
        }
        /**
         * <code>repeated .Point3D pointsOther = 4;</code>
         */
        public Builder addAllPointsOther(
                Iterable<? extends Point3D> values) {
            copyOnWrite();
            // Appends all values after copyOnWrite. A null element makes the call throw.
            instance.addAllPointsOther(values);
            return this;
        }
        /**
         * <code>repeated .Point3D pointsOther = 4;</code>
         */
        public Builder clearPointsOther() {
            copyOnWrite();
            instance.clearPointsOther();
            return this;
        }
        /**
         * <code>repeated .Point3D pointsOther = 4;</code>
         */
        public Builder removePointsOther(int index) {
            copyOnWrite();
            instance.removePointsOther(index);
            return this;
        }

        /**
         * <pre>
         * extra points bytes
         * </pre>
         *
         * <code>bytes extraPointBytes = 5;</code>
         */
        public ByteString getExtraPointBytes() {
            return instance.getExtraPointBytes();
        }
        /**
         * <pre>
         * extra points bytes
         * </pre>
         *
         * <code>bytes extraPointBytes = 5;</code>
         */
        public Builder setExtraPointBytes(ByteString value) {
            copyOnWrite();
            // Null throws. An empty value means the field is not written.
            instance.setExtraPointBytes(value);
            return this;
        }
        /**
         * <pre>
         * extra points bytes
         * </pre>
         *
         * <code>bytes extraPointBytes = 5;</code>
         */
        public Builder clearExtraPointBytes() {
            copyOnWrite();
            instance.clearExtraPointBytes();
            return this;
        }

        /**
         * <pre>
         * flipped extra points bytes
         * </pre>
         *
         * <code>bytes flippedExtraPointBytes = 6;</code>
         */
        public ByteString getFlippedExtraPointBytes() {
            return instance.getFlippedExtraPointBytes();
        }
        /**
         * <pre>
         * flipped extra points bytes
         * </pre>
         *
         * <code>bytes flippedExtraPointBytes = 6;</code>
         */
        public Builder setFlippedExtraPointBytes(ByteString value) {
            copyOnWrite();
            // Null throws. The ByteString is stored as given.
            instance.setFlippedExtraPointBytes(value);
            return this;
        }
        /**
         * <pre>
         * flipped extra points bytes
         * </pre>
         *
         * <code>bytes flippedExtraPointBytes = 6;</code>
         */
        public Builder clearFlippedExtraPointBytes() {
            copyOnWrite();
            instance.clearFlippedExtraPointBytes();
            return this;
        }
    }
    /**
     * The base class routes its lifecycle steps through this single method: creating instances,
     * freezing, merging, parsing, and supplying the default instance and parser. arg0 and arg1 are
     * used only by VISIT and MERGE_FROM_STREAM.
     */
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Produces the blank working instance used by builders and by parsing.
                return new FaceLandmark();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezing both lists makes any later add or set on them throw. The
                // ensure*IsMutable methods rely on this state to know when to copy.
                points_.makeImmutable();
                pointsOther_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                FaceLandmark other = (FaceLandmark) arg1;
                // Lists are handed to the visitor, which during a merge appends other's entries
                // after this message's own.
                points_= visitor.visitList(points_, other.points_);
                // For each bytes field, both sides pass a "set" flag, true when the field is not
                // the EMPTY ByteString. The visitor uses these flags to choose which value is
                // kept.
                pointBytes_ = visitor.visitByteString(
                        pointBytes_ != ByteString.EMPTY,
                        pointBytes_, other.pointBytes_ != ByteString.EMPTY,
                        other.pointBytes_);
                flippedPointBytes_ = visitor.visitByteString(
                        flippedPointBytes_ != ByteString.EMPTY,
                        flippedPointBytes_, other.flippedPointBytes_ != ByteString.EMPTY,
                        other.flippedPointBytes_);
                pointsOther_= visitor.visitList(pointsOther_, other.pointsOther_);
                extraPointBytes_ = visitor.visitByteString(
                        extraPointBytes_ != ByteString.EMPTY,
                        extraPointBytes_, other.extraPointBytes_ != ByteString.EMPTY,
                        other.extraPointBytes_);
                flippedExtraPointBytes_ = visitor.visitByteString(
                        flippedExtraPointBytes_ != ByteString.EMPTY,
                        flippedExtraPointBytes_, other.flippedExtraPointBytes_ != ByteString.EMPTY,
                        other.flippedExtraPointBytes_);
                // The bit fields are combined only when the visitor is the merge visitor.
                if (visitor == MergeFromVisitor
                        .INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    // Loops over tags until the end of the input or a tag that cannot be skipped.
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 at the end of the input, which ends the loop
                            // normally.
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown tags, including a known field number sent with a
                                // different wire type, are skipped. skipField returns false on an
                                // end-group tag, which also stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1, wire type 2. Each occurrence appends one Point,
                            // so the count in the stream becomes the list length.
                            case 10: {
                                if (!points_.isModifiable()) {
                                    points_ =
                                            mutableCopy(points_);
                                }
                                points_.add(
                                        input.readMessage(Point.parser(), extensionRegistry));
                                break;
                            }
                            case 18: {

                                // If field 2 appears more than once, the last occurrence replaces
                                // earlier ones.
                                pointBytes_ = input.readBytes();
                                break;
                            }
                            case 26: {

                                flippedPointBytes_ = input.readBytes();
                                break;
                            }
                            // Tag 34 is field 4, wire type 2, parsed as a Point3D and appended.
                            case 34: {
                                if (!pointsOther_.isModifiable()) {
                                    pointsOther_ =
                                            mutableCopy(pointsOther_);
                                }
                                pointsOther_.add(
                                        input.readMessage(Point3D.parser(), extensionRegistry));
                                break;
                            }
                            case 42: {

                                extraPointBytes_ = input.readBytes();
                                break;
                            }
                            case 50: {

                                // Tag 50 is field 6. Later occurrences overwrite earlier ones.
                                flippedExtraPointBytes_ = input.readBytes();
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The exception carries this partially filled message and is wrapped
                    // unchecked, to be unwrapped by the calling parse helper.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Other I/O failures are converted into InvalidProtocolBufferException with
                    // the same text, so callers see a single exception type.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // MERGE_FROM_STREAM has no return statement and falls into this case, so a completed
            // stream merge returns DEFAULT_INSTANCE. The merged data stays in this instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // The lite runtime asks for the memoized check; proto3 messages are always initialized.
            case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
            // Nothing needs storing, because the answer in the previous case is fixed.
            case SET_MEMOIZED_IS_INITIALIZED: return null;
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER field: the first check skips the
                // lock once the parser exists, and the second check inside the lock keeps two
                // racing threads from both creating one.
                if (PARSER == null) {    synchronized (FaceLandmark.class) {
                    if (PARSER == null) {
                        PARSER = new DefaultInstanceBasedParser<FaceLandmark>(
                                DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        // Reached for any MethodToInvoke value not handled above.
        throw new UnsupportedOperationException();
    }

    private static final FaceLandmark DEFAULT_INSTANCE;
    static {
        // Built once when the class loads, before any builder or parser can use it as prototype.
        DEFAULT_INSTANCE = new FaceLandmark();
        // Freezes the shared default so that no caller can change the value every clear method and
        // builder starts from.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Private, so new instances come only from NEW_MUTABLE_INSTANCE, builders or parsing.
     */
    private FaceLandmark() {
    }

    public static FaceLandmark getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily in GET_PARSER. Marked volatile so that a parser set by one thread is fully
     * visible to others.
     */
    private static volatile Parser<FaceLandmark> PARSER;

    public static Parser<FaceLandmark> parser() {
        // Goes through dynamicMethod's GET_PARSER case, so every caller receives the same lazily
        // created parser.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
