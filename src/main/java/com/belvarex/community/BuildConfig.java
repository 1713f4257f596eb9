package com.belvarex.community;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
