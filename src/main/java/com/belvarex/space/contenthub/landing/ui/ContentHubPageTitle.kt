package com.belvarex.space.contenthub.landing.ui

import android.content.Context
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.space.R

/**
 * The title of a secondary page that came without one: each known repository path has its own;
 * any other path, an empty one included, gets "".
 */
object ContentHubPageTitle {
    private val titles = mapOf(
        "walktalks-repository" to R.string.contenthub_content_page_walk_talks,
        "weighing-in-repository" to R.string.contenthub_content_page_weighing_in,
        "coach-videos" to R.string.contenthub_content_page_coach_videos,
        "progress-not-perfection-repository" to R.string.contenthub_content_page_progress_not_perfection,
        "app-video-repository" to R.string.contenthub_content_page_app_video,
        "the-essentials-repository" to R.string.contenthub_content_page_essentials,
        "discover-onboarding-lessons" to R.string.contenthub_content_page_onboarding_lessons
    )

    fun from(path: String, context: Context): String =
        titles[path]?.let { `$InternalALPlugin`.getStringNoDefaultValue(context, it) } ?: ""
}
