/*
 * Base for the education screens of the assessment flow. onCreate reads the flow type from the
 * launching intent, and the flow type is mapped to a signup program for analytics. Screens are
 * chained through an activity-result launcher: when a launched screen returns RESULT_OK, this one
 * also sets RESULT_OK and finishes, so a completed chain unwinds back to its first caller. Next
 * and back taps are each tracked as analytics actions. The Sydalio plugin wraps the base context
 * and view creation, and a TextView extension colours the highlighted part of a title.
 */
package com.belvarex.onboarding.zpfassessment.education.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.user.model.SignupProgramType
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation_util.span.setSpan
import com.belvarex.onboarding.zpfassessment.analytics.HasZpfAnalytics
import com.belvarex.onboarding.zpfassessment.analytics.ZpfAnalytics
import com.belvarex.onboarding.zpfassessment.education.model.EducationFlowType

abstract class BaseEducationActivity : BaseActivity(), HasZpfAnalytics {

    /**
     * This is lazy so that it is read only after onCreate has set flowType. Reading it earlier
     * throws, because the lateinit field is still unset.
     */
    override val currentSlug: SignupProgramType by lazy {
        when (flowType) {
            EducationFlowType.ONBOARDING -> SignupProgramType.FP_2022
            EducationFlowType.TRANSITION -> SignupProgramType.FOOD_2022_CURRENT
        }
    }

    protected lateinit var flowType: EducationFlowType

    /**
     * Registered in a property initializer, so registration happens before the activity starts, as
     * the result API requires.
     */
    private val openNextScreen = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        flowType = getFlowType()
    }

    protected fun navigateToNextScreen(intent: Intent) {
        ZpfAnalytics.trackAction(this, "next")
        openNextScreen.launch(intent)
    }

    override fun onBackPressed() {
        ZpfAnalytics.trackAction(this, "back")
        super.onBackPressed()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with the Sydalio plugin so its localized strings apply to this
        // activity's resources.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        fun <T : Activity> getEducationIntent(
            activity: Activity,
            targetActivity: Class<T>,
            flowType: EducationFlowType? = null
        ): Intent {
            // An explicit flow type wins. Otherwise the caller's own flow type is forwarded, which
            // is ONBOARDING when the caller's intent carries none.
            return Intent(activity, targetActivity).putFlowType(flowType ?: activity.getFlowType())
        }
    }
}

fun TextView.makeColorfulTitle(
    context: Context,
    @ColorRes highlightColorRes: Int,
    @StringRes titleRes: Int,
    @StringRes titleHighlightRes: Int
) {
    val color = ContextCompat.getColor(context, highlightColorRes)
    `$InternalALPlugin`.setText(this, titleRes)
    setSpan(titleHighlightRes, ForegroundColorSpan(color))
}
