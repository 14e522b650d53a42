/*
 * Holds the parent list, the last error and the loading flag as LiveData. When the ViewModel is
 * created, it sets loading and then starts the fetch once by handing all three to
 * retrievParentsList.
 */
package com.jaltavik.twsel_manegment.presentation.home.parent

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.jaltavik.twsel_manegment.model.entities.Parent
import com.jaltavik.twsel_manegment.model.usecases.retrievParentsList
import com.jaltavik.twsel_manegment.model.usecases.servergetway

class ParentViewModel : ViewModel() {

     val parents = MutableLiveData<List<Parent>>()
     val errorLivedat = MutableLiveData<Throwable>()
     val loadingLivedat = MutableLiveData<Boolean>()

    init {

        loadingLivedat.postValue(true)
        retrievParentsList(servergetway, parents,errorLivedat,loadingLivedat)
    }

}
