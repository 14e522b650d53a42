/*
 * Holds the dashboard counts, the last error and a loading flag as LiveData, and starts the count
 * request as soon as it is created.
 */
package com.jaltavik.twsel_manegment.presentation.home.mainfragment

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.jaltavik.twsel_manegment.model.entities.AllCounts
import com.jaltavik.twsel_manegment.model.usecases.retrievAllCounts
import com.jaltavik.twsel_manegment.model.usecases.servergetway

class MainViewModel : ViewModel() {

    val countsdata = MutableLiveData<AllCounts>()
    val errorLivedat = MutableLiveData<Throwable>()
    val loadingLivedat = MutableLiveData<Boolean>()

    init {
        // postValue sets the flag before the request begins, so the progress view shows on first
        // observation.
        loadingLivedat.postValue(true)
        retrievAllCounts(servergetway,countsdata,errorLivedat,loadingLivedat)
    }

}
