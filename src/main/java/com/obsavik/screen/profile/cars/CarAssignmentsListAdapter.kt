/*
 * Shows a list of CarId rows in a RecyclerView. Each row is inflated from car_ids_row and filled
 * with the id's name and id. Its remove icon hands that CarId back to the function given at
 * construction, and rows are diffed by CarAssignmentsListAdapterDiffer.
 */
package com.obsavik.screen.profile.cars

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.obsavik.R
import com.obsavik.api.CarId

internal class CarAssignmentsListAdapter(
    private val removeFunc: (CarId) -> Unit)
    : ListAdapter<CarId, CarAssignmentsListAdapter.ViewHolder>(CarAssignmentsListAdapterDiffer()) {

    class ViewHolder(itemView: View, val removeFunc: (CarId) -> Unit)
        : RecyclerView.ViewHolder(itemView) {

        fun update(carId: CarId) {
            itemView.findViewById<TextView>(R.id.car_id_name).text = carId.name
            itemView.findViewById<TextView>(R.id.car_id_id).text = carId.id
            // The listener is set again on every bind, so a recycled row always removes the CarId
            // it currently shows, not one it showed earlier.
            itemView.findViewById<ImageView>(R.id.remove).setOnClickListener { removeFunc(carId) }
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.update(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val rowView = LayoutInflater.from(parent.context).inflate(R.layout.car_ids_row, parent, false)
        return ViewHolder(rowView, removeFunc)
    }

}
