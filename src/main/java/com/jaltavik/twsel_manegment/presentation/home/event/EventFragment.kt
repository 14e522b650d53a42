/*
 * Shows a list of events with a count, a loading overlay and pull-to-refresh, all driven by an
 * EventViewModel scoped to this fragment. onCreateView inflates the layout, then observes three
 * LiveData streams with viewLifecycleOwner, so the observers stop when the view is destroyed. An
 * error shows a toast and stops the spinner, the loading flag shows or hides the progress frame,
 * and each new list replaces the adapter and the count. Swiping calls loaddata again.
 */
package com.jaltavik.twsel_manegment.presentation.home.event

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.jaltavik.twsel_manegment.R
import com.jaltavik.twsel_manegment.model.usecases.showToastBasedOnThrowable

class EventFragment : Fragment() {

    /**
     * Built on first access; ViewModelProviders gives back the same instance after configuration
     * changes, so the first load in the view model's init does not run again.
     */
    val viewModel: EventViewModel by lazy {
        ViewModelProviders.of(this).get(EventViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.event_fragment, container, false)
        viewModel.errorLivedat.observe(viewLifecycleOwner, Observer {
            showToastBasedOnThrowable(context, it)
            view.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = false
        })
        viewModel.loadingLivedat.observe(viewLifecycleOwner, Observer {
            view.findViewById<FrameLayout>(R.id.progress).visibility =
                    if (it!!) View.VISIBLE else View.GONE
        })
        // Swiping refetches through the same view model. The spinner is stopped by the events
        // observer below, or by the error observer above.
        view.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)
            .setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { viewModel.loaddata() })
        viewModel.events
            .observe(viewLifecycleOwner, Observer {
                // A new adapter is built for every list that arrives, so a refresh that returns 3
                // events rebuilds all rows instead of updating them in place.
                with(view.findViewById<RecyclerView>(R.id.events)) { adapter = EventsAdapter(activity!!, it) }
                with(view.findViewById<TextView>(R.id.eventsnumvalue)) { text = it?.size.toString() }
                this.view!!.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = false
            })
        return view
    }
}
