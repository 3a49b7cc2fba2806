/*
 * Checks payout form data and returns sets of (view id, string resource id) pairs, one per failing
 * field, so a screen can put each message on the matching input. An empty set means the data is
 * valid. Person checks include that person's address, and company checks include every additional
 * owner.
 */
package com.obsavik.screen.operator.payout

import com.obsavik.R
import com.obsavik.api.Address
import com.obsavik.api.Company
import com.obsavik.api.PrivatePerson
import org.threeten.bp.LocalDate

fun PrivatePerson.validate(): Set<Pair<Int, Int>> {
    val result: MutableSet<Pair<Int, Int>> = mutableSetOf()

    if (firstName.isBlank()) {
        result.add(Pair(R.id.first_name, R.string.error_mandatory_field))
    }

    if (lastName.isBlank()) {
        result.add(Pair(R.id.last_name, R.string.error_mandatory_field))
    }

    val maxAge = 100L
    val minAge = 18L

    // accepted birth years lie between maxAge and minAge years ago
    val maxBirthDay = LocalDate.now().minusYears(maxAge).year
    val minBirthDay = LocalDate.now().minusYears(minAge).year

    // Day and month are range-checked separately, so the -1 that the owner form uses for
    // unparseable input fails here.
    if (birthDay < 1 || birthDay > 31) {
        result.add(Pair(R.id.dd, R.string.error_invalid))
    }

    if (birthMonth < 1 || birthMonth > 12) {
        result.add(Pair(R.id.mm, R.string.error_invalid))
    }

    if (birthYear < maxBirthDay || birthYear > minBirthDay) {
        result.add(Pair(R.id.yyyy, R.string.error_invalid))
    }

    result.addAll(validate(address))

    return result
}

fun Company.validate(): Set<Pair<Int, Int>> {
    val result: MutableSet<Pair<Int, Int>> = mutableSetOf()

    if (name.isBlank()) {
        result.add(Pair(R.id.co_name, R.string.error_mandatory_field))
    }

    if (taxId.isBlank()) {
        result.add(Pair(R.id.tax_id, R.string.error_mandatory_field))
    }

    // The result is a set keyed by the same field ids as the owner form. So two additional owners
    // with blank first names add just one (first_name, mandatory) pair, and the error can't say
    // which owner it came from.
    additionalOwners
        ?.forEach { result.addAll(it.validate()) }

    return result
}

private fun validate(address: Address): Set<Pair<Int, Int>> {
    val result: MutableSet<Pair<Int, Int>> = mutableSetOf()

    if (address.street.isBlank()) {
        result.add(Pair(R.id.street1, R.string.error_mandatory_field))
    }

    if (address.postCode.isBlank()) {
        result.add(Pair(R.id.zip_code, R.string.error_mandatory_field))
    }

    if (address.city.isBlank()) {
        result.add(Pair(R.id.city, R.string.error_mandatory_field))
    }

    // Country is the one nullable address field here; null and blank are both reported as missing.
    if (address.Country.isNullOrBlank()) {
        result.add(Pair(R.id.country, R.string.error_mandatory_field))
    }

    return result
}
