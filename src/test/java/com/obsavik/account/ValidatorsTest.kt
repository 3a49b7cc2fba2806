/*
 * Checks the login forms' validators directly on FormData, without screens. Each validator returns
 * a set of (view id, string id) pairs, one per failing field, and an empty set when the form is
 * valid.
 */
package com.obsavik.account

import com.obsavik.R
import com.obsavik.screen.login.LoginViewModel.FormData
import com.obsavik.screen.login.validateResetPasswordForm
import com.obsavik.screen.login.validateSignInform
import com.obsavik.screen.login.validateSignUpForm
import org.junit.Assert.assertEquals
import org.junit.Test

/** The login forms' rules: each field's first failing check, as (view id, message). */
class ValidatorsTest {
    private val mandatory = R.string.error_mandatory_field
    private val invalidEmail = R.string.error_invalid_email

    @Test
    fun emailNeedsAnAtAndADotAnywhere() {
        // A blank email counts as missing, not as invalid.
        assertEquals(setOf(R.id.email to mandatory), FormData(email = " ").validateResetPasswordForm())
        assertEquals(setOf(R.id.email to invalidEmail), FormData(email = "driver.obsavik").validateResetPasswordForm())
        assertEquals(setOf(R.id.email to invalidEmail), FormData(email = "driver@obsavik").validateResetPasswordForm())
        // The dot may come before the at sign: a.b@c passes, though its domain has no dot.
        assertEquals(emptySet<Pair<Int, Int>>(), FormData(email = "a.b@c").validateResetPasswordForm())
    }

    @Test
    fun signInAndSignUpCheckPasswordsAndTerms() {
        assertEquals(setOf(R.id.email to mandatory, R.id.password to mandatory), FormData().validateSignInform())
        // two blank passwords match: only the blank password and the terms are reported
        assertEquals(setOf(R.id.password to mandatory, R.id.agb to mandatory),
            FormData(email = "a@b.c").validateSignUpForm())
        // A mismatch is reported on the second password field with its own message; the first
        // password field stays clean.
        assertEquals(setOf(R.id.password2 to R.string.password_no_match),
            FormData("a@b.c", "secret1", "secret2", termsAccepted = true).validateSignUpForm())
        assertEquals(emptySet<Pair<Int, Int>>(), FormData("a@b.c", "secret1", "secret1", true).validateSignUpForm())
    }
}
