package com.kwai.aiedit.pbs;

/**
 * This is the read side shared by AIEditParamFaceSeg and its Builder, so code can accept either
 * one. getRunModeValue still gives the raw number when getRunMode reports UNRECOGNIZED.
 */
public interface AIEditParamFaceSegOrBuilder extends
        // @@protoc_insertion_point(interface_extends:AIEditParamFaceSeg)
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     *<pre>
     * 版本信息
     * </pre>
     *
     * <code>.AIEditPBSVersion Version = 10;</code>
     */
    boolean hasVersion();
    /**
     *<pre>
     * 版本信息
     * </pre>
     *
     * <code>.AIEditPBSVersion Version = 10;</code>
     */
    AIEditPBSVersion getVersion();

    /**
     * <code>int32 useMode = 1;</code>
     */
    @java.lang.Deprecated int getUseMode();

    /**
     * <code>bool useShield = 2;</code>
     */
    @java.lang.Deprecated boolean getUseShield();

    /**
     * <code>int32 intervalFrames = 3;</code>
     */
    int getIntervalFrames();

    /**
     * <code>.AIEditFaceSegMode RunMode = 4;</code>
     */
    int getRunModeValue();
    /**
     * <code>.AIEditFaceSegMode RunMode = 4;</code>
     */
    com.kwai.aiedit.pbs.AIEditFaceSegMode getRunMode();
}
