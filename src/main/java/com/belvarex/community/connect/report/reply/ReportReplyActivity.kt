/*
 * Shows the report screen for a reply: it reads the Reply from the launching intent, relabels the
 * inherited report layout with comment-specific text, and sends the chosen category to the view
 * model as a ReportReply action. Each state change reaches invalidate. Once the report state is
 * Loading, invalidate logs an analytics event and opens the confirmation screen for the same
 * reply. The extra key written by newIntent must match the one the reply property reads.
 */
package com.belvarex.community.connect.report.reply

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.belvarex.community.R
import com.belvarex.community.connect.report.ReportActivity
import com.belvarex.community.connect.report.ReportCategory
import com.belvarex.community.connect.report.reply.presentation.Action
import com.belvarex.community.connect.report.reply.presentation.ReportReplyViewModel
import com.belvarex.community.connect.reportconfirmation.reply.ReportReplyConfirmationActivity
import com.belvarex.community.post.data.model.Reply
import com.belvarex.foundation_util.getContext

class ReportReplyActivity : ReportActivity(), MavericksView {
    private val viewModel: ReportReplyViewModel by viewModel()

    /**
     * No synchronization is used here. The !! throws if the activity was started without the
     * extra, so launch it through newIntent.
     */
    private val reply: Reply by lazy(LazyThreadSafetyMode.NONE) {
        intent.getParcelableExtra<Reply>("report_reply")!!
    }

    companion object {
        fun newIntent(context: Context, reply: Reply): Intent {
            val intent = Intent(context, ReportReplyActivity::class.java)
            intent.putExtra("report_reply", reply)
            return intent
        }
    }

    override fun reportConfirmationIntent(): Intent {
        return ReportReplyConfirmationActivity.newIntent(getContext(), reply)
    }

    override fun onReportButtonTapped(category: ReportCategory) {
        // A reply with a null post dispatches nothing, so the state never becomes Loading and no
        // confirmation screen opens.
        reply.post?.let { post -> viewModel.dispatch(Action.ReportReply(reply, post, category)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()

        // onEach runs on every state change, and postInvalidate schedules invalidate to check the
        // reported field.
        viewModel.onEach { postInvalidate() }
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            // A report in flight means the user submitted it; move on to the confirmation screen
            if (state.reported is Loading) {
                reportActionAnalytics("connect_reply_report")
                startReportConfirmationActivity()
            }
        }
    }

    /**
     * Only text changes here. reportOption3 is relabeled, and the other options keep whatever
     * labels the base layout gives them.
     */
    private fun initView() {
        binding.reportTitle.text = getString(R.string.report_comment_category_title)
        binding.description.text = getString(R.string.report_comment_category_description)
        binding.reportOption3.text = getString(R.string.report_category_sexually_explicit_content)
        binding.editTextLabel.text = getString(R.string.report_comment_category_other_edit_text_label)
        binding.reportButton.text = getString(R.string.report_comment_button_text)
        binding.guidelines.text = getString(R.string.report_comment_guidelines_description)
    }


}
