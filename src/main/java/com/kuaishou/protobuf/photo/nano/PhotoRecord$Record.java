/*
 * Collects the settings and results of one recording as a nano protocol-buffer message of 26
 * fields. These are ints, bools, a float, doubles and two strings, two nested messages
 * (PhotoRecord$SystemInfo and PhotoMusic$Music), and seven repeated lists of the other PhotoRecord
 * message types. clear() sets scalars to defaults, nested messages to null and each list to its
 * type's shared empty array. computeSerializedSize() and writeTo() go through fields 1 to 26 in
 * order, skip defaults and nulls, and emit each list element as its own entry; they must stay in
 * step because the counted size is the length prefix when this message is nested. mergeFrom()
 * overwrites scalars, merges nested messages, appends to lists and accepts only 0, 1 or 2 for two
 * int fields.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

    public final class PhotoRecord$Record extends MessageNano {
        /**
         * Shared zero-length array, lazily created and published through volatile.
         */
        private static volatile PhotoRecord$Record[] _emptyArray;
        /**
         * mergeFrom stores only 0, 1 or 2 here. Code that assigns the field directly can store any
         * int, and writeTo sends it unchanged.
         */
        public int camera;
        public boolean openLight;
        public int segmentCount;
        public int discardedSegmentCount;
        public float cameraFocus;
        public String recorderName;
        public int hardwareBitrate;
        public int softwareBitrate;
        public double realFps;
        /**
         * Null means absent. A non-null instance, even an empty one, is written as a nested
         * message at field 10.
         */
        public PhotoRecord$SystemInfo systemInfo;
        public boolean beatsEnabled;
        public double proportionFaceDetected;
        public boolean recordBeautyEnabled;
        public boolean magicHasMusic;
        /**
         * Nested message at field 15, created on first sight during parsing and merged into after
         * that.
         */
        public PhotoMusic$Music recordMusic;
        /**
         * Like camera, mergeFrom accepts only 0, 1 or 2 for this field.
         */
        public int beautyType;

        public String beautyConfig;

        /**
         * Each list defaults to its type's shared empty array. A null list is treated as empty,
         * and null elements are skipped when writing.
         */
        public PhotoRecord$Motion[] motion;
        public PhotoRecord$SpeedPart[] speedPart;
        public PhotoRecord$RecordPart[] recordPart;
        public PhotoRecord$MagicEmoji[] magicEmoji;
        public PhotoRecord$RecordFilter[] recordFilter;
        public PhotoRecord$Makeup[] makeup;
        public PhotoRecord$TimingStop[] timingStop;
        public boolean earphoneEnabled;
        public boolean audioDriverEnabled;

        /**
         * Double-checked lazy creation under the library-wide lock; each caller gets the same
         * array.
         */
        public static PhotoRecord$Record[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PhotoRecord$Record[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PhotoRecord$Record() {
            clear();
        }

        /**
         * Resets all 26 fields and marks the cached size as not computed with -1. Nested messages
         * become null, so they drop out of serialization.
         */
        public PhotoRecord$Record clear() {
            camera = 0;
            openLight = false;
            segmentCount = 0;
            discardedSegmentCount = 0;
            cameraFocus = 0F;
            recorderName = "";
            hardwareBitrate = 0;
            softwareBitrate = 0;
            realFps = 0D;
            systemInfo = null;
            beatsEnabled = false;
            proportionFaceDetected = 0D;
            recordBeautyEnabled = false;
            magicHasMusic = false;
            recordMusic = null;
            beautyType = 0;
            beautyConfig = "";
            // These shared zero-length arrays are never written into, because mergeFrom builds a
            // new array before storing any element.
            motion = com.kuaishou.protobuf.photo.nano.PhotoRecord$Motion.emptyArray();
            speedPart = com.kuaishou.protobuf.photo.nano.PhotoRecord$SpeedPart.emptyArray();
            recordPart = com.kuaishou.protobuf.photo.nano.PhotoRecord$RecordPart
                    .emptyArray();
            magicEmoji = com.kuaishou.protobuf.photo.nano.PhotoRecord$MagicEmoji
                    .emptyArray();
            recordFilter = com.kuaishou.protobuf.photo.nano.PhotoRecord$RecordFilter
                    .emptyArray();
            makeup = com.kuaishou.protobuf.photo.nano.PhotoRecord$Makeup
                    .emptyArray();
            timingStop = com.kuaishou.protobuf.photo.nano.PhotoRecord$TimingStop
                    .emptyArray();
            earphoneEnabled = false;
            audioDriverEnabled = false;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // int32 values are varints: camera 2 costs 1 tag byte plus 1 value byte. A negative
            // int32 is sign-extended to 10 value bytes.
            if (camera != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, camera);
            }
            if (openLight != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, openLight);
            }
            if (segmentCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, segmentCount);
            }
            if (discardedSegmentCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, discardedSegmentCount);
            }
            // Bit-pattern comparison: only +0.0 is skipped, while -0.0 and NaN are written as 1
            // tag byte plus 4 bytes.
            if (Float.floatToIntBits(cameraFocus)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(5, cameraFocus);
            }
            // String fields must not be null, or equals throws NullPointerException; an empty
            // string costs nothing.
            if (!recorderName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, recorderName);
            }
            if (hardwareBitrate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, hardwareBitrate);
            }
            if (softwareBitrate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, softwareBitrate);
            }
            if (Double.doubleToLongBits(realFps)
                    != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(9, realFps);
            }
            // Adds the tag, a varint of the nested length and the nested message's own recomputed
            // size.
            if (systemInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, systemInfo);
            }
            if (beatsEnabled != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, beatsEnabled);
            }
            // A written double always costs 9 bytes: 1 tag byte and 8 fixed bytes.
            if (Double.doubleToLongBits(proportionFaceDetected)
                    != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano
                        .computeDoubleSize(12, proportionFaceDetected);
            }
            if (recordBeautyEnabled != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(13, recordBeautyEnabled);
            }
            if (magicHasMusic != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(14, magicHasMusic);
            }
            if (recordMusic != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(15, recordMusic);
            }
            // From field 16 on, the tag needs 2 bytes because 16 << 3 = 128 no longer fits in 7
            // bits; beautyType 1 costs 2 + 1 = 3 bytes.
            if (beautyType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(16, beautyType);
            }
            if (!beautyConfig.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, beautyConfig);
            }
            // Each non-null Motion adds a 2-byte tag, a length varint and its size. A Motion with
            // only accelerationX set is 9 bytes, so its entry costs 2 + 1 + 9 = 12 bytes.
            if (motion != null && motion.length > 0) {
                for (int i = 0; i < motion.length; i++) {
                    com.kuaishou.protobuf.photo.nano.PhotoRecord$Motion element = motion[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(18, element);
                    }
                }
            }
            if (speedPart != null && speedPart.length > 0) {
                for (int i = 0; i < speedPart.length; i++) {
                    com.kuaishou.protobuf.photo.nano.PhotoRecord$SpeedPart element = speedPart[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(19, element);
                    }
                }
            }
            if (recordPart != null && recordPart.length > 0) {
                for (int i = 0; i < recordPart.length; i++) {
                    com.kuaishou.protobuf.photo.nano.PhotoRecord$RecordPart element = recordPart[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(20, element);
                    }
                }
            }
            if (magicEmoji != null && magicEmoji.length > 0) {
                for (int i = 0; i < magicEmoji.length; i++) {
                    com.kuaishou.protobuf.photo.nano.PhotoRecord$MagicEmoji element = magicEmoji[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(21, element);
                    }
                }
            }
            if (recordFilter != null && recordFilter.length > 0) {
                for (int i = 0; i < recordFilter.length; i++) {
                    com.kuaishou.protobuf.photo.nano.PhotoRecord$RecordFilter element = recordFilter[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(22, element);
                    }
                }
            }
            if (makeup != null && makeup.length > 0) {
                for (int i = 0; i < makeup.length; i++) {
                    com.kuaishou.protobuf.photo.nano.PhotoRecord$Makeup element = makeup[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(23, element);
                    }
                }
            }
            if (timingStop != null && timingStop.length > 0) {
                for (int i = 0; i < timingStop.length; i++) {
                    com.kuaishou.protobuf.photo.nano.PhotoRecord$TimingStop element = timingStop[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(24, element);
                    }
                }
            }
            // Field 25 has the 2-byte tag 200, so a true bool costs 3 bytes.
            if (earphoneEnabled != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(25, earphoneEnabled);
            }
            if (audioDriverEnabled != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(26, audioDriverEnabled);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes in the same order and under the same conditions as computeSerializedSize,
            // field 1 through 26.
            if (camera != 0) {
                output.writeInt32(1, camera);
            }
            if (openLight != false) {
                output.writeBool(2, openLight);
            }
            if (segmentCount != 0) {
                output.writeInt32(3, segmentCount);
            }
            if (discardedSegmentCount != 0) {
                output.writeInt32(4, discardedSegmentCount);
            }
            if (Float.floatToIntBits(cameraFocus)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(5, cameraFocus);
            }
            if (!recorderName.equals("")) {
                output.writeString(6, recorderName);
            }
            if (hardwareBitrate != 0) {
                output.writeInt32(7, hardwareBitrate);
            }
            if (softwareBitrate != 0) {
                output.writeInt32(8, softwareBitrate);
            }
            if (Double.doubleToLongBits(realFps)
                    != Double.doubleToLongBits(0D)) {
                output.writeDouble(9, realFps);
            }
            // The nested length prefix uses systemInfo's cached size, refreshed by the size pass,
            // so nested messages must not change between sizing and writing.
            if (systemInfo != null) {
                output.writeMessage(10, systemInfo);
            }
            if (beatsEnabled != false) {
                output.writeBool(11, beatsEnabled);
            }
            if (Double.doubleToLongBits(proportionFaceDetected)
                    != Double.doubleToLongBits(0D)) {
                output.writeDouble(12, proportionFaceDetected);
            }
            if (recordBeautyEnabled != false) {
                output.writeBool(13, recordBeautyEnabled);
            }
            if (magicHasMusic != false) {
                output.writeBool(14, magicHasMusic);
            }
            if (recordMusic != null) {
                output.writeMessage(15, recordMusic);
            }
            if (beautyType != 0) {
                output.writeInt32(16, beautyType);
            }
            if (!beautyConfig.equals("")) {
                output.writeString(17, beautyConfig);
            }
            // Each element becomes its own entry with tag 146, written as the varint bytes 0x92
            // 0x01, so mergeFrom sees a run of equal tags.
            if (motion != null && motion.length > 0) {
                for (int i = 0; i < motion.length; i++) {
                    com.kuaishou.protobuf.photo.nano.PhotoRecord$Motion element = motion[i];
                    if (element != null) {
                        output.writeMessage(18, element);
                    }
                }
            }
            if (speedPart != null && speedPart.length > 0) {
                for (int i = 0; i < speedPart.length; i++) {
                    com.kuaishou.protobuf.photo.nano.PhotoRecord$SpeedPart element = speedPart[i];
                    if (element != null) {
                        output.writeMessage(19, element);
                    }
                }
            }
            if (recordPart != null && recordPart.length > 0) {
                for (int i = 0; i < recordPart.length; i++) {
                    com.kuaishou.protobuf.photo.nano.PhotoRecord$RecordPart element = recordPart[i];
                    if (element != null) {
                        output.writeMessage(20, element);
                    }
                }
            }
            if (magicEmoji != null && magicEmoji.length > 0) {
                for (int i = 0; i < magicEmoji.length; i++) {
                    com.kuaishou.protobuf.photo.nano.PhotoRecord$MagicEmoji element = magicEmoji[i];
                    if (element != null) {
                        output.writeMessage(21, element);
                    }
                }
            }
            if (recordFilter != null && recordFilter.length > 0) {
                for (int i = 0; i < recordFilter.length; i++) {
                    com.kuaishou.protobuf.photo.nano.PhotoRecord$RecordFilter element = recordFilter[i];
                    if (element != null) {
                        output.writeMessage(22, element);
                    }
                }
            }
            if (makeup != null && makeup.length > 0) {
                for (int i = 0; i < makeup.length; i++) {
                    com.kuaishou.protobuf.photo.nano.PhotoRecord$Makeup element = makeup[i];
                    if (element != null) {
                        output.writeMessage(23, element);
                    }
                }
            }
            if (timingStop != null && timingStop.length > 0) {
                for (int i = 0; i < timingStop.length; i++) {
                    com.kuaishou.protobuf.photo.nano.PhotoRecord$TimingStop element = timingStop[i];
                    if (element != null) {
                        output.writeMessage(24, element);
                    }
                }
            }
            if (earphoneEnabled != false) {
                output.writeBool(25, earphoneEnabled);
            }
            if (audioDriverEnabled != false) {
                output.writeBool(26, audioDriverEnabled);
            }
            super.writeTo(output);
        }

        @Override
        public PhotoRecord$Record mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Reads tags until 0 at end of input; unknown tags are skipped, and an end-group tag
            // ends the loop.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 as a varint. Only 0, 1 or 2 are stored; any other value is
                    // read and dropped, so reading 5 leaves camera at whatever it held before.
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                camera = value;
                                break;
                        }
                        break;
                    }
                    case 16: {
                        openLight = input.readBool();
                        break;
                    }
                    case 24: {
                        segmentCount = input.readInt32();
                        break;
                    }
                    case 32: {
                        discardedSegmentCount = input.readInt32();
                        break;
                    }
                    // Tag 45 is field 5 as fixed 32-bit: 5 << 3 | 5.
                    case 45: {
                        cameraFocus = input.readFloat();
                        break;
                    }
                    case 50: {
                        recorderName = input.readString();
                        break;
                    }
                    case 56: {
                        hardwareBitrate = input.readInt32();
                        break;
                    }
                    case 64: {
                        softwareBitrate = input.readInt32();
                        break;
                    }
                    // Tag 73 is field 9 as fixed 64-bit: 9 << 3 | 1.
                    case 73: {
                        realFps = input.readDouble();
                        break;
                    }
                    // Tag 82 is field 10, length-delimited. An existing systemInfo is merged into
                    // rather than replaced, so fields the input leaves out keep their values.
                    case 82: {
                        if (systemInfo == null) {
                            systemInfo = new com.kuaishou.protobuf.photo.nano.PhotoRecord$SystemInfo();
                        }
                        input.readMessage(systemInfo);
                        break;
                    }
                    case 88: {
                        beatsEnabled = input.readBool();
                        break;
                    }
                    // Tag 97 is field 12 as fixed 64-bit: 12 << 3 | 1.
                    case 97: {
                        proportionFaceDetected = input.readDouble();
                        break;
                    }
                    case 104: {
                        recordBeautyEnabled = input.readBool();
                        break;
                    }
                    case 112: {
                        magicHasMusic = input.readBool();
                        break;
                    }
                    // Tag 122 is field 15: 15 << 3 | 2. recordMusic is created on first sight and
                    // merged into after that.
                    case 122: {
                        if (recordMusic == null) {
                            recordMusic = new PhotoMusic$Music();
                        }
                        input.readMessage(recordMusic);
                        break;
                    }
                    // Tag 128 is field 16 as a varint. As with camera, values other than 0, 1 or 2
                    // are read and dropped.
                    case 128: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                beautyType = value;
                                break;
                        }
                        break;
                    }
                    case 138: {
                        beautyConfig = input.readString();
                        break;
                    }
                    // Tag 146 is field 18. The count covers the run of tag-146 fields starting
                    // with the one just read, and the new array is the old length plus that count,
                    // so repeated runs append. With 1 Motion stored and 2 more arriving, the new
                    // array has 3 slots, and slots 1 and 2 are filled.
                    case 146: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 146);
                        int i = motion == null ? 0 : motion.length;
                        com.kuaishou.protobuf.photo.nano.PhotoRecord$Motion[] newArray = new com.kuaishou.protobuf.photo.nano.PhotoRecord$Motion[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(motion, 0, newArray, 0, i);
                        }
                        // Reads each Motion and then the next tag, known to be 146 from the count.
                        // The final Motion is read without a tag so the main loop's readTag sees
                        // the following field.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.kuaishou.protobuf.photo.nano.PhotoRecord$Motion();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new com.kuaishou.protobuf.photo.nano.PhotoRecord$Motion();
                        input.readMessage(newArray[i]);
                        // The old array is only copied from, so the shared empty array from
                        // clear() is never modified.
                        motion = newArray;
                        break;
                    }
                    // Tag 154 is field 19: 19 << 3 | 2, appended the same way as motion.
                    case 154: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 154);
                        int i = speedPart == null ? 0 : speedPart.length;
                        com.kuaishou.protobuf.photo.nano.PhotoRecord$SpeedPart[] newArray = new com.kuaishou.protobuf.photo.nano.PhotoRecord$SpeedPart[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(speedPart, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.kuaishou.protobuf.photo.nano.PhotoRecord$SpeedPart();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new com.kuaishou.protobuf.photo.nano.PhotoRecord$SpeedPart();
                        input.readMessage(newArray[i]);
                        speedPart = newArray;
                        break;
                    }
                    // Tag 162 is field 20: 20 << 3 | 2, appended the same way.
                    case 162: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 162);
                        int i = recordPart == null ? 0 : recordPart.length;
                        com.kuaishou.protobuf.photo.nano.PhotoRecord$RecordPart[] newArray = new com.kuaishou.protobuf.photo.nano.PhotoRecord$RecordPart[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(recordPart, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.kuaishou.protobuf.photo.nano.PhotoRecord$RecordPart();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new com.kuaishou.protobuf.photo.nano.PhotoRecord$RecordPart();
                        input.readMessage(newArray[i]);
                        recordPart = newArray;
                        break;
                    }
                    // Tag 170 is field 21: 21 << 3 | 2; each MagicEmoji is parsed by its own
                    // mergeFrom through readMessage.
                    case 170: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 170);
                        int i = magicEmoji == null ? 0 : magicEmoji.length;
                        com.kuaishou.protobuf.photo.nano.PhotoRecord$MagicEmoji[] newArray = new com.kuaishou.protobuf.photo.nano.PhotoRecord$MagicEmoji[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(magicEmoji, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.kuaishou.protobuf.photo.nano.PhotoRecord$MagicEmoji();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new com.kuaishou.protobuf.photo.nano.PhotoRecord$MagicEmoji();
                        input.readMessage(newArray[i]);
                        magicEmoji = newArray;
                        break;
                    }
                    // Tag 178 is field 22: 22 << 3 | 2, appended the same way.
                    case 178: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 178);
                        int i = recordFilter == null ? 0 : recordFilter.length;
                        com.kuaishou.protobuf.photo.nano.PhotoRecord$RecordFilter[] newArray = new com.kuaishou.protobuf.photo.nano.PhotoRecord$RecordFilter[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(recordFilter, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.kuaishou.protobuf.photo.nano.PhotoRecord$RecordFilter();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new com.kuaishou.protobuf.photo.nano.PhotoRecord$RecordFilter();
                        input.readMessage(newArray[i]);
                        recordFilter = newArray;
                        break;
                    }
                    // Tag 186 is field 23: 23 << 3 | 2, appended the same way.
                    case 186: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 186);
                        int i = makeup == null ? 0 : makeup.length;
                        com.kuaishou.protobuf.photo.nano.PhotoRecord$Makeup[] newArray = new com.kuaishou.protobuf.photo.nano.PhotoRecord$Makeup[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(makeup, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.kuaishou.protobuf.photo.nano.PhotoRecord$Makeup();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new com.kuaishou.protobuf.photo.nano.PhotoRecord$Makeup();
                        input.readMessage(newArray[i]);
                        makeup = newArray;
                        break;
                    }
                    // Tag 194 is field 24: 24 << 3 | 2, appended the same way.
                    case 194: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 194);
                        int i = timingStop == null ? 0 : timingStop.length;
                        com.kuaishou.protobuf.photo.nano.PhotoRecord$TimingStop[] newArray = new com.kuaishou.protobuf.photo.nano.PhotoRecord$TimingStop[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(timingStop, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.kuaishou.protobuf.photo.nano.PhotoRecord$TimingStop();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new com.kuaishou.protobuf.photo.nano.PhotoRecord$TimingStop();
                        input.readMessage(newArray[i]);
                        timingStop = newArray;
                        break;
                    }
                    // Tag 200 is field 25 as a varint: 25 << 3.
                    case 200: {
                        earphoneEnabled = input.readBool();
                        break;
                    }
                    // Tag 208 is field 26 as a varint: 26 << 3.
                    case 208: {
                        audioDriverEnabled = input.readBool();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new Record; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static PhotoRecord$Record parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PhotoRecord$Record(), data);
        }

        /**
         * Parses a new Record from the stream's current position.
         */
        public static PhotoRecord$Record parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PhotoRecord$Record().mergeFrom(input);
        }
    }
