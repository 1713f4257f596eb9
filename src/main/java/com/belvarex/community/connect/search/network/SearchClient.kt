/*
 * Wraps CMXService for hashtag and member searches against the CMX host, choosing CONNECT-TAGS or
 * CONNECT-USERS as the index. initService must run before any search, because every search reads
 * the lateinit cmxService. The get*Search methods enqueue the request and report through
 * CMXService.CallBack. The *SearchResults methods block on execute and return the decoded body or
 * null.
 */
package com.belvarex.community.connect.search.network

import android.content.Context

import com.google.gson.Gson
import com.belvarex.community.common.baseclasses.network.CommunityBaseClient
import com.belvarex.community.util.ErrorLog
import com.belvarex.community.connect.search.model.SearchAlgolia
import com.belvarex.community.connect.search.model.SearchAlgoliaAttributes
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.networking.util.Host
import com.belvarex.foundation.ui.util.SearchUtil

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.converter.gson.GsonConverterFactory

class SearchClient(context: Context) : CommunityBaseClient(context) {
    /**
     * Assigned only in initService; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cmxService: CMXService
    /**
     * Computed once per client from CmxConfig.OTHER and sent as analyticsTags on every request.
     */
    private val analyticsTag = SearchUtil.getAnalyticsTag(CmxConfig.OTHER)
    override fun initService(context: Context, gson: Gson) {
        // The cast throws ClassCastException if createService returns anything other than a
        // CMXService.
        cmxService = createService(context, gson) as CMXService
    }

    override fun getServiceClass(): Class<CMXService> {
        return CMXService::class.java
    }

    override fun createService(context: Context, gson: Gson): Any {
        // Builds Retrofit on Host.CMX.baseUrl with a Gson converter, so responses decode with the
        // supplied Gson.
        return appComponent.authRetrofitFactory()
                .getRetrofit(Host.CMX.baseUrl, GsonConverterFactory.create(gson))
                .create(serviceClass)

    }

    /**
     * Results arrive on the callback; a network failure reaches onFailure, which calls failure
     * with a code of 0 and no error body.
     */
    fun getHashTagSearch(query: String?, pageNumber: Int?, callBack: CMXService.CallBack<SearchAlgolia>) {
        // facetFilters is null here, so hashtag searches are never narrowed by a filter.
        cmxService.getAlgoliaSearch("CONNECT-TAGS", query, pageNumber, null, analyticsTag).enqueue(object : Callback<SearchAlgolia> {
            override fun onResponse(call: Call<SearchAlgolia>, response: Response<SearchAlgolia>) {
                if (response.isSuccessful) {
                    // A 2xx response can still have a null body, and that null reaches success
                    // unchanged.
                    callBack.success(response.body())
                } else {
                    // Non-2xx codes pass through with their error body; a 404, for example,
                    // arrives as failure(404, body).
                    callBack.failure(response.code(), response.errorBody())
                }
            }

            override fun onFailure(call: Call<SearchAlgolia>, t: Throwable) {
                callBack.failure(0, null)
            }
        })
    }

    /**
     * Blocks the calling thread; Retrofit's body() is null for a non-2xx response, so the caller
     * also gets null in that case.
     */
    fun getHashTagSearchResults(query: String?, page: Long): SearchAlgolia? {
        try {
            //NOTE - see a similar function below
            val attributesToRetrieve = SearchUtil.getAttributesToRetrieve(SearchAlgoliaAttributes.getAttributesToRetrieve())
            return cmxService.getAlgoliaSearchResults("CONNECT-TAGS", query, attributesToRetrieve, page, analyticsTag).execute().body()
        } catch (e: IOException) {
            // Only IOException is caught; any other exception from execute or decoding propagates
            // to the caller.
            ErrorLog.Log("#Search Exception", e)
        }
        return null
    }

    /**
     * Delegates with a null facet filter, so the member search is not narrowed.
     */
    fun getMentionSearch(query: String?, pageNumber: Int?, callBack: CMXService.CallBack<SearchAlgolia>) {
        getMentionSearch(query, pageNumber, null, callBack)
    }

    /**
     * facetFilter is forwarded unchanged; passing null omits the parameter from the request.
     */
    fun getMentionSearch(query: String?, pageNumber: Int?, facetFilter: String?, callBack: CMXService.CallBack<SearchAlgolia>) {
        cmxService.getAlgoliaSearch("CONNECT-USERS", query, pageNumber, facetFilter, analyticsTag).enqueue(object : Callback<SearchAlgolia> {
            override fun onResponse(call: Call<SearchAlgolia>, response: Response<SearchAlgolia>) {
                if (response.isSuccessful) {
                    callBack.success(response.body())
                } else {
                    callBack.failure(response.code(), response.errorBody())
                }
            }

            override fun onFailure(call: Call<SearchAlgolia>, t: Throwable) {
                callBack.failure(0, null)
            }
        })
    }

    /**
     * Member counterpart of getHashTagSearchResults, with the same null result on failure.
     */
    fun getMemberSearchResults(query: String?, page: Long): SearchAlgolia? {
        try {
            //NOTE - see a similar function above
            val attributesToRetrieve = SearchUtil.getAttributesToRetrieve(SearchAlgoliaAttributes.getAttributesToRetrieve())
            return cmxService.getAlgoliaSearchResults("CONNECT-USERS", query, attributesToRetrieve, page, analyticsTag).execute().body()
        } catch (e: IOException) {
            ErrorLog.Log("#Search Exception", e)
        }
        return null
    }


    companion object {
        /**
         * Each call builds a new SearchClient bound to the application context instead of the
         * given context.
         */
        fun getSharedInstance(context: Context): SearchClient {
            return SearchClient(context.applicationContext)
        }
    }
}
