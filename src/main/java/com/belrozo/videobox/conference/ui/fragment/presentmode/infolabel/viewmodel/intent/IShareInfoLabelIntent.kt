package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent

/** An intent of the share info label (the waiting text and the sharing user's name). */
interface IShareInfoLabelIntent
