/*
 * Navigation factories for the profile screen. Two actions carry no arguments and come back as
 * ActionOnlyNavDirections. The FAQ action is a NavDirections class with an optional int "url"
 * argument, which setUrl stores in a private map and getArguments copies into a Bundle for the
 * navigation component.
 */
package com.obsavik.screen.profile;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obsavik.R;

import java.util.HashMap;

public class ProfileScreenDirections {
    private ProfileScreenDirections() {
    }

    public static NavDirections actionNavProfileToCarIdsScreen() {
        return new ActionOnlyNavDirections(R.id.action_nav_profile_to_carIdsScreen);
    }

    /**
     * The returned object has no url yet, so getUrl, hashCode and toString throw a
     * NullPointerException on unboxing until setUrl has been called.
     */
    public static ActionProfileShowFaq actionProfileShowFaq() {
        return new ActionProfileShowFaq();
    }

    public static NavDirections actionProfileToRfidCards() {
        return new ActionOnlyNavDirections(R.id.action_profile_to_rfid_cards);
    }

    public static class ActionProfileShowFaq implements NavDirections {
        private final HashMap arguments;

        private ActionProfileShowFaq() {
            this.arguments = new HashMap();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionProfileShowFaq actionProfileShowFaq = (ActionProfileShowFaq) obj;
            // Two instances are equal only when both have or both lack a url, the url values
            // match, and the action ids match.
            return this.arguments.containsKey("url") == actionProfileShowFaq.arguments.containsKey("url") && getUrl() == actionProfileShowFaq.getUrl() && getActionId() == actionProfileShowFaq.getActionId();
        }

        @Override
        public int getActionId() {
            return R.id.action_profile_show_faq;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // An unset url is still put in the Bundle as -1, so the destination always receives
            // the key.
            if (this.arguments.containsKey("url")) {
                bundle.putInt("url", ((Integer) this.arguments.get("url")).intValue());
            } else {
                bundle.putInt("url", -1);
            }
            return bundle;
        }

        public int getUrl() {
            return ((Integer) this.arguments.get("url")).intValue();
        }

        @Override
        public int hashCode() {
            // With url 5 this gives (5 + 31) * 31 = 1116, plus the action id.
            return ((getUrl() + 31) * 31) + getActionId();
        }

        public ActionProfileShowFaq setUrl(int url) {
            // Overwrites any earlier url and returns this, so calls can be chained onto
            // actionProfileShowFaq().
            this.arguments.put("url", Integer.valueOf(url));
            return this;
        }

        public String toString() {
            return "ActionProfileShowFaq(actionId=" + getActionId() + "){url=" + getUrl() + "}";
        }
    }
}
