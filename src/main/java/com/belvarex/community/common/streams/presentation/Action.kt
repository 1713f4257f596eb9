/*
 * Sealed set of load requests: three feed variants carrying paging arguments, plus one fetch of a
 * single post by id.
 */
package com.belvarex.community.common.streams.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {

    /**
     * Null arguments are passed through unchanged to PostService.
     */
    data class LoadTrending(val sinceId: String?, val isp: Int?, val count: Int?) : Action()
    data class LoadNew(val sinceId: String?, val isp: Int?, val count: Int?) : Action()
    /**
     * Unlike the other feeds, carries no isp value.
     */
    data class LoadFollowing(val sinceId: String?, val count: Int?) : Action()

    data class LoadPost(val postId: String) : Action()

}
