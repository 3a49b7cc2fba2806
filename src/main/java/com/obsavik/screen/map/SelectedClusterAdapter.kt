/*
 * Shows the stations of the map cluster currently selected as a list of rows. Each row is bound to
 * one StationCluster and receives the same selection handler.
 */
package com.obsavik.screen.map

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.databinding.StationRowBinding

/**
 *  RecyclerView Adapter for the stations of the cluster currently
 *  selected on the Map.
 */
class SelectedClusterAdapter(
    private val rowSelectedHandler: (StationCluster) -> Unit
) : RecyclerView.Adapter<ClusterRowViewHolder>() {

    private var data = mutableListOf<StationCluster>()

    override fun getItemCount(): Int = data.size

    /**
     * This replaces the whole list with a copy of the given clusters and redraws every row. There
     * is no per-item diffing, so an empty list simply clears the rows.
     */
    fun update(clusters: List<StationCluster>) {
        data.clear()
        data.addAll(clusters)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ClusterRowViewHolder, position: Int) {
        holder.update(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClusterRowViewHolder {
        val binding = StationRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ClusterRowViewHolder(binding, rowSelectedHandler)
    }
}
