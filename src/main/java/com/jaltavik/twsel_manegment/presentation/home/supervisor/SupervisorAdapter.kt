/*
 * Shows supervisors in a RecyclerView, one inflated row per entry with name, nationality and
 * photo. Tapping a row swaps a MapFragment into R.id.main_frame, passing that supervisor's room_id
 * and id as arguments, and puts the swap on the back stack.
 */
package com.jaltavik.twsel_manegment.presentation.home.supervisor

import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.jaltavik.twsel_manegment.R
import com.jaltavik.twsel_manegment.model.entities.Supervisor
import com.jaltavik.twsel_manegment.presentation.home.maptrack.MapFragment

class SupervisorAdapter(activity: FragmentActivity, private val SupervisorData: List<Supervisor?>?) : RecyclerView.Adapter<SupervisorAdapter.CustomView>() {

    private val context: Context = activity

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomView {
        val v = LayoutInflater.from(context).inflate(R.layout.recycler_item_supervisor, parent, false)


        return CustomView(v)
    }

    /**
     * Each field is read from the entry at this position; the safe calls leave a view's text null
     * if the list or entry is null.
     */
    override fun onBindViewHolder(holder: CustomView, position: Int) {

        holder.name.text = SupervisorData?.get(position)?.name

        holder.nationality.text = SupervisorData?.get(position)?.nationality

        com.jaltavik.twsel_manegment.model.usecases.loudImage(context,holder.ivProfilee, SupervisorData?.get(position)?.photo)

        // The listener captures the position given at bind time and reads that entry when tapped.
        holder.mView.setOnClickListener {

            val fm: FragmentManager?

            val mapFragment = MapFragment()
            val bundle = Bundle()
            // A null entry leaves "watcherid" out, and a null room_id is stored as null under
            // "roomid".
            bundle.putString("roomid", SupervisorData?.get(position)?.room_id)
            SupervisorData?.get(position)?.let { bundle.putInt("watcherid", it.id) }
            mapFragment.arguments = bundle
            // The cast works because rows are inflated from the activity's context, which the
            // row's view keeps.
            fm = (holder.itemView.context as FragmentActivity).supportFragmentManager
            // addToBackStack lets Back pop the map and return to this list.
            fm?.beginTransaction()?.replace(R.id.main_frame, mapFragment)?.addToBackStack(null)?.commit()
        }

    }

    override fun getItemCount(): Int {
        // The !! requires a non-null list; a null one throws here.
        return SupervisorData!!.size
    }

    class CustomView(val mView: View) : RecyclerView.ViewHolder(mView){

        val name = mView.findViewById<TextView>(R.id.title)
        val nationality = mView.findViewById<TextView>(R.id.deliverynationalityvalue)
        val ivProfilee = mView.findViewById<ImageView>(R.id.ivProfilee)


    }
}
