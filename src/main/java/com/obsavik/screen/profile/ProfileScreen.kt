package com.obsavik.screen.profile

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.obsavik.R
import com.obsavik.api.CarId
import com.obsavik.api.PaymentWithStatus
import com.obsavik.api.RfidCard
import com.obsavik.screen.SettingsActivity
import com.obsavik.screen.inject
import kotlinx.android.synthetic.main.profile_screen.*

class ProfileScreen :
    Fragment(),
    RfidCardsInteractions,
    CarAssignmentsInteractions {
    private val viewModel: ProfileViewModel by lazy { inject() }
    private fun createLogoutConfirmation(view: View) = AlertDialog.Builder(view.context).apply {
        setTitle(R.string.logout)
        setMessage(R.string.logout_confirmation)
        setPositiveButton(android.R.string.yes) { _, _ -> viewModel.logout() }
        setNegativeButton(android.R.string.cancel, null)
    }.create()

    private var logoutDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.profile_screen, container, false)
    }

    override fun onStop() {
        // Dismiss the logout dialog before the fragment stops so it does not outlive the
        // fragment's window.
        logoutDialog?.dismiss()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title_container.title = getString(R.string.title_profile)
        // Lets links inside the terms subtitle respond to taps.
        profile_terms_subtitle.movementMethod = LinkMovementMethod.getInstance()
        profile_payments_container_clickable.setOnClickListener { openPaymentForm() }
        profile_operator_container_clickable.setOnClickListener { openInstallation() }
        signin.setOnClickListener { openSignIn() }
        signup.setOnClickListener { openSignUp() }
        // openDriverFaq() runs once here and its result becomes the listener. The same applies to
        // the other listeners set this way.
        profile_faq.setOnClickListener(openDriverFaq())
        profile_faq_operator.setOnClickListener(openOperatorFaq())
        profile_contact_us.setOnClickListener { openContactUsScreen() }
        profile_terms_of_service.setOnClickListener(openTosScreen())
        read_terms.setOnClickListener(openReadTosScreen())
        resolve_failed_payments.setOnClickListener { openFailedPaymentsScreen() }
        // Registers this fragment as the receiver for the remove and show-more callbacks.
        profile_rfid_cards_container_clickable.onCreate(this)
        profile_rfid_cards_container_clickable.setOnClickListener { showMoreRfidCardsSelected() }

        profile_cardids_container_clickable.onCreate(this)
        profile_cardids_container_clickable.setOnClickListener {
            showMoreCarAssignmentsSelected()
        }

        accept.setOnClickListener { viewModel.acceptTerms() }
        // Keep a reference to the dialog so onStop can dismiss it.
        logout.setOnClickListener { createLogoutConfirmation(view).also { logoutDialog = it }.show() }
        // Long press on the version label opens the settings screen
        app_version.setOnLongClickListener {
            // Without an activity there is no context for the intent. Returning false leaves the
            // long press unconsumed.
            if (activity == null) {
                return@setOnLongClickListener false
            }
            val intent = Intent(activity, SettingsActivity::class.java)
            startActivity(intent)
            true
        }
        viewModel.networkState.observe(viewLifecycleOwner) { isConnected ->
            offline_indicator.visibility = if (isConnected) View.GONE else View.VISIBLE
            // Accepting terms and logging out both need a connection, so they are disabled while
            // offline.
            accept.isEnabled = isConnected
            logout.isEnabled = isConnected
        }
        viewModel.termsState.observe(viewLifecycleOwner) { accepted ->
            profile_terms_container.visibility = if (accepted) View.GONE else View.VISIBLE
        }
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            app_version.text = uiState.version
            if (uiState.isSingedIn) {
                showDriverMode(uiState)
                // This observer is attached only when the state says signed in, and it is attached
                // again on every signed-in emission. In guest mode, showGuestMode hides the
                // failed-payments container instead.
                viewModel.failedTransactions.observe(viewLifecycleOwner) { list: List<PaymentWithStatus> ->
                    updateFailedTransactionsContainer(list)
                }
            } else {
                showGuestMode()
            }
        }
        viewModel.cards.observe(viewLifecycleOwner) { op ->
            profile_rfid_cards_container_clickable.handleState(op)
        }
        viewModel.carIds.observe(viewLifecycleOwner) { op -> profile_cardids_container_clickable.handleState(op) }
    }

    private fun showDriverMode(page: ProfilePage) {
        login_container.visibility = View.GONE
        logout.visibility = View.VISIBLE
        profile_welcome_title.visibility = View.VISIBLE
        profile_welcome_title.text = getString(R.string.profile_welcome_title, page.displayName)
        profile_rfid_cards_container_clickable.visibility = View.VISIBLE
        profile_operator_container_clickable.visibility = View.VISIBLE
        profile_cardids_container_clickable.visibility = View.VISIBLE
        profile_payments_container_clickable.visibility = View.VISIBLE
        when (val creditCard = page.creditCard) {
            null -> {
                profile_payments_container_subtitle.text =
                    getString(R.string.profile_add_payment_hint)
                profile_payments_card_container.visibility = View.GONE
            }

            else -> {
                // A blank card number is treated the same as having no card, so the add-payment
                // hint is shown.
                if (creditCard.cardNumber.isBlank()) {
                    profile_payments_container_subtitle.text =
                        getString(R.string.profile_add_payment_hint)
                    profile_payments_card_container.visibility = View.GONE
                } else {
                    profile_payments_container_subtitle.text =
                        getString(R.string.profile_edit_payment_hint)
                    profile_payments_card_container.visibility = View.VISIBLE
                    profile_payments_card.text =
                        getString(R.string.masked_cc, creditCard.cardNumber)
                    // The extra card info is shown only when the card is not valid.
                    profile_payments_card_info.visibility =
                        if (creditCard.isCardValid) View.GONE else View.VISIBLE
                }
            }
        }

        // The termsState observer also sets this visibility, so whichever update arrives last
        // decides it.
        profile_terms_container.visibility =
            if (page.termsAccepted) View.GONE else View.VISIBLE
        profile_payment_account_verification.visibility = if (page.showOperatorPaymentAccountVerification) View.VISIBLE else View.GONE
        // Entering driver mode is what asks the view model to load cards and car ids. The results
        // come back through the cards and carIds observers.
        viewModel.showCards()
        viewModel.showCarIds()
    }

    private fun showGuestMode() {
        login_container.visibility = View.VISIBLE
        // INVISIBLE keeps the logout button's space in the layout, unlike GONE.
        logout.visibility = View.INVISIBLE
        profile_welcome_title.visibility = View.GONE
        profile_operator_container_clickable.visibility = View.GONE
        profile_payments_container_clickable.visibility = View.GONE
        profile_terms_container.visibility = View.GONE
        failed_transactions_container.visibility = View.GONE
        profile_payment_account_verification.visibility = View.GONE
        profile_rfid_cards_container_clickable.visibility = View.GONE
        profile_cardids_container_clickable.visibility = View.GONE
    }

    private fun updateFailedTransactionsContainer(list: List<PaymentWithStatus>?) {
        // A null list and an empty list both hide the container.
        val hide = (list == null || list.isEmpty())
        if (hide) {
            failed_transactions_container.visibility = View.GONE
        } else {
            failed_transactions_container.visibility = View.VISIBLE
        }
    }

    // Selecting a car assignment removes it.
    override fun carAssignmentSelected(carId: CarId) {
        viewModel.removeCarId(carId)
    }

    override fun removeRfidCardSelected(rfidCard: RfidCard) {
        viewModel.removeCard(rfidCard)
    }

    override fun showMoreRfidCardsSelected() {
        findNavController().navigate(R.id.action_profile_to_rfid_cards)
    }

    override fun showMoreCarAssignmentsSelected() {
        findNavController().navigate(R.id.action_nav_profile_to_carIdsScreen)
    }
}
