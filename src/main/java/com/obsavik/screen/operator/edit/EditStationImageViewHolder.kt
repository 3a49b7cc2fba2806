/*
 * Binds one station image row by loading its URL into the image view with Glide and passing that
 * same URL to the remove listener on tap.
 */
package com.obsavik.screen.operator.edit

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obsavik.R

class EditStationImageViewHolder(
    itemView: View
    , private val removeListener: (String) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    fun update(url: String?) {

        // A null or blank URL leaves the row as it was.
        if (!url.isNullOrBlank()) {

            itemView.findViewById<ImageButton>(R.id.remove_photo).setOnClickListener {
                removeListener(url)
            }

            Glide.with(itemView).load(url).into(itemView.findViewById<ImageView>(R.id.station_img))

        }

    }

}
