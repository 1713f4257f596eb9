/*
 * Shows the intro screen and maps its two buttons to Proceed and Dismiss actions on
 * IntroViewModel. The view model is requested on the host activity with a factory from a freshly
 * built Dagger component. Each observed state is rendered: Proceeded opens DisplayProgramsActivity
 * and finishes the host, Dismissed only finishes it, and Idle does nothing.
 */
package com.belvarex.food.onboarding.currentmembers.intro.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.belvarex.food.R
import com.belvarex.food.onboarding.currentmembers.displayprograms.DisplayProgramsActivity
import com.belvarex.food.onboarding.currentmembers.intro.di.DaggerIntroComponent
import com.belvarex.food.onboarding.currentmembers.intro.di.IntroModule
import com.belvarex.food.onboarding.currentmembers.intro.di.IntroViewModelFactory
import com.belvarex.foundation.ui.viewModel

class IntroFragment : Fragment() {

    private lateinit var viewModel: IntroViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_current_members_intro, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = requireActivity().viewModel(modelClass = IntroViewModel::class.java, factory = createViewModelFactory())
        viewModel.observableState.observe(this, Observer { state ->
            render(state)
        })
        // Runs after onCreateView has returned the inflated layout, so view is non-null for the !!
        // lookups.
        setupViews()
    }

    /**
     * Builds a new component on each call, so each factory gets its own IntroUseCase.
     */
    private fun createViewModelFactory(): IntroViewModelFactory =
        DaggerIntroComponent
            .builder()
            .introModule(IntroModule())
            .build()
            .viewModelFactory()

    private fun setupViews() {
        view!!.findViewById<Button>(R.id.proceedButton).setOnClickListener {
            viewModel.dispatch(Action.Proceed)
        }
        view!!.findViewById<Button>(R.id.dismissButton).setOnClickListener {
            viewModel.dispatch(Action.Dismiss)
        }
    }

    /**
     * The when is the return expression with no else, so any new State case needs a branch here.
     */
    private fun render(state: State) = when (state) {
        State.Idle -> Unit
        State.Proceeded -> renderProceeded()
        State.Dismissed -> renderDismissed()
    }

    /**
     * Starts the next screen before finishing, so the intro is removed from the back stack.
     */
    private fun renderProceeded() {
        requireContext().startActivity(Intent(requireContext(), DisplayProgramsActivity::class.java))
        requireActivity().finish()
    }

    private fun renderDismissed() {
        requireActivity().finish()//TODO UPDATE AND DISCARD VIEWED FOR USER
    }
}
