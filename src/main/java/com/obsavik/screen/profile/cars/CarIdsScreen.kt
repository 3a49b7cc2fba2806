/*
 * Shows the CarId assignments held by the injected view model and lets each one be removed. A tap
 * on a row's remove icon reaches viewModel.removeCar through the adapter callback, but the list
 * only changes when the view model's state flow emits a new result. A separate network observer
 * toggles an offline label, and the up button closes the activity.
 */
package com.obsavik.screen.profile.cars

import android.os.Bundle
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obsavik.R
import com.obsavik.api.CarId
import com.obsavik.handleErrors
import com.obsavik.screen.BaseActivity
import com.obsavik.screen.Op
import com.obsavik.screen.inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class CarIdsScreen : BaseActivity() {

    /**
     * Resolved lazily on first use, which happens in onCreate once the activity exists.
     */
    private val viewModel by lazy { inject(this) }

    /**
     * Lazy, so the bound reference to onRemoveCarIdSelected is made once and every state update
     * reuses the same adapter.
     */
    val adapter by lazy { CarAssignmentsListAdapter(this::onRemoveCarIdSelected) }

    fun onRemoveCarIdSelected(id: CarId) {
        viewModel.removeCar(id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.car_ids_screen)
        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // recycler view related components
        findViewById<RecyclerView>(R.id.car_ids).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.car_ids).adapter = adapter
        // A fixed size lets RecyclerView skip measuring itself again when its items change.
        findViewById<RecyclerView>(R.id.car_ids).setHasFixedSize(true)

        // The observer is tied to this activity's lifecycle; true hides the offline label and
        // false shows it.
        viewModel.networkState.observe(this) { isNetworkAvailable ->
            findViewById<TextView>(R.id.offline_indicator).visibility = if (isNetworkAvailable!!) GONE
            else VISIBLE
        }

        // The collection runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.state.collect {
                when (it) {
                    is Op.Loading -> findViewById<ProgressBar>(R.id.loader).visibility = VISIBLE
                    is Op.Finished<*> -> {
                        // Finished carries untyped data, so it is cast to the list this screen
                        // expects.
                        val carIdAssignments = it.data as List<CarId>
                        // Example: an empty list shows the placeholder and hides the list, while
                        // three ids hide the placeholder and show the three rows.
                        findViewById<TextView>(R.id.empty_placeholder).visibility = if (carIdAssignments.isEmpty()) VISIBLE
                        else GONE
                        findViewById<RecyclerView>(R.id.car_ids).visibility = if (carIdAssignments.isEmpty()) GONE
                        else VISIBLE
                        // submitList diffs the new list against the current one with
                        // CarAssignmentsListAdapterDiffer, so only changed rows are redrawn.
                        adapter.submitList(carIdAssignments)
                        findViewById<ProgressBar>(R.id.loader).visibility = GONE
                    }
                    is Op.Error -> {
                        findViewById<ProgressBar>(R.id.loader).visibility = GONE
                        // An error carries no new list, so the previous rows stay and visibility
                        // follows the adapter's current item count.
                        findViewById<TextView>(R.id.empty_placeholder).visibility = if (adapter.itemCount == 0) VISIBLE
                        else GONE
                        findViewById<RecyclerView>(R.id.car_ids).visibility = if (adapter.itemCount <= 0) GONE
                        else VISIBLE
                        findViewById<Toolbar>(R.id.toolbar).handleErrors(it)
                    }

                    is Op.ClientError -> {
                        // Mirrors the Error branch, but the result is not passed to handleErrors.
                        findViewById<ProgressBar>(R.id.loader).visibility = GONE
                        findViewById<TextView>(R.id.empty_placeholder).visibility = if (adapter.itemCount == 0) VISIBLE
                        else GONE
                        findViewById<RecyclerView>(R.id.car_ids).visibility = if (adapter.itemCount <= 0) GONE
                        else VISIBLE
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled in onCreate; it finishes this activity rather
        // than starting another.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
