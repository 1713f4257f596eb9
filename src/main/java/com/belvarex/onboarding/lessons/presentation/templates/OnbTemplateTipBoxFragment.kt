/*
 * Shows one tip box page: newInstance stores the part's model in the arguments, and onCreateView
 * binds that model together with a night mode flag read from the current configuration.
 */
package com.belvarex.onboarding.lessons.presentation.templates

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.belvarex.onboarding.lessons.R
import com.belvarex.onboarding.lessons.databinding.FragmentOnbTemplateTipBoxBinding
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonTipBoxUIModel

/**
 * One page of a lesson (written from its caller, LessonPagerAdapter): binds the part's [LessonTipBoxUIModel] to
 * fragment_onb_template_tip_box.
 */
class OnbTemplateTipBoxFragment : Fragment() {

    companion object {
        private const val UI_MODEL_KEY = "ui_model"

        fun newInstance(uiModel: LessonTipBoxUIModel) = OnbTemplateTipBoxFragment().apply {
            arguments = bundleOf(UI_MODEL_KEY to uiModel)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentOnbTemplateTipBoxBinding>(inflater, R.layout.fragment_onb_template_tip_box, container, false).apply {
            setUiModel(requireArguments().getParcelable<LessonTipBoxUIModel>(UI_MODEL_KEY))
            // The flag is true only if the masked night bits equal UI_MODE_NIGHT_YES (0x20); 0x10
            // (UI_MODE_NIGHT_NO) and 0x00 give false.
            setIsNightMode(resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
        }.root
}
