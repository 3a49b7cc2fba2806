package com.obsavik.api

// Property names match the JSON keys directly.
data class Pricing(
        val SpecialUserEnergyPrice: Double?,
        val SpecialUserParkingPrice: Double?,
        val EnergyPrice: Double,
        val ParkingPrice: Double,
        val Currency: String
)
