package com.obsavik.api;

public final class R {
    private R() {
    }
}
