/*
 * Static factories for the sign-up screen's navigation actions. Each wraps a generated action id
 * in argument-free ActionOnlyNavDirections, and the private constructor prevents instances.
 */
package com.obsavik.screen.login;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obsavik.R;

public class SignUpScreenDirections {
    private SignUpScreenDirections() {
    }

    public static NavDirections actionSignUpBack() {
        return new ActionOnlyNavDirections(R.id.action_signUpBack);
    }

    public static NavDirections actionSignUpScreenToSignInScreen() {
        return new ActionOnlyNavDirections(R.id.action_signUpScreen_to_signInScreen);
    }
}
