// Stand-in of Stripe's ApiResultCallback (billing service, not reachable here): how a confirmation's
// outcome is handed back to the screen. Only the members the app calls.
package com.stripe.android

interface ApiResultCallback<in ResultType> {
    fun onSuccess(result: ResultType)
    fun onError(e: Exception)
}
