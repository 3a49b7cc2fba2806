/*
 * Int codes: account unset 0, private 1, company 2; verification unset 0.
 */
package com.obsavik.api;

public final class DtosKt {
    public static final int unsetAccount = 0;
    public static final int privateAccount = 1;
    public static final int companyAccount = 2;
    public static final int verificationNotSet = 0;
}
