package com.belrozo.videobox.conference.ui.fragment.selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.belrozo.videobox.conference.ui.fragment.selector.viewmodel.ShareViewerSelectorViewModelFactor
import kotlinx.coroutines.launch
import us.zoom.meeting.sharesource.viewmodel.ShareSourceViewModel
import us.zoom.meeting.sharesource.viewmodel.ShareSourceViewModel.Companion.getInstance
import us.zoom.proguard.ShareViewerController
import us.zoom.proguard.ShareViewerState

/**
 * The share viewer selector, which [SwitchNormalShareTypeAction] puts in the meeting screen's chosen
 * view container: it shows the viewer of the selected normal share and hides it when none is
 * selected. Each change of the screen's displayed share source refreshes its state.
 */
class ShareViewerSelectorFragment : Fragment() {

    var shareViewerController: ShareViewerController? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareViewerController = ViewModelProvider(
            this,
            ShareViewerSelectorViewModelFactor(requireActivity())
        )[ShareViewerController::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { visibility = View.GONE }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            ShareStateRepeater(this@ShareViewerSelectorFragment, Lifecycle.State.STARTED, this@ShareViewerSelectorFragment).run()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ShareEventRepeater(this@ShareViewerSelectorFragment, Lifecycle.State.STARTED, this@ShareViewerSelectorFragment).run()
        }
    }

    /** The share source view model of the meeting screen that hosts the selector. */
    fun getShareSourceViewModel(): ShareSourceViewModel? = activity?.getInstance()

    fun handleShareViewerState(state: ShareViewerState) {
        view?.visibility = if (state is ShareViewerState.NormalShare) View.VISIBLE else View.GONE
    }
}
