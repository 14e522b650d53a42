/*
 * Tests the supervisor map screen: the name and status shown for each supervisor, the tracking
 * socket closing when the map is left, and positions emitted into the supervisor's room moving one
 * marker and the camera. A second Socket.IO client, connected to the tracking server, plays the
 * bus.
 */
package com.jaltavik.twsel_manegment

import android.os.Looper
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import com.jaltavik.twsel_manegment.presentation.home.MainActivity
import com.jaltavik.twsel_manegment.presentation.home.maptrack.MapFragment
import com.jaltavik.twsel_manegment.presentation.home.maptrack.MapTrackViewModel
import io.socket.client.IO
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.idleUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MapTest {

    /**
     * Taps the supervisor at row and returns the map fragment that replaced the list.
     */
    private fun MainActivity.openMap(row: Int): MapFragment {
        openList(R.id.cardSupervisor, R.id.supervisor).getChildAt(row).performClick()
        supportFragmentManager.executePendingTransactions()
        return supportFragmentManager.findFragmentById(R.id.main_frame) as MapFragment
    }

    /**
     * Compares within 1e-4 degrees, about 11 m of latitude, since positions pass through spherical
     * interpolation.
     */
    private fun assertAt(expected: LatLng, actual: LatLng) {
        assertEquals(expected.latitude, actual.latitude, 1e-4)
        assertEquals(expected.longitude, actual.longitude, 1e-4)
    }

    @Test
    fun nameAndStatusOfTheSupervisor() {
        // The status strings keep their trailing spaces and are compared exactly as the screen
        // shows them.
        listOf("سالم العتيبي" to "في الطريق ", "ماجد الحربي" to "تم الوصول  ").forEachIndexed { row, (name, status) ->
            val main = openMain()
            main.openMap(row)
            val shown = main.findViewById<TextView>(R.id.name)
            idleUntil { shown.text.isNotEmpty() }
            assertEquals(name, shown.text.toString())
            assertEquals(status, main.findViewById<TextView>(R.id.statues).text.toString())
        }
    }

    @Test
    fun leavingTheMapClosesItsConnection() {
        val main = openMain()
        main.openMap(0)
        idleUntil { MapTrackViewModel.mSocket.connected() }
        main.onBackPressed()
        // Back must disconnect the shared socket, and the wait fails if it stays connected.
        idleUntil { !MapTrackViewModel.mSocket.connected() }
    }

    @Test
    fun positionsSentToTheRoomMoveTheMarker() {
        val map = openMain().openMap(0)
        // A separate client that emits positions the way a bus would.
        val bus = IO.socket("https://tracking-server.example:2400").connect()
        fun send(lat: String, lng: String) = bus.emit("change_position", "room-1", JSONObject().put("lat", lat).put("lng", lng))
        try {
            // Sent again until the app's socket has joined the room.
            idleUntil { send("24.7500", "46.7000"); map.currentLocationMarker != null }
            assertAt(LatLng(24.75, 46.7), map.currentLocationMarker!!.position)
            // The first position also moves the camera to it, at zoom 15.
            assertEquals(15f, map.mMapView.map.cameraPosition.zoom)
            assertAt(LatLng(24.75, 46.7), map.mMapView.map.cameraPosition.target)

            // Sent once, so that no late copy starts the animation over.
            send("24.8000", "46.7500")
            // Waits until the view model holds the new position before running the clock.
            idleUntil { map.viewModel.locationlivedata.value!!.latitude > 24.79 }
            // Advances the main looper 4 s, past the 3 s marker animation, so the marker ends at
            // the second point.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            assertAt(LatLng(24.8, 46.75), map.currentLocationMarker!!.position)
            // Still one marker, because later positions move it instead of adding another.
            assertEquals(1, map.mMapView.map.markers.size)
        } finally {
            bus.disconnect()
        }
    }
}
