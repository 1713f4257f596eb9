/*
 * Turns the explore tabs' block DTOs into domain models by copying fields one to one, with private
 * helpers for the shared action, image and playable pieces. Required nested DTOs, such as a card's
 * action or a heading's action slot, are always mapped. Nullable ones, such as image and
 * showPlayable, stay null when absent.
 */
package com.belvarex.explore.data.mappers

import com.belvarex.explore.data.dto.common.EmotionalTagCarouselBlock
import com.belvarex.explore.data.dto.common.ExploreHeroCard
import com.belvarex.explore.data.dto.common.ExploreMiniCard
import com.belvarex.explore.data.dto.common.ExploreMiniCardCarouselBlock
import com.belvarex.explore.data.dto.common.SectionTitleBlock
import com.belvarex.explore.data.dto.common.WorkshopsDto
import com.belvarex.explore.domain.model.common.Action
import com.belvarex.explore.domain.model.common.ActionSlot
import com.belvarex.explore.domain.model.common.Card
import com.belvarex.explore.domain.model.common.Carousel
import com.belvarex.explore.domain.model.common.Image
import com.belvarex.explore.domain.model.common.PlaceHolder
import com.belvarex.explore.domain.model.common.SectionTitle
import com.belvarex.explore.domain.model.common.ShowPlayable
import com.belvarex.explore.domain.model.common.WorkshopSection
import com.belvarex.explore.data.dto.common.Action as ActionDto
import com.belvarex.explore.data.dto.common.Image as ImageDto
import com.belvarex.explore.data.dto.common.ShowPlayable as ShowPlayableDto

/** The explore tabs' blocks (the bundled tab JSON) as the domain's cards, carousels and sections. */
private fun ActionDto.toAction() = Action(type = type, url = url)

/**
 * Width and height are copied as given, with no scaling.
 */
private fun ImageDto.toImage() = Image(url = url, width = width, height = height)

private fun ShowPlayableDto.toShowPlayable() = ShowPlayable(description = description, type = type)

/**
 * Hero cards keep their tag; the mini card mapping below leaves the tag out.
 */
fun ExploreHeroCard.toCard() = Card(
    id = id, gruid = gruid, type = data.type, title = data.title, action = data.action.toAction(),
    subtitle = data.subtitle, image = data.image?.toImage(), showPlayable = data.showPlayable?.toShowPlayable(),
    tag = data.tag,
)

fun ExploreMiniCard.toCard() = Card(
    id = id, gruid = gruid, type = data.type, title = data.title, action = data.action.toAction(),
    subtitle = data.subtitle, image = data.image?.toImage(), showPlayable = data.showPlayable?.toShowPlayable(),
)

/**
 * labels keeps every label's text in the server's order, and is an empty list when there are no
 * labels.
 */
fun SectionTitleBlock.toSectionTitle() = SectionTitle(
    id = id, gruid = gruid, type = data.type, labels = data.label.map { it.text },
    actionSlot = data.actionSlot.let { ActionSlot(it.type, it.text, it.action.toAction(), it.buttonType) },
    subtitle = data.subtitle,
)

/**
 * Tag cards are built here directly from id, gruid, type, title, action and subtitle only, so they
 * carry no image, playable or tag; this carousel gets no title or subtitle either.
 */
fun EmotionalTagCarouselBlock.toEmotionalTagCarousel() = Carousel(
    id = id, type = data.type,
    cards = data.cards.map {
        Card(id = it.id, gruid = it.gruid, type = it.data.type, title = it.data.title,
            action = it.data.action.toAction(), subtitle = it.data.subtitle)
    },
)

/**
 * Mini card carousels reuse ExploreMiniCard.toCard for each card and, unlike the tag carousel,
 * pass on the block's title and subtitle.
 */
fun ExploreMiniCardCarouselBlock.toExploreMiniCardCarousel() = Carousel(
    id = id, type = data.type, cards = data.cards.map { it.toCard() }, title = data.title, subtitle = data.subtitle,
)

/** The section's title is the heading's first label; its action the heading's action slot's. */
fun WorkshopsDto.toWorkshopSection() = WorkshopSection(
    title = heading.data.label.firstOrNull()?.text.orEmpty(),
    action = heading.data.actionSlot.action.toAction(),
    eventsPlaceHolder = PlaceHolder(workshopEvents.id, workshopEvents.data.type, workshopEvents.data.name),
)
