// Stand-in for the editor SDK's protobuf-nano model (EditorSdk2), an outside SDK: the messages
// and fields the project's code uses; the wire format is NanoMessage's.
package com.kwai.video.editorsdk2.model.nano;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class EditorSdk2 {
    private EditorSdk2() {
    }

    /**
     * Array and string fields start null in this stub. Messages made by the protobuf-nano
     * generator instead start repeated fields as empty arrays and string fields as empty strings.
     * So a new or parsed message here can hold null in trackAssets, audioAssets or
     * animatedSubAssets where a generated one holds an empty array.
     */
    public static final class VideoEditorProject extends NanoMessage {
        public AnimatedSubAsset[] animatedSubAssets;
        public AudioAsset[] audioAssets;
        public boolean isKwaiPhotoMovie;
        public KwaiPhotoMovieParam kwaiPhotoMovieParam;
        public ProjectPrivateData privateData;
        public long projectId;
        public int projectOutputHeight;
        public int projectOutputWidth;
        public TrackAsset[] trackAssets;

        public static VideoEditorProject parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VideoEditorProject(), data);
        }
    }

    public static final class TrackAsset extends NanoMessage {
        public long assetId;
        public String assetAudioPath;
        public String assetPath;
        public InputFileOptions assetPathOptions;
        public double assetSpeed;
        public TimeRange clippedRange;
        public long dataId;
        public ProbedFile probedAssetFile;
        public int rotationDeg;
        public ProbedFile probedAssetAudioFile;
        public TransitionParam transitionParam;
        public double volume;

        public static TrackAsset parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TrackAsset(), data);
        }
    }

    public static final class ProbedStream extends NanoMessage {
        public Rational avgFrameRate;
        public double bitRate;
        public int height;
        public int nbFrames;
        public int rotation;
        public Rational sampleAspectRatio;
        public int width;

        public static ProbedStream parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProbedStream(), data);
        }
    }

    public static final class TimeMapKeyFrame extends NanoMessage {
        public Vec2f lastBazierOut;
        public double mappedTrackAssetPts;
        public Vec2f nextBazierIn;
        public double originalTrackAssetPts;

        public static TimeMapKeyFrame parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimeMapKeyFrame(), data);
        }
    }

    public static final class TimeRange extends NanoMessage {
        public double duration;
        public long id;
        public double start;

        public static TimeRange parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimeRange(), data);
        }
    }

    public static final class TimeMapParams extends NanoMessage {
        public TimeMapKeyFrame[] keyFrames;
        public double originalDuration;

        public static TimeMapParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimeMapParams(), data);
        }
    }

    public static final class ExportOptions extends NanoMessage {

        public static ExportOptions parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExportOptions(), data);
        }
    }

    public static final class Rational extends NanoMessage {
        public long den;
        public long num;

        public static Rational parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Rational(), data);
        }
    }

    public static final class TimeEffectParam extends NanoMessage {
        public int effectRepeatTimes;
        public double effectSlowSpeed;
        public long id;
        public TimeRange range;
        public int timeEffectType;

        public static TimeEffectParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimeEffectParam(), data);
        }
    }

    public static final class ResourcePathConfig extends NanoMessage {
        public String aieditMattingModelDir;
        public String beautyPath;
        public String colorFilterPath;
        public String face3DResourceDir;
        public String magicFingerPath;
        public String mmuAnimojiModelDir;
        public String mmuBasewhiteModelDir;
        public String mmuEarModelDir;
        public String mmuFacepropModelDir;
        public String mmuMemojiModelDir;
        public String photoMovieThemePath;
        public String visualEffectPath;
        public String westerosDeformJsonPath;
        public String ylabAnimalLandmarksModelDir;
        public String ylabArModelDir;
        public String ylabClothSegModelDir;
        public String ylabFaceAttributesModelDir;
        public String ylabFaceSegModelDir;
        public String ylabGeneralHandposeModelDir;
        public String ylabGestureModelDir;
        public String ylabHairModelDir;
        public String ylabHandSegModelDir;
        public String ylabKeypointModelDir;
        public String ylabLandmarkModelDir;
        public String ylabMattingModelDir;
        public String ylabModelDir;
        public String ylabNailSegModelDir;
        public String ylabParsingModelDir;
        public String ylabPlaneModelDir;
        public String ylabPoseModelDir;
        public String ylabSceneModelDir;
        public String ylabSkinSegModelDir;
        public String ylabSkyModelDir;

        public static ResourcePathConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ResourcePathConfig(), data);
        }
    }

    public static final class InputFileOptions extends NanoMessage {
        public Rational frameRate;

        public static InputFileOptions parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InputFileOptions(), data);
        }
    }

    public static final class Vec2f extends NanoMessage {
        public double x;
        public double y;

        public static Vec2f parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Vec2f(), data);
        }
    }

    public static final class AnimatedSubAsset extends NanoMessage {
        public long assetId;
        public String assetPath;
        public long dataId;
        public TimeRange displayRange;
        public ProbedFile probedAssetFile;
        public TimeMapParams timeMap;

        public static AnimatedSubAsset parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AnimatedSubAsset(), data);
        }
    }

    public static final class BeautyFilterParam extends NanoMessage {
        public int bright;
        public long id;
        public int quality;
        public int soft;
        public int type;

        public static BeautyFilterParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BeautyFilterParam(), data);
        }
    }

    public static final class SubAsset extends NanoMessage {
        public long assetId;
        public String assetPath;
        public long dataId;
        public ProbedFile probedAssetFile;

        public static SubAsset parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SubAsset(), data);
        }
    }

    public static final class Size extends NanoMessage {
        public int height;
        public int width;

        public static Size parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Size(), data);
        }
    }

    public static final class AudioAsset extends NanoMessage {
        public long assetId;
        public String assetPath;
        public boolean isRepeat;
        public double volume;

        public static AudioAsset parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AudioAsset(), data);
        }
    }

    public static final class AssetTransform extends NanoMessage {

        public static AssetTransform parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AssetTransform(), data);
        }
    }

    public static final class RenderRange extends NanoMessage {
        public double start;
        public double duration;

        public static RenderRange parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RenderRange(), data);
        }
    }

    public static final class ProbedFile extends NanoMessage {
        public double duration;
        public ProbedStream[] streams;
        public int videoStreamIndex;
        public int audioStreamIndex;

        public static ProbedFile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProbedFile(), data);
        }
    }

    public static final class PrivateRenderPosDetail extends NanoMessage {
        public double renderPos;

        public static PrivateRenderPosDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PrivateRenderPosDetail(), data);
        }
    }

    public static final class ColorFilterParam extends NanoMessage {
        public long id;
        public double intensity;
        public String[] resourceFiles;
        public int type;

        public static ColorFilterParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ColorFilterParam(), data);
        }
    }

    public static final class WesterosBeautyFilterParam extends NanoMessage {
        public float brightIntensity;
        public java.util.Map<Integer, DeformParam> deformParams;
        public float softenIntensity;

        public static WesterosBeautyFilterParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WesterosBeautyFilterParam(), data);
        }
    }

    public static final class VisualEffectParam extends NanoMessage {
        public long id;
        public TimeRange range;
        public int visualEffectType;

        public static VisualEffectParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VisualEffectParam(), data);
        }
    }

    public static final class TouchEffectParam extends NanoMessage {
        public long id;
        public TimeRange range;
        public int touchEffectType;

        public static TouchEffectParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TouchEffectParam(), data);
        }
    }

    public static final class KwaiPhotoMovieParam extends NanoMessage {
        public int transitionType;

        public static KwaiPhotoMovieParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new KwaiPhotoMovieParam(), data);
        }
    }

    public static final class EditorSdkError extends NanoMessage {
        public int code;
        public String message;
        public int type;

        public static EditorSdkError parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EditorSdkError(), data);
        }
    }

    public static final class DeformParam extends NanoMessage {
        public float intensity;
        public int mode;

        public static DeformParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DeformParam(), data);
        }
    }

    public static final class Color extends NanoMessage {
        public float alpha;
        public float blue;
        public float green;
        public float red;

        public static Color parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Color(), data);
        }
    }

    public static final class AudioFilterParam extends NanoMessage {
        public int audioChangeType;
        public int audioEffectType;
        public boolean enableDenoise;
        public long id;

        public static AudioFilterParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AudioFilterParam(), data);
        }
    }

    public static final class AndroidDecoderConfig extends NanoMessage {

        public static AndroidDecoderConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AndroidDecoderConfig(), data);
        }
    }

    public static final class VideoEditorSessionConfig extends NanoMessage {

        public static VideoEditorSessionConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VideoEditorSessionConfig(), data);
        }
    }

    public static final class PrivateExportTaskStats extends NanoMessage {
        public double elapsedSeconds;
        public long outputBytes;
        public int renderedRanges;

        public static PrivateExportTaskStats parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PrivateExportTaskStats(), data);
        }
    }

    public static final class EnhanceFilterParam extends NanoMessage {
        public boolean enableEnhanceFilter;
        public EnhancePrivateData privateData;

        public static EnhanceFilterParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EnhanceFilterParam(), data);
        }
    }

    public static final class EncodedSegmentInfo extends NanoMessage {
        public int index;
        public String path;
        public double startTime;
        public double duration;

        public static EncodedSegmentInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EncodedSegmentInfo(), data);
        }
    }

    public static final class EnhancePrivateData extends NanoMessage {
        public int dehazeFilterType;
        public boolean enableCorrection;
        public int grayFilterType;

        public static EnhancePrivateData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EnhancePrivateData(), data);
        }
    }

    public static final class ProjectPrivateData extends NanoMessage {
        public double computedDuration;
        public double computedFps;
        public int computedHeight;
        public int computedWidth;

        public static ProjectPrivateData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProjectPrivateData(), data);
        }
    }

    public static final class TransitionParam extends NanoMessage {
        public double duration;
        public int type;

        public static TransitionParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TransitionParam(), data);
        }
    }
}
