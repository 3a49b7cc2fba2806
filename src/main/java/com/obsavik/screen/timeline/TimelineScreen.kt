/*
 * Hosts the timeline screen, which shows active charging sessions in a horizontal snapping list
 * above a vertical history list. Both adapters are created in onViewCreated before any observer is
 * registered, because every observer callback writes to them. Data comes from three sources:
 * network state and timeline data from TimelineViewModel, and active sessions from the
 * activity-level MainViewModel. A loader is shown while uiState is Loading, and it is hidden again
 * when uiState leaves that state or when timeline data arrives. Each onStart asks the view model
 * to load the timeline again.
 */
package com.obsavik.screen.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R
import com.obsavik.Main
import com.obsavik.MainViewModel
import com.obsavik.api.ChargingResponse
import com.obsavik.handleErrors
import com.obsavik.screen.Op
import com.obsavik.screen.inject
import com.obsavik.screen.openDetails
import com.google.android.material.appbar.CollapsingToolbarLayout

class TimelineScreen : Fragment() {
    private lateinit var historyAdapter: TimelineAdapter
    private lateinit var chargingAdapter: TimelineChargingAdapter

    /**
     * Lazy, so inject runs on first use after the fragment is attached, not at construction.
     */
    private val viewModel: TimelineViewModel by lazy { inject(this) }
    /**
     * Requires the host activity to be Main, because the cast throws otherwise; the active
     * sessions come from this shared activity-scoped model.
     */
    private val parentViewModel: MainViewModel by lazy { inject(activity as Main) }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.timeline_screen, container, false)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so coming back to the screen reloads the timeline.
        viewModel.showTimeline()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<CollapsingToolbarLayout>(R.id.title_container).title =
                getString(R.string.title_timeline)

        // The first callback opens details for the session's station and connector, and the second
        // deactivates the session by its id and connector.
        chargingAdapter = TimelineChargingAdapter(
                { charging -> openDetails(charging.stationId, charging.connector) },
                { charging -> viewModel.deactivate(charging.id, charging.connector) })
        requireView().findViewById<RecyclerView>(R.id.timelineActiveCharging).apply {
            adapter = chargingAdapter
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        }
        // Snaps the horizontal list so that one card settles in place after a scroll or fling.
        LinearSnapHelper().attachToRecyclerView(
                requireView().findViewById(R.id.timelineActiveCharging))

        historyAdapter = TimelineAdapter()
        requireView().findViewById<RecyclerView>(R.id.timeline).apply {
            adapter = historyAdapter
            layoutManager = LinearLayoutManager(view.context)
            setHasFixedSize(true)
        }


        // Toggles the offline banner and tells the charging adapter about the connection change.
        viewModel.networkState.observe(viewLifecycleOwner, { isConnected ->
            requireView().findViewById<View>(R.id.offline_indicator).visibility =
                    if (!isConnected) View.VISIBLE else View.GONE
            if (isConnected) {
                chargingAdapter.networkAvailable()
            } else {
                chargingAdapter.networkNotAvailable()
            }
        })

        parentViewModel.getObservableActiveSessions().observe(viewLifecycleOwner, {
            updateChargingView(it)
        })

        // The loader is hidden as soon as timeline data arrives, whatever uiState last reported.
        viewModel.timeline.observe(viewLifecycleOwner, {
            updateHistoryView(it)
            requireView().findViewById<View>(R.id.loader).visibility = View.GONE
        })
        viewModel.uiState.observe(viewLifecycleOwner, { op ->
            requireView().findViewById<View>(R.id.loader).visibility =
                    if (op is Op.Loading) View.VISIBLE else View.GONE
            // Error display is left to handleErrors, anchored on the container and driven by the
            // error code.
            if (op is Op.Error) {
                requireView().findViewById<View>(R.id.timelineContainer).handleErrors(op.code)
            }
        })
    }

    /**
     * An empty session list hides the whole section. A non-empty list chooses between the
     * placeholder and the list by the adapter's count after update, not by the list's size.
     */
    private fun updateChargingView(list: List<ChargingResponse>) {
        if (list.isNotEmpty()) {
            requireView().findViewById<View>(R.id.activeChargingsContainer).visibility =
                    View.VISIBLE
            chargingAdapter.update(list.map { it.toViewModel() })

            requireView().findViewById<View>(R.id.timelineActiveChargingEmptyPlaceholder).visibility =
                    if (chargingAdapter.itemCount == 0) View.VISIBLE else View.GONE
            requireView().findViewById<View>(R.id.timelineActiveCharging).visibility =
                    if (chargingAdapter.itemCount > 0) View.VISIBLE else View.GONE

        } else {
            requireView().findViewById<View>(R.id.activeChargingsContainer).visibility =
                    View.GONE
        }
    }

    private fun updateHistoryView(data: TimelineData) {
        historyAdapter.update(data.data)

        // For example, itemsLeft 25 formats the notice with 100 and 125, and itemsLeft 0 hides it.
        if (data.itemsLeft > 0) {
            requireView().findViewById<TextView>(R.id.timelineTooMuchItemsInfobox).apply {
                visibility = View.VISIBLE
                text = getString(R.string.timeline_too_much_items,
                        100,
                        data.itemsLeft + 100)
            }
        } else {
            requireView().findViewById<TextView>(R.id.timelineTooMuchItemsInfobox).apply {
                visibility = View.GONE
            }
        }

        // The empty placeholder and the history list are always shown exclusively of each other.
        requireView().findViewById<View>(R.id.empty_placeholder).visibility =
                if (historyAdapter.itemCount > 0) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.timeline).visibility =
                if (historyAdapter.itemCount > 0) View.VISIBLE else View.GONE

    }
}
