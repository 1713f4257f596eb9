/*
 * Shows one program, named by the string in its arguments, through a DisplayProgramViewModel made
 * from a DisplayProgramComponent's factory. onViewCreated sets up the list and the Next button,
 * creates the view model with the program, observes its state for the view's lifetime and
 * dispatches Load. A Loaded state feeds the adapter's program model and the header image, and a
 * LoadedFoods state feeds the food list.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.food.R
import com.belvarex.food.onboarding.currentmembers.displayprograms.di.DaggerDisplayProgramComponent
import com.belvarex.food.onboarding.currentmembers.displayprograms.di.DisplayProgramModule
import com.belvarex.foundation.ui.viewModel

/**
 * One program's page: its header (colour, texts, points arc) and its ZeroPoint foods; Next is
 * handed to the host's listener.
 */
class DisplayProgramFragment : Fragment() {

    interface OnNextClickedListener {
        fun onClicked()
    }

    /**
     * Null until the host calls setOnNextClickedListener, so a Next tap before then does nothing.
     */
    private var onNextClickedListener: OnNextClickedListener? = null
    /**
     * Created with the fragment rather than the view, so it keeps its data when the view is
     * recreated.
     */
    private val adapter = DisplayProgramAdapter()
    private lateinit var viewModel: DisplayProgramViewModel

    fun setOnNextClickedListener(listener: OnNextClickedListener) {
        onNextClickedListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_current_members_display_program, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.programRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@DisplayProgramFragment.adapter
        }
        view.findViewById<Button>(R.id.nextButton).setOnClickListener { onNextClickedListener?.onClicked() }
        // A missing program entry becomes an empty string, while requireArguments still throws if
        // no bundle was set; newInstance always sets one.
        val program = requireArguments().getString(ARG_PROGRAM).orEmpty()
        val factory = DaggerDisplayProgramComponent.builder()
            .displayProgramModule(DisplayProgramModule())
            .build()
            .viewModelFactory()
        viewModel = viewModel(program, DisplayProgramViewModel::class.java, factory)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so render
        // never reaches a view that is gone.
        viewModel.observableState.observe(viewLifecycleOwner, Observer { render(it) })
        viewModel.dispatch(Action.Load(program))
    }

    private fun render(state: State) = when (state) {
        State.Idle -> Unit
        is State.Loaded -> {
            adapter.setProgramUiModel(state.programUiModel)
            // The header image is set outside the adapter, from the model's headerRes.
            requireView().findViewById<ImageView>(R.id.programHeaderImage).setImageResource(state.programUiModel.headerRes)
        }
        is State.LoadedFoods -> adapter.setFoods(state.foods)
    }

    companion object {
        private const val ARG_PROGRAM = "program"

        fun newInstance(programText: String): Fragment = DisplayProgramFragment().apply {
            arguments = bundleOf(ARG_PROGRAM to programText)
        }
    }
}
