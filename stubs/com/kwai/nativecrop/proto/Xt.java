// Stand-in for the native crop engine's protobuf messages (xt.proto, generated class Xt): the
// geometry the app and the crop engine hand each other as bytes. Written by hand with the members
// the app calls; the bytes are the protobuf wire format of the same fields (floats and ints in
// field order, point lists as repeated messages), so they read back with parseFrom.
package com.kwai.nativecrop.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each message writes its fields through the shared bytes helper and parses through read, which
 * hands every field number to a per-type reader and skips any field the reader declines. Unlike
 * protoc-generated messages, none of these classes defines equals or hashCode, so two messages
 * with the same fields compare unequal. Apart from XTTransformState, which keeps its raw bytes,
 * parsing also throws away unknown fields, where a generated message keeps them and writes them
 * out again. XTCropExportParam is only built in memory and has no toByteArray or parseFrom at all.
 */
public final class Xt {
    private Xt() {
    }

    /** Writes the message's fields; the engine-side reader is {@link #read}. */
    private interface Fields {
        void write(CodedOutputStream out) throws IOException;
    }

    private static byte[] bytes(Fields fields) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(buffer);
            fields.write(out);
            out.flush();
            return buffer.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the reader with each field number until the end; unknown fields are skipped. */
    private interface FieldReader {
        boolean read(int field, CodedInputStream in) throws IOException;
    }

    private static void read(byte[] data, FieldReader reader) throws InvalidProtocolBufferException {
        try {
            CodedInputStream in = CodedInputStream.newInstance(data);
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (!reader.read(WireFormat.getTagFieldNumber(tag), in)) {
                    in.skipField(tag);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
    }

    /** A point; the engine gives control points normalised to the view (0..1). */
    public static final class XTPoint {
        private final float x;
        private final float y;

        private XTPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public byte[] toByteArray() {
            return bytes(out -> {
                out.writeFloat(1, x);
                out.writeFloat(2, y);
            });
        }

        public static XTPoint parseFrom(byte[] data) throws InvalidProtocolBufferException {
            Builder b = newBuilder();
            read(data, (field, in) -> {
                if (field == 1) b.setX(in.readFloat());
                else if (field == 2) b.setY(in.readFloat());
                else return false;
                return true;
            });
            return b.build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private float x;
            private float y;

            public Builder setX(float x) {
                this.x = x;
                return this;
            }

            public Builder setY(float y) {
                this.y = y;
                return this;
            }

            public XTPoint build() {
                return new XTPoint(x, y);
            }
        }
    }

    /** Points in order (the crop quadrilateral's corners). */
    public static final class XTPointArray {
        private final List<XTPoint> points;

        private XTPointArray(List<XTPoint> points) {
            this.points = Collections.unmodifiableList(new ArrayList<>(points));
        }

        public List<XTPoint> getPointsList() {
            return points;
        }

        public int getPointsCount() {
            return points.size();
        }

        public XTPoint getPoints(int index) {
            return points.get(index);
        }

        public byte[] toByteArray() {
            return bytes(out -> {
                for (XTPoint p : points) {
                    out.writeByteArray(1, p.toByteArray());
                }
            });
        }

        public static XTPointArray parseFrom(byte[] data) throws InvalidProtocolBufferException {
            Builder b = newBuilder();
            read(data, (field, in) -> {
                if (field != 1) return false;
                b.addPoints(XTPoint.parseFrom(in.readByteArray()));
                return true;
            });
            return b.build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final List<XTPoint> points = new ArrayList<>();

            public Builder addPoints(XTPoint point) {
                points.add(point);
                return this;
            }

            public XTPointArray build() {
                return new XTPointArray(points);
            }
        }
    }

    /** A rectangle by its four edges. */
    public static final class XTRect {
        private final float left;
        private final float top;
        private final float right;
        private final float bottom;

        private XTRect(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public float getLeft() {
            return left;
        }

        public float getTop() {
            return top;
        }

        public float getRight() {
            return right;
        }

        public float getBottom() {
            return bottom;
        }

        public byte[] toByteArray() {
            return bytes(out -> {
                out.writeFloat(1, left);
                out.writeFloat(2, top);
                out.writeFloat(3, right);
                out.writeFloat(4, bottom);
            });
        }

        public static XTRect parseFrom(byte[] data) throws InvalidProtocolBufferException {
            Builder b = newBuilder();
            read(data, (field, in) -> {
                switch (field) {
                    case 1: b.setLeft(in.readFloat()); return true;
                    case 2: b.setTop(in.readFloat()); return true;
                    case 3: b.setRight(in.readFloat()); return true;
                    case 4: b.setBottom(in.readFloat()); return true;
                    default: return false;
                }
            });
            return b.build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private float left;
            private float top;
            private float right;
            private float bottom;

            public Builder setLeft(float left) {
                this.left = left;
                return this;
            }

            public Builder setTop(float top) {
                this.top = top;
                return this;
            }

            public Builder setRight(float right) {
                this.right = right;
                return this;
            }

            public Builder setBottom(float bottom) {
                this.bottom = bottom;
                return this;
            }

            public XTRect build() {
                return new XTRect(left, top, right, bottom);
            }
        }
    }

    /** A size in whole pixels. */
    public static final class XTSizeI {
        private final int width;
        private final int height;

        private XTSizeI(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public byte[] toByteArray() {
            return bytes(out -> {
                out.writeInt32(1, width);
                out.writeInt32(2, height);
            });
        }

        public static XTSizeI parseFrom(byte[] data) throws InvalidProtocolBufferException {
            Builder b = newBuilder();
            read(data, (field, in) -> {
                if (field == 1) b.setWidth(in.readInt32());
                else if (field == 2) b.setHeight(in.readInt32());
                else return false;
                return true;
            });
            return b.build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private int width;
            private int height;

            public Builder setWidth(int width) {
                this.width = width;
                return this;
            }

            public Builder setHeight(int height) {
                this.height = height;
                return this;
            }

            public XTSizeI build() {
                return new XTSizeI(width, height);
            }
        }
    }

    /**
     * The engine's transform (rotation, flips, skew) as it reports it; the app keeps the bytes in
     * its history and hands them back, so the fields are the engine's own: kept as they came.
     */
    public static final class XTTransformState {
        private final byte[] data;

        private XTTransformState(byte[] data) {
            this.data = data.clone();
        }

        public byte[] toByteArray() {
            return data.clone();
        }

        /**
         * Every field is declined here, so parseFrom only checks that the bytes are well-formed
         * wire format. It then stores them unchanged, and toByteArray returns exactly the bytes it
         * was given. A generated message would decode the fields into getters, and on re-encoding
         * might write them in a different order.
         */
        public static XTTransformState parseFrom(byte[] data) throws InvalidProtocolBufferException {
            read(data, (field, in) -> false);
            return new XTTransformState(data);
        }
    }

    /** What a crop export reads: the input texture and its size, the canvas, and whether to crop. */
    public static final class XTCropExportParam {
        private final int inputTexture;
        private final XTSizeI canvasSize;
        private final XTSizeI inputSize;
        private final boolean corpArea;

        private XTCropExportParam(Builder b) {
            inputTexture = b.inputTexture;
            canvasSize = b.canvasSize;
            inputSize = b.inputSize;
            corpArea = b.corpArea;
        }

        public int getInputTexture() {
            return inputTexture;
        }

        public XTSizeI getCanvasSize() {
            return canvasSize;
        }

        public XTSizeI getInputSize() {
            return inputSize;
        }

        public boolean getCorpArea() {
            return corpArea;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private int inputTexture;
            private XTSizeI canvasSize = XTSizeI.newBuilder().build();
            private XTSizeI inputSize = XTSizeI.newBuilder().build();
            private boolean corpArea;

            public Builder setInputTexture(int inputTexture) {
                this.inputTexture = inputTexture;
                return this;
            }

            /**
             * These setters, setInputSize included, accept null and store it. A generated
             * builder's message setter throws NullPointerException on null instead.
             */
            public Builder setCanvasSize(XTSizeI canvasSize) {
                this.canvasSize = canvasSize;
                return this;
            }

            public Builder setInputSize(XTSizeI inputSize) {
                this.inputSize = inputSize;
                return this;
            }

            public Builder setCorpArea(boolean corpArea) {
                this.corpArea = corpArea;
                return this;
            }

            public XTCropExportParam build() {
                return new XTCropExportParam(this);
            }
        }
    }
}
