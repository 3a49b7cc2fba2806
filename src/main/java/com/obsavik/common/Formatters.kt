/*
 * Builds display text for energy, price, date and address values, some of it as spannables with
 * shrunk or superscript parts.
 */
package com.obsavik.common

import android.content.res.Resources
import android.location.Address
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan

import com.obsavik.R

import java.text.SimpleDateFormat
import java.util.Locale

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

import org.threeten.bp.format.TextStyle

/**
 * The label is drawn at 60% size, then the resource pattern gets consumption and price, e.g. 12.5
 * kWh and 3 EUR become "12.50 kWh" and "3.00 EUR" in a dot-decimal locale.
 */
fun formattedHeaderTotal(res: Resources, total: Double, kwh: Double, currency: String): Spannable =
        SpannableStringBuilder()
        .append(
                SpannableString(res.getString(R.string.total))
                        .apply { setSpan(RelativeSizeSpan(0.6f), 0, this.length, 0) }
        )
        .append(
                res.getString(
                        R.string.header_values,
                        formatConsumption(kwh),
                        formatPrice(total, currency)
                )
        )

fun toLocalDateTime(dateTime: Long): LocalDateTime {
    // Reads the epoch milliseconds as UTC wall-clock time, not in the device's zone.
    val instant = Instant.ofEpochMilli(dateTime)
    return instant
            .atZone(ZoneId.of("UTC"))
            .toLocalDateTime()
}

fun formattedYearMonth(res: Resources, date: LocalDate): CharSequence {
    // Month names are always English, whatever the device locale.
    val monthName = date
            .month
            .getDisplayName(TextStyle.FULL, Locale.US)
            .capitalize(Locale.getDefault())

    // Today is taken in the device's zone, while toLocalDateTime works in UTC.
    val now = LocalDate.now()

    if (date.year == now.year) {
        if (date.month == now.month) {
            return res.getString(R.string.current_month)
        } else {
            return monthName
        }
    } else {
        // Other years get a short superscript year suffix, e.g. "March '19"
        val yearNum = date.year
        // Years after 2000 lose the century, so 2019 gives " '19" and 2005 gives " '5" with no
        // leading zero; 2000 and earlier keep all digits.
        val yearStr = " '${if (yearNum > 2000) yearNum - 2000 else yearNum}"

        return SpannableString(monthName + yearStr).apply {
            setSpan(SuperscriptSpan(), monthName.length, this.length, 0)
            setSpan(RelativeSizeSpan(0.6f), monthName.length, this.length, 0)
        }
    }
}

/**
 * Shared formatter whose month abbreviations follow the German locale and whose times use the
 * device's default time zone.
 */
private val df = SimpleDateFormat("d MMM yyyy HH:mm", Locale.GERMANY)

fun formatDate(dateMillis: Long) = df.format(dateMillis)

private val dfShort = SimpleDateFormat("HH:mm", Locale.GERMANY)

fun formatTime(dateMillis: Long) = dfShort.format(dateMillis)


/**
 * Gives "MM:SS", or "H:MM:SS" once the duration reaches an hour.
 */
fun formatDuration(seconds: Long) = DateUtils.formatElapsedTime(seconds)

// Always uses a dot as decimal separator, regardless of the locale
fun formatPrice(price: Double) = "%1.2f".format(price).replace(',', '.')

/**
 * Appends the currency after a space, e.g. 3.5 and "EUR" give "3.50 EUR".
 */
fun formatPrice(price: Double, currency: String) =
        "${formatPrice(price)} $currency"

/**
 * Unlike formatPrice, these keep the default locale's decimal separator.
 */
fun formatPower(power: Double) = "%.2f".format(power) + " kW"

fun formatEnergy(energy: Double) = "%.2f".format(energy) + " kWh"

fun formatPowerDetailed(power: Double) =
        "%.2f".format(power) to "kW"


fun formatConsumption(energy: Double): String {
    val consumption = formatEnergyConsumption(energy)
    return "${consumption.first} ${consumption.second}"
}

/**
 * formatConsumption joins this pair with a single space.
 */
fun formatEnergyConsumption(energy: Double) =
        "%.2f".format(energy) to "kWh"


/**
 * Parts are added in a fixed order, each skipped when null or blank, and a separator only goes in
 * after earlier non-blank text, e.g. "Main St 5, 12345 Town, Land".
 */
fun formatAddress(address: Address): String {
    var result = address.thoroughfare ?: ""
    if (!address.subThoroughfare.isNullOrBlank()) {
        if (result.isNotBlank()) result += " "
        result += address.subThoroughfare
    }
    if (!address.postalCode.isNullOrBlank()) {
        if (result.isNotBlank()) result += ", "
        result += address.postalCode
    }
    if (!address.locality.isNullOrBlank()) {
        if (result.isNotBlank()) result += " "
        result += address.locality
    }
    if (!address.subLocality.isNullOrBlank()) {
        if (result.isNotBlank()) result += " "
        result += address.subLocality
    }
    if (!address.countryName.isNullOrBlank()) {
        if (result.isNotBlank()) result += ", "
        result += address.countryName
    }

    return result
}
