/*
 * Shows one charging station for editing: name, description, location and, per connector, parking
 * price, energy price and access type. The activity resolves a station id, wires its listeners and
 * three observers on the injected viewModel, then requests the station. Every field edit goes
 * straight to the viewModel, keyed by connector id for row edits, and the save button asks it to
 * send station details and then connectors. uiState results rebuild the whole form, while each
 * save result refreshes only its own part. Rows must be built by createPriceViews before
 * updatePriceViews can find them by tag.
 */
package com.obsavik.screen.operator.edit

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.obsavik.R
import com.obsavik.api.Connector
import com.obsavik.api.StationResponse
import com.obsavik.common.formatPrice
import com.obsavik.common.snackbar
import com.obsavik.common.toast
import com.obsavik.common.view.StationAccessKt
import com.obsavik.common.view.StationAccessKt.getAccessText
import com.obsavik.database.UserDao
import com.obsavik.dbModule
import com.obsavik.handleErrors
import com.obsavik.screen.BaseActivity
import com.obsavik.screen.EditOp
import com.obsavik.screen.Op
import com.obsavik.screen.editLocation
import com.obsavik.screen.inject
import com.obsavik.screen.openPayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText

/**
 * Needs an "id" extra. When the "screen" extra equals EXTERNAL_SCREEN_NAME, it also needs a "user"
 * extra that matches the signed-in user's id.
 */
class EditStationScreen : BaseActivity() {
    /**
     * Compared with the "screen" extra. It decides whether onCreate validates the caller and
     * whether updateView may show the hardware row.
     */
    private val EXTERNAL_SCREEN_NAME: String = "operator_edit_station_details"

    /**
     * Lazy, so inject runs on first use, which is inside onCreate after the activity exists.
     */
    private val viewModel by lazy { inject(this) }

    /**
     * Assigned in onCreate before any listener or observer that reads it is registered.
     */
    private lateinit var id: String

    /** True while updateView fills the fields, so loaded values do not count as edits. */
    private var filling = false

    /**
     * Clears the container and inflates one row per connector. Each field is filled before its
     * text watcher is attached, so the loaded prices are not reported as edits. Rebuilding drops
     * any edits typed into the old rows.
     */
    private fun createPriceViews(connectors: List<Connector>) {
        val priceRows = findViewById<LinearLayout>(R.id.connector_prices)
        priceRows.removeAllViews()
        for (connector in connectors) {
            // The parent supplies layout params only; the row is attached at the end, after it is
            // fully wired.
            val row = layoutInflater.inflate(
                R.layout.edit_price_row,
                findViewById<LinearLayout>(R.id.connector_prices),
                false
            )
            // updatePriceViews finds the row by this tag with findViewWithTag. If two connectors
            // share an id, only the first row is found.
            row.tag = connector.Id
            row.findViewById<TextView>(R.id.connector).text =
                getString(R.string.connector) + ": #" + connector.Id
            row.findViewById<TextInputEditText>(R.id.parking_price)
                .setText(formatPrice(connector.Price.ParkingPrice))
            row.findViewById<TextView>(R.id.parking_price_currency).text =
                getString(R.string.per_hour, connector.Price.Currency)
            row.findViewById<TextInputEditText>(R.id.energy_price)
                .setText(formatPrice(connector.Price.EnergyPrice))
            row.findViewById<TextView>(R.id.energy_price_currency).text =
                getString(R.string.per_kw, connector.Price.Currency)
            row.findViewById<TextInputEditText>(R.id.parking_price)
                .addTextChangedListener(object :
                    TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    // Runs after every keystroke with the whole field text. A null Editable is
                    // reported as "0.0".
                    override fun afterTextChanged(s: Editable?) {
                        val value = s?.toString() ?: "0.0"
                        viewModel.parkingPriceChanged(value, connector.Id)
                    }
                })
            row.findViewById<TextInputEditText>(R.id.energy_price)
                .addTextChangedListener(object :
                    TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    // Same as the parking watcher, but a null Editable is reported as "0.00".
                    override fun afterTextChanged(s: Editable?) {
                        val value = s?.toString() ?: "0.00"
                        viewModel.energyPriceChanged(value, connector.Id)
                    }
                })
            // Keeps the prices as loaded, for example "1.50 EUR - 0.30 EUR" if formatPrice renders
            // them that way, so the user can compare them with the edits. updatePriceViews blanks
            // this label after a save.
            row.findViewById<TextView>(R.id.prices_old_value).text =
                formatPrice(
                    connector.Price.ParkingPrice,
                    connector.Price.Currency
                ) + " - " + formatPrice(
                    connector.Price.EnergyPrice,
                    connector.Price.Currency
                )
            // Any access type other than Public, Limited and Private leaves all three buttons
            // unchecked.
            row.findViewById<RadioButton>(R.id.access_public).isChecked =
                connector.accessType == StationAccessKt.Public
            row.findViewById<RadioButton>(R.id.access_limited).isChecked =
                connector.accessType == StationAccessKt.Limited
            row.findViewById<RadioButton>(R.id.access_private).isChecked =
                connector.accessType == StationAccessKt.Private
            row.findViewById<TextView>(R.id.access_type_old_value).text =
                getString(getAccessText(connector.accessType))
            // Any checked-change listener is cleared and only click listeners are used. Setting
            // isChecked in code, here and in updatePriceViews, therefore reports nothing to the
            // viewModel.
            row.findViewById<RadioButton>(R.id.access_public).setOnCheckedChangeListener(null)
            row.findViewById<RadioButton>(R.id.access_limited).setOnCheckedChangeListener(null)
            row.findViewById<RadioButton>(R.id.access_private).setOnCheckedChangeListener(null)
            // Each click handler reports its access type, checks its own button and unchecks the
            // other two. After any click, exactly one of the three is checked in that row.
            row.findViewById<RadioButton>(R.id.access_public).setOnClickListener {
                viewModel.accessChanged(StationAccessKt.Public, connector.Id)
                row.findViewById<RadioButton>(R.id.access_public).isChecked =
                    true
                row.findViewById<RadioButton>(R.id.access_limited).isChecked = false
                row.findViewById<RadioButton>(R.id.access_private).isChecked =
                    false
            }
            row.findViewById<RadioButton>(R.id.access_limited).setOnClickListener {
                viewModel.accessChanged(StationAccessKt.Limited, connector.Id)
                row.findViewById<RadioButton>(R.id.access_public).isChecked =
                    false
                row.findViewById<RadioButton>(R.id.access_limited).isChecked =
                    true
                row.findViewById<RadioButton>(R.id.access_private).isChecked =
                    false
            }
            row.findViewById<RadioButton>(R.id.access_private).setOnClickListener {
                viewModel.accessChanged(StationAccessKt.Private, connector.Id)
                row.findViewById<RadioButton>(R.id.access_public).isChecked =
                    false
                row.findViewById<RadioButton>(R.id.access_limited).isChecked =
                    false
                row.findViewById<RadioButton>(R.id.access_private).isChecked =
                    true
            }
            // The row is added only after its values and listeners are set.
            findViewById<LinearLayout>(R.id.connector_prices).addView(row)
        }
    }

    /**
     * Toggles every editable control, including those in each connector row. Loading states call
     * it with false so input cannot change while a request is in flight. Save stays off offline.
     */
    private fun enableInputs(enable: Boolean = true) {
        findViewById<TextView>(R.id.edit_location).isEnabled = enable
        // Save needs both enable and a network state that is not false. A null state, before the
        // first value arrives, counts as online.
        findViewById<FloatingActionButton>(R.id.save).isEnabled = enable && viewModel.networkState.value != false
        findViewById<TextInputEditText>(R.id.name).isEnabled = enable
        findViewById<TextInputEditText>(R.id.desc).isEnabled = enable

        val list = findViewById<LinearLayout>(R.id.connector_prices)

        // Only direct children are visited, which are the connector rows. The safe calls skip any
        // child that lacks a field.
        for (view in list.children) {
            view.findViewById<TextInputEditText>(R.id.parking_price)?.isEnabled =
                enable
            view.findViewById<TextInputEditText>(R.id.energy_price)?.isEnabled =
                enable
            view.findViewById<RadioButton>(R.id.access_public)?.isEnabled = enable
            view.findViewById<RadioButton>(R.id.access_limited)?.isEnabled = enable
            view.findViewById<RadioButton>(R.id.access_private)?.isEnabled = enable
        }
    }


    /**
     * Used after a connector save. It refreshes rows that already exist; a connector with no
     * matching row is skipped, and no row is created.
     */
    private fun updatePriceViews(connectors: List<Connector>) {
        for (connector in connectors) {
            val row = findViewById<LinearLayout>(R.id.connector_prices)
                .findViewWithTag<View>(connector.Id) ?: continue

            // These setText calls run the row's text watchers, so the saved prices are sent to the
            // viewModel again as price changes.
            row.findViewById<TextInputEditText>(R.id.parking_price)
                .setText(formatPrice(connector.Price.ParkingPrice))
            row.findViewById<TextView>(R.id.parking_price_currency).text =
                getString(R.string.per_hour, connector.Price.Currency)
            row.findViewById<TextInputEditText>(R.id.energy_price)
                .setText(formatPrice(connector.Price.EnergyPrice))
            row.findViewById<TextView>(R.id.energy_price_currency).text =
                getString(R.string.per_kw, connector.Price.Currency)
            row.findViewById<RadioButton>(R.id.access_public).isChecked =
                connector.accessType == StationAccessKt.Public
            row.findViewById<RadioButton>(R.id.access_limited).isChecked =
                connector.accessType == StationAccessKt.Limited
            row.findViewById<RadioButton>(R.id.access_private).isChecked =
                connector.accessType == StationAccessKt.Private

            // Both old-value labels are blanked because the saved values are now the current ones.
            row.findViewById<TextView>(R.id.prices_old_value).text = ""
            row.findViewById<TextView>(R.id.access_type_old_value).text = ""
        }
    }

    /**
     * The filling flag covers only the name and description, the two fields whose watchers check
     * it.
     */
    private fun updateView(station: StationResponse) {
        filling = true
        findViewById<TextInputEditText>(R.id.name)
            .setText(station.name)
        findViewById<TextInputEditText>(R.id.desc)
            .setText(station.desc)
        filling = false
        // A null, empty or whitespace-only address is shown as an empty label.
        findViewById<TextView>(R.id.edit_station_location)
            .text = station.address.takeUnless { it.isNullOrBlank() } ?: ""

        val screen = intent.getStringExtra("screen") ?: ""
        // The row is visible only when stationSubType is 6 and the screen was not opened with
        // EXTERNAL_SCREEN_NAME.
        findViewById<ConstraintLayout>(R.id.op_station_hardware).visibility =
            if (station.stationSubType == 6 && screen != EXTERNAL_SCREEN_NAME) View.VISIBLE else View.GONE
    }

    /**
     * Runs three checks in order, and the first failure shows a toast and returns false. They are
     * a blank "user" extra (not authorized), a blank "id" extra (invalid station), and a missing
     * current user or a mismatched id (not authorized). For example, a "user" extra of "42" passes
     * only if the current user's id prints as "42".
     */
    private fun validateExternalAccess(): Boolean {
        val user = intent.getStringExtra("user") ?: ""

        if (user.isBlank()) {
            toast(getString(R.string.error_not_authorized))
            return false
        }

        // This local value shadows the id field and is only checked for blankness.
        val id = intent.getStringExtra("id") ?: ""

        if (id.isBlank()) {
            toast(getString(R.string.error_invalid_station))
            return false
        }

        val userDao: UserDao by dbModule.userDao
        val currentUser = userDao.currentUser()
        // The user id is compared as a string, so "042" does not match an id of 42.
        val isValid = currentUser !== null && currentUser.id.toString() == user

        if (!isValid) {
            toast(getString(R.string.error_not_authorized))
            return false
        }

        return true
    }

    /**
     * Order matters. Access is validated and the id resolved first, then listeners and observers
     * are registered, and the load request comes last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_station)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val screen = intent.getStringExtra("screen") ?: ""

        // External callers are validated before the id is read, so a failed check ends the screen
        // before any view is wired.
        if (screen == EXTERNAL_SCREEN_NAME) {
            if (!validateExternalAccess()) {
                finish()
                return
            }
        }

        // A saved "id" takes precedence over the intent extra. A missing or blank saved value
        // falls back to the extra.
        id = savedInstanceState?.getString("id", "") ?: ""
        if (id.isBlank()) {
            id = intent.getStringExtra("id") ?: ""
        }
        // Without an id, nothing can be loaded. The return stops the rest of the setup from
        // running.
        if (id.isBlank()) {
            toast(getString(R.string.error_invalid_station))
            finish()
            return
        }

        // Sets the save button directly. enableInputs also reads networkState, so a later loading
        // state cannot enable save while offline.
        viewModel.networkState.observe(this) { isOnline ->
            findViewById<TextView>(R.id.offline_indicator).visibility =
                if (isOnline) View.GONE else View.VISIBLE
            findViewById<FloatingActionButton>(R.id.save).isEnabled = isOnline
        }

        // Each change to the name, other than the fill in updateView, reaches the viewModel.
        findViewById<TextInputEditText>(R.id.name)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Name and description changes are reported from onTextChanged, except the
                    // setText calls in updateView.
                    if (!filling) viewModel.stationNameChanged(s)
                }

                override fun afterTextChanged(s: Editable?) {}
            })

        findViewById<TextInputEditText>(R.id.desc)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    if (!filling) viewModel.stationDescriptionChanged(s)
                }

                override fun afterTextChanged(s: Editable?) {}
            })

        findViewById<TextView>(R.id.edit_location).setOnClickListener {
            editLocation(id)
        }

        // Starts two separate updates. Each one reports through its own LiveData, so one press can
        // end with two snackbars.
        findViewById<FloatingActionButton>(R.id.save).setOnClickListener {
            viewModel.updateStationDetails(id)
            viewModel.updateConnectors(id)
        }

        // With no current user, the id falls back to -1 and only a not-authorized toast is shown.
        findViewById<ConstraintLayout>(R.id.op_station_hardware).setOnClickListener {
            val userDao: UserDao by dbModule.userDao
            val currentUserId = userDao.currentUser()?.id ?: -1

            if (currentUserId == -1L) {
                toast(getString(R.string.error_not_authorized))
            } else {
                // An implicit intent carrying the station id as "meter" and the user id as a
                // string. resolveActivity checks that some installed app handles the action before
                // starting it; otherwise a toast is shown.
                val intent = Intent("com.smartme.HARDWARE_SETTINGS")
                intent.putExtra("screen", "settings")
                intent.putExtra("meter", id)
                intent.putExtra("user", currentUserId.toString())
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    toast(getString(R.string.error_smartme_not_installed))
                }
            }
        }

        // Finished rebuilds the header and every connector row from the loaded station. Error
        // passes the state to handleErrors on the container. ClientError only re-enables input and
        // hides the progress bar.
        viewModel.uiState.observe(this) { uiState ->
            if (uiState is Op.Loading) {
                enableInputs(false)
                findViewById<ProgressBar>(R.id.loading).visibility =
                    View.VISIBLE
            } else if (uiState is Op.Finished<*>) {
                enableInputs()
                // The cast throws ClassCastException if the data is not a StationResponse.
                val station = uiState.data as StationResponse
                updateView(station)
                // Rows are rebuilt after enableInputs has run, so the new rows start with their
                // fields in the layout's default enabled state.
                createPriceViews(station.connectors)
                findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
            } else if (uiState is Op.Error) {
                enableInputs()
                findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.edit_station_container).handleErrors(uiState)
            } else if (uiState is Op.ClientError) {
                enableInputs()
                findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
            }
        }

        // Handles the result of saving name, description and location. Connector rows are left as
        // they are.
        viewModel.updateStationState.observe(this) { updateState ->
            if (updateState is EditOp.Loading) {
                findViewById<ProgressBar>(R.id.loading).visibility =
                    View.VISIBLE
                enableInputs(false)
            } else if (updateState is EditOp.NoChange) {
                findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                enableInputs()
                findViewById<ScrollView>(R.id.scrolling).snackbar(this.getString(R.string.edit_no_change))
            } else if (updateState is EditOp.Finished<*>) {
                enableInputs()
                val station = updateState.data as StationResponse
                // Only the header fields are refreshed; the connector rows keep their current
                // values.
                updateView(station)
                findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                findViewById<ScrollView>(R.id.scrolling).snackbar(this.getString(R.string.saved))
            } else if (updateState is EditOp.Error) {
                findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                enableInputs()
                findViewById<ConstraintLayout>(R.id.edit_station_container).handleErrors(updateState)
            } else if (updateState is EditOp.ClientError) {
                findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                enableInputs()
                // Each error pairs a view id with a string resource.
                val errors = updateState.errors

                // A null or empty list leaves any earlier field error and the offline indicator
                // unchanged.
                if (errors.isNullOrEmpty()) {
                    return@observe
                }

                val errorName =
                    errors.find { e -> e.first == R.id.name }
                // Setting the error to null clears an error left by an earlier attempt.
                findViewById<TextInputEditText>(R.id.name).error =
                    if (errorName !== null) this.getString(errorName.second) else null

                val errorNetwork =
                    errors.find { e -> e.first == R.id.offline_indicator }
                // The indicator is hidden whenever no error targets it, even if the network
                // observer had shown it.
                findViewById<TextView>(R.id.offline_indicator).visibility =
                    if (errorNetwork !== null) View.VISIBLE else View.GONE
            }
        }

        // Handles the result of saving the connectors.
        viewModel.updateConnectorsState.observe(this) { updateState ->
            if (updateState is EditOp.Loading) {
                findViewById<ProgressBar>(R.id.loading).visibility =
                    View.VISIBLE
                enableInputs(false)
            } else if (updateState is EditOp.NoChange) {
                findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                enableInputs()
                findViewById<ScrollView>(R.id.scrolling).snackbar(this.getString(R.string.edit_no_change))
            } else if (updateState is EditOp.Finished<*>) {
                enableInputs()
                // This cast checks only that the data is a List. A wrong element type fails later,
                // inside updatePriceViews.
                val connectors = updateState.data as List<Connector>
                // The rows are refreshed in place rather than rebuilt.
                updatePriceViews(connectors)
                findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                findViewById<ScrollView>(R.id.scrolling).snackbar(this.getString(R.string.saved))
            } else if (updateState is EditOp.Error) {
                findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                enableInputs()
                findViewById<ConstraintLayout>(R.id.edit_station_container).handleErrors(updateState)
            } else if (updateState is EditOp.ClientError) {
                findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                enableInputs()
                val errors = updateState.errors

                if (errors.isNullOrEmpty()) {
                    return@observe
                }

                val errorNetwork =
                    errors.find { e -> e.first == R.id.offline_indicator }
                findViewById<TextView>(R.id.offline_indicator).visibility =
                    if (errorNetwork !== null) View.VISIBLE else View.GONE

                val errorPayout =
                    errors.find { e -> e.first == R.id.payout_warning }

                // A payout error opens the payout screen after the offline indicator has been
                // updated.
                if (errorPayout !== null) {
                    openPayout()
                }
            }
        }

        // Called last so its states reach observers that are already registered.
        viewModel.showDetails(id)
    }

    /**
     * The up arrow closes this screen; other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                this.finish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()

        val screen = intent.getStringExtra("screen") ?: ""

        // Here any non-blank "screen" value triggers validation, not only EXTERNAL_SCREEN_NAME. A
        // failure finishes the activity before the reload check.
        if (!screen.isBlank()) {
            if (!validateExternalAccess()) {
                finish()
                return
            }
        }

        // The station is loaded again, e.g. with the address the location editor saved, unless a
        // load has finished and edits are pending: coming back to this screen keeps the rows and
        // the unsaved edits. On first launch it follows the request made at the end of onCreate.
        if (viewModel.uiState.value !is Op.Finished<*> || !viewModel.hasEdits) viewModel.showDetails(id)
    }
}
