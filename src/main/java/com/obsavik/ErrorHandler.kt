/*
 * Turns server error codes into snackbar messages on a view. The Op.Error and EditOp.Error
 * overloads both pass their code on to the string overload. That overload shows a message and
 * returns true for six known codes. Any other code returns false, leaving it to the caller to
 * handle.
 */
package com.obsavik

import android.view.View

import com.obsavik.common.snackbar
import com.obsavik.screen.EditOp
import com.obsavik.screen.Op

fun View.handleErrors(
    error: Op.Error
) = handleErrors(error.code)

fun View.handleErrors(
    error: EditOp.Error
) = handleErrors(error.code)

fun View.handleErrors(
    errorCode: String
) = when(errorCode) {
        "connection_error" -> {
            snackbar(resources.getString(R.string.error_connection))
            true
        }

        "bad_request" -> {
            snackbar(resources.getString(R.string.error_400))
            true
        }

    "unauthorized" -> {
        snackbar(resources.getString(R.string.error_401))
        true
    }

    "forbidden" -> {
        snackbar(resources.getString(R.string.error_401))
        true
    }

        "resource_not_found" -> {
            snackbar(resources.getString(R.string.error_404))
            true
        }

        "server_error" -> {
            snackbar(resources.getString(R.string.error_500))
            true
        }

        else -> false
    }
