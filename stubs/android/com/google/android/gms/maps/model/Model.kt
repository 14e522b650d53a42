// Stand-in for the Google Maps SDK's model classes, which are served only as builds that need
// Google Play services.
package com.google.android.gms.maps.model

/**
 * Unlike the SDK's LatLng, this one does no clamping of latitude or wrapping of longitude.
 */
data class LatLng(val latitude: Double, val longitude: Double)

class Marker(var position: LatLng, var title: String?)

class BitmapDescriptor

object BitmapDescriptorFactory {
    fun defaultMarker() = BitmapDescriptor()
}

class MarkerOptions {
    var position = LatLng(0.0, 0.0)
        private set
    var title: String? = null
        private set

    fun icon(icon: BitmapDescriptor) = this

    fun position(position: LatLng) = apply { this.position = position }

    fun title(title: String) = apply { this.title = title }
}

class CameraPosition(val target: LatLng, val zoom: Float) {
    class Builder {
        private var target = LatLng(0.0, 0.0)
        private var zoom = 0f

        fun target(target: LatLng) = apply { this.target = target }

        fun zoom(zoom: Float) = apply { this.zoom = zoom }

        fun build() = CameraPosition(target, zoom)
    }
}
