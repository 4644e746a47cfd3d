/*
 * Wraps an existing native processor group handle. Processors are added or removed by their native
 * handles, groups are linked and unlinked through each other's group handles, and release frees
 * the group handle.
 */
package com.kwai.camerasdk.preprocess;

import androidx.annotation.Keep;

import com.kwai.camerasdk.video.VideoFrame;

@Keep
public class GlPreProcessorGroup extends AbstractPreProcessor{
  private final static String TAG = "GlPreProcessorGroup";

  public GlPreProcessorGroup(long nativePreProcessorGroup) {
    // The group handle is kept apart from the inherited nativeProcessor, which stays 0, so
    // getNativeProcessor on a group returns 0 rather than this handle.
    this.nativeGroup = nativePreProcessorGroup;
  }

  public void addProcessor(AbstractPreProcessor processor) {
    // Defaults shoeLoading to false.
    addProcessor(processor, false);
  }

  public void addProcessor(AbstractPreProcessor processor, boolean shoeLoading) {
    // Only the handle from getNativeProcessor is passed, and this class keeps no list of the
    // processors it has added.
    nativeAddProcessor(nativeGroup, processor.getNativeProcessor(), shoeLoading);
  }

  public void removeProcessor(AbstractPreProcessor processor) {
    nativeRemoveProcessor(nativeGroup, processor.getNativeProcessor());
  }

  public void connectToGroup(GlPreProcessorGroup srcGroup) {
    // This group's handle is the first argument and srcGroup's is the second; disconnetFromGroup
    // uses the same order.
    nativeConnectToGroup(nativeGroup, srcGroup.nativeGroup);
  }

  public void disconnetFromGroup(GlPreProcessorGroup dstGroup) {
    nativeDisconnetFromGroup(nativeGroup, dstGroup.nativeGroup);
  }

  public void disconnectFromAllGroups() {
    nativeDisconnectFromAllGroups(nativeGroup);
  }

  @Override
  protected long createNativeResource() {
    return 0;
  }

  @Override
  protected void releaseNativeResource() {
    nativeReleaseNativePreProcessorGroup(nativeGroup);
  }

  private GlPreProcessorGroup() {}
  private native void nativeAddProcessor(long nativePreProcessorGroup, long nativePreProcessor, boolean shoeLoading);
  private native void nativeRemoveProcessor(long nativePreProcessorGroup, long nativePreProcessor);
  private native void nativeConnectToGroup(long nativePreProcessorGroup, long nativeSrcGroup);
  private native void nativeDisconnetFromGroup(long nativePreProcessorGroup, long nativeDstGroup);
  private native void nativeDisconnectFromAllGroups(long nativePreProcessorGroup);
  private native void nativeReleaseNativePreProcessorGroup(long nativePreProcessorGroup);

  public void onVideoFrame(VideoFrame frame) {
  }

  public long getNativeGroup() {
    return nativeGroup;
  }

  private long nativeGroup;
}
