package com.belvarex.tracking;

public final class BuildConfig {
}
