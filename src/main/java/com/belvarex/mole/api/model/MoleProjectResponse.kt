/*
 * Models the server's project screen response as a sealed family of tabbed, flat and search screen
 * variants, chosen by the JSON "projectType" key. Each variant carries its own content, either
 * tabs or block lists, plus shared metadata. It gets a random requestId when the payload has none.
 * Color schemes arrive either as the response's enum or as the header's raw string. toColorScheme
 * turns that string into the enum, and headerColorScheme picks between the two.
 */
package com.belvarex.mole.api.model

import com.belvarex.analytics.Gruid
import com.belvarex.mole.MoleSlug
import com.belvarex.mole.api.BlockList
import com.belvarex.mole.api.ProjectType
import com.belvarex.mole.template.header.ScreenHeader
import com.belvarex.mole.template.header.SearchClient
import com.belvarex.uuidserializer.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import timber.log.Timber
import java.util.UUID

/**
 * Never throws: null gives DEFAULT, and an unrecognised name such as "foo" also ends as DEFAULT
 * after valueOfString logs it. The catch only logs an exception raised inside the lookup and then
 * returns DEFAULT.
 */
internal fun String?.toColorScheme(): MoleColorScheme {
    return try {
        this?.let {
            MoleColorScheme.valueOfString(it)
        } ?: MoleColorScheme.DEFAULT
    } catch (e: Exception) {
        Timber.tagged("MoleProjectResponse")
            .e { "Could not deserialize header colorScheme $this" }
        MoleColorScheme.DEFAULT
    }
}

/**
 * Under kotlinx.serialization JSON, the value of "projectType" is matched against each subclass's
 * SerialName to pick the type to decode.
 */
@JsonClassDiscriminator(discriminator = "projectType")
sealed interface MoleProjectResponse {
    val colorScheme: MoleColorScheme?
    val gruid: Gruid?
    val header: ScreenHeader?
    val projectName: String?

    val requestId: UUID
    /**
     * All three variants default this to false when the payload omits it.
     */
    val isStale: Boolean

    val screenId: String?

    @Serializable
    @SerialName("tabbed")
    data class Tabbed(
        val projectSlug: MoleSlug,
        val tabs: List<ProjectTab>,
        override val colorScheme: MoleColorScheme? = null,
        override val gruid: Gruid? = null,
        override val header: ScreenHeader? = null,
        override val projectName: String? = null,
        @Serializable(with = UuidSerializer::class)
        override val requestId: UUID = UUID.randomUUID(),
        override val isStale: Boolean = false,
        override val screenId: String? = null,
    ) : MoleProjectResponse {
        // Each variant fixes this to the ProjectType constant that matches its SerialName.
        @Suppress("unused")
        private val projectType: ProjectType = ProjectType.TABBED
    }

    @Serializable
    @SerialName("flat")
    data class Flat(
        val blocks: BlockList,
        override val colorScheme: MoleColorScheme? = null,
        override val gruid: Gruid? = null,
        override val header: ScreenHeader? = null,
        override val projectName: String? = null,
        @Serializable(with = UuidSerializer::class)
        override val requestId: UUID = UUID.randomUUID(),
        override val isStale: Boolean = false,
        override val screenId: String? = null,
        val productAreas: Set<String> = emptySet(),
        val upperContent: BlockList? = null,
    ) : MoleProjectResponse {
        @Suppress("unused")
        private val projectType: ProjectType = ProjectType.FLAT
    }

    /**
     * Unlike the other variants, projectName is required here and narrowed to non-null, and url
     * has no default.
     */
    @SerialName("searchScreen")
    @Serializable
    data class SearchScreenResponse(
        val projectSlug: MoleSlug,
        val searchField: SearchClient,
        val blocks: BlockList,
        val url: String,
        val productAreas: Set<String> = emptySet(),
        override val projectName: String,
        @Serializable(with = UuidSerializer::class)
        override val requestId: UUID = UUID.randomUUID(),
        override val header: ScreenHeader? = null,
        override val colorScheme: MoleColorScheme? = null,
        override val gruid: Gruid? = null,
        override val screenId: String? = null,
        override val isStale: Boolean = false,
    ) : MoleProjectResponse {
        @Suppress("unused")
        private val projectType: ProjectType = ProjectType.SEARCH_SCREEN
    }

    /** Prefers the header's own color scheme, falling back to the response's. */
    fun headerColorScheme(): MoleColorScheme? =
        header?.colorScheme?.toColorScheme() ?: colorScheme

    companion object
}
