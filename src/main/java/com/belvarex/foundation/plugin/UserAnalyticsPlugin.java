/*
 * Plugin for user analytics, taking a string-keyed map as payload.
 */
package com.belvarex.foundation.plugin;

import java.util.Map;

public abstract class UserAnalyticsPlugin extends Plugin<Map<String, Object>> {}
