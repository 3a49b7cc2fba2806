/*
 * Hosts the bottom-navigation screens and ties them to device location, QR scanning and view-model
 * state. Location permission is re-checked on every start and requested on demand through
 * onUserLocationRequested. Once it is granted, fused location updates flow through
 * locationCallback into viewModel.userLocation until onStop removes them. A QR scan request first
 * secures camera permission, either through a permission launcher or through a settings dialog
 * whose return lands in onActivityResult, and then opens the scanner. The scanned text goes to the
 * view model, whose fetching state either opens station details or shows an error.
 */
package com.obsavik

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.findNavController
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import com.obsavik.api.StationSummaryResponse
import com.obsavik.common.canAccessLocation
import com.obsavik.common.isCameraPermissionGranted
import com.obsavik.common.isLocationPermissionGranted
import com.obsavik.common.REQUEST_LOCATION
import com.obsavik.common.REQUEST_PERM_CAMERA
import com.obsavik.common.snackbar
import com.obsavik.database.CameraLocation
import com.obsavik.databinding.ActivityMainBinding
import com.obsavik.screen.BaseActivity
import com.obsavik.screen.Op
import com.obsavik.screen.inject
import com.obsavik.screen.map.MapScreenCallbacks
import com.obsavik.screen.nearby.NearbyStationsCallbacks
import com.obsavik.screen.openDetails
import com.obsavik.screen.qr.CaptureQrCodeScreen
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.zxing.integration.android.IntentIntegrator
import com.obsavik.R.id.container
import pub.devrel.easypermissions.AppSettingsDialog

class Main : BaseActivity(), MapScreenCallbacks, NearbyStationsCallbacks {

    /**
     * Resolved on first access, so the view model is only created once a lifecycle callback or
     * listener touches it.
     */
    private val viewModel: MainViewModel by lazy { inject(this) }
    private lateinit var binding: ActivityMainBinding
    private lateinit var locationProvider: FusedLocationProviderClient
    /**
     * Both launchers are assigned in onCreate, because activity-result launchers must be
     * registered before the activity reaches the started state.
     */
    private lateinit var locationPermissionRequest: ActivityResultLauncher<Array<String>>
    private lateinit var cameraPermissionRequest: ActivityResultLauncher<Array<String>>
    /**
     * The fastest interval of 1000 ms lets fixes arrive sooner than the 3000 ms target when
     * another client already produces them. A displacement of 0.5 m filters out fixes that barely
     * move.
     */
    private val locationRequest =
        LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            .setFastestInterval(1000) // 1 second
            .setInterval(3000) // 3 seconds
            .setSmallestDisplacement(0.5f)

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            val locations = locationResult.locations.orEmpty()
            if (locations.isEmpty()) return
            // When a batch carries several fixes, only the first one is published; a fixed zoom of
            // 14.5 is attached for the map camera.
            val location = locations.first()
            viewModel.userLocation.value = CameraLocation.newBuilder()
                .setLat(location.latitude)
                .setLng(location.longitude)
                .setZoom(14.5f)
                .build()
        }
    }

    private fun onScanned(result: String?) {
        // A null or whitespace-only payload counts as a failed scan, so the view model never
        // receives empty input.
        if (result.isNullOrBlank()) {
            binding.mainContainer.snackbar("Scanning error")
            return
        }
        viewModel.onScanned(result)
    }

    private fun showQrCodeScanner() {
        // Restricts decoding to the QR format and uses the app's own capture screen, with a locked
        // orientation, no beep and the barcode image kept.
        IntentIntegrator(this)
            .setCaptureActivity(CaptureQrCodeScreen::class.java)
            .setOrientationLocked(true)
            .setBeepEnabled(false)
            .setBarcodeImageEnabled(true)
            .initiateScan(listOf("QR_CODE"))
    }


    /**
     * Callers check permission first; if it is revoked in between, the SecurityException is
     * swallowed and no updates start.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        try {
            locationProvider.requestLocationUpdates(
                locationRequest, locationCallback,
                Looper.getMainLooper()
            )
        } catch (ignore: SecurityException) {
        }
    }

    private fun stopLocationUpdates() {
        locationProvider.removeLocationUpdates(locationCallback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A non-null result means the request came from the scanner. Cancelled scans (not
        // RESULT_OK) are dropped here, so they never fall through to the permission branches
        // below.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            if (resultCode == Activity.RESULT_OK) {
                onScanned(result.contents)
            }
            return
        }

        when (requestCode) {
            // returned from the camera permission settings dialog
            REQUEST_PERM_CAMERA -> {
                if (isCameraPermissionGranted()) {
                    showQrCodeScanner()
                }
            }
            // returned from the location permission settings dialog
            REQUEST_LOCATION -> {
                // The user may have granted or refused location in system settings, so the flag is
                // recomputed instead of trusting an earlier value.
                val isGranted = canAccessLocation()
                viewModel.isLocationPermissionGranted.value = isGranted
                if (isGranted) {
                    startLocationUpdates()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val host = findNavController(R.id.main_navigation_host)
        binding.mainNavView.setupWithNavController(host)
        binding.mainNavView.setOnItemReselectedListener {
            // make sure that double tap does nothing
        }
        // Replacing the listener installed by setupWithNavController keeps navigation working. The
        // returned boolean from onNavDestinationSelected decides whether the tapped item is shown
        // as selected.
        binding.mainNavView.setOnItemSelectedListener { menuItem ->
            menuItem.onNavDestinationSelected(host)
        }

        locationProvider = LocationServices.getFusedLocationProviderClient(this)
        locationPermissionRequest =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
                when {
                    // Either precise or approximate location counts as granted. For example, a
                    // user who picks approximate returns fine=false and coarse=true, which reaches
                    // the second branch. A permission missing from the map reads as false.
                    grantResults.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
                        viewModel.isLocationPermissionGranted.value = true
                        startLocationUpdates()
                    }
                    grantResults.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                        viewModel.isLocationPermissionGranted.value = true
                        startLocationUpdates()
                    }
                    else -> {
                        viewModel.isLocationPermissionGranted.value = false
                    }
                }
            }
        cameraPermissionRequest =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
                if (grantResults.getOrDefault(Manifest.permission.CAMERA, false) && isCameraPermissionGranted()) {
                    showQrCodeScanner()
                }
            }
        viewModel.getMenuState().observe(this) { state ->
            if (!state.isSignedIn || state.showTerms) {
                val badge = binding.mainNavView.getOrCreateBadge(R.id.nav_profile)
                badge.setVisible(true)
            } else {
                binding.mainNavView.removeBadge(R.id.nav_profile)
            }
            binding.mainNavView.menu.findItem(R.id.nav_timeline).isVisible = state.showTimeline
            binding.mainNavView.menu.findItem(R.id.nav_station_owner).isVisible =
                state.showOperator
        }
        viewModel.getObservableActiveSessions().observe(this) { sessions ->
            if (sessions.isNullOrEmpty()) {
                binding.mainNavView.removeBadge(R.id.nav_timeline)
            } else {
                val badge = binding.mainNavView.getOrCreateBadge(R.id.nav_timeline)
                badge.setVisible(true)
            }
        }

        viewModel.getQrFetchingState().observe(this) {
            when (it) {
                is Op.Loading -> log("Loading station")
                is Op.Finished<*> -> {
                    // A finished fetch is read as a StationSummaryResponse, and its id opens the
                    // station details screen.
                    val details = it.data as StationSummaryResponse
                    openDetails(details.id)
                }
                is Op.ClientError -> {
                    val errors = it.errors.orEmpty()
                    if (errors.isEmpty()) return@observe
                    // Only an error whose second component equals the container id produces the
                    // connection snackbar; any other client error is ignored silently.
                    val networkError = errors.firstOrNull() {
                        it.second == container
                    }
                    if (networkError == null) {
                        return@observe
                    }
                    binding.mainContainer.snackbar(getString(R.string.error_connection))
                }
                is Op.Error -> binding.mainContainer.handleErrors(it)
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onStop() {
        super.onStop()
        // Paired with onStart, which starts the updates again.
        stopLocationUpdates()
    }

    override fun onStart() {
        super.onStart()
        // Permission is re-read on every start because it may have changed while the activity was
        // stopped. fetch also runs on every start, so the menu and session state refresh each time
        // the screen returns.
        val isGranted = canAccessLocation()
        viewModel.isLocationPermissionGranted.value = isGranted
        if (isGranted) {
            startLocationUpdates()
        }
        viewModel.fetch()
    }

    override fun onUserLocationRequested() {
        if (!isLocationPermissionGranted()) {
            // A true rationale means the user refused before. Instead of asking again, a settings
            // dialog is shown, and its return is handled by the REQUEST_LOCATION branch of
            // onActivityResult.
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ||
                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
            ) {
                val permissionsRationale =
                    AppSettingsDialog.Builder(this).setRationale(R.string.location_permission__settings_explanation)
                        .setRequestCode(REQUEST_LOCATION).build()
                permissionsRationale.show()
            } else {
                // Both permissions are requested together, so the user can choose between precise
                // and approximate access.
                locationPermissionRequest.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
        } else {
            // Permission is already held, so the flag is set and updates start without any prompt.
            viewModel.isLocationPermissionGranted.value = true
            startLocationUpdates()
        }
    }

    override fun qrCodeScanRequested() {
        if (!isCameraPermissionGranted()) {
            // After an earlier refusal, the user is sent to settings; returning triggers the
            // REQUEST_PERM_CAMERA branch, which opens the scanner only if access is now granted.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
            ) {
                AppSettingsDialog.Builder(this).setRationale(R.string.camera_permission_settings_explanation)
                    .setRequestCode(REQUEST_PERM_CAMERA)
                    .build()
                    .show()
            } else {
                cameraPermissionRequest.launch(arrayOf(Manifest.permission.CAMERA))
            }
        } else {
            showQrCodeScanner()
        }
    }
}
