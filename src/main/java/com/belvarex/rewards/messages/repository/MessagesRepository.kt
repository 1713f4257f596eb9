package com.belvarex.rewards.messages.repository

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.rewards.messages.core.model.Message
import com.belvarex.rewards.messages.core.service.CoreTimelineService
import okhttp3.ResponseBody
import rx.Observable

/**
 * The member's timeline cards (the journey messages), read and deleted through the timeline service for the
 * signed-in user.
 */
class MessagesRepository(
        private val coreTimelineService: CoreTimelineService,
        private val userManager: UserManager
) {

    private fun userId(): String = userManager.getUser().blockingGet().uuid.toString()

    /** At most [limit] cards after the card [afterCardId] (from the newest when null). */
    fun getMessages(countryCode: String, limit: Int, afterCardId: String?): Observable<MutableList<Message>> =
            Observable.defer { coreTimelineService.getUserCards(userId(), countryCode, limit, afterCardId) }
                    .map { it.toMutableList() }

    fun deleteMessage(cardId: String): Observable<ResponseBody> =
            Observable.defer { coreTimelineService.deleteUserCard(userId(), cardId) }
}
