/*
 * Holds one challenge's state and display text as an immutable value, with checks derived from
 * that state. Completion is computed once at construction from the two count fields. Activity is
 * judged against an instant the caller passes in, while the current and upcoming checks read only
 * the time period. Equality, hashing and the string form are written out by hand over every
 * constructor property, so a new property must be added to all three to keep equal objects hashing
 * alike.
 */
package com.belvarex.journey.challenges.domain.model

import com.belvarex.rewards.challenges.domain.model.TimePeriod
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Each default for startInstant and endInstant reads the system clock when the object is built, so
 * two instances made with defaults at different moments are not equal.
 */
class Challenge(
	val id: String = "",
	val ruleId: String = "",
	val ruleRef: String = "",
	val isOptedIn: Boolean = false,
	val currentCountProgress: Int = 0,
	val requireCountToEarn: Int = 0,
	val totalTimesEarned: Int = 0,
	val participants: Int? = null,
	val startInstant: Instant = Clock.System.now(),
	val endInstant: Instant = Clock.System.now(),
	val timePeriod: TimePeriod = TimePeriod.CURRENT,
	val title: String = "",
	val shortDescription: String = "",
	val description: String = "",
	val imageUrl: String = "",
	val category: String = "",
	val progress: String = "",
	val rulesHeader: String = "",
	val rulesDescription: String = "",
	val headerGradientColors: String = "",
	val postJoinedAction: String = "",
	val canStartCurrentPeriod: Boolean = true,
	val canStartNextPeriod: Boolean = true,
	val mostRecentEarn: Instant? = null,
) {
	/**
	 * Stored rather than recomputed, which holds because every input is a val. True only when at
	 * least one count is required and progress has reached it: require 3 with progress 5 gives
	 * true, and require 3 with progress 2 gives false. Require 0 is always false because the range
	 * starts at 1.
	 */
	val isCompleted: Boolean =
		requireCountToEarn in 1..currentCountProgress

	/**
	 * Both bounds are inclusive, so an instant exactly equal to startInstant or endInstant counts
	 * as active.
	 */
	fun isActive(currentInstant: Instant): Boolean {
		return currentInstant <= this.endInstant && currentInstant >= this.startInstant
	}

	/**
	 * Reads only timePeriod, so it can disagree with isActive for the same challenge.
	 */
	fun isCurrent(): Boolean {
		return this.timePeriod == TimePeriod.CURRENT
	}

	/**
	 * Like isCurrent, this checks the period tag rather than any instant.
	 */
	fun isUpComing(): Boolean {
		return this.timePeriod == TimePeriod.NEXT
	}


	/**
	 * Compares field by field and returns false at the first mismatch. isCompleted is left out
	 * because it follows from the two counts already compared.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Challenge) return false

		if (id != other.id) return false
		if (ruleId != other.ruleId) return false
		if (ruleRef != other.ruleRef) return false
		if (isOptedIn != other.isOptedIn) return false
		if (currentCountProgress != other.currentCountProgress) return false
		if (requireCountToEarn != other.requireCountToEarn) return false
		if (totalTimesEarned != other.totalTimesEarned) return false
		if (participants != other.participants) return false
		if (startInstant != other.startInstant) return false
		if (endInstant != other.endInstant) return false
		if (timePeriod != other.timePeriod) return false
		if (title != other.title) return false
		if (shortDescription != other.shortDescription) return false
		if (description != other.description) return false
		if (imageUrl != other.imageUrl) return false
		if (category != other.category) return false
		if (progress != other.progress) return false
		if (rulesHeader != other.rulesHeader) return false
		if (rulesDescription != other.rulesDescription) return false
		if (headerGradientColors != other.headerGradientColors) return false
		if (postJoinedAction != other.postJoinedAction) return false
		if (canStartCurrentPeriod != other.canStartCurrentPeriod) return false
		if (canStartNextPeriod != other.canStartNextPeriod) return false
		if (mostRecentEarn != other.mostRecentEarn) return false

		return true
	}

	/**
	 * Folds each field in the same order as equals, multiplying by 31 at each step. A null
	 * participants or mostRecentEarn adds 0.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + ruleId.hashCode()
		result = 31 * result + ruleRef.hashCode()
		result = 31 * result + isOptedIn.hashCode()
		result = 31 * result + currentCountProgress.hashCode()
		result = 31 * result + requireCountToEarn.hashCode()
		result = 31 * result + totalTimesEarned.hashCode()
		result = 31 * result + (participants?.hashCode() ?: 0)
		result = 31 * result + startInstant.hashCode()
		result = 31 * result + endInstant.hashCode()
		result = 31 * result + timePeriod.hashCode()
		result = 31 * result + title.hashCode()
		result = 31 * result + shortDescription.hashCode()
		result = 31 * result + description.hashCode()
		result = 31 * result + imageUrl.hashCode()
		result = 31 * result + category.hashCode()
		result = 31 * result + progress.hashCode()
		result = 31 * result + rulesHeader.hashCode()
		result = 31 * result + rulesDescription.hashCode()
		result = 31 * result + headerGradientColors.hashCode()
		result = 31 * result + postJoinedAction.hashCode()
		result = 31 * result + canStartCurrentPeriod.hashCode()
		result = 31 * result + canStartNextPeriod.hashCode()
		result = 31 * result + (mostRecentEarn?.hashCode() ?: 0)
		return result
	}

	/**
	 * Lists every constructor property but not the derived isCompleted.
	 */
	override fun toString(): String {
		return "Challenge(id=$id, ruleId=$ruleId, ruleRef=$ruleRef, isOptedIn=$isOptedIn," +
			" currentCountProgress=$currentCountProgress, requireCountToEarn=$requireCountToEarn," +
			" totalTimesEarned=$totalTimesEarned, participants=$participants, startInstant=$startInstant," +
			" endInstant=$endInstant, timePeriod=$timePeriod, title=$title," +
			" shortDescription=$shortDescription, description=$description, imageUrl=$imageUrl," +
			" category=$category, progress=$progress, rulesHeader=$rulesHeader," +
			" rulesDescription=$rulesDescription, headerGradientColors=$headerGradientColors," +
			" postJoinedAction=$postJoinedAction, canStartCurrentPeriod=$canStartCurrentPeriod" +
			", canStartNextPeriod=$canStartNextPeriod, mostRecentEarn=$mostRecentEarn)"
	}


}
