/*
 * Returns the fragment given at construction on every call, never a new or different one.
 */
package com.belvarex.activity.appia

import androidx.fragment.app.Fragment

public class AppIAActivityDashboardFragmentFragmentProducer(
    private val fragment: Fragment
): () -> Fragment {
    public override operator fun invoke(): Fragment = fragment
}
