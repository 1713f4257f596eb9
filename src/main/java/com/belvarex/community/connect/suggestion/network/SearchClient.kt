package com.belvarex.community.connect.suggestion.network

import android.os.Handler
import android.os.Looper
import com.belvarex.community.connect.suggestion.model.SearchAlgoliaHit
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.foundation.ui.util.SearchUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The hashtag and member searches behind the post editor's suggestions (the CMX generic search).
 */
class SearchClient(private val cmxService: CMXService) {

    private val analyticsTag = SearchUtil.getAnalyticsTag(CmxConfig.OTHER)
    private val mainThread = Handler(Looper.getMainLooper())

    fun getHashTagSearch(query: String?, pageNumber: Int?, callBack: CMXService.CallBack<SearchResults<SearchAlgoliaHit>>) {
        cmxService.getAlgoliaSearch("CONNECT-TAGS", query, pageNumber, null, analyticsTag).enqueue(answer(callBack))
    }

    fun getMentionSearch(
        query: String?,
        pageNumber: Int?,
        facetFilter: String?,
        callBack: CMXService.CallBack<SearchResults<SearchAlgoliaHit>>
    ) {
        cmxService.getAlgoliaSearch("CONNECT-USERS", query, pageNumber, facetFilter, analyticsTag).enqueue(answer(callBack))
    }

    /**
     * A reply with a body goes to success; any other reply, or no reply, to failure. Its callers fill their lists in
     * the callback, so it comes on the main thread.
     */
    private fun answer(callBack: CMXService.CallBack<SearchResults<SearchAlgoliaHit>>) =
        object : Callback<SearchResults<SearchAlgoliaHit>> {
            override fun onResponse(
                call: Call<SearchResults<SearchAlgoliaHit>>,
                response: Response<SearchResults<SearchAlgoliaHit>>
            ) {
                val body = response.body()
                mainThread.post {
                    if (response.isSuccessful && body != null) {
                        callBack.success(body)
                    } else {
                        callBack.failure(response.code(), response.errorBody())
                    }
                }
            }

            override fun onFailure(call: Call<SearchResults<SearchAlgoliaHit>>, t: Throwable) {
                mainThread.post { callBack.failure(0, null) }
            }
        }
}
