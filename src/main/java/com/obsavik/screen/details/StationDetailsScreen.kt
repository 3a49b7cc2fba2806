/*
 * Shows one charging station's details and lets the user pick a connector, start or stop charging,
 * and clear the blocks that prevent activation. onCreate reads the station id and selected
 * connector from saved state or the intent, then wires view-model observers that drive every view.
 * A StationResponse flows through showFinishedState into updateView, which fills the image,
 * address, description and connector sections; choosing a connector updates
 * lastTimeSelectedConnector, and isFreeConnector is set from that connector's prices. Both
 * lastTimeSelectedConnector and isFreeConnector are shared by the click handlers, the result
 * launchers and the active-session observer, and are saved in onSaveInstanceState.
 */
package com.obsavik.screen.details

import com.obsavik.apiModule
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.RadioButton
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

import com.obsavik.R
import com.obsavik.handleErrors
import com.obsavik.api.ChargingResponse
import com.obsavik.api.Connector
import com.obsavik.api.PaymentWithStatus
import com.obsavik.api.StationResponse
import com.obsavik.common.formatDuration
import com.obsavik.common.formatEnergy
import com.obsavik.common.formatPowerDetailed
import com.obsavik.common.formatPrice
import com.obsavik.common.findPlugIcon
import com.obsavik.common.findPlugName
import com.obsavik.common.Free
import com.obsavik.common.Occupied
import com.obsavik.common.Preparing
import com.obsavik.common.Unknown
import com.obsavik.common.getStateColor
import com.obsavik.common.getStateText
import com.obsavik.common.snackbar
import com.obsavik.databinding.ConnectorDetailsBinding
import com.obsavik.databinding.DetailsScreenBinding
import com.obsavik.databinding.StationDetailsOverviewBinding
import com.obsavik.screen.BaseActivity
import com.obsavik.screen.EditOp
import com.obsavik.screen.inject
import com.obsavik.screen.Op
import com.obsavik.screen.openDirections
import com.obsavik.screen.openFailedPaymentsScreen
import com.obsavik.screen.openPaymentMethodScreen
import com.obsavik.screen.openSignIn
import com.obsavik.screen.details.activate.ActivateScreen
import com.obsavik.screen.details.car.CarAssignmentScreen
import com.obsavik.screen.timeline.ActiveChargingRow
import com.obsavik.screen.timeline.fillActiveChargingRowView
import com.google.android.gms.maps.model.LatLng

import java.util.Date

class StationDetailsScreen : BaseActivity() {
    /**
     * Needed to retrieve the station information
     */
    private lateinit var id: String

    /**
     * Get the initial connector the user has chosen and update it every time the user chooses one
     */
    private var lastTimeSelectedConnector = 1

    /**
     * Injected lazily, so the view model is first created when onCreate starts observing it.
     */
    private val viewModel: DetailsScreenViewModel by lazy { inject(this) }

    /**
     * Set only by updateSelection, so it describes the connector shown last; the activate button
     * reads it to let free connectors skip the payment-method check.
     */
    private var isFreeConnector = false

    private lateinit var binding: DetailsScreenBinding
    /**
     * Both are bound to views included in the inflated layout, so they can only be bound after
     * setContentView in onCreate.
     */
    private lateinit var overview: StationDetailsOverviewBinding
    private lateinit var connectorDetails: ConnectorDetailsBinding

    /**
     * Launch activation screen and refresh connectors if the user activates a station
     */
    private val activationScreenLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Re-requests details for the same station and connector; the returned value is not
            // observed here, unlike in onCreate and after deactivation.
            viewModel.showDetails(id, lastTimeSelectedConnector)

            val data = result.data
            // The activation screen may return a car id; only a non-blank id leads on to the car
            // assignment screen, and a missing model is sent as an empty string.
            if (data?.hasExtra("car_id") == true) {
                val carID = data.getStringExtra("car_id")
                val carModel = data.getStringExtra("car_model")

                if (carID?.isNotBlank() == true) {
                    val intent = Intent(
                        this@StationDetailsScreen,
                        CarAssignmentScreen::class.java
                    )
                        .putExtra("car_id", carID)
                        .putExtra("car_model", carModel ?: "")
                    // carIdAssignmentScreenLauncher is declared below, but it is already
                    // initialised by the time this callback runs.
                    carIdAssignmentScreenLauncher.launch(intent)
                }
            }
        }
    }

    /**
     * Launch the car assignment screen and refresh the data once the process is done
     */
    private val carIdAssignmentScreenLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.showDetails(id, lastTimeSelectedConnector)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailsScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        overview = StationDetailsOverviewBinding.bind(findViewById(R.id.details_overview))
        connectorDetails = ConnectorDetailsBinding.bind(findViewById(R.id.details_connector))

        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        // A saved state wins over the intent; a blank saved id falls back to the intent extra.
        id = savedInstanceState?.getString("id", "") ?: ""
        if (id.isBlank()) {
            id = this.intent?.extras?.getString("id") ?: ""
        }

        // Without an id there is nothing to load, so onCreate stops after the snackbar and no
        // observers or click listeners are attached.
        if (id.isEmpty()) {
            binding.details.snackbar(getString(R.string.error_500))
            return
        }

        // With a saved state this gives the saved value or 1; with none it gives -1, which sends
        // the lookup to the intent. If the extras exist but lack "c", Bundle.getInt returns 0; the
        // ?: 1 applies only when there are no extras.
        lastTimeSelectedConnector = savedInstanceState?.getInt("c", 1) ?: -1
        if (lastTimeSelectedConnector == -1) {
            lastTimeSelectedConnector = this.intent?.extras?.getInt("c") ?: 1
        }

        // Must run before any StationResponse arrives, because updateImageView casts the adapter
        // set here.
        setupOverviewCard()

        // While offline, the activate and deactivate buttons are disabled and the offline
        // indicator is shown.
        viewModel.networkState.observe(this) { isOnline ->
            binding.offlineIndicator.isVisible = !isOnline
            connectorDetails.stationActivate.isEnabled = isOnline
            binding.activeChargingContainer.acDeactivate.isEnabled = isOnline
        }
        viewModel.hasValidPayment.observe(this) {
            binding.missingPaymentMethodContainer.root.isVisible = !it
        }
        // Runs on every user change: a signed-out user hides the failed-transactions box, and the
        // terms box follows the view model's flag.
        viewModel.observableUser.observe(this) {
            if (it == null) {
                binding.failedTransactionsContainer.root.isVisible = false
            }

            if (viewModel.shouldShowTermsOfService) {
                binding.detailsTermsContainer.root.isVisible = true
            } else {
                binding.detailsTermsContainer.root.isVisible = false
            }
        }
        // Only a session on this station and on the currently selected connector is shown.
        // Example: a session on connector 2 while connector 1 is selected hides the container.
        viewModel.observableActiveSessions.observe(this) { sessions ->
            if (sessions.isNullOrEmpty()) {
                binding.activeChargingContainer.root.isVisible = false
            } else {
                val hasStationInProgress =
                    sessions.any { sess -> sess.stationSummary.id == id }
                if (hasStationInProgress) {
                    val sessionInProgress =
                        sessions.firstOrNull { sess ->
                            sess.stationSummary.id == id &&
                                    sess.connector == lastTimeSelectedConnector
                        }

                    if (sessionInProgress != null) {
                        binding.activeChargingContainer.root.isVisible = true
                        // Occupied is not among Free, Unknown and Preparing, so this hides the
                        // activation button while a session runs on the selected connector.
                        updateStateView(Occupied)
                        binding.activeChargingContainer.root.fillActiveChargingRowView(toViewModel(sessionInProgress))
                    } else {
                        binding.activeChargingContainer.root.isVisible = false
                    }
                } else {
                    binding.activeChargingContainer.root.isVisible = false
                }
            }
        }

        // Shared by the initial load and the reload after deactivation, so both paths update the
        // same views.
        val uiStateObserver = Observer<Op> { operation ->
            if (operation is Op.Loading) {
                showLoadingState()
            } else if (operation is Op.Finished<*>) {
                // The cast assumes that Finished carries a StationResponse; any other payload
                // throws ClassCastException.
                showFinishedState(operation.data as StationResponse)
            } else if (operation is Op.ClientError) {
                overview.imageLoading.isVisible = false
            } else if (operation is Op.Error) {
                overview.imageLoading.isVisible = false
                binding.details.handleErrors(operation)
            }
        }
        viewModel.showDetails(id, lastTimeSelectedConnector).observe(this, uiStateObserver)
        // A second path into showFinishedState, so the view can be redrawn from this LiveData as
        // well as from showDetails.
        viewModel.selectedStationResponse.observe(this) { stationResponse ->
            showFinishedState(stationResponse)
        }

        // The checks run in order and the first failing one wins: sign-in, then terms, then failed
        // payments, then payment method. Only when all pass does activation start with the id and
        // the selected connector.
        connectorDetails.stationActivate.setOnClickListener {
            if (viewModel.observableUser.value == null) {
                this.openSignIn()
                return@setOnClickListener
            } else if (viewModel.shouldShowTermsOfService) {
                binding.detailsTermsContainer.root.snackbar(getString(R.string.terms_changed_activation_info))
                binding.scrolling.smoothScrollTo(0, binding.detailsTermsContainer.root.top)
                return@setOnClickListener
            } else if (viewModel.shouldShowFailedTransactions) {
                binding.failedTransactionsContainer.root.snackbar(getString(R.string.failed_payments_title))
                binding.scrolling.smoothScrollTo(0, binding.failedTransactionsContainer.root.top)
                return@setOnClickListener
            } else if (viewModel.shouldShowMissingPaymentScreen) {
                /**
                 * Allow free stations to be used without adding a payment method
                 */
                if (isFreeConnector) {
                    // Same launch as below, reached only for connectors whose regular or special
                    // prices sum to zero.
                    val intent = Intent(this, ActivateScreen::class.java)
                        .putExtra("id", id)
                        .putExtra("connector", lastTimeSelectedConnector)
                    activationScreenLauncher.launch(intent)
                } else {
                    binding.missingPaymentMethodContainer.root.snackbar(getString(R.string.error_missing_payment_method))
                    binding.scrolling.smoothScrollTo(0, binding.missingPaymentMethodContainer.root.top)
                }

                return@setOnClickListener
            }

            val intent = Intent(this, ActivateScreen::class.java)
                .putExtra("id", id)
                .putExtra("connector", lastTimeSelectedConnector)
            activationScreenLauncher.launch(intent)
        }
        binding.activeChargingContainer.acDeactivate.setOnClickListener {
            // Each click starts a new deactivate call and observation; inputs stay disabled until
            // a result other than Loading arrives.
            viewModel.deactivate(id, lastTimeSelectedConnector).observe(this) { result ->
                if (result is Op.Loading) {
                    binding.activeChargingContainer.deactivateLoading.isVisible = true
                    // Disable all
                    enableInputs(false)
                    binding.activeChargingContainer.acDeactivate.isEnabled = false
                } else if (result is Op.Finished<*>) {
                    binding.activeChargingContainer.deactivateLoading.isVisible = false

                    // Enable all
                    enableInputs()
                    binding.activeChargingContainer.acDeactivate.isEnabled = true

                    // Reloads the station through uiStateObserver so the connector state reflects
                    // the stopped session.
                    viewModel.showDetails(id, lastTimeSelectedConnector)
                        .observe(this, uiStateObserver)
                } else if (result is Op.Error) {
                    binding.activeChargingContainer.deactivateLoading.isVisible = false

                    // Enable all
                    enableInputs()
                    binding.activeChargingContainer.acDeactivate.isEnabled = true

                    binding.details.handleErrors(result)
                } else if (result is Op.ClientError) {
                    binding.activeChargingContainer.deactivateLoading.isVisible = false

                    // Enable all
                    enableInputs()
                    binding.activeChargingContainer.acDeactivate.isEnabled = true
                }
            }
        }
        // Opens the terms document in whatever app handles ACTION_VIEW for it.
        binding.detailsTermsContainer.readTerms.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://web.vendor.example/uploads/privacy-policy.pdf")
                )
            )
        }
        binding.detailsTermsContainer.accept.setOnClickListener {
            viewModel.acceptTerms().observe(this) { result ->
                if (result is EditOp.Loading) {
                    binding.detailsTermsContainer.acceptTermsLoading.isVisible = true
                } else if (result is EditOp.Finished<*>) {
                    binding.detailsTermsContainer.acceptTermsLoading.isVisible = false
                } else if (result is EditOp.ClientError) {
                    binding.detailsTermsContainer.acceptTermsLoading.isVisible = false
                } else if (result is EditOp.Error) {
                    binding.detailsTermsContainer.acceptTermsLoading.isVisible = false
                } else if (result is EditOp.NoChange) {
                    binding.detailsTermsContainer.acceptTermsLoading.isVisible = false
                }

                // Visibility and the activate button are recomputed after every result, including
                // errors. The view then follows the view model's flag rather than the outcome, and
                // the button stays disabled while offline.
                if (viewModel.shouldShowTermsOfService) {
                    binding.detailsTermsContainer.root.isVisible = true
                    connectorDetails.stationActivate.isEnabled = false
                } else {
                    binding.detailsTermsContainer.root.isVisible = false
                    connectorDetails.stationActivate.isEnabled = viewModel.networkState.value == true
                }
            }
        }

        binding.failedTransactionsContainer.resolveFailedPayments.setOnClickListener {
            this.openFailedPaymentsScreen()
        }

        // Both the whole container and its add_payment link open the payment method screen.
        binding.missingPaymentMethodContainer.root.setOnClickListener {
            this.openPaymentMethodScreen()
        }

        binding.missingPaymentMethodContainer.root.findViewById<TextView>(R.id.add_payment)
            .setOnClickListener {
                this.openPaymentMethodScreen()
            }
    }

    /**
     * Called with no argument to re-enable the activate, deactivate and accept-terms buttons;
     * passing false disables all three.
     */
    private fun enableInputs(enable: Boolean = true) {
        connectorDetails.stationActivate.isEnabled = enable
        binding.activeChargingContainer.acDeactivate.isEnabled = enable
        binding.detailsTermsContainer.accept.isEnabled = enable
    }

    // region image carousel
    private fun setupOverviewCard() {
        // Horizontal list with PagerSnapHelper, so each swipe settles on a single image.
        overview.stationImages.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        overview.stationImages.adapter = StationImagesAdapter()
        PagerSnapHelper().attachToRecyclerView(overview.stationImages)
    }
    // endregion

    // region directions
    private fun showDirections(stationResponse: StationResponse, preferGoogleMaps: Boolean) {
        // openDirections returns false when nothing could be opened, and only then does the
        // snackbar appear.
        if (this.openDirections(LatLng(stationResponse.lat, stationResponse.lng), preferGoogleMaps).not()) {
            overview.stationAddress.snackbar("Cannot find Google Maps")
        }
    }
    // endregion

    private fun toViewModel(charging: ChargingResponse): ActiveChargingRow {
        val nowInSeconds = Date().time / 1000
        val timePassedInSeconds = nowInSeconds - charging.start
        val timeLeftInSeconds = charging.end - nowInSeconds

        val formattedPower = formatPowerDetailed(charging.power)

        return ActiveChargingRow(
            charging.id,
            charging.connector,
            charging.stationSummary.id,
            "${getString(R.string.connector)} #${charging.connector}",
            "${formattedPower.first} ${formattedPower.second}",
            formatDuration(timePassedInSeconds),
            formatEnergy(charging.consumption),
            formatPrice(charging.costs, charging.currency),
            formatDuration(timeLeftInSeconds)
        )
    }

    // region loading state
    private fun showFinishedState(stationResponse: StationResponse) {
        // Hides the loading indicator that showLoadingState turned on.
        overview.imageLoading.isVisible = false
        updateView(stationResponse)
    }

    private fun showLoadingState() {
        overview.imageLoading.isVisible = true
    }
    // endregion

    private fun updateView(stationResponse: StationResponse) {
        // Fills the name, then images, address, description and connectors. The connector section
        // runs last, so its state label overrides nothing set by the others.
        overview.stationName.text = stationResponse.name

        updateImageView(stationResponse)
        updateAddressView(stationResponse)
        updateDescriptionView(stationResponse)
        updateConnectorsView(stationResponse)
    }

    // region chooser connectors
    private fun updateConnectorsView(stationResponse: StationResponse) {
        updateStateView(stationResponse.state)

        // With one connector the chooser is hidden and that connector is shown whatever
        // lastTimeSelectedConnector holds, without changing it.
        if (stationResponse.connectors.count() == 1) {
            connectorDetails.connectors.stationConnectors.isVisible = false // Hide as there is no reason to choose
            updateSelection(stationResponse.connectors[0])
        } else {
            connectorDetails.connectors.stationConnectors.isVisible = true
            // The buttons are rebuilt on every response, which keeps child indexes equal to list
            // indexes for the click handler below.
            connectorDetails.connectors.stationConnectors.removeAllViews()

            stationResponse.connectors.forEachIndexed { i, connector ->
                val radioButton =
                    layoutInflater.inflate(
                        R.layout.connector_row,
                        connectorDetails.connectors.stationConnectors,
                        false
                    ) as RadioButton
                radioButton.text = "#${connector.Id} ${getString(findPlugName(connector.plugType))}"
                // lastTimeSelectedConnector is a connector id, as "c" is for every caller and as
                // activation and deactivation send it. An id not in the list checks nothing and
                // never calls updateSelection.
                radioButton.isChecked = connector.Id == lastTimeSelectedConnector

                if (connector.Id == lastTimeSelectedConnector) {
                    updateSelection(connector)
                }

                radioButton.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(this, findPlugIcon(connector.plugType)),
                    null,
                    null
                )
                radioButton.setOnCheckedChangeListener(null)
                // Exclusive selection is done by hand: clicking one button unchecks the rest. The
                // child index maps back into the list. Example: ids [3, 5], clicking the second
                // button gives index 1, which is the connector with id 5.
                radioButton.setOnClickListener { view ->
                    lastTimeSelectedConnector = connector.Id

                    connectorDetails.connectors.stationConnectors.children.forEach { childView ->
                        if (childView != radioButton) {
                            (childView as RadioButton).isChecked = false
                        }
                    }

                    (view as RadioButton).isChecked = true
                    updateSelection(stationResponse.connectors[connectorDetails.connectors.stationConnectors.indexOfChild(view)])
                }

                connectorDetails.connectors.stationConnectors.addView(radioButton)
            }

            connectorDetails.connectors.stationConnectors.invalidate()
            connectorDetails.connectors.stationConnectors.requestLayout()
        }
    }

    /**
     * Fills the connector section, sets isFreeConnector and the state label, and refreshes the
     * active-session row for this connector. The row's visibility stays with the session observer.
     */
    private fun updateSelection(connector: Connector) {
        connectorDetails.connectorName.isVisible = connector.Name.isNotBlank()
        connectorDetails.connectorName.text = "${getString(R.string.connector)}: ${connector.Name}"

        connectorDetails.connectorDesc.isVisible = connector.Description.isNotBlank()
        connectorDetails.connectorDesc.text = connector.Description

        connectorDetails.connectorPlug.text = getString(R.string.plug_with_type, getString(findPlugName(connector.plugType)))
        val plugIcon = findPlugIcon(connector.plugType)

        // Plug type 0 keeps the "plug with type" wording and has no icon; other types show the
        // plug name with its icon on the left.
        when (connector.plugType) {
            0 -> {
                connectorDetails.connectorPlug.text = getString(R.string.plug_with_type, getString(findPlugName(0)))
                connectorDetails.connectorPlug.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            else -> {
                val drawable = ContextCompat.getDrawable(this, plugIcon)
                connectorDetails.connectorPlug.text = getString(findPlugName(connector.plugType))
                connectorDetails.connectorPlug.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }
        }

        // maxPower is in watts, for example 22000 becomes 22.0 before formatting splits it into
        // value and unit.
        val maxPower = formatPowerDetailed(connector.maxPower /** Convert W to kW */ / 1000.0)
        connectorDetails.connectorMaxPower.text = maxPower.first
        connectorDetails.connectorMaxPowerUnit.text = maxPower.second
        val currency = connector.Price.Currency
        var extraEnergyPrice: Double
        var extraParkingPrice: Double
        // Special user prices apply only when both are present; the regular prices are then shown
        // as the price for others.
        if (connector.Price.SpecialUserEnergyPrice != null &&
            connector.Price.SpecialUserParkingPrice != null
        ) {
            extraParkingPrice = connector.Price.SpecialUserParkingPrice!!
            extraEnergyPrice = connector.Price.SpecialUserEnergyPrice!!

            connectorDetails.connectorOthersPrice.isVisible = true
            connectorDetails.connectorOthersPrice.text = getString(
                R.string.connector_others_price,
                formatPrice(connector.Price.EnergyPrice, currency),
                formatPrice(connector.Price.ParkingPrice, currency)
            )
        } else {
            connectorDetails.connectorOthersPrice.isVisible = false
            extraParkingPrice = connector.Price.ParkingPrice
            extraEnergyPrice = connector.Price.EnergyPrice
        }

        // Exact comparison of the sum: 0.0 + 0.0 is free, while 0.0 parking plus 0.30 energy is
        // not.
        isFreeConnector = (extraParkingPrice + extraEnergyPrice) == 0.0

        connectorDetails.connectorParkingPrice.text = formatPrice(extraParkingPrice)
        connectorDetails.connectorParkingPriceUnit.text = getString(R.string.per_hour, currency)
        connectorDetails.connectorEnergyPrice.text = formatPrice(extraEnergyPrice)
        connectorDetails.connectorEnergyPriceUnit.text = getString(R.string.per_kw, currency)

        updateStateView(connector.State)

        // Looks up the current session snapshot rather than waiting for the session observer, so
        // switching connectors refreshes the row at once.
        val sessionInProgress =
            viewModel.observableActiveSessions.value.orEmpty().firstOrNull { session ->
                session.stationSummary.id == id && session.connector == connector.Id
            }

        if (sessionInProgress != null) {
            binding.activeChargingContainer.root.fillActiveChargingRowView(toViewModel(sessionInProgress))
        }
    }

    /**
     * Sets the label text, its colour and the tint of the state icon from the same state value, so
     * they always match.
     */
    private fun updateStateView(state: Int) {
        // The activation button is offered only in states Free, Unknown and Preparing
        connectorDetails.stationActivate.isVisible = state == Free ||
                state == Unknown ||
                state == Preparing

        val stateText: Int = getStateText(state)
        val labelStateColor = getStateColor(state)
        val labelStateColorClr: Int = ContextCompat.getColor(
            connectorDetails.connectorActiveState.context,
            labelStateColor
        )

        connectorDetails.connectorActiveState.setText(stateText)
        connectorDetails.connectorActiveState.setTextColor(labelStateColorClr)
        DrawableCompat.setTint(connectorDetails.connectorStateIc.drawable, labelStateColorClr)
    }
    // endregion

    // region address section
    private fun updateAddressView(stationResponse: StationResponse) {
        // A null or blank address hides the field; otherwise the underline is OR-ed into the paint
        // flags, so repeated calls keep a single flag.
        if (stationResponse.address.isNullOrBlank()) {
            overview.stationAddress.isVisible = false
        } else {
            overview.stationAddress.isVisible = true
            overview.stationAddress.text = stationResponse.address
            overview.stationAddress.paintFlags = overview.stationAddress.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // The listeners are replaced on each response, so they always use the latest
            // coordinates; the direction button passes true, and tapping the address passes false.
            overview.stationShowDirection.setOnClickListener {
                showDirections(stationResponse, true)
            }
            overview.stationAddress.setOnClickListener {
                showDirections(stationResponse, false)
            }
        }
    }
    // endregion

    private fun updateDescriptionView(stationResponse: StationResponse) {
        // Descriptions are parsed as HTML in legacy mode; a null or blank one hides the view.
        if (stationResponse.desc.isNullOrBlank().not()) {
            overview.stationDesc.isVisible = true
            overview.stationDesc.text = HtmlCompat.fromHtml(stationResponse.desc!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            overview.stationDesc.isVisible = false
        }
    }

    /**
     * Relative image paths are prefixed with the API's image base URL before being handed to the
     * adapter; null or empty lists hide the carousel.
     */
    private fun updateImageView(stationResponse: StationResponse) {
        if (stationResponse.imageUrls.isNullOrEmpty()) {
            overview.stationImages.isVisible = false
        } else {
            overview.stationImages.isVisible = true

            val urls = mutableListOf<String>()
            stationResponse.imageUrls.forEach { url ->
                urls.add(apiModule.imageBaseUrl + url)
            }

            (overview.stationImages.adapter as StationImagesAdapter).update(urls)
        }
    }

    /**
     * The container is shown only for a non-null, non-empty list.
     */
    private fun updateFailedTransactionsContainer(transactions: List<PaymentWithStatus>?) {
        if (transactions.isNullOrEmpty()) {
            binding.failedTransactionsContainer.root.isVisible = false
        } else {
            binding.failedTransactionsContainer.root.isVisible = true
        }
    }

    /**
     * Stores the keys that onCreate reads back, so a recreated screen reloads the same station and
     * connector.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("id", id)
        outState.putInt("c", lastTimeSelectedConnector)
    }

    /**
     * Runs on every start, so the state and the failed-payments box are refreshed when the user
     * returns from other screens.
     */
    override fun onStart() {
        super.onStart()

        viewModel.refreshState()
        viewModel.getFailedTransactions().observe(this) { result ->
            updateFailedTransactionsContainer(result)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen instead of navigating to a parent.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
