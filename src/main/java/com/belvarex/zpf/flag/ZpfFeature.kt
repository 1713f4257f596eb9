/*
 * Declares the single ZPF feature flag, EXPANDED_ZPF_LIST, as a Feature.
 */
package com.belvarex.zpf.flag

import com.belvarex.feature.Feature

enum class ZpfFeature : Feature {
	EXPANDED_ZPF_LIST
}
