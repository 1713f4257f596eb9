/*
 * A dialog fragment that inflates its view binding, starts a coroutine tied to the view's
 * lifecycle that dismisses it, and notifies a celebration listener on any dismissal. The listener
 * comes from newInstance, or else from the host activity if that implements the listener
 * interface.
 */
package com.belvarex.weight.celebrations.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.belvarex.weight.databinding.FragmentCelebrationHighFiveBinding
import kotlinx.coroutines.launch

/**
 * The high five shown after a weigh-in is saved; it dismisses itself two seconds after it is
 * resumed and then tells the listener (the screen that tracked the weight).
 */
class CelebrationHighFiveFragment : DialogFragment() {

  private var listener: WeightTrackingCelebrationListener? = null
  private var _binding: FragmentCelebrationHighFiveBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView, because the backing field is null
   * outside that span.
   */
  internal val binding get() = _binding!!

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = FragmentCelebrationHighFiveBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Launched in the view lifecycle's scope, so the coroutine is cancelled when the view is
    // destroyed.
    viewLifecycleOwner.lifecycleScope.launch { dismissWhenResumed() }
  }

  override fun onDestroyView() {
    // Cleared before the superclass call so the binding's views are not held once the view is
    // gone.
    _binding = null
    super.onDestroyView()
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    (listener ?: activity as? WeightTrackingCelebrationListener)?.onCelebrationDismissed()
  }

  companion object {
    fun newInstance(listener: WeightTrackingCelebrationListener) =
      CelebrationHighFiveFragment().apply { this.listener = listener }
  }
}
