/*
 * Builds the student list screen from student_fragment and connects it to a StudentViewModel.
 * Errors become toasts, and the loading flag toggles the progress overlay through LoadingObserver.
 * Each new student list replaces the adapter of the students RecyclerView with a fresh
 * StudentsAdapter.
 */
package com.jaltavik.twsel_manegment.presentation.home.student

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaltavik.twsel_manegment.R
import com.jaltavik.twsel_manegment.model.usecases.showToastBasedOnThrowable

class StudentFragment : Fragment() {

     /**
      * Resolved lazily through ViewModelProviders, so the same instance, and the single fetch
      * started in its init, lasts across configuration changes within this fragment's scope.
      */
     val viewModel: StudentViewModel by lazy {
        ViewModelProviders.of(this)[StudentViewModel::class.java]

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {


        val view = inflater.inflate(com.jaltavik.twsel_manegment.R.layout.student_fragment, container, false)



        // These observers are tied to this fragment's view and are removed when the view is
        // destroyed.
        viewModel.errorLivedat.observe(viewLifecycleOwner, android.arch.lifecycle.Observer {
            showToastBasedOnThrowable(context, it)
        })

        viewModel.loadingLivedat.observe(viewLifecycleOwner, LoadingObserver(view))

        viewModel.studentsdata.observe(viewLifecycleOwner, Observer {
            val recyclerview = view.findViewById<RecyclerView>(R.id.students)

            // Needs the fragment to be attached to an activity when the list arrives.
            recyclerview.adapter = StudentsAdapter(activity!!, it)

        })


        return view
    }

}
