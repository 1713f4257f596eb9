/*
 * Shows one zero-points food category as a round tappable image with its name underneath. The
 * whole column is exposed to accessibility as a single node, whose name and click action come from
 * the same category. Both a tap on the image and an accessibility click pass the category to
 * onCategoryPressed.
 */
package com.belvarex.food.zpfcategories.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.theme.WWTheme
import com.belvarex.zpf.presentation.ZpfCategoryUiModel

@Composable
fun ZeroPointsFoodCategory(
    category: ZpfCategoryUiModel,
    modifier: Modifier = Modifier,
    onCategoryPressed: (ZpfCategoryUiModel) -> Unit = {},
) {
    // Resolved once so one string serves as the visible label, the content description and the
    // click label.
    val categoryName =
        stringResource(id = category.zpfUiModel.nameRes)

    Column(
        modifier =
            modifier
                .semantics(mergeDescendants = true) {
                    contentDescription = categoryName

                    onClick(
                        label = categoryName,
                        action = {
                            onCategoryPressed(category)
                            true
                        },
                    )
                },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // clearAndSetSemantics removes the button's own node, so the merged column is not
        // announced twice, while taps still reach onClick.
        IconButton(
            onClick = {
                onCategoryPressed(category)
            },
            modifier =
                Modifier
                    .size(100.dp)
                    .clip(CircleShape)
                    .clearAndSetSemantics {},
        ) {
            // FillBounds stretches the picture to the full 100 dp square, ignoring its aspect
            // ratio, before the circle clip. The empty description is left because the parent node
            // supplies the name.
            Image(
                painter = painterResource(id = category.zpfUiModel.imageRes),
                contentDescription = "",
                modifier = Modifier
                    .size(100.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.FillBounds,
            )
        }
        Spacer(
            modifier =
                Modifier
                    .height(10.dp),
        )
        // Semantics are cleared so the name is read only through the column's content description.
        Text(
            modifier = Modifier.clearAndSetSemantics {},
            text = categoryName,
            style = WWTheme.legacyTypography.body1,
            textAlign = TextAlign.Center,
            color = WWTheme.wwColors.ww560,
            fontWeight = FontWeight.W700,
        )
    }
}
