/*
 * Read-only view of a video frame's attributes, covering camera flags, identifiers, field of view,
 * a Transform, face list, metadata and color and layout enums. Enum fields pair a typed getter
 * with an int getter. Message fields pair a getter with a has check. Faces offer a list, a count
 * and an index getter.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface VideoFrameAttributesOrBuilder extends MessageLiteOrBuilder {
    BracketImageContext getBracketImageContext();

    ColorPrimaries getColorPrimaries();

    /**
     * Gives the plain number behind getColorPrimaries, usable when no enum constant matches it.
     */
    int getColorPrimariesValue();

    ColorSpace getColorSpace();

    int getColorSpaceValue();

    DisplayLayout getDisplayLayoutOverride();

    int getDisplayLayoutOverrideValue();

    /**
     * Index runs from 0 to getFacesCount() minus one.
     */
    FaceData getFaces(int i);

    int getFacesCount();

    List<FaceData> getFacesList();

    float getFov();

    VideoFrameSource getFrameSource();

    int getFrameSourceValue();

    boolean getFromFrontCamera();

    int getImageKey();

    boolean getIsArFrame();

    boolean getIsCaptured();

    boolean getIsFirstFrame();

    MetaData getMetadata();

    int getSourceId();

    SystemARData getSystemArData();

    Transform getTransform();

    long getUserInfo();

    boolean hasBracketImageContext();

    boolean hasMetadata();

    boolean hasSystemArData();

    boolean hasTransform();
}
