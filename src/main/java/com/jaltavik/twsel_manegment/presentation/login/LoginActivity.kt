/*
 * Shows the login form, sends the typed username and password to LoginViewModel, and reacts to the
 * three LiveData streams it exposes. Plain error messages appear as toasts. Throwables whose text
 * contains "401" get a fixed message, and any other throwable goes to showToastBasedOnThrowable. A
 * Login result with success set stores the token and user id in PreferenceHelper, opens
 * MainActivity and finishes this screen.
 */
package com.jaltavik.twsel_manegment.presentation.login

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatButton
import android.view.View
import android.widget.Toast

import com.jaltavik.twsel_manegment.R
import com.jaltavik.twsel_manegment.model.entities.Login
import com.jaltavik.twsel_manegment.model.helper.PreferenceHelper
import com.jaltavik.twsel_manegment.model.usecases.changecolor
import com.jaltavik.twsel_manegment.model.usecases.showToastBasedOnThrowable
import com.jaltavik.twsel_manegment.presentation.home.MainActivity

import kotlinx.android.synthetic.main.activity_login.*

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

class LoginActivity : AppCompatActivity() {

    /**
     * Lazy, so the ViewModel is fetched on first use, after the activity exists;
     * ViewModelProviders returns the same instance across configuration changes.
     */
    val viewModel by lazy { ViewModelProviders.of(this).get(LoginViewModel::class.java) }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets Calligraphy apply its fonts to views inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        changecolor(this)
        findViewById<AppCompatButton>(R.id.btnLogin).setOnClickListener(View.OnClickListener {
            // Both fields are read at click time, so the current input is sent.
            viewModel.login(etUsername.text.toString(), etPassword.text.toString())
        })
        viewModel.errorMessage.observe(this, Observer<String> { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

        })

        viewModel.errorLivedat.observe(this, Observer<Throwable> { throwable ->
            if (throwable.toString().contains("401")) {
                Toast.makeText(this, "تأكد من صحة البيانات", Toast.LENGTH_SHORT).show()

            } else {
                showToastBasedOnThrowable(this, throwable)

            }

        })

        viewModel.login.observe(this, Observer<Login> { login ->
            if (login?.success!!) {
                Toast.makeText(this, "مرحبا", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this, MainActivity::class.java))
                PreferenceHelper.setToken(login.data.token)
                PreferenceHelper.setUserId(login.data.userid)
                // Finishing removes the login screen from the back stack.
                finish()

            } else {
                Toast.makeText(this, "تأكد من صحة البيانات", Toast.LENGTH_SHORT).show()

            }

        })

    }
}
