/*
 * Binds a list of events to RecyclerView rows and opens a VisitorFragment for the tapped event.
 * Each row is a CustomView holder whose title, description and photo come from the event at that
 * position. A tap puts the event id under "eventid" and replaces main_frame, adding the change to
 * the back stack.
 */
package com.jaltavik.twsel_manegment.presentation.home.event

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jaltavik.twsel_manegment.R
import com.jaltavik.twsel_manegment.model.entities.Event
import com.jaltavik.twsel_manegment.model.usecases.loudImage
import com.jaltavik.twsel_manegment.presentation.viewParentVisitor.VisitorFragment

/**
 * The list is kept exactly as it is passed in; the fragment creates a new adapter for each update
 * instead of changing this one.
 */
class EventsAdapter(activity: FragmentActivity, private val eventsData: List<Event>?) : RecyclerView.Adapter<EventsAdapter.CustomView>() {

    private val context: Context = activity

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomView {

        val v = LayoutInflater.from(context)
            .inflate(R.layout.recycler_item_event, parent, false)
        return CustomView(v)
    }

    override fun onBindViewHolder(holder: CustomView, position: Int) {

        holder.title.text = eventsData?.get(position)?.title
        holder.description.text = eventsData?.get(position)?.description
        loudImage(context, holder.ivProfilee, eventsData?.get(position)?.photo)
        // Row views are reused, so the description typeface is set again on every bind.
        with(holder.description) { typeface = Typeface.DEFAULT }
        holder.mView.setOnClickListener {
            val fragment = VisitorFragment()
            val bundle = Bundle()
            // The lambda captures the position from bind time, so tapping row 2 sends the id of
            // eventsData[2].
            bundle.putInt("eventid", eventsData?.get(position)?.id!!)
            fragment.arguments = bundle
            ((it.context) as FragmentActivity).supportFragmentManager
                .beginTransaction()
                .replace(R.id.main_frame, fragment)
                .addToBackStack(null)
                .commit()
        }

    }

    override fun getItemCount(): Int {

        return eventsData!!.size
    }

    /**
     * Each child view is looked up once, when the holder is created, so binding does not call
     * findViewById again.
     */
    class CustomView(val mView: View) : RecyclerView.ViewHolder(mView) {

        val title: TextView = mView.findViewById(R.id.title)
        val description: TextView = mView.findViewById(R.id.description)
        val ivProfilee: ImageView = mView.findViewById(R.id.ivProfilee)
        val action: TextView = mView.findViewById(R.id.desion)

    }

}
