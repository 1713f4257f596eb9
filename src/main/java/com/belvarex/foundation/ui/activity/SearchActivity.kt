package com.belvarex.foundation.ui.activity

import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.ui.multitracking.MultiAddActivity

/**
 * Base of the search screens: a multi-add list whose search adapters query the CMX search API with
 * this screen's [cmxConfig].
 */
abstract class SearchActivity<T> : MultiAddActivity<T>() {

    abstract val cmxConfig: CmxConfig
}
