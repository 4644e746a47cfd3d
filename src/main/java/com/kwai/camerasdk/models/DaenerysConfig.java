/*
 * Stores one configuration record as a proto3 lite message with forty-nine scalar, enum and string
 * settings. Outside code reads the settings through public getters and changes them only through
 * the nested Builder, whose mutators call copyOnWrite and then this class's private setters on the
 * builder's instance. writeTo and getSerializedSize emit a field only when it differs from its
 * default, so the two must test the same conditions. Parsing, merging, builder creation, default
 * lookup and parser creation all pass through dynamicMethod. The parser matches wire tags computed
 * as field number times eight plus wire type. DEFAULT_INSTANCE is the shared immutable prototype
 * behind all of this.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code DaenerysConfig}
 */
public  final class DaenerysConfig extends
        com.google.protobuf.GeneratedMessageLite<
                DaenerysConfig, DaenerysConfig.Builder> implements
        DaenerysConfigOrBuilder {
    /**
     * Private, so instances come only from DEFAULT_INSTANCE, from dynamicMethod's
     * NEW_MUTABLE_INSTANCE case and from the builder path. Only the two string fields need
     * setting: they start as empty strings rather than null, because writeTo, getSerializedSize
     * and the VISIT merge call isEmpty() on them. Every numeric and boolean field keeps the Java
     * default of zero or false, which is also its proto3 default.
     */
    private DaenerysConfig() {
        statsSessionId_ = "";
        videoCodecConfig_ = "";
    }
    /**
     * <code>.GLSyncTestResult glsync_test_result = 1;</code>
     */
    public static final int GLSYNC_TEST_RESULT_FIELD_NUMBER = 1;
    /**
     * Raw wire number of field 1, kept as an int rather than the enum type. A number that this
     * build's GLSyncTestResult has no constant for therefore survives parsing and re-serialization
     * unchanged. It holds 0 after construction or after clearGlsyncTestResult.
     */
    private int glsyncTestResult_;
    /**
     * <code>.GLSyncTestResult glsync_test_result = 1;</code>
     */
    @Override
    public int getGlsyncTestResultValue() {
        // Returns the stored number with no mapping, so a value set through
        // setGlsyncTestResultValue or read from the wire comes back exactly, even if the enum has
        // no constant for it.
        return glsyncTestResult_;
    }
    /**
     * <code>.GLSyncTestResult glsync_test_result = 1;</code>
     */
    @Override
    public GLSyncTestResult getGlsyncTestResult() {
        // forNumber returns null for a number without a matching constant, and that case becomes
        // UNRECOGNIZED, so this getter never returns null. Example: a stored 99 with no constant
        // 99 yields UNRECOGNIZED, while getGlsyncTestResultValue still returns 99.
        GLSyncTestResult result = GLSyncTestResult.forNumber(glsyncTestResult_);
        return result == null ? GLSyncTestResult.UNRECOGNIZED : result;
    }
    /**
     * <code>.GLSyncTestResult glsync_test_result = 1;</code>
     */
    private void setGlsyncTestResultValue(int value) {
        // Stores any int without checking it against the enum. This is the only path that can keep
        // a number the enum does not define. It is reached from Builder.setGlsyncTestResultValue.
        glsyncTestResult_ = value;
    }
    /**
     * <code>.GLSyncTestResult glsync_test_result = 1;</code>
     */
    private void setGlsyncTestResult(GLSyncTestResult value) {
        // A null argument is rejected with NullPointerException before any assignment, so a failed
        // call leaves the previous value in place.
        if (value == null) {
            throw new NullPointerException();
        }
        // Only the wire number is kept; getGlsyncTestResult rebuilds the enum constant from it on
        // every call.
        glsyncTestResult_ = value.getNumber();
    }
    /**
     * <code>.GLSyncTestResult glsync_test_result = 1;</code>
     */
    private void clearGlsyncTestResult() {
        // Resets to 0, the value a freshly constructed instance holds. The VISIT merge treats 0 as
        // unset, so a cleared value in another message never overwrites this one.
        glsyncTestResult_ = 0;
    }
    /**
     * Field 2 is a varint bool, so its wire tag is 2 * 8 + 0 = 16, the case matched for it in
     * MERGE_FROM_STREAM.
     */
    public static final int ENABLE_RECORD_RAW_VIDEO_FIELD_NUMBER = 2;
    /**
     * False by default. writeTo emits field 2 only when this is true, so an explicit false and an
     * absent field encode to the same bytes.
     */
    private boolean enableRecordRawVideo_;
    /**
     * <pre>
     * 是否允许减少 GPU 拷贝，直接录制 raw 视频流，但是Fallback 的 Filter 将失去部分功能
     * </pre>
     *
     * <code>bool enable_record_raw_video = 2;</code>
     */
    @Override
    public boolean getEnableRecordRawVideo() {
        // Reads the flag directly. Proto3 scalars have no separate presence bit here, so callers
        // cannot tell an explicit false from a field that was never set.
        return enableRecordRawVideo_;
    }
    /**
     * <pre>
     * 是否允许减少 GPU 拷贝，直接录制 raw 视频流，但是Fallback 的 Filter 将失去部分功能
     * </pre>
     *
     * <code>bool enable_record_raw_video = 2;</code>
     */
    private void setEnableRecordRawVideo(boolean value) {

        // Private: outside code reaches this only through Builder.setEnableRecordRawVideo, which
        // first copies the instance if a built message still shares it.
        enableRecordRawVideo_ = value;
    }
    /**
     * <pre>
     * 是否允许减少 GPU 拷贝，直接录制 raw 视频流，但是Fallback 的 Filter 将失去部分功能
     * </pre>
     *
     * <code>bool enable_record_raw_video = 2;</code>
     */
    private void clearEnableRecordRawVideo() {

        // Back to false, which makes writeTo drop field 2 and makes the merge ignore it.
        enableRecordRawVideo_ = false;
    }

    /**
     * Field 3 holds a Business enum; its varint wire tag is 3 * 8 + 0 = 24.
     */
    public static final int BUSINESS_FIELD_NUMBER = 3;
    /**
     * Raw Business number. writeTo compares it with Business.kBusinessUnknown's number, not with a
     * literal, when it decides whether field 3 is written.
     */
    private int business_;
    /**
     * <pre>
     * 业务方透传的业务类型
     * </pre>
     *
     * <code>.Business business = 3;</code>
     */
    @Override
    public int getBusinessValue() {
        // Gives the exact stored number, which stays useful when getBusiness can only answer
        // UNRECOGNIZED.
        return business_;
    }
    /**
     * <pre>
     * 业务方透传的业务类型
     * </pre>
     *
     * <code>.Business business = 3;</code>
     */
    @Override
    public Business getBusiness() {
        // A number outside Business maps to Business.UNRECOGNIZED instead of null. Use
        // getBusinessValue when the actual number must be forwarded unchanged.
        Business result = Business.forNumber(business_);
        return result == null ? Business.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 业务方透传的业务类型
     * </pre>
     *
     * <code>.Business business = 3;</code>
     */
    private void setBusinessValue(int value) {
        // No range check is made: negative or unknown numbers are stored as given. writeTo writes
        // them back unless they equal kBusinessUnknown's number.
        business_ = value;
    }
    /**
     * <pre>
     * 业务方透传的业务类型
     * </pre>
     *
     * <code>.Business business = 3;</code>
     */
    private void setBusiness(Business value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Stores the constant's wire number, the same representation that setBusinessValue and the
        // parser produce, so all three paths are interchangeable.
        business_ = value.getNumber();
    }
    /**
     * <pre>
     * 业务方透传的业务类型
     * </pre>
     *
     * <code>.Business business = 3;</code>
     */
    private void clearBusiness() {
        // Sets 0. During a VISIT merge a 0 on the incoming side counts as unset, so a cleared
        // business in the source message leaves the target's value alone.
        business_ = 0;
    }

    /**
     * <pre>
     * 是否将渲染任务放到单独线程（针对多次渲染的 BC，单独维护渲染和 CPU Fallback GLThread），减少 glBind 开销，优先级典型手机最高。
     * 对于多次渲染，会拖慢 GPU、CPU 操作的Filter，可能导致卡顿。
     * 不适合的Filter：高斯模糊等渲染步骤很多的；美型，美妆，美肤，滤镜不合适，因为这些需要将渲染结果（纹理资源返回给平台，增加GPU拷贝）
     * </pre>
     *
     * <code>bool enable_single_thread_render_thread = 4;</code>
     */
    public static final int ENABLE_SINGLE_THREAD_RENDER_THREAD_FIELD_NUMBER = 4;
    /**
     * Flag for field 4, wire tag 32. In a merge, VISIT passes the flag itself as the presence
     * test. A true in the other message therefore wins, and a false leaves this value alone.
     */
    private boolean enableSingleThreadRenderThread_;
    /**
     * <pre>
     * 是否将渲染任务放到单独线程（针对多次渲染的 BC，单独维护渲染和 CPU Fallback GLThread），减少 glBind 开销，优先级典型手机最高。
     * 对于多次渲染，会拖慢 GPU、CPU 操作的Filter，可能导致卡顿。
     * 不适合的Filter：高斯模糊等渲染步骤很多的；美型，美妆，美肤，滤镜不合适，因为这些需要将渲染结果（纹理资源返回给平台，增加GPU拷贝）
     * </pre>
     *
     * <code>bool enable_single_thread_render_thread = 4;</code>
     */
    @Override
    public boolean getEnableSingleThreadRenderThread() {
        // Plain field read; there is no derived state to refresh.
        return enableSingleThreadRenderThread_;
    }
    /**
     * <pre>
     * 是否将渲染任务放到单独线程（针对多次渲染的 BC，单独维护渲染和 CPU Fallback GLThread），减少 glBind 开销，优先级典型手机最高。
     * 对于多次渲染，会拖慢 GPU、CPU 操作的Filter，可能导致卡顿。
     * 不适合的Filter：高斯模糊等渲染步骤很多的；美型，美妆，美肤，滤镜不合适，因为这些需要将渲染结果（纹理资源返回给平台，增加GPU拷贝）
     * </pre>
     *
     * <code>bool enable_single_thread_render_thread = 4;</code>
     */
    private void setEnableSingleThreadRenderThread(boolean value) {

        // Private mutator behind Builder.setEnableSingleThreadRenderThread; the builder calls
        // copyOnWrite before it.
        enableSingleThreadRenderThread_ = value;
    }
    /**
     * <pre>
     * 是否将渲染任务放到单独线程（针对多次渲染的 BC，单独维护渲染和 CPU Fallback GLThread），减少 glBind 开销，优先级典型手机最高。
     * 对于多次渲染，会拖慢 GPU、CPU 操作的Filter，可能导致卡顿。
     * 不适合的Filter：高斯模糊等渲染步骤很多的；美型，美妆，美肤，滤镜不合适，因为这些需要将渲染结果（纹理资源返回给平台，增加GPU拷贝）
     * </pre>
     *
     * <code>bool enable_single_thread_render_thread = 4;</code>
     */
    private void clearEnableSingleThreadRenderThread() {

        // Back to false; writeTo will then skip tag 32 entirely.
        enableSingleThreadRenderThread_ = false;
    }

    /**
     * Field 5 has wire tag 5 * 8 = 40. A true value costs two bytes when encoded: one for the tag
     * and one for the bool.
     */
    public static final int ENABLE_OPENGLES_3_FIELD_NUMBER = 5;
    /**
     * False unless set; stored and serialized only, and nothing in this class reads it to change
     * behavior.
     */
    private boolean enableOpengles3_;
    /**
     * <code>bool enable_opengles_3 = 5;</code>
     */
    @Override
    public boolean getEnableOpengles3() {
        return enableOpengles3_;
    }
    /**
     * <code>bool enable_opengles_3 = 5;</code>
     */
    private void setEnableOpengles3(boolean value) {

        // Private mutator behind Builder.setEnableOpengles3.
        enableOpengles3_ = value;
    }
    /**
     * <code>bool enable_opengles_3 = 5;</code>
     */
    private void clearEnableOpengles3() {

        enableOpengles3_ = false;
    }

    /**
     * Field 6 has wire tag 6 * 8 = 48.
     */
    public static final int ENABLE_SMARTLY_ADJUST_THREAD_PRIORITY_FIELD_NUMBER = 6;
    /**
     * Defaults to false. During a merge it can only be turned on by the source message, never
     * turned off.
     */
    private boolean enableSmartlyAdjustThreadPriority_;
    /**
     * <pre>
     * 是否允许在合适的时候调节线程优先级
     * 依据当前主要线程的 CPU 情况，打断预览帧，保证美颜线程，录制线程的资源
     * </pre>
     *
     * <code>bool enable_smartly_adjust_thread_priority = 6;</code>
     */
    @Override
    public boolean getEnableSmartlyAdjustThreadPriority() {
        return enableSmartlyAdjustThreadPriority_;
    }
    /**
     * <pre>
     * 是否允许在合适的时候调节线程优先级
     * 依据当前主要线程的 CPU 情况，打断预览帧，保证美颜线程，录制线程的资源
     * </pre>
     *
     * <code>bool enable_smartly_adjust_thread_priority = 6;</code>
     */
    private void setEnableSmartlyAdjustThreadPriority(boolean value) {

        // Private mutator; callers go through Builder.setEnableSmartlyAdjustThreadPriority.
        enableSmartlyAdjustThreadPriority_ = value;
    }
    /**
     * <pre>
     * 是否允许在合适的时候调节线程优先级
     * 依据当前主要线程的 CPU 情况，打断预览帧，保证美颜线程，录制线程的资源
     * </pre>
     *
     * <code>bool enable_smartly_adjust_thread_priority = 6;</code>
     */
    private void clearEnableSmartlyAdjustThreadPriority() {

        enableSmartlyAdjustThreadPriority_ = false;
    }

    /**
     * Field 7 has wire tag 7 * 8 = 56.
     */
    public static final int ENABLE_FRAME_MONITOR_FIELD_NUMBER = 7;
    /**
     * Defaults to false; omitted from output unless true.
     */
    private boolean enableFrameMonitor_;
    /**
     * <pre>
     * 巨帧检查 &amp; 事件上报，一般复杂 Filter 可以关掉
     * </pre>
     *
     * <code>bool enable_frame_monitor = 7;</code>
     */
    @Override
    public boolean getEnableFrameMonitor() {
        return enableFrameMonitor_;
    }
    /**
     * <pre>
     * 巨帧检查 &amp; 事件上报，一般复杂 Filter 可以关掉
     * </pre>
     *
     * <code>bool enable_frame_monitor = 7;</code>
     */
    private void setEnableFrameMonitor(boolean value) {

        enableFrameMonitor_ = value;
    }
    /**
     * <pre>
     * 巨帧检查 &amp; 事件上报，一般复杂 Filter 可以关掉
     * </pre>
     *
     * <code>bool enable_frame_monitor = 7;</code>
     */
    private void clearEnableFrameMonitor() {

        enableFrameMonitor_ = false;
    }

    /**
     * Field 8 is int32 with wire tag 8 * 8 = 64.
     */
    public static final int SUB_PIPELINE_COUNT_FIELD_NUMBER = 8;
    /**
     * Signed int32 that is not written when it is zero. A negative count is written as a ten-byte
     * varint because int32 values are sign-extended to 64 bits on the wire. For example, -1 costs
     * 1 tag byte + 10 value bytes = 11 bytes.
     */
    private int subPipelineCount_;
    /**
     * <code>int32 sub_pipeline_count = 8;</code>
     */
    @Override
    public int getSubPipelineCount() {
        return subPipelineCount_;
    }
    /**
     * <code>int32 sub_pipeline_count = 8;</code>
     */
    private void setSubPipelineCount(int value) {

        // Accepts any int, zero and negatives included; no bound is enforced in this class.
        subPipelineCount_ = value;
    }
    /**
     * <code>int32 sub_pipeline_count = 8;</code>
     */
    private void clearSubPipelineCount() {

        subPipelineCount_ = 0;
    }

    /**
     * Field 9 has wire tag 9 * 8 = 72, the last tag in this message that fits in one varint byte.
     * Every later field number here is at least 103, so each later tag needs two bytes.
     */
    public static final int ENABLE_KGPU_FIELD_NUMBER = 9;
    /**
     * Defaults to false; omitted from output unless true.
     */
    private boolean enableKgpu_;
    /**
     * <pre>
     * 是否使用 KGPU
     * </pre>
     *
     * <code>bool enable_kgpu = 9;</code>
     */
    @Override
    public boolean getEnableKgpu() {
        return enableKgpu_;
    }
    /**
     * <pre>
     * 是否使用 KGPU
     * </pre>
     *
     * <code>bool enable_kgpu = 9;</code>
     */
    private void setEnableKgpu(boolean value) {

        enableKgpu_ = value;
    }
    /**
     * <pre>
     * 是否使用 KGPU
     * </pre>
     *
     * <code>bool enable_kgpu = 9;</code>
     */
    private void clearEnableKgpu() {

        enableKgpu_ = false;
    }

    /**
     * Field 103 is int32 with tag 103 * 8 + 0 = 824. That tag takes two varint bytes, so any
     * nonzero value costs at least three bytes.
     */
    public static final int TARGET_FPS_FIELD_NUMBER = 103;
    /**
     * Zero means unset and is left out by writeTo. Nothing in this class rejects zero or negative
     * frame rates.
     */
    private int targetFps_;
    /**
     * <pre>
     * 目标预览帧率
     * </pre>
     *
     * <code>int32 target_fps = 103;</code>
     */
    @Override
    public int getTargetFps() {
        // Returns 0 both for "never set" and for an explicit 0, since proto3 keeps no presence
        // information for this field.
        return targetFps_;
    }
    /**
     * <pre>
     * 目标预览帧率
     * </pre>
     *
     * <code>int32 target_fps = 103;</code>
     */
    private void setTargetFps(int value) {

        targetFps_ = value;
    }
    /**
     * <pre>
     * 目标预览帧率
     * </pre>
     *
     * <code>int32 target_fps = 103;</code>
     */
    private void clearTargetFps() {

        targetFps_ = 0;
    }

    /**
     * <code>float drop_resolution_limit_ratio = 104;</code>
     */
    public static final int DROP_RESOLUTION_LIMIT_RATIO_FIELD_NUMBER = 104;
    /**
     * The float field 104 uses wire type 5 (fixed 32-bit), so its tag is 104 * 8 + 5 = 837. Any
     * written value takes exactly 2 tag bytes + 4 data bytes = 6 bytes.
     */
    private float dropResolutionLimitRatio_;
    /**
     * <code>float drop_resolution_limit_ratio = 104;</code>
     */
    @Override
    public float getDropResolutionLimitRatio() {
        // Returns the stored float as is; no clamping or rounding is applied.
        return dropResolutionLimitRatio_;
    }
    /**
     * <code>float drop_resolution_limit_ratio = 104;</code>
     */
    private void setDropResolutionLimitRatio(float value) {

        // Stores any float. writeTo tests != 0F, and in Java -0.0F == 0F, so negative zero is
        // dropped on serialization. NaN is unequal to everything, including 0F, so it is written.
        dropResolutionLimitRatio_ = value;
    }
    /**
     * <code>float drop_resolution_limit_ratio = 104;</code>
     */
    private void clearDropResolutionLimitRatio() {

        // 0F is the default, so a cleared ratio is omitted from output and treated as unset by the
        // merge.
        dropResolutionLimitRatio_ = 0F;
    }

    /**
     * Field 105 has wire tag 105 * 8 = 840.
     */
    public static final int ENABLE_ADAPTIVE_RESOLUTION_FIELD_NUMBER = 105;
    /**
     * Defaults to false; omitted from output unless true.
     */
    private boolean enableAdaptiveResolution_;
    /**
     * <pre>
     * 是否允许算法动态调整输出分辨率
     * </pre>
     *
     * <code>bool enable_adaptive_resolution = 105;</code>
     */
    @Override
    public boolean getEnableAdaptiveResolution() {
        return enableAdaptiveResolution_;
    }
    /**
     * <pre>
     * 是否允许算法动态调整输出分辨率
     * </pre>
     *
     * <code>bool enable_adaptive_resolution = 105;</code>
     */
    private void setEnableAdaptiveResolution(boolean value) {

        // Private mutator behind Builder.setEnableAdaptiveResolution.
        enableAdaptiveResolution_ = value;
    }
    /**
     * <pre>
     * 是否允许算法动态调整输出分辨率
     * </pre>
     *
     * <code>bool enable_adaptive_resolution = 105;</code>
     */
    private void clearEnableAdaptiveResolution() {

        enableAdaptiveResolution_ = false;
    }

    /**
     * Field 106 holds an AdaptiveResolution enum; its tag is 106 * 8 = 848.
     */
    public static final int MIN_ADAPTIVE_RESOLUTION_FIELD_NUMBER = 106;
    /**
     * Raw AdaptiveResolution number, 0 after construction or clearMinAdaptiveResolution. writeTo
     * leaves the field out when it equals AdaptiveResolution.k1080P's number.
     */
    private int minAdaptiveResolution_;
    /**
     * <pre>
     * 自适应帧率对应的最小分辨率
     * </pre>
     *
     * <code>.AdaptiveResolution min_adaptive_resolution = 106;</code>
     */
    @Override
    public int getMinAdaptiveResolutionValue() {
        // Exact stored number, including numbers AdaptiveResolution does not define.
        return minAdaptiveResolution_;
    }
    /**
     * <pre>
     * 自适应帧率对应的最小分辨率
     * </pre>
     *
     * <code>.AdaptiveResolution min_adaptive_resolution = 106;</code>
     */
    @Override
    public AdaptiveResolution getMinAdaptiveResolution() {
        // A number without a matching AdaptiveResolution constant yields UNRECOGNIZED, never null.
        AdaptiveResolution result = AdaptiveResolution.forNumber(minAdaptiveResolution_);
        return result == null ? AdaptiveResolution.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 自适应帧率对应的最小分辨率
     * </pre>
     *
     * <code>.AdaptiveResolution min_adaptive_resolution = 106;</code>
     */
    private void setMinAdaptiveResolutionValue(int value) {
        // Takes any int unchecked, so callers can pass numbers the enum lacks;
        // getMinAdaptiveResolution will then report UNRECOGNIZED.
        minAdaptiveResolution_ = value;
    }
    /**
     * <pre>
     * 自适应帧率对应的最小分辨率
     * </pre>
     *
     * <code>.AdaptiveResolution min_adaptive_resolution = 106;</code>
     */
    private void setMinAdaptiveResolution(AdaptiveResolution value) {
        // Null fails with NullPointerException and the field keeps its old number.
        if (value == null) {
            throw new NullPointerException();
        }
        minAdaptiveResolution_ = value.getNumber();
    }
    /**
     * <pre>
     * 自适应帧率对应的最小分辨率
     * </pre>
     *
     * <code>.AdaptiveResolution min_adaptive_resolution = 106;</code>
     */
    private void clearMinAdaptiveResolution() {
        // Resets to 0, the constructor's value.
        minAdaptiveResolution_ = 0;
    }

    /**
     * Field 108 has tag 108 * 8 = 864. No field 107 exists in this class, so an incoming tag 856
     * falls to MERGE_FROM_STREAM's default branch and is skipped.
     */
    public static final int ENABLE_BLACK_IMAGE_CHECKER_FIELD_NUMBER = 108;
    /**
     * Defaults to false; omitted from output unless true.
     */
    private boolean enableBlackImageChecker_;
    /**
     * <pre>
     * 检查相机初始化的时候拍到的画面是否是黑屏，黑屏情况下走CPU Fallback
     * </pre>
     *
     * <code>bool enable_black_image_checker = 108;</code>
     */
    @Override
    public boolean getEnableBlackImageChecker() {
        return enableBlackImageChecker_;
    }
    /**
     * <pre>
     * 检查相机初始化的时候拍到的画面是否是黑屏，黑屏情况下走CPU Fallback
     * </pre>
     *
     * <code>bool enable_black_image_checker = 108;</code>
     */
    private void setEnableBlackImageChecker(boolean value) {

        // Private mutator behind Builder.setEnableBlackImageChecker.
        enableBlackImageChecker_ = value;
    }
    /**
     * <pre>
     * 检查相机初始化的时候拍到的画面是否是黑屏，黑屏情况下走CPU Fallback
     * </pre>
     *
     * <code>bool enable_black_image_checker = 108;</code>
     */
    private void clearEnableBlackImageChecker() {

        enableBlackImageChecker_ = false;
    }

    /**
     * Field 109 has wire tag 109 * 8 = 872.
     */
    public static final int ENABLE_FRAME_ADAPTER_FIELD_NUMBER = 109;
    /**
     * Defaults to false. No cropping logic lives in this class; the flag is only stored and
     * serialized.
     */
    private boolean enableFrameAdapter_;
    /**
     * <pre>
     * 是否允许输入输入，宽高不同的情况下，自动裁剪
     * 要求裁剪后仍然能要求和原ByteBuffer为输出，仍然要写文档描述不要瞎改这个值
     * </pre>
     *
     * <code>bool enable_frame_adapter = 109;</code>
     */
    @Override
    public boolean getEnableFrameAdapter() {
        return enableFrameAdapter_;
    }
    /**
     * <pre>
     * 是否允许输入输入，宽高不同的情况下，自动裁剪
     * 要求裁剪后仍然能要求和原ByteBuffer为输出，仍然要写文档描述不要瞎改这个值
     * </pre>
     *
     * <code>bool enable_frame_adapter = 109;</code>
     */
    private void setEnableFrameAdapter(boolean value) {

        // Private mutator behind Builder.setEnableFrameAdapter.
        enableFrameAdapter_ = value;
    }
    /**
     * <pre>
     * 是否允许输入输入，宽高不同的情况下，自动裁剪
     * 要求裁剪后仍然能要求和原ByteBuffer为输出，仍然要写文档描述不要瞎改这个值
     * </pre>
     *
     * <code>bool enable_frame_adapter = 109;</code>
     */
    private void clearEnableFrameAdapter() {

        enableFrameAdapter_ = false;
    }

    /**
     * Field 110 has wire tag 110 * 8 = 880.
     */
    public static final int MULTI_THREAD_PROCESS_FIELD_NUMBER = 110;
    /**
     * Defaults to false; omitted from output unless true.
     */
    private boolean multiThreadProcess_;
    /**
     * <pre>
     * 是否允许使用多线程处理相关filter
     * </pre>
     *
     * <code>bool multi_thread_process = 110;</code>
     */
    @Override
    public boolean getMultiThreadProcess() {
        return multiThreadProcess_;
    }
    /**
     * <pre>
     * 是否允许使用多线程处理相关filter
     * </pre>
     *
     * <code>bool multi_thread_process = 110;</code>
     */
    private void setMultiThreadProcess(boolean value) {

        multiThreadProcess_ = value;
    }
    /**
     * <pre>
     * 是否允许使用多线程处理相关filter
     * </pre>
     *
     * <code>bool multi_thread_process = 110;</code>
     */
    private void clearMultiThreadProcess() {

        multiThreadProcess_ = false;
    }

    /**
     * Field 111 has wire tag 111 * 8 = 888.
     */
    public static final int SYNC_RENDER_THREAD_FIELD_NUMBER = 111;
    /**
     * Defaults to false; as with every bool here, a merge can turn it on but not off.
     */
    private boolean syncRenderThread_;
    /**
     * <pre>
     * Callback是否需要同步到渲染线程后置，或者在异步线程中直接处理，针对多线程处理的filter
     * </pre>
     *
     * <code>bool sync_render_thread = 111;</code>
     */
    @Override
    public boolean getSyncRenderThread() {
        return syncRenderThread_;
    }
    /**
     * <pre>
     * Callback是否需要同步到渲染线程后置，或者在异步线程中直接处理，针对多线程处理的filter
     * </pre>
     *
     * <code>bool sync_render_thread = 111;</code>
     */
    private void setSyncRenderThread(boolean value) {

        syncRenderThread_ = value;
    }
    /**
     * <pre>
     * Callback是否需要同步到渲染线程后置，或者在异步线程中直接处理，针对多线程处理的filter
     * </pre>
     *
     * <code>bool sync_render_thread = 111;</code>
     */
    private void clearSyncRenderThread() {

        syncRenderThread_ = false;
    }

    /**
     * <pre>
     * ==============================================================================
     * Encoder
     * ==============================================================================
     * </pre>
     *
     * <code>bool useHardwareEncoder = 201;</code>
     */
    public static final int USE_HARDWARE_ENCODER_FIELD_NUMBER = 201;
    /**
     * Field 201 has tag 201 * 8 = 1608. Fields 112 to 200 are not declared, so their tags are
     * skipped by the parser.
     */
    private boolean useHardwareEncoder_;
    /**
     * <pre>
     * 是否允许使用硬编，目前可以在 SDK 侧根据机型阻断
     * </pre>
     *
     * <code>bool useHardwareEncoder = 201;</code>
     */
    @Override
    public boolean getUseHardwareEncoder() {
        // Returns the stored flag only; nothing in this class blocks hardware encoding on any
        // device.
        return useHardwareEncoder_;
    }
    /**
     * <pre>
     * 是否允许使用硬编，目前可以在 SDK 侧根据机型阻断
     * </pre>
     *
     * <code>bool useHardwareEncoder = 201;</code>
     */
    private void setUseHardwareEncoder(boolean value) {

        // Private mutator behind Builder.setUseHardwareEncoder.
        useHardwareEncoder_ = value;
    }
    /**
     * <pre>
     * 是否允许使用硬编，目前可以在 SDK 侧根据机型阻断
     * </pre>
     *
     * <code>bool useHardwareEncoder = 201;</code>
     */
    private void clearUseHardwareEncoder() {

        useHardwareEncoder_ = false;
    }

    /**
     * Field 202 is declared uint32 on the wire but held in a Java int; its tag is 202 * 8 = 1616.
     */
    public static final int VIDEO_BITRATE_KBPS_FIELD_NUMBER = 202;
    /**
     * Values above 2147483647 read back negative from this getter, although the wire carries them
     * unsigned. writeUInt32 writes the raw bit pattern, so a stored -1 goes out as 4294967295 in 5
     * value bytes.
     */
    private int videoBitrateKbps_;
    /**
     * <pre>
     * kbps
     * </pre>
     *
     * <code>uint32 video_bitrate_kbps = 202;</code>
     */
    @Override
    public int getVideoBitrateKbps() {
        return videoBitrateKbps_;
    }
    /**
     * <pre>
     * kbps
     * </pre>
     *
     * <code>uint32 video_bitrate_kbps = 202;</code>
     */
    private void setVideoBitrateKbps(int value) {

        // Stores the int bit pattern unchanged; no unit conversion is made here.
        videoBitrateKbps_ = value;
    }
    /**
     * <pre>
     * kbps
     * </pre>
     *
     * <code>uint32 video_bitrate_kbps = 202;</code>
     */
    private void clearVideoBitrateKbps() {

        // Back to 0, which means unset and is not written.
        videoBitrateKbps_ = 0;
    }

    /**
     * Field 203 is uint32 with tag 203 * 8 = 1624.
     */
    public static final int AUDIO_SAMPLE_RATE_FIELD_NUMBER = 203;
    /**
     * Zero is the unset value and is omitted. Example: 48000 needs a three-byte varint (16384 <=
     * 48000 < 2097152), so with the two-byte tag the field costs 5 bytes.
     */
    private int audioSampleRate_;
    /**
     * <pre>
     * ==============================================================================
     * Audio config
     * </pre>
     *
     * <code>uint32 audio_sample_rate = 203;</code>
     */
    @Override
    public int getAudioSampleRate() {
        return audioSampleRate_;
    }
    /**
     * <pre>
     * ==============================================================================
     * Audio config
     * </pre>
     *
     * <code>uint32 audio_sample_rate = 203;</code>
     */
    private void setAudioSampleRate(int value) {

        // No check against any list of rates; the value is stored as given.
        audioSampleRate_ = value;
    }
    /**
     * <pre>
     * ==============================================================================
     * Audio config
     * </pre>
     *
     * <code>uint32 audio_sample_rate = 203;</code>
     */
    private void clearAudioSampleRate() {

        audioSampleRate_ = 0;
    }

    /**
     * Field 204 is uint32 with tag 204 * 8 = 1632.
     */
    public static final int AUDIO_CHANNEL_COUNT_FIELD_NUMBER = 204;
    /**
     * Zero means unset. A typical small count such as 2 costs 2 tag bytes + 1 value byte.
     */
    private int audioChannelCount_;
    /**
     * <code>uint32 audio_channel_count = 204;</code>
     */
    @Override
    public int getAudioChannelCount() {
        return audioChannelCount_;
    }
    /**
     * <code>uint32 audio_channel_count = 204;</code>
     */
    private void setAudioChannelCount(int value) {

        audioChannelCount_ = value;
    }
    /**
     * <code>uint32 audio_channel_count = 204;</code>
     */
    private void clearAudioChannelCount() {

        audioChannelCount_ = 0;
    }

    /**
     * Field 205 is uint32 with tag 205 * 8 = 1640.
     */
    public static final int AUDIO_BYTES_PER_SAMPLE_FIELD_NUMBER = 205;
    /**
     * Zero means unset; the value is not cross-checked against the channel count or the sample
     * rate.
     */
    private int audioBytesPerSample_;
    /**
     * <code>uint32 audio_bytes_per_sample = 205;</code>
     */
    @Override
    public int getAudioBytesPerSample() {
        return audioBytesPerSample_;
    }
    /**
     * <code>uint32 audio_bytes_per_sample = 205;</code>
     */
    private void setAudioBytesPerSample(int value) {

        audioBytesPerSample_ = value;
    }
    /**
     * <code>uint32 audio_bytes_per_sample = 205;</code>
     */
    private void clearAudioBytesPerSample() {

        audioBytesPerSample_ = 0;
    }

    /**
     * Field 206 is uint32 with tag 206 * 8 = 1648.
     */
    public static final int AUDIO_BITRATE_KBPS_FIELD_NUMBER = 206;
    /**
     * Held as a signed int like the other uint32 fields, so values beyond 2147483647 appear
     * negative in Java.
     */
    private int audioBitrateKbps_;
    /**
     * <code>uint32 audio_bitrate_kbps = 206;</code>
     */
    @Override
    public int getAudioBitrateKbps() {
        return audioBitrateKbps_;
    }
    /**
     * <code>uint32 audio_bitrate_kbps = 206;</code>
     */
    private void setAudioBitrateKbps(int value) {

        audioBitrateKbps_ = value;
    }
    /**
     * <code>uint32 audio_bitrate_kbps = 206;</code>
     */
    private void clearAudioBitrateKbps() {

        audioBitrateKbps_ = 0;
    }

    /**
     * Field 207 has tag 207 * 8 = 1656.
     */
    public static final int LOCK_RESOLUTION_WHILE_RECORDING_FIELD_NUMBER = 207;
    /**
     * Defaults to false; omitted from output unless true.
     */
    private boolean lockResolutionWhileRecording_;
    /**
     * <code>bool lock_resolution_while_recording = 207;</code>
     */
    @Override
    public boolean getLockResolutionWhileRecording() {
        return lockResolutionWhileRecording_;
    }
    /**
     * <code>bool lock_resolution_while_recording = 207;</code>
     */
    private void setLockResolutionWhileRecording(boolean value) {

        lockResolutionWhileRecording_ = value;
    }
    /**
     * <code>bool lock_resolution_while_recording = 207;</code>
     */
    private void clearLockResolutionWhileRecording() {

        lockResolutionWhileRecording_ = false;
    }

    /**
     * String field 208 uses wire type 2 (length-delimited), so its tag is 208 * 8 + 2 = 1666.
     */
    public static final int VIDEO_CODEC_CONFIG_FIELD_NUMBER = 208;
    /**
     * Never null: the constructor sets it to an empty string, the String setter rejects null, and
     * the bytes setter and the parser decode UTF-8 into a String. An empty string is treated as
     * unset by writeTo, getSerializedSize and the merge.
     */
    private String videoCodecConfig_;
    /**
     * <pre>
     * 视频 codec 配置信息
     * </pre>
     *
     * <code>string video_codec_config = 208;</code>
     */
    @Override
    public String getVideoCodecConfig() {
        // Returns the stored String; Java strings are immutable, so callers cannot alter the field
        // through it.
        return videoCodecConfig_;
    }
    /**
     * <pre>
     * 视频 codec 配置信息
     * </pre>
     *
     * <code>string video_codec_config = 208;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getVideoCodecConfigBytes() {
        // Encodes the string to UTF-8 on every call and builds a new ByteString each time, so
        // repeated calls repeat the encoding work.
        return com.google.protobuf.ByteString.copyFromUtf8(videoCodecConfig_);
    }
    /**
     * <pre>
     * 视频 codec 配置信息
     * </pre>
     *
     * <code>string video_codec_config = 208;</code>
     */
    private void setVideoCodecConfig(
            String value) {
        // Null is rejected before assignment, which keeps the never-null rule that the isEmpty()
        // calls elsewhere depend on.
        if (value == null) {
            throw new NullPointerException();
        }

        videoCodecConfig_ = value;
    }
    /**
     * <pre>
     * 视频 codec 配置信息
     * </pre>
     *
     * <code>string video_codec_config = 208;</code>
     */
    private void clearVideoCodecConfig() {

        // Copies the default instance's value, which that instance's constructor set to an empty
        // string, so a cleared config is omitted from serialization.
        videoCodecConfig_ = getDefaultInstance().getVideoCodecConfig();
    }
    /**
     * <pre>
     * 视频 codec 配置信息
     * </pre>
     *
     * <code>string video_codec_config = 208;</code>
     */
    private void setVideoCodecConfigBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Throws if the bytes are not valid UTF-8, so only valid UTF-8 text is stored through this
        // path. The parsing side applies the same rule through readStringRequireUtf8.
        checkByteStringIsUtf8(value);

        // Decodes once here, so later reads return the String without touching the bytes again.
        videoCodecConfig_ = value.toStringUtf8();
    }

    /**
     * Field 209 has tag 209 * 8 = 1672.
     */
    public static final int ENABLE_DELAY_ENCODE_FRAME_FIELD_NUMBER = 209;
    /**
     * Defaults to false; omitted from output unless true.
     */
    private boolean enableDelayEncodeFrame_;
    /**
     * <pre>
     * 采集->编码, 允许直接在采集时进行编码, 不需要经过 GPU 任务提交到渲染线程再回到主线程后在进行编码工作
     * </pre>
     *
     * <code>bool enable_delay_encode_frame = 209;</code>
     */
    @Override
    public boolean getEnableDelayEncodeFrame() {
        return enableDelayEncodeFrame_;
    }
    /**
     * <pre>
     * 采集->编码, 允许直接在采集时进行编码, 不需要经过 GPU 任务提交到渲染线程再回到主线程后在进行编码工作
     * </pre>
     *
     * <code>bool enable_delay_encode_frame = 209;</code>
     */
    private void setEnableDelayEncodeFrame(boolean value) {

        enableDelayEncodeFrame_ = value;
    }
    /**
     * <pre>
     * 采集->编码, 允许直接在采集时进行编码, 不需要经过 GPU 任务提交到渲染线程再回到主线程后在进行编码工作
     * </pre>
     *
     * <code>bool enable_delay_encode_frame = 209;</code>
     */
    private void clearEnableDelayEncodeFrame() {

        enableDelayEncodeFrame_ = false;
    }

    /**
     * Field 210 has tag 210 * 8 = 1680. Fields 211 and 212 are absent, so incoming tags 1688 and
     * 1696 are skipped by the parser.
     */
    public static final int ENABLE_ENCODE_H265_FIELD_NUMBER = 210;
    /**
     * Defaults to false; omitted from output unless true.
     */
    private boolean enableEncodeH265_;
    /**
     * <pre>
     * 是否启用 H265
     * </pre>
     *
     * <code>bool enable_encode_h265 = 210;</code>
     */
    @Override
    public boolean getEnableEncodeH265() {
        return enableEncodeH265_;
    }
    /**
     * <pre>
     * 是否启用 H265
     * </pre>
     *
     * <code>bool enable_encode_h265 = 210;</code>
     */
    private void setEnableEncodeH265(boolean value) {

        enableEncodeH265_ = value;
    }
    /**
     * <pre>
     * 是否启用 H265
     * </pre>
     *
     * <code>bool enable_encode_h265 = 210;</code>
     */
    private void clearEnableEncodeH265() {

        enableEncodeH265_ = false;
    }

    /**
     * Field 213 holds an AudioProfile enum; its tag is 213 * 8 = 1704.
     */
    public static final int AUDIO_PROFILE_FIELD_NUMBER = 213;
    /**
     * Raw AudioProfile number. writeTo leaves it out when it equals AudioProfile.kAacLow's number,
     * and 0 is what clearAudioProfile stores.
     */
    private int audioProfile_;
    /**
     * <code>.AudioProfile audio_profile = 213;</code>
     */
    @Override
    public int getAudioProfileValue() {
        return audioProfile_;
    }
    /**
     * <code>.AudioProfile audio_profile = 213;</code>
     */
    @Override
    public AudioProfile getAudioProfile() {
        // Unknown numbers become AudioProfile.UNRECOGNIZED; the raw number stays available through
        // getAudioProfileValue.
        AudioProfile result = AudioProfile.forNumber(audioProfile_);
        return result == null ? AudioProfile.UNRECOGNIZED : result;
    }
    /**
     * <code>.AudioProfile audio_profile = 213;</code>
     */
    private void setAudioProfileValue(int value) {
        // Unchecked store; any int is kept and written back.
        audioProfile_ = value;
    }
    /**
     * <code>.AudioProfile audio_profile = 213;</code>
     */
    private void setAudioProfile(AudioProfile value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Keeps only the constant's number, matching what the parser stores.
        audioProfile_ = value.getNumber();
    }
    /**
     * <code>.AudioProfile audio_profile = 213;</code>
     */
    private void clearAudioProfile() {
        audioProfile_ = 0;
    }

    /**
     * Field 214 holds an AudioCodecType enum; its tag is 214 * 8 = 1712.
     */
    public static final int AUDIO_CODEC_FIELD_NUMBER = 214;
    /**
     * Raw AudioCodecType number. writeTo skips it when it equals AudioCodecType.kFdkAac's number.
     */
    private int audioCodec_;
    /**
     * <code>.AudioCodecType audio_codec = 214;</code>
     */
    @Override
    public int getAudioCodecValue() {
        return audioCodec_;
    }
    /**
     * <code>.AudioCodecType audio_codec = 214;</code>
     */
    @Override
    public AudioCodecType getAudioCodec() {
        // Returns UNRECOGNIZED rather than null for numbers the enum does not define.
        AudioCodecType result = AudioCodecType.forNumber(audioCodec_);
        return result == null ? AudioCodecType.UNRECOGNIZED : result;
    }
    /**
     * <code>.AudioCodecType audio_codec = 214;</code>
     */
    private void setAudioCodecValue(int value) {
        // Unchecked store of any int, so callers can carry codec numbers this build's enum lacks.
        audioCodec_ = value;
    }
    /**
     * <code>.AudioCodecType audio_codec = 214;</code>
     */
    private void setAudioCodec(AudioCodecType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        audioCodec_ = value.getNumber();
    }
    /**
     * <code>.AudioCodecType audio_codec = 214;</code>
     */
    private void clearAudioCodec() {
        audioCodec_ = 0;
    }

    /**
     * Field 215 is int32 with tag 215 * 8 = 1720.
     */
    public static final int SOFTWARE_ENCODER_RECORDING_TARGET_FPS_FIELD_NUMBER = 215;
    /**
     * Zero is unset and omitted. A value of 30 costs 2 tag bytes + 1 value byte = 3.
     */
    private int softwareEncoderRecordingTargetFps_;
    /**
     * <code>int32 software_encoder_recording_target_fps = 215;</code>
     */
    @Override
    public int getSoftwareEncoderRecordingTargetFps() {
        return softwareEncoderRecordingTargetFps_;
    }
    /**
     * <code>int32 software_encoder_recording_target_fps = 215;</code>
     */
    private void setSoftwareEncoderRecordingTargetFps(int value) {

        softwareEncoderRecordingTargetFps_ = value;
    }
    /**
     * <code>int32 software_encoder_recording_target_fps = 215;</code>
     */
    private void clearSoftwareEncoderRecordingTargetFps() {

        softwareEncoderRecordingTargetFps_ = 0;
    }

    /**
     * Field 216 is int32 with tag 216 * 8 = 1728.
     */
    public static final int HARDWARE_ENCODER_RECORDING_TARGET_FPS_FIELD_NUMBER = 216;
    /**
     * Zero is unset; independent of field 215, and nothing here keeps the two in step.
     */
    private int hardwareEncoderRecordingTargetFps_;
    /**
     * <code>int32 hardware_encoder_recording_target_fps = 216;</code>
     */
    @Override
    public int getHardwareEncoderRecordingTargetFps() {
        return hardwareEncoderRecordingTargetFps_;
    }
    /**
     * <code>int32 hardware_encoder_recording_target_fps = 216;</code>
     */
    private void setHardwareEncoderRecordingTargetFps(int value) {

        hardwareEncoderRecordingTargetFps_ = value;
    }
    /**
     * <code>int32 hardware_encoder_recording_target_fps = 216;</code>
     */
    private void clearHardwareEncoderRecordingTargetFps() {

        hardwareEncoderRecordingTargetFps_ = 0;
    }

    /**
     * Field 217 is int32 with tag 217 * 8 = 1736.
     */
    public static final int SOFTWARE_RECORD_MAX_PIXELS_FIELD_NUMBER = 217;
    /**
     * A pixel count as int32. For example 1920 * 1080 = 2073600 is below 2097152, so it fits a
     * three-byte varint and the field costs 2 + 3 = 5 bytes.
     */
    private int softwareRecordMaxPixels_;
    /**
     * <code>int32 software_record_max_pixels = 217;</code>
     */
    @Override
    public int getSoftwareRecordMaxPixels() {
        return softwareRecordMaxPixels_;
    }
    /**
     * <code>int32 software_record_max_pixels = 217;</code>
     */
    private void setSoftwareRecordMaxPixels(int value) {

        softwareRecordMaxPixels_ = value;
    }
    /**
     * <code>int32 software_record_max_pixels = 217;</code>
     */
    private void clearSoftwareRecordMaxPixels() {

        softwareRecordMaxPixels_ = 0;
    }

    /**
     * Field 218 is int32 with tag 218 * 8 = 1744.
     */
    public static final int HARDWARE_RECORD_MAX_PIXELS_FIELD_NUMBER = 218;
    /**
     * Zero is unset; no relation to field 217 is enforced in this class.
     */
    private int hardwareRecordMaxPixels_;
    /**
     * <code>int32 hardware_record_max_pixels = 218;</code>
     */
    @Override
    public int getHardwareRecordMaxPixels() {
        return hardwareRecordMaxPixels_;
    }
    /**
     * <code>int32 hardware_record_max_pixels = 218;</code>
     */
    private void setHardwareRecordMaxPixels(int value) {

        hardwareRecordMaxPixels_ = value;
    }
    /**
     * <code>int32 hardware_record_max_pixels = 218;</code>
     */
    private void clearHardwareRecordMaxPixels() {

        hardwareRecordMaxPixels_ = 0;
    }

    /**
     * Field 219 has tag 219 * 8 = 1752.
     */
    public static final int PREPARE_MEDIA_RECORDER_FIELD_NUMBER = 219;
    /**
     * Defaults to false; omitted from output unless true.
     */
    private boolean prepareMediaRecorder_;
    /**
     * <pre>
     * prepare mediarecorder，提高拍照响应速度
     * </pre>
     *
     * <code>bool prepare_media_recorder = 219;</code>
     */
    @Override
    public boolean getPrepareMediaRecorder() {
        return prepareMediaRecorder_;
    }
    /**
     * <pre>
     * prepare mediarecorder，提高拍照响应速度
     * </pre>
     *
     * <code>bool prepare_media_recorder = 219;</code>
     */
    private void setPrepareMediaRecorder(boolean value) {

        prepareMediaRecorder_ = value;
    }
    /**
     * <pre>
     * prepare mediarecorder，提高拍照响应速度
     * </pre>
     *
     * <code>bool prepare_media_recorder = 219;</code>
     */
    private void clearPrepareMediaRecorder() {

        prepareMediaRecorder_ = false;
    }

    /**
     * Field 220 is uint32 with tag 220 * 8 = 1760.
     */
    public static final int AUDIO_CUTOFF_FIELD_NUMBER = 220;
    /**
     * Zero is unset. The value is stored as given, with no check that it is below any sample rate.
     */
    private int audioCutoff_;
    /**
     * <code>uint32 audio_cutoff = 220;</code>
     */
    @Override
    public int getAudioCutoff() {
        return audioCutoff_;
    }
    /**
     * <code>uint32 audio_cutoff = 220;</code>
     */
    private void setAudioCutoff(int value) {

        audioCutoff_ = value;
    }
    /**
     * <code>uint32 audio_cutoff = 220;</code>
     */
    private void clearAudioCutoff() {

        audioCutoff_ = 0;
    }

    /**
     * Field 221 is int32 with tag 221 * 8 = 1768.
     */
    public static final int HARDWARE_ENCODER_ALIGN_SIZE_FIELD_NUMBER = 221;
    /**
     * Stored as given. Nothing in this class checks that the alignment is positive or a power of
     * two, and zero means unset.
     */
    private int hardwareEncoderAlignSize_;
    /**
     * <code>int32 hardware_encoder_align_size = 221;</code>
     */
    @Override
    public int getHardwareEncoderAlignSize() {
        return hardwareEncoderAlignSize_;
    }
    /**
     * <code>int32 hardware_encoder_align_size = 221;</code>
     */
    private void setHardwareEncoderAlignSize(int value) {

        hardwareEncoderAlignSize_ = value;
    }
    /**
     * <code>int32 hardware_encoder_align_size = 221;</code>
     */
    private void clearHardwareEncoderAlignSize() {

        hardwareEncoderAlignSize_ = 0;
    }

    /**
     * Field 222 has tag 222 * 8 = 1776.
     */
    public static final int DISABLE_MEDIA_RECORDER_FIELD_NUMBER = 222;
    /**
     * Defaults to false. It is independent of field 219, and both can be true at once as far as
     * this class is concerned.
     */
    private boolean disableMediaRecorder_;
    /**
     * <code>bool disable_media_recorder = 222;</code>
     */
    @Override
    public boolean getDisableMediaRecorder() {
        return disableMediaRecorder_;
    }
    /**
     * <code>bool disable_media_recorder = 222;</code>
     */
    private void setDisableMediaRecorder(boolean value) {

        disableMediaRecorder_ = value;
    }
    /**
     * <code>bool disable_media_recorder = 222;</code>
     */
    private void clearDisableMediaRecorder() {

        disableMediaRecorder_ = false;
    }

    /**
     * <code>bool use_eglimage_texture_reader = 223;</code>
     */
    public static final int USE_EGLIMAGE_TEXTURE_READER_FIELD_NUMBER = 223;
    /**
     * Defaults to false; omitted from output unless true.
     */
    private boolean useEglimageTextureReader_;
    /**
     * <code>bool use_eglimage_texture_reader = 223;</code>
     */
    @Override
    public boolean getUseEglimageTextureReader() {
        return useEglimageTextureReader_;
    }
    /**
     * <code>bool use_eglimage_texture_reader = 223;</code>
     */
    private void setUseEglimageTextureReader(boolean value) {

        useEglimageTextureReader_ = value;
    }
    /**
     * <code>bool use_eglimage_texture_reader = 223;</code>
     */
    private void clearUseEglimageTextureReader() {

        useEglimageTextureReader_ = false;
    }

    /**
     * Field 224 has tag 224 * 8 = 1792.
     */
    public static final int ENABLE_ENCODER_FALLBACK_FIELD_NUMBER = 224;
    /**
     * Defaults to false; omitted from output unless true.
     */
    private boolean enableEncoderFallback_;
    /**
     * <pre>
     * 是否支持硬编降级
     * </pre>
     *
     * <code>bool enable_encoder_fallback = 224;</code>
     */
    @Override
    public boolean getEnableEncoderFallback() {
        return enableEncoderFallback_;
    }
    /**
     * <pre>
     * 是否支持硬编降级
     * </pre>
     *
     * <code>bool enable_encoder_fallback = 224;</code>
     */
    private void setEnableEncoderFallback(boolean value) {

        enableEncoderFallback_ = value;
    }
    /**
     * <pre>
     * 是否支持硬编降级
     * </pre>
     *
     * <code>bool enable_encoder_fallback = 224;</code>
     */
    private void clearEnableEncoderFallback() {

        enableEncoderFallback_ = false;
    }

    /**
     * <pre>
     * ==============================================================================
     * algo 专用（非 Algo 请不要设置）
     * ==============================================================================
     * </pre>
     *
     * <code>int32 face_detector_min_face_size = 300;</code>
     */
    public static final int FACE_DETECTOR_MIN_FACE_SIZE_FIELD_NUMBER = 300;
    /**
     * Field 300 is int32 with tag 300 * 8 = 2400. The setter stores any int, so the sizes listed
     * in the field's documentation are not enforced anywhere in this class.
     */
    private int faceDetectorMinFaceSize_;
    /**
     * <pre>
     * 人脸推理最小识别范围，
     * 81，109，137，165，203；比这个更小时，不识别
     * 单位是像素,建议设置成机型值的500--1000的整数倍
     * </pre>
     *
     * <code>int32 face_detector_min_face_size = 300;</code>
     */
    @Override
    public int getFaceDetectorMinFaceSize() {
        return faceDetectorMinFaceSize_;
    }
    /**
     * <pre>
     * 人脸推理最小识别范围，
     * 81，109，137，165，203；比这个更小时，不识别
     * 单位是像素,建议设置成机型值的500--1000的整数倍
     * </pre>
     *
     * <code>int32 face_detector_min_face_size = 300;</code>
     */
    private void setFaceDetectorMinFaceSize(int value) {

        // No snapping to the documented sizes happens here; 100 is stored as 100.
        faceDetectorMinFaceSize_ = value;
    }
    /**
     * <pre>
     * 人脸推理最小识别范围，
     * 81，109，137，165，203；比这个更小时，不识别
     * 单位是像素,建议设置成机型值的500--1000的整数倍
     * </pre>
     *
     * <code>int32 face_detector_min_face_size = 300;</code>
     */
    private void clearFaceDetectorMinFaceSize() {

        faceDetectorMinFaceSize_ = 0;
    }

    /**
     * <pre>
     * 是否使用 ARKit，目前 ARKit 仅支持 iOS
     * </pre>
     *
     * <code>bool use_arkit = 401;</code>
     */
    public static final int USE_ARKIT_FIELD_NUMBER = 401;
    /**
     * Field 401 has tag 401 * 8 = 3208.
     */
    private boolean useArkit_;
    /**
     * <pre>
     * 是否使用 ARKit，目前 ARKit 仅支持 iOS
     * </pre>
     *
     * <code>bool use_arkit = 401;</code>
     */
    @Override
    public boolean getUseArkit() {
        return useArkit_;
    }
    /**
     * <pre>
     * 是否使用 ARKit，目前 ARKit 仅支持 iOS
     * </pre>
     *
     * <code>bool use_arkit = 401;</code>
     */
    private void setUseArkit(boolean value) {

        useArkit_ = value;
    }
    /**
     * <pre>
     * 是否使用 ARKit，目前 ARKit 仅支持 iOS
     * </pre>
     *
     * <code>bool use_arkit = 401;</code>
     */
    private void clearUseArkit() {

        useArkit_ = false;
    }

    /**
     * <pre>
     * ==============================================================================
     * Utils
     * ==============================================================================
     * </pre>
     *
     * <code>string stats_session_id = 500;</code>
     */
    public static final int STATS_SESSION_ID_FIELD_NUMBER = 500;
    /**
     * String field 500 has tag 500 * 8 + 2 = 4002. Like videoCodecConfig_, it is never null, and
     * an empty string means unset.
     */
    private String statsSessionId_;
    /**
     * <pre>
     * stats
     * </pre>
     *
     * <code>string stats_session_id = 500;</code>
     */
    @Override
    public String getStatsSessionId() {
        return statsSessionId_;
    }
    /**
     * <pre>
     * stats
     * </pre>
     *
     * <code>string stats_session_id = 500;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getStatsSessionIdBytes() {
        // Re-encodes to UTF-8 on each call and returns a new ByteString every time.
        return com.google.protobuf.ByteString.copyFromUtf8(statsSessionId_);
    }
    /**
     * <pre>
     * stats
     * </pre>
     *
     * <code>string stats_session_id = 500;</code>
     */
    private void setStatsSessionId(
            String value) {
        // Null is refused so that isEmpty() in writeTo and VISIT can be called without a null
        // check.
        if (value == null) {
            throw new NullPointerException();
        }

        statsSessionId_ = value;
    }
    /**
     * <pre>
     * stats
     * </pre>
     *
     * <code>string stats_session_id = 500;</code>
     */
    private void clearStatsSessionId() {

        // Takes the default instance's empty string, so a cleared id disappears from the output.
        statsSessionId_ = getDefaultInstance().getStatsSessionId();
    }
    /**
     * <pre>
     * stats
     * </pre>
     *
     * <code>string stats_session_id = 500;</code>
     */
    private void setStatsSessionIdBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 bytes are rejected before assignment, so the old id survives a failed
        // call.
        checkByteStringIsUtf8(value);

        statsSessionId_ = value.toStringUtf8();
    }

    /**
     * <pre>
     * ==============================================================================
     * 多进程相关
     * ==============================================================================
     * </pre>
     *
     * <code>bool share_pipeline_cpu_thread = 600;</code>
     */
    public static final int SHARE_PIPELINE_CPU_THREAD_FIELD_NUMBER = 600;
    /**
     * Field 600 has tag 600 * 8 = 4800.
     */
    private boolean sharePipelineCpuThread_;
    /**
     * <pre>
     * 共享外部Pipeline的CPU LOOP
     * </pre>
     *
     * <code>bool share_pipeline_cpu_thread = 600;</code>
     */
    @Override
    public boolean getSharePipelineCpuThread() {
        return sharePipelineCpuThread_;
    }
    /**
     * <pre>
     * 共享外部Pipeline的CPU LOOP
     * </pre>
     *
     * <code>bool share_pipeline_cpu_thread = 600;</code>
     */
    private void setSharePipelineCpuThread(boolean value) {

        sharePipelineCpuThread_ = value;
    }
    /**
     * <pre>
     * 共享外部Pipeline的CPU LOOP
     * </pre>
     *
     * <code>bool share_pipeline_cpu_thread = 600;</code>
     */
    private void clearSharePipelineCpuThread() {

        sharePipelineCpuThread_ = false;
    }

    /**
     * <code>bool share_pipeline_gpu_thread = 601;</code>
     */
    public static final int SHARE_PIPELINE_GPU_THREAD_FIELD_NUMBER = 601;
    /**
     * Field 601 has tag 601 * 8 = 4808; it is set and merged independently of field 600.
     */
    private boolean sharePipelineGpuThread_;
    /**
     * <code>bool share_pipeline_gpu_thread = 601;</code>
     */
    @Override
    public boolean getSharePipelineGpuThread() {
        return sharePipelineGpuThread_;
    }
    /**
     * <code>bool share_pipeline_gpu_thread = 601;</code>
     */
    private void setSharePipelineGpuThread(boolean value) {

        sharePipelineGpuThread_ = value;
    }
    /**
     * <code>bool share_pipeline_gpu_thread = 601;</code>
     */
    private void clearSharePipelineGpuThread() {

        sharePipelineGpuThread_ = false;
    }

    /**
     * <pre>
     * ==============================================================================
     * hardware encoder property
     * android api 26及一下使用该参数，不满足不可开启
     * ISO_SDR = 0,
     *   MDCV can be match with BT.609(SD) or BT.709(HD) SDR
     *   CLL just not care
     * ISO_HDR = 1,
     *   MDCV can be match with BT.2020 HDR10
     *   CLL should be provided
     * </pre>
     *
     * <code>bool enable_hardware_encoder_color_space_setting = 602;</code>
     */
    public static final int ENABLE_HARDWARE_ENCODER_COLOR_SPACE_SETTING_FIELD_NUMBER = 602;
    /**
     * Field 602 has tag 602 * 8 = 4816. The platform-level condition in its documentation is not
     * checked by this class; the flag is stored and serialized as given.
     */
    private boolean enableHardwareEncoderColorSpaceSetting_;
    /**
     * <pre>
     * ==============================================================================
     * hardware encoder property
     * android api 26及一下使用该参数，不满足不可开启
     * ISO_SDR = 0,
     *   MDCV can be match with BT.609(SD) or BT.709(HD) SDR
     *   CLL just not care
     * ISO_HDR = 1,
     *   MDCV can be match with BT.2020 HDR10
     *   CLL should be provided
     * </pre>
     *
     * <code>bool enable_hardware_encoder_color_space_setting = 602;</code>
     */
    @Override
    public boolean getEnableHardwareEncoderColorSpaceSetting() {
        return enableHardwareEncoderColorSpaceSetting_;
    }
    /**
     * <pre>
     * ==============================================================================
     * hardware encoder property
     * android api 26及一下使用该参数，不满足不可开启
     * ISO_SDR = 0,
     *   MDCV can be match with BT.609(SD) or BT.709(HD) SDR
     *   CLL just not care
     * ISO_HDR = 1,
     *   MDCV can be match with BT.2020 HDR10
     *   CLL should be provided
     * </pre>
     *
     * <code>bool enable_hardware_encoder_color_space_setting = 602;</code>
     */
    private void setEnableHardwareEncoderColorSpaceSetting(boolean value) {

        enableHardwareEncoderColorSpaceSetting_ = value;
    }
    /**
     * <pre>
     * ==============================================================================
     * hardware encoder property
     * android api 26及一下使用该参数，不满足不可开启
     * ISO_SDR = 0,
     *   MDCV can be match with BT.609(SD) or BT.709(HD) SDR
     *   CLL just not care
     * ISO_HDR = 1,
     *   MDCV can be match with BT.2020 HDR10
     *   CLL should be provided
     * </pre>
     *
     * <code>bool enable_hardware_encoder_color_space_setting = 602;</code>
     */
    private void clearEnableHardwareEncoderColorSpaceSetting() {

        enableHardwareEncoderColorSpaceSetting_ = false;
    }

    /**
     * <pre>
     * sensor采样个数需要以外部设置为准，Sensor个数太多影响采集帧率和带宽，
     * </pre>
     *
     * <code>int32 sensor_rate = 700;</code>
     */
    public static final int SENSOR_RATE_FIELD_NUMBER = 700;
    /**
     * Field 700 is int32 with tag 700 * 8 = 5600. Zero is unset; the value is stored as given.
     */
    private int sensorRate_;
    /**
     * <pre>
     * sensor采样个数需要以外部设置为准，Sensor个数太多影响采集帧率和带宽，
     * </pre>
     *
     * <code>int32 sensor_rate = 700;</code>
     */
    @Override
    public int getSensorRate() {
        // Returns 0 when never set, with no fallback rate applied here.
        return sensorRate_;
    }
    /**
     * <pre>
     * sensor采样个数需要以外部设置为准，Sensor个数太多影响采集帧率和带宽，
     * </pre>
     *
     * <code>int32 sensor_rate = 700;</code>
     */
    private void setSensorRate(int value) {

        sensorRate_ = value;
    }
    /**
     * <pre>
     * sensor采样个数需要以外部设置为准，Sensor个数太多影响采集帧率和带宽，
     * </pre>
     *
     * <code>int32 sensor_rate = 700;</code>
     */
    private void clearSensorRate() {

        sensorRate_ = 0;
    }

    public static final int ENABLE_CPU_SHARE_CAPTURE_THREAD_FIELD_NUMBER = 701;
    /**
     * Field 701 has tag 701 * 8 = 5608; it defaults to false.
     */
    private boolean enableCpuShareCaptureThread_;
    /**
     * <pre>
     * 是否复用 Capture Service Cpu线程(默认 false)
     * </pre>
     *
     * <code>bool enable_cpu_share_capture_thread = 701;</code>
     */
    @Override
    public boolean getEnableCpuShareCaptureThread() {
        return enableCpuShareCaptureThread_;
    }
    /**
     * <pre>
     * 是否复用 Capture Service Cpu线程(默认 false)
     * </pre>
     *
     * <code>bool enable_cpu_share_capture_thread = 701;</code>
     */
    private void setEnableCpuShareCaptureThread(boolean value) {

        enableCpuShareCaptureThread_ = value;
    }
    /**
     * <pre>
     * 是否复用 Capture Service Cpu线程(默认 false)
     * </pre>
     *
     * <code>bool enable_cpu_share_capture_thread = 701;</code>
     */
    private void clearEnableCpuShareCaptureThread() {

        enableCpuShareCaptureThread_ = false;
    }

    public static final int DOWN_SAMPLER_TYPE_FOR_GLPROCESSOR_FIELD_NUMBER = 702;
    /**
     * Field 702 holds a DownSamplerType enum; its tag is 702 * 8 = 5616. writeTo skips it when it
     * equals DownSamplerType.kDownSamplerTypeUnknow's number.
     */
    private int downSamplerTypeForGlprocessor_;
    /**
     * <pre>
     * 不同video loop间Filter降采样类型
     * </pre>
     *
     * <code>.DownSamplerType down_sampler_type_for_glprocessor = 702;</code>
     */
    @Override
    public int getDownSamplerTypeForGlprocessorValue() {
        return downSamplerTypeForGlprocessor_;
    }
    /**
     * <pre>
     * 不同video loop间Filter降采样类型
     * </pre>
     *
     * <code>.DownSamplerType down_sampler_type_for_glprocessor = 702;</code>
     */
    @Override
    public DownSamplerType getDownSamplerTypeForGlprocessor() {
        // A number without a constant maps to DownSamplerType.UNRECOGNIZED rather than null.
        DownSamplerType result = DownSamplerType.forNumber(downSamplerTypeForGlprocessor_);
        return result == null ? DownSamplerType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 不同video loop间Filter降采样类型
     * </pre>
     *
     * <code>.DownSamplerType down_sampler_type_for_glprocessor = 702;</code>
     */
    private void setDownSamplerTypeForGlprocessorValue(int value) {
        // Unchecked store, the only way to keep a number DownSamplerType does not define.
        downSamplerTypeForGlprocessor_ = value;
    }
    /**
     * <pre>
     * 不同video loop间Filter降采样类型
     * </pre>
     *
     * <code>.DownSamplerType down_sampler_type_for_glprocessor = 702;</code>
     */
    private void setDownSamplerTypeForGlprocessor(DownSamplerType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        downSamplerTypeForGlprocessor_ = value.getNumber();
    }
    /**
     * <pre>
     * 不同video loop间Filter降采样类型
     * </pre>
     *
     * <code>.DownSamplerType down_sampler_type_for_glprocessor = 702;</code>
     */
    private void clearDownSamplerTypeForGlprocessor() {
        downSamplerTypeForGlprocessor_ = 0;
    }

    public static final int DOWN_SAMPLER_GLPROCESSOR_APPLY_STAGE_FIELD_NUMBER = 703;
    /**
     * Field 703 holds a DownSamplerGLProcessorApplyStage enum; its tag is 703 * 8 = 5624. writeTo
     * skips it when it equals kApplyStageNone's number.
     */
    private int downSamplerGlprocessorApplyStage_;
    /**
     * <pre>
     * 不同video loop 间 Filter降采样作用阶段
     * </pre>
     *
     * <code>.DownSamplerGLProcessorApplyStage down_sampler_glprocessor_apply_stage = 703;</code>
     */
    @Override
    public int getDownSamplerGlprocessorApplyStageValue() {
        return downSamplerGlprocessorApplyStage_;
    }
    /**
     * <pre>
     * 不同video loop 间 Filter降采样作用阶段
     * </pre>
     *
     * <code>.DownSamplerGLProcessorApplyStage down_sampler_glprocessor_apply_stage = 703;</code>
     */
    @Override
    public DownSamplerGLProcessorApplyStage getDownSamplerGlprocessorApplyStage() {
        // The same null-to-UNRECOGNIZED mapping as the other enum getters.
        DownSamplerGLProcessorApplyStage result = DownSamplerGLProcessorApplyStage.forNumber(downSamplerGlprocessorApplyStage_);
        return result == null ? DownSamplerGLProcessorApplyStage.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 不同video loop 间 Filter降采样作用阶段
     * </pre>
     *
     * <code>.DownSamplerGLProcessorApplyStage down_sampler_glprocessor_apply_stage = 703;</code>
     */
    private void setDownSamplerGlprocessorApplyStageValue(int value) {
        // Any int is kept unchecked and serialized back unless it equals kApplyStageNone's number.
        downSamplerGlprocessorApplyStage_ = value;
    }
    /**
     * <pre>
     * 不同video loop 间 Filter降采样作用阶段
     * </pre>
     *
     * <code>.DownSamplerGLProcessorApplyStage down_sampler_glprocessor_apply_stage = 703;</code>
     */
    private void setDownSamplerGlprocessorApplyStage(DownSamplerGLProcessorApplyStage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        downSamplerGlprocessorApplyStage_ = value.getNumber();
    }
    /**
     * <pre>
     * 不同video loop 间 Filter降采样作用阶段
     * </pre>
     *
     * <code>.DownSamplerGLProcessorApplyStage down_sampler_glprocessor_apply_stage = 703;</code>
     */
    private void clearDownSamplerGlprocessorApplyStage() {
        downSamplerGlprocessorApplyStage_ = 0;
    }

    /**
     * Writes the fields in ascending field-number order and skips each one at its default: false,
     * 0, 0F, an empty string, or the named enum constant. Every condition here must match the one
     * in getSerializedSize. Serializing code sizes its buffer from that method before calling this
     * one, so a mismatch would make the written bytes disagree with the reported length.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Enum fields are compared with a constant's number, not a literal, and a stored unknown
        // number is written as is.
        if (glsyncTestResult_ != GLSyncTestResult.kGLSyncNotTested.getNumber()) {
            output.writeEnum(1, glsyncTestResult_);
        }
        if (enableRecordRawVideo_) {
            // A bool is written only when true, so this call always emits tag 16 followed by byte
            // 1.
            output.writeBool(2, enableRecordRawVideo_);
        }
        if (business_ != Business.kBusinessUnknown.getNumber()) {
            output.writeEnum(3, business_);
        }
        if (enableSingleThreadRenderThread_) {
            output.writeBool(4, enableSingleThreadRenderThread_);
        }
        if (enableOpengles3_) {
            output.writeBool(5, enableOpengles3_);
        }
        if (enableSmartlyAdjustThreadPriority_) {
            output.writeBool(6, enableSmartlyAdjustThreadPriority_);
        }
        if (enableFrameMonitor_) {
            output.writeBool(7, enableFrameMonitor_);
        }
        if (subPipelineCount_ != 0) {
            // writeInt32 sign-extends negatives, so a negative count takes ten value bytes.
            output.writeInt32(8, subPipelineCount_);
        }
        if (enableKgpu_) {
            output.writeBool(9, enableKgpu_);
        }
        if (targetFps_ != 0) {
            // Writes tag 824 as two varint bytes, then the value; 30 becomes one more byte.
            output.writeInt32(103, targetFps_);
        }
        if (dropResolutionLimitRatio_ != 0F) {
            // Emits tag 837 and four little-endian bytes. -0.0F never reaches here, because it
            // compares equal to 0F.
            output.writeFloat(104, dropResolutionLimitRatio_);
        }
        if (enableAdaptiveResolution_) {
            output.writeBool(105, enableAdaptiveResolution_);
        }
        if (minAdaptiveResolution_ != AdaptiveResolution.k1080P.getNumber()) {
            output.writeEnum(106, minAdaptiveResolution_);
        }
        if (enableBlackImageChecker_) {
            output.writeBool(108, enableBlackImageChecker_);
        }
        if (enableFrameAdapter_) {
            output.writeBool(109, enableFrameAdapter_);
        }
        if (multiThreadProcess_) {
            output.writeBool(110, multiThreadProcess_);
        }
        if (syncRenderThread_) {
            output.writeBool(111, syncRenderThread_);
        }
        if (useHardwareEncoder_) {
            output.writeBool(201, useHardwareEncoder_);
        }
        if (videoBitrateKbps_ != 0) {
            // writeUInt32 treats the int as unsigned, so a negative Java value takes five bytes
            // here, not ten.
            output.writeUInt32(202, videoBitrateKbps_);
        }
        if (audioSampleRate_ != 0) {
            output.writeUInt32(203, audioSampleRate_);
        }
        if (audioChannelCount_ != 0) {
            output.writeUInt32(204, audioChannelCount_);
        }
        if (audioBytesPerSample_ != 0) {
            output.writeUInt32(205, audioBytesPerSample_);
        }
        if (audioBitrateKbps_ != 0) {
            output.writeUInt32(206, audioBitrateKbps_);
        }
        if (lockResolutionWhileRecording_) {
            output.writeBool(207, lockResolutionWhileRecording_);
        }
        // Writes the string as a length-prefixed UTF-8 value. For "ab" that is tag 1666 (2 bytes),
        // length 2 (1 byte) and 2 data bytes.
        if (!videoCodecConfig_.isEmpty()) {
            output.writeString(208, getVideoCodecConfig());
        }
        if (enableDelayEncodeFrame_) {
            output.writeBool(209, enableDelayEncodeFrame_);
        }
        if (enableEncodeH265_) {
            output.writeBool(210, enableEncodeH265_);
        }
        if (audioProfile_ != AudioProfile.kAacLow.getNumber()) {
            output.writeEnum(213, audioProfile_);
        }
        if (audioCodec_ != AudioCodecType.kFdkAac.getNumber()) {
            output.writeEnum(214, audioCodec_);
        }
        if (softwareEncoderRecordingTargetFps_ != 0) {
            output.writeInt32(215, softwareEncoderRecordingTargetFps_);
        }
        if (hardwareEncoderRecordingTargetFps_ != 0) {
            output.writeInt32(216, hardwareEncoderRecordingTargetFps_);
        }
        if (softwareRecordMaxPixels_ != 0) {
            output.writeInt32(217, softwareRecordMaxPixels_);
        }
        if (hardwareRecordMaxPixels_ != 0) {
            output.writeInt32(218, hardwareRecordMaxPixels_);
        }
        if (prepareMediaRecorder_) {
            output.writeBool(219, prepareMediaRecorder_);
        }
        if (audioCutoff_ != 0) {
            output.writeUInt32(220, audioCutoff_);
        }
        if (hardwareEncoderAlignSize_ != 0) {
            output.writeInt32(221, hardwareEncoderAlignSize_);
        }
        if (disableMediaRecorder_) {
            output.writeBool(222, disableMediaRecorder_);
        }
        if (useEglimageTextureReader_) {
            output.writeBool(223, useEglimageTextureReader_);
        }
        if (enableEncoderFallback_) {
            output.writeBool(224, enableEncoderFallback_);
        }
        if (faceDetectorMinFaceSize_ != 0) {
            // Written as int32 under tag 2400; 0 is left out.
            output.writeInt32(300, faceDetectorMinFaceSize_);
        }
        if (useArkit_) {
            output.writeBool(401, useArkit_);
        }
        if (!statsSessionId_.isEmpty()) {
            // Same layout as field 208; "abc" becomes tag 4002 (2 bytes), length 1 byte and 3 data
            // bytes.
            output.writeString(500, getStatsSessionId());
        }
        if (sharePipelineCpuThread_) {
            output.writeBool(600, sharePipelineCpuThread_);
        }
        if (sharePipelineGpuThread_) {
            output.writeBool(601, sharePipelineGpuThread_);
        }
        if (enableHardwareEncoderColorSpaceSetting_) {
            output.writeBool(602, enableHardwareEncoderColorSpaceSetting_);
        }
        if (sensorRate_ != 0) {
            output.writeInt32(700, sensorRate_);
        }
        if (enableCpuShareCaptureThread_) {
            output.writeBool(701, enableCpuShareCaptureThread_);
        }
        // Compares with the kDownSamplerTypeUnknow constant's number, and any other number, known
        // or not, is written.
        if (downSamplerTypeForGlprocessor_ != DownSamplerType.kDownSamplerTypeUnknow.getNumber()) {
            output.writeEnum(702, downSamplerTypeForGlprocessor_);
        }
        // Last field written. Output always ends here, because this method emits no unknown fields
        // and the parser keeps none.
        if (downSamplerGlprocessorApplyStage_ != DownSamplerGLProcessorApplyStage.kApplyStageNone.getNumber()) {
            output.writeEnum(703, downSamplerGlprocessorApplyStage_);
        }
    }

    /**
     * Returns the cached total when one exists. Otherwise it adds up, field by field, exactly what
     * writeTo would emit, and caches the result.
     */
    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet for this object.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (glsyncTestResult_ != GLSyncTestResult.kGLSyncNotTested.getNumber()) {
            // computeEnumSize sizes the number like an int32: 1 tag byte plus its varint, and ten
            // bytes if the number is negative.
            size += CodedOutputStream.computeEnumSize(1, glsyncTestResult_);
        }
        if (enableRecordRawVideo_) {
            // Example: a true flag at field 2 counts 1 tag byte + 1 value byte = 2.
            size += CodedOutputStream.computeBoolSize(2, enableRecordRawVideo_);
        }
        if (business_ != Business.kBusinessUnknown.getNumber()) {
            size += CodedOutputStream.computeEnumSize(3, business_);
        }
        if (enableSingleThreadRenderThread_) {
            size += CodedOutputStream.computeBoolSize(4, enableSingleThreadRenderThread_);
        }
        if (enableOpengles3_) {
            size += CodedOutputStream.computeBoolSize(5, enableOpengles3_);
        }
        if (enableSmartlyAdjustThreadPriority_) {
            size += CodedOutputStream.computeBoolSize(6, enableSmartlyAdjustThreadPriority_);
        }
        if (enableFrameMonitor_) {
            size += CodedOutputStream.computeBoolSize(7, enableFrameMonitor_);
        }
        if (subPipelineCount_ != 0) {
            // A count of 4 adds 1 + 1 = 2 bytes, and -1 adds 1 + 10 = 11.
            size += CodedOutputStream.computeInt32Size(8, subPipelineCount_);
        }
        if (enableKgpu_) {
            size += CodedOutputStream.computeBoolSize(9, enableKgpu_);
        }
        if (targetFps_ != 0) {
            // Tag 824 takes two bytes, so a target of 30 adds 2 + 1 = 3 bytes.
            size += CodedOutputStream.computeInt32Size(103, targetFps_);
        }
        if (dropResolutionLimitRatio_ != 0F) {
            // The size is fixed whatever the value: 2 tag bytes + 4 data bytes = 6.
            size += CodedOutputStream.computeFloatSize(104, dropResolutionLimitRatio_);
        }
        if (enableAdaptiveResolution_) {
            size += CodedOutputStream.computeBoolSize(105, enableAdaptiveResolution_);
        }
        if (minAdaptiveResolution_ != AdaptiveResolution.k1080P.getNumber()) {
            // The skip test here must stay identical to the one in writeTo for field 106.
            size += CodedOutputStream.computeEnumSize(106, minAdaptiveResolution_);
        }
        if (enableBlackImageChecker_) {
            size += CodedOutputStream.computeBoolSize(108, enableBlackImageChecker_);
        }
        if (enableFrameAdapter_) {
            size += CodedOutputStream.computeBoolSize(109, enableFrameAdapter_);
        }
        if (multiThreadProcess_) {
            size += CodedOutputStream.computeBoolSize(110, multiThreadProcess_);
        }
        if (syncRenderThread_) {
            size += CodedOutputStream.computeBoolSize(111, syncRenderThread_);
        }
        if (useHardwareEncoder_) {
            size += CodedOutputStream.computeBoolSize(201, useHardwareEncoder_);
        }
        if (videoBitrateKbps_ != 0) {
            // uint32 sizing reads the int as unsigned, so a negative Java value counts 5 bytes
            // rather than the 10 an int32 would.
            size += CodedOutputStream.computeUInt32Size(202, videoBitrateKbps_);
        }
        if (audioSampleRate_ != 0) {
            size += CodedOutputStream.computeUInt32Size(203, audioSampleRate_);
        }
        if (audioChannelCount_ != 0) {
            size += CodedOutputStream.computeUInt32Size(204, audioChannelCount_);
        }
        if (audioBytesPerSample_ != 0) {
            size += CodedOutputStream.computeUInt32Size(205, audioBytesPerSample_);
        }
        if (audioBitrateKbps_ != 0) {
            size += CodedOutputStream.computeUInt32Size(206, audioBitrateKbps_);
        }
        if (lockResolutionWhileRecording_) {
            size += CodedOutputStream.computeBoolSize(207, lockResolutionWhileRecording_);
        }
        if (!videoCodecConfig_.isEmpty()) {
            // Counts the tag, the length varint and the UTF-8 byte length, which can exceed the
            // String's char count for non-ASCII text.
            size += CodedOutputStream.computeStringSize(208, getVideoCodecConfig());
        }
        if (enableDelayEncodeFrame_) {
            size += CodedOutputStream.computeBoolSize(209, enableDelayEncodeFrame_);
        }
        if (enableEncodeH265_) {
            size += CodedOutputStream.computeBoolSize(210, enableEncodeH265_);
        }
        if (audioProfile_ != AudioProfile.kAacLow.getNumber()) {
            size += CodedOutputStream.computeEnumSize(213, audioProfile_);
        }
        if (audioCodec_ != AudioCodecType.kFdkAac.getNumber()) {
            size += CodedOutputStream.computeEnumSize(214, audioCodec_);
        }
        if (softwareEncoderRecordingTargetFps_ != 0) {
            size += CodedOutputStream.computeInt32Size(215, softwareEncoderRecordingTargetFps_);
        }
        if (hardwareEncoderRecordingTargetFps_ != 0) {
            size += CodedOutputStream.computeInt32Size(216, hardwareEncoderRecordingTargetFps_);
        }
        if (softwareRecordMaxPixels_ != 0) {
            size += CodedOutputStream.computeInt32Size(217, softwareRecordMaxPixels_);
        }
        if (hardwareRecordMaxPixels_ != 0) {
            size += CodedOutputStream.computeInt32Size(218, hardwareRecordMaxPixels_);
        }
        if (prepareMediaRecorder_) {
            size += CodedOutputStream.computeBoolSize(219, prepareMediaRecorder_);
        }
        if (audioCutoff_ != 0) {
            size += CodedOutputStream.computeUInt32Size(220, audioCutoff_);
        }
        if (hardwareEncoderAlignSize_ != 0) {
            size += CodedOutputStream.computeInt32Size(221, hardwareEncoderAlignSize_);
        }
        if (disableMediaRecorder_) {
            size += CodedOutputStream.computeBoolSize(222, disableMediaRecorder_);
        }
        if (useEglimageTextureReader_) {
            size += CodedOutputStream.computeBoolSize(223, useEglimageTextureReader_);
        }
        if (enableEncoderFallback_) {
            size += CodedOutputStream.computeBoolSize(224, enableEncoderFallback_);
        }
        if (faceDetectorMinFaceSize_ != 0) {
            // Tag 2400 needs two varint bytes, like every tag from field 16 up.
            size += CodedOutputStream.computeInt32Size(300, faceDetectorMinFaceSize_);
        }
        if (useArkit_) {
            size += CodedOutputStream.computeBoolSize(401, useArkit_);
        }
        if (!statsSessionId_.isEmpty()) {
            // Example: "abc" adds 2 (tag 4002) + 1 (length) + 3 (data) = 6 bytes.
            size += CodedOutputStream.computeStringSize(500, getStatsSessionId());
        }
        if (sharePipelineCpuThread_) {
            size += CodedOutputStream.computeBoolSize(600, sharePipelineCpuThread_);
        }
        if (sharePipelineGpuThread_) {
            size += CodedOutputStream.computeBoolSize(601, sharePipelineGpuThread_);
        }
        if (enableHardwareEncoderColorSpaceSetting_) {
            size += CodedOutputStream.computeBoolSize(602, enableHardwareEncoderColorSpaceSetting_);
        }
        if (sensorRate_ != 0) {
            size += CodedOutputStream.computeInt32Size(700, sensorRate_);
        }
        if (enableCpuShareCaptureThread_) {
            size += CodedOutputStream.computeBoolSize(701, enableCpuShareCaptureThread_);
        }
        if (downSamplerTypeForGlprocessor_ != DownSamplerType.kDownSamplerTypeUnknow.getNumber()) {
            size += CodedOutputStream.computeEnumSize(702, downSamplerTypeForGlprocessor_);
        }
        if (downSamplerGlprocessorApplyStage_ != DownSamplerGLProcessorApplyStage.kApplyStageNone.getNumber()) {
            // The highest tag, 5624, still fits in two varint bytes because it is below 16384.
            size += CodedOutputStream.computeEnumSize(703, downSamplerGlprocessorApplyStage_);
        }
        // Cached so later calls return at the first check without recomputing.
        memoizedSerializedSize = size;
        return size;
    }

    public static DaenerysConfig parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        // Every parse entry point hands DEFAULT_INSTANCE to GeneratedMessageLite as the prototype,
        // which runs dynamicMethod's MERGE_FROM_STREAM on a new instance. Malformed input throws
        // InvalidProtocolBufferException.
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static DaenerysConfig parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The registry is passed along, but the MERGE_FROM_STREAM loop never consults it, because
        // this message declares no extensions.
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DaenerysConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        // Parses the whole array as one message; trailing bytes are read as further fields, not
        // ignored.
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static DaenerysConfig parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DaenerysConfig parseFrom(java.io.InputStream input)
            throws IOException {
        // Reads until the stream ends. Stream IOExceptions propagate, and malformed data surfaces
        // as InvalidProtocolBufferException, which is an IOException.
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static DaenerysConfig parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DaenerysConfig parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix and then exactly that many bytes, so messages can sit back
        // to back in one stream. It returns null when the stream is already at its end.
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input);
    }
    public static DaenerysConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DaenerysConfig parseFrom(
            ByteBuffer input) throws InvalidProtocolBufferException {
        // Parses the buffer's remaining bytes as one message.
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static DaenerysConfig parseFrom(
            ByteBuffer input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException  {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DaenerysConfig parseFrom(
            CodedInputStream input) throws IOException  {
        // Parses from the stream's current position until readTag returns 0.
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static DaenerysConfig parseFrom(
            CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException  {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The builder starts with all-default values. DEFAULT_INSTANCE itself is never changed,
        // because every builder mutator copies before writing.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DaenerysConfig prototype) {
        // Merges the prototype into an all-default builder. A merge copies each non-default field
        // and the builder starts with every field at its default, so the result holds the
        // prototype's values, apart from -0.0F in field 104, which the merge treats as unset.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code DaenerysConfig}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    DaenerysConfig, Builder> implements
            DaenerysConfigOrBuilder {
        // Construct using DaenerysConfig.newBuilder()
        private Builder() {
            // The base builder holds DEFAULT_INSTANCE as its prototype and keeps its own instance.
            // Each mutator below calls copyOnWrite first, so a message already returned by build()
            // is not changed afterward.
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>.GLSyncTestResult glsync_test_result = 1;</code>
         */
        @Override
        public int getGlsyncTestResultValue() {
            // Reads go straight to the builder's current instance; no copy is needed.
            return instance.getGlsyncTestResultValue();
        }
        /**
         * <code>.GLSyncTestResult glsync_test_result = 1;</code>
         */
        @Override
        public GLSyncTestResult getGlsyncTestResult() {
            return instance.getGlsyncTestResult();
        }
        /**
         * <code>.GLSyncTestResult glsync_test_result = 1;</code>
         */
        public Builder setGlsyncTestResultValue(int value) {
            copyOnWrite();
            // Every builder mutator follows this order: copyOnWrite, then the private setter, then
            // return this. Dropping copyOnWrite would let a change leak into a message previously
            // returned by build().
            instance.setGlsyncTestResultValue(value);
            return this;
        }
        /**
         * <code>.GLSyncTestResult glsync_test_result = 1;</code>
         */
        public Builder setGlsyncTestResult(GLSyncTestResult value) {
            copyOnWrite();
            // A null enum throws from the instance setter after copyOnWrite has run. The builder
            // may then hold a fresh copy, but its values are unchanged.
            instance.setGlsyncTestResult(value);
            return this;
        }
        /**
         * <code>.GLSyncTestResult glsync_test_result = 1;</code>
         */
        public Builder clearGlsyncTestResult() {
            copyOnWrite();
            // Clearing also goes through copyOnWrite, because it mutates the instance like any
            // setter.
            instance.clearGlsyncTestResult();
            return this;
        }

        /**
         * <pre>
         * 是否允许减少 GPU 拷贝，直接录制 raw 视频流，但是Fallback 的 Filter 将失去部分功能
         * </pre>
         *
         * <code>bool enable_record_raw_video = 2;</code>
         */
        @Override
        public boolean getEnableRecordRawVideo() {
            return instance.getEnableRecordRawVideo();
        }
        /**
         * <pre>
         * 是否允许减少 GPU 拷贝，直接录制 raw 视频流，但是Fallback 的 Filter 将失去部分功能
         * </pre>
         *
         * <code>bool enable_record_raw_video = 2;</code>
         */
        public Builder setEnableRecordRawVideo(boolean value) {
            copyOnWrite();
            // The return value allows chaining, e.g.
            // newBuilder().setEnableRecordRawVideo(true).setTargetFps(30).build().
            instance.setEnableRecordRawVideo(value);
            return this;
        }
        /**
         * <pre>
         * 是否允许减少 GPU 拷贝，直接录制 raw 视频流，但是Fallback 的 Filter 将失去部分功能
         * </pre>
         *
         * <code>bool enable_record_raw_video = 2;</code>
         */
        public Builder clearEnableRecordRawVideo() {
            copyOnWrite();
            instance.clearEnableRecordRawVideo();
            return this;
        }

        /**
         * <pre>
         * 业务方透传的业务类型
         * </pre>
         *
         * <code>.Business business = 3;</code>
         */
        @Override
        public int getBusinessValue() {
            return instance.getBusinessValue();
        }
        /**
         * <pre>
         * 业务方透传的业务类型
         * </pre>
         *
         * <code>.Business business = 3;</code>
         */
        public Builder setBusinessValue(int value) {
            copyOnWrite();
            // Lets callers pass a number Business has no constant for. getBusiness then reports
            // UNRECOGNIZED, while getBusinessValue keeps the number.
            instance.setBusinessValue(value);
            return this;
        }
        /**
         * <pre>
         * 业务方透传的业务类型
         * </pre>
         *
         * <code>.Business business = 3;</code>
         */
        @Override
        public Business getBusiness() {
            return instance.getBusiness();
        }
        /**
         * <pre>
         * 业务方透传的业务类型
         * </pre>
         *
         * <code>.Business business = 3;</code>
         */
        public Builder setBusiness(Business value) {
            copyOnWrite();
            // Prefer this over setBusinessValue when the constant is known, so a null is caught
            // here by a NullPointerException.
            instance.setBusiness(value);
            return this;
        }
        /**
         * <pre>
         * 业务方透传的业务类型
         * </pre>
         *
         * <code>.Business business = 3;</code>
         */
        public Builder clearBusiness() {
            copyOnWrite();
            // Returns the field to 0, which build() output then omits on the wire.
            instance.clearBusiness();
            return this;
        }

        /**
         * <pre>
         * 是否将渲染任务放到单独线程（针对多次渲染的 BC，单独维护渲染和 CPU Fallback GLThread），减少 glBind 开销，优先级典型手机最高。
         * 对于多次渲染，会拖慢 GPU、CPU 操作的Filter，可能导致卡顿。
         * 不适合的Filter：高斯模糊等渲染步骤很多的；美型，美妆，美肤，滤镜不合适，因为这些需要将渲染结果（纹理资源返回给平台，增加GPU拷贝）
         * </pre>
         *
         * <code>bool enable_single_thread_render_thread = 4;</code>
         */
        @Override
        public boolean getEnableSingleThreadRenderThread() {
            return instance.getEnableSingleThreadRenderThread();
        }
        /**
         * <pre>
         * 是否将渲染任务放到单独线程（针对多次渲染的 BC，单独维护渲染和 CPU Fallback GLThread），减少 glBind 开销，优先级典型手机最高。
         * 对于多次渲染，会拖慢 GPU、CPU 操作的Filter，可能导致卡顿。
         * 不适合的Filter：高斯模糊等渲染步骤很多的；美型，美妆，美肤，滤镜不合适，因为这些需要将渲染结果（纹理资源返回给平台，增加GPU拷贝）
         * </pre>
         *
         * <code>bool enable_single_thread_render_thread = 4;</code>
         */
        public Builder setEnableSingleThreadRenderThread(boolean value) {
            copyOnWrite();
            // Only the builder's own instance changes; messages built earlier keep their old flag.
            instance.setEnableSingleThreadRenderThread(value);
            return this;
        }
        /**
         * <pre>
         * 是否将渲染任务放到单独线程（针对多次渲染的 BC，单独维护渲染和 CPU Fallback GLThread），减少 glBind 开销，优先级典型手机最高。
         * 对于多次渲染，会拖慢 GPU、CPU 操作的Filter，可能导致卡顿。
         * 不适合的Filter：高斯模糊等渲染步骤很多的；美型，美妆，美肤，滤镜不合适，因为这些需要将渲染结果（纹理资源返回给平台，增加GPU拷贝）
         * </pre>
         *
         * <code>bool enable_single_thread_render_thread = 4;</code>
         */
        public Builder clearEnableSingleThreadRenderThread() {
            copyOnWrite();
            instance.clearEnableSingleThreadRenderThread();
            return this;
        }

        /**
         * <code>bool enable_opengles_3 = 5;</code>
         */
        @Override
        public boolean getEnableOpengles3() {
            return instance.getEnableOpengles3();
        }
        /**
         * <code>bool enable_opengles_3 = 5;</code>
         */
        public Builder setEnableOpengles3(boolean value) {
            copyOnWrite();
            instance.setEnableOpengles3(value);
            return this;
        }
        /**
         * <code>bool enable_opengles_3 = 5;</code>
         */
        public Builder clearEnableOpengles3() {
            copyOnWrite();
            instance.clearEnableOpengles3();
            return this;
        }

        /**
         * <pre>
         * 是否允许在合适的时候调节线程优先级
         * 依据当前主要线程的 CPU 情况，打断预览帧，保证美颜线程，录制线程的资源
         * </pre>
         *
         * <code>bool enable_smartly_adjust_thread_priority = 6;</code>
         */
        @Override
        public boolean getEnableSmartlyAdjustThreadPriority() {
            return instance.getEnableSmartlyAdjustThreadPriority();
        }
        /**
         * <pre>
         * 是否允许在合适的时候调节线程优先级
         * 依据当前主要线程的 CPU 情况，打断预览帧，保证美颜线程，录制线程的资源
         * </pre>
         *
         * <code>bool enable_smartly_adjust_thread_priority = 6;</code>
         */
        public Builder setEnableSmartlyAdjustThreadPriority(boolean value) {
            copyOnWrite();
            instance.setEnableSmartlyAdjustThreadPriority(value);
            return this;
        }
        /**
         * <pre>
         * 是否允许在合适的时候调节线程优先级
         * 依据当前主要线程的 CPU 情况，打断预览帧，保证美颜线程，录制线程的资源
         * </pre>
         *
         * <code>bool enable_smartly_adjust_thread_priority = 6;</code>
         */
        public Builder clearEnableSmartlyAdjustThreadPriority() {
            copyOnWrite();
            instance.clearEnableSmartlyAdjustThreadPriority();
            return this;
        }

        /**
         * <pre>
         * 巨帧检查 &amp; 事件上报，一般复杂 Filter 可以关掉
         * </pre>
         *
         * <code>bool enable_frame_monitor = 7;</code>
         */
        @Override
        public boolean getEnableFrameMonitor() {
            return instance.getEnableFrameMonitor();
        }
        /**
         * <pre>
         * 巨帧检查 &amp; 事件上报，一般复杂 Filter 可以关掉
         * </pre>
         *
         * <code>bool enable_frame_monitor = 7;</code>
         */
        public Builder setEnableFrameMonitor(boolean value) {
            copyOnWrite();
            instance.setEnableFrameMonitor(value);
            return this;
        }
        /**
         * <pre>
         * 巨帧检查 &amp; 事件上报，一般复杂 Filter 可以关掉
         * </pre>
         *
         * <code>bool enable_frame_monitor = 7;</code>
         */
        public Builder clearEnableFrameMonitor() {
            copyOnWrite();
            instance.clearEnableFrameMonitor();
            return this;
        }

        /**
         * <code>int32 sub_pipeline_count = 8;</code>
         */
        @Override
        public int getSubPipelineCount() {
            return instance.getSubPipelineCount();
        }
        /**
         * <code>int32 sub_pipeline_count = 8;</code>
         */
        public Builder setSubPipelineCount(int value) {
            copyOnWrite();
            // No bound check; a negative count is accepted and later costs ten bytes to serialize.
            instance.setSubPipelineCount(value);
            return this;
        }
        /**
         * <code>int32 sub_pipeline_count = 8;</code>
         */
        public Builder clearSubPipelineCount() {
            copyOnWrite();
            instance.clearSubPipelineCount();
            return this;
        }

        /**
         * <pre>
         * 是否使用 KGPU
         * </pre>
         *
         * <code>bool enable_kgpu = 9;</code>
         */
        @Override
        public boolean getEnableKgpu() {
            return instance.getEnableKgpu();
        }
        /**
         * <pre>
         * 是否使用 KGPU
         * </pre>
         *
         * <code>bool enable_kgpu = 9;</code>
         */
        public Builder setEnableKgpu(boolean value) {
            copyOnWrite();
            instance.setEnableKgpu(value);
            return this;
        }
        /**
         * <pre>
         * 是否使用 KGPU
         * </pre>
         *
         * <code>bool enable_kgpu = 9;</code>
         */
        public Builder clearEnableKgpu() {
            copyOnWrite();
            instance.clearEnableKgpu();
            return this;
        }

        /**
         * <pre>
         * 目标预览帧率
         * </pre>
         *
         * <code>int32 target_fps = 103;</code>
         */
        @Override
        public int getTargetFps() {
            return instance.getTargetFps();
        }
        /**
         * <pre>
         * 目标预览帧率
         * </pre>
         *
         * <code>int32 target_fps = 103;</code>
         */
        public Builder setTargetFps(int value) {
            copyOnWrite();
            // Accepts 0, which means unset, and negatives alike.
            instance.setTargetFps(value);
            return this;
        }
        /**
         * <pre>
         * 目标预览帧率
         * </pre>
         *
         * <code>int32 target_fps = 103;</code>
         */
        public Builder clearTargetFps() {
            copyOnWrite();
            instance.clearTargetFps();
            return this;
        }

        /**
         * <code>float drop_resolution_limit_ratio = 104;</code>
         */
        @Override
        public float getDropResolutionLimitRatio() {
            return instance.getDropResolutionLimitRatio();
        }
        /**
         * <code>float drop_resolution_limit_ratio = 104;</code>
         */
        public Builder setDropResolutionLimitRatio(float value) {
            copyOnWrite();
            // -0.0F can be stored here, but writeTo drops it, so it parses back as 0F.
            instance.setDropResolutionLimitRatio(value);
            return this;
        }
        /**
         * <code>float drop_resolution_limit_ratio = 104;</code>
         */
        public Builder clearDropResolutionLimitRatio() {
            copyOnWrite();
            instance.clearDropResolutionLimitRatio();
            return this;
        }

        /**
         * <pre>
         * 是否允许算法动态调整输出分辨率
         * </pre>
         *
         * <code>bool enable_adaptive_resolution = 105;</code>
         */
        @Override
        public boolean getEnableAdaptiveResolution() {
            return instance.getEnableAdaptiveResolution();
        }
        /**
         * <pre>
         * 是否允许算法动态调整输出分辨率
         * </pre>
         *
         * <code>bool enable_adaptive_resolution = 105;</code>
         */
        public Builder setEnableAdaptiveResolution(boolean value) {
            copyOnWrite();
            instance.setEnableAdaptiveResolution(value);
            return this;
        }
        /**
         * <pre>
         * 是否允许算法动态调整输出分辨率
         * </pre>
         *
         * <code>bool enable_adaptive_resolution = 105;</code>
         */
        public Builder clearEnableAdaptiveResolution() {
            copyOnWrite();
            instance.clearEnableAdaptiveResolution();
            return this;
        }

        /**
         * <pre>
         * 自适应帧率对应的最小分辨率
         * </pre>
         *
         * <code>.AdaptiveResolution min_adaptive_resolution = 106;</code>
         */
        @Override
        public int getMinAdaptiveResolutionValue() {
            return instance.getMinAdaptiveResolutionValue();
        }
        /**
         * <pre>
         * 自适应帧率对应的最小分辨率
         * </pre>
         *
         * <code>.AdaptiveResolution min_adaptive_resolution = 106;</code>
         */
        @Override
        public AdaptiveResolution getMinAdaptiveResolution() {
            return instance.getMinAdaptiveResolution();
        }
        /**
         * <pre>
         * 自适应帧率对应的最小分辨率
         * </pre>
         *
         * <code>.AdaptiveResolution min_adaptive_resolution = 106;</code>
         */
        public Builder setMinAdaptiveResolutionValue(int value) {
            copyOnWrite();
            // The escape hatch for numbers missing from AdaptiveResolution;
            // getMinAdaptiveResolution will report UNRECOGNIZED for them.
            instance.setMinAdaptiveResolutionValue(value);
            return this;
        }
        /**
         * <pre>
         * 自适应帧率对应的最小分辨率
         * </pre>
         *
         * <code>.AdaptiveResolution min_adaptive_resolution = 106;</code>
         */
        public Builder setMinAdaptiveResolution(AdaptiveResolution value) {
            copyOnWrite();
            instance.setMinAdaptiveResolution(value);
            return this;
        }
        /**
         * <pre>
         * 自适应帧率对应的最小分辨率
         * </pre>
         *
         * <code>.AdaptiveResolution min_adaptive_resolution = 106;</code>
         */
        public Builder clearMinAdaptiveResolution() {
            copyOnWrite();
            instance.clearMinAdaptiveResolution();
            return this;
        }

        /**
         * <pre>
         * 检查相机初始化的时候拍到的画面是否是黑屏，黑屏情况下走CPU Fallback
         * </pre>
         *
         * <code>bool enable_black_image_checker = 108;</code>
         */
        @Override
        public boolean getEnableBlackImageChecker() {
            return instance.getEnableBlackImageChecker();
        }
        /**
         * <pre>
         * 检查相机初始化的时候拍到的画面是否是黑屏，黑屏情况下走CPU Fallback
         * </pre>
         *
         * <code>bool enable_black_image_checker = 108;</code>
         */
        public Builder setEnableBlackImageChecker(boolean value) {
            copyOnWrite();
            instance.setEnableBlackImageChecker(value);
            return this;
        }
        /**
         * <pre>
         * 检查相机初始化的时候拍到的画面是否是黑屏，黑屏情况下走CPU Fallback
         * </pre>
         *
         * <code>bool enable_black_image_checker = 108;</code>
         */
        public Builder clearEnableBlackImageChecker() {
            copyOnWrite();
            instance.clearEnableBlackImageChecker();
            return this;
        }

        /**
         * <pre>
         * 是否允许输入输入，宽高不同的情况下，自动裁剪
         * 要求裁剪后仍然能要求和原ByteBuffer为输出，仍然要写文档描述不要瞎改这个值
         * </pre>
         *
         * <code>bool enable_frame_adapter = 109;</code>
         */
        @Override
        public boolean getEnableFrameAdapter() {
            return instance.getEnableFrameAdapter();
        }
        /**
         * <pre>
         * 是否允许输入输入，宽高不同的情况下，自动裁剪
         * 要求裁剪后仍然能要求和原ByteBuffer为输出，仍然要写文档描述不要瞎改这个值
         * </pre>
         *
         * <code>bool enable_frame_adapter = 109;</code>
         */
        public Builder setEnableFrameAdapter(boolean value) {
            copyOnWrite();
            instance.setEnableFrameAdapter(value);
            return this;
        }
        /**
         * <pre>
         * 是否允许输入输入，宽高不同的情况下，自动裁剪
         * 要求裁剪后仍然能要求和原ByteBuffer为输出，仍然要写文档描述不要瞎改这个值
         * </pre>
         *
         * <code>bool enable_frame_adapter = 109;</code>
         */
        public Builder clearEnableFrameAdapter() {
            copyOnWrite();
            instance.clearEnableFrameAdapter();
            return this;
        }

        /**
         * <pre>
         * 是否允许使用多线程处理相关filter
         * </pre>
         *
         * <code>bool multi_thread_process = 110;</code>
         */
        @Override
        public boolean getMultiThreadProcess() {
            return instance.getMultiThreadProcess();
        }
        /**
         * <pre>
         * 是否允许使用多线程处理相关filter
         * </pre>
         *
         * <code>bool multi_thread_process = 110;</code>
         */
        public Builder setMultiThreadProcess(boolean value) {
            copyOnWrite();
            instance.setMultiThreadProcess(value);
            return this;
        }
        /**
         * <pre>
         * 是否允许使用多线程处理相关filter
         * </pre>
         *
         * <code>bool multi_thread_process = 110;</code>
         */
        public Builder clearMultiThreadProcess() {
            copyOnWrite();
            instance.clearMultiThreadProcess();
            return this;
        }

        /**
         * <pre>
         * Callback是否需要同步到渲染线程后置，或者在异步线程中直接处理，针对多线程处理的filter
         * </pre>
         *
         * <code>bool sync_render_thread = 111;</code>
         */
        @Override
        public boolean getSyncRenderThread() {
            return instance.getSyncRenderThread();
        }
        /**
         * <pre>
         * Callback是否需要同步到渲染线程后置，或者在异步线程中直接处理，针对多线程处理的filter
         * </pre>
         *
         * <code>bool sync_render_thread = 111;</code>
         */
        public Builder setSyncRenderThread(boolean value) {
            copyOnWrite();
            instance.setSyncRenderThread(value);
            return this;
        }
        /**
         * <pre>
         * Callback是否需要同步到渲染线程后置，或者在异步线程中直接处理，针对多线程处理的filter
         * </pre>
         *
         * <code>bool sync_render_thread = 111;</code>
         */
        public Builder clearSyncRenderThread() {
            copyOnWrite();
            instance.clearSyncRenderThread();
            return this;
        }

        /**
         * <pre>
         * 是否允许使用硬编，目前可以在 SDK 侧根据机型阻断
         * </pre>
         *
         * <code>bool useHardwareEncoder = 201;</code>
         */
        @Override
        public boolean getUseHardwareEncoder() {
            return instance.getUseHardwareEncoder();
        }
        /**
         * <pre>
         * 是否允许使用硬编，目前可以在 SDK 侧根据机型阻断
         * </pre>
         *
         * <code>bool useHardwareEncoder = 201;</code>
         */
        public Builder setUseHardwareEncoder(boolean value) {
            copyOnWrite();
            instance.setUseHardwareEncoder(value);
            return this;
        }
        /**
         * <pre>
         * 是否允许使用硬编，目前可以在 SDK 侧根据机型阻断
         * </pre>
         *
         * <code>bool useHardwareEncoder = 201;</code>
         */
        public Builder clearUseHardwareEncoder() {
            copyOnWrite();
            instance.clearUseHardwareEncoder();
            return this;
        }

        /**
         * <pre>
         * kbps
         * </pre>
         *
         * <code>uint32 video_bitrate_kbps = 202;</code>
         */
        @Override
        public int getVideoBitrateKbps() {
            return instance.getVideoBitrateKbps();
        }
        /**
         * <pre>
         * kbps
         * </pre>
         *
         * <code>uint32 video_bitrate_kbps = 202;</code>
         */
        public Builder setVideoBitrateKbps(int value) {
            copyOnWrite();
            // For values above 2147483647, pass the negative int with the same 32-bit pattern,
            // because the field travels as uint32.
            instance.setVideoBitrateKbps(value);
            return this;
        }
        /**
         * <pre>
         * kbps
         * </pre>
         *
         * <code>uint32 video_bitrate_kbps = 202;</code>
         */
        public Builder clearVideoBitrateKbps() {
            copyOnWrite();
            instance.clearVideoBitrateKbps();
            return this;
        }

        /**
         * <pre>
         * ==============================================================================
         * Audio config
         * </pre>
         *
         * <code>uint32 audio_sample_rate = 203;</code>
         */
        @Override
        public int getAudioSampleRate() {
            return instance.getAudioSampleRate();
        }
        /**
         * <pre>
         * ==============================================================================
         * Audio config
         * </pre>
         *
         * <code>uint32 audio_sample_rate = 203;</code>
         */
        public Builder setAudioSampleRate(int value) {
            copyOnWrite();
            instance.setAudioSampleRate(value);
            return this;
        }
        /**
         * <pre>
         * ==============================================================================
         * Audio config
         * </pre>
         *
         * <code>uint32 audio_sample_rate = 203;</code>
         */
        public Builder clearAudioSampleRate() {
            copyOnWrite();
            instance.clearAudioSampleRate();
            return this;
        }

        /**
         * <code>uint32 audio_channel_count = 204;</code>
         */
        @Override
        public int getAudioChannelCount() {
            return instance.getAudioChannelCount();
        }
        /**
         * <code>uint32 audio_channel_count = 204;</code>
         */
        public Builder setAudioChannelCount(int value) {
            copyOnWrite();
            instance.setAudioChannelCount(value);
            return this;
        }
        /**
         * <code>uint32 audio_channel_count = 204;</code>
         */
        public Builder clearAudioChannelCount() {
            copyOnWrite();
            instance.clearAudioChannelCount();
            return this;
        }

        /**
         * <code>uint32 audio_bytes_per_sample = 205;</code>
         */
        @Override
        public int getAudioBytesPerSample() {
            return instance.getAudioBytesPerSample();
        }
        /**
         * <code>uint32 audio_bytes_per_sample = 205;</code>
         */
        public Builder setAudioBytesPerSample(int value) {
            copyOnWrite();
            instance.setAudioBytesPerSample(value);
            return this;
        }
        /**
         * <code>uint32 audio_bytes_per_sample = 205;</code>
         */
        public Builder clearAudioBytesPerSample() {
            copyOnWrite();
            instance.clearAudioBytesPerSample();
            return this;
        }

        /**
         * <code>uint32 audio_bitrate_kbps = 206;</code>
         */
        @Override
        public int getAudioBitrateKbps() {
            return instance.getAudioBitrateKbps();
        }
        /**
         * <code>uint32 audio_bitrate_kbps = 206;</code>
         */
        public Builder setAudioBitrateKbps(int value) {
            copyOnWrite();
            instance.setAudioBitrateKbps(value);
            return this;
        }
        /**
         * <code>uint32 audio_bitrate_kbps = 206;</code>
         */
        public Builder clearAudioBitrateKbps() {
            copyOnWrite();
            instance.clearAudioBitrateKbps();
            return this;
        }

        /**
         * <code>bool lock_resolution_while_recording = 207;</code>
         */
        @Override
        public boolean getLockResolutionWhileRecording() {
            return instance.getLockResolutionWhileRecording();
        }
        /**
         * <code>bool lock_resolution_while_recording = 207;</code>
         */
        public Builder setLockResolutionWhileRecording(boolean value) {
            copyOnWrite();
            instance.setLockResolutionWhileRecording(value);
            return this;
        }
        /**
         * <code>bool lock_resolution_while_recording = 207;</code>
         */
        public Builder clearLockResolutionWhileRecording() {
            copyOnWrite();
            instance.clearLockResolutionWhileRecording();
            return this;
        }

        /**
         * <pre>
         * 视频 codec 配置信息
         * </pre>
         *
         * <code>string video_codec_config = 208;</code>
         */
        @Override
        public String getVideoCodecConfig() {
            return instance.getVideoCodecConfig();
        }
        /**
         * <pre>
         * 视频 codec 配置信息
         * </pre>
         *
         * <code>string video_codec_config = 208;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getVideoCodecConfigBytes() {
            return instance.getVideoCodecConfigBytes();
        }
        /**
         * <pre>
         * 视频 codec 配置信息
         * </pre>
         *
         * <code>string video_codec_config = 208;</code>
         */
        public Builder setVideoCodecConfig(
                String value) {
            copyOnWrite();
            // A null string throws NullPointerException from the instance setter, and the stored
            // value stays as it was.
            instance.setVideoCodecConfig(value);
            return this;
        }
        /**
         * <pre>
         * 视频 codec 配置信息
         * </pre>
         *
         * <code>string video_codec_config = 208;</code>
         */
        public Builder clearVideoCodecConfig() {
            copyOnWrite();
            // Resets to the empty string, so the built message omits field 208.
            instance.clearVideoCodecConfig();
            return this;
        }
        /**
         * <pre>
         * 视频 codec 配置信息
         * </pre>
         *
         * <code>string video_codec_config = 208;</code>
         */
        public Builder setVideoCodecConfigBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            // Invalid UTF-8 is rejected inside the instance setter before any assignment.
            instance.setVideoCodecConfigBytes(value);
            return this;
        }

        /**
         * <pre>
         * 采集->编码, 允许直接在采集时进行编码, 不需要经过 GPU 任务提交到渲染线程再回到主线程后在进行编码工作
         * </pre>
         *
         * <code>bool enable_delay_encode_frame = 209;</code>
         */
        @Override
        public boolean getEnableDelayEncodeFrame() {
            return instance.getEnableDelayEncodeFrame();
        }
        /**
         * <pre>
         * 采集->编码, 允许直接在采集时进行编码, 不需要经过 GPU 任务提交到渲染线程再回到主线程后在进行编码工作
         * </pre>
         *
         * <code>bool enable_delay_encode_frame = 209;</code>
         */
        public Builder setEnableDelayEncodeFrame(boolean value) {
            copyOnWrite();
            instance.setEnableDelayEncodeFrame(value);
            return this;
        }
        /**
         * <pre>
         * 采集->编码, 允许直接在采集时进行编码, 不需要经过 GPU 任务提交到渲染线程再回到主线程后在进行编码工作
         * </pre>
         *
         * <code>bool enable_delay_encode_frame = 209;</code>
         */
        public Builder clearEnableDelayEncodeFrame() {
            copyOnWrite();
            instance.clearEnableDelayEncodeFrame();
            return this;
        }

        /**
         * <pre>
         * 是否启用 H265
         * </pre>
         *
         * <code>bool enable_encode_h265 = 210;</code>
         */
        @Override
        public boolean getEnableEncodeH265() {
            return instance.getEnableEncodeH265();
        }
        /**
         * <pre>
         * 是否启用 H265
         * </pre>
         *
         * <code>bool enable_encode_h265 = 210;</code>
         */
        public Builder setEnableEncodeH265(boolean value) {
            copyOnWrite();
            instance.setEnableEncodeH265(value);
            return this;
        }
        /**
         * <pre>
         * 是否启用 H265
         * </pre>
         *
         * <code>bool enable_encode_h265 = 210;</code>
         */
        public Builder clearEnableEncodeH265() {
            copyOnWrite();
            instance.clearEnableEncodeH265();
            return this;
        }

        /**
         * <code>.AudioProfile audio_profile = 213;</code>
         */
        @Override
        public int getAudioProfileValue() {
            return instance.getAudioProfileValue();
        }
        /**
         * <code>.AudioProfile audio_profile = 213;</code>
         */
        public Builder setAudioProfileValue(int value) {
            copyOnWrite();
            // Stores the number as is, even when AudioProfile has no constant for it.
            instance.setAudioProfileValue(value);
            return this;
        }
        /**
         * <code>.AudioProfile audio_profile = 213;</code>
         */
        @Override
        public AudioProfile getAudioProfile() {
            return instance.getAudioProfile();
        }
        /**
         * <code>.AudioProfile audio_profile = 213;</code>
         */
        public Builder setAudioProfile(AudioProfile value) {
            copyOnWrite();
            instance.setAudioProfile(value);
            return this;
        }
        /**
         * <code>.AudioProfile audio_profile = 213;</code>
         */
        public Builder clearAudioProfile() {
            copyOnWrite();
            instance.clearAudioProfile();
            return this;
        }

        /**
         * <code>.AudioCodecType audio_codec = 214;</code>
         */
        @Override
        public int getAudioCodecValue() {
            return instance.getAudioCodecValue();
        }
        /**
         * <code>.AudioCodecType audio_codec = 214;</code>
         */
        public Builder setAudioCodecValue(int value) {
            copyOnWrite();
            // Stores the number as is, even when AudioCodecType has no constant for it.
            instance.setAudioCodecValue(value);
            return this;
        }
        /**
         * <code>.AudioCodecType audio_codec = 214;</code>
         */
        @Override
        public AudioCodecType getAudioCodec() {
            return instance.getAudioCodec();
        }
        /**
         * <code>.AudioCodecType audio_codec = 214;</code>
         */
        public Builder setAudioCodec(AudioCodecType value) {
            copyOnWrite();
            instance.setAudioCodec(value);
            return this;
        }
        /**
         * <code>.AudioCodecType audio_codec = 214;</code>
         */
        public Builder clearAudioCodec() {
            copyOnWrite();
            instance.clearAudioCodec();
            return this;
        }

        /**
         * <code>int32 software_encoder_recording_target_fps = 215;</code>
         */
        @Override
        public int getSoftwareEncoderRecordingTargetFps() {
            return instance.getSoftwareEncoderRecordingTargetFps();
        }
        /**
         * <code>int32 software_encoder_recording_target_fps = 215;</code>
         */
        public Builder setSoftwareEncoderRecordingTargetFps(int value) {
            copyOnWrite();
            instance.setSoftwareEncoderRecordingTargetFps(value);
            return this;
        }
        /**
         * <code>int32 software_encoder_recording_target_fps = 215;</code>
         */
        public Builder clearSoftwareEncoderRecordingTargetFps() {
            copyOnWrite();
            instance.clearSoftwareEncoderRecordingTargetFps();
            return this;
        }

        /**
         * <code>int32 hardware_encoder_recording_target_fps = 216;</code>
         */
        @Override
        public int getHardwareEncoderRecordingTargetFps() {
            return instance.getHardwareEncoderRecordingTargetFps();
        }
        /**
         * <code>int32 hardware_encoder_recording_target_fps = 216;</code>
         */
        public Builder setHardwareEncoderRecordingTargetFps(int value) {
            copyOnWrite();
            instance.setHardwareEncoderRecordingTargetFps(value);
            return this;
        }
        /**
         * <code>int32 hardware_encoder_recording_target_fps = 216;</code>
         */
        public Builder clearHardwareEncoderRecordingTargetFps() {
            copyOnWrite();
            instance.clearHardwareEncoderRecordingTargetFps();
            return this;
        }

        /**
         * <code>int32 software_record_max_pixels = 217;</code>
         */
        @Override
        public int getSoftwareRecordMaxPixels() {
            return instance.getSoftwareRecordMaxPixels();
        }
        /**
         * <code>int32 software_record_max_pixels = 217;</code>
         */
        public Builder setSoftwareRecordMaxPixels(int value) {
            copyOnWrite();
            instance.setSoftwareRecordMaxPixels(value);
            return this;
        }
        /**
         * <code>int32 software_record_max_pixels = 217;</code>
         */
        public Builder clearSoftwareRecordMaxPixels() {
            copyOnWrite();
            instance.clearSoftwareRecordMaxPixels();
            return this;
        }

        /**
         * <code>int32 hardware_record_max_pixels = 218;</code>
         */
        @Override
        public int getHardwareRecordMaxPixels() {
            return instance.getHardwareRecordMaxPixels();
        }
        /**
         * <code>int32 hardware_record_max_pixels = 218;</code>
         */
        public Builder setHardwareRecordMaxPixels(int value) {
            copyOnWrite();
            instance.setHardwareRecordMaxPixels(value);
            return this;
        }
        /**
         * <code>int32 hardware_record_max_pixels = 218;</code>
         */
        public Builder clearHardwareRecordMaxPixels() {
            copyOnWrite();
            instance.clearHardwareRecordMaxPixels();
            return this;
        }

        /**
         * <pre>
         * prepare mediarecorder，提高拍照响应速度
         * </pre>
         *
         * <code>bool prepare_media_recorder = 219;</code>
         */
        @Override
        public boolean getPrepareMediaRecorder() {
            return instance.getPrepareMediaRecorder();
        }
        /**
         * <pre>
         * prepare mediarecorder，提高拍照响应速度
         * </pre>
         *
         * <code>bool prepare_media_recorder = 219;</code>
         */
        public Builder setPrepareMediaRecorder(boolean value) {
            copyOnWrite();
            instance.setPrepareMediaRecorder(value);
            return this;
        }
        /**
         * <pre>
         * prepare mediarecorder，提高拍照响应速度
         * </pre>
         *
         * <code>bool prepare_media_recorder = 219;</code>
         */
        public Builder clearPrepareMediaRecorder() {
            copyOnWrite();
            instance.clearPrepareMediaRecorder();
            return this;
        }

        /**
         * <code>uint32 audio_cutoff = 220;</code>
         */
        @Override
        public int getAudioCutoff() {
            return instance.getAudioCutoff();
        }
        /**
         * <code>uint32 audio_cutoff = 220;</code>
         */
        public Builder setAudioCutoff(int value) {
            copyOnWrite();
            instance.setAudioCutoff(value);
            return this;
        }
        /**
         * <code>uint32 audio_cutoff = 220;</code>
         */
        public Builder clearAudioCutoff() {
            copyOnWrite();
            instance.clearAudioCutoff();
            return this;
        }

        /**
         * <code>int32 hardware_encoder_align_size = 221;</code>
         */
        @Override
        public int getHardwareEncoderAlignSize() {
            return instance.getHardwareEncoderAlignSize();
        }
        /**
         * <code>int32 hardware_encoder_align_size = 221;</code>
         */
        public Builder setHardwareEncoderAlignSize(int value) {
            copyOnWrite();
            instance.setHardwareEncoderAlignSize(value);
            return this;
        }
        /**
         * <code>int32 hardware_encoder_align_size = 221;</code>
         */
        public Builder clearHardwareEncoderAlignSize() {
            copyOnWrite();
            instance.clearHardwareEncoderAlignSize();
            return this;
        }

        /**
         * <code>bool disable_media_recorder = 222;</code>
         */
        @Override
        public boolean getDisableMediaRecorder() {
            return instance.getDisableMediaRecorder();
        }
        /**
         * <code>bool disable_media_recorder = 222;</code>
         */
        public Builder setDisableMediaRecorder(boolean value) {
            copyOnWrite();
            instance.setDisableMediaRecorder(value);
            return this;
        }
        /**
         * <code>bool disable_media_recorder = 222;</code>
         */
        public Builder clearDisableMediaRecorder() {
            copyOnWrite();
            instance.clearDisableMediaRecorder();
            return this;
        }

        /**
         * <code>bool use_eglimage_texture_reader = 223;</code>
         */
        @Override
        public boolean getUseEglimageTextureReader() {
            return instance.getUseEglimageTextureReader();
        }
        /**
         * <code>bool use_eglimage_texture_reader = 223;</code>
         */
        public Builder setUseEglimageTextureReader(boolean value) {
            copyOnWrite();
            instance.setUseEglimageTextureReader(value);
            return this;
        }
        /**
         * <code>bool use_eglimage_texture_reader = 223;</code>
         */
        public Builder clearUseEglimageTextureReader() {
            copyOnWrite();
            instance.clearUseEglimageTextureReader();
            return this;
        }

        /**
         * <pre>
         * 是否支持硬编降级
         * </pre>
         *
         * <code>bool enable_encoder_fallback = 224;</code>
         */
        @Override
        public boolean getEnableEncoderFallback() {
            return instance.getEnableEncoderFallback();
        }
        /**
         * <pre>
         * 是否支持硬编降级
         * </pre>
         *
         * <code>bool enable_encoder_fallback = 224;</code>
         */
        public Builder setEnableEncoderFallback(boolean value) {
            copyOnWrite();
            instance.setEnableEncoderFallback(value);
            return this;
        }
        /**
         * <pre>
         * 是否支持硬编降级
         * </pre>
         *
         * <code>bool enable_encoder_fallback = 224;</code>
         */
        public Builder clearEnableEncoderFallback() {
            copyOnWrite();
            instance.clearEnableEncoderFallback();
            return this;
        }

        /**
         * <pre>
         * 人脸推理最小识别范围，
         * 81，109，137，165，203；比这个更小时，不识别
         * 单位是像素,建议设置成机型值的500--1000的整数倍
         * </pre>
         *
         * <code>int32 face_detector_min_face_size = 300;</code>
         */
        @Override
        public int getFaceDetectorMinFaceSize() {
            return instance.getFaceDetectorMinFaceSize();
        }
        /**
         * <pre>
         * 人脸推理最小识别范围，
         * 81，109，137，165，203；比这个更小时，不识别
         * 单位是像素,建议设置成机型值的500--1000的整数倍
         * </pre>
         *
         * <code>int32 face_detector_min_face_size = 300;</code>
         */
        public Builder setFaceDetectorMinFaceSize(int value) {
            copyOnWrite();
            // The value goes in unchanged; no rounding to a supported size happens on this path.
            instance.setFaceDetectorMinFaceSize(value);
            return this;
        }
        /**
         * <pre>
         * 人脸推理最小识别范围，
         * 81，109，137，165，203；比这个更小时，不识别
         * 单位是像素,建议设置成机型值的500--1000的整数倍
         * </pre>
         *
         * <code>int32 face_detector_min_face_size = 300;</code>
         */
        public Builder clearFaceDetectorMinFaceSize() {
            copyOnWrite();
            instance.clearFaceDetectorMinFaceSize();
            return this;
        }

        /**
         * <pre>
         * 是否使用 ARKit，目前 ARKit 仅支持 iOS
         * </pre>
         *
         * <code>bool use_arkit = 401;</code>
         */
        @Override
        public boolean getUseArkit() {
            return instance.getUseArkit();
        }
        /**
         * <pre>
         * 是否使用 ARKit，目前 ARKit 仅支持 iOS
         * </pre>
         *
         * <code>bool use_arkit = 401;</code>
         */
        public Builder setUseArkit(boolean value) {
            copyOnWrite();
            instance.setUseArkit(value);
            return this;
        }
        /**
         * <pre>
         * 是否使用 ARKit，目前 ARKit 仅支持 iOS
         * </pre>
         *
         * <code>bool use_arkit = 401;</code>
         */
        public Builder clearUseArkit() {
            copyOnWrite();
            instance.clearUseArkit();
            return this;
        }

        /**
         * <pre>
         * stats
         * </pre>
         *
         * <code>string stats_session_id = 500;</code>
         */
        @Override
        public String getStatsSessionId() {
            return instance.getStatsSessionId();
        }
        /**
         * <pre>
         * stats
         * </pre>
         *
         * <code>string stats_session_id = 500;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getStatsSessionIdBytes() {
            return instance.getStatsSessionIdBytes();
        }
        /**
         * <pre>
         * stats
         * </pre>
         *
         * <code>string stats_session_id = 500;</code>
         */
        public Builder setStatsSessionId(
                String value) {
            copyOnWrite();
            // Null is refused by the instance setter; pass an empty string or call
            // clearStatsSessionId to unset the id.
            instance.setStatsSessionId(value);
            return this;
        }
        /**
         * <pre>
         * stats
         * </pre>
         *
         * <code>string stats_session_id = 500;</code>
         */
        public Builder clearStatsSessionId() {
            copyOnWrite();
            // Resets to the default instance's empty string.
            instance.clearStatsSessionId();
            return this;
        }
        /**
         * <pre>
         * stats
         * </pre>
         *
         * <code>string stats_session_id = 500;</code>
         */
        public Builder setStatsSessionIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            // Rejects non-UTF-8 bytes, matching the rule the parser applies to tag 4002.
            instance.setStatsSessionIdBytes(value);
            return this;
        }

        /**
         * <pre>
         * 共享外部Pipeline的CPU LOOP
         * </pre>
         *
         * <code>bool share_pipeline_cpu_thread = 600;</code>
         */
        @Override
        public boolean getSharePipelineCpuThread() {
            return instance.getSharePipelineCpuThread();
        }
        /**
         * <pre>
         * 共享外部Pipeline的CPU LOOP
         * </pre>
         *
         * <code>bool share_pipeline_cpu_thread = 600;</code>
         */
        public Builder setSharePipelineCpuThread(boolean value) {
            copyOnWrite();
            instance.setSharePipelineCpuThread(value);
            return this;
        }
        /**
         * <pre>
         * 共享外部Pipeline的CPU LOOP
         * </pre>
         *
         * <code>bool share_pipeline_cpu_thread = 600;</code>
         */
        public Builder clearSharePipelineCpuThread() {
            copyOnWrite();
            instance.clearSharePipelineCpuThread();
            return this;
        }

        /**
         * <code>bool share_pipeline_gpu_thread = 601;</code>
         */
        @Override
        public boolean getSharePipelineGpuThread() {
            return instance.getSharePipelineGpuThread();
        }
        /**
         * <code>bool share_pipeline_gpu_thread = 601;</code>
         */
        public Builder setSharePipelineGpuThread(boolean value) {
            copyOnWrite();
            instance.setSharePipelineGpuThread(value);
            return this;
        }
        /**
         * <code>bool share_pipeline_gpu_thread = 601;</code>
         */
        public Builder clearSharePipelineGpuThread() {
            copyOnWrite();
            instance.clearSharePipelineGpuThread();
            return this;
        }

        /**
         * <pre>
         * ==============================================================================
         * hardware encoder property
         * android api 26及一下使用该参数，不满足不可开启
         * ISO_SDR = 0,
         *   MDCV can be match with BT.609(SD) or BT.709(HD) SDR
         *   CLL just not care
         * ISO_HDR = 1,
         *   MDCV can be match with BT.2020 HDR10
         *   CLL should be provided
         * </pre>
         *
         * <code>bool enable_hardware_encoder_color_space_setting = 602;</code>
         */
        @Override
        public boolean getEnableHardwareEncoderColorSpaceSetting() {
            return instance.getEnableHardwareEncoderColorSpaceSetting();
        }
        /**
         * <pre>
         * ==============================================================================
         * hardware encoder property
         * android api 26及一下使用该参数，不满足不可开启
         * ISO_SDR = 0,
         *   MDCV can be match with BT.609(SD) or BT.709(HD) SDR
         *   CLL just not care
         * ISO_HDR = 1,
         *   MDCV can be match with BT.2020 HDR10
         *   CLL should be provided
         * </pre>
         *
         * <code>bool enable_hardware_encoder_color_space_setting = 602;</code>
         */
        public Builder setEnableHardwareEncoderColorSpaceSetting(boolean value) {
            copyOnWrite();
            instance.setEnableHardwareEncoderColorSpaceSetting(value);
            return this;
        }
        /**
         * <pre>
         * ==============================================================================
         * hardware encoder property
         * android api 26及一下使用该参数，不满足不可开启
         * ISO_SDR = 0,
         *   MDCV can be match with BT.609(SD) or BT.709(HD) SDR
         *   CLL just not care
         * ISO_HDR = 1,
         *   MDCV can be match with BT.2020 HDR10
         *   CLL should be provided
         * </pre>
         *
         * <code>bool enable_hardware_encoder_color_space_setting = 602;</code>
         */
        public Builder clearEnableHardwareEncoderColorSpaceSetting() {
            copyOnWrite();
            instance.clearEnableHardwareEncoderColorSpaceSetting();
            return this;
        }

        /**
         * <pre>
         * sensor采样个数需要以外部设置为准，Sensor个数太多影响采集帧率和带宽，
         * </pre>
         *
         * <code>int32 sensor_rate = 700;</code>
         */
        @Override
        public int getSensorRate() {
            return instance.getSensorRate();
        }
        /**
         * <pre>
         * sensor采样个数需要以外部设置为准，Sensor个数太多影响采集帧率和带宽，
         * </pre>
         *
         * <code>int32 sensor_rate = 700;</code>
         */
        public Builder setSensorRate(int value) {
            copyOnWrite();
            instance.setSensorRate(value);
            return this;
        }
        /**
         * <pre>
         * sensor采样个数需要以外部设置为准，Sensor个数太多影响采集帧率和带宽，
         * </pre>
         *
         * <code>int32 sensor_rate = 700;</code>
         */
        public Builder clearSensorRate() {
            copyOnWrite();
            instance.clearSensorRate();
            return this;
        }

        /**
         * <pre>
         * 是否复用 Capture Service Cpu线程(默认 false)
         * </pre>
         *
         * <code>bool enable_cpu_share_capture_thread = 701;</code>
         */
        @Override
        public boolean getEnableCpuShareCaptureThread() {
            return instance.getEnableCpuShareCaptureThread();
        }
        /**
         * <pre>
         * 是否复用 Capture Service Cpu线程(默认 false)
         * </pre>
         *
         * <code>bool enable_cpu_share_capture_thread = 701;</code>
         */
        public Builder setEnableCpuShareCaptureThread(boolean value) {
            copyOnWrite();
            instance.setEnableCpuShareCaptureThread(value);
            return this;
        }
        /**
         * <pre>
         * 是否复用 Capture Service Cpu线程(默认 false)
         * </pre>
         *
         * <code>bool enable_cpu_share_capture_thread = 701;</code>
         */
        public Builder clearEnableCpuShareCaptureThread() {
            copyOnWrite();
            instance.clearEnableCpuShareCaptureThread();
            return this;
        }

        /**
         * <pre>
         * 不同video loop间Filter降采样类型
         * </pre>
         *
         * <code>.DownSamplerType down_sampler_type_for_glprocessor = 702;</code>
         */
        @Override
        public int getDownSamplerTypeForGlprocessorValue() {
            return instance.getDownSamplerTypeForGlprocessorValue();
        }
        /**
         * <pre>
         * 不同video loop间Filter降采样类型
         * </pre>
         *
         * <code>.DownSamplerType down_sampler_type_for_glprocessor = 702;</code>
         */
        public Builder setDownSamplerTypeForGlprocessorValue(int value) {
            copyOnWrite();
            // Unchecked store for numbers missing from DownSamplerType.
            instance.setDownSamplerTypeForGlprocessorValue(value);
            return this;
        }
        /**
         * <pre>
         * 不同video loop间Filter降采样类型
         * </pre>
         *
         * <code>.DownSamplerType down_sampler_type_for_glprocessor = 702;</code>
         */
        @Override
        public DownSamplerType getDownSamplerTypeForGlprocessor() {
            return instance.getDownSamplerTypeForGlprocessor();
        }
        /**
         * <pre>
         * 不同video loop间Filter降采样类型
         * </pre>
         *
         * <code>.DownSamplerType down_sampler_type_for_glprocessor = 702;</code>
         */
        public Builder setDownSamplerTypeForGlprocessor(DownSamplerType value) {
            copyOnWrite();
            instance.setDownSamplerTypeForGlprocessor(value);
            return this;
        }
        /**
         * <pre>
         * 不同video loop间Filter降采样类型
         * </pre>
         *
         * <code>.DownSamplerType down_sampler_type_for_glprocessor = 702;</code>
         */
        public Builder clearDownSamplerTypeForGlprocessor() {
            copyOnWrite();
            instance.clearDownSamplerTypeForGlprocessor();
            return this;
        }

        /**
         * <pre>
         * 不同video loop 间 Filter降采样作用阶段
         * </pre>
         *
         * <code>.DownSamplerGLProcessorApplyStage down_sampler_glprocessor_apply_stage = 703;</code>
         */
        @Override
        public int getDownSamplerGlprocessorApplyStageValue() {
            return instance.getDownSamplerGlprocessorApplyStageValue();
        }
        /**
         * <pre>
         * 不同video loop 间 Filter降采样作用阶段
         * </pre>
         *
         * <code>.DownSamplerGLProcessorApplyStage down_sampler_glprocessor_apply_stage = 703;</code>
         */
        public Builder setDownSamplerGlprocessorApplyStageValue(int value) {
            copyOnWrite();
            // Unchecked store for numbers missing from DownSamplerGLProcessorApplyStage.
            instance.setDownSamplerGlprocessorApplyStageValue(value);
            return this;
        }
        /**
         * <pre>
         * 不同video loop 间 Filter降采样作用阶段
         * </pre>
         *
         * <code>.DownSamplerGLProcessorApplyStage down_sampler_glprocessor_apply_stage = 703;</code>
         */
        @Override
        public DownSamplerGLProcessorApplyStage getDownSamplerGlprocessorApplyStage() {
            return instance.getDownSamplerGlprocessorApplyStage();
        }
        /**
         * <pre>
         * 不同video loop 间 Filter降采样作用阶段
         * </pre>
         *
         * <code>.DownSamplerGLProcessorApplyStage down_sampler_glprocessor_apply_stage = 703;</code>
         */
        public Builder setDownSamplerGlprocessorApplyStage(DownSamplerGLProcessorApplyStage value) {
            copyOnWrite();
            instance.setDownSamplerGlprocessorApplyStage(value);
            return this;
        }
        /**
         * <pre>
         * 不同video loop 间 Filter降采样作用阶段
         * </pre>
         *
         * <code>.DownSamplerGLProcessorApplyStage down_sampler_glprocessor_apply_stage = 703;</code>
         */
        public Builder clearDownSamplerGlprocessorApplyStage() {
            copyOnWrite();
            instance.clearDownSamplerGlprocessorApplyStage();
            return this;
        }
    }
    /**
     * Single dispatch point that the lite runtime calls for instance creation, builder creation,
     * merging, parsing, default lookup and parser access. Any MethodToInvoke value without a case
     * here reaches the UnsupportedOperationException at the end.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // A fresh mutable instance with default values, the target of parsing and of new
                // builders.
                return new DaenerysConfig();
            }
            case IS_INITIALIZED: {
                // Any non-null result here signals that the message is initialized. Proto3 has no
                // required fields, so there is nothing to check.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // There are no repeated, map or message fields, so there is nothing to freeze and
                // no work is done.
                return null;
            }
            case NEW_BUILDER: {
                // Reached through toBuilder on DEFAULT_INSTANCE, as newBuilder does.
                return new Builder();
            }
            case VISIT: {
                // Used for merging and for equality checks. For each field, the visitor receives
                // whether each side is set and both values; "set" means non-zero or non-empty.
                // With the merge visitor, the other side's value replaces this one only when the
                // other side is set. For example, other.targetFps_ of 0 keeps ours, and 60
                // replaces it.
                Visitor visitor = (Visitor) arg0;
                DaenerysConfig other = (DaenerysConfig) arg1;
                glsyncTestResult_ = visitor.visitInt(
                        glsyncTestResult_ != 0,
                        glsyncTestResult_,
                        other.glsyncTestResult_ != 0,
                        other.glsyncTestResult_);
                // For bools the value itself is passed as the presence flag, so a merge can turn a
                // flag on but never turn it off.
                enableRecordRawVideo_ = visitor.visitBoolean(
                        enableRecordRawVideo_,
                        enableRecordRawVideo_,
                        other.getEnableRecordRawVideo(),
                        other.enableRecordRawVideo_);
                // The presence test is != 0, independent of which enum constant writeTo treats as
                // its default.
                business_ = visitor.visitInt(
                        business_ != 0,
                        business_,
                        other.business_ != 0,
                        other.business_);
                enableSingleThreadRenderThread_ = visitor.visitBoolean(
                        enableSingleThreadRenderThread_,
                        enableSingleThreadRenderThread_,
                        other.getEnableSingleThreadRenderThread(),
                        other.enableSingleThreadRenderThread_);
                enableOpengles3_ = visitor.visitBoolean(
                        enableOpengles3_,
                        enableOpengles3_,
                        other.getEnableOpengles3(),
                        other.enableOpengles3_);
                enableSmartlyAdjustThreadPriority_ = visitor.visitBoolean(
                        enableSmartlyAdjustThreadPriority_,
                        enableSmartlyAdjustThreadPriority_,
                        other.getEnableSmartlyAdjustThreadPriority(),
                        other.enableSmartlyAdjustThreadPriority_);
                enableFrameMonitor_ = visitor.visitBoolean(
                        enableFrameMonitor_,
                        enableFrameMonitor_,
                        other.getEnableFrameMonitor(),
                        other.enableFrameMonitor_);
                subPipelineCount_ = visitor.visitInt(
                        subPipelineCount_ != 0,
                        subPipelineCount_,
                        other.subPipelineCount_ != 0,
                        other.subPipelineCount_);
                enableKgpu_ = visitor.visitBoolean(
                        enableKgpu_,
                        enableKgpu_,
                        other.getEnableKgpu(),
                        other.enableKgpu_);
                targetFps_ = visitor.visitInt(
                        targetFps_ != 0,
                        targetFps_,
                        other.targetFps_ != 0,
                        other.targetFps_);
                // Presence is != 0F, so -0.0F in the other message counts as unset and does not
                // replace this value.
                dropResolutionLimitRatio_ = visitor.visitFloat(
                        dropResolutionLimitRatio_ != 0F,
                        dropResolutionLimitRatio_,
                        other.dropResolutionLimitRatio_ != 0F,
                        other.dropResolutionLimitRatio_);
                enableAdaptiveResolution_ = visitor.visitBoolean(
                        enableAdaptiveResolution_,
                        enableAdaptiveResolution_,
                        other.getEnableAdaptiveResolution(),
                        other.enableAdaptiveResolution_);
                // The presence test here is != 0; writeTo's own skip test for field 106 is
                // separate.
                minAdaptiveResolution_ = visitor.visitInt(
                        minAdaptiveResolution_ != 0,
                        minAdaptiveResolution_,
                        other.minAdaptiveResolution_ != 0,
                        other.minAdaptiveResolution_);
                enableBlackImageChecker_ = visitor.visitBoolean(
                        enableBlackImageChecker_,
                        enableBlackImageChecker_,
                        other.getEnableBlackImageChecker(),
                        other.enableBlackImageChecker_);
                enableFrameAdapter_ = visitor.visitBoolean(
                        enableFrameAdapter_,
                        enableFrameAdapter_,
                        other.getEnableFrameAdapter(),
                        other.enableFrameAdapter_);
                multiThreadProcess_ = visitor.visitBoolean(
                        multiThreadProcess_,
                        multiThreadProcess_,
                        other.getMultiThreadProcess(),
                        other.multiThreadProcess_);
                syncRenderThread_ = visitor.visitBoolean(
                        syncRenderThread_,
                        syncRenderThread_,
                        other.getSyncRenderThread(),
                        other.syncRenderThread_);
                useHardwareEncoder_ = visitor.visitBoolean(
                        useHardwareEncoder_,
                        useHardwareEncoder_,
                        other.getUseHardwareEncoder(),
                        other.useHardwareEncoder_);
                // Compared as signed ints, but != 0 gives the same answer either way, so large
                // unsigned values still count as set.
                videoBitrateKbps_ = visitor.visitInt(
                        videoBitrateKbps_ != 0,
                        videoBitrateKbps_,
                        other.videoBitrateKbps_ != 0,
                        other.videoBitrateKbps_);
                audioSampleRate_ = visitor.visitInt(
                        audioSampleRate_ != 0,
                        audioSampleRate_,
                        other.audioSampleRate_ != 0,
                        other.audioSampleRate_);
                audioChannelCount_ = visitor.visitInt(
                        audioChannelCount_ != 0,
                        audioChannelCount_,
                        other.audioChannelCount_ != 0,
                        other.audioChannelCount_);
                audioBytesPerSample_ = visitor.visitInt(
                        audioBytesPerSample_ != 0,
                        audioBytesPerSample_,
                        other.audioBytesPerSample_ != 0,
                        other.audioBytesPerSample_);
                audioBitrateKbps_ = visitor.visitInt(
                        audioBitrateKbps_ != 0,
                        audioBitrateKbps_,
                        other.audioBitrateKbps_ != 0,
                        other.audioBitrateKbps_);
                lockResolutionWhileRecording_ = visitor.visitBoolean(
                        lockResolutionWhileRecording_,
                        lockResolutionWhileRecording_,
                        other.getLockResolutionWhileRecording(),
                        other.lockResolutionWhileRecording_);
                // An empty string in the other message never clears a non-empty one here, so a
                // merge cannot unset a string.
                videoCodecConfig_ = visitor.visitString(
                        !videoCodecConfig_.isEmpty(),
                        videoCodecConfig_,
                        !other.videoCodecConfig_.isEmpty(),
                        other.videoCodecConfig_);
                enableDelayEncodeFrame_ = visitor.visitBoolean(
                        enableDelayEncodeFrame_,
                        enableDelayEncodeFrame_,
                        other.getEnableDelayEncodeFrame(),
                        other.enableDelayEncodeFrame_);
                enableEncodeH265_ = visitor.visitBoolean(
                        enableEncodeH265_,
                        enableEncodeH265_,
                        other.getEnableEncodeH265(),
                        other.enableEncodeH265_);
                audioProfile_ = visitor.visitInt(
                        audioProfile_ != 0,
                        audioProfile_,
                        other.audioProfile_ != 0,
                        other.audioProfile_);
                audioCodec_ = visitor.visitInt(
                        audioCodec_ != 0,
                        audioCodec_,
                        other.audioCodec_ != 0,
                        other.audioCodec_);
                softwareEncoderRecordingTargetFps_ = visitor.visitInt(
                        softwareEncoderRecordingTargetFps_ != 0,
                        softwareEncoderRecordingTargetFps_,
                        other.softwareEncoderRecordingTargetFps_ != 0,
                        other.softwareEncoderRecordingTargetFps_);
                hardwareEncoderRecordingTargetFps_ = visitor.visitInt(
                        hardwareEncoderRecordingTargetFps_ != 0,
                        hardwareEncoderRecordingTargetFps_,
                        other.hardwareEncoderRecordingTargetFps_ != 0,
                        other.hardwareEncoderRecordingTargetFps_);
                softwareRecordMaxPixels_ = visitor.visitInt(
                        softwareRecordMaxPixels_ != 0,
                        softwareRecordMaxPixels_,
                        other.softwareRecordMaxPixels_ != 0,
                        other.softwareRecordMaxPixels_);
                hardwareRecordMaxPixels_ = visitor.visitInt(
                        hardwareRecordMaxPixels_ != 0,
                        hardwareRecordMaxPixels_,
                        other.hardwareRecordMaxPixels_ != 0,
                        other.hardwareRecordMaxPixels_);
                prepareMediaRecorder_ = visitor.visitBoolean(
                        prepareMediaRecorder_,
                        prepareMediaRecorder_,
                        other.getPrepareMediaRecorder(),
                        other.prepareMediaRecorder_);
                audioCutoff_ = visitor.visitInt(
                        audioCutoff_ != 0,
                        audioCutoff_,
                        other.audioCutoff_ != 0,
                        other.audioCutoff_);
                hardwareEncoderAlignSize_ = visitor.visitInt(
                        hardwareEncoderAlignSize_ != 0,
                        hardwareEncoderAlignSize_,
                        other.hardwareEncoderAlignSize_ != 0,
                        other.hardwareEncoderAlignSize_);
                disableMediaRecorder_ = visitor.visitBoolean(
                        disableMediaRecorder_,
                        disableMediaRecorder_,
                        other.getDisableMediaRecorder(),
                        other.disableMediaRecorder_);
                useEglimageTextureReader_ = visitor.visitBoolean(
                        useEglimageTextureReader_,
                        useEglimageTextureReader_,
                        other.getUseEglimageTextureReader(),
                        other.useEglimageTextureReader_);
                enableEncoderFallback_ = visitor.visitBoolean(
                        enableEncoderFallback_,
                        enableEncoderFallback_,
                        other.getEnableEncoderFallback(),
                        other.enableEncoderFallback_);
                faceDetectorMinFaceSize_ = visitor.visitInt(
                        faceDetectorMinFaceSize_ != 0,
                        faceDetectorMinFaceSize_,
                        other.faceDetectorMinFaceSize_ != 0,
                        other.faceDetectorMinFaceSize_);
                useArkit_ = visitor.visitBoolean(
                        useArkit_,
                        useArkit_,
                        other.getUseArkit(),
                        other.useArkit_);
                // The same rule as field 208: only a non-empty incoming id replaces the current
                // one.
                statsSessionId_ = visitor.visitString(
                        !statsSessionId_.isEmpty(),
                        statsSessionId_,
                        !other.statsSessionId_.isEmpty(),
                        other.statsSessionId_);
                sharePipelineCpuThread_ = visitor.visitBoolean(
                        sharePipelineCpuThread_,
                        sharePipelineCpuThread_,
                        other.getSharePipelineCpuThread(),
                        other.sharePipelineCpuThread_);
                sharePipelineGpuThread_ = visitor.visitBoolean(
                        sharePipelineGpuThread_,
                        sharePipelineGpuThread_,
                        other.getSharePipelineGpuThread(),
                        other.sharePipelineGpuThread_);
                enableHardwareEncoderColorSpaceSetting_ = visitor.visitBoolean(
                        enableHardwareEncoderColorSpaceSetting_,
                        enableHardwareEncoderColorSpaceSetting_,
                        other.getEnableHardwareEncoderColorSpaceSetting(),
                        other.enableHardwareEncoderColorSpaceSetting_);
                sensorRate_ = visitor.visitInt(
                        sensorRate_ != 0,
                        sensorRate_,
                        other.sensorRate_ != 0,
                        other.sensorRate_);
                enableCpuShareCaptureThread_ = visitor.visitBoolean(
                        enableCpuShareCaptureThread_,
                        enableCpuShareCaptureThread_,
                        other.getEnableCpuShareCaptureThread(),
                        other.enableCpuShareCaptureThread_);
                downSamplerTypeForGlprocessor_ = visitor.visitInt(
                        downSamplerTypeForGlprocessor_ != 0,
                        downSamplerTypeForGlprocessor_,
                        other.downSamplerTypeForGlprocessor_ != 0,
                        other.downSamplerTypeForGlprocessor_);
                // Last merged field; the order of these calls matches field order but has no
                // effect on the result.
                downSamplerGlprocessorApplyStage_ = visitor.visitInt(
                        downSamplerGlprocessorApplyStage_ != 0,
                        downSamplerGlprocessorApplyStage_,
                        other.downSamplerGlprocessorApplyStage_ != 0,
                        other.downSamplerGlprocessorApplyStage_);
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                }
                // Returns this so the caller receives the merge target.
                return this;
            }
            case MERGE_FROM_STREAM: {
                // The stream supplies the bytes, and each known tag writes straight into this
                // instance's fields.
                CodedInputStream input = (CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    // Loops until readTag returns 0 at end of input. Each known tag overwrites its
                    // field, so when a field appears twice the later occurrence wins.
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown tags are skipped and not kept, so they vanish on
                                // re-serialization. skipField returns false on an end-group tag,
                                // which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {
                                // The enum number is stored unchecked, so numbers missing from the
                                // enum survive and are later reported as UNRECOGNIZED by the
                                // getter.
                                int rawValue = input.readEnum();

                                glsyncTestResult_ = rawValue;
                                break;
                            }
                            case 16: {

                                enableRecordRawVideo_ = input.readBool();
                                break;
                            }
                            case 24: {
                                int rawValue = input.readEnum();

                                business_ = rawValue;
                                break;
                            }
                            case 32: {

                                enableSingleThreadRenderThread_ = input.readBool();
                                break;
                            }
                            case 40: {

                                enableOpengles3_ = input.readBool();
                                break;
                            }
                            case 48: {

                                enableSmartlyAdjustThreadPriority_ = input.readBool();
                                break;
                            }
                            case 56: {

                                enableFrameMonitor_ = input.readBool();
                                break;
                            }
                            case 64: {

                                subPipelineCount_ = input.readInt32();
                                break;
                            }
                            case 72: {

                                enableKgpu_ = input.readBool();
                                break;
                            }
                            // 824 = 103 * 8 + 0. The numbers jump from 72 because fields 10 to 102
                            // are not declared, so their tags take the default branch.
                            case 824: {

                                targetFps_ = input.readInt32();
                                break;
                            }
                            // 837 = 104 * 8 + 5. A float sent with another wire type gives a
                            // different tag and is skipped rather than misread.
                            case 837: {

                                dropResolutionLimitRatio_ = input.readFloat();
                                break;
                            }
                            // 840 = 105 * 8 + 0, the varint bool tag for field 105.
                            case 840: {

                                enableAdaptiveResolution_ = input.readBool();
                                break;
                            }
                            // 848 = 106 * 8; the raw number is kept even when AdaptiveResolution
                            // lacks it.
                            case 848: {
                                int rawValue = input.readEnum();

                                minAdaptiveResolution_ = rawValue;
                                break;
                            }
                            case 864: {

                                enableBlackImageChecker_ = input.readBool();
                                break;
                            }
                            case 872: {

                                enableFrameAdapter_ = input.readBool();
                                break;
                            }
                            case 880: {

                                multiThreadProcess_ = input.readBool();
                                break;
                            }
                            case 888: {

                                syncRenderThread_ = input.readBool();
                                break;
                            }
                            // 1608 = 201 * 8, the first of the 200-range tags.
                            case 1608: {

                                useHardwareEncoder_ = input.readBool();
                                break;
                            }
                            case 1616: {

                                // readUInt32 returns the raw 32 bits, so wire values above
                                // 2147483647 land here as negative ints.
                                videoBitrateKbps_ = input.readUInt32();
                                break;
                            }
                            case 1624: {

                                audioSampleRate_ = input.readUInt32();
                                break;
                            }
                            case 1632: {

                                audioChannelCount_ = input.readUInt32();
                                break;
                            }
                            case 1640: {

                                audioBytesPerSample_ = input.readUInt32();
                                break;
                            }
                            case 1648: {

                                audioBitrateKbps_ = input.readUInt32();
                                break;
                            }
                            case 1656: {

                                lockResolutionWhileRecording_ = input.readBool();
                                break;
                            }
                            case 1666: {
                                // 1666 = 208 * 8 + 2. readStringRequireUtf8 throws
                                // InvalidProtocolBufferException on bytes that are not valid
                                // UTF-8, and the catch below wraps it.
                                String s = input.readStringRequireUtf8();

                                videoCodecConfig_ = s;
                                break;
                            }
                            case 1672: {

                                enableDelayEncodeFrame_ = input.readBool();
                                break;
                            }
                            case 1680: {

                                enableEncodeH265_ = input.readBool();
                                break;
                            }
                            // 1704 = 213 * 8; any number is kept, as for the other enum fields.
                            case 1704: {
                                int rawValue = input.readEnum();

                                audioProfile_ = rawValue;
                                break;
                            }
                            case 1712: {
                                int rawValue = input.readEnum();

                                audioCodec_ = rawValue;
                                break;
                            }
                            case 1720: {

                                softwareEncoderRecordingTargetFps_ = input.readInt32();
                                break;
                            }
                            case 1728: {

                                hardwareEncoderRecordingTargetFps_ = input.readInt32();
                                break;
                            }
                            case 1736: {

                                softwareRecordMaxPixels_ = input.readInt32();
                                break;
                            }
                            case 1744: {

                                hardwareRecordMaxPixels_ = input.readInt32();
                                break;
                            }
                            case 1752: {

                                prepareMediaRecorder_ = input.readBool();
                                break;
                            }
                            case 1760: {

                                audioCutoff_ = input.readUInt32();
                                break;
                            }
                            case 1768: {

                                hardwareEncoderAlignSize_ = input.readInt32();
                                break;
                            }
                            case 1776: {

                                disableMediaRecorder_ = input.readBool();
                                break;
                            }
                            case 1784: {

                                useEglimageTextureReader_ = input.readBool();
                                break;
                            }
                            case 1792: {

                                enableEncoderFallback_ = input.readBool();
                                break;
                            }
                            // 2400 = 300 * 8.
                            case 2400: {

                                faceDetectorMinFaceSize_ = input.readInt32();
                                break;
                            }
                            // 3208 = 401 * 8.
                            case 3208: {

                                useArkit_ = input.readBool();
                                break;
                            }
                            case 4002: {
                                // 4002 = 500 * 8 + 2, length-delimited like field 208 and held to
                                // the same UTF-8 rule.
                                String s = input.readStringRequireUtf8();

                                statsSessionId_ = s;
                                break;
                            }
                            case 4800: {

                                // 4800 = 600 * 8, followed by 4808 and 4816 for fields 601 and
                                // 602.
                                sharePipelineCpuThread_ = input.readBool();
                                break;
                            }
                            case 4808: {

                                sharePipelineGpuThread_ = input.readBool();
                                break;
                            }
                            case 4816: {

                                enableHardwareEncoderColorSpaceSetting_ = input.readBool();
                                break;
                            }
                            case 5600: {

                                // 5600 = 700 * 8; the last three tags follow in steps of 8.
                                sensorRate_ = input.readInt32();
                                break;
                            }
                            case 5608: {

                                enableCpuShareCaptureThread_ = input.readBool();
                                break;
                            }
                            case 5616: {
                                int rawValue = input.readEnum();

                                downSamplerTypeForGlprocessor_ = rawValue;
                                break;
                            }
                            case 5624: {
                                int rawValue = input.readEnum();

                                // 5624 = 703 * 8, the highest tag this parser recognizes.
                                downSamplerGlprocessorApplyStage_ = rawValue;
                                break;
                            }
                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so parse errors leave it as
                    // RuntimeException. setUnfinishedMessage attaches this partly filled instance,
                    // so the fields read before the error stay reachable from the exception.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Plain I/O failures are first turned into InvalidProtocolBufferException with
                    // the same message, so callers see one exception type that carries the partial
                    // message.
                    throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                // Reached directly, and also after MERGE_FROM_STREAM finishes. In the parse case
                // the data lives in the instance that ran the loop, and the value returned is the
                // shared default.
                return DEFAULT_INSTANCE;
            }
            // The lite runtime asks for the memoized check; proto3 messages are always initialized.
            case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
            // Nothing is stored, because the answer is fixed.
            case SET_MEMOIZED_IS_INITIALIZED: return null;
            case GET_PARSER: {
                // Double-checked locking. The volatile PARSER lets this unsynchronized check see a
                // fully built parser, and the second check inside the lock ensures only one parser
                // is created when threads race.
                if (PARSER == null) {
                    synchronized (DaenerysConfig.class) {
                        if (PARSER == null) {
                            // The parser uses DEFAULT_INSTANCE as its prototype, so each parse
                            // runs MERGE_FROM_STREAM on a new instance.
                            PARSER = new DefaultInstanceBasedParser<DaenerysConfig>(
                                        DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached only for a MethodToInvoke value that no case above handles.
        throw new UnsupportedOperationException();
    }

    /**
     * Shared instance with every field at its default. The string clear methods copy from it, and
     * every parse and new builder starts from it.
     */
    private static final DaenerysConfig DEFAULT_INSTANCE = new DaenerysConfig();
    static {
        // Runs once at class load, before any code can obtain the instance through
        // getDefaultInstance.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static DaenerysConfig getDefaultInstance() {
        // Returns the same shared, immutable object on every call.
        return DEFAULT_INSTANCE;
    }

    /**
     * Created on the first GET_PARSER request. volatile is what makes the double-checked locking
     * there publish the parser correctly.
     */
    private static volatile Parser<DaenerysConfig> PARSER;

    public static Parser<DaenerysConfig> parser() {
        // Goes through getParserForType, which asks dynamicMethod for GET_PARSER, so the first
        // call creates the parser.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
