package com.belvarex.experts;

public final class BuildConfig {

}
