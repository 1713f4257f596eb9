/*
 * Renders a clickable category card with an icon circle, a title, a subtitle, an optional range
 * line and an optional trailing thumbnail. The String overload wraps its texts in AnnotatedString,
 * merges the card's semantics under one content description and delegates to the AnnotatedString
 * overload. That overload picks minimum sizes for the orientation, draws a raised Surface that
 * reacts to clicks without an indication, and places CardLayout's content in a Row for horizontal
 * or a Column for vertical.
 */
package com.belvarex.designsystem.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.IconCircle
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.tagsbadges.CoinSize
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWTextStyle

/**
 * Test tags let UI tests find the icon, title, subtitle and thumbnail nodes that CardLayout emits.
 */
private val TEST_TAG_ICON = "TEST_TAG_ICON"
private val TEST_TAG_TITLE = "TEST_TAG_TITLE"
private val TEST_TAG_SUBTITLE = "TEST_TAG_SUBTITLE"
private val TEST_TAG_THUMBNAIL = "TEST_TAG_THUMBNAIL"

/**
 * Secondary Category Card
 *
 * A card component that displays category information with an icon and text content.
 *
 * @param title The main title text for the card
 * @param subtitle The subtitle/description text for the card
 * @param icon The Tintable icon to display in the card
 * @param onClick Callback invoked when card is clicked
 * @param modifier Modifier to be applied to the card
 * @param orientation Layout orientation - vertical (default) or horizontal
 * @param range Optional range text shown below the subtitle in the vertical layout
 */
@Composable
fun SecondaryCategoryCard(
  title: String,
  subtitle: String,
  range: String = "",
  contentDescription: String? = null,
  icon: WWIcon.Tintable,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  orientation: CardOrientation = CardOrientation.Vertical,
  iconTint: NamedColor = WWTheme.systemTokens.iconBlueCornInverse,
  thumbnail:WWIcon.Tintable? =null
) {
  // Delegates to the AnnotatedString overload; contentDescription is not passed on and is applied
  // here through the modifier instead.
  SecondaryCategoryCard(
    title = AnnotatedString(title),
    subtitle = AnnotatedString(subtitle),
    range= AnnotatedString(range),
    icon = icon,
    onClick = onClick,
    modifier = modifier.semantics(mergeDescendants = true) {
      // mergeDescendants folds the child texts into this node, and a null description becomes an
      // empty string rather than leaving the property unset.
      this.contentDescription = contentDescription?:""
    },
    orientation = orientation,
    iconTint = iconTint,
    thumbnail = thumbnail
  )
}

/**
 * Emits the icon, the title and a Row as three sibling children directly into the caller's Row or
 * Column, so the caller's arrangement decides whether they sit side by side or stack.
 */
@Composable
private fun CardLayout(icon: WWIcon.Tintable, title: AnnotatedString, subtitle: AnnotatedString, range: AnnotatedString = AnnotatedString(""), thumbnail: WWIcon.Tintable? = null) {
    // SIZE_40 supplies both the fixed circle size and its inner padding, so the two stay matched.
    val coinSize = CoinSize.SIZE_40
    val iconSizeModifier = Modifier.Companion
      .testTag(TEST_TAG_ICON)
      .requiredSize(coinSize.size.dimen)
    IconCircle(
      icon = icon,
      contentDescription = null,
      modifier = iconSizeModifier,
      backgroundTint = WWTheme.systemTokens.fillNavTabActive,
      iconTint = WWTheme.systemTokens.iconBlueCornInverse,
      contentPadding = coinSize.padding
    )

    WWText(
      text = title,
      modifier = Modifier
        .testTag(TEST_TAG_TITLE)
        .padding(top = Spacing12.dimen),
      style = WWTextStyle.overline,
      color = WWTheme.systemTokens.textGreyInverse,
      maxLines = 2,
      overflow = TextOverflow.Ellipsis
    )

    Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
    ) {
      // Subtitle and optional range
      Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        WWText(
          text = subtitle,
          modifier = Modifier.testTag(TEST_TAG_SUBTITLE),
          style = WWTextStyle.labelLarge,
          maxLines = 2,
          overflow = TextOverflow.Ellipsis,
        )

        // A blank range adds no caption; the horizontal layout never passes a range, so there it
        // always takes the default empty value.
        if (range.text.isNotBlank()) {
          WWText(
            text = range,
            style = WWTextStyle.caption,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
          )
        }
      }

      // The weighted spacer takes the leftover width, pushing the thumbnail to the row's end edge.
      Spacer(Modifier.weight(1f))

      // Thumbnail icon if provided
      thumbnail?.let {
        Icon(
          icon = it,
          contentDescription = null,
          modifier = Modifier.testTag(TEST_TAG_THUMBNAIL),
        )
      }
    }
}

/**
 * Unlike the String overload, orientation has no default here and callers must choose one.
 */
@Composable
fun SecondaryCategoryCard(
  title: AnnotatedString,
  subtitle: AnnotatedString,
  range: AnnotatedString = AnnotatedString(""),
  icon: WWIcon.Tintable,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  orientation: CardOrientation,
  iconTint: NamedColor = WWTheme.systemTokens.iconBlueCornInverse,
  thumbnail:WWIcon.Tintable? =null
) {
  // Enforce minimum widths and heights per orientation
  val sizingModifier = remember(orientation) {
    // remember keyed on orientation rebuilds this modifier only when orientation changes.
    when (orientation) {
      CardOrientation.Horizontal -> {
          // Horizontal cards only get a 56dp minimum height and no minimum width.
          Modifier.heightIn(min = 56.dp)


      }
      CardOrientation.Vertical -> {
        // Vertical cards are at least 100dp wide and 116dp tall.
        Modifier
          .widthIn(min = 100.dp)
          .heightIn(min = 116.dp)

      }
    }
  }

  // Raised surface style
  val containerColor = CardDefaults.background
  val shape = CardDefaults.shape
  // Border and elevation come from the Raised card type, while background and shape come from
  // CardDefaults.
  val border = CardType.Raised.border
  val elevation = CardType.Raised.elevation

  // The size minimums come before the caller's modifier in the chain, and the click handler comes
  // last, so it covers the whole surface.
  Surface(
    modifier = sizingModifier
      .then(modifier)
      .noIndicationClickable(
        onClick = { onClick() }
      ),
    shape = shape,
    color = containerColor,
    contentColor = iconTint,
    border = border,
    elevation = elevation,
  ) {
    when (orientation) {
      CardOrientation.Horizontal -> {
        // fillMaxHeight makes the row span the surface's height, so CenterVertically centers the
        // icon, title and text row inside it, spaced 16dp apart.
        Row(
          modifier = sizingModifier
            .padding(Spacing16.dimen)
            .fillMaxHeight(),
          horizontalArrangement = Arrangement.spacedBy(Spacing16.dimen),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // No range is passed here, so horizontal cards never show a range line.
          CardLayout(icon, title, subtitle, thumbnail = thumbnail)
        }
      }
      CardOrientation.Vertical -> {
        // The end padding is 4dp against 12dp on the other sides, and SpaceBetween spreads the
        // three emitted children over the column's height.
        Column(
          modifier = sizingModifier
            .padding(start= Spacing12.dimen, top= Spacing12.dimen,
                     end= Spacing4.dimen, bottom= Spacing12.dimen),
          verticalArrangement = Arrangement.SpaceBetween,
          horizontalAlignment = Alignment.Start
        ) {
          CardLayout(icon, title, subtitle, range, thumbnail)
        }
      }
    }
  }
}
