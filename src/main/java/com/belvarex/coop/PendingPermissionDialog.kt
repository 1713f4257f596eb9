/*
 * Requests a set of runtime permissions through the activity result API and reports to the message
 * callback. show registers a launcher and ties its release to the screen's destruction. It then
 * launches the request at once and returns a PermissionMessage holding the launcher, so cancel can
 * unregister it early. rejectQueue returns the set when nothing is left to ask for and null
 * otherwise.
 */
package com.belvarex.coop

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belvarex.mainthread.runOnMainThread
import kotlinx.coroutines.Job

class PendingPermissionDialog(
    private val permissions: Set<Permission>,
    rationale: Rationale<*>? = null
) : PendingMessage<PendingPermissionDialog.PermissionMessage, Set<Permission>>() {
    override val defaultPriority: Priority
        get() = Priority.SEVEN

    override val isBoundToWindow: Boolean
        get() = true

    override fun queue(priority: Priority): Set<Permission> {
        return super.queue(priority)
    }

    override fun rejectQueue(priority: Priority): Set<Permission>? {
        // An empty set counts as nothing to ask for, so it returns the empty set; a single
        // ungranted permission is enough to return null.
        if (permissions.isNotEmpty() && permissions.any { !it.isGranted(MessageLifecycleInitializer.application) }) {
            return null
        }
        return permissions
    }

    override fun show(
        screen: ComponentActivity,
        callback: Callback<Set<Permission>>
    ): PermissionMessage {
        // The key depends only on the permission set through hashCode, so equal dialogs register
        // under the same key. The result lambda ignores the granted map and always dismisses with
        // the requested set.
        val launcher = screen.activityResultRegistry.register(
            "permission_result#${this.hashCode()}",
            contract
        ) { callback.onDismiss(screen, permissions) }
        // The observer is added on the main thread. When the screen is destroyed it unregisters
        // the launcher and removes itself.
        runOnMainThread {
            // The launcher is released together with the screen.
            screen.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    launcher.unregister()
                    owner.lifecycle.removeObserver(this)
                }
            })
        }
        // Statuses are queried until a denied one is found; the result does not change what follows.
        permissions.any { it.getStatus(screen) == Permission.Status.DENIED }
        launcher.launch()
        return PermissionMessage(launcher)
    }

    private fun ActivityResultLauncher<Array<String>>.launch(
        permissions: Collection<Permission> = this@PendingPermissionDialog.permissions
    ) {
        // Each permission's toString supplies the string passed to the system request.
        launch(permissions.map(Permission::toString).toTypedArray())
    }

    override fun cancel(message: PermissionMessage) {
        with(message) {
            launcher.unregister()
            rationaleJob?.cancel()
        }
    }

    /**
     * Only the permission set takes part in equality, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingPermissionDialog) return false

        if (permissions != other.permissions) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, a set hash of 5 gives 155.
        return permissions.hashCode() * 31
    }

    override fun toString(): String {
        return "PendingPermissionDialog(permissions=$permissions, rationale=null)"
    }

    class Rationale<R>

    class PermissionMessage(
        val launcher: ActivityResultLauncher<Array<String>>,
        val rationaleJob: Job? = null
    )

    companion object {
        private val contract = ActivityResultContracts.RequestMultiplePermissions()
    }
}
