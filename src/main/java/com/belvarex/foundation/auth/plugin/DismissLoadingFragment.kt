/*
 * Dismisses a loading fragment if present; null input returns null.
 */
package com.belvarex.foundation.auth.plugin

import com.belvarex.foundation.ui.fragment.LoadingFragment

internal suspend fun dismissLoadingFragment(fragment: LoadingFragment?): Unit? =
    fragment?.dismissAllowingStateLoss()
