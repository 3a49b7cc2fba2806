/*
 * Lets the user place a station's location on a map: the view model supplies the stored
 * coordinates, a draggable marker and long presses pick a new point, and each point is
 * reverse-geocoded off the main thread into an address card before being handed back to the view
 * model, which saves on the save button. The shared pinLocation field holds the newest chosen
 * point, and finished lookups for any older point are dropped. The map stays null until
 * onMapReady, so code that touches it checks for null. Fused location updates run from onStart to
 * onStop once permission is granted, and the my-location button moves the camera to the first fix
 * after it is pressed.
 */
package com.obsavik.screen.operator.edit

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.obsavik.R
import com.obsavik.common.REQUEST_LOCATION
import com.obsavik.common.canAccessLocation
import com.obsavik.common.formatAddress
import com.obsavik.common.isLocationPermissionGranted
import com.obsavik.common.snackbar
import com.obsavik.database.CameraLocation
import com.obsavik.handleErrors
import com.obsavik.jobDispatchers
import com.obsavik.screen.BaseActivity
import com.obsavik.screen.EditOp
import com.obsavik.screen.inject
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMapLongClickListener
import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.io.IOException
import kotlin.math.max
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.AppSettingsDialog

/**
 * Lint's missing-permission check is turned off for the whole class, so location calls are
 * preceded by permission checks or wrapped in SecurityException catches.
 */
@SuppressLint("MissingPermission")
class OperatorEditLocation : BaseActivity(), OnMapReadyCallback, OnMarkerDragListener,
  OnMapLongClickListener {
  /**
   * Balanced accuracy, updates about every 3 s but never faster than every 1 s, and only after
   * moving at least 0.5 m.
   */
  private val locationRequest = LocationRequest.create()
    .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
    .setFastestInterval(1000L)
    .setInterval(3000L)
    .setSmallestDisplacement(0.5f)
  /**
   * Results arrive on the main looper (see startLocationUpdates), so the callback can touch fields
   * and the map directly.
   */
  private val locationCallback = object : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
      super.onLocationResult(result)
      val locations = result.locations

      // An empty batch leaves lastKnownLocation unchanged.
      if (locations.isNullOrEmpty()) {
        return
      }

      // Remember the first reported location.
      lastKnownLocation = locations.first()

      // The flag is cleared before animating, so only the first fix after a button press moves the
      // camera; later fixes just refresh lastKnownLocation. Zoom 14.5 is a floor, because
      // animateMapTo keeps a larger current zoom.
      if (userLocationRequestedManually && lastKnownLocation != null) {
        userLocationRequestedManually = false
        val cameraLocation = CameraLocation.newBuilder()
          .setLat(lastKnownLocation!!.latitude)
          .setLng(lastKnownLocation!!.longitude)
          .setZoom(14.5f)
          .build()

        animateMapTo(cameraLocation)
      }
    }
  }
  private val viewModel: EditLocationViewModel by lazy { inject(this) }
  private val geoCoder: Geocoder by lazy { Geocoder(this) }
  private lateinit var locationPermissionRequest: ActivityResultLauncher<Array<String>>
  private lateinit var locationProvider: FusedLocationProviderClient
  private lateinit var stationId: String
  /**
   * Latest device fix, or null until the first result arrives.
   */
  private var lastKnownLocation: Location? = null
  private var map: GoogleMap? = null
  /**
   * Newest position the user or the stored station chose; background lookups compare against it to
   * drop stale results.
   */
  private var pinLocation: LatLng? = null
  /**
   * Set by the my-location button and consumed by the next location result.
   */
  private var userLocationRequestedManually: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.edit_station_location)

    // A missing extra becomes an empty string, so the blank check catches both absent and empty
    // ids.
    stationId = intent.getStringExtra("id").orEmpty()

    // Returning here skips map setup and leaves locationProvider uninitialized, which is why the
    // start and stop helpers check isInitialized.
    if (stationId.isBlank()) {
      findViewById<View>(R.id.topbar).snackbar(getString(R.string.error_404))
      return
    }

    // Request location permission.
    locationProvider = LocationServices.getFusedLocationProviderClient(this)
    // The launcher is registered in onCreate because the Activity Result API needs registration
    // before the activity starts. A fine or coarse grant starts updates; a denial only refreshes
    // the button icon.
    locationPermissionRequest = registerForActivityResult(
      ActivityResultContracts.RequestMultiplePermissions()
    ) { grantResults ->
      when {
        grantResults.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
          updateLocationPermissionMenuItem(canAccessLocation())
          startLocationUpdates()
        }

        grantResults.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) ->
          {
            updateLocationPermissionMenuItem(canAccessLocation())
            startLocationUpdates()
          }

        else -> {
          updateLocationPermissionMenuItem(canAccessLocation())
        }
      }
    }

    // false means offline, which shows the offline indicator.
    viewModel.networkState.observe(this) {
      findViewById<TextView>(R.id.offline_indicator).visibility =
        if (!it) View.VISIBLE else View.GONE
    }

    // Every state except Loading re-enables the inputs, so save and my-location stay disabled only
    // while a request is running.
    viewModel.updateState.observe(this) {
      when (it) {
        is EditOp.Loading -> {
          enableInputs(false)
          findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
        }
        is EditOp.NoChange -> {
          enableInputs()
          findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
          findViewById<View>(R.id.topbar).snackbar(getString(R.string.edit_no_change))
        }
        is EditOp.Finished<*> -> {
          enableInputs()
          findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
          findViewById<View>(R.id.topbar).snackbar(getString(R.string.saved))
          finish() // Nothing more to do.
        }
        is EditOp.Error -> {
          enableInputs()
          findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
          findViewById<ConstraintLayout>(R.id.edit_location_container).handleErrors(it)
        }
        is EditOp.ClientError -> {
          enableInputs()
          findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
          // The indicator is shown only when some error pair's first element is the
          // offline_indicator id; a null or empty list leaves it as it is.
          it.errors?.takeIf { errors -> errors.isNotEmpty() }?.let { errors ->
            findViewById<TextView>(R.id.offline_indicator).visibility =
              if (errors.firstOrNull { it.first == R.id.offline_indicator } == null) {
                View.GONE
              } else {
                View.VISIBLE
              }
          }
        }
      }
    }

    // Obtain the SupportMapFragment and get notified when the map is ready to be used.
    val mapFragment = supportFragmentManager
      .findFragmentById(R.id.map_fragment) as SupportMapFragment
    // onMapReady is called later and asynchronously; until then map stays null.
    mapFragment.getMapAsync(this)
  }

  override fun onMapReady(gmap: GoogleMap) {
    map = gmap

    gmap.uiSettings.isZoomControlsEnabled = false
    gmap.uiSettings.isMyLocationButtonEnabled = false
    gmap.setOnMarkerDragListener(this)
    gmap.setOnMapLongClickListener(this::onMapLongClick)

    // pinLocation is set before geocoding so the top bar can recenter right away, but the marker
    // is drawn only once the lookup returns.
    viewModel.observeStationDetails(stationId).observe(this) {
      if (it != null) {
        // Scroll, zoom and center on marker if exists.
        val pos = LatLng(it.lat, it.lng)
        pinLocation = pos
        // Reverse geocoding runs off the main thread; without an address the card shows the
        // missing-address placeholder. A pin moved meanwhile stays where the user put it.
        lifecycleScope.launch(jobDispatchers.background) {
          val addr = findAddress(pos)
          withContext(jobDispatchers.ui) {
            if (pos != pinLocation) return@withContext
            updateAddress(addr.orEmpty())
            showOnMap(pos)
          }
        }
      } else {
        // No station: fall back to a default view over Switzerland.
        map!!.animateCamera(
          CameraUpdateFactory.newLatLngZoom(
            LatLng(47.147192, 8.431242),
            7.4f
          )
        )
      }
    }

    // Tapping the address card recenters on the pin without animation, at zoom 14.5 or higher.
    findViewById<ConstraintLayout>(R.id.topbar).setOnClickListener {
      pinLocation?.let { showOnMap(it) }
    }

    // Only the id is sent; the new position reached the view model earlier through
    // stationLocationChanged.
    findViewById<FloatingActionButton>(R.id.save).setOnClickListener {
      viewModel.update(stationId)
    }

    findViewById<FloatingActionButton>(R.id.my_location).setOnClickListener {
      userLocationRequestedManually = true
      onUserLocationRequested()
    }
  }

  override fun onMarkerDrag(marker: Marker) {
    // nop
  }

  /**
   * onMarkerDrag does nothing, so the position is taken only when the drag ends; this also
   * restores the top bar that onMarkerDragStart dimmed.
   */
  override fun onMarkerDragEnd(marker: Marker) {
    findViewById<ConstraintLayout>(R.id.topbar).alpha = 1f
    onMarkerPosChanged(marker.position)
  }

  override fun onMarkerDragStart(marker: Marker) {
    findViewById<ConstraintLayout>(R.id.topbar).alpha = 0.5f
  }

  /**
   * A long press moves the pin there, the same way as a drag.
   */
  override fun onMapLongClick(point: LatLng) {
    onMarkerPosChanged(point)
  }

  /**
   * Permission is checked again each time the screen becomes visible, since it may have changed
   * while the screen was hidden.
   */
  override fun onStart() {
    super.onStart()

    // Check state and manage menu item.
    val canAccessLocation = canAccessLocation()
    updateLocationPermissionMenuItem(canAccessLocation)

    if (canAccessLocation) {
      startLocationUpdates()
    }
  }

  /**
   * Pairs with onStart, so no updates are delivered while the screen is hidden.
   */
  override fun onStop() {
    super.onStop()

    stopLocationUpdates()
  }

  /**
   * Handles the return from the settings dialog opened in onUserLocationRequested.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    when (requestCode) {
      // REQUEST_LOCATION matches the request code given to AppSettingsDialog; returning from
      // system settings re-checks the permission.
      REQUEST_LOCATION -> {
        val canAccessLocation = canAccessLocation()
        updateLocationPermissionMenuItem(canAccessLocation)

        if (canAccessLocation) {
          startLocationUpdates()
        }
      }
    }
  }

  /**
   * The zoom never decreases: at current zoom 16 and target 14.5 the camera uses 16, at 10 it uses
   * 14.5. With no map the fallback 7.8 is used, but animateCamera then does nothing. The animation
   * lasts 400 ms.
   */
  private fun animateMapTo(location: CameraLocation) {
    val loc = LatLng(location.lat, location.lng)
    // Fall back to a default zoom when no camera position is known.
    val currentZoom = map?.cameraPosition?.zoom ?: 7.8f
    val zoomValue = max(currentZoom, location.zoom)
    val update = CameraUpdateFactory.newLatLngZoom(loc, zoomValue)
    map?.animateCamera(update, 400, null)
  }

  private fun enableInputs(enabled: Boolean = true) {
    findViewById<FloatingActionButton>(R.id.save).isEnabled = enabled
    findViewById<FloatingActionButton>(R.id.my_location).isEnabled = enabled
    findViewById<ConstraintLayout>(R.id.topbar).isEnabled = enabled
  }

  /**
   * Returns null when the geocoder finds no match or throws IOException. The call blocks, so
   * callers run it on the background dispatcher.
   */
  private fun findAddress(position: LatLng): String? {
    var address: String? = null

    try {
      val addresses = geoCoder.getFromLocation(
        position.latitude,
        position.longitude,
        1
      )

      if (addresses.isNotEmpty()) {
        address = formatAddress(addresses.first())
      }
    } catch (ignored: IOException) {
    }

    return address
  }

  /**
   * pinLocation is updated before the lookup starts, so any older lookup still running is
   * discarded when it finishes.
   */
  private fun onMarkerPosChanged(pos: LatLng) {
    pinLocation = pos
    // The lookup runs off the main thread. The marker, address card and view model follow the
    // newest position, also when no address is found (the card then shows the placeholder).
    lifecycleScope.launch(jobDispatchers.background) {
      val addr = findAddress(pos)
      withContext(jobDispatchers.ui) {
        if (pos != pinLocation) return@withContext
        // The marker is redrawn with animation. The view model gets the raw address, which may be
        // null, while the card gets an empty string that shows the placeholder.
        showOnMap(pos, true)

        // User changed a marker's position.
        // Update everything.
        updateAddress(addr.orEmpty())

        // Update view model state as well!
        viewModel.stationLocationChanged(addr, pos)
      }
    }
  }

  /**
   * When permission is missing and a rationale is due, a settings dialog opens whose result
   * returns through onActivityResult with REQUEST_LOCATION; otherwise the system prompt is
   * launched. With permission, updates start and the caller's flag makes the next fix move the
   * camera.
   */
  private fun onUserLocationRequested() {
    if (!isLocationPermissionGranted()) {
      if (
        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ||
        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
      ) {
        AppSettingsDialog.Builder(this)
          .setRationale(R.string.location_permission__settings_explanation)
          .setRequestCode(REQUEST_LOCATION)
          .build()
          .show()
      } else {
        locationPermissionRequest.launch(
          arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
          )
        )
      }
    } else {
      startLocationUpdates()
    }
  }

  /**
   * clear removes every marker, so only one pin is ever shown. The zoom is at least 14.5: at
   * current zoom 12 it becomes 14.5, at 17 it stays 17.
   */
  private fun showOnMap(loc: LatLng, animate: Boolean = false) {
    val gmap = map ?: return

    gmap.clear()
    gmap.addMarker(MarkerOptions().position(loc).draggable(true))
    val update = CameraUpdateFactory.newLatLngZoom(
      loc,
      max(
        gmap.cameraPosition.zoom,
        14.5f
      )
    )

    if (animate) {
      gmap.animateCamera(update)
    } else {
      gmap.moveCamera(update)
    }
  }

  private fun startLocationUpdates() {
    // Not set up when the screen was opened without a station id.
    if (!::locationProvider.isInitialized) {
      return
    }
    // A SecurityException, for example when permission was revoked in the meantime, is ignored and
    // no updates start.
    try {
      locationProvider.requestLocationUpdates(
        locationRequest,
        locationCallback,
        Looper.getMainLooper()
      )
    } catch (ignored: SecurityException) {
    }
  }

  private fun stopLocationUpdates() {
    // Same guard as in startLocationUpdates, for screens opened without a station id.
    if (!::locationProvider.isInitialized) {
      return
    }
    locationProvider.removeLocationUpdates(locationCallback)
  }

  /**
   * Update the "address card" at the top of the screen.
   *
   * @param addr The address text.
   */
  private fun updateAddress(addr: String) {
    // Blank covers the empty string passed for failed lookups and shows the placeholder in the
    // info color.
    if (addr.isBlank()) {
      findViewById<TextView>(R.id.address).setTextColor(
        ContextCompat.getColor(this, R.color.info)
      )
      findViewById<TextView>(R.id.address).text = getString(R.string.missing_address)
    } else {
      findViewById<TextView>(R.id.address).setTextColor(
        ContextCompat.getColor(this, R.color.primaryDark)
      )
      findViewById<TextView>(R.id.address).text = addr
    }
  }

  /**
   * Update the location permission toggle.
   *
   * @param isGranted `true`, if the needed location permission is available.
   */
  private fun updateLocationPermissionMenuItem(isGranted: Boolean) {
    // map?. means the map's own location dot is not enabled if the map is not ready yet; denial
    // only swaps the icon.
    if (isGranted) {
      findViewById<FloatingActionButton>(R.id.my_location).setImageResource(
        R.drawable.ic_my_location
      )
      try {
        map?.isMyLocationEnabled = isGranted
      } catch (ignored: SecurityException) {
      }
    } else {
      findViewById<FloatingActionButton>(R.id.my_location).setImageResource(
        R.drawable.ic_location_disabled
      )
    }
  }
}
