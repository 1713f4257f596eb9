/*
 * Plugin that handles STREAKS_V2 in-app messages for the food and activity My Day contexts. It
 * converts a push Bundle into a StreakUiModel, or into a flat map, and wraps the model in an
 * InAppMessage. It then picks a modal or snackbar presenter from the model's modal type.
 */
package com.belvarex.achievements.plugin.inapp.streak

import android.os.Bundle
import com.belvarex.achievements.badgeslibrary.domain.model.Badge
import com.belvarex.achievements.plugin.inapp.streak.ui.StreakUiModel
import com.belvarex.notifications.inapp.model.InAppMessage
import com.belvarex.notifications.inapp.model.WWMessage
import com.belvarex.notifications.plugin.inapp.InAppMessagePlugin

class StreakPlugin : InAppMessagePlugin<StreakUiModel, Any>(
    contextTypes = listOf(
        InAppMessage.ContextType.MY_DAY_FOOD,
        InAppMessage.ContextType.MY_DAY_ACTIVITY
    )
) {
    private val tag: String = StreakPlugin::class.java.simpleName

    override val messageType: InAppMessage.MessageType =
        InAppMessage.MessageType.STREAKS_V2

    /**
     * A null model yields no message.
     */
    override fun createInAppMessage(data: StreakUiModel?): InAppMessage<StreakUiModel>? {
        return if (data != null) {
            return StreakUiModelInAppMessage(data)
        } else {
            null
        }
    }

    /**
     * Chooses the presenter by modalType; UNKNOWN throws instead of falling back. The unchecked
     * cast lets either presenter fit the plugin's Any view type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createWWMessage(inAppMessage: InAppMessage<StreakUiModel>): WWMessage<StreakUiModel, Any> =
        when (inAppMessage.data.modalType) {
            StreakUiModel.ModalType.MODAL -> StreakModalWWMessage(inAppMessage)
            StreakUiModel.ModalType.SNACKBAR -> StreakSnackbarWWMessage(inAppMessage)
            StreakUiModel.ModalType.UNKNOWN -> throw IllegalArgumentException("Unknown modal type")
        } as WWMessage<StreakUiModel, Any>

    /**
     * Missing required keys become empty strings. An absent or non-numeric length therefore throws
     * NumberFormatException. streakActive is true only for "true" in any letter case. Optional
     * fields stay null when absent.
     */
    override fun translatePayload(payload: Bundle): StreakUiModel {
        return StreakUiModel(
            icon = payload.getStringOrEmpty("icon"),
            length = payload.getStringOrEmpty("length").toInt(),
            streakActive = payload.getStringOrEmpty("streakActive").toBoolean(),
            modalType = StreakUiModel.ModalType.getTypeFromRawValue(payload.getStringOrEmpty("modalType")),
            title = payload.getStringOrEmpty("display_title"),
            subTitle = payload.getString("display_subTitle"),
            cta = payload.getString("display_ctaDescription"),
            ctaAction = payload.getString("display_ctaAction")
                ?.let { Badge.CTA.Action.getTypeFromRawValue(it) },
            displayEffects = payload.getString("display_effects")
        )
    }

    @Suppress("NestedBlockDepth", "UNCHECKED_CAST")
    override fun copyPayloadToMap(payload: Bundle): Map<String, Any> {
        // Values stay as raw strings. Optional keys that are absent are stored as null, and the
        // unchecked cast to Map<String, Any> does not remove them.
        return mutableMapOf<String, Any?>(
            "icon" to payload.getStringOrEmpty("icon"),
            "length" to payload.getStringOrEmpty("length"),
            "streakActive" to payload.getStringOrEmpty("streakActive"),
            "modalType" to payload.getStringOrEmpty("modalType"),
            "display_title" to payload.getStringOrEmpty("display_title"),
            "display_subTitle" to payload.getString("display_subTitle", null),
            "display_ctaDescription" to payload.getString("display_ctaDescription", null),
            "display_ctaAction" to payload.getString("display_ctaAction", null),
            "display_effects" to payload.getString("display_effects", null)
        ).toMap() as Map<String, Any>
    }

    companion object {
        /**
         * Returns "" for a missing key; orEmpty guarantees a non-null String on the Kotlin side.
         */
        private fun Bundle.getStringOrEmpty(key: String): String = this.getString(key, "").orEmpty()
    }

    /**
     * Minimal InAppMessage carrying only the translated model.
     */
    class StreakUiModelInAppMessage(override val data: StreakUiModel) : InAppMessage<StreakUiModel>
}
