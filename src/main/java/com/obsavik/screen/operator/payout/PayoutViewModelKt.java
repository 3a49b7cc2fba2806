/*
 * Supplies shared blank Address and PrivatePerson instances, returned as the same objects on every
 * getter call.
 */
package com.obsavik.screen.operator.payout;

import com.obsavik.api.Address;
import com.obsavik.api.PrivatePerson;

public final class PayoutViewModelKt {
    private static final Address EmptyAddress = new Address("", "", "", "", "", "");
    /**
     * Static fields initialize in textual order, so EmptyAddress is already set when
     * getEmptyAddress runs here.
     */
    private static final PrivatePerson EmptyPrivatePerson = new PrivatePerson(getEmptyAddress(), "", "", 1, 1, 1970);

    public static final Address getEmptyAddress() {
        return EmptyAddress;
    }

    public static final PrivatePerson getEmptyPrivatePerson() {
        return EmptyPrivatePerson;
    }
}
