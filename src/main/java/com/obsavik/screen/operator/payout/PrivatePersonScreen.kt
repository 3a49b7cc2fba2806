/*
 * Shows and edits a private person's payout details (name, birth date, address and IBAN) through a
 * PayoutViewModel shared with the PayoutScreen activity. Data from moneyAccount fills the form.
 * The save button sends the form to updatePrivatePerson. privatePersonUpdateState then drives the
 * loading indicator, input locking, the saved snackbar and per-field errors. A CountryPicker
 * converts between the country names shown in the address field and the ISO codes stored in
 * Address, so it is built before any observer or listener that converts.
 */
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
import com.mukesh.countrypicker.CountryPicker
import com.obsavik.databinding.AddressBinding
import com.obsavik.databinding.PrivatePersonBinding

class PrivatePersonScreen : Fragment() {

    /**
     * Assigned in onViewCreated before the observers and click listeners that dereference it are
     * registered.
     */
    private var countryPicker: CountryPicker? = null
    private lateinit var binding: PrivatePersonBinding
    /**
     * Binds the address layout that sits as the first child of addressContainer, since
     * PrivatePersonBinding does not expose its fields directly.
     */
    private lateinit var address: AddressBinding
    /**
     * Lazy, so the activity is only read on first use in onViewCreated, while the fragment is
     * attached.
     */
    private val parentViewModel: PayoutViewModel by lazy { inject(activity as PayoutScreen) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.private_person, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PrivatePersonBinding.bind(view)
        address = AddressBinding.bind(binding.addressContainer.getChildAt(0))

        // Tells the shared view model which payout page is currently selected.
        parentViewModel.selectedScreen.value = R.id.privatePersonScreen
        // The picker's listener writes the chosen country's display name into the field, or an
        // empty string when the selection is null.
        countryPicker = CountryPicker.Builder()
            .with(binding.privatePersonContainer.context)
            .listener { selected ->
                address.country.setText(selected?.name ?: "")
            }.build()

        address.country.setOnClickListener { countryPicker!!.showDialog(activity as BaseActivity) }

        parentViewModel.moneyAccount.observe(viewLifecycleOwner) {
            // Updates are applied only while userVisibleHint is true; otherwise the form keeps
            // whatever it currently shows.
            if (userVisibleHint) {
                if (it == null) {
                    showEmptyState()
                } else {
                    // The IBAN field is overwritten only when a payout account exists; without
                    // one, earlier text stays.
                    if (it.payoutAccount != null) {
                        binding.iban.setText(it.payoutAccount!!.iban ?: "")
                    }
                    showPrivatePersonViewState(it.privatePerson)
                }
            }
        }

        parentViewModel.privatePersonUpdateState.observe(viewLifecycleOwner) {
            // Loading shows the spinner and locks the inputs; every other state hides the spinner
            // and unlocks them.
            when (it) {
                EditOp.NoChange -> {
                    binding.loading.visibility = View.GONE
                    enableInputs()
                }
                EditOp.Loading -> {
                    binding.loading.visibility = View.VISIBLE
                    disableInputs()
                }
                is EditOp.Finished<*> -> {
                    binding.loading.visibility = View.GONE
                    enableInputs()
                    binding.privatePersonContainer.snackbar(getString(R.string.saved))
                }
                is EditOp.Error -> {
                    binding.privatePersonContainer.handleErrors(it)
                    binding.loading.visibility = View.GONE
                    enableInputs()
                }
                is EditOp.ClientError -> {
                    binding.loading.visibility = View.GONE
                    enableInputs()

                    // Each error pairs a field's view id with a message resource
                    if (!it.errors.isNullOrEmpty()) {
                        // For each field the first matching pair wins, and a field with no match
                        // gets a null error, which clears an older message. For example, [(city,
                        // msg)] sets the city error and clears the other eight. A null or empty
                        // list leaves old errors in place.
                        binding.privatePerson.firstName.error =
                            it.errors.firstOrNull { it.first == R.id.first_name }?.second?.let { getString(it) }
                        binding.privatePerson.lastName.error =
                            it.errors.firstOrNull { it.first == R.id.last_name }?.second?.let { getString(it) }
                        binding.privatePerson.dd.error =
                            it.errors.firstOrNull { it.first == R.id.dd }?.second?.let { getString(it) }
                        binding.privatePerson.mm.error =
                            it.errors.firstOrNull { it.first == R.id.mm }?.second?.let { getString(it) }
                        binding.privatePerson.yyyy.error =
                            it.errors.firstOrNull { it.first == R.id.yyyy }?.second?.let { getString(it) }
                        address.street1.error =
                            it.errors.firstOrNull { it.first == R.id.street1 }?.second?.let { getString(it) }
                        address.zipCode.error =
                            it.errors.firstOrNull { it.first == R.id.zip_code }?.second?.let { getString(it) }
                        address.city.error =
                            it.errors.firstOrNull { it.first == R.id.city }?.second?.let { getString(it) }
                        address.country.error =
                            it.errors.firstOrNull { it.first == R.id.country }?.second?.let { getString(it) }
                    }
                }
            }
        }

        binding.save.setOnClickListener {
            // The IBAN travels beside the form rather than inside it, with null text sent as an
            // empty string.
            parentViewModel.updatePrivatePerson(
                form = getFormData(),
                iban = binding.iban.text?.toString() ?: ""
            )
        }
    }

    /**
     * Clears the IBAN as well as every person and address field.
     */
    private fun showEmptyState() {
        binding.iban.setText("")
        fillPerson(null, binding.privatePerson.root)
        fillAddress(null, binding.addressContainer)
    }

    private fun showPrivatePersonViewState(privatePerson: PrivatePerson?) {
        fillPerson(privatePerson, binding.privatePerson.root)
        if (privatePerson == null) {
            fillAddress(null, binding.addressContainer)
        } else {
            // The stored address holds the country code; show the country's name instead
            fillAddress(
                privatePerson.address.copy(
                    Country = countryPicker!!.getCountryByISO(privatePerson.address.Country ?: "")?.name
                        ?: ""
                ), binding.addressContainer
            )
        }
    }

    /**
     * Builds a PrivatePerson from the current inputs. state is always empty, and the country name
     * is mapped back to its code, so text matching no picker name becomes an empty code. Each
     * birth field that is null, blank or non-numeric becomes -1: "07" gives 7, while "" and "3a"
     * throw NumberFormatException and give -1.
     */
    private fun getFormData() = PrivatePerson(
        address = Address(
            street = address.street1.text?.toString() ?: "",
            street2 = address.street2.text?.toString() ?: "",
            postCode = address.zipCode.text?.toString() ?: "",
            city = address.city.text?.toString() ?: "",
            state = "",
            Country = countryPicker!!.getCountryByName(address.country.text?.toString() ?: "")?.code ?: ""
        ),
        firstName = binding.privatePerson.firstName.text?.toString() ?: "",
        lastName = binding.privatePerson.lastName.text?.toString() ?: "",
        birthDay = try {
            binding.privatePerson.dd.text?.toString()?.toInt() ?: -1
        } catch (ex: NumberFormatException) {
            -1
        },
        birthMonth = try {
            binding.privatePerson.mm.text?.toString()?.toInt() ?: -1
        } catch (ex: NumberFormatException) {
            -1
        },
        birthYear = try {
            binding.privatePerson.yyyy.text?.toString()?.toInt() ?: -1
        } catch (ex: NumberFormatException) {
            -1
        }
    )

    /**
     * Locks the inputs and the save button while an update is Loading; enableInputs re-enables the
     * same views.
     */
    private fun disableInputs() {
        binding.ibanContainer.isEnabled = false
        binding.privatePerson.fistNameContainer.isEnabled = false
        binding.privatePerson.lastName.isEnabled = false
        binding.privatePerson.dd.isEnabled = false
        binding.privatePerson.mm.isEnabled = false
        binding.privatePerson.yyyy.isEnabled = false
        address.street1.isEnabled = false
        address.street2.isEnabled = false
        address.zipCode.isEnabled = false
        address.city.isEnabled = false
        address.country.isEnabled = false
        binding.save.isEnabled = false
    }

    private fun enableInputs() {
        binding.ibanContainer.isEnabled = true
        binding.privatePerson.fistNameContainer.isEnabled = true
        binding.privatePerson.lastName.isEnabled = true
        binding.privatePerson.dd.isEnabled = true
        binding.privatePerson.mm.isEnabled = true
        binding.privatePerson.yyyy.isEnabled = true
        address.street1.isEnabled = true
        address.street2.isEnabled = true
        address.zipCode.isEnabled = true
        address.city.isEnabled = true
        address.country.isEnabled = true
        binding.save.isEnabled = true
    }
}
