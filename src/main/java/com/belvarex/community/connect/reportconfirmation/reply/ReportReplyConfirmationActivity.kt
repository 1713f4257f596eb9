/*
 * Confirms a reply report. Unlike the post screen, it sends back no item, only an optional
 * block_user flag. newIntent stores the reply under report_reply, the same key onCreate reads, so
 * launching through it meets the non-null read. The subtitle uses the comment text, while the
 * description and block label use the same strings as the post screen.
 */
package com.belvarex.community.connect.reportconfirmation.reply

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.connect.reportconfirmation.ReportConfirmationActivity
import com.belvarex.community.post.data.model.Reply

class ReportReplyConfirmationActivity : ReportConfirmationActivity() {

    companion object {
        /**
         * Use this to launch the screen. Any other intent must put the reply under report_reply,
         * or onCreate throws.
         */
        fun newIntent(context: Context, reply: Reply): Intent {
            return Intent(context, ReportReplyConfirmationActivity::class.java).apply {
                putExtra("report_reply", reply)
            }
        }
    }

    private lateinit var reply: Reply

    override fun onDoneButtonTapped() {
        val resultIntent = Intent()
        // Done still sets RESULT_OK, with an empty intent, so the caller can tell Done from Block
        // only by the block_user extra.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onBlockButtonTapped() {
        val resultIntent = Intent()
        resultIntent.putExtra("block_user", true)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, which sets binding, and before initView, which reads
        // reply.user.
        reply = intent.getParcelableExtra<Reply>("report_reply")!!
        initView()
    }

    private fun initView() {
        binding.subtitle.text = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.report_comment_confirmation_subtitle)
        binding.description.text = String.format(
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.report_post_confirmation_description_about_block_member),
            "@" + reply.user?.username
        )
        binding.blockButton.text = String.format(
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.block_member_username),
            "@" + reply.user?.username
        )
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(base))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
