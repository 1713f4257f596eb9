package us.zoom.proguard

import androidx.fragment.app.FragmentActivity

/**
 * The activity that shows a tree of compose pages; pages run their work against its lifecycle.
 */
class PageHost(val attachedActivity: FragmentActivity)
