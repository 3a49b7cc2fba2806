// Stand-in of com.mukesh:country-picker's selection listener, because that library is not served
// by any registry here. Only the member the app implements.
package com.mukesh.countrypicker.listeners;

import com.mukesh.countrypicker.Country;

public interface OnCountryPickerListener {
    void onSelectCountry(Country country);
}
