/*
 * Shows the operator's stations, their total consumption, and loading, error and offline
 * indicators, all driven by LiveData from the injected view model. Observers are tied to
 * viewLifecycleOwner, so they stop when the view is destroyed. Network changes and station lists
 * both go to one lazily built adapter, which redraws every row. The toolbar menu opens
 * installation or payout. A row click opens station details, or shows an error snackbar when the
 * row's id is blank.
 */
package com.obsavik.screen.operator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R
import com.obsavik.common.formatPower
import com.obsavik.common.snackbar
import com.obsavik.handleErrors
import com.obsavik.screen.Op
import com.obsavik.screen.inject
import com.obsavik.screen.openInstallation
import com.obsavik.screen.openOperatorStationDetails
import com.obsavik.screen.openPayout
import com.google.android.material.appbar.CollapsingToolbarLayout

class OperatorScreen : Fragment() {
    private val viewModel by lazy {
        inject(this)
    }

    /**
     * A blank id cannot open a details screen, so the user gets a snackbar instead. The snackbar
     * is skipped if the view is already gone.
     */
    private val adapter by lazy {
        OperatorStationsAdapter { id ->
            if (id.isBlank()) {
                view?.let {
                    it.snackbar("Error!")
                }
            } else {
                openOperatorStationDetails(id, 1)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.operator_screen, container, false)
    }

    /**
     * Sync is switched on only between onStart and onStop, so it runs only while the screen is
     * visible.
     */
    override fun onStart() {
        super.onStart()
        viewModel.activeSync = true
    }

    override fun onStop() {
        super.onStop()
        viewModel.activeSync = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireView().findViewById<CollapsingToolbarLayout>(R.id.title_container)).title = getString(R.string.title_operator)
        (requireView().findViewById<Toolbar>(R.id.toolbar)).inflateMenu(R.menu.operator_menu)
        // Each listener returns true, which marks the click as handled. A null check covers a menu
        // that lacks either item.
        requireView().findViewById<Toolbar>(R.id.toolbar).run {
            val installStationItem = menu.findItem(R.id.operator_install_station)
            installStationItem?.setOnMenuItemClickListener {
                this@OperatorScreen.openInstallation()
                true
            }
            val payoutItem = menu.findItem(R.id.operator_payout)
            payoutItem?.setOnMenuItemClickListener {
                this@OperatorScreen.openPayout()
                true
            }
        }
        val stationsView = requireView().findViewById<RecyclerView>(R.id.stations)
        stationsView.adapter = adapter
        stationsView.layoutManager = LinearLayoutManager(view.context)
        // setHasFixedSize assumes that changes to the adapter's contents never change the list's
        // own size in its parent.
        stationsView.setHasFixedSize(true)

        // A true value means the network is up: the offline banner is hidden and every row is
        // redrawn with live states. A false value shows the banner and redraws the rows as
        // Unknown.
        viewModel.networkState.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<View>(R.id.offline_indicator).visibility = if (it) View.GONE else View.VISIBLE
            if (it) {
                adapter.networkAvailable()
            } else {
                adapter.networkNotAvailable()
            }
        })

        // The loader is visible only while the state is Op.Loading. An Op.Error passes its code to
        // handleErrors on the stations list.
        viewModel.uiState.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<View>(R.id.loader).visibility = if (it is Op.Loading) View.VISIBLE else View.GONE
            if (it is Op.Error) {
                requireView().findViewById<View>(R.id.stations).handleErrors(it.code)
            }
        })

        // distinctUntilChanged drops repeats, so the label is rewritten only when the total
        // actually changes.
        viewModel.totalConsumption
                .distinctUntilChanged()
                .observe(viewLifecycleOwner, Observer {
                    requireView().findViewById<TextView>(R.id.total).text = getString(R.string.total_consumption, formatPower(it))
                })

        // An empty list hides the RecyclerView and shows the placeholder. Either way the adapter
        // gets the new list, so an empty list also clears the old rows.
        viewModel.stations
                .distinctUntilChanged()
                .observe(
                        viewLifecycleOwner,
                        Observer { stations ->
                            val empty = stations.isEmpty()
                            requireView().findViewById<View>(R.id.empty_placeholder).visibility = if (empty) View.VISIBLE else View.GONE
                            requireView().findViewById<View>(R.id.stations).visibility = if (empty) View.GONE else View.VISIBLE
                            adapter.update(stations)
                        }
                )
    }
}
