/*
 * Shows stations near the user, with up to three favorites under their own header placed above the
 * nearby results. Location updates from the activity's shared view model feed this screen's view
 * model. Its favorites and uiState streams refill two local lists, and updateView merges those
 * lists into the adapter. The host activity must implement NearbyStationsCallbacks, which onAttach
 * enforces. A filter button and a filters panel swap places through container transforms, and
 * network state toggles an offline indicator and the adapter's online mode.
 */
package com.obsavik.screen.nearby

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.datastore.core.DataStore
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager

import com.obsavik.Main
import com.obsavik.MainViewModel
import com.obsavik.R
import com.obsavik.database.UserLocation
import com.obsavik.database.userLocationDataStore
import com.obsavik.databinding.StationsScreenBinding
import com.obsavik.handleErrors
import com.obsavik.screen.BaseFragment
import com.obsavik.screen.Op
import com.obsavik.screen.inject
import com.obsavik.screen.openDetails
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.transition.MaterialArcMotion
import com.google.android.material.transition.MaterialContainerTransform

class NearbyStationsScreen : BaseFragment<StationsScreenBinding>(StationsScreenBinding::inflate) {

    private lateinit var userLocationStore: DataStore<UserLocation>
    private val parentViewModel: MainViewModel by lazy { inject(activity as Main) }
    private val viewModel: NearbyStationsViewModel by lazy { inject(this) }
    /**
     * Set in onAttach and cleared in onDetach, so a missing-location click after detach calls
     * nothing.
     */
    private var callback: NearbyStationsCallbacks? = null

    private val adapter by lazy { NearbyStationsAdapter { openDetails(it.id) } }
    /**
     * Both lists are replaced wholesale by their observers and merged only in updateView;
     * favorites keeps every item even though at most three are shown.
     */
    private val favorites = ArrayList<StationRow>()
    private val nearby = ArrayList<StationRow>()

    private fun updateFilterMenuItem(isDefaultState: Boolean) {
        binding.filter.setImageResource(if (isDefaultState) R.drawable.ic_filter else R.drawable.ic_filter_active)
    }

    private fun updateLocationPermissionMenuItem(isGranted: Boolean) {
        binding.missingLocation.visibility = if (isGranted) View.GONE else View.VISIBLE
    }

    /**
     * Builds a flat list of headers and rows: for example, 5 favorites and 2 nearby give
     * header(3), 3 rows, header(2), 2 rows, which is 8 items. An empty section gets no header.
     */
    private fun updateView() {
        val stationList = arrayListOf<Any>()

        if (favorites.isNotEmpty()) {
            if (favorites.size > 3) {
                val favoritesOnly = favorites.take(3)
                stationList.add(
                    NearbyHeader(getString(R.string.recent_stations_title), favoritesOnly.size)
                )
                stationList.addAll(favoritesOnly)
            } else {
                stationList.add(
                    NearbyHeader(getString(R.string.recent_stations_title), favorites.size)
                )
                stationList.addAll(favorites)
            }
        }

        if (nearby.isNotEmpty()) {
            stationList.add(NearbyHeader(getString(R.string.title_stations), nearby.size))
            stationList.addAll(nearby)
        }

        // The loader is hidden here because every data arrival ends a load.
        binding.nearbyToolbar.loader.visibility = View.GONE
        adapter.update(stationList)

        // Reads adapter.itemCount after update, so both visibilities reflect the list just built;
        // with nothing to show, the placeholder replaces the list.
        binding.emptyPlaceholder.visibility =
            if (adapter.itemCount > 0) View.GONE else View.VISIBLE
        binding.stations.visibility = if (adapter.itemCount > 0) View.VISIBLE else View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        userLocationStore = context.userLocationDataStore
        if (context is NearbyStationsCallbacks) {
            callback = context
        } else {
            // Fails fast when the host lacks the callbacks, since the missing-location click
            // relies on them.
            throw ClassCastException("Activity must implement NearbyStationsCallbacks")
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.nearbyToolbar.titleContainer.setTitle(getString(R.string.nearby))
        binding.missingLocation.setOnClickListener {
            callback?.onUserLocationRequested()
        }

        binding.stations.adapter = adapter
        binding.stations.layoutManager = LinearLayoutManager(view.context)
        binding.stations.setHasFixedSize(true)

        // A null location is ignored, so the view model keeps its previous origin.
        parentViewModel.userLocation.observe(viewLifecycleOwner) { userLocation ->
            userLocation?.let { viewModel.userLocationChanged(LatLng(userLocation.lat, userLocation.lng)) }
        }

        parentViewModel.isLocationPermissionGranted.observe(viewLifecycleOwner) {
            updateLocationPermissionMenuItem(it)
        }

        // These observers are registered only once the fragment reaches STARTED, not during
        // onViewCreated itself.
        lifecycleScope.launchWhenStarted {
            viewModel.activeFilters.observe(viewLifecycleOwner) {
                updateFilterMenuItem(it.isDefaultState)
                binding.filters.restoreViewState(it)
            }

            // True means online: the indicator is hidden and the adapter is told the network is
            // available.
            viewModel.networkState.observe(viewLifecycleOwner) {
                binding.offlineIndicator.visibility = if (it) View.GONE else View.VISIBLE
                if (it) adapter.networkAvailable() else adapter.networkNotAvailable()
            }

            viewModel.observableFavorites.observe(viewLifecycleOwner) {
                favorites.clear()
                favorites.addAll(it)
                updateView()
            }

            viewModel.uiState.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is Op.Loading -> binding.nearbyToolbar.loader.visibility = View.VISIBLE

                    is Op.Finished<*> -> {
                        nearby.clear()
                        @Suppress("UNCHECKED_CAST")
                        nearby.addAll(state.data as List<StationRow>)
                        updateView()
                    }

                    is Op.Error -> {
                        binding.nearbyToolbar.loader.visibility = View.GONE
                        binding.emptyPlaceholder.visibility =
                            if (adapter.itemCount > 0) View.GONE else View.VISIBLE
                        binding.stations.visibility =
                            if (adapter.itemCount > 0) View.VISIBLE else View.GONE
                        binding.nearbyContainer.handleErrors(state)
                    }

                    is Op.ClientError -> {
                        binding.nearbyToolbar.loader.visibility = View.GONE
                        binding.emptyPlaceholder.visibility =
                            if (adapter.itemCount > 0) View.GONE else View.VISIBLE
                        binding.stations.visibility =
                            if (adapter.itemCount > 0) View.VISIBLE else View.GONE
                    }
                }
            }
        }

        // Container transforms between the filter button and the filters panel
        val stationFiltersTransition = MaterialContainerTransform().apply {
            // This transform runs in the panel-to-button direction: it morphs the filters panel
            // back into the button, which is its target.
            setStartView(binding.filters)
            setEndView(binding.filter)
            addTarget(binding.filter)
            setPathMotion(MaterialArcMotion())
        }
        val filterTransition = MaterialContainerTransform().apply {
            setStartView(binding.filter)
            setEndView(binding.filters)
            addTarget(binding.filters)
            setPathMotion(MaterialArcMotion())
        }
        // Initial state: button shown and panel hidden, which the two click handlers then swap.
        binding.filter.visibility = View.VISIBLE
        binding.filters.visibility = View.GONE

        binding.filter.setOnClickListener {
            // beginDelayedTransition must come before the visibility changes so the transition
            // captures both the before and after layouts.
            TransitionManager.beginDelayedTransition(binding.nearbyStationsParent, filterTransition)
            binding.filter.visibility = View.GONE
            binding.filters.visibility = View.VISIBLE
        }

        // Tapping the panel's toolbar collapses the panel back into the filter button.
        binding.filters.findViewById<View>(R.id.filter_toolbar).setOnClickListener {
            TransitionManager.beginDelayedTransition(binding.nearbyStationsParent, stationFiltersTransition)
            binding.filter.visibility = View.VISIBLE
            binding.filters.visibility = View.GONE
        }
    }
}
