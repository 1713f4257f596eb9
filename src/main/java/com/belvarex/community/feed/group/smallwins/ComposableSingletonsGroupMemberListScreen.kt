/*
 * Holds three fixed lazy-list item bodies for the member list: an admins heading, a vertical gap
 * and a members heading. None of them captures state, so each lambda is built once and the same
 * instance can be passed to every item call.
 */
package com.belvarex.community.feed.group.smallwins

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.community.R
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWTextStyle

/**
 * Static list item lambdas used by the group member list screen.
 */
internal object ComposableSingletonsGroupMemberListScreenKt {
  /**
   * Admins heading, drawn in overline style with inverse grey text; its string is looked up when
   * it composes.
   */
  public val lambda1: @Composable LazyItemScope.() -> Unit = {
      WWText(
          text = stringResource(R.string.community_groups_admins),
          textStyle = WWTextStyle.overline,
          color = WWTheme.systemTokens.textGreyInverse
      )
    }


  /**
   * Only a height is set, so this adds Spacing20 of vertical space between sections.
   */
  public val lambda2: @Composable LazyItemScope.() -> Unit = {
      Spacer(modifier = Modifier.height(Spacing20.dimen))
    }


  /**
   * Styled like the admins heading, but with Spacing4 of bottom padding separating it from the
   * next item.
   */
  public val lambda3: @Composable LazyItemScope.() -> Unit = {
      WWText(
          text = stringResource(R.string.community_members_title),
          modifier = Modifier.padding(bottom = Spacing4.dimen),
          textStyle = WWTextStyle.overline,
          color = WWTheme.systemTokens.textGreyInverse
      )
    }

}
