/*
 * Turns each part of a Lesson into one page fragment for a ViewPager2. The pager first asks
 * getItemCount for the number of pages. It then calls createFragment for each position it needs.
 * That method reads the part at the same index, picks a template fragment by the part's runtime
 * type, copies the part's fields into a UI model and passes that model to the fragment's
 * newInstance factory. The lesson is the only state the adapter holds, and it only reads it, so
 * page order always follows the order of lesson.parts.
 */
package com.belvarex.onboarding.lessons.presentation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.belvarex.onboarding.lessons.data.Lesson
import com.belvarex.onboarding.lessons.data.LessonTemplateFullScreenCallout
import com.belvarex.onboarding.lessons.data.LessonTemplateFullScreenImage
import com.belvarex.onboarding.lessons.data.LessonTemplateImageBottom
import com.belvarex.onboarding.lessons.data.LessonTemplateImageMiddle
import com.belvarex.onboarding.lessons.data.LessonTemplateImageTop
import com.belvarex.onboarding.lessons.data.LessonTemplateLargeImageHeadline
import com.belvarex.onboarding.lessons.data.LessonTemplateSelectors
import com.belvarex.onboarding.lessons.data.LessonTemplateSelectorsImage
import com.belvarex.onboarding.lessons.data.LessonTemplateTextOnly
import com.belvarex.onboarding.lessons.data.LessonTemplateTipBox
import com.belvarex.onboarding.lessons.data.LessonTemplateVideo
import com.belvarex.onboarding.lessons.data.LessonTemplateVisualList
import com.belvarex.onboarding.lessons.data.LessonTemplateVisualListImageBottom
import com.belvarex.onboarding.lessons.presentation.InvalidOnbTemplateException
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateFullScreenCalloutFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateFullScreenImageFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateImageBottomFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateImageMiddleFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateImageTopFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateLargeImageHeadlineFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateSelectorsFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateSelectorsImageFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateTextOnlyFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateTipBoxFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateVideoFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateVisualListFragment
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonColorUIModel
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonFullScreenCalloutUIModel
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonFullScreenImagePartUIModel
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonImageHeadlineUIModel
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonImagePartUIModel
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonImageUIModel
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonItemUIModel
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonSelectorUIModel
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonSelectorsImagePartUIModel
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonSelectorsTextPartUIModel
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonTextPartUIModel
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonTextUIModel
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonTipBoxUIModel
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonVideoPartUIModel
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonVisualListPartUIModel

/**
 * The lesson supplies every page, and FragmentStateAdapter uses the fragment manager and lifecycle
 * to host and save the page fragments it creates through createFragment.
 */
internal class LessonPagerAdapter(
    private val lesson: Lesson,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * There is one page per part, so an empty parts list gives a pager with no pages, and
     * createFragment is then never called.
     */
    override fun getItemCount(): Int = lesson.parts.size

    /**
     * The pager calls this with a position from 0 until getItemCount(). FragmentStateAdapter can
     * destroy page fragments and ask for them again, so each call builds a new fragment and a new
     * model from the lesson instead of reusing an earlier one.
     */
    override fun createFragment(position: Int): Fragment {
        // The part is bound once and smart-cast in each branch, so every branch reads fields typed
        // for that template. An index past the end fails on the list lookup before any branch is
        // chosen.
        return when (val part = lesson.parts[position]) {
            is LessonTemplateImageTop -> {
                // This branch and the next two build identical LessonImagePartUIModel values and
                // differ only in the fragment class, so a change to the image model's fields has
                // to be made in all three.
                OnbTemplateImageTopFragment.newInstance(
                    LessonImagePartUIModel(
                        part.title,
                        part.description,
                        part.image.url,
                        part.image.altText
                    )
                )
            }
            is LessonTemplateImageMiddle -> {
                // Same mapping as the image-top branch, passed to the middle-image fragment.
                OnbTemplateImageMiddleFragment.newInstance(
                    LessonImagePartUIModel(
                        part.title,
                        part.description,
                        part.image.url,
                        part.image.altText
                    )
                )
            }
            is LessonTemplateImageBottom -> {
                // Same mapping as the image-top branch, passed to the bottom-image fragment.
                OnbTemplateImageBottomFragment.newInstance(
                    LessonImagePartUIModel(
                        part.title,
                        part.description,
                        part.image.url,
                        part.image.altText
                    )
                )
            }
            is LessonTemplateFullScreenImage -> {
                // Only the image's URL and alt text reach this fragment.
                OnbTemplateFullScreenImageFragment.newInstance(
                    LessonFullScreenImagePartUIModel(
                        part.image.url,
                        part.image.altText
                    )
                )
            }
            is LessonTemplateLargeImageHeadline -> {
                // Carries the title and the image, but no description.
                OnbTemplateLargeImageHeadlineFragment.newInstance(
                    LessonImageHeadlineUIModel(
                        part.title,
                        part.image.url,
                        part.image.altText
                    )
                )
            }
            is LessonTemplateTextOnly -> {
                // Carries only the title and description, so this template gets no image fields.
                OnbTemplateTextOnlyFragment.newInstance(
                    LessonTextPartUIModel(
                        part.title,
                        part.description
                    )
                )
            }
            is LessonTemplateSelectors -> {
                // Selections are mapped one to one, in their original order, into selector models
                // that keep the option text and the additional text. An empty selections list
                // gives an empty list, not an error.
                OnbTemplateSelectorsFragment.newInstance(
                    LessonSelectorsTextPartUIModel(
                        part.title,
                        part.description,
                        part.subtitle,
                        part.selections.map {
                            LessonSelectorUIModel(
                                it.optionText,
                                it.additionalText
                            )
                        }
                    )
                )
            }
            is LessonTemplateSelectorsImage -> {
                // The model is built from positional arguments, so swapping two lines here would
                // silently swap those values in the fragment. The image takes the place the
                // description holds in the text-only selectors model.
                OnbTemplateSelectorsImageFragment.newInstance(
                    LessonSelectorsImagePartUIModel(
                        part.title,
                        part.image.url,
                        part.image.altText,
                        part.subtitle,
                        part.selections.map {
                            LessonSelectorUIModel(
                                it.optionText,
                                it.additionalText
                            )
                        }
                    )
                )
            }
            is LessonTemplateVisualList -> {
                // Both visual-list part types open the same fragment class. This branch leaves out
                // imageUrl and altText, so the model falls back to its defaults for them. Each
                // item's optionText becomes its header and additionalText its details. A null
                // avatar gives null for both avatar fields through the safe calls.
                OnbTemplateVisualListFragment.newInstance(
                    LessonVisualListPartUIModel(
                        header = part.title,
                        details = part.description,
                        items = part.items.map { item ->
                            LessonItemUIModel(
                                header = item.optionText,
                                details = item.additionalText,
                                imageUrl = item.image.url,
                                imageAltText = item.image.altText
                            )
                        },
                        avatarUrl = part.avatar?.url,
                        avatarAltText = part.avatar?.altText
                    )
                )
            }
            is LessonTemplateVisualListImageBottom -> {
                // Matches the visual-list branch above, except that it also passes the part's own
                // image URL and alt text.
                OnbTemplateVisualListFragment.newInstance(
                    LessonVisualListPartUIModel(
                        header = part.title,
                        details = part.description,
                        items = part.items.map { item ->
                            LessonItemUIModel(
                                header = item.optionText,
                                details = item.additionalText,
                                imageUrl = item.image.url,
                                imageAltText = item.image.altText
                            )
                        },
                        imageUrl = part.image.url,
                        altText = part.image.altText,
                        avatarUrl = part.avatar?.url,
                        avatarAltText = part.avatar?.altText
                    )
                )
            }
            is LessonTemplateVideo -> {
                // The part's HLS stream address is used as the video URL. The alt text comes from
                // the part itself, not from the video object.
                OnbTemplateVideoFragment.newInstance(
                    LessonVideoPartUIModel(
                        videoUrl = part.video.hls,
                        altText = part.altText
                    )
                )
            }
            is LessonTemplateFullScreenCallout -> {
                // Fields are turned into UI models through factory functions rather than copied
                // directly, so the colour and text conversion rules live in the UI model classes.
                // Callout and source go through fromText, while caption and avatar go through
                // from.
                OnbTemplateFullScreenCalloutFragment.newInstance(
                    LessonFullScreenCalloutUIModel(
                        background = LessonColorUIModel.fromColor(part.background),
                        callout = LessonTextUIModel.fromText(part.callout),
                        source = LessonTextUIModel.fromText(part.source),
                        caption = LessonTextUIModel.from(part.caption),
                        avatar = LessonImageUIModel.from(part.avatar)
                    )
                )
            }
            is LessonTemplateTipBox -> {
                // The part's caption and footer become tipCaption and tipFooter in the model.
                // Title and tip use fromText, and the remaining text fields use from.
                OnbTemplateTipBoxFragment.newInstance(
                    LessonTipBoxUIModel(
                        tipBackground = LessonColorUIModel.fromColor(part.tipBackground),
                        title = LessonTextUIModel.fromText(part.title),
                        description = LessonTextUIModel.from(part.description),
                        avatar = LessonImageUIModel.from(part.avatar),
                        tip = LessonTextUIModel.fromText(part.tip),
                        tipCaption = LessonTextUIModel.from(part.caption),
                        tipFooter = LessonTextUIModel.from(part.footer),
                        additionalText = LessonTextUIModel.from(part.additionalText)
                    )
                )
            }
            else -> {
                // Any part type without a branch above makes page creation throw, so a new
                // template type needs its own branch here. The exception is thrown as a single
                // object instance, not built fresh for each throw.
                throw InvalidOnbTemplateException
            }
        }
    }
}
