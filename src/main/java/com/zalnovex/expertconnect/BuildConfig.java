package com.zalnovex.expertconnect;

public final class BuildConfig {
}
