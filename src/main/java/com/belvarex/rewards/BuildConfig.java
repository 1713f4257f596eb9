package com.belvarex.rewards;

public final class BuildConfig {
}
