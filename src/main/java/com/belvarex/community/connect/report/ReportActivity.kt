/*
 * Runs a report screen where the user picks one of six radio options or types a free-text reason,
 * then passes the resulting ReportCategory to a subclass. Subclasses implement
 * onReportButtonTapped to submit and reportConfirmationIntent to choose the next screen, and call
 * startReportConfirmationActivity and reportActionAnalytics when they are ready to move on. Each
 * radio change stores an analytics label in reasonEventLabel and switches the text field, keyboard
 * and button state; reportActionAnalytics reads that label later. onCreate must assign binding
 * before any listener can fire, since all of them read it.
 */
package com.belvarex.community.connect.report

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RadioGroup
import com.sydalio.android.`$InternalALPlugin`
import com.google.android.material.appbar.AppBarLayout
import com.belvarex.community.R
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.connect.analytics.ConnectAnalytics
import com.belvarex.community.databinding.ActivityReportBinding
import com.belvarex.foundation.ui.util.SimpleTextWatcher
import com.belvarex.foundation.ui.util.hideKeyboard
import com.belvarex.foundation.ui.util.showKeyboard

abstract class ReportActivity : CommunityBaseActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: ActivityReportBinding

    /**
     * Starts as "other" so an event tracked before any option is checked still carries a label;
     * every radio change overwrites it.
     */
    private var reasonEventLabel: String = "other"

    // region listeners

    private val reportOptionsOnCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener { _, checkedId ->
            reasonEventLabel = setReasonEventLabel(checkedId)
            // reportOption6 is the free-text choice and the only one that shows the reason field
            // and ties the button to the typed text.
            if (checkedId == R.id.reportOption6) {
                onReportCategoryOtherChecked()
            } else {
                onReportCategoryChecked()
            }
        }

    private val editTextOnTouchListener = View.OnTouchListener { _, event ->
        binding.scrollView.requestDisallowInterceptTouchEvent(true)
        val action = event.action
        // Masking removes the pointer-index bits, so multi-touch variants of the action still
        // compare correctly.
        when (action and MotionEvent.ACTION_MASK) {
            // Gives interception back to the scroll view once the finger lifts.
            MotionEvent.ACTION_UP -> binding.scrollView.requestDisallowInterceptTouchEvent(false)
        }
        // Returning false leaves the event to the EditText's own handling, such as cursor
        // placement and selection.
        false
    }

    private val editTextOnFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) binding.scrollView.postDelayed({ scrollToCtaButton() }, 400)
    }

    private val textWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Reads the field rather than s, and whitespace-only text keeps the button disabled.
            binding.reportButton.isEnabled = binding.editText.text.isNotBlank()
        }
    }

    private val reportButtonOnClickListener = View.OnClickListener {
        // With nothing checked, checkedRadioButtonId is -1, so the else branch reports Other with
        // whatever text is typed, possibly empty.
        val reportCategory = when (binding.reportOptions.checkedRadioButtonId) {
            R.id.reportOption1 -> ReportCategory.Danger
            R.id.reportOption2 -> ReportCategory.Bullying
            R.id.reportOption3 -> ReportCategory.Explicit
            R.id.reportOption4 -> ReportCategory.Political
            R.id.reportOption5 -> ReportCategory.Ad
            R.id.reportOption6 -> ReportCategory.Other(binding.editText.text.toString())
            else -> ReportCategory.Other(binding.editText.text.toString())
        }
        onReportButtonTapped(reportCategory)
    }

    private val guidelinesButtonOnClickListener = View.OnClickListener {
        ConnectAnalytics.trackAction(appComponent.analytics(), "connect_read_guidelines")
        // startActivity throws ActivityNotFoundException if no app can view the parsed URL.
        val url = `$InternalALPlugin`.getStringNoDefaultValue(this@ReportActivity, R.string.community_guidelines_link)
        val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
        startActivity(intent)
    }
    // endregion

    abstract fun onReportButtonTapped(category: ReportCategory)

    abstract fun reportConfirmationIntent(): Intent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setUpListeners and before any subclass code that runs after
        // super.onCreate.
        binding = ActivityReportBinding.inflate(layoutInflater).also { setContentView(it.root) }

        val layoutParams = collapsingToolbar.layoutParams as? AppBarLayout.LayoutParams
        // Setting flags to 0 pins the collapsing toolbar so it stays put while the form scrolls.
        // The safe cast skips this when the params are not AppBarLayout ones.
        layoutParams?.scrollFlags = 0 // scroll_none

        setUpListeners()
    }

    private fun setUpListeners() {
        binding.reportOptions.setOnCheckedChangeListener(reportOptionsOnCheckedChangeListener)
        binding.editText.setOnTouchListener(editTextOnTouchListener)
        binding.editText.onFocusChangeListener = editTextOnFocusChangeListener
        binding.editText.addTextChangedListener(textWatcher)
        binding.reportButton.setOnClickListener(reportButtonOnClickListener)
        binding.guidelinesButton.setOnClickListener(guidelinesButtonOnClickListener)
    }

    protected fun startReportConfirmationActivity() {
        reportConfirmationIntent().apply {
            // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target to the
            // confirmation screen. finish then removes the report screen, so Back does not return
            // to it.
            flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
            startActivity(this)
            finish()
        }
    }

    /**
     * Scrolls so the report button sits just above the keyboard, using the window's visible frame
     * to measure the keyboard.
     */
    private fun scrollToCtaButton() {
        val rootView = window.decorView

        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)

        // Vertical space taken up by the keyboard.
        val keyboardInset = rootView.height - rect.bottom

        // Vertical space of the root view left over beside the toolbar and the content view.
        val contentViewOffset =
            (rootView.rootView.height - toolbar.height - binding.contentView.height)

        // Both branches add the magnitude of the offset. For example, with a button bottom of 1200
        // and a keyboard inset of 800, an offset of 150 gives 1200-800+150=550, and an offset of
        // -150 also gives 550.
        val scrollAmount = if (contentViewOffset > 0)
            binding.reportButton.bottom - keyboardInset + contentViewOffset else
            binding.reportButton.bottom - keyboardInset - contentViewOffset

        binding.scrollView.smoothScrollTo(0, scrollAmount)
    }

    private fun onReportCategoryOtherChecked() {
        // isNullOrBlank lets a reselection of Other enable the button at once when text is already
        // typed.
        binding.reportButton.isEnabled = !binding.editText.text.isNullOrBlank()
        binding.writeReportReason.visibility = View.VISIBLE
        // Taking focus also fires the focus listener, which schedules the scroll to the button.
        binding.editText.requestFocus()
        binding.editText.showKeyboard()
    }

    private fun onReportCategoryChecked() {
        // Preset categories need no text, so the button is enabled whatever the field holds.
        binding.reportButton.isEnabled = true
        binding.writeReportReason.visibility = View.GONE
        binding.editText.hideKeyboard()
    }

    /**
     * Unknown ids fall back to "other", the same fallback the click listener uses.
     */
    private fun setReasonEventLabel(checkedId: Int): String {
        return when (checkedId) {
            R.id.reportOption1 -> "member_danger"
            R.id.reportOption2 -> "bullying"
            R.id.reportOption3 -> "private_parts"
            R.id.reportOption4 -> "politically_divisive"
            R.id.reportOption5 -> "spam"
            R.id.reportOption6 -> "other"
            else -> "other"
        }
    }

    protected fun reportActionAnalytics(tag: String) {
        // Sends the tag together with the label of the most recently checked option.
        ConnectAnalytics.trackAction(
            appComponent.analytics(), tag, mutableMapOf(
                "event_label" to reasonEventLabel
            )
        )
    }

    // region sydalio

    override fun attachBaseContext(newBase: Context) {
        // Every later lookup through the base context goes through the context returned by wrap.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // The plugin sees each inflated view name first; the default inflation result is returned
        // unchanged.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    // endregion
}
