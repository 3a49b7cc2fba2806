// Stand-in of the activity Stripe opens to confirm an intent (billing service, not reachable
// here). It asks for no authentication: it returns the intent it was given as its result at once,
// so the result reaches the calling screen's onActivityResult as the real flow's does.
package com.stripe.android.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

class PaymentRelayActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, Intent().putExtras(intent))
        finish()
    }

    companion object {
        const val EXTRA_CLIENT_SECRET = "client_secret"
        const val EXTRA_PAYMENT_METHOD_ID = "payment_method_id"

        fun intent(context: Context, clientSecret: String, paymentMethodId: String): Intent =
            Intent(context, PaymentRelayActivity::class.java)
                .putExtra(EXTRA_CLIENT_SECRET, clientSecret)
                .putExtra(EXTRA_PAYMENT_METHOD_ID, paymentMethodId)
    }
}
