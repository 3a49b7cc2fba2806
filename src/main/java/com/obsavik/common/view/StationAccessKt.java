/*
 * Maps station access codes to string resource ids. Code 0 gives the public text and 1 the limited
 * text. Any other value, not just 2, gives the private text.
 */
package com.obsavik.common.view;

import androidx.annotation.StringRes;

import com.obsavik.R;

public final class StationAccessKt {
    public static final int Public = 0;
    public static final int Limited = 1;
    public static final int Private = 2;

    @StringRes
    public static final int getAccessText(int accessType) {
        switch (accessType) {
            case Public:
                return R.string.access_public;
            case Limited:
                return R.string.access_limited;
            default:
                return R.string.access_private;
        }
    }
}
