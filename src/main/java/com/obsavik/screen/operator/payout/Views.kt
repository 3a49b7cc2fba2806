/*
 * Copies `Address` and `PrivatePerson` values into text fields looked up by id under a parent
 * view, and reads the address fields back into a new `Address`. Both fill functions write an empty
 * string to every field when given null, so a reused form keeps no earlier values.
 * `getAddressFormData` takes the country from the picked `Country`'s code, not from the country
 * text field, and passes an empty string as the fifth `Address` argument.
 */
package com.obsavik.screen.operator.payout

import android.view.View
import com.obsavik.R
import com.obsavik.api.Address
import com.obsavik.api.PrivatePerson
import com.google.android.material.textfield.TextInputEditText
import com.mukesh.countrypicker.Country

fun fillAddress(address: Address?, parent: View) {
    address?.let {
        parent.findViewById<TextInputEditText>(R.id.street1).setText(it.street)
        // The optional second street line and `Country` fall back to an empty string when null.
        parent.findViewById<TextInputEditText>(R.id.street2).setText(it.street2 ?: "")
        parent.findViewById<TextInputEditText>(R.id.zip_code).setText(it.postCode)
        parent.findViewById<TextInputEditText>(R.id.city).setText(it.city)
        parent.findViewById<TextInputEditText>(R.id.country).setText(it.Country ?: "")
    } ?: run {
        parent.findViewById<TextInputEditText>(R.id.street1).setText("")
        parent.findViewById<TextInputEditText>(R.id.street2).setText("")
        parent.findViewById<TextInputEditText>(R.id.zip_code).setText("")
        parent.findViewById<TextInputEditText>(R.id.city).setText("")
        parent.findViewById<TextInputEditText>(R.id.country).setText("")
    }
}

fun fillPerson(person: PrivatePerson?, parent: View) {
    person?.let {
        parent.findViewById<TextInputEditText>(R.id.first_name).setText(it.firstName)
        parent.findViewById<TextInputEditText>(R.id.last_name).setText(it.lastName)
        // -1 marks an unset birth-date part and shows as an empty field: `birthDay` 7 gives "7",
        // and -1 gives "".
        parent.findViewById<TextInputEditText>(R.id.dd).setText(if (it.birthDay == -1) "" else "${it.birthDay}")
        parent.findViewById<TextInputEditText>(R.id.mm).setText(if (it.birthMonth == -1) "" else "${it.birthMonth}")
        parent.findViewById<TextInputEditText>(R.id.yyyy).setText(if (it.birthYear == -1) "" else "${it.birthYear}")
    } ?: run {
        parent.findViewById<TextInputEditText>(R.id.first_name).setText("")
        parent.findViewById<TextInputEditText>(R.id.last_name).setText("")
        parent.findViewById<TextInputEditText>(R.id.dd).setText("")
        parent.findViewById<TextInputEditText>(R.id.mm).setText("")
        parent.findViewById<TextInputEditText>(R.id.yyyy).setText("")
    }
}

/**
 * Empty fields give empty strings, and a null `countryField` gives an empty country code.
 */
fun getAddressFormData(countryField: Country?, parent: View) =
    Address(
        parent.findViewById<TextInputEditText>(R.id.street1).text?.toString() ?: "",
        parent.findViewById<TextInputEditText>(R.id.street2).text?.toString()
            ?: "",
        parent.findViewById<TextInputEditText>(R.id.zip_code).text?.toString() ?: "",
        parent.findViewById<TextInputEditText>(R.id.city).text?.toString() ?: "",
        "",
        countryField?.code ?: "",
    )
