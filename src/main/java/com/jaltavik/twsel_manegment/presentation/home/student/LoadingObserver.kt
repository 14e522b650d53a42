/*
 * Shows the progress FrameLayout in the student screen's view while the observed value is true and
 * sets it to GONE when false; null must not be posted.
 */
package com.jaltavik.twsel_manegment.presentation.home.student

import android.arch.lifecycle.Observer
import android.view.View
import android.widget.FrameLayout
import com.jaltavik.twsel_manegment.R

internal class LoadingObserver(private val view: View) : Observer<Boolean> {
    override fun onChanged(loading: Boolean?) {
        val frameLayout = view.findViewById<FrameLayout>(R.id.progress)

        frameLayout.visibility = if (loading!!) View.VISIBLE else View.GONE
    }
}
