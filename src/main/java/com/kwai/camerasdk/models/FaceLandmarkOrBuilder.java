package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * This is the read-only view shared by FaceLandmark and its Builder, so code can read either
 * without caring which it holds. Repeated getters take an index from 0 to count-1. Unset bytes
 * fields return empty, never null.
 */
public interface FaceLandmarkOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>repeated .Point points = 1;</code>
     */
    List<Point> getPointsList();
    /**
     * <code>repeated .Point points = 1;</code>
     */
    Point getPoints(int index);
    /**
     * <code>repeated .Point points = 1;</code>
     */
    int getPointsCount();

    /**
     * <pre>
     * points bytes
     * </pre>
     *
     * <code>bytes pointBytes = 2;</code>
     */
    ByteString getPointBytes();

    /**
     * <pre>
     * flipped points bytes
     * </pre>
     *
     * <code>bytes flippedPointBytes = 3;</code>
     */
    ByteString getFlippedPointBytes();

    /**
     * <code>repeated .Point3D pointsOther = 4;</code>
     */
    List<Point3D> getPointsOtherList();
    /**
     * <code>repeated .Point3D pointsOther = 4;</code>
     */
    Point3D getPointsOther(int index);
    /**
     * <code>repeated .Point3D pointsOther = 4;</code>
     */
    int getPointsOtherCount();

    /**
     * <pre>
     * extra points bytes
     * </pre>
     *
     * <code>bytes extraPointBytes = 5;</code>
     */
    ByteString getExtraPointBytes();

    /**
     * <pre>
     * flipped extra points bytes
     * </pre>
     *
     * <code>bytes flippedExtraPointBytes = 6;</code>
     */
    ByteString getFlippedExtraPointBytes();
}
