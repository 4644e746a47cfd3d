/*
 * Carries one captured image between modules in one of four forms: a GPU texture, a CPU buffer
 * tagged YUV or RGBA, or a Bitmap. The type field selects the form, and it is set only by the
 * static factories because the constructor is private. Next to the pixel source sits a mutable
 * VideoFrameAttributes builder, which native code reads and replaces through serialized protobuf
 * bytes. The Transform in that builder (scaled size, crop fractions, rotation) drives the cropped
 * and transformed sizes. clone dispatches on type, copying the bytes of CPU frames but sharing the
 * texture id, the Bitmap and the attributes builder itself.
 */
package com.kwai.camerasdk.video;

import android.graphics.Bitmap;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.kwai.camerasdk.annotation.CalledByNative;
import com.kwai.camerasdk.annotation.FrameMarker;
import com.kwai.camerasdk.media.MediaFrame;
import com.kwai.camerasdk.models.FaceData;
import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.models.VideoFrameAttributes;
import com.kwai.camerasdk.videoCapture.FrameBuffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * VideoFrame类是用于模块间传输当前的采集帧，以及从模块接收采集帧的
 * 是视频采集意义的数据结构
 */
@Keep
@FrameMarker
public class VideoFrame extends MediaFrame {
    /**
     * VideoFrame的数据类型标识位
     */
    public static final int None = 0;
    /**
     * YUV and RGBA are both CPU-buffer forms kept in data; fromCpuFrame picks RGBA only for
     * pixelFormat 3 and treats every other value as YUV.
     */
    public static final int YUV = 1;
    public static final int RGBA = 3;

    public static final int TEXTURE = 2;

    /**
     * Produced only by fromBitmap, which fills bitmap and leaves data and textureId unset.
     */
    public static final int BITMAP = 4;

    /**
     * VideoFrame的标记位，标识采集数据的类型是GPU数据或者是CPU数据
     * 也用于区分YuvVideoFrame和TextureVideoFrame
     */
    public int type = None;
    /**
     * nativeContext用于传递底层C++的VideoFrame的数据指针
     */
    public long nativeContext = 0;

    /**
     * YuvVideoFrame中采集数据的实际FrameBuffer
     */
    public FrameBuffer data;
    /**
     * Holds the pixelFormat passed to fromCpuFrame, so an RGBA frame stores 3 here too; clone
     * feeds it back in to rebuild YUV frames.
     */
    public int yuv_format = 0;
    public int textureId = 0;

    /**
     * Texture为OES格式时，该变量为true
     */
    public boolean isOesTexture = false;
    /**
     * Raw source dimensions; croppedWidth and croppedHeight use them only when the transform's
     * scaled size is 0.
     */
    public int width = 0;
    public int height = 0;
    public long timestamp = 0;
    public Bitmap bitmap;
    @Nullable
    public VideoFrame originalFrame;
    public Runnable textureNotUsedRunnable;

    /**
     * Each frame starts with its own empty builder, but withAttributes and
     * withSerializedAttributes swap in a different object, so a reference taken earlier can stop
     * reflecting this frame.
     */
    public VideoFrameAttributes.Builder attributes = VideoFrameAttributes.newBuilder();

    /**
     * 只能通过工厂方法构造Video Frame
     */
    private VideoFrame() { }

    /**
     * 用于创建TextureVideoFrame的工厂方法
     *
     * @param textureId 纹理ID
     * @param isOesTexture 是否是Oes纹理
     * @param width 纹理的宽度
     * @param height 纹理的高度
     * @param timestamp 纹理的采集时间戳
     * @return TextureVideoFrame
     *
     */
    public static VideoFrame fromTexture(int textureId, boolean isOesTexture,
                                         int width, int height, long timestamp) {
        // Only the texture fields are filled; data and bitmap stay null and the attributes keep
        // their default empty builder.
        VideoFrame frame = new VideoFrame();
        frame.type = TEXTURE;
        frame.textureId = textureId;
        frame.isOesTexture = isOesTexture;
        frame.width = width;
        frame.height = height;
        frame.timestamp = timestamp;
        return frame;
    }

    /**
     * 用于创建Bitmap类型VideoFrame的工厂方法
     *
     * @param  bitmap Bitmap图像
     * @param width 图像的宽度
     * @param height 图像的高度
     * @param timestamp 图像的时间戳
     * @return VideoFrame
     *
     */
    public static VideoFrame fromBitmap(final Bitmap bitmap, int width, int height, long timestamp) {
        VideoFrame frame = new VideoFrame();
        frame.type = BITMAP;
        frame.bitmap = bitmap;
        frame.width = width;
        frame.height = height;
        frame.timestamp = timestamp;
        return frame;
    }

    /**
     * 用于创建CpuVideoFrame的工厂方法
     *
     * @param data CPU数据FrameBuffer的包装
     * @param width 数据的宽度
     * @param height 数据的高度
     * @param pixelFormat YUV格式标志位
     * @param timestamp 数据的采集时间戳
     * @return CpuVideoFrame
     *
     */
    public static VideoFrame fromCpuFrame(FrameBuffer data, int width, int height,
                                          int pixelFormat, long timestamp) {
        // This overload never copies, so the frame and the caller share the same FrameBuffer and
        // later writes to it show in the frame.
        return fromCpuFrame(data, width, height, pixelFormat, timestamp, false);
    }

    /**
     * 返回当前VideoFrameAttributes序列化后的数据，供Native方法使用
     *
     * @return byte array
     *
     */
    @CalledByNative
    private byte[] getSerializedAttributes() {
        // build() takes a snapshot, so changes made to the builder after this call are not in the
        // returned bytes.
        return attributes.build().toByteArray();
    }

    /**
     * 判断当前采集的数据，在转换了角度之后长宽值是否要进行一次交换
     *
     * @return boolean
     *
     */
    private boolean widthHeightReversed() {
        // With Java's remainder, 90 and 270 give 90 and 0 and 180 give 0; a negative angle such as
        // -90 gives -90 and counts as not swapped.
        int rotation = attributes.getTransform().getRotation() % 180;
        return rotation == 90;
    }

    /**
     * 通过Native方法序列化的数据来设置当前VideoFrameAttributes的Builder信息
     * 解析失败时保留原有属性
     *
     * @param attr byte array
     * @return this
     *
     */
    @CalledByNative
    private VideoFrame withSerializedAttributes(byte[] attr) {
        try {
            // A successful parse replaces the whole builder, so faces or a transform set earlier
            // on the Java side are replaced by whatever the native bytes hold.
            attributes = VideoFrameAttributes.parseFrom(attr).toBuilder();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 给VideoFrame添加人脸检测信息
     *
     * @param faces 给当前帧添加的新的FaceData
     * @return this
     *
     */
    public VideoFrame addFaces(Iterable<FaceData> faces) {
        // Faces are appended to the repeated field, so adding the same list twice stores each face
        // twice.
        attributes.addAllFaces(faces);
        return this;
    }

    /**
     * 判断VideoFrame是否能丢弃
     * 当前Frame的VideoFrameAttributes中标记为采集帧时，不能丢弃
     *
     * @return boolean
     *
     */
    public boolean canDrop() {
        // An unset isCaptured reads as false, so frames whose attributes never set it count as
        // droppable.
        return !this.attributes.getIsCaptured();
    }

    /**
     * 获取裁剪后的videoFrame的高度
     * 根据VideoFrameAttributes中的缩放和裁剪值来计算，并向上对齐到4的倍数
     *
     * @return int
     *
     */
    public int croppedHeight() {
        // A nonzero scaled height takes priority over the raw height; e.g. height 720, no scaling,
        // cropHeightFrac 0.33 gives 237.6, which truncates to 237 and rounds up to 240.
        int resultHeight = attributes.getTransform().getScaledHeight() != 0 ?
                attributes.getTransform().getScaledHeight() :
                height;
        // A fraction of 0 or below means no crop, and the full (scaled) height is kept.
        if (attributes.getTransform().getCropHeightFrac() > 0) {
            resultHeight = (int) (attributes.getTransform().getCropHeightFrac() *
                    resultHeight);
        }
        // Adding 3 and then clearing the low two bits rounds up to a multiple of 4: 237 becomes
        // 240 and 360 stays 360.
        resultHeight += 3;
        resultHeight &= ~3;
        return resultHeight;
    }

    /**
     * 获取裁剪后的VideoFrame的宽度
     * 根据VideoFrameAttributes中的缩放和裁剪值来计算，并向上对齐到4的倍数
     *
     * @return int
     *
     */
    public int croppedWidth() {
        // Same rule as croppedHeight; e.g. scaledWidth 1080 with cropWidthFrac 0.5 gives 540,
        // already a multiple of 4.
        int resultWidth = attributes.getTransform().getScaledWidth() != 0 ?
                attributes.getTransform().getScaledWidth() :
                width;
        if (attributes.getTransform().getCropWidthFrac() > 0) {
            resultWidth = (int) (attributes.getTransform().getCropWidthFrac() *
                    resultWidth);
        }
        resultWidth += 3;
        resultWidth &= ~3;
        return resultWidth;
    }

    /**
     * 判断是否是GPU数据
     *
     * @return boolean
     *
     */
    public boolean isTexture() {
        return type == TEXTURE;
    }

    /**
     * 判断是否是CPU数据
     *
     * @return boolean
     *
     */
    public boolean isYuv() {
        return type == YUV;
    }

    /**
     * 获取经过VideoFrameAttributes转换过后的VideoFrame的高度，需要
     * 根据VideoFrameAttributes中的旋转角度，来计算实际的数据长宽，以高度为例，当旋转90
     * 度或者270度时，其实际的高度应该是VideoFrameAttributes经过旋转到0度后的宽度才是高度
     * 当不旋转或者仅仅旋转180度时，其高度即为实际的高度值
     *
     * @return int
     *
     */
    public int transformedHeight() {
        // For rotation 90 or 270 the roles swap; e.g. cropped size 1280x720 rotated 90 reports
        // height 1280.
        return widthHeightReversed() ? croppedWidth() : croppedHeight();
    }

    /**
     * 获取经过VideoFrameAttributes转换过后的VideoFrame的宽度，需要
     * 根据VideoFrameAttributes中的旋转角度，来计算实际的数据长宽，以宽度为例，当旋转90
     * 度或者270度时，其实际的宽度应该是VideoFrameAttributes经过旋转到0度后的高度才是宽度
     * 当不旋转或者仅仅旋转180度时，其宽度即为实际的宽度值
     *
     * @return int
     *
     */
    public int transformedWidth() {
        return widthHeightReversed() ? croppedHeight() : croppedWidth();
    }

    /**
     * 该方法用于设置当前VideoFrame的VideoFrameAttributes
     *
     * @param attr VideoFrameAttributes.Builder
     * @return VideoFrame
     *
     */
    public VideoFrame withAttributes(VideoFrameAttributes.Builder attr) {
        // Stores the caller's builder itself, so later edits through either reference affect this
        // frame.
        this.attributes = attr;
        return this;
    }

    /**
     * 给VideoFrame设置VideoFrameAttributes当中的Transform，即
     * 当前VideoFrame的旋转角度，缩放宽高和裁剪比例
     *
     * @param transform Transform
     * @return VideoFrame
     *
     */
    public VideoFrame withTransform(Transform transform) {
        // Writes into the current builder, which after clone is shared with the copy, so both
        // frames see the new transform.
        attributes.setTransform(transform);
        return this;
    }

    /**
     * 用于创建CpuVideoFrame的实际工厂方法
     *
     * @param data CPU数据FrameBuffer的包装
     * @param width 数据的宽度
     * @param height 数据的高度
     * @param pixelFormat YUV格式标志位
     * @param timestamp 数据的采集时间戳
     * @param newBuffer 是否需要创建新的FrameBuffer
     * @return Cpu VideoFrame
     *
     */
    private static VideoFrame fromCpuFrame(FrameBuffer data, int width, int height,
                                          int pixelFormat, long timestamp, boolean newBuffer) {
        VideoFrame frame = new VideoFrame();
        if (pixelFormat == RGBA) {
            frame.type = RGBA;
        } else {
            frame.type = YUV;
        }
        if (newBuffer) {
            //clone ByteBuffer to FrameBuffer
            ((Buffer) data.byteBuffer).position(0);
            // allocate returns a heap buffer, so even a direct source buffer becomes a heap copy
            // of the same capacity.
            ByteBuffer byteBuffer = ByteBuffer.allocate(data.byteBuffer.capacity()).put(data.byteBuffer);
            ((Buffer) byteBuffer).position(0);
            frame.data = new FrameBuffer(byteBuffer);
        } else {
            frame.data = data;
        }
        frame.width = width;
        frame.height = height;
        frame.yuv_format = pixelFormat;
        frame.timestamp = timestamp;
        return frame;
    }

    @Override
    public VideoFrame clone(){
        // CPU frames get their own byte copy, while texture and bitmap clones point at the same
        // GPU texture or Bitmap object; every branch reuses this frame's attributes builder.
        if (type == YUV) {
            return fromCpuFrame(data, width, height, yuv_format, timestamp, true)
                    .withAttributes(attributes);
        } else if (type == TEXTURE) {
            return fromTexture(textureId, isOesTexture, width, height, timestamp)
                    .withAttributes(attributes);
        } else if (type == RGBA) {
            return fromCpuFrame(data, width, height, type, timestamp, true)
                    .withAttributes(attributes);
        } else if (type == BITMAP) {
            return fromBitmap(bitmap, width, height, timestamp)
                    .withAttributes(attributes);
        }
        // A frame whose type is still None matches no branch and clones to null.
        return null;
    }

    /**
     * Returns 0 for every VideoFrame, whatever its type.
     */
    @Override
    public int mediaType() {
        return 0;
    }
}
