/*
 * Listens to the default accelerometer at the fastest rate and forwards smoothed x, y and z
 * readings to a single TiltListener. startListening sets the listener and registers. stopListening
 * only unregisters, so the listener and filtered values carry over to a later start.
 */
package app.common

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class TiltSensor(context: Context) : SensorEventListener {

    interface TiltListener {
        fun onTiltChanged(x: Float, y: Float, z: Float)
    }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val sensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    private var listener: TiltListener? = null
    private var filteredX = 0f
    private var filteredY = 0f
    private var filteredZ = 0f
    private val alpha = 0.65f

    fun startListening(listener: TiltListener) {
        this.listener = listener
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST)
    }

    fun stopListening() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // A null event counts as all-zero readings, pulling the filtered values toward zero.
        val rawX = event?.values?.get(0) ?: 0F
        val rawY = event?.values?.get(1) ?: 0F
        val rawZ = event?.values?.get(2) ?: 0F

        // Low-pass filter to smooth the raw accelerometer readings
        filteredX += alpha * (rawX - filteredX)
        // With alpha 0.65, a value at 0 facing raw 10 becomes 6.5, then 8.775.
        filteredY += alpha * (rawY - filteredY)
        filteredZ += alpha * (rawZ - filteredZ)

        listener?.onTiltChanged(filteredX, filteredY,filteredZ)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
