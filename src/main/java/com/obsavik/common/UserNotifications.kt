/*
 * Shows long-duration messages, either as a Snackbar on a view or as a Toast from a context;
 * buildSnackbar returns the Snackbar unshown so callers can adjust it before showing.
 */
package com.obsavik.common

import android.content.Context
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar

fun View.snackbar(msg: String) {
    buildSnackbar(msg).show()
}

fun Context.toast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
}

fun View.buildSnackbar(msg: String): Snackbar {
    return Snackbar.make(
        this, msg, Snackbar.LENGTH_LONG
    )
}
