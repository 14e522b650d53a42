/*
 * Binds a list of Parent entries to rows of recycler_item_parent in a RecyclerView. Each holder
 * inflates its row once. Each bind fills the name, nationality and photo from the entry at that
 * position. It also points the call and location buttons at makeCall and showLocation with that
 * entry's phone and coordinates. The list is fixed at construction, so showing a new list needs a
 * new adapter.
 */
package com.jaltavik.twsel_manegment.presentation.home.parent

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jaltavik.twsel_manegment.R
import com.jaltavik.twsel_manegment.model.entities.Parent
import com.jaltavik.twsel_manegment.model.usecases.loudImage
import com.jaltavik.twsel_manegment.model.usecases.makeCall
import com.jaltavik.twsel_manegment.model.usecases.showLocation

class ParentAdapter(activity: FragmentActivity, private val parentsData: List<Parent>?) :
        RecyclerView.Adapter<ParentAdapter.CustomView>() {
    /**
     * Used both to inflate rows and by the image and click helpers.
     */
    private val context: Context

    init {
        context = activity
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomView {
        val v = LayoutInflater.from(context).inflate(R.layout.recycler_item_parent, parent, false)

        return CustomView(v)
    }

    override fun onBindViewHolder(holder: CustomView, position: Int) {
        with(holder) {
            name.text = parentsData?.get(position)?.name
            nationality.text = parentsData?.get(position)?.nationality
            loudImage(context, ivProfilee, parentsData?.get(position)?.photo)

            // Listeners are replaced on every bind, so a recycled holder acts on the row it now
            // shows, not the one it showed before.
            makecall.setOnClickListener{makeCall(context, parentsData?.get(position)?.phone)}
            map.setOnClickListener{showLocation(context, parentsData?.get(position)?.lat,parentsData?.get(position)?.lng)}

        }
    }


    /**
     * Requires a non-null list; an empty list gives zero rows.
     */
    override fun getItemCount(): Int {
        return parentsData!!.size
    }

    class CustomView(val mView: View) : RecyclerView.ViewHolder(mView) {

        /**
         * Each id must exist in recycler_item_parent with that type, or creating the holder
         * throws.
         */
        val name: TextView = mView.findViewById<TextView>(R.id.title)
        val nationality: TextView = mView.findViewById<TextView>(R.id.deliverynationalityvalue)
        val ivProfilee: ImageView = mView.findViewById<ImageView>(R.id.ivProfilee)
        val makecall: ImageView = mView.findViewById<ImageView>(R.id.ivCallP)
        val map: ImageView = mView.findViewById<ImageView>(R.id.ivLocationP)

    }

}
