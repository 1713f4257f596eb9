/*
 * Shows one text-only lesson page: newInstance stores the part's model in the arguments, and
 * onCreateView binds only that model to the inflated layout, passing no Picasso instance.
 */
package com.belvarex.onboarding.lessons.presentation.templates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.belvarex.onboarding.lessons.R
import com.belvarex.onboarding.lessons.databinding.FragmentOnbTemplateTextOnlyBinding
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonTextPartUIModel

/**
 * One page of a lesson (written from its caller, LessonPagerAdapter): binds the part's [LessonTextPartUIModel] to
 * fragment_onb_template_text_only.
 */
class OnbTemplateTextOnlyFragment : Fragment() {

    companion object {
        private const val UI_MODEL_KEY = "ui_model"

        fun newInstance(uiModel: LessonTextPartUIModel) = OnbTemplateTextOnlyFragment().apply {
            arguments = bundleOf(UI_MODEL_KEY to uiModel)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentOnbTemplateTextOnlyBinding>(inflater, R.layout.fragment_onb_template_text_only, container, false).apply {
            // The model comes back from the arguments, so a recreated fragment binds the same
            // part; a missing key binds null.
            setUiModel(requireArguments().getParcelable<LessonTextPartUIModel>(UI_MODEL_KEY))
        }.root
}
