/*
 * Lists every state of the scale-communication sequence, each carrying only what that step needs:
 * a user slot, a protocol object to send, or finished measurement results. The states hold data
 * only and no transition logic. Because the class is sealed, a `when` over Sequence can cover all
 * states without an else branch.
 */
package com.belvarex.conair_scale.domain.sequence

import com.belvarex.conair_scale.domain.models.BodyAnalysisData
import com.belvarex.conair_scale.domain.models.ScaleType
import com.belvarex.conair_scale.domain.models.WeightData
import com.belvarex.conair_scale.domain.protocol.DeleteHistoryProtocol
import com.belvarex.conair_scale.domain.protocol.RequestUserInfoProtocol
import com.belvarex.conair_scale.domain.protocol.SendUserProtocol

/** States of the communication sequence with the scale. */
sealed class Sequence {
    object Idle : Sequence()
    /**
     * userSlot may be null, so this state can exist without a slot number.
     */
    data class SlotFound(val userSlot: Int?) : Sequence()
    data class SendUserInfoToScale(val sendUserProtocol: SendUserProtocol) : Sequence()
    data class FetchUsersOnScale(val requestUserInfoProtocol: RequestUserInfoProtocol) : Sequence()
    data class DeleteHistoryOnScale(val deleteHistoryProtocol: DeleteHistoryProtocol) : Sequence()
    data class Measuring(val scaleType: ScaleType, val userSlot: Int?) : Sequence()
    data class WeightMeasuredComplete(
        val weightData: WeightData,
        val scaleType: ScaleType,
        val userSlot: Int?
    ) : Sequence()

    /**
     * Body analysis data may be null here, while weight data is always required.
     */
    data class BodyAnalysisComplete(
        val weightData: WeightData,
        val scaleType: ScaleType,
        val bodyAnalysisData: BodyAnalysisData?,
        val userSlot: Int?
    ) : Sequence()

    data class WeightOnlyMeasuredComplete(
        val weightData: WeightData,
        val scaleType: ScaleType,
        val userSlot: Int?
    ) : Sequence()

    /**
     * Keeps only a text message, with no cause attached.
     */
    data class Error(val message: String) : Sequence()
}
