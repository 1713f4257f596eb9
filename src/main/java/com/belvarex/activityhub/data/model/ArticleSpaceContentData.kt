/*
 * Holds an article card's content: id is required, metadata has no default but may be null, and
 * every other property has a default used when absent; ArticleSpaceContentDataJsonAdapter reads
 * and writes it.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonClass
import com.belvarex.mole.data.Image
import com.belvarex.mole.data.Logo
import com.belvarex.mole.data.MoleAction

@JsonClass(generateAdapter = true)
data class ArticleSpaceContentData(
    val id: String,
    val name:ActivityHubSpacesContentType? = null,
    val title: String? ="",
    val subtitle:  String? = "",
    val action: MoleAction? = null ,
    val showPlayButton: Boolean = false,
    val logo: Logo? = null,
    val image: Image? = null,
    val mediaDuration: String? = null,
    val metadata: Map<String, String>?
): BaseSpaceContentData()
