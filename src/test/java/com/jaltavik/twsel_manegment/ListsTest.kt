/*
 * Tests the lists opened from the dashboard cards: parents with call and map actions, students,
 * supervisors opening a map for the tapped row, and buses showing their nested supervisor and
 * count. The rows come from the stub server data through openList, which taps a card and waits for
 * the list to fill.
 */
package com.jaltavik.twsel_manegment

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.jaltavik.twsel_manegment.presentation.home.maptrack.MapFragment
import com.jaltavik.twsel_manegment.presentation.home.parent.ParentFragment
import com.jaltavik.twsel_manegment.presentation.home.student.StudentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListsTest {

    @Test
    fun parentRowsCallAndShowTheLocation() {
        val main = openMain()
        val parents = main.openList(R.id.cardParents, R.id.parents)
        assertEquals(2, parents.childCount)
        assertEquals("خالد الشمري", parents.text(0, R.id.title))
        assertEquals("سعودي", parents.text(0, R.id.deliverynationalityvalue))
        parents.getChildAt(0).findViewById<View>(R.id.ivCallP).performClick()
        // nextStartedActivity takes the intent off Robolectric's queue, so each later call sees
        // the next intent or null.
        val call = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        // The call intent dials the first parent's phone number from the stub data.
        assertEquals("tel:0561111111", call.dataString)

        val location = parents.getChildAt(1).findViewById<View>(R.id.ivLocationP)
        location.performClick()
        // With no app that resolves the geo intent, the tap starts nothing.
        assertNull("no maps app, no intent", shadowOf(main).nextStartedActivity)
        // The intent the app is expected to send: a geo URI with the second parent's coordinates,
        // aimed at the Google Maps package.
        val geo = Intent(Intent.ACTION_VIEW, Uri.parse("geo:24.7302,46.6901")).setPackage("com.google.android.apps.maps")
        // Registers a resolver so the package manager reports that Maps can handle the intent; the
        // same tap then starts it.
        shadowOf(main.packageManager).addResolveInfoForIntent(geo, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.google.android.apps.maps"; name = "Maps" }
        })
        location.performClick()
        assertEquals(geo.dataString, shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun parentsAndStudentsShowOneToastPerErrorAfterBack() {
        val main = openMain()
        main.openList(R.id.cardParents, R.id.parents)
        val parents = main.supportFragmentManager.findFragmentById(R.id.main_frame) as ParentFragment
        // The default leave goes to events through the bottom bar, then comes back.
        assertEquals(1, main.toastsPerErrorOnReturn(parents.viewModel.errorLivedat))
        // Back from the parents list returns to the dashboard, where the students card can be
        // tapped.
        main.onBackPressed()
        main.openList(R.id.cardstudents, R.id.students)
        val students = main.supportFragmentManager.findFragmentById(R.id.main_frame) as StudentFragment
        assertEquals(1, main.toastsPerErrorOnReturn(students.viewModel.errorLivedat))
    }

    @Test
    fun studentRows() {
        val students = openMain().openList(R.id.cardstudents, R.id.students)
        assertEquals(listOf("عبدالله خالد", "سارة خالد", "نورة فهد"), (0..2).map { students.text(it, R.id.title) })
        assertEquals("سعودية", students.text(2, R.id.deliverynationalityvalue))
    }

    @Test
    fun supervisorTapOpensItsMap() {
        val main = openMain()
        val supervisors = main.openList(R.id.cardSupervisor, R.id.supervisor)
        assertEquals(listOf("سالم العتيبي", "ماجد الحربي"), (0..1).map { supervisors.text(it, R.id.title) })
        supervisors.getChildAt(1).performClick()
        main.supportFragmentManager.executePendingTransactions()
        val map = main.supportFragmentManager.findFragmentById(R.id.main_frame) as MapFragment
        // The map for row 1 carries the second supervisor's room id and watcher id 2.
        assertEquals("room-2", map.arguments!!.getString("roomid"))
        assertEquals(2, map.arguments!!.getInt("watcherid"))
        // Dashboard to list and list to map each added one back-stack entry.
        assertEquals(2, main.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun busRowsNestTheirSupervisorAndCount() {
        val main = openMain()
        val buses = main.openList(R.id.cardBuses, R.id.buses)
        assertEquals("3", main.findViewById<TextView>(R.id.busesnumvalue).text.toString())
        // Row 1 is the second bus: its number, then the nested supervisor's name, then the
        // deliverynamevalue and deliverynationalityvalue texts.
        assertEquals(listOf("0278", "ماجد الحربي", "كريم حسن", "سوداني"),
                listOf(R.id.busnum, R.id.busnumber, R.id.deliverynamevalue, R.id.deliverynationalityvalue).map { buses.text(1, it) })
    }
}
