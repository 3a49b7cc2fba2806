/*
 * Hosts a navigation graph of payout forms for a private person, a company and a company owner,
 * and keeps the shown form, the toolbar title and the type toggle in step with the view model. The
 * account observer picks a form from which part of the loaded account is set, and hides the toggle
 * once the type is fixed. The selectedScreen observer then sets the title. The toggle and the
 * "mode" extra set selectedScreen before navigating so the title follows. System back and the
 * toolbar up arrow share handleBackAction.
 */
package com.obsavik.screen.operator.payout

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import com.obsavik.R
import com.obsavik.screen.BaseActivity

class PayoutScreen : BaseActivity() {
    /**
     * Resolved on first access, which happens in onCreate when the observers are registered.
     */
    private val viewModel: PayoutViewModel by lazy { inject(this) }
    /**
     * Assigned in onCreate before any observer or listener is registered, so every later use finds
     * it initialized.
     */
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payout_screen)
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.private_person)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        navController = Navigation.findNavController(this, R.id.payout_navigation_host)
        viewModel.networkState.observe(this) {
        }
        viewModel.moneyAccount.observe(this) { account ->
            // Owners staged in the owner form change the account too; that form stays open.
            if (navController.currentDestination?.id == R.id.companyOwnerScreen) return@observe
            account?.let {
                when {
                    // Private person is checked first, so an account holding both a private person
                    // and a company opens the private person form.
                    account.privatePerson != null -> {
                        findViewById<RadioGroup>(R.id.toggle).visibility = View.GONE
                        viewModel.selectedScreen.value = R.id.privatePersonScreen
                        navController.navigate(R.id.privatePersonScreen)
                    }
                    account.company != null -> {
                        findViewById<RadioGroup>(R.id.toggle).visibility = View.GONE

                        viewModel.selectedScreen.value = R.id.companyScreen
                        // A company draft staged by the open company form stays on that form.
                        if (navController.currentDestination?.id != R.id.companyScreen) navController.navigate(R.id.companyScreen)
                    }
                    else -> {
                        // With neither type set the toggle stays visible so the user can choose,
                        // and the private person form is the default.
                        findViewById<RadioGroup>(R.id.toggle).visibility = View.VISIBLE

                        viewModel.selectedScreen.value = R.id.privatePersonScreen
                        navController.navigate(R.id.privatePersonScreen)
                    }
                }
            }
        }
        // Only the owner form hides the toggle here; ids not listed leave the current title as it
        // is.
        viewModel.selectedScreen.observe(this) {
            when (it) {
                R.id.privatePersonScreen -> {
                    findViewById<Toolbar>(R.id.toolbar).title =
                        getString(R.string.private_person)
                }
                R.id.companyScreen -> {
                    findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.company)
                }
                R.id.companyOwnerScreen -> {
                    findViewById<Toolbar>(R.id.toolbar).title =
                        getString(R.string.company_owner)
                    findViewById<RadioGroup>(R.id.toggle).visibility = View.GONE
                }
                else -> {
                }
            }
        }
        // Unlike the account observer, choosing a type always navigates, even if that form is
        // already shown.
        findViewById<RadioGroup>(R.id.toggle).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.private_person -> {
                    viewModel.selectedScreen.value = R.id.privatePersonScreen
                    navController.navigate(R.id.privatePersonScreen)
                }

                R.id.company -> {
                    viewModel.selectedScreen.value = R.id.companyScreen
                    navController.navigate(R.id.companyScreen)
                }
            }
        }
        // A missing or unknown mode leaves the graph's start destination. Data that arrives later
        // still passes through the account observer, which can move away from any form opened here
        // except the owner form.
        if (intent.hasExtra("mode")) {
            val mode = intent.getStringExtra("mode")
            when (mode) {
                "private_person" -> {
                    viewModel.selectedScreen.value = R.id.privatePersonScreen
                    navController.navigate(R.id.privatePersonScreen)
                }
                "company" -> {
                    viewModel.selectedScreen.value = R.id.companyScreen
                    navController.navigate(R.id.companyScreen)
                }
                "company_owner" -> {
                    viewModel.selectedScreen.value = R.id.companyOwnerScreen
                    navController.navigate(R.id.companyOwnerScreen)
                }
            }
        }
    }

    private fun handleBackAction() {
        if (navController.currentDestination == null) {
            finish()
        } else {
            // The cast assumes a fragment destination, and the match is on the class name string,
            // so renaming the owner screen class would make back close the activity from that
            // form.
            when ((navController.currentDestination as FragmentNavigator.Destination).className) {
                "com.obsavik.screen.operator.payout.CompanyOwnerScreen" -> {
                    // Only the owner form steps back within the graph; every other form ends the
                    // activity.
                    navController.navigateUp()
                }
                else -> {
                    finish()
                }
            }
        }
    }

    override fun onBackPressed() {
        handleBackAction()
    }

    override fun onStart() {
        super.onStart()
        // Data is fetched while none is held, so edits staged in the forms and the chosen form stay
        // when the screen returns to the foreground.
        if (viewModel.moneyAccount.value == null) viewModel.fetchData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // This is the up arrow enabled in onCreate, handled the same way as system back.
            android.R.id.home -> {
                handleBackAction()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
