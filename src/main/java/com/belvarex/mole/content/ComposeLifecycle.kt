package com.belvarex.mole.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun ComposableLifecycle(
  owner: LifecycleOwner = LocalLifecycleOwner.current,
  onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit,
) {
  // Use DisposableEffect to ensure the observer is added
  // and removed correctly as the LifecycleOwner changes
  DisposableEffect(owner) {
    val observer = LifecycleEventObserver { source, event ->
      onEvent(source, event)
    }

    // A newly added observer receives events up to the current state, so one added while resumed
    // still gets ON_RESUME.
    owner.lifecycle.addObserver(observer)
    // The effect is keyed on owner only, so a new onEvent lambda is not picked up until the owner
    // changes.
    onDispose {
      owner.lifecycle.removeObserver(observer)
    }
  }
}
