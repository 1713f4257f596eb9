/*
 * Shows the notifications screen from its layout. The base context and every inflated view name go
 * through `$InternalALPlugin`. newIntent builds the plain intent that NotificationDeepLinkPlugin
 * launches.
 */
package com.belvarex.community.connect.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity

class NotificationActivity : CommunityBaseActivity() {

    override fun attachBaseContext(newBase: Context) {
        // The context is wrapped before it reaches super, so the activity reads everything through
        // the wrapped one.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin sees each view name before normal inflation. Its return value is dropped, and
        // super's view is what gets returned.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
    }

    companion object {
        fun newIntent(context: Context) =
                Intent(context, NotificationActivity::class.java)
    }
}
