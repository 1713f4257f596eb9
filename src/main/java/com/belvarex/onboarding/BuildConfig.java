package com.belvarex.onboarding;

public final class BuildConfig {
}
