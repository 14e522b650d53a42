/*
 * Shared helpers for the Robolectric tests. openMain starts the stub servers and opens the
 * dashboard as user 1, rows and openList wait for a RecyclerView to fill, and text reads one cell.
 * toastsPerErrorOnReturn counts the toasts that a single error shows after leaving a screen and
 * coming back.
 */
package com.jaltavik.twsel_manegment

import android.arch.lifecycle.MutableLiveData
import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.jaltavik.twsel_manegment.model.helper.PreferenceHelper
import com.jaltavik.twsel_manegment.presentation.home.MainActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import stubs.StubServers
import stubs.idleUntil
import java.io.IOException

/** The dashboard of a signed-in user, once its totals have loaded. */
fun openMain(): MainActivity {
    StubServers.start()
    // Set before the activity is built, so the dashboard starts as a signed-in user.
    PreferenceHelper.setUserId(1)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // The progress view is hidden once the totals are in, which is the signal used here.
    idleUntil { main.findViewById<View>(R.id.progress).visibility == View.GONE }
    return main
}

/** Waits for a list to show its rows. */
fun MainActivity.rows(list: Int): RecyclerView {
    // ?: 0 covers a list that is not in the layout yet.
    idleUntil { (findViewById<RecyclerView>(list)?.childCount ?: 0) > 0 }
    return findViewById(list)
}

/** Taps a view and waits for the list that it opens. */
fun MainActivity.openList(tap: Int, list: Int): RecyclerView {
    findViewById<View>(tap).performClick()
    return rows(list)
}

/**
 * getChildAt sees only laid-out rows, which rows waits for.
 */
fun RecyclerView.text(row: Int, id: Int) = getChildAt(row).findViewById<TextView>(id).text.toString()

/** Leaves the shown screen, comes back with Back, and counts the toasts that one error then shows. */
fun MainActivity.toastsPerErrorOnReturn(errors: MutableLiveData<Throwable>, leave: () -> Unit = {
    findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_event }): Int {
    leave()
    // Applies the leave's fragment change before Back, so Back pops it rather than an older entry.
    supportFragmentManager.executePendingTransactions()
    onBackPressed()
    val before = ShadowToast.shownToastCount()
    // Setting value on the main thread delivers at once to active observers, so the count is taken
    // without idling.
    errors.value = IOException()
    return ShadowToast.shownToastCount() - before
}
