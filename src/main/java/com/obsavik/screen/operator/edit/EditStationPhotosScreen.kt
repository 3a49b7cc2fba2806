/*
 * Lets an operator add and remove photos of one station, chosen by the "id" intent extra. A photo
 * comes either from the camera or from the gallery and is sent to viewModel.updatePhoto. The
 * camera writes into a temporary file in the app's pictures folder, shared through FileProvider. A
 * gallery image is decoded and scaled to fit 800x600 first. Taps from the adapter go to
 * viewModel.removePhoto. The view model's details, uploadPhotoState and removePhotoState drive the
 * grid and the progress bar. currentPhotoPath links createImageFile to the camera callback and
 * survives recreation through onSaveInstanceState and onCreate.
 */
package com.obsavik.screen.operator.edit

import com.obsavik.apiModule
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.obsavik.R
import com.obsavik.common.REQUEST_PERM_CAPTURE_IMAGE_FROM_CAMERA
import com.obsavik.common.REQUEST_PERM_CAPTURE_IMAGE_FROM_GALLERY
import com.obsavik.common.arePermissionsForCapturingImageGranted
import com.obsavik.common.arePermissionsToOpenGallery
import com.obsavik.common.arePermissionsToOpenTheGallery
import com.obsavik.common.toast
import com.obsavik.handleErrors
import com.obsavik.screen.BaseActivity
import com.obsavik.screen.EditOp
import com.obsavik.screen.inject
import com.obsavik.screen.operator.details.OperatorStationViewModel
import com.obsavik.stationRepository
import pub.devrel.easypermissions.AppSettingsDialog
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class EditStationPhotosScreen : BaseActivity() {

    /**
     * Assigned in onCreate before either early return, so onStart can always read it; it is ""
     * when the extra is missing.
     */
    lateinit var id: String

    /**
     * Resolved on first access, which happens either in onCreate's observers or in the adapter's
     * removal callback.
     */
    private val viewModel by lazy {
        inject(this)
    }

    /**
     * The callback gets a photo's full URL and strips the image base URL to get the bare name
     * removePhoto expects. For example, imageBaseUrl + "a.jpg" becomes "a.jpg". A blank URL is
     * reported as "resource_not_found" on the container instead.
     */
    private val adapter by lazy {
        EditStationImagesAdapter { url ->
            if (url.isNotBlank()) {
                val imageName = url.removePrefix(apiModule.imageBaseUrl)
                viewModel.removePhoto(id, imageName)
            } else {
                findViewById<View>(R.id.edit_station_photos_container).handleErrors("resource_not_found")
            }
        }
    }

    /**
     * Both launchers are assigned only after onCreate passes its id and station checks. The click
     * listeners that launch them are set after that point too, so an early return leaves neither
     * in use.
     */
    private lateinit var cameraPermissionsRequest: ActivityResultLauncher<Array<String>>
    private lateinit var galleryPermissionsRequest: ActivityResultLauncher<Array<String>>

    /**
     * Absolute path of the file the camera app is asked to fill. It is set by createImageFile,
     * cleared after a successful capture, and saved under "photo".
     */
    private var currentPhotoPath: String? = null

    /**
     * Makes an empty, uniquely named .jpg with a timestamp prefix in the app-specific pictures
     * folder and records its path as a side effect. It throws IOException when that folder is
     * unavailable, and showCameraToCaptureTheImage turns that into a toast.
     */
    private fun createImageFile(): File {

        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: throw IOException("No external files directory")

        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            currentPhotoPath = absolutePath
        }
    }

    /**
     * This is registered as a property initializer, so registration happens before the activity
     * starts, as the Activity Result API requires. Only a successful capture with a recorded path
     * is uploaded. Clearing the path afterwards stops a later result from reusing it.
     */
    private val requestPictureFromCamera = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isSuccess ->
        if (isSuccess && !currentPhotoPath.isNullOrBlank()) {
            viewModel.updatePhoto(id, currentPhotoPath)
            currentPhotoPath = null
        }
    }

    /**
     * The file must exist before its content URI is built, because the camera app writes the
     * full-size image straight into that URI. The authority "<packageName>.provider" has to match
     * the FileProvider declared for the app.
     */
    private fun showCameraToCaptureTheImage() {
        try {
            val photoFile: File = createImageFile()
            val photoURI: Uri = FileProvider.getUriForFile(this, "$packageName.provider", photoFile)
            requestPictureFromCamera.launch(photoURI)
        } catch (ex: IOException) {
            toast("Error")
        }
    }

    private val pickImageFromGallery = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let {
            try {
                //it's null if the user is not selecting a photo to pick from the gallery or its system
                val source =
                    ImageDecoder.createSource(this@EditStationPhotosScreen.contentResolver, it)
                val bitmap = ImageDecoder.decodeBitmap(source)
                // Scaled with no filtering to fit 800x600 in its own shape: a 4000x3000 photo
                // becomes 800x600, a 3000x4000 portrait 450x600.
                val scale = minOf(800f / bitmap.width, 600f / bitmap.height)
                viewModel.updatePhoto(id, Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), false))
            } catch (e: Exception) {
                toast("Error!")
            }
        }
    }

    private fun showGalleryApp() {
        pickImageFromGallery.launch("image/*")
    }

    /**
     * Hides the grid for a null or empty list; otherwise shows it and hands the whole list to
     * adapter.update.
     */
    private fun updateView(list: List<String>?) {
        if (list.isNullOrEmpty()) {
            findViewById<RecyclerView>(R.id.station_images).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.station_images).visibility = View.VISIBLE
            adapter.update(list)
        }

    }

    /**
     * The two codes match setRequestCode in the two settings dialogs. Permissions are checked
     * again because the user may have left settings without granting them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // gallery settings dialog
            REQUEST_PERM_CAPTURE_IMAGE_FROM_GALLERY -> {
                if (arePermissionsToOpenGallery()) {
                    showGalleryApp()
                }
            }
            // camera settings dialog
            REQUEST_PERM_CAPTURE_IMAGE_FROM_CAMERA -> {
                if (arePermissionsForCapturingImageGranted()) {
                    showCameraToCaptureTheImage()
                }
            }
            else -> {
                // Request codes other than the two settings dialogs go to the base class
                // unchanged.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_station_photos)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A capture still running when the screen was recreated delivers its result here.
        currentPhotoPath = savedInstanceState?.getString("photo")

        id = intent.getStringExtra("id") ?: ""
        if (id.isBlank()) {
            toast("Error")
            return
        }

        // The station is looked up in the repository's operator cache by id. A missing cache or a
        // missing station both end in a toast, with nothing below set up.
        val stationResponse = stationRepository.value?.getOpCache()?.value?.firstOrNull { it.id == id }
        if (stationResponse == null) {
            toast("Error")
            return
        }

        // Every branch does the same thing: it rechecks all capture permissions and opens the
        // camera only if they are all held. A partial grant therefore does nothing.
        cameraPermissionsRequest = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
            /* contract */
        ) { permissionsMap ->
            when {
                permissionsMap.getOrDefault(Manifest.permission.CAMERA, false) -> {
                    if (arePermissionsForCapturingImageGranted()) {
                        showCameraToCaptureTheImage()
                    }
                }
                permissionsMap.getOrDefault(Manifest.permission.READ_EXTERNAL_STORAGE, false) -> {
                    if (arePermissionsForCapturingImageGranted()) {
                        showCameraToCaptureTheImage()
                    }
                }
                permissionsMap.getOrDefault(Manifest.permission.WRITE_EXTERNAL_STORAGE, false) -> {
                    if (arePermissionsForCapturingImageGranted()) {
                        showCameraToCaptureTheImage()
                    }
                }
                else -> {
                    if (arePermissionsForCapturingImageGranted()) {
                        showCameraToCaptureTheImage()
                    }
                }
            }
        }

        // As with the camera launcher, every branch rechecks the gallery permissions and opens the
        // picker only when they are held.
        galleryPermissionsRequest = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
            /* contract */
        ) { permissionsMap ->
            when {
                permissionsMap.getOrDefault(Manifest.permission.READ_EXTERNAL_STORAGE, false) -> {
                    if (arePermissionsToOpenTheGallery()) {
                        showGalleryApp()
                    }
                }
                permissionsMap.getOrDefault(Manifest.permission.WRITE_EXTERNAL_STORAGE, false) -> {
                    if (arePermissionsToOpenTheGallery()) {
                        showGalleryApp()
                    }
                }
                else -> {
                    if (arePermissionsToOpenTheGallery()) {
                        showGalleryApp()
                    }
                }
            }
        }

        findViewById<TextView>(R.id.select_photo_from_camera).setOnClickListener {
            if (!arePermissionsForCapturingImageGranted()) {
                // If the system would show a rationale for any of these, the settings dialog is
                // shown instead of the permission prompt. Its result arrives in onActivityResult.
                if (
                    shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    AppSettingsDialog.Builder(this)
                        .setRationale(R.string.camera_permission_settings_explanation)
                        .setRequestCode(REQUEST_PERM_CAPTURE_IMAGE_FROM_CAMERA)
                        .build()
                        .show()
                } else {
                    // The result of this request arrives in cameraPermissionsRequest's callback
                    // above.
                    cameraPermissionsRequest.launch(
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
                }
            } else {
                showCameraToCaptureTheImage()
            }
        }

        // Follows the camera button's logic, but with the storage rationale text and the gallery
        // request code, which onActivityResult routes to showGalleryApp.
        findViewById<TextView>(R.id.select_photo_from_gallery).setOnClickListener {
            if (!arePermissionsToOpenTheGallery()) {
                if (
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    AppSettingsDialog.Builder(this)
                        .setRationale(R.string.storage_permissions_rationale)
                        .setRequestCode(REQUEST_PERM_CAPTURE_IMAGE_FROM_GALLERY)
                        .build()
                        .show()
                } else {
                    galleryPermissionsRequest.launch(
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
                }
            } else {
                showGalleryApp()
            }
        }

        viewModel.details.observe(this) { response ->
            if (response?.imageUrls.isNullOrEmpty()) {
                // Only hides the grid; the adapter keeps whatever items it already had.
                showEmptyView()
            } else {
                // The !! assertions cannot fail here, because the check above already rejected
                // null and empty lists. The server's bare names become full URLs.
                val urls = response!!.imageUrls!!.map { apiModule.imageBaseUrl + it }
                updateView(urls)
            }
        }

        // For every state, the progress bar is shown only while Loading and hidden otherwise.
        // ClientError hides it without showing any message.
        viewModel.uploadPhotoState.observe(this) { uploadPhotoState ->
            when (uploadPhotoState) {
                is EditOp.NoChange -> {
                    findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                }
                is EditOp.Loading -> {
                    findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
                }
                is EditOp.Finished<*> -> {
                    findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                    // `as` binds tighter than `+`, so data is cast to String first and then
                    // prefixed. A non-String data would throw ClassCastException. For example,
                    // "b.jpg" is added as imageBaseUrl + "b.jpg".
                    adapter.add(apiModule.imageBaseUrl + uploadPhotoState.data as String)
                    findViewById<RecyclerView>(R.id.station_images).scrollToPosition(0)
                }
                is EditOp.Error -> {
                    findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                    findViewById<View>(R.id.edit_station_photos_container).handleErrors(
                        uploadPhotoState
                    )
                }
                is EditOp.ClientError -> {
                    findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                }
            }
        }

        viewModel.removePhotoState.observe(this) { removePhotoState ->
            when (removePhotoState) {
                is EditOp.NoChange -> {
                    findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                }
                is EditOp.Loading -> {
                    findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
                }
                is EditOp.Finished<*> -> {
                    findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                    // Unlike the upload branch, data is passed to adapter.remove as it is, with no
                    // base URL prefix added.
                    adapter.remove(removePhotoState.data as String)
                    findViewById<RecyclerView>(R.id.station_images).scrollToPosition(0)
                }
                is EditOp.Error -> {
                    findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                    findViewById<View>(R.id.edit_station_photos_container).handleErrors(
                        removePhotoState
                    )
                }
                is EditOp.ClientError -> {
                    findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                }
            }
        }

        // Sets up a two-column vertical staggered grid, and PagerSnapHelper snaps scrolling to one
        // item at a time.
        with(findViewById<RecyclerView>(R.id.station_images)) {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // Inside `with`, a bare `adapter` is the RecyclerView's own property, so the qualified
            // this is needed to reach the screen's adapter.
            adapter = this@EditStationPhotosScreen.adapter
            PagerSnapHelper().attachToRecyclerView(this)
        }
    }

    /**
     * Keeps the pending capture path so that a camera result delivered after recreation can still
     * find its file; onCreate restores it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photo", currentPhotoPath)
    }

    private fun showEmptyView() {
        findViewById<RecyclerView>(R.id.station_images).visibility = View.GONE
    }

    /**
     * The toolbar's up arrow closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reloads the station details every time the screen becomes visible, including on return from
     * the camera, gallery or settings. The details observer then redraws the grid from the fresh
     * list.
     */
    override fun onStart() {
        super.onStart()
        viewModel.showDetails(id)
    }
}
