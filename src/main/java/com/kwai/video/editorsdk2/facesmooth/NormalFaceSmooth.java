/*
 * Supplies face landmark data to FaceMagic asset textures. When an asset requires faces, init
 * loads a landmark model from the configured model directory; the second init overload also
 * preloads landmark data supplied per key. For each sub-asset, process first uses preloaded data.
 * Otherwise it replaces the texture; for face-requiring assets it then either reuses a cached
 * detection result, or reads the texture back through a temporary framebuffer, runs the model and
 * caches the result. The detection cache holds at most ten entries and evicts the one with the
 * oldest frameCounter stamp; release frees the model and empties that cache.
 */
package com.kwai.video.editorsdk2.facesmooth;

import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.kwai.FaceMagic.nativePort.FMAEAssetsManager;
import com.kwai.FaceMagic.proto.nano.FaceMagic$AEAssetExtraData;
import com.kwai.FaceMagic.proto.nano.FaceMagic$Face;
import com.kwai.kscnnrenderlib.KSRenderObj;
import com.kwai.kscnnrenderlib.YCNNComm;
import com.kwai.kscnnrenderlib.YCNNModelInfo;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.ExternalAnimatedSubAssetData;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Face;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NormalFaceSmooth implements  FaceSmooth{
  /**
   * Landmark model that init creates when an asset requires faces; process runs detection with it.
   */
  private KSRenderObj renderObj = null;
  /**
   * Detection cache keyed by asset id; the Long is the frameCounter value at the last use and
   * drives least-recently-used eviction.
   */
  private LongSparseArray<ValuePair<FaceMagic$AEAssetExtraData, Long>> pairedExtraData;
  /**
   * Landmark data preloaded by the two-argument init; process checks it before anything else, and
   * it takes precedence over detection.
   */
  private LongSparseArray<FaceMagic$AEAssetExtraData> extraDataCache;
  /**
   * Increases on each cache hit and each insertion, so every use gets a distinct, growing stamp.
   */
  private long frameCounter;

  public NormalFaceSmooth() {
    pairedExtraData = new LongSparseArray<>();
    extraDataCache = new LongSparseArray<>();
    frameCounter = 0;
  }

  public boolean init(FMAEAssetsManager manager) {
    List<FMAEAssetsManager.FMAEAssets> assetsList = manager.assets();
    // Only the first asset that requires faces triggers model setup, because the method returns
    // from inside the loop; when no asset requires faces it returns true without a model.
    for (FMAEAssetsManager.FMAEAssets assets : assetsList) {
      if (!assets.extraRequirement.requireFace) {
        continue;
      }

      YCNNModelInfo.YCNNModelConfig modelConfig = new YCNNModelInfo.YCNNModelConfig();
      modelConfig.model_type = 5;
      String modelDir = EditorSdk2Utils.getResourcePathConfig().ylabLandmarkModelDir;
      // Falls back to the general model directory when no landmark-specific one is configured.
      if (TextUtils.isEmpty(modelDir)) {
        modelDir = EditorSdk2Utils.getResourcePathConfig().ylabModelDir;
      }
      File directory = new File(modelDir);
      if (!directory.exists()) {
        EditorSdkLogger.e("NormalFaceSmooth", "Ycnn model directory not exists. path: " + modelDir);
        return false;
      }

      if (!directory.isDirectory()) {
        EditorSdkLogger.e("NormalFaceSmooth", "Ycnn model directory is not directory. path: " + modelDir);
        return false;
      }

      List<String> modelFiles = new ArrayList<>();
      File[] subFiles = directory.listFiles();
      if (subFiles == null || subFiles.length == 0) {
        EditorSdkLogger.e("NormalFaceSmooth", "Ycnn model directory is empty. path: " + modelDir);
        return false;
      }
      for (File file : subFiles) {
        String filePath = file.getAbsolutePath();
        if (filePath.contains("KSModelLandmark")) {
          modelFiles.add(filePath);
        }
      }
      if (modelFiles.isEmpty()) {
        EditorSdkLogger.e("NormalFaceSmooth", "Ycnn model directory is empty. No models found. path: " + modelDir);
        return false;
      }

      // Sorting fixes the order in which model files reach the config, independent of listFiles
      // order, which is unspecified.
      Collections.sort(modelFiles);
      modelConfig.model_files.addAll(modelFiles);
      renderObj = KSRenderObj.createRender(modelConfig);
      if (renderObj == null) {
        EditorSdkLogger.e("NormalFaceSmooth", "Fail to create YCNNModel.");
        return false;
      }
      YCNNModelInfo.KSLandmarksParam param = renderObj.getLandmarksParam();
      param.detectMode = 2;
      param.detectIntervals = 30;
      renderObj.setLandmarksParam(param);
      // The landmark parameters are applied before the CPU model is created; failure here aborts
      // init.
      if (!renderObj.createCPUModel()) {
        EditorSdkLogger.e("NormalFaceSmooth", "Fail to create YCNN CPU Model.");
        return false;
      }
      return true;
    }
    return true;
  }

  public boolean init(FMAEAssetsManager manager, Map<Long, List<EditorSdk2Face.FaceData>> faceDataMap) {
    if (!init(manager)) {
      return false;
    }

    for (Map.Entry<Long, List<EditorSdk2Face.FaceData>> entry : faceDataMap.entrySet()) {
      long timestampMs = entry.getKey();
      List<EditorSdk2Face.FaceData> faceDataList = entry.getValue();
      FaceMagic$AEAssetExtraData extraData = new FaceMagic$AEAssetExtraData();
      int faceCount = faceDataList.size();
      extraData.faces = new FaceMagic$Face[faceCount];
      for (int i = 0; i < faceCount; ++i) {
        EditorSdk2Face.FaceData faceData = faceDataList.get(i);
        FaceMagic$Face face = new FaceMagic$Face();
        extraData.faces[i] = face;
        // Points are stored interleaved as x, y: point j lands in datas[2j] and datas[2j+1], so
        // three points give six floats.
        face.datas = new float[faceData.landmark.points.length * 2];
        for (int j = 0; j < faceData.landmark.points.length; ++j) {
          face.datas[j * 2] = faceData.landmark.points[j].x;
          face.datas[j * 2 + 1] = faceData.landmark.points[j].y;
        }
        face.yaw = faceData.pose.yaw;
        face.picth = faceData.pose.pitch;
        face.roll = faceData.pose.roll;
      }
      // Entries are stored under the map's key, and process looks them up by the sub-asset's asset
      // id.
      extraDataCache.put(timestampMs, extraData);
    }
    return true;
  }

  public void process(FMAEAssetsManager manager, List<ExternalAnimatedSubAssetData> subAssetDataList) {
    for (ExternalAnimatedSubAssetData subAssetData : subAssetDataList) {
      FaceMagic$AEAssetExtraData extraData = extraDataCache.get(subAssetData.getAssetId());
      if (extraData != null) {
        manager.replaceTextureWithId(subAssetData.getExternalAssetId(), subAssetData.getTexture(), extraData);
        continue;
      }

      // Without preloaded data the texture is first replaced with no extra data; face-requiring
      // assets then have it replaced again with landmark data below.
      manager.replaceTextureWithId(subAssetData.getExternalAssetId(), subAssetData.getTexture());
      FMAEAssetsManager.FMAEAssets assets = manager.getAssetsWithId(subAssetData.getExternalAssetId());
      if (assets == null) {
        continue;
      }

      if (assets.extraRequirement != null && assets.extraRequirement.requireFace) {
        ValuePair<FaceMagic$AEAssetExtraData, Long> pair = pairedExtraData.get(subAssetData.getAssetId());
        if (pair != null) {
          manager.replaceTextureWithId(subAssetData.getExternalAssetId(), subAssetData.getTexture(), pair.getFirst());
          // On a cache hit the earlier detection is reused and stamped again as the most recently
          // used.
          pair.setSecond(frameCounter++);
          continue;
        }

        int width = subAssetData.getTextureWidth();
        int height = subAssetData.getTextureHeight();
        // RGBA readback needs 4 bytes per pixel, so a 720x1280 texture takes 3,686,400 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(width * height * 4);
        int[] frameBuffer = new int[1];
        // A temporary framebuffer with the texture as its color attachment lets glReadPixels read
        // the texture; right after the read, the default framebuffer is bound again and the
        // temporary one is deleted.
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0 , GLES20.GL_TEXTURE_2D, subAssetData.getTexture(), 0);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, byteBuffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
        frameBuffer[0] = 0;
        byteBuffer.position(0);
        YCNNModelInfo.YCNNModelIn modelIn = new YCNNModelInfo.YCNNModelIn();
        modelIn.data_0 = byteBuffer.array();
        modelIn.width = width;
        modelIn.height = height;
        modelIn.colorType = 1;
        modelIn.single_image = true;
        renderObj.runModelBuffer(modelIn);
        YCNNModelInfo.KSFaceDetectOut modelOut = new YCNNModelInfo.KSFaceDetectOut();
        renderObj.getLandmarks(modelOut);

        extraData = new FaceMagic$AEAssetExtraData();
        int faceCount = modelOut.faces.size();
        extraData.faces = new FaceMagic$Face[faceCount];
        for (int i = 0; i < faceCount; ++i) {
          YCNNModelInfo.KSFaceInfo faceInfo = modelOut.faces.get(i);
          FaceMagic$Face face = new FaceMagic$Face();
          extraData.faces[i] = face;
          face.datas = new float[faceInfo.pos.size() * 2];
          int index = 0;
          for (YCNNComm.KSPtInfo info : faceInfo.pos) {
            // Detected positions are divided by the texture width and height, so coordinates are
            // stored relative to the texture size.
            face.datas[index++] = info.xPos / width;
            face.datas[index++] = info.yPos / height;
          }
          face.yaw = faceInfo.yaw;
          face.picth = faceInfo.pitch;
          face.roll = faceInfo.roll;
        }
        int size = pairedExtraData.size();
        // When ten entries are already cached, the one with the smallest stamp is evicted. The
        // scan starts from frameCounter, which exceeds every stored stamp, so it always finds one;
        // with stamps 3 to 12, the key stamped 3 is removed.
        if (size >= 10) {
          long min = frameCounter;
          long pos = 0;
          for (int i = 0; i < size; ++i) {
            long counter = pairedExtraData.valueAt(i).getSecond();
            if (min > counter) {
              pos = pairedExtraData.keyAt(i);
              min = counter;
            }
          }
          pairedExtraData.remove(pos);
        }
        // The new entry takes the next stamp, which makes it the most recent.
        pairedExtraData.put(subAssetData.getAssetId(), new ValuePair<>(extraData, frameCounter++));
        manager.replaceTextureWithId(subAssetData.getExternalAssetId(), subAssetData.getTexture(), extraData);
      }
    }
  }

  /**
   * Frees the CPU and render resources before dropping the model, then empties the detection cache
   * and restarts the stamps from zero.
   */
  public void release() {
    if (renderObj != null) {
      renderObj.releaseCPU();
      renderObj.release();
      renderObj = null;
    }
    pairedExtraData.clear();
    frameCounter = 0;
  }
}
