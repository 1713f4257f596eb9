package com.belvarex.journey;

final public class BuildConfig {
}
