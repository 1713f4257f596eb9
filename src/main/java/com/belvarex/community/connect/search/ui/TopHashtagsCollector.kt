/*
 * LaunchedEffect body that appends the loaded top hashtags to the activity's topHashtags. Nothing
 * is added while the Async holds no value, because invoke() returns null then.
 */
package com.belvarex.community.connect.search.ui

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import com.belvarex.community.connect.tag.model.Tag
import kotlinx.coroutines.CoroutineScope

internal class TopHashtagsCollector(
    private val topHashtagsState: State<Async<List<Tag>>>,
    private val activity: ConnectSearchActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        topHashtagsState.value.invoke()?.let { activity.topHashtags.addAll(it) }
    }
}
