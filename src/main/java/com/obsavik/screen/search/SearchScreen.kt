/*
 * Shows a search screen where the typed query goes to the view model and its results fill a list
 * through the adapter. The view model's uiState drives the loader, the search button, the empty
 * placeholder and the list. Its isConnected drives the offline banner and the adapter's network
 * mode. Picking a station row returns its id to the caller as the result. Picking a city row
 * writes that city's position into the stored camera location and closes the screen.
 */
package com.obsavik.screen.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R
import com.obsavik.database.cameraLocationDataStore
import com.obsavik.handleErrors
import com.obsavik.screen.BaseActivity
import com.obsavik.screen.Op
import com.obsavik.screen.inject
import kotlinx.coroutines.launch

class SearchScreen : BaseActivity() {

    /**
     * Resolved on first use, which is the observers set up at the end of onCreate, so it is never
     * created before the activity itself exists.
     */
    private val viewModel: StationSearchViewModel by lazy { inject(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_screen)
        val adapter = SearchAdapter(
            stationRowSelectedHandler = { res ->
                val intent = Intent().apply {
                    // The caller reads the chosen station's id from the "station_result" extra. It
                    // gets it only with RESULT_OK.
                    putExtra("station_result", res.id)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            },
            cityRowSelectedHandler = { res ->
                lifecycleScope.launch {
                    // A city without a location stores latitude and longitude 0.0, 0.0 rather than
                    // skipping the write.
                    val lat = res.loc?.Latitude ?: 0.0
                    val lng = res.loc?.Longitude ?: 0.0
                    // Only lat, lng and zoom are replaced; the builder copies every other field of
                    // the stored camera location unchanged.
                    this@SearchScreen.cameraLocationDataStore.updateData {
                        it.toBuilder()
                            .setLat(lat)
                            .setLng(lng)
                            .setZoom(14.5f)
                            .build()
                    }
                    // Runs after updateData has returned, so the new camera position is saved
                    // before the screen closes; no result intent is set on this path.
                    finish()
                }
            }
        )
        val results = findViewById<RecyclerView>(R.id.results)
        results.adapter = adapter
        results.layoutManager = LinearLayoutManager(this)
        findViewById<ImageView>(R.id.search_back).setOnClickListener {
            // The back button leaves with RESULT_CANCELED, so the caller sees no station id.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        findViewById<ImageView>(R.id.search_go).setOnClickListener {
            val search = findViewById<EditText>(R.id.search)
            // Whatever is in the field is sent as is, including an empty string; the view model
            // decides what an empty query means.
            val searchStr = search.text?.toString() ?: ""
            viewModel.search(searchStr)
        }
        findViewById<ImageView>(R.id.search_clear).setOnClickListener {
            val search = findViewById<EditText>(R.id.search)
            search.setText("")
        }
        findViewById<EditText>(R.id.search).apply {
            setOnEditorActionListener { view, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val searchStr = view.text?.toString() ?: ""
                    viewModel.search(searchStr)
                    true
                } else {
                    false
                }
            }
            addTextChangedListener(object : TextWatcher {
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
                    // Only text with some non-whitespace character shows the clear button; for
                    // example "  " hides it and " a" shows it.
                    this@SearchScreen.findViewById<ImageView>(R.id.search_clear).visibility =
                        if (s.toString().isBlank()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
        // The connection state sets both the offline banner and the adapter's mode, so the two
        // stay in step on every change.
        viewModel.isConnected.observe(this) {
            if (it) {
                findViewById<TextView>(R.id.offline_indicator).visibility =
                    View.GONE
                adapter.networkAvailable()
            } else {
                findViewById<TextView>(R.id.offline_indicator).visibility =
                    View.VISIBLE
                adapter.networkNotAvailable()
            }
        }
        viewModel.uiState.observe(this) {
            when (it) {
                is Op.Loading -> {
                    findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
                    // The search button stays disabled while a request runs and comes back on in
                    // every other state.
                    findViewById<ImageView>(R.id.search_go).isEnabled = false
                }

                is Op.ClientError -> {
                    findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                    findViewById<ImageView>(R.id.search_go).isEnabled = true
                    // On a client error the old rows stay. The placeholder shows only when the
                    // adapter has no rows at all.
                    findViewById<TextView>(R.id.empty_placeholder).visibility =
                        if (adapter.itemCount == 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    findViewById<RecyclerView>(R.id.results).visibility =
                        if (adapter.itemCount > 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }

                is Op.Error -> {
                    findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                    findViewById<ImageView>(R.id.search_go).isEnabled = true
                    findViewById<TextView>(R.id.empty_placeholder).visibility =
                        if (adapter.itemCount == 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    findViewById<RecyclerView>(R.id.results).visibility =
                        if (adapter.itemCount > 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    val container = findViewById<ConstraintLayout>(R.id.search_container)
                    // Unlike a ClientError, a general error is also passed to handleErrors on the
                    // container view.
                    container.handleErrors(it)
                }

                is Op.Finished<*> -> {
                    findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                    findViewById<ImageView>(R.id.search_go).isEnabled = true
                    // The finished payload is treated as a list of rows without a type check.
                    val data = it.data as List<Any>
                    // Visibility is taken from the new data, not from the adapter, because the
                    // adapter is only updated afterwards. An empty result shows the placeholder
                    // and hides the list even when earlier rows existed.
                    findViewById<TextView>(R.id.empty_placeholder).visibility =
                        if (data.isEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    findViewById<RecyclerView>(R.id.results).visibility =
                        if (data.isEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    adapter.update(data)
                }
            }
        }
    }

}
