/*
 * Shows a screen with three colored LinearLayout buttons, a next button and a dismiss button for
 * choosing a program. Clicks become Actions dispatched to SelectProgramViewModel, and every
 * emitted State is drawn by render, so the view changes only through the state stream. Choosing a
 * program repaints all three buttons and fills the chosen one with its own stroke color, which
 * setStroke stored in the view tag during setup. Submitted finishes the host activity.
 */
package com.belvarex.food.onboarding.currentmembers.selectprogram.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.belvarex.food.R
import com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.WindowInsetsUtil
import com.belvarex.food.onboarding.currentmembers.selectprogram.di.DaggerSelectProgramComponent
import com.belvarex.food.onboarding.currentmembers.selectprogram.di.SelectProgramModule
import com.belvarex.food.onboarding.currentmembers.selectprogram.di.SelectProgramViewModelFactory
import com.belvarex.foundation.ui.viewModel

class SelectProgramFragment : Fragment() {

    /**
     * Assigned in onActivityCreated before any click listener that dispatches to it is set.
     */
    private lateinit var viewModel: SelectProgramViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_current_member_select_program, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Obtained through the host activity, with a factory built from a new Dagger component on
        // each call.
        viewModel = requireActivity().viewModel(
            null,
            SelectProgramViewModel::class.java,
            createViewModelFactory()
        )
        // Observing before dispatching Load makes sure the state produced for Load reaches render;
        // the observer follows this fragment's lifecycle.
        viewModel.observableState.observe(this, Observer { state -> render(state) })
        viewModel.dispatch(Action.Load)
        // Runs after onCreateView has inflated the layout; requireView would throw without it.
        setupViews()
    }

    private fun createViewModelFactory(): SelectProgramViewModelFactory =
        DaggerSelectProgramComponent.builder()
            .selectProgramModule(SelectProgramModule())
            .build()
            .viewModelFactory()

    private fun setupViews() {
        val collapsingToolbar = requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        val headerContainer = requireView().findViewById<LinearLayout>(R.id.headerContainer)

        WindowInsetsUtil.applyWindowInsets(collapsingToolbar, toolbar, headerContainer)
        // The toolbar navigation icon and the dismiss button both go through the activity's back
        // handling.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { requireActivity().onBackPressed() }

        setupButtons()
    }

    private fun setupButtons() {
        // setStroke draws a 1dp border and stores the color id in the tag; selectProgram and
        // deselectProgram later reuse it as the fill and title color, so each button's color is
        // fixed here.
        requireView().findViewById<LinearLayout>(R.id.purpleButton).setStroke(R.color.ww210).setOnClickListener {
            viewModel.dispatch(Action.SelectPurple)
        }
        requireView().findViewById<LinearLayout>(R.id.blueButton).setStroke(R.color.ww110).setOnClickListener {
            viewModel.dispatch(Action.SelectBlue)
        }
        requireView().findViewById<LinearLayout>(R.id.greenButton).setStroke(R.color.ww310).setOnClickListener {
            viewModel.dispatch(Action.SelectGreen)
        }
        requireView().findViewById<Button>(R.id.nextButton).setOnClickListener {
            viewModel.dispatch(Action.Submit)
        }
        requireView().findViewById<Button>(R.id.dismissButton).setOnClickListener { requireActivity().onBackPressed() }
    }

    /**
     * Idle draws nothing, and each selection state redraws all three buttons instead of tracking
     * the previous choice.
     */
    private fun render(state: State) {
        when (state) {
            State.Idle -> Unit
            is State.Loaded -> renderLoaded(state)
            State.SelectedPurple -> renderSelectedPurple()
            State.SelectedBlue -> renderSelectedBlue()
            State.SelectedGreen -> renderSelectedGreen()
            State.Submitted -> renderProceeded()
        }
    }

    /**
     * Each subtitle uses the same string resource with two arguments, that color's smartPoints and
     * then its zeroPoints.
     */
    private fun renderLoaded(state: State.Loaded) {
        requireView().findViewById<TextView>(R.id.purpleSubtitle).text = getString(
            R.string.onboarding_current_members_select_subtitle,
            state.purplePoints.smartPoints,
            state.purplePoints.zeroPoints
        )
        requireView().findViewById<TextView>(R.id.blueSubtitle).text = getString(
            R.string.onboarding_current_members_select_subtitle,
            state.bluePoints.smartPoints,
            state.bluePoints.zeroPoints
        )
        requireView().findViewById<TextView>(R.id.greenSubtitle).text = getString(
            R.string.onboarding_current_members_select_subtitle,
            state.greenPoints.smartPoints,
            state.greenPoints.zeroPoints
        )
    }

    private fun renderSelectedPurple() = showSelectedProgram(requireView().findViewById(R.id.purpleButton))

    private fun renderSelectedBlue() = showSelectedProgram(requireView().findViewById(R.id.blueButton))

    private fun renderSelectedGreen() = showSelectedProgram(requireView().findViewById(R.id.greenButton))

    /**
     * Closing the activity ends the flow.
     */
    private fun renderProceeded() {
        requireActivity().finish()
    }

    private fun deselectAllPrograms() {
        requireView().findViewById<LinearLayout>(R.id.purpleButton).deselectProgram()
        requireView().findViewById<LinearLayout>(R.id.blueButton).deselectProgram()
        requireView().findViewById<LinearLayout>(R.id.greenButton).deselectProgram()
    }

    /**
     * Clearing all three buttons first leaves exactly one highlighted. The next button is enabled
     * only here, so it turns on after any choice and this code never turns it off again.
     */
    private fun showSelectedProgram(buttonLayout: LinearLayout) {
        deselectAllPrograms()
        requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
        buttonLayout.selectProgram()
    }

    /**
     * Unselected look: transparent fill, first child text in the stored stroke color, second child
     * in ww000. Children that are not TextViews are skipped.
     */
    private fun LinearLayout.deselectProgram() {
        setFillColor(R.color.transparent)
        (getChildAt(0) as? TextView)?.setTextColor(resources.getColor(this.getStroke()))
        (getChildAt(1) as? TextView)?.setTextColor(resources.getColor(R.color.ww000))
    }

    /**
     * Selected look: the fill takes the stored stroke color and both text children switch to
     * ww500.
     */
    private fun LinearLayout.selectProgram() {
        setFillColor(getStroke())
        (getChildAt(0) as? TextView)?.setTextColor(resources.getColor(R.color.ww500))
        (getChildAt(1) as? TextView)?.setTextColor(resources.getColor(R.color.ww500))
    }
}
