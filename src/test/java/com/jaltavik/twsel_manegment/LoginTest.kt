/*
 * Tests the login flow through the real LoginActivity, started from the manifest's launcher
 * intent. A good pair stores the user id and a token and opens MainActivity. A wrong password
 * shows a toast and stays on the screen, and an empty field never sets loading. Logging out clears
 * the stored user and returns to login.
 */
package com.jaltavik.twsel_manegment

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.jaltavik.twsel_manegment.model.helper.PreferenceHelper
import com.jaltavik.twsel_manegment.presentation.home.MainActivity
import com.jaltavik.twsel_manegment.presentation.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.StubServers
import stubs.idleUntil
import stubs.start

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun servers() = StubServers.start()

    /** Starts the launcher activity that the manifest names and logs in through its screen. */
    private fun logIn(username: String, password: String): LoginActivity {
        // Using the launch intent also requires LoginActivity to be the manifest's launcher, since
        // start expects that type.
        val login = start<LoginActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        login.findViewById<TextView>(R.id.etUsername).text = username
        login.findViewById<TextView>(R.id.etPassword).text = password
        login.findViewById<View>(R.id.btnLogin).performClick()
        return login
    }

    /**
     * Read straight from the preferences file, because PreferenceHelper has no token getter.
     */
    private fun token() = context.getSharedPreferences("twsel_manegment", Context.MODE_PRIVATE).getString("token", null)

    @Test
    fun goodPairStoresTheUserAndOpensTheDashboard() {
        val login = logIn("office", "123456")
        // isFinishing becomes true when the activity closes itself after a successful login.
        idleUntil { login.isFinishing }
        assertEquals("مرحبا", ShadowToast.getTextOfLatestToast())
        // The stub server's user for office with 123456 has id 1.
        assertEquals(1, PreferenceHelper.getUserId())
        assertTrue(token()!!.isNotEmpty())
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun wrongPasswordIsRefused() {
        val login = logIn("office", "654321")
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("تأكد من صحة البيانات", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun emptyFieldSendsNoRequest() {
        val login = logIn("office", "")
        // No request is expected, so one idle pass of the main looper is enough for the toast.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("أدخل اسم المستخدم وكلمة المرور", ShadowToast.getTextOfLatestToast())
        // Still null, because the empty-field branch returns before loadingLivedat is set.
        assertNull(login.viewModel.loadingLivedat.value)
    }

    @Test
    fun logOutForgetsTheUserAndReturnsToLogIn() {
        val main = openMain()
        main.findViewById<View>(R.id.logout).performClick()
        assertEquals(0, PreferenceHelper.getUserId())
        // An empty string, not null, so the token key stays stored with no value.
        assertEquals("", token())
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }
}
