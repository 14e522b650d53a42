/*
 * Interpolates map positions for marker animation. The interface takes a fraction and two points,
 * and Spherical computes the point at that fraction along the shorter great-circle arc between
 * them. It does this by weighting the two points as unit vectors, so MarkerAnimation can call it
 * once per frame.
 */
package com.jaltavik.twsel_manegment.model.helper

import com.google.android.gms.maps.model.LatLng
import java.lang.Math.toDegrees
import java.lang.Math.toRadians
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Gives the position at fraction (0 to 1) of the way from a to b.
 */
interface LatLngInterpolator {
    fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng

    /**
     * Follows the great circle between the two points.
     */
    class Spherical : LatLngInterpolator {
        override fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng {
            val fromLat = toRadians(a.latitude)
            val fromLng = toRadians(a.longitude)
            val toLat = toRadians(b.latitude)
            val toLng = toRadians(b.longitude)
            // The central angle between the points, by the haversine formula.
            val halfLat = sin((toLat - fromLat) / 2)
            val halfLng = sin((toLng - fromLng) / 2)
            val angle = 2 * asin(sqrt(halfLat * halfLat + cos(fromLat) * cos(toLat) * halfLng * halfLng))
            // For points closer than 1e-9 radians, sin(angle) is near zero and would blow up the
            // divisions below, so the start point is returned as is.
            if (angle < 1E-9) return a
            // Slerp weights: at fraction 0, p is 1 and q is 0, which gives a; at fraction 1 they
            // swap, which gives b; at 0.5 both are sin(angle/2)/sin(angle).
            val p = sin((1 - fraction) * angle) / sin(angle)
            val q = sin(fraction * angle) / sin(angle)
            // Blends the points as 3D unit vectors, then converts back: latitude comes from z
            // against the horizontal length, and longitude comes from atan2(y, x), so it stays
            // within -180..180.
            val x = p * cos(fromLat) * cos(fromLng) + q * cos(toLat) * cos(toLng)
            val y = p * cos(fromLat) * sin(fromLng) + q * cos(toLat) * sin(toLng)
            val z = p * sin(fromLat) + q * sin(toLat)
            return LatLng(toDegrees(atan2(z, sqrt(x * x + y * y))), toDegrees(atan2(y, x)))
        }
    }
}
