/*
 * Base recycler fragment that holds a CompositeDisposable and disposes it after the parent's
 * onDestroy runs.
 */
package com.belvarex.crm.common.ui

import com.belvarex.foundation.ui.fragment.BaseRecyclerFragment

import io.reactivex.disposables.CompositeDisposable

abstract class BaseCRMRecyclerFragment : BaseRecyclerFragment() {

    private val compositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

}
