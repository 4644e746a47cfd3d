/*
 * Connects an editor to a Westeros effects pipeline. init builds the pipeline on the calling
 * thread's current EGL context, adds the plugins and the face detector, gives it the model and
 * resource paths, and wires VideoPublisher into Daenerys, Daenerys into a GL processor, and that
 * processor into a FrameExchanger. processFrame and processBitmap publish one frame, block until
 * the processed frame comes back, and draw its texture into a framebuffer the caller names. The
 * set*Param methods parse nano protobuf bytes into effect commands for the FaceMagicController
 * held by the FacelessPlugin, then request a render and reapply the stored pause state. init must
 * succeed before any other call, and destroy releases what it created.
 */
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kwai.camerasdk.DaenerysConfigBuilder;
import com.kwai.camerasdk.face.FaceDetectorContext;
import com.kwai.camerasdk.media.VideoPublisher;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.FaceDetectInitType;
import com.kwai.camerasdk.models.FaceDetectMode;
import com.kwai.camerasdk.models.FaceDetectType;
import com.kwai.camerasdk.models.GLSyncTestResult;
import com.kwai.camerasdk.models.GlProcessorGroup;
import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.render.OpengGL.EglBase10;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.FrameBuffer;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.BasicAdjustParam;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.DeformParam;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.WesterosBeautyFilterParam;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.WesterosBodySlimmingAdjust;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.WesterosBodySlimmingParam;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.WesterosFaceMagicParam;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.WesterosMakeupAdjust;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.WesterosMakeupParam;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.WesterosMakeupResource;
import com.kwai.video.editorsdk2.westeros.WesterosSetting;
import com.kwai.video.editorsdk2.westeros.WesterosSettingProvider;
import com.kwai.video.westeros.Westeros;
import com.kwai.video.westeros.models.BatchEffectCommand;
import com.kwai.video.westeros.models.BeautifyV3Mode;
import com.kwai.video.westeros.models.BodySlimmingAdjustType;
import com.kwai.video.westeros.models.EffectCommand;
import com.kwai.video.westeros.models.EffectCommandType;
import com.kwai.video.westeros.models.EffectControl;
import com.kwai.video.westeros.models.EffectResource;
import com.kwai.video.westeros.models.EffectSlot;
import com.kwai.video.westeros.models.EffectType;
import com.kwai.video.westeros.models.FilterBasicAdjustType;
import com.kwai.video.westeros.models.MakeupResource;
import com.kwai.video.westeros.models.YlabModelPathConfig;
import com.kwai.video.westeros.v2.faceless.FaceMagicController;
import com.kwai.video.westeros.v2.faceless.FacelessPlugin;
import com.kwai.video.westeros.v2.ycnn.YcnnPlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

import render.gl.draw.TextureRenderer;

public class WesterosWrapper {

  /**
   * Ordered keys for the lookup maps below; sendIntensityCommands walks them in this order. Adding
   * a parameter needs an entry in intensityFieldNames, paramGroups, commandTypeFieldNames and
   * intensitySetterNames, and also in filterAdjustTypeFieldNames when its group is BasicAdjust.
   * Otherwise a lookup returns null and that parameter is skipped or fails inside its try block.
   */
  private static final String[] paramNames = new String[]{
      "Bright",
      "Soften",
      "WrinkleRemove",
      "EyeBagRemove",
      "EyeBrighten",
      "TeethBrighten",
      "BeautifyLips",
      "NoseShadow",
      "Clarity",
      "FaceShadow",
      "Brightness",
      "Contrast",
      "Saturation",
      "Temperature",
      "Sharpen",
      "EvenSkin",
  };

  /**
   * Public field names read by reflection: from WesterosBeautyFilterParam for the FaceMagic group,
   * or from its basicAdjustParam for the BasicAdjust group. If a name matches no field, getField
   * throws, the outer catch in sendIntensityCommands logs it, and only that parameter is skipped.
   */
  private static final HashMap<String, String> intensityFieldNames
      = new HashMap<String, String>() {{
    put(paramNames[0], "brightIntensity");
    put(paramNames[1], "softenIntensity");
    put(paramNames[2], "wrinkleRemoveIntensity");
    put(paramNames[3], "eyeBagRemoveIntensity");
    put(paramNames[4], "eyeBrightenIntensity");
    put(paramNames[5], "teethBrightenIntensity");
    put(paramNames[6], "beautifyLipsIntensity");
    put(paramNames[7], "noseShadowIntensity");
    put(paramNames[8], "clarityIntensity");
    put(paramNames[9], "faceShadowIntensity");
    put(paramNames[10], "brightnessIntensity");
    put(paramNames[11], "contrastIntensity");
    put(paramNames[12], "saturationIntensity");
    put(paramNames[13], "temperatureIntensity");
    put(paramNames[14], "sharpenIntensity");
    put(paramNames[15], "evenSkinIntensity");
  }};

  /**
   * Chooses which object sendIntensityCommands reads the intensity from. EvenSkin comes after the
   * five BasicAdjust entries in paramNames but still reads from the top-level beauty param.
   */
  private static final HashMap<String, String> paramGroups = new HashMap<String, String>() {{
    put(paramNames[0], "FaceMagic");
    put(paramNames[1], "FaceMagic");
    put(paramNames[2], "FaceMagic");
    put(paramNames[3], "FaceMagic");
    put(paramNames[4], "FaceMagic");
    put(paramNames[5], "FaceMagic");
    put(paramNames[6], "FaceMagic");
    put(paramNames[7], "FaceMagic");
    put(paramNames[8], "FaceMagic");
    put(paramNames[9], "FaceMagic");
    put(paramNames[10], "BasicAdjust");
    put(paramNames[11], "BasicAdjust");
    put(paramNames[12], "BasicAdjust");
    put(paramNames[13], "BasicAdjust");
    put(paramNames[14], "BasicAdjust");
    put(paramNames[15], "FaceMagic");
  }};

  /**
   * Names of static constants on EffectCommandType, resolved by reflection. All five BasicAdjust
   * names share kFilterBasicAdjust, so filterAdjustTypeFieldNames is what tells them apart.
   */
  private static final HashMap<String, String> commandTypeFieldNames
      = new HashMap<String, String>() {{
    put(paramNames[0], "kSetBright");
    put(paramNames[1], "kSetSoften");
    put(paramNames[2], "kSetWrinkleRemove");
    put(paramNames[3], "kSetEyeBagRemove");
    put(paramNames[4], "kSetEyeBrighten");
    put(paramNames[5], "kSetTeethBrighten");
    put(paramNames[6], "kSetBeautifyLips");
    put(paramNames[7], "kSetNoseShadow");
    put(paramNames[8], "kSetBeautifyClarity");
    put(paramNames[9], "kSetBeautifyFaceShadow");
    put(paramNames[10], "kFilterBasicAdjust");
    put(paramNames[11], "kFilterBasicAdjust");
    put(paramNames[12], "kFilterBasicAdjust");
    put(paramNames[13], "kFilterBasicAdjust");
    put(paramNames[14], "kFilterBasicAdjust");
    put(paramNames[15], "kSetEvenSkin");
  }};

  /**
   * Consulted only when the resolved command type is kFilterBasicAdjust. FaceMagic names have no
   * entry here and never reach the lookup.
   */
  private static final HashMap<String, String> filterAdjustTypeFieldNames
      = new HashMap<String, String>() {{
    put(paramNames[10], "kBrightness");
    put(paramNames[11], "kContrast");
    put(paramNames[12], "kSaturation");
    put(paramNames[13], "kWhiteBalance_Temperature");
    put(paramNames[14], "kSharpeness");
  }};

  /**
   * Builder methods looked up with getMethod(name, float.class), so each one must take exactly one
   * primitive float. The five BasicAdjust entries share one setter and differ only by the filter
   * adjust type set next to it.
   */
  private static final HashMap<String, String> intensitySetterNames
      = new HashMap<String, String>() {{
    put(paramNames[0], "setBright");
    put(paramNames[1], "setSoften");
    put(paramNames[2], "setWrinkleRemoveIntensity");
    put(paramNames[3], "setEyeBagRemoveIntensity");
    put(paramNames[4], "setEyeBrightenIntensity");
    put(paramNames[5], "setTeethBrightenIntensity");
    put(paramNames[6], "setBeautifyLipsIntensity");
    put(paramNames[7], "setNoseShadowIntensity");
    put(paramNames[8], "setClarityIntensity");
    put(paramNames[9], "setFaceShadowIntensity");
    put(paramNames[10], "setBasicAdjustIntensity");
    put(paramNames[11], "setBasicAdjustIntensity");
    put(paramNames[12], "setBasicAdjustIntensity");
    put(paramNames[13], "setBasicAdjustIntensity");
    put(paramNames[14], "setBasicAdjustIntensity");
    put(paramNames[15], "setEvenSkinIntensity");
  }};

  private Westeros westeros;
  private YcnnPlugin ycnnPlugin;
  private FacelessPlugin facelessPlugin;
  private FaceDetectorContext faceDetectorContext;
  /**
   * Added to the main GL processor group and built on frameExchanger, which is where the process
   * methods wait for the rendered result.
   */
  private FrameExchangeProcessor effectProcessor;
  /**
   * Frames published here reach the Daenerys pipeline, because init adds it as a sink.
   */
  private VideoPublisher mediaPublisher;
  private TextureRenderer textureRenderer;
  private FrameExchanger frameExchanger;
  private WesterosHelper magicHelper;
  /**
   * Last pause state that was requested. Every param change and restartFaceMagicEffect reapply it
   * through pausedFaceMagicForce.
   */
  private boolean faceMagicPaused = false;
  /**
   * Set once a male config command has been sent. When applyMaleConfigOnce is true it stops
   * resending; disableMakeupEffect clears it.
   */
  private boolean makeupApplied = false;
  /**
   * Body slimming param from the previous send, used to send only the adjusts that changed. Null
   * forces every adjust to be sent.
   */
  private WesterosBodySlimmingParam bodySlimmingParam = null;
  /**
   * Key attached to each bitmap frame. It starts at 1, grows after each successful draw, and wraps
   * from Integer.MAX_VALUE back to 1, so it stays positive.
   */
  private int imageKey = 1;

  /**
   * Releases the face detector, then both plugins, then Westeros, then the GL processor, renderer
   * and exchanger. Each step checks for null, so this also works after an init that failed part
   * way. Synchronized so concurrent destroy calls do not interleave.
   */
  @Keep
  public synchronized void destroy() {
    EditorSdkLogger.i("Westeros destroy");
    if (faceDetectorContext != null) {
      faceDetectorContext.dispose();
    }

    if (facelessPlugin != null) {
      facelessPlugin.release();
    }

    if (ycnnPlugin != null) {
      ycnnPlugin.release();
    }

    if (westeros != null) {
      westeros.dispose();
    }

    if (effectProcessor != null) {
      effectProcessor.release();
    }

    if (textureRenderer != null) {
      textureRenderer.release();
    }

    if (frameExchanger != null) {
      frameExchanger.release();
    }
  }

  @Keep
  public void disableBeautyEffect() {
    getFaceMagicController().setEffectEnable(EffectType.kEffectTypeBeauty, false);
    getFaceMagicController().setEffectEnable(EffectType.kEffectTypeDeform, false);
    getFaceMagicController().setEffectEnable(EffectType.kEffectTypeBasicAdjust, false);
  }

  @Keep
  public void disableBodySlimmingEffect() {
    EffectCommand command = EffectCommand.newBuilder()
        .setCommandType(EffectCommandType.kBodySlimmingAdjust)
        .setBodySlimmingAdjustType(BodySlimmingAdjustType.kBodySlimmingInvalid)
        .setBodySlimmingAdjustIntensity(0f)
        .build();
    getFaceMagicController().sendEffectCommand(command);
    getFaceMagicController().setEffectEnable(EffectType.kEffectTypeBodySlimming, false);
    bodySlimmingParam = null;
  }

  /**
   * The flag works in reverse: true detaches the detector by setting null, and false reattaches
   * the one created in init.
   */
  @Keep
  public void disableFaceDetect(boolean enable) {
    if (enable) {
      westeros.setFaceDetectorContext(null);
    } else {
      westeros.setFaceDetectorContext(faceDetectorContext);
    }
  }

  @Keep

  public void disableFaceMagicEffect() {
    getFaceMagicController().disableEffectAtSlot(EffectSlot.kEffectSlotMain);
  }

  @Keep
  public void disableLookupEffect() {
    getFaceMagicController().setEffectEnable(EffectType.kEffectTypeLookup, false);
  }

  @Keep
  public void disableMakeupEffect() {
    EffectCommand command = EffectCommand.newBuilder()
        .setCommandType(EffectCommandType.kSetMakeupResource)
        .clearMakeupResource()
        .build();
    getFaceMagicController().sendEffectCommand(command);
    getFaceMagicController().setEffectEnable(EffectType.kEffectTypeMakeup, false);
    makeupApplied = false;
  }

  @Keep
  public boolean init(
      boolean videoMode,
      int beautyVersion,
      int detectMode,
      boolean isEditor,
      boolean resetFaceDetector) {
    try {
      EditorSdkLogger.i("Westeros init");
      magicHelper = WesterosHelperProvider.get();

      final WesterosSetting westerosSetting = WesterosSettingProvider.get();
      Context context = AppContextHolder.getInstance().getContext();

      // Editor use and image mode render on the same thread. Otherwise a single separate render
      // thread is used. The same flag goes to the FrameExchanger below.
      boolean doRenderInSamethread = isEditor || !videoMode;
      DaenerysConfig.Builder configBuilder = DaenerysConfigBuilder.defaultBuilder()
          .setEnableAdaptiveResolution(false)
          .setFaceDetectorMinFaceSize(200)
          .setGlsyncTestResult(GLSyncTestResult.kGLSyncTestFailed)
          .setSyncRenderThread(doRenderInSamethread)
          .setEnableSingleThreadRenderThread(!doRenderInSamethread)
          ;

      configBuilder.setDisableMediaRecorder(true);

      westerosSetting.enableEditorBusiness(configBuilder, isEditor);

      DaenerysConfig daenerysConfig = configBuilder.build();

      // Takes the context current on the calling thread and gives it to Westeros. Under EGL, when
      // no context is current this is EGL_NO_CONTEXT, so init should run on the thread that later
      // draws the results.
      EGL10 egl = (EGL10) EGLContext.getEGL();
      EGLContext eglContext = egl.eglGetCurrentContext();

      // Create westeros process.
      westeros = new Westeros(context, daenerysConfig, new EglBase10.Context(eglContext));
      // facelessPlugin has to be applied here, before the first getFaceMagicController call
      // further down, because that accessor reads this field.
      ycnnPlugin = new YcnnPlugin();
      westeros.applyPlugin(ycnnPlugin);
      facelessPlugin = new FacelessPlugin(context);
      westeros.applyPlugin(facelessPlugin);

      // Add plugin.
      if (EditorSdk2Utils.getValueFromSoLibraryReadyStatusMap("aiedit")) {
        magicHelper.applyAiEditPlugin(westeros);
      }

      if (EditorSdk2Utils.getValueFromSoLibraryReadyStatusMap("mmu")) {
        magicHelper.applyMmuPlugin(westeros);
      }

      // This is the first use of the controller, so it needs facelessPlugin already set. The
      // initial frame size is 720 by 1280.
      getFaceMagicController().setInitialVideoFrameSize(720, 1280);
      faceDetectorContext = new FaceDetectorContext(
          context,
          FaceDetectType.kYcnnFaceDetect,
          FaceDetectInitType.kFaceDetectInitSync);

      faceDetectorContext.setFirstFrameValid(true);

      String ylabLandmarkModelPath =
          EditorSdk2Utils.getValueFromResourcePathConfigMap("ylab_landmark_model_dir");
      // The landmark model directory is preferred. TextUtils.isEmpty is true for null as well as
      // for an empty string, and in either case the general model directory is used.
      String ylabModelPath = TextUtils.isEmpty(ylabLandmarkModelPath)
          ? EditorSdk2Utils.getValueFromResourcePathConfigMap("ylab_model_dir")
          : ylabLandmarkModelPath;
      faceDetectorContext.setData(FaceDetectType.kYcnnFaceDetect, ylabModelPath);
      faceDetectorContext.ignoreSensorUpdate(true);
      faceDetectorContext.getVideoFaceDetector().setForceDetect(true);
      // In video mode, code 0 leaves the detector's own mode alone. In image mode the mode is
      // always set, and 0 maps to kNormal.
      if (videoMode) {
        if (detectMode != 0) {
          magicHelper.setFaceDetectMode(faceDetectorContext, toFaceDetectMode(detectMode));
        }
      } else {
        magicHelper.setFaceDetectMode(faceDetectorContext, toFaceDetectMode(detectMode));
      }

      if (!videoMode) {
        westeros.setShouldApplyImageModeForImage(true);
      }

      westerosSetting.setFaceDetectorBusinessAndABTestParam(faceDetectorContext, isEditor);

      westeros.setFaceDetectorContext(faceDetectorContext);
      // Prepares only the detector that matches the mode, and only when the caller asks for it.
      if (resetFaceDetector) {
        if (videoMode) {
          faceDetectorContext.prepareVideoDetector();
        } else {
          faceDetectorContext.prepareImageDetector();
        }
      }
      westeros.ignoreSensorUpdate(true);

      String westerosDeformJsonPath =
          EditorSdk2Utils.getValueFromResourcePathConfigMap("westeros_deform_json_path");
      String ylabModelDir =
          EditorSdk2Utils.getValueFromResourcePathConfigMap("ylab_model_dir");
      String ylabFace3DModelDir =
          EditorSdk2Utils.getValueFromResourcePathConfigMap("face_3d_resource_dir");
      // Makes sure the directory ends in a slash, so "models" becomes "models/". A null value
      // would throw here, and the catch below would turn it into a false return.
      if (!ylabModelDir.endsWith("/")) {
        ylabModelDir += "/";
      }
      westeros.getResourceManager().setDeformJsonPath(westerosDeformJsonPath);
      westeros.getResourceManager().setYlabModelDir(ylabModelDir);
      westeros.getResourceManager().setFace3DResourcesDir(ylabFace3DModelDir);

      // Every model key is always present. A resource key missing from the config map yields an
      // empty string, not an absent entry.
      HashMap<String, String> ylabModelPathMap = new HashMap<>();
      Map<String, String> map = EditorSdk2Utils.getResourcePathConfigMap();
      ylabModelPathMap.put("magic_ycnn_model_animal_landmarks",
          map.containsKey("ylab_animal_landmarks_model_dir") ? map.get("ylab_animal_landmarks_model_dir") : "");
      ylabModelPathMap.put("magic_ycnn_model_ar",
          map.containsKey("ylab_ar_model_dir") ? map.get("ylab_ar_model_dir") : "");
      ylabModelPathMap.put("magic_ycnn_model_cloth_seg",
          map.containsKey("ylab_cloth_seg_model_dir") ? map.get("ylab_cloth_seg_model_dir") : "");
      ylabModelPathMap.put("magic_ycnn_model_face_attributes",
          map.containsKey("ylab_face_attributes_model_dir") ? map.get("ylab_face_attributes_model_dir") : "");
      ylabModelPathMap.put("magic_ycnn_model_face_seg",
          map.containsKey("ylab_face_seg_model_dir") ? map.get("ylab_face_seg_model_dir") : "");
      ylabModelPathMap.put("magic_ycnn_model_general_handpose",
          map.containsKey("ylab_general_handpose_model_dir") ? map.get("ylab_general_handpose_model_dir") : "");
      ylabModelPathMap.put("magic_ycnn_model_gesture",
          map.containsKey("ylab_gesture_model_dir") ? map.get("ylab_gesture_model_dir") : "");
      ylabModelPathMap.put("magic_ycnn_model_hair",
          map.containsKey("ylab_hair_model_dir") ? map.get("ylab_hair_model_dir") : "");
      ylabModelPathMap.put("magic_ycnn_model_hair_dir",
          map.containsKey("ylab_hair_dir_model_dir") ? map.get("ylab_hair_dir_model_dir") : "");
      ylabModelPathMap.put("magic_ycnn_model_hand_seg",
          map.containsKey("ylab_hand_seg_model_dir") ? map.get("ylab_hand_seg_model_dir") : "");
      ylabModelPathMap.put("magic_ycnn_model_head_seg",
          map.containsKey("ylab_head_seg_model_dir") ? map.get("ylab_head_seg_model_dir") : "");
      ylabModelPathMap.put("magic_ycnn_model_human_keypoint",
          map.containsKey("ylab_keypoint_model_dir") ? map.get("ylab_keypoint_model_dir") : "");
      ylabModelPathMap.put("magic_ycnn_model_landmark",
          map.containsKey("ylab_landmark_model_dir") ? map.get("ylab_landmark_model_dir") : "");
      ylabModelPathMap.put("magic_ycnn_model_matting",
          map.containsKey("ylab_matting_model_dir") ? map.get("ylab_matting_model_dir") : "");
      ylabModelPathMap.put("magic_ycnn_model_nail_seg",
          map.containsKey("ylab_nail_seg_model_dir") ? map.get("ylab_nail_seg_model_dir") : "");
      ylabModelPathMap.put("magic_ycnn_model_human_parsing",
          map.containsKey("ylab_parsing_model_dir") ? map.get("ylab_parsing_model_dir") : "");
      ylabModelPathMap.put("magic_ycnn_model_plane",
          map.containsKey("ylab_plane_model_dir") ? map.get("ylab_plane_model_dir") : "");
      ylabModelPathMap.put("magic_ycnn_model_humanpose",
          map.containsKey("ylab_pose_model_dir") ? map.get("ylab_pose_model_dir") : "");
      ylabModelPathMap.put("magic_ycnn_model_scene",
          map.containsKey("ylab_scene_model_dir") ? map.get("ylab_scene_model_dir") : "");
      ylabModelPathMap.put("magic_ycnn_model_skin_seg",
          map.containsKey("ylab_skin_seg_model_dir") ? map.get("ylab_skin_seg_model_dir") : "");
      ylabModelPathMap.put("magic_ycnn_model_sky",
          map.containsKey("ylab_sky_model_dir") ? map.get("ylab_sky_model_dir") : "");

      // The mmu model keys go into the same map and the same config as the ycnn ones.
      ylabModelPathMap.put("magic_mmu_model_animoji1",
          map.containsKey("mmu_animoji_model_dir") ? map.get("mmu_animoji_model_dir") : "");
      ylabModelPathMap.put("magic_mmu_model_basewhite",
          map.containsKey("mmu_basewhite_model_dir") ? map.get("mmu_basewhite_model_dir") : "");
      ylabModelPathMap.put("magic_mmu_model_ear",
          map.containsKey("mmu_ear_model_dir") ? map.get("mmu_ear_model_dir") : "");
      ylabModelPathMap.put("magic_mmu_model_faceprop",
          map.containsKey("mmu_faceprop_model_dir") ? map.get("mmu_faceprop_model_dir") : "");
      ylabModelPathMap.put("magic_mmu_model_memoji",
          map.containsKey("mmu_memoji_model_dir") ? map.get("mmu_memoji_model_dir") : "");

      YlabModelPathConfig ylabModelPathConfig = YlabModelPathConfig.newBuilder()
          .putAllMap(ylabModelPathMap)
          .build();
      westeros.getResourceManager().setYlabModelPathConfig(ylabModelPathConfig);

      String abTestJsonStr = EditorSdk2Utils.getValueFromResourcePathConfigMap("westeros_ab_test_json");
      westerosSetting.setJSONConfig(westeros, abTestJsonStr);

      // Wiring order: frames published to mediaPublisher go into Daenerys, through effectProcessor
      // in the main group, and into frameExchanger, where the process methods wait for them.
      frameExchanger = new FrameExchanger(false, doRenderInSamethread);
      effectProcessor = new FrameExchangeProcessor(frameExchanger);
      westeros.getDaenerys().addGlProcessor(effectProcessor, GlProcessorGroup.kMainGroup);
      mediaPublisher = new VideoPublisher();
      mediaPublisher.addSink(westeros.getDaenerys());
      textureRenderer = TextureRenderer.create();

      // The effect control is applied first, then all seven effect types start enabled. Later set
      // and disable calls toggle them one by one.
      EffectControl effectControl = buildEffectControl(beautyVersion);
      getFaceMagicController().updateEffectControl(effectControl);
      getFaceMagicController().setEffectEnable(EffectType.kEffectTypeBeauty, true);
      getFaceMagicController().setEffectEnable(EffectType.kEffectTypeDeform, true);
      getFaceMagicController().setEffectEnable(EffectType.kEffectTypeMakeup, true);
      getFaceMagicController().setEffectEnable(EffectType.kEffectTypeBodySlimming, true);
      getFaceMagicController().setEffectEnable(EffectType.kEffectTypeLookup, true);
      getFaceMagicController().setEffectEnable(EffectType.kEffectTypeFaceMagic, true);
      getFaceMagicController().setEffectEnable(EffectType.kEffectTypeBasicAdjust, true);
    } catch (Exception e) {
      EditorSdkLogger.e("Westeros init error", e);
      return false;
    }

    return true;
  }

  @Keep
  public void pauseFaceMagicIfNeed(boolean paused) {
    if (paused != faceMagicPaused) {
      pausedFaceMagicForce(paused);
    }
  }

  @Keep
  public void pausedFaceMagicForce(boolean paused) {
    faceMagicPaused = paused;
    if (faceMagicPaused) {
      getFaceMagicController().pause();
    } else {
      getFaceMagicController().resume();
    }
  }

  @Keep
  public void processBitmap(Bitmap bitmap, int outputFBO) {
    getFaceMagicController().setEnableDeformGradient(false);

    // Sized for 4 bytes per pixel. For example, a 100 by 50 bitmap needs 4 × 100 × 50 = 20000
    // bytes. Format code 3 below matches the RGBA code that processFrame uses.
    ByteBuffer byteBuffer = ByteBuffer.allocate(4 * bitmap.getWidth() * bitmap.getHeight());
    bitmap.copyPixelsToBuffer(byteBuffer);
    byteBuffer.rewind();
    VideoFrame videoFrame = VideoFrame.fromCpuFrame(new FrameBuffer(byteBuffer), bitmap.getWidth(),
        bitmap.getHeight(), 3, 0);
    videoFrame.attributes.setIsCaptured(false);
    videoFrame.attributes.setIsFirstFrame(true);
    videoFrame.attributes.setFov(64);
    videoFrame.attributes.setImageKey(imageKey);

    // Resetting before publishing keeps an earlier result from being returned for this frame.
    // Resetting after the wait leaves the exchanger empty for the next caller.
    frameExchanger.reset();
    mediaPublisher.publishMediaFrame(videoFrame);

    VideoFrame result = null;
    try {
      result = this.frameExchanger.waitForFrame();
      this.frameExchanger.reset();
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

    // Only a texture result is drawn, with the viewport matching its size. Otherwise the
    // framebuffer is left untouched and imageKey does not advance.
    if (result != null && result.isTexture()) {
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputFBO);
      GLES20.glViewport(0, 0, result.width, result.height);
      textureRenderer.draw(result.textureId);
      imageKey = imageKey != Integer.MAX_VALUE ? imageKey + 1 : 1;
    }
  }

  @Keep
  public WesterosProcessFrameRet processFrame(boolean resetEffect, int cpuWidth, int cpuHeight,
      int cpuFormat, int rotation, double timestamp, ByteBuffer data, int tex2dWidth,
      int tex2dHeight, int tex2dId, int outputRGBABufferId,
      boolean needMeshGradientCallback, boolean blendToCamera) {
    getFaceMagicController().setEnableDeformGradient(needMeshGradientCallback);

    // Construct CPU frame
    VideoFrame cpuFrame = null;
    if (data != null) {
      // Rewinds so the pipeline reads from position 0 whatever the caller's buffer position was.
      data.rewind();
      FrameBuffer buffer = new FrameBuffer(data);
      Transform transform = Transform.newBuilder().setRotation(rotation).build();
      // Format mapping: NV21 becomes 2, NV12 becomes 1, RGBA becomes 3, and anything else becomes
      // 0. The timestamp is cast to long, so 33.9 becomes 33.
      cpuFrame = VideoFrame.fromCpuFrame(buffer, cpuWidth, cpuHeight,
          (cpuFormat == ExternalFilterDataFormatConfig.CpuDataFormat.CPU_DATA_FORMAT_NV21.intValue()) ? 2 :
              (cpuFormat == ExternalFilterDataFormatConfig.CpuDataFormat.CPU_DATA_FORMAT_NV12.intValue()) ? 1 :
                  (cpuFormat == ExternalFilterDataFormatConfig.CpuDataFormat.CPU_DATA_FORMAT_RGBA.intValue()) ? 3 : 0,
          (long) timestamp).withTransform(transform);
      // resetEffect marks the frame as a first frame, the same marking processBitmap always
      // applies.
      if (resetEffect) {
        cpuFrame.attributes.setIsFirstFrame(true);
      }
      cpuFrame.attributes.setFov(64);
    }

    // Construct Texture 2D frame
    VideoFrame tex2dFrame = null;
    if (tex2dId != -1) {
      tex2dFrame = VideoFrame.fromTexture(tex2dId, false, tex2dWidth, tex2dHeight,
          (long) timestamp);

      if (resetEffect) {
        tex2dFrame.attributes.setIsFirstFrame(true);
      }
      tex2dFrame.attributes.setFov(64);
    }

    VideoFrame input = null;
    if (cpuFrame == null && tex2dFrame == null) {
      return null;
    } else {
      // With both frames present, the texture frame is published and the CPU frame travels with it
      // as originalFrame.
      input = tex2dFrame != null ? tex2dFrame : cpuFrame;
      if (cpuFrame != null && tex2dFrame != null) {
        input.originalFrame = cpuFrame;
      }
    }

    // Uses the same reset, publish, wait, reset cycle as processBitmap, so only one frame is in
    // flight at a time.
    frameExchanger.reset();
    mediaPublisher.publishMediaFrame(input);

    VideoFrame result = null;
    try {
      result = this.frameExchanger.waitForFrame();
      this.frameExchanger.reset();
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

    if (result != null && result.isTexture()) {
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputRGBABufferId);
      GLES20.glViewport(0, 0, result.width, result.height);
      textureRenderer.draw(result.textureId);
      if (blendToCamera && tex2dFrame != null) {
        GLES20.glEnable(GLES20.GL_BLEND);
        // The second draw keeps the processed colour and takes only alpha from the camera texture.
        // For RGB, source × 0 + destination × 1 leaves the destination as it is. For alpha, source
        // × 1 + destination × 0 gives the camera texture's alpha. Blending is disabled again
        // afterwards.
        GLES20.glBlendFuncSeparate(
            GLES20.GL_ZERO, GLES20.GL_ONE,
            GLES20.GL_ONE, GLES20.GL_ZERO);
        textureRenderer.draw(tex2dId);
        GLES20.glDisable(GLES20.GL_BLEND);
      }

      // Returns the attributes of the processed frame.
      return new WesterosProcessFrameRet(result.attributes);
    }

    return null;
  }

  private FaceMagicController getFaceMagicController() {
    // Throws NullPointerException if init did not get as far as creating facelessPlugin.
    return facelessPlugin.getFaceMagicController();
  }

  @Keep
  public void restartFaceMagicEffect() {

    // Sends a reset command, requests a render, then reapplies the stored pause state.
    EffectCommand command = EffectCommand.newBuilder()
        .setCommandType(EffectCommandType.kReset).build();
    getFaceMagicController().sendEffectCommand(command);
    westeros.getDaenerys().requestRender();
    pausedFaceMagicForce(faceMagicPaused);
  }

  @Keep
  public void setBeautyParam(byte[] buffer) {
    EditorSdkLogger.i("Westeros beauty param change");
    WesterosBeautyFilterParam beautyParam;
    try {
      beautyParam = WesterosBeautyFilterParam.parseFrom(buffer);
    } catch (InvalidProtocolBufferNanoException e) {
      EditorSdkLogger.e("Proto buffer parse error", e);
      return;
    }
    if (beautyParam == null) {
      return;
    }

    boolean hasBeauty = hasBeautyIntensity(beautyParam);
    getFaceMagicController().setEffectEnable(EffectType.kEffectTypeBeauty, hasBeauty);
    getFaceMagicController().setEffectEnable(EffectType.kEffectTypeDeform, hasBeauty);
    boolean hasBasicAdjust = hasBasicAdjust(beautyParam.basicAdjustParam);
    getFaceMagicController().setEffectEnable(EffectType.kEffectTypeBasicAdjust, hasBasicAdjust);
    sendIntensityCommands(beautyParam);

    // Handle deform command
    Map<Integer, DeformParam> map = beautyParam.deformParams;
    if (map != null) {
      // The map key is not used: the mode and intensity both come from each DeformParam value.
      for (Map.Entry<Integer, DeformParam> item : map.entrySet()) {
        EffectCommand command = EffectCommand.newBuilder()
            .setCommandType(EffectCommandType.kSetDeformIntensity)
            .setDeformMode(item.getValue().mode)
            .setDeformIndensity(item.getValue().intensity)
            .build();
        getFaceMagicController().sendEffectCommand(command);
      }
    }
    // Requests a render, reapplies the pause state, then notifies the helper. The other set*Param
    // methods end with the same sequence.
    westeros.getDaenerys().requestRender();
    pausedFaceMagicForce(faceMagicPaused);
    magicHelper.onParamChanged(westeros);
  }

  @Keep
  public void setBodySlimmingParam(byte[] buffer) {
    EditorSdkLogger.i("Westeros body slimming param change");
    WesterosBodySlimmingParam bodySlimmingParam;
    try {
      bodySlimmingParam = WesterosBodySlimmingParam.parseFrom(buffer);
    } catch (InvalidProtocolBufferNanoException e) {
      EditorSdkLogger.e("Proto buffer parse error", e);
      return;
    }
    if (bodySlimmingParam == null) {
      return;
    }

    getFaceMagicController().setEffectEnable(EffectType.kEffectTypeBodySlimming, true);
    sendBodySlimmingCommands(bodySlimmingParam);

    westeros.getDaenerys().requestRender();
    pausedFaceMagicForce(faceMagicPaused);
    magicHelper.onParamChanged(westeros);
  }

  @Keep
  public void setFaceMagicParam(byte[] buffer, boolean isEditor) {
    EditorSdkLogger.i("Westeros facemagic param change");
    WesterosFaceMagicParam faceMagicParam;
    try {
      faceMagicParam = WesterosFaceMagicParam.parseFrom(buffer);
    } catch (InvalidProtocolBufferNanoException e) {
      EditorSdkLogger.e("Proto buffer parse error", e);
      return;
    }
    if (faceMagicParam == null) {
      return;
    }

    // The resource is built from the parsed asset directory and both index files.
    EffectResource mainStudioCVEffectResource = EffectResource.newBuilder()
        .setAssetDir(faceMagicParam.assetDir)
        .setIndexFile(faceMagicParam.indexFile)
        .setIndexFile720(faceMagicParam.indexFile720)
        .build();

    getFaceMagicController().setEffectAtSlot(mainStudioCVEffectResource,
        EffectSlot.kEffectSlotMain);
    invokeUpdateEffectUsingFramePts(getFaceMagicController(), true);
    invokeCloseMagicAudio(getFaceMagicController());
    westeros.getDaenerys().requestRender();
    pausedFaceMagicForce(faceMagicPaused);
    if (isEditor) {
      magicHelper.onParamChanged(westeros);
    }
  }

  @Keep
  public void setLookupEffectParam(byte[] buffer) {
    EditorSdkLogger.i("Westeros lookup effect param change");
    WesterosFaceMagicParam lookupParam;
    try {
      lookupParam = WesterosFaceMagicParam.parseFrom(buffer);
    } catch (InvalidProtocolBufferNanoException e) {
      EditorSdkLogger.e("Proto buffer parse error", e);
      return;
    }
    if (lookupParam == null) {
      return;
    }

    getFaceMagicController().setEffectEnable(EffectType.kEffectTypeLookup, true);
    sendLookupCommand(lookupParam);

    westeros.getDaenerys().requestRender();
    pausedFaceMagicForce(faceMagicPaused);
    magicHelper.onParamChanged(westeros);
  }

  @Keep
  public void setMakeupParam(byte[] buffer, boolean skipResources, boolean skipAdjusts,
      boolean applyMaleConfigOnce) {
    EditorSdkLogger.i("Westeros makeup param change");
    WesterosMakeupParam param;
    try {
      param = WesterosMakeupParam.parseFrom(buffer);
    } catch (InvalidProtocolBufferNanoException e) {
      EditorSdkLogger.e("Proto buffer parse error", e);
      return;
    }
    if (param == null) {
      return;
    }

    getFaceMagicController().setEffectEnable(EffectType.kEffectTypeMakeup, true);
    sendMakeupCommands(param, skipResources, skipAdjusts, applyMaleConfigOnce);
    westeros.getDaenerys().requestRender();
    pausedFaceMagicForce(faceMagicPaused);
    magicHelper.onParamChanged(westeros);
  }

  /**
   * Codes 1 to 8 map to body parts. Code 0 and any other value map to kBodySlimmingInvalid.
   */
  private static BodySlimmingAdjustType toBodySlimmingType(int modeType) {
    switch (modeType) {
      case 1:
        return BodySlimmingAdjustType.kAll;
      case 2:
        return BodySlimmingAdjustType.kHead;
      case 3:
        return BodySlimmingAdjustType.kNeck;
      case 4:
        return BodySlimmingAdjustType.kWaist;
      case 5:
        return BodySlimmingAdjustType.kHip;
      case 6:
        return BodySlimmingAdjustType.kLeg;
      case 7:
        return BodySlimmingAdjustType.kShoulder;
      case 8:
        return BodySlimmingAdjustType.kBreast;
      case 0:
      default:
        return BodySlimmingAdjustType.kBodySlimmingInvalid;
    }
  }

  /**
   * Code 2 has no case, so it yields kNormal, the same as 0 and any other unlisted value.
   */
  private static final FaceDetectMode toFaceDetectMode(int mode) {
    switch (mode) {
      case 0:
        return FaceDetectMode.kNormal;
      case 1:
        return FaceDetectMode.kTracking;
      case 3:
        return FaceDetectMode.kTrackingFast;
      case 4:
        return FaceDetectMode.kTrackingRobust;
      case 5:
        return FaceDetectMode.kDetectTrack;
      case 6:
        return FaceDetectMode.kTrackingRect;
      default:
        return FaceDetectMode.kNormal;
    }
  }

  /**
   * Every effect family starts enabled. If the builder has setBeautifyVersionValue, beautyVersion
   * is passed through it. Otherwise beautyVersion is ignored and beautify V3 is used in mode
   * kBeautifyV3ModeFix2.
   */
  private EffectControl buildEffectControl(int beautyVersion) {
    EffectControl.Builder builder = EffectControl.newBuilder()
        .setEnableBeautifyEffect(true)
        .setEnableMakeupEffect(true)
        .setEnableBodySlimmingEffect(true)
        .setEnableDeformEffect(true)
        .setEnableLookupEffect(true)
        .setEnableBasicAdjustEffect(true)

    ;

    // Set beauty version.
    Method setBeautifyVersionValue = null;
    try {
      setBeautifyVersionValue =
          EffectControl.Builder.class.getMethod("setBeautifyVersionValue", int.class);
    } catch (NoSuchMethodException e) {
      EditorSdkLogger.i("Westeros not support beauty v4", e);
    }
    if (setBeautifyVersionValue != null) {
      try {
        // If the invoke fails, the control is still built, just without a beauty version.
        setBeautifyVersionValue.invoke(builder, beautyVersion);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      builder
          .setDisableBeautifyV3(false)
          .setBeautifyV3Mode(BeautifyV3Mode.kBeautifyV3ModeFix2);
    }

    return builder.build();
  }

  /**
   * Looked up by reflection, so a controller without this method only logs a message and the call
   * has no effect.
   */
  private void invokeUpdateEffectUsingFramePts(FaceMagicController faceMagicController,
      boolean use) {
    try {
      FaceMagicController.class
          .getMethod("updateEffectUsingFramePts", boolean.class)
          .invoke(faceMagicController, use);
    } catch (Exception e) {
      e.printStackTrace();
      EditorSdkLogger.i("FaceMagicController.updateEffectUsingFramePts method not found");
    }
  }

  /**
   * Uses the same reflective pattern as above. A missing closeMagicAudio is logged and ignored.
   */
  private void invokeCloseMagicAudio(FaceMagicController faceMagicController) {
    try {
      FaceMagicController.class.getMethod("closeMagicAudio").invoke(faceMagicController);
    } catch (Exception e) {
      e.printStackTrace();
      EditorSdkLogger.i("FaceMagicController.closeMagicAudio method not found");
    }
  }

  /**
   * Resources and adjusts each go out only when present and not skipped. The male config goes out
   * at most once per makeup session when applyMaleConfigOnce is true.
   */
  private void sendMakeupCommands(WesterosMakeupParam param, boolean skipResources,
      boolean skipAdjusts, boolean applyMaleConfigOnce) {
    if (param.resources != null && !skipResources) {
      List<MakeupResource> resourceList = new ArrayList<>();
      for (WesterosMakeupResource resource : param.resources) {
        // Entries with an empty type or directory are dropped. If all are dropped, the command
        // still goes out with an empty list, the same shape disableMakeupEffect sends.
        if (resource.type.isEmpty() || resource.resourceDir.isEmpty()) {
          continue;
        }
        resourceList.add(MakeupResource.newBuilder()
                .setPriority(resource.priority)
                .setIntensity(resource.intensity)
                .setType(resource.type)
                .setResourceDir(resource.resourceDir)
                .build());
      }

      EffectCommand command = EffectCommand.newBuilder()
              .setCommandType(EffectCommandType.kSetMakeupResource)
              .addAllMakeupResource(resourceList)
              .build();
      if (command != null) {
        getFaceMagicController().sendEffectCommand(command);
      }
    }

    if (param.adjusts != null && !skipAdjusts) {
      // All intensity adjusts are sent together as one batch command, in array order.
      BatchEffectCommand.Builder batchEffectCommandBuilder = BatchEffectCommand.newBuilder();

      for (WesterosMakeupAdjust adjust : param.adjusts) {
        EffectCommand singleEffect = EffectCommand.newBuilder()
                .setCommandType(EffectCommandType.kSetMakeupIntensity)
                .setMakeupMode(adjust.mode)
                .setMakeupIntensity(adjust.indensity)
                .build();
        if (singleEffect != null) {
          batchEffectCommandBuilder.addCommands(singleEffect);
        }
      }
      BatchEffectCommand batchEffectCommand = batchEffectCommandBuilder.build();
      if (batchEffectCommand != null) {
        getFaceMagicController().sendBatchEffectCommand(batchEffectCommand);
      }
    }

    // With applyMaleConfigOnce true, the first call sends the config and sets makeupApplied, and
    // later calls skip it until disableMakeupEffect. If the helper returns null, makeupApplied
    // stays false, so the next call tries again.
    if (!makeupApplied || !applyMaleConfigOnce) {
      EffectCommand command = magicHelper.buildMaleConfigCommand(param.maleConfig);
      if (command != null) {
        getFaceMagicController().sendEffectCommand(command);
        makeupApplied = true;
      }
    }
  }

  private void sendBodySlimmingCommands(WesterosBodySlimmingParam param) {
    // Compares each adjust by array index with the previous param. Suppose the previous
    // intensities were [0.5, 0.3] and the new ones are [0.5, 0.4, 0.2]. Index 0 is skipped, index
    // 1 is sent because it changed, and index 2 is sent because it lies past the old length. A
    // changed type at the same index with an equal intensity is not resent.
    for (int i = 0; i < param.adjusts.length; i++) {
      WesterosBodySlimmingAdjust adjust = param.adjusts[i];

      // Only send parts whose intensity changed since the last param.
      if ((bodySlimmingParam == null
          || bodySlimmingParam.adjusts == null
          || i >= bodySlimmingParam.adjusts.length
          || Math.abs(bodySlimmingParam.adjusts[i].intensity - adjust.intensity) > 0.f)) {
        EffectCommand command = EffectCommand.newBuilder()
                .setCommandType(EffectCommandType.kBodySlimmingAdjust)
                .setBodySlimmingAdjustType(toBodySlimmingType(adjust.type))
                .setBodySlimmingAdjustIntensity(adjust.intensity)
                .build();
        if (command != null) {
          getFaceMagicController().sendEffectCommand(command);
        }
      }
    }
    // Stored every time, so the next call compares against this param.
    bodySlimmingParam = param;
  }

  private void sendLookupCommand(WesterosFaceMagicParam param) {
    // Without a lookup sub-param nothing is sent, and the error is logged.
    if (!param.hasEffectLookupParam()) {
      EditorSdkLogger.e("Westeros sendLookupEffectCommand error, param.effectLookupParam == null");
      return;
    }

    // The helper builds the command. A null result sends nothing.
    EffectCommand command = magicHelper.buildLookupCommand(param);
    if (command != null) {
      getFaceMagicController().sendEffectCommand(command);
    }
  }

  /**
   * For each name, it reads a float from the group's object, resolves the command type constant
   * and the setter, and sends one command. Take "Contrast": it reads
   * basicAdjustParam.contrastIntensity, uses kFilterBasicAdjust, calls setBasicAdjustIntensity,
   * and sets filter type kContrast. A failure at any step skips only that name.
   */
  private void sendIntensityCommands(WesterosBeautyFilterParam filterParam) {
    for (String paramName : paramNames) {
      try {
        float val = 0.f;
        String groupName = paramGroups.get(paramName);
        String fieldName = intensityFieldNames.get(paramName);

        // A name without a group gives null here, and the switch throws. The outer catch logs it
        // and the loop moves on.
        switch (groupName) {
          case "FaceMagic": {
            Field field = WesterosBeautyFilterParam.class.getField(fieldName);
            // The cast unboxes the reflected value, so the field must be a float. Any other type
            // throws and that parameter is skipped.
            val = (float) field.get(filterParam);
            break;
          }
          case "BasicAdjust": {
            Field field = BasicAdjustParam.class.getField(fieldName);
            // If basicAdjustParam is null, reading an instance field from null throws. All five
            // BasicAdjust parameters are then skipped, and the FaceMagic ones still go out.
            val = (float) field.get(filterParam.basicAdjustParam);
            EditorSdkLogger.i("Westeros BasicAdjust " + fieldName + ", " + groupName);
            break;
          }
          // An unknown group only logs an error. val stays 0, and the command is still sent with
          // intensity 0.
          default:
            EditorSdkLogger.e("sendNormalEffectCommand error param type" + groupName);
            break;
        }


        // Get the static command type field by name.
        Field commandTypeField = null;
        try {
          commandTypeField = EffectCommandType.class.getField(commandTypeFieldNames.get(paramName));
        } catch (Exception e) {
          EditorSdkLogger.i("Westeros command type not found, command: " + paramName, e);
          continue;
        }

        // Get the intensity setter by name.
        Method setIntensityMethod = null;
        try {
          setIntensityMethod = EffectCommand.Builder.class
              .getMethod(intensitySetterNames.get(paramName), float.class);
        } catch (Exception e) {
          e.printStackTrace();
          EditorSdkLogger.i("Westeros set intensity method not found, command: " + paramName, e);
          continue;
        }

        // Create the command.
        try {
          // get(null) reads the static enum constant.
          EffectCommandType commandType = (EffectCommandType) commandTypeField.get(null);
          EffectCommand.Builder commandBuilder = EffectCommand.newBuilder().setCommandType(commandType);
          setIntensityMethod.invoke(commandBuilder, val);

          // Set the filter adjust type for basic adjust commands.
          if (commandType == EffectCommandType.kFilterBasicAdjust) {
            Field filterAdjustTypeField = FilterBasicAdjustType.class.getField(filterAdjustTypeFieldNames.get(paramName));
            commandBuilder.setFilterBasicAdjustType((FilterBasicAdjustType) filterAdjustTypeField.get(null));
          }

          EffectCommand command = commandBuilder.build();
          getFaceMagicController().sendEffectCommand(command);
        } catch (Exception e) {
          EditorSdkLogger.e("Westeros set command error" + paramName, e);
        }
      } catch (Exception e) {
        EditorSdkLogger.i("Westeros command param not found, command: " + paramName, e);
      }
    }
  }

  /**
   * True when any of the eleven face-magic intensities is above zero, or when any deform entry has
   * a positive intensity. The five basic adjust values are not checked here. Zero or negative
   * intensities count as no beauty, and null counts as none.
   */
  public boolean hasBeautyIntensity(WesterosBeautyFilterParam param) {
    if (param == null)
      return false;
    if (param.brightIntensity > 0
        || param.softenIntensity > 0
        || param.wrinkleRemoveIntensity > 0
        || param.eyeBagRemoveIntensity > 0
        || param.eyeBrightenIntensity > 0
        || param.teethBrightenIntensity > 0
        || param.beautifyLipsIntensity > 0
        || param.noseShadowIntensity > 0
        || param.faceShadowIntensity > 0
        || param.clarityIntensity > 0
        || param.evenSkinIntensity > 0
    ) {
      return true;
    }
    Map<Integer, DeformParam> map = param.deformParams;
    if (map != null) {
      for (Map.Entry<Integer, DeformParam> item : map.entrySet()) {
        if (item.getValue().intensity > 0) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * The neutral values are brightness 0, contrast 1, saturation 1, temperature 0 and sharpen at or
   * below 0. Any other value means adjusted. The floats are compared exactly, so a contrast of
   * 0.9999 counts as adjusted. Null counts as none.
   */
  public boolean hasBasicAdjust(BasicAdjustParam param) {
    if (param == null)
      return false;
    return param.brightnessIntensity != 0
        || param.contrastIntensity != 1
        || param.saturationIntensity != 1
        || param.temperatureIntensity != 0
        || param.sharpenIntensity > 0;
  }
}
