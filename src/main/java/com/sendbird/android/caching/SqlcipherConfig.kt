/*
 * Declares an empty config type; with no overrides, instances compare by identity.
 */
package com.sendbird.android.caching

public class SqlcipherConfig
