package com.belvarex.foundation;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
