/*
 * Shows a dashboard with four counts: supervisors, buses, parents and students. It also shows four
 * cards that open detail screens, and a logout action. The fragment gets a MainViewModel scoped to
 * itself and observes its counts, error and loading LiveData, writing each value into the inflated
 * view. Card taps swap the content of main_frame and add the swap to the back stack. Logout
 * overwrites the stored credentials, opens the login activity and finishes the host.
 */
package com.jaltavik.twsel_manegment.presentation.home.mainfragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaltavik.twsel_manegment.R
import com.jaltavik.twsel_manegment.model.helper.PreferenceHelper
import com.jaltavik.twsel_manegment.model.usecases.showToastBasedOnThrowable
import com.jaltavik.twsel_manegment.presentation.home.buses.BusesFragment
import com.jaltavik.twsel_manegment.presentation.home.parent.ParentFragment
import com.jaltavik.twsel_manegment.presentation.home.student.StudentFragment
import com.jaltavik.twsel_manegment.presentation.home.supervisor.SupervisorFragment
import com.jaltavik.twsel_manegment.presentation.login.LoginActivity
import kotlinx.android.synthetic.main.main_fragment.view.*

class MainFragment : Fragment() {


    // Created on first access in onCreateView. ViewModelProviders.of(this) returns the same
    // instance across configuration changes, so the fetch started in its init does not repeat on
    // rotation.
    val viewModel: MainViewModel by lazy {
        ViewModelProviders.of(this).get(MainViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.main_fragment, container, false)

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed. A
        // null value turns into the text "null" through the safe call and toString.
        viewModel.countsdata.observe(viewLifecycleOwner, Observer {
            view.tvsupervisiorNum.text = it?.watcher.toString()
            view.tvBusesNum.text = it?.Buses.toString()
            view.tvParentsNum.text = it?.Studentparents.toString()
            view.tvStudentsNum.text = it?.Students.toString()
        })

        viewModel.errorLivedat.observe(viewLifecycleOwner, Observer {
            showToastBasedOnThrowable(context,it)
        })

        viewModel.loadingLivedat.observe(viewLifecycleOwner, Observer {
            // The !! throws if null is ever posted; the ViewModel posts true before fetching.
            view.progress.visibility = if (it!!) View.VISIBLE else View.GONE
        })

        view.cardParents.setOnClickListener {
            // The back stack entry lets Back return to this dashboard; if activity is null,
            // nothing happens.
            activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.main_frame,ParentFragment())?.addToBackStack(null)?.commit()
        }

        view.cardstudents.setOnClickListener {
            activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.main_frame,StudentFragment())?.addToBackStack(null)?.commit()
        }

        view.cardSupervisor.setOnClickListener {
            activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.main_frame,SupervisorFragment())?.addToBackStack(null)?.commit()
        }

        view.cardBuses.setOnClickListener {
            activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.main_frame,BusesFragment())?.addToBackStack(null)?.commit()
        }

        view.logout.setOnClickListener {
            // Overwrites the stored token and user id so later requests no longer carry the old
            // session.
            PreferenceHelper.setToken("")
            PreferenceHelper.setUserId(0)
            val intent = Intent(activity, LoginActivity::class.java)
            startActivity(intent)
            // Finishing the host keeps Back from returning to the dashboard after logout.
            activity?.finish()
        }


        return view
    }



}
