package com.obsavik.shared.android;

public final class R {
    private R() {
    }
}
