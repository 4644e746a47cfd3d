// Stand-in for the editor SDK (com.kwai.video.editorsdk2), an outside SDK with a native engine:
// reads a file's audio as PCM chunks.
package com.kwai.video.editorsdk2;

public interface AudioDataRetriever {
    interface EventListener {
        void onProgress(AudioUnitInfo info, float progress);

        void onError(AudioDataRetrieverException e);

        void onCancel();

        void onFinish();
    }

    double getDuration();

    int getChannels();

    int getSampleRate();

    void setEventListener(EventListener listener);

    void start(int sampleRate);

    void cancel();
}
