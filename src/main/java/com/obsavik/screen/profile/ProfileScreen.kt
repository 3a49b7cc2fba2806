/*
 * Fragment for the profile screen. It inflates one layout, binds the included sub-layouts in
 * onViewCreated, wires their click handlers and then observes view model LiveData. Each uiState
 * emission switches the screen between a signed-in driver mode and a guest mode, while the network
 * and terms states toggle individual controls. Logout passes through a confirmation dialog that is
 * kept in a field so onStop can dismiss it. The fragment hands itself to the RFID-card and car-id
 * containers as their interaction callback, forwarding removals to the view model and "show more"
 * taps to the navigation controller.
 */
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
import com.obsavik.databinding.ExpandableToolbarBinding
import com.obsavik.databinding.LoginBinding
import com.obsavik.databinding.ProfileContentBinding
import com.obsavik.databinding.ProfileFaqContainerBinding
import com.obsavik.databinding.ProfileScreenBinding
import com.obsavik.screen.SettingsActivity
import com.obsavik.screen.inject

class ProfileScreen :
    Fragment(),
    RfidCardsInteractions,
    CarAssignmentsInteractions {
    /**
     * Created lazily on first access through inject(this). In practice that first access happens
     * in onViewCreated, when the listeners and observers are set up.
     */
    private val viewModel: ProfileViewModel by lazy { inject(this) }
    /**
     * Builds a new dialog on every call, using the view's context. Yes runs viewModel.logout(),
     * and cancel has a null listener, so it only closes the dialog.
     */
    private fun createLogoutConfirmation(view: View) = AlertDialog.Builder(view.context).apply {
        setTitle(R.string.logout)
        setMessage(R.string.logout_confirmation)
        setPositiveButton(android.R.string.yes) { _, _ -> viewModel.logout() }
        setNegativeButton(android.R.string.cancel, null)
    }.create()

    /**
     * Holds the most recently created logout dialog and stays null until the first logout tap. It
     * is never reset, so onStop may call dismiss on a dialog that has already closed.
     */
    private var logoutDialog: Dialog? = null

    /**
     * These are assigned in onViewCreated. Reading any getter below before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProfileScreenBinding
    private lateinit var toolbar: ExpandableToolbarBinding
    private lateinit var content: ProfileContentBinding
    private lateinit var login: LoginBinding
    private lateinit var faq: ProfileFaqContainerBinding

    // The views of profile_screen and the layouts it includes, under their ids.
    private val title_container get() = toolbar.titleContainer
    private val offline_indicator get() = binding.offlineIndicator
    private val login_container get() = login.loginContainer
    private val signin get() = login.signin
    private val signup get() = login.signup
    private val profile_faq get() = faq.profileFaq
    private val profile_faq_operator get() = faq.profileFaqOperator
    private val profile_contact_us get() = faq.profileContactUs
    private val profile_terms_of_service get() = faq.profileTermsOfService
    private val profile_welcome_title get() = content.profileWelcomeTitle
    private val app_version get() = content.appVersion
    private val logout get() = content.logout
    private val profile_rfid_cards_container_clickable get() = content.profileRfidCardsContainerClickable
    private val profile_cardids_container_clickable get() = content.profileCardidsContainerClickable
    /**
     * For these nested bindings the accessor returns the root view, because visibility and clicks
     * are set on the whole included block rather than on a child view.
     */
    private val profile_operator_container_clickable get() = content.profileOperatorContainerClickable.root
    private val profile_payment_account_verification get() = content.profilePaymentAccountVerification.root
    private val failed_transactions_container get() = content.failedTransactionsContainer.root
    private val resolve_failed_payments get() = content.failedTransactionsContainer.resolveFailedPayments
    private val profile_terms_container get() = content.profileTermsContainer.root
    private val profile_terms_subtitle get() = content.profileTermsContainer.profileTermsSubtitle
    private val accept get() = content.profileTermsContainer.accept
    private val read_terms get() = content.profileTermsContainer.readTerms
    private val profile_payments_container_clickable get() = content.profilePaymentsContainerClickable.root
    private val profile_payments_container_subtitle get() = content.profilePaymentsContainerClickable.profilePaymentsContainerSubtitle
    private val profile_payments_card_container get() = content.profilePaymentsContainerClickable.profilePaymentsCardContainer
    private val profile_payments_card get() = content.profilePaymentsContainerClickable.profilePaymentsCard
    private val profile_payments_card_info get() = content.profilePaymentsContainerClickable.profilePaymentsCardInfo

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it to the container. The bindings are created
        // afterwards, in onViewCreated, from the returned view.
        return inflater.inflate(R.layout.profile_screen, container, false)
    }

    override fun onStop() {
        // A dialog left open is closed when the fragment stops. The next logout tap builds a fresh
        // one.
        logoutDialog?.dismiss()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ProfileScreenBinding.bind(view)
        // Each included layout is looked up by its id inside the inflated view and bound on its
        // own, so all four ids must exist in profile_screen.
        toolbar = ExpandableToolbarBinding.bind(view.findViewById(R.id.profile_toolbar))
        content = ProfileContentBinding.bind(view.findViewById(R.id.profile_content))
        login = LoginBinding.bind(view.findViewById(R.id.login_container))
        faq = ProfileFaqContainerBinding.bind(view.findViewById(R.id.profile_faq_container))

        title_container.title = getString(R.string.title_profile)
        // Without this movement method, links in the terms subtitle text would not respond to
        // taps.
        profile_terms_subtitle.movementMethod = LinkMovementMethod.getInstance()
        profile_payments_container_clickable.setOnClickListener { openPaymentForm() }
        profile_operator_container_clickable.setOnClickListener { openInstallation() }
        signin.setOnClickListener { openSignIn() }
        signup.setOnClickListener { openSignUp() }
        // Unlike the lambdas around it, openDriverFaq() runs now and returns the listener. The
        // same applies to the operator FAQ, terms of service and read-terms listeners.
        profile_faq.setOnClickListener(openDriverFaq())
        profile_faq_operator.setOnClickListener(openOperatorFaq())
        profile_contact_us.setOnClickListener { openContactUsScreen() }
        profile_terms_of_service.setOnClickListener(openTosScreen())
        read_terms.setOnClickListener(openReadTosScreen())
        resolve_failed_payments.setOnClickListener { openFailedPaymentsScreen() }
        // Registers this fragment as the container's interactions callback, which is how the
        // remove and show-more overrides below are reached.
        profile_rfid_cards_container_clickable.onCreate(this)
        profile_rfid_cards_container_clickable.setOnClickListener { showMoreRfidCardsSelected() }

        profile_cardids_container_clickable.onCreate(this)
        profile_cardids_container_clickable.setOnClickListener {
            showMoreCarAssignmentsSelected()
        }

        accept.setOnClickListener { viewModel.acceptTerms() }
        // Each tap builds a new dialog and replaces the stored reference before showing it.
        logout.setOnClickListener { createLogoutConfirmation(view).also { logoutDialog = it }.show() }
        // Long press on the version label opens the settings screen
        app_version.setOnLongClickListener {
            // A detached fragment has no activity to start from. Returning false leaves the long
            // click unconsumed.
            if (activity == null) {
                return@setOnLongClickListener false
            }
            val intent = Intent(activity, SettingsActivity::class.java)
            startActivity(intent)
            true
        }
        // While disconnected, the offline indicator is shown and the accept and logout buttons are
        // disabled. They are re-enabled on reconnect.
        viewModel.networkState.observe(viewLifecycleOwner) { isConnected ->
            offline_indicator.visibility = if (isConnected) View.GONE else View.VISIBLE
            accept.isEnabled = isConnected
            logout.isEnabled = isConnected
        }
        // showDriverMode and showGuestMode also set this container's visibility, so whichever
        // update runs last decides it.
        viewModel.termsState.observe(viewLifecycleOwner) { accepted ->
            profile_terms_container.visibility = if (accepted) View.GONE else View.VISIBLE
        }
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            app_version.text = uiState.version
            if (uiState.isSingedIn) {
                showDriverMode(uiState)
                // The failed-transactions list is observed only once the user is signed in. In
                // guest mode the container is simply hidden.
                viewModel.failedTransactions.observe(viewLifecycleOwner) { list: List<PaymentWithStatus> ->
                    updateFailedTransactionsContainer(list)
                }
            } else {
                showGuestMode()
            }
        }
        // Each emitted card state is handed to the container, which renders it itself. Car ids are
        // handled the same way below.
        viewModel.cards.observe(viewLifecycleOwner) { op ->
            profile_rfid_cards_container_clickable.handleState(op)
        }
        viewModel.carIds.observe(viewLifecycleOwner) { op -> profile_cardids_container_clickable.handleState(op) }
    }

    /**
     * Runs on every signed-in uiState emission. It shows the signed-in sections, picks the payment
     * subtitle and card display from page.creditCard, applies the terms and verification flags,
     * and then asks the view model to load cards and car ids again.
     */
    private fun showDriverMode(page: ProfilePage) {
        login_container.visibility = View.GONE
        logout.visibility = View.VISIBLE
        profile_welcome_title.visibility = View.VISIBLE
        profile_welcome_title.text = getString(R.string.profile_welcome_title, page.displayName)
        profile_rfid_cards_container_clickable.visibility = View.VISIBLE
        profile_operator_container_clickable.visibility = View.VISIBLE
        profile_cardids_container_clickable.visibility = View.VISIBLE
        profile_payments_container_clickable.visibility = View.VISIBLE
        // A null card and a card whose number is blank are treated alike. For example, cardNumber
        // "   " is blank, so the add-payment hint is shown and the card row is hidden.
        when (val creditCard = page.creditCard) {
            null -> {
                profile_payments_container_subtitle.text =
                    getString(R.string.profile_add_payment_hint)
                profile_payments_card_container.visibility = View.GONE
            }

            else -> {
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
                    // The extra card info is visible only when isCardValid is false, for example a
                    // stored but invalid card.
                    profile_payments_card_info.visibility =
                        if (creditCard.isCardValid) View.GONE else View.VISIBLE
                }
            }
        }

        profile_terms_container.visibility =
            if (page.termsAccepted) View.GONE else View.VISIBLE
        profile_payment_account_verification.visibility = if (page.showOperatorPaymentAccountVerification) View.VISIBLE else View.GONE
        viewModel.showCards()
        viewModel.showCarIds()
    }

    private fun showGuestMode() {
        login_container.visibility = View.VISIBLE
        // INVISIBLE rather than GONE, so the logout button keeps its layout space in guest mode.
        logout.visibility = View.INVISIBLE
        profile_welcome_title.visibility = View.GONE
        profile_operator_container_clickable.visibility = View.GONE
        profile_payments_container_clickable.visibility = View.GONE
        profile_terms_container.visibility = View.GONE
        // Guest mode hides this container explicitly, while driver mode leaves it to the
        // failedTransactions observer.
        failed_transactions_container.visibility = View.GONE
        profile_payment_account_verification.visibility = View.GONE
        profile_rfid_cards_container_clickable.visibility = View.GONE
        profile_cardids_container_clickable.visibility = View.GONE
    }

    private fun updateFailedTransactionsContainer(list: List<PaymentWithStatus>?) {
        // A null or empty list hides the container, and one or more failed payments show it.
        val hide = (list == null || list.isEmpty())
        if (hide) {
            failed_transactions_container.visibility = View.GONE
        } else {
            failed_transactions_container.visibility = View.VISIBLE
        }
    }

    /**
     * Called by the car-id container. It removes the given id through the view model.
     */
    override fun carAssignmentSelected(carId: CarId) {
        viewModel.removeCarId(carId)
    }

    /**
     * Called by the RFID-card container. It removes the given card through the view model.
     */
    override fun removeRfidCardSelected(rfidCard: RfidCard) {
        viewModel.removeCard(rfidCard)
    }

    override fun showMoreRfidCardsSelected() {
        // Navigates along a nav-graph action. The container's own click listener reaches this
        // method too.
        findNavController().navigate(R.id.action_profile_to_rfid_cards)
    }

    override fun showMoreCarAssignmentsSelected() {
        findNavController().navigate(R.id.action_nav_profile_to_carIdsScreen)
    }
}
