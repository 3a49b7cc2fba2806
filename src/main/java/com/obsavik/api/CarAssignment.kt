/*
 * Gson model pairing a car's Identifier with its CarModel.
 */
package com.obsavik.api

import com.google.gson.annotations.SerializedName

data class CarAssignment(
    @SerializedName("Identifier") val carId: String,
    @SerializedName("CarModel") val carModel: String)
