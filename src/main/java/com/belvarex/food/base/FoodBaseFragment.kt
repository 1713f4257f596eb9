/*
 * Gives food fragments loading-dialog helpers that act on the host activity's fragment manager,
 * the same one FoodBaseActivity's helpers use, and answers back presses with false by default.
 */
package com.belvarex.food.base

import androidx.annotation.StringRes
import com.belvarex.food.FoodFragmentCallbacks
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.util.dismissLoadingFragment
import com.belvarex.foundation.ui.util.dismissLoadingFragmentMessage
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.foundation.ui.util.showLoadingFragmentMessage
import com.belvarex.myday.di.MyDaySingleton

abstract class FoodBaseFragment : BaseFragment(), FoodFragmentCallbacks {

    /**
     * Lazy, so requireContext runs only on first use; reading it before the fragment is attached
     * throws IllegalStateException.
     */
    private val trackerDateManagerProvider by lazy { MyDaySingleton.getMyDayComponent(requireContext()).trackerDateManager }

    /**
     * requireActivity throws if the fragment is detached, so these helpers work only while it is
     * attached.
     */
    protected fun showProgressDialog() {
        requireActivity().supportFragmentManager.showLoadingFragment()
    }

    protected fun dismissProgressDialog() {
        requireActivity().supportFragmentManager.dismissLoadingFragment()
    }

    protected fun showProgressDialogWithMessage(@StringRes stringId: Int) {
        requireActivity().supportFragmentManager.showLoadingFragmentMessage(stringId)
    }

    protected fun dismissProgressDialogWithMessage() {
        requireActivity().supportFragmentManager.dismissLoadingFragmentMessage()
    }

    /**
     * Returns false for every fragment unless a subclass overrides it.
     */
    override fun onBackPressed(): Boolean = false
}
