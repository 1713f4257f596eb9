/*
 * Connects the milestone-earned in-app message to the in-app messaging framework for the My Day
 * food and weight journey contexts. Its message type is WEIGHT_MILESTONE only while
 * WEIGHT_MILESTONE_UPDATES is enabled, and UNKNOWN otherwise. A payload Bundle becomes a
 * MilestoneEarnedUiModel that also carries the current user's first name. That model is wrapped in
 * an InAppMessage, which in turn feeds a MilestoneEarnedWWMessage. The same payload keys are also
 * copied out unparsed as strings.
 */
package com.belvarex.weightmilestone.plugin.inapp

import android.os.Bundle

import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.notifications.inapp.model.InAppMessage
import com.belvarex.notifications.inapp.model.WWMessage
import com.belvarex.notifications.plugin.inapp.InAppMessagePlugin
import com.belvarex.weightmilestone.domain.model.WeightMilestoneName
import com.belvarex.weightmilestone.extensions.getStringOrEmpty
import com.belvarex.weightmilestone.feature.WeightMilestoneFeature
import com.belvarex.weightmilestone.ui.inapp.MilestoneEarnedFragment
import com.belvarex.weightmilestone.ui.inapp.MilestoneEarnedWWMessage
import com.belvarex.weightmilestone.ui.models.MilestoneEarnedUiModel

import kotlinx.datetime.Instant

class MilestoneEarnedPlugin(private val userManager: UserManager) :
    InAppMessagePlugin<MilestoneEarnedUiModel, MilestoneEarnedFragment>(
        listOf(InAppMessage.ContextType.MY_DAY_FOOD, InAppMessage.ContextType.WEIGHT_JOURNEY),
    ) {
    override val messageType: InAppMessage.MessageType
        get() {
        // The flag is read on every access to messageType, so the type follows the flag's current
        // state.
        return if (isEnabled(WeightMilestoneFeature.WEIGHT_MILESTONE_UPDATES)) {
            InAppMessage.MessageType.WEIGHT_MILESTONE
        } else {
            InAppMessage.MessageType.UNKNOWN
        }
    }

    override fun translatePayload(payload: Bundle): MilestoneEarnedUiModel {
        val user = userManager.getUserBlocking()
        // A null user yields an empty first name.
        val userFirstName = user?.firstName ?: ""
        val trackedValue = payload.getStringOrEmpty("trackedValue").toDouble()
        // The payload must hold an ISO-8601 instant with an offset, since an empty or malformed
        // value makes Instant.parse throw.
        val trackedDate = Instant.parse(payload.getStringOrEmpty("trackedDate"))
        val milestoneName = WeightMilestoneName.getWeightMilestoneNameByValue(
            payload.getStringOrEmpty("name"),
        )
        // The image URL is taken as given and is empty when the key is absent.
        val imageUrl = payload.getStringOrEmpty("imageUrl")

        return MilestoneEarnedUiModel(
            firstName = userFirstName,
            name = milestoneName,
            trackedValue = trackedValue,
            trackedDate = trackedDate,
            imageUrl = imageUrl,
        )
    }

    /**
     * Each value stays a raw string, with absent keys as empty strings, unlike translatePayload,
     * which parses trackedValue and trackedDate.
     */
    override fun copyPayloadToMap(payload: Bundle): Map<String, Any> {
        return mapOf(
            "messageType" to payload.getStringOrEmpty("messageType"),
            "contextType" to payload.getStringOrEmpty("contextType"),
            "trackedValue" to payload.getStringOrEmpty("trackedValue"),
            "trackedDate" to payload.getStringOrEmpty("trackedDate"),
            "name" to payload.getStringOrEmpty("name"),
            "imageUrl" to payload.getStringOrEmpty("imageUrl"),
        )
    }

    override fun createWWMessage(
        inAppMessage: InAppMessage<MilestoneEarnedUiModel>,
    ): WWMessage<MilestoneEarnedUiModel, MilestoneEarnedFragment> {
        return MilestoneEarnedWWMessage(inAppMessage)
    }

    override fun createInAppMessage(
        data: MilestoneEarnedUiModel?,
    ): InAppMessage<MilestoneEarnedUiModel>? {
        // A null model yields no message.
        return data?.let { MilestoneEarnedUiModelInAppMessage(it) }
    }

    companion object {}

    /**
     * Holds only the model as its data.
     */
    internal class MilestoneEarnedUiModelInAppMessage(
        override val data: MilestoneEarnedUiModel,
    ) : InAppMessage<MilestoneEarnedUiModel>
}
