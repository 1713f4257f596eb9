/*
 * Confirms a post report and hands the post back to the caller, adding a block flag when the user
 * chooses to block the author. onCreate reads the required post from the launching intent under
 * report_post, then fills the texts with the author's username prefixed by @. Both buttons finish
 * with RESULT_OK.
 */
package com.belvarex.community.connect.reportconfirmation.post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.connect.reportconfirmation.ReportConfirmationActivity
import com.belvarex.community.post.data.model.Post

class ReportPostConfirmationActivity : ReportConfirmationActivity() {

    companion object

    private lateinit var post: Post

    override fun onDoneButtonTapped() {
        val resultIntent = Intent()
        // The post goes back under post_extra, so the caller knows which post was handled.
        resultIntent.putExtra("post_extra", post)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onBlockButtonTapped() {
        val resultIntent = Intent()
        // The block_user extra is the only difference from the Done result. Both results use
        // RESULT_OK and carry the post.
        resultIntent.putExtra("block_user", true)
        resultIntent.putExtra("post_extra", post)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the extra is missing, which stops the screen at launch. initView must
        // run after this line because it reads post.user.
        post = intent.getParcelableExtra<Post>("report_post")!!
        initView()
    }

    private fun initView() {
        binding.subtitle.text = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.report_post_confirmation_subtitle)
        // For example, for username jane the format string gets @jane as its argument.
        binding.description.text = String.format(
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.report_post_confirmation_description_about_block_member),
            "@" + post.user.username
        )
        binding.blockButton.text = String.format(
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.block_member_username),
            "@" + post.user.username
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
