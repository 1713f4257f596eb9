package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Collects the call-back context flow while the view lifecycle is at least minState.
suspend fun Fragment.repeatCallBackContext(
    minState: Lifecycle.State,
    component: ZappLauncherComponent
) = viewLifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
    // repeatOnLifecycle cancels this collection when the view drops below minState and restarts it
    // on return.
    collectCallBackContext(component)
}
