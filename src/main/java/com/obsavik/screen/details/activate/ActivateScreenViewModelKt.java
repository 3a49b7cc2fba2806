/*
 * Holds two integer error codes, 1000 and 1001, as public constants.
 */
package com.obsavik.screen.details.activate;

public final class ActivateScreenViewModelKt {
    public static final int errorDuration = 1000;
    public static final int errorTermsOfService = 1001;
}
