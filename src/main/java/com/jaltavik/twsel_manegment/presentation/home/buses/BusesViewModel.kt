/*
 * Holds the bus list, the last error and the loading flag, and starts one fetch when first
 * created.
 */
package com.jaltavik.twsel_manegment.presentation.home.buses

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.jaltavik.twsel_manegment.model.entities.Bus
import com.jaltavik.twsel_manegment.model.usecases.retrievBusesList
import com.jaltavik.twsel_manegment.model.usecases.servergetway

class BusesViewModel : ViewModel(){
    val busesdata: MutableLiveData<List<Bus>> = MutableLiveData()
    val errorLivedat:MutableLiveData<Throwable> = MutableLiveData()
    val loadingLivedat:MutableLiveData<Boolean> = MutableLiveData()

    init {
        // Set before the request so the first observer shows the progress overlay at once.
        loadingLivedat.postValue(true)

        // The fetch is given all three LiveData objects to post its results into.
        retrievBusesList(servergetway, busesdata, errorLivedat, loadingLivedat)
    }
}
