/*
 * Sensor listener that turns the first value of each event into a compass azimuth on
 * MainDGActivity; accuracy changes are ignored.
 */
package compass;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.galrilix.smart.gpslocation.share.compass.MainDGActivity;

public final class CompassSensorListener implements SensorEventListener {
    public final MainDGActivity activity;

    public CompassSensorListener(MainDGActivity mainDGActivity) {
        this.activity = mainDGActivity;
    }

    @Override // android.hardware.SensorEventListener
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Adding 720 keeps the dividend positive for raw values below 720, since Java's % keeps
        // the sign of the dividend; e.g. a reading of 30 gives (-30 + 720) % 360 = 330.
        float inverted = sensorEvent.values[0] * -1.0f;
        // normalise into the range 0..360
        this.activity.azimuth = (inverted + 720.0f) % 360.0f;
    }
}
