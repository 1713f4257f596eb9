/*
 * Base for swipe-to-refresh list screens. It inflates a shared layout binding, holds a Groupie
 * adapter and a fragment-scoped BadgesLibraryViewModel, and forwards each Mavericks state change
 * to the subclass's render. The binding only exists between onCreateView and onDestroyView, so
 * render and any binding access must fall inside that window.
 */
package com.belvarex.achievements.badgeslibrary.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.achievements.badgeslibrary.presentation.BadgesLibraryViewModel
import com.belvarex.achievements.badgeslibrary.presentation.State
import com.belvarex.achievements.databinding.FragmentBaseSwipeListBinding
import com.belvarex.achievements.di.AchievementsSingleton
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

abstract class BaseSwipeListFragment : BaseFragment(), MavericksView {

    private var _binding: FragmentBaseSwipeListBinding? = null
    /**
     * Throws if accessed before onCreateView or after onDestroyView.
     */
    protected val binding get() = _binding!!

    /**
     * Created with the fragment rather than the view, so its items outlive view recreation;
     * subclasses must clear it themselves.
     */
    protected val adapter = GroupAdapter<GroupieViewHolder>()
    protected val viewModel by fragmentViewModel(BadgesLibraryViewModel::class)

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs after super.onCreate and before any view exists.
        AchievementsSingleton.getComponent(requireContext()).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentBaseSwipeListBinding.inflate(inflater, container, false)
            .also { _binding = it }.root

    override fun onDestroyView() {
        // Cleared before super.onDestroyView so the fragment stops holding the destroyed view
        // hierarchy.
        _binding = null

        super.onDestroyView()
    }

    /**
     * withState reads the current state synchronously and hands it to render.
     */
    override fun invalidate() = withState(viewModel) { render(it) }

    abstract fun render(state: State)
}
