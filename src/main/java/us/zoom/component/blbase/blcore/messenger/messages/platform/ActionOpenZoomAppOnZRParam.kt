/*
 * Serializable immutable value carrying an app id, name, target URL and zmcRunningEnv.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionOpenZoomAppOnZRParam(
    val zmcRunningEnv: Int,
    val appId: String,
    val appName: String,
    val zrTargetUrl: String
) : Serializable
