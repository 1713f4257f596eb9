package com.belvarex.food;

public final class BuildConfig {
}
