/*
 * Declares the zpf feature keys as a Feature enum with one entry, EXPANDED_ZPF_LIST.
 */
package com.belvarex.foundation.zpf

import com.belvarex.feature.Feature

enum class ZpfFeature : Feature {
    EXPANDED_ZPF_LIST,

    ;
}
