/*
 * Holds the student list, the last error and the loading flag as LiveData. On creation it sets
 * loading to true and then starts the fetch once by passing all three to retrievStudentsList.
 */
package com.jaltavik.twsel_manegment.presentation.home.student

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.jaltavik.twsel_manegment.model.entities.Student
import com.jaltavik.twsel_manegment.model.usecases.retrievStudentsList
import com.jaltavik.twsel_manegment.model.usecases.servergetway

class StudentViewModel : ViewModel(){

     val studentsdata = MutableLiveData<List<Student>>()
     val errorLivedat = MutableLiveData<Throwable>()
     val loadingLivedat = MutableLiveData<Boolean>()

    init {

     loadingLivedat.postValue(true)
     retrievStudentsList(servergetway, studentsdata,errorLivedat,loadingLivedat)
    }

}
