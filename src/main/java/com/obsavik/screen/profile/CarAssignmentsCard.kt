/*
 * Shows a vertical card listing car assignments and updates it from the state of an Op. onCreate
 * must run before handleState, because it inflates the layout, wires the click listeners and
 * creates the adapter that handleState reads. Each Op state sets the visibility of the spinner,
 * the list and the "more" link. Only Finished replaces the adapter's rows; the error branches keep
 * whatever was last submitted. Row taps and "more" taps go to the CarAssignmentsInteractions
 * passed to onCreate.
 */
package com.obsavik.screen.profile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R
import com.obsavik.api.CarId
import com.obsavik.handleErrors
import com.obsavik.screen.Op
import com.obsavik.screen.profile.cars.CarAssignmentsListAdapter

class CarAssignmentsCard : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException; every branch of handleState reads it.
     */
    private lateinit var carIdsAdapter: CarAssignmentsListAdapter

    /**
     * The branches look up views with findViewById on every call, so they only find them after
     * onCreate has inflated the layout.
     */
    fun handleState(op: Op) {
        when (op) {
            is Op.Loading -> {
                // Loading shows the spinner but does not touch the list, so rows from an earlier
                // result stay on screen while the new load runs.
                findViewById<ProgressBar>(R.id.car_ids_loader).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.car_ids_more).visibility =
                    if (carIdsAdapter.itemCount > 2) View.VISIBLE else View.GONE
            }
            is Op.ClientError -> {
                findViewById<ProgressBar>(R.id.car_ids_loader).visibility =
                    View.GONE
                // After a failure the previously submitted rows stay, so the list stays visible
                // only if the adapter still holds at least one row.
                findViewById<RecyclerView>(R.id.car_ids).visibility =
                    if (carIdsAdapter.itemCount > 0) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.car_ids_more).visibility =
                    if (carIdsAdapter.itemCount > 2) View.VISIBLE else View.GONE
            }
            is Op.Finished<*> -> {
                @Suppress("UNCHECKED_CAST")
                val list = op.data as List<CarId>
                findViewById<RecyclerView>(R.id.car_ids).visibility =
                    if (list.isNotEmpty()) View.VISIBLE else View.GONE
                // Only the first three assignments are shown; the rest is behind "more"
                if (list.size > 3) {
                    // For example, five assignments submit three and show "more"; three submit all
                    // and hide it.
                    carIdsAdapter.submitList(list.take(3))
                    findViewById<TextView>(R.id.car_ids_more).visibility =
                        View.VISIBLE
                } else {
                    carIdsAdapter.submitList(list)
                    findViewById<TextView>(R.id.car_ids_more).visibility =
                        View.GONE
                }
                findViewById<ProgressBar>(R.id.car_ids_loader).visibility =
                    View.GONE
            }
            is Op.Error -> {
                findViewById<ProgressBar>(R.id.car_ids_loader).visibility =
                    View.GONE
                findViewById<RecyclerView>(R.id.car_ids).visibility =
                    if (carIdsAdapter.itemCount > 0) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.car_ids_more).visibility =
                    if (carIdsAdapter.itemCount > 2) View.VISIBLE else View.GONE

                // This branch sets the same visibilities as ClientError and then also passes op to
                // handleErrors.
                handleErrors(op)
            }
        }
    }

    fun onCreate(interactions: CarAssignmentsInteractions) {
        // Passing this as the root attaches the inflated views to the card itself, which lets the
        // later findViewById calls find them.
        inflate(context, R.layout.profile_carids_container, this)
        orientation = VERTICAL
        findViewById<TextView>(R.id.car_ids_more).setOnClickListener {
            interactions.showMoreCarAssignmentsSelected()
        }
        // Each row tap is passed through as the tapped CarId, so the card keeps no selection state
        // of its own.
        carIdsAdapter = CarAssignmentsListAdapter { carId ->
            interactions.carAssignmentSelected(carId)
        }
        findViewById<RecyclerView>(R.id.car_ids).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.car_ids).adapter = carIdsAdapter
        // Tells the RecyclerView that changes to its contents do not change its own size, so
        // content updates need not relayout the card.
        findViewById<RecyclerView>(R.id.car_ids).setHasFixedSize(true)
    }
}
