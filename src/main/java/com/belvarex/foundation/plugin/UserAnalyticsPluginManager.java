/*
 * Manager that passes user analytics maps to its user analytics plugins.
 */
package com.belvarex.foundation.plugin;

import java.util.Map;

public class UserAnalyticsPluginManager extends PluginManager<UserAnalyticsPlugin, Map<String, Object>> { }
