/*
 * Robolectric tests of MainActivity's dashboard, run against the stub servers. They cover the
 * totals read from the stub data, a single MainFragment surviving navigation and recreation,
 * bottom navigation switching screens and pushing back-stack entries, and push registration tagged
 * with the stored user id. Most tests start from openMain, which waits until the totals have
 * loaded.
 */
package com.jaltavik.twsel_manegment

import android.support.design.widget.BottomNavigationView
import android.view.View
import android.widget.TextView
import com.google.firebase.messaging.FirebaseMessaging
import com.jaltavik.twsel_manegment.model.helper.PreferenceHelper
import com.jaltavik.twsel_manegment.presentation.home.MainActivity
import com.jaltavik.twsel_manegment.presentation.home.event.EventFragment
import com.jaltavik.twsel_manegment.presentation.home.mainfragment.MainFragment
import com.onesignal.OneSignal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.StubServers

@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    @Test
    fun totalsAreTheDataFileCounts() {
        val main = openMain()
        val totals = listOf(R.id.tvsupervisiorNum, R.id.tvBusesNum, R.id.tvParentsNum, R.id.tvStudentsNum)
                .map { main.findViewById<TextView>(it).text.toString() }
        // The order follows the ids above: supervisors, buses, parents, students.
        assertEquals(listOf("2", "3", "2", "3"), totals)
    }

    @Test
    fun aCardAndBackLeaveOneDashboardWithOneToastPerError() {
        val main = openMain()
        val dashboard = main.supportFragmentManager.findFragmentById(R.id.main_frame) as MainFragment
        // Opens the parents list and comes back; a count above 1 means more than one observer
        // reacted to the single error.
        assertEquals(1, main.toastsPerErrorOnReturn(dashboard.viewModel.errorLivedat) { main.findViewById<View>(R.id.cardParents).performClick() })
    }

    @Test
    fun recreatingTheActivityKeepsOneDashboard() {
        StubServers.start()
        // recreate destroys and rebuilds the activity; the count checks that no second
        // MainFragment is added beside the restored one.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().recreate().get()
        assertEquals(1, main.supportFragmentManager.fragments.count { it is MainFragment })
    }

    @Test
    fun bottomNavigationSwitchesBetweenHomeAndEvents() {
        val main = openMain()
        val navigation = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // executePendingTransactions applies queued fragment commits, so findFragmentById sees the
        // fragment now shown.
        fun shown() = main.supportFragmentManager.run { executePendingTransactions(); findFragmentById(R.id.main_frame) }
        navigation.selectedItemId = R.id.navigation_event
        val events = shown()
        assertTrue(events is EventFragment)
        // Selecting events again must keep the same fragment, not stack a new one.
        navigation.selectedItemId = R.id.navigation_event
        assertTrue(shown() === events)
        // Only the move from home to events went on the back stack.
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)
        main.onBackPressed()
        assertTrue(shown() is MainFragment)
        // Going to events and then home through the bar must show the dashboard again.
        navigation.selectedItemId = R.id.navigation_event
        navigation.selectedItemId = R.id.navigation_home
        assertTrue(shown() is MainFragment)
    }

    @Test
    fun pushRegistrationNamesTheStoredUser() {
        // Stored before the activity starts, so registration reads id 7; openMain is not used here
        // because it sets the id to 1.
        PreferenceHelper.setUserId(7)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue("7" in FirebaseMessaging.getInstance().topics)
        // Read from the OneSignal stub, which keeps the tags sent to it.
        assertEquals(mapOf("id" to "7", "groupid" to "1"), OneSignal.tags)
        assertTrue(OneSignal.soundEnabled && OneSignal.notificationOpenedHandler != null)
    }
}
