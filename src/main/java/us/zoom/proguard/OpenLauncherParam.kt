package us.zoom.proguard

/** How to open the Zapp launcher (the engine's ZappOpenLauncherParam). */
data class OpenLauncherParam(
    val runningEnv: Int = 0,
    val purpose: Int = 0,
    val needNavigate: Boolean = false,
    val appId: String = "",
    val channelId: String = "",
    val inClientOauthUrl: String = "",
)
