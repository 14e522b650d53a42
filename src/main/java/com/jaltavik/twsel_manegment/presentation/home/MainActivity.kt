/*
 * Hosts the home screen and sets up push messaging before any content is shown. On create it
 * starts Firebase and subscribes to a topic named by the stored user id. It then registers with
 * OneSignal, sending that id as a tag, and puts MainFragment into the main container. Taps on the
 * bottom bar swap the container between MainFragment and EventFragment.
 */
package com.jaltavik.twsel_manegment.presentation.home

import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.MenuItem
import com.jaltavik.twsel_manegment.R
import com.jaltavik.twsel_manegment.model.helper.PreferenceHelper
import com.jaltavik.twsel_manegment.model.usecases.changecolor
import com.jaltavik.twsel_manegment.presentation.home.event.EventFragment
import com.jaltavik.twsel_manegment.presentation.home.mainfragment.MainFragment
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

class MainActivity : AppCompatActivity(),BottomNavigationView.OnNavigationItemSelectedListener {


    /**
     * The base context is wrapped here, before any layout is inflated, so Calligraphy's font
     * handling covers every view this activity inflates.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        FirebaseApp.initializeApp(this)
        FirebaseMessaging.getInstance()
        // The topic name is the user id as text; messages sent to that topic reach this device.
        FirebaseMessaging.getInstance().subscribeToTopic(PreferenceHelper.getUserId().toString())
        changecolor(this@MainActivity)
        notification()
        // The first screen is added with the tag "Main"; the bottom bar then swaps fragments in
        // the same container. A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.main_frame,MainFragment(),"Main").commit()
        // The activity is its own listener, so bottom bar taps arrive in onNavigationItemSelected.
        findViewById<BottomNavigationView>(R.id.bottom_navigation).setOnNavigationItemSelectedListener(this)
    }
    /**
     * Returning true marks the tapped item as selected for every item, including ones this when
     * does not handle, which then change nothing on screen.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_home -> {
                // A new MainFragment is built on each tap and, unlike the event switch, this
                // replace is not added to the back stack.
                supportFragmentManager.beginTransaction().replace(R.id.main_frame,MainFragment()).commit()


            }
            R.id.navigation_event -> {
                // Only switch when the event screen isn't already shown
                if (supportFragmentManager.findFragmentById(R.id.main_frame)!is EventFragment)
                    // Kept on the back stack so that Back undoes the switch and shows the previous
                    // fragment again.
                    supportFragmentManager.beginTransaction().replace(R.id.main_frame,EventFragment()).addToBackStack(null).commit()

            }
        }
        return true
    }


    /**
     * Runs on every onCreate. It sets the opened handler, turns notification sound on and tags the
     * device with the user id plus a fixed groupid of "1".
     */
    private fun notification() {

        OneSignal.startInit(this)
                .setNotificationOpenedHandler(ExampleNotificationOpenedHandler())
                .init()

        OneSignal.enableSound(true)
        OneSignal.sendTag("id", PreferenceHelper.getUserId().toString())
        OneSignal.sendTag("groupid", "1")

    }

    /**
     * Opening a notification only logs the result's text under the tag "result"; it does not
     * navigate anywhere.
     */
    private inner class ExampleNotificationOpenedHandler : OneSignal.NotificationOpenedHandler {

        override fun notificationOpened(result: OSNotificationOpenResult) {
            val data = result.toString()
            Log.d("result", data)


        }
    }
}
