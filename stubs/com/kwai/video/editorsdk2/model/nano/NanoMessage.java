// Part of the stand-in for the editor SDK's protobuf-nano model (com.kwai.video.editorsdk2.model.nano):
// the generated messages' wire format, written once for all of them. Each public field of a message
// is a protobuf field; tags are given by the fields' names in sorted order.
package com.kwai.video.editorsdk2.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class NanoMessage extends MessageNano {
    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<>();

    /** As generated nano messages start: strings empty, repeated fields empty arrays. */
    protected NanoMessage() {
        try {
            for (Field f : fields(getClass())) {
                if (f.getType() == String.class) {
                    f.set(this, "");
                } else if (f.getType().isArray() && f.getType() != byte[].class) {
                    f.set(this, Array.newInstance(f.getType().getComponentType(), 0));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field[] fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> list = new ArrayList<>();
            for (Field f : t.getFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    list.add(f);
                }
            }
            list.sort(Comparator.comparing(Field::getName));
            return list.toArray(new Field[0]);
        });
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        Field[] fs = fields(getClass());
        try {
            for (int i = 0; i < fs.length; i++) {
                Object v = fs[i].get(this);
                // Only null is skipped, so zero, false and empty strings are written too, whereas
                // generated nano code leaves out a field that holds its default value.
                if (v == null) {
                    continue;
                }
                if (v.getClass().isArray() && !(v instanceof byte[])) {
                    for (int k = 0; k < Array.getLength(v); k++) {
                        write(out, i + 1, Array.get(v, k));
                    }
                } else {
                    write(out, i + 1, v);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IOException(e);
        }
    }

    private static void write(CodedOutputByteBufferNano out, int tag, Object v) throws IOException {
        if (v instanceof Integer) {
            out.writeInt64(tag, (Integer) v);
        } else if (v instanceof Long) {
            out.writeInt64(tag, (Long) v);
        } else if (v instanceof Boolean) {
            out.writeBool(tag, (Boolean) v);
        } else if (v instanceof Double) {
            out.writeDouble(tag, (Double) v);
        } else if (v instanceof Float) {
            out.writeFloat(tag, (Float) v);
        } else if (v instanceof String) {
            out.writeString(tag, (String) v);
        } else if (v instanceof byte[]) {
            out.writeBytes(tag, (byte[]) v);
        } else if (v instanceof MessageNano) {
            out.writeMessage(tag, (MessageNano) v);
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        Field[] fs = fields(getClass());
        try {
            for (int i = 0; i < fs.length; i++) {
                Object v = fs[i].get(this);
                if (v == null) {
                    continue;
                }
                if (v.getClass().isArray() && !(v instanceof byte[])) {
                    for (int k = 0; k < Array.getLength(v); k++) {
                        size += size(i + 1, Array.get(v, k));
                    }
                } else {
                    size += size(i + 1, v);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return size;
    }

    private static int size(int tag, Object v) {
        if (v instanceof Integer) {
            return CodedOutputByteBufferNano.computeInt64Size(tag, (Integer) v);
        } else if (v instanceof Long) {
            return CodedOutputByteBufferNano.computeInt64Size(tag, (Long) v);
        } else if (v instanceof Boolean) {
            return CodedOutputByteBufferNano.computeBoolSize(tag, (Boolean) v);
        } else if (v instanceof Double) {
            return CodedOutputByteBufferNano.computeDoubleSize(tag, (Double) v);
        } else if (v instanceof Float) {
            return CodedOutputByteBufferNano.computeFloatSize(tag, (Float) v);
        } else if (v instanceof String) {
            return CodedOutputByteBufferNano.computeStringSize(tag, (String) v);
        } else if (v instanceof byte[]) {
            return CodedOutputByteBufferNano.computeBytesSize(tag, (byte[]) v);
        } else if (v instanceof MessageNano) {
            return CodedOutputByteBufferNano.computeMessageSize(tag, (MessageNano) v);
        }
        return 0;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano in) throws IOException {
        Field[] fs = fields(getClass());
        while (true) {
            int tag = in.readTag();
            if (tag == 0) {
                return this;
            }
            // Only the field number picks the field and the wire type is not checked; generated
            // nano code switches on the whole tag, so a wrong wire type goes to parseUnknownField
            // and packed repeated numbers get a case of their own.
            int number = WireFormatNano.getTagFieldNumber(tag);
            if (number < 1 || number > fs.length) {
                if (!WireFormatNano.parseUnknownField(in, tag)) {
                    return this;
                }
                continue;
            }
            Field f = fs[number - 1];
            Class<?> type = f.getType();
            try {
                if (type.isArray() && type != byte[].class) {
                    Object old = f.get(this);
                    int n = old == null ? 0 : Array.getLength(old);
                    Object grown = Array.newInstance(type.getComponentType(), n + 1);
                    if (old != null) {
                        System.arraycopy(old, 0, grown, 0, n);
                    }
                    Array.set(grown, n, read(in, type.getComponentType()));
                    f.set(this, grown);
                } else {
                    f.set(this, read(in, type));
                }
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        }
    }

    private static Object read(CodedInputByteBufferNano in, Class<?> type) throws IOException, ReflectiveOperationException {
        if (type == int.class || type == Integer.class) {
            return (int) in.readInt64();
        } else if (type == long.class || type == Long.class) {
            return in.readInt64();
        } else if (type == boolean.class) {
            return in.readBool();
        } else if (type == double.class) {
            return in.readDouble();
        } else if (type == float.class) {
            return in.readFloat();
        } else if (type == String.class) {
            return in.readString();
        } else if (type == byte[].class) {
            return in.readBytes();
        }
        // A singular message field gets a new instance each time it is read, replacing the old
        // one; generated nano code reads into the existing instance when it is not null, so
        // repeated occurrences merge.
        MessageNano m = (MessageNano) type.getDeclaredConstructor().newInstance();
        in.readMessage(m);
        return m;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(getClass().getSimpleName()).append('{');
        try {
            for (Field f : fields(getClass())) {
                Object v = f.get(this);
                b.append(f.getName()).append('=').append(v instanceof Object[] ? Arrays.toString((Object[]) v) : v).append(' ');
            }
        } catch (IllegalAccessException e) {
            b.append(e);
        }
        return b.append('}').toString();
    }
}
