/*
 * Shows and edits a company's payout details (name, tax ID, address, IBAN, main owner and
 * additional owners) on top of a view model shared through the hosting PayoutScreen activity. The
 * moneyAccount LiveData fills the form, and the companyUpdateState LiveData drives the loading
 * overlay, input locking, the success snackbar and per-field errors. Before each navigation to the
 * owner screen, the current fields are turned into a Company by getFormData and stored with
 * storeCompanyTempData. The country picker is assigned in onViewCreated before any observer or
 * listener is registered, because both showCompanyViewState and getFormData read it.
 */
package com.obsavik.screen.operator.payout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.obsavik.R
import com.obsavik.handleErrors
import com.obsavik.api.Company
import com.obsavik.common.snackbar
import com.obsavik.screen.EditOp
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mukesh.countrypicker.CountryPicker

class CompanyScreen : Fragment() {
    /**
     * Resolved on first use, so by then the fragment must be attached to a PayoutScreen activity,
     * or the cast throws.
     */
    private val parentViewModel by lazy {
        inject(activity as PayoutScreen)
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var companyAddressCountryPicker: CountryPicker

    /**
     * Runs while an update is Loading so the fields and the save button cannot change mid-request.
     * A disabled view does not fire its click listener, which also blocks the owner navigation
     * buttons.
     */
    private fun disableInputs() {
        requireView().findViewById<TextInputLayout>(R.id.iban_container).isEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.co_name).isEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.tax_id).isEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.street1).isEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.street2).isEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.zip_code).isEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.city).isEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.country).isEnabled = false
        requireView().findViewById<Button>(R.id.add_main_owner).isEnabled = false
        requireView().findViewById<FrameLayout>(R.id.main_owner).isEnabled = false
        requireView().findViewById<LinearLayout>(R.id.co_owners).isEnabled = false
        requireView().findViewById<Button>(R.id.add_owner).isEnabled = false
        requireView().findViewById<FloatingActionButton>(R.id.save).isEnabled = false
    }

    /**
     * Mirror of disableInputs and must touch the same views, otherwise a view disabled during
     * Loading stays disabled after the request ends.
     */
    private fun enableInputs() {
        requireView().findViewById<TextInputLayout>(R.id.iban_container).isEnabled = true
        requireView().findViewById<TextInputEditText>(R.id.co_name).isEnabled = true
        requireView().findViewById<TextInputEditText>(R.id.tax_id).isEnabled = true
        requireView().findViewById<TextInputEditText>(R.id.street1).isEnabled = true
        requireView().findViewById<TextInputEditText>(R.id.street2).isEnabled = true
        requireView().findViewById<TextInputEditText>(R.id.zip_code).isEnabled = true
        requireView().findViewById<TextInputEditText>(R.id.city).isEnabled = true
        requireView().findViewById<TextInputEditText>(R.id.country).isEnabled = true
        requireView().findViewById<Button>(R.id.add_main_owner).isEnabled = true
        requireView().findViewById<FrameLayout>(R.id.main_owner).isEnabled = true
        requireView().findViewById<LinearLayout>(R.id.co_owners).isEnabled = true
        requireView().findViewById<Button>(R.id.add_owner).isEnabled = true
        requireView().findViewById<FloatingActionButton>(R.id.save).isEnabled = true
    }

    /**
     * Text fields that are null become empty strings. Owner and additionalOwners are not read from
     * the form. They are copied from the current moneyAccount value, so whatever the owner screen
     * stored there carries through.
     */
    private fun getFormData(): Company {
        // The country field shows the picker's display value; resolve it back to a picker entry
        val country =
            companyAddressCountryPicker.getCountryByName(requireView().findViewById<TextInputEditText>(R.id.country).text?.toString() ?: "")

        return Company(
            name = requireView().findViewById<TextInputEditText>(R.id.co_name).text?.toString() ?: "",
            taxId = requireView().findViewById<TextInputEditText>(R.id.tax_id).text?.toString() ?: "",
            address = getAddressFormData(country, requireView().findViewById(R.id.company_address_container)),
            owner = parentViewModel.moneyAccount.value?.company?.owner,
            additionalOwners = parentViewModel.moneyAccount.value?.company?.additionalOwners ?: emptyList(),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.company, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records this screen as the selected one in the shared view model on every view creation.
        parentViewModel.selectedScreen.value = R.id.companyScreen

        // The chosen country's name, not its ISO code, is written into the country field; a null
        // selection clears the field.
        companyAddressCountryPicker = CountryPicker.Builder()
            .with(requireView().findViewById<FrameLayout>(R.id.company_container).context)
            .listener { country ->
                requireView().findViewById<View>(R.id.company_address_container).findViewById<EditText>(R.id.country).setText(
                    country?.name ?: ""
                )
            }
            .build()

        // A null account clears the whole form. The IBAN is only overwritten when a payout account
        // exists, so a typed IBAN survives emissions without one.
        parentViewModel.moneyAccount.observe(viewLifecycleOwner) {
            if (it == null) {
                showEmptyState()
            } else {
                if (it.payoutAccount != null) {
                    requireView().findViewById<TextInputEditText>(R.id.iban).setText(it.payoutAccount?.iban ?: "")
                }
                showCompanyViewState(it.company)
            }
        }

        // Each owner navigation first stores the current form, so unsaved company edits survive
        // the trip. The bundle's "mode" string is the only thing that differs between the
        // add_main_owner, edit_main_owner and add_owner entry points.
        requireView().findViewById<Button>(R.id.add_main_owner).setOnClickListener {
            parentViewModel.storeCompanyTempData(getFormData())

            findNavController().navigate(
                R.id.action_company_to_owner, Bundle().apply {
                    putString("mode", "add_main_owner")
                }
            )
        }

        // This edit-mode listener is only the initial one; showCompanyViewState replaces it on
        // every render with an edit or add listener depending on the owner.
        requireView().findViewById<FrameLayout>(R.id.main_owner).setOnClickListener {
            parentViewModel.storeCompanyTempData(getFormData())

            findNavController().navigate(
                R.id.action_company_to_owner, Bundle().apply {
                    putString("mode", "edit_main_owner")
                }
            )
        }

        requireView().findViewById<Button>(R.id.add_owner).setOnClickListener {
            parentViewModel.storeCompanyTempData(getFormData())

            findNavController().navigate(
                R.id.action_company_to_owner, Bundle().apply {
                    putString("mode", "add_owner")
                }
            )
        }

        // The picker dialog is the only input path wired to the country field here; its listener
        // writes the result back.
        requireView().findViewById<View>(R.id.company_address_container).findViewById<TextInputEditText>(R.id.country).setOnClickListener {
            companyAddressCountryPicker.showDialog(activity as PayoutScreen)
        }

        // Every state except Loading hides the overlay and re-enables inputs, so the form is never
        // left locked after a request ends.
        parentViewModel.companyUpdateState.observe(viewLifecycleOwner) { state ->
            if (state == EditOp.NoChange) {
                requireView().findViewById<View>(R.id.loading).visibility = View.GONE
                enableInputs()
            } else if (state == EditOp.Loading) {
                requireView().findViewById<View>(R.id.loading).visibility = View.VISIBLE
                disableInputs()
            } else if (state is EditOp.Finished<*>) {
                requireView().findViewById<View>(R.id.loading).visibility = View.GONE
                enableInputs()

                requireView().findViewById<View>(R.id.company_container).snackbar("Updated!")
            } else if (state is EditOp.Error) {
                requireView().findViewById<View>(R.id.loading).visibility = View.GONE
                enableInputs()

                // Server or network failures are passed to the handleErrors extension on the
                // company container.
                requireView().findViewById<View>(R.id.company_container).handleErrors(state)
            } else if (state is EditOp.ClientError) {
                requireView().findViewById<View>(R.id.loading).visibility = View.GONE
                enableInputs()

                // Errors are pairs of a field view ID and a string resource ID. Each of the six
                // fields gets the message of the first pair matching its ID, or null, which clears
                // a stale error. For example, [(city, msgA)] sets city's error and clears the
                // other five. A null or empty list leaves existing errors untouched, and street2
                // and iban never get one.
                state.errors?.takeIf { it.isNotEmpty() }?.let { errors ->
                    requireView().findViewById<TextInputEditText>(R.id.co_name).error =
                        errors.find { it.first == R.id.co_name }?.second?.let { getString(it) }

                    requireView().findViewById<TextInputEditText>(R.id.tax_id).error =
                        errors.find { it.first == R.id.tax_id }?.second?.let { getString(it) }

                    requireView().findViewById<TextInputEditText>(R.id.street1).error =
                        errors.find { it.first == R.id.street1 }?.second?.let { getString(it) }

                    requireView().findViewById<TextInputEditText>(R.id.zip_code).error =
                        errors.find { it.first == R.id.zip_code }?.second?.let { getString(it) }

                    requireView().findViewById<TextInputEditText>(R.id.city).error =
                        errors.find { it.first == R.id.city }?.second?.let { getString(it) }

                    requireView().findViewById<TextInputEditText>(R.id.country).error =
                        errors.find { it.first == R.id.country }?.second?.let { getString(it) }
                }
            }
        }

        // Sends the form snapshot plus the raw IBAN text, empty when null; the result arrives
        // through companyUpdateState.
        requireView().findViewById<FloatingActionButton>(R.id.save).setOnClickListener {
            parentViewModel.updateCompany(
                getFormData(),
                requireView().findViewById<TextInputEditText>(R.id.iban).text?.toString() ?: ""
            )
        }
    }

    /**
     * A null company falls back to the empty state. Otherwise the fields, the main-owner card and
     * the co-owner rows are rebuilt from the company.
     */
    private fun showCompanyViewState(company: Company?) {
        if (company == null) {
            showEmptyState()
        } else {
            requireView().findViewById<TextInputEditText>(R.id.co_name).setText(company.name)
            requireView().findViewById<TextInputEditText>(R.id.tax_id).setText(company.taxId)

            // The stored Country is an ISO code, but the field shows the picker's name, which
            // getFormData resolves by name on the way back. When the lookup yields null the field
            // shows an empty string; a null address passes null to fillAddress.
            val country = companyAddressCountryPicker.getCountryByISO(company.address?.Country ?: "")

            fillAddress(company.address?.copy(Country = country?.name ?: ""), requireView().findViewById(R.id.company_address_container))

            // An owner counts as present only when it exists and both first and last names are
            // non-blank; otherwise the add branch runs even if an owner object exists.
            if (company.owner != null && !company.owner!!.firstName.isBlank() && !company.owner!!.lastName.isBlank()) {
                requireView().findViewById<View>(R.id.add_main_owner).visibility = View.GONE
                requireView().findViewById<View>(R.id.main_owner).visibility = View.VISIBLE
                // Icon and frame both open the owner screen in edit mode. Their listeners are
                // replaced on each render, so they always match the current owner state.
                requireView().findViewById<FrameLayout>(R.id.main_owner).findViewById<ImageView>(R.id.remove).setImageDrawable(
                    ContextCompat.getDrawable(
                        requireView().findViewById<FrameLayout>(R.id.main_owner).context,
                        R.drawable.ic_edit
                    )
                )

                requireView().findViewById<FrameLayout>(R.id.main_owner).findViewById<ImageView>(R.id.remove).setOnClickListener {
                    parentViewModel.storeCompanyTempData(getFormData())

                    findNavController().navigate(
                        R.id.action_company_to_owner, Bundle().apply {
                            putString("mode", "edit_main_owner")
                        }
                    )
                }

                requireView().findViewById<FrameLayout>(R.id.main_owner).setOnClickListener {
                    parentViewModel.storeCompanyTempData(getFormData())

                    findNavController().navigate(
                        R.id.action_company_to_owner, Bundle().apply {
                            putString("mode", "edit_main_owner")
                        }
                    )
                }

                // Built as "first last"; a blank street2 still leaves the joining space in the
                // next line.
                requireView().findViewById<FrameLayout>(R.id.main_owner).findViewById<TextView>(R.id.name).text = "${company.owner!!.firstName} ${company.owner!!.lastName}"

                requireView().findViewById<FrameLayout>(R.id.main_owner).findViewById<TextView>(R.id.address_line1).text = "${company.owner!!.address.street} ${company.owner!!.address.street2}"

                // Country is shown as stored, without the ISO-to-name lookup used for the company
                // address.
                requireView().findViewById<FrameLayout>(R.id.main_owner).findViewById<TextView>(R.id.address_line2).text =
                    "${company.owner!!.address.postCode} ${company.owner!!.address.city} ${company.owner!!.address.Country}"
            } else {
                // The card is hidden here but still gets add-mode icon, listeners and placeholder
                // text, so it is consistent if shown later.
                requireView().findViewById<View>(R.id.add_main_owner).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.main_owner).visibility = View.GONE

                requireView().findViewById<FrameLayout>(R.id.main_owner).findViewById<ImageView>(R.id.remove).setImageDrawable(
                    ContextCompat.getDrawable(
                        requireView().findViewById<FrameLayout>(R.id.main_owner).context,
                        R.drawable.ic_add
                    )
                )

                requireView().findViewById<FrameLayout>(R.id.main_owner).findViewById<ImageView>(R.id.remove).setOnClickListener {
                    parentViewModel.storeCompanyTempData(getFormData())

                    findNavController().navigate(
                        R.id.action_company_to_owner, Bundle().apply {
                            putString("mode", "add_main_owner")
                        }
                    )
                }

                requireView().findViewById<FrameLayout>(R.id.main_owner).setOnClickListener {
                    parentViewModel.storeCompanyTempData(getFormData())

                    findNavController().navigate(
                        R.id.action_company_to_owner, Bundle().apply {
                            putString("mode", "add_main_owner")
                        }
                    )
                }

                requireView().findViewById<FrameLayout>(R.id.main_owner).findViewById<TextView>(R.id.name).text = getString(R.string.company_owner)
                requireView().findViewById<FrameLayout>(R.id.main_owner).findViewById<TextView>(R.id.address_line1).text = getString(R.string.missing_address)
                requireView().findViewById<FrameLayout>(R.id.main_owner).findViewById<TextView>(R.id.address_line2).text = ""
            }

            // removeAllViews runs first so repeated LiveData emissions don't stack duplicate rows.
            if (company.additionalOwners?.isNotEmpty() == true) {
                requireView().findViewById<View>(R.id.co_owners).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.co_owners).removeAllViews()

                // Each row is inflated with attachToRoot false so it can be filled before addView.
                // Its remove icon passes that row's owner object to deleteOwner.
                company.additionalOwners?.forEach { ownerData ->
                    val ownerView = layoutInflater.inflate(R.layout.co_owner_row, requireView().findViewById(R.id.co_owners), false)

                    ownerView.findViewById<TextView>(R.id.name).text = "${ownerData.firstName} ${ownerData.lastName}"

                    ownerView.findViewById<TextView>(R.id.address_line1).text = "${ownerData.address.street} ${ownerData.address.street2}"

                    ownerView.findViewById<TextView>(R.id.address_line2).text =
                        "${ownerData.address.postCode} ${ownerData.address.city} ${ownerData.address.Country}"

                    ownerView.findViewById<ImageView>(R.id.remove).setOnClickListener {
                        parentViewModel.deleteOwner(ownerData)
                    }

                    requireView().findViewById<LinearLayout>(R.id.co_owners).addView(ownerView)
                }
            } else {
                // A null or empty list only hides the container; rows from an earlier render stay
                // inside it.
                requireView().findViewById<View>(R.id.co_owners).visibility = View.GONE
            }
        }
    }

    /**
     * Clears the IBAN, name, tax ID and address, and hides the add button, owner card and co-owner
     * list, so no owner action is reachable. Field errors and old co-owner rows are left as they
     * are.
     */
    private fun showEmptyState() {
        requireView().findViewById<TextInputEditText>(R.id.iban).setText("")
        requireView().findViewById<TextInputEditText>(R.id.co_name).setText("")
        requireView().findViewById<TextInputEditText>(R.id.tax_id).setText("")

        fillAddress(null, requireView().findViewById(R.id.company_address_container))

        requireView().findViewById<View>(R.id.add_main_owner).visibility = View.GONE
        requireView().findViewById<View>(R.id.main_owner).visibility = View.GONE
        requireView().findViewById<View>(R.id.co_owners).visibility = View.GONE
    }
}
