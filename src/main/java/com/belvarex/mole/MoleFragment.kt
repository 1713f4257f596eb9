/*
 * Shows a Mole project or its search screen in a ComposeView, reading the slug, tab, screen type
 * and presentation from the argument bundle that create fills. The slug and tab flows are built
 * once from the arguments and are never written here. headerStateFlow holds the latest header that
 * loaded content reports through onHeaderSet. ScreenContent picks the project or search composable
 * by screen type and gets its view model from the Mole components.
 */
package com.belvarex.mole

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.belvarex.mole.content.MoleContent
import com.belvarex.mole.content.MoleSlugWrapper
import com.belvarex.mole.content.Presentation
import com.belvarex.mole.content.ScreenType
import com.belvarex.mole.di.MoleComponentProvider
import com.belvarex.mole.scaffold.MoleScreenHeaderState
import com.belvarex.mole.search.ui.SearchScreenContent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Shows one Mole project (or its search screen) from the slug in its arguments ([ARG_MOLE_SLUG]),
 * with the selected tab, screen type and presentation that [MoleActivity] or a tab hands in.
 */
class MoleFragment : Fragment() {

    /**
     * Built on first read; a missing slug argument gives null instead of failing.
     */
    internal val moleSlugFlow: StateFlow<MoleSlug?> by lazy {
        MutableStateFlow(arguments?.getString(ARG_MOLE_SLUG)?.let(::MoleSlug))
    }
    internal val selectedTabFlow: StateFlow<MoleSlug?> by lazy {
        MutableStateFlow(arguments?.getString(ARG_SELECTED_TAB)?.let(::MoleSlug))
    }
    /**
     * Holds a default header until loaded content calls onHeaderSet.
     */
    private val _headerStateFlow = MutableStateFlow(MoleScreenHeaderState())
    internal val headerStateFlow: StateFlow<MoleScreenHeaderState> = _headerStateFlow

    /**
     * Read from the arguments on every access; a missing value means PUSH, and an unknown name
     * makes valueOf throw.
     */
    internal val presentation: Presentation
        get() = arguments?.getString(ARG_PRESENTATION)?.let(Presentation::valueOf) ?: Presentation.PUSH

    private val screenType: ScreenType
        get() = arguments?.getString(ARG_SCREEN_TYPE)?.let(ScreenType::valueOf) ?: ScreenType.PROJECT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { OnCreateViewContent() }
        }

    internal fun onHeaderSet(headerState: MoleScreenHeaderState) {
        _headerStateFlow.value = headerState
    }

    /**
     * The project's blocks, or for [ScreenType.SEARCH] its search screen, with view models from the
     * Mole components.
     */
    @Composable
    internal fun ScreenContent(moleSlug: MoleSlug, selectedTab: MoleSlug?) {
        // Captured here because the initializers below run outside composition.
        val context = LocalContext.current
        val initialTab = selectedTab?.let(::MoleSlugWrapper)
        when (screenType) {
            ScreenType.PROJECT -> MoleContent(
                slug = MoleSlugWrapper(moleSlug),
                initialTab = initialTab,
                viewModel = viewModel(factory = viewModelFactory {
                    // viewModel returns any instance already in the owner's store, so this
                    // initializer runs only when there is none yet.
                    initializer { MoleComponentProvider.moleContentComponent(context).createViewModel() }
                }),
                onContentLoaded = onHeaderSetReference(),
            )
            // Cancel finishes the whole hosting activity, not just this fragment.
            ScreenType.SEARCH -> SearchScreenContent(
                slug = MoleSlugWrapper(moleSlug),
                initialTab = initialTab,
                viewModel = viewModel(factory = viewModelFactory {
                    initializer { MoleComponentProvider.searchContentComponent(context).createViewModel() }
                }),
                onCancelPressed = { requireActivity().finish() },
                onContentLoaded = onHeaderSetForwarder(),
            )
        }
    }

    companion object {
        const val ARG_MOLE_SLUG = "ARG_MOLE_SLUG"
        const val ARG_SELECTED_TAB = "ARG_SELECTED_TAB"
        const val ARG_SCREEN_TYPE = "ARG_SCREEN_TYPE"
        const val ARG_PRESENTATION = "ARG_PRESENTATION"

        fun create(
            moleSlug: MoleSlug,
            selectedTab: MoleSlug? = null,
            screenType: ScreenType = ScreenType.PROJECT,
            presentation: Presentation = Presentation.PUSH,
        ): MoleFragment = MoleFragment().apply {
            // A null tab is stored as a null string, which selectedTabFlow reads back as no
            // selected tab.
            arguments = bundleOf(
                ARG_MOLE_SLUG to moleSlug.value,
                ARG_SELECTED_TAB to selectedTab?.value,
                ARG_SCREEN_TYPE to screenType.name,
                ARG_PRESENTATION to presentation.name,
            )
        }
    }
}
