package us.zoom.proguard

import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent.IShareInfoLabelIntent

/** A share that the label waits for started or stopped. */
sealed class ShareWaitingIntent : IShareInfoLabelIntent {
    object Started : ShareWaitingIntent()
    object Stopped : ShareWaitingIntent()
}

/** Asks to show the sharing user again, to toggle it, or to clear it. */
sealed class ShareUserInfoIntent : IShareInfoLabelIntent {
    object Refresh : ShareUserInfoIntent()
    data class Toggle(val shouldShow: Boolean) : ShareUserInfoIntent()
    object Clear : ShareUserInfoIntent()
}

/** The sharing user's label text; null hides the label. */
data class ShareUserInfoState(val result: String?) {
    val shareUser: String? get() = result
}

/** The waiting label's text; null hides it. */
data class WaitingInfoState(val result: String?)
