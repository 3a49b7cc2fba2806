/*
 * Decodes an image file downscaled toward a requested size: a bounds-only pass reads its
 * dimensions, then a sample size worked out from them drives the real decode.
 */
package com.obsavik.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Null when the file is missing or not an image. */
fun getScaledBitmap(picturePath: String, outWidth: Int, outHeight: Int): Bitmap? {
    val sizeOptions = BitmapFactory.Options().apply {
        // With this flag set, decodeFile only fills outWidth and outHeight and returns no bitmap,
        // so the flag must be cleared before the second decode.
        inJustDecodeBounds = true
        BitmapFactory.decodeFile(picturePath, this)
        inJustDecodeBounds = false
        inSampleSize = calculateInSampleSize(this, outWidth, outHeight)
    }

    return BitmapFactory.decodeFile(picturePath, sizeOptions)
}

fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int,
                          reqHeight: Int): Int {
    val height = options.outHeight
    val width = options.outWidth
    var inSampleSize = 1

    if (height > reqHeight || width > reqWidth) {
        val heightRatio = Math.round(height / reqHeight.toFloat())
        val widthRatio = Math.round(width / reqWidth.toFloat())
        // Takes the smaller rounded ratio, e.g. 4000x3000 toward 1000x1000 gives ratios 4 and 3,
        // so 3.
        inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
    }

    return inSampleSize
}
