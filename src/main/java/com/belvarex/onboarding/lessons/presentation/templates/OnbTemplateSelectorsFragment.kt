/*
 * Shows one text selectors page: newInstance stores the part's model in the arguments, and
 * onCreateView binds it to the inflated layout and sets a listener on selectionView that passes
 * the index of a clicked option on to the host activity.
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
import com.belvarex.onboarding.lessons.databinding.FragmentOnbTemplateSelectorsBinding
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonSelectorsTextPartUIModel
import com.belvarex.onboarding.lessons.presentation.view.OnbSelectorView

/**
 * One page of a lesson (written from its caller, LessonPagerAdapter): binds the part's [LessonSelectorsTextPartUIModel] to
 * fragment_onb_template_selectors.
 */
class OnbTemplateSelectorsFragment : Fragment() {

    companion object {
        private const val UI_MODEL_KEY = "ui_model"

        /**
         * The model is kept in the arguments so that a recreated fragment can bind it again.
         */
        fun newInstance(uiModel: LessonSelectorsTextPartUIModel) = OnbTemplateSelectorsFragment().apply {
            arguments = bundleOf(UI_MODEL_KEY to uiModel)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentOnbTemplateSelectorsBinding>(inflater, R.layout.fragment_onb_template_selectors, container, false).apply {
            setUiModel(requireArguments().getParcelable<LessonSelectorsTextPartUIModel>(UI_MODEL_KEY))
            // A click on an option goes to the lesson screen, which tracks it.
            selectionView.listener = object : OnbSelectorView.Listener {
                // The safe cast drops the click silently when the fragment is detached (activity
                // is null) or when the host activity does not implement
                // SelectorTemplateSelectionListener.
                override fun onSelectorOptionClicked(clickedOptionIndex: Int) {
                    (activity as? SelectorTemplateSelectionListener)?.onSelectorClicked(clickedOptionIndex)
                }
            }
        }.root
}
