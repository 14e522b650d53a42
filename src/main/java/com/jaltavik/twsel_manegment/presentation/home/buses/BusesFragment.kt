/*
 * Shows the bus list and its size. The fragment gets its own BusesViewModel and watches three of
 * its LiveData. Errors become a toast, the loading flag shows or hides the progress overlay, and
 * each list builds a new adapter and updates the count.
 */
package com.jaltavik.twsel_manegment.presentation.home.buses

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.jaltavik.twsel_manegment.R
import com.jaltavik.twsel_manegment.model.entities.Bus
import com.jaltavik.twsel_manegment.model.usecases.showToastBasedOnThrowable

class BusesFragment : Fragment() {
    /**
     * Scoped to this fragment, so it survives config changes; first access creates it, and its
     * init starts the fetch.
     */
    val viewModel: BusesViewModel by lazy {
        ViewModelProviders.of(this).get(BusesViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.buses_fragment, container, false)

        // Tied to viewLifecycleOwner so observers drop with the view; a recreated view gets the
        // latest values again.
        viewModel.errorLivedat.observe(viewLifecycleOwner, Observer { e ->
            showToastBasedOnThrowable(context, e)
        })

        viewModel.loadingLivedat.observe(viewLifecycleOwner, Observer { loading ->
            val layout: FrameLayout = view.findViewById(R.id.progress)
            layout.visibility = if (loading!!) View.VISIBLE else View.GONE

        })



        viewModel.busesdata.observe(viewLifecycleOwner, Observer<List<Bus>> { buses ->
            val recyclerView: RecyclerView = view.findViewById(R.id.buses)
            // Each list gets a fresh adapter; for example, three buses give three rows and the
            // count text "3".
            recyclerView.adapter = BusesAdapter(activity!!, buses!!)
            view.findViewById<TextView>(R.id.busesnumvalue).text = buses.size.toString()
        })





        return view
    }
}
