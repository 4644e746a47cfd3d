/*
 * A protobuf nano message with three fields: field 1 is int32, field 2 is string and field 3 is
 * bool. Each is written only when it differs from its clear() default, so a default-valued field
 * takes no bytes and reads back as that default.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The beauty engine settings inside a face-magic control: the beautify version and the deform file. */
public final class BeautyConfig extends MessageNano {
    public int beautifyVersion;
    public String deformJsonPath;
    public boolean deformIsBuiltin;

    public BeautyConfig() {
        clear();
    }

    public static BeautyConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BeautyConfig(), data);
    }

    public BeautyConfig clear() {
        // clear restores these defaults, so a message reused after clear keeps nothing from a
        // prior parse.
        this.beautifyVersion = 0;
        this.deformJsonPath = "";
        this.deformIsBuiltin = false;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // The size must match writeTo field for field. For example, a beautifyVersion of 3 adds 2
        // bytes: one for tag 8 and one for the varint.
        if (this.beautifyVersion != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, this.beautifyVersion);
        if (!this.deformJsonPath.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, this.deformJsonPath);
        if (this.deformIsBuiltin) size += CodedOutputByteBufferNano.computeBoolSize(3, this.deformIsBuiltin);
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.beautifyVersion != 0) output.writeInt32(1, this.beautifyVersion);
        if (!this.deformJsonPath.equals("")) output.writeString(2, this.deformJsonPath);
        if (this.deformIsBuiltin) output.writeBool(3, this.deformIsBuiltin);
        super.writeTo(output);
    }

    @Override
    public BeautyConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0: return this;
                // A tag is the field number times 8 plus the wire type. So 8 is field 1 as a
                // varint, 18 is field 2 length-delimited, and 24 is field 3 as a varint. A
                // repeated tag overwrites the earlier value.
                case 8: this.beautifyVersion = input.readInt32(); break;
                case 18: this.deformJsonPath = input.readString(); break;
                case 24: this.deformIsBuiltin = input.readBool(); break;
                default:
                    // Fields with other numbers are skipped.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
    }
}
