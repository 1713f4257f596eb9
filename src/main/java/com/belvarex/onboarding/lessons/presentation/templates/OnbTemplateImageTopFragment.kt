/*
 * Shows one lesson page with its image at the top: newInstance stores the part's model in the
 * arguments, and onCreateView binds that model and the shared Picasso instance to the inflated
 * layout.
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
import com.belvarex.onboarding.lessons.databinding.FragmentOnbTemplateImageTopBinding
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonImagePartUIModel
import com.squareup.picasso.Picasso

/**
 * One page of a lesson (written from its caller, LessonPagerAdapter): binds the part's [LessonImagePartUIModel] to
 * fragment_onb_template_image_top.
 */
class OnbTemplateImageTopFragment : Fragment() {

    companion object {
        private const val UI_MODEL_KEY = "ui_model"

        /**
         * Uses the same LessonImagePartUIModel as the bottom and middle pages; only the inflated
         * layout differs.
         */
        fun newInstance(uiModel: LessonImagePartUIModel) = OnbTemplateImageTopFragment().apply {
            arguments = bundleOf(UI_MODEL_KEY to uiModel)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentOnbTemplateImageTopBinding>(inflater, R.layout.fragment_onb_template_image_top, container, false).apply {
            setUiModel(requireArguments().getParcelable<LessonImagePartUIModel>(UI_MODEL_KEY))
            setPicasso(Picasso.get())
        }.root
}
