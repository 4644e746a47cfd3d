/*
 * Turns accelerometer readings into one of four orientation codes and tells listeners when the
 * code changes. start registers the inner listener with the system sensor service and stop
 * unregisters it. Between the two, each event yields a screen angle from gravity, which is mapped
 * to a code. Every added listener is notified only when that code differs from the one last
 * stored.
 */
package com.kwai.camera.service.feature.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

import common.kit.debug.log.core.LogWriter;

public class OrientationSensor {
    /**
     * Last reported code; it starts at 0, so a first reading that also maps to 0 produces no
     * notification.
     */
    private int orientation;

    private SensorEventListener sensorListener =
            new SensorEventListener() {
                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }

                @Override
                public void onSensorChanged(SensorEvent event) {
                    Sensor sensor;
                    if (event != null && (sensor = event.sensor) != null) {
                        int type = sensor.getType();
                        float[] values = event.values.clone();
                        if (type == Sensor.TYPE_ACCELEROMETER) {
                            float x = values[0];
                            float y = values[1];
                            float z = values[2];
                            // Gravity's angle in the screen plane minus 180 degrees; atan2 gives
                            // -180 to 180, so this is -360 to 0, and the next step wraps negatives
                            // into 0 to 360. Example: x=0, y=9.8 gives 90-180=-90, then 270.
                            double viewRotate =
                                    (Math.atan2(y, x) / Math.PI) * 180.0D - 180.0D;
                            if (viewRotate < 0.0D) {
                                viewRotate += 360.0D;
                            }
                            // Device lying almost flat: treat as a fixed rotation
                            if ((Math.atan2(z, Math.sqrt((x * x + y * y))) / Math.PI) * 180.0D >= 85.0D) {
                                // The elevation of z above the x-y plane reaches 85 degrees only
                                // for large positive z, so only that side is forced to 270, which
                                // maps to code 0.
                                viewRotate = 270.0D;
                            }
                            // Codes by angle: 315 to 45 gives 2, 225 to 315 gives 0, 145 to 225
                            // keeps 1, and 45 to 145 gives 3; e.g. 270 gives 0, 180 gives 1, 90
                            // gives 3.
                            int newOrientation = 1;
                            if (inRange(viewRotate, 315.0D, 360.0D)
                                    || inRange(viewRotate, 0.0D, 45.0D)) {
                                newOrientation = 2;
                            } else if (!inRange(viewRotate, 145.0D, 225.0D)) {
                                if (inRange(viewRotate, 225.0D, 315.0D)) {
                                    newOrientation = 0;
                                } else {
                                    newOrientation = 3;
                                }
                            }
                            if (newOrientation != orientation) {
                                orientation = newOrientation;
                                LogWriter.log(
                                        "CameraSensorManager",
                                        "OnOrientationChangeListener orientation ："
                                                + newOrientation
                                                + "viewRotate ："
                                                + viewRotate);
                                notifyOrientationChanged(orientation);
                            }
                        }
                    }
                }
            };
    private List<OrientationListener> listeners = new ArrayList<>();

    public void addListener(OrientationListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Returns false if the lookup or unregistering throws, for example with a null context.
     */
    public boolean stop(Context context) {
        try {
            ((SensorManager)context.getSystemService(Context.SENSOR_SERVICE))
                    .unregisterListener(this.sensorListener);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true whenever no exception is thrown, without checking registerListener's result or
     * whether an accelerometer exists; updates come at the normal sensor rate.
     */
    public boolean start(Context context) {
        try {
            SensorManager sm = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sm.registerListener(this.sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void removeListener(OrientationListener listener) {
        this.listeners.remove(listener);
    }

    private void notifyOrientationChanged(int orientation) {
        for (OrientationListener listener : this.listeners) {
            listener.onOrientationChanged(orientation);
        }
    }

    /**
     * Half-open range: min is included and max excluded, so a boundary such as 315 falls in only
     * one band.
     */
    private boolean inRange(double value, double min, double max) {
        return value >= min && value < max;
    }

    public interface OrientationListener {
        void onOrientationChanged(int orientation);
    }
}
