/*
 * Renders a Block as Compose UI and holds small helpers for block data. compose adds blockModifier
 * for the block to the caller's modifier, then hands off to composeInternal. composeInternal
 * checks the runtime type of data and calls the matching Ui composable, passing the whole Block as
 * content. Placeholder blocks are looked up by name in MolePlaceholderPlugin.pluginMap. The other
 * helpers pick playable icons and accessibility text, and choose between light and dark image URLs
 * based on the current system theme.
 */
package com.belvarex.mole.extensions

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.mole.R
import com.belvarex.mole.blocks.ActionRow
import com.belvarex.mole.blocks.AnnouncementCard
import com.belvarex.mole.blocks.ArticleCard
import com.belvarex.mole.blocks.Avatar
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.BulletList
import com.belvarex.mole.blocks.Button
import com.belvarex.mole.blocks.Carousel
import com.belvarex.mole.blocks.ContentCard
import com.belvarex.mole.blocks.EcommCard
import com.belvarex.mole.blocks.EndCard
import com.belvarex.mole.blocks.FeaturedContentCard
import com.belvarex.mole.blocks.Grid
import com.belvarex.mole.blocks.HorizontalArticleCard
import com.belvarex.mole.blocks.HorizontalContentLayout
import com.belvarex.mole.blocks.IconCard
import com.belvarex.mole.blocks.Image
import com.belvarex.mole.blocks.LargeContentCard
import com.belvarex.mole.blocks.PartnershipCard
import com.belvarex.mole.blocks.Placeholder
import com.belvarex.mole.blocks.RecipeCard
import com.belvarex.mole.blocks.RichText
import com.belvarex.mole.blocks.SearchButton
import com.belvarex.mole.blocks.SectionTitle
import com.belvarex.mole.blocks.SmallArticleCard
import com.belvarex.mole.blocks.SmallContentCard
import com.belvarex.mole.blocks.SmallMediaCard
import com.belvarex.mole.blocks.Squircle
import com.belvarex.mole.blocks.TabbedContent
import com.belvarex.mole.blocks.Table
import com.belvarex.mole.blocks.Tool
import com.belvarex.mole.blocks.ToolBox
import com.belvarex.mole.blocks.Unknown
import com.belvarex.mole.blocks.VerticalContentLayout
import com.belvarex.mole.blocks.data.BlockImage
import com.belvarex.mole.blocks.data.BlockLogo
import com.belvarex.mole.blocks.data.BlockShowPlayable
import com.belvarex.mole.blocks.ui.ActionRowUi
import com.belvarex.mole.blocks.ui.AnnouncementCardUi
import com.belvarex.mole.blocks.ui.ArticleCardUi
import com.belvarex.mole.blocks.ui.AvatarUi
import com.belvarex.mole.blocks.ui.BulletListUi
import com.belvarex.mole.blocks.ui.ButtonUi
import com.belvarex.mole.blocks.ui.CarouselUi
import com.belvarex.mole.blocks.ui.ContentCardUi
import com.belvarex.mole.blocks.ui.ContentLayout
import com.belvarex.mole.blocks.ui.EcommCardUi
import com.belvarex.mole.blocks.ui.EndCardUi
import com.belvarex.mole.blocks.ui.FeaturedContentCardUi
import com.belvarex.mole.blocks.ui.GridUi
import com.belvarex.mole.blocks.ui.HorizontalArticleCardUi
import com.belvarex.mole.blocks.ui.IconCardUi
import com.belvarex.mole.blocks.ui.ImageBlockUi
import com.belvarex.mole.blocks.ui.LargeContentCardUi
import com.belvarex.mole.blocks.ui.MoleSectionTitle
import com.belvarex.mole.blocks.ui.PartnershipCardUi
import com.belvarex.mole.blocks.ui.RecipeCardUi
import com.belvarex.mole.blocks.ui.RichTextUi
import com.belvarex.mole.blocks.ui.SearchButtonUi
import com.belvarex.mole.blocks.ui.SmallCardUi
import com.belvarex.mole.blocks.ui.SmallMediaCardUi
import com.belvarex.mole.blocks.ui.SquircleUi
import com.belvarex.mole.blocks.ui.TabbedContentUi
import com.belvarex.mole.blocks.ui.TableUi
import com.belvarex.mole.blocks.ui.ToolBoxUi
import com.belvarex.mole.blocks.ui.ToolCardUi
import com.belvarex.mole.blocks.ui.UnknownUi
import com.belvarex.mole.blocks.ui.blockModifier

/**
 * Use this as the entry point. It applies blockModifier(this) before dispatching, so calling
 * composeInternal directly skips that decoration. The lint suppression allows a lower-case name on
 * a Unit-returning composable.
 */
@SuppressLint("ComposableNaming")
@Composable
fun Block.compose(
    modifier: Modifier = Modifier,
    accessibilityHeader: String? = null,
) = composeInternal(modifier = modifier.blockModifier(this), accessibilityHeader = accessibilityHeader)

/**
 * The first matching branch wins. Only RichTextUi receives accessibilityHeader, and every other
 * branch ignores it. SquircleUi gets no modifier, so neither the caller's modifier nor
 * blockModifier reaches it. A Placeholder whose name has no plugin in pluginMap falls back to
 * UnknownUi, labelled with that name. SmallArticleCard and SmallContentCard share SmallCardUi. The
 * horizontal and vertical layouts share ContentLayout. Any type not listed hits the else branch
 * and draws nothing, with no fallback UI.
 */
@SuppressLint("ComposableNaming")
@Composable
fun Block.composeInternal(
    modifier: Modifier,
    accessibilityHeader: String? = null,
) = when (data) {
    is ActionRow -> ActionRowUi(
        content = this,
        modifier = modifier
    )
    is AnnouncementCard -> AnnouncementCardUi(
        content = this,
        modifier = modifier
    )
    is ArticleCard -> ArticleCardUi(
        content = this,
        modifier = modifier
    )
    is Avatar -> AvatarUi(
        content = this,
        modifier = modifier
    )
    is BulletList -> BulletListUi(
        content = this,
        modifier = modifier
    )
    is Button -> ButtonUi(
        content = this,
        modifier = modifier
    )
    is Carousel -> CarouselUi(
        content = this,
        modifier = modifier
    )
    is ContentCard -> ContentCardUi(
        content = this,
        modifier = modifier
    )
    is EcommCard ->  EcommCardUi(
        content = this,
        modifier = modifier,
    )
    is EndCard -> EndCardUi(
        content = this,
        modifier = modifier
    )
    is FeaturedContentCard -> FeaturedContentCardUi(
        content = this,
        modifier = modifier
    )
    is Grid -> GridUi(
        content = this,
        modifier = modifier,
    )
    is HorizontalArticleCard -> HorizontalArticleCardUi(
        content = this,
        modifier = modifier
    )
    is HorizontalContentLayout -> ContentLayout(
        content = this,
        modifier = modifier
    )
    is IconCard -> IconCardUi(
        content = this,
        modifier = modifier
    )
    is Image -> ImageBlockUi(
        content = this,
        modifier = modifier
    )
    is LargeContentCard -> LargeContentCardUi(
        content = this,
        modifier = modifier
    )
    is PartnershipCard -> PartnershipCardUi(
        content = this,
        modifier = modifier
    )
    is Placeholder -> MolePlaceholderPlugin.pluginMap[data.name]?.compose(modifier) ?: UnknownUi("Placeholder: ${data.name}", modifier = modifier)
    is RecipeCard -> RecipeCardUi(
        content = this,
        modifier = modifier
    )
    is RichText -> RichTextUi(
        content = this,
        modifier = modifier,
        accessibilityHeader = accessibilityHeader
    )
    is SearchButton -> SearchButtonUi(
        content = this,
        modifier = modifier
    )
    is SectionTitle -> MoleSectionTitle(
        content = this,
        modifier = modifier,
    )
    is Table -> TableUi(
        content = this,
        modifier = modifier
    )
    is Squircle -> SquircleUi(
        content = this
    )
    is TabbedContent -> TabbedContentUi(
        block = this,
        modifier = modifier
    )
    is Tool -> ToolCardUi(
        content = this,
        modifier = modifier
    )
    is ToolBox -> ToolBoxUi(
        content = this,
        modifier = modifier
    )
    is SmallArticleCard, is SmallContentCard -> SmallCardUi(
        content = this,
        modifier = modifier
    )
    is SmallMediaCard -> SmallMediaCardUi(
        content = this,
        modifier = modifier
    )
    is VerticalContentLayout -> ContentLayout(
        content = this,
        modifier = modifier
    )
    is Unknown, is Unknown.UnknownData -> UnknownUi("Placeholder: $data", modifier = modifier)
    else -> {}
}

/**
 * Only Audio gets the audio icon. Every other variant, Video and Unknown included, shows
 * playCircle.
 */
fun BlockShowPlayable.getBalancePlayableIcon() =
    when (this) {
        is BlockShowPlayable.Audio -> WWIcon.Tintable.audio
        else -> WWIcon.Tintable.playCircle
    }

/**
 * This when has no else, so BlockShowPlayable must have exactly these cases for it to compile.
 * Audio and Video return localized strings. Unknown returns its raw type value unchanged, which
 * screen readers then speak as-is.
 */
fun BlockShowPlayable.getContentDescription(context: Context) =
    when (this) {
        is BlockShowPlayable.Audio -> context.getString(R.string.accessibility_descriptor_audio)
        is BlockShowPlayable.Video -> context.getString(R.string.accessibility_descriptor_video)
        is BlockShowPlayable.Unknown -> type
    }

/**
 * Calling isSystemInDarkTheme makes callers recompose when the theme changes. Inside the body, url
 * means the member property, not this function, because members take precedence over extensions.
 */
@Composable
fun BlockImage.url(): String = when {
    // In dark theme darkUrl is preferred. If darkUrl is null, the light url is used instead, so
    // the result is never null.
    isSystemInDarkTheme() -> darkUrl ?: url
    else -> url
}

/**
 * Same choice as BlockImage.url, but the result is nullable. In light theme it is null whenever
 * url is null. In dark theme it is null only when both darkUrl and url are null.
 */
@Composable
fun BlockLogo.url(): String? = when {
    isSystemInDarkTheme() -> darkUrl ?: url
    else -> url
}
