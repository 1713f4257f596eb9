/*
 * Wraps a key lambda so that each call runs keyFactory again, with no caching.
 */
package com.belvarex.activity.appia

public class AppIAActivityDashboardFragmentActivityViewModelKey(
    private val keyFactory: () -> String
): () -> String {
    public override operator fun invoke(): String = keyFactory()
}
