package com.belvarex.coaching;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
