/*
 * Turns rotation-vector sensor readings into azimuth, pitch and roll in degrees for a single
 * listener. start stores the listener and registers at the fastest rate; each event is smoothed by
 * a low-pass filter whose state persists across events, normalized as a quaternion, and converted
 * to angles. stop unregisters but keeps the listener and the filtered state.
 */
package app.common

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.sqrt

class OrientationSensor(context: Context) : SensorEventListener {

    interface OrientationListener {
        fun onOrientationChanged(azimuth: Float, pitch: Float, roll: Float)
    }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
    private var filteredValues = FloatArray(0)
    private var listener: OrientationListener? = null

    /**
     * The first call returns newValues itself as the new state; after that, each component moves
     * 20% toward the reading, e.g. filtered 1.0 and new 2.0 give 1.2.
     */
    private fun lowPassFilter(newValues: FloatArray, filtered: FloatArray?): FloatArray {
        if (filtered == null || filtered.isEmpty()) return newValues

        val alpha = 0.2f
        for (i in newValues.indices) {
            filtered[i] = filtered[i] + alpha * (newValues[i] - filtered[i])
        }
        return filtered
    }

    fun start(listener: OrientationListener) {
        this.listener = listener
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST)
    }

    fun stop() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Cloned so the filter state does not share the event's array.
        val values = event?.values?.clone() ?: return
        filteredValues = lowPassFilter(values, filteredValues)

        // The first four components are used as the quaternion x, y, z, w.
        val x = filteredValues[0]
        val y = filteredValues[1]
        val z = filteredValues[2]
        val w = filteredValues[3]

        // Normalizing undoes the drift the filter introduces; a zero norm would give NaN angles.
        val norm = sqrt(x * x + y * y + z * z + w * w)
        val qx = x / norm
        val qy = y / norm
        val qz = z / norm
        val qw = w / norm

        // Рыскание
        val azimuth = (
                atan2(
                        2.0 * (qw * qz + qx * qy),
                        1.0 - 2.0 * (qy * qy + qz * qz)
                ) * 57.29577951308232
        ).toFloat()

        // Тангаж
        val sinp = 2.0 * (qw * qy - qz * qx)
        // Values at or beyond ±1 would make asin return NaN, so they are clamped to ±π/2 before
        // conversion to degrees.
        val pitch = (
                if (abs(sinp) >= 1.0) {
                    // Обрезаем до максимального угла ±90
                    Math.copySign(Math.PI / 2.0, sinp)
                } else {
                    asin(sinp)
                } * 57.29577951308232
        ).toFloat()

        // Юла
        val roll = (
                atan2(
                        2.0 * (qw * qx + qy * qz),
                        1.0 - 2.0 * (qx * qx + qy * qy)
                ) * 57.29577951308232
        ).toFloat()

        listener?.onOrientationChanged(azimuth, pitch, roll)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Ignore
    }

}
