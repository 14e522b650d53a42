/*
 * Shows one watcher's live position on an embedded Google map. onCreateView connects the fragment
 * to MapTrackViewModel: it passes in the host activity, room id and watcher id, then observes two
 * LiveData streams. One stream fills the name and status labels, the other sends each new Location
 * to showMarker. The map arrives later through getMapAsync, so showMarker has to cope with
 * googleMap still being null.
 */
package com.jaltavik.twsel_manegment.presentation.home.maptrack

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.location.Location
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jaltavik.twsel_manegment.R
import com.jaltavik.twsel_manegment.model.entities.ViewWatcher
import com.jaltavik.twsel_manegment.model.helper.LatLngInterpolator
import com.jaltavik.twsel_manegment.model.helper.MarkerAnimation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import kotlinx.android.synthetic.main.fragment_map.view.*

class MapFragment : Fragment() {
    lateinit var mMapView: MapView
    private var currentLocation: Location? = null
    private var googleMap: GoogleMap? = null
    var currentLocationMarker: Marker? = null
    val viewModel: MapTrackViewModel by lazy { ViewModelProviders.of(this).get(MapTrackViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // for maps
        val rootView = inflater.inflate(R.layout.fragment_map, container, false)
        mMapView = rootView.findViewById(R.id.mapView)
        mMapView.onCreate(savedInstanceState)
        mMapView.onResume()
        try {
            MapsInitializer.initialize(activity?.applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The view model needs the activity to move socket callbacks onto the UI thread; this room
        // id is only a starting value, replaced once watcher data arrives.
        viewModel.activity = activity
        viewModel.room_id = arguments?.getString("roomid")

        arguments?.let {
            // A missing watcherid key reads as 0 from the Bundle.
            viewModel.viewWatcher(it.getInt("watcherid"))
        }

        /**
         * for screen life data observers
         */
        viewModel.watcherDataLivedata.observe(viewLifecycleOwner, Observer {
            viewModel.room_id = it?.watcher?.room_id
            rootView.name.text = it?.watcher?.name
            // Only status 0 and 1 set the label; any other value leaves the previous text in
            // place.
            if (it?.watcher?.status == 0) rootView.statues.text = "في الطريق "
            else if (it?.watcher?.status == 1) rootView.statues.text = "تم الوصول  "
        })

        viewModel.locationlivedata.observe(viewLifecycleOwner, Observer {
            showMarker(it!!)
        })

        mMapView.getMapAsync {
            googleMap = it;
        }
        return rootView
    }

    // The first location seen after the map is ready adds a marker titled with those coordinates
    // and zooms the camera to 15; a location arriving before getMapAsync completes, while no
    // marker exists yet, is dropped.
    private fun showMarker(currentLocation: Location) {
        val latLng = LatLng(currentLocation.latitude, currentLocation.longitude)
        if (currentLocationMarker == null && googleMap != null) {
            currentLocationMarker = googleMap!!.addMarker(
                MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker()).position(latLng)
                    .title("${currentLocation.latitude},${currentLocation.longitude}")
            )
            // For zooming automatically to the location of the marker
            val cameraPosition = CameraPosition.Builder().target(latLng).zoom(15f).build()
            googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

        } else if (currentLocationMarker != null) {
            // Later updates glide the same marker along a spherical path instead of adding new
            // markers.
            MarkerAnimation.animateMarkerToGB(currentLocationMarker, latLng, LatLngInterpolator.Spherical())

            // For zooming automatically to the location of the marker
            if (googleMap != null && googleMap?.cameraPosition?.zoom!! >= 15) {
                // Reached only at zoom 15 or more: at 17 the camera recentres on the marker and
                // drops to 15, while at 12 it stays where the user left it.
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    currentLocationMarker!!.position, 15f
                )
                googleMap!!.animateCamera(cameraUpdate)
            }

        }
    }

    // MapView needs each host lifecycle callback forwarded to it, which these overrides do one by
    // one.
    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mMapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mMapView.onLowMemory()
    }


}
