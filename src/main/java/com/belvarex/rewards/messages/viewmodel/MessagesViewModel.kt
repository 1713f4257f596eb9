/*
 * Loads the current user's message cards as an Rx stream, one page at a time, and deletes single
 * cards. getMessages drops blank or deleted cards, turns each card's quote map into a quote list,
 * tags each card with a view type and emits the page as one list on the main thread. Both requests
 * toggle loadingBehaviorSubject around their work, and a failed delete also posts a network error
 * string to errorPublishSubject. The repository and user manager are filled in by the component
 * during construction.
 */
package com.belvarex.rewards.messages.viewmodel

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.networking.Region
import com.belvarex.rewards.R
import com.belvarex.rewards.dagger.RewardsComponent
import com.belvarex.rewards.messages.core.model.Message
import com.belvarex.rewards.messages.core.model.MessageType
import com.belvarex.rewards.messages.core.model.Quote
import com.belvarex.rewards.messages.repository.MessagesRepository
import com.belvarex.rewards.messages.ui.model.MessageViewType
import com.belvarex.weight.common.presentation.BaseViewModel
import okhttp3.ResponseBody
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class MessagesViewModel(component: RewardsComponent) : BaseViewModel() {

    lateinit var messagesRepository: MessagesRepository
    lateinit var userManager: UserManager

    /**
     * This injection sets both lateinit fields, so nothing in this class may use them before the
     * init block has run.
     */
    init {
        component.inject(this)
    }

    /**
     * A null afterCardId asks for the first page, and only that page turns the loading flag on;
     * every page turns it off again after it terminates. The user lookup blocks whichever thread
     * calls this.
     */
    fun getMessages(context: Context, afterCardId: String?): Observable<List<Message>> {

        // Without a user there is nothing to load, so complete without emitting anything.
        val user = userManager.getUserBlocking() ?: return Observable.empty<Any>()
                .map { mutableListOf<Message>() as List<Message> }
                .observeOn(AndroidSchedulers.mainThread())

        return messagesRepository.getMessages(getCountryCode(context, user), 20, afterCardId)
                .doOnSubscribe { if (afterCardId == null) loadingBehaviorSubject.onNext(true) }
                .map { it.apply { reverse() } }
                .flatMap { Observable.from(it) }
                .filter {
                    // A missing content or body counts as blank, so such cards are dropped.
                    val isMessageBodyNotBlank = it.content()?.body()?.isNotBlank() ?: false
                    val isMessageDeleted = (it.metadata()?.deleted()) == true

                    isMessageBodyNotBlank && !isMessageDeleted
                }
                // The quotes arrive as a nested JSON map; convert each entry into a Quote and store them as a list.
                .map {
                    val gson = GsonBuilder()
                            .registerTypeAdapter(Quote::class.java, Quote.typeAdapter(Gson()))
                            .create()

                    val quotesMap = it.content()?.quote()
                    if (quotesMap != null) {
                        val quotes = mutableListOf<Quote>()
                        val jsonMap = gson.toJsonTree(quotesMap)

                        // Only the values are used and the keys are ignored, so quotes keep the
                        // map's iteration order. A value that is not a JSON object makes
                        // asJsonObject throw, which ends the stream with an error.
                        val set = jsonMap.getAsJsonObject().entrySet();
                        for ((key, value) in set) {
                            val storyObj = value.asJsonObject
                            quotes.add(gson.fromJson(storyObj, Quote::class.java))
                        }

                        // The raw quote map is cleared so that the card carries only the converted
                        // list.
                        it.withContent(it.content()?.withQuote(null)?.withQuoteList(quotes))
                    } else {
                        it
                    }
                }
                .map {
                    val messageTypeString = it.type()
                    val messageType = MessageType.from(messageTypeString)

                    // Without a known type, the message name decides whether it is shown as a badge.
                    if (messageTypeString == null || messageType == null) {
                        if (it.name().contains("badge")) {
                            it.withViewType(MessageViewType.BADGE_MESSAGE_VIEW)
                        } else {
                            it.withViewType(MessageViewType.REGULAR_MESSAGE_VIEW)
                        }
                    } else {
                        // Only the three badge types get the badge view; every other known type
                        // falls through to the regular view.
                        when (messageType) {
                            MessageType.FOOD_BADGE,
                            MessageType.ACTIVITY_BADGE,
                            MessageType.WEIGHT_BADGE -> it.withViewType(MessageViewType.BADGE_MESSAGE_VIEW)
                            MessageType.STATIC,
                            MessageType.REFLECTION,
                            MessageType.SUGAR_MESSAGE,
                            MessageType.WELCOME_BACK -> it.withViewType(MessageViewType.REGULAR_MESSAGE_VIEW)
                            else -> it.withViewType(MessageViewType.REGULAR_MESSAGE_VIEW)
                        }
                    }
                }
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { loadingBehaviorSubject.onNext(false) }
    }

    /**
     * Brazil and both Swiss regions send the user's locale tag, such as "pt-BR", and every other
     * region sends the user's country.
     */
    private fun getCountryCode(context: Context, user: User) = when (context.appComponent.regionProvider().currentRegion) {
        Region.BRAZIL,
        Region.SWITZERLAND_GERMAN,
        Region.SWITZERLAND_FRENCH -> user.locale.toLanguageTag()
        else -> user.country
    }

    fun deleteUserCard(cardId: String): Observable<ResponseBody> {
        // Because observeOn comes first, the loading and error callbacks below run on the main
        // thread.
        return messagesRepository.deleteMessage(cardId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingBehaviorSubject.onNext(true) }
                .doAfterTerminate { loadingBehaviorSubject.onNext(false) }
                .doOnError { errorPublishSubject.onNext(R.string.networkErrorMessage) }
    }
}
