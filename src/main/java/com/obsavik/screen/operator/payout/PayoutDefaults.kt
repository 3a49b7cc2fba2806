package com.obsavik.screen.operator.payout

import com.obsavik.api.Address
import com.obsavik.api.PrivatePerson

/**
 * The blank address and person held by PayoutViewModelKt, read as properties.
 */
val emptyAddress: Address get() = PayoutViewModelKt.getEmptyAddress()

val emptyPrivatePerson: PrivatePerson get() = PayoutViewModelKt.getEmptyPrivatePerson()
