/*
 * Holds the capture settings message and converts it to and from the protobuf wire format using
 * the nano runtime. The public fields are the message state. clear resets them to defaults.
 * computeSerializedSize and writeTo emit only the fields that differ from those defaults, in
 * ascending field number. mergeFrom reads tags until the input ends and fills fields by tag,
 * creating the three nested messages on first sight and merging later occurrences into them.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CaptureConfig extends MessageNano {

    /**
     * Shared zero-length array returned by emptyArray; volatile so the double-checked
     * initialization publishes a fully built array to other threads.
     */
    private static volatile CaptureConfig[] _emptyArray;

    public FrameConfig frameConfig;
    public ResolutionConfig resolutionConfig;
    public int fps;
    public boolean useFrontCamera;
    public Size capturePictureSize;
    public String abTestString;
    public boolean useCaptureNewStrategy;
    public int zslEnable;
    public boolean enableFaceDetectAutoExposure;

    /**
     * Returns one shared empty array, created at most once under the runtime's lazy-init lock; the
     * second null check stops two threads that both saw null from each allocating one.
     */
    public static CaptureConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CaptureConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    public CaptureConfig() {
        super();
        // Calling clear here gives a new instance the same defaults a cleared one has, including a
        // stale cached size.
        clear();
    }

    public CaptureConfig clear() {
        frameConfig = null;
        resolutionConfig = null;
        fps = 0;
        useFrontCamera = false;
        capturePictureSize = null;
        // Strings default to the empty string rather than null, and the serializers treat an empty
        // string as absent.
        abTestString = "";
        useCaptureNewStrategy = false;
        zslEnable = 0;
        enableFaceDetectAutoExposure = false;
        // -1 marks the cached serialized size as not yet computed, so the runtime recomputes it on
        // the next size request.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Each field adds tag bytes plus payload only when it differs from its default; these
        // conditions must match writeTo exactly, because the length prefix written for this
        // message comes from this count.
        int size = super.computeSerializedSize();
        if (frameConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, frameConfig);
        }
        if (resolutionConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, resolutionConfig);
        }
        if (fps != 0) {
            // int32 is a varint: fps = 30 costs one tag byte plus one value byte, 2 in all, while
            // a negative value is sign-extended to ten value bytes.
            size += CodedOutputByteBufferNano.computeInt32Size(3, fps);
        }
        if (useFrontCamera != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, useFrontCamera);
        }
        if (capturePictureSize != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, capturePictureSize);
        }
        if (!this.abTestString.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, abTestString);
        }
        if (useCaptureNewStrategy != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, useCaptureNewStrategy);
        }
        if (zslEnable != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, zslEnable);
        }
        if (enableFaceDetectAutoExposure != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(9, enableFaceDetectAutoExposure);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (frameConfig != null) {
            output.writeMessage(1, frameConfig);
        }
        if (resolutionConfig != null) {
            output.writeMessage(2, resolutionConfig);
        }
        if (fps != 0) {
            output.writeInt32(3, fps);
        }
        if (useFrontCamera != false) {
            output.writeBool(4, useFrontCamera);
        }
        if (capturePictureSize != null) {
            output.writeMessage(5, capturePictureSize);
        }
        if (!this.abTestString.equals("")) {
            output.writeString(6, abTestString);
        }
        if (useCaptureNewStrategy != false) {
            output.writeBool(7, useCaptureNewStrategy);
        }
        if (zslEnable != 0) {
            output.writeInt32(8, zslEnable);
        }
        if (enableFaceDetectAutoExposure != false) {
            output.writeBool(9, enableFaceDetectAutoExposure);
        }
        super.writeTo(output);
    }

    @Override
    public CaptureConfig mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag packs field number and wire type as (number << 3) | type, so 10 is field 1
            // length-delimited, 24 is field 3 varint and 42 is field 5 length-delimited.
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input or the current length limit is exhausted.
                case 0:
                    return this;
                default: {
                    // Unrecognised tags are skipped and their data dropped; a false result,
                    // returned for an end-group tag, stops parsing with what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // An existing nested message is reused, so repeated occurrences of field 1
                    // merge into one object; scalar fields below simply keep the last value read.
                    if (frameConfig == null) {
                        frameConfig = new FrameConfig();
                    }
                    input.readMessage(frameConfig);
                    break;
                }
                case 18: {
                    if (resolutionConfig == null) {
                        resolutionConfig = new ResolutionConfig();
                    }
                    input.readMessage(resolutionConfig);
                    break;
                }
                case 24: {
                    fps = input.readInt32();
                    break;
                }
                case 32: {
                    useFrontCamera = input.readBool();
                    break;
                }
                case 42: {
                    if (capturePictureSize == null) {
                        capturePictureSize = new Size();
                    }
                    input.readMessage(capturePictureSize);
                    break;
                }
                case 50: {
                    abTestString = input.readString();
                    break;
                }
                case 56: {
                    useCaptureNewStrategy = input.readBool();
                    break;
                }
                case 64: {
                    zslEnable = input.readInt32();
                    break;
                }
                case 72: {
                    enableFaceDetectAutoExposure = input.readBool();
                    break;
                }
            }
        }
    }

    public static CaptureConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses a complete byte array into a fresh instance; malformed data surfaces as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new CaptureConfig(), data);
    }

    public static CaptureConfig parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        // Reads from the stream's current position until tag 0 or an end-group tag.
        return new CaptureConfig().mergeFrom(input);
    }
}
