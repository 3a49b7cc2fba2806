package com.obsavik.screen.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R

class SearchResultCityViewHolder(itemView: View, private val rowSelectedHandler: (CityRow) -> Unit) : RecyclerView.ViewHolder(itemView) {
    fun update(station: CityRow) {
        // Listeners are reset on each bind so that a recycled view reports its current row.
        itemView.setOnClickListener {
            rowSelectedHandler(station)
        }

        itemView.findViewById<TextView>(R.id.show_on_map).setOnClickListener {
            rowSelectedHandler(station)
        }
        // This is true only when city has non-blank text.
        val zipFilled = station.city.isNullOrBlank().not()
        if (zipFilled) {
            itemView.findViewById<TextView>(R.id.city_name).text = station.city
            // A null country becomes "" so that a recycled view does not keep the previous
            // country.
            itemView.findViewById<TextView>(R.id.country).text = station.country ?: ""
        } else {
            // Without a city, fall back to the country, then to the coordinates
            itemView.findViewById<TextView>(R.id.country).text = ""
            if (station.country.isNullOrBlank().not()) {
                itemView.findViewById<TextView>(R.id.city_name).text = station.country
            } else if(station.loc != null) {
                itemView.findViewById<TextView>(R.id.city_name).text = station.loc.toString()
            } else {
                itemView.findViewById<TextView>(R.id.city_name).text = ""
            }
        }
    }
}
