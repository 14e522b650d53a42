/*
 * Fills a RecyclerView with one row per Bus. Each CustomView looks up its row's views once.
 * onBindViewHolder then writes the bus number, the photo (through loudImage), the name, the
 * nationality and the watcher's name into them. The list is fixed for the adapter's life, so new
 * data needs a new adapter, which is how BusesFragment uses it.
 */
package com.jaltavik.twsel_manegment.presentation.home.buses

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jaltavik.twsel_manegment.R
import com.jaltavik.twsel_manegment.model.entities.Bus
import com.jaltavik.twsel_manegment.model.usecases.loudImage

 class BusesAdapter(activity: FragmentActivity, Buses: List<Bus>) :
        RecyclerView.Adapter<BusesAdapter.CustomView>() {
    /**
     * Held as given. getItemCount reads its size, so an empty list shows no rows.
     */
    private val BusesData: List<Bus> = Buses
    private val context: Context = activity
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomView {
        // Inflated with the parent only for layout params; passing false leaves attaching the row
        // to the RecyclerView.
        val view: View = LayoutInflater.from(context).inflate(R.layout.recycler_item_add_bus, parent, false)
        return CustomView(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BusesAdapter.CustomView, position: Int) {
        holder.busnum.text = BusesData[position].number
        loudImage(context, holder.ivProfilee, BusesData[position].photo)
        // Holders are reused, so the location font is reset to default on every bind.
        holder.location.typeface = Typeface.DEFAULT

        holder.deliveryname.text = BusesData[position].name
        holder.deliverynationality.text = BusesData[position].nationality

        // The watcher's name goes into the view with id busnumber, which this holder names
        // supervisiorname.
        holder.supervisiorname.text = BusesData[position].watcher.name

    }

    override fun getItemCount(): Int {
        return BusesData.size
    }

    class CustomView(val mView: View) : RecyclerView.ViewHolder(mView){

        val busnum : TextView = mView.findViewById(R.id.busnum)
        val supervisiorname : TextView = mView.findViewById(R.id.busnumber)
        val deliveryname :TextView = mView.findViewById(R.id.deliverynamevalue)
        val deliverynationality :TextView = mView.findViewById(R.id.deliverynationalityvalue)
        val ivProfilee :ImageView = mView.findViewById(R.id.ivProfilee)
        val location :TextView = mView.findViewById(R.id.location)


    }

}
