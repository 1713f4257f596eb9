/*
 * Plugin whose payload is a string-keyed map of analytics values.
 */
package com.belvarex.foundation.plugin;

import java.util.Map;

public abstract class AnalyticsPlugin extends Plugin<Map<String, Object>> {}
