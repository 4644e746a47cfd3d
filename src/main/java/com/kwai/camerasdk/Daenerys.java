/*
 * Owns one native media pipeline and feeds it camera frames, audio frames and GL pre-processors.
 * The constructor creates an EGL context unless enableKgpu is set, creates the native instance
 * with nativeStormBorn, and initialises it with the serialized config. It then wraps native
 * sub-objects (stats, frame observer, recorders, frame monitor) around the same handle. Calls that
 * touch the native side go through runIfNativeAlive, which holds this object's monitor and skips
 * the work once nativeHandle is 0. dispose releases the preview render threads, destroys the
 * native pipeline on a dedicated handler thread, or inline in single-thread mode, and then
 * releases EGL and stops that thread.
 */
package com.kwai.camerasdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.kwai.camerasdk.audio.AudioFrame;
import com.kwai.camerasdk.encoder.MediaCodecEncoder;
import com.kwai.camerasdk.face.FaceDetectorContext;
import com.kwai.camerasdk.media.FrameSink;
import com.kwai.camerasdk.media.MediaFrame;
import com.kwai.camerasdk.log.DaenerysLogObserver;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.mediarecorder.MainMediaRecorder;
import com.kwai.camerasdk.mediarecorder.MediaRecorder2;
import com.kwai.camerasdk.mediarecorder.MediaRecorderImpl;
import com.kwai.camerasdk.mediarecorder.RecorderController;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.FaceDetectConfig;
import com.kwai.camerasdk.models.FaceDetectMode;
import com.kwai.camerasdk.models.GlProcessorGroup;
import com.kwai.camerasdk.models.MediaRecorderType;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.preprocess.AbstractPreProcessor;
import com.kwai.camerasdk.preprocess.GlPreProcessorGroup;
import com.kwai.camerasdk.render.NativeRenderThread;
import com.kwai.camerasdk.render.OpengGL.EglBase;
import com.kwai.camerasdk.render.RenderThread;
import com.kwai.camerasdk.render.VideoSurfaceView;
import com.kwai.camerasdk.render.VideoTextureView;
import com.kwai.camerasdk.render.VideoView;
import com.kwai.camerasdk.stats.StatsHolder;
import com.kwai.camerasdk.utils.NativeLibraryLoader;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.DaenerysFrameObserver;
import com.kwai.camerasdk.videoCapture.cameras.camera2.vendor.VendorCameraFlags;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Daenerys receives media frames from media sources (e.g. VideoSource, AudioSource)
 * and passes them to the native pipeline.
 */
public class Daenerys implements FrameSink {

    static {
        // Runs once when the class loads, so the native methods below are bound before any
        // constructor calls them.
        NativeLibraryLoader.load();
    }

    /**
     * Kept after construction because updateFaceDetectConfig reads the minimum face size from it.
     */
    private DaenerysConfig config;
    /**
     * When true, dispose runs native teardown on the caller's thread instead of posting it to
     * mainHandler.
     */
    private boolean singleThreadRenderThread;

    /**
     * Stays null when enableKgpu is set or EGL creation threw; dispose releases it only if it is
     * non-null.
     */
    private EglBase eglBase;
    /**
     * Bound to the looper of the DaenerysMainThread started in the constructor; dispose posts
     * teardown here and quits the looper last.
     */
    private final Handler mainHandler;

    /**
     * Keyed by stream index. setPreviewViewAtIndex releases any existing entry before replacing
     * it, so each index holds at most one live render thread.
     */
    private HashMap<Integer, RenderThread> renderThreads = new HashMap<>();

    private final MediaRecorder2 rawMediaRecorder;

    private MainMediaRecorder mainMediaRecorder;
    private CaptureImageController sourceBinder;
    private final DaenerysFrameObserver frameObserver;

    /**
     * Zero means the native instance does not exist yet or has been destroyed. It is written in
     * the constructor and in dispose, both under this object's monitor.
     */
    private long nativeHandle = 0;

    private final StatsHolder statsHolder;

    /**
     * Set at the end of dispose; most public methods return early once it is true.
     */
    private boolean disposed = false;

    private FaceDetectorContext faceDetectorContext;

    private FrameMonitor frameMonitor;
    /**
     * Returns the version string of the CameraSDK native libraries.
     */
    private static native String nativeGetVersion();

    /**
     * Receives the bytes from DaenerysConfig.toByteArray together with the handle from
     * nativeStormBorn, so it must run after nativeStormBorn.
     */
    private native void nativeInit(long nativeHandle, byte[] daenerysConfig, Object app);

    /**
     * Returns the native instance handle; the constructor uses this overload and passes a null EGL
     * context when EGL was skipped or failed.
     */
    private native long nativeStormBorn(Object app, Object eglContext, boolean enableKgpu);

    private native long nativeStormBorn(Object app, Object eglContext);

    private native void nativeSetCameraController(long nativeHandle, long cameraController);

    private native void nativeCreateSubPipeline(long nativeHandle);

    private native long nativeGetSubPipelineCount(long nativeHandle);

    /**
     * Takes a MediaRecorderType number and returns the handle that the Java recorder wrappers are
     * built around.
     */
    private native long nativeGetMediaRecorder(long nativeHandle, int mediaRecorderType);

    /**
     * Returns the native render thread for the given stream index, which setPreviewViewAtIndex
     * wraps in a NativeRenderThread.
     */
    private native long nativeGetRenderThread(long nativeHandle, int pipeIdx);

    private native void nativeExecuteRenderThreadRunnable(long runnable);

    private native void nativeSetSyncRenderThread(long nativeHandle, boolean isSync);

    private native void nativeWaitForSyncRenderThread(long nativeHandle, int timeoutMs);

    private native String nativeProbeRuntimeConnection(long nativeHandle);

    private native void nativePause(long nativeHandle);

    private native void nativeResume(long nativeHandle);

    private native void nativeReclaimMemory(long nativeHandle);

    private native void nativeDestroy(long nativeHandle);

    private native void nativeAddGLPreProcessorAtGroup(long nativeHandle, long processorNativeHandle, int groupType, boolean inFront, boolean inSubPipeline);

    private native void nativeAddGLPreProcessorGroupAtGroup(long nativeHandle, long groupNativeHandle, int groupType, boolean inFront, boolean inSubPipeline);

    private native void nativeRemoveGLPreProcessorFromGroup(long nativeHandle, long processorNativeHandle, int groupType);

    private native void nativeRemoveGLPreProcessorGroupFromGroup(long nativeHandle, long groupNativeHandle, int groupType);

    private native void nativeInsertGLPreProcessorGroupAtSlot(long nativeHandle, long groupNativeHandle, int slot);

    private native void nativeRemoveGLPreProcessorGroupAtSlot(long nativeHandle, long groupNativeHandle, int slot);

    private native void nativeAddExternalProcessorAtGroup(long nativeHandle, long processorNativeHandle, int groupType, boolean inFront, boolean inSubPipeline);

    private native void nativeRemoveExternalProcessorFromGroup(long nativeHandle, long processorNativeHandle, int groupType);

    private native long nativeCreateGlProcessorGroup(long nativeHandle);

    private native void nativeAddAudioProcessor(long nativeHandle, long processorNativeHandle, boolean inFront);

    private native void nativeRemoveAudioProcessor(long nativeHandle, long processorNativeHandle);

    private native void nativeSetAssetManager(long nativeHandle, AssetManager assetManager);

    private native void nativeSetMediaCallback(long nativeHandle, int width, int height, int encodedWidth, int encodedHeight, MediaCallback mediaCallback);

    private native void nativeSetFaceDetectorContext(long nativeHandle, long nativeFaceDetectorContext, int id);

    private native void nativeSetFrameRateAdapterCallback(long nativeHandle, FrameRateAdapterCallback frameRateAdapterCallback);

    private native void nativeSetBlackImageCheckerCallback(long nativeHandle, BlackImageCheckerCallback blackImageCheckerCallback);

    private native void nativeSetTargetFps(long nativeHandle, int fps);

    private native void nativeSetFrameResolutionLocked(long nativeHandle, boolean locked);

    private native void nativeSetLimitedResolutionEnabled(long nativeHandle, boolean enabled);

    private native void nativeSetVideoSourceConverter(long nativeHandle, VideoSourceConverter converter);

    @Keep
    public static class LogParam {
        /**
         * 日志文件路径
         */
        public String filePath;
        /**
         * 日志等级
         */
        public int logLevel = 0;

        /**
         * 是否输出到console
         */
        public boolean isConsoleEnable = true;
        /**
         * 是否输出到日志文件
         */
        public boolean isFileEnable = false;
        /**
         * 单个日志文件大小上限，默认5MB
         */
        public int maxFileSize = 5 * 1024 * 1024;
        /**
         * 最大日志文件数量，默认3个
         */
        public int maxFileNum = 3;
        /**
         * java侧的日志观察者
         */
        public DaenerysLogObserver logCb = null;

        /**
         * native侧的日志回调函数指针
         */
        public long nativeLogFunctionPtr = 0L;
    }

    /**
     * Static, so logging can be configured before any instance exists.
     */
    public static void setLogParam(LogParam param) {
        Log.setLogParam(param);
    }

    /**
     * 输入DaenerysConfig创建一个Daenerys实例。
     *
     * @param context        用于渲染输出的上下文
     * @param DaenerysConfig 初始化所需参数
     */
    public Daenerys(@NonNull Context context, @NonNull DaenerysConfig DaenerysConfig, EglBase.Context sharedContext) {

        WeakReference<Context> contextRef = new WeakReference<>(context);

        EglBase.Context eglContext = null;

        // EGL is set up only in the non-Kgpu path. If creation throws a RuntimeException, it is
        // logged and eglContext stays null, which is still passed to nativeStormBorn.
        if (!DaenerysConfig.getEnableKgpu()) {
            try {
                eglBase = EglBase.create(sharedContext);
                eglContext = eglBase.getEglBaseContext();
            } catch (RuntimeException exception) {
                Log.e("Daenerys", "create EGL context error:" + exception.getMessage());
            }
        }

        this.config = DaenerysConfig;
        singleThreadRenderThread = DaenerysConfig.getEnableSingleThreadRenderThread();
        // enableColorSpaceSetting is a static field, so the most recently constructed instance
        // decides it for every MediaCodecEncoder in the process.
        MediaCodecEncoder.enableColorSpaceSetting = DaenerysConfig.getEnableHardwareEncoderColorSpaceSetting();
        nativeHandle = 0;
        // This thread lives until dispose posts a looper quit; it is started even when
        // singleThreadRenderThread is set.
        HandlerThread thread = new HandlerThread("DaenerysMainThread");
        thread.start();
        this.mainHandler = new Handler(thread.getLooper());

        boolean enableKgpu = DaenerysConfig.getEnableKgpu();
        // Native creation and every wrapper built from the handle happen under the same monitor
        // that runIfNativeAlive and dispose use.
        synchronized (this) {
            // The handle must exist before nativeInit and before each wrapper below, because all
            // of them receive nativeHandle.
            nativeHandle = nativeStormBorn(context, eglContext, enableKgpu);
            byte[] binaryDaenerysConfig = DaenerysConfig.toByteArray();
            nativeInit(nativeHandle, binaryDaenerysConfig, context);

            nativeSetAssetManager(nativeHandle, context.getAssets());

            //创建StatsHolder
            statsHolder = new StatsHolder(nativeHandle, context.getApplicationContext());

            //创建观察者
            frameObserver = new DaenerysFrameObserver(nativeHandle);
            // 主编码器
            mainMediaRecorder = new MainMediaRecorder(nativeGetMediaRecorder(nativeHandle, MediaRecorderType.kMain.getNumber()), DaenerysConfig);
            // The raw recorder wraps the kRaw native recorder; setCameraSource clears its state
            // listener.
            rawMediaRecorder = new MediaRecorderImpl(nativeGetMediaRecorder(nativeHandle, MediaRecorderType.kRaw.getNumber()));
            // CaptureImageController starts with only the main recorder; setCameraSource and
            // setPreviewViewAtIndex later hand it the controller and the view.
            sourceBinder = new CaptureImageController(mainMediaRecorder);

            frameMonitor = new FrameMonitor(nativeHandle, DaenerysConfig.getEnableFrameMonitor());
        }
    }

    /**
     * Does nothing unless VendorCameraFlags.adjustFaceDetectConfig is set and a detector context
     * is bound. It then pushes a fast-tracking config with a 60.0 interval, a 0 confidence
     * threshold and the configured minimum face size.
     */
    private void updateFaceDetectConfig() {
        if (VendorCameraFlags.adjustFaceDetectConfig) {
            FaceDetectConfig faceDetectConfig = FaceDetectConfig.newBuilder()
                    .setOneFaceTracking(false)
                    .setMode(FaceDetectMode.kTrackingFast)
                    .setInterval(60.0f)
                    .setFaceConfidenceThreshold(0.f)
                    .setMinFaceSize(config.getFaceDetectorMinFaceSize())
                    .build();
            if (faceDetectorContext != null) {
                faceDetectorContext.getVideoFaceDetector().updateConfig(faceDetectConfig);
            }
        }
    }

    /**
     * Holds the monitor for the whole runnable, so no native call can interleave with dispose's
     * teardown, which also runs through this method. Once the handle is 0 the runnable is silently
     * dropped. The monitor is reentrant, so nested calls from synchronized methods do not block.
     */
    private void runIfNativeAlive(Runnable runnable) {
        synchronized (this) {
            if (nativeHandle == 0) {
                return;
            }

            runnable.run();
        }
    }

    /**
     * 绑定一个Native CameraController到Daenerys
     *
     * @param cameraController 要绑定的CameraController
     */
    public void setCameraSource(final @NonNull CameraController cameraController) {
        Log.i("Daenerys", "setCameraMediaSource");
        // Registering as a sink routes the controller's frames into deliverFrame.
        cameraController.addSink(this);
        WeakReference<CameraController> cameraControllerRef = new WeakReference<>(cameraController);
        // 默认主编码器监听
        mainMediaRecorder.setStatesListener((RecorderController) cameraController);
        rawMediaRecorder.setStatesListener(null);
        cameraController.setStats(this.statsHolder);
        cameraController.setFrameMonitor(this.frameMonitor);
        sourceBinder.setController(cameraController);
        // The native binding comes last and is skipped if the native instance is already gone.
        runIfNativeAlive(() -> nativeSetCameraController(nativeHandle, cameraController.getNativeCameraController()));
    }

    /**
     * 绑定一个native facedetector到daenerys
     *
     * @param faceDetectorContext 要绑定的face detector
     */
    public synchronized void setFaceDetectorContext(final FaceDetectorContext faceDetectorContext) {
        setFaceDetectorContextAtIndex(faceDetectorContext, 0);
    }

    /**
     * 绑定一个native facedetector到daenerys
     *
     * @param faceDetectorContext 要绑定的face detector
     * @param streamIdx           流索引，0为主流
     */
    public synchronized void setFaceDetectorContextAtIndex(final FaceDetectorContext faceDetectorContext, final int streamIdx) {
        Log.i("Daenerys", "setFaceDetectorContext");
        // Stored even when null, so updateFaceDetectConfig always sees the latest value.
        this.faceDetectorContext = faceDetectorContext;
        // A null or disposed context binds handle 0 on that stream, which detaches the detector.
        if (faceDetectorContext == null || faceDetectorContext.isDisposed()) {
            runIfNativeAlive(() -> nativeSetFaceDetectorContext(nativeHandle, 0, streamIdx));
        } else {
            // The detector's own lock is held while its native pointer is read and passed. This
            // object's monitor is already held here because the method is synchronized.
            synchronized (this.faceDetectorContext.getLock()) {
                runIfNativeAlive(() -> nativeSetFaceDetectorContext(nativeHandle, faceDetectorContext.getNativeContext(), streamIdx));
            }

            updateFaceDetectConfig();
        }
    }

    /**
     * 绑定一个VideoSurfaceView到Daenerys
     *
     * @param videoSurfaceView 要绑定的VideoSurfaceView
     */
    public void setPreviewSurfaceView(final VideoSurfaceView videoSurfaceView) {
        Log.i("Daenerys", "setPreviewVideoSurfaceView");
        setPreviewView(videoSurfaceView);
    }

    /**
     * 绑定一个VideoTextureView到Daenerys
     *
     * @param videoTextureView 要绑定的VideoTextureView
     */
    public void setPreviewTextureView(final VideoTextureView videoTextureView) {
        Log.i("Daenerys", "setPreviewVideoTextureView");
        setPreviewView(videoTextureView);
    }

    /**
     * 绑定一个VideoView到Daenerys
     *
     * @param videoView 要绑定的VideoView
     */
    public void setPreviewView(final VideoView videoView) {
        setPreviewViewAtIndex(videoView, 0);
    }

    /**
     * 绑定一个VideoView到指定的流
     *
     * @param streamIdx 流索引，0为主流
     */
    public void setPreviewViewAtIndex(final VideoView videoView, final int streamIdx) {

        // After dispose, view changes are ignored, so render threads released by dispose are not
        // recreated.
        if (disposed)
            return;

        // The previous render thread for this stream is released before removal so it does not
        // keep rendering to the old view.
        if (renderThreads.get(streamIdx) != null) {
            renderThreads.get(streamIdx).release();
            renderThreads.remove(streamIdx);
        }
        // A null view only unbinds; no new render thread is created.
        if (videoView != null) {
            NativeRenderThread videoSurfaceViewRenderThread = new NativeRenderThread(nativeGetRenderThread(nativeHandle, streamIdx));
            videoView.setRenderThread(videoSurfaceViewRenderThread);
            renderThreads.put(streamIdx, videoSurfaceViewRenderThread);
        }

        // Called for null as well, so the capture controller's view is cleared on unbind.
        sourceBinder.setVideoView(videoView);
    }


    /**
     * 设置是否同步驱动renderthread
     *
     * @param drivenByExternal 是否同步
     */
    public void setSyncRenderThreadEnabled(boolean drivenByExternal) {
        if (disposed)
            return;

        // Not routed through runIfNativeAlive; only the disposed flag guards it.
        nativeSetSyncRenderThread(nativeHandle, drivenByExternal);
    }

    @Override
    public void deliverFrame(MediaFrame mediaFrame) {

        if (disposed)
            return;

        // Null frames are dropped. mediaType 0 is video and 1 is audio; any other value is
        // ignored.
        if (mediaFrame != null) {
            // 0: 视频帧，1: 音频帧
            if (mediaFrame.mediaType() == 0) {
                VideoFrame videoFrame = (VideoFrame) mediaFrame;
                // The send runs under the monitor, so it cannot overlap dispose destroying the
                // frame observer.
                runIfNativeAlive(() -> frameObserver.sendVideoFrame(videoFrame));
            } else if (mediaFrame.mediaType() == 1) {
                AudioFrame audioFrame = (AudioFrame) mediaFrame;
                runIfNativeAlive(() -> frameObserver.sendAudioFrame(audioFrame));
            }
        }
    }

    /**
     * 添加一个自定义前处理
     *
     * @param preProcessor custom preprocessor
     * @param processType  当前自定义前处理所在的分组
     */
    public void addGLPreProcessor(final AbstractPreProcessor preProcessor, GlProcessorGroup processType) {
        // Delegates with inFront false. The outer runIfNativeAlive and the inner one in the
        // delegate both check the handle, and the reentrant monitor lets the nesting proceed.
        runIfNativeAlive(
                () -> addGLPreProcessorAtGroup(preProcessor, processType, false)
        );
    }

    /**
     * 添加一个自定义前处理
     *
     * @param preProcessor custom preprocessor
     * @param processType  当前自定义前处理所在的分组
     * @param inFront      是否添加到分组前面
     */
    public void addGLPreProcessorAtGroup(final AbstractPreProcessor preProcessor, GlProcessorGroup processType, boolean inFront) {
        if (disposed) {
            return;
        }

        runIfNativeAlive(() -> {
            // Groups are attached by their native group handle and single processors by their
            // processor handle; inSubPipeline is false in both branches.
            if (preProcessor instanceof GlPreProcessorGroup) {
                nativeAddGLPreProcessorGroupAtGroup(nativeHandle, ((GlPreProcessorGroup) preProcessor).getNativeGroup(), processType.getNumber(), inFront, false);
            } else {
                nativeAddGLPreProcessorAtGroup(nativeHandle, preProcessor.getNativeProcessor(), processType.getNumber(), inFront, false);
            }
        });
    }

    /**
     * 获取GlPreProcessorGroup实例
     */
    public GlPreProcessorGroup createPreProcessorGroup(){
        // Returns null after dispose, so callers must check the result.
        if (disposed) {
            return null;
        }
        long nativeGroup = nativeCreateGlProcessorGroup(nativeHandle);
        return new GlPreProcessorGroup(nativeGroup);
    }

    /**
     * Native teardown is posted to mainHandler, or run inline when singleThreadRenderThread is
     * true, and onDisposed runs after it. The method usually returns before that teardown
     * finishes.
     */
    public void dispose(final Runnable onDisposed) {

        if (disposed) {
            return;
        }

        Log.i("Daenerys", "dispose: ");

        // Render threads are released on the caller's thread, before any native teardown.
        for (RenderThread renderThread : renderThreads.values()) {
            if (renderThread != null) {
                renderThread.release();
            }
        }

        renderThreads.clear();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                runIfNativeAlive(
                        () -> {
                            // Stats are disposed before the native destroy, and nativeHandle is
                            // zeroed right after it so later runIfNativeAlive calls become no-ops.
                            // The frame observer is destroyed last.
                            statsHolder.dispose();

                            nativeDestroy(nativeHandle);

                            nativeHandle = 0;

                            frameObserver.destroy();

                            Log.i("Daenerys", "Daenerys successfully disposed.");
                        }
                );

                // Runs even if the native instance was already gone, so the caller is always
                // notified.
                if (onDisposed != null) {
                    onDisposed.run();
                }
            }
        };

        if (singleThreadRenderThread)
            runnable.run();
        else
            mainHandler.post(runnable);

        // Posted after the teardown runnable on the same looper, so in the posted case it runs
        // after teardown. It releases EGL, logging rather than propagating a RuntimeException,
        // then quits the looper and ends the thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (eglBase != null) {
                        eglBase.release();
                    }
                } catch (RuntimeException exception) {
                    Log.e("Daenerys", "release exception " + exception.toString());
                }
                mainHandler.getLooper().quit();
            }
        });

        // Set only after the work is scheduled; a second call returns at the top check.
        disposed = true;
    }

    /**
     * Returns the CaptureImageController wrapper, not the bound CameraController.
     */
    public CaptureImageController getCameraController() {
        return sourceBinder;
    }

    public MediaRecorder2 getMediaRecorder() {
        return mainMediaRecorder;
    }

    /**
     * Reads 0 once native teardown has run.
     */
    public long getNativeHandle() {
        return nativeHandle;
    }

    public StatsHolder getStatsHolder() {
        return statsHolder;
    }

    /**
     * Mirrors addGLPreProcessorAtGroup: groups are removed by native group handle and single
     * processors by processor handle, from the given group type.
     */
    public void removeGLPreProcessor(final AbstractPreProcessor preProcessor, GlProcessorGroup processType) {
        Log.i("Daenerys", "removeGLPreProcessorFromGroup");
        if (disposed) {
            return;
        }

        runIfNativeAlive(() -> {
            if (preProcessor instanceof GlPreProcessorGroup) {
                nativeRemoveGLPreProcessorGroupFromGroup(nativeHandle, ((GlPreProcessorGroup) preProcessor).getNativeGroup(), processType.getNumber());
            } else {
                nativeRemoveGLPreProcessorFromGroup(nativeHandle, preProcessor.getNativeProcessor(), processType.getNumber());
            }
        });
    }


}
