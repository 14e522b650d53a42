/*
 * Inflates the supervisor screen and wires it to SupervisorViewModel's three LiveData streams:
 * errors become toasts, the loading flag shows or hides the progress overlay, and each supervisor
 * list gets a new adapter. Observers are bound to viewLifecycleOwner, so they stop when the view
 * is destroyed and are added again when it is recreated.
 */
package com.jaltavik.twsel_manegment.presentation.home.supervisor

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.jaltavik.twsel_manegment.R
import com.jaltavik.twsel_manegment.model.usecases.showToastBasedOnThrowable

class SupervisorFragment : Fragment() {
    /**
     * Scoped to this fragment, so the same ViewModel, and its single fetch, outlives configuration
     * changes.
     */
    val viewModel by lazy { ViewModelProviders.of(this).get(SupervisorViewModel::class.java) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.supervisor_fragment, container, false)

        viewModel.errorLivedat.observe(viewLifecycleOwner, Observer { throwable ->
            showToastBasedOnThrowable(context, throwable)
        })

        // The !! throws if null is ever posted to the loading flag.
        viewModel.loadingLivedat.observe(viewLifecycleOwner, Observer { loading ->
            view.findViewById<FrameLayout>(R.id.progress).visibility = if (loading!!) View.VISIBLE else View.GONE
        })

        // Every emission builds a new adapter instead of updating the old one; activity!! requires
        // the fragment to be attached.
        viewModel.supervisors.observe(viewLifecycleOwner, Observer { supervisors ->
            view.findViewById<RecyclerView>(R.id.supervisor).adapter = SupervisorAdapter(activity!!, supervisors)
        })
        return view
    }
}
