/*
 * Holds station image URLs for a RecyclerView, inflating station_image rows and passing each URL
 * to StationImageViewHolder.update on bind.
 */
package com.obsavik.screen.details

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obsavik.R

class StationImagesAdapter : RecyclerView.Adapter<StationImageViewHolder>() {

    private var data: MutableList<String> = mutableListOf()

    fun add(image: String) {
        // Skips URLs already present and puts new ones first: adding "b" to ["a"] gives ["b",
        // "a"].
        if (!data.contains(image)) {
            data.add(0, image)
            notifyItemInserted(0)
        }
    }

    /**
     * Replaces all entries, keeping any duplicates in images, and refreshes every row.
     */
    fun update(images: List<String>) {
        data.clear()
        data.addAll(images)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: StationImageViewHolder, position: Int) {
        holder.update(data[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StationImageViewHolder =
        StationImageViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.station_image, parent, false)
        )
}
