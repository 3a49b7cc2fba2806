/*
 * Diffs CarId lists: rows count as the same item when their id matches, and a matched row is
 * rebound only when equals reports a change.
 */
package com.obsavik.screen.profile.cars

import androidx.recyclerview.widget.DiffUtil

import com.obsavik.api.CarId

internal class CarAssignmentsListAdapterDiffer : DiffUtil.ItemCallback<CarId>() {

    override fun areItemsTheSame(oldItem: CarId, newItem: CarId): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: CarId, newItem: CarId): Boolean {
        return oldItem == newItem
    }

}
