/*
 * Tests the events screen reached through the bottom navigation. They cover the rows and the total
 * from the stub data, pull-to-refresh on success and on failure by editing the stub server's data,
 * one toast per error after Back, and the visitors list or the snackbar shown when an event is
 * tapped. Tests that change StubServers.api.data restore it in finally, so that other tests see
 * the original data.
 */
package com.jaltavik.twsel_manegment

import android.support.design.widget.BottomNavigationView
import android.support.v4.widget.SwipeRefreshLayout
import android.widget.TextView
import com.google.gson.JsonObject
import com.jaltavik.twsel_manegment.presentation.home.MainActivity
import com.jaltavik.twsel_manegment.presentation.home.event.EventFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.StubServers
import stubs.idleUntil

@RunWith(RobolectricTestRunner::class)
class EventsTest {

    private fun openEvents() = openMain().apply {
        findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_event
    }

    @Test
    fun eventRowsAndCount() {
        val main = openEvents()
        val events = main.rows(R.id.events)
        assertEquals("2", main.findViewById<TextView>(R.id.eventsnumvalue).text.toString())
        assertEquals("حفل نهاية العام", events.text(0, R.id.title))
        assertEquals("لقاء مع إدارة المدرسة", events.text(1, R.id.description))
    }

    /** What a pull does: the spinner shows and the layout calls its refresh listener. */
    private fun MainActivity.pull() = findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).apply {
        // SwipeRefreshLayout gives no public way to fire its listener, so its private mListener
        // field is read by reflection; this depends on that field name in the support library.
        isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun pullToRefreshBringsTheChangedList() {
        val main = openEvents()
        main.rows(R.id.events)
        val added = JsonObject().apply { addProperty("id", 3); addProperty("title", "رحلة مدرسية") }
        // The list is changed in place, so the app's next request for events returns three items.
        val events = StubServers.api.data.getAsJsonArray("events")
        events.add(added)
        try {
            val pull = main.pull()
            val count = main.findViewById<TextView>(R.id.eventsnumvalue)
            // The count going from 2 to 3 shows that the refresh fetched again, and the spinner
            // must be off by then.
            idleUntil { count.text.toString() == "3" }
            assertFalse(pull.isRefreshing)
        } finally {
            events.remove(added)
        }
    }

    @Test
    fun aFailedPullStopsTheSpinner() {
        val main = openEvents()
        main.rows(R.id.events)
        // Without the events key the request fails, which the test sees as a toast.
        val events = StubServers.api.data.remove("events")
        try {
            val pull = main.pull()
            idleUntil { ShadowToast.getLatestToast() != null }
            assertFalse(pull.isRefreshing)
        } finally {
            StubServers.api.data.add("events", events)
        }
    }

    @Test
    fun anEventAndBackLeaveOneToastPerError() {
        val main = openEvents()
        val rows = main.rows(R.id.events)
        val events = main.supportFragmentManager.findFragmentById(R.id.main_frame) as EventFragment
        // Taps the first event to leave the list, then comes back with Back.
        assertEquals(1, main.toastsPerErrorOnReturn(events.viewModel.errorLivedat) { rows.getChildAt(0).performClick() })
    }

    @Test
    fun anEventShowsItsVisitors() {
        val main = openEvents()
        // The first event has visitors in the stub data; the second, tapped below, has none.
        main.rows(R.id.events).getChildAt(0).performClick()
        val visitors = main.rows(R.id.parents)
        assertEquals(listOf("خالد الشمري", "فهد القحطاني"), (0..1).map { visitors.text(it, R.id.title) })
    }

    @Test
    fun anEventWithoutVisitorsSaysSo() {
        val main = openEvents()
        main.rows(R.id.events).getChildAt(1).performClick()
        // The snackbar's text view exists only once a snackbar is shown, so the wait checks for
        // it.
        idleUntil { main.findViewById<TextView>(android.support.design.R.id.snackbar_text) != null }
        assertEquals("لا يوجد زائرين لهذه المناسبة الي الان",
                main.findViewById<TextView>(android.support.design.R.id.snackbar_text).text.toString())
    }
}
