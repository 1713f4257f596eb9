/*
 * Manager that passes analytics maps to its registered analytics plugins.
 */
package com.belvarex.foundation.plugin;

import java.util.Map;

public class AnalyticsPluginManager extends PluginManager<AnalyticsPlugin, Map<String, Object>> { }
