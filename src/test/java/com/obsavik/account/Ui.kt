package com.obsavik.account

import com.obsavik.shownTexts
import android.app.Activity
import android.content.Intent
import android.view.View
import com.obsavik.Main
import com.obsavik.R
import com.obsavik.StandIn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

fun Activity.shows(text: String) = text in shownTexts()

/** Starts the app and opens the profile tab, as a user does. */
fun StandIn.openProfile(): Main {
    val main = launchMain().get()
    main.findViewById<View>(R.id.nav_profile).performClick()
    settle()
    return main
}

/** Builds the activity the given one started last, as the system would. */
fun <T : Activity> StandIn.follow(from: Activity, to: Class<T>): T = open(from, to).get()

fun <T : Activity> StandIn.open(from: Activity, to: Class<T>): ActivityController<T> {
    val intent: Intent = shadowOf(from).nextStartedActivity
    check(intent.component?.className == to.name) { "started ${intent.component}" }
    return Robolectric.buildActivity(to, intent).setup().also { settle() }
}

/** Runs the Stripe confirmation activity the screen started and hands its result back. */
fun StandIn.relayStripe(screen: Activity) {
    val request = shadowOf(screen).nextStartedActivityForResult
    val relay = Robolectric.buildActivity(Class.forName(request.intent.component!!.className) as Class<Activity>, request.intent).setup().get()
    shadowOf(screen).receiveResult(request.intent, shadowOf(relay).resultCode, shadowOf(relay).resultIntent)
    settle()
}

/** An account made on another client of the backend: its terms are not accepted. */
fun signUpElsewhere(baseUrl: String, email: String, pwd: String = "secret1") =
    OkHttpClient().newCall(Request.Builder().url(baseUrl + "users")
        .post("""{"Email":"$email","Password":"$pwd"}""".toRequestBody("application/json".toMediaType()))
        .build()).execute().close()
