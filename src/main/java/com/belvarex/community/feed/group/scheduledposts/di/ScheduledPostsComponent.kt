/*
 * Exposes a ScheduledPostsUseCase instance to any code holding this component.
 */
package com.belvarex.community.feed.group.scheduledposts.di

import com.belvarex.community.feed.group.scheduledposts.domain.ScheduledPostsUseCase

interface ScheduledPostsComponent {
    val scheduledPostsUseCase: ScheduledPostsUseCase
}
