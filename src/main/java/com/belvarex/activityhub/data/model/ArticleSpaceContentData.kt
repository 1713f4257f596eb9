package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonClass
import com.belvarex.mole.data.Image
import com.belvarex.mole.data.Logo
import com.belvarex.mole.data.MoleAction

/**
 * Only id and metadata lack defaults. metadata is nullable, so only id must appear in the JSON.
 */
@JsonClass(generateAdapter = true)
data class ArticleSpaceContentData(
    override val id: String,
    override val name:ActivityHubSpacesContentType? = null,
    override val title: String? ="",
    override val subtitle:  String? = "",
    override val action: MoleAction? = null ,
    override val showPlayButton: Boolean = false,
    val logo: Logo? = null,
    val image: Image? = null,
    val mediaDuration: String? = null,
    val metadata: Map<String, String>?
): BaseSpaceContentData()
