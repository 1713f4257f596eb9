@file:JvmName("RetainedLifecycleKt")

package com.belvarex.retainedlifecycle

import androidx.lifecycle.Lifecycle
import androidx.savedstate.SavedStateRegistryOwner

/**
 * A [Lifecycle] of this owner whose added observers are retained, see [RetainedLifecycle].
 */
val SavedStateRegistryOwner.retainedLifecycle: Lifecycle get() = RetainedLifecycle(this)
