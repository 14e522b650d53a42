/*
 * Keeps the event list, the last error and the loading flag as LiveData, and fills them by passing
 * all three to retrievEventsList along with servergetway. init sets loading to true and starts the
 * first fetch.
 */
package com.jaltavik.twsel_manegment.presentation.home.event

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.jaltavik.twsel_manegment.model.entities.Event
import com.jaltavik.twsel_manegment.model.usecases.servergetway
import com.jaltavik.twsel_manegment.model.usecases.retrievEventsList

class EventViewModel : ViewModel() {
    val events: MutableLiveData<List<Event>> = MutableLiveData<List<Event>>()
    val errorLivedat = MutableLiveData<Throwable>()
    val loadingLivedat = MutableLiveData<Boolean>()

    init {
        loadingLivedat.postValue(true)
        loaddata()
    }

    fun loaddata() {
        retrievEventsList(servergetway,events,errorLivedat,loadingLivedat)
    }

}
