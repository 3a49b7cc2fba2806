// Stand-in of com.mukesh:country-picker's CountryPicker, because that library is not served by any
// registry here. Only the members the app calls. The countries come from java.util.Locale (ISO
// 3166 codes, names in the context's language), sorted by name; the dialog is a plain list.
package com.mukesh.countrypicker;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.mukesh.countrypicker.listeners.OnCountryPickerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builder collects a context and an optional listener, and build() reads the locale from that
 * context, so with() must come first. Both lookups scan the sorted list ignoring case and return
 * null on no match. A tapped item reaches the listener only if one was set.
 */
public class CountryPicker {
    private final OnCountryPickerListener listener;
    private final List<Country> countries = new ArrayList<>();

    private CountryPicker(Builder builder) {
        listener = builder.listener;
        Locale language = builder.context.getResources().getConfiguration().getLocales().get(0);
        for (String code : Locale.getISOCountries()) {
            countries.add(new Country(code, new Locale("", code).getDisplayCountry(language)));
        }
        countries.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
    }

    public void showDialog(AppCompatActivity activity) {
        String[] names = new String[countries.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = countries.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    if (listener != null) {
                        listener.onSelectCountry(countries.get(which));
                    }
                })
                .show();
    }

    public Country getCountryByName(String name) {
        for (Country country : countries) {
            if (country.getName().equalsIgnoreCase(name)) {
                return country;
            }
        }
        return null;
    }

    public Country getCountryByISO(String code) {
        for (Country country : countries) {
            if (country.getCode().equalsIgnoreCase(code)) {
                return country;
            }
        }
        return null;
    }

    public static class Builder {
        private Context context;
        private OnCountryPickerListener listener;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder listener(OnCountryPickerListener listener) {
            this.listener = listener;
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }
}
