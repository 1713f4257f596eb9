/*
 * Compose UI for picking member tags as pills or chips in a wrapping flow layout, with the same
 * exclusivity rule in both pickers: choosing an exclusive tag clears every other choice, and
 * choosing a non-exclusive tag drops any exclusive ones. The editor keeps a snapshot list of
 * selected ids, copies it into the caller's mutable list after each tap, reports the tag's
 * analytics name with its new state, and shows a privacy switch below. The onboarding container
 * keeps selected tag models instead and hands the whole list to onSelect.
 */
package com.belvarex.community.feed.userprofile.views.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.google.accompanist.flowlayout.FlowRow
import com.belvarex.community.common.extensions.clearAndAddAll
import com.belvarex.community.common.settings.editprofile.ui.model.MemberTagUiModel
import com.belvarex.community.feed.userprofile.views.compose.theme.UserProfileTheme
import com.belvarex.designsystem.selections.chip.Chip
import com.belvarex.designsystem.typography.legacy.BodyText1
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8

@Composable
fun UserProfileMemberTagsEditor(
    modifier: Modifier = Modifier,
    tags: List<MemberTagUiModel>,
    selectedTagIds: MutableList<Int>,
    onPrivacySwitchChecked: (Boolean) -> Unit,
    isPrivate: Boolean,
    onTagSelected: (Pair<String, Boolean>) -> Unit,
    paddingValues: PaddingValues
) {

    // Remembered without a key, so selectedTagIds is read only on first composition. Later outside
    // changes to that list reach this state only through the effect below.
    val localSelectedTags = remember {
        selectedTagIds.toMutableStateList()
    }

    //Sync local tags with the selected flags of the given tags
    LaunchedEffect(tags) {
        // Reruns whenever tags changes and replaces the local selection with the ids flagged
        // selected in tags. This overrides the seed from selectedTagIds. Only the local list is
        // updated here; the caller's list is written on taps.
        val selectedTags = tags.filter {
            it.selected
        }.map {
            it.id
        }
        localSelectedTags.clearAndAddAll(selectedTags)
    }

    Column(
        modifier = Modifier
            .padding(paddingValues)
            .background(UserProfileTheme.colors.userProfileBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The modifier parameter is applied to this FlowRow, not to the outer Column.
        FlowRow(
            modifier = modifier
                .padding(16.dp)
                .defaultMinSize(minHeight = 220.dp)
                .testTag("edit_member_tags_container_tag"),
            mainAxisSpacing = 16.dp,
            crossAxisSpacing = 18.dp
        ) {
            tags.forEach { tag ->
                val isSelected by remember(tag.id) {
                    // Keyed by tag.id and derived, so a pill recomposes only when its own
                    // membership flips, not on every change to the list.
                    derivedStateOf {
                        localSelectedTags.contains(tag.id)
                    }
                }
                MemberTagPill(
                    label = tag.label,
                    selected = isSelected,
                    modifier = Modifier.testTag("edit_member_tags_option"),
                    onSelect = {
                        if (it) {
                            // Example with tags A (exclusive), B and C: with [B, C] selected,
                            // tapping A clears and then adds, giving [A]. With [A] selected,
                            // tapping B removes A, giving [B].
                            if (tag.isExclusive) {
                                localSelectedTags.clear()
                            } else {
                                // remove exclusive tags (any tag considered as exclusive)
                                val ids = tags.filter { i ->
                                    i.isExclusive
                                }.map { i ->
                                    i.id
                                }
                                localSelectedTags.removeAll(ids)
                            }
                            // The pill passes the opposite of its current state, so this branch
                            // runs only for an id that is not already present.
                            localSelectedTags.add(tag.id)
                        } else {
                            // Removes a single occurrence of the id.
                            localSelectedTags.remove(tag.id)
                        }

                        selectedTagIds.clearAndAddAll(localSelectedTags.toList()) // sync out state with local

                        onTagSelected(
                            Pair(
                                tag.analyticsName,
                                it
                            )
                        )
                    })
            }
        }
        // The privacy state is owned by the caller and only passed through.
        UserProfileFieldPrivacySwitch(
            isPrivate,
            onPrivacySwitchChecked
        )
    }
}


@Composable
private fun MemberTagPill(
    label: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    isOnboarding: Boolean = false,
    onSelect: (Boolean) -> Unit
) {
    val shape = RoundedCornerShape(32.dp)
    // Remembered so clickable keeps the same interaction source across recompositions. indication
    // = null below means no ripple is drawn.
    val interactionSource by remember { mutableStateOf(MutableInteractionSource()) }

    // Colours fade over 100 ms linearly. isOnboarding only changes the unselected background; the
    // label colour ignores it.
    val backgroundColor by animateColorAsState(
        targetValue =
        if (selected) {
            UserProfileTheme.colors.editLifestylePillBackgroundSelected
        } else if (isOnboarding) {
            UserProfileTheme.colors.onboardingLifestylePillBackgroundUnselected
        } else UserProfileTheme.colors.editLifestylePillBackgroundUnselected,
        animationSpec = tween(durationMillis = 100, easing = LinearEasing)
    )

    val labelColor by animateColorAsState(
        targetValue =
        if (selected) {
            UserProfileTheme.colors.editLifestylePillLabelSelected
        } else UserProfileTheme.colors.editLifestylePillLabelUnselected,
        animationSpec = tween(durationMillis = 100, easing = LinearEasing)
    )

    // The pill holds no selection state of its own. A click reports the inverse of selected, and
    // the look changes only once the caller's state feeds back a new value.
    Box(
        modifier = modifier
            .height(30.dp)
            .background(backgroundColor, shape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    onSelect(!selected)
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = 12.dp,
                vertical = 6.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            BodyText1(label, color = labelColor)
        }
    }
}

@Composable
fun OnboardingMemberTagSelectionContainer(
    tags: List<MemberTagUiModel>,
    modifier: Modifier = Modifier,
    onSelect: (List<MemberTagUiModel>) -> Unit = {}
) {
    // Seeded from the tags' selected flags at first composition only. Unlike the editor, no effect
    // resyncs this list when tags changes.
    val selectedTags = remember {
        tags.filter { tag ->
            tag.selected
        }.toMutableStateList()
    }

    // Keyed on the remembered list instance, which stays the same object, so this runs once on
    // entry and reports the initial selection. Later changes are reported from onClick.
    LaunchedEffect(selectedTags) {
        onSelect(selectedTags.toList())
    }

    UserProfileTheme {
        FlowRow(
            modifier = modifier
                .padding(vertical = Spacing8.dimen)
                .testTag("edit_member_tags_container_tag"),
            mainAxisSpacing = Spacing16.dimen
        ) {
            tags.forEach { tag ->
                val isSelected by remember(tag.id) {
                    derivedStateOf {
                        // The list holds models, so membership is compared by id.
                        selectedTags.map { it.id }.contains(tag.id)
                    }
                }
                Chip(
                    modifier = Modifier.testTag("edit_member_tags_option"),
                    label = tag.label,
                    onClick = {
                        if (!isSelected) {
                            // Same rule as the editor, but exclusivity is read from the stored
                            // models' own flags rather than from tags.
                            if (tag.isExclusive) {
                                selectedTags.clear()
                            } else {
                                selectedTags.removeAll {
                                    it.isExclusive
                                }
                            }

                            // Stores the model itself, so onSelect receives full MemberTagUiModel
                            // entries.
                            selectedTags.add(tag)
                        } else {
                            // Deselecting removes every stored entry with this id.
                            selectedTags.removeAll {
                                it.id == tag.id
                            }
                        }
                        onSelect(selectedTags.toList())
                    },
                    selected = isSelected
                )
            }
        }
    }

}
