/*
 * Writes a Header's left and right labels into the two text views of a section header item;
 * yearMonth is not shown here.
 */
package com.obsavik.screen.timeline

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun update(header: Header) {
        itemView.findViewById<TextView>(R.id.header_left).text = header.left
        itemView.findViewById<TextView>(R.id.header_right).text = header.right
    }
}
