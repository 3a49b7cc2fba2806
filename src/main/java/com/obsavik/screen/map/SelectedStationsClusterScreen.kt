/*
 * Lists every station in a selected map cluster in a bottom sheet. onActivityCreated gets the
 * activity's MainViewModel and installs a vertical list backed by a SelectedClusterAdapter. It
 * then observes the selected cluster and redraws through displayContent while the fragment is
 * user-visible. Tapping a station closes the sheet and opens its details.
 */
package com.obsavik.screen.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsavik.Main
import com.obsavik.MainViewModel
import com.obsavik.R
import com.obsavik.databinding.MapStationsSheetBinding
import com.obsavik.screen.inject
import com.obsavik.screen.openDetails
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.maps.android.clustering.Cluster

class SelectedStationsClusterScreen: BottomSheetDialogFragment() {
    private var _binding: MapStationsSheetBinding? = null
    private val binding get() = _binding!!
    private lateinit var parentViewModel: MainViewModel

    private fun displayContent(
        cluster: Cluster<StationCluster>
    ) {
        // An empty cluster keeps the plain title, clears the adapter's items and hides the list.
        if (cluster.size == 0) {
            binding.title.text = resources.getString(R.string.stations)
            val adapter = binding.stations.adapter as SelectedClusterAdapter
            adapter.update(listOf())
            binding.stations.visibility = View.GONE
        } else {
            // Appends the count, so a cluster of 3 gives the stations text followed by " (3)".
            binding.title.text = "${resources.getString(R.string.stations)} (${cluster.size})"
            val adapter = binding.stations.adapter as SelectedClusterAdapter
            adapter.update(cluster.items.toList())
            binding.stations.visibility = View.VISIBLE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        parentViewModel = activity?.let { inject(it as Main) } ?: throw Exception("Invalid Activity")

        binding.stations.layoutManager = LinearLayoutManager(binding.stations.context)
        // The click callback receives the tapped StationCluster. The sheet is dismissed before the
        // details for its station id open.
        binding.stations.adapter = SelectedClusterAdapter {
            dismiss()
            openDetails(it.station.id)
        }

        parentViewModel.selectedCluster.observe(this) {
            it?.let {
                // Nothing is shown unless userVisibleHint is true and get yields a non-null
                // cluster.
                if (userVisibleHint) it.get?.let {
                    displayContent(it)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MapStationsSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
