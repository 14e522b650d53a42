/*
 * Binds a list of EventsStatu to rows of recycler_item_parent, each showing a parent's name,
 * nationality and photo. CustomView looks up its three views once per inflated row, so binding
 * only sets their values.
 */
package com.jaltavik.twsel_manegment.presentation.viewParentVisitor

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.jaltavik.twsel_manegment.R
import com.jaltavik.twsel_manegment.model.entities.EventsStatu
import com.jaltavik.twsel_manegment.model.usecases.loudImage

class VisitorsAdapter(activity: FragmentActivity, private val parentsData: List<EventsStatu>?) :
        RecyclerView.Adapter<VisitorsAdapter.CustomView>() {

    /**
     * The activity is kept as a Context for inflating rows and loading images.
     */
    private val context: Context = activity

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VisitorsAdapter.CustomView {
        val itemView = LayoutInflater.from(context).inflate(R.layout.recycler_item_parent, parent, false)
        return CustomView(itemView)
    }

    override fun onBindViewHolder(holder: VisitorsAdapter.CustomView, position: Int) {
        // Safe calls leave the text null when the item, or its studentparent, is null.
        holder.name.text = parentsData?.get(position)?.studentparent?.name
        holder.nationality.text = parentsData?.get(position)?.studentparent?.nationality
        val img: String? = parentsData?.get(position)?.studentparent?.photo
        // The photo value may be null and is passed to loudImage unchanged.
        loudImage(context, holder.ivProfilee, img)


    }

    override fun getItemCount(): Int {

        // One row per list element.
        return parentsData!!.size
    }

    /**
     * Holds the views of one row so recycled rows reuse the same lookups.
     */
    class CustomView(val mView: View) : RecyclerView.ViewHolder(mView) {
        val name: TextView = mView.findViewById(R.id.title)
        val nationality: TextView = mView.findViewById(R.id.deliverynationalityvalue)
        val ivProfilee: ImageView = mView.findViewById(R.id.ivProfilee)
    }
}
