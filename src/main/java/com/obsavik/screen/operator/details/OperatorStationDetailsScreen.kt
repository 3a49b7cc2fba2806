package com.obsavik.screen.operator.details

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
import com.obsavik.common.findPlugIcon
import com.obsavik.common.findPlugName
import com.obsavik.common.formatPower
import com.obsavik.common.formatPowerDetailed
import com.obsavik.common.formatPrice
import com.obsavik.common.getStateColor
import com.obsavik.common.getStateText
import com.obsavik.common.snackbar
import com.obsavik.common.toast
import com.obsavik.common.view.getAccessText
import com.obsavik.screen.inject
import com.obsavik.screen.BaseActivity
import com.obsavik.screen.EditOp
import com.obsavik.screen.details.StationImagesAdapter
import com.obsavik.screen.details.activate.ActivateScreen
import com.obsavik.screen.editImages
import com.obsavik.screen.editStation
import com.obsavik.screen.openDirections
import com.google.android.gms.maps.model.LatLng
import kotlinx.android.synthetic.main.operator_station_details.*

class OperatorStationDetailsScreen : BaseActivity() {

    private val EXTERNAL_SCREEN_NAME = "operator"

    private val viewModel: OperatorStationViewModel by lazy {
        inject(this)
    }

    private val imageAdapter: StationImagesAdapter by lazy {
        StationImagesAdapter()
    }

    private var id = ""
    private var lastTimeSelectedConnector = 0

    private var deleteStationDialog: Dialog? = null
    private val activationScreenLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.showDetails(id)
            } else if (result.resultCode == RESULT_CANCELED) {
                snackbar(
                    station_activate,
                    "Cancelled"
                )
            }
        }

    private fun createDeleteStationConfirmationDialog(view: View): AlertDialog {
        return AlertDialog.Builder(view.context)
            .setTitle(R.string.station_delete)
            .setMessage(getString(R.string.station_delete_confirmation, station_name.text ?: ""))
            .setPositiveButton(android.R.string.yes) { _, _ ->
                viewModel.deleteStation(id)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    private fun showEmptyView() {
        station_name.text = ""
        title = ""

        station_images.visibility = View.GONE
        station_show_direction.visibility = View.GONE
        station_address.visibility = View.GONE
        station_desc.visibility = View.GONE
        station_connectors.visibility = View.GONE
    }

    private fun updateAddressView(response: StationResponse) {
        station_show_direction.visibility = View.GONE
        val address = response.address ?: "-"
        if (address.isBlank()) {
            station_address.text = "-"
        } else {
            station_address.text = address
        }
        station_address.paintFlags = station_address.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        station_address.setOnClickListener {
            val success = openDirections(this, LatLng(response.lat, response.lng))
            if (!success) {
                snackbar(station_address, "Cannot find Google Maps")
            }
        }
    }

    private fun updateConnectorsView(response: StationResponse) {
        if (response.connectors.size == 1) {
            station_connectors.visibility = View.GONE
            updateSelection(response.connectors[0], true)
        } else {
            station_connectors.visibility = View.VISIBLE
            station_connectors.removeAllViews()
            response.connectors.forEachIndexed { index, connector ->
                val button = layoutInflater.inflate(
                    R.layout.connector_row,
                    station_connectors,
                    false
                ) as RadioButton
                val connectorId = connector.id
                val name = "#$connectorId ${getString(findPlugName(connector.plugType))}"
                button.text = name
                button.isChecked = index == lastTimeSelectedConnector
                if (index == lastTimeSelectedConnector) {
                    updateSelection(connector, false)
                    lastTimeSelectedConnector = index
                }
                val icon = ContextCompat.getDrawable(this, findPlugIcon(connector.plugType))
                button.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
                button.setOnCheckedChangeListener(null)
                button.setOnClickListener {
                    station_connectors.children.forEach { v ->
                        if (v != button) {
                            (v as RadioButton).isChecked = false
                        }
                    }
                    (it as RadioButton).isChecked = true
                    updateSelection(
                        response.connectors[station_connectors.indexOfChild(it)],
                        false
                    )
                }
                station_connectors.addView(button)
            }

            station_connectors.invalidate()
            station_connectors.requestLayout()
        }
    }

    private fun updateDescriptionView(response: StationResponse) {
        val desc = response.desc ?: ""
        if (desc.isBlank()) {
            station_desc.visibility = View.GONE
        } else {
            station_desc.visibility = View.VISIBLE
            station_desc.text = HtmlCompat.fromHtml(desc, 0)
        }
    }

    private fun updateImageView(response: StationResponse) {
        val images = response.imageUrls
        if (images.isNullOrEmpty()) {
            station_images.visibility = View.GONE
        } else {
            station_images.visibility = View.VISIBLE
            val urls = mutableListOf<String>()
            images.forEach {
                urls.add("https://charging-hub.example/api/image/$it")
            }
            val adapter = station_images.adapter as StationImagesAdapter
            adapter.update(urls)
        }
    }

    private fun updateSelection(connector: Connector, hideName: Boolean) {
        if (hideName) {
            connector_name.visibility = View.GONE
        } else {
            connector_name.visibility = View.VISIBLE
            val name =
                if ("#${connector.id}" == connector.name) connector.name else "#${connector.id} ${connector.name}"
            val text = getString(R.string.connector) + ": " + name
            connector_name.text = text
        }
        if (connector.description.isBlank()) {
            connector_desc.visibility = View.GONE
        } else {
            connector_desc.visibility = View.VISIBLE
            connector_desc.text = connector.description
        }
        val plugText = getString(R.string.plug_with_type, getString(findPlugName(connector.plugType)))
        connector_plug.text = plugText
        val image = findPlugIcon(connector.plugType)
        if (connector.plugType == 0) {
            connector_plug.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            val vector = ContextCompat.getDrawable(this, image)
            connector_plug.setCompoundDrawablesWithIntrinsicBounds(vector, null, null, null)
        }

        connector_max_power_unit.text = formatPower(connector.maxPower / 1000.0)
        connector_access.text = getString(R.string.access_type) + ": " + getString(getAccessText(connector.accessType))
        connector_parking_price.text = formatPrice(connector.price.parkingPrice)
        connector_parking_price_unit.text = getString(R.string.per_hour, connector.price.currency)
        connector_energy_price.text = formatPrice(connector.price.energyPrice)
        connector_energy_price_unit.text =
            getString(R.string.per_kw, connector.price.currency)

        val powerParts = formatPowerDetailed(connector.maxPower / 1000.0)
        val (power, unit) = powerParts
        connector_max_power.text = power
        connector_max_power_unit.text = unit

        when (connector.state) {
            1 -> {
                station_activate.visibility = View.VISIBLE
                station_deactivate.visibility = View.GONE
            }
            2 -> {
                station_activate.visibility = View.GONE
                station_deactivate.visibility = View.VISIBLE
            }
            5 -> {
                station_activate.visibility = View.VISIBLE
                station_deactivate.visibility = View.GONE
            }
            6 -> {
                station_activate.visibility = View.VISIBLE
                station_deactivate.visibility = View.GONE
            }
            else -> {
                station_activate.visibility = View.GONE
                station_deactivate.visibility = View.GONE
            }
        }
        station_activate.setOnClickListener {
            activationScreenLauncher.launch(
                Intent(
                    this,
                    ActivateScreen::class.java
                )
                    .putExtra("id", id)
                    .putExtra("connector", connector.id)
            )
        }
        station_deactivate.setOnClickListener {
            viewModel.deactivate(id, connector.id)
        }

        updateStateView(connector.state)
    }

    private fun updateStateView(state: Int) {
        val stateText = getStateText(state)
        val stateColor = getStateColor(state)
        val color = ContextCompat.getColor(connector_active_state.context, stateColor)
        connector_active_state.setText(stateText)
        connector_active_state.setTextColor(color)
        DrawableCompat.setTint(connector_state_ic.drawable, color)
    }

    private fun updateView(response: StationResponse) {
        station_name.text = response.name
        title = ""
        updateImageView(response)
        updateAddressView(response)
        updateDescriptionView(response)
        updateConnectorsView(response)
    }

    // The screen may only be opened from outside for the user that is currently logged in.
    private fun validateExternalAccess(): Boolean {
        val user = intent.getStringExtra("user") ?: ""
        if (user.isBlank()) {
            val error = getString(R.string.error_not_authorized)
            toast(this, error)
            return false
        }
        val id = intent.getStringExtra("id") ?: ""
        if (id.isBlank()) {
            val error = getString(R.string.error_invalid_station)
            toast(this, error)
            return false
        }
        val currentUser = dbModule.userDao.value.currentUser()
        if (currentUser == null || currentUser.id.toString() != user) {
            val error = getString(R.string.error_not_authorized)
            toast(this, error)
            return false
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operator_station_details)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        intent.getStringExtra("screen")?.let {
            if (it == EXTERNAL_SCREEN_NAME) {
                val success = validateExternalAccess()
                if (!success) {
                    finish()
                    return
                }
            }
        }
        id = savedInstanceState?.getString("id") ?: ""
        if (id.isBlank()) {
            id = intent.getStringExtra("id") ?: ""
        }
        if (id.isBlank()) {
            val error = getString(R.string.error_invalid_station)
            toast(this, error)
            finish()
            return
        }

        lastTimeSelectedConnector = savedInstanceState?.getInt("c") ?: 0

        station_images.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        station_images.adapter = imageAdapter
        PagerSnapHelper().attachToRecyclerView(station_images)

        viewModel.details.observe(this) {
            if (it != null) {
                updateView(it)
            } else {
                showEmptyView()
            }
        }
        viewModel.uploadPhotoState.observe(this) {
            when (it) {
                is EditOp.Loading -> {
                    image_loading.visibility = View.VISIBLE
                }
                is EditOp.Error -> {
                    image_loading.visibility = View.GONE
                    handleErrors(operator_details_parent, it)
                }
                is EditOp.Finished -> {
                    image_loading.visibility = View.GONE
                    val imageId = it.data as String
                    imageAdapter.add(imageId)
                    station_images.scrollToPosition(0)
                }
                is EditOp.NoChange -> {
                    image_loading.visibility = View.GONE
                }
                is EditOp.ClientError -> {
                    image_loading.visibility = View.GONE
                }
            }
        }
        viewModel.deleteStationState.observe(this) {
            when (it) {
                is EditOp.Loading -> {
                    operator_delete_station_loading.visibility = View.VISIBLE
                    operator_delete_station.isEnabled = false
                }
                is EditOp.Error -> {
                    operator_delete_station_loading.visibility = View.GONE
                    operator_delete_station.isEnabled = true
                    handleErrors(operator_details_parent, it)
                }
                is EditOp.Finished -> {
                    operator_delete_station_loading.visibility = View.GONE
                    operator_delete_station.isEnabled = true
                    snackbar(operator_delete_station, getString(R.string.station_deleted))
                    finish()
                }
                is EditOp.NoChange -> {
                    operator_delete_station_loading.visibility = View.GONE
                    operator_delete_station.isEnabled = true
                }
                is EditOp.ClientError -> {
                    operator_delete_station_loading.visibility = View.GONE
                    operator_delete_station.isEnabled = true
                }
            }
        }
        operator_delete_station.setOnClickListener {
            deleteStationDialog = createDeleteStationConfirmationDialog(it)
            deleteStationDialog!!.show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.operator_station_details_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.operator_station_details_add_photo -> {
                editImages(this, id)
                return true
            }
            R.id.operator_station_details_edit -> {
                val details = viewModel.details.value
                if (details != null && details.canBeManged) {
                    editStation(this, id, lastTimeSelectedConnector + 1)
                } else {
                    toast(this, "You cannot edit this station")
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

    override fun onStart() {
        super.onStart()
        val screenToUse = intent.getStringExtra("screen") ?: ""
        if (screenToUse.isNotBlank()) {
            val success = validateExternalAccess()
            if (!success) {
                finish()
                return
            }
        }
        viewModel.showDetails(id)
    }

    override fun onStop() {
        super.onStop()
        deleteStationDialog?.dismiss()
    }
}
