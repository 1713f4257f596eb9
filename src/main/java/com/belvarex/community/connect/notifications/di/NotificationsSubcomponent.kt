/*
 * Lists the two use cases that the notifications feature obtains through this component.
 */
package com.belvarex.community.connect.notifications.di

import com.belvarex.community.connect.notifications.domain.NotificationsUsecase
import com.belvarex.community.post.domain.PostUseCase

interface NotificationsSubcomponent {
    val notificationsUseCase: NotificationsUsecase
    val postUseCase: PostUseCase
}
