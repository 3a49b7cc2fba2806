/*
 * Adds photos to station HB from the camera and from the gallery, then removes one, checking the
 * photo screen's grid and the backend's image list after each step. Each upload is measured by
 * downloading the newest image through apiModule.imageBaseUrl and reading its size with ImageIO.
 */
package com.obsavik.operator

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R
import com.obsavik.apiModule
import com.obsavik.io
import com.obsavik.screen.operator.edit.EditStationPhotosScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

/** Job 30: a station's photos from the camera or the gallery. */
@RunWith(RobolectricTestRunner::class)
class StationPhotosTest : OperatorTest() {

    /**
     * Writes a solid blue PNG of w by h pixels; use closes the stream.
     */
    private fun writePng(file: File, w: Int, h: Int) = file.outputStream().use {
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }

    /**
     * Reads the first of HB's image URLs, which the test treats as the newest, inside io since it
     * is a network read.
     */
    private fun newestUploadSize() =
        io { ImageIO.read(URL(apiModule.imageBaseUrl + backendStation(HB).imageUrls.first())) }.let { listOf(it.width, it.height) }

    @Test
    fun photosFromCameraAndGalleryAreUploadedShownAndRemoved() {
        main = s.openOperatorTab()
        val details = s.openDetailsFromList(main!!.get(), "Zürich HB Sihlquai").get()
        s.settle()
        shadowOf(details).clickMenuItem(R.id.operator_station_details_add_photo)
        val shown = s.follow(details)
        var photos = shown.get() as EditStationPhotosScreen
        s.settle()
        var grid = photos.findViewById<RecyclerView>(R.id.station_images)
        // HB starts with two images.
        assertEquals(2, grid.adapter!!.itemCount)
        // Granted only after the photo screen is shown, just before the picker buttons are used.
        shadowOf(s.app).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // The camera writes its picture into the file the app handed it; the phone is turned
        // meanwhile, so the result comes to the recreated screen.
        photos.findViewById<View>(R.id.select_photo_from_camera).performClick()
        val camera = shadowOf(photos).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The only file in the app's pictures directory is the one handed to the camera, and a
        // 1600 by 1200 image is written into it; single throws if there are none or several.
        writePng(photos.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.single(), 1600, 1200)
        // recreate plays the part of the rotation; photos and grid are read again from the new
        // instance.
        photos = shown.recreate().get() as EditStationPhotosScreen
        grid = photos.findViewById(R.id.station_images)
        // The result goes straight to onActivityResult with the camera request's code and an empty
        // Intent, since the picture is already in the file.
        shadowOf(photos).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, Intent())
        s.settle()
        assertEquals(3, backendStation(HB).imageUrls.size)
        assertEquals(3, grid.adapter!!.itemCount)
        // scaled down to the 800x600 asked for, no further
        assertEquals(listOf(800, 600), newestUploadSize())

        // The gallery hands back a picture's content uri; a portrait keeps its shape.
        photos.findViewById<View>(R.id.select_photo_from_gallery).performClick()
        val gallery = shadowOf(photos).nextStartedActivityForResult.intent
        // Any content uri works here, because its stream is registered on the resolver below.
        val picked = Uri.parse("content://com.example.gallery/picked/42")
        val png = File(s.app.cacheDir, "picked.png").also { writePng(it, 480, 640) }
        shadowOf(photos.contentResolver).registerInputStream(picked, png.inputStream())
        shadowOf(photos).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(picked))
        s.settle()
        assertEquals(4, backendStation(HB).imageUrls.size)
        assertEquals(4, grid.adapter!!.itemCount)
        // 640 high scales to 600, a factor of 0.9375, and 480 wide times 0.9375 gives 450.
        assertEquals(listOf(450, 600), newestUploadSize())

        // Removing the newest tile deletes that image and the tile goes.
        val newest = backendStation(HB).imageUrls.first()
        // Measured and laid out by hand so the RecyclerView has view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 4000)
        // Position 0 is the newest tile, matching the first backend URL.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.remove_photo).performClick()
        s.settle()
        assertEquals(3, backendStation(HB).imageUrls.size)
        assertEquals(false, newest in backendStation(HB).imageUrls)
        assertEquals(3, grid.adapter!!.itemCount)
    }
}
