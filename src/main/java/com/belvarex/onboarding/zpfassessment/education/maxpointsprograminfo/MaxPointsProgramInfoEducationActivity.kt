/*
 * Presents one education screen listing three program facts, then sends the user onward. onCreate
 * inflates the layout binding and only then calls setupViews, which fills each of the three item
 * views with the titles, descriptions and icons that the mapper picks for the inherited flowType,
 * and wires up the next button. That button builds its destination from the same flowType, so one
 * value decides both the texts shown and the screen that follows. The back key is ignored.
 */
package com.belvarex.onboarding.zpfassessment.education.maxpointsprograminfo

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.foundation.getBaseApplication
import com.belvarex.onboarding.databinding.ActivityNewProgramEducationBinding
import com.belvarex.onboarding.databinding.ViewNewProgramItemBinding
import com.belvarex.onboarding.zpfassessment.analytics.ZpfAnalyticScreen
import com.belvarex.onboarding.zpfassessment.education.common.BaseEducationActivity
import com.belvarex.onboarding.zpfassessment.education.maxpointsprograminfo.model.ProgramInfoItemType.FORMULA
import com.belvarex.onboarding.zpfassessment.education.maxpointsprograminfo.model.ProgramInfoItemType.PROGRAM
import com.belvarex.onboarding.zpfassessment.education.maxpointsprograminfo.model.ProgramInfoItemType.ZERO_POINTS
import com.belvarex.onboarding.zpfassessment.education.maxpointsprograminfo.model.ProgramInfoItemUiModel
import com.belvarex.onboarding.zpfassessment.education.maxpointsprograminfo.model.ProgramInfoItemUiModelMapper
import com.belvarex.onboarding.zpfassessment.education.model.EducationFlowType.ONBOARDING
import com.belvarex.onboarding.zpfassessment.education.model.EducationFlowType.TRANSITION
import com.belvarex.onboarding.zpfassessment.education.newzpflist.presentation.NewZpfListActivity
import com.belvarex.onboarding.zpfassessment.education.zpf1.presentation.AboutZpfActivity

class MaxPointsProgramInfoEducationActivity : BaseEducationActivity() {
    private lateinit var binding: ActivityNewProgramEducationBinding
    /**
     * Resolved lazily from the application's component on first access, not when the activity is
     * constructed.
     */
    override val analytics: Analytics by lazy { getBaseApplication().appComponent.analytics() }
    override val screen = ZpfAnalyticScreen.MaxPointsInfo()

    /**
     * Holds only fixed lookup maps, so one instance serves all three items.
     */
    private val uiModelMapper: ProgramInfoItemUiModelMapper = ProgramInfoItemUiModelMapper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned here before setupViews reads it; any earlier
        // access throws.
        binding = ActivityNewProgramEducationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        binding.newProgramEducationNextButton.setOnClickListener {
            navigateToNextScreen(getNextIntent())
        }

        // Every call passes the same flowType, so the three items all show onboarding texts or all
        // show transition texts, never a mix.
        setUpNewProgramItem(binding.newProgramEducationPlan, uiModelMapper.invoke(PROGRAM, flowType))
        setUpNewProgramItem(binding.newProgramEducationFormula, uiModelMapper.invoke(FORMULA, flowType))
        setUpNewProgramItem(binding.newProgramEducationZeroPoints, uiModelMapper.invoke(ZERO_POINTS, flowType))
    }

    private fun setUpNewProgramItem(
        itemBinding: ViewNewProgramItemBinding,
        uiModel: ProgramInfoItemUiModel
    ) {
        itemBinding.apply {
            `$InternalALPlugin`.setText(newProgramItemTitle, uiModel.titleRes)
            // Marks each title as a heading so accessibility services can jump between the three
            // items.
            ViewCompat.setAccessibilityHeading(newProgramItemTitle, true)

            `$InternalALPlugin`.setText(newProgramItemDescription, uiModel.descriptionRes)

            newProgramItemIcon.setImageResource(uiModel.iconRes)
        }
    }

    /**
     * The when has no else branch, so it compiles only while these two cases cover every
     * EducationFlowType; adding a value forces a choice here before the class goes to
     * getEducationIntent.
     */
    private fun getNextIntent(): Intent = when (flowType) {
        ONBOARDING -> AboutZpfActivity::class.java
        TRANSITION -> NewZpfListActivity::class.java
    }.let {
        getEducationIntent(this, it)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase));
    }

    /**
     * The body skips super, so a back press neither finishes this screen nor reaches the default
     * back handling.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() { /* Do Nothing */
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {

        `$InternalALPlugin`.onCreateView(name, context, attrs)

        return super.onCreateView(name, context, attrs)
    }
}
