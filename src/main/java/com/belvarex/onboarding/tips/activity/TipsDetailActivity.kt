/*
 * Shows tip details bound to a TipsDetailViewModel and refreshes that model on each resume. The
 * companion's start helper launches the screen from any context.
 */
package com.belvarex.onboarding.tips.activity

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.activity.setDarkToolbar
import com.belvarex.onboarding.R
import com.belvarex.onboarding.databinding.TipsDetailLayoutBinding
import com.belvarex.onboarding.tips.model.TipsDetailViewModel

class TipsDetailActivity : ToolbarActivity() {

    /**
     * Created on first use inside onCreate's binding block, after super.onCreate has run.
     */
    private val viewModel: TipsDetailViewModel by lazy { TipsDetailViewModel(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView<TipsDetailLayoutBinding>(R.layout.tips_detail_layout) {
            it.viewModel = viewModel
        }
        setDarkToolbar(R.color.header_background, true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so the data is reloaded
        // each time this screen comes back to the front.
        viewModel.refresh()
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        //nothing
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, TipsDetailActivity::class.java)

            // Walk up the context wrappers to find the hosting activity, if any.
            var currentContext: Context? = context
            // Unwraps context wrappers until it reaches an Activity or a context that is not a
            // wrapper. For example, a ContextWrapper around an Activity resolves to that Activity
            // in one step.
            while (currentContext is ContextWrapper && currentContext !is Activity) {
                currentContext = currentContext.baseContext
            }

            val activity = currentContext as? Activity
            if (activity != null) {
                // When a hosting activity is found, the launch uses request code 5000, so any
                // result is delivered to that activity's onActivityResult.
                activity.startActivityForResult(intent, 5000)
            } else {
                // No activity was found in the wrapper chain, so this is a plain start with no
                // result.
                context.startActivity(intent)
            }
        }
    }
}
