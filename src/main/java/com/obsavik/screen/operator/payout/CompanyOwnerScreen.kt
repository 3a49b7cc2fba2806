/*
 * Collects one company owner's personal details and address in a form, then hands the result to
 * the payout view model it shares with the host PayoutScreen. onViewCreated reads a "mode"
 * argument once. It uses that mode to prefill the form, either empty or from the money account's
 * company owner, wires a country picker dialog to the country field and sets up the save button.
 * On save, getFormData reads the fields into a PrivatePerson and validate returns (view id,
 * message) pairs, which showErrors maps back onto the inputs. Only an error-free form reaches the
 * view model, and the screen then pops itself off the back stack. The country field shows a
 * country name while the model stores a code, so reading and filling convert in opposite
 * directions through the same picker.
 */
package com.obsavik.screen.operator.payout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.obsavik.R
import com.obsavik.api.Address
import com.obsavik.api.PrivatePerson
import com.obsavik.common.snackbar
import com.obsavik.screen.BaseActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.mukesh.countrypicker.CountryPicker

class CompanyOwnerScreen: Fragment() {
    /**
     * Resolved on first use, which is in onViewCreated. The cast needs the host activity to be a
     * PayoutScreen and throws otherwise. inject scopes the model to that activity, so the other
     * payout screens get the same instance.
     */
    private val parentViewModel: PayoutViewModel by lazy {
        inject(activity as PayoutScreen)
    }

    /**
     * Built in onViewCreated. getFormData, the country click handler and the non-null fill path
     * all dereference it with !!, so they must run only after onViewCreated.
     */
    private var countryPicker: CountryPicker? = null

    /**
     * Reads every field into a PrivatePerson without checking anything. Missing text becomes an
     * empty string, and a day, month or year that doesn't parse as an integer becomes -1; for
     * example "ab" in dd gives birthDay -1, which validate then flags on dd.
     */
    private fun getFormData(): PrivatePerson {
        // the country field shows the country name, the address stores its code
        val country = this.countryPicker!!.getCountryByName(requireView().findViewById<TextInputEditText>(R.id.country).text?.toString() ?: "")

        // The street2 text is read but never checked by the validators. A country name the picker
        // doesn't recognise gives null here, which is stored as an empty code and reported by
        // validate as a missing country.
        val address = Address(
            requireView().findViewById<TextInputEditText>(R.id.street1).text?.toString() ?: "",
            requireView().findViewById<TextInputEditText>(R.id.street2).text?.toString() ?: "",
            requireView().findViewById<TextInputEditText>(R.id.zip_code).text?.toString() ?: "",
            requireView().findViewById<TextInputEditText>(R.id.city).text?.toString() ?: "",
            "",
            country?.code ?: "")

        return PrivatePerson(
            address,
            requireView().findViewById<TextInputEditText>(R.id.first_name).text?.toString() ?: "",
            requireView().findViewById<TextInputEditText>(R.id.last_name).text?.toString() ?: "",
            requireView().findViewById<TextInputEditText>(R.id.dd).text?.toString()?.toIntOrNull() ?: -1,
            requireView().findViewById<TextInputEditText>(R.id.mm).text?.toString()?.toIntOrNull() ?: -1,
            requireView().findViewById<TextInputEditText>(R.id.yyyy).text?.toString()?.toIntOrNull() ?: -1,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.company_owner, container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        parentViewModel.selectedScreen.value = R.id.companyOwnerScreen

        // Runs before the picker below is built. This works because the null path of
        // showPrivatePersonViewState never reads countryPicker.
        this.showEmptyState()

        // The picker only writes the chosen name into the field, or clears it when it reports no
        // country. The code is looked up from that name again only when saving.
        this.countryPicker = CountryPicker.Builder().with(view.findViewById<FrameLayout>(R.id.company_owner_container).context)
            .listener { country ->
                if (country != null) {
                    view.findViewById<TextInputEditText>(R.id.country).setText(country.name)
                } else {
                    view.findViewById<TextInputEditText>(R.id.country).setText("")
                }
            }
            .build()

        view.findViewById<TextInputEditText>(R.id.country).setOnClickListener {
            this.countryPicker!!.showDialog(activity as BaseActivity)
        }

        // Read once, and the save listener below captures this same value. So the mode given at
        // navigation time decides both the prefill and which view model method gets the result.
        // Missing arguments land in the empty-string branch.
        val mode = arguments?.getString("mode") ?: ""
        when (mode) {
            "add_main_owner" -> {
                this.showEmptyState()
            }
            "edit_main_owner" -> {
                // Prefill uses the account value present when the view is created. A null account
                // leaves the empty form set above as it is.
                val moneyAccount = this.parentViewModel.moneyAccount.value
                if (moneyAccount == null) {
                    // no previous data present
                } else if (moneyAccount.company == null) {
                    this.requireView().findViewById<View>(R.id.company_owner_container).snackbar("Cannot find data to edit")
                } else {
                    val owner = moneyAccount.company!!.owner
                    if (owner == null) {
                        this.requireView().findViewById<View>(R.id.company_owner_container).snackbar("Cannot find owner data to edit")
                    } else {
                        this.showPrivatePersonViewState(owner)
                    }
                }
            }
            "add_owner" -> {
                this.showEmptyState()
            }
            "edit_owner" -> {
            }
            "" -> {
                // no parameters received
                this.requireView().findViewById<View>(R.id.company_owner_container).snackbar(this.getString(R.string.error_500))

                this.showEmptyState()
            }
            else -> {
                this.requireView().findViewById<View>(R.id.company_owner_container).snackbar("Unknown action")
            }
        }

        // Validation runs on every tap. On any error the fields are marked and the screen stays
        // open; nothing is sent to the view model.
        this.requireView().findViewById<FloatingActionButton>(R.id.save).setOnClickListener {
            val data = this.getFormData()
            val errors = data.validate()

            if (errors.isNotEmpty() ) {
                this.showErrors(errors)
            } else {
                when (mode) {
                    "add_main_owner" -> {
                        this.parentViewModel.mainCompanyOwnerAdded(data)
                        view.findViewById<View>(R.id.company_owner_container).snackbar("Added")
                        // Leaves this screen only after the view model has received the owner. The
                        // snackbar is attached to this fragment's view as it is removed.
                        findNavController().popBackStack()
                    }
                    "edit_main_owner" -> {
                        this.parentViewModel.mainCompanyOwnerEdited(data)
                        view.findViewById<View>(R.id.company_owner_container).snackbar("Added")
                        findNavController().popBackStack()
                    }
                    "add_owner" -> {
                        this.parentViewModel.additionalCompanyOwnerAdded(data)
                        view.findViewById<View>(R.id.company_owner_container).snackbar("Added")
                        findNavController().popBackStack()
                    }
                    "edit_owner" -> {
                        this.parentViewModel.additionalCompanyOwnerEdited(data)
                        view.findViewById<View>(R.id.company_owner_container).snackbar("Added")
                        findNavController().popBackStack()
                    }
                    else -> {
                        view.findViewById<View>(R.id.company_owner_container).snackbar("Unknown action")
                    }
                }
            }
        }
    }

    /**
     * Fills the person fields, then the fields inside address_container. A null payload is passed
     * to both helpers as it is, and only the non-null path needs countryPicker.
     */
    private fun showPrivatePersonViewState(payload: PrivatePerson?) {
        fillPerson(payload, this.requireView().findViewById<View>(R.id.company_owner_container))

        if (payload == null) {
            fillAddress(payload, this.requireView().findViewById<View>(R.id.address_container))
        } else {
            // the stored country code is shown as the country name
            fillAddress(payload.address.copy(Country = this.countryPicker!!.getCountryByISO(payload.address.Country ?: "")?.name ?: ""), this.requireView().findViewById(R.id.address_container))
        }
    }

    private fun showEmptyState() {
        this.showPrivatePersonViewState(null)
    }

    /**
     * Sets or clears the error on each of the nine form fields. find takes the first pair whose
     * view id matches, and a field with no pair gets null, which removes an error left from an
     * earlier save. Pairs for ids not listed here are ignored.
     */
    private fun showErrors(errors: Set<Pair<Int, Int>>) {
        this.requireView().findViewById<TextInputEditText>(R.id.first_name).setError(errors.find { it.first == R.id.first_name }?.let { this.getString(it.second) })
        this.requireView().findViewById<TextInputEditText>(R.id.last_name).setError(errors.find { it.first == R.id.last_name }?.let { this.getString(it.second) })

        this.requireView().findViewById<TextInputEditText>(R.id.dd).setError(errors.find { it.first == R.id.dd }?.let { this.getString(it.second) })
        this.requireView().findViewById<TextInputEditText>(R.id.mm).setError(errors.find { it.first == R.id.mm }?.let { this.getString(it.second) })
        this.requireView().findViewById<TextInputEditText>(R.id.yyyy).setError(errors.find { it.first == R.id.yyyy }?.let { this.getString(it.second) })

        this.requireView().findViewById<TextInputEditText>(R.id.street1).setError(errors.find { it.first == R.id.street1 }?.let { this.getString(it.second) })
        this.requireView().findViewById<TextInputEditText>(R.id.zip_code).setError(errors.find { it.first == R.id.zip_code }?.let { this.getString(it.second) })
        this.requireView().findViewById<TextInputEditText>(R.id.city).setError(errors.find { it.first == R.id.city }?.let { this.getString(it.second) })
        this.requireView().findViewById<TextInputEditText>(R.id.country).setError(errors.find { it.first == R.id.country }?.let { this.getString(it.second) })
    }
}
