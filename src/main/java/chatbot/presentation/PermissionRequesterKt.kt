/*
 * Asks for one runtime permission through Accompanist and reports the result through onGranted or
 * onDenied. A denial sets a remembered showRationale flag, which replaces the automatic request
 * with a dialog. If the system still allows a rationale, confirming launches the request again.
 * Otherwise, confirming opens the app's system settings page. Rationale is the AlertDialog that
 * both branches share.
 */
package chatbot.presentation

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun requestPermission(
  permission: String,
  onGranted: () -> Unit,
  onDenied: () -> Unit,
  onDismissRationale: () -> Unit,
) {
  // Remembered so it survives recomposition. It becomes true only after a denial, and each dialog
  // button sets it back to false.
  var showRationale by remember { mutableStateOf(false) }
  // Keyed on both callbacks so that new lambdas from the caller rebuild the result handler instead
  // of the first ones being kept.
  val permissionHandler: (Boolean) -> Unit =
    remember(onGranted, onDenied) {
      { granted: Boolean ->
        if (granted) {
          onGranted()
        } else {
          onDenied()
          showRationale = true
        }
      }
    }
  // permissionHandler receives the grant result from each launchPermissionRequest call.
  val permissionState = rememberPermissionState(permission, permissionHandler)

  if (showRationale) {
    // False after a denial means the system will not prompt again, so this code sends the user to
    // settings instead.
    val shouldShowRationale = permissionState.status.shouldShowRationale
    val rationale = "You're trying to record audio, so we'll need permission to access the microphone."
    if (shouldShowRationale) {
      val onConfirm: () -> Unit =
        remember(permissionState) {
          {
            showRationale = false
            // Clearing the flag first closes the dialog before the system prompt appears.
            permissionState.launchPermissionRequest()
          }
        }
      val onDismiss: () -> Unit =
        remember(onDismissRationale) {
          {
            showRationale = false
            onDismissRationale()
          }
        }

      Rationale(
        text = rationale,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
      )
    } else {
      // The context is read during composition because the confirm lambda below runs later,
      // outside composition, and needs it for startActivity.
      val context = LocalContext.current
      // Sends the user to the app's system settings page to grant the permission manually
      val onConfirm = {
        showRationale = false
        context.startActivity(
          Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null),
          ),
        )
      }
      val onDismiss: () -> Unit =
        remember(onDismissRationale) {
          {
            showRationale = false
            onDismissRationale()
          }
        }

      Rationale(
        text = "Unable to access microphone. Open settings to grant access.",
        onConfirm = onConfirm,
        onDismiss = onDismiss,
      )
    }
  } else {
    // On the first pass, with no denial yet, the request is launched once per permissionState. If
    // the permission is already granted, onGranted runs once instead.
    if (!permissionState.status.isGranted) {
      LaunchedEffect(permissionState) { permissionState.launchPermissionRequest() }
    } else {
      // Runs as an effect keyed on the state object, so it is not invoked again on each recomposition.
      LaunchedEffect(permissionState) { onGranted() }
    }
  }
}

@Composable
fun Rationale(
  text: String,
  onConfirm: () -> Unit,
  onDismiss: () -> Unit,
) {
  // Dismissing the dialog by tapping outside it or pressing back calls onDismiss. The button and
  // the title come from the shared RationaleSlots.
  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = { Button(onClick = onConfirm, content = RationaleSlots.buttonContent) },
    title = RationaleSlots.title,
    text = { Text(text) },
    shape = RoundedCornerShape(16.dp),
  )
}
