/*
 * Tests the shared helpers in model.usecases: which toast text each kind of Throwable gives, how
 * getDate formats a server timestamp, and whether the connectivity checks follow Robolectric's
 * active network.
 */
package com.jaltavik.twsel_manegment

import android.net.ConnectivityManager
import com.jaltavik.twsel_manegment.model.usecases.getDate
import com.jaltavik.twsel_manegment.model.usecases.isConnected
import com.jaltavik.twsel_manegment.model.usecases.isInternetConnectionAvailable
import com.jaltavik.twsel_manegment.model.usecases.showToastBasedOnThrowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class PublicusecasesTest {

    @Test
    fun eachKindOfThrowableGetsItsMessage() {
        // UnknownHostException and SocketTimeoutException are IOException subclasses, yet each
        // expects its own text rather than the IOException one; any other throwable, here an HTTP
        // error, gets the general text.
        mapOf(UnknownHostException() to "No internet connectivity",
                SocketTimeoutException() to "Slow Internet connectivity",
                IOException() to "Something Went Wrong",
                IllegalStateException("HTTP 500") to "error occure").forEach { (throwable, message) ->
            showToastBasedOnThrowable(RuntimeEnvironment.getApplication(), throwable)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun getDateFormatsServerDatesAndAnswersNullOtherwise() {
        // An ISO timestamp with time and offset becomes day/month/year.
        assertEquals("01/12/2019", getDate("2019-12-01T12:00:00+0000"))
        // Input in any other form, or null, gives the string "null", not a null reference.
        assertEquals("null", getDate("01/12/2019"))
        assertEquals("null", getDate(null))
    }

    @Test
    fun connectivityFollowsTheActiveNetwork() {
        val context = RuntimeEnvironment.getApplication()
        assertTrue(context.isConnected() && isInternetConnectionAvailable(context))
        // With no active network, both checks must report offline.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertFalse(context.isConnected() || isInternetConnectionAvailable(context))
    }
}
