package com.belvarex.weight;

public final class BuildConfig {
}
