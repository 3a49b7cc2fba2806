/*
 * Static factories for the sign-in screen's navigation actions, to reset password and to sign up.
 * Each returns an argument-free ActionOnlyNavDirections holding a generated action id, and the
 * private constructor blocks instantiation.
 */
package com.obsavik.screen.login;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obsavik.R;

public class SignInScreenDirections {
    private SignInScreenDirections() {
    }

    public static NavDirections actionSignInScreenToResetPasswordScreen() {
        return new ActionOnlyNavDirections(R.id.action_signInScreen_to_resetPasswordScreen);
    }

    public static NavDirections actionSignInScreenToSignUpScreen() {
        return new ActionOnlyNavDirections(R.id.action_signInScreen_to_signUpScreen);
    }
}
