/*
 * Holds the supervisor list, error and loading LiveData for the supervisor screen and starts one
 * fetch when created.
 */
package com.jaltavik.twsel_manegment.presentation.home.supervisor

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.jaltavik.twsel_manegment.model.entities.Supervisor
import com.jaltavik.twsel_manegment.model.usecases.servergetway
import com.jaltavik.twsel_manegment.model.usecases.retrievSuperVisorList

class SupervisorViewModel  : ViewModel() {
    val supervisors = MutableLiveData<List<Supervisor>>()
    val errorLivedat = MutableLiveData<Throwable>()
    val loadingLivedat = MutableLiveData<Boolean>()

    /**
     * Runs once per ViewModel instance, so recreating the fragment does not fetch again.
     */
    init {
        // Loading is set before the request so the overlay can show at once.
        loadingLivedat.postValue(true)
        retrievSuperVisorList(servergetway, supervisors, errorLivedat, loadingLivedat)
    }
}
