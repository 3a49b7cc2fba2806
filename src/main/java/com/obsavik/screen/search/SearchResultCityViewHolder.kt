/*
 * Binds one CityRow to a result row, where a tap on the row or on its show-on-map label passes the
 * row to the same handler. The name text falls back from the city with its country, to the country
 * alone, to the coordinates' toString, and finally to empty.
 */
package com.obsavik.screen.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R

class SearchResultCityViewHolder(itemView: View, private val rowSelectedHandler: (CityRow) -> Unit) : RecyclerView.ViewHolder(itemView) {
    fun update(row: CityRow) {
        // Listeners are set again on every bind, so a recycled view reports its current row rather
        // than the row it showed before.
        itemView.setOnClickListener {
            rowSelectedHandler(row)
        }

        itemView.findViewById<TextView>(R.id.show_on_map).setOnClickListener {
            rowSelectedHandler(row)
        }
        // A blank city counts as missing, so a city of "  " takes the country fallback.
        val cityFilled = row.city.isNullOrBlank().not()
        if (cityFilled) {
            itemView.findViewById<TextView>(R.id.city_name).text = row.city
            itemView.findViewById<TextView>(R.id.country).text = row.country ?: ""
        } else {
            // Without a city, fall back to the country, then to the coordinates
            itemView.findViewById<TextView>(R.id.country).text = ""
            if (row.country.isNullOrBlank().not()) {
                itemView.findViewById<TextView>(R.id.city_name).text = row.country
            } else if(row.loc != null) {
                itemView.findViewById<TextView>(R.id.city_name).text = row.loc.toString()
            } else {
                itemView.findViewById<TextView>(R.id.city_name).text = ""
            }
        }
    }
}
