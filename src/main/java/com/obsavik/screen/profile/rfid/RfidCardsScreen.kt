/*
 * Shows the user's cards and lets them be removed or added. The view model's cards flow drives the
 * loader, the empty placeholder, the list and error reporting. Its network state toggles an
 * offline banner. Row remove taps go to the view model rather than to the adapter, so the shown
 * list is rebuilt from later Finished results. The toolbar gives up navigation and an add entry.
 */
package com.obsavik.screen.profile.rfid

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R
import com.obsavik.api.RfidCard
import com.obsavik.handleErrors
import com.obsavik.screen.BaseActivity
import com.obsavik.screen.Op
import com.obsavik.screen.inject
import com.obsavik.screen.openAddScreen
import kotlinx.coroutines.flow.collect

class RfidCardsScreen : BaseActivity() {
    /**
     * Lazy, so inject runs on first use in onCreate, once the activity exists.
     */
    private val viewModel by lazy { inject(this) }
    /**
     * The remove callback points back to this screen, so each row tap becomes a view model call.
     */
    internal val adapter by lazy { RfidCardsAdapter(this::onRemoveCardSelected) }

    internal fun onRemoveCardSelected(card: RfidCard) {
        viewModel.removeCard(card)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rfid_cards_screen)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<RecyclerView>(R.id.cards).apply {
            layoutManager = LinearLayoutManager(this@RfidCardsScreen)
            adapter = this@RfidCardsScreen.adapter
            setHasFixedSize(true)
        }

        // The offline banner is visible exactly while the observed value is false.
        viewModel.networkState.observe(this) { connected ->
            findViewById<TextView>(R.id.offline_indicator).apply {
                visibility = if (!connected) View.VISIBLE else View.GONE
            }
        }

        // The collection is suspended while the activity is below the started state and resumes
        // when it starts again.
        lifecycleScope.launchWhenStarted {
            viewModel.cards.collect { op ->
                when (op) {
                    is Op.Loading -> findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
                    is Op.Finished<*> -> {
                        val list = op.data as List<RfidCard>
                        // The placeholder and list are opposites: zero cards shows the placeholder
                        // and hides the list.
                        findViewById<TextView>(R.id.empty_placeholder).isVisible = list.isEmpty()
                        findViewById<RecyclerView>(R.id.cards).isVisible = list.isNotEmpty()
                        adapter.update(list)
                        findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                    }
                    is Op.Error -> {
                        findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                        // On error the adapter keeps its rows, so visibility follows what it
                        // already holds. An earlier successful load stays on screen, and an empty
                        // adapter shows the placeholder.
                        findViewById<TextView>(R.id.empty_placeholder).isVisible = adapter.itemCount == 0
                        findViewById<RecyclerView>(R.id.cards).isVisible = adapter.itemCount > 0
                        // Only this branch reports the error through the toolbar.
                        findViewById<Toolbar>(R.id.toolbar).handleErrors(op)
                    }
                    is Op.ClientError -> {
                        // Client errors restore the same visibility as errors but report nothing
                        // here.
                        findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                        findViewById<TextView>(R.id.empty_placeholder).isVisible = adapter.itemCount == 0
                        findViewById<RecyclerView>(R.id.cards).isVisible = adapter.itemCount > 0
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.rfid_cards_menu, menu)
        return true
    }

    /**
     * Up closes the screen and the add item opens the add screen. Any other item goes to the base
     * activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.add_rfid_card -> {
                openAddScreen()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
