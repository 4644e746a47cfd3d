/*
 * Holds one set of processor statistics as a protobuf-lite message: an enum name, four double
 * timings, four float rates, an int width and height, a float fov, two int counters and a repeated
 * list of 64-bit pts values. Callers cannot change an instance directly; every change goes through
 * the nested Builder, which copies its wrapped instance on write and then calls the private
 * setters here. The lite runtime calls dynamicMethod to create instances, merge two messages,
 * parse wire bytes and hand out the parser. writeTo and getSerializedSize skip scalar fields still
 * at their default and emit every pts element. The shared DEFAULT_INSTANCE is frozen when the
 * class loads and serves as the prototype for every builder and parse.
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

public final class ProcessorStats extends GeneratedMessageLite<ProcessorStats, ProcessorStats.Builder> implements ProcessorStatsOrBuilder {
    /**
     * Frozen empty message created in the static block; the parse methods, newBuilder and Builder
     * all start from it, so it must never be mutated.
     */
    private static final ProcessorStats DEFAULT_INSTANCE;
    /**
     * Built lazily in the GET_PARSER case; volatile so the double-checked locking there publishes
     * a fully constructed parser to other threads.
     */
    private static volatile Parser<ProcessorStats> PARSER;
    public static final int NAME_FIELD_NUMBER = 1;
    /**
     * Stores the raw enum number rather than a ProcessorName, so numbers with no matching constant
     * survive a parse and reserialize unchanged; getName maps them to UNRECOGNIZED.
     */
    private int name_;
    /**
     * Field numbers are grouped by hundreds; the wire tag is the number shifted left three bits
     * plus a wire type, so 101 with the 64-bit type 1 gives the tag 809 matched in
     * MERGE_FROM_STREAM.
     */
    public static final int AVG_MS_FIELD_NUMBER = 101;
    private double avgMs_;
    public static final int MAX_MS_FIELD_NUMBER = 102;
    private double maxMs_;
    public static final int MIN_MS_FIELD_NUMBER = 103;
    private double minMs_;
    public static final int MID_MS_FIELD_NUMBER = 104;
    private double midMs_;
    public static final int OUTPUT_AVG_FPS_FIELD_NUMBER = 201;
    private float outputAvgFps_;
    public static final int OUTPUT_MAX_FPS_FIELD_NUMBER = 202;
    private float outputMaxFps_;
    public static final int OUTPUT_MIN_FPS_FIELD_NUMBER = 203;
    private float outputMinFps_;
    public static final int OUTPUT_MID_FPS_FIELD_NUMBER = 204;
    private float outputMidFps_;
    public static final int OUTPUT_RESOLUTION_WIDTH_FIELD_NUMBER = 301;
    private int outputResolutionWidth_;
    public static final int OUTPUT_RESOLUTION_HEIGHT_FIELD_NUMBER = 302;
    private int outputResolutionHeight_;
    public static final int FOV_FIELD_NUMBER = 303;
    private float fov_;
    public static final int DROPPED_FPS_FIELD_NUMBER = 401;
    private int droppedFps_;
    public static final int AVG_BITRATE_FIELD_NUMBER = 501;
    private int avgBitrate_;
    public static final int PTS_FIELD_NUMBER = 601;
    /**
     * Starts as the shared immutable empty list and stays that way until the first write, when
     * ensurePtsIsMutable swaps in a private modifiable copy.
     */
    private Internal.LongList pts_;
    /**
     * Only read and OR-ed during a merge in the VISIT case; no method here sets individual bits.
     */
    private int bitField0_;

    /**
     * Wraps a private ProcessorStats instance; every mutator calls copyOnWrite first so an
     * instance that may already be shared is copied before it changes, and each returns this for
     * chaining.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ProcessorStats, Builder> implements ProcessorStatsOrBuilder {
        private Builder() {
            // Begins over DEFAULT_INSTANCE; the first copyOnWrite replaces it with a fresh mutable
            // copy, so the frozen default is never touched.
            super(ProcessorStats.DEFAULT_INSTANCE);
        }

        public ProcessorName getName() {
            return ((ProcessorStats) this.instance).getName();
        }

        public int getNameValue() {
            return ((ProcessorStats) this.instance).getNameValue();
        }

        public Builder setName(ProcessorName value) {
            // A null value reaches the instance's setName, which throws a NullPointerException
            // after the copy has already been made.
            copyOnWrite();
            ((ProcessorStats) this.instance).setName(value);
            return this;
        }

        public Builder setNameValue(int value) {
            copyOnWrite();
            ((ProcessorStats) this.instance).setNameValue(value);
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            ((ProcessorStats) this.instance).clearName();
            return this;
        }

        public double getAvgMs() {
            return ((ProcessorStats) this.instance).getAvgMs();
        }

        public Builder setAvgMs(double value) {
            copyOnWrite();
            ((ProcessorStats) this.instance).setAvgMs(value);
            return this;
        }

        public Builder clearAvgMs() {
            copyOnWrite();
            ((ProcessorStats) this.instance).clearAvgMs();
            return this;
        }

        public double getMaxMs() {
            return ((ProcessorStats) this.instance).getMaxMs();
        }

        public Builder setMaxMs(double value) {
            copyOnWrite();
            ((ProcessorStats) this.instance).setMaxMs(value);
            return this;
        }

        public Builder clearMaxMs() {
            copyOnWrite();
            ((ProcessorStats) this.instance).clearMaxMs();
            return this;
        }

        public double getMinMs() {
            return ((ProcessorStats) this.instance).getMinMs();
        }

        public Builder setMinMs(double value) {
            copyOnWrite();
            ((ProcessorStats) this.instance).setMinMs(value);
            return this;
        }

        public Builder clearMinMs() {
            copyOnWrite();
            ((ProcessorStats) this.instance).clearMinMs();
            return this;
        }

        public double getMidMs() {
            return ((ProcessorStats) this.instance).getMidMs();
        }

        public Builder setMidMs(double value) {
            copyOnWrite();
            ((ProcessorStats) this.instance).setMidMs(value);
            return this;
        }

        public Builder clearMidMs() {
            copyOnWrite();
            ((ProcessorStats) this.instance).clearMidMs();
            return this;
        }

        public float getOutputAvgFps() {
            return ((ProcessorStats) this.instance).getOutputAvgFps();
        }

        public Builder setOutputAvgFps(float value) {
            copyOnWrite();
            ((ProcessorStats) this.instance).setOutputAvgFps(value);
            return this;
        }

        public Builder clearOutputAvgFps() {
            copyOnWrite();
            ((ProcessorStats) this.instance).clearOutputAvgFps();
            return this;
        }

        public float getOutputMaxFps() {
            return ((ProcessorStats) this.instance).getOutputMaxFps();
        }

        public Builder setOutputMaxFps(float value) {
            copyOnWrite();
            ((ProcessorStats) this.instance).setOutputMaxFps(value);
            return this;
        }

        public Builder clearOutputMaxFps() {
            copyOnWrite();
            ((ProcessorStats) this.instance).clearOutputMaxFps();
            return this;
        }

        public float getOutputMinFps() {
            return ((ProcessorStats) this.instance).getOutputMinFps();
        }

        public Builder setOutputMinFps(float value) {
            copyOnWrite();
            ((ProcessorStats) this.instance).setOutputMinFps(value);
            return this;
        }

        public Builder clearOutputMinFps() {
            copyOnWrite();
            ((ProcessorStats) this.instance).clearOutputMinFps();
            return this;
        }

        public float getOutputMidFps() {
            return ((ProcessorStats) this.instance).getOutputMidFps();
        }

        public Builder setOutputMidFps(float value) {
            copyOnWrite();
            ((ProcessorStats) this.instance).setOutputMidFps(value);
            return this;
        }

        public Builder clearOutputMidFps() {
            copyOnWrite();
            ((ProcessorStats) this.instance).clearOutputMidFps();
            return this;
        }

        public int getOutputResolutionWidth() {
            return ((ProcessorStats) this.instance).getOutputResolutionWidth();
        }

        public Builder setOutputResolutionWidth(int value) {
            copyOnWrite();
            ((ProcessorStats) this.instance).setOutputResolutionWidth(value);
            return this;
        }

        public Builder clearOutputResolutionWidth() {
            copyOnWrite();
            ((ProcessorStats) this.instance).clearOutputResolutionWidth();
            return this;
        }

        public int getOutputResolutionHeight() {
            return ((ProcessorStats) this.instance).getOutputResolutionHeight();
        }

        public Builder setOutputResolutionHeight(int value) {
            copyOnWrite();
            ((ProcessorStats) this.instance).setOutputResolutionHeight(value);
            return this;
        }

        public Builder clearOutputResolutionHeight() {
            copyOnWrite();
            ((ProcessorStats) this.instance).clearOutputResolutionHeight();
            return this;
        }

        public float getFov() {
            return ((ProcessorStats) this.instance).getFov();
        }

        public Builder setFov(float value) {
            copyOnWrite();
            ((ProcessorStats) this.instance).setFov(value);
            return this;
        }

        public Builder clearFov() {
            copyOnWrite();
            ((ProcessorStats) this.instance).clearFov();
            return this;
        }

        public int getDroppedFps() {
            return ((ProcessorStats) this.instance).getDroppedFps();
        }

        public Builder setDroppedFps(int value) {
            copyOnWrite();
            ((ProcessorStats) this.instance).setDroppedFps(value);
            return this;
        }

        public Builder clearDroppedFps() {
            copyOnWrite();
            ((ProcessorStats) this.instance).clearDroppedFps();
            return this;
        }

        public int getAvgBitrate() {
            return ((ProcessorStats) this.instance).getAvgBitrate();
        }

        public Builder setAvgBitrate(int value) {
            copyOnWrite();
            ((ProcessorStats) this.instance).setAvgBitrate(value);
            return this;
        }

        public Builder clearAvgBitrate() {
            copyOnWrite();
            ((ProcessorStats) this.instance).clearAvgBitrate();
            return this;
        }

        public List<Long> getPtsList() {
            // Wrapped as unmodifiable so callers cannot change the list behind copyOnWrite; all
            // edits must go through setPts, addPts, addAllPts or clearPts.
            return Collections.unmodifiableList(((ProcessorStats) this.instance).getPtsList());
        }

        public int getPtsCount() {
            return ((ProcessorStats) this.instance).getPtsCount();
        }

        public long getPts(int index) {
            return ((ProcessorStats) this.instance).getPts(index);
        }

        public Builder setPts(int index, long value) {
            // index must lie in 0 to getPtsCount()-1; this replaces an existing element and never
            // grows the list.
            copyOnWrite();
            ((ProcessorStats) this.instance).setPts(index, value);
            return this;
        }

        public Builder addPts(long value) {
            copyOnWrite();
            ((ProcessorStats) this.instance).addPts(value);
            return this;
        }

        public Builder addAllPts(Iterable<? extends Long> values) {
            // Appends after any existing elements rather than replacing them; call clearPts first
            // to replace the whole list.
            copyOnWrite();
            ((ProcessorStats) this.instance).addAllPts(values);
            return this;
        }

        public Builder clearPts() {
            copyOnWrite();
            ((ProcessorStats) this.instance).clearPts();
            return this;
        }
    }

    /**
     * Private so instances come only from the static block, NEW_MUTABLE_INSTANCE or parsing; pts_
     * begins as the shared empty list so no storage is allocated until a value is added.
     */
    private ProcessorStats() {
        this.pts_ = emptyLongList();
    }

    public int getNameValue() {
        return this.name_;
    }

    private void setNameValue(int value) {
        this.name_ = value;
    }

    public ProcessorName getName() {
        // forNumber returns null for a number with no constant; such numbers are reported as
        // UNRECOGNIZED here while getNameValue still returns the raw number.
        ProcessorName result = ProcessorName.forNumber(this.name_);
        return result == null ? ProcessorName.UNRECOGNIZED : result;
    }

    private void setName(ProcessorName value) {
        if (value != null) {
            this.name_ = value.getNumber();
            return;
        }
        // throw null raises a NullPointerException, so a null argument leaves name_ unchanged.
        throw null;
    }

    private void clearName() {
        this.name_ = 0;
    }

    public double getAvgMs() {
        return this.avgMs_;
    }

    private void setAvgMs(double value) {
        this.avgMs_ = value;
    }

    private void clearAvgMs() {
        // Clearing to zero is the same as never setting: writeTo and getSerializedSize skip zero
        // scalars, so a cleared field leaves no bytes on the wire.
        this.avgMs_ = 0.0d;
    }

    public double getMaxMs() {
        return this.maxMs_;
    }

    private void setMaxMs(double value) {
        this.maxMs_ = value;
    }

    private void clearMaxMs() {
        this.maxMs_ = 0.0d;
    }

    public double getMinMs() {
        return this.minMs_;
    }

    private void setMinMs(double value) {
        this.minMs_ = value;
    }

    private void clearMinMs() {
        this.minMs_ = 0.0d;
    }

    public double getMidMs() {
        return this.midMs_;
    }

    private void setMidMs(double value) {
        this.midMs_ = value;
    }

    private void clearMidMs() {
        this.midMs_ = 0.0d;
    }

    public float getOutputAvgFps() {
        return this.outputAvgFps_;
    }

    private void setOutputAvgFps(float value) {
        this.outputAvgFps_ = value;
    }

    private void clearOutputAvgFps() {
        this.outputAvgFps_ = 0.0f;
    }

    public float getOutputMaxFps() {
        return this.outputMaxFps_;
    }

    private void setOutputMaxFps(float value) {
        this.outputMaxFps_ = value;
    }

    private void clearOutputMaxFps() {
        this.outputMaxFps_ = 0.0f;
    }

    public float getOutputMinFps() {
        return this.outputMinFps_;
    }

    private void setOutputMinFps(float value) {
        this.outputMinFps_ = value;
    }

    private void clearOutputMinFps() {
        this.outputMinFps_ = 0.0f;
    }

    public float getOutputMidFps() {
        return this.outputMidFps_;
    }

    private void setOutputMidFps(float value) {
        this.outputMidFps_ = value;
    }

    private void clearOutputMidFps() {
        this.outputMidFps_ = 0.0f;
    }

    public int getOutputResolutionWidth() {
        return this.outputResolutionWidth_;
    }

    private void setOutputResolutionWidth(int value) {
        this.outputResolutionWidth_ = value;
    }

    private void clearOutputResolutionWidth() {
        this.outputResolutionWidth_ = 0;
    }

    public int getOutputResolutionHeight() {
        return this.outputResolutionHeight_;
    }

    private void setOutputResolutionHeight(int value) {
        this.outputResolutionHeight_ = value;
    }

    private void clearOutputResolutionHeight() {
        this.outputResolutionHeight_ = 0;
    }

    public float getFov() {
        return this.fov_;
    }

    private void setFov(float value) {
        this.fov_ = value;
    }

    private void clearFov() {
        this.fov_ = 0.0f;
    }

    public int getDroppedFps() {
        return this.droppedFps_;
    }

    private void setDroppedFps(int value) {
        this.droppedFps_ = value;
    }

    private void clearDroppedFps() {
        this.droppedFps_ = 0;
    }

    public int getAvgBitrate() {
        return this.avgBitrate_;
    }

    private void setAvgBitrate(int value) {
        this.avgBitrate_ = value;
    }

    private void clearAvgBitrate() {
        this.avgBitrate_ = 0;
    }

    public List<Long> getPtsList() {
        // Returns the backing list itself, not a copy; the Builder wraps it as unmodifiable before
        // handing it out.
        return this.pts_;
    }

    public int getPtsCount() {
        return this.pts_.size();
    }

    public long getPts(int index) {
        // index must lie in 0 to getPtsCount()-1.
        return this.pts_.getLong(index);
    }

    private void setPts(int index, long value) {
        // Needed before every in-place change because pts_ may still be the frozen empty list or a
        // list frozen by MAKE_IMMUTABLE.
        ensurePtsIsMutable();
        this.pts_.setLong(index, value);
    }

    private void addPts(long value) {
        ensurePtsIsMutable();
        this.pts_.addLong(value);
    }

    private void addAllPts(Iterable<? extends Long> values) {
        ensurePtsIsMutable();
        // Appends each element of values in iteration order after the current contents.
        AbstractMessageLite.addAll(values, this.pts_);
    }

    private void clearPts() {
        // Swaps in the shared empty list instead of clearing in place, so a list already returned
        // by getPtsList keeps its old contents.
        this.pts_ = emptyLongList();
    }

    private void ensurePtsIsMutable() {
        // isModifiable is false for the shared empty list and after makeImmutable; mutableCopy
        // then gives a new modifiable list with the same values, leaving the frozen one intact for
        // whoever still holds it.
        if (!this.pts_.isModifiable()) {
            this.pts_ = GeneratedMessageLite.mutableCopy(this.pts_);
        }
    }

    public static ProcessorStats parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        // Each parseFrom overload hands DEFAULT_INSTANCE to the runtime as the prototype, and
        // decoding ends in the MERGE_FROM_STREAM case; malformed bytes surface as
        // InvalidProtocolBufferException.
        return (ProcessorStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ProcessorStats parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ProcessorStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ProcessorStats parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ProcessorStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ProcessorStats parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ProcessorStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ProcessorStats parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ProcessorStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ProcessorStats parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ProcessorStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ProcessorStats parseFrom(InputStream input) throws IOException {
        return (ProcessorStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ProcessorStats parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ProcessorStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ProcessorStats parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // sit back to back in one stream.
        return (ProcessorStats) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ProcessorStats parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ProcessorStats) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ProcessorStats parseFrom(CodedInputStream input) throws IOException {
        return (ProcessorStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ProcessorStats parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ProcessorStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // toBuilder on the default yields a Builder over the empty message; the first setter call
        // copies it.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ProcessorStats prototype) {
        // Starts from an empty builder and merges prototype in through the VISIT case, so zero
        // scalars in prototype are skipped and its pts values are appended.
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProcessorStats();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes only the pts list; scalars need no freezing because only the private
                // setters write them. Later list writes go through ensurePtsIsMutable, which
                // copies first.
                this.pts_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // Each scalar call passes "is set" as non-zero for both sides; with the merge
                // visitor a non-zero value from other replaces this one, otherwise this keeps its
                // own. Example: this.avgMs_ 5.0 with other.avgMs_ 0.0 stays 5.0, while other 3.0
                // gives 3.0.
                Visitor visitor = (Visitor) arg0;
                ProcessorStats other = (ProcessorStats) arg1;
                this.name_ = visitor.visitInt(this.name_ != 0, this.name_, other.name_ != 0, other.name_);
                this.avgMs_ = visitor.visitDouble(this.avgMs_ != 0.0d, this.avgMs_, other.avgMs_ != 0.0d, other.avgMs_);
                this.maxMs_ = visitor.visitDouble(this.maxMs_ != 0.0d, this.maxMs_, other.maxMs_ != 0.0d, other.maxMs_);
                this.minMs_ = visitor.visitDouble(this.minMs_ != 0.0d, this.minMs_, other.minMs_ != 0.0d, other.minMs_);
                this.midMs_ = visitor.visitDouble(this.midMs_ != 0.0d, this.midMs_, other.midMs_ != 0.0d, other.midMs_);
                this.outputAvgFps_ = visitor.visitFloat(this.outputAvgFps_ != 0.0f, this.outputAvgFps_, other.outputAvgFps_ != 0.0f, other.outputAvgFps_);
                this.outputMaxFps_ = visitor.visitFloat(this.outputMaxFps_ != 0.0f, this.outputMaxFps_, other.outputMaxFps_ != 0.0f, other.outputMaxFps_);
                this.outputMinFps_ = visitor.visitFloat(this.outputMinFps_ != 0.0f, this.outputMinFps_, other.outputMinFps_ != 0.0f, other.outputMinFps_);
                this.outputMidFps_ = visitor.visitFloat(this.outputMidFps_ != 0.0f, this.outputMidFps_, other.outputMidFps_ != 0.0f, other.outputMidFps_);
                this.outputResolutionWidth_ = visitor.visitInt(this.outputResolutionWidth_ != 0, this.outputResolutionWidth_, other.outputResolutionWidth_ != 0, other.outputResolutionWidth_);
                this.outputResolutionHeight_ = visitor.visitInt(this.outputResolutionHeight_ != 0, this.outputResolutionHeight_, other.outputResolutionHeight_ != 0, other.outputResolutionHeight_);
                this.fov_ = visitor.visitFloat(this.fov_ != 0.0f, this.fov_, other.fov_ != 0.0f, other.fov_);
                this.droppedFps_ = visitor.visitInt(this.droppedFps_ != 0, this.droppedFps_, other.droppedFps_ != 0, other.droppedFps_);
                this.avgBitrate_ = visitor.visitInt(this.avgBitrate_ != 0, this.avgBitrate_, other.avgBitrate_ != 0, other.avgBitrate_);
                // In a merge the other list's values are appended after this one's, so merging
                // twice duplicates them.
                this.pts_ = visitor.visitLongList(this.pts_, other.pts_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                // Reads one tag at a time until readTag returns 0 at the end of input.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.name_ = input.readEnum();
                        } else if (tag == 809) {
                            this.avgMs_ = input.readDouble();
                        } else if (tag == 817) {
                            this.maxMs_ = input.readDouble();
                        } else if (tag == 825) {
                            this.minMs_ = input.readDouble();
                        } else if (tag == 833) {
                            this.midMs_ = input.readDouble();
                        } else if (tag == 1613) {
                            this.outputAvgFps_ = input.readFloat();
                        } else if (tag == 1621) {
                            this.outputMaxFps_ = input.readFloat();
                        } else if (tag == 1629) {
                            this.outputMinFps_ = input.readFloat();
                        } else if (tag == 1637) {
                            this.outputMidFps_ = input.readFloat();
                        } else if (tag == 2408) {
                            this.outputResolutionWidth_ = input.readInt32();
                        } else if (tag == 2416) {
                            this.outputResolutionHeight_ = input.readInt32();
                        } else if (tag == 2429) {
                            this.fov_ = input.readFloat();
                        } else if (tag == 3208) {
                            this.droppedFps_ = input.readInt32();
                        } else if (tag == 4008) {
                            this.avgBitrate_ = input.readInt32();
                        } else if (tag == 4808) {
                            if (!this.pts_.isModifiable()) {
                                this.pts_ = GeneratedMessageLite.mutableCopy(this.pts_);
                            }
                            this.pts_.addLong(input.readInt64());
                        } else if (tag == 4810) {
                            // packed encoding of the pts list
                            int limit = input.pushLimit(input.readRawVarint32());
                            // The copy is made only when bytes follow, so an empty packed run
                            // leaves the shared empty list in place.
                            if (!this.pts_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                this.pts_ = GeneratedMessageLite.mutableCopy(this.pts_);
                            }
                            // Reads varints until the pushed limit; a run of length 3 holding 1
                            // and 300 yields two elements, taking one byte and two bytes.
                            while (input.getBytesUntilLimit() > 0) {
                                this.pts_.addLong(input.readInt64());
                            }
                            // Restores the enclosing limit so reading continues with the bytes
                            // after the packed run.
                            input.popLimit(limit);
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Checked exceptions are rethrown unchecked, each carrying this partly
                        // filled message through setUnfinishedMessage.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain IO failures are first turned into an
                        // InvalidProtocolBufferException with the same message, so callers find
                        // one exception type inside the wrapper.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // The lite runtime asks for the memoized check; proto3 messages are always initialized.
            case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
            // Nothing to cache, since GET_MEMOIZED_IS_INITIALIZED always answers 1.
            case SET_MEMOIZED_IS_INITIALIZED: return null;
            case GET_PARSER:
                // Double-checked locking: the outer test skips the lock once PARSER is set, and
                // the inner test stops two threads that both saw null from each building one.
                if (PARSER == null) {
                    synchronized (ProcessorStats.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any MethodToInvoke value not handled above is rejected.
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Runs before any parse or builder use; after makeImmutable its pts list is frozen, so a
        // builder's first write copies it instead of altering the default.
        DEFAULT_INSTANCE = new ProcessorStats();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ProcessorStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ProcessorStats> parser() {
        // Goes through the GET_PARSER case, so every call returns the same lazily built PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effect of filling memoizedSerializedSize before any bytes are
        // written; the result is not used here.
        getSerializedSize();
        // A name equal to kNone's number is left off the wire, like the other defaults, and reads
        // back as that same number.
        if (this.name_ != ProcessorName.kNone.getNumber()) {
            output.writeEnum(1, this.name_);
        }
        // The comparisons use !=, so -0.0 counts as equal to 0.0 and is dropped; reading the
        // message back then yields +0.0.
        if (this.avgMs_ != 0.0d) {
            output.writeDouble(101, this.avgMs_);
        }
        if (this.maxMs_ != 0.0d) {
            output.writeDouble(102, this.maxMs_);
        }
        if (this.minMs_ != 0.0d) {
            output.writeDouble(103, this.minMs_);
        }
        if (this.midMs_ != 0.0d) {
            output.writeDouble(104, this.midMs_);
        }
        if (this.outputAvgFps_ != 0.0f) {
            output.writeFloat(201, this.outputAvgFps_);
        }
        if (this.outputMaxFps_ != 0.0f) {
            output.writeFloat(202, this.outputMaxFps_);
        }
        if (this.outputMinFps_ != 0.0f) {
            output.writeFloat(203, this.outputMinFps_);
        }
        if (this.outputMidFps_ != 0.0f) {
            output.writeFloat(204, this.outputMidFps_);
        }
        if (this.outputResolutionWidth_ != 0) {
            // A negative int32 is sign-extended to 64 bits as a varint and takes ten bytes after
            // the tag.
            output.writeInt32(301, this.outputResolutionWidth_);
        }
        if (this.outputResolutionHeight_ != 0) {
            output.writeInt32(302, this.outputResolutionHeight_);
        }
        if (this.fov_ != 0.0f) {
            output.writeFloat(303, this.fov_);
        }
        if (this.droppedFps_ != 0) {
            output.writeInt32(401, this.droppedFps_);
        }
        if (this.avgBitrate_ != 0) {
            output.writeInt32(501, this.avgBitrate_);
        }
        // Each element goes out with its own tag 4808 rather than as one packed run;
        // MERGE_FROM_STREAM accepts both forms.
        for (int i = 0; i < this.pts_.size(); i++) {
            output.writeInt64(601, this.pts_.getLong(i));
        }
    }

    public int getSerializedSize() {
        // -1 marks the size as not yet computed; once stored, later calls return the cached value
        // without looking at the fields again.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.name_ != ProcessorName.kNone.getNumber()) {
            // One tag byte for field 1 plus the varint of the number, for example 2 bytes for
            // number 5.
            size = 0 + CodedOutputStream.computeEnumSize(1, this.name_);
        }
        if (this.avgMs_ != 0.0d) {
            // Each of fields 101 to 104 takes a two-byte tag plus eight value bytes, so 10 bytes
            // when set.
            size += CodedOutputStream.computeDoubleSize(101, this.avgMs_);
        }
        if (this.maxMs_ != 0.0d) {
            size += CodedOutputStream.computeDoubleSize(102, this.maxMs_);
        }
        if (this.minMs_ != 0.0d) {
            size += CodedOutputStream.computeDoubleSize(103, this.minMs_);
        }
        if (this.midMs_ != 0.0d) {
            size += CodedOutputStream.computeDoubleSize(104, this.midMs_);
        }
        if (this.outputAvgFps_ != 0.0f) {
            // Each float field takes a two-byte tag plus four value bytes, so 6 bytes when set.
            size += CodedOutputStream.computeFloatSize(201, this.outputAvgFps_);
        }
        if (this.outputMaxFps_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(202, this.outputMaxFps_);
        }
        if (this.outputMinFps_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(203, this.outputMinFps_);
        }
        if (this.outputMidFps_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(204, this.outputMidFps_);
        }
        if (this.outputResolutionWidth_ != 0) {
            // Two-byte tag plus a varint of 1 to 10 bytes; a width of 1920 needs 2 value bytes, so
            // 4 bytes in all.
            size += CodedOutputStream.computeInt32Size(301, this.outputResolutionWidth_);
        }
        if (this.outputResolutionHeight_ != 0) {
            size += CodedOutputStream.computeInt32Size(302, this.outputResolutionHeight_);
        }
        if (this.fov_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(303, this.fov_);
        }
        if (this.droppedFps_ != 0) {
            size += CodedOutputStream.computeInt32Size(401, this.droppedFps_);
        }
        if (this.avgBitrate_ != 0) {
            size += CodedOutputStream.computeInt32Size(501, this.avgBitrate_);
        }
        int dataSize = 0;
        for (int i = 0; i < this.pts_.size(); i++) {
            // Counts only the value bytes; the tags are added after the loop. Example: pts 1 and
            // 300 give dataSize 1 + 2 = 3, plus 2 * 2 tag bytes, so 7 bytes for the list.
            dataSize += CodedOutputStream.computeInt64SizeNoTag(this.pts_.getLong(i));
        }
        // each pts element carries a two-byte tag for field 601
        size = (size + dataSize) + (getPtsList().size() * 2);
        // Cached so the call in writeTo and any later calls reuse this value.
        this.memoizedSerializedSize = size;
        return size;
    }
}
