/*
 * Wraps one Android sensor as an RxJava Observable. Each subscription builds its own Listener,
 * hands it to the observer as its Disposable, and then registers it with SensorManager. Sensor
 * callbacks become onNext items, and disposing unregisters that same listener. The stream never
 * completes and never errors.
 */
package core.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Emits the readings of one sensor while subscribed; the listener is unregistered on dispose.
 */
public class SensorObservable extends Observable<SensorEvent> {

    private final SensorManager sensorManager;
    private final Sensor sensor;
    /**
     * Passed straight to registerListener, so it is either a SensorManager delay constant or a
     * period in microseconds.
     */
    private final int samplingPeriod;

    public SensorObservable(SensorManager sensorManager, Sensor sensor, int samplingPeriod) {
        this.sensorManager = sensorManager;
        this.sensor = sensor;
        this.samplingPeriod = samplingPeriod;
    }

    @Override
    protected void subscribeActual(Observer<? super SensorEvent> observer) {
        // onSubscribe runs before registration, so the observer can dispose before the first
        // reading arrives.
        Listener listener = new Listener(observer);
        observer.onSubscribe(listener);
        sensorManager.registerListener(listener, sensor, samplingPeriod);
    }

    private final class Listener extends MainThreadDisposable implements SensorEventListener {

        private final Observer<? super SensorEvent> observer;

        Listener(Observer<? super SensorEvent> observer) {
            this.observer = observer;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Readings already delivered when dispose runs are dropped here, so onNext never
            // follows disposal.
            if (!isDisposed()) {
                observer.onNext(event);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        /**
         * MainThreadDisposable runs this once, on the main thread, posting it there when dispose
         * is called from another thread.
         */
        @Override
        protected void onDispose() {
            sensorManager.unregisterListener(this);
        }
    }
}
