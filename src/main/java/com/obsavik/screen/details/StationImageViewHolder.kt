/*
 * Loads a station image URL into a recycled row's image view with Glide.
 */
package com.obsavik.screen.details

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.obsavik.R

class StationImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun update(imageUrl: String?) {
        // Null or blank URLs skip loading, so the view keeps whatever it showed before.
        if (!imageUrl.isNullOrBlank()) {
            Glide.with(itemView)
                .load(imageUrl)
                .into(itemView.findViewById<ImageView>(R.id.station_img))
        }
    }
}
