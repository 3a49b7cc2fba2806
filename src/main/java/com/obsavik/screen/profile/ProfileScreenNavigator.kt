/*
 * Builds the navigation actions for the profile screen. The extension functions on ProfileScreen
 * start activities or an email chooser directly. The FAQ and terms functions instead return click
 * listeners that navigate to the web screen. Those listeners put a string resource id under the
 * "url" key, and WebScreen turns it into text with getString, so the Bundle carries the id and not
 * the URL itself.
 */
package com.obsavik.screen.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.Navigation
import com.obsavik.R
import com.obsavik.screen.operator.installation.InstallationSerialChooserScreen
import com.obsavik.screen.profile.payment.UpdatePaymentScreen
import java.util.UUID

/**
 * Sign-in and sign-up start the same login activity by class name and differ only in the "mode"
 * extra; context!! throws if the fragment is not attached.
 */
internal fun ProfileScreen.openSignIn() = startActivity(Intent(Intent.ACTION_VIEW)
        .setClassName(context!!.packageName, "com.obsavik.screen.login.LoginScreen")
        .putExtra("mode", "signIn")
)

internal fun ProfileScreen.openSignUp() = startActivity(Intent(Intent.ACTION_VIEW)
        .setClassName(context!!.packageName, "com.obsavik.screen.login.LoginScreen")
        .putExtra("mode", "signUp")
)

/**
 * The Bundle is made once when the listener is built, so every click on that listener navigates
 * with the same arguments.
 */
internal fun openOperatorFaq() = Bundle()
        .apply { putInt("url", R.string.url_faq_operator) }
        .let { Navigation.createNavigateOnClickListener(R.id.webScreen, it) }

internal fun openDriverFaq() = Bundle()
        .apply { putInt("url", R.string.url_faq_driver) }
        .let { Navigation.createNavigateOnClickListener(R.id.webScreen, it) }

internal fun openReadTosScreen() = Bundle()
        .apply { putInt("url", R.string.url_terms) }
        .let { Navigation.createNavigateOnClickListener(R.id.webScreen, it) }

internal fun openTosScreen() = Bundle()
        .apply { putInt("url", R.string.url_terms) }
        .let { Navigation.createNavigateOnClickListener(R.id.webScreen, it) }

internal fun ProfileScreen.openInstallation() {
    // requireActivity throws IllegalStateException when the fragment has no activity, where the
    // other launchers use the !! operator and throw NullPointerException instead.
    startActivity(Intent(requireActivity(), InstallationSerialChooserScreen::class.java))
}

internal fun ProfileScreen.openPaymentForm() = startActivity(Intent(activity!!, UpdatePaymentScreen::class.java))

internal fun ProfileScreen.openFailedPaymentsScreen() = startActivity(Intent(Intent.ACTION_VIEW)
        .setClassName(context!!.packageName, "com.obsavik.screen.payment.FailedPaymentsScreen"))

internal fun ProfileScreen.openContactUsScreen() {
    val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts(
            "mailto", getString(R.string.contact_email), null))
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_email_subject))
    // Each call appends a new random UUID after blank lines left for the user's message, so every
    // email carries its own reference number.
    emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n Ref-no: ${UUID.randomUUID()}")
    startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email_title)))
}
