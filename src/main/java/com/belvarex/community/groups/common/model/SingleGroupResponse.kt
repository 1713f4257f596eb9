package com.belvarex.community.groups.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.community.post.data.model.Group

/**
 * @param userDgcGroup - used as fall back value when [_group] is absent.
 */
@JsonClass(generateAdapter = true)
data class SingleGroupResponse(
    @Json(name = "group")
    val _group: Group?,
    @Json(name = "userDgcGroup")
    val userDgcGroup: Group?
){
    /**
     * Returns the "group" field when present and otherwise "userDgcGroup". It is null only when
     * both are absent.
     */
    val group
        get() = _group ?: userDgcGroup
}
