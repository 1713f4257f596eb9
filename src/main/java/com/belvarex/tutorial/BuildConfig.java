package com.belvarex.tutorial;

public final class BuildConfig {
}
