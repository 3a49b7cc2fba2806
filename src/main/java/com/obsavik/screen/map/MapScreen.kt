/*
 * Shows stations as clustered markers on a Google map, with a filter panel, a my-location button
 * and buttons for QR scanning and search. onViewCreated wires the views and observers and asks the
 * map fragment for its map. onMapReady then sets up the ClusterManager, its renderer and click
 * handlers, and reloads the markers from the view model's uiState. Each camera stop is written to
 * a DataStore and reported to the view model, and onResume reads that stored camera back to
 * position the map. The map and clusterManager stay null until onMapReady, and lastAction links a
 * my-location tap to a later location update.
 */
package com.obsavik.screen.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.datastore.core.DataStore
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.obsavik.Main
import com.obsavik.MainViewModel
import com.obsavik.R
import com.obsavik.common.FALLBACK_LOCATION
import com.obsavik.common.SingleEvent
import com.obsavik.common.isLocationPermissionGranted
import com.obsavik.database.CameraLocation
import com.obsavik.database.cameraLocationDataStore
import com.obsavik.databinding.MapScreenBinding
import com.obsavik.screen.BaseFragment
import com.obsavik.screen.Op
import com.obsavik.screen.inject
import com.obsavik.screen.openDetails
import com.obsavik.screen.search.SearchScreen
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.transition.MaterialArcMotion
import com.google.android.material.transition.MaterialContainerTransform
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * The host context must implement MapScreenCallbacks, or onAttach throws.
 */
class MapScreen : BaseFragment<MapScreenBinding>(MapScreenBinding::inflate), OnMapReadyCallback {
    // member vars
    private val parentViewModel: MainViewModel by lazy { inject(activity as Main) }
    /**
     * parentViewModel is injected from the activity, and marker and cluster selections are
     * published there as a SingleEvent before the matching child sheet is shown.
     */
    private val viewModel: MapScreenViewModel by lazy { inject(this) }

    // map stuff
    private var map: GoogleMap? = null
    /**
     * Null until onMapReady runs; the listeners and observers set up there use it with !!.
     */
    private var clusterManager: ClusterManager<StationCluster>? = null
    /**
     * Assigned in onAttach, so it is ready before any camera idle or onResume reads it.
     */
    private lateinit var cameraPositionDataStore: DataStore<CameraLocation>

    // children
    private var selectedStationScreen: SelectedStationMarkerScreen? = null
    /**
     * Only the last sheet created is kept here; onStop drops both references.
     */
    private var selectedStationsClusterScreen: SelectedStationsClusterScreen? = null

    // callback
    private var callback: MapScreenCallbacks? = null

    // utility
    // -1: no pending action, 1: center on the user location once it is known
    private var lastAction = -1

    /**
     * Registered as a field initializer, so registration happens while the fragment is
     * constructed. A result resets any pending location action and opens details only for
     * RESULT_OK with a "station_result" extra.
     */
    private val searchScreenLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        lastAction = -1
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            if (data != null && data.hasExtra("station_result")) {
                val stationId = data.getStringExtra("station_result")!!
                openDetails(stationId)
            }
        }
    }

    /**
     * The zoom never drops below the current one: at current zoom 10 and requested 7.8 the camera
     * stays at 10. Without a map the fallback is 7.8 and animateCamera is skipped.
     */
    private fun animateMapTo(cameraLocation: CameraLocation) {
        val target = LatLng(cameraLocation.lat, cameraLocation.lng)
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(target, max(map?.cameraPosition?.zoom ?: 7.8F, cameraLocation.zoom))
        map?.animateCamera(cameraUpdate, 400, null)
    }

    /**
     * A marker tap centers on the station with at least zoom 7.8, publishes the item, then opens a
     * new SelectedStationMarkerScreen sheet.
     */
    private fun onStationMarkerSelected(item: StationCluster) {
        // only display a single station
        val cameraLocation = CameraLocation.newBuilder()
            .setLat(item.position.latitude)
            .setLng(item.position.longitude)
            .setZoom(7.8F)
            .build()
        animateMapTo(cameraLocation)
        parentViewModel.selectedClusterItem.value = SingleEvent(item)
        selectedStationScreen = SelectedStationMarkerScreen()
        selectedStationScreen!!.show(childFragmentManager, null)
    }

    /**
     * Clusters of up to 20 stations open the list sheet. Larger ones zoom in instead: at zoom 5,
     * newLevel is max(9, 7.8) = 9. The selected cluster is published in both cases.
     */
    private fun showSelectedClusterDetails(cluster: Cluster<StationCluster>?) {
        if (cluster == null) return
        parentViewModel.selectedCluster.value = SingleEvent(cluster)

        val zoom = map!!.cameraPosition.zoom
        if (cluster.size <= 20) {
            selectedStationsClusterScreen = SelectedStationsClusterScreen()
            selectedStationsClusterScreen!!.show(childFragmentManager, null)
        } else {
            val newLevel = max(zoom + 4.0F, 7.8F)
            val cameraLocation = CameraLocation.newBuilder()
                .setLat(cluster.position.latitude)
                .setLng(cluster.position.longitude)
                .setZoom(newLevel)
                .build()
            animateMapTo(cameraLocation)
        }
    }

    private fun updateFilterMenuItem(isDefaultFilterState: Boolean) {
        binding.filter.setImageResource(if (isDefaultFilterState) R.drawable.ic_filter else R.drawable.ic_filter_active)
    }

    private fun updateLocationPermissionMenuItem(isLocationPermissionEnabled: Boolean) {
        binding.myLocation.setImageResource(if (isLocationPermissionEnabled) R.drawable.ic_my_location else R.drawable.ic_location_disabled)
    }

    /**
     * Reads the DataStore from the context and takes the context as the callback target; any other
     * host fails fast here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        cameraPositionDataStore = context.cameraLocationDataStore
        if (context is MapScreenCallbacks) {
            callback = context
        } else {
            throw ClassCastException(
                "Activity must implement MapScreenCallbacks"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    /**
     * Set only once the map exists, so the map is configured here and the cluster manager is built
     * here.
     */
    override fun onMapReady(gmap: GoogleMap) {
        map = gmap
        gmap.isBuildingsEnabled = true
        gmap.isIndoorEnabled = false
        gmap.uiSettings.isMyLocationButtonEnabled = false
        gmap.uiSettings.isCompassEnabled = false
        // The permission observer may have run before the map was there.
        gmap.isMyLocationEnabled = parentViewModel.isLocationPermissionGranted.value == true

        // persist the camera position whenever the camera stops moving
        clusterManager = CustomClusterManager(binding.mapParent.context, map!!) {
            // The lambda runs on camera idle and reads the camera target before the coroutine
            // starts.
            if (map == null) return@CustomClusterManager
            val mapTarget = map!!.cameraPosition.target
            lifecycleScope.launch {
                // A target with either coordinate exactly 0.0 is not stored; onResume rejects the
                // same values when it reads.
                if (mapTarget.longitude == 0.0 || mapTarget.latitude == 0.0) {
                    return@launch
                }
                cameraPositionDataStore.updateData { current ->
                    current.toBuilder()
                        .setLat(mapTarget.latitude)
                        .setLng(mapTarget.longitude)
                        .setZoom(map!!.cameraPosition.zoom)
                        .build()
                }
                // The view model hears of the move only after the DataStore update has finished.
                viewModel.cameraLocationChanged(map!!.cameraPosition)
            }
        }
        clusterManager!!.setRenderer(StationRenderer(binding.mapParent.context, map!!, clusterManager!!))
        clusterManager!!.setOnClusterClickListener { cluster ->
            showSelectedClusterDetails(cluster)
            // Returning true marks the click as handled, so the map's default marker behaviour
            // does not run.
            return@setOnClusterClickListener true
        }
        clusterManager!!.setOnClusterItemClickListener { item ->
            onStationMarkerSelected(item)
            return@setOnClusterItemClickListener true
        }
        // The map passes camera idle and marker clicks to the cluster manager, which reclusters
        // and routes taps to the listeners above.
        map!!.setOnCameraIdleListener(clusterManager)
        map!!.setOnMarkerClickListener(clusterManager)

        // Only Finished changes the map; the other states leave the current markers in place.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Op.ClientError -> {}
                is Op.Error -> {}
                is Op.Finished<*> -> {
                    // A null payload or one that is not a List falls into the catch, gives an
                    // empty list and so empties the map.
                    val stations: List<StationCluster> = try {
                        (state.data!!) as List<StationCluster>
                    } catch (exception: Exception) {
                        emptyList()
                    }
                    // All existing markers and items are removed before the new list is added, so
                    // stations are never shown twice.
                    map!!.clear()
                    clusterManager!!.clearItems()
                    clusterManager!!.addItems(stations)
                    clusterManager!!.cluster()
                }
                is Op.Loading -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // determine new camera location, once the map is there to move (a new view's map comes
        // later than a stored camera read from memory)
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { lifecycleScope.launch {
            // first() reads the current stored value once rather than collecting updates.
            val storedCamera = cameraPositionDataStore.data.first()
            val userLocationValue = parentViewModel.userLocation.value
            // The stored camera is used first, then the user location, then FALLBACK_LOCATION at
            // zoom 7.8. A candidate is skipped if it equals the default instance or has any 0.0
            // coordinate, so lat 0.0 with lng 10 falls through.
            val newCameraLocation = when {
                storedCamera != null && storedCamera != CameraLocation.getDefaultInstance() && storedCamera.lat != 0.0 && storedCamera.lng != 0.0 ->
                    CameraLocation.newBuilder()
                        .setLat(storedCamera.lat)
                        .setLng(storedCamera.lng)
                        .setZoom(storedCamera.zoom)
                        .build()

                userLocationValue != null && userLocationValue != CameraLocation.getDefaultInstance() && userLocationValue.lat != 0.0 && userLocationValue.lng != 0.0 ->
                    CameraLocation.newBuilder()
                        .setLat(userLocationValue.lat)
                        .setLng(userLocationValue.lng)
                        .setZoom(userLocationValue.zoom)
                        .build()

                else -> CameraLocation.newBuilder()
                    .setLat(FALLBACK_LOCATION.latitude)
                    .setLng(FALLBACK_LOCATION.longitude)
                    .setZoom(7.8F)
                    .build()
            }
            animateMapTo(newCameraLocation)
        } }
    }

    override fun onStop() {
        // Dropping these references keeps no sheet instance across a stop; a new one is created on
        // the next tap.
        selectedStationScreen = null
        selectedStationsClusterScreen = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context

        updateLocationPermissionMenuItem(context.isLocationPermissionGranted())

        // FILTERS
        val filterTransform = MaterialContainerTransform().apply {
            // This transform collapses the filter panel back into the filter button;
            // filtersTransform below does the reverse.
            startView = binding.filters
            endView = binding.filter
            addTarget(binding.filter)
            setPathMotion(MaterialArcMotion())
        }
        val filtersTransform = MaterialContainerTransform().apply {
            startView = binding.filter
            endView = binding.filters
            addTarget(binding.filters)
            setPathMotion(MaterialArcMotion())
        }

        // The panel starts closed each time a view is created.
        binding.filter.isVisible = true
        binding.filters.isGone = true
        // While the panel is open, the QR and my-location buttons are hidden and come back when
        // the toolbar is tapped.
        binding.filter.setOnClickListener {
            TransitionManager.beginDelayedTransition(binding.mapParent, filtersTransform)
            binding.filter.isGone = true
            binding.filters.isVisible = true
            binding.scanQrCode.isGone = true
            binding.myLocation.isGone = true
        }
        binding.filters.findViewById<View>(R.id.filter_toolbar).setOnClickListener {
            TransitionManager.beginDelayedTransition(binding.mapParent, filterTransform)
            binding.filter.isVisible = true
            binding.filters.isGone = true
            binding.scanQrCode.isVisible = true
            binding.myLocation.isVisible = true
        }

        // The filter icon shows whether non-default filters are active, and the panel is restored
        // from the same value.
        viewModel.activeFilters.observe(viewLifecycleOwner) { filters ->
            updateFilterMenuItem(filters.isDefaultState)
            binding.filters.restoreViewState(filters)
        }

        // The observer acts only after a my-location tap found no location (lastAction 1); null
        // updates keep the request pending.
        parentViewModel.userLocation.observe(viewLifecycleOwner) { userLocation ->
            if (lastAction == 1) {
                if (userLocation != null) {
                    lastAction = -1
                    animateMapTo(userLocation)
                }
            }
        }
        // location permission
        parentViewModel.isLocationPermissionGranted.observe(viewLifecycleOwner) { granted ->
            val map = map
            // Before the map is ready this does nothing, and onMapReady applies the permission
            // later. A SecurityException from the map is swallowed so that the icon still updates.
            try {
                if (map != null) {
                    map.isMyLocationEnabled = granted
                }
            } catch (exception: SecurityException) {
                // ignore missing permission
            }
            updateLocationPermissionMenuItem(granted)
        }
        // With a known location the camera moves at once; otherwise the host is asked for it and
        // the userLocation observer finishes the move.
        binding.myLocation.setOnClickListener { _ ->
            val userLocation = parentViewModel.userLocation.value
            if (userLocation != null) {
                lastAction = -1
                animateMapTo(userLocation)
            } else {
                lastAction = 1
                callback?.onUserLocationRequested()
            }
        }

        binding.scanQrCode.setOnClickListener { _ ->
            callback?.qrCodeScanRequested()
        }
        binding.search.setOnClickListener {
            searchScreenLauncher.launch(Intent(requireActivity(), SearchScreen::class.java))
        }

        // Finding the map fragment by id with a cast requires the layout to hold a
        // SupportMapFragment at R.id.map; this fragment gets onMapReady when the map is ready.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }
}
