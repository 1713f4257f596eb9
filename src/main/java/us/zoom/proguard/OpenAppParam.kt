package us.zoom.proguard

/** What to open in a web view: the app, why and how (the engine's ZappOpenAppParam). */
data class OpenAppParam(
    val appId: String,
    val action: Int = 0,
    val runningEnv: Int = 0,
    val allowAllWhiteDomains: Boolean = false,
    val invitationUUID: String = "",
    val openPurpose: Int = 0,
    val isTransferredApp: Boolean = false,
    val targetUrl: String = "",
    val needNavigate: Boolean = false,
    val type: Int = 0,
    val navigationCheckType: Int = 0,
    val extraParas: Map<String, String> = emptyMap(),
)
