/*
 * Keeps a Socket.IO connection to the tracking server, turns its position events into Location
 * updates for the map screen, and loads watcher details through retrievWatcher. The socket sits in
 * the companion object, so every instance shares it and reassigns it in init. Position handling
 * starts only after the server sends user_connection, which joins the room with room_id and
 * userConn. onCleared removes every listener, announces leaving the room and disconnects.
 */
package com.jaltavik.twsel_manegment.presentation.home.maptrack

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.location.Location
import android.util.Log

import com.jaltavik.twsel_manegment.model.entities.ViewWatcher
import com.jaltavik.twsel_manegment.model.usecases.servergetway
import com.jaltavik.twsel_manegment.model.usecases.retrievWatcher

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

import org.json.JSONObject

import java.net.URISyntaxException

class MapTrackViewModel : ViewModel() {
    companion object {
        lateinit var mSocket: Socket
        var userConn = ""
    }
    private var currentLocation: Location? = null
    var activity: Activity? = null
    var room_id: String? = null
    val locationlivedata = MutableLiveData<Location?>()
    val watcherDataLivedata = MutableLiveData<ViewWatcher>()
    val loadingLivedat = MutableLiveData<Boolean>()
    val errorLivedat = MutableLiveData<Throwable>()

    init {
        try {
            mSocket = IO.socket("https://tracking-server.example:2400");
        } catch (e: URISyntaxException) {
        }

        mSocket.on("connect", Emitter.Listener {
            activity?.runOnUiThread { }
        })
        mSocket.connect()
        // room_id is read when these emits run, so the fragment must have set it by then; the
        // change_position listener is attached only here.
        mSocket.on("user_connection", Emitter.Listener {
            Log.d("dfsd", it[0].toString())
            mSocket.emit("create_room", room_id, userConn)
            mSocket.emit("status_invited_room", userConn, room_id)
            mSocket.on("change_position", onChangePosition)

        })

        mSocket.on("error", Emitter.Listener {
            Log.d("soc_error", it[0].toString())
        });
    }

    /**
     * Expects the second argument to be a JSON object with lat and lng as strings, otherwise the
     * casts throw. One Location is reused: it is created on the first update with the JSON text as
     * its provider name and posted after each change. Nothing runs while activity is null.
     */
    val onChangePosition = Emitter.Listener {
        activity?.run {
            runOnUiThread {
                Log.d("args", it.toString())
                val args = it[1] as JSONObject
                val lat = args["lat"] as String
                val lng = args["lng"] as String
                val locationData = it[1].toString()
                if (currentLocation == null)
                    currentLocation = Location(locationData)
                currentLocation!!.latitude = lat.toFloat().toDouble()
                currentLocation!!.longitude = lng.toFloat().toDouble()
                locationlivedata.postValue(currentLocation)
            }
        }

    }

    val onConnect = Emitter.Listener {
        activity?.run {
            runOnUiThread {

            }
        }

    }


    fun viewWatcher(watcherid: Int) {
        loadingLivedat.postValue(true)
        retrievWatcher(servergetway, watcherid, watcherDataLivedata, errorLivedat, loadingLivedat)
    }

    override fun onCleared() {
        super.onCleared()
        mSocket.off()
        mSocket.emit("leave_myroom",room_id, userConn)
        mSocket.disconnect()
    }

}
