/*
 * Wraps the platform contract for requesting several permissions at once, so callers pass and
 * receive sets of permission strings instead of arrays and maps. createIntent rejects any
 * permission outside the android.permission.health. namespace before delegating, and
 * getSynchronousResult and parseResult both reduce the delegate's permission-to-granted map to the
 * granted names only.
 */
package androidx.health.connect.client.permission.platform

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class HealthDataRequestPermissionsUpsideDownCake : ActivityResultContract<Set<String>, Set<String>>() {

    private val requestPermissions: ActivityResultContracts.RequestMultiplePermissions =
        ActivityResultContracts.RequestMultiplePermissions()

    override fun createIntent(
        context: Context,
        input: Set<String>
    ): Intent {
        input.forEach {
            // require throws IllegalArgumentException on the first string lacking the prefix, so
            // no intent is built; an empty set passes the check.
            require(it.startsWith("android.permission.health.")) {
                "Unsupported health connect permission"
            }
        }

        return requestPermissions.createIntent(context, input.toTypedArray())
    }

    override fun getSynchronousResult(context: Context, input: Set<String>):
        SynchronousResult<Set<String>>? {
        // A null delegate result stays null, meaning the request must be launched; otherwise a map
        // like {A=true, B=false} becomes the set {A}.
        return requestPermissions.getSynchronousResult(context, input.toTypedArray())
            ?.let { syncResult ->
                val result = syncResult.value
                    .filterValues { it }
                    .keys

                SynchronousResult(result)
            }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Set<String> {
        return requestPermissions.parseResult(resultCode, intent)
            .filterValues { it }
            .keys
    }

}
