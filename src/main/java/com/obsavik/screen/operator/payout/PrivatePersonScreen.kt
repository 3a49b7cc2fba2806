package com.obsavik.screen.operator.payout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obsavik.R
import com.obsavik.api.Address
import com.obsavik.api.PrivatePerson
import com.obsavik.common.snackbar
import com.obsavik.handleErrors
import com.obsavik.screen.BaseActivity
import com.obsavik.screen.EditOp
import countrypicker.CountryPicker
import kotlinx.android.synthetic.main.private_person.*

class PrivatePersonScreen : Fragment() {

    private var countryPicker: CountryPicker? = null
    // The host activity must be a PayoutScreen, or the cast fails on first use.
    private val parentViewModel: PayoutViewModel by lazy { inject(activity as PayoutScreen) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.private_person, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        parentViewModel.selectedScreen.value = R.id.privatePersonScreen
        // Built before the observers and listeners, since they dereference countryPicker with !!.
        countryPicker = CountryPicker.Builder()
            .context(private_person_container.context)
            .onCountrySelected { selected ->
                country.setText(selected?.name ?: "")
            }.build()

        country.setOnClickListener { countryPicker!!.show(activity as BaseActivity) }

        parentViewModel.moneyAccount.observe(viewLifecycleOwner) {
            // The fields are only filled while this page is the visible one, and the update is
            // skipped otherwise.
            if (userVisibleHint) {
                if (it == null) {
                    showEmptyState()
                } else {
                    // Without a payout account the IBAN field keeps whatever text it already
                    // holds.
                    if (it.payoutAccount != null) {
                        iban.setText(it.payoutAccount!!.iban ?: "")
                    }
                    showPrivatePersonViewState(it.privatePerson)
                }
            }
        }

        parentViewModel.privatePersonUpdateState.observe(viewLifecycleOwner) {
            when (it) {
                EditOp.NoChange -> {
                    loading.visibility = View.GONE
                    enableInputs()
                }
                EditOp.Loading -> {
                    loading.visibility = View.VISIBLE
                    disableInputs()
                }
                is EditOp.Finished -> {
                    loading.visibility = View.GONE
                    enableInputs()
                    snackbar(private_person_container, getString(R.string.saved))
                }
                is EditOp.Error -> {
                    // The error is shown before the spinner is hidden and the inputs are
                    // re-enabled.
                    handleErrors(private_person_container, it)
                    loading.visibility = View.GONE
                    enableInputs()
                }
                is EditOp.ClientError -> {
                    loading.visibility = View.GONE
                    enableInputs()

                    // Each error pairs a field's view id with a message resource
                    if (!it.errors.isNullOrEmpty()) {
                        first_name.error =
                            it.errors.firstOrNull { it.first == R.id.first_name }?.second?.let { getString(it) }
                        last_name.error =
                            it.errors.firstOrNull { it.first == R.id.last_name }?.second?.let { getString(it) }
                        dd.error =
                            it.errors.firstOrNull { it.first == R.id.dd }?.second?.let { getString(it) }
                        mm.error =
                            it.errors.firstOrNull { it.first == R.id.mm }?.second?.let { getString(it) }
                        yyyy.error =
                            it.errors.firstOrNull { it.first == R.id.yyyy }?.second?.let { getString(it) }
                        street1.error =
                            it.errors.firstOrNull { it.first == R.id.street1 }?.second?.let { getString(it) }
                        zip_code.error =
                            it.errors.firstOrNull { it.first == R.id.zip_code }?.second?.let { getString(it) }
                        city.error =
                            it.errors.firstOrNull { it.first == R.id.city }?.second?.let { getString(it) }
                        country.error =
                            it.errors.firstOrNull { it.first == R.id.country }?.second?.let { getString(it) }
                    }
                }
            }
        }

        save.setOnClickListener {
            // The IBAN is sent beside the form data because PrivatePerson has no field for it.
            parentViewModel.updatePrivatePerson(
                formData = getFormData(),
                iban = iban.text?.toString() ?: ""
            )
        }
    }

    // This also clears the IBAN, unlike a loaded account that has no payout account.
    private fun showEmptyState() {
        iban.setText("")
        fillPerson(null, private_person)
        fillAddress(null, address_container)
    }

    private fun showPrivatePersonViewState(privatePerson: PrivatePerson?) {
        fillPerson(privatePerson, private_person)
        // No person clears the address fields; a country code the picker does not know is shown as
        // "".
        if (privatePerson == null) {
            fillAddress(null, address_container)
        } else {
            // The stored address holds the country code; show the country's name instead
            fillAddress(
                privatePerson.address.copy(
                    country = countryPicker!!.findByCode(privatePerson.address.country ?: "")?.name
                        ?: ""
                ), address_container
            )
        }
    }

    // The country name is mapped back to its code; a name the picker does not know gives "". A
    // blank or non-numeric day, month or year becomes -1, e.g. "3a" gives -1.
    private fun getFormData() = PrivatePerson(
        address = Address(
            street1 = street1.text?.toString() ?: "",
            street2 = street2.text?.toString() ?: "",
            zipCode = zip_code.text?.toString() ?: "",
            city = city.text?.toString() ?: "",
            state = "",
            country = countryPicker!!.findByName(country.text?.toString() ?: "")?.code ?: ""
        ),
        firstName = first_name.text?.toString() ?: "",
        lastName = last_name.text?.toString() ?: "",
        dayOfBirth = try {
            dd.text?.toString()?.toInt() ?: -1
        } catch (ex: NumberFormatException) {
            -1
        },
        monthOfBirth = try {
            mm.text?.toString()?.toInt() ?: -1
        } catch (ex: NumberFormatException) {
            -1
        },
        yearOfBirth = try {
            yyyy.text?.toString()?.toInt() ?: -1
        } catch (ex: NumberFormatException) {
            -1
        }
    )

    // IBAN and first name are toggled through their containers and the rest through the fields;
    // enableInputs must mirror this list.
    private fun disableInputs() {
        iban_container.isEnabled = false
        fist_name_container.isEnabled = false
        last_name.isEnabled = false
        dd.isEnabled = false
        mm.isEnabled = false
        yyyy.isEnabled = false
        street1.isEnabled = false
        street2.isEnabled = false
        zip_code.isEnabled = false
        city.isEnabled = false
        country.isEnabled = false
        save.isEnabled = false
    }

    private fun enableInputs() {
        iban_container.isEnabled = true
        fist_name_container.isEnabled = true
        last_name.isEnabled = true
        dd.isEnabled = true
        mm.isEnabled = true
        yyyy.isEnabled = true
        street1.isEnabled = true
        street2.isEnabled = true
        zip_code.isEnabled = true
        city.isEnabled = true
        country.isEnabled = true
        save.isEnabled = true
    }
}
