/*
 * Holds ten values, each named for the start or the finish of a recording, as a nano
 * protocol-buffer message. There are four doubles for CPU utilization and used memory, four ints
 * for battery temperature and level, and two bools for charging state, at fields 1 to 10.
 * PhotoRecord$Record carries one instance as its nested field 10. clear() resets everything, the
 * size and write passes skip defaults in field-number order, and mergeFrom() keeps the last value
 * of each field it reads.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

    public final class PhotoRecord$SystemInfo extends MessageNano {
        /**
         * Shared zero-length array, lazily created and published through volatile.
         */
        private static volatile PhotoRecord$SystemInfo[] _emptyArray;
        public double recordStartCpuUtilization;
        public double recordFinishCpuUtilization;
        public double recordStartUsedMem;
        public double recordFinishUsedMem;
        public int recordStartBatteryTemperature;
        public int recordFinishBatteryTemperature;
        public int recordStartBatteryLevel;
        public int recordFinishBatteryLevel;
        public boolean recordStartIsCharging;
        public boolean recordFinishIsCharging;

        /**
         * Double-checked lazy creation under the library-wide lock; each caller gets the same
         * array.
         */
        public static PhotoRecord$SystemInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PhotoRecord$SystemInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PhotoRecord$SystemInfo() {
            clear();
        }

        /**
         * Resets all ten fields and marks the cached size as not computed with -1.
         */
        public PhotoRecord$SystemInfo clear() {
            recordStartCpuUtilization = 0D;
            recordFinishCpuUtilization = 0D;
            recordStartUsedMem = 0D;
            recordFinishUsedMem = 0D;
            recordStartBatteryTemperature = 0;
            recordFinishBatteryTemperature = 0;
            recordStartBatteryLevel = 0;
            recordFinishBatteryLevel = 0;
            recordStartIsCharging = false;
            recordFinishIsCharging = false;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Bit-pattern comparison: only +0.0 is skipped. Each written double costs 9 bytes, so
            // all four non-zero give 36.
            if (Double.doubleToLongBits(recordStartCpuUtilization)
                    != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(1, recordStartCpuUtilization);
            }
            if (Double.doubleToLongBits(recordFinishCpuUtilization)
                    != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(2, recordFinishCpuUtilization);
            }
            if (Double.doubleToLongBits(recordStartUsedMem)
                    != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(3, recordStartUsedMem);
            }
            if (Double.doubleToLongBits(recordFinishUsedMem)
                    != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(4, recordFinishUsedMem);
            }
            // int32 varint: 35 costs 2 bytes with its tag, and a negative value costs 11.
            if (recordStartBatteryTemperature != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, recordStartBatteryTemperature);
            }
            if (recordFinishBatteryTemperature != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, recordFinishBatteryTemperature);
            }
            if (recordStartBatteryLevel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, recordStartBatteryLevel);
            }
            if (recordFinishBatteryLevel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, recordFinishBatteryLevel);
            }
            // A true bool costs 2 bytes; false is not written.
            if (recordStartIsCharging != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, recordStartIsCharging);
            }
            if (recordFinishIsCharging != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, recordFinishIsCharging);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same order and conditions as computeSerializedSize; the enclosing Record writes the
            // length prefix from that size.
            if (Double.doubleToLongBits(recordStartCpuUtilization)
                    != Double.doubleToLongBits(0D)) {
                output.writeDouble(1, recordStartCpuUtilization);
            }
            if (Double.doubleToLongBits(recordFinishCpuUtilization)
                    != Double.doubleToLongBits(0D)) {
                output.writeDouble(2, recordFinishCpuUtilization);
            }
            if (Double.doubleToLongBits(recordStartUsedMem)
                    != Double.doubleToLongBits(0D)) {
                output.writeDouble(3, recordStartUsedMem);
            }
            if (Double.doubleToLongBits(recordFinishUsedMem)
                    != Double.doubleToLongBits(0D)) {
                output.writeDouble(4, recordFinishUsedMem);
            }
            if (recordStartBatteryTemperature != 0) {
                output.writeInt32(5, recordStartBatteryTemperature);
            }
            if (recordFinishBatteryTemperature != 0) {
                output.writeInt32(6, recordFinishBatteryTemperature);
            }
            if (recordStartBatteryLevel != 0) {
                output.writeInt32(7, recordStartBatteryLevel);
            }
            if (recordFinishBatteryLevel != 0) {
                output.writeInt32(8, recordFinishBatteryLevel);
            }
            if (recordStartIsCharging != false) {
                output.writeBool(9, recordStartIsCharging);
            }
            if (recordFinishIsCharging != false) {
                output.writeBool(10, recordFinishIsCharging);
            }
            super.writeTo(output);
        }

        @Override
        public PhotoRecord$SystemInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Reads tags until 0; unknown tags are skipped, and an end-group tag ends the loop.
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
                    // Tag 9 is field 1 as fixed 64-bit: 1 << 3 | 1. The next three doubles step by
                    // 8 to 33.
                    case 9: {
                        recordStartCpuUtilization = input.readDouble();
                        break;
                    }
                    case 17: {
                        recordFinishCpuUtilization = input.readDouble();
                        break;
                    }
                    case 25: {
                        recordStartUsedMem = input.readDouble();
                        break;
                    }
                    case 33: {
                        recordFinishUsedMem = input.readDouble();
                        break;
                    }
                    // Tag 40 is field 5 as a varint: 5 << 3. The ints step by 8 to 64.
                    case 40: {
                        recordStartBatteryTemperature = input.readInt32();
                        break;
                    }
                    case 48: {
                        recordFinishBatteryTemperature = input.readInt32();
                        break;
                    }
                    case 56: {
                        recordStartBatteryLevel = input.readInt32();
                        break;
                    }
                    case 64: {
                        recordFinishBatteryLevel = input.readInt32();
                        break;
                    }
                    // Tag 72 is field 9 as a varint: 9 << 3; field 10 follows at 80.
                    case 72: {
                        recordStartIsCharging = input.readBool();
                        break;
                    }
                    case 80: {
                        recordFinishIsCharging = input.readBool();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new SystemInfo; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static PhotoRecord$SystemInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PhotoRecord$SystemInfo(), data);
        }

        public static PhotoRecord$SystemInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new PhotoRecord$SystemInfo().mergeFrom(input);
        }
    }
