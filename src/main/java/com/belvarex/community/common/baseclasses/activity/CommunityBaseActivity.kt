/*
 * Base activity for community screens. It adds lazily fetched network info, a disposable container
 * that is cleared on destroy, and `$InternalALPlugin` hooks for base-context attachment and view
 * creation.
 */
package com.belvarex.community.common.baseclasses.activity

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.networkinfo.NetworkInfo
import com.belvarex.networkinfo.getNetworkInfo
import io.reactivex.disposables.CompositeDisposable

/**
 *
 * Disposes the CompositeDisposable object when the activity is destroyed.
 *
 */
open class CommunityBaseActivity : ToolbarActivity() {

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the current subscriptions but leaves compositeDisposable able to accept
        // new ones.
        compositeDisposable.clear()
    }

    // Lazy init the network info on this app
    protected val networkInfo: NetworkInfo by lazy {
        application.getNetworkInfo()
    }

    @JvmField
    protected val compositeDisposable = CompositeDisposable()

    override fun attachBaseContext(newBase: Context) {
        // The wrapped context, not newBase itself, becomes this activity's base context.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
