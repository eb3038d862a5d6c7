/*
 * Checks for a gyroscope by asking the system sensor service for its default gyroscope sensor.
 */
package com.jalbeza.lw.sweet_cats.helpers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

public class Tools {

    /**
     * Whether the device has a gyroscope sensor.
     */
    public static boolean isGyroscopeAvailable(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // No sensor service and no gyroscope both give false.
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
    }
}
