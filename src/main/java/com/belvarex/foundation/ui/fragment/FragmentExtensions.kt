package com.belvarex.foundation.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

@Deprecated("This has been replaced with LifeCycle.State.RESUMED")
fun Fragment.isUserVisible(): Boolean {
  return !((this as? BaseFragment)?.isAncestorHidden ?: false) && !isHidden && isResumed && userVisibleHint
}

/**
 * Finds the first fragment that matches the predicate, using a breadth-first search through all
 * children fragments from the top-level activity down through all nested children.
 */
fun FragmentActivity.findFragment(predicate: (Fragment) -> Boolean): Fragment? =
  supportFragmentManager.findFragment(predicate)

/** Finds first fragment that match the given predicate, null if none was found. */
fun FragmentManager.findFragment(predicate: (Fragment) -> Boolean): Fragment? =
  findFragment(setOf(this), predicate)

/**
 * Searches one level of the fragment tree per call; an empty level means every branch has been
 * exhausted, so the search ends with null.
 */
private tailrec fun findFragment(fragmentManagers: Collection<FragmentManager>, predicate: (Fragment) -> Boolean): Fragment? {

  if (fragmentManagers.isEmpty()) {
    return null
  }

  val allFragmentsInTheseManagers = mutableListOf<Fragment>()
  fragmentManagers.forEach { allFragmentsInTheseManagers += it.fragments }

  // Checking the whole level before descending keeps the search breadth-first, so a shallower
  // match always wins over a deeper one.
  allFragmentsInTheseManagers.firstOrNull(predicate)?.let {
    return it
  }

  // The recursive call is the last action, letting tailrec turn it into a loop so deep nesting
  // cannot overflow the stack.
  return findFragment(allFragmentsInTheseManagers.map { it.childFragmentManager }, predicate)
}

/**
 * Commits synchronously; by default state loss is allowed, so the commit does not throw after the
 * host has saved its state.
 */
fun FragmentManager.transaction(allowStateLoss: Boolean = true, action: FragmentTransaction.() -> Unit) {
  val fragmentTransaction = beginTransaction()
  fragmentTransaction.action()
  if (allowStateLoss) {
    fragmentTransaction.commitNowAllowingStateLoss()
  } else {
    fragmentTransaction.commitNow()
  }
}

/**
 * Returns the commit identifier; the transaction runs later on the main thread rather than
 * immediately.
 */
fun FragmentManager.transactionAsync(allowStateLoss: Boolean = true, action: FragmentTransaction.() -> Unit) : Int {
  val fragmentTransaction = beginTransaction()
  fragmentTransaction.action()
  return if (allowStateLoss) {
    fragmentTransaction.commitAllowingStateLoss()
  } else {
    fragmentTransaction.commit()
  }
}
