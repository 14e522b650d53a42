/*
 * Binds a list of Student entries to rows of recycler_item_student in a RecyclerView. Each bind
 * fills the holder's name and nationality text and passes the entry's photo to loudImage. Unlike
 * the parent rows, these rows get no click actions. The list is fixed at construction.
 */
package com.jaltavik.twsel_manegment.presentation.home.student

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jaltavik.twsel_manegment.R
import com.jaltavik.twsel_manegment.model.entities.Student
import com.jaltavik.twsel_manegment.model.usecases.loudImage

class StudentsAdapter(activity: FragmentActivity, private val studentsData: List<Student>?) :
        RecyclerView.Adapter<StudentsAdapter.CustomView>() {
    /**
     * Used to inflate rows and to load photos.
     */
    private val context: Context = activity




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomView {
        val v = LayoutInflater.from(context).inflate(R.layout.recycler_item_student, parent, false)

        return CustomView(v)
    }

    /**
     * Name, nationality and photo are set on every bind, so a recycled holder shows its new row's
     * values for these fields.
     */
    override fun onBindViewHolder(holder: CustomView, position: Int) {
        with(holder){

            name.text = studentsData?.get(position)?.name
            nationality.text = studentsData?.get(position)?.nationality
            loudImage(context, ivProfilee,studentsData?.get(position)?.photo)
        }


    }

    override fun getItemCount(): Int {
        // Requires a non-null list; an empty one gives zero rows.
        return studentsData!!.size
    }

    class CustomView(val mView: View) : RecyclerView.ViewHolder(mView) {

        /**
         * Each id must exist in recycler_item_student with that type, or creating the holder
         * throws.
         */
        val name: TextView = mView.findViewById<TextView>(R.id.title)
        val nationality: TextView = mView.findViewById<TextView>(R.id.deliverynationalityvalue)
        val ivProfilee: ImageView = mView.findViewById<ImageView>(R.id.ivProfilee)
        val busnumber = mView.findViewById<TextView>(R.id.busnumber)

    }


}
