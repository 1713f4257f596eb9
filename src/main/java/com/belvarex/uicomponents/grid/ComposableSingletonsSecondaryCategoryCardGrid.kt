/*
 * Holds two composable lambdas as fields of one object. The first draws an add icon inside a
 * 40-size circle, centered horizontally in its column. The second builds a full-width, wrap-height
 * column on a grey background with 16 spacing padding, then renders a SecondaryCategoryCardGrid
 * from a fixed list of sample models.
 */
package com.belvarex.uicomponents.grid

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.icons.IconCircle
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.tagsbadges.CoinSize
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16

/**
 * Being an object, its vals are created once, when the object is first accessed, so every caller
 * in the module reuses the same lambda instances rather than building new ones on each
 * composition.
 */
internal object ComposableSingletonsSecondaryCategoryCardGridKt {
   // Content of the empty category card: a centered "add" icon circle.
   val lambda1: @Composable ColumnScope.() -> Unit = {
      IconCircle(
         WWIcon.Tintable.addPlus,
         null,
         Modifier.align(Alignment.CenterHorizontally).size(CoinSize.SIZE_40.size.dimen),
         WWTheme.systemTokens.fillNavTabActive,
         WWTheme.systemTokens.iconBlueCornInverse,
      )
   }

   // Sample grid with five categories and one placeholder card.
   val lambda2: @Composable () -> Unit = {
      val modifier: Modifier = Modifier.fillMaxWidth().wrapContentHeight().background(WWTheme.systemTokens.bgGrey.colorRef).padding(Spacing16.dimen)
      Column(modifier = modifier) {
         // The first five models differ only in title; they share the chickenLeg icon, the
         // chevronRight thumbnail and a no-op click, and keep the default cardType. The sixth has
         // empty strings and sets PLACEHOLDER.
         SecondaryCategoryCardGrid(
            listOf(
               SecondaryCategoryCardModel("Protein", "", icon = WWIcon.Tintable.chickenLeg, thumbnail = WWIcon.Tintable.chevronRight, onClick = {}),
               SecondaryCategoryCardModel("Carbs", "", icon = WWIcon.Tintable.chickenLeg, thumbnail = WWIcon.Tintable.chevronRight, onClick = {}),
               SecondaryCategoryCardModel("Fats", "", icon = WWIcon.Tintable.chickenLeg, thumbnail = WWIcon.Tintable.chevronRight, onClick = {}),
               SecondaryCategoryCardModel("Fiber", "", icon = WWIcon.Tintable.chickenLeg, thumbnail = WWIcon.Tintable.chevronRight, onClick = {}),
               SecondaryCategoryCardModel("Sodium", "", icon = WWIcon.Tintable.chickenLeg, thumbnail = WWIcon.Tintable.chevronRight, onClick = {}),
               SecondaryCategoryCardModel("", "", icon = WWIcon.Tintable.chickenLeg, thumbnail = WWIcon.Tintable.chevronRight, onClick = {}, cardType = SecondaryCategoryCardType.PLACEHOLDER),
            )
         )
      }
   };
}
