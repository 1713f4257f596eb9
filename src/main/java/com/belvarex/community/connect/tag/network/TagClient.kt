/*
 * Network client for tag data: initService stores a TagService built by createService, and the two
 * getters pass its popular-tag and current-topic requests straight through as Single results.
 */
package com.belvarex.community.connect.tag.network

import android.content.Context

import com.google.gson.Gson
import com.belvarex.community.common.baseclasses.network.CommunityBaseClient
import com.belvarex.community.connect.tag.model.Tag
import com.belvarex.community.connect.tag.model.Topic

import io.reactivex.Single

class TagClient(context: Context) : CommunityBaseClient(context) {

    // region Properties
    private lateinit var tagService: TagService
    // endregion

    override fun initService(context: Context, gson: Gson) {
        // The getters read this lateinit field, so calling them before initService throws.
        tagService = createService(context, gson) as TagService
    }

    override fun getServiceClass() = TagService::class.java

    fun getPopularTags(): Single<Map<String, List<Tag>>> {
        return tagService.popularTags()
    }

    fun getCurrentTopic(): Single<Map<String, Topic>> {
        return tagService.currentTopic()
    }
}
