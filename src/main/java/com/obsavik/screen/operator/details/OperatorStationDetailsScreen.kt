/*
 * Shows one station's details to an operator and lets them activate or deactivate a connector,
 * delete the station, add photos or open the edit screen. onCreate binds three view bindings to
 * one root and finds the station id. It registers observers on the view model's details,
 * uploadPhotoState and deleteStationState. onStart then calls showDetails(id); each non-null
 * details emission flows through updateView into the image, address, description and connector
 * sub-updates. The selected connector index lastTimeSelectedConnector is shared by the connector
 * list, the edit menu action and saved state under "c". Activation runs through a result launcher
 * and reloads details on RESULT_OK.
 */
package com.obsavik.screen.operator.details

import com.obsavik.apiModule
import android.app.Dialog
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.obsavik.R
import com.obsavik.dbModule
import com.obsavik.handleErrors
import com.obsavik.api.Connector
import com.obsavik.api.StationResponse
import com.obsavik.common.Free
import com.obsavik.common.Occupied
import com.obsavik.common.Preparing
import com.obsavik.common.Unknown
import com.obsavik.common.findPlugIcon
import com.obsavik.common.findPlugName
import com.obsavik.common.formatPower
import com.obsavik.common.formatPowerDetailed
import com.obsavik.common.formatPrice
import com.obsavik.common.getStateColor
import com.obsavik.common.getStateText
import com.obsavik.common.snackbar
import com.obsavik.common.toast
import com.obsavik.common.view.StationAccessKt.getAccessText
import com.obsavik.screen.inject
import com.obsavik.screen.BaseActivity
import com.obsavik.screen.EditOp
import com.obsavik.screen.details.StationImagesAdapter
import com.obsavik.screen.details.activate.ActivateScreen
import com.obsavik.screen.editImages
import com.obsavik.screen.editStation
import com.obsavik.screen.openDirections
import com.google.android.gms.maps.model.LatLng
import com.obsavik.databinding.OperatorConnectorDetailsBinding
import com.obsavik.databinding.OperatorStationDetailsBinding
import com.obsavik.databinding.StationDetailsOverviewBinding

class OperatorStationDetailsScreen : BaseActivity() {

    /**
     * Compared with the "screen" intent extra in onCreate; only this exact value triggers
     * validateExternalAccess there.
     */
    private val EXTERNAL_SCREEN_NAME = "operator"

    /**
     * Resolved through inject on first access, which happens in onCreate when the observers are
     * registered.
     */
    private val viewModel: OperatorStationViewModel by lazy {
        inject(this)
    }

    /**
     * onCreate assigns this same instance to the images RecyclerView, so the adapter cast in
     * updateImageView returns this object.
     */
    private val imageAdapter: StationImagesAdapter by lazy {
        StationImagesAdapter()
    }

    /**
     * All three bindings are set at the top of onCreate before any update method can run; overview
     * and connectorDetails bind the same root as binding.
     */
    private lateinit var binding: OperatorStationDetailsBinding
    private lateinit var overview: StationDetailsOverviewBinding
    private lateinit var connectorDetails: OperatorConnectorDetailsBinding

    /**
     * Empty until onCreate fills it from saved state or the intent; onCreate finishes the activity
     * if it is still blank.
     */
    private var id = ""
    /**
     * Zero-based index into response.connectors of the chosen connector, saved and restored under
     * key "c" and passed to editStation as index + 1 (index 2 sends 3).
     */
    private var lastTimeSelectedConnector = 0

    /**
     * Kept so onStop can dismiss a dialog that is still showing.
     */
    private var deleteStationDialog: Dialog? = null
    /**
     * Created as a field initializer because registerForActivityResult must be called before the
     * activity reaches STARTED, or it throws.
     */
    private val activationScreenLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Reloads details so the connector state and the Activate/Deactivate buttons
                // reflect the activation; result codes other than OK and CANCELED do nothing.
                viewModel.showDetails(id)
            } else if (result.resultCode == RESULT_CANCELED) {
                connectorDetails.stationActivate.snackbar(
                    "Cancelled"
                )
            }
        }

    /**
     * A new dialog is built on each delete click; deletion starts only from the positive button,
     * and its outcome arrives through deleteStationState.
     */
    private fun createDeleteStationConfirmationDialog(view: View): AlertDialog {
        return AlertDialog.Builder(view.context)
            .setTitle(R.string.station_delete)
            .setMessage(getString(R.string.station_delete_confirmation, overview.stationName.text ?: ""))
            .setPositiveButton(android.R.string.yes) { _, _ ->
                viewModel.deleteStation(id)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    /**
     * Used when details emit null; it hides the overview parts and the connector list but leaves
     * the connector detail texts as last set.
     */
    private fun showEmptyView() {
        overview.stationName.text = ""
        title = ""

        overview.stationImages.visibility = View.GONE
        overview.stationShowDirection.visibility = View.GONE
        overview.stationAddress.visibility = View.GONE
        overview.stationDesc.visibility = View.GONE
        connectorDetails.connectors.stationConnectors.visibility = View.GONE
    }

    /**
     * The direction button stays hidden; the underlined address text acts as the directions link
     * instead.
     */
    private fun updateAddressView(response: StationResponse) {
        overview.stationShowDirection.visibility = View.GONE
        overview.stationAddress.visibility = View.VISIBLE
        // Null and blank addresses both show "-": null becomes "-" via the elvis, and "  " fails
        // isBlank and is replaced by "-".
        val address = response.address ?: "-"
        if (address.isBlank()) {
            overview.stationAddress.text = "-"
        } else {
            overview.stationAddress.text = address
        }
        // OR-ing keeps the paint flags already set while adding the underline.
        overview.stationAddress.paintFlags = overview.stationAddress.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        overview.stationAddress.setOnClickListener {
            // openDirections reports failure as false, which is turned into a snackbar.
            val success = openDirections(LatLng(response.lat, response.lng))
            if (!success) {
                overview.stationAddress.snackbar("Cannot find Google Maps")
            }
        }
    }

    /**
     * With exactly one connector the radio list is hidden and that connector is shown with its
     * name hidden; otherwise one RadioButton per connector is rebuilt on every details emission.
     */
    private fun updateConnectorsView(response: StationResponse) {
        if (response.connectors.size == 1) {
            connectorDetails.connectors.stationConnectors.visibility = View.GONE
            updateSelection(response.connectors[0], true)
        } else {
            connectorDetails.connectors.stationConnectors.visibility = View.VISIBLE
            // Clearing first keeps repeated emissions from appending a second set of buttons.
            connectorDetails.connectors.stationConnectors.removeAllViews()
            response.connectors.forEachIndexed { index, connector ->
                val button = layoutInflater.inflate(
                    R.layout.connector_row,
                    connectorDetails.connectors.stationConnectors,
                    false
                ) as RadioButton
                val connectorId = connector.Id
                // Label is "#" plus the connector Id, a space, and the plug name resource, e.g. Id
                // 2 gives "#2 " followed by the plug name.
                val name = "#$connectorId ${getString(findPlugName(connector.plugType))}"
                button.text = name
                // Only the button at the remembered index starts checked and fills the details; if
                // the index is past the end, e.g. 3 with two connectors, none is checked and no
                // details are filled here.
                button.isChecked = index == lastTimeSelectedConnector
                if (index == lastTimeSelectedConnector) {
                    updateSelection(connector, false)
                    lastTimeSelectedConnector = index
                }
                val icon = ContextCompat.getDrawable(this, findPlugIcon(connector.plugType))
                button.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
                // Selection is driven by the click listener below, which unchecks every other
                // child by hand.
                button.setOnCheckedChangeListener(null)
                button.setOnClickListener {
                    lastTimeSelectedConnector = index
                    connectorDetails.connectors.stationConnectors.children.forEach { child ->
                        if (child != button) {
                            (child as RadioButton).isChecked = false
                        }
                    }
                    (it as RadioButton).isChecked = true
                    // indexOfChild equals the list index because buttons were added in list order
                    // after removeAllViews.
                    updateSelection(
                        response.connectors[connectorDetails.connectors.stationConnectors.indexOfChild(it)],
                        false
                    )
                }
                connectorDetails.connectors.stationConnectors.addView(button)
            }

            connectorDetails.connectors.stationConnectors.invalidate()
            connectorDetails.connectors.stationConnectors.requestLayout()
        }
    }

    /**
     * The description is parsed as HTML in legacy mode; null and blank values hide the view.
     */
    private fun updateDescriptionView(response: StationResponse) {
        val desc = response.desc ?: ""
        if (desc.isBlank()) {
            overview.stationDesc.visibility = View.GONE
        } else {
            overview.stationDesc.visibility = View.VISIBLE
            overview.stationDesc.text = HtmlCompat.fromHtml(desc, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    /**
     * Each image entry is appended to imageBaseUrl by plain string concatenation, so entries are
     * taken as paths relative to it; a null or empty list only hides the view.
     */
    private fun updateImageView(response: StationResponse) {
        val images = response.imageUrls
        if (images.isNullOrEmpty()) {
            overview.stationImages.visibility = View.GONE
        } else {
            overview.stationImages.visibility = View.VISIBLE
            val urls = mutableListOf<String>()
            images.forEach {
                urls.add(apiModule.imageBaseUrl + it)
            }
            val adapter = overview.stationImages.adapter as StationImagesAdapter
            adapter.update(urls)
        }
    }

    /**
     * hideName is true only on the single-connector path, where no radio label names the
     * connector.
     */
    private fun updateSelection(connector: Connector, hideName: Boolean) {
        if (hideName) {
            connectorDetails.connectorName.visibility = View.GONE
        } else {
            connectorDetails.connectorName.visibility = View.VISIBLE
            val name =
                if ("#${connector.Id}" == connector.Name) connector.Name else "#${connector.Id} ${connector.Name}"
            connectorDetails.connectorName.text = getString(R.string.connector) + ": " + name
        }
        if (connector.Description.isBlank()) {
            connectorDetails.connectorDesc.visibility = View.GONE
        } else {
            connectorDetails.connectorDesc.visibility = View.VISIBLE
            connectorDetails.connectorDesc.text = connector.Description
        }
        connectorDetails.connectorPlug.text = getString(R.string.plug_with_type, getString(findPlugName(connector.plugType)))
        val image = findPlugIcon(connector.plugType)
        // Plug type 0 shows the text without any drawable; other types put the plug icon on the
        // left.
        if (connector.plugType == 0) {
            connectorDetails.connectorPlug.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            val vector = ContextCompat.getDrawable(this, image)
            connectorDetails.connectorPlug.setCompoundDrawablesWithIntrinsicBounds(vector, null, null, null)
        }

        // maxPower is divided by 1000.0 before formatting, e.g. 22000 becomes 22.0; the unit view
        // set here is set again below from formatPowerDetailed.
        connectorDetails.connectorMaxPowerUnit.text = formatPower(connector.maxPower / 1000.0)
        connectorDetails.connectorAccess.text = getString(R.string.access_type) + ": " + getString(getAccessText(connector.accessType))
        connectorDetails.connectorParkingPrice.text = formatPrice(connector.Price.ParkingPrice)
        connectorDetails.connectorParkingPriceUnit.text = getString(R.string.per_hour, connector.Price.Currency)
        connectorDetails.connectorEnergyPrice.text = formatPrice(connector.Price.EnergyPrice)
        connectorDetails.connectorEnergyPriceUnit.text =
            getString(R.string.per_kw, connector.Price.Currency)

        // formatPowerDetailed returns a pair that is destructured into the number text and the
        // unit text.
        val (power, unit) = formatPowerDetailed(connector.maxPower / 1000.0)
        connectorDetails.connectorMaxPower.text = power
        connectorDetails.connectorMaxPowerUnit.text = unit

        // Free, Unknown and Preparing offer Activate, Occupied offers Deactivate, and any other
        // state hides both buttons.
        when (connector.State) {
            Free -> {
                connectorDetails.stationActivate.visibility = View.VISIBLE
                connectorDetails.stationDeactivate.visibility = View.GONE
            }
            Occupied -> {
                connectorDetails.stationActivate.visibility = View.GONE
                connectorDetails.stationDeactivate.visibility = View.VISIBLE
            }
            Unknown -> {
                connectorDetails.stationActivate.visibility = View.VISIBLE
                connectorDetails.stationDeactivate.visibility = View.GONE
            }
            Preparing -> {
                connectorDetails.stationActivate.visibility = View.VISIBLE
                connectorDetails.stationDeactivate.visibility = View.GONE
            }
            else -> {
                connectorDetails.stationActivate.visibility = View.GONE
                connectorDetails.stationDeactivate.visibility = View.GONE
            }
        }
        // Listeners are replaced on every selection, so they capture the Id of the connector
        // currently shown.
        connectorDetails.stationActivate.setOnClickListener {
            // ActivateScreen receives the station id as "id" and the connector Id as "connector";
            // its result is handled by activationScreenLauncher.
            activationScreenLauncher.launch(
                Intent(
                    this,
                    ActivateScreen::class.java
                )
                    .putExtra("id", id)
                    .putExtra("connector", connector.Id)
            )
        }
        connectorDetails.stationDeactivate.setOnClickListener {
            viewModel.deactivate(id, connector.Id)
        }

        updateStateView(connector.State)
    }

    /**
     * getStateText yields a string resource id, used by setText(Int), and getStateColor a color
     * resource id resolved through ContextCompat; the same color tints the state icon.
     */
    private fun updateStateView(state: Int) {
        val stateText = getStateText(state)
        val stateColor = getStateColor(state)
        val color = ContextCompat.getColor(connectorDetails.connectorActiveState.context, stateColor)
        connectorDetails.connectorActiveState.setText(stateText)
        connectorDetails.connectorActiveState.setTextColor(color)
        DrawableCompat.setTint(connectorDetails.connectorStateIc.drawable, color)
    }

    /**
     * Called for each non-null details emission; the toolbar title is cleared while the name is
     * shown in the overview.
     */
    private fun updateView(response: StationResponse) {
        overview.stationName.text = response.name
        title = ""
        updateImageView(response)
        updateAddressView(response)
        updateDescriptionView(response)
        updateConnectorsView(response)
    }

    // The screen may only be opened from outside for the user that is currently logged in.
    private fun validateExternalAccess(): Boolean {
        // Checks run in order: "user" extra, then "id" extra, then the stored current user; the
        // first failure shows a toast and returns false.
        val user = intent.getStringExtra("user") ?: ""
        if (user.isBlank()) {
            toast(getString(R.string.error_not_authorized))
            return false
        }
        val id = intent.getStringExtra("id") ?: ""
        if (id.isBlank()) {
            toast(getString(R.string.error_invalid_station))
            return false
        }
        val currentUser = dbModule.userDao.value.currentUser()
        // The stored user's id is compared as a string with the "user" extra, so id 42 matches
        // only "42"; no stored user also fails.
        if (currentUser == null || currentUser.id.toString() != user) {
            toast(getString(R.string.error_not_authorized))
            return false
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OperatorStationDetailsBinding.inflate(layoutInflater)
        // Both extra bindings bind the same inflated root, so their views come from one layout.
        overview = StationDetailsOverviewBinding.bind(binding.root)
        connectorDetails = OperatorConnectorDetailsBinding.bind(binding.root)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // finish plus return stops the rest of setup, so no observers are registered for a
        // rejected launch.
        intent.getStringExtra("screen")?.let {
            if (it == EXTERNAL_SCREEN_NAME) {
                if (!validateExternalAccess()) {
                    finish()
                    return
                }
            }
        }
        // Saved state takes priority over the intent so a recreated activity keeps its station.
        id = savedInstanceState?.getString("id") ?: ""
        if (id.isBlank()) {
            id = intent.getStringExtra("id") ?: ""
        }
        if (id.isBlank()) {
            toast(getString(R.string.error_invalid_station))
            finish()
            return
        }

        // Restores the selected connector, defaulting to the first one.
        lastTimeSelectedConnector = savedInstanceState?.getInt("c") ?: 0

        overview.stationImages.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        overview.stationImages.adapter = imageAdapter
        // Makes the horizontal image list snap to one image at a time.
        PagerSnapHelper().attachToRecyclerView(overview.stationImages)

        // Observers are tied to this activity's lifecycle and stop delivering once it is
        // destroyed.
        viewModel.details.observe(this) {
            if (it != null) {
                updateView(it)
            } else {
                showEmptyView()
            }
        }
        // Every state hides the progress indicator except Loading; only Finished changes the list,
        // casting its data to a String image id.
        viewModel.uploadPhotoState.observe(this) {
            when (it) {
                is EditOp.Loading -> {
                    overview.imageLoading.visibility = View.VISIBLE
                }
                is EditOp.Error -> {
                    overview.imageLoading.visibility = View.GONE
                    binding.operatorDetailsParent.handleErrors(it)
                }
                is EditOp.Finished<*> -> {
                    overview.imageLoading.visibility = View.GONE
                    val imageId = it.data as String
                    imageAdapter.add(imageId)
                    // Scrolls to the start of the list after the new image is added.
                    overview.stationImages.scrollToPosition(0)
                }
                is EditOp.NoChange -> {
                    overview.imageLoading.visibility = View.GONE
                }
                is EditOp.ClientError -> {
                    overview.imageLoading.visibility = View.GONE
                }
            }
        }
        // The delete button is disabled while Loading so a second request cannot start; every
        // other state re-enables it.
        viewModel.deleteStationState.observe(this) {
            when (it) {
                is EditOp.Loading -> {
                    binding.operatorDeleteStationLoading.visibility = View.VISIBLE
                    binding.operatorDeleteStation.isEnabled = false
                }
                is EditOp.Error -> {
                    binding.operatorDeleteStationLoading.visibility = View.GONE
                    binding.operatorDeleteStation.isEnabled = true
                    binding.operatorDetailsParent.handleErrors(it)
                }
                is EditOp.Finished<*> -> {
                    binding.operatorDeleteStationLoading.visibility = View.GONE
                    binding.operatorDeleteStation.isEnabled = true
                    // The snackbar is shown on this activity's view just before finish() closes
                    // the screen.
                    binding.operatorDeleteStation.snackbar(getString(R.string.station_deleted))
                    finish()
                }
                is EditOp.NoChange -> {
                    binding.operatorDeleteStationLoading.visibility = View.GONE
                    binding.operatorDeleteStation.isEnabled = true
                }
                is EditOp.ClientError -> {
                    binding.operatorDeleteStationLoading.visibility = View.GONE
                    binding.operatorDeleteStation.isEnabled = true
                }
            }
        }
        // The dialog reference is stored so onStop can dismiss it.
        binding.operatorDeleteStation.setOnClickListener {
            deleteStationDialog = createDeleteStationConfirmationDialog(it)
            deleteStationDialog!!.show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.operator_station_details_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each explicit branch returns directly, so the when value is used only by the else
        // branch.
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.operator_station_details_add_photo -> {
                editImages(id)
                return true
            }
            R.id.operator_station_details_edit -> {
                val details = viewModel.details.value
                // Editing needs loaded details with canBeManged set; details not yet loaded are
                // refused the same way.
                if (details != null && details.canBeManged) {
                    editStation(id, lastTimeSelectedConnector + 1)
                } else {
                    toast("You cannot edit this station")
                }
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("id", id)
        outState.putInt("c", lastTimeSelectedConnector)
    }

    /**
     * Runs on every start, so returning from ActivateScreen or an edit screen reloads details;
     * here any non-blank "screen" extra triggers validation, not only "operator".
     */
    override fun onStart() {
        super.onStart()
        val screenToUse = intent.getStringExtra("screen") ?: ""
        if (screenToUse.isNotBlank()) {
            if (!validateExternalAccess()) {
                finish()
                return
            }
        }
        viewModel.showDetails(id)
    }

    override fun onStop() {
        super.onStop()
        // Dismissing on stop keeps a showing dialog from outliving the activity's window.
        deleteStationDialog?.dismiss()
    }
}
