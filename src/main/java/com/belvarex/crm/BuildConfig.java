package com.belvarex.crm;

public final class BuildConfig {
}
