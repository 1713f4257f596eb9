package com.belvarex.appia.tabs

import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.mavericks.BaseViewModel

abstract class AppIAFragment<DatePickerAction : Any> : BaseFragment() {
  /**
   * Meant to be overridden by Fragments used for Tabs in a Segmented Control UI like in AppIA.
   *
   * The VM for the Fragment, which receives [datePickerSetScreenNameAction].
   */
  abstract val datePickerViewModel: BaseViewModel<DatePickerAction, *>

  /**
   * Meant to be overridden by Fragments used for Tabs in a Segmented Control UI like in AppIA.
   *
   * Action dispatched to [datePickerViewModel] whenever the Fragment resumes.
   */
  abstract val datePickerSetScreenNameAction: DatePickerAction

  /** Scrolls the content of the tab back to its top. */
  abstract fun scrollToTopDispatcher()

  /**
   * Dispatching on every resume re-announces this tab's screen name to the shared date picker
   * whenever the tab returns to view.
   */
  override fun onResume() {
    super.onResume()
    // Must follow super.onResume() so the fragment is fully resumed before the view model reacts.
    datePickerViewModel.dispatch(datePickerSetScreenNameAction)
  }
}
