/*
 * Records 16-bit PCM from the default microphone with AudioRecord and publishes it as timestamped
 * 10 ms AudioFrame blocks. startCapture, stopCapture and dispose only post work to a private
 * HandlerThread, so setup and teardown run in call order on that single thread. A separate
 * AudioRecordThread performs the blocking reads, reports CapturingState on start and IdleState on
 * exit, and stops the recorder before it ends. Timestamps start from the clock at the first
 * successful read and advance by samples read; they are re-anchored when they fall too far behind
 * the clock. The byteBuffer and byteArray fields are sized by initRecording and reused for every
 * read.
 */
package com.kwai.camerasdk.audioCapture;

import android.Manifest;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.kwai.camerasdk.audio.AudioFrame;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.utils.Clock;
import com.kwai.camerasdk.utils.PermissionUtils;
import com.kwai.camerasdk.utils.ThreadUtils;

import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;

@Keep
public class AudioControllerImpl extends AudioController {
    private static final String TAG = "AudioControllerImpl";

    private static final int BITS_PER_SAMPLE = 16;

    private static final int BUFFER_SIZE_FACTOR = 2;

    private static final int CALLBACK_BUFFER_SIZE_MS = 10;


    /**
     * Equals 100, so each read covers sampleRate / 100 frames; for example, 480 frames at 48000
     * Hz.
     */
    private static final int BUFFERS_PER_SECOND = 1000 / CALLBACK_BUFFER_SIZE_MS;

    /**
     * Non-null only between a successful initRecording and stopRecording; initRecording refuses to
     * run while it is set.
     */
    private AudioRecord audioRecord = null;
    private AudioRecordThread audioThread = null;

    /**
     * Direct buffer filled by AudioRecord.read; byteArray has the same capacity and receives a
     * copy of each full read.
     */
    private java.nio.ByteBuffer byteBuffer;
    private byte[] byteArray;
    /**
     * These defaults are overwritten by the constructor arguments.
     */
    private int sampleRate = 48000;
    private int channels = 1;

    private StateCallback stateCallback = null;
    /**
     * Written by the read thread through changeState; startCapture proceeds only while this is
     * IdleState.
     */
    private AudioState state;

    /**
     * Frames whose timestamp is not strictly greater than this are dropped, so published pts only
     * increase.
     */
    private long lastPts = 0;
    private long lastCheckPts = 0;

    private final Handler handler;

    private FileOutputStream stream;

    private WeakReference<Context> contextWeakReference;

    private static final boolean DEBUG = false;

    /**
     * In pts milliseconds: drift is checked once every 3000 ms of audio, and a reset happens when
     * the clock is more than 500 ms ahead.
     */
    private static final int AUDIO_PTS_CHECK_INTERVAL = 3000;
    private static final int AUDIO_PTS_MAX_ALLOWED_DIFF = 500;

    /**
     * The HandlerThread started here lives until dispose quits its looper.
     */
    public AudioControllerImpl(@NonNull Context context, int sampleRate, int channels) {
        HandlerThread audioThread = new HandlerThread("AudioThread");
        audioThread.start();
        this.handler = new Handler(audioThread.getLooper());

        contextWeakReference = new WeakReference<>(context);
        this.sampleRate = sampleRate;
        this.channels = channels;
        state = AudioState.IdleState;
    }

    /**
     * Fires the callback only on a real change, on whichever thread calls this; the field is
     * updated even when no callback is set.
     */
    private void changeState(AudioState state) {
        if (this.stateCallback != null && this.state != state) {
            this.stateCallback.onStateChanged(state, this.state);
        }
        this.state = state;
    }

    /**
     * Any count other than 1 selects stereo; for example, 2 or 6 both give CHANNEL_IN_STEREO.
     */
    private int channelCountToConfiguration(int channels) {
        return (channels == 1 ? AudioFormat.CHANNEL_IN_MONO
                : AudioFormat.CHANNEL_IN_STEREO);
    }

    /**
     * Returns frames per buffer, or -1 after checking in order for a missing context, missing
     * RECORD_AUDIO permission, an existing recorder, a min-buffer query error, a constructor error
     * or an uninitialized recorder.
     */
    private int initRecording(int sampleRate, int channels) {
        Log.d("AudioControllerImpl",
                "initRecording(sampleRate=" + sampleRate + ", channels=" + channels);
        this.sampleRate = sampleRate;

        Context context = this.contextWeakReference == null ? null : this.contextWeakReference.get();
        if (context == null) {
            Log.e("AudioControllerImpl", "Context is null");
            return -1;
        }

        if (!PermissionUtils.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
            Log.e("AudioControllerImpl", "RECORD_AUDIO permission is missing");
            return -1;
        }

        if (audioRecord != null) {
            Log.e("AudioControllerImpl", "InitRecording() called twice without StopRecording()");
            return -1;
        }

        int channelConfig = channelCountToConfiguration(channels);
        // Ask for a buffer size of BUFFER_SIZE_FACTOR * (minimum required buffer size).
        int bytesPerFrame = channels * (BITS_PER_SAMPLE / 8);
        // Mono 48000 Hz gives 480 frames times 2 bytes, a 960-byte buffer.
        int framesPerBuffer = sampleRate / BUFFERS_PER_SECOND;
        byteBuffer = java.nio.ByteBuffer.allocateDirect(bytesPerFrame * framesPerBuffer);
        byteArray = new byte[byteBuffer.capacity()];
        Log.d("AudioControllerImpl", "byteBuffer.capacity: " + byteBuffer.capacity());

        // The record buffer then becomes the larger of twice this minimum and the read buffer
        // capacity; for example, a 3840-byte minimum gives 7680 bytes.
        int minBufferSize =
                AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
            Log.e("AudioControllerImpl", "AudioRecord.getMinBufferSize failed: " + minBufferSize);
            return -1;
        }
        Log.d("AudioControllerImpl", "AudioRecord.getMinBufferSize: " + minBufferSize);

        // Use a larger buffer size than the minimum required when creating the
        // AudioRecord instance.
        int bufferSizeInBytes = Math.max(BUFFER_SIZE_FACTOR * minBufferSize, byteBuffer.capacity());
        Log.d("AudioControllerImpl", "bufferSizeInBytes: " + bufferSizeInBytes);
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Invalid parameters make this constructor throw IllegalArgumentException, which is
            // caught below.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT,
                    sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
            Log.d("AudioControllerImpl", "AudioRecord.getAudioSource: " + audioRecord.getAudioSource());

        } catch (IllegalArgumentException e) {
            Log.e("AudioControllerImpl", e.getMessage());
            return -1;
        }

        // stopRecording releases and clears the failed instance, so a later initRecording is not
        // rejected as a second call.
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.e("AudioControllerImpl", "Failed to create a new AudioRecord instance");
            stopRecording();
            return -1;
        }
        Log.d("AudioControllerImpl", "AudioRecord audio format: " + audioRecord.getAudioFormat()
                + ", channels: " + audioRecord.getChannelCount()
                + ", sample rate: " + audioRecord.getSampleRate());

        return framesPerBuffer;
    }

    private boolean isRecording() {
        return audioThread != null && audioThread.running;
    }

    /**
     * The recording state is checked before the reader thread is created, so the thread only ever
     * starts against a running recorder.
     */
    private boolean startRecording() {
        Log.d("AudioControllerImpl", "startRecording");
        if (audioRecord == null) {
            return false;
        }
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            Log.e("AudioControllerImpl", "AudioRecord.startRecording failed: " + e.getMessage());
            return false;
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            Log.e("AudioControllerImpl", "AudioRecord.startRecording failed");
            return false;
        }
        audioThread = new AudioRecordThread("AudioRecordJavaThread");
        audioThread.start();
        return true;
    }

    /**
     * Joins the reader first, because it keeps using audioRecord until its loop ends and calls
     * stop; only then is the recorder released. Always returns true.
     */
    private boolean stopRecording() {
        Log.d("AudioControllerImpl", "stopRecording");
        if (audioThread != null) {
            audioThread.stopAndJoin();
            audioThread = null;
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        return true;
    }

    @Override
    public void dispose() {
        Log.i("AudioControllerImpl", "dispose");

        // Runs after any earlier posted start or stop; quitting the looper afterwards means tasks
        // posted later are not run.
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopRecording();

                handler.getLooper().quit();
            }
        });
    }

    /**
     * A plain field assignment, while callbacks run on the handler thread and on the read thread.
     */
    @Override
    public void setStateCallback(@NonNull StateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    @Override
    public void startCapture() {
        Log.i("AudioControllerImpl", "startCapture");
        // A request made while already capturing is ignored; any setup failure reports
        // AUDIO_MICROPHONE_OPEN_FAILED.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != AudioState.IdleState || isRecording()) {
                    return;
                }
                int frameSamples = initRecording(AudioControllerImpl.this.sampleRate, AudioControllerImpl.this.channels);
                if (frameSamples < 0) {
                    if (stateCallback != null) {
                        stateCallback.onError(ErrorCode.AUDIO_MICROPHONE_OPEN_FAILED);
                    }
                    return;
                }
                if (!startRecording()) {
                    // Releases the AudioRecord that initRecording created, leaving the object
                    // ready for another startCapture.
                    stopRecording();
                    if (stateCallback != null) {
                        stateCallback.onError(ErrorCode.AUDIO_MICROPHONE_OPEN_FAILED);
                    }
                    return;
                }
            }
        });
    }

    @Override
    public void stopCapture() {
        Log.i("AudioControllerImpl", "stopCapture");

        handler.post(new Runnable() {
            @Override
            public void run() {
                stopRecording();
            }
        });
    }

    /**
     * One instance exists per recording session; it is created by startRecording and cleared by
     * stopRecording.
     */
    private class AudioRecordThread extends Thread {
        private volatile boolean running = true;

        public AudioRecordThread(String name) {
            super(name);
        }

        /**
         * Interrupts are swallowed and the join is retried until the thread has exited, which
         * takes at most about one blocking read.
         */
        public void stopAndJoin() {
            running = false;
            while (this.isAlive()) {
                try {
                    join();
                } catch (InterruptedException e) {
                }
            }
        }

        /**
         * Zero means no time anchor yet; it is set at the first positive read and cleared again
         * when drift is detected.
         */
        private long startTimeMs = 0;
        private long samplesRead = 0;

        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            changeState(AudioState.CapturingState);
            Log.d("AudioControllerImpl", "AudioRecordThread" + ThreadUtils.describeCurrentThread());

            // A mismatch is only logged, and reading proceeds anyway.
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                Log.e("AudioControllerImpl", "Wrong recording state.");
            }

            Clock.currentTimeMs();

            while (running) {
                // Returns the number of bytes read, or a negative error code.
                int bytesRead = audioRecord.read(byteBuffer, byteBuffer.capacity());
                if (bytesRead > 0) {
                    if (startTimeMs == 0) {
                        startTimeMs = Clock.currentTimeMs();
                        lastCheckPts = startTimeMs;
                    }
                    // Two bytes per 16-bit sample per channel. Example, mono at 48000 Hz: 4800 samples put ts
                    // 100 ms after startTimeMs.
                    samplesRead += bytesRead / (2 * channels);
                }
                // Partial reads still advance samplesRead but publish no frame.
                if (bytesRead == byteBuffer.capacity()) {
                    // For example, the first full mono 48000 Hz read of 960 bytes counts 480
                    // samples and gives ts = startTimeMs + 10.
                    final long ts = startTimeMs + samplesRead * 1000 / sampleRate;
                    // The same byteArray goes into every frame, so the next full read overwrites
                    // the data of frames already published.
                    byteBuffer.get(byteArray);
                    // Reset the buffer so it appears 'untouched' to the other end.
                    ((Buffer) byteBuffer).position(0);
                    if (lastPts >= ts) {
                        Log.e(TAG, "AudioControllerImpl error lastPts("+lastPts+") >= ts("+ts+")");
                    } else {
                        lastPts = ts;
                        AudioFrame frame = new AudioFrame(byteArray, channels, sampleRate, ts);
                        publishMediaFrame(frame);
                    }

                    // check rtc
                    if (ts - lastCheckPts >= AUDIO_PTS_CHECK_INTERVAL) {
                        long nowMs = Clock.currentTimeMs();
                        lastCheckPts = ts;
                        // For example, ts 10000 with the clock at 10600 differs by 600 ms, which
                        // is over 500, so the next read re-anchors the timestamps to the clock.
                        if (ts < nowMs && nowMs - ts > AUDIO_PTS_MAX_ALLOWED_DIFF) {
                            // pts 落后当前时间过多时，手动重置 pts
                            startTimeMs = 0;
                            samplesRead = 0;
                            Log.e(TAG, "RecordThread cpu time (" + nowMs + ") lager then audio pts (" + ts
                                    + ") so much !!! maybe audio flinger buffer overflow, reset audio pts");
                        }
                    }
                } else {
                    Log.e("AudioControllerImpl", "AudioRecord.read failed: " + bytesRead);
                    // Any error code ends the loop; other results are logged and
                    // reading continues.
                    if (bytesRead < 0) {
                        // The error is reported from the read thread, which then leaves the loop,
                        // reports IdleState and stops the recorder.
                        if (stateCallback != null) {
                            stateCallback.onError(ErrorCode.AUDIO_DEVICE_READ_ERROR);
                        }
                        running = false;
                    }
                }
            }
            // Reached both after stopAndJoin and after a read error; the AudioRecord stays
            // allocated until stopRecording releases it.
            changeState(AudioState.IdleState);
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                Log.e("AudioControllerImpl", "AudioRecord.stop failed: " + e.getMessage());
            }
        }
    }
}
