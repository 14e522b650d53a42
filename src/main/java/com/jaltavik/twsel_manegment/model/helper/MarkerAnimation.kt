/*
 * Animates a map marker with a main-thread Handler that reposts one Runnable about every 16 ms for
 * three seconds. Each frame eases the linear progress through AccelerateDecelerateInterpolator and
 * hands the eased fraction to the given LatLngInterpolator to place the marker.
 */
package com.jaltavik.twsel_manegment.model.helper

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.animation.AccelerateDecelerateInterpolator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

object MarkerAnimation {
    private const val DURATION_MS = 3000f

    /**
     * Moves the marker from where it stands to finalPosition over DURATION_MS, one step a frame
     * on the main thread.
     */
    fun animateMarkerToGB(marker: Marker?, finalPosition: LatLng, latLngInterpolator: LatLngInterpolator) {
        // A null marker ends the call, and nothing is posted.
        val startPosition = marker?.position ?: return
        val handler = Handler(Looper.getMainLooper())
        val start = SystemClock.uptimeMillis()
        val interpolator = AccelerateDecelerateInterpolator()
        handler.post(object : Runnable {
            override fun run() {
                // Linear progress clamped to 1: for example, 1500 ms gives 0.5, and anything past
                // 3000 ms gives 1, so the last frame lands exactly on finalPosition.
                val elapsed = minOf((SystemClock.uptimeMillis() - start) / DURATION_MS, 1f)
                marker.position = latLngInterpolator.interpolate(
                        interpolator.getInterpolation(elapsed), startPosition, finalPosition)
                // Rescheduling stops once progress reaches 1. A second call starts a separate loop
                // that also writes to the same marker.
                if (elapsed < 1f) handler.postDelayed(this, 16)
            }
        })
    }
}
