/*
 * Shows one selected station in a bottom sheet with its name, address, HTML description, coloured
 * state and a horizontally paging image strip. onActivityCreated gets the activity's MainViewModel
 * and sets up the image list. It then observes the selected cluster item and calls displayContent
 * with each non-null value while the fragment is user-visible. If the station has no stored
 * address, findAddress reverse-geocodes its position.
 */
package com.obsavik.screen.map

import com.obsavik.apiModule
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.obsavik.Main
import com.obsavik.MainViewModel
import com.obsavik.common.formatAddress
import com.obsavik.jobDispatchers
import com.obsavik.common.getStateColor
import com.obsavik.common.getStateText
import com.obsavik.databinding.MapStationRowBinding
import com.obsavik.screen.inject
import com.obsavik.screen.openDetails
import com.obsavik.screen.details.StationImagesAdapter
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectedStationMarkerScreen: BottomSheetDialogFragment() {
    private var _binding: MapStationRowBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    private lateinit var parentViewModel: MainViewModel
    private var geoCoder: Geocoder? = null

    private fun displayContent(
            station: StationCluster
    ) {
        // Dismisses the sheet first, then opens the details screen for this station's id.
        binding.selectedRow.setOnClickListener {
            dismiss()
            openDetails(station.station.id)
        }

        binding.selectedStationName.text = station.station.name
        val address = station.station.address
        if (address.isNullOrBlank()) {
            // No stored address: fall back to reverse geocoding the station position, off the main
            // thread, as the lookup may go over the network
            viewLifecycleOwner.lifecycleScope.launch {
                val foundAddress = withContext(jobDispatchers.background) { findAddress(station.position) }
                // The coroutine is cancelled along with the view, so binding is still set when it
                // resumes here. A null or blank result hides the address row.
                if (foundAddress.isNullOrBlank()) {
                    binding.selectedStationAddress.visibility = View.GONE
                } else {
                    binding.selectedStationAddress.visibility = View.VISIBLE
                    binding.selectedStationAddress.text = foundAddress
                }
            }
        } else {
            binding.selectedStationAddress.visibility = View.VISIBLE
            binding.selectedStationAddress.text = station.station.address
        }

        val desc = station.station.desc
        if (desc.isNullOrBlank()) {
            binding.selectedStationDescription.visibility = View.GONE
        } else {
            binding.selectedStationDescription.visibility = View.VISIBLE
            // The description is parsed as HTML in legacy mode, so any markup in desc is shown as
            // styled text rather than raw tags.
            binding.selectedStationDescription.text = HtmlCompat.fromHtml(desc, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        val stateText = getStateText(station.station.state)
        // getStateColor returns a colour resource id. It is resolved here to a colour int so the
        // same value can tint both the state text and its icon.
        val stateColor = ContextCompat.getColor(binding.selectedRow.context, getStateColor(station.station.state))

        binding.selectedStationActiveState.setText(stateText)
        binding.selectedStationActiveState.setTextColor(stateColor)
        DrawableCompat.setTint(binding.selectedStationStateIc.drawable, stateColor)

        val imgUrls = station.station.imgUrls
        if (imgUrls.isNullOrEmpty()) {
            binding.stationImages.visibility = View.GONE
        } else {
            binding.stationImages.visibility = View.VISIBLE
            val images = imgUrls.map {
                // Each stored image path is prefixed with the API image base URL, so a path p
                // becomes imageBaseUrl + p.
                apiModule.imageBaseUrl + it
            }
            // Relies on onActivityCreated having installed a StationImagesAdapter. displayContent
            // is only reached from that method's observer, after this setup.
            val adapter = binding.stationImages.adapter as StationImagesAdapter
            adapter.update(images)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws when there is no activity; a host that is not Main fails the cast.
        parentViewModel = activity?.let { inject(it as Main) } ?: throw Exception("Invalid Activity")

        binding.stationImages.layoutManager = LinearLayoutManager(binding.stationImages.context, LinearLayoutManager.HORIZONTAL,false)
        binding.stationImages.adapter = StationImagesAdapter()
        PagerSnapHelper().attachToRecyclerView(binding.stationImages)

        parentViewModel.selectedClusterItem.observe(this) {
            it?.let {
                // Content is only shown while userVisibleHint is true and get yields a non-null
                // station.
                if (userVisibleHint) it.get?.let {
                    displayContent(it)
                }
            }
        }
    }

    private fun findAddress(latLng: LatLng): String? {
        var addressText: String? = null
        try {
            // The Geocoder is created on first use and stored in geoCoder for later lookups.
            var geocoder = geoCoder
            if (geocoder == null) {
                geocoder = Geocoder(requireActivity())
                geoCoder = geocoder
            }

            // Asks for at most one result; only the first address is formatted.
            val addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
            if (addresses.isNotEmpty()) {
                val address = addresses.first()
                addressText = formatAddress(address)
            }
        } catch (ioException: IOException) {
        }

        return addressText
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MapStationRowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding after the view is destroyed keeps the fragment from holding the old
        // view hierarchy.
        _binding = null
    }
}
