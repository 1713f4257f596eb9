/*
 * Adds an error fragment under a fixed tag unless one is already found. If one exists, it is
 * returned as is, and the given text and button settings are ignored.
 */
package com.belvarex.foundation.ui.fragment

import androidx.fragment.app.FragmentManager

fun FragmentManager.showErrorFragment(
    containerViewId: Int,
    errorText: String,
    showRecoveryButton: Boolean,
    recoveryButtonText: String?
): ErrorFragment {
    val errorFragment = errorFragment()
    if (errorFragment != null) {
        return errorFragment
    }

    val newErrorFragment = ErrorFragment.newInstance(errorText, showRecoveryButton, recoveryButtonText)
    transactionAsync { add(containerViewId, newErrorFragment, "error_fragment_tag") }

    return newErrorFragment
}

private fun FragmentManager.errorFragment() =
        findFragmentByTag("error_fragment_tag") as? ErrorFragment
