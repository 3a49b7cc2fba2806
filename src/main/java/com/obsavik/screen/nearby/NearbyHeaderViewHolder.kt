/*
 * Shows a header's title, adding its count in parentheses only when the count is positive.
 */
package com.obsavik.screen.nearby

import androidx.recyclerview.widget.RecyclerView

import com.obsavik.databinding.NearbyHeaderRowBinding

class NearbyHeaderViewHolder(private val binding: NearbyHeaderRowBinding) : RecyclerView.ViewHolder(binding.root) {
    fun update(header: NearbyHeader) {
        // For example, title Stations with count 3 reads Stations (3), while count 0 reads just
        // Stations.
        if (header.count > 0) binding.header.text = "${header.title} (${header.count})"
        else binding.header.text = header.title
    }
}
