/*
 * Models the fixed set of weight-loss milestone badges the UI can show, each bundling remote image
 * URLs, local drawable ids, string resource ids, the amount lost and the instant it was earned. A
 * sealed base holds every display field. Two open intermediate classes fix the title strings for
 * the pound and kilogram branches and forward the rest. Each concrete data class supplies constant
 * assets plus its earned Instant. The goal milestone extends the base directly and has no amount.
 * Nothing is mutable: every value is set at construction, and callers read the base properties
 * without needing to know which concrete type they hold.
 */
package com.belvarex.weightmilestone.ui.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belvarex.weightmilestone.R
import com.belvarex.weightmilestone.extensions.formatDateTime
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

/**
 * Every display field lives here, so renderers can read any milestone the same way while
 * subclasses only choose the values. The direct subclasses nested here are KGWeightMilestone,
 * LBWeightMilestone and GoalWeightLoss. None of the shown subclasses pass id, so it keeps its null
 * default for them. weightLoss is a bare number whose unit comes only from the branch: 5 means
 * pounds under LBWeightMilestone and kilograms under KGWeightMilestone.
 */
sealed class WeightMilestoneUIModel(
    val id: String? = null,
    val imageUrl: String,
    val angledImageUrl: String,
    @StringRes val titleId: Int,
    @StringRes val secondaryTitleId: Int,
    @StringRes val descriptionId: Int,
    val weightLoss: Int?,
    val trackedDate: Instant,
    @DrawableRes val bdsImage: Int,
    @DrawableRes val bdsAngledImage: Int
) {

    /**
     * Recomputed on each read from trackedDate. The pattern gives a two-digit month, day and year
     * joined by slashes, always in UTC rather than the device zone. As a result, an instant late
     * in the evening in a zone behind UTC shows the following calendar day. When formatDateTime
     * yields null, the elvis turns it into an empty string, so callers never get null and should
     * treat an empty result as no date.
     */
    val earnedAtFormatted: String
        get() = trackedDate.formatDateTime("MM/dd/yy", TimeZone.UTC)
            ?: ""

    /**
     * Empty, but it gives the type a companion that extension members declared elsewhere can
     * attach to, called as WeightMilestoneUIModel.name.
     */
    companion object {}

    /**
     * Kilogram branch: fixes the title and secondary title to the kilogram strings and forwards
     * every other argument unchanged. So kgImageUrl and imageUrl, or kgEarnedAt and trackedDate,
     * hold the same values. It is open, and the kilogram data classes below extend it. An is
     * KGWeightMilestone check tells code that weightLoss is in kilograms.
     */
    open class KGWeightMilestone(
        val kgImageUrl: String,
        val kgAngledImageUrl: String,
        @StringRes val kgDescriptionId: Int,
        val kgWeightLoss: Int?,
        val kgEarnedAt: Instant,
        @DrawableRes val kgBdsImage: Int,
        @DrawableRes val kgBdsAngledImage: Int
    ) : WeightMilestoneUIModel(
        imageUrl = kgImageUrl,
        angledImageUrl = kgAngledImageUrl,
        titleId = R.string.weight_milestone_module_header_kgs,
        secondaryTitleId = R.string.weight_milestones_kg,
        descriptionId = kgDescriptionId,
        weightLoss = kgWeightLoss,
        trackedDate = kgEarnedAt,
        bdsImage = kgBdsImage,
        bdsAngledImage = kgBdsAngledImage
    )

    /**
     * Pound counterpart of KGWeightMilestone: the title and secondary title are fixed to the pound
     * strings, and the lb-prefixed arguments pass straight through to the base. An is
     * LBWeightMilestone check tells code that weightLoss is in pounds.
     */
    open class LBWeightMilestone(
        val lbImageUrl: String,
        val lbAngledImageUrl: String,
        @StringRes val lbDescriptionId: Int,
        val lbWeightLoss: Int?,
        val lbEarnedAt: Instant,
        @DrawableRes val lbBdsImage: Int,
        @DrawableRes val lbBdsAngledImage: Int
    ) : WeightMilestoneUIModel(
        imageUrl = lbImageUrl,
        angledImageUrl = lbAngledImageUrl,
        titleId = R.string.weight_milestone_module_header_lbs,
        secondaryTitleId = R.string.weight_milestones_lb,
        descriptionId = lbDescriptionId,
        weightLoss = lbWeightLoss,
        trackedDate = lbEarnedAt,
        bdsImage = lbBdsImage,
        bdsAngledImage = lbBdsAngledImage
    )

    /**
     * Extends the base directly, so neither an is LBWeightMilestone nor an is KGWeightMilestone
     * check matches it, and weightLoss is null because a goal has no fixed amount. As a data
     * class, its equals, hashCode and copy use only earned, since every other field is a constant.
     * Two goals with the same instant are therefore equal.
     */
    data class GoalWeightLoss(val earned: Instant) : WeightMilestoneUIModel(
        imageUrl = "https://static.example/assets/cms/weight-milestones/GoalRule@2x.png",
        angledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/GoalRule@2x.png",
        titleId = R.string.weight_milestone_module_goal_header,
        secondaryTitleId = R.string.weight_milestone_goal,
        descriptionId = R.string.weight_milestone_module_goal_subheader,
        weightLoss = null,
        trackedDate = earned,
        bdsImage = R.drawable.charm_goal,
        bdsAngledImage = R.drawable.charm_angled_goal
    )

    /**
     * First of the sixteen pound milestones. Their descriptions rotate through subheader_1 to
     * subheader_4 by ascending amount: 5 takes 1, 7 takes 2, 10 takes 3, 14 takes 4, and then 15
     * starts again at 1.
     */
    data class FivePoundsWeightLoss(val earned: Instant) : LBWeightMilestone(
        lbImageUrl = "https://static.example/assets/cms/weight-milestones/5lbMinigoalRule@2x.png",
        lbAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/5lbMinigoalRule@2x.png",
        lbDescriptionId = R.string.weight_milestone_module_subheader_1,
        lbWeightLoss = 5,
        lbEarnedAt = earned,
        lbBdsImage = R.drawable.charm_5lb,
        lbBdsAngledImage = R.drawable.charm_angled_5lb
    )

    /**
     * Equality for these data classes means the same class and the same earned:
     * SevenPoundsWeightLoss(t) equals another SevenPoundsWeightLoss(t) but never
     * FivePoundsWeightLoss(t), even with an identical instant.
     */
    data class SevenPoundsWeightLoss(val earned: Instant) : LBWeightMilestone(
        lbImageUrl = "https://static.example/assets/cms/weight-milestones/7lbMinigoalRule@2x.png",
        lbAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/7lbMinigoalRule@2x.png",
        lbDescriptionId = R.string.weight_milestone_module_subheader_2,
        lbWeightLoss = 7,
        lbEarnedAt = earned,
        lbBdsImage = R.drawable.charm_7lb,
        lbBdsAngledImage = R.drawable.charm_angled_7lb
    )

    /**
     * The value 10 also appears in TenKgWeightLoss. The two carry the same weightLoss and differ
     * only in branch, strings and assets, so amounts should be compared only within one unit
     * branch.
     */
    data class TenPoundsWeightLoss(val earned: Instant) : LBWeightMilestone(
        lbImageUrl = "https://static.example/assets/cms/weight-milestones/10lbMinigoalRule@2x.png",
        lbAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/10lbMinigoalRule@2x.png",
        lbDescriptionId = R.string.weight_milestone_module_subheader_3,
        lbWeightLoss = 10,
        lbEarnedAt = earned,
        lbBdsImage = R.drawable.charm_10lb,
        lbBdsAngledImage = R.drawable.charm_angled_10lb
    )

    /**
     * Takes subheader_4 and closes the first round of the rotation. Its drawables and image URLs
     * carry the amount in their names, so each asset pair belongs to one milestone even where
     * descriptions repeat.
     */
    data class FourteenPoundsWeightLoss(val earned: Instant) : LBWeightMilestone(
        lbImageUrl = "https://static.example/assets/cms/weight-milestones/14lbMinigoalRule@2x.png",
        lbAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/14lbMinigoalRule@2x.png",
        lbDescriptionId = R.string.weight_milestone_module_subheader_4,
        lbWeightLoss = 14,
        lbEarnedAt = earned,
        lbBdsImage = R.drawable.charm_14lb,
        lbBdsAngledImage = R.drawable.charm_angled_14lb
    )

    /**
     * Shares subheader_1 with the 5, 30 and 100 pound milestones, so the description alone does
     * not identify a milestone; the class or weightLoss does.
     */
    data class FifteenPoundsWeightLoss(val earned: Instant) : LBWeightMilestone(
        lbImageUrl = "https://static.example/assets/cms/weight-milestones/15lbMinigoalRule@2x.png",
        lbAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/15lbMinigoalRule@2x.png",
        lbDescriptionId = R.string.weight_milestone_module_subheader_1,
        lbWeightLoss = 15,
        lbEarnedAt = earned,
        lbBdsImage = R.drawable.charm_15lb,
        lbBdsAngledImage = R.drawable.charm_angled_15lb
    )

    /**
     * Second step of the second round, so it takes subheader_2, like the 7, 40 and 125 pound
     * milestones.
     */
    data class TwentyPoundsWeightLoss(val earned: Instant) : LBWeightMilestone(
        lbImageUrl = "https://static.example/assets/cms/weight-milestones/20lbMinigoalRule@2x.png",
        lbAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/20lbMinigoalRule@2x.png",
        lbDescriptionId = R.string.weight_milestone_module_subheader_2,
        lbWeightLoss = 20,
        lbEarnedAt = earned,
        lbBdsImage = R.drawable.charm_20lb,
        lbBdsAngledImage = R.drawable.charm_angled_20lb
    )

    /**
     * Sits one pound above the previous step and continues the rotation with subheader_3.
     */
    data class TwentyOnePoundsWeightLoss(val earned: Instant) : LBWeightMilestone(
        lbImageUrl = "https://static.example/assets/cms/weight-milestones/21lbMinigoalRule@2x.png",
        lbAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/21lbMinigoalRule@2x.png",
        lbDescriptionId = R.string.weight_milestone_module_subheader_3,
        lbWeightLoss = 21,
        lbEarnedAt = earned,
        lbBdsImage = R.drawable.charm_21lb,
        lbBdsAngledImage = R.drawable.charm_angled_21lb
    )

    /**
     * Takes subheader_4 and ends the second round of four.
     */
    data class TwentyFivePoundsWeightLoss(val earned: Instant) : LBWeightMilestone(
        lbImageUrl = "https://static.example/assets/cms/weight-milestones/25lbMinigoalRule@2x.png",
        lbAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/25lbMinigoalRule@2x.png",
        lbDescriptionId = R.string.weight_milestone_module_subheader_4,
        lbWeightLoss = 25,
        lbEarnedAt = earned,
        lbBdsImage = R.drawable.charm_25lb,
        lbBdsAngledImage = R.drawable.charm_angled_25lb
    )

    /**
     * From here the gaps widen to 10, 25 and then 50 pounds, while the description still advances
     * one slot per step: 30 restarts at subheader_1.
     */
    data class ThirtyPoundsWeightLoss(val earned: Instant) : LBWeightMilestone(
        lbImageUrl = "https://static.example/assets/cms/weight-milestones/30lbMinigoalRule@2x.png",
        lbAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/30lbMinigoalRule@2x.png",
        lbDescriptionId = R.string.weight_milestone_module_subheader_1,
        lbWeightLoss = 30,
        lbEarnedAt = earned,
        lbBdsImage = R.drawable.charm_30lb,
        lbBdsAngledImage = R.drawable.charm_angled_30lb
    )

    /**
     * Takes subheader_2 in the third round.
     */
    data class FortyPoundsWeightLoss(val earned: Instant) : LBWeightMilestone(
        lbImageUrl = "https://static.example/assets/cms/weight-milestones/40lbMinigoalRule@2x.png",
        lbAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/40lbMinigoalRule@2x.png",
        lbDescriptionId = R.string.weight_milestone_module_subheader_2,
        lbWeightLoss = 40,
        lbEarnedAt = earned,
        lbBdsImage = R.drawable.charm_40lb,
        lbBdsAngledImage = R.drawable.charm_angled_40lb
    )

    /**
     * Takes subheader_3 in the third round.
     */
    data class FiftyPoundsWeightLoss(val earned: Instant) : LBWeightMilestone(
        lbImageUrl = "https://static.example/assets/cms/weight-milestones/50lbMinigoalRule@2x.png",
        lbAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/50lbMinigoalRule@2x.png",
        lbDescriptionId = R.string.weight_milestone_module_subheader_3,
        lbWeightLoss = 50,
        lbEarnedAt = earned,
        lbBdsImage = R.drawable.charm_50lb,
        lbBdsAngledImage = R.drawable.charm_angled_50lb
    )

    /**
     * Takes subheader_4 and closes the third round.
     */
    data class SeventyFivePoundsWeightLoss(val earned: Instant) : LBWeightMilestone(
        lbImageUrl = "https://static.example/assets/cms/weight-milestones/75lbMinigoalRule@2x.png",
        lbAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/75lbMinigoalRule@2x.png",
        lbDescriptionId = R.string.weight_milestone_module_subheader_4,
        lbWeightLoss = 75,
        lbEarnedAt = earned,
        lbBdsImage = R.drawable.charm_75lb,
        lbBdsAngledImage = R.drawable.charm_angled_75lb
    )

    /**
     * Starts the fourth and last pound round with subheader_1.
     */
    data class HundredPoundsWeightLoss(val earned: Instant) : LBWeightMilestone(
        lbImageUrl = "https://static.example/assets/cms/weight-milestones/100lbMinigoalRule@2x.png",
        lbAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/100lbMinigoalRule@2x.png",
        lbDescriptionId = R.string.weight_milestone_module_subheader_1,
        lbWeightLoss = 100,
        lbEarnedAt = earned,
        lbBdsImage = R.drawable.charm_100lb,
        lbBdsAngledImage = R.drawable.charm_angled_100lb
    )

    /**
     * Takes subheader_2 in the fourth round.
     */
    data class HundredTwentyFivePoundsWeightLoss(val earned: Instant) : LBWeightMilestone(
        lbImageUrl = "https://static.example/assets/cms/weight-milestones/125lbMinigoalRule@2x.png",
        lbAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/125lbMinigoalRule@2x.png",
        lbDescriptionId = R.string.weight_milestone_module_subheader_2,
        lbWeightLoss = 125,
        lbEarnedAt = earned,
        lbBdsImage = R.drawable.charm_125lb,
        lbBdsAngledImage = R.drawable.charm_angled_125lb
    )

    /**
     * Takes subheader_3 in the fourth round.
     */
    data class HundredFiftyPoundsWeightLoss(val earned: Instant) : LBWeightMilestone(
        lbImageUrl = "https://static.example/assets/cms/weight-milestones/150lbMinigoalRule@2x.png",
        lbAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/150lbMinigoalRule@2x.png",
        lbDescriptionId = R.string.weight_milestone_module_subheader_3,
        lbWeightLoss = 150,
        lbEarnedAt = earned,
        lbBdsImage = R.drawable.charm_150lb,
        lbBdsAngledImage = R.drawable.charm_angled_150lb
    )

    /**
     * Largest pound step. It ends the rotation on subheader_4, so across the sixteen pound
     * milestones each of the four descriptions is used exactly four times.
     */
    data class TwoHundredPoundsWeightLoss(val earned: Instant) : LBWeightMilestone(
        lbImageUrl = "https://static.example/assets/cms/weight-milestones/200lbMinigoalRule@2x.png",
        lbAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/200lbMinigoalRule@2x.png",
        lbDescriptionId = R.string.weight_milestone_module_subheader_4,
        lbWeightLoss = 200,
        lbEarnedAt = earned,
        lbBdsImage = R.drawable.charm_200lb,
        lbBdsAngledImage = R.drawable.charm_angled_200lb
    )

    /**
     * First kilogram milestone. Its rotation runs independently of the pound one and starts again
     * at subheader_1: 3 takes 1, 5 takes 2, 10 takes 3, and 15 takes 4.
     */
    data class ThreeKgWeightLoss(val earned: Instant) : KGWeightMilestone(
        kgImageUrl = "https://static.example/assets/cms/weight-milestones/3KgMinigoalRule@2x.png",
        kgAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/3KgMinigoalRule@2x.png",
        kgDescriptionId = R.string.weight_milestone_module_subheader_1,
        kgWeightLoss = 3,
        kgEarnedAt = earned,
        kgBdsImage = R.drawable.charm_3kg,
        kgBdsAngledImage = R.drawable.charm_angled_3kg
    )

    /**
     * Has the same number as FivePoundsWeightLoss but a different branch, different title strings
     * and subheader_2 instead of subheader_1, because each unit keeps its own rotation.
     */
    data class FiveKgWeightLoss(val earned: Instant) : KGWeightMilestone(
        kgImageUrl = "https://static.example/assets/cms/weight-milestones/5KgMinigoalRule@2x.png",
        kgAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/5KgMinigoalRule@2x.png",
        kgDescriptionId = R.string.weight_milestone_module_subheader_2,
        kgWeightLoss = 5,
        kgEarnedAt = earned,
        kgBdsImage = R.drawable.charm_5kg,
        kgBdsAngledImage = R.drawable.charm_angled_5kg
    )

    /**
     * Takes subheader_3 in the first kilogram round.
     */
    data class TenKgWeightLoss(val earned: Instant) : KGWeightMilestone(
        kgImageUrl = "https://static.example/assets/cms/weight-milestones/10KgMinigoalRule@2x.png",
        kgAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/10KgMinigoalRule@2x.png",
        kgDescriptionId = R.string.weight_milestone_module_subheader_3,
        kgWeightLoss = 10,
        kgEarnedAt = earned,
        kgBdsImage = R.drawable.charm_10kg,
        kgBdsAngledImage = R.drawable.charm_angled_10kg
    )

    /**
     * Takes subheader_4 and closes the first kilogram round.
     */
    data class FifteenKgWeightLoss(val earned: Instant) : KGWeightMilestone(
        kgImageUrl = "https://static.example/assets/cms/weight-milestones/15KgMinigoalRule@2x.png",
        kgAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/15KgMinigoalRule@2x.png",
        kgDescriptionId = R.string.weight_milestone_module_subheader_4,
        kgWeightLoss = 15,
        kgEarnedAt = earned,
        kgBdsImage = R.drawable.charm_15kg,
        kgBdsAngledImage = R.drawable.charm_angled_15kg
    )

    /**
     * Restarts the kilogram rotation at subheader_1.
     */
    data class TwentyKgWeightLoss(val earned: Instant) : KGWeightMilestone(
        kgImageUrl = "https://static.example/assets/cms/weight-milestones/20KgMinigoalRule@2x.png",
        kgAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/20KgMinigoalRule@2x.png",
        kgDescriptionId = R.string.weight_milestone_module_subheader_1,
        kgWeightLoss = 20,
        kgEarnedAt = earned,
        kgBdsImage = R.drawable.charm_20kg,
        kgBdsAngledImage = R.drawable.charm_angled_20kg
    )

    /**
     * Takes subheader_2 in the second kilogram round.
     */
    data class TwentyFiveKgWeightLoss(val earned: Instant) : KGWeightMilestone(
        kgImageUrl = "https://static.example/assets/cms/weight-milestones/25KgMinigoalRule@2x.png",
        kgAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/25KgMinigoalRule@2x.png",
        kgDescriptionId = R.string.weight_milestone_module_subheader_2,
        kgWeightLoss = 25,
        kgEarnedAt = earned,
        kgBdsImage = R.drawable.charm_25kg,
        kgBdsAngledImage = R.drawable.charm_angled_25kg
    )

    /**
     * Takes subheader_3 in the second kilogram round.
     */
    data class ThirtyKgWeightLoss(val earned: Instant) : KGWeightMilestone(
        kgImageUrl = "https://static.example/assets/cms/weight-milestones/30KgMinigoalRule@2x.png",
        kgAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/30KgMinigoalRule@2x.png",
        kgDescriptionId = R.string.weight_milestone_module_subheader_3,
        kgWeightLoss = 30,
        kgEarnedAt = earned,
        kgBdsImage = R.drawable.charm_30kg,
        kgBdsAngledImage = R.drawable.charm_angled_30kg
    )

    /**
     * Takes subheader_4 and closes the second kilogram round.
     */
    data class ThirtyFiveKgWeightLoss(val earned: Instant) : KGWeightMilestone(
        kgImageUrl = "https://static.example/assets/cms/weight-milestones/35KgMinigoalRule@2x.png",
        kgAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/35KgMinigoalRule@2x.png",
        kgDescriptionId = R.string.weight_milestone_module_subheader_4,
        kgWeightLoss = 35,
        kgEarnedAt = earned,
        kgBdsImage = R.drawable.charm_35kg,
        kgBdsAngledImage = R.drawable.charm_angled_35kg
    )

    /**
     * Declared before FortyKgWeightLoss although it is the larger amount. Its subheader_2 follows
     * the ascending-amount rotation (35 takes 4, 40 takes 1, 50 takes 2), so the description
     * depends on amount, not on position in the source.
     */
    data class FiftyKgWeightLoss(val earned: Instant) : KGWeightMilestone(
        kgImageUrl = "https://static.example/assets/cms/weight-milestones/50KgMinigoalRule@2x.png",
        kgAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/50KgMinigoalRule@2x.png",
        kgDescriptionId = R.string.weight_milestone_module_subheader_2,
        kgWeightLoss = 50,
        kgEarnedAt = earned,
        kgBdsImage = R.drawable.charm_50kg,
        kgBdsAngledImage = R.drawable.charm_angled_50kg
    )

    /**
     * Takes subheader_1, the slot after 35 kilograms in ascending order, even though it is
     * declared after the 50 kilogram step.
     */
    data class FortyKgWeightLoss(val earned: Instant) : KGWeightMilestone(
        kgImageUrl = "https://static.example/assets/cms/weight-milestones/40KgMinigoalRule@2x.png",
        kgAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/40KgMinigoalRule@2x.png",
        kgDescriptionId = R.string.weight_milestone_module_subheader_1,
        kgWeightLoss = 40,
        kgEarnedAt = earned,
        kgBdsImage = R.drawable.charm_40kg,
        kgBdsAngledImage = R.drawable.charm_angled_40kg
    )

    /**
     * Takes subheader_3, the next slot after the 50 kilogram step.
     */
    data class SeventyFiveKgWeightLoss(val earned: Instant) : KGWeightMilestone(
        kgImageUrl = "https://static.example/assets/cms/weight-milestones/75KgMinigoalRule@2x.png",
        kgAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/75KgMinigoalRule@2x.png",
        kgDescriptionId = R.string.weight_milestone_module_subheader_3,
        kgWeightLoss = 75,
        kgEarnedAt = earned,
        kgBdsImage = R.drawable.charm_75kg,
        kgBdsAngledImage = R.drawable.charm_angled_75kg
    )

    /**
     * Largest kilogram step, ending on subheader_4. The twelve kilogram milestones use each
     * description exactly three times: 3, 20 and 40 use the first; 5, 25 and 50 the second; 10, 30
     * and 75 the third; and 15, 35 and 100 the fourth.
     */
    data class HundredKgWeightLoss(val earned: Instant) : KGWeightMilestone(
        kgImageUrl = "https://static.example/assets/cms/weight-milestones/100KgMinigoalRule@2x.png",
        kgAngledImageUrl = "https://static.example/assets/cms/weight-milestones/individual-angled/100KgMinigoalRule@2x.png",
        kgDescriptionId = R.string.weight_milestone_module_subheader_4,
        kgWeightLoss = 100,
        kgEarnedAt = earned,
        kgBdsImage = R.drawable.charm_100kg,
        kgBdsAngledImage = R.drawable.charm_angled_100kg
    )
}
