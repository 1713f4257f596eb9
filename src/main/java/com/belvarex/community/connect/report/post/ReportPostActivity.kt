/*
 * Adapts the report screen to a Post that arrives in the launch intent under "report_post".
 * Tapping report dispatches Action.ReportPost to a Mavericks view model. Each state emission
 * triggers postInvalidate, and once invalidate sees reported as Loading it logs the report event
 * and opens the confirmation screen, which receives the same post. initView replaces the shared
 * layout's texts with post-specific strings.
 */
package com.belvarex.community.connect.report.post

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.connect.report.ReportActivity
import com.belvarex.community.connect.report.ReportCategory
import com.belvarex.community.connect.report.post.presentation.Action
import com.belvarex.community.connect.report.post.presentation.ReportPostViewModel
import com.belvarex.community.connect.report.post.presentation.State
import com.belvarex.community.connect.reportconfirmation.post.ReportPostConfirmationActivity
import com.belvarex.community.post.data.model.Post
import com.belvarex.foundation_util.context

class ReportPostActivity : ReportActivity(), MavericksView {

    private val viewModel: ReportPostViewModel by viewModel()

    private val post: Post by lazy(LazyThreadSafetyMode.NONE) {
        // The !! throws NullPointerException when the extra is missing, so the activity should be
        // launched through newIntent.
        intent.getParcelableExtra<Post>("report_post")!!
    }

    companion object {
        fun newIntent(context: Context, post: Post) =
            Intent(context, ReportPostActivity::class.java).apply {
                putExtra("report_post", post)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()

        // Every state emission schedules invalidate through postInvalidate.
        viewModel.onEach { postInvalidate() }
    }

    override fun invalidate() = withState(viewModel) { state: State ->
        if (state.reported is Loading) {
            reportActionAnalytics("connect_post_report")
            startReportConfirmationActivity()
        }
    }

    override fun reportConfirmationIntent(): Intent {
        return Intent(context, ReportPostConfirmationActivity::class.java).apply {
            putExtra("report_post", post)
        }
    }

    override fun onReportButtonTapped(category: ReportCategory) {
        // The category, including Other's text, goes to the view model, and the resulting state
        // change drives invalidate.
        viewModel.dispatch(Action.ReportPost(post, category))
    }

    private fun initView() {
        // Only option 3's label among the radio texts is replaced; the other options keep the
        // layout's text.
        binding.reportTitle.text =
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.report_post_category_title)

        // Description
        binding.description.text =
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.report_post_category_description)

        // Explicit Report Option
        binding.reportOption3.text =
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.report_post_category_exposing_private_parts)

        // Other Category
        binding.editTextLabel.text =
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.report_post_category_other_edit_text_label)

        binding.reportButton.text =
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.report_post_button_text)

        // Guidelines
        binding.guidelines.text =
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.report_post_guidelines_description)
    }

    // region sydalio

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    // endregion
}
