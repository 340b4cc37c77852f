/*
 * Sensor callback for the in-call screen that maps each proximity reading to holding or releasing
 * the activity's wake lock.
 */
package app.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_COLORCS_CallScreenActivity;

/**
 * Turns the in-call screen off while the phone is held to the ear: a near reading holds the
 * screen's proximity wake lock, a far reading releases it.
 */
public class ProximityListener implements SensorEventListener {

    public CCCLCT2203_2203_COLORCS_CallScreenActivity activity;
    public Sensor sensor;

    public ProximityListener(CCCLCT2203_2203_COLORCS_CallScreenActivity activity, Sensor sensor) {
        this.activity = activity;
        this.sensor = sensor;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A reading below the maximum range counts as near; for example, a sensor with range 5
        // reporting 0 is near, and one reporting 5 is far.
        boolean near = event.values[0] < sensor.getMaximumRange();
        // The isHeld checks keep acquire and release paired, so repeated readings of the same
        // state do nothing.
        if (near && !activity.wakeLock.isHeld()) {
            activity.wakeLock.acquire();
        } else if (!near && activity.wakeLock.isHeld()) {
            activity.wakeLock.release();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
