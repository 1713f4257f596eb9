package com.welrolix.sdkcore;

public final class BuildConfig {
}
