package com.belvarex.growth;

public final class BuildConfig {
}
