/*
 * Wraps a native video-editing engine behind static helpers. Most methods serialize protobuf-nano
 * project, asset or option messages to bytes, call a private native method, and parse the returned
 * bytes back. Parse failures become EditorSdk2InternalErrorException and a nonzero errorCode
 * becomes IOException. Every initJni overload ends in initializeSdk, which loads the native
 * libraries, fills default resource paths and sets the jniInitialized flag that
 * loadVisionEnginePlugin requires. Pure-Java helpers cap and even-align output sizes through
 * limitWidthAndHeight, build time maps, copy bundled assets to storage and fill stats maps.
 * Factory methods stamp each new message with an ID from getRandomID.
 */
package com.kwai.video.editorsdk2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.ksaudioprocesslib.AudioProcessLibDistribution;
import com.kwai.ksvideorendersdk.EditorSDKSoLoader;
import com.kwai.video.editorsdk2.cge.CGEMediaPlayerWrapper;
import com.kwai.video.editorsdk2.facesmooth.FaceSmooth;
import com.kwai.video.editorsdk2.facesmooth.FaceSmoothFactory;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.internal.jni.timemap.TimeMapEntry;
import com.kwai.video.editorsdk2.model.internal.jni.timemap.TimeMapEntryBatch;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Jni;
import com.kwai.video.ksffmpegandroid.KSFFmpegAARDistribution;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.wysaid.nativePort.CGEMediaPlayerInterface;

/**
 * Used only through static members, so the init flags, the decoder config and the random source
 * below are shared process-wide by every caller.
 */
@KeepClassWithPublicMembers
public class EditorSdk2Utils {
  /**
   * Short-edge pixel caps, 540, 720, 1080 and 1440 in decimal. getLimitedSize and the default
   * edge-limit helpers read them, each paired with the long-edge cap of the same tier.
   */
  public static final int PROJECT_MAX_OUTPUT_SHORT_EDGE_540P = 0x21c;
  public static final int PROJECT_MAX_OUTPUT_SHORT_EDGE_720P = 0x2d0;
  public static final int PROJECT_MAX_OUTPUT_SHORT_EDGE_1080P = 0x438;
  public static final int PROJECT_MAX_OUTPUT_SHORT_EDGE_1440P = 0x5a0;
  /**
   * 4096 in decimal; getLimitedSize uses it as both the short and the long cap for
   * PREVIEW_SIZE_LIMITATION_MAX_GL_SIZE.
   */
  public static final int PROJECT_MAX_OUTPUT_MAX_GL_SIZE = 0x1000;
  /**
   * Long-edge caps of 1200, 1600, 2400 and 2560 pixels, matching the short-edge tiers above in the
   * same order.
   */
  public static final int PROJECT_MAX_OUTPUT_LONG_EDGE_540P = 0x4b0;
  public static final int PROJECT_MAX_OUTPUT_LONG_EDGE_720P = 0x640;
  public static final int PROJECT_MAX_OUTPUT_LONG_EDGE_1080P = 0x960;
  public static final int PROJECT_MAX_OUTPUT_LONG_EDGE_1440P = 0xa00;

  /**
   * The stored integer, not the ordinal, is what loadProjectWithSizeLimitation,
   * getExportResulotion and getAllAssetLayoutInfos send to native code, so the numbers must stay
   * as they are even if the constants are reordered; no constant carries 3.
   */
  @KeepClassWithPublicMembers
  public static enum PreviewSizeLimitation {
    /**
     * getLimitedSize has no case for this value, so its default branch gives it the same 720-tier
     * caps as PREVIEW_SIZE_LIMITATION_720P.
     */
    PREVIEW_SIZE_LIMITATION_DEFAULT(0),
    PREVIEW_SIZE_LIMITATION_720P(1),
    PREVIEW_SIZE_LIMITATION_1080P(2),
    PREVIEW_SIZE_LIMITATION_1440P(4),
    PREVIEW_SIZE_LIMITATION_MAX_GL_SIZE(5), // max Resolution that platform could support; Currently same to 4096;
    /**
     * Declared last but carries 6, so code that sends getValue() is unaffected by its position in
     * the list.
     */
    PREVIEW_SIZE_LIMITATION_540P(6);

    private int value;

    private PreviewSizeLimitation(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  /**
   * Element type of the list that getAudioWaveData returns.
   */
  @Deprecated
  @KeepClassWithPublicMembers
  public static final class AudioUnitAmplitudeInfo {
    public double timestamp;
    public int averageAmplitude;
  }

  /**
   * Built and returned as an array by getAllAssetLayoutInfosNative; the Java code here only passes
   * those arrays through.
   */
  @KeepClassWithPublicMembers
  public static final class AssetLayoutInfo {
    public double topInset;
    public double bottomInset;
    public double leftInset;
    public double rightInset;
    public double fullScaleX;
    public double fullScaleY;
  }

  /**
   * CompareSDKVersion maps native result codes 0, 1 and 2 to the first three constants; any other
   * code becomes INVALID_VERSION.
   */
  public enum VersionComparison {
    LESS_THAN,
    EQUAL,
    GREATER_THAN,
    INVALID_VERSION,
  }

  /**
   * Root folder inside the app assets that saveAssetsToSdCard copies. Because
   * copyAssetsRecursively appends the last source segment, the files land in dstPath/editorsdk
   * rather than directly in dstPath.
   */
  public static final String ANDROID_RESOURCE_PATH_SUBDIR = "editorsdk";
  /**
   * Last config given to setAndroidDecoderConfig, returned as the same reference by
   * getAndroidDecoderConfig; null until that setter runs.
   */
  private static EditorSdk2.AndroidDecoderConfig androidDecoderConfig;
  /**
   * Single source for getRandomID; java.util.Random is synchronized internally, so concurrent ID
   * creation from several threads shares it without corrupting its state.
   */
  public static final Random mRandom = new Random();
  public static final int K_AVCOL_PRI_SMPTE432 = 12;

  /**
   * Load-once flag read by loadVisionEnginePlugin; audioProcessorPluginLoaded is set only after
   * its library loads, so a throwing load can be retried.
   */
  private static boolean visionEnginePluginLoaded;
  private static boolean audioProcessorPluginLoaded;
  /**
   * Set as the last step of initializeSdk, after initJniNative returns; a throw anywhere earlier
   * in initialization leaves it false.
   */
  private static boolean jniInitialized;
  /**
   * Mirrors the hasBeautyLibrary argument of the last initJni call; it records the caller's claim
   * and is not a check that a library actually loaded.
   */
  private static boolean beautyFilterLibraryLoaded;

  @Deprecated
  public static EditorSdk2.TimeMapParams getTimeMapParamsForKeepingAnimatedPlaybackSpeed(
      EditorSdk2.TimeRange atAnimatedSubAssetRenderRange,
      EditorSdk2.TimeRange[] atDisplayRangeedRange,
      double[] atTimeEffectParams)
      throws EditorSdk2InternalErrorException {
    return null;
  }

  /**
   * Rewrites timeMap on animatedSubAssets of the given project in place. The whole project is
   * serialized, and native code computes new time maps for the requested indices and returns them
   * as a TimeMapEntryBatch. A null project or index array is a silent no-op.
   */
  public static void keepOriginalPlaybackSpeedForAnimatedSubAssets(
      EditorSdk2.VideoEditorProject project, int[] animatedSubAssetIndices)
      throws EditorSdk2InternalErrorException {
    if (project == null || animatedSubAssetIndices == null) {
      return;
    }
    try {
      // Guard for a null serialization; in that case the method logs and returns without touching
      // any sub-asset.
      byte[] serializedProject = MessageNano.toByteArray(project);
      if (serializedProject == null) {
        EditorSdkLogger.e("Unable to serialized data from AnimatedBindingSpeeds");
        return;
      }
      byte[] serializedResults = getTimeMapParamsRetArrayForKeepingAnimatedPlaybackSpeedNative(
          serializedProject, animatedSubAssetIndices);
      // Only sub-assets whose index appears in a returned entry are changed; every other sub-asset
      // keeps its existing timeMap.
      for (TimeMapEntry entry : TimeMapEntryBatch.parseFrom(serializedResults).results) {
        if (entry.index >= 0 && entry.index <= project.animatedSubAssets.length) {
          project.animatedSubAssets[entry.index].timeMap = entry.timeMap;
        }
      }
    } catch (InvalidProtocolBufferNanoException e) {
      throw new EditorSdk2InternalErrorException("Unable to parse protobuf object for TimeMapParams", e);
    } catch (Exception e) {
      throw new EditorSdk2InternalErrorException("Unknown exception", e);
    }
  }

  /**
   * Copies each map entry into a DeformParam whose mode is the key and whose intensity is the
   * value; deformParams must be non-null because its entrySet is read without a check.
   */
  public static EditorSdk2.WesterosBeautyFilterParam createWesterosBeautyFilterParam(
      float brightIter, float smoothIter, Map<Integer, Float> deformParams) {
    EditorSdk2.WesterosBeautyFilterParam westerosBeautyFilterParam = new EditorSdk2.WesterosBeautyFilterParam();
    westerosBeautyFilterParam.brightIntensity = brightIter;
    westerosBeautyFilterParam.softenIntensity = smoothIter;

    Map<Integer, EditorSdk2.DeformParam> defaultDeformParams = new HashMap<>();

    for (Map.Entry<Integer, Float> entry : deformParams.entrySet()) {
      EditorSdk2.DeformParam deformParam = new EditorSdk2.DeformParam();
      deformParam.mode = entry.getKey();
      deformParam.intensity = entry.getValue();
      // Keyed by the same integer as the source map, so each input entry yields exactly one
      // DeformParam and no key can collide.
      defaultDeformParams.put(deformParam.mode, deformParam);
    }

    westerosBeautyFilterParam.deformParams = defaultDeformParams;

    return westerosBeautyFilterParam;
  }

  /**
   * Delegates the whole check to native probing of the file at path.
   */
  public static boolean isHEV1Video(String path) {
    return isHEV1VideoNative(path);
  }

  /**
   * True only when the project has exactly one track asset, is not flagged as a photo movie, and
   * that asset's path passes isSingleImagePath. For example, one track at "a/b.JPG" gives true,
   * two tracks give false, and "img%d.png" gives false.
   */
  public static boolean isProjectSingleImage(EditorSdk2.VideoEditorProject project) {
    if (project == null ||
        project.trackAssets == null ||
        project.trackAssets.length != 1 ||
        project.isKwaiPhotoMovie ||
        !isSingleImagePath(project.trackAssets[0].assetPath))
    {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Applies the same test as isProjectSingleImage. The default edge-limit helpers, and through
   * them getComputedWidth, getComputedHeight and shouldBeTranscodedToEditor, all rely on this
   * copy.
   */
  public static boolean isSingleImageProject(EditorSdk2.VideoEditorProject project) {
    if (project == null ||
        project.trackAssets == null ||
        project.trackAssets.length != 1 ||
        project.isKwaiPhotoMovie ||
        !isSingleImagePath(project.trackAssets[0].assetPath))
    {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Takes the file name, lowercases the text after its last dot and compares it with eight image
   * extensions. A path containing the %d placeholder is rejected even with an image extension.
   * path must be non-null because File is built from it.
   */
  public static boolean isSingleImagePath(String path) {
    String fileName = new File(path).getName();
    // With no dot, lastIndexOf gives -1 and the substring starts at 0, so the whole name is
    // compared. For example, a file named exactly "png" counts as an image.
    String extension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
    return (extension.equals("jpg") || extension.equals("png") || extension.equals("gif")
        || extension.equals("jpeg") || extension.equals("bmp") || extension.equals("webp")
        || extension.equals("heic") || extension.equals("heif"))
        && !path.contains("%d");
  }

  /**
   * Every initJni overload forwards to initializeSdk. The directory-string forms pass no
   * ResourcePathConfig and let initializeSdk build one from the directories. Overloads without
   * hasBeautyLibrary pass true.
   */
  @Deprecated
  public static void initJni(Context context, String resourceDir, EditorSDKSoLoader.Handler handler) {
    initializeSdk(context, resourceDir, null, null, handler, true);
  }

  @Deprecated
  public static void initJni(Context context, String resourceDir, EditorSDKSoLoader.Handler handler,
      boolean hasBeautyLibrary) {
    initializeSdk(context, resourceDir, null, null, handler, hasBeautyLibrary);
  }

  /**
   * Config-only entry: with no directory strings, no default paths are filled in, and the config
   * goes to native code exactly as given.
   */
  public static void initJni(Context context, EditorSDKSoLoader.Handler handler, EditorSdk2.ResourcePathConfig resourcePathConfig) {
    initializeSdk(context, null, null, resourcePathConfig, handler, true);
  }

  @Deprecated
  public static void initJni(Context context, String resourceDir, String photoThemeDir, EditorSDKSoLoader.Handler handler) {
    initializeSdk(context, resourceDir, photoThemeDir, null, handler, true);
  }

  public static void initJni(Context context,
      EditorSDKSoLoader.Handler handler, EditorSdk2.ResourcePathConfig resourcePathConfig,
      boolean hasBeautyLibrary) {
    initializeSdk(context, null, null, resourcePathConfig, handler, hasBeautyLibrary);
  }

  @Deprecated
  public static void initJni(Context context, String resourceDir, String photoThemeDir, EditorSDKSoLoader.Handler handler,
      boolean hasBeautyLibrary) {
    initializeSdk(context, resourceDir, photoThemeDir, null, handler, hasBeautyLibrary);
  }

  /**
   * Reports the flag recorded by initializeSdk; false before any initJni call.
   */
  public static boolean hasBeautyFilterLibrary() {
    return beautyFilterLibraryLoaded;
  }

  /**
   * Sends the whole serialized config through the same native setter that initializeSdk uses; a
   * null config is ignored, not sent.
   */
  public static void updateResourcePathConfig(EditorSdk2.ResourcePathConfig config) {
    if (config != null) {
      setResourcePathConfigNative(MessageNano.toByteArray(config));
    }
  }

  /**
   * A parse failure is printed and turned into null, so callers must handle a null result instead
   * of an exception.
   */
  public static EditorSdk2.ResourcePathConfig getResourcePathConfig() {
    try {
      return EditorSdk2.ResourcePathConfig.parseFrom(getResourcePathConfigNative());
    } catch (InvalidProtocolBufferNanoException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Case-sensitive prefix match: "mcs..." and "mcbb..." give true, while "MCS" or null give false.
   */
  public static boolean isMediaCodecConfig(String input) {
    if (input != null && (input.startsWith("mcs") || input.startsWith("mcbb"))) {
      return true;
    } else {
      return false;
    }
  }

  public static void setGlobalMaxFrameRate(double maxFrameRate) {
    setGlobalMaxFrameRateNative(maxFrameRate);
  }

  public static String getSDKVersion() {
    return getReleasedVersionNative();
  }

  /**
   * Worked mapping: native 1 returns EQUAL, and -1 or 3 fall through the switch to
   * INVALID_VERSION.
   */
  public static VersionComparison CompareSDKVersion(String s1, String s2) {
    int versionComp = compareSDKVersionNative(s1, s2);
    switch (versionComp) {
      case 0:
        return VersionComparison.LESS_THAN;
      case 1:
        return VersionComparison.EQUAL;
      case 2:
        return VersionComparison.GREATER_THAN;
    }
    return VersionComparison.INVALID_VERSION;
  }

  public static AudioDataRetriever CreateAudioDataRetriever(String file_path, double interval_sec) {
    return new AudioDataRetrieverImpl(file_path, interval_sec);
  }

  /**
   * Both messages are serialized on every call; the fps is computed entirely by native code.
   */
  public static double CalcExportFps(EditorSdk2.VideoEditorProject project, EditorSdk2.ExportOptions exportOptions) {
    return calcExportFpsNative(MessageNano.toByteArray(project), MessageNano.toByteArray(exportOptions));
  }

  public static CGEMediaPlayerInterface createCGEMediaPlayer(String videoPath) {
    return new CGEMediaPlayerWrapper(videoPath);
  }

  /**
   * Must run after an initJni call, because jniInitialized is only set at the end of
   * initializeSdk; calling it earlier throws instead of loading.
   */
  public static void loadVisionEnginePlugin()
      throws EditorSdk2InternalErrorException {
    if (visionEnginePluginLoaded) {
      return;
    }
    if (!jniInitialized) {
      throw new EditorSdk2InternalErrorException(
          "Please initJni before load any plugins");
    }
    EditorSDKSoLoader.loadLibrary("ksvisionengineplugin");
  }

  /**
   * Unlike loadVisionEnginePlugin, this does not require initJni first. The flag is set only after
   * loadLibrary returns, so a failed load can be retried.
   */
  public static void loadAudioProcessorPlugin()
      throws EditorSdk2InternalErrorException {
    if (audioProcessorPluginLoaded) {
      return;
    }
    EditorSDKSoLoader.loadLibrary("ksaudioprocessorplugin");
    audioProcessorPluginLoaded = true;
  }

  public static FaceSmooth createFaceSmooth() {
    return FaceSmoothFactory.create();
  }

  /**
   * Searches the whole path, not just the file name, and lowercases the tail. For example,
   * "/v/Clip.MP4" gives "mp4", "/a.b/file" gives "b/file", and a path with no dot gives "".
   */
  public static String getFileNameExtensionName(String filePath) {
    int dotIndex = filePath.lastIndexOf(".");
    if (dotIndex != -1) {
      return filePath.substring(dotIndex + 1).toLowerCase();
    } else {
      return "";
    }
  }

  /**
   * Probes the new file first, so if openTrackAsset throws, trackAsset is left unchanged. Only
   * probedAssetFile is taken from the probe; clippedRange and the other settings stay, and a fresh
   * dataId is assigned.
   */
  public static void trackAssetReplaceFile(EditorSdk2.TrackAsset trackAsset, String newAssetPath)
      throws IOException, EditorSdk2InternalErrorException {
    trackAsset.probedAssetFile = openTrackAsset(newAssetPath).probedAssetFile;
    trackAsset.assetPath = newAssetPath;
    trackAsset.dataId = getRandomID();
  }

  /**
   * Same pattern as trackAssetReplaceFile, but it also replaces assetId, so the sub-asset gets a
   * new identity as well as new data.
   */
  public static void animatedSubAssetReplaceFile(
      EditorSdk2.AnimatedSubAsset subAsset, String newAssetPath)
      throws IOException, EditorSdk2InternalErrorException {
    subAsset.probedAssetFile = openAnimatedSubAsset(newAssetPath).probedAssetFile;
    subAsset.assetPath = newAssetPath;
    subAsset.dataId = getRandomID();
    subAsset.assetId = getRandomID();
  }

  /**
   * Native code returns a serialized OpenFileNativeReturnValue. A malformed payload becomes
   * EditorSdk2InternalErrorException, and a nonzero errorCode becomes IOException carrying that
   * code.
   */
  public static EditorSdk2.ProbedFile openFile(String filePath)
      throws IOException, EditorSdk2InternalErrorException {
    byte[] data = openFileNative(filePath);

    EditorSdk2Jni.OpenFileNativeReturnValue returnValue;
    try {
      returnValue = EditorSdk2Jni.OpenFileNativeReturnValue.parseFrom(data);
    } catch (InvalidProtocolBufferNanoException e) {
      throw new EditorSdk2InternalErrorException("Error parsing file from protobuf!", e);
    }

    if (returnValue.errorCode != 0) {
      throw new IOException("Open file failed with error code " + returnValue.errorCode);
    }

    return returnValue.file;
  }

  public static EditorSdk2.TrackAsset openTrackAsset(String assetPath)
      throws IOException, EditorSdk2InternalErrorException {
    return openTrackAsset(assetPath, null, null);
  }

  /**
   * Null options are sent to native code as null bytes rather than as an empty message. When
   * audioPath is given, it is probed separately and attached to the returned asset.
   */
  public static EditorSdk2.TrackAsset openTrackAsset(
      String assetPath, String audioPath, EditorSdk2.InputFileOptions options)
      throws IOException, EditorSdk2InternalErrorException {
    byte[] serializedOptions = options == null ? null : MessageNano.toByteArray(options);
    byte[] data = openTrackAssetWithOptionsNative(assetPath, serializedOptions);
    EditorSdk2Jni.OpenTrackAssetNativeReturnValue returnValue;
    try {
      returnValue = EditorSdk2Jni.OpenTrackAssetNativeReturnValue.parseFrom(data);
    } catch (InvalidProtocolBufferNanoException e) {
      throw new EditorSdk2InternalErrorException("Error parsing asset from protobuf!", e);
    }

    if (returnValue.errorCode != 0) {
      throw new IOException("Open asset failed with error code " + returnValue.errorCode);
    }

    // The audio file goes through openFile, so a bad audio path fails the whole call with that
    // IOException even though the video probe already succeeded.
    if (audioPath != null) {
      returnValue.asset.assetAudioPath = audioPath;
      returnValue.asset.probedAssetAudioFile = openFile(audioPath);
    }

    return returnValue.asset;
  }

  /**
   * Same parse-then-check pattern as openFile, using the audio-asset return message.
   */
  public static EditorSdk2.AudioAsset openAudioAsset(String filePath)
      throws IOException, EditorSdk2InternalErrorException {
    byte[] data = openAudioAssetNative(filePath);
    EditorSdk2Jni.OpenAudioAssetNativeReturnValue returnValue;
    try {
      returnValue = EditorSdk2Jni.OpenAudioAssetNativeReturnValue.parseFrom(data);
    } catch (InvalidProtocolBufferNanoException e) {
      throw new EditorSdk2InternalErrorException("Error parsing asset from protobuf!", e);
    }

    if (returnValue.errorCode != 0) {
      throw new IOException("Open asset failed with error code " + returnValue.errorCode);
    }

    return returnValue.asset;
  }


  /**
   * Probes through the single-argument overload, then overwrites volume and isRepeat on the
   * returned asset.
   */
  public static EditorSdk2.AudioAsset openAudioAsset(String filePath, double volume, boolean repeat)
      throws IOException, EditorSdk2InternalErrorException {
    EditorSdk2.AudioAsset audioAsset = openAudioAsset(filePath);
    audioAsset.volume = volume;
    audioAsset.isRepeat = repeat;
    return audioAsset;
  }

  /**
   * Creates dstPath if needed, then copies the asset tree rooted at ANDROID_RESOURCE_PATH_SUBDIR
   * into dstPath/editorsdk. maxDepth limits how deep files are copied, and needOverwrite decides
   * whether existing files are replaced.
   */
  public static void saveAssetsToSdCard(AssetManager am, String dstPath, boolean needOverwrite, int maxDepth)
      throws IOException {
    File fp = new File(dstPath);

    if (!fp.exists() && !fp.mkdirs()) {
      throw new IOException("Unable to create SDK assets folder");
    }

    File noMediaFile = new File(dstPath, ".nomedia");
    // mkdirs makes ".nomedia" as an empty directory; its result is ignored, so an existing entry
    // does not stop the copy.
    noMediaFile.mkdirs();

    // The absolute path is passed so every destination name built during recursion is absolute.
    copyAssetsRecursively(am, ANDROID_RESOURCE_PATH_SUBDIR, fp.getAbsolutePath(), needOverwrite, maxDepth);
  }

  public static void saveAssetsToSdCard(AssetManager am, String dstPath)
      throws IOException {
    // Defaults: overwrite existing files and copy to a depth of 10.
    saveAssetsToSdCard(am, dstPath,  true, 10);
  }

  /**
   * Probes first, so a failure leaves asset untouched. It then replaces the path and dataId but
   * keeps assetId, unlike animatedSubAssetReplaceFile.
   */
  public static void subAssetReplaceFile(EditorSdk2.SubAsset asset, String newAssetPath)
      throws IOException, EditorSdk2InternalErrorException {
    asset.probedAssetFile = openSubAsset(newAssetPath).probedAssetFile;
    asset.assetPath = newAssetPath;
    asset.dataId = getRandomID();
  }

  /**
   * Same parse-then-check pattern as openFile, using the sub-asset return message.
   */
  public static EditorSdk2.SubAsset openSubAsset(String assetPath)
      throws IOException, EditorSdk2InternalErrorException {
    byte[] data = openSubAssetNative(assetPath);
    EditorSdk2Jni.OpenSubAssetNativeReturnValue returnValue;
    try {
      returnValue = EditorSdk2Jni.OpenSubAssetNativeReturnValue.parseFrom(data);
    } catch (InvalidProtocolBufferNanoException e) {
      throw new EditorSdk2InternalErrorException("Error parsing asset from protobuf!", e);
    }

    if (returnValue.errorCode != 0) {
      throw new IOException("Open asset failed with error code " + returnValue.errorCode);
    }

    return returnValue.asset;
  }

  public static EditorSdk2.AnimatedSubAsset openAnimatedSubAsset(String assetPath)
      throws IOException, EditorSdk2InternalErrorException {
    // Reuses openSubAssetNative; the same bytes are read as an
    // OpenAnimatedSubAssetNativeReturnValue, so the result depends on that message matching the
    // fields the native call writes.
    byte[] data = openSubAssetNative(assetPath);
    EditorSdk2Jni.OpenAnimatedSubAssetNativeReturnValue returnValue;
    try {
      returnValue = EditorSdk2Jni.OpenAnimatedSubAssetNativeReturnValue.parseFrom(data);
    } catch (InvalidProtocolBufferNanoException e) {
      throw new EditorSdk2InternalErrorException("Error parsing asset from protobuf!", e);
    }

    if (returnValue.errorCode != 0) {
      throw new IOException("Open asset failed with error code " + returnValue.errorCode);
    }

    return returnValue.asset;
  }

  /**
   * The native call builds the whole project from one file; parse failure and nonzero errorCode
   * are reported as in openFile.
   */
  public static EditorSdk2.VideoEditorProject createProjectWithFile(String filePath)
      throws IOException, EditorSdk2InternalErrorException {
    byte[] return_byte_array = createProjectWithFileNative(filePath);
    EditorSdk2Jni.CreateProjectNativeReturnValue returnValue;
    try {
      returnValue = EditorSdk2Jni.CreateProjectNativeReturnValue.parseFrom(return_byte_array);
    } catch (InvalidProtocolBufferNanoException e) {
      throw new EditorSdk2InternalErrorException("Error parsing project from protobuf!", e);
    }

    if (returnValue.errorCode != 0) {
      throw new IOException("Open file failed with error code " + returnValue.errorCode);
    }

    return returnValue.project;

  }

  /**
   * Rejects any path not ending in ".bfr" (case-insensitive) before native code runs. frameRate
   * must be non-null; its two fields are copied into a fresh Rational, so the caller's object is
   * not stored in the options.
   */
  public static EditorSdk2.VideoEditorProject createProjectWithBfrAndAudio(
      String bfrPath, EditorSdk2.Rational frameRate, String audioPath)
      throws IOException, EditorSdk2InternalErrorException {
    if (bfrPath == null || !bfrPath.toLowerCase().endsWith(".bfr")) {
      throw new IOException("Invalid bfr path: " + bfrPath);
    }
    EditorSdk2.InputFileOptions options = new EditorSdk2.InputFileOptions();
    options.frameRate = new EditorSdk2.Rational();
    options.frameRate.num = frameRate.num;
    options.frameRate.den = frameRate.den;
    byte[] data = createProjectWithFileAndOptionsNative(bfrPath, MessageNano.toByteArray(options));
    EditorSdk2Jni.CreateProjectNativeReturnValue returnValue;
    try {
      returnValue = EditorSdk2Jni.CreateProjectNativeReturnValue.parseFrom(data);
    } catch (InvalidProtocolBufferNanoException e) {
      throw new EditorSdk2InternalErrorException("Error parsing project from protobuf!", e);
    }

    if (returnValue.errorCode != 0) {
      throw new IOException("Open file failed with error code " + returnValue.errorCode);
    }
    EditorSdk2.VideoEditorProject newProject = returnValue.project;

    // An empty audioPath counts as no audio, like null.
    if (audioPath != null && !audioPath.equals("")) {
      // The audio is attached to the first track, so the native call must return a project with at
      // least one track asset.
      newProject.trackAssets[0].assetAudioPath = audioPath;
      newProject.trackAssets[0].probedAssetAudioFile = openFile(audioPath);
    }
    return newProject;
  }

  public static EditorSdk2.VideoEditorProject createProjectWithBfrAndAudio(
      String bfrPath, int bfrFps, String audioPath)
      throws IOException, EditorSdk2InternalErrorException {
    // Builds a Rational with num 1000 and den bfrFps; for example, 25 becomes 1000/25. bfrFps is
    // not checked for zero.
    return createProjectWithBfrAndAudio(
        bfrPath, createRational(1000, bfrFps), audioPath);
  }

  /**
   * One native call creates the project from all paths; any single failure surfaces as one
   * IOException with the native error code.
   */
  public static EditorSdk2.VideoEditorProject createProjectWithFileArray(String[] assetPaths)
      throws IOException, EditorSdk2InternalErrorException {
    byte[] return_byte_array = createProjectWithFileArrayNative(assetPaths);
    EditorSdk2Jni.CreateProjectNativeReturnValue returnValue;
    try {
      returnValue = EditorSdk2Jni.CreateProjectNativeReturnValue.parseFrom(return_byte_array);
    } catch (InvalidProtocolBufferNanoException e) {
      throw new EditorSdk2InternalErrorException("Error parsing project from protobuf!", e);
    }

    if (returnValue.errorCode != 0) {
      throw new IOException("Open file failed with error code " + returnValue.errorCode);
    }

    return returnValue.project;
  }

  /**
   * Copies the frame's buffer and linesize lists into arrays, allocates an ARGB_8888 bitmap of the
   * frame's width and height, and lets native code convert the planes into it.
   */
  public static Bitmap convertCpuDataFrameToBitmap(FrameCpuData frameCpuData) {
    List<ByteBuffer> buffers = frameCpuData.getVideoData();
    List<Integer> linesizeRefs = frameCpuData.getLinesize();
    int width = frameCpuData.getWidth();
    int height = frameCpuData.getHeight();
    frameCpuData.getRotation();
    int formatRef = frameCpuData.getFormat().intValue;

    // The native side takes plain arrays, and order is preserved, so buffer i and linesize i must
    // still describe the same plane.
    ByteBuffer[] bufferArray = new ByteBuffer[buffers.size()];
    int idx = 0;
    for (ByteBuffer buffer : buffers) {
      bufferArray[idx++] = buffer;
    }
    int[] linesizeArray = new int[linesizeRefs.size()];
    idx = 0;
    for (Integer linesize : linesizeRefs) {
      linesizeArray[idx++] = linesize;
    }
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    convertCpuDataFrameToBitmapNative(formatRef, bufferArray, linesizeArray, bitmap);
    return bitmap;
  }

  /**
   * Same conversion for callers that already hold arrays; data and linesize must line up plane by
   * plane, as above.
   */
  public static Bitmap convertCpuDataFrameToBitmap(
      int width, int height, int formatRef, ByteBuffer[] data, int[] linesize) {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    convertCpuDataFrameToBitmapNative(formatRef, data, linesize, bitmap);
    return bitmap;
  }

  public static EditorSdk2.VideoEditorProject createProjectWithPhotoArray(String[] photoPaths) {
    // Defaults: each photo lasts 2 seconds, there are no caller-supplied file options, and there
    // is no audio.
    return createProjectWithPhotoArray(photoPaths, 2.0, null, null);
  }

  /**
   * A negative audioStreamIndex means the probe found no audio; an unprobed asset also reports
   * false.
   */
  public static boolean hasAudioStreamByTrack(EditorSdk2.TrackAsset trackAsset) {
    return trackAsset != null &&
        trackAsset.probedAssetFile != null &&
        trackAsset.probedAssetFile.audioStreamIndex >= 0;
  }

  /**
   * Builds a photo-movie project in Java without native probing; null or empty photoPaths return
   * null. Each photo becomes a track asset clipped to durationInSeconds with a new assetId. For
   * example, three paths at 2.0 s give three tracks, each with a clippedRange of 0 to 2.0.
   */
  public static EditorSdk2.VideoEditorProject createProjectWithPhotoArray(
      String[] photoPaths, double durationInSeconds, EditorSdk2.InputFileOptions trackAssetOptions,
      String audioPath) {
    if (photoPaths == null || photoPaths.length == 0) {
      return null;
    } else {
      // A zero or negative duration is replaced with 2.0 instead of being rejected.
      if (durationInSeconds <= 0) {
        durationInSeconds = 2.0;
      }
      EditorSdk2.VideoEditorProject newProject = new EditorSdk2.VideoEditorProject();
      newProject.trackAssets = new EditorSdk2.TrackAsset[photoPaths.length];

      if (trackAssetOptions == null) {
        trackAssetOptions = new EditorSdk2.InputFileOptions();
        // The frame rate is 1 over the duration rounded up; for example, 2.5 s becomes Rational
        // 1/3, and 2.0 becomes 1/2.
        trackAssetOptions.frameRate = createRational(
            1, (int) Math.ceil(durationInSeconds));
      }

      for (int i = 0; i < photoPaths.length; i++) {
        EditorSdk2.TrackAsset currAsset = new EditorSdk2.TrackAsset();
        currAsset.assetPath = photoPaths[i];
        currAsset.assetSpeed = 1.0;
        currAsset.volume = 1.0;
        // Every clip starts at 0 within its own photo; its position in the project comes from the
        // track order.
        currAsset.clippedRange = createTimeRange(0.0, durationInSeconds);
        // The same options instance is shared by all tracks, so changing it through one asset
        // changes it for every asset.
        currAsset.assetPathOptions = trackAssetOptions;
        currAsset.assetId = getRandomID();
        newProject.trackAssets[i] = currAsset;
      }
      // Set project to be photo movie flag to true
      newProject.isKwaiPhotoMovie = true;
      newProject.projectId = getRandomID();

      // An empty string counts as no audio; otherwise a single audio asset at full volume is
      // added, and its repeat flag is left at its default.
      if (audioPath != null && !audioPath.equals("")) {
        newProject.audioAssets = new EditorSdk2.AudioAsset[1];
        newProject.audioAssets[0] = new EditorSdk2.AudioAsset();
        newProject.audioAssets[0].assetId = getRandomID();
        newProject.audioAssets[0].assetPath = audioPath;
        newProject.audioAssets[0].volume = 1.0;
      }

      return newProject;
    }
  }

  public static EditorSdk2.ExportOptions createDefaultExportOptions()
      throws EditorSdk2InternalErrorException {
    // The defaults come from native code, so they follow the engine rather than anything in Java.
    byte[] serializedOptions = createExportOptionsNative();
    try {
      return EditorSdk2.ExportOptions.parseFrom(serializedOptions);
    } catch (InvalidProtocolBufferNanoException e) {
      throw new EditorSdk2InternalErrorException("Error parsing export options from protobuf!", e);
    }
  }

  public static EditorSdk2.VideoEditorProject loadProject(EditorSdk2.VideoEditorProject project)
      throws EditorSdk2InternalErrorException {
    // Uses PREVIEW_SIZE_LIMITATION_DEFAULT, which native code receives as value 0.
    return loadProjectWithSizeLimitation(project, PreviewSizeLimitation.PREVIEW_SIZE_LIMITATION_DEFAULT);
  }

  /**
   * Returns a new project parsed from native output; the argument is only serialized, so callers
   * must use the returned object to see loaded data.
   */
  public static EditorSdk2.VideoEditorProject loadProjectWithSizeLimitation(
      EditorSdk2.VideoEditorProject project, PreviewSizeLimitation platformLimitation)
      throws EditorSdk2InternalErrorException {
    byte[] data = loadProjectNative(MessageNano.toByteArray(project), platformLimitation.getValue());
    try {
      return EditorSdk2.VideoEditorProject.parseFrom(data);
    } catch (InvalidProtocolBufferNanoException e) {
      throw new EditorSdk2InternalErrorException("Unable to parse protobuf object", e);
    }
  }

  public static void newDefaultEditSession() {
    // A null config tells native code to start a session with its own defaults.
    newDefaultEditSessionNative(null);
  }

  public static void newDefaultEditSession(EditorSdk2.VideoEditorSessionConfig sessionConfig) {
    newDefaultEditSessionNative(MessageNano.toByteArray(sessionConfig));
  }

  public static void releaseCurrentEditSession() {
    releaseCurrentEditSessionNative();
  }

  // Short edge limit: 1080 for a single image project, 720 otherwise
  private static int getDefaultShortEdgeLimit(EditorSdk2.VideoEditorProject project) {
    // The check goes through isSingleImageProject, so a null project or one with several tracks
    // gets the 720-tier caps.
    return isSingleImageProject(project) ? PROJECT_MAX_OUTPUT_SHORT_EDGE_1080P : PROJECT_MAX_OUTPUT_SHORT_EDGE_720P;
  }

  // Long edge limit: 2400 for a single image project, 1600 otherwise
  private static int getDefaultLongEdgeLimit(EditorSdk2.VideoEditorProject project) {
    return isSingleImageProject(project) ? PROJECT_MAX_OUTPUT_LONG_EDGE_1080P : PROJECT_MAX_OUTPUT_LONG_EDGE_720P;
  }

  /**
   * Starts from privateData.computedWidth, or 0 when it is absent. If both output dimensions are
   * positive, that value is replaced by the output size capped with the default limits and aligned
   * to even. For example, an output of 1920x1080 in a video project scales by min(720/1080,
   * 1600/1920) to 1280x720.
   */
  public static int getComputedWidth(EditorSdk2.VideoEditorProject proj) {
    int width = 0;
    if (proj != null && proj.privateData != null) {
      width = proj.privateData.computedWidth;
    }
    if (proj != null && proj.projectOutputWidth > 0 && proj.projectOutputHeight > 0) {
      int shortEdge = getDefaultShortEdgeLimit(proj);
      int longEdge = getDefaultLongEdgeLimit(proj);
      width = limitWidthAndHeight(proj.projectOutputWidth,
          proj.projectOutputHeight,
          shortEdge,
          longEdge, 2, 2).first;
    }

    return width;
  }

  /**
   * Mirrors getComputedWidth and takes the second element of the same limited pair, so the two
   * always come from one consistent calculation.
   */
  public static int getComputedHeight(EditorSdk2.VideoEditorProject proj) {
    int height = 0;
    if (proj != null && proj.privateData != null) {
      height = proj.privateData.computedHeight;
    }
    if (proj != null && proj.projectOutputWidth > 0 && proj.projectOutputHeight > 0) {
      int shortEdge = getDefaultShortEdgeLimit(proj);
      int longEdge = getDefaultLongEdgeLimit(proj);

      height = limitWidthAndHeight(proj.projectOutputWidth,
          proj.projectOutputHeight,
          shortEdge,
          longEdge, 2, 2).second;
    }
    return height;
  }

  /**
   * Returns 0.0 when the project or its privateData is null; no native call is made.
   */
  public static double getComputedFps(EditorSdk2.VideoEditorProject proj) {
    double fps = 0;
    if (proj != null && proj.privateData != null) {
      fps = proj.privateData.computedFps;
    }
    return fps;
  }

  public static double getComputedDuration(EditorSdk2.VideoEditorProject proj) {
    double duration = 0.0;
    if (proj != null && proj.privateData != null) {
      duration = proj.privateData.computedDuration;
    }
    return duration;
  }

  /**
   * Uses the default caps for both maxima. Since each maximum is also capped by the same default
   * inside the four-argument form, the result depends only on the first track's size.
   */
  public static boolean shouldBeTranscodedToEditor(EditorSdk2.VideoEditorProject project) {
    int shortEdge = getDefaultShortEdgeLimit(project);
    int longEdge = getDefaultLongEdgeLimit(project);

    return shouldBeTranscodedToEditor(project, shortEdge, longEdge);
  }

  /**
   * Returns null when native code reports -1 or any index outside trackAssets, so callers need no
   * bounds check of their own.
   */
  public static EditorSdk2.TrackAsset getCurrentTrackAsset(
      EditorSdk2.VideoEditorProject project, double currentPlaybackPts) {

    if (project == null || project.trackAssets == null) {
      return null;
    }

    int assetIndex = getTrackAssetIndexByPts(project, currentPlaybackPts);
    if (assetIndex < 0 || assetIndex >= project.trackAssets.length) {
      return null;
    }
    return project.trackAssets[assetIndex];
  }

  /**
   * Looks only at the first track asset. It compares that asset's short and long display edges
   * with the effective caps and returns true if either cap is exceeded. For example, with a
   * 1920x1080 video and maxima 1080 and 1920, the caps are 720 and 1600, so the result is true;
   * with relaxedLimit the caps become 5000 and the result is false.
   */
  public static boolean shouldBeTranscodedToEditor(
      EditorSdk2.VideoEditorProject project, int maxShortEdge, int maxLongEdge, boolean relaxedLimit) {
    if (project == null || project.trackAssets == null || project.trackAssets.length == 0) {
      return false;
    }

    EditorSdk2.TrackAsset asset = project.trackAssets[0];
    if (asset == null || TextUtils.isEmpty(asset.assetPath)) {
      return false;
    }

    if (asset.probedAssetFile == null) {
      try {
        // Rebinds the local variable only, so the probe result is not stored back into the project
        // and the next call probes again.
        asset = openTrackAsset(asset.assetPath);
      } catch (IOException | EditorSdk2InternalErrorException e) {
        EditorSdkLogger.e("EditorSdk2Utils", "error while opening track asset: " + asset.assetPath, e);
        return false;
      }
    }

    // After a probe above, asset already has probedAssetFile, so getTrackAssetStream does not open
    // the file a second time.
    EditorSdk2.ProbedStream stream = getTrackAssetStream(asset);

    if (stream == null) {
      return false;
    }

    int assetWidth = getStreamDisplayWidth(stream);
    int assetHeight = getStreamDisplayHeight(stream);
    // Rotation is not needed here, because taking min and max gives the same short and long edges
    // for either orientation.
    int assetShortEdge = Math.min(assetWidth, assetHeight);
    int assetLongEdge = Math.max(assetWidth, assetHeight);

    // The caller's two maxima are sorted into short and long, so their argument order does not
    // matter, and each is then capped by the project's default limit.
    int limitedShortEdge = Math.min(Math.min(maxShortEdge, maxLongEdge), getDefaultShortEdgeLimit(project));
    int limitedLongEdge = Math.min(Math.max(maxShortEdge, maxLongEdge), getDefaultLongEdgeLimit(project));
    // relaxedLimit replaces both caps with 5000, overriding the caller's values and the defaults.
    if (relaxedLimit) {
      limitedLongEdge = 5000;
      limitedShortEdge = 5000;
    }
    return (assetShortEdge > limitedShortEdge || assetLongEdge > limitedLongEdge);
  }

  /**
   * The start is the sum of the display durations of all earlier tracks, and transitions are
   * ignored. For example, with durations 3, 4 and 5, index 2 gives a start of 7 and a duration of
   * 5.
   */
  @Deprecated
  public static EditorSdk2.TimeRange getTrackAssetDisplayRangeByIndex(final EditorSdk2.VideoEditorProject proj, int index) {
    if (proj.trackAssets == null || proj.trackAssets.length == 0 || index >= proj.trackAssets.length) {
      throw new IllegalArgumentException("Index out of project track asset range.");
    }
    double fillingPositionStart = 0.0;
    for (int i = 0; i < index; ++i) {
      fillingPositionStart += (getTrackAssetDisplayDuration(proj.trackAssets[i]));
    }

    EditorSdk2.TimeRange timeRange = createTimeRange(fillingPositionStart,
        (getTrackAssetDisplayDuration(proj.trackAssets[index])));
    return timeRange;
  }

  /**
   * A null project returns -1 without calling native code, which getCurrentTrackAsset then turns
   * into null.
   */
  public static int getTrackAssetIndexByPts(EditorSdk2.VideoEditorProject proj, double pts) {
    if (proj == null) {
      return -1;
    }
    return getTrackAssetIndexByPtsNative(MessageNano.toByteArray(proj), pts);
  }

  public static boolean transitionTypeHasOverlayDuration(int transType) {
    return transitionTypeHasOverlayDurationNative(transType);
  }

  /**
   * Like getTrackAssetDisplayRangeByIndex, but it subtracts each earlier transition's duration
   * when native code says that transition type overlaps. For example, with durations 3, 4 and 5
   * and a 0.5 s overlapping transition on track 0, index 2 starts at 6.5 and lasts 5.
   */
  public static EditorSdk2.TimeRange getTrackAssetRenderPosRangeByIndex(final EditorSdk2.VideoEditorProject proj, int index)
      throws EditorSdk2InternalErrorException {
    if (proj.trackAssets == null || proj.trackAssets.length == 0 || index >= proj.trackAssets.length) {
      throw new EditorSdk2InternalErrorException("Index out of project track asset range.");
    }

    double originalFillingPositionStart = 0.0;
    for (int i = 0; i < index; ++i) {
      originalFillingPositionStart += (getTrackAssetDisplayDuration(proj.trackAssets[i]));
      // Only transitions on tracks before index move the start; the transition on the requested
      // track itself is not applied.
      if (proj.trackAssets[i].transitionParam != null &&
              transitionTypeHasOverlayDuration(proj.trackAssets[i].transitionParam.type))
      {
        originalFillingPositionStart -= proj.trackAssets[i].transitionParam.duration;
      }
    }

    EditorSdk2.TimeRange timeRange = createTimeRange(
        originalFillingPositionStart, getTrackAssetDisplayDuration(proj.trackAssets[index]));
    return timeRange;
  }

  /**
   * Requires at least one track and a non-null animatedSubAssets array. The native side picks the
   * sub-asset by assetId and returns its transform at pts, and a null result is turned into an
   * exception.
   */
  public static EditorSdk2.AssetTransform getAnimatedAssetTransform(
      EditorSdk2.VideoEditorProject proj, double pts, long assetId)
      throws EditorSdk2InternalErrorException {
    if (proj.trackAssets == null || proj.trackAssets.length == 0 || proj.animatedSubAssets == null) {
      throw new EditorSdk2InternalErrorException("Index out of project track asset range.");
    }
    byte[] serializedTransform = getAnimatedAssetTransformNative(MessageNano.toByteArray(proj), pts, assetId);
    if (serializedTransform == null) {
      throw new EditorSdk2InternalErrorException("getAnimatedAssetTransform failed.");
    }
    try {
      return EditorSdk2.AssetTransform.parseFrom(serializedTransform);
    } catch (InvalidProtocolBufferNanoException e) {
      throw new EditorSdk2InternalErrorException("Error parsing project from protobuf!", e);
    }
  }

  /**
   * Stores the fields as given, with no reduction and no check that den is nonzero.
   */
  public static EditorSdk2.Rational createRational(int num, int den) {
    EditorSdk2.Rational rational = new EditorSdk2.Rational();
    rational.num = num;
    rational.den = den;
    return rational;
  }

  /**
   * Each range gets its own random id, so two ranges with equal start and duration still differ in
   * id.
   */
  public static EditorSdk2.TimeRange createTimeRange(double start, double duration) {
    EditorSdk2.TimeRange tr = new EditorSdk2.TimeRange();
    tr.start = start;
    tr.duration = duration;
    tr.id = getRandomID();
    return tr;
  }

  public static EditorSdk2.Vec2f createVec2f(double x, double y) {
    EditorSdk2.Vec2f v2f = new EditorSdk2.Vec2f();
    v2f.x = x;
    v2f.y = y;
    return v2f;
  }

  /**
   * Bezier control points (0,0) and (1,1). The linear time-map builders attach them to each key
   * frame they create after the first.
   */
  public static EditorSdk2.Vec2f createDefaultBazierIn() {
    return createVec2f(0.0, 0.0);
  }

  public static EditorSdk2.Vec2f createDefaultBazierOut() {
    return createVec2f(1.0, 1.0);
  }

  public static EditorSdk2.EditorSdkError newError(int type, int code, String msg) {
    EditorSdk2.EditorSdkError error = new EditorSdk2.EditorSdkError();
    error.type = type;
    error.code = code;
    error.message = msg;

    return error;
  }

  public static EditorSdk2.ColorFilterParam createColorFilterParam(int type, double intensity) {
    // Passes an empty array, not null, so resourceFiles is always set on this path.
    return createColorFilterParam(type, intensity, new String[0]);
  }

  public static EditorSdk2.ColorFilterParam createColorFilterParam(
      int type,
      double intensity,
      String[] resourceFiles) {
    EditorSdk2.ColorFilterParam colorFilterParam = new EditorSdk2.ColorFilterParam();
    colorFilterParam.type = type;
    colorFilterParam.intensity = intensity;
    if (resourceFiles != null) {
      // Copies the array, so later edits to the caller's array do not reach the param; a null
      // array leaves the field at its default.
      colorFilterParam.resourceFiles = Arrays.copyOf(resourceFiles, resourceFiles.length);
    }
    colorFilterParam.id = getRandomID();
    return colorFilterParam;
  }

  public static EditorSdk2.BeautyFilterParam createBeautyFilterParam(int type, int bright, int soft) {
    EditorSdk2.BeautyFilterParam beautyFilterParam = new EditorSdk2.BeautyFilterParam();
    beautyFilterParam.type = type;
    beautyFilterParam.soft = soft;
    beautyFilterParam.bright = bright;
    beautyFilterParam.id = getRandomID();
    return beautyFilterParam;
  }

  /**
   * Same as the three-argument form, plus quality.
   */
  public static EditorSdk2.BeautyFilterParam createBeautyFilterParam(
      int type, int bright, int soft, int quality) {
    EditorSdk2.BeautyFilterParam beautyFilterParam = new EditorSdk2.BeautyFilterParam();
    beautyFilterParam.type = type;
    beautyFilterParam.soft = soft;
    beautyFilterParam.bright = bright;
    beautyFilterParam.quality = quality;
    beautyFilterParam.id = getRandomID();
    return beautyFilterParam;
  }

  public static EditorSdk2.VisualEffectParam createVisualEffectParam(int type, EditorSdk2.TimeRange range) {
    EditorSdk2.VisualEffectParam visualEffectParam = new EditorSdk2.VisualEffectParam();
    visualEffectParam.visualEffectType = type;
    visualEffectParam.range = range;
    visualEffectParam.id = getRandomID();
    return visualEffectParam;
  }

  public static EditorSdk2.AudioFilterParam createAudioFilterParam(int audioChangeType, int audioEffectType, boolean enableDenoise) {
    EditorSdk2.AudioFilterParam audioFilterParam = new EditorSdk2.AudioFilterParam();
    audioFilterParam.id = getRandomID();
    audioFilterParam.audioChangeType = audioChangeType;
    audioFilterParam.audioEffectType = audioEffectType;
    audioFilterParam.enableDenoise = enableDenoise;
    return audioFilterParam;
  }

  public static EditorSdk2.TouchEffectParam createTouchEffectParam(int type, EditorSdk2.TimeRange range) {
    EditorSdk2.TouchEffectParam touchEffectParam = new EditorSdk2.TouchEffectParam();
    touchEffectParam.touchEffectType = type;
    touchEffectParam.range = range;
    touchEffectParam.id = getRandomID();
    return touchEffectParam;
  }

  /**
   * Each time-effect factory fixes its own type: 1 for repeat, 2 for slow and 3 for reverse. The
   * reverse effect carries no range.
   */
  public static EditorSdk2.TimeEffectParam createRepeatTimeEffectParam(EditorSdk2.TimeRange range, int effectRepeatTime) {
    EditorSdk2.TimeEffectParam timeEffectParam = new EditorSdk2.TimeEffectParam();
    timeEffectParam.timeEffectType = 1;
    timeEffectParam.effectRepeatTimes = effectRepeatTime;
    timeEffectParam.range = range;
    timeEffectParam.id = getRandomID();
    return timeEffectParam;
  }

  public static EditorSdk2.TimeEffectParam createSlowTimeEffectParam(EditorSdk2.TimeRange range, double effectSlowSpeed) {
    EditorSdk2.TimeEffectParam timeEffectParam = new EditorSdk2.TimeEffectParam();

    timeEffectParam.timeEffectType = 2;
    timeEffectParam.effectSlowSpeed = effectSlowSpeed;
    timeEffectParam.range = range;
    timeEffectParam.id = getRandomID();
    return timeEffectParam;
  }

  public static EditorSdk2.TimeEffectParam createReverseTimeEffectParam() {
    EditorSdk2.TimeEffectParam timeEffectParam = new EditorSdk2.TimeEffectParam();

    timeEffectParam.timeEffectType = 3;
    timeEffectParam.id = getRandomID();
    return timeEffectParam;
  }

  /**
   * Adds wall-clock milliseconds, the monotonic nanosecond counter and two random ints. Each
   * random product is computed in int arithmetic and only then widened to long for the sum.
   */
  public static long getRandomID() {
    return System.currentTimeMillis() + System.nanoTime() + mRandom.nextInt() * 129
        + mRandom.nextInt() * 5;
  }

  /**
   * A null source returns null without calling native code.
   */
  public static byte[] getUserInfoFromSEI(String src) {
    if (src == null) {
      return null;
    }

    return getUserInfoFromSEINative(src);
  }

  public static EditorSdk2.KwaiPhotoMovieParam createKwaiPhotoMovieParam(int transitionType) {
    EditorSdk2.KwaiPhotoMovieParam photoMovieParam = new EditorSdk2.KwaiPhotoMovieParam();
    photoMovieParam.transitionType = transitionType;
    return photoMovieParam;
  }

  public static void SetPlayerTracePath (String path) {
    setPlayerTracePathNative(path);
  }

  /**
   * Channel values are stored unchanged, with no clamping.
   */
  public static EditorSdk2.Color createRGBAColor(float r, float g, float b, float a) {
    EditorSdk2.Color color = new EditorSdk2.Color();
    color.red = r;
    color.green = g;
    color.blue = b;
    color.alpha = a;
    return color;
  }

  /**
   * A null param gives an empty map, and a disabled filter gives only "enable" = "0". When
   * enabled, "enable" = "1" is always present, but g_type, h_type and wb are added only when
   * privateData exists. The g_type and h_type strings come from native lookups of the filter
   * types.
   */
  public static Map<String, String> convertEnhanceFilterParamToStringMap(EditorSdk2.EnhanceFilterParam param) {
    Map<String, String> map = new HashMap<>();

    if (param == null) {
      return map;
    }

    if (!param.enableEnhanceFilter) {
      map.put("enable", "0");
      return map;
    } else {
      map.put("enable", "1");

      if (param.privateData != null) {
        map.put("g_type", getGrayFromType(param.privateData.grayFilterType));
        map.put("h_type", getDehazeFromType(param.privateData.dehazeFilterType));
        map.put("wb", param.privateData.enableCorrection ? "1" : "0");
      }
    }

    return map;
  }

  /**
   * A transitionType of 0 counts as no transition, as does a project that is not flagged as a
   * photo movie.
   */
  public static boolean projectHasPhotoMovieTransition (EditorSdk2.VideoEditorProject proj)
  {
    if (proj != null && proj.isKwaiPhotoMovie && proj.kwaiPhotoMovieParam != null && proj.kwaiPhotoMovieParam.transitionType != 0) {
      return true;
    } else {
      return false;
    }
  }

  public static boolean isPtsInsideTimeRange(
      final EditorSdk2.TimeRange time_range, double pts, double duration_start_offset, boolean leftEdgeIncluded, boolean rightEdgeIncluded) {
    // A null range is never considered to contain pts; the boundary logic itself runs in native
    // code.
    if (time_range != null)
      return isPtsInsideTimeRangeNative(time_range.start, time_range.duration, pts, duration_start_offset, leftEdgeIncluded, rightEdgeIncluded);
    else
      return false;
  }

  public static boolean isPtsInsideTimeRange(
      final EditorSdk2.TimeRange time_range, double pts) {
    // Defaults: no start offset, the left edge included and the right edge excluded.
    return isPtsInsideTimeRange(time_range, pts, 0.0, true, false);
  }

  public static EditorSdk2.AssetTransform createIdentityTransform()
      throws EditorSdk2InternalErrorException {
    // Native code supplies the identity transform, so it matches whatever the engine treats as
    // untransformed.
    byte[] data = createIdentityTransformNative();
    EditorSdk2.AssetTransform identityTransform;
    try {
      identityTransform = EditorSdk2.AssetTransform.parseFrom(data);
    } catch (InvalidProtocolBufferNanoException e) {
      throw new EditorSdk2InternalErrorException("Unable to parse protobuf object", e);
    }
    return identityTransform;
  }

  /**
   * A null project gives 0 without calling native code.
   */
  public static double getDisplayDuration(final EditorSdk2.VideoEditorProject project) {
    if (project != null) {
      byte[] project_byte_array = MessageNano.toByteArray(project);
      return getDisplayDurationNative(project_byte_array);
    } else {
      return 0;
    }
  }

  /**
   * 20/1 as a Rational, unlike the int overload of createProjectWithBfrAndAudio, which builds 1000
   * over the fps.
   */
  public static EditorSdk2.InputFileOptions createDefaultBfrOptions() {
    EditorSdk2.InputFileOptions options = new EditorSdk2.InputFileOptions();
    options.frameRate = new EditorSdk2.Rational();
    options.frameRate.num = 20;
    options.frameRate.den = 1;
    return options;
  }

  public static Pair<Integer, Integer> getExportResulotion(
      EditorSdk2.VideoEditorProject project,
      EditorSdk2.ExportOptions exportOptions,
      PreviewSizeLimitation platformLimitation) {
    byte[] projectSerialized = MessageNano.toByteArray(project);
    byte[] exportOptionsSerialized = MessageNano.toByteArray(exportOptions);
    // Native code returns the width at index 0 and the height at index 1.
    int[] result = getExportResulotionNative(projectSerialized, exportOptionsSerialized, platformLimitation.getValue());
    return new Pair<Integer, Integer>(result[0], result[1]);
  }

  /**
   * Picks a base size in rising priority: the computed size, then the unlimited resolution for a
   * single-image project, then explicit output dimensions. It shrinks that size to fit the caps,
   * never enlarging it, and forces both sides even. For example, 1920x1080 with maxima 1280x720
   * gives 1280x720.
   */
  public static Pair<Integer, Integer> getExportSize(EditorSdk2.VideoEditorProject project, int maxWidth, int maxHeight) {
    int expWidth = getComputedWidth(project);
    int expHeight = getComputedHeight(project);

    if (isProjectSingleImage(project)) {
      EditorSdk2.Size projectResolution = getProjectResolutionUnlimit(project);
      expWidth = projectResolution.width;
      expHeight = projectResolution.height;
    }

    if (project.projectOutputWidth > 0 && project.projectOutputHeight > 0) {
      expWidth = project.projectOutputWidth;
      expHeight = project.projectOutputHeight;
    }

    // Comparing long with long and short with short makes the result independent of orientation; a
    // scale of 1.0 or more leaves the size unchanged.
    double exportScale = Math.min(
        Math.max(maxWidth, maxHeight) * 1.0 / Math.max(expWidth, expHeight),
        Math.min(maxWidth, maxHeight) * 1.0 / Math.min(expWidth, expHeight));

    int scaledWidth = expWidth;
    int scaledHeight = expHeight;
    if (exportScale < 1.0) {
      // The width is truncated but the height is rounded up, so the height stays as close to the
      // aspect ratio as possible.
      scaledWidth = (int)(expWidth * exportScale);
      scaledHeight = (int)Math.ceil(expHeight * exportScale);
    }

    // An odd width drops to even, and the height is recomputed by ceiling division from the base
    // aspect. For example, a width of 651 from 1000x750 becomes 650, with height
    // (750*650+999)/1000 = 488.
    if (scaledWidth % 2 != 0) {
      scaledWidth -= scaledWidth % 2;
      scaledHeight = (expHeight * scaledWidth + expWidth - 1) / expWidth;
    }
    // The final step only rounds down, so neither side can exceed the scaled size.
    int targetWidth  = scaledWidth - scaledWidth  % 2;
    int targetHeight = scaledHeight - scaledHeight % 2;

    return new Pair<Integer, Integer>(targetWidth, targetHeight);
  }

  public static AssetLayoutInfo[] getAllAssetLayoutInfos(
      EditorSdk2.VideoEditorProject project, PreviewSizeLimitation platformLimitation) {
    AssetLayoutInfo[] layoutInfos = getAllAssetLayoutInfosNative(
        MessageNano.toByteArray(project), platformLimitation.getValue());

    // A null result from native code becomes an empty array, so callers can iterate without a null
    // check.
    if (layoutInfos == null) {
      return new AssetLayoutInfo[0];
    } else {
      return layoutInfos;
    }
  }

  public static AssetLayoutInfo[] getAllAssetLayoutInfos(
      EditorSdk2.VideoEditorProject project) {
    return getAllAssetLayoutInfos(project, PreviewSizeLimitation.PREVIEW_SIZE_LIMITATION_DEFAULT);
  }

  /**
   * Each of these calls computes the whole pair and keeps one side; call getLimitedSize once when
   * both sides are needed.
   */
  public static int getLimitedWidth(int width, int height, PreviewSizeLimitation platformLimitation) {
    return getLimitedSize(width, height, platformLimitation).first;
  }

  public static int getLimitedHeight(int width, int height, PreviewSizeLimitation platformLimitation) {
    return getLimitedSize(width, height, platformLimitation).second;
  }

  /**
   * Maps the tier to a pair of caps and delegates to limitWidthAndHeight with even alignment. A
   * non-positive side returns the input unchanged, and platformLimitation must be non-null for the
   * switch. For example, 3840x2160 at the 1080P tier scales by min(1080/2160, 2400/3840) = 0.5 to
   * 1920x1080.
   */
  public static Pair<Integer, Integer> getLimitedSize(int width, int height, PreviewSizeLimitation platformLimitation) {
    if (width <= 0 || height <= 0) {
      return new Pair<>(width, height);
    }

    int maxShortEdge;
    int maxLongEdge;
    switch (platformLimitation) {
      case PREVIEW_SIZE_LIMITATION_540P:
        maxShortEdge = PROJECT_MAX_OUTPUT_SHORT_EDGE_540P;
        maxLongEdge = PROJECT_MAX_OUTPUT_LONG_EDGE_540P;
        break;
      case PREVIEW_SIZE_LIMITATION_720P:
        maxShortEdge = PROJECT_MAX_OUTPUT_SHORT_EDGE_720P;
        maxLongEdge = PROJECT_MAX_OUTPUT_LONG_EDGE_720P;
        break;
      case PREVIEW_SIZE_LIMITATION_1080P:
        maxShortEdge = PROJECT_MAX_OUTPUT_SHORT_EDGE_1080P;
        maxLongEdge = PROJECT_MAX_OUTPUT_LONG_EDGE_1080P;
        break;
      case PREVIEW_SIZE_LIMITATION_1440P:
        maxShortEdge = PROJECT_MAX_OUTPUT_SHORT_EDGE_1440P;
        maxLongEdge = PROJECT_MAX_OUTPUT_LONG_EDGE_1440P;
        break;
      case PREVIEW_SIZE_LIMITATION_MAX_GL_SIZE:
        maxShortEdge = PROJECT_MAX_OUTPUT_MAX_GL_SIZE;
        maxLongEdge = PROJECT_MAX_OUTPUT_MAX_GL_SIZE;
        break;
      default:
        maxShortEdge = PROJECT_MAX_OUTPUT_SHORT_EDGE_720P;
        maxLongEdge = PROJECT_MAX_OUTPUT_LONG_EDGE_720P;
        break;
    }

    return limitWidthAndHeight(width, height, maxShortEdge, maxLongEdge, 2, 2);
  }

  /**
   * Rewrites options.outWidth and outHeight in place. With alignToEven false, both alignments are
   * 1, so the size is only capped and nothing is logged.
   */
  public static void limitBitmapOptionsWidthAndHeight(
      BitmapFactory.Options options, int maxShortEdge, int maxLongEdge, boolean alignToEven) {
    int widthAlign;
    int heightAlign;
    if (alignToEven) {
      widthAlign = 2;
      heightAlign = 2;
    } else {
      widthAlign = 1;
      heightAlign = 1;
    }
    Pair<Integer, Integer> limitedSize = limitWidthAndHeight(
        options.outWidth, options.outHeight, maxShortEdge, maxLongEdge, widthAlign, heightAlign);
    options.outWidth = limitedSize.first;
    options.outHeight = limitedSize.second;
  }

  // Scales the size down to fit the edge limits, keeping the aspect ratio, then aligns it
  public static Pair<Integer, Integer> limitWidthAndHeight(
      int width, int height, int maxShortEdge, int maxLongEdge, int widthAlign, int heightAlign) {
    // The edges are sorted first, so the caps apply the same way to portrait and landscape sizes.
    int shortEdge = Math.min(width, height);
    int longEdge = Math.max(width, height);
    int limitedWidth;
    int limitedHeight;
    if (shortEdge <= maxShortEdge && longEdge <= maxLongEdge) {
      limitedWidth = width;
      limitedHeight = height;
    } else {
      // Taking the smaller ratio satisfies both caps at once, and casting to int truncates each
      // side.
      double scale = Math.min((double) maxShortEdge / shortEdge, (double) maxLongEdge / longEdge);
      limitedWidth = (int) (width * scale);
      limitedHeight = (int) (height * scale);
    }

    // Alignment applies only when both values are positive and even. A width alignment above 2
    // rounds the width up to a multiple of it and recomputes the height from the original aspect
    // with ceiling division. For example, 1000 with alignment 16 on a 1920x1080 source becomes
    // 1008 by 567.
    if (widthAlign % 2 == 0 && heightAlign % 2 == 0 && widthAlign > 0 && heightAlign > 0) {
      if (widthAlign > 2) {
        int remainder = limitedWidth % widthAlign;
        if (remainder != 0) {
          limitedWidth += widthAlign - remainder;
          limitedHeight = (height * limitedWidth + width - 1) / width;
        }
      }
      // Adding x % 2 rounds an odd value up, so an aligned side can be one pixel above the capped
      // value; the 567 above becomes 568.
      int alignedWidth = limitedWidth + limitedWidth % 2;
      int alignedHeight = limitedHeight + limitedHeight % 2;
      return new Pair<>(alignedWidth, alignedHeight);
    }

    // The message is logged only when neither alignment is 1; a pair such as 2 and 1 returns the
    // unaligned size silently.
    if (widthAlign != 1 && heightAlign != 1) {
      EditorSdkLogger.e("EditorSdkUtils",
          "alignment should be multiple of 2! width align: " + widthAlign + ", height align: " + heightAlign);
    }
    return new Pair<>(limitedWidth, limitedHeight);
  }

  /**
   * Uses the stored probe, or probes the path on the fly without saving the result. It returns the
   * stream at videoStreamIndex, or null when the probe fails or the index is negative or out of
   * range.
   */
  private static EditorSdk2.ProbedStream getSubAssetStream(EditorSdk2.SubAsset subAsset) {
    if (subAsset == null) {
      return null;
    }

    EditorSdk2.ProbedFile probedAssetFile = subAsset.probedAssetFile;
    if (probedAssetFile == null) {
      try {
        probedAssetFile = openSubAsset(subAsset.assetPath).probedAssetFile;
      } catch (IOException e) {
        e.printStackTrace();
        return null;
      } catch (EditorSdk2InternalErrorException e) {
        e.printStackTrace();
        return null;
      }
    }

    if (probedAssetFile == null
        || probedAssetFile.streams == null
        || probedAssetFile.videoStreamIndex < 0
        || probedAssetFile.streams.length <= probedAssetFile.videoStreamIndex) {
      return null;
    }

    return probedAssetFile.streams[probedAssetFile.videoStreamIndex];
  }

  @Deprecated
  public static List<AudioUnitAmplitudeInfo> getAudioWaveData(String audioPath, double timeInterval)
      throws EditorSdk2InternalErrorException {
    return new ArrayList<>();
  }

  /**
   * Never returns null: a null project or a parse failure gives a new Size with its default
   * fields.
   */
  @NonNull
  public static EditorSdk2.Size getProjectResolutionUnlimit(@Nullable EditorSdk2.VideoEditorProject project) {
    EditorSdk2.Size result = new EditorSdk2.Size();
    if (project == null) {
      return result;
    }
    try {
      byte[] resultInBytes = getProjectResolutionUnlimitNative(MessageNano.toByteArray(project));
      return EditorSdk2.Size.parseFrom(resultInBytes);
    } catch (InvalidProtocolBufferNanoException e) {
      EditorSdkLogger.e("Unable to parse protobuf object, fatal error!!");
    }
    return result;
  }

  /**
   * A rotation that is an odd multiple of 90 reports the display height as the width. For example,
   * a 1920x1080 stream rotated 90 reports 1080, and -90 also swaps because -90 % 180 is nonzero.
   */
  public static int getSubAssetWidth(EditorSdk2.SubAsset subAsset) {
    EditorSdk2.ProbedStream videoStream = getSubAssetStream(subAsset);
    if (videoStream == null) {
      return 0;
    }

    return videoStream.rotation % 180 == 0
        ? getStreamDisplayWidth(videoStream) : getStreamDisplayHeight(videoStream);
  }

  /**
   * The counterpart of getSubAssetWidth, with the same swap rule.
   */
  public static int getSubAssetHeight(EditorSdk2.SubAsset subAsset) {
    EditorSdk2.ProbedStream videoStream = getSubAssetStream(subAsset);
    if (videoStream == null) {
      return 0;
    }

    return videoStream.rotation % 180 == 0
        ? getStreamDisplayHeight(videoStream) : getStreamDisplayWidth(videoStream);
  }

  /**
   * Same lookup as getSubAssetStream, but probing goes through openAnimatedSubAsset.
   */
  private static EditorSdk2.ProbedStream getAnimatedSubAssetStream(EditorSdk2.AnimatedSubAsset subAsset) {
    if (subAsset == null) {
      return null;
    }

    EditorSdk2.ProbedFile probedAssetFile = subAsset.probedAssetFile;
    if (probedAssetFile == null) {
      try {
        probedAssetFile = openAnimatedSubAsset(subAsset.assetPath).probedAssetFile;
      } catch (IOException e) {
        e.printStackTrace();
        return null;
      } catch (EditorSdk2InternalErrorException e) {
        e.printStackTrace();
        return null;
      }
    }

    if (probedAssetFile == null
        || probedAssetFile.streams == null
        || probedAssetFile.videoStreamIndex < 0
        || probedAssetFile.streams.length <= probedAssetFile.videoStreamIndex) {
      return null;
    }

    return probedAssetFile.streams[probedAssetFile.videoStreamIndex];
  }

  /**
   * Uses only the stream's rotation; animated sub-assets add no rotation of their own here.
   */
  public static int getAnimatedSubAssetWidth(EditorSdk2.AnimatedSubAsset subAsset) {
    EditorSdk2.ProbedStream videoStream = getAnimatedSubAssetStream(subAsset);
    if (videoStream == null) {
      return 0;
    }

    return videoStream.rotation % 180 == 0
        ? getStreamDisplayWidth(videoStream) : getStreamDisplayHeight(videoStream);
  }

  public static int getAnimatedSubAssetHeight(EditorSdk2.AnimatedSubAsset subAsset) {
    EditorSdk2.ProbedStream videoStream = getAnimatedSubAssetStream(subAsset);
    if (videoStream == null) {
      return 0;
    }

    return videoStream.rotation % 180 == 0
        ? getStreamDisplayHeight(videoStream) : getStreamDisplayWidth(videoStream);
  }

  // Stream width corrected by the sample aspect ratio when it is below 1, rounded up to even
  private static int getStreamDisplayWidth(EditorSdk2.ProbedStream stream) {
    if (stream == null) {
      return 0;
    }
    int width = stream.width;
    EditorSdk2.Rational sampleAspectRatio = stream.sampleAspectRatio;
    if (sampleAspectRatio != null
        && sampleAspectRatio.den != 0L
        && sampleAspectRatio.num != 0L
        && sampleAspectRatio.den > sampleAspectRatio.num) {
      // A sample aspect ratio below 1 narrows the width; integer division truncates first, then
      // odd results round up. For example, 1920 at 3/4 gives 1440, and 1000 at 1/3 gives 333, then
      // 334.
      int scaledWidth = (int) (width * sampleAspectRatio.num / sampleAspectRatio.den);
      width = scaledWidth % 2 + scaledWidth;
    }
    return width;
  }

  // Stream height corrected by the sample aspect ratio when it is above 1, rounded up to even
  private static int getStreamDisplayHeight(EditorSdk2.ProbedStream stream) {
    if (stream == null) {
      return 0;
    }
    int height = stream.height;
    EditorSdk2.Rational sampleAspectRatio = stream.sampleAspectRatio;
    if (sampleAspectRatio != null
        && sampleAspectRatio.den != 0L
        && sampleAspectRatio.num != 0L
        && sampleAspectRatio.den < sampleAspectRatio.num) {
      // A ratio above 1 shortens the height instead, so the two helpers together only ever shrink
      // a side. For example, 1080 at 4/3 gives 810.
      int scaledHeight = (int) (height * sampleAspectRatio.den / sampleAspectRatio.num);
      height = scaledHeight % 2 + scaledHeight;
    }
    return height;
  }

  /**
   * Runs the display duration through the sub-asset's time map; with no time map the duration is
   * returned unchanged, and a missing displayRange gives 0.
   */
  public static double getTimeMappedDurationForAnimatedSubAsset(
      EditorSdk2.AnimatedSubAsset subAsset) {
    if (subAsset == null || subAsset.displayRange == null) {
      return 0.0;
    }

    return EditorSdk2Utils.mapTimeForAnimatedSubAsset(subAsset, subAsset.displayRange.duration);
  }

  public static double getTimeMappedDurationForAnimatedSubAssetIndex(
      EditorSdk2.VideoEditorProject project, int animatedSubAssetIndex) {
    // An out-of-range or negative index returns 0 rather than throwing.
    if (project == null || project.animatedSubAssets == null || animatedSubAssetIndex < 0 || animatedSubAssetIndex >= project.animatedSubAssets.length) {
      return 0;
    }
    return getTimeMappedDurationForAnimatedSubAsset(project.animatedSubAssets[animatedSubAssetIndex]);
  }

  /**
   * Pairs the arrays index by index; originalDuration is the last original pts. For example,
   * [0,2,4] with [0,1,4] gives three frames and a duration of 4. Order is not checked, and null,
   * empty or mismatched arrays return null.
   */
  public static EditorSdk2.TimeMapParams createLinearTimeMapParams(double[] keyFramePts, double[] mappedPts) {
    if (keyFramePts == null || mappedPts == null || keyFramePts.length != mappedPts.length || mappedPts.length == 0) {
      return null;
    }

    EditorSdk2.TimeMapParams result = new EditorSdk2.TimeMapParams();
    result.keyFrames = new EditorSdk2.TimeMapKeyFrame[keyFramePts.length];
    result.originalDuration = keyFramePts[keyFramePts.length - 1];
    for (int i = 0; i < keyFramePts.length; ++i) {
      EditorSdk2.TimeMapKeyFrame frame = new EditorSdk2.TimeMapKeyFrame();
      frame.originalTrackAssetPts = keyFramePts[i];
      frame.mappedTrackAssetPts = mappedPts[i];
      frame.lastBazierOut = createDefaultBazierOut();
      frame.nextBazierIn = createDefaultBazierIn();
      result.keyFrames[i] = frame;
    }
    return result;
  }

  /**
   * Fixed unit span from (0,0) to (1,1). Only the caller's two control points shape the curve, and
   * the outer control points are set to the span ends.
   */
  public static EditorSdk2.TimeMapParams create2PointTimeMapParams(EditorSdk2.Vec2f firstPointBazierIn, EditorSdk2.Vec2f lastPointBazierOut) {
    if (firstPointBazierIn == null || lastPointBazierOut == null) {
      return null;
    }
    EditorSdk2.TimeMapParams result = new EditorSdk2.TimeMapParams();
    result.keyFrames = new EditorSdk2.TimeMapKeyFrame[2];
    result.originalDuration = 1.0;
    {
      EditorSdk2.TimeMapKeyFrame frame = new EditorSdk2.TimeMapKeyFrame();
      frame.originalTrackAssetPts = 0.0;
      frame.mappedTrackAssetPts = 0.0;
      frame.lastBazierOut = createVec2f(0.0, 0.0);
      frame.nextBazierIn = firstPointBazierIn;
      result.keyFrames[0] = frame;
    }
    {
      EditorSdk2.TimeMapKeyFrame frame = new EditorSdk2.TimeMapKeyFrame();
      frame.originalTrackAssetPts = 1.0;
      frame.mappedTrackAssetPts = 1.0;
      frame.lastBazierOut = lastPointBazierOut;
      frame.nextBazierIn = createVec2f(1.0, 1.0);
      result.keyFrames[1] = frame;
    }
    return result;
  }

  /**
   * Each segment is given in mapped time and played at its speed, so its original length is source
   * / speed. For example, sources [2,3] at speeds [2,0.5] give frames (0,0), (1,2) and (7,5) and
   * an originalDuration of 7. A speed of 0 makes the segment infinite under double division.
   */
  public static EditorSdk2.TimeMapParams createLinearTimeMapParamsForSpeedInSourceDuration(
          double[] sourceDuration, double[] speedRateInSourceDuration) {
    if (sourceDuration == null || speedRateInSourceDuration == null || sourceDuration.length != speedRateInSourceDuration.length || speedRateInSourceDuration.length == 0) {
      return null;
    }

    EditorSdk2.TimeMapParams result = new EditorSdk2.TimeMapParams();
    result.keyFrames = new EditorSdk2.TimeMapKeyFrame[speedRateInSourceDuration.length + 1];
    // first frame
    {
      // The leading frame at (0,0) gets no Bezier points; only the frames built in the loop set
      // them.
      result.keyFrames[0] = new EditorSdk2.TimeMapKeyFrame();
      result.keyFrames[0].mappedTrackAssetPts = 0.0;
      result.keyFrames[0].originalTrackAssetPts = 0.0;
    }
    result.originalDuration = 0.0;
    for (int i = 0; i < sourceDuration.length; ++i) {
      double realOriginalDuration = sourceDuration[i] / speedRateInSourceDuration[i];
      result.originalDuration += realOriginalDuration;
      EditorSdk2.TimeMapKeyFrame frame = new EditorSdk2.TimeMapKeyFrame();
      frame.originalTrackAssetPts = result.keyFrames[i].originalTrackAssetPts + realOriginalDuration;
      frame.mappedTrackAssetPts = result.keyFrames[i].mappedTrackAssetPts + sourceDuration[i];
      frame.lastBazierOut = createDefaultBazierOut();
      frame.nextBazierIn = createDefaultBazierIn();
      result.keyFrames[i + 1] = frame;
    }
    return result;
  }

  /**
   * Here the durations are in original time and the mapped time advances by duration times speed.
   * For example, [2,3] at [2,0.5] gives frames (0,0), (2,4) and (5,5.5) and an originalDuration of
   * 5.
   */
  public static EditorSdk2.TimeMapParams createLinearTimeMapParamsForSpeedInDuration(
          double[] durations, double[] speedRate) {
    if (durations == null || speedRate == null || durations.length != speedRate.length || speedRate.length == 0) {
      return null;
    }

    EditorSdk2.TimeMapParams result = new EditorSdk2.TimeMapParams();
    result.keyFrames = new EditorSdk2.TimeMapKeyFrame[speedRate.length + 1];
    // first frame
    {
      result.keyFrames[0] = new EditorSdk2.TimeMapKeyFrame();
      result.keyFrames[0].mappedTrackAssetPts = 0.0;
      result.keyFrames[0].originalTrackAssetPts = 0.0;
    }
    result.originalDuration = 0.0;
    for (int i = 0; i < durations.length; ++i) {
      result.originalDuration += durations[i];
      EditorSdk2.TimeMapKeyFrame frame = new EditorSdk2.TimeMapKeyFrame();
      frame.originalTrackAssetPts = result.keyFrames[i].originalTrackAssetPts + durations[i];
      frame.mappedTrackAssetPts = result.keyFrames[i].mappedTrackAssetPts + durations[i] * speedRate[i];
      frame.lastBazierOut = createDefaultBazierOut();
      frame.nextBazierIn = createDefaultBazierIn();
      result.keyFrames[i + 1] = frame;
    }
    return result;
  }


  /**
   * A null or empty map is the identity, so pts passes through unchanged; otherwise native code
   * evaluates the map.
   */
  static double mapTimeWithTimeMap(EditorSdk2.TimeMapParams timeMap, double originalPts) {
    if (timeMap == null || timeMap.keyFrames.length == 0) {
      return originalPts;
    }

    byte[] serialized = MessageNano.toByteArray(timeMap);
    if (serialized == null) {
      EditorSdkLogger.e("Unable to serialized data from animatedSubAsset");
      return originalPts;
    }

    return calcMappedTimeInTimeMapNative(serialized, originalPts);
  }

  private static double mapTimeForAnimatedSubAsset(EditorSdk2.AnimatedSubAsset subAsset, double originalPts) {
    if (subAsset == null || subAsset.timeMap == null) {
      return originalPts;
    }

    return mapTimeWithTimeMap(subAsset.timeMap, originalPts);
  }

  public static void deleteAllTempFiles(Context context) {
    // Uses the same cache directory that initializeSdk sets as the temp path.
    deleteAllTempFilesNative(context.getCacheDir().getAbsolutePath());
  }

  public static void setGlobalEnableKGPU(boolean enabled) {
    setGlobalEnableKGPUNative(enabled);
  }

  /**
   * The two empty cases differ: a null project gives null, while a null native result gives an
   * empty array.
   */
  @Nullable
  public static String[] getAllFilePathArrayInProject(EditorSdk2.VideoEditorProject project) {
    if (project == null) {
      return null;
    }

    byte[] serializedData = MessageNano.toByteArray(project);

    if (serializedData == null) {
      EditorSdkLogger.e("Unable to serialized data from AnimatedBindingSpeeds");
      return null;
    }

    String[] result = getAllFilePathArrayInProjectNative(serializedData);

    if (result == null) {
      return new String[0];
    } else {
      return result;
    }
  }

  public static EditorSdk2.AndroidDecoderConfig getAndroidDecoderConfig() {
    return androidDecoderConfig;
  }

  /**
   * Keeps the caller's reference and sends a serialized copy. Later edits to that object show up
   * in getAndroidDecoderConfig but reach native code only after this is called again.
   */
  public static void setAndroidDecoderConfig(EditorSdk2.AndroidDecoderConfig config) {
    androidDecoderConfig = config;
    setAndroidDecoderConfigNative(MessageNano.toByteArray(config));
  }

  public static int willTranscodeSkipWithCode(EditorSdk2.VideoEditorProject project,
                                              EditorSdk2.ExportOptions exportOptions) {
    // Defaults ignoreThumbnail to false; the code variant returns the native int instead of a
    // boolean.
    return willTranscodeSkipWithCode(project, exportOptions, false);
  }

  public static int willTranscodeSkipWithCode(EditorSdk2.VideoEditorProject project,
                                                 EditorSdk2.ExportOptions exportOptions, boolean ignoreThumbnail) {
    byte[] projectSerialized = MessageNano.toByteArray(project);
    byte[] exportOptionsSerialized = MessageNano.toByteArray(exportOptions);
    return willTranscodeSkipNativeWithCode(projectSerialized, exportOptionsSerialized, ignoreThumbnail);
  }

  public static boolean willTranscodeSkip(EditorSdk2.VideoEditorProject project,
                                          EditorSdk2.ExportOptions exportOptions) {
    return willTranscodeSkip(project, exportOptions, false);
  }

  public static boolean willTranscodeSkip(EditorSdk2.VideoEditorProject project,
                                           EditorSdk2.ExportOptions exportOptions, boolean ignoreThumbnail) {
    byte[] projectSerialized = MessageNano.toByteArray(project);
    byte[] exportOptionsSerialized = MessageNano.toByteArray(exportOptions);
    return willTranscodeSkipNative(projectSerialized, exportOptionsSerialized, ignoreThumbnail);
  }

  public static String getVideoCacheDirectory() {
    return getVideoCacheDirectoryNative();
  }

  public static long getVideoTrackBitrateInBps(String path) {
    return getVideoTrackBitrateInBpsNative(path);
  }

  public static double getVideoTrackDuration(String path) {
    return getVideoTrackDurationNative(path);
  }

  public static double getAudioTrackDuration(String path) {
    return getAudioTrackDurationNative(path);
  }

  public static boolean checkMp4Completeness(String filePath) {
    return checkMp4CompletenessNative(filePath);
  }

  public static int calcVideoGopSize(String filePath) {
    // An empty or null path returns -2 without calling native code.
    if (TextUtils.isEmpty(filePath)) {
      EditorSdkLogger.e("Empty filename!!!");
      return -2;
    }
    return calcVideoGopSizeNative(filePath);
  }

  public static void enableTracing(boolean enabled) {
    enableTracingNative(enabled);
  }

  @Deprecated
  public static boolean shouldBeTranscodedToEditor(EditorSdk2.VideoEditorProject project,
      int maxWidth, int maxHeight) {
    // Despite the parameter names, the four-argument form sorts the two values into short and long
    // edges, so width and height order does not matter.
    return shouldBeTranscodedToEditor(project, maxWidth, maxHeight, false);
  }

  public static double getTrackAssetDisplayDuration(EditorSdk2.TrackAsset trackAsset) {
        // Only clippedRange or the probed duration is read; no other field of the asset affects
        // the result.
        return (trackAsset.clippedRange == null) ? trackAsset.probedAssetFile.duration : trackAsset.clippedRange.duration;
    }

  /**
   * Same lookup as getSubAssetStream: it uses the stored probe or probes on the fly without
   * saving, and returns null for a missing or invalid video stream.
   */
  private static EditorSdk2.ProbedStream getTrackAssetStream(EditorSdk2.TrackAsset trackAsset) {
    if (trackAsset == null) {
      return null;
    }

    EditorSdk2.ProbedFile probedAssetFile = trackAsset.probedAssetFile;
    if (probedAssetFile == null) {
      try {
        probedAssetFile = openTrackAsset(trackAsset.assetPath).probedAssetFile;
      } catch (IOException e) {
        e.printStackTrace();
        return null;
      } catch (EditorSdk2InternalErrorException e) {
        e.printStackTrace();
        return null;
      }
    }

    if (probedAssetFile == null
        || probedAssetFile.streams == null
        || probedAssetFile.videoStreamIndex < 0
        || probedAssetFile.streams.length <= probedAssetFile.videoStreamIndex) {
      return null;
    }

    return probedAssetFile.streams[probedAssetFile.videoStreamIndex];
  }

  public static int getTrackAssetWidth(EditorSdk2.TrackAsset trackAsset) {
    EditorSdk2.ProbedStream videoStream = getTrackAssetStream(trackAsset);
    if (videoStream == null) {
      return 0;
    }

    // Combines stream and user rotation and normalizes into 0 to 359 even for negative sums. For
    // example, 90 plus -180 gives -90, which becomes 270 and swaps the sides.
    int finalRotation = ((videoStream.rotation + trackAsset.rotationDeg) % 360 + 360) % 360;
    return finalRotation % 180 == 0 ? getStreamDisplayWidth(videoStream) : getStreamDisplayHeight(videoStream);
  }

  /**
   * Requires a positive den; for example, 30000/1001 gives about 29.97. getTrackAssetFps below
   * checks den != 0 instead, so a negative den yields a negative value there and 0 here.
   */
  public static double getTrackAssetFrameRate(EditorSdk2.TrackAsset trackAsset) {
    EditorSdk2.ProbedStream stream = getTrackAssetStream(trackAsset);
    if (stream == null) {
      return 0;
    }

    EditorSdk2.Rational avgFrameRate = stream.avgFrameRate;
    return avgFrameRate.den > 0.0 ? avgFrameRate.num * 1.0 / avgFrameRate.den : 0.0;
  }

  public static double getTrackAssetFps(EditorSdk2.TrackAsset trackAsset) {
    EditorSdk2.ProbedStream stream = getTrackAssetStream(trackAsset);
    if (stream == null) {
      return 0.0;
    }

    EditorSdk2.Rational avgFrameRate = stream.avgFrameRate;
    if (stream.avgFrameRate != null && avgFrameRate.den != 0) {
      return (double) avgFrameRate.num / avgFrameRate.den;
    }
    return 0.0;
  }

  /**
   * Returns -1 when there is no video stream, so callers can tell that apart from a stream
   * reporting 0 frames.
   */
  public static int getTrackAssetNbFrames(EditorSdk2.TrackAsset trackAsset) {
    EditorSdk2.ProbedStream stream = getTrackAssetStream(trackAsset);
    if (stream == null) {
      return -1;
    }

    return stream.nbFrames;
  }

  /**
   * The raw stream rotation, without the asset's own rotationDeg.
   */
  public static int getTrackAssetOriginRotation(EditorSdk2.TrackAsset trackAsset) {
    EditorSdk2.ProbedStream stream = getTrackAssetStream(trackAsset);
    if (stream == null) {
      return 0;
    }

    return stream.rotation;
  }

  public static int getTrackAssetShowRotation(EditorSdk2.TrackAsset trackAsset) {
    EditorSdk2.ProbedStream stream = getTrackAssetStream(trackAsset);
    if (stream == null) {
      return 0;
    }

    // Unlike the width and height helpers, this is not normalized, so a negative sum stays
    // negative; for example, 0 plus -90 gives -90.
    return (stream.rotation + trackAsset.rotationDeg) % 360;
  }

  /**
   * Returns 0 for a null asset or a missing video stream.
   */
  public static double getTrackAssetBitrate(EditorSdk2.TrackAsset trackAsset) {
    if (trackAsset == null) {
      return 0;
    }

    EditorSdk2.ProbedStream stream = getTrackAssetStream(trackAsset);
    if (stream == null) {
      return 0;
    }

    return stream.bitRate;
  }

  public static int getTrackAssetHeight(EditorSdk2.TrackAsset trackAsset) {
    EditorSdk2.ProbedStream videoStream = getTrackAssetStream(trackAsset);
    if (videoStream == null) {
      return 0;
    }

    // Same normalization as getTrackAssetWidth, with the sides swapped the opposite way.
    int finalRotation = ((videoStream.rotation + trackAsset.rotationDeg) % 360 + 360) % 360;
    return finalRotation % 180 == 0 ? getStreamDisplayHeight(videoStream) : getStreamDisplayWidth(videoStream);
  }

  /**
   * Serializes the whole project on every call. Any failure, including from the
   * RenderPosDetailImpl constructor, becomes EditorSdk2InternalErrorException.
   */
  public static RenderPosDetail renderPosDetailOfPlaybackPts(
      EditorSdk2.VideoEditorProject proj,
      double renderPos) throws EditorSdk2InternalErrorException {
    byte[] serializedData = renderPosDetailOfPlaybackPtsNative(MessageNano.toByteArray(proj), renderPos);
    EditorSdk2.PrivateRenderPosDetail renderPosDetail;
    try {
      renderPosDetail = EditorSdk2.PrivateRenderPosDetail.parseFrom(serializedData);
      return new RenderPosDetailImpl(renderPosDetail);
    } catch (InvalidProtocolBufferNanoException e) {
      throw new EditorSdk2InternalErrorException("Error parsing project from protobuf!", e);
    } catch (Exception e) {
      throw new EditorSdk2InternalErrorException("Error renderPosDetailOfRenderPos!", e);
    }
  }

  /**
   * The same flow as renderPosDetailOfPlaybackPts, but it uses the render-position native entry
   * point.
   */
  public static RenderPosDetail renderPosDetailOfRenderPos(
      EditorSdk2.VideoEditorProject proj,
      double renderPos) throws EditorSdk2InternalErrorException {
    byte[] serializedData = renderPosDetailOfRenderPosNative(MessageNano.toByteArray(proj), renderPos);
    EditorSdk2.PrivateRenderPosDetail renderPosDetail;
    try {
      renderPosDetail = EditorSdk2.PrivateRenderPosDetail.parseFrom(serializedData);
      return new RenderPosDetailImpl(renderPosDetail);
    } catch (InvalidProtocolBufferNanoException e) {
      throw new EditorSdk2InternalErrorException("Error parsing project from protobuf!", e);
    } catch (Exception e) {
      throw new EditorSdk2InternalErrorException("Error renderPosDetailOfRenderPos!", e);
    }
  }

  public static RemuxTask newRemuxTask(Context context) {
    return new RemuxTaskImpl(context);
  }

  /**
   * Streams the asset into a sibling temp file named with the current millisecond, then renames it
   * onto dst. An interrupted copy therefore leaves only the temp file, never a partial file under
   * the final name.
   */
  private static void copyAssetFile(AssetManager am, String src, String dst) throws IOException {
    OutputStream out = null;
    InputStream in = null;

    try {
      String tempDst = dst + "_" + System.currentTimeMillis();
      in = am.open(src);
      File dstTmpFile = new File(tempDst);
      out = new FileOutputStream(dstTmpFile);
      byte[] buffer = new byte[1024];
      int read;
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
      // Closed before the rename so all data is written. The second close in finally is harmless
      // because FileOutputStream ignores repeated close calls.
      out.close();

      dstTmpFile.renameTo(new File(dst));
    } finally {
      try {
        if (in != null) {
          in.close();
        }
        if (out != null) {
          out.close();
        }
      } catch (IOException ignore) {
      }
    }
  }

  /**
   * Treats an empty listing as a file and copies it into dst under its last path segment.
   * Otherwise it makes a same-named folder and recurses with maxDepth reduced by one. From
   * saveAssetsToSdCard's default of 10, a file ten folders below editorsdk arrives with -1 and is
   * skipped.
   */
  private static void copyAssetsRecursively(
      AssetManager am, String src, String dst, boolean needOverwrite, int maxDepth)
      throws IOException {
    String[] list = am.list(src);
    String[] srcSubPath = src.split("/");
    String srcFileName = srcSubPath[srcSubPath.length - 1];

    if (list.length == 0) {
      if (maxDepth >= 0) {
        String dstFile = dst + "/" + srcFileName;
        boolean shouldCopy = true;

        // With needOverwrite false, an existing regular file is kept and a warning is logged;
        // anything else at that path is still copied over.
        if (!needOverwrite) {
          File dstFilePointer = new File(dstFile);
          if (dstFilePointer.exists() && dstFilePointer.isFile()) {
            EditorSdkLogger.w("EditorUtils", "dstFile " + dstFile + " already exists, will not overwritten it!");
            shouldCopy = false;
          }
        }

        if (shouldCopy) {
          copyAssetFile(am, src, dstFile);
        }
      } else {
        EditorSdkLogger.w("EditorUtils", "copy assets to sdcard, asset " + dst + "/" + srcFileName + " larger than maxDepth! Ignore it");
      }
    } else {
      String dstFile = dst + "/" + srcFileName;
      File dstFilePointer = new File(dstFile);

      if (!dstFilePointer.exists()) {
        // mkdir, not mkdirs, is enough because each parent was made one level up; its result is
        // ignored.
        dstFilePointer.mkdir();
      }

      for (int i = 0; i < list.length; i++) {
        copyAssetsRecursively(am, src + "/" + list[i], dstFile, needOverwrite, maxDepth - 1);
      }
    }
  }

  /**
   * Points the loader at the context and handler before any library loads, then loads the native
   * libraries in a fixed order. It records the beauty flag, applies context-dependent setup,
   * builds the resource path config and finally calls initJniNative. A null context skips the temp
   * path, memory size and app context, and initJniNative then receives null.
   */
  private static void initializeSdk(Context context, String extDir,
      String photoMovieExtDir,
      EditorSdk2.ResourcePathConfig resourcePathConfig, EditorSDKSoLoader.Handler handler,
      boolean hasBeautyLibrary) {
    EditorSDKSoLoader.setContext(context); //Context
    EditorSDKSoLoader.setHandler(handler); //Handler
    EditorSDKSoLoader.loadLibrary("c++_shared");

    AndroidPlatformImageLoader.setContext(context);
    // The distribution helper decides whether to call back; when it does, the callback loads the
    // ffmpeg library regardless of libName.
    KSFFmpegAARDistribution.checkAbiAndLoadFFmpeg("d1d63cff6071a52a63bd77b42ce38f72c889522b", new KSFFmpegAARDistribution.SoLoader() {
      @Override
      public void loadLibrary(String libName) {
        EditorSDKSoLoader.loadLibrary("ffmpeg");
      }
    });
    EditorSDKSoLoader.loadLibrary("CGE");
    // Same pattern: whenever invoked, the callback loads the audio library regardless of the name
    // it is given.
    AudioProcessLibDistribution.checkVersionAndLoad("v3.2.1.5", new AudioProcessLibDistribution.SoLoader() {
      @Override
      public void loadLibrary(String libName) {
        EditorSDKSoLoader.loadLibrary("ksaudioprocesslib");
      }
    });

    EditorSDKSoLoader.loadLibrary("yuv");
    EditorSDKSoLoader.loadLibrary("turbojpeg");
    EditorSDKSoLoader.loadLibrary("ksvideorendersdkjni");
    // Stored without checking whether any beauty library loaded.
    beautyFilterLibraryLoaded = hasBeautyLibrary;

    Context appContext = null;
    if (context != null) {
      // The cache directory becomes the native temp path; deleteAllTempFiles later clears the same
      // location.
      setTempPath(context.getCacheDir().getAbsolutePath());
      setDeviceTotalMemoryNative(getDeviceTotalMemory(context));
      appContext = context.getApplicationContext();
      ContextInjector.getInstance().setContext(appContext);
    }

    // Default paths come from extDir only when it is non-empty. Each default applies only to an
    // empty field, so paths the caller set in the config always win.
    if (!TextUtils.isEmpty(extDir)) {
      File path = new File(extDir);

      if (resourcePathConfig == null) {
        resourcePathConfig = new EditorSdk2.ResourcePathConfig();
      }

      if (TextUtils.isEmpty(resourcePathConfig.beautyPath)) {
        resourcePathConfig.beautyPath = path.getPath();
      }
      if (TextUtils.isEmpty(resourcePathConfig.colorFilterPath)) {
        resourcePathConfig.colorFilterPath = path.getPath();
      }
      if (TextUtils.isEmpty(resourcePathConfig.visualEffectPath)) {
        resourcePathConfig.visualEffectPath = path.getPath();
      }
      if (TextUtils.isEmpty(resourcePathConfig.magicFingerPath)) {
        resourcePathConfig.magicFingerPath = path.getPath();
      }

      if (TextUtils.isEmpty(resourcePathConfig.ylabModelDir)) {
        // Many model directories share this subfolder under extDir; each is still filled
        // separately so callers can override one.
        resourcePathConfig.ylabModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.ylabSceneModelDir)) {
        resourcePathConfig.ylabSceneModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.ylabMattingModelDir)) {
        resourcePathConfig.ylabMattingModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.aieditMattingModelDir)) {
        // This default names a file directly under extDir, not a folder.
        resourcePathConfig.aieditMattingModelDir = path.getPath() + "/KSModelMatting0X.fbm";
      }

      if (TextUtils.isEmpty(resourcePathConfig.ylabGestureModelDir)) {
        resourcePathConfig.ylabGestureModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.ylabHairModelDir)) {
        resourcePathConfig.ylabHairModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.ylabPoseModelDir)) {
        resourcePathConfig.ylabPoseModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.ylabLandmarkModelDir)) {
        resourcePathConfig.ylabLandmarkModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.ylabGeneralHandposeModelDir)) {
        resourcePathConfig.ylabGeneralHandposeModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.ylabSkyModelDir)) {
        resourcePathConfig.ylabSkyModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.ylabFaceAttributesModelDir)) {
        resourcePathConfig.ylabFaceAttributesModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.ylabKeypointModelDir)) {
        resourcePathConfig.ylabKeypointModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.ylabAnimalLandmarksModelDir)) {
        resourcePathConfig.ylabAnimalLandmarksModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.ylabParsingModelDir)) {
        resourcePathConfig.ylabParsingModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.ylabSkinSegModelDir)) {
        resourcePathConfig.ylabSkinSegModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.ylabNailSegModelDir)) {
        resourcePathConfig.ylabNailSegModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.ylabClothSegModelDir)) {
        resourcePathConfig.ylabClothSegModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.ylabArModelDir)) {
        resourcePathConfig.ylabArModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.ylabFaceSegModelDir)) {
        resourcePathConfig.ylabFaceSegModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.ylabHandSegModelDir)) {
        resourcePathConfig.ylabHandSegModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.ylabPlaneModelDir)) {
        resourcePathConfig.ylabPlaneModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.mmuAnimojiModelDir)) {
        resourcePathConfig.mmuAnimojiModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.mmuBasewhiteModelDir)) {
        resourcePathConfig.mmuBasewhiteModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.mmuEarModelDir)) {
        resourcePathConfig.mmuEarModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.mmuFacepropModelDir)) {
        resourcePathConfig.mmuFacepropModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.mmuMemojiModelDir)) {
        resourcePathConfig.mmuMemojiModelDir = path.getPath() + "/Ycnn/modelA";
      }

      if (TextUtils.isEmpty(resourcePathConfig.westerosDeformJsonPath)) {
        resourcePathConfig.westerosDeformJsonPath = path.getPath() + "/deformParams.json";
      }

      // When photoMovieExtDir is given, this default is skipped so the block below can set the
      // theme path from that directory instead.
      if (TextUtils.isEmpty(resourcePathConfig.photoMovieThemePath) && TextUtils.isEmpty(photoMovieExtDir)) {
        resourcePathConfig.photoMovieThemePath = path.getPath();
      }

      if (TextUtils.isEmpty(resourcePathConfig.face3DResourceDir)) {
        resourcePathConfig.face3DResourceDir = path.getPath();
      }
    }

    // Fills only the photo movie theme path, and only if it is still empty after the extDir
    // defaults.
    if (!TextUtils.isEmpty(photoMovieExtDir)) {
      File path = new File(photoMovieExtDir);
      if (resourcePathConfig == null) {
        resourcePathConfig = new EditorSdk2.ResourcePathConfig();
      }

      if (TextUtils.isEmpty(resourcePathConfig.photoMovieThemePath)) {
        resourcePathConfig.photoMovieThemePath = path.getPath();
      }
    }

    if (resourcePathConfig != null) {
      // Sent before initJniNative, so native initialization already sees these paths.
      setResourcePathConfigNative(MessageNano.toByteArray(resourcePathConfig));
    }

    initJniNative(appContext);
    // Set only after initJniNative returns, so loadVisionEnginePlugin keeps throwing if anything
    // above failed.
    jniInitialized = true;
  }

  /**
   * Returns the device's total memory in bytes, or 0 when the API level is below JELLY_BEAN (API
   * 16) or the query throws.
   */
  static long getDeviceTotalMemory(Context context) {
    long totalMemSize = 0;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      try {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        totalMemSize = memoryInfo.totalMem;
      } catch (Exception e) {
        EditorSdkLogger.e("EditorSdk2Utils", "Could not getDeviceTotalMemory!");
      }
    }

    return totalMemSize;
  }

  private static void setTempPath(String path) {
    setTempPathNative(path);
  }

  /**
   * Package-level pass-through so other classes in this package can free a native context handle
   * they hold.
   */
  static void deleteNativeContext(long nativeContext) {
    deleteNativeContextNative(nativeContext);
  }

  static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
    // Defaults to ARGB_8888.
    return scaleBitmap(bitmap, width, height, Bitmap.Config.ARGB_8888);
  }

  // Returns the bitmap itself when it already has the size and config, otherwise a scaled copy
  static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, Bitmap.Config config) {
    if (bitmap == null) {
      return null;
    }
    if (bitmap.getWidth() == width && bitmap.getHeight() == height && bitmap.getConfig() == config) {
      return bitmap;
    }
    // Stretches the whole source into the target rectangle, so the aspect ratio is not kept. The
    // source is not recycled, and the caller owns both bitmaps.
    Bitmap scaledBitmap = Bitmap.createBitmap(width, height, config);
    new Canvas(scaledBitmap).drawBitmap(bitmap, null, new Rect(0, 0, width, height), null);
    return scaledBitmap;
  }

  /**
   * Native entry points. Each byte[] parameter or result is the protobuf-nano encoding of the
   * message serialized or parsed at its call site in this class.
   */
  private static native void setResourcePathConfigNative(byte[] bytes);

  private static native void setGlobalMaxFrameRateNative(double maxFrameRate);

  private static native void setPlayerTracePathNative(String path);

  private static native void deleteAllTempFilesNative(String path);

  private static native void setGlobalEnableKGPUNative(boolean enabled);

  private static native String getReleasedVersionNative();
  private static native int compareSDKVersionNative(String s1, String s2);

  private static native void initJniNative(Context context);

  private static native void setDeviceTotalMemoryNative(long ndeviceTotalMemory);

  private static native void setTempPathNative(String path);

  private static native byte[] createProjectWithFileNative(String filePath);

  private static native byte[] createProjectWithFileAndOptionsNative(String filePath, byte[] optionsBytes);

  private static native byte[] createProjectWithFileArrayNative(String[] filePathArray);

  private static native void convertCpuDataFrameToBitmapNative(
      int format,
      ByteBuffer[] srcBufferList,
      int[] linesize,
      Bitmap bitmap);

  private static native byte[] openFileNative (String filePath);

  private static native byte[] openTrackAssetWithOptionsNative(String filePath, byte[] options_bytes);

  private static native byte[] openSubAssetNative(String filePath);

  private static native byte[] openAudioAssetNative(String filePath);

  private static native byte[] createExportOptionsNative();

  private static native byte[] loadProjectNative(byte[] serialized_project, int platformLimitation);

  private static native void newDefaultEditSessionNative(byte[] session_config);
  private static native void releaseCurrentEditSessionNative();

  private static native byte[] getUserInfoFromSEINative(String src);

  private static native byte[] getProjectResolutionUnlimitNative(byte[] serialized_project);
  private static native double calcExportFpsNative(byte[] project, byte[] export_options);

  /**
   * Return the strings placed under g_type and h_type by convertEnhanceFilterParamToStringMap.
   */
  private static native String getGrayFromType(int type);
  private static native String getDehazeFromType(int type);

  private static native boolean isPtsInsideTimeRangeNative(
      double dStart, double dDuration, double pts, double durationStartOffset, boolean leftEdgeIncluded, boolean rightEdgeInclued);

  private static native byte[] createIdentityTransformNative();

  private static native double getDisplayDurationNative(byte[] src);

  private static native void setAndroidDecoderConfigNative(byte[] config_bytes);

  private static native boolean isHEV1VideoNative(String filePath);

  private static native int[] getExportResulotionNative(byte[] project, byte[] export_options, int platformLimitation);

  private static native boolean transitionTypeHasOverlayDurationNative(int transitionType);

  private static native boolean willTranscodeSkipNative(byte[] projectBytes, byte[] exportOptionsBytes, boolean ignoreThumbnail);

  private static native int willTranscodeSkipNativeWithCode(byte[] project, byte[] export_options, boolean ignoreThumbnail);

  private static native AssetLayoutInfo[] getAllAssetLayoutInfosNative(byte[] project, int platformLimitation);

  private static native long getVideoTrackBitrateInBpsNative(String path);
  private static native double getVideoTrackDurationNative(String path);
  private static native double getAudioTrackDurationNative(String path);
  private static native byte[] renderPosDetailOfRenderPosNative(byte[] serialized_proj, double time_sec);
  private static native byte[] renderPosDetailOfPlaybackPtsNative(byte[] serialized_proj, double time_sec);
  private static native int getTrackAssetIndexByPtsNative(byte[] proj, double pts);
  private static native byte[] getAnimatedAssetTransformNative(byte[] proj, double pts, long asset_id);

  private static native void enableTracingNative(boolean enable);
  private static native void deleteNativeContextNative(long context);
  private static native byte[] getResourcePathConfigNative();
  private static native String getVideoCacheDirectoryNative();
  private static native String[] getAllFilePathArrayInProjectNative(byte[] serialized_project);
  private static native double calcMappedTimeInTimeMapNative(byte[] serialized_time_map_params, double original_time);

  private static native boolean checkMp4CompletenessNative(String filePath);

  private static native int calcVideoGopSizeNative(String filePath);

  private static native byte[] getTimeMapParamsRetArrayForKeepingAnimatedPlaybackSpeedNative(byte[] serialized_project, int[] animatedAssetIndex);

  /**
   * Both sizes are stored as boxed Integers; a null map makes this a no-op.
   */
  public static void insertScreenSizeIntoPreviewStatsMap(
      Map<String, Object> previewStatsMap, int screen_width, int screen_height) {
    putPreviewStat(previewStatsMap, "screen_width", new Integer(screen_width));
    putPreviewStat(previewStatsMap, "screen_height", new Integer(screen_height));
  }

  public static void insertTotalMemorySizeIntoPreviewStatsMap(
      Map<String, Object> previewStatsMap, int total_memory_size) {
    putPreviewStat(previewStatsMap, "total_memory_size", new Integer(total_memory_size));
  }

  /**
   * A null map, key or value is skipped instead of stored.
   */
  private static void putPreviewStat(Map<String, Object> previewStatsMap,
                                     String key, Object value) {
    if (previewStatsMap == null || key == null || value == null) {
      return;
    }
    previewStatsMap.put(key, value);
  }

  public static void insertBoardPlatformIntoPreviewStatsMap(
      Map<String, Object> previewStatsMap, String board_platform) {
    if (previewStatsMap == null) {
      return;
    }
    // A null board_platform is still put, as a null value, if the map accepts one.
    previewStatsMap.put("board_platform", board_platform);
  }

  public static void insertPageInfoIntoPreviewStatsMap(
      Map<String, Object> previewStatsMap, String page_info) {
    if (previewStatsMap == null) {
      return;
    }
    previewStatsMap.put("page_info", page_info);
  }

  public static void insertSourceTypeIntoPreviewStatsMap(Map<String, Object> previewStatsMap,
                                                         String source_type) {
    if (previewStatsMap == null) {
      return;
    }
    previewStatsMap.put("source_type", source_type);
  }


  /**
   * The values go into the nested map under "export_task_stat", not into the outer map, and
   * nothing is stored unless that key already exists.
   */
  public static void insertScreenSizeIntoExportStatsMap(
      Map<String, Object> exportStatsMap, int screen_width, int screen_height) {
    putExportStat(exportStatsMap, "screen_width", new Integer(screen_width));
    putExportStat(exportStatsMap, "screen_height", new Integer(screen_height));
  }

  public static void insertTotalMemorySizeIntoExportStatsMap(
      Map<String, Object> exportStatsMap, int total_memory_size) {
    putExportStat(exportStatsMap, "total_memory_size", new Integer(total_memory_size));
  }

  /**
   * The nested value is cast unchecked to a String-keyed map, so it must be such a map or the put
   * fails at runtime.
   */
  private static void putExportStat(Map<String, Object> exportStatsMap,
                                    String key, Object value) {
    if (exportStatsMap == null ||
        !exportStatsMap.containsKey("export_task_stat") ||
        key == null || value == null) {
      return;
    }
    ((Map<String, Object>) exportStatsMap.get("export_task_stat")).put(key, value);
  }

  /**
   * exportStatsMap must be non-null here, because it is read without a check, unlike
   * insertSourceTypeIntoExportStatsMap.
   */
  public static void insertBoardPlatformIntoExportStatsMap(
      Map<String, Object> exportStatsMap, String board_platform) {
    if (!exportStatsMap.containsKey("export_task_stat")) {
      return;
    }
    ((Map<String, Object>) exportStatsMap.get("export_task_stat"))
        .put("board_platform", board_platform);
  }

  /**
   * Same precondition as insertBoardPlatformIntoExportStatsMap: the outer map must be non-null and
   * already hold "export_task_stat".
   */
  public static void insertPageInfoIntoExportStatsMap(
      Map<String, Object> exportStatsMap, String page_info) {
    if (!exportStatsMap.containsKey("export_task_stat")) {
      return;
    }
    ((Map<String, Object>) exportStatsMap.get("export_task_stat"))
        .put("page_info", page_info);
  }

  public static void insertSourceTypeIntoExportStatsMap(
      Map<String, Object> exportStatsMap, String source_type) {
    // The only string-valued export inserter that tolerates a null outer map.
    if (exportStatsMap == null || !exportStatsMap.containsKey("export_task_stat")) {
      return;
    }
    ((Map<String, Object>) exportStatsMap.get("export_task_stat"))
        .put("source_type", source_type);
  }
}
