package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The ExifInfo message of a video's info. The tree holds no field of it, so its fields are read past
 * and the message stays empty.
 */
public final class PhotoVideoInfo$ExifInfo extends MessageNano {

    public PhotoVideoInfo$ExifInfo() {
        this.cachedSize = -1;
    }

    public PhotoVideoInfo$ExifInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
