/*
 * Converts an AE2 project between two parallel forms: the runtime object graph (Project, Asset,
 * AVLayer, PropertyGroup, Property, Keyframe, Value and their parts) and the EditorSdk2Ae2 model
 * classes, which the method names call proto. Most kinds have a newAE2FromProto and a
 * newProtoFromAE2 method, and some also have an initAE2FromProto variant that fills an object that
 * already exists, such as the transform or mask group a layer owns. Conversion recurses downward
 * from project to assets, layers, property groups, properties, keyframes, values and finally
 * vectors, colours, shapes and text documents. The runtime Project is passed down through the
 * asset and layer calls so effects can be created against it and missing layer sizes can be taken
 * from it. Loading a composition can reorder the proto's layer array in place through the
 * renderingLayerOrder flag, so the caller's proto object is changed by the call.
 */
package com.kwai.video.editorsdk2;

import androidx.annotation.Nullable;

import com.kwai.FaceMagic.AE2.AE2AVLayerType;
import com.kwai.FaceMagic.AE2.AE2AssetType;
import com.kwai.FaceMagic.AE2.AE2BlendingMode;
import com.kwai.FaceMagic.AE2.AE2Camera;
import com.kwai.FaceMagic.AE2.AE2DisplayMode;
import com.kwai.FaceMagic.AE2.AE2DocJustification;
import com.kwai.FaceMagic.AE2.AE2LutAssetType;
import com.kwai.FaceMagic.AE2.AE2MaskMode;
import com.kwai.FaceMagic.AE2.AE2PropertyType;
import com.kwai.FaceMagic.AE2.AE2TextAnchorGroup;
import com.kwai.FaceMagic.AE2.AE2TextRangeShape;
import com.kwai.FaceMagic.AE2.AE2TextRangeType;
import com.kwai.FaceMagic.AE2.AE2TextRangeUnit;
import com.kwai.FaceMagic.AE2.AE2TrackMatteType;
import com.kwai.FaceMagic.AE2.AE2ValueType;
import com.kwai.FaceMagic.AE2.ArrayAccessor;
import com.kwai.FaceMagic.AE2.AVAdjustmentLayer;
import com.kwai.FaceMagic.AE2.AVLayer;
import com.kwai.FaceMagic.AE2.AVLayerVec;
import com.kwai.FaceMagic.AE2.Asset;
import com.kwai.FaceMagic.AE2.AssetExtraRequirement;
import com.kwai.FaceMagic.AE2.AssetVector;
import com.kwai.FaceMagic.AE2.CameraAnimation;
import com.kwai.FaceMagic.AE2.Color2;
import com.kwai.FaceMagic.AE2.ColorAsset;
import com.kwai.FaceMagic.AE2.CompAnimAsset;
import com.kwai.FaceMagic.AE2.CompAsset;
import com.kwai.FaceMagic.AE2.EffectPtr;
import com.kwai.FaceMagic.AE2.EffectPtrVector;
import com.kwai.FaceMagic.AE2.EffectScriptDescVector;
import com.kwai.FaceMagic.AE2.FontAsset;
import com.kwai.FaceMagic.AE2.FourD;
import com.kwai.FaceMagic.AE2.ImageSeqAsset;
import com.kwai.FaceMagic.AE2.Keyframe;
import com.kwai.FaceMagic.AE2.KeyframeVector;
import com.kwai.FaceMagic.AE2.Layer;
import com.kwai.FaceMagic.AE2.LutAsset;
import com.kwai.FaceMagic.AE2.Marker;
import com.kwai.FaceMagic.AE2.MarkerVec;
import com.kwai.FaceMagic.AE2.Mask;
import com.kwai.FaceMagic.AE2.MaskGroup;
import com.kwai.FaceMagic.AE2.MaskPtrVec;
import com.kwai.FaceMagic.AE2.Project;
import com.kwai.FaceMagic.AE2.Property;
import com.kwai.FaceMagic.AE2.PropertyGroup;
import com.kwai.FaceMagic.AE2.PropertyGroupMap;
import com.kwai.FaceMagic.AE2.PropertyMap;
import com.kwai.FaceMagic.AE2.Shape;
import com.kwai.FaceMagic.AE2.StringVec;
import com.kwai.FaceMagic.AE2.TextAnimator;
import com.kwai.FaceMagic.AE2.TextDocument;
import com.kwai.FaceMagic.AE2.TextLayer;
import com.kwai.FaceMagic.AE2.TextRangeSelector;
import com.kwai.FaceMagic.AE2.TextSelectorList;
import com.kwai.FaceMagic.AE2.ThreeD;
import com.kwai.FaceMagic.AE2.TimeRange;
import com.kwai.FaceMagic.AE2.TimeRangeVector;
import com.kwai.FaceMagic.AE2.TransformAnimation;
import com.kwai.FaceMagic.AE2.TwoD;
import com.kwai.FaceMagic.AE2.TwoDArray;
import com.kwai.FaceMagic.AE2.Value;
import com.kwai.FaceMagic.AE2.VideoAsset;
import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2AVLayer;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2Asset;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2AssetExtraRequirement;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2CameraAnimation;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2Color;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2Effect;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2FourD;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2Keyframe;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2Marker;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2Mask;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2MaskGroup;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2Project;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2Property;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2PropertyGroup;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2ScriptResourceItem;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2Shape;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2TextAnimator;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2TextDocument;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2TextRangeSelector;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2ThreeD;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2TimeRange;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2Transform;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2TransformAnimation;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2TwoD;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2Value;

import java.util.ArrayList;
import java.util.HashMap;

@KeepClassWithPublicMembers
public class AE2Convertor {
    /**
     * True when Java assertions are disabled for this class. The explicit "if (!assertionsOff &&
     * ...) throw new AssertionError()" checks below therefore fire only when assertions are
     * enabled, the same as the plain assert statements used elsewhere in the class.
     */
    private static final boolean assertionsOff = !AE2Convertor.class.desiredAssertionStatus();

    /**
     * Builds a TextAnimator from its proto. The shared property group is filled first, then
     * selectors are appended in array order, then the in and out points are set. timeMap and
     * groupAligment are optional and keep the animator's defaults when absent, but anchorGroup is
     * always converted, so its stored integer must be a value AE2TextAnchorGroup.swigToEnum
     * accepts.
     */
    public static TextAnimator animator_newAE2FromProto(AE2TextAnimator animator) {
        TextAnimator textAnimator = new TextAnimator();
        // propertyGroup_initAE2FromProto returns without doing anything when baseClass is null, so
        // the name, match name and child properties then stay at the animator's defaults.
        propertyGroup_initAE2FromProto(textAnimator, animator.baseClass);
        // A null or empty selector array leaves the animator's selector list as constructed.
        // Otherwise each selector is appended, not inserted, so their order follows the proto
        // array.
        if (animator.selectors != null && animator.selectors.length > 0) {
            TextSelectorList selectorList = textAnimator.getMutableSelectors();
            for (AE2TextRangeSelector theSelector : animator.selectors) {
                TextRangeSelector textRangeSelector = rangeSelector_newAE2FromProto(theSelector);
                selectorList.add(textRangeSelector);
            }
        }
        textAnimator.setInPoint(animator.inPoint);
        textAnimator.setOutPoint(animator.outPoint);

        if (animator.timeMap != null) {
            textAnimator.setTimeMap(property_newAE2FromProto(animator.timeMap));
        }
        textAnimator.setAnchorGroup(AE2TextAnchorGroup.swigToEnum(animator.anchorGroup));
        if (animator.groupAligment != null) {
            textAnimator.setGroupAlignment(property_newAE2FromProto(animator.groupAligment));
        }
        return textAnimator;
    }

    /**
     * Mirror of animator_newAE2FromProto. The selectors array is always allocated, with length
     * zero when the list is empty, so the proto never holds a null selector array. timeMap and
     * groupAligment are written only when the runtime animator has them, so a missing one stays at
     * the proto default.
     */
    public static AE2TextAnimator animator_newProtoFromAE2(TextAnimator textAnimator) {
        AE2TextAnimator animator = new AE2TextAnimator();
        animator.baseClass = propertyGroup_newProtoFromAE2(textAnimator);
        TextSelectorList selectorList = textAnimator.getSelectors();
        animator.selectors = new AE2TextRangeSelector[selectorList.size()];
        for (int i = 0; i < selectorList.size(); ++i) {
            // Items are cast with castFrom before conversion because the selector list is read
            // through a more general element type, and rangeSelector_newProtoFromAE2 needs the
            // TextRangeSelector getters for order, shape, unit and type.
            TextRangeSelector selector = TextRangeSelector.castFrom(selectorList.get(i));
            animator.selectors[i] = rangeSelector_newProtoFromAE2(selector);
        }

        animator.inPoint = textAnimator.getInPoint();
        animator.outPoint = textAnimator.getOutPoint();

        if (textAnimator.getTimeMap() != null) {
            animator.timeMap = property_newProtoFromAE2(textAnimator.getTimeMap());
        }
        animator.anchorGroup = textAnimator.getAnchorGroup().swigValue();
        if (textAnimator.getGroupAlignment() != null) {
            animator.groupAligment = property_newProtoFromAE2(textAnimator.getGroupAlignment());
        }
        return animator;
    }

    /**
     * A null input yields a default-constructed requirement rather than null, so an asset loaded
     * from a proto always has an extra requirement object. The reverse method returns null for
     * null, so a missing requirement does not survive a round trip as missing.
     */
    public static AssetExtraRequirement assetExtraRequirement_newAE2FromProto(AE2AssetExtraRequirement input) {
        AssetExtraRequirement extraRequirement = new AssetExtraRequirement();
        if (input == null) {
            return extraRequirement;
        }
        extraRequirement.setRequireFace(input.requireFace);
        return extraRequirement;
    }

    /**
     * Only the requireFace flag is carried across. A null runtime requirement gives a null proto
     * field, which asset_newAE2FromProto later turns back into a default requirement.
     */
    public static AE2AssetExtraRequirement assetExtraRequirement_newProtoFromAE2(AssetExtraRequirement input) {
        if (input == null) {
            return null;
        }
        AE2AssetExtraRequirement output = new AE2AssetExtraRequirement();
        output.requireFace = input.getRequireFace();
        return output;
    }

    /**
     * Starts from a base Asset of unknown type and returns it as-is for null input. The proto type
     * picks a subclass: 4 gives CompAsset, or CompAnimAsset when isAnimation is set; 2 gives
     * ImageSeqAsset, 3 VideoAsset, 6 LutAsset, 9 ColorAsset and 8 FontAsset. Any other type keeps
     * the base Asset. The fields shared by all kinds are applied at the end to whichever object
     * was built, and building a composition may reverse input.layers in place.
     */
    public static Asset asset_newAE2FromProto(AE2Asset input, Project project) {
        Asset resultAsset;
        //make a type default asset, return it if input is null.
        resultAsset = new Asset(AE2AssetType.kAssetType_Unknown);
        if (input == null) {
            return resultAsset;
        }
        // The type is set on the placeholder object. When a branch below swaps in a subclass
        // instance, the placeholder and this setting are dropped, so the result's type is whatever
        // that subclass instance holds.
        resultAsset.setType(AE2AssetType.swigToEnum(input.type));

        if (input.type == 4) {
            CompAsset compAsset;
            if (input.isAnimation) {
                resultAsset = new CompAnimAsset();
                compAsset = (CompAsset)resultAsset;
                // The animation timing (timeMap, in and out points and outTimeMapRefId) is copied
                // only when a timeMap is present. Without one, the in point, out point and ref id
                // stay at the CompAnimAsset defaults even if the proto sets them.
                if (input.timeMap != null) {
                    ((CompAnimAsset)compAsset).setTimeMap(property_newAE2FromProto(input.timeMap));
                    ((CompAnimAsset)compAsset).setInPoint(input.inPoint);
                    ((CompAnimAsset)compAsset).setOutPoint(input.outPoint);
                    ((CompAnimAsset)compAsset).setOutTimeMapRefId(input.outTimeMapRefId);
                }
            } else {
                resultAsset = new CompAsset();
                compAsset = (CompAsset)resultAsset;
            }
            if (input.layers != null && input.layers.length > 0) {
                // If the proto's renderingLayerOrder flag is true, this reverses input.layers in
                // place and clears the flag, so layers are appended in the opposite order. For
                // example, with the flag true and [A, B, C], the array becomes [C, B, A], the flag
                // becomes false and the layers are added C, B, A. The caller's proto is mutated.
                asset_useReversedRenderingLayerOrder(input);
                for (AE2AVLayer layer : input.layers) {
                    // getMutableLayers is called for each layer and the new layer appended, so the
                    // runtime list ends in the same order as the, possibly reversed, proto array.
                    compAsset.getMutableLayers().add(avLayer_newAE2FromProto(layer, project));
                }
            }
            if (input.camera != null) {
                // The camera proto is built through avLayer_newAE2FromProto. Its layer type
                // decides the subclass created there, and only type 13 creates an AE2Camera,
                // before AE2Camera.fromLayer views it as a camera.
                compAsset.setCamera(
                        AE2Camera.fromLayer(
                                avLayer_newAE2FromProto(input.camera, project)
                        )
                );
            }
        } else if (input.type == 2) {
            resultAsset = new ImageSeqAsset();
            ImageSeqAsset imageSeqAsset = (ImageSeqAsset)resultAsset;
            imageSeqAsset.setFrom(input.from);
            imageSeqAsset.setTo(input.to);
        } else if (input.type == 3) {
            resultAsset = new VideoAsset();
            VideoAsset videoAsset = (VideoAsset)resultAsset;
            // Clipped ranges are set only when the proto has at least one. Otherwise the
            // VideoAsset keeps whatever ranges it was constructed with instead of receiving an
            // empty vector.
            if (input.clippedRanges != null && input.clippedRanges.length > 0) {
                TimeRangeVector clippedRanges = new TimeRangeVector();
                for (AE2TimeRange range : input.clippedRanges) {
                    clippedRanges.add(timeRange_newAE2FromProto(range));
                }
                videoAsset.setClippedRanges(clippedRanges);
            }
        } else if (input.type == 6) {
            resultAsset = new LutAsset();
            LutAsset lutAsset = (LutAsset) resultAsset;
            // lutType must be a value AE2LutAssetType.swigToEnum accepts. Dimension and intensity
            // are copied without range checks.
            lutAsset.setLutType(AE2LutAssetType.swigToEnum(input.lutType));
            lutAsset.setLutDimension(input.lutDimension);
            lutAsset.setLutIntensity(input.lutIntensity);
        } else if (input.type == 9) {
            resultAsset = new ColorAsset();
            ColorAsset colorAsset = (ColorAsset)resultAsset;
            colorAsset.setGradient(input.gradient);
            // color_newAE2FromProto turns a missing colour into (0, 0, 0, 0), so a gradient proto
            // without start or end colours gets transparent black endpoints rather than nulls.
            colorAsset.setFillColor(color_newAE2FromProto(input.fillColor));
            colorAsset.setGradientStart(color_newAE2FromProto(input.gradientStart));
            colorAsset.setGradientEnd(color_newAE2FromProto(input.gradientEnd));
            colorAsset.setGradientRad(input.gradientRad);
        } else if (input.type == 8) {
            resultAsset = new FontAsset();
            FontAsset fontAsset = (FontAsset)resultAsset;
            // Fallback fonts are copied in array order into a new StringVec. A null or empty list
            // leaves the FontAsset's own default list in place.
            if (input.fallbackList != null && input.fallbackList.length > 0) {
                StringVec fontList = new StringVec();
                for (String font : input.fallbackList) {
                    fontList.add(font);
                }
                fontAsset.setFallbackList(fontList);
            }
        }
        // These common fields are set after the type branches so they land on the subclass
        // instance that is returned, not on the discarded placeholder.
        resultAsset.setWidth(input.width);
        resultAsset.setHeight(input.height);
        resultAsset.setRefId(input.refId);
        resultAsset.setPath(input.path);
        resultAsset.setReplaceable(input.replaceable);
        resultAsset.setMetadata(input.metadata);
        resultAsset.setExtraRequirement(
                assetExtraRequirement_newAE2FromProto(input.extraRequirement)
        );
        return resultAsset;
    }

    /**
     * Null gives null. The common fields are copied first, then the runtime type enum selects the
     * kind-specific fields. Comp and CompAnim share the layer and camera handling, and CompAnim
     * adds its timing. Layers are written in the runtime list order, and renderingLayerOrder is
     * not set here. potentialParentProject is only passed to avLayer_newProtoFromAE2, where it
     * fills in missing layer sizes.
     */
    public static AE2Asset asset_newProtoFromAE2(Asset input,
                                                 @Nullable Project potentialParentProject) {
        if (input == null) {
            return null;
        }
        AE2Asset output = new AE2Asset();

        int type = input.getType().swigValue();
        output.type = type;
        output.width = input.getWidth();
        output.height = input.getHeight();
        output.refId = input.getRefId();
        output.path = input.getPath();
        output.replaceable = input.isReplaceable();
        output.metadata = input.getMetadata();
        output.extraRequirement = assetExtraRequirement_newProtoFromAE2(input.getExtraRequirement());
        if (input.getType() == AE2AssetType.kAssetType_Comp ||
                input.getType() == AE2AssetType.kAssetType_CompAnim
               ) {
            CompAsset compAsset = CompAsset.cast(input);
            // Checks, only when assertions are enabled, that CompAsset.cast succeeded. Without it,
            // the later getLayers call is the first place a failed cast would show up.
            if (!assertionsOff && !(compAsset != null)) throw new AssertionError();
            AVLayerVec layers = compAsset.getLayers();
            // The layers array is always allocated, with length zero for an empty composition, so
            // the proto never carries a null layer array from this path.
            output.layers = new AE2AVLayer[layers.size()];
            for (int i = 0; i < layers.size(); ++i) {
                AVLayer layer = layers.get(i);
                output.layers[i] = avLayer_newProtoFromAE2(layer, potentialParentProject);
            }
            // Unlike the load direction, where timing depends on a timeMap being present, the in
            // point, out point and outTimeMapRefId are copied unconditionally here. Only timeMap
            // itself is guarded.
            if (input.getType() == AE2AssetType.kAssetType_CompAnim) {
                CompAnimAsset compAnimAsset = CompAnimAsset.cast(input);
                output.inPoint = compAnimAsset.getInPoint();
                output.outPoint = compAnimAsset.getOutPoint();
                output.outTimeMapRefId = compAnimAsset.getOutTimeMapRefId();
                if (compAnimAsset.getTimeMap() != null) {
                    output.timeMap = property_newProtoFromAE2(compAnimAsset.getTimeMap());
                }
            }
            if (compAsset.getCamera() != null) {
                output.camera = avLayer_newProtoFromAE2(
                        compAsset.getCamera(),
                        potentialParentProject
                );
            }
        } else if (input.getType() == AE2AssetType.kAssetType_ImageSeq) {
            ImageSeqAsset imageSeqAsset = ImageSeqAsset.cast(input);
            // A plain assert, checked only when assertions are enabled, like the other cast checks
            // in the following branches.
            assert (imageSeqAsset != null);
            output.from = imageSeqAsset.getFrom();
            output.to = imageSeqAsset.getTo();
        } else if (input.getType() == AE2AssetType.kAssetType_Video) {
            VideoAsset videoAsset = VideoAsset.cast(input);
            assert (videoAsset != null);
            TimeRangeVector clippedRanges = videoAsset.getClippedRanges();
            // clippedRanges is always an array here, possibly empty. When loaded again, an empty
            // array leaves the VideoAsset's defaults untouched rather than clearing them.
            output.clippedRanges = new AE2TimeRange[clippedRanges.size()];
            for (int i = 0; i < clippedRanges.size(); ++i) {
                output.clippedRanges[i] = timeRange_newProtoFromAE2(clippedRanges.get(i));
            }
        } else if (input.getType() == AE2AssetType.kAssetType_Lut) {
            LutAsset lutAsset = LutAsset.cast(input);
            assert (lutAsset != null);
            // The LUT enum is written as its integer value, which LutAsset loading turns back with
            // swigToEnum.
            output.lutType = lutAsset.getLutType().swigValue();
            output.lutDimension = lutAsset.getLutDimension();
            output.lutIntensity = lutAsset.getLutIntensity();
        } else if (input.getType() == AE2AssetType.kAssetType_Color) {
            ColorAsset colorAsset = ColorAsset.cast(input);
            assert (colorAsset != null);
            // Colours go through color_newProtoFromAE2, which returns null for a null Color2, so a
            // missing colour stays missing in the proto.
            output.gradient = colorAsset.isGradient();
            output.fillColor = color_newProtoFromAE2(colorAsset.getFillColor());
            output.gradientStart = color_newProtoFromAE2(colorAsset.getGradientStart());
            output.gradientEnd = color_newProtoFromAE2(colorAsset.getGradientEnd());
            output.gradientRad = colorAsset.getGradientRad();
        } else if (input.getType() == AE2AssetType.kAssetType_Font) {
            FontAsset fontAsset = FontAsset.cast(input);
            assert (fontAsset != null);
            StringVec fallbackList = fontAsset.getFallbackList();
            output.fallbackList = new String[(int)fallbackList.size()];
            for (int i = 0; i < fallbackList.size(); ++i) {
                output.fallbackList[i] = fallbackList.get(i);
            }
        }
        return output;
    }

    /**
     * Reverses the layer array in place by swapping from both ends toward the middle. Length 4
     * swaps indexes (0,3) then (1,2), and length 5 leaves index 2 where it is. The flag is toggled
     * even when layers is null or empty, so renderingLayerOrder records whether an odd number of
     * reversals has been applied.
     */
    public static void asset_reverseLayerOrder(AE2Asset assetInput) {
        if (assetInput.layers != null && assetInput.layers.length > 0) {
            int left = 0;
            int right = assetInput.layers.length - 1;
            while (right > left) {
                AE2AVLayer temp = assetInput.layers[right];
                assetInput.layers[right] = assetInput.layers[left];
                assetInput.layers[left] = temp;
                left++;
                right--;
            }
        }
        // The toggle runs outside the length check so the flag and the array stay consistent. Each
        // reversal flips both, and an empty array reversed is still correctly described by the
        // flipped flag.
        assetInput.renderingLayerOrder = !assetInput.renderingLayerOrder;

    }

    /**
     * Makes sure the array is in rendering order, that is, the flag is true, reversing only when
     * it is not. Calling it twice has the same effect as calling it once.
     */
    public static void asset_useRenderingLayerOrder(AE2Asset assetInput) {
        if (!assetInput.renderingLayerOrder) {
            asset_reverseLayerOrder(assetInput);
        }
    }

    /**
     * The inverse of asset_useRenderingLayerOrder: it leaves the flag false, reversing only if it
     * was true. asset_newAE2FromProto relies on this before appending layers.
     */
    public static void asset_useReversedRenderingLayerOrder(AE2Asset assetInput) {
        if (assetInput.renderingLayerOrder) {
            asset_reverseLayerOrder(assetInput);
        }
    }
    /**
     * Fills an existing AVLayer from a proto layer and does nothing for null input. The order is:
     * base Layer fields, AV fields, then the transform and mask group the layer already owns, then
     * effects, markers and time remap, and finally camera- or text-specific data. Those last steps
     * cast the layer through AE2Camera.fromLayer or TextLayer.fromLayer, so the object must
     * already be the matching subclass.
     */
    public static void avLayer_initAE2FromProto(AVLayer avLayer, AE2AVLayer input,
                                                Project project) {
        if (input == null) {
            return;
        }
        layer_initAE2FromProto(avLayer, input);
        avLayer.setWidth(input.width);
        avLayer.setHeight(input.height);
        avLayer.setRefId(input.refId);
        avLayer.setBlendingMode(AE2BlendingMode.swigToEnum(input.blendingMode));
        avLayer.setTrackMatte(input.isTrackMatte);
        avLayer.setTrackMatteType(AE2TrackMatteType.swigToEnum(input.trackMatteType));
        avLayer.setDisplayMode(AE2DisplayMode.swigToEnum(input.displayMode));
        // The proto stores the negated flag. renderWithoutGlobalScaling false turns global scaling
        // on, and a proto that leaves the field at false therefore gets scaling enabled.
        avLayer.setGlobalScaling(!input.renderWithoutGlobalScaling);
        transformAnimation_initAE2FromProto(avLayer.getTransform(), input.transform);
        // maskGroup_initAE2FromProto appends the proto's masks to whatever the layer's group
        // already holds and does not clear it first.
        maskGroup_initAE2FromProto(avLayer.getMaskGroup(), input.maskGroup);
        // The existing effect list is cleared only when the proto has effects, so an empty proto
        // list keeps the layer's current effects. Effects that effect_newAE2FromProto cannot
        // create come back null and are skipped, so the layer may end with fewer effects than the
        // proto listed.
        if (input.effects != null && input.effects.length > 0) {
            EffectPtrVector effectList = avLayer.getEffects();
            effectList.clear();
            for (final AE2Effect theEffect : input.effects) {
                EffectPtr effectPtr = effect_newAE2FromProto(theEffect, project);
                if (effectPtr != null) {
                    effectList.add(effectPtr);
                }
            }
        }
        // Markers follow the same rule as effects: cleared and rebuilt only when the proto has at
        // least one, appended in array order.
        if (input.markers != null && input.markers.length > 0) {
            MarkerVec markerList = avLayer.getMarkers();
            markerList.clear();
            for (final AE2Marker theMarker : input.markers) {
                final Marker marker = marker_newAE2FromProto(theMarker);
                markerList.add(marker);
            }
        }
        // The time remap is cleared and rebuilt whenever the proto has a keyframe array, even an
        // empty one. An empty array therefore removes all remap keyframes, while a null timeRemap
        // or keyframe array leaves them as they were.
        if (input.timeRemap != null && input.timeRemap.keyFrames != null) {
            avLayer.getTimeRemap().clearKeyframes();
            for (final AE2Keyframe theKeyFrame : input.timeRemap.keyFrames) {
                // Each frame follows the same call order as property_initAE2FromProto:
                // addKeyframe, commitKeyframe, then hold, value and eases. Spatial tangents are
                // not copied for the time remap.
                avLayer.getTimeRemap().addKeyframe(theKeyFrame.frame);
                avLayer.getTimeRemap().commitKeyframe();
                avLayer.getTimeRemap().setKeyframeHold(theKeyFrame.isHold);
                avLayer.getTimeRemap().setValue(value_newAE2FromProto(theKeyFrame.value));
                avLayer.getTimeRemap().setTemporalEaseIn(twoD_newAE2FromProto(theKeyFrame.temporalEaseIn));
                avLayer.getTimeRemap().setTemporalEaseOut(twoD_newAE2FromProto(theKeyFrame.temporalEaseOut));
            }
        }
        if (input.layerType == 13) {
            //camera
            AE2Camera camera = AE2Camera.fromLayer(avLayer);
            if (!assertionsOff && !(camera != null)) throw new AssertionError();
            camera.setCameraType(AE2Camera.CameraType.swigToEnum(input.cameraType));
            camera.setCamera2D(input.isCamera2D);

            // A missing viewport proto becomes (0, 0) through twoD_newAE2FromProto and is passed
            // to the camera as two separate floats.
            TwoD viewPort = twoD_newAE2FromProto(input.cameraViewPort);
            camera.setViewPort(viewPort.getX(), viewPort.getY());

            camera.setPosition(threeD_newAE2FromProto(input.cameraPosition));
            camera.setRotation(threeD_newAE2FromProto(input.cameraRotation));
            camera.setInterestPoint(threeD_newAE2FromProto(input.cameraInterestPoint));
            camera.setZoom(input.cameraZoom);
            camera.setLensRotationType(
                    AE2Camera.LensRotationType.swigToEnum(input.cameraLensRotationType));
            // An existing camera animation is replaced only when the proto has one. Otherwise the
            // camera keeps its current animation.
            if (input.cameraAnimation != null) {
                camera.setAnimation(cameraAnimation_newAE2FromProto(input.cameraAnimation));
            }
        } else if (input.layerType == 5) {
            //text
            TextLayer layer = TextLayer.fromLayer(avLayer);
            if (!assertionsOff && !(layer != null)) throw new AssertionError();
            if (input.docProperty != null) {
                // The document property is filled in place on the property the text layer already
                // owns, not replaced, so it keeps its own value type from construction.
                property_initAE2FromProto(layer.getDocProperty(), input.docProperty);
            }
            //text animators
            layer.getMutableTextAnimators().clear();
            // The animator list was just cleared, so a text layer always ends with exactly the
            // proto's animators, in array order, and none when the array is empty.
            if (input.textAnimators.length > 0) {
                for (int i = 0; i < input.textAnimators.length; ++i) {
                    layer.getMutableTextAnimators().add(
                            animator_newAE2FromProto(input.textAnimators[i]));
                }
            }
        }
    }

        public static AVLayer avLayer_newAE2FromProto(AE2AVLayer layerInput,
                                                  Project project) {

        AVLayer avLayer;
        // The subclass is chosen from the proto layer type before initialisation because
        // avLayer_initAE2FromProto later casts with AE2Camera.fromLayer for type 13 and
        // TextLayer.fromLayer for type 5. A plain AVLayer would not support those casts. Any other
        // type becomes a generic AVLayer tagged with the converted enum.
        if (layerInput.layerType == 12) {
            //adjustment
            avLayer = new AVAdjustmentLayer();
        } else if (layerInput.layerType == 13) {
            //camera
            avLayer = new AE2Camera();
        } else if (layerInput.layerType == 5) {
            //text(5)
            avLayer = new TextLayer();
        } else {
            avLayer = new AVLayer(AE2AVLayerType.swigToEnum(layerInput.layerType));
        }
        if (layerInput == null) {
            //directly return based on given layer type.
            return avLayer;
        }
        avLayer_initAE2FromProto(avLayer, layerInput, project);
        return avLayer;
    }

    /**
     * Null gives null. The base Layer fields are copied first, then the AV fields, with a size
     * fallback taken from the project. Effects and markers are always written as arrays, possibly
     * empty. Camera and text layers also get their type-specific fields. The runtime layer is only
     * read; any size that is filled in goes to the output alone.
     */
    public static AE2AVLayer avLayer_newProtoFromAE2(AVLayer layerInput,
                                                     @Nullable Project project) {
        if (layerInput == null) {
            return null;
        }
        AE2AVLayer output = new AE2AVLayer();
        layer_initProtoFromAE2(output, layerInput);

        output.layerType = layerInput.getLayerType().swigValue();
        output.width = layerInput.getWidth();
        output.height = layerInput.getHeight();
        output.refId = layerInput.getRefId();
        output.blendingMode = layerInput.getBlendingMode().swigValue();
        output.isTrackMatte = layerInput.isTrackMatte();
        output.trackMatteType = layerInput.getTrackMatteType().swigValue();
        output.displayMode = layerInput.getDisplayMode().swigValue();
        // Stored negated, mirroring avLayer_initAE2FromProto, so a layer with global scaling on
        // writes false here.
        output.renderWithoutGlobalScaling = !layerInput.isGlobalScaling();
        // The fallback runs only when a dimension is not positive, the layer has a non-empty refId
        // and a project was given. The first asset with an equal non-empty refId supplies both
        // dimensions. If the result is still not positive, the project's size is used. For
        // example, a 0×0 layer with refId "img" and an asset "img" of 720×1280 gets 720×1280. If
        // no asset matches, or the matching asset itself has a zero dimension, the layer gets the
        // project size.
        if ((output.width <= 0 || output.height <= 0)
                && layerInput.getRefId().length() > 0
                && project != null) {
            //attempt to get the size from the asset with the same refId when the layer has none.
            AssetVector assetList = project.getAssets();
            for (Asset targetAsset : assetList) {
                if (targetAsset.getRefId() != null
                        && targetAsset.getRefId().length() > 0
                        && targetAsset.getRefId().equals(layerInput.getRefId())) {
                    output.width = targetAsset.getWidth();
                    output.height = targetAsset.getHeight();
                    break;
                }
            }
            if (output.width <= 0 || output.height <= 0) {
                //still not available, set to project's.
                output.width = project.getWidth();
                output.height = project.getHeight();
            }

        }
        output.transform = transformAnimation_newProtoFromAE2(layerInput.getTransform());
        output.maskGroup = maskGroup_newProtoFromAE2(layerInput.getMaskGroup());
        // Effects are read here with getEffectsList, while loading writes through getEffects. Each
        // EffectPtr becomes one AE2Effect, and the array keeps the runtime order.
        EffectPtrVector effectList = layerInput.getEffectsList();
        output.effects = new AE2Effect[effectList.size()];
        for (int i = 0; i < effectList.size(); ++i) {
            EffectPtr effectPtr = effectList.get(i);
            output.effects[i] = effect_newProtoFromAE2(effectPtr);
        }
        MarkerVec markerList = layerInput.getMarkerList();
        output.markers = new AE2Marker[markerList.size()];
        for (int i = 0; i < markerList.size(); ++i) {
            Marker marker = markerList.get(i);
            output.markers[i] = marker_newProtoFromAE2(marker);
        }

        // The time remap is written as a full property, including its keyframes, which
        // avLayer_initAE2FromProto reads back keyframe by keyframe.
        if (layerInput.getTimeRemap() != null) {
            output.timeRemap = property_newProtoFromAE2(layerInput.getTimeRemap());
        }
        if (layerInput.getLayerType() == AE2AVLayerType.kAVLayerType_Camera) {
            // The layer type was just checked to be the camera type, so the cast is expected to
            // succeed. The check runs only when assertions are enabled.
            AE2Camera camera = AE2Camera.fromLayer(layerInput);
            if (!assertionsOff && !(camera != null)) throw new AssertionError();
            output.cameraType = camera.getCameraType().swigValue();
            output.isCamera2D = camera.isCamera2D();
            output.cameraViewPort = twoD_newProtoFromAE2(camera.getViewPort());
            output.cameraPosition = threeD_newProtoFromAE2(camera.getPosition());
            // The camera animation is optional. A null one leaves cameraAnimation unset, which
            // loading treats as keeping the camera's current animation.
            if (camera.getAnimation() != null) {
                output.cameraAnimation = cameraAnimation_newProtoFromAE2(camera.getAnimation());
            }
            output.cameraRotation = threeD_newProtoFromAE2(camera.getRotation());
            output.cameraInterestPoint = threeD_newProtoFromAE2(camera.getInterestPoint());
            output.cameraZoom = camera.getZoom();
            output.cameraLensRotationType = camera.getLensRotationType().swigValue();
        }
        if (layerInput.getLayerType() == AE2AVLayerType.kAVLayerType_Text) {
            // Text layers get the document property and an animator array sized to the runtime
            // list. When loaded, this array replaces any animators the layer had.
            TextLayer textLayer = TextLayer.fromLayer(layerInput);
            output.docProperty = property_newProtoFromAE2(textLayer.getDocProperty());
            output.textAnimators = new AE2TextAnimator[textLayer.getTextAnimators().size()];
            for (int i = 0; i < textLayer.getTextAnimators().size(); ++i) {
                output.textAnimators[i] =
                        animator_newProtoFromAE2(textLayer.getTextAnimators().get(i));
            }
        }
        return output;
    }

    /**
     * Returns without change when the target is null. The split-position flag is set before the
     * shared property group is filled from baseClass. theTrueAnimation must be non-null, since its
     * fields are read directly.
     */
    public static void cameraAnimation_initAE2FromProto(CameraAnimation cameraAnimation,
                                                        AE2CameraAnimation theTrueAnimation) {
        if (cameraAnimation == null) {
            return;
        }
        cameraAnimation.setSplitPosition(theTrueAnimation.isSplitPosition);
        propertyGroup_initAE2FromProto(cameraAnimation, theTrueAnimation.baseClass);
    }

    /**
     * Creates a fresh CameraAnimation and fills it through cameraAnimation_initAE2FromProto, so
     * both paths follow the same field order.
     */
    public static CameraAnimation cameraAnimation_newAE2FromProto(AE2CameraAnimation theTrueAnimation) {
        CameraAnimation cameraAnimation  = new CameraAnimation();
        cameraAnimation_initAE2FromProto(cameraAnimation, theTrueAnimation);
        return cameraAnimation;
    }

    /**
     * input must be non-null, since it is read without a check. The split flag and the shared
     * property group are copied, the latter recursively through propertyGroup_newProtoFromAE2.
     */
    public static AE2CameraAnimation cameraAnimation_newProtoFromAE2(CameraAnimation input) {
        AE2CameraAnimation output = new AE2CameraAnimation();
        output.isSplitPosition = input.isSplitPosition();
        output.baseClass = propertyGroup_newProtoFromAE2(input);
        return output;
    }

    /**
     * A missing colour becomes (0, 0, 0, 0) rather than null, so every caller gets a usable
     * Color2. Because the reverse method returns null for null, a null runtime colour comes back
     * from a round trip as explicit transparent black.
     */
    public static Color2 color_newAE2FromProto(AE2Color color) {
        if (color == null) {
            return new Color2(0, 0, 0, 0);
        }
        return new Color2(
                color.r, color.g, color.b, color.a
        );
    }

    /**
     * Copies the four channels one to one. A null colour stays null so the proto field is left
     * unset.
     */
    public static AE2Color color_newProtoFromAE2(Color2 color) {
        if (color == null) {
            return null;
        }
        AE2Color protoColor = new AE2Color();
        protoColor.r = color.getRed();
        protoColor.g = color.getGreen();
        protoColor.b = color.getBlue();
        protoColor.a = color.getAlpha();
        return protoColor;
    }

    /**
     * Builds a TextDocument from its proto. Colours, shifts and sizes go through the null-tolerant
     * helpers, so missing ones become zero values. Stroke colours and stroke widths are limited to
     * the four slots of widths. For example, strokeWidths [2, 3] gives [2, 3, 0, 0], and six
     * entries keep only the first four. Layer colours and shifts are written for every proto entry
     * through ArrayAccessor.
     */
    public static TextDocument document_newAE2FromProto(AE2TextDocument doc) {
        TextDocument document = new TextDocument();
        document.setText(doc.text);
        document.setFontRefId(doc.fontRefId);
        document.setFillRefId(doc.fillRefId);
        document.setColor(color_newAE2FromProto(doc.color));
        float[] widths = new float[4];
        // getStrokeColors returns a Color2 that ArrayAccessor.setColorArrayItem indexes as an
        // array, so writes go into the document's own colour slots and need no setter afterwards.
        Color2 strokeColors = document.getStrokeColors();
        // widths.length, which is 4, is used as the cap for the colour count too, so stroke
        // colours and widths are limited alike.
        int strokeColorCount = Math.min(doc.strokeColors.length, widths.length);
        for (int i = 0; i < strokeColorCount; ++i) {
            ArrayAccessor.setColorArrayItem(strokeColors, i, color_newAE2FromProto(doc.strokeColors[i]));
        }
        document.setLabelColor(color_newAE2FromProto(doc.labelColor));
        document.setShadowColor(color_newAE2FromProto(doc.shadowColor));
        Color2 layerColors = document.getLayerColors();
        for (int i = 0; i < doc.layerColors.length; ++i) {
            ArrayAccessor.setColorArrayItem(layerColors, i, color_newAE2FromProto(doc.layerColors[i]));
        }
        document.setShadowShift(twoD_newAE2FromProto(doc.shadowShift));
        TwoD layerShifts = document.getLayerShifts();
        for (int i = 0; i < doc.layerShifts.length; ++i) {
            ArrayAccessor.setTwoDArrayItem(layerShifts, i, twoD_newAE2FromProto(doc.layerShifts[i]));
        }
        document.setBoxTextPos(twoD_newAE2FromProto(doc.boxTextPos));
        document.setBoxTextSize(twoD_newAE2FromProto(doc.boxTextSize));
        document.setSize(doc.size);
        int strokeWidthCount = Math.min(doc.strokeWidths.length, widths.length);
        for (int i = 0; i < strokeWidthCount; ++i) {
            widths[i] = doc.strokeWidths[i];
        }
        // The widths are collected in a local array and set in one call, unlike the colours, which
        // are written slot by slot into the document.
        document.setStrokeWidths(widths);
        document.setShadowBlurness(doc.shadowBlurness);
        document.setLineSpacing(doc.lineSpacing);
        document.setLetterSpacing(doc.letterSpacing);
        // strokeNum and layerNum are copied as given and not derived from the array lengths. The
        // proto-writing direction uses them to size its arrays.
        document.setStrokeNum(doc.strokeNum);
        document.setLayerNum(doc.layerNum);
        document.setStrokeOverFill(doc.strokeOverFill);
        document.setApplyLabel(doc.applyLabel);
        document.setApplyShadow(doc.applyShadow);
        document.setBoxText(doc.boxText);
        document.setAutoCenter(doc.autoCenter);
        document.setBoxTextAutoSize(doc.boxTextAutoSize);
        document.setJustification(AE2DocJustification.swigToEnum(doc.justification));
        return document;
    }

    /**
     * Writes a TextDocument back to proto form. The counts, not any fixed capacity, size the
     * arrays: strokeColors and strokeWidths get getStrokeNum entries, and layerColors and
     * layerShifts get getLayerNum entries. For example, strokeNum 2 writes two stroke colours and
     * two widths even if more slots hold data, so loading and saving a proto with longer arrays
     * than its counts shortens them.
     */
    public static AE2TextDocument document_newProtoFromAE2(TextDocument doc) {
        AE2TextDocument document = new AE2TextDocument();
        document.text = doc.getText();
        document.fontRefId = doc.getFontRefId();
        document.fillRefId = doc.getFillRefId();
        document.color = color_newProtoFromAE2(doc.getColor());
        Color2 strokeColors = doc.getStrokeColors();
        document.strokeColors = new AE2Color[doc.getStrokeNum()];
        // Each slot is read with ArrayAccessor.getColorArrayItem from the base Color2 that
        // getStrokeColors returns, mirroring how the loading direction writes them.
        for (int i = 0; i < doc.getStrokeNum(); ++i) {
            Color2 color = ArrayAccessor.getColorArrayItem(strokeColors, i);
            document.strokeColors[i] = color_newProtoFromAE2(color);
        }
        document.labelColor = color_newProtoFromAE2(doc.getLabelColor());

        Color2 layerColors = doc.getLayerColors();
        document.layerColors = new AE2Color[doc.getLayerNum()];
        for (int i = 0; i < doc.getLayerNum(); ++i) {
            Color2 color = ArrayAccessor.getColorArrayItem(layerColors, i);
            document.layerColors[i] = color_newProtoFromAE2(color);
        }

        document.shadowColor = color_newProtoFromAE2(doc.getShadowColor());

        document.shadowShift = twoD_newProtoFromAE2(doc.getShadowShift());
        TwoD layerShifts = doc.getLayerShifts();
        document.layerShifts = new AE2TwoD[doc.getLayerNum()];
        for (int i = 0; i < doc.getLayerNum(); ++i) {
            TwoD shift = ArrayAccessor.getTwoDArrayItem(layerShifts, i);
            document.layerShifts[i] = twoD_newProtoFromAE2(shift);
        }

        document.boxTextPos = twoD_newProtoFromAE2(doc.getBoxTextPos());

        document.boxTextSize = twoD_newProtoFromAE2(doc.getBoxTextSize());

        document.size = doc.getSize();

        // strokeWidths is indexed up to strokeNum, so strokeNum is expected not to exceed the
        // length of the returned array, four on the loading side.
        float[] strokeWidths = doc.getStrokeWidths();
        document.strokeWidths = new float[doc.getStrokeNum()];
        for (int i = 0; i < doc.getStrokeNum(); ++i) {
            document.strokeWidths[i]= strokeWidths[i];
        }

        document.shadowBlurness = doc.getShadowBlurness();
        document.lineSpacing = doc.getLineSpacing();
        document.letterSpacing = doc.getLetterSpacing();
        document.strokeNum = doc.getStrokeNum();
        document.layerNum = doc.getLayerNum();
        document.strokeOverFill = doc.isStrokeOverFill();
        document.applyLabel = doc.isApplyLabel();
        document.applyShadow = doc.isApplyShadow();
        document.boxText = doc.isBoxText();
        document.autoCenter = doc.isAutoCenter();
        document.boxTextAutoSize = doc.isBoxTextAutoSize();
        document.justification = doc.getJustification().swigValue();
        return document;
    }

    /**
     * Null gives null. The shared property group, the in and out points and the downsample ratio
     * are copied. The effect's match name is carried in baseClass, which is what
     * effect_newAE2FromProto uses to recreate it.
     */
    public static AE2Effect effect_newProtoFromAE2(EffectPtr effectPtr) {
        if (effectPtr == null) {
            return null;
        }
        AE2Effect effect = new AE2Effect();
        effect.baseClass = propertyGroup_newProtoFromAE2(effectPtr);
        effect.inPoint = effectPtr.getInPoint();
        effect.outPoint = effectPtr.getOutPoint();
        effect.downSampleRatio = twoD_newProtoFromAE2(effectPtr.getDownSampleRatio());
        return effect;
    }

    /**
     * The effect is created from the match name in baseClass against the given project, and a null
     * result is returned as-is for avLayer_initAE2FromProto to skip. In and out points are set
     * before the property group is filled. Each downsample component below 1e-5 in magnitude is
     * replaced by 1, so a missing ratio, read as (0, 0), becomes (1, 1), and (0.5, 0) becomes
     * (0.5, 1).
     */
    public static EffectPtr effect_newAE2FromProto(AE2Effect effect, Project project) {
        EffectPtr effectPtr = EffectPtr.create(effect.baseClass.matchName, project);
        if (effect == null || effectPtr == null) {
            return effectPtr;
        }
        effectPtr.setInPoint(effect.inPoint);
        effectPtr.setOutPoint(effect.outPoint);

        propertyGroup_initAE2FromProto(effectPtr, effect.baseClass);
        TwoD downSampleRatio = twoD_newAE2FromProto(effect.downSampleRatio);
        // The threshold treats near-zero components as unset. The comparison uses the absolute
        // value, so a small negative value is also replaced by 1.
        if (Math.abs(downSampleRatio.getX()) < 1e-5) {
            downSampleRatio.setX(1.0f);
        }
        if (Math.abs(downSampleRatio.getY()) < 1e-5) {
            downSampleRatio.setY(1.0f);
        }
        effectPtr.setDownSampleRatio(downSampleRatio);

        return effectPtr;
    }


    /**
     * A missing proto yields (0, 0, 0, 0) rather than null, matching the other vector and colour
     * helpers.
     */
    public static FourD fourD_newAE2FromProto(AE2FourD fourD) {
        if (fourD == null) {
            return new FourD(0, 0, 0, 0);
        }
        return new FourD(
                fourD.x, fourD.y, fourD.z, fourD.w
        );
    }

    public static AE2FourD fourD_newProtoFromAE2(FourD fourD) {
        if (fourD == null) {
            return null;
        }
        AE2FourD protoFourD = new AE2FourD();
        protoFourD.x = fourD.getX();
        protoFourD.y = fourD.getY();
        protoFourD.z = fourD.getZ();
        protoFourD.w = fourD.getW();
        return protoFourD;
    }

    /**
     * A null proto gives a default Keyframe. Frame, hold, value and temporal eases are always set,
     * with missing eases becoming (0, 0). Spatial tangents depend on the value type and are left
     * at defaults for any other type or a missing value.
     */
    public static Keyframe keyframe_newAE2FromProto(AE2Keyframe keyframe) {
        Keyframe theKeyframe = new Keyframe();
        if (keyframe == null) {
            return theKeyframe;
        }
        theKeyframe.setFrame(keyframe.frame);
        theKeyframe.setHold(keyframe.isHold);
        theKeyframe.setValue(value_newAE2FromProto(keyframe.value));
        theKeyframe.setTemporalEaseIn(twoD_newAE2FromProto(keyframe.temporalEaseIn));
        theKeyframe.setTemporalEaseOut(twoD_newAE2FromProto(keyframe.temporalEaseOut));
        if (keyframe.value != null) {
            // value type 2 carries 2D spatial tangents, type 1 carries 3D ones
            if (keyframe.value.type == 2) {
                theKeyframe.setSpatialTangentIn2D(twoD_newAE2FromProto(keyframe.spatialTangentIn2D));
                theKeyframe.setSpatialTangentOut2D(twoD_newAE2FromProto(keyframe.spatialTangentOut2D));
            } else if (keyframe.value.type == 1) {
                theKeyframe.setSpatialTangentIn3D(threeD_newAE2FromProto(keyframe.spatialTangentIn3D));
                theKeyframe.setSpatialTangentOut3D(threeD_newAE2FromProto(keyframe.spatialTangentOut3D));
            }
        }

        return theKeyframe;
    }

    /**
     * Null gives null. The value is converted first because its type decides which spatial
     * tangents are written: 2D for type 2, 3D for type 1, and none otherwise. This mirrors
     * keyframe_newAE2FromProto so tangents survive a round trip for those two types.
     */
    public static AE2Keyframe keyframe_newProtoFromAE2(Keyframe theKeyframe) {
        if (theKeyframe == null) {
            return null;
        }
        AE2Keyframe keyframe = new AE2Keyframe();
        keyframe.frame = theKeyframe.getFrame();
        keyframe.isHold = theKeyframe.isHold();
        keyframe.value = value_newProtoFromAE2(theKeyframe.getValue());
        keyframe.temporalEaseIn = twoD_newProtoFromAE2(theKeyframe.getTemporalEaseIn());
        keyframe.temporalEaseOut = twoD_newProtoFromAE2(theKeyframe.getTemporalEaseOut());
        if (keyframe.value.type == 2) {
            keyframe.spatialTangentIn2D = twoD_newProtoFromAE2(theKeyframe.getSpatialTangentIn2D());
            keyframe.spatialTangentOut2D = twoD_newProtoFromAE2(theKeyframe.getSpatialTangentOut2D());
        } else if (keyframe.value.type == 1) {
            keyframe.spatialTangentIn3D = threeD_newProtoFromAE2(theKeyframe.getSpatialTangentIn3D());
            keyframe.spatialTangentOut3D = threeD_newProtoFromAE2(theKeyframe.getSpatialTangentOut3D());
        }
        return keyframe;
    }

    /**
     * Copies the fields common to every layer and is a no-op if either argument is null.
     * avLayer_initAE2FromProto calls it first so the AV-specific setters run after the base ones.
     */
    public static void layer_initAE2FromProto(Layer layer, AE2AVLayer theTrueLayer) {
        if (layer == null) {
            return;
        }
        if (theTrueLayer == null) {
            return;
        }
        layer.setLayerName(theTrueLayer.layerName);
        layer.setLayerId(theTrueLayer.layerId);
        layer.setParentId(theTrueLayer.parentId);
        layer.setEnabled(theTrueLayer.enabled);
        layer.setInPoint(theTrueLayer.inPoint);
        layer.setOutPoint(theTrueLayer.outPoint);
        layer.setStartFrame(theTrueLayer.startFrame);
        layer.setStretch(theTrueLayer.stretch);
        layer.setCurrentFrame(theTrueLayer.currentFrame);
        layer.setIs3D(theTrueLayer.is3D);
        layer.setCollapseTransform(theTrueLayer.collapseTransform);
    }

    /**
     * The mirror of layer_initAE2FromProto, with the output as the first parameter. It is a no-op
     * when either side is null, which leaves the proto's base fields at their defaults.
     */
    public static void layer_initProtoFromAE2(AE2AVLayer output, Layer input) {
        if (input == null) {
            return;
        }
        if (output == null) {
            return;
        }
        output.layerName = input.getLayerName();
        output.layerId = input.getLayerId();
        output.parentId = input.getParentId();
        output.enabled = input.isEnabled();
        output.inPoint = input.getInPoint();
        output.outPoint = input.getOutPoint();
        output.startFrame = input.getStartFrame();
        output.stretch = input.getStretch();
        output.currentFrame = input.getCurrentFrame();
        output.is3D = input.is3D();
        output.collapseTransform = input.getCollapseTransform();
    }

    /**
     * A null proto gives a default Marker instead of null, so the marker list in
     * avLayer_initAE2FromProto never receives a null entry.
     */
    public static Marker marker_newAE2FromProto(AE2Marker marker) {
        Marker theMarker = new Marker();
        if (marker == null) {
            return theMarker;
        }
        theMarker.setComment(marker.comment);
        theMarker.setTime(marker.time);
        theMarker.setDuration(marker.duration);
        return theMarker;
    }

    /**
     * Copies comment, time and duration. Null gives null, which would leave a null slot in the
     * markers array written by avLayer_newProtoFromAE2.
     */
    public static AE2Marker marker_newProtoFromAE2(Marker theMarker) {
        if (theMarker == null) {
            return null;
        }
        AE2Marker marker = new AE2Marker();
        marker.comment = theMarker.getComment();
        marker.time = theMarker.getTime();
        marker.duration = theMarker.getDuration();
        return marker;
    }

    /**
     * Fills an existing group from its proto and is a no-op if either is null. Masks are appended
     * with addMask and the group is not cleared, so calling this on a group that already has masks
     * adds to them, and calling it twice gives each mask twice.
     */
    public static void maskGroup_initAE2FromProto(MaskGroup maskGroup,
                                                  AE2MaskGroup theTrueGroup) {
        if (maskGroup == null) {
            return;
        }
        if (theTrueGroup == null) {
            return;
        }
        propertyGroup_initAE2FromProto(maskGroup, theTrueGroup.baseClass);
        if (theTrueGroup.masks != null && theTrueGroup.masks.length > 0) {
            for (final AE2Mask theMask : theTrueGroup.masks) {
                maskGroup.addMask(mask_newAE2FromProto(theMask));
            }
        }
    }

    /**
     * Creates an empty group and fills it. A null proto gives the empty group, not null.
     */
    public static MaskGroup maskGroup_newAE2FromProto(AE2MaskGroup theTrueGroup) {
        MaskGroup maskGroup = new MaskGroup();
        if (theTrueGroup == null) {
            return maskGroup;
        }
        maskGroup_initAE2FromProto(maskGroup, theTrueGroup);
        return maskGroup;
    }

    /**
     * Null gives null. The masks array has one entry per runtime mask in list order, each
     * converted with mask_newProtoFromAE2.
     */
    public static AE2MaskGroup maskGroup_newProtoFromAE2(MaskGroup maskGroup) {
        if (maskGroup == null) {
            return null;
        }
        AE2MaskGroup theTrueGroup = new AE2MaskGroup();
        theTrueGroup.baseClass = propertyGroup_newProtoFromAE2(maskGroup);
        MaskPtrVec maskList = maskGroup.getMasks();
        theTrueGroup.masks = new AE2Mask[maskList.size()];
        for (int i = 0; i < maskList.size(); ++i) {
            theTrueGroup.masks[i] = mask_newProtoFromAE2(maskList.get(i));
        }
        return theTrueGroup;
    }

    /**
     * Updates masks already in the group instead of adding new ones. It returns early when either
     * side has no masks. For each proto mask, the first runtime mask with an equal name gets its
     * property group, mode, invert flag, name and feather ratio, and the search stops. Proto masks
     * without a match are ignored, unmatched runtime masks stay as they are, and of two runtime
     * masks sharing a name only the first is updated.
     */
    public static void maskGroup_updateAE2FromProto(MaskGroup maskGroup,
                                                  AE2MaskGroup theTrueGroup) {
        if (maskGroup == null) {
            return;
        }
        if (theTrueGroup == null) {
            return;
        }
        if (theTrueGroup.masks == null || theTrueGroup.masks.length <= 0) {
            return;
        }

        if (maskGroup.getMasks() == null || maskGroup.getMasks().isEmpty()) {
            return;
        }

        propertyGroup_initAE2FromProto(maskGroup, theTrueGroup.baseClass);
        for (AE2Mask theMask: theTrueGroup.masks) {
            for (Mask mask : maskGroup.getMasks()) {
                if (theMask == null || mask == null) {
                    continue;
                }
                // The name is the only matching key, compared with equals on the proto side, so
                // each proto mask needs a non-null maskName.
                if (theMask.maskName.equals(mask.getMaskName())) {
                    propertyGroup_initAE2FromProto(mask, theMask.baseClass);
                    mask.setMaskMode(AE2MaskMode.swigToEnum(theMask.maskMode));
                    mask.setInvertMask(theMask.invertMask);
                    mask.setMaskName(theMask.maskName);
                    // The same near-zero rule as effects: a missing feather ratio, read as (0, 0),
                    // becomes (1, 1).
                    TwoD downSampleRatio = twoD_newAE2FromProto(theMask.featherDownSampleRatio);
                    if (Math.abs(downSampleRatio.getX()) < 1e-5) {
                        downSampleRatio.setX(1.0f);
                    }
                    if (Math.abs(downSampleRatio.getY()) < 1e-5) {
                        downSampleRatio.setY(1.0f);
                    }
                    mask.setFeatherDownsampleRatio(downSampleRatio);
                    break;
                }
            }
        }
    }
    /**
     * A null proto gives a default Mask. Otherwise the property group is filled first, then mode,
     * invert flag and name. The feather downsample ratio gets the same fallback as effects, for
     * example (0, 0.25) becomes (1, 0.25).
     */
    public static Mask mask_newAE2FromProto(AE2Mask theMask) {
        Mask mask = new Mask();
        if (theMask == null) {
            return mask;
        }
        propertyGroup_initAE2FromProto(mask, theMask.baseClass);
        mask.setMaskMode(AE2MaskMode.swigToEnum(theMask.maskMode));
        mask.setInvertMask(theMask.invertMask);
        mask.setMaskName(theMask.maskName);
        TwoD downSampleRatio = twoD_newAE2FromProto(theMask.featherDownSampleRatio);
        if (Math.abs(downSampleRatio.getX()) < 1e-5) {
            downSampleRatio.setX(1.0f);
        }
        if (Math.abs(downSampleRatio.getY()) < 1e-5) {
            downSampleRatio.setY(1.0f);
        }
        mask.setFeatherDownsampleRatio(downSampleRatio);
        return mask;
    }

    /**
     * Null gives null. The feather ratio is written as stored, so a ratio that loading raised from
     * 0 to 1 comes back as 1.
     */
    public static AE2Mask mask_newProtoFromAE2(Mask mask) {
        if (mask == null) {
            return null;
        }
        AE2Mask theMask = new AE2Mask();
        theMask.baseClass = propertyGroup_newProtoFromAE2(mask);
        theMask.maskMode = mask.getMaskMode().swigValue();
        theMask.invertMask = mask.isInvertMask();
        theMask.maskName = mask.getMaskName();
        theMask.featherDownSampleRatio = twoD_newProtoFromAE2(mask.getFeatherDownsampleRatio());
        return theMask;
    }

    /**
     * Builds a runtime Project, returning an empty one for null input. Dimensions, frame rate and
     * frame range come first, then script resources read from the root asset's proto, then each
     * listed asset in order, then the root composition. finishLoading runs last, once all assets
     * and the root are in place. Converting the root may reverse its proto layer array in place.
     */
    public static Project project_newAE2FromProto(AE2Project input) {
        Project project = new Project();
        if (input == null) {
            return project;
        }
        //first, handle project itself
        project.setWidth(input.width);
        project.setHeight(input.height);
        project.setFrameRate(input.frameRate);
        project.setInFrame(input.inFrame);
        project.setOutFrame(input.outFrame);
        //handle resources
        if (input.rootAsset.scriptResources != null && input.rootAsset.scriptResources.length > 0) {
            // Script resources live on the root asset in proto form but are registered on the
            // project, each as an asset directory and index file name pair, in array order.
            for (final AE2ScriptResourceItem theScriptResource : input.rootAsset.scriptResources) {
                project.getScriptResources().addScript(theScriptResource.assetDir,
                        theScriptResource.indexFileName);
            }
        }
        //handle assets.
        if (input.assets != null) {
            // Each asset is converted against this project so effects inside composition layers
            // can be created with it. A null entry becomes an unknown-type base Asset, which is
            // still added.
            for (final AE2Asset theAsset : input.assets) {
                Asset asset = asset_newAE2FromProto(theAsset, project);
                project.addAsset(asset);
            }
        }
        //handle root asset
        assert(input.rootAsset != null && input.rootAsset.type == 4);
        Asset root = asset_newAE2FromProto(input.rootAsset, project);
        assert (root instanceof CompAsset);
        project.setRootAsset((CompAsset) root);
        project.finishLoading();
        return project;
    }

    /**
     * Writes a runtime Project to proto form, or returns null for a null project. It also returns
     * null when the root asset is missing or not type 4, even after the assets were converted. The
     * root gets a generated refId when it has none, the project size when either of its dimensions
     * is zero, and the project's script resources.
     */
    public static AE2Project project_newProtoFromAe2(Project thePro) {
        if (thePro == null) {
            return null;
        }
        AE2Project project = new AE2Project();
        project.width = thePro.getWidth();
        project.height = thePro.getHeight();
        project.frameRate = thePro.getFrameRate();
        project.inFrame = thePro.getInFrame();
        project.outFrame = thePro.getOutFrame();
        AssetVector assetList = thePro.getAssets();
        // Only assets that have a refId are taken.
        ArrayList<AE2Asset> ae2Assets = new ArrayList<>();
        for (int i = 0; i < assetList.size(); ++i) {
            if (assetList.get(i).getRefId() != null && !assetList.get(i).getRefId().isEmpty()) {
                // The project itself is passed so layers inside each asset can take missing sizes
                // from a matching asset or the project.
                ae2Assets.add(asset_newProtoFromAE2(assetList.get(i), thePro));
            }
        }
        // Passing a zero-length array lets toArray allocate one of the right size, which is empty
        // when no asset has a refId.
        project.assets =ae2Assets.toArray(new AE2Asset[0]);
        project.rootAsset = asset_newProtoFromAE2(thePro.getRootAsset(), thePro);
        //sanity check
        if (project.rootAsset == null || project.rootAsset.type != 4) {
            return null;
        }
        if (project.rootAsset.refId == null || project.rootAsset.refId.isEmpty()) {
            // set to "rootAsset-" + random id
            project.rootAsset.refId = "rootAsset-" + EditorSdk2Utils.getRandomID();
        }
        //size sanity check, set rootAsset's size to project's if either width or height
        //is zero.
        if (project.rootAsset.width == 0 || project.rootAsset.height == 0) {
            project.rootAsset.width = thePro.getWidth();
            project.rootAsset.height = thePro.getHeight();
        }

        // Scripts are written onto the root asset, the same place project_newAE2FromProto reads
        // them from. With no scripts the field is left as asset_newProtoFromAE2 left it, since
        // that method does not set it.
        EffectScriptDescVector scriptList = thePro.getScriptResources().getScripts();
        if (!scriptList.isEmpty()) {
            {
                project.rootAsset.scriptResources = new AE2ScriptResourceItem[
                        (int) scriptList.size()];

                for (int i = 0; i < project.rootAsset.scriptResources.length; ++i) {
                    project.rootAsset.scriptResources[i] = new AE2ScriptResourceItem();
                    project.rootAsset.scriptResources[i].assetDir
                            = scriptList.get(i).getAssetDir();
                    project.rootAsset.scriptResources[i].indexFileName
                            = scriptList.get(i).getIndexFileName();
                }
            }
        }
        return project;
    }

    /**
     * Copies name, match name and index, then adds each child property and child group under its
     * map key, creating child groups recursively. It is a no-op if either argument is null.
     * Children are added in the proto map's key iteration order. Each map key is expected to equal
     * the child's own propertyIndex, which is checked only with assertions enabled.
     */
    public static void propertyGroup_initAE2FromProto(PropertyGroup group,
                                                      AE2PropertyGroup theTrueGroup) {
        if (group == null) {
            return;
        }
        if (theTrueGroup == null) {
            return;
        }
        group.setName(theTrueGroup.name);
        group.setMatchName(theTrueGroup.matchName);
        group.setPropertyIndex(theTrueGroup.propertyIndex);

        if (theTrueGroup.properties != null && theTrueGroup.properties.size() > 0) {
            for (final Integer key : theTrueGroup.properties.keySet()) {
                final AE2Property theProperty = theTrueGroup.properties.get(key);
                assert(key == theProperty.propertyIndex);
                group.addProperty(key, property_newAE2FromProto(theProperty));
            }
        }

        if (theTrueGroup.propertyGroups != null && theTrueGroup.propertyGroups.size() > 0) {
            for (final Integer key : theTrueGroup.propertyGroups.keySet()) {
                final AE2PropertyGroup thePropertyGroup = theTrueGroup.propertyGroups.get(key);
                assert(key == thePropertyGroup.propertyIndex);
                group.addPropertyGroup(key, propertyGroup_newAE2FromProto(thePropertyGroup));
            }
        }
    }

    /**
     * Creates a plain PropertyGroup and fills it, returning the empty group for a null proto.
     * Subclass-specific data such as mask or transform settings is handled by the callers, not
     * here.
     */
    public static PropertyGroup propertyGroup_newAE2FromProto(AE2PropertyGroup theTrueGroup) {
        PropertyGroup propertyGroup = new PropertyGroup();
        if (theTrueGroup == null) {
            return propertyGroup;
        }
        propertyGroup_initAE2FromProto(propertyGroup, theTrueGroup);
        return propertyGroup;
    }

    /**
     * Null gives null. Both maps are always created, even when empty, and filled under the same
     * integer keys as the runtime maps. Child groups are converted recursively, so the depth of
     * the result follows the depth of the runtime tree. Their order is unspecified because they
     * are HashMaps.
     */
    public static AE2PropertyGroup propertyGroup_newProtoFromAE2(PropertyGroup group) {
        if (group == null) {
            return null;
        }
        AE2PropertyGroup propertyGroup = new AE2PropertyGroup();
        propertyGroup.name = group.getName();
        propertyGroup.matchName = group.getMatchName();
        propertyGroup.propertyIndex = group.getPropertyIndex();

        PropertyMap propertyMap = group.getProperties();
        propertyGroup.properties = new HashMap<>();
        for (final Integer key : propertyMap.keySet()) {
            final Property property = propertyMap.get(key);
            propertyGroup.properties.put(key, property_newProtoFromAE2(property));
        }

        propertyGroup.propertyGroups = new HashMap<>();
        PropertyGroupMap propertyGroups = group.getPropertyGroups();
        for (final Integer key : propertyGroups.keySet()) {
            final PropertyGroup subGroup = propertyGroups.get(key);
            propertyGroup.propertyGroups.put(key, propertyGroup_newProtoFromAE2(subGroup));
        }
        return propertyGroup;
    }

    /**
     * Both arguments must be non-null. Index, names, quaternion flag and static value are set
     * first. Then each keyframe is added with addKeyframe and commitKeyframe, followed by its
     * value, hold and eases, and spatial tangents for value type 2 (2D) or 1 (3D). Each keyframe's
     * value type is expected to equal the property's valueType, checked only with assertions
     * enabled.
     */
    public static void property_initAE2FromProto(Property newProp, AE2Property oldProp) {

        newProp.setPropertyIndex(oldProp.propertyIndex);
        newProp.setName(oldProp.name);
        newProp.setMatchName(oldProp.matchName);
        newProp.setQuaternion(oldProp.isQuaternion);
        // The static value is set before any keyframe is added, and each keyframe then sets its
        // own value after its commit.
        newProp.setValue(value_newAE2FromProto(oldProp.value));

        if (oldProp.keyFrames != null) {
            for (final AE2Keyframe key : oldProp.keyFrames) {
                newProp.addKeyframe(key.frame);
                newProp.commitKeyframe();
                newProp.setValue(value_newAE2FromProto(key.value));
                newProp.setKeyframeHold(key.isHold);
                newProp.setTemporalEaseIn(twoD_newAE2FromProto(key.temporalEaseIn));
                newProp.setTemporalEaseOut(twoD_newAE2FromProto(key.temporalEaseOut));
                if (key.value != null) {
                    assert (key.value.type == oldProp.valueType);
                    if (key.value.type == 2) {
                        newProp.setSpatialTangentIn2D(twoD_newAE2FromProto(key.spatialTangentIn2D));
                        newProp.setSpatialTangentOut2D(
                                twoD_newAE2FromProto(key.spatialTangentOut2D));
                    } else if (key.value.type == 1) {
                        newProp.setSpatialTangentIn3D(
                                threeD_newAE2FromProto(key.spatialTangentIn3D));
                        newProp.setSpatialTangentOut3D(
                                threeD_newAE2FromProto(key.spatialTangentOut3D));
                    }
                }
            }
        }
    }

    /**
     * The Property is constructed with the proto's value type, so valueType must be a value
     * AE2ValueType.swigToEnum accepts. All other fields are then filled by
     * property_initAE2FromProto.
     */
    public static Property property_newAE2FromProto(AE2Property theTrueProperty) {
        Property property = new Property(
                AE2ValueType.swigToEnum(theTrueProperty.valueType));

        if (theTrueProperty == null) {
            return property;
        }
        property_initAE2FromProto(property, theTrueProperty);
        return property;
    }

    /**
     * Null gives null. The property is expected to be a plain property, not a group, checked only
     * with assertions enabled. The keyframes array is always allocated, possibly empty, and each
     * entry is converted with keyframe_newProtoFromAE2 in runtime order.
     */
    public static AE2Property property_newProtoFromAE2(Property property) {
        if (property == null) {
            return null;
        }
        AE2Property theTrueProperty = new AE2Property();
        assert(property.getPropertyType() == AE2PropertyType.kPropertyType_Property);
        theTrueProperty.propertyIndex = property.getPropertyIndex();
        theTrueProperty.matchName = property.getMatchName();
        theTrueProperty.name = property.getName();
        theTrueProperty.valueType = property.getValueType().swigValue();
        theTrueProperty.value = value_newProtoFromAE2(property.getValue());
        theTrueProperty.isQuaternion = property.isQuaternion();
        KeyframeVector keyframeList = property.getKeyframes();
        theTrueProperty.keyFrames = new AE2Keyframe[keyframeList.size()];
        for (int i = 0; i < keyframeList.size(); ++i) {
            theTrueProperty.keyFrames[i] = keyframe_newProtoFromAE2(keyframeList.get(i));
        }
        return theTrueProperty;
    }

    /**
     * The property group comes first, then the random-order flag and the three enums. Each stored
     * integer must be one the matching swigToEnum accepts, and theTrueSelector must be non-null.
     */
    public static TextRangeSelector
    rangeSelector_newAE2FromProto(AE2TextRangeSelector theTrueSelector) {
        TextRangeSelector rangeSelector = new TextRangeSelector();
        propertyGroup_initAE2FromProto(rangeSelector, theTrueSelector.baseClass);
        rangeSelector.setRandomOrder(theTrueSelector.randomOrder);
        rangeSelector.setShape(AE2TextRangeShape.swigToEnum(theTrueSelector.shape));
        rangeSelector.setUnit(AE2TextRangeUnit.swigToEnum(theTrueSelector.unit));
        rangeSelector.setType(AE2TextRangeType.swigToEnum(theTrueSelector.type));
        return rangeSelector;
    }

    /**
     * The mirror of rangeSelector_newAE2FromProto: the property group is converted recursively and
     * the three enums are written as their integer values.
     */
    public static AE2TextRangeSelector
    rangeSelector_newProtoFromAE2(TextRangeSelector rangeSelector) {
        AE2TextRangeSelector theTrueSelector = new AE2TextRangeSelector();
        theTrueSelector.baseClass = propertyGroup_newProtoFromAE2(rangeSelector);
        theTrueSelector.randomOrder = rangeSelector.isRandomOrder();
        theTrueSelector.shape = rangeSelector.getShape().swigValue();
        theTrueSelector.unit = rangeSelector.getUnit().swigValue();
        theTrueSelector.type = rangeSelector.getType().swigValue();
        return theTrueSelector;
    }

    /**
     * A null proto gives an empty Shape. Vertices and both tangent lists are converted separately,
     * and a null list becomes an empty TwoDArray, so the three lists may differ in length if the
     * proto's do.
     */
    public static Shape shape_newAE2FromProto(AE2Shape shape) {
        Shape theShape = new Shape();
        if (shape == null) {
            return theShape;
        }
        theShape.setVertices(twoDArray_newAE2FromProto(shape.vertices));
        theShape.setInTangents(twoDArray_newAE2FromProto(shape.inTangents));
        theShape.setOutTangents(twoDArray_newAE2FromProto(shape.outTangents));
        return theShape;
    }

    /**
     * Null gives null. Each list becomes an AE2TwoD array of the same length as the runtime list.
     */
    public static AE2Shape shape_newProtoFromAE2(Shape shape) {
        if (shape == null) {
            return null;
        }
        AE2Shape theShape = new AE2Shape();
        theShape.vertices = twoDArray_newProtoFromAE2(shape.getVertices());
        theShape.inTangents = twoDArray_newProtoFromAE2(shape.getInTangents());
        theShape.outTangents = twoDArray_newProtoFromAE2(shape.getOutTangents());
        return theShape;
    }

    /**
     * A missing proto yields (0, 0, 0) rather than null, so setters such as camera position and
     * rotation always receive a value.
     */
    public static ThreeD threeD_newAE2FromProto(AE2ThreeD threeD) {
        if (threeD == null) {
            return new ThreeD(0, 0, 0);
        }
        return new ThreeD(
                threeD.x, threeD.y, threeD.z
        );
    }

    public static AE2ThreeD threeD_newProtoFromAE2(ThreeD threeD) {
        if (threeD == null) {
            return null;
        }
        AE2ThreeD protoThreeD = new AE2ThreeD();
        protoThreeD.x = threeD.getX();
        protoThreeD.y = threeD.getY();
        protoThreeD.z = threeD.getZ();
        return protoThreeD;
    }

    /**
     * A null proto gives a default TimeRange. Otherwise start, end and refId are copied without
     * checking that start precedes end.
     */
    public static TimeRange timeRange_newAE2FromProto(AE2TimeRange timeRange) {
        TimeRange range = new TimeRange();
        if (timeRange == null) {
            return range;
        }
        range.setStartTime(timeRange.startTime);
        range.setEndTime(timeRange.endTime);
        range.setRefId(timeRange.refId);
        return range;
    }

    /**
     * Null gives null. The three fields are copied one to one, mirroring
     * timeRange_newAE2FromProto.
     */
    public static AE2TimeRange timeRange_newProtoFromAE2(TimeRange range) {
        if (range == null) {
            return null;
        }
        AE2TimeRange timeRange = new AE2TimeRange();
        timeRange.startTime = range.getStartTime();
        timeRange.endTime = range.getEndTime();
        timeRange.refId = range.getRefId();
        return timeRange;
    }


    /**
     * Creates a fresh TransformAnimation and fills it, returning the unfilled one for a null
     * proto.
     */
    public static TransformAnimation
    transformAnimation_newAE2FromProto(AE2TransformAnimation theTrueTransform) {
        TransformAnimation transform = new TransformAnimation();
        if (theTrueTransform == null) {
            return transform;
        }
        transformAnimation_initAE2FromProto(transform, theTrueTransform);
        return transform;
    }

    /**
     * No-op if either argument is null. The split and orientation flags are set first, then each
     * transform part present in the proto. With split position only the x and y of position are
     * used and z is dropped; otherwise the full 3D position is set. Rotation is applied per axis.
     * Opacity is set whenever the proto has a value block, and orientation only when enabled and
     * present. baseClass is applied last.
     */
    public static void transformAnimation_initAE2FromProto(TransformAnimation transform,
                                                           AE2TransformAnimation theTrueTransform
                                                           ) {
        if (transform == null) {
            return;
        }
        if (theTrueTransform == null) {
            return;
        }
        transform.setSplitPosition(theTrueTransform.isSplitPosition);
        transform.setOrientationEnabled(theTrueTransform.isOrientationEnabled);

        if (theTrueTransform.value != null) {
            if (theTrueTransform.value.anchor != null) {
                transform.setAnchor(threeD_newAE2FromProto(theTrueTransform.value.anchor));
            }
            if (theTrueTransform.value.position != null) {
                // The split flag in the proto, not the one on the runtime object, picks the
                // setter, and it was written to the runtime object just before, so both agree.
                if (theTrueTransform.isSplitPosition) {
                    transform.setPositionX(theTrueTransform.value.position.x);
                    transform.setPositionY(theTrueTransform.value.position.y);
                } else {
                    transform.setPosition(threeD_newAE2FromProto(theTrueTransform.value.position));
                }
            }
            if (theTrueTransform.value.scale != null) {
                transform.setScale(threeD_newAE2FromProto(theTrueTransform.value.scale));
            }
            if (theTrueTransform.value.rotation != null) {
                transform.setRotationX(theTrueTransform.value.rotation.x);
                transform.setRotationY(theTrueTransform.value.rotation.y);
                transform.setRotationZ(theTrueTransform.value.rotation.z);
            }
            transform.setOpacity(theTrueTransform.value.opacity);
            if (theTrueTransform.isOrientationEnabled) {
                if (theTrueTransform.value.orientation != null) {
                    transform.setOrientation(
                            threeD_newAE2FromProto(theTrueTransform.value.orientation));
                }
            }
        }
        propertyGroup_initAE2FromProto(transform, theTrueTransform.baseClass);
    }

    /**
     * Null gives null. The value block is always allocated. Position comes from getPositionVector
     * whether or not position is split, and rotation is written as one 3D vector, while loading
     * sets its axes one by one. Orientation is written only when enabled, so a disabled one stays
     * null in the proto.
     */
    public static AE2TransformAnimation
    transformAnimation_newProtoFromAE2(TransformAnimation transform) {
        if (transform == null) {
            return null;
        }
        AE2TransformAnimation theTrueTransform = new AE2TransformAnimation();
        theTrueTransform.isSplitPosition = transform.isSplitPosition();
        theTrueTransform.isOrientationEnabled = transform.isOrientationEnabled();
        theTrueTransform.value = new AE2Transform();
        theTrueTransform.value.anchor = threeD_newProtoFromAE2(transform.getAnchor());
        theTrueTransform.value.position =
                threeD_newProtoFromAE2(transform.getPositionVector());
        theTrueTransform.value.rotation =
                threeD_newProtoFromAE2(transform.getRotation());
        theTrueTransform.value.scale = threeD_newProtoFromAE2(transform.getScale());
        theTrueTransform.value.opacity = transform.getOpacity();
        if (transform.isOrientationEnabled()) {
            theTrueTransform.value.orientation =
                    threeD_newProtoFromAE2(transform.getOrientation());
        }
        theTrueTransform.baseClass = propertyGroup_newProtoFromAE2(transform);
        return theTrueTransform;
    }

    /**
     * A null array gives an empty TwoDArray. Each element is inserted at its own index in order,
     * with null elements becoming (0, 0), so the result has exactly the proto's length.
     */
    public static TwoDArray twoDArray_newAE2FromProto(AE2TwoD[] twoDs) {
        TwoDArray newArray = new TwoDArray();
        if (twoDs == null) {
            return newArray;
        }
        for (int i = 0; i < twoDs.length; ++i) {
            TwoD twoD = twoD_newAE2FromProto(twoDs[i]);
            newArray.add(i, twoD);
        }
        return newArray;
    }

    /**
     * Null gives null. The array length equals the runtime size, and each element goes through
     * twoD_newProtoFromAE2.
     */
    public static AE2TwoD[] twoDArray_newProtoFromAE2(TwoDArray twoDArray) {
        if (twoDArray == null) {
            return null;
        }
        AE2TwoD[] array = new AE2TwoD[(int)(twoDArray.size())];
        for (int i = 0; i < twoDArray.size(); ++i) {
            TwoD twoD = twoDArray.get(i);
            AE2TwoD protoTwoD = twoD_newProtoFromAE2(twoD);
            array[i] = protoTwoD;
        }
        return array;
    }

    /**
     * A missing proto yields (0, 0). The effect and mask loaders rely on this zero to detect an
     * unset downsample ratio and replace it with 1.
     */
    public static TwoD twoD_newAE2FromProto(AE2TwoD twoD) {
        if (twoD == null) {
            return new TwoD(0, 0);
        }
        return new TwoD(twoD.x, twoD.y);
    }

    public static AE2TwoD twoD_newProtoFromAE2(TwoD twoD) {
        if (twoD == null) {
            return null;
        }
        AE2TwoD protoTwoD = new AE2TwoD();
        protoTwoD.x = twoD.getX();
        protoTwoD.y = twoD.getY();
        return protoTwoD;
    }


    /**
     * A null proto gives a default Value. The type is set first, then only the payload for that
     * type is read through the proto value's getters and converted. Any other type leaves the
     * Value with its type and no payload. A text document payload is rebuilt in full through
     * document_newAE2FromProto.
     */
    public static Value value_newAE2FromProto(AE2Value value) {
        Value newValue = new Value();
        if (value == null) {
            return newValue;
        }
        newValue.setType(AE2ValueType.swigToEnum(value.type));
        // 3: OneD, 2: TwoD, 1: ThreeD, 4: Color, 5: Shape, 6: Doc
        if (value.type == 3) {
            newValue.setOneD(value.getOneD());
        } else if (value.type == 2) {
            TwoD twoD = twoD_newAE2FromProto(value.getTwoD());
            newValue.setTwoD(twoD);
        } else if (value.type == 1) {
            ThreeD threeD = threeD_newAE2FromProto(value.getThreeD());
            newValue.setThreeD(threeD);
        } else if (value.type == 4) {
            newValue.setColor(color_newAE2FromProto(value.getColor()));
        } else if (value.type == 5) {
            Shape shape = shape_newAE2FromProto(value.getShape());
            newValue.setShape(shape);
        } else if (value.type == 6) {
            newValue.setDoc(document_newAE2FromProto(value.getDoc()));
        }
        return newValue;
    }

    /**
     * Null gives null. The payload is chosen by the runtime enum and written with the matching
     * setter on the proto value. For example, a TwoD value writes only its 2D payload, converted
     * through twoD_newProtoFromAE2. An enum outside the six handled kinds writes the type alone.
     */
    public static AE2Value value_newProtoFromAE2(Value value) {
        if (value == null) {
            return null;
        }
        AE2Value theTrueValue = new AE2Value();
        theTrueValue.type = value.getType().swigValue();
        if (value.getType() == AE2ValueType.kValueType_OneD) {
            theTrueValue.setOneD(value.getOneD());
        } else if (value.getType() == AE2ValueType.kValueType_TwoD) {
            theTrueValue.setTwoD(twoD_newProtoFromAE2(value.getTwoD()));
        } else if (value.getType() == AE2ValueType.kValueType_ThreeD) {
            theTrueValue.setThreeD(threeD_newProtoFromAE2(value.getThreeD()));
        } else if (value.getType() == AE2ValueType.kValueType_Color) {
            theTrueValue.setColor(color_newProtoFromAE2(value.getColor()));
        } else if (value.getType() == AE2ValueType.kValueType_Shape) {
            theTrueValue.setShape(shape_newProtoFromAE2(value.getShape()));
        } else if (value.getType() == AE2ValueType.kValueType_Doc) {
            theTrueValue.setDoc(document_newProtoFromAE2(value.getDoc()));
        }
        return theTrueValue;
    }


}
