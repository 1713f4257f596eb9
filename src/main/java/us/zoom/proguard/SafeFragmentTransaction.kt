package us.zoom.proguard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * A fragment transaction that an action fills and that is committed only while the manager can
 * still take it (its state not saved, the manager not destroyed).
 */
class SafeFragmentTransaction private constructor(private val transaction: FragmentTransaction) {

    fun add(containerViewId: Int, fragment: Fragment, tag: String?) {
        transaction.add(containerViewId, fragment, tag)
    }

    companion object {
        /** Runs [action] on a new transaction of [fragmentManager] and commits it; false when it can't. */
        fun run(fragmentManager: FragmentManager, action: (SafeFragmentTransaction) -> Unit): Boolean {
            if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return false
            val transaction = fragmentManager.beginTransaction()
            action(SafeFragmentTransaction(transaction))
            transaction.commit()
            return true
        }
    }
}
