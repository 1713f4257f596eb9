package com.belvarex.assessment;

public final class BuildConfig {
}
