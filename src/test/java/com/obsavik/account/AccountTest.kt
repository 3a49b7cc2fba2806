package com.obsavik.account

import com.obsavik.io
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.obsavik.App
import com.obsavik.Main
import com.obsavik.R
import com.obsavik.StandIn
import com.obsavik.StandIn.Companion.DRIVER
import com.obsavik.StandIn.Companion.DRIVER_PWD
import com.obsavik.StandIn.Companion.OPERATOR
import com.obsavik.StandIn.Companion.OPERATOR_PWD
import com.obsavik.apiModule
import com.obsavik.dbModule
import com.obsavik.screen.SettingsActivity
import com.obsavik.screen.login.LoginScreen
import com.obsavik.stripe
import com.obsavik.userRepository
import com.stripe.android.PaymentConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import java.util.Locale

/** Account jobs (issue 10), each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * A new StandIn per test gives each test its own servers on free ports and freshly initialised
     * app modules.
     */
    private lateinit var standIn: StandIn

    @Before
    fun start() { standIn = StandIn() }

    @After
    fun stop() = standIn.close()

    private fun Main.welcome() = findViewById<TextView>(R.id.profile_welcome_title)

    /**
     * getBadge returns null when no badge was ever created. The "== true" makes that count as no
     * badge.
     */
    private fun Main.badged() = findViewById<BottomNavigationView>(R.id.main_nav_view).getBadge(R.id.nav_profile)?.isVisible == true

    /**
     * Returns the LoginScreen the click started, as standIn.follow yields it.
     */
    private fun login(main: Main, button: Int): LoginScreen {
        main.findViewById<View>(button).performClick()
        return standIn.follow(main, LoginScreen::class.java)
    }

    private fun LoginScreen.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun LoginScreen.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

    /**
     * The settle after the click lets the sign-in or sign-up request come back before the caller
     * asserts.
     */
    private fun LoginScreen.submit() {
        findViewById<View>(R.id.primary_action).performClick()
        standIn.settle()
    }

    @Test
    fun signInWelcomesTheUserAndTheProfileShowsThem() {
        val main = standIn.openProfile()
        val login = login(main, R.id.signin)
        // The email is typed with spaces and capitals, but the welcome must show DRIVER exactly.
        // The test thus expects it to be trimmed and lowercased.
        login.type(R.id.email, " Driver@Obsavik.test ")
        login.type(R.id.password, DRIVER_PWD)
        login.submit()
        // On success the login screen finishes itself. The extra settle lets Main refresh its
        // profile before the check.
        assertTrue(login.isFinishing)
        standIn.settle()
        assertEquals(main.getString(R.string.profile_welcome_title, DRIVER), main.welcome().text.toString())
        assertTrue(main.welcome().isShown)
    }

    @Test
    fun signInAndSignUpShowFieldAndServerErrors() {
        val main = standIn.openProfile()
        val signIn = login(main, R.id.signin)
        // With both fields empty, each container shows the mandatory-field error.
        signIn.submit()
        assertEquals(signIn.getString(R.string.error_mandatory_field), signIn.error(R.id.email_container))
        assertEquals(signIn.getString(R.string.error_mandatory_field), signIn.error(R.id.password_container))
        signIn.type(R.id.email, DRIVER)
        signIn.type(R.id.password, "wrong-password")
        signIn.submit()
        // After a wrong password the screen stays open, shows the 401 text and stores no local
        // user.
        assertFalse(signIn.isFinishing)
        assertTrue(signIn.shows(signIn.getString(R.string.error_401)))
        assertNull(io { dbModule.userDao.value.currentUser() })

        val signUp = login(main, R.id.signup)
        signUp.type(R.id.email, "new@obsavik.test")
        signUp.type(R.id.password, "secret1")
        signUp.type(R.id.password2, "secret2")
        // One submit with mismatched passwords and the terms switch off must show both client
        // errors at once.
        signUp.submit()
        assertEquals(signUp.getString(R.string.password_no_match), signUp.error(R.id.password2_container))
        assertEquals(signUp.getString(R.string.error_mandatory_field), signUp.findViewById<SwitchCompat>(R.id.agb).error?.toString())
        signUp.type(R.id.email, DRIVER)
        signUp.type(R.id.password2, "secret1")
        signUp.findViewById<SwitchCompat>(R.id.agb).isChecked = true
        signUp.submit()
        assertEquals(signUp.getString(R.string.already_used), signUp.error(R.id.email_container))
        assertFalse(signUp.isFinishing)
    }

    @Test
    fun signUpSignsTheNewUserInWithTheTermsAccepted() {
        val main = standIn.openProfile()
        val signUp = login(main, R.id.signup)
        val locale = Locale.getDefault()
        // The default locale is JVM-wide. It is restored in finally so later tests see the usual
        // one.
        Locale.setDefault(Locale("tr", "TR")) // its lowercase of "I" is a dotless "ı"
        try {
            signUp.type(R.id.email, "NEW.Ivo@obsavik.test")
            signUp.type(R.id.password, "secret1")
            signUp.type(R.id.password2, "secret1")
            // Tapping the terms text, not the switch, must also count as accepting. termsAccepted
            // is asserted below.
            signUp.findViewById<View>(R.id.agb_text).performClick()
            signUp.submit()
        } finally {
            Locale.setDefault(locale)
        }
        assertTrue(signUp.isFinishing)
        standIn.settle()
        // The expected "new.ivo" with a dotted i holds only if the email is lowercased
        // independently of the Turkish default locale.
        assertEquals(main.getString(R.string.profile_welcome_title, "new.ivo@obsavik.test"), main.welcome().text.toString())
        assertTrue(io { dbModule.userDao.value.currentUser() }!!.termsAccepted)
    }

    @Test
    fun resetPasswordReturnsToSignInWithTheEmail() {
        val login = login(standIn.openProfile(), R.id.signin)
        // The toolbar's forgot-password item should navigate inside the login nav host to the
        // reset screen.
        login.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.forgot_pwd, 0)
        standIn.settle()
        val nav = Navigation.findNavController(login, R.id.login_navigation_host)
        assertEquals(R.id.resetPasswordScreen, nav.currentDestination!!.id)
        login.type(R.id.email, DRIVER)
        // After a successful reset, a toast shows and navigation returns to sign-in with the email
        // already filled in.
        login.submit()
        assertEquals(login.getString(R.string.reset_pwd_success), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.signInScreen, nav.currentDestination!!.id)
        assertEquals(DRIVER, login.findViewById<EditText>(R.id.email).text.toString())
    }

    @Test
    fun signOutClearsTheAccountAndShowsTheGuestView() {
        standIn.signIn(DRIVER, DRIVER_PWD)
        val main = standIn.openProfile()
        // Logout asks for confirmation first, and only the dialog's positive button signs out.
        main.findViewById<View>(R.id.logout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        standIn.settle()
        assertNull(io { dbModule.userDao.value.currentUser() })
        // Either a null or an empty token is accepted as cleared.
        assertTrue(apiModule.authTokenProvider.getToken().isNullOrEmpty())
        assertTrue(main.findViewById<View>(R.id.login_container).isShown)
        assertFalse(main.welcome().isShown)
    }

    @Test
    fun acceptingTheTermsHidesTheSheetAndTheBadge() {
        // an account made on another client, where the terms were never accepted
        signUpElsewhere(standIn.backend.baseUrl(), "other@obsavik.test")
        // This account's terms are still unaccepted, so the profile badge and the accept sheet
        // must both show.
        standIn.signIn("other@obsavik.test", "secret1")
        val main = standIn.openProfile()
        assertTrue(main.badged())
        assertTrue(main.findViewById<View>(R.id.accept).isShown)
        // the server refuses the first try: the terms stay to be accepted
        standIn.setBackendUser("other@obsavik.test", "password", "changed")
        // The first accept must fail. The sheet stays, and the local user keeps termsAccepted
        // false.
        main.findViewById<View>(R.id.accept).performClick()
        standIn.settle()
        assertTrue(main.findViewById<View>(R.id.accept).isShown)
        assertFalse(io { dbModule.userDao.value.currentUser() }!!.termsAccepted)
        // With the password matching the sign-in again, the same button succeeds, hiding the sheet
        // and the badge.
        standIn.setBackendUser("other@obsavik.test", "password", "secret1")
        main.findViewById<View>(R.id.accept).performClick()
        standIn.settle()
        assertFalse(main.findViewById<View>(R.id.accept).isShown)
        assertFalse(main.badged())
        assertTrue(io { dbModule.userDao.value.currentUser() }!!.termsAccepted)
    }

    @Test
    fun profilePageShowsTheAccountAndOpensFaqAndContact() {
        standIn.signIn(DRIVER, DRIVER_PWD)
        val main = standIn.openProfile()
        assertTrue(main.shows(main.getString(R.string.profile_welcome_title, DRIVER)))
        assertTrue(main.shows("v. 172 2.3.2"))
        assertTrue(main.shows(main.getString(R.string.masked_cc, "4242")))
        assertTrue(main.shows("Work badge"))
        assertTrue(main.shows("Family Zoe"))
        assertFalse(main.findViewById<View>(R.id.failed_transactions_container).isShown)

        main.findViewById<View>(R.id.profile_contact_us).performClick()
        // Contact starts a chooser. The mail intent sits in its EXTRA_INTENT, and the mailto
        // data's scheme-specific part is the address.
        val chooser = shadowOf(main).nextStartedActivity
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(main.getString(R.string.contact_email), mail.data!!.schemeSpecificPart)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Ref-no: "))

        main.findViewById<View>(R.id.profile_faq).performClick()
        standIn.settle()
        assertEquals(main.getString(R.string.url_faq_driver), shadowOf(main.findViewById<WebView>(R.id.web_content)).lastLoadedUrl)
        // Going back returns to the profile before the operator FAQ link is clicked.
        main.onBackPressed()
        standIn.settle()
        main.findViewById<View>(R.id.profile_faq_operator).performClick()
        standIn.settle()
        assertEquals(main.getString(R.string.url_faq_operator), shadowOf(main.findViewById<WebView>(R.id.web_content)).lastLoadedUrl)
    }

    @Test
    fun profileShowsTheFailedPaymentsBannerAndTheAddCardHint() {
        // This seeded user has failed payments, so the banner shows.
        standIn.signIn("debtor@obsavik.test", "debtor123")
        val main = standIn.openProfile()
        assertTrue(main.findViewById<View>(R.id.failed_transactions_container).isShown)
        io { userRepository.value.logout() }
        // The argument is evaluated first, so the sign-up inside also runs before signIn. The new
        // user then appears in the same Main without relaunching.
        standIn.signIn("new@obsavik.test".also { io { userRepository.value.signUp(it, "secret1") } }, "secret1")
        standIn.settle()
        // With no card, the new user gets the add-payment hint and no failed-payments banner.
        assertTrue(main.shows(main.getString(R.string.profile_add_payment_hint)))
        assertFalse(main.findViewById<View>(R.id.failed_transactions_container).isShown)
    }

    @Test
    fun settingsSaveEndpointAndStripeKeySignOutAndTheNextStartUsesThem() {
        standIn.signIn(OPERATOR, OPERATOR_PWD)
        val main = standIn.openProfile()
        assertTrue(main.findViewById<View>(R.id.profile_operator_container_clickable).isShown)
        // A long press on the version label opens the settings screen. The operator container is
        // checked first to confirm the operator account is shown.
        main.findViewById<View>(R.id.app_version).performLongClick()
        val settings = standIn.follow(main, SettingsActivity::class.java)
        assertEquals(standIn.backend.baseUrl(), settings.findViewById<EditText>(R.id.settings_api_endpoint).text.toString())
        // A second backend on a free port acts as the new endpoint. It is stopped in finally even
        // if an assertion fails.
        val other = BackendServer.start(0)
        try {
            // The surrounding spaces check that both values are trimmed before they are saved.
            settings.findViewById<EditText>(R.id.settings_api_endpoint).setText(" " + other.baseUrl())
            settings.findViewById<EditText>(R.id.settings_stripe).setText("pk_test_account ")
            settings.findViewById<View>(R.id.settings_apply).performClick()
            standIn.settle()
            assertEquals("Restart the app", ShadowToast.getTextOfLatestToast())
            // Applying the settings signs the user out locally.
            assertNull(io { dbModule.userDao.value.currentUser() })

            // the next start: the app's modules are built again from the saved settings
            signUpElsewhere(other.baseUrl(), "moved@obsavik.test")
            (standIn.app as App).onCreate()
            // After onCreate, both the payment configuration and the stripe value must carry the
            // trimmed key.
            assertEquals("pk_test_account", PaymentConfiguration.getInstance(standIn.app).publishableKey)
            assertEquals("pk_test_account", stripe.value.publishableKey)
            // The moved user exists only on the other backend, so this sign-in succeeds only if
            // the rebuilt modules use the saved endpoint.
            standIn.signIn("moved@obsavik.test", "secret1")
        } finally {
            other.stop()
        }
    }
}
