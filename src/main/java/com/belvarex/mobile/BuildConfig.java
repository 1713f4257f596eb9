package com.belvarex.mobile;

public final class BuildConfig {
}
