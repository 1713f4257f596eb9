package com.belnovel.mobile;

public final class BuildConfig {

}
