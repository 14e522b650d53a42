/*
 * Shows the parents who visited one event. It reads an event id from its arguments and asks
 * VisitorViewModel to load visitors. It then observes the error, loading and list streams. The
 * progress frame is shown or hidden, and a non-empty list fills the RecyclerView through
 * VisitorsAdapter, while an empty list shows a Snackbar.
 */
package com.jaltavik.twsel_manegment.presentation.viewParentVisitor

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.jaltavik.twsel_manegment.R
import com.jaltavik.twsel_manegment.model.entities.EventsStatu
import com.jaltavik.twsel_manegment.model.usecases.showToastBasedOnThrowable

class VisitorFragment : Fragment() {

    val viewModel by lazy { ViewModelProviders.of(this).get(VisitorViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Null only when arguments are missing; a missing "eventid" key gives 0, which is still
        // loaded.
        val eventId = arguments?.getInt("eventid",0)
        var view = inflater.inflate(R.layout.parent_fragment, container, false)

        // Loading starts before the observers attach, but LiveData hands its latest value to an
        // observer once it becomes active, so an early result still arrives.
        eventId?.let {
            viewModel.loadVisitors(it)
        }
        // viewLifecycleOwner removes these observers when the view is destroyed, so a recreated
        // view does not get duplicates.
        viewModel.errorLivedat.observe(viewLifecycleOwner, Observer<Throwable> { throwable ->
            showToastBasedOnThrowable(context, throwable)

        })

        viewModel.loadingLivedat.observe(viewLifecycleOwner, Observer<Boolean> { isLoading ->
            var progres = view?.findViewById<FrameLayout>(R.id.progress)
            if (isLoading!!) {
                progres!!.visibility = View.VISIBLE
            } else {
                progres!!.visibility = View.GONE

            }
        })

        viewModel.parents.observe(viewLifecycleOwner, Observer<List<EventsStatu>> { parents ->
            if (parents?.size!! > 0) {
                // A new adapter is built on every non-empty emission and replaces the previous
                // one.
                view?.findViewById<RecyclerView>(R.id.parents)?.adapter = VisitorsAdapter(activity!!, parents)
            } else {
                Snackbar.make(view!!, "لا يوجد زائرين لهذه المناسبة الي الان", Snackbar.LENGTH_SHORT).show()
            }

        })

        return view
    }
}
