/*
 * Produces a view model key equal to the JVM binary name of keyClass, the same on every call.
 */
package com.belvarex.activity.appia

import kotlin.reflect.KClass

public class AppIAActivityDashboardFragmentTrendsViewModelKey(
    private val keyClass: KClass<*>
): () -> String {
    public override operator fun invoke(): String = keyClass.java.name
}
