/*
 * Keeps an ordered list of image URLs for a RecyclerView and gives each row an
 * EditStationImageViewHolder that shares the adapter's remove callback. add puts new URLs first,
 * update replaces the whole list, and remove finds an entry by prefixing an id with
 * apiModule.imageBaseUrl.
 */
package com.obsavik.screen.operator.edit

import com.obsavik.apiModule
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R

class EditStationImagesAdapter(private val removeFunc: (String) -> Unit) : RecyclerView.Adapter<EditStationImageViewHolder>() {

    private val data: MutableList<String> = ArrayList()

    fun add(imageUrl: String) {

        // A URL already in the list is ignored, so add never creates a duplicate.
        if (!data.contains(imageUrl)) {
            data.add(0, imageUrl)
            notifyItemInserted(0)
        }

    }

    override fun getItemCount() = data.size

    fun remove(imageId: String) {

        val imageUrl = apiModule.imageBaseUrl + imageId
        val index = data.indexOf(imageUrl)

        // If the full URL is not in the list, nothing changes.
        if (index == -1) {
            return
        }

        data.removeAt(index)
        notifyItemRemoved(index)

    }

    fun update(imageUrls: List<String>) {
        data.clear()
        data.addAll(imageUrls)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: EditStationImageViewHolder, position: Int) = holder.update(data[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditStationImageViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.edit_station_image, parent, false)

        return EditStationImageViewHolder(itemView, removeFunc)
    }

}
