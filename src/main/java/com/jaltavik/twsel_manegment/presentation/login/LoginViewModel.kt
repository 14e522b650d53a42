/*
 * Holds the login screen's state as LiveData that the activity observes. A non-empty user name and
 * password are handed to the userLogin use case together with the LiveData it should post the
 * result, the error and the loading state to.
 */
package com.jaltavik.twsel_manegment.presentation.login

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.jaltavik.twsel_manegment.model.entities.Login
import com.jaltavik.twsel_manegment.model.usecases.servergetway
import com.jaltavik.twsel_manegment.model.usecases.userLogin

class LoginViewModel : ViewModel() {
    val login = MutableLiveData<Login>()
    val errorMessage = MutableLiveData<String>()
    val errorLivedat = MutableLiveData<Throwable>()
    val loadingLivedat = MutableLiveData<Boolean>()

    /**
     * An empty user name or password only posts errorMessage; no request is sent.
     */
    fun login(username: String, password: String) {
        if (username.isEmpty() || password.isEmpty()) {
            errorMessage.postValue("أدخل اسم المستخدم وكلمة المرور")
            return
        }
        // Loading is set before the use case is called, and postValue lets it be set from any
        // thread.
        loadingLivedat.postValue(true)
        userLogin(servergetway, username, password, login, errorLivedat, loadingLivedat)
    }
}
