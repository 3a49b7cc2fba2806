/*
 * Typed holder for one required int argument, "url", kept in a private map. Instances are built
 * through Builder or restored from a Bundle or SavedStateHandle. Both restore paths throw when the
 * key is absent. toBundle and toSavedStateHandle write the key back only when it is present.
 */
package com.obsavik.screen.profile;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

public class WebScreenArgs {
    private final HashMap arguments;

    /**
     * Builder copies its map into each built WebScreenArgs, so setUrl after build does not change
     * instances already returned.
     */
    public static class Builder {
        private final HashMap arguments;

        /**
         * Copies the source's entries so that edits through the builder leave the original
         * instance untouched.
         */
        public Builder(WebScreenArgs webScreenArgs) {
            this.arguments = new HashMap();
            this.arguments.putAll(webScreenArgs.arguments);
        }

        public Builder(int url) {
            this.arguments = new HashMap();
            this.arguments.put("url", Integer.valueOf(url));
        }

        public WebScreenArgs build() {
            return new WebScreenArgs(this.arguments);
        }

        public int getUrl() {
            return ((Integer) this.arguments.get("url")).intValue();
        }

        public Builder setUrl(int url) {
            this.arguments.put("url", Integer.valueOf(url));
            return this;
        }
    }

    private WebScreenArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Sets the class loader before reading, then requires "url"; a missing key throws
     * IllegalArgumentException rather than using a default.
     */
    public static WebScreenArgs fromBundle(Bundle bundle) {
        WebScreenArgs webScreenArgs = new WebScreenArgs();
        bundle.setClassLoader(WebScreenArgs.class.getClassLoader());
        if (bundle.containsKey("url")) {
            int url = bundle.getInt("url");
            webScreenArgs.arguments.put("url", Integer.valueOf(url));
            return webScreenArgs;
        }
        throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }

    /**
     * Same rule as fromBundle, reading the value from a SavedStateHandle instead; a missing key
     * throws IllegalArgumentException.
     */
    public static WebScreenArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        WebScreenArgs webScreenArgs = new WebScreenArgs();
        if (savedStateHandle.contains("url")) {
            int url = ((Integer) savedStateHandle.get("url")).intValue();
            webScreenArgs.arguments.put("url", Integer.valueOf(url));
            return webScreenArgs;
        }
        throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WebScreenArgs webScreenArgs = (WebScreenArgs) obj;
        return this.arguments.containsKey("url") == webScreenArgs.arguments.containsKey("url") && getUrl() == webScreenArgs.getUrl();
    }

    public int getUrl() {
        return ((Integer) this.arguments.get("url")).intValue();
    }

    public int hashCode() {
        // For url 7 this yields 38; two equal instances always share a url and so a hash.
        return 31 + getUrl();
    }

    /**
     * The key is written only when present, and fromBundle throws on a Bundle without it, so an
     * instance lacking url does not survive a Bundle round trip.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("url")) {
            bundle.putInt("url", ((Integer) this.arguments.get("url")).intValue());
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("url")) {
            savedStateHandle.set("url", Integer.valueOf(((Integer) this.arguments.get("url")).intValue()));
        }
        return savedStateHandle;
    }

    public String toString() {
        return "WebScreenArgs{url=" + getUrl() + "}";
    }

    /**
     * Takes a copy of the builder's map so that later builder changes do not leak into this
     * instance.
     */
    private WebScreenArgs(HashMap arguments) {
        this.arguments = new HashMap();
        this.arguments.putAll(arguments);
    }
}
