/*
 * Shows a confirmation screen after a report and leaves the outcome to subclasses. onCreate
 * inflates the shared layout, styles the toolbar, and sends the Done and Block buttons to abstract
 * hooks, which each subclass implements to set a result and close. The binding is assigned in
 * onCreate, so subclasses must call super.onCreate before they touch it.
 */
package com.belvarex.community.connect.reportconfirmation

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.connect.analytics.ConnectAnalytics
import com.belvarex.community.databinding.ActivityReportConfirmationBinding
import com.belvarex.foundation.ui.activity.setDarkToolbar

abstract class ReportConfirmationActivity : CommunityBaseActivity() {

    protected lateinit var binding: ActivityReportConfirmationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar gets a fresh drawable built from the background's constant state, so it
        // doesn't share one drawable instance with the title area. When there is no constant
        // state, the toolbar is left unchanged.
        binding.titleAreaBackground.background.constantState?.let {
            setDarkToolbar(it.newDrawable())
        }

        binding.doneButton.setOnClickListener { onDoneButtonTapped() }
        binding.blockButton.setOnClickListener {
            // The analytics event is sent before the subclass hook runs, so it is recorded even
            // though the hook finishes the screen.
            ConnectAnalytics.trackAction(appComponent.analytics(), "connect_block_username")
            onBlockButtonTapped()
        }
    }

    override fun useUpArrow() = false

    abstract fun onDoneButtonTapped()

    abstract fun onBlockButtonTapped()

    /**
     * Back is handled like Done, so the caller gets the Done result either way.
     */
    override fun onBackPressed() {
        onDoneButtonTapped()
        super.onBackPressed()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(base))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

}
