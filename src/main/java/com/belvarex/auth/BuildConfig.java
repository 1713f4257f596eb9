package com.belvarex.auth;

public final class BuildConfig {
}
