/*
 * Client-side checks for the login forms that turn FormData into a set of pairs, each a view id
 * and a message string id, the shape SignUpScreen's handleClientErrors reads. Sign-up builds on
 * the sign-in checks, which share the email check with password reset.
 */
package com.obsavik.screen.login

import com.obsavik.R

/**
 * Checks run in order and the first failure wins: "" is mandatory, "ana.mail" lacks '@', and
 * "ana@mail" lacks '.'. Only presence is tested, so "a.b@c" passes.
 */
private fun getEmailValidationError(email: String): Pair<Int, Int>? {
    return when {
        email.isBlank() ->
            R.id.email to R.string.error_mandatory_field

        !email.contains('@') ->
            R.id.email to R.string.error_invalid_email

        !email.contains('.') ->
            R.id.email to R.string.error_invalid_email

        else -> null
    }
}

/**
 * Only emptiness is checked; whitespace alone also counts as blank.
 */
private fun getPasswordValidationError(password: String): Pair<Int, Int>? {
    return when {
        password.isBlank() ->
            R.id.password to R.string.error_mandatory_field

        else -> null
    }
}

private fun getTermsValidationError(accepted: Boolean): Pair<Int, Int>? {
    return when (accepted) {
        false ->
            R.id.agb to R.string.error_mandatory_field

        else -> null
    }
}

fun LoginViewModel.FormData.validateResetPasswordForm(): Set<Pair<Int, Int>> {
    val errors = mutableSetOf<Pair<Int, Int>>()
    getEmailValidationError(email)?.let(errors::add)
    return errors
}

fun LoginViewModel.FormData.validateSignInform(): Set<Pair<Int, Int>> {
    val errors = mutableSetOf<Pair<Int, Int>>()
    getEmailValidationError(email)?.let(errors::add)
    getPasswordValidationError(pwd)?.let(errors::add)
    return errors
}

/**
 * A mismatch such as "abc" against "abd" is reported on password2, even when the password field
 * has its own error.
 */
fun LoginViewModel.FormData.validateSignUpForm(): Set<Pair<Int, Int>> {
    val errors = mutableSetOf<Pair<Int, Int>>()
    errors.addAll(validateSignInform())
    getTermsValidationError(termsAccepted)?.let(errors::add)

    if (pwd != pwd2) {
        errors.add(R.id.password2 to R.string.password_no_match)
    }
    return errors
}
