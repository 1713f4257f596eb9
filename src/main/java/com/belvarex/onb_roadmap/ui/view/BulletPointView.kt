/*
 * Draws one bullet-list row: a bullet glyph in heading style, a 6dp gap, then the item text in
 * body style, both colored with R.color.ww000. Accessibility services get a description built by
 * formatting a resource template with the item text, in place of the visible text alone.
 */
package com.belvarex.onb_roadmap.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.H1Text
import com.belvarex.onb_roadmap.R

@Composable
fun BulletPointView(text: String = "") {
  // String.format fills the template's format specifiers with text, using the default locale, and
  // runs on every recomposition.
  val bulletPointAda: String = String.format(
      `$InternalALPlugin`.getStringCompose(R.string.roadmap_intro_ada_bullet_point_text),
      text)
  // Top alignment keeps the bullet level with the first line when the body text wraps.
  Row(
      modifier = Modifier
          .fillMaxWidth()
          .wrapContentHeight()
          .padding(top = 5.dp, bottom = 5.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top) {
    H1Text(
        `$InternalALPlugin`.getStringCompose(R.string.roadmap_intro_explainer_bullet_point),
        color = colorResource(id = R.color.ww000))
    Spacer(modifier = Modifier.width(6.dp))
    BodyText2(
        text, modifier = Modifier
        .semantics {
           // This overrides what screen readers announce for the body text. The bullet glyph gets
           // no override.
           contentDescription = bulletPointAda
         },
        color = colorResource(id = R.color.ww000))
  }
}
