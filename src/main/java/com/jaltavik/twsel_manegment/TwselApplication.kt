/*
 * Sets up PreferenceHelper once when the process starts, so any screen can read the stored user.
 */
package com.jaltavik.twsel_manegment

import android.app.Application
import com.jaltavik.twsel_manegment.model.helper.PreferenceHelper

class TwselApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        PreferenceHelper.init(this)
    }
}
