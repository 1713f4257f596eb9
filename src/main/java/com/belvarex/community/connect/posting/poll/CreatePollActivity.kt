/*
 * Lets the user edit a poll post's text and up to three options, then hands them back to the
 * caller as an activity result. The companion builds the launch intent and starts the screen.
 * onCreate sets the layout, toolbar and views, and renderPost fills the fields from the intent
 * extras. Each edit to the post text or an option reruns validatePoll, which enables or disables
 * OK. Tapping OK packs the text and the non-empty options into the result and closes with a
 * slide-down animation.
 */
package com.belvarex.community.connect.posting.poll

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.community.R
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.common.extensions.alert
import com.belvarex.community.connect.posting.createpost.ui.SuggestionsHelper
import com.belvarex.community.groups.common.extensions.lockCollapsibleToolbar
import com.belvarex.community.post.data.model.PollOption
import com.belvarex.community.post.presentation.extensions.clickWithDebounce
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.ui.activity.requireActivity
import com.belvarex.foundation_util.getContext
import com.belvarex.foundation_util.startActivityForResult

import kotlin.collections.getOrNull

class CreatePollActivity : CommunityBaseActivity(), PollEditTextActions, HasAnalytics {

    companion object {
        /**
         * Launches the screen for a result with request code 1024 and replaces the default
         * transition with a slide up from the bottom while the caller stays in place.
         */
        fun start(lifecycleOwner: LifecycleOwner, arguments: Bundle?, content: String?,
                  options: List<PollOption>?, optionClicked: Int) {
            val intent = newIntent(lifecycleOwner.getContext(), arguments, content, options, optionClicked)
            lifecycleOwner.startActivityForResult(intent, 1024)
            //pushing it up
            lifecycleOwner.requireActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay)
        }

        /**
         * The option list is copied into an ArrayList of Parcelable, the form in which the extra
         * is stored. Extras from arguments are merged last, so any key of theirs that matches
         * these names replaces the value set here.
         */
        fun newIntent(context: Context, arguments: Bundle?, content: String?,
                      options: List<PollOption>?, optionClicked: Int): Intent {
            val intent = Intent(context, CreatePollActivity::class.java)
            intent.putExtra("option_clicked_extra", optionClicked)
            intent.putExtra("post_content", content)

            options?.let {
                val parcelable = ArrayList<Parcelable>()
                parcelable.addAll(options)
                intent.putExtra("post_options", parcelable)
            }

            arguments?.let { intent.putExtras(arguments) }
            return intent
        }
    }

    /**
     * Views are looked up lazily, so none of them may be touched before setContentView runs in
     * onCreate.
     */
    private val postText: EditText by lazy { findViewById<EditText>(R.id.post_text) }
    private val option1: PollEditText by lazy { findViewById<PollEditText>(R.id.edt_option1) }
    private val option2: PollEditText by lazy { findViewById<PollEditText>(R.id.edt_option2) }
    private val option3: PollEditText by lazy { findViewById<PollEditText>(R.id.edt_option3) }
    private val okButton: Button by lazy { findViewById<Button>(R.id.ok_button) }
    private val optionsContainer: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.options_list) }
    private val suggestionsContainer: FrameLayout by lazy { findViewById<FrameLayout>(R.id.suggestions_container) }

    override val analytics: Analytics by lazy { getBaseApplication().appComponent.analytics() }
    override val screenName: ScreenName = ScreenName("connect:create_poll_post_screen")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.create_poll_activity)
        initToolbar()
        initViews()
    }

    /**
     * Plays the reverse of the slide-in used by start whenever the screen closes, including
     * through returnPoll.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
    }

    private fun initViews() {
        postText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validatePoll()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Each option field gets this activity as its PollEditTextActions, so its edits reach
        // onPollEditTextChanged.
        option1.render(this)
        option2.render(this)
        option3.render(this)

        //max length filter
        postText.filters = arrayOf(object : InputFilter.LengthFilter(5000) {
            override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?,
                                dstart: Int, dend: Int): CharSequence? {
                // The base length filter returns null when the input fits and a shortened sequence
                // when it would go past 5000 characters, so the alert shows only when input is
                // cut. For example, pasting 10 characters onto 4995 keeps 5 and alerts. Assigning
                // this array replaces any filters postText had before.
                val filteredSource = super.filter(source, start, end, dest, dstart, dend)
                filteredSource?.apply {
                    this@CreatePollActivity.alert(getText(R.string.post_character_limit_error_message), false)
                }
                return filteredSource
            }
        })

        val suggestionHelper = SuggestionsHelper(this)
        suggestionHelper.attach(postText, suggestionsContainer, optionsContainer, intent.extras, supportFragmentManager)

        okButton.clickWithDebounce({
            returnPoll()
        })

        renderPost()
    }

    override fun onPollEditTextChanged() {
        validatePoll()
    }

    private fun initToolbar() {
        supportActionBar?.apply {
            LayoutInflater.from(this@CreatePollActivity).inflate(R.layout.create_poll_action_bar, toolbar, true)
            setHideOnContentScrollEnabled(false)
            toolbar.setContentInsetsAbsolute(0, 0)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            lockCollapsibleToolbar(this@CreatePollActivity)
        }
    }

    /**
     * setText on postText already fires the watcher, but validatePoll runs again at the end so the
     * button also reflects the options and selection set afterwards.
     */
    private fun renderPost() {
        val postContent = intent.getStringExtra("post_content")
        postContent?.apply { postText.setText(this) }
        renderOptions()
        checkSelectedOption()
        validatePoll()
    }

    /**
     * Fields are cleared first so no earlier text survives. List entries beyond the third are
     * ignored, and missing entries leave their field empty.
     */
    private fun renderOptions() {
        option1.setText("")
        option2.setText("")
        option3.setText("")
        intent.getParcelableArrayListExtra<PollOption>("post_options")?.apply {
            getOrNull(0)?.let { option1.setText(it.title) }
            getOrNull(1)?.let { option2.setText(it.title) }
            getOrNull(2)?.let { option3.setText(it.title) }
        }
    }

    private fun checkSelectedOption() {
        // Values 1 to 3 pick a field. 0, which is the default when the extra is absent, or any
        // other value selects nothing. The extra is removed afterwards so it is applied only once.
        when (intent.getIntExtra("option_clicked_extra", 0)) {
            1 -> option1.setSelected()
            2 -> option2.setSelected()
            3 -> option3.setSelected()
        }
        intent.removeExtra("option_clicked_extra")
    }

    /**
     * Keeps field order and drops only empty fields. With fields "A", "B" and "" the list is [A,
     * B]. While OK is enabled, option 3 is either empty or has a visible character.
     */
    private fun getOptions(): ArrayList<PollOption> {
        val options = ArrayList<PollOption>()
        if (option1.text.isNotEmpty()) {
            options.add(PollOption(option1.text))
        }
        if (option2.text.isNotEmpty()) {
            options.add(PollOption(option2.text))
        }
        if (option3.text.isNotEmpty()) {
            options.add(PollOption(option3.text))
        }
        return options
    }

    private fun returnPoll() {
        val intent = Intent()
        // The result uses the same keys as the launch extras, so the returned data can be fed back
        // into newIntent to edit the poll again.
        intent.putExtra("post_content", postText.text.toString())
        intent.putExtra("post_options", getOptions())
        this@CreatePollActivity.finish(Activity.RESULT_OK, intent)
    }

    private fun validatePoll() {
        okButton.isEnabled = !postText.text.toString().isBlank() && !option1.text.isBlank()
                && !option2.text.isBlank() && validateOption3()
    }

    /**
     * Option 3 is optional: empty text passes and text with a visible character passes. Whitespace
     * only, such as "  ", is neither empty nor non-blank, so it fails and disables OK.
     */
    private fun validateOption3(): Boolean {
        return (option3.text.isEmpty() || !option3.text.isBlank())
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with the Sydalio plugin so string lookups go through it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Lets the Sydalio plugin see each inflated view before normal inflation goes on.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
