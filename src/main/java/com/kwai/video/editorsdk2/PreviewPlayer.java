/*
 * Wraps a native preview player, whose handle lives in nativePlayerAddress, and exposes playback,
 * project loading, partial updates, frame dumps, stats and external filter hooks to Java callers.
 * Native code calls back into the @Keep methods. Events are parsed and queued in
 * pendingNativeEvents, and nothing reaches listeners until dispatchNativeEvents posts them to a
 * main-thread Handler. Filter frames arrive in order: onNativeRequestOutputConfig first, then
 * onNativeRequestBuffer and onNativeSetBuffer, then onNativeExternalFilterRequest, all under
 * filterLock. Many public calls return early or return a default once the handle is 0, which
 * release() sets on a background thread after waiting for the view to detach; perfLock serialises
 * project and stats work, and deletion takes the write lock so read-locked native calls cannot
 * lose the player mid-call.
 */
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.annotation.KeepInterface;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Jni;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Update;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

@SuppressWarnings("unused")
@KeepClassWithPublicMembers
public class PreviewPlayer {
    private static final String TAG = "PreviewPlayer";

    public static final int AE_EVENT_RECEIVE_TEXT_BOUNDING = 1;

    /**
     * Receives the result of setFetchAssetPixelColorRequeset. dispatchNativeEvents invokes it on
     * the main thread when a native event of type 20 arrives, passing the color that
     * getPixelResultColor parses from native bytes.
     */
    @KeepInterface
    public interface FecthPixelColorListener {
        void onFecthPixelColor(PreviewPlayer player, EditorSdk2.Color color);
    }

    /**
     * Callback for inner implementation EnhanceFilter check process.
     */
    @KeepInterface
    public interface CheckEnhanceFilterListener {
        /**
         * Callback when check enhance process done.
         *
         * @param player The player (check enhance done)
         * @param enhanceFilterParam Inner implementation result for check enhance. See {@link EditorSdk2.EnhanceFilterParam}
         */
        void onEnhanceParamChecked(PreviewPlayer player, EditorSdk2.EnhanceFilterParam enhanceFilterParam);
    }

    /**
     * Callback for player realtime stats change.
     */
    @KeepInterface
    public interface RealtimeStatsListener {
        /**
         * Callback when player realtime stats changed.
         *
         * @param qualityStats Qos Info for PreviewPlayer.
         */
        void onRealtimeStatReady(PreviewPlayerQosInfo qualityStats);
    }

    /**
     * Handle returned by newNativePlayer and passed as the first argument to every native call; 0
     * means the player is gone. It is volatile so that threads reading it without a lock see
     * release() or finalize() set it to 0.
     */
    private volatile long nativePlayerAddress = 0;
    /**
     * Only construction, finalize and release take the write lock, and they create or delete the
     * native player under it. Methods such as pause, seek, isPlaying, drawFrame and getCurrentTime
     * hold the read lock around their native call, so deletion waits until those calls have
     * returned.
     */
    private final ReentrantReadWriteLock stateLock = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock.WriteLock writeLock = stateLock.writeLock();
    private final ReentrantReadWriteLock.ReadLock readLock = stateLock.readLock();


    /**
     * Only the application context is kept. The constructor uses it solely to obtain the main
     * looper for mainHandler.
     */
    private Context appContext;
    private volatile RealtimeStatsListener realtimeStatsListener;
    private volatile FecthPixelColorListener fetchPixelColorListener;
    private volatile CheckEnhanceFilterListener checkEnhanceFilterListener;
    /**
     * Created lazily by startRealtimeQosWithListener and dropped by stopRealtimeQos.
     * qosTimerStarted mirrors those two calls for isQosTimerStarted, and both fields are touched
     * only under perfLock.
     */
    private RealtimeQosTimer qosTimer;
    private boolean qosTimerStarted = false;
    /**
     * Maps each tag to weakly held consumers. acceptPerfEntry walks every list and skips collected
     * referents without removing them. The lists are CopyOnWriteArrayList, so a native callback
     * can iterate while addPerfConsumer appends.
     */
    private ConcurrentHashMap<String, List<WeakReference<PerfEntryConsumer>>> perfConsumers = new ConcurrentHashMap<>();
    /**
     * Despite its name, this monitor serialises most player-level work: project loading and
     * updates, frame dumps, stats queries, listener setters, attach and detach, and the delete
     * step of release().
     */
    private final Object perfLock = new Object();
    /**
     * Guards the external filter listeners, secondaryFilterEnabled, the CPU request buffers, both
     * frame buffer holders and cpuDataFormat across the native filter callbacks and the listener
     * setters.
     */
    private final Object filterLock = new Object();

    private volatile PreviewEventListener previewEventListener;
    /**
     * Read and written only while holding the pendingNativeEvents monitor. release() nulls it
     * there, which turns later dispatchNativeEvents and onUpdatePCMData calls into no-ops.
     */
    private Handler mainHandler;
    /**
     * Filled by onNativeEvent on the native thread and drained by dispatchNativeEvents. The list
     * object also serves as the monitor for mainHandler.
     */
    private final List<EditorSdk2.PreviewEvent> pendingNativeEvents = new ArrayList<>();
    /**
     * The object most recently given to setProject, held by reference. applyProject serialises it
     * and then writes probed data and privateData back into it.
     */
    public EditorSdk2.VideoEditorProject mProject;
    /**
     * Cache filled when event 13 is dispatched and searched by getMvReplaceableAreaDetail. It
     * stays null until that event arrives.
     */
    private EditorSdk2.AllMvReplaceableAreaDetail mvReplaceableAreaDetail;
    /**
     * Snapshots appended by updateRealtimeStatsList. getPreviewQosInfo copies and clears it, so
     * each snapshot is reported once.
     */
    private List<PreviewPlayerRealtimeStatsInfo> realtimeStatsList = new ArrayList<>();


    /**
     * These two intervals are read only when startRealtimeQosWithListener creates a timer. A
     * change made while a timer exists reaches the timer only after stopRealtimeQos and a fresh
     * start.
     */
    private int uploadReportIntervalMs = 10000;
    private int realtimeLoggerIntervalMs = 2000;

    /**
     * setCreateViewCost fills createViewCost and createViewStartTime once. onAttachedView turns
     * the elapsed time into attachViewCost, and both costs are copied into every
     * DetailedStatsImpl.
     */
    private long createViewCost = 0;
    private long createViewStartTime = 0;
    private long attachViewCost = 0;
    /**
     * Set by onNativeRequestOutputConfig from the V2 listener's answer and reset to NONE when
     * there is no answer. Every ExternalFilterRequestImpl built in onNativeExternalFilterRequest
     * is created with the current value.
     */
    private ExternalFilterDataFormatConfig.CpuDataFormat cpuDataFormat = ExternalFilterDataFormatConfig.CpuDataFormat.CPU_DATA_FORMAT_NONE;

    /**
     * release() waits on detachLock while viewAttached is true. onDetachedView clears the flag and
     * calls notifyAll under the same monitor.
     */
    private final Object detachLock = new Object();
    private volatile boolean viewAttached = false;

    /**
     * Thread id recorded by the last successful attach. It is used only to log an error when
     * attach or detach later runs on a different thread.
     */
    private volatile long viewThreadId;

    /**
     * Default thresholds that checkEnhanceAsync(listener) passes to native code when the caller
     * gives no CorrectionConfig.
     */
    private final float correctionThresholdLow = 0.07f;
    private final float correctionThresholdHigh = 0.1875f;
    private final float sigmaNoiseVariance = 0.065f;

    /**
     * Fixed at construction. Its int value is passed to newNativePlayer, loadProjectNative,
     * getAllAssetLayoutInfosNative and the detailed stats, and getDebugInfo also uses it.
     */
    private EditorSdk2Utils.PreviewSizeLimitation previewSizeLimitation = EditorSdk2Utils.PreviewSizeLimitation.PREVIEW_SIZE_LIMITATION_DEFAULT;

    private FCSkinSmootherFilterInterface skinSmootherFilter;

    /**
     * onNativeSetBuffer collects plane buffers and line sizes here: non-secondary planes go to
     * originalFrameBuffers and secondary planes to processedFrameBuffers. They stay until
     * onNativeExternalFilterRequest wraps them into a request and releases both holders.
     */
    private FrameBufferHolder originalFrameBuffers;
    private FrameBufferHolder processedFrameBuffers;

    /**
     * Native callback carrying one serialized PerfEntry. It parses the entry once and hands the
     * same object to every live consumer under every tag. If parsing fails, no consumer is called.
     */
    @Keep
    private void acceptPerfEntry(byte[] data) {
        EditorSdk2.PerfEntry perfentry = null;
        try {
            perfentry = EditorSdk2.PerfEntry.parseFrom(data);
            for (Map.Entry<String, List<WeakReference<PerfEntryConsumer>>> entry : perfConsumers.entrySet()) {
                List<WeakReference<PerfEntryConsumer>> consumers = entry.getValue();

                // Iteration runs over the copy-on-write snapshot, so a consumer added during
                // delivery starts receiving entries from the next callback.
                for (WeakReference<PerfEntryConsumer> ref : consumers) {
                    PerfEntryConsumer consumer = ref.get();
                    if (consumer != null) {
                        consumer.accept(perfentry);
                    }
                }
            }
        } catch (InvalidProtocolBufferNanoException e) {
            // Unlikely. Ignore
        }
    }

    /**
     * Native callback that only parses and queues the event, so the native thread never waits on
     * the main thread. Bytes that fail to parse are dropped without any notice.
     */
    @Keep
    private void onNativeEvent(byte[] data) {
        EditorSdk2.PreviewEvent nativeEvent;
        try {
            nativeEvent = EditorSdk2.PreviewEvent.parseFrom(data);
        } catch (InvalidProtocolBufferNanoException e) {
            return;
        }

        // Locked because dispatchNativeEvents copies and clears this list from another thread.
        synchronized (pendingNativeEvents) {
            pendingNativeEvents.add(nativeEvent);
        }
    }

    /* These fields are used to send request to filter */
    private volatile ExternalFilterRequestListener externalFilterRequestListener;
    /**
     * Only one of the two listener versions can be registered; each setter throws
     * IllegalStateException if the other is non-null. The V2 listener receives typed requests
     * built from the collected frame buffers, while the older listener receives the parsed
     * protobuf as is.
     */
    ExternalFilterRequestListenerV2 externalFilterRequestListenerV2;
    /**
     * Direct buffers handed to native code by onNativeRequestBuffer, one for primary and one for
     * secondary requests. Each is replaced only when a request needs more capacity, so it never
     * shrinks.
     */
    private ByteBuffer cpuRequestBuffer;
    private ByteBuffer cpuRequestBufferSecondary;

    /**
     * Native callback for both frame filtering and teardown. When release is true, data is never
     * parsed: the registered listener is told to release first, then renderFilter if
     * secondaryFilterEnabled. Otherwise the request is parsed and routed to the V2 listener by
     * privateRequestType, or passed whole to the older listener, and original frames also go to
     * renderFilter.
     */
    @Keep
    private void onNativeExternalFilterRequest(byte[] data, boolean release) {
        synchronized (filterLock) {

            EditorSdk2.ExternalFilterRequest request;

            // The V2 listener takes precedence over the older one, but the setters keep both from
            // being set at once, so at most one of these two branches runs.
            if (release) {
                if (externalFilterRequestListenerV2 != null) {
                    ReleaseFilterRequest r = new ReleaseFilterRequest();
                    r.setRequestType(ExternalFilterRequestType.EXTERNAL_REQUEST_TYPE_PREVIEW_PLAYER);
                    externalFilterRequestListenerV2.releaseFilter(r);
                } else if (externalFilterRequestListener != null){
                    externalFilterRequestListener.onExternalFilterRelease(ExternalFilterRequestType.EXTERNAL_REQUEST_TYPE_PREVIEW_PLAYER);
                }

                if (secondaryFilterEnabled) {
                    ReleaseFilterRequest r = new ReleaseFilterRequest();
                    r.setRequestType(ExternalFilterRequestType.EXTERNAL_REQUEST_TYPE_PREVIEW_PLAYER);
                    renderFilter.releaseFilter(r);
                }
                return;
            }

            try {
                request = EditorSdk2.ExternalFilterRequest.parseFrom(data);
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
                return;
            }

            if (externalFilterRequestListenerV2 != null) {
                // The wrapper is built from whatever onNativeSetBuffer has appended since the
                // holders were last released, so every plane of the frame has to be delivered
                // before this callback.
                ExternalFilterRequestImpl r = ExternalFilterRequestImpl.create(request, originalFrameBuffers, processedFrameBuffers, cpuDataFormat);
                // Both cases in this switch call the listener while filterLock is held, so a
                // listener that blocks also blocks the buffer and config callbacks.
                switch (request.privateRequestType) {
                    // original frame without effects
                    case 2:
                        externalFilterRequestListenerV2.filterOriginalFrame(r);
                        break;
                    // processed frame
                    case 4:
                        externalFilterRequestListenerV2.filterProcessedFrame(r);
                        break;
                }
            } else if (externalFilterRequestListener != null){
                externalFilterRequestListener.onExternalFilterRequest(request);
            }

            // renderFilter receives only original frames (type 2). It gets its own wrapper built
            // from the same holders and the same cpuDataFormat as the listener's wrapper.
            if (secondaryFilterEnabled && request.privateRequestType == 2) {
                ExternalFilterRequestImpl r = ExternalFilterRequestImpl.create(request, originalFrameBuffers, processedFrameBuffers, cpuDataFormat);
                renderFilter.filterOriginalFrame(r);
            }
            // Buffers appended by onNativeSetBuffer are released once every filter has handled
            // the request.
            originalFrameBuffers.release();
            processedFrameBuffers.release();
        }
    }

    /**
     * Returns a direct buffer with at least size bytes of capacity for native code to fill, or
     * null when no project is set or size is zero or negative. For example, requests of 1000, 800
     * and 1200 bytes allocate 1000, reuse that buffer for 800, then replace it with a new
     * 1200-byte buffer. Primary and secondary requests use separate buffers, so both can be in use
     * at once.
     */
    @Keep
    private ByteBuffer onNativeRequestBuffer(int size, boolean secondary) {
        synchronized (filterLock) {
            if (mProject == null || size <= 0) {
                return null;
            }

            if (!secondary) {
                if (cpuRequestBuffer == null) {
                    cpuRequestBuffer = ByteBuffer.allocateDirect(size);
                }

                if (size > cpuRequestBuffer.capacity()) {
                    // Clearing the field first means the old buffer is no longer referenced from
                    // here while allocateDirect runs.
                    cpuRequestBuffer = null;
                    cpuRequestBuffer = ByteBuffer.allocateDirect(size);
                }
                // rewind moves a reused buffer's position back to 0, so native writes start at its
                // beginning. The capacity may exceed size.
                cpuRequestBuffer.rewind();
                return cpuRequestBuffer;
            } else {
                if (cpuRequestBufferSecondary == null) {
                    cpuRequestBufferSecondary = ByteBuffer.allocateDirect(size);
                }

                if (size > cpuRequestBufferSecondary.capacity()) {
                    cpuRequestBufferSecondary = null;
                    cpuRequestBufferSecondary = ByteBuffer.allocateDirect(size);
                }
                cpuRequestBufferSecondary.rewind();
                return cpuRequestBufferSecondary;
            }
        }
    }

    /**
     * Called before frames are filtered, to ask the V2 listener which CPU layout it wants. Request
     * type 1 goes to willFilterOriginalFrame and type 3 to willFilterProcessedFrame. Any other
     * type, a null answer or no V2 listener returns null and resets cpuDataFormat to NONE.
     * Otherwise width, height, format and notNeedFilterData are serialised into a private config
     * message.
     */
    @Keep
    private byte[] onNativeRequestOutputConfig(byte[] data) {

        EditorSdk2.ExternalFilterRequest request;
        EditorSdk2.ExternalFilterDataFormatConfigPrivate config = new EditorSdk2.ExternalFilterDataFormatConfigPrivate();
        ExternalFilterDataFormatConfig r = null;
        try {
            // Parsing touches no shared state, so it runs before filterLock is taken.
            request = EditorSdk2.ExternalFilterRequest.parseFrom(data);
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
            return null;
        }

        synchronized (filterLock) {

            if (externalFilterRequestListenerV2 != null) {
                ExternalFilterConfigRequest request2 = ExternalFilterConfigRequest.create(request);
                switch (request.privateRequestType) {
                    // original frame without effects
                    case 1:
                        r = externalFilterRequestListenerV2.willFilterOriginalFrame(request2);
                        break;
                    // processed frame
                    case 3:
                        r = externalFilterRequestListenerV2.willFilterProcessedFrame(request2);
                        break;
                }
            }

            if (r == null) {
                cpuDataFormat = ExternalFilterDataFormatConfig.CpuDataFormat.CPU_DATA_FORMAT_NONE;
                return null;
            }

            // Stored under filterLock so that the following onNativeExternalFilterRequest builds
            // its wrappers with this format.
            cpuDataFormat = r.cpuDataFormat;
        }

        // r is local and non-null at this point, so the copy into config can run outside the lock.
        config.cpuDataWidth = r.cpuDataWidth;
        config.cpuDataHeight = r.cpuDataHeight;
        // The enum is converted to its int value for the wire message.
        config.outputType = r.cpuDataFormat.intValue();
        config.notNeedFilterData = r.notNeedFilterData;

        return MessageNano.toByteArray(config);
    }


    /**
     * Each call appends one plane and its line size, so a frame with several planes arrives as
     * several calls. A call with width 0 or less adds its plane without changing the stored size
     * or rotation.
     */
    @Keep
    private void onNativeSetBuffer(ByteBuffer data, int linesize, int width, int height, int rotation, boolean secondary) {
        synchronized (filterLock) {
            if (!secondary) {
                originalFrameBuffers.getVideoData().add(data);
                originalFrameBuffers.getLinesize().add(linesize);
                if (width > 0) {
                    originalFrameBuffers.setSize(width, height);
                    originalFrameBuffers.setRotation(rotation);
                }
            } else {
                processedFrameBuffers.getVideoData().add(data);
                processedFrameBuffers.getLinesize().add(linesize);
                if (width > 0) {
                    processedFrameBuffers.setSize(width, height);
                    processedFrameBuffers.setRotation(rotation);
                }
            }
        }
    }

    /**
     * Each slot is filled by an onDumped* callback during the matching native call, then read and
     * cleared right after that call returns. A bitmap is therefore handed out at most once; if no
     * callback ran, the reader gets null.
     */
    private volatile Bitmap firstFrameBitmap;

    private volatile Bitmap nextFrameBitmap;

    private volatile Bitmap nextOriginalFrameBitmap;


    /* render filter */
    private boolean secondaryFilterEnabled;
    /**
     * Internal filter that can act as a second consumer of original frames and release calls. It
     * reports when it becomes enabled or disabled through filterEnableListener.
     */
    private FilterManager renderFilter;
    /**
     * Keeps the native request flag in step with the internal filter. The flag is toggled here
     * only when no external listener is set, because with a listener set the setters have already
     * turned it on. The callbacks read secondaryFilterEnabled to decide whether renderFilter also
     * gets requests.
     */
    private FilterManager.FilterManagerListener filterEnableListener = new FilterManager.FilterManagerListener() {
        @Override
        public void onFilterEnabled() {
            synchronized (filterLock) {
                if (nativePlayerAddress > 0
                        && externalFilterRequestListener == null
                        && externalFilterRequestListenerV2 == null) {
                    setExternalFilterRequestFlag(nativePlayerAddress, true);
                }
                secondaryFilterEnabled = true;
            }
        }

        @Override
        public void onFilterDisabled() {
            synchronized (filterLock) {
                if (nativePlayerAddress > 0
                        && externalFilterRequestListener == null
                        && externalFilterRequestListenerV2 == null) {
                    setExternalFilterRequestFlag(nativePlayerAddress, false);
                }
                secondaryFilterEnabled = false;
            }
        }
    };
    /**
     * Constructor
     *
     * @param context the context
     */
    public PreviewPlayer(Context context) {
        // Passes a session address of 0 and the default size limitation to the full constructor.
        this(context, 0, EditorSdk2Utils.PreviewSizeLimitation.PREVIEW_SIZE_LIMITATION_DEFAULT);
    }

    public PreviewPlayer(Context context, long nativeSessionAddress) {
        this(context, nativeSessionAddress, EditorSdk2Utils.PreviewSizeLimitation.PREVIEW_SIZE_LIMITATION_DEFAULT);
    }

    public PreviewPlayer(PreviewPlayerInitParams params) {
        this(params.getContext(), params.getNativeSessionAddress(), params.getPreviewSizeLimitation());
    }

    /**
     * Creates the native player first, under the write lock, then the FilterManager, the
     * main-thread Handler and both frame buffer holders. context must not be null, because
     * getApplicationContext is called on it.
     */
    public PreviewPlayer(Context context, long nativeSessionAddress, EditorSdk2Utils.PreviewSizeLimitation previewSizeLimitation) {
        this.previewSizeLimitation = previewSizeLimitation;

        writeLock.lock();
        nativePlayerAddress = newNativePlayer(nativeSessionAddress, previewSizeLimitation.getValue());
        writeLock.unlock();

        renderFilter = new FilterManager();
        renderFilter.setListener(filterEnableListener);

        EditorSdk2Utils.hasBeautyFilterLibrary();

        // Each field is assigned inside the monitor its readers later take, so threads entering
        // those monitors see the initialised value.
        synchronized (perfLock) {
            this.appContext = context.getApplicationContext();
        }

        synchronized (pendingNativeEvents) {
            this.mainHandler = new Handler(appContext.getMainLooper());
        }

        synchronized (filterLock) {
            originalFrameBuffers = new FrameBufferHolder();
            processedFrameBuffers = new FrameBufferHolder();
        }
    }

    /**
     * Get a next frame bitmap with default approximate pts to
     * current playing pts.
     *
     * @return a bitmap, do not forget to recycle when it is not in use.
     */
    public Bitmap dumpNextFrame() {
        // Passes a pts argument of 100 to the overload.
        return dumpNextFrame(100L);
    }


    /**
     * Dump the next frame with given pts.
     *
     * @param pts the pts passed to the native player
     * @return a bitmap, do not forget to recycle when it is not in use.
     */
    public Bitmap dumpNextFrame(long pts) {
        // Runs the native dump, which reports through onDumpedNextFrame, then takes and clears
        // nextFrameBitmap. Returns null when the player is released, when no callback filled the
        // slot, or when bitmap allocation failed.
        synchronized (perfLock) {
            if (nativePlayerAddress > 0) {
                dumpNextFrameNative(nativePlayerAddress, pts);
                Bitmap ret = nextFrameBitmap;
                nextFrameBitmap = null;

                return ret;
            }

            return null;
        }
    }

    public Bitmap dumpNextOriginalFrame() {
        // Same take-and-clear pattern as dumpNextFrame, using dumpNextOriginalFrameNative and the
        // nextOriginalFrameBitmap slot.
        synchronized (perfLock) {
            if (nativePlayerAddress > 0) {
                dumpNextOriginalFrameNative(nativePlayerAddress);
                Bitmap ret = nextOriginalFrameBitmap;
                nextOriginalFrameBitmap = null;
                return ret;
            }
            return null;
        }
    }

    /**
     * Get first frame bitmap after setProject successfully.
     *
     * @return the first frame bitmap.
     */
    public Bitmap getFirstFrame() {
        // The native call reports through onDumpedFirstRenderedFrame. The slot is cleared
        // afterwards, so a second call without a new callback returns null.
        synchronized (perfLock) {
            if (nativePlayerAddress > 0) {
                getFirstRenderedFrameNative(nativePlayerAddress);
                Bitmap ret = firstFrameBitmap;
                firstFrameBitmap = null;

                return ret;
            }

            return null;
        }
    }

    /**
     * Invoked by native code, and the bitmap it stores is read by getFirstFrame right after its
     * native call returns.
     */
    @Keep
    public void onDumpedFirstRenderedFrame(ByteBuffer buffer, int width, int height) {
        firstFrameBitmap = createBitmapFromBuffer(buffer, width, height);
    }

    @Keep
    public void onDumpedNextFrame(ByteBuffer buffer, int width, int height) {
        nextFrameBitmap = createBitmapFromBuffer(buffer, width, height);
    }

    @Keep
    public void onDumpedNextOriginalFrame(ByteBuffer buffer, int width, int height) {
        nextOriginalFrameBitmap = createBitmapFromBuffer(buffer, width, height);
    }

    /**
     * Builds a width by height ARGB_8888 bitmap and copies pixels from buffer when one is given.
     * copyPixelsFromBuffer reads 4 bytes per pixel starting at the buffer's position, so 1280x720
     * needs 3,686,400 bytes. Non-positive sizes or an OutOfMemoryError yield null, and a null
     * buffer yields a blank bitmap.
     */
    private static Bitmap createBitmapFromBuffer(ByteBuffer buffer, int width, int height) {
        Bitmap ret = null;
        if (width > 0 && height > 0) {
            try {
                ret = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                return ret;
            }
            if (buffer != null)
                ret.copyPixelsFromBuffer(buffer);
        }
        return ret;
    }


    /**
     * Fallback for an object collected without release(). It deletes the native player under the
     * write lock and zeroes the handle, so a later release thread would find nothing left to
     * delete.
     */
    @Override
    protected void finalize() throws Throwable {
        EditorSdkLogger.d(TAG, "Editor preview player finalize");
        super.finalize();

        writeLock.lock();
        if (nativePlayerAddress != 0) {
            EditorSdkLogger.w(TAG, "Delete native player in finalize, release() was not called!");
            deleteNativePlayer(nativePlayerAddress);
            nativePlayerAddress = 0;
        }
        writeLock.unlock();

        EditorSdkLogger.d(TAG, "Editor preview player finalized");
    }

    /**
     * Native callback with a texture, a texcoord value and a serialised FrameBeautyDesc.
     * Decoration runs only when skinSmootherFilter is non-null and the beauty library check
     * passes. A parse failure only prints the stack trace.
     */
    @Keep
    private void onTextureToRenderBeauty(int tex, int texcoord, byte[] beautyDesc) {
        try {
            EditorSdk2.FrameBeautyDesc b = EditorSdk2.FrameBeautyDesc.parseFrom(beautyDesc);
            if (skinSmootherFilter != null && EditorSdk2Utils.hasBeautyFilterLibrary()) {
                skinSmootherFilter.decorate(tex, texcoord, b);
            }
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uninitialises the smoother filter if one exists; the field itself stays set.
     */
    @Keep
    private void onReleaseBeauty() {
        if (null != skinSmootherFilter) {
            EditorSdkLogger.d(TAG, "release smoother filter");
            skinSmootherFilter.uninit();
        }
    }

    /**
     * Forwards PCM audio from native code to a PreviewEventListenerV2 on the main thread. The
     * handler is read under the pendingNativeEvents monitor because release() nulls it there, and
     * after release the data is dropped. The listener is read when the Runnable runs, not when it
     * is posted.
     */
    @Keep
    private void onUpdatePCMData(final byte[] pcmData, final double pts, final double duration) {
        Handler handler;
        synchronized (pendingNativeEvents) {
            if (mainHandler == null) {
                return;
            }
            handler = mainHandler;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (previewEventListener != null && previewEventListener instanceof PreviewEventListenerV2) {
                    ((PreviewEventListenerV2) previewEventListener).onUpdatePCMData(pcmData, pts, duration);
                }
            }
        });
    }

    /**
     * Set the previewEventListener.
     * After we set it, it will be called in host's main thread.
     *
     * @param previewEventListener
     */
    public void setPreviewEventListener(PreviewEventListener previewEventListener) {
        // Posted Runnables read this field when they run, so a new listener also receives events
        // that were posted but had not yet run.
        synchronized (perfLock) {
            this.previewEventListener = previewEventListener;
        }
    }

    /**
     * Register perfEntryConsumer with tag to perfConsumers
     *
     * @param tag
     * @param perfEntryConsumer
     */
    public void addPerfConsumer(String tag, @NonNull PerfEntryConsumer perfEntryConsumer) {
        // Consumers are held only through WeakReference, so the caller must keep its own strong
        // reference or delivery stops once the consumer is collected. Adding the same consumer
        // twice under one tag makes it receive each entry twice. A null tag makes the
        // ConcurrentHashMap throw NullPointerException.
        if (perfEntryConsumer == null) {
            throw new IllegalArgumentException("perfEntryConsumer must not be null");
        }

        synchronized (perfLock) {
            List<WeakReference<PerfEntryConsumer>> ls;
            // The check and the put both happen under perfLock, as does removal, so two concurrent
            // adds for a new tag cannot create two lists.
            if (perfConsumers.containsKey(tag)) {
                ls = perfConsumers.get(tag);
            } else {
                ls = new CopyOnWriteArrayList<>();
                perfConsumers.put(tag, ls);
            }

            ls.add(new WeakReference<>(perfEntryConsumer));
        }
    }

    /**
     * Remove a perfEntryConsumer from perfConsumers
     *
     * @param tag
     */
    public void removePerfConsumer(String tag) {
        // Drops every consumer registered under tag at once; there is no way to remove a single
        // consumer.
        synchronized (perfLock) {
            perfConsumers.remove(tag);
        }
    }

    /**
     * The view is handed straight to the internal FilterManager.
     */
    public void addAnimatedRenderView(EditorSdk2AnimatedRenderView view) {
        renderFilter.addAnimatedRenderView(view);
    }

    public void removeAnimatedRenderView(EditorSdk2AnimatedRenderView view) {
        renderFilter.removeAnimatedRenderView(view);
    }

    private native boolean getAVSyncNative(long nativePlayer);


    public boolean getAVSync() {
        // A released player reports true without calling native code.
        if (nativePlayerAddress == 0) {
            return true;
        }

        return getAVSyncNative(nativePlayerAddress);
    }


    private native void setAVSyncNative(long nativePlayer, boolean avSync);


    public void setAVSync(boolean avSync) {
        // Silently ignored after release.
        if (nativePlayerAddress == 0) {
            return;
        }

        setAVSyncNative(nativePlayerAddress, avSync);
    }

    private native byte[] getCurrentRenderPosDetail(long nativePlayer);

    public RenderPosDetail getCurrentRenderPosDetail() {
        // Returns a wrapper around an empty PrivateRenderPosDetail when the player is released or
        // when parsing the native bytes fails. A parse failure is also logged.
        synchronized (perfLock) {
            if (nativePlayerAddress == 0) {
                return new RenderPosDetailImpl(new EditorSdk2.PrivateRenderPosDetail());
            }

            try {
                EditorSdk2.PrivateRenderPosDetail renderPosDetail = EditorSdk2.PrivateRenderPosDetail.parseFrom(getCurrentRenderPosDetail(nativePlayerAddress));

                return new RenderPosDetailImpl(renderPosDetail);
            } catch (InvalidProtocolBufferNanoException exception) {
                EditorSdkLogger.e("PreviewPlayer", "BUG Exception", exception);
            }

            return new RenderPosDetailImpl(new EditorSdk2.PrivateRenderPosDetail());
        }
    }

    private native byte[] getRenderPosDetailNative(long nativePlayer, double pts);

    /**
     * Same pattern as getCurrentRenderPosDetail, but pts is passed to native code to describe the
     * frame at that time.
     */
    public RenderPosDetail getRenderPosDetail(double pts) {
        synchronized (perfLock) {
            if (nativePlayerAddress == 0) {
                return new RenderPosDetailImpl(new EditorSdk2.PrivateRenderPosDetail());
            }

            try {
                EditorSdk2.PrivateRenderPosDetail renderPosDetail = EditorSdk2.PrivateRenderPosDetail.parseFrom(getRenderPosDetailNative(nativePlayerAddress, pts));

                return new RenderPosDetailImpl(renderPosDetail);
            } catch (InvalidProtocolBufferNanoException exception) {
                EditorSdkLogger.e("PreviewPlayer", "BUG Exception", exception);
            }

            return new RenderPosDetailImpl(new EditorSdk2.PrivateRenderPosDetail());
        }
    }

    /**
     * Same pattern as getRenderPosDetail, but through getPlaybackPtsDetailNative, which receives
     * pts as a playback position.
     */
    public RenderPosDetail getPlaybackPtsDetail(double pts) {
        synchronized (perfLock) {
            if (nativePlayerAddress == 0) {
                return new RenderPosDetailImpl(new EditorSdk2.PrivateRenderPosDetail());
            }

            try {
                EditorSdk2.PrivateRenderPosDetail renderPosDetail = EditorSdk2.PrivateRenderPosDetail.parseFrom(getPlaybackPtsDetailNative(nativePlayerAddress, pts));

                return new RenderPosDetailImpl(renderPosDetail);
            } catch (InvalidProtocolBufferNanoException exception) {
                EditorSdkLogger.e("PreviewPlayer", "BUG Exception", exception);
            }

            return new RenderPosDetailImpl(new EditorSdk2.PrivateRenderPosDetail());
        }
    }

    private native byte[] getPixelResultColorNative(long nativePlayer);


    /**
     * Read by the event-20 handler on the main thread to deliver the fetched color. Returns a
     * default Color when the player is released or parsing fails.
     */
    private EditorSdk2.Color getPixelResultColor() {
        synchronized (perfLock) {
            if (nativePlayerAddress == 0) {
                return new EditorSdk2.Color();
            }

            byte[] bytes = getPixelResultColorNative(nativePlayerAddress);
            EditorSdk2.Color ret;
            try {
                ret = EditorSdk2.Color.parseFrom(bytes);
            } catch (InvalidProtocolBufferNanoException e) {
                ret = new EditorSdk2.Color();
            }

            return ret;
        }
    }

    private native byte[] getEnhanceFilterParamNative(long nativePlayer);

    /**
     * Read by the event-12 handler after checkEnhanceAsync has finished natively. Returns a
     * default message when the player is released or parsing fails.
     */
    private EditorSdk2.EnhanceFilterParam getEnhanceFilterParam() {
        synchronized (perfLock) {
            if (nativePlayerAddress == 0) {
                return new EditorSdk2.EnhanceFilterParam();
            }

            byte[] protoData = getEnhanceFilterParamNative(nativePlayerAddress);
            try {
                return EditorSdk2.EnhanceFilterParam.parseFrom(protoData);
            } catch (InvalidProtocolBufferNanoException exception) {
                return new EditorSdk2.EnhanceFilterParam();
            }
        }
    }

    /**
     * Stop realtime qos fetching thread.
     */
    public void stopRealtimeQos() {
        // Stops and discards the timer, so the next start creates a new one with the current
        // interval fields.
        synchronized (perfLock) {
            if (qosTimer != null) {
                qosTimer.stop();
                qosTimer = null;
            }

            qosTimerStarted = false;
        }
    }

    /**
     * @param listener look up {@link RealtimeStatsListener}
     */
    public void startRealtimeQosWithListener(RealtimeStatsListener listener) {
        // Reuses an existing timer and only swaps its listener. The listener is also kept in
        // realtimeStatsListener, and the timer is given this player.
        synchronized (perfLock) {
            realtimeStatsListener = listener;

            if (qosTimer == null) {
                qosTimer = new RealtimeQosTimer(uploadReportIntervalMs, realtimeLoggerIntervalMs, this);
            }

            qosTimer.setListener(listener);
            qosTimerStarted = true;
        }
    }

    /**
     * Set the interval of the realtime qos reports.
     *
     * @param intervalMs the interval in milliseconds
     */
    public void setUploadReportIntervalMs(int intervalMs) {
        // Only the field changes; a timer already created keeps its old interval.
        synchronized (perfLock) {
            uploadReportIntervalMs = intervalMs;
        }
    }

    /**
     * Set an incremental update to the player.
     *
     * @param desc Incremental update description.
     */
    public void partialUpdate(EditorSdk2Update.PartialUpdateDesc desc) {
        // A released player returns silently before the project check. Otherwise the call throws
        // IllegalArgumentException when no project has been set, and then sends the serialised
        // update description to native code.
        synchronized (perfLock) {
            if (nativePlayerAddress == 0) {
                return;
            }

            if (mProject == null) {
                throw new IllegalArgumentException("player project is null");
            }

            this.partialUpdateNative(nativePlayerAddress, MessageNano.toByteArray(desc));
        }
    }

    /**
     * Check whether the realtime qos timer is running.
     *
     * @return true if the realtime qos timer has been started and not stopped.
     */
    public boolean isQosTimerStarted() {
        // Read under perfLock to match the writers in startRealtimeQosWithListener and
        // stopRealtimeQos.
        synchronized (perfLock) {
            return qosTimerStarted;
        }
    }

    /**
     * Invoke the method and update the given preview user's project, this will run in caller's thread.
     * The preivew player user's project will be updated after the method finish successfully.
     *
     * @throws IOException if media file or a photo asset file cannot open.
     */
    private void applyProject(boolean isLoad, boolean loadMagicData, double updateProjectAfterSeekPts) throws IOException, EditorSdk2InternalErrorException {
        // Serialises mProject and has native code load or update it. Probed file info is then
        // copied back into mProject's track, sub, animated sub and audio assets, and privateData
        // is replaced. Count mismatches between mProject and the native result raise
        // IllegalStateException, except where isKwaiPhotoMovie relaxes the track and sub asset
        // checks. Callers hold perfLock.
        if (nativePlayerAddress == 0) {
            return;
        }

        if (mProject == null) {
            throw new IllegalArgumentException("player project is null");
        }

        // Only the serialisation time is measured, and it is reported to native code as a cost in
        // milliseconds.
        long startTime = System.currentTimeMillis();
        final byte[] project = MessageNano.toByteArray(mProject);
        long finishTime = System.currentTimeMillis();
        logSerializeProjectCostNative(nativePlayerAddress, finishTime - startTime);

        // Every caller passes -1.0 for the seek position except updateProjectAndSeek, which passes
        // its argument.
        byte[] bytes = loadProjectNative(nativePlayerAddress, project, isLoad, loadMagicData, updateProjectAfterSeekPts, previewSizeLimitation.getValue());
        EditorSdk2Jni.CreateProjectNativeReturnValue retValue = null;
        try {
            retValue = EditorSdk2Jni.CreateProjectNativeReturnValue.parseFrom(bytes);
        } catch (InvalidProtocolBufferNanoException e) {
            throw new EditorSdk2InternalErrorException("Error parsing project from protobuf!", e);
        }

        // A non-zero error code becomes an IOException before mProject is touched, so the project
        // is left as it was.
        if (retValue.errorCode != 0) {
            throw new IOException("Probe file failed with error code " + retValue.errorCode);
        }

        // The track count is compared with privateData.inputTrackAssetsNumber, not the returned
        // array's length. For example, 3 track assets and a reported input count of 3 copy fields
        // for indices 0 to 2, while a reported count of 2 throws unless isKwaiPhotoMovie is set.
        if (!(mProject.trackAssets != null && retValue.project.trackAssets != null &&
                retValue.project.privateData != null &&
                mProject.trackAssets.length == retValue.project.privateData.inputTrackAssetsNumber)) {
            if (!mProject.isKwaiPhotoMovie) {
                throw new IllegalStateException("Project has been modified while loadProject(" + isLoad + "): trackAssets changed!");
            }
        } else {
            // Only the probed video file, probed audio file and clipped range are copied; other
            // fields of the native copy are ignored.
            for (int i = 0; i < mProject.trackAssets.length; i++) {
                mProject.trackAssets[i].probedAssetFile = retValue.project.trackAssets[i].probedAssetFile;
                mProject.trackAssets[i].probedAssetAudioFile = retValue.project.trackAssets[i].probedAssetAudioFile;
                mProject.trackAssets[i].clippedRange = retValue.project.trackAssets[i].clippedRange;
            }
        }

        // When mProject.subAssets is null the mismatch is tolerated. A mismatch with non-null sub
        // assets throws unless isKwaiPhotoMovie is set.
        if (!(mProject.subAssets != null && retValue.project.subAssets != null && mProject.subAssets.length == retValue.project.subAssets.length)) {
            if (mProject.subAssets != null && !mProject.isKwaiPhotoMovie)
                throw new IllegalStateException("Project has been modified while loadProject(" + isLoad + "): subAssets changed!");
        } else {
            for (int i = 0; i < mProject.subAssets.length; i++) {
                mProject.subAssets[i].probedAssetFile = retValue.project.subAssets[i].probedAssetFile;
            }
        }

        // An animated sub asset mismatch never throws; the copy is simply skipped.
        if (mProject.animatedSubAssets != null && retValue.project.animatedSubAssets != null
                && retValue.project.privateData != null
                && mProject.animatedSubAssets.length == retValue.project.privateData.inputAnimatedSubassetsNumber) {

            for (int i = 0; i < mProject.animatedSubAssets.length; i++) {
                mProject.animatedSubAssets[i].probedAssetFile = retValue.project.animatedSubAssets[i].probedAssetFile;
            }
        }

        // Any difference in audio assets, including a null array on either side, throws whatever
        // isKwaiPhotoMovie says.
        if (!(mProject.audioAssets != null && retValue.project.audioAssets != null && mProject.audioAssets.length == retValue.project.audioAssets.length)) {
            throw new IllegalStateException("Project has been modified while loadProject(" + isLoad + "): audioAssets changed!");
        } else {
            for (int i = 0; i < mProject.audioAssets.length; i++) {
                mProject.audioAssets[i].probedAssetFile = retValue.project.audioAssets[i].probedAssetFile;
            }
        }

        // Reached only after every check has passed. A throw from a later check leaves the earlier
        // asset updates in place but keeps the old privateData.
        mProject.privateData = retValue.project.privateData;
    }

    /**
     * Set project to the player. After setProject, you can preview player with
     * setting, modifing, canceling the preview. You may not use preview player
     * after setProject. See demo for detail.
     *
     * @throws IOException                     if media file or a photo asset file cannot open.
     * @throws EditorSdk2InternalErrorException when EditorSDK2 core library has some internal error
     */
    public void loadProject() throws IOException, EditorSdk2InternalErrorException {
        synchronized (perfLock) {
            // Arguments are load, no magic data, no seek position.
            applyProject(true, false, -1.0);
        }
    }


    /**
     * Call this method when you need to update the project.
     *
     * @throws IOException
     */
    public void updateProject() throws IOException, EditorSdk2InternalErrorException {
        synchronized (perfLock) {
            // Arguments are update, no magic data, no seek position.
            applyProject(false, false, -1.0);
        }
    }

    /**
     * Update the project and seek to the given pts afterwards.
     *
     * @param updateProjectAfterSeekPts
     * @throws IOException
     * @throws EditorSdk2InternalErrorException
     */
    public void updateProjectAndSeek(double updateProjectAfterSeekPts) throws IOException, EditorSdk2InternalErrorException {
        synchronized (perfLock) {
            // Arguments are update, no magic data, and the given seek position.
            applyProject(false, false, updateProjectAfterSeekPts);
        }
    }

    /**
     * @throws IOException
     * @throws EditorSdk2InternalErrorException
     */
    public void loadProjectAndMagicData() throws IOException, EditorSdk2InternalErrorException {
        synchronized (perfLock) {
            // Arguments are load, with magic data, no seek position.
            applyProject(true, true, -1.0);
        }
    }

    /**
     * @throws IOException
     * @throws EditorSdk2InternalErrorException
     */
    public void updateProjectAndMagicData() throws IOException, EditorSdk2InternalErrorException {
        synchronized (perfLock) {
            // Arguments are update, with magic data, no seek position.
            applyProject(false, true, -1.0);
        }
    }

    /**
     * Copy the magic touch data held by the native player into the project.
     *
     * @throws EditorSdk2InternalErrorException when the native result cannot be parsed
     */
    public void storeMagicTouchDataToProject() throws IOException, EditorSdk2InternalErrorException {
        // Copies only touchData from the native result into mProject. Does nothing when the player
        // is released or no project is set.
        synchronized (perfLock) {
            if (nativePlayerAddress != 0 && mProject != null) {
                byte[] bytes = loadMagicTouchNative(nativePlayerAddress);
                EditorSdk2Jni.CreateProjectNativeReturnValue retValue;
                try {
                    retValue = EditorSdk2Jni.CreateProjectNativeReturnValue.parseFrom(bytes);
                } catch (InvalidProtocolBufferNanoException e) {
                    throw new EditorSdk2InternalErrorException("Error parsing project from protobuf!", e);
                }
                mProject.touchData = retValue.project.touchData;
            }
        }
    }

    private native void getFirstRenderedFrameNative(long nativePlayer);

    private native void dumpNextFrameNative(long nativePlayer, long pts);

    private native void dumpNextOriginalFrameNative(long nativePlayer);

    private native void stopRealtimeLoggerNative(long nativePlayer);

    private native void startRealtimeLoggerNative(long nativePlayer);

    private native void setRealtimeLoggerIntervalMsNative(long nativePlayer, int intervalMs);

    private native void addPreviewFocusEventNative(long nativePlayer, int eventType);

    private native void removePreviewFocusEventNative(long nativePlayer, int eventType);

    /**
     * Disable ae to render to texture
     * @param disableAERender
     */
    @Keep
    public void SetDisableAERender(boolean disableAERender) {
        setDisableAERenderNative(nativePlayerAddress, disableAERender);
    }

    private native void setDisableAERenderNative(long nativePlayer, boolean disableAERender);

    /**
     * Add a focus event with the given eventType to player
     * @param eventType
     */
    public void addPreviewFocusEvent(int eventType) {
        synchronized (perfLock) {
            if (nativePlayerAddress > 0) {
                addPreviewFocusEventNative(nativePlayerAddress, eventType);
            }
        }
    }

    /**
     * Remove the focus event with the given eventType from player
     * @param eventType
     */
    public void removePreviewFocusEvent(int eventType) {
        synchronized (perfLock) {
            if (nativePlayerAddress > 0) {
                removePreviewFocusEventNative(nativePlayerAddress, eventType);
            }
        }
    }

    private native void setRenderLoggerPeriodNative(long nativePlayer, double periodSeconds);

    private native void setDecoderLoggerPeriodNative(long nativePlayer, double periodSeconds);

    private native void logSerializeProjectCostNative(long nativePlayer, long cost);

    private native boolean getLoopNative(long nativePlayer);

    private native int getReadyStateNative(long nativePlayer);

    private native void forceRenderUpdateOnceNative(long nativePlayer);

    private native void seekNative(long nativePlayer, double cts);

    private native void setAutoPauseAfterTimeEffectNative(long nativePlayer, boolean autoPauseAfterTimeEffect);

    private native boolean getAutoPauseAfterTimeEffectNative(long nativePlayer);

    private native void setLoopNative(long nativePlayer, boolean loop);

    private native boolean isSlideShowResourceReadyNative(long nativePlayer, int effectAssetId);

    private native boolean isTouchResourceReadyNative(long nativePlayer, int tramsitionIndex);

    private native int getTouchDataSizeNative(long nativePlayer);

    private native void partialUpdateNative(long nativePlayer, byte[] touchData);

    /**
     * Returns the handle stored in nativePlayerAddress. A handle of 0 makes most public methods
     * no-ops.
     */
    private native long newNativePlayer(long nativeSessionAddress, int previewSizeLimitation);

    private native byte[] getErrorNative(long nativePlayer);

    private native long newNativeContextAndMakeCurrent(long nativeSessionAddress);

    private native void setProjectNative(long nativePlayer, byte[] project);

    private native byte[] loadProjectNative(long nativePlayer, byte[] project, boolean isLoad, boolean loadMagicData, double updateProjectAfterSeekPts, int previewSizeLimitation);

    private native byte[] loadMagicTouchNative(long nativePlayer);

    private native void onAttachedViewNative(long nativePlayer, int width, int height);

    private native boolean drawFrameNative(long nativePlayer);

    private native void playNative(long nativePlayer);

    private native void pauseNative(long nativePlayer);

    private native boolean isPlayingNative(long nativePlayer);

    private native boolean isFirstFrameLoadedNative(long nativePlayer);

    private native double getCurrentTimeNative(long nativePlayer);

    private native byte[] getFpsStatsNative(long nativePlayer);

    private native byte[] getDecoderDetailedStatsNative(long nativePlayer, boolean isEndlessStats);

    private native byte[] getRenderDetailedStatsNative(long nativePlayer, boolean isEndlessStats);

    private native byte[] getPreviewPlayerStatsNative(long nativePlayer);

    private native byte[] getPreviewPlayerSetProjectStatsNative(long nativePlayer, boolean isEndlessStats);

    private native byte[] getPreviewPlayerRealtimeStatsNative(long nativePlayer);

    private native byte[] getPlayerSeekDetailedStatsNative(long nativePlayer, boolean isEndlessStats);

    private native int getDetachedCountNative(long nativePlayer);

    private native byte[] getAllMvReplaceableAreaDetailNative(long nativePlayer);

    private native EditorSdk2Utils.AssetLayoutInfo[] getAllAssetLayoutInfosNative(long nativePlayer, int previewSizeLimitation);

    private native void onDetachedViewNative(long nativePlayer);

    /**
     * Called only under the write lock, after which the handle is set to 0, so the same handle is
     * never deleted twice.
     */
    private native void deleteNativePlayer(long nativePlayer);

    private native void setFastSeekOptionNative(long nativePlayer, byte[] fastSeekOption);

    private native void setPreviewOptionNative(long nativePlayer, byte[] previewOption);

    private native void setGlEnvironmentErrorNative(long nativePlayer, int error);

    private native void checkEnhanceNative(long nativePlayer, float correctionThresholdLow, float correctionThresholdHigh, float sigmaNoiseVariance);

    private native byte[] getTVDDecoderStatsNative(long nativePlayer);

    private native void setFetchAssetPixelColorRequesetNative(long nativePlayer, long assetID, double mTime, double mMarkerTime);

    private native byte[] getPlaybackPtsDetailNative(long nativePlayer, double playbackPtsMs);


    /**
     * Turns native filter requests on or off. The two listener setters and filterEnableListener
     * are the only callers.
     */
    private native void setExternalFilterRequestFlag(long nativePlayer, boolean flag);

    /**
     * Readiness is taken entirely from the internal FilterManager.
     */
    boolean isFilterReady() {
        return renderFilter.isReady();
    }


    /**
     * The EGL objects are passed straight to the internal FilterManager.
     */
    void attachEglContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig, EGLContext context) {
        renderFilter.attachEglContext(egl, display, eglConfig, context);
    }

    public void setExternalFilterRequestListener(ExternalFilterRequestListener listener) {
        // Turns native filter requests on when either this listener or the internal filter needs
        // them. With secondaryFilterEnabled true, passing null therefore keeps requests flowing to
        // renderFilter. The read lock keeps release() from deleting the player while the flag is
        // sent.
        synchronized (filterLock) {
            externalFilterRequestListener = listener;
            if (externalFilterRequestListenerV2 != null) {
                throw new IllegalStateException("Should not use both listener and listenerv2");
            }
            boolean requestEnabled = secondaryFilterEnabled || listener != null;
            readLock.lock();
            if (nativePlayerAddress > 0) {
                setExternalFilterRequestFlag(nativePlayerAddress, requestEnabled);
            }
            readLock.unlock();
        }
    }

    public void setExternalFilterRequestListenerV2(ExternalFilterRequestListenerV2 listener) {
        // Same as setExternalFilterRequestListener, but for the V2 listener; a registered older
        // listener makes it throw.
        synchronized (filterLock) {
            externalFilterRequestListenerV2 = listener;
            if (externalFilterRequestListener != null) {
                throw new IllegalStateException("Should not use both listener and listenerv2");
            }
            boolean requestEnabled = secondaryFilterEnabled || listener != null;
            readLock.lock();
            if (nativePlayerAddress > 0) {
                setExternalFilterRequestFlag(nativePlayerAddress, requestEnabled);
            }
            readLock.unlock();
        }
    }

    /**
     * Any failure, including non-protobuf exceptions from the native call, is logged and replaced
     * by an empty RealtimeStats, so callers never see an exception from here.
     */
    private EditorSdk2.RealtimeStats getRealtimeStats() {
        synchronized (perfLock) {
            if (nativePlayerAddress != 0) {
                try {
                    return EditorSdk2.RealtimeStats.parseFrom(getPreviewPlayerRealtimeStatsNative(nativePlayerAddress));
                } catch (InvalidProtocolBufferNanoException e) {
                    EditorSdkLogger.e("previewPlayer", "Invalid protobuf format, check your code!");
                } catch (Exception e) {
                    EditorSdkLogger.e("previewPlayer", "Native error occurred, maybe out of memory");
                }
            }

            return new EditorSdk2.RealtimeStats();
        }
    }

    /**
     * Wraps each native entry in a DecoderStatsImpl in order. A null message gives an empty list.
     */
    private List<PreviewPlayerDecoderStats> toDecoderStatsList(EditorSdk2.PrivateDecoderDetailedStats decoderDetailedStats) {
        List<PreviewPlayerDecoderStats> decoderStatsList = new ArrayList<>();

        if (decoderDetailedStats == null) {
            return decoderStatsList;
        }
        int size = decoderDetailedStats.decoderStats.length;

        for (int i = 0; i < size; ++i) {
            PreviewPlayerDecoderStats stats = new DecoderStatsImpl(decoderDetailedStats.decoderStats[i]);
            decoderStatsList.add(stats);
        }

        return decoderStatsList;
    }

    /**
     * Same as toDecoderStatsList, for render entries.
     */
    private List<PreviewPlayerRenderStats> toRenderStatsList(EditorSdk2.PrivateRenderDetailedStats renderDetailedStats) {
        List<PreviewPlayerRenderStats> renderStatsList = new ArrayList<>();
        if (renderDetailedStats == null) {
            return renderStatsList;
        }

        int size = renderDetailedStats.renderStats.length;
        for (int i = 0; i < size; ++i) {
            PreviewPlayerRenderStats stats = new RenderStatsImpl(renderDetailedStats.renderStats[i]);
            renderStatsList.add(stats);
        }

        return renderStatsList;
    }

    /**
     * A null message gives a default summary instead of a wrapped one.
     */
    private SetProjectStatsImpl toSetProjectStatsSummary(EditorSdk2.PrivateSetProjectStats setProjectStats) {
        if (setProjectStats == null) {
            return new SetProjectStatsImpl();
        }

        return new SetProjectStatsImpl(setProjectStats);
    }

    /**
     * Same error handling as getRealtimeStats: an empty PreviewPlayerStats on release or failure.
     */
    public EditorSdk2.PreviewPlayerStats getPreviewPlayerStats() {
        synchronized (perfLock) {
            if (nativePlayerAddress != 0) {
                try {
                    return EditorSdk2.PreviewPlayerStats.parseFrom(getPreviewPlayerStatsNative(nativePlayerAddress));
                } catch (InvalidProtocolBufferNanoException e) {
                    EditorSdkLogger.e("previewPlayer", "Invalid protobuf format, check your code!");
                } catch (Exception e) {
                    EditorSdkLogger.e("previewPlayer", "Native error occurred, maybe out of memory");
                }
            }

            return new EditorSdk2.PreviewPlayerStats();
        }
    }
    /**
     * Update realtime stats in list
     */
    public void updateRealtimeStatsList() {
        // Appends one snapshot per call. The list grows until getPreviewQosInfo drains it.
        realtimeStatsList.add(getRealtimeStatsInfo());
    }

    private EditorSdk2.PrivateDecoderDetailedStats getDecoderDetailedStats(boolean isEndlessStats) {
        // This private getter takes no lock; its callers hold perfLock. isEndlessStats is
        // forwarded unchanged: consumeDetailedStats passes true and getDetailedStats passes false.
        if (nativePlayerAddress != 0) {
            try {
                return EditorSdk2.PrivateDecoderDetailedStats.parseFrom(getDecoderDetailedStatsNative(nativePlayerAddress, isEndlessStats));
            } catch (InvalidProtocolBufferNanoException e) {
                EditorSdkLogger.e("previewPlayer", "Invalid protobuf format, check your code!");
            } catch (Exception e) {
                EditorSdkLogger.e("previewPlayer", "Native error occurred, maybe out of memory");
            }
        }

        return new EditorSdk2.PrivateDecoderDetailedStats();
    }

    private List<PreviewPlayerDecoderStats> getDecoderStats() {
        // Uses the false variant of the decoder stats.
        EditorSdk2.PrivateDecoderDetailedStats decoderDetailedStats = getDecoderDetailedStats(false);

        List<PreviewPlayerDecoderStats> decoderStatsList = toDecoderStatsList(decoderDetailedStats);
        return decoderStatsList;
    }

    private EditorSdk2.PrivatePlayerSeekDetailedStats getPlayerSeekDetailedStats(boolean isEndlessStats) {
        // Same pattern as getDecoderDetailedStats, with its own log messages.
        if (nativePlayerAddress != 0) {
            try {
                return EditorSdk2.PrivatePlayerSeekDetailedStats.parseFrom(getPlayerSeekDetailedStatsNative(nativePlayerAddress, isEndlessStats));
            } catch (InvalidProtocolBufferNanoException e) {
                EditorSdkLogger.e("previewPlayer", "Invalid protobuf seek stats format, check your code!");
            } catch (Exception e) {
                EditorSdkLogger.e("previewPlayer", "protobuf seek stats Native error occurred, maybe out of memory");
            }
        }

        return new EditorSdk2.PrivatePlayerSeekDetailedStats();
    }

    private List<PreviewPlayerDecoderStats> getSeekDecoderStats() {
        // Uses the same true variant that consumeDetailedStats requests.
        EditorSdk2.PrivateDecoderDetailedStats decoderDetailedStats = getDecoderDetailedStats(true);

        List<PreviewPlayerDecoderStats> decoderStatsList = toDecoderStatsList(decoderDetailedStats);
        return decoderStatsList;
    }

    private EditorSdk2.PrivateRenderDetailedStats getRenderDetailedStats(boolean isEndlessStats) {
        // Same pattern as getDecoderDetailedStats, for render stats.
        if (nativePlayerAddress != 0) {
            try {
                return EditorSdk2.PrivateRenderDetailedStats.parseFrom(getRenderDetailedStatsNative(nativePlayerAddress, isEndlessStats));
            } catch (InvalidProtocolBufferNanoException e) {
                EditorSdkLogger.e("previewPlayer", "Invalid protobuf format, check your code!");
            } catch (Exception e) {
                EditorSdkLogger.e("previewPlayer", "Native error occurred, maybe out of memory");
            }
        }

        return new EditorSdk2.PrivateRenderDetailedStats();
    }

    private List<PreviewPlayerRenderStats> getSeekRenderStats() {
        // Render counterpart of getSeekDecoderStats, using the true variant.
        EditorSdk2.PrivateRenderDetailedStats renderDetailedStats = getRenderDetailedStats(true);

        List<PreviewPlayerRenderStats> renderStatsList = toRenderStatsList(renderDetailedStats);
        return renderStatsList;
    }

    private List<PreviewPlayerRenderStats> getRenderStats() {
        // Uses the false variant of the render stats.
        EditorSdk2.PrivateRenderDetailedStats renderDetailedStats = getRenderDetailedStats(false);

        List<PreviewPlayerRenderStats> renderStatsList = toRenderStatsList(renderDetailedStats);
        return renderStatsList;
    }

    private EditorSdk2.PrivateSetProjectStats getSetProjectStats(boolean isEndlessStats) {
        // Same pattern again; an empty message is returned on release or failure.
        if (nativePlayerAddress != 0) {
            try {
                return EditorSdk2.PrivateSetProjectStats.parseFrom(getPreviewPlayerSetProjectStatsNative(nativePlayerAddress, isEndlessStats));
            } catch (InvalidProtocolBufferNanoException e) {
                EditorSdkLogger.e("previewPlayer", "Invalid protobuf format, check your code!");
            } catch (Exception e) {
                EditorSdkLogger.e("previewPlayer", "Native error occurred, maybe out of memory");
            }
        }

        return new EditorSdk2.PrivateSetProjectStats();
    }

    private SetProjectStatsImpl getSetProjectStatsSummary(boolean isEndlessStats) {
        // Fetches the set-project stats with the given flag and wraps them in a summary.
        EditorSdk2.PrivateSetProjectStats setProjectStats = getSetProjectStats(isEndlessStats);
        SetProjectStatsImpl setProjectStatsSummary = toSetProjectStatsSummary(setProjectStats);

        return setProjectStatsSummary;
    }

    /**
     * Create a native GL context for the player and make it current.
     *
     * @return the native context, or 0 when the player is released
     */
    long makeNativeContextCurrent() {
        // Returns 0 for a released player, without creating any context.
        if (nativePlayerAddress == 0) {
            return 0;
        } else {
            return newNativeContextAndMakeCurrent(nativePlayerAddress);
        }
    }

    void setGlEnvironmentError(int error) {
        // The read lock is held across the native call, so release cannot delete the player while
        // the error is recorded.
        readLock.lock();
        if (nativePlayerAddress == 0) {
            readLock.unlock();
            return;
        }
        setGlEnvironmentErrorNative(nativePlayerAddress, error);
        readLock.unlock();
    }

    /**
     * check enhance fliter asynchronous
     *
     * @param config
     * @param checkEnhanceFilterListener
     */
    public void checkEnhanceAsync(EditorSdk2.CorrectionConfig config, CheckEnhanceFilterListener checkEnhanceFilterListener) {
        // The listener is stored before the native call, so the event 12 that native code later
        // queues finds it; the result then arrives on the main thread through
        // dispatchNativeEvents. A released player throws RuntimeException.
        synchronized (perfLock) {
            this.checkEnhanceFilterListener = checkEnhanceFilterListener;
        }

        if (nativePlayerAddress == 0) {
            throw new RuntimeException("Do not have native player, error!");
        }

        checkEnhanceNative(nativePlayerAddress, config.correctionThresholdLow, config.correctionThresholdHigh,
                config.sigmaNoiseVariance);
    }

    /**
     * check enhance fliter asynchronous
     *
     * @param checkEnhanceFilterListener
     */
    public void checkEnhanceAsync(CheckEnhanceFilterListener checkEnhanceFilterListener) {
        // Same as the other overload, but with the fixed thresholds 0.07, 0.1875 and 0.065 from
        // the fields.
        synchronized (perfLock) {
            this.checkEnhanceFilterListener = checkEnhanceFilterListener;
        }

        if (nativePlayerAddress == 0) {
            throw new RuntimeException("Do not have native player, error!");
        }

        checkEnhanceNative(nativePlayerAddress, correctionThresholdLow, correctionThresholdHigh,
                sigmaNoiseVariance);
    }

    /**
     * Post the queued native events to the listeners on the main thread.
     *
     * @param renderEventsEnabled whether frame render and animated sub asset render events are delivered
     */
    void dispatchNativeEvents(final boolean renderEventsEnabled) {
        // Drains the queue into a copy under its monitor, then posts one Runnable per event to the
        // main thread. Handler posts keep queue order. Each Runnable reads the listener fields
        // when it runs. The loop returns early once release() has nulled the handler, dropping the
        // events not yet posted.
        List<EditorSdk2.PreviewEvent> events;
        synchronized (pendingNativeEvents) {
            if (mainHandler == null) {
                return;
            }
            // Copying and clearing keep the lock short. Events queued after this point wait for
            // the next dispatch.
            events = new CopyOnWriteArrayList<>(pendingNativeEvents);
            pendingNativeEvents.clear();
        }

        for (final EditorSdk2.PreviewEvent nativeEvent : events) {
            Handler h;
            // Rechecked for each event because release() can null the handler while the loop is
            // still posting.
            synchronized (pendingNativeEvents) {
                if (mainHandler == null) {
                    return;
                }
                h = mainHandler;
            }

            final PreviewPlayer player = this;
            h.post(new Runnable() {
                @Override
                public void run() {
                    // Event 12 goes to the enhance listener even when no preview listener is set,
                    // which is why it is handled before the null check below.
                    if (nativeEvent.eventType == 12) {
                        if (checkEnhanceFilterListener != null) {
                            CheckEnhanceFilterListener listener = checkEnhanceFilterListener;
                            listener.onEnhanceParamChecked(player, player.getEnhanceFilterParam());
                        } else {
                            EditorSdkLogger.e(TAG, "CheckEnhance filter done, but not has listener!");
                        }
                        return;
                    }

                    PreviewEventListener listener = previewEventListener;
                    if (listener == null) {
                        return;
                    }

                    switch (nativeEvent.eventType) {
                        case 0:
                            listener.onPlaying(player);
                            break;
                        case 1:
                            listener.onSeeking(player);
                            break;
                        case 2: {
                            double currentTime = player.getCurrentTime();
                            // Snap tiny deviations to the start and the end of the project
                            if (currentTime <= 0.0 && currentTime > -0.001) {
                                // For example, -0.0004 becomes 0.0, while -0.002 is passed through
                                // unchanged.
                                currentTime = 0.0;
                            }
                            // Read into a local so a concurrent setProject cannot swap the project
                            // between the null check and its use.
                            EditorSdk2.VideoEditorProject project = mProject;
                            if (project != null) {
                                double duration = EditorSdk2Utils.getComputedDuration(project);
                                // With a computed duration of 10.0, 10.0007 becomes 10.0, while
                                // 10.002 is passed through unchanged.
                                if (currentTime >= duration && currentTime < 0.001 + duration) {
                                    currentTime = duration;
                                }
                            }
                            listener.onTimeUpdate(player, currentTime);
                            if (listener instanceof PreviewEventListenerV2) {
                                ((PreviewEventListenerV2) listener).onTimeUpdateWithRenderPosDetail(player,
                                        getCurrentRenderPosDetail());
                            }
                            break;
                        }
                        case 3:
                            listener.onSeeked(player);
                            break;
                        case 4:
                            // Each frame render event carries the detached count current when
                            // native code queued it. If the view has detached since then, the
                            // counts differ and the event is dropped with a warning. On a released
                            // player, break leaves the switch without delivering anything.
                            if (renderEventsEnabled) {
                                int detachedCount;
                                synchronized (perfLock) {
                                    if (nativePlayerAddress == 0) {
                                        break;
                                    }
                                    detachedCount = getDetachedCountNative(nativePlayerAddress);
                                }
                                if (detachedCount == nativeEvent.detachedCount) {
                                    listener.onFrameRender(player, nativeEvent.playSec, nativeEvent.assetIds);
                                    break;
                                }
                                EditorSdkLogger.w("previewPlayer",
                                        "ignore current PREVIEW_EVENT_FRAME_RENDER event because detached count is not match: "
                                        + detachedCount + " != " + nativeEvent.detachedCount);
                            }
                            break;
                        case 5:
                            listener.onPlay(player);
                            break;
                        case 6:
                            listener.onPause(player);
                            break;
                        case 7:
                            listener.onWaiting(player);
                            break;
                        case 8:
                            listener.onError(player);
                            break;
                        case 9:
                            listener.onLoadedData(player);
                            break;
                        case 10:
                            listener.onEnd(player);
                            break;
                        case 11:
                            listener.onSlideShowReady(player);
                            break;
                        case 13:
                            // Fills the cache read by getMvReplaceableAreaDetail before notifying
                            // the listener. The data comes from privateData when isSparkMv is set,
                            // and is otherwise fetched and parsed from native code; on failure the
                            // cache stays null. mProject and its privateData are dereferenced
                            // here, so both must be set.
                            synchronized (perfLock) {
                                mvReplaceableAreaDetail = null;
                                if (mProject.privateData.isSparkMv) {
                                    mvReplaceableAreaDetail = mProject.privateData.sparkMvReplaceableAreaDetail;
                                } else if (nativePlayerAddress != 0) {
                                    byte[] bytes = getAllMvReplaceableAreaDetailNative(nativePlayerAddress);
                                    if (bytes != null) {
                                        try {
                                            mvReplaceableAreaDetail = EditorSdk2.AllMvReplaceableAreaDetail.parseFrom(bytes);
                                        } catch (InvalidProtocolBufferNanoException e) {
                                            mvReplaceableAreaDetail = null;
                                            EditorSdkLogger.e("previewPlayer",
                                                    "getReplaceableAreaAtTime() exception:" + e);
                                        }
                                    } else {
                                        EditorSdkLogger.e("previewPlayer", "AllMvReplaceableAreaDetail() return null");
                                    }
                                }
                            }
                            listener.onMvServiceDidInitialized(player);
                            break;
                        case 14:
                            listener.onDetached(player);
                            break;
                        case 15:
                            // Like frame render events, animated sub asset events are delivered
                            // only when the caller enabled render events.
                            if (renderEventsEnabled) {
                                listener.onAnimatedSubAssetsRender(player, nativeEvent.playSec, nativeEvent.animatedSubAssetRenderData);
                            }
                            break;
                        case 16:
                            listener.onHasNoFaceWarning(player);
                            break;
                        case 17:
                            listener.onEndNoFaceWarning(player);
                            break;
                        case 18:
                            listener.onAttached(player);
                            break;
                        case 19:
                            listener.onPassedData(player, nativeEvent.previewPassedData);
                            break;
                        case 20:
                            // The listener stored by setFetchAssetPixelColorRequeset receives the
                            // parsed color; without a listener only an error is logged.
                            if (fetchPixelColorListener != null) {
                                FecthPixelColorListener pixelColorListener = fetchPixelColorListener;
                                pixelColorListener.onFecthPixelColor(player, player.getPixelResultColor());
                                break;
                            }
                            EditorSdkLogger.e(TAG, "Fecth Pixel Color done, but not has listener!");
                            break;
                        // Unknown event types are ignored.
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * @return the replaceable area detail at the given time, or null if there is none
     */
    @Nullable
    public EditorSdk2MvReplaceableDetail getMvReplaceableAreaDetail(int time) {
        // Linear search of the cached details for the first entry whose info.time equals time
        // exactly; entries without info are skipped. Returns null before an event 13 has filled
        // the cache, or when nothing matches.
        synchronized (perfLock) {
            if (null != mvReplaceableAreaDetail) {
                for (int i = 0; i < mvReplaceableAreaDetail.details.length; i++) {
                    EditorSdk2.MvReplaceableAreaDetail detail = mvReplaceableAreaDetail.details[i];
                    if (null != detail.info) {
                        if (time == detail.info.time) {
                            return new EditorSdk2MvReplaceableDetailImpl(detail);
                        }
                    }
                }
            }
            return null;
        }
    }


    /**
     * Begin or continue playing.
     */
    public void play() {
        // No-op after release.
        if (nativePlayerAddress == 0) {
            return;
        }
        playNative(nativePlayerAddress);
    }

    /**
     * Pause playing.
     */
    public void pause() {
        // The read lock is held across the native call, so release waits for it to finish.
        readLock.lock();
        if (nativePlayerAddress == 0) {
            readLock.unlock();
            return;
        }
        pauseNative(nativePlayerAddress);
        readLock.unlock();
    }

    /**
     * Checks whether the playback is in playing state.
     *
     * @return true if the player is in playing state.
     */
    public boolean isPlaying() {
        boolean ret;
        readLock.lock();
        // The short-circuit skips the native call when the player is released.
        ret = nativePlayerAddress > 0 && isPlayingNative(nativePlayerAddress);
        readLock.unlock();

        return ret;
    }


    /**
     * @return whether the player loops, false if the player is released
     */
    public boolean getLoop() {
        // A released player reports false without calling native code.
        if (nativePlayerAddress == 0) {
            return false;
        }
        return getLoopNative(nativePlayerAddress);
    }

    public void setLoop(boolean loop) {
        if (nativePlayerAddress == 0) {
            return;
        }
        setLoopNative(nativePlayerAddress, loop);
    }


    /**
     * @return the ready state of the player, 0 if the player is released
     */
    public int getReadyState() {
        if (nativePlayerAddress == 0) {
            return 0;
        }
        return getReadyStateNative(nativePlayerAddress);
    }


    /**
     * Redraw the current frame to host view.
     */
    @Keep
    public void forceRenderUpdateOnce() {
        // Does nothing on a released player.
        synchronized (perfLock) {
            if (nativePlayerAddress != 0) {
                forceRenderUpdateOnceNative(nativePlayerAddress);
            }
        }
    }


    /**
     * Set whether we should use timeeffect auto pause feature or not.
     *
     * @param autoPauseAfterTimeEffect boolean value whether to use time effect auto pause
     */
    public void setAutoPauseAfterTimeEffect(boolean autoPauseAfterTimeEffect) {
        // Silently ignored after release.
        if (nativePlayerAddress == 0) {
            return;
        }
        setAutoPauseAfterTimeEffectNative(nativePlayerAddress, autoPauseAfterTimeEffect);
    }

    /**
     * Get whether we should use timeeffect auto pause feature or not.
     *
     */
    public boolean getAutoPauseAfterTimeEffect() {
        // A released player reports false.
        if (nativePlayerAddress == 0) {
            return false;
        }
        return getAutoPauseAfterTimeEffectNative(nativePlayerAddress);
    }

    /**
     * Seek to specific time position.
     *
     * @param atSec the time to seek in second
     */
    public void seek(double atSec) {
        // Ignored after release. Otherwise the read lock keeps the player alive during the native
        // seek.
        readLock.lock();
        if (nativePlayerAddress == 0) {
            readLock.unlock();
            return;
        }
        seekNative(nativePlayerAddress, atSec);
        readLock.unlock();
    }

    private native void seekWithOptionNative(long nativePlayer, double atSec, int seekOption);


    /**
     * Set the fast seek option.
     *
     * @param fastSeekOption the fast seek option, must not be null
     */
    public void setFastSeekOption(EditorSdk2.FastSeekOption fastSeekOption) {
        // The release check comes before the null check, so a null option on a released player is
        // ignored rather than rejected.
        if (nativePlayerAddress == 0) {
            return;
        }

        if (fastSeekOption == null) {
            throw new IllegalArgumentException("player project can not set to be null");
        }

        byte[] bytes = MessageNano.toByteArray(fastSeekOption);
        setFastSeekOptionNative(nativePlayerAddress, bytes);
    }

    /**
     * Set the preview option.
     *
     * @param playerPreviewOption the preview option
     */
    public void setPreviewOption(EditorSdk2.PreviewOption playerPreviewOption) {
        // The option is serialised under perfLock, and the call is skipped after release.
        synchronized (perfLock) {
            if (nativePlayerAddress == 0) {
                return;
            }

            byte[] bytes = MessageNano.toByteArray(playerPreviewOption);
            setPreviewOptionNative(nativePlayerAddress, bytes);
        }
    }

    public void setProject(EditorSdk2.VideoEditorProject project) {
        // Keeps the caller's object itself, not a copy, so later edits to it are what loadProject
        // and updateProject serialise and write probed data back into. A released player returns
        // before the null check. The serialisation time is reported before the bytes are handed to
        // native code.
        synchronized (perfLock) {
            if (nativePlayerAddress == 0) {
                return;
            }

            if (project == null) {
                throw new IllegalArgumentException("player project can not set to be null");
            }

            mProject = project;

            long startTime = System.currentTimeMillis();
            byte[] bytes = MessageNano.toByteArray(mProject);
            long endTime = System.currentTimeMillis();

            logSerializeProjectCostNative(nativePlayerAddress, endTime - startTime);
            setProjectNative(nativePlayerAddress, bytes);
        }
    }

    /**
     * Request the pixel color of an asset, the result is passed to the listener.
     */
    public void setFetchAssetPixelColorRequeset(long assetID, double mTime, double mMarkerTime, FecthPixelColorListener listener) {
        // The listener is stored first, and the color arrives later through event 20 and
        // getPixelResultColor. A released player throws RuntimeException.
        synchronized (perfLock) {
            this.fetchPixelColorListener = listener;
        }
        if (nativePlayerAddress == 0) {
            throw new RuntimeException("Do not have native player, error!");
        }
        setFetchAssetPixelColorRequesetNative(nativePlayerAddress, assetID, mTime, mMarkerTime);
    }

    /**
     * Set the overlay color filter of the player.
     */
    public void setOverlayFilter(EditorSdk2.ColorFilterParam colorFilterParam, float progress, boolean leftToRight) {
        // Sends a partial update with only the color filter part set. Unlike partialUpdate, it
        // does not require a project.
        if (nativePlayerAddress == 0) {
            return;
        }
        EditorSdk2Update.PartialUpdateDesc desc = new EditorSdk2Update.PartialUpdateDesc();
        EditorSdk2Update.ColorFilterParamUpdateDesc descA = new EditorSdk2Update.ColorFilterParamUpdateDesc();
        descA.filterParams = colorFilterParam;
        descA.progress = progress;
        descA.leftToRight = leftToRight;
        desc.setColorFilterParamUpdateDesc(descA);
        this.partialUpdateNative(nativePlayerAddress, MessageNano.toByteArray(desc));
    }

    /**
     * Clear the overlay color filter of the player.
     */
    public void clearOverlayFilter() {
        // Sends the same kind of update as setOverlayFilter, with the parameter built by
        // createColorFilterParam(0, 0), progress 0 and leftToRight true.
        if (nativePlayerAddress == 0) {
            return;
        }
        EditorSdk2Update.PartialUpdateDesc desc = new EditorSdk2Update.PartialUpdateDesc();
        EditorSdk2.ColorFilterParam colorFilterParam = EditorSdk2Utils.createColorFilterParam(0, 0);
        EditorSdk2Update.ColorFilterParamUpdateDesc descA = new EditorSdk2Update.ColorFilterParamUpdateDesc();
        descA.filterParams = colorFilterParam;
        descA.progress = 0;
        descA.leftToRight = true;
        desc.setColorFilterParamUpdateDesc(descA);
        this.partialUpdateNative(nativePlayerAddress, MessageNano.toByteArray(desc));
    }

    /**
     * Set the color weight of the magic touch.
     */
    public void setTouchColorWeight(float r, float g, float b, float a) {
        // Each of the touch methods wraps its values in a single partial update description and
        // sends it straight to native code, skipping released players.
        if (nativePlayerAddress == 0) {
            return;
        }
        EditorSdk2Update.PartialUpdateDesc desc = new EditorSdk2Update.PartialUpdateDesc();
        EditorSdk2Update.CGETouchColorWeightUpdateDesc descA = new EditorSdk2Update.CGETouchColorWeightUpdateDesc();
        descA.r = r;
        descA.g = g;
        descA.b = b;
        descA.a = a;
        desc.setCgeTouchColorWeightUpdateDesc(descA);
        this.partialUpdateNative(nativePlayerAddress, MessageNano.toByteArray(desc));
    }

    /**
     * Undo the given number of magic touch operations.
     */
    public void undoMagicTouch(int undoNum) {
        // undoNum is forwarded unchanged as undoTimes.
        if (nativePlayerAddress == 0) {
            return;
        }
        EditorSdk2Update.PartialUpdateDesc desc = new EditorSdk2Update.PartialUpdateDesc();
        EditorSdk2Update.CGEUndoMagicTouchUpdateDesc descA = new EditorSdk2Update.CGEUndoMagicTouchUpdateDesc();
        descA.undoTimes = undoNum;
        desc.setCgeUndoMagicTouchUpdateDesc(descA);
        this.partialUpdateNative(nativePlayerAddress, MessageNano.toByteArray(desc));
    }

    /**
     * Set the scale of the magic touch.
     */
    public void setTouchScale(float scale) {
        // scale is forwarded unchanged in its own update description.
        if (nativePlayerAddress == 0) {
            return;
        }
        EditorSdk2Update.PartialUpdateDesc desc = new EditorSdk2Update.PartialUpdateDesc();
        EditorSdk2Update.CGETouchScaleUpdateDesc descA = new EditorSdk2Update.CGETouchScaleUpdateDesc();
        descA.scale = scale;
        desc.setCgeTouchScaleUpdateDesc(descA);
        this.partialUpdateNative(nativePlayerAddress, MessageNano.toByteArray(desc));
    }

    /**
     * Pass a touch event to the player.
     */
    public void onTouch(float x, float y, int action) {
        // Coordinates and action are forwarded unchanged in a touch event update.
        if (nativePlayerAddress == 0) {
            return;
        }
        EditorSdk2Update.PartialUpdateDesc desc = new EditorSdk2Update.PartialUpdateDesc();
        EditorSdk2Update.CGETouchEventUpdateDesc descA = new EditorSdk2Update.CGETouchEventUpdateDesc();
        descA.x = x;
        descA.y = y;
        descA.action = action;
        desc.setCgeTouchEventUpdateDesc(descA);
        this.partialUpdateNative(nativePlayerAddress, MessageNano.toByteArray(desc));
    }

    /**
     * Release the native player on a background thread, waiting up to five seconds for the view to detach.
     */
    public void release() {
        // Stops qos and the realtime logger on the calling thread, then deletes the native player
        // on a new thread, so the caller is not blocked by the wait of up to five seconds for
        // onDetachedView. A second call finds the handle already 0 and only logs.
        EditorSdkLogger.i(TAG, "EditorSDKLifeCycle release called");

        stopRealtimeQos();

        stopRealtimeLogger();

        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (detachLock) {
                    if (viewAttached) {
                        try {
                            // The wait ends on notifyAll from onDetachedView or on timeout. If the
                            // view is still attached afterwards, an error is logged and deletion
                            // goes ahead anyway.
                            detachLock.wait(5000);
                            if (viewAttached) {
                                EditorSdkLogger.e(TAG, "Should detach view first");
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // perfLock keeps out the many operations that use it, and the write lock then
                // waits for read-locked calls such as drawFrame or seek to return before deletion.
                synchronized (perfLock) {

                    EditorSdkLogger.i(TAG, "editorsdk start to release, into lock1");

                    writeLock.lock();

                    EditorSdkLogger.i(TAG, "editorsdk start to release, into lock2");

                    if (nativePlayerAddress == 0) {
                        EditorSdkLogger.i(TAG,"editorsdk start to release, Already released");
                        writeLock.unlock();
                        return;
                    }
                    deleteNativePlayer(nativePlayerAddress);
                    nativePlayerAddress = 0;

                    writeLock.unlock();

                    EditorSdkLogger.i(TAG, "editorsdk start to release, out lock2");
                }

                // Cleared after deletion so that events queued by the last native callbacks are
                // discarded rather than dispatched.
                synchronized (pendingNativeEvents) {
                    // Make sure we will retrieve no more native events.
                    pendingNativeEvents.clear();
                    mainHandler = null;
                }
                EditorSdkLogger.i(TAG, "editorsdk start to release, released");
            }
        }).start();
    }

    /**
     * Get a stats for inner implementation of PreviewPlay
     * @return stats
     */
    @Keep
    public EditorSdk2.TVDDecodersStats getTVDDecoderStats() {
        // A parse failure yields an empty stats message.
        try {
            return EditorSdk2.TVDDecodersStats.parseFrom(getTVDDecoderStatsNative(nativePlayerAddress));
        } catch (InvalidProtocolBufferNanoException e) {
            EditorSdk2.TVDDecodersStats tvdDecodersStats = new EditorSdk2.TVDDecodersStats();
            return tvdDecodersStats;
        }
    }

    /**
     * Get error of PreviewPlayer
     *
     * @return the error, or null if there is no error
     */
    public EditorSdk2.EditorSdkError getError() {
        // Returns an empty error when the player is released, and null when the native error type
        // is 0. On a parse failure it returns a built error with type 4, code -1 and the parser's
        // message. The read lock is dropped before parsing, since only local bytes are involved.
        readLock.lock();

        if (nativePlayerAddress == 0) {
            readLock.unlock();
            return new EditorSdk2.EditorSdkError();
        }

        byte[] bytes = getErrorNative(nativePlayerAddress);
        readLock.unlock();

        try {
            EditorSdk2.EditorSdkError ret = EditorSdk2.EditorSdkError.parseFrom(bytes);
            if (ret.type == 0) {
                return null;
            }

            return ret;
        } catch (InvalidProtocolBufferNanoException exception) {
            EditorSdk2.EditorSdkError ret = new EditorSdk2.EditorSdkError();
            ret.type = 4;
            ret.code = -1;
            ret.message = "Unable to parse protobuf bytes. " + exception.getMessage();

            return ret;
        }
    }

    /**
     * Get the error stats of PreviewPlayer.
     *
     * @return the error stats
     */

    public SdkErrorStats getErrorStats() {
        // getError can return null, which is then what the wrapper receives.
        return new SdkErrorStatsImpl(getError());
    }

    /**
     * Consume the endless detailed stats of PreviewPlayer.
     *
     * @return the detailed stats, or null if the player is released
     */

    public PreviewPlayerDetailedStats consumeDetailedStats() {
        // Collects the true variants of decoder, render, set-project and seek stats together with
        // both view costs, or returns null when the player is released. The inner synchronized
        // block re-enters the monitor this thread already holds.
        synchronized (perfLock) {
            if (nativePlayerAddress != 0) {
                int trackAssetSize;
                synchronized (perfLock) {
                    trackAssetSize = (mProject == null || mProject.trackAssets == null) ? 0 : mProject.trackAssets.length;
                }
                DetailedStatsImpl detailedStats = new DetailedStatsImpl(getSeekDecoderStats(), getSeekRenderStats(),
                        getSetProjectStatsSummary(true), getPlayerSeekDetailedStats(true),
                        previewSizeLimitation.getValue(), trackAssetSize);
                detailedStats.setCreateViewCost(createViewCost);
                detailedStats.setAttachViewCost(attachViewCost);

                return detailedStats;
            }
            EditorSdkLogger.w(TAG, "consumeDetailedStats player already released");
        }
        return null;
    }

    /**
     * Get current playing video time (the `current time`).
     *
     * @return the current time
     */
    public double getCurrentTime() {
        // Returns 0.0 for a released player.
        double ret = 0.0;
        readLock.lock();
        if (nativePlayerAddress > 0) {
            ret = getCurrentTimeNative(nativePlayerAddress);
        }
        readLock.unlock();

        return ret;
    }

    /**
     * Returns a readable summary of the preview size, the playback position and the current track asset.
     */
    public String getDebugInfo() {
        // Builds multi-line text from the project. The preview size is computed from privateData,
        // or the output size limited by previewSizeLimitation when both output dimensions are
        // positive. Then come time over duration, the one-based index of the track asset under the
        // current time, that asset's path, size, fps and bitrate divided by 1000, its video
        // comment, and the SDK version. Without a project the index and count stay -1, which
        // prints as 0 / -1.
        EditorSdk2.VideoEditorProject project = mProject;
        int previewWidth = 0;
        int previewHeight = 0;
        int trackAssetCount = -1;
        double currentTime = 0.0;
        double duration = 0.0;
        int trackAssetIndex = -1;
        int trackAssetWidth = 0;
        int trackAssetHeight = 0;
        double trackAssetFps = 0.0;
        double trackAssetBitrate = 0.0;
        String assetPath = "";
        String videoComment = "";

        if (project != null && project.trackAssets != null) {
            if (project.privateData != null) {
                previewWidth = project.privateData.computedWidth;
                previewHeight = project.privateData.computedHeight;
            }
            if (mProject.projectOutputWidth > 0 && mProject.projectOutputHeight > 0) {
                previewWidth = EditorSdk2Utils.getLimitedWidth(mProject.projectOutputWidth, mProject.projectOutputHeight, previewSizeLimitation);
                previewHeight = EditorSdk2Utils.getLimitedHeight(mProject.projectOutputWidth, mProject.projectOutputHeight, previewSizeLimitation);
            }
            trackAssetCount = mProject.trackAssets.length;
            currentTime = getCurrentTime();
            duration = EditorSdk2Utils.getComputedDuration(mProject);
            trackAssetIndex = EditorSdk2Utils.getTrackAssetIndexByPts(mProject, currentTime);
            if (trackAssetIndex >= 0 && trackAssetIndex < mProject.trackAssets.length) {
                EditorSdk2.TrackAsset asset = mProject.trackAssets[trackAssetIndex];
                // A track asset with no probed file is probed on the calling thread, and the
                // result is written into the project so later calls skip it. A failure leaves the
                // field null.
                if (asset.probedAssetFile == null) {
                    long startTime = System.currentTimeMillis();
                    EditorSdk2.ProbedFile probedFile = null;
                    try {
                        probedFile = EditorSdk2Utils.openTrackAsset(asset.assetPath).probedAssetFile;
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (EditorSdk2InternalErrorException e) {
                        e.printStackTrace();
                    }
                    asset.probedAssetFile = probedFile;
                    EditorSdkLogger.w(TAG, "getDebugInfo Track not has probed. " + asset.assetPath + ", cost: "
                            + (System.currentTimeMillis() - startTime));
                }
                trackAssetWidth = EditorSdk2Utils.getTrackAssetWidth(asset);
                trackAssetHeight = EditorSdk2Utils.getTrackAssetHeight(asset);
                trackAssetFps = EditorSdk2Utils.getTrackAssetFps(asset);
                trackAssetBitrate = EditorSdk2Utils.getTrackAssetBitrate(asset);
                if (asset.probedAssetFile != null && !TextUtils.isEmpty(asset.probedAssetFile.videoComment)) {
                    videoComment = asset.probedAssetFile.videoComment;
                }
                assetPath = asset.assetPath;
            }
        }

        return String.format(Locale.US,
                "preview size: [%dx%d]\ncurrent time: %.3fs / %.3fs\n\ncurrent track asset: %d / %d\n%s\n[%dx%d][fps: %.1f][kbps\uff1a%.2f]\n%s\n%s",
                previewWidth, previewHeight, currentTime, duration, trackAssetIndex + 1, trackAssetCount, assetPath,
                trackAssetWidth, trackAssetHeight, trackAssetFps, trackAssetBitrate / 1000.0, videoComment,
                EditorSdk2Utils.getSDKVersion());
    }

    /**
     * Set render time logging.
     *
     * @param periodSeconds
     */
    public void setRenderLoggerPeriod(double periodSeconds) {
        if (nativePlayerAddress == 0) {
            return;
        }
        setRenderLoggerPeriodNative(nativePlayerAddress, periodSeconds);
    }

    /**
     * Set decoder time logging.
     *
     * @param periodSeconds
     */
    public void setDecoderLoggerPeriod(double periodSeconds) {
        if (nativePlayerAddress == 0) {
            return;
        }
        setDecoderLoggerPeriodNative(nativePlayerAddress, periodSeconds);
    }


    /**
     * Seek to specific time position with a seek option.
     *
     * @param time the time to seek in second
     */
    public void seek(double time, PlayerSeekOption seekOption) {
        // seekOption must not be null, since its int value is passed to native code; otherwise
        // behaves like seek(double).
        readLock.lock();
        if (nativePlayerAddress == 0) {
            readLock.unlock();
            return;
        }
        seekWithOptionNative(nativePlayerAddress, time, seekOption.getValue());
        readLock.unlock();
    }

    /**
     * Returns the layout info of the track assets in project.
     *
     * @return the layout infos, an empty array if there is none.
     */
    @Keep
    public EditorSdk2Utils.AssetLayoutInfo[] getAllAssetLayoutInfos() {
        // A null array from native code becomes an empty array, so callers can always iterate the
        // result.
        EditorSdk2Utils.AssetLayoutInfo[] assetLayoutInfos = getAllAssetLayoutInfosNative(nativePlayerAddress, previewSizeLimitation.getValue());
        if (assetLayoutInfos == null) {
            return new EditorSdk2Utils.AssetLayoutInfo[0];
        } else {
            return assetLayoutInfos;
        }
    }


    public int getTouchDataSize() {
        // A released player reports 0.
        if (nativePlayerAddress == 0) {
            return 0;
        }
        return getTouchDataSizeNative(nativePlayerAddress);
    }
    /**
     * Draw a frame to the attached view.
     *
     * @return the native draw result, false if the player is released
     */
    protected boolean drawFrame() {
        // Returns false for a released player. The read lock keeps the player alive during the
        // native draw.
        boolean ret = false;
        readLock.lock();
        if (nativePlayerAddress > 0) {
            ret = drawFrameNative(nativePlayerAddress);
        }
        readLock.unlock();

        return ret;
    }

    /**
     * Check whether has load first frame.
     *
     * @return true if the first frame has loaded
     */
    protected boolean isFirstFrameLoaded() {
        // Same read-lock pattern as drawFrame.
        boolean ret = false;
        readLock.lock();
        if (nativePlayerAddress > 0) {
            ret = isFirstFrameLoadedNative(nativePlayerAddress);
        }
        readLock.unlock();

        return ret;
    }


    public boolean isTouchResourceReady(int transitionIndex) {
        // The index is passed through unchanged; a released player reports false.
        if (nativePlayerAddress == 0) {
            return false;
        }
        return isTouchResourceReadyNative(nativePlayerAddress, transitionIndex);
    }


    /**
     * Check if slideshow resource ready
     * @return false if the player is released or the resource is not ready
     */
    public boolean isSlideShowResourceReady(int transitionIndex) {
        // The argument is forwarded unchanged as the native asset id parameter.
        if (nativePlayerAddress == 0) {
            return false;
        }
        return isSlideShowResourceReadyNative(nativePlayerAddress, transitionIndex);
    }

    /**
     * Get Fps stats from PreviewPlayer
     *
     * @return the fps stats
     */
    public EditorSdk2.PerfEntry getFpsStats() {
        // Same error handling as getRealtimeStats: an empty PerfEntry on release or failure.
        synchronized (perfLock) {
            if (nativePlayerAddress != 0) {
                try {
                    return EditorSdk2.PerfEntry.parseFrom(getFpsStatsNative(nativePlayerAddress));
                } catch (InvalidProtocolBufferNanoException exception) {
                    EditorSdkLogger.e("previewPlayer", "Invalid protobuf format, check your code!");
                } catch (Exception e) {
                    EditorSdkLogger.e("previewPlayer", "Native error occurred, maybe out of memory");
                }
            }

            return new EditorSdk2.PerfEntry();
        }
    }

    /**
     * Get player detailed stats from PreviewPlayer
     *
     * @return the player detailed stats
     */
    public PreviewPlayerDetailedStats getDetailedStats() {
        // Collects the false variants of decoder, render, set-project and seek stats together with
        // both view costs, or returns null when the player is released.
        synchronized (perfLock) {
            if (nativePlayerAddress == 0) {
                EditorSdkLogger.w(TAG, "getDetailedStats player already released");
                return null;
            }

            int trackAssetSize;
            synchronized (perfLock) {
                trackAssetSize = (mProject == null || mProject.trackAssets == null) ? 0 : mProject.trackAssets.length;
            }
            DetailedStatsImpl detailedStats = new DetailedStatsImpl(getDecoderStats(), getRenderStats(),
                    getSetProjectStatsSummary(false), getPlayerSeekDetailedStats(false),
                    previewSizeLimitation.getValue(), trackAssetSize);
            detailedStats.setCreateViewCost(createViewCost);
            detailedStats.setAttachViewCost(attachViewCost);

            return detailedStats;
        }
    }

    /**
     * Get player PreviewPlayerRealtimeStatsInfo from PreviewPlayer
     *
     * @return the player RealtimeStats Info
     */
    public PreviewPlayerRealtimeStatsInfo getRealtimeStatsInfo() {
        // Always wraps a message, because getRealtimeStats falls back to an empty one.
        return new RealtimeStatsInfoImpl(getRealtimeStats());
    }

    /**
     * Get player PreviewQosInfo from PreviewPlayer
     *
     * @return the player PreviewQosInfo
     */
    public PreviewPlayerQosInfo getPreviewQosInfo() {
        // Copies then clears the sample list. For example, 5 collected samples produce an info
        // with 5 entries and leave the list empty for the next period.
        List<PreviewPlayerRealtimeStatsInfo> newRealtimeStatsList = new ArrayList<>();
        for (int i = 0; i < realtimeStatsList.size(); ++i) {
            newRealtimeStatsList.add(realtimeStatsList.get(i));
        }
        realtimeStatsList.clear();
        return new PreviewQosInfoImpl(newRealtimeStatsList);
    }

    /**
     * Set how often the realtime logger records.
     *
     * @param intervalMs the interval in milliseconds, default is 2000.
     */
    public void setRealtimeLoggerIntervalMs(int intervalMs) {
        // The field is stored even on a released player, and a timer created later picks it up.
        synchronized (perfLock) {
            if (nativePlayerAddress != 0) {
                setRealtimeLoggerIntervalMsNative(nativePlayerAddress, intervalMs);
            }
            realtimeLoggerIntervalMs = intervalMs;
        }
    }

    /**
     * Start real time logging.
     */
    public void startRealtimeLogger() {
        // Does nothing on a released player; release() calls stopRealtimeLogger before the handle
        // is cleared.
        synchronized (perfLock) {
            if (nativePlayerAddress != 0) {
                startRealtimeLoggerNative(nativePlayerAddress);
            }
        }
    }

    /**
     * Stop real time logging.
     */
    public void stopRealtimeLogger() {
        synchronized (perfLock) {
            if (nativePlayerAddress != 0) {
                stopRealtimeLoggerNative(nativePlayerAddress);
            }
        }
    }

    /**
     * Takes effect only while createViewCost is 0, so the first non-zero report wins; 120 then 80
     * leaves 120. The start time recorded here is what onAttachedView measures attachViewCost
     * from.
     */
    public void setCreateViewCost(long createViewCost) {
        synchronized (perfLock) {
            if (this.createViewCost == 0) {
                this.createViewCost = createViewCost;
                // 记录开始时间
                this.createViewStartTime = System.currentTimeMillis();
                this.attachViewCost = 0;
                EditorSdkLogger.i(TAG, "setCreateViewCost: " + this.createViewCost);
            }
        }
    }

    @Keep
    protected void onAttachedView(int width, int height) {
        // Forwards the view size to native code under perfLock, computes attachViewCost once, then
        // marks the view attached and records the thread. A repeated attach from a different
        // thread is only logged. A released player returns before viewAttached is set.
        EditorSdkLogger.i(TAG, "editorsdk start to onAttachedView: " + this);
        if (viewAttached) {
            EditorSdkLogger.i(TAG, "editorsdk onAttachedView again: " + this);
            if (viewThreadId > 0 && viewThreadId != Thread.currentThread().getId()) {
                EditorSdkLogger.e(TAG, "Should attach view on correct thread");
            }
        }

        synchronized (perfLock) {

            EditorSdkLogger.i(TAG, "editorsdk start to onAttachedView, into lock");

            if (nativePlayerAddress == 0) {
                EditorSdkLogger.i(TAG, "editorsdk start to onAttachedView, Already released");
                return;
            }
            EditorSdkLogger.i(TAG, "editorsdk before onAttachedViewNative: " + this);
            onAttachedViewNative(nativePlayerAddress, width, height);
            EditorSdkLogger.i(TAG, "editorsdk after onAttachedViewNative: " + this);
        }

        // For example, a start time of 1000 ms and an attach at 1350 ms give 350. Resetting the
        // start time to 0 keeps a later re-attach from overwriting that value.
        if (this.createViewStartTime > 0) {
            this.attachViewCost = System.currentTimeMillis() - this.createViewStartTime;
            this.createViewStartTime = 0;
            EditorSdkLogger.i(TAG, "from setCreateViewCost to onAttachedView cost: " + this.attachViewCost);
        }
        // Set only after the native attach has run, so release() waits only for views that native
        // code actually knows about.
        viewAttached = true;
        viewThreadId = Thread.currentThread().getId();
        EditorSdkLogger.i(TAG, "editorsdk attached: " + this);
    }

    @Keep
    protected void onDetachedView() {
        // Does nothing when no view is attached. Otherwise it detaches natively under perfLock,
        // then clears viewAttached and wakes release(). On a released player it returns before the
        // flag is cleared.
        EditorSdkLogger.i(TAG, "editorsdk start to onDetachedView: " + this);
        if (!viewAttached) {
            EditorSdkLogger.i(TAG, "editorsdk already detached: " + this);
            return;
        }
        if (viewThreadId != Thread.currentThread().getId()) {
            EditorSdkLogger.e(TAG, "Should detach view on correct thread");
        }

        synchronized (perfLock) {
            EditorSdkLogger.i(TAG, "editorsdk start to onDetachedView, into lock");

            if (nativePlayerAddress == 0) {
                EditorSdkLogger.i(TAG, "editorsdk start to onDetachedView, Already released");
                return;
            }

            EditorSdkLogger.i(TAG, "editorsdk before onDetachedView: " + this);
            onDetachedViewNative(nativePlayerAddress);
            EditorSdkLogger.i(TAG, "editorsdk after onDetachedView: " + this);
        }

        // The flag is cleared and notifyAll is called under detachLock, the monitor release()
        // checks and waits on, so the notify cannot fall between its check and its wait.
        synchronized (detachLock) {
            viewAttached = false;
            detachLock.notifyAll();
        }
        viewThreadId = 0;
        EditorSdkLogger.i(TAG, "editorsdk detached: " + this);
    }

}
