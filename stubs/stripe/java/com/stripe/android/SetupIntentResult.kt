// Stand-in of Stripe's SetupIntentResult (billing service, not reachable here): the outcome of
// confirming a setup intent. Only the members the app calls.
package com.stripe.android

import com.stripe.android.model.SetupIntent

class SetupIntentResult(val intent: SetupIntent)
