/*
 * Holds the list, error and loading streams that VisitorFragment observes. It starts a request
 * through retrievParentsVisitorsList, passing servergetway and the three streams for it to fill.
 */
package com.jaltavik.twsel_manegment.presentation.viewParentVisitor

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.jaltavik.twsel_manegment.model.entities.EventsStatu
import com.jaltavik.twsel_manegment.model.usecases.servergetway
import com.jaltavik.twsel_manegment.model.usecases.retrievParentsVisitorsList

class VisitorViewModel : ViewModel() {
    val parents = MutableLiveData<List<EventsStatu>>()
    val errorLivedat = MutableLiveData<Throwable>()
    val loadingLivedat = MutableLiveData<Boolean>()

    fun loadVisitors(eventId: Int) {
        // postValue is usable from any thread; the flag is raised before the request starts.
        loadingLivedat.postValue(true)
        retrievParentsVisitorsList(servergetway, eventId, parents, errorLivedat, loadingLivedat)
    }
}
