/*
 * Extension helpers that animate a view's alpha: one pulses it endlessly, the other fades it in to
 * full opacity.
 */
package com.obsavik.common

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.OvershootInterpolator

fun View.blink() {
    val anim = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.5f).apply {
        // Runs without end, and the default restart mode jumps back to full opacity at the start
        // of each cycle.
        repeatCount = ValueAnimator.INFINITE
        interpolator = OvershootInterpolator()
        duration = 900
    }

    anim.start()
}

fun View.animateStartAlpha() {
    animate()
            .setDuration(300)
            .setStartDelay(100)
            .alpha(1f)
            .start()
}
