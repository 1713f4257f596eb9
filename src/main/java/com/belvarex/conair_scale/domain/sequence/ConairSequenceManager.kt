/*
 * Runs the scale handshake and measurement as a state machine: each packet passed to tryNext is
 * checked against the current Sequence, which decides whether to advance. The order is to delete
 * history, ask for the user slots, send this user's profile into a free slot, then measure weight
 * and, on body-analysis or heart-rate scales, body data. Each new state is emitted on a shared
 * flow for collectors to act on. A retry job re-emits a pending request every three seconds until
 * the scale answers.
 */
package com.belvarex.conair_scale.domain.sequence

import com.belvarex.conair_scale.domain.TimeProvider
import com.belvarex.conair_scale.domain.detector.UserSlotDetector
import com.belvarex.conair_scale.domain.models.BodyAnalysisData
import com.belvarex.conair_scale.domain.models.Crc32Id
import com.belvarex.conair_scale.domain.models.Hex
import com.belvarex.conair_scale.domain.models.ScaleData
import com.belvarex.conair_scale.domain.models.ScaleType
import com.belvarex.conair_scale.domain.models.WeightData
import com.belvarex.conair_scale.domain.parser.DataIdentifier
import com.belvarex.conair_scale.domain.protocol.DeleteHistoryProtocol
import com.belvarex.conair_scale.domain.protocol.RequestUserInfoProtocol
import com.belvarex.conair_scale.domain.protocol.SendUserProtocol
import com.belvarex.conair_scale.domain.utils.TimberHelper
import com.belvarex.foundation.auth.user.model.LengthUnits
import com.belvarex.foundation.auth.user.model.User
import java.util.zip.CRC32
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ConairSequenceManager(
    private val coroutineScope: CoroutineScope,
    private val user: User,
    private val timeProvider: TimeProvider,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Classifies raw packets and reads the scale type; getScaleType can throw RuntimeException,
     * which the SlotFound and WeightMeasuredComplete branches catch.
     */
    private val dataIdentifier = DataIdentifier()
    /**
     * No replay and no buffer, so a state emitted while nobody collects is dropped, and emit
     * suspends until every current subscriber has taken it.
     */
    private val _sequenceFlow = MutableSharedFlow<Sequence>()

    /**
     * Holds the current state that tryNext switches on; it is updated at once, while the flow
     * emission runs later in its own coroutine.
     */
    private var nextSequence: Sequence = Sequence.Idle

    private var hasDeletedHistory = false

    /**
     * Built with the same CRC id that parseUserSlotData later sends in SendUserProtocol.
     */
    private val userSlotDetector: UserSlotDetector = UserSlotDetector(getUserIdInCRC32(user))

    /**
     * The single retry loop; the null check in tryNext keeps a second loop from starting while one
     * runs.
     */
    private var writeJob: Job? = null

    /**
     * Emission runs in a coroutine on the dispatcher, so nextSequence changes before collectors
     * see the value, and emissions from rapid calls may not arrive in call order.
     */
    private fun setNextSequence(value: Sequence) {
        coroutineScope.launch(dispatcher) {
            _sequenceFlow.emit(value)
            TimberHelper.log("Sequence manager emitting $value")
        }
        nextSequence = value
    }

    /**
     * Starts over from history deletion, whatever state the manager was in.
     */
    fun start() {
        hasDeletedHistory = false
        setNextSequence(Sequence.DeleteHistoryOnScale(DeleteHistoryProtocol()))
    }

    /**
     * Only stops retries; nextSequence is kept, so a later tryNext continues from the same state.
     */
    fun stop() {
        writeJob?.cancel()
        writeJob = null
    }

    fun tryNext(scaleData: Hex) {
        when (nextSequence) {
            is Sequence.DeleteHistoryOnScale -> {
                // Any packet, whatever its content, counts as the answer to the delete request.
                setNextSequence(Sequence.FetchUsersOnScale(RequestUserInfoProtocol()))
            }

            is Sequence.FetchUsersOnScale -> {
                if (dataIdentifier.isUserSlotData(scaleData)) {
                    // Returns null until the last user-slot page arrives, so the state stays
                    // FetchUsersOnScale while pages accumulate.
                    val nextProtocol = parseUserSlotData(scaleData)
                    nextProtocol?.let { setNextSequence(Sequence.SendUserInfoToScale(it)) }
                    // Cancelled on every user-slot page, final or not; a non-slot packet arriving
                    // later can start a new loop.
                    writeJob?.cancel()
                    writeJob = null
                } else if (writeJob == null) {
                    // Re-emit the pending request every 3 seconds until the scale answers
                    writeJob = coroutineScope.launch {
                        while (isActive) {
                            delay(3000L)
                            // Emits the same state again so collectors receive the pending request
                            // once more.
                            setNextSequence(nextSequence as Sequence.FetchUsersOnScale)
                        }
                    }
                }
            }

            is Sequence.SendUserInfoToScale -> {
                if (dataIdentifier.isUserSet(scaleData)) {
                    // The slot chosen in parseUserSlotData is carried into SlotFound.
                    setNextSequence(Sequence.SlotFound((nextSequence as Sequence.SendUserInfoToScale).sendUserProtocol.slot))
                    writeJob?.cancel()
                    writeJob = null
                } else if (writeJob == null) {
                    // Re-emit the pending request every 3 seconds until the scale answers
                    writeJob = coroutineScope.launch {
                        while (isActive) {
                            delay(3000L)
                            setNextSequence(nextSequence as Sequence.SendUserInfoToScale)
                        }
                    }
                }
            }

            is Sequence.WeightOnlyMeasuredComplete,
            is Sequence.BodyAnalysisComplete,
            is Sequence.Error,
            -> {
                // Finished and error states move to Idle on the next packet, which Idle then
                // ignores.
                setNextSequence(Sequence.Idle)
            }

            is Sequence.Measuring -> {
                if (dataIdentifier.isWeightTypeData(scaleData)) {
                    val scaleType: ScaleType = dataIdentifier.getScaleType(scaleData)
                    when (scaleType) {
                        ScaleType.WEIGHT_ONLY -> {
                            val weightData = WeightData(scaleData)
                            // Unstable readings are skipped, so measuring continues until a stable
                            // one arrives.
                            if (weightData.isStable) {
                                setNextSequence(
                                    Sequence.WeightOnlyMeasuredComplete(
                                        weightData = weightData,
                                        scaleType = scaleType,
                                        userSlot = (nextSequence as Sequence.Measuring).userSlot
                                    )
                                )
                            }
                        }

                        // Heart-rate scales take the body-analysis path and are recorded as
                        // BODY_ANALYSIS.
                        ScaleType.BODY_ANALYSIS,
                        ScaleType.HEART_RATE,
                        -> {
                            if (dataIdentifier.isWeightBodyData(scaleData)) {
                                val weightData = WeightData(scaleData)
                                // Only a stable first-page packet ends the weight phase.
                                if (weightData.ensurePageOneData() && weightData.isStable) {
                                    setNextSequence(
                                        Sequence.WeightMeasuredComplete(
                                            weightData = weightData,
                                            scaleType = ScaleType.BODY_ANALYSIS,
                                            userSlot = (nextSequence as Sequence.Measuring).userSlot
                                        )
                                    )
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }

            is Sequence.SlotFound -> {
                // The first packet after the slot is found sets the scale type used while
                // measuring; a parse failure becomes an Error, which leads to Idle on the next
                // packet.
                val sequence = try {
                    Sequence.Measuring(
                        scaleType = dataIdentifier.getScaleType(scaleData),
                        userSlot = (nextSequence as Sequence.SlotFound).userSlot
                    )
                } catch (RE: RuntimeException) {
                    Sequence.Error("Error during SlotFound Sequence: ${RE.message}")
                }
                setNextSequence(sequence)
            }

            is Sequence.WeightMeasuredComplete -> {
                // A failed type read counts as not body analysis, so the packet is skipped and no
                // Error is produced.
                val isHrm = try {
                    dataIdentifier.getScaleType(scaleData) == ScaleType.BODY_ANALYSIS ||
                        dataIdentifier.getScaleType(scaleData) == ScaleType.HEART_RATE
                } catch (RE: RuntimeException) {
                    false
                }

                val bodyAnalysisData = BodyAnalysisData(scaleData)
                // Needs a first-page body packet from a body-analysis or heart-rate scale; other
                // packets leave the state waiting.
                if (bodyAnalysisData.ensurePageOneData() &&
                    dataIdentifier.isWeightBodyData(scaleData) &&
                    isHrm
                ) {
                    setNextSequence(
                        Sequence.BodyAnalysisComplete(
                            weightData = (nextSequence as Sequence.WeightMeasuredComplete).weightData,
                            scaleType = ScaleType.BODY_ANALYSIS,
                            bodyAnalysisData = bodyAnalysisData,
                            userSlot = (nextSequence as Sequence.WeightMeasuredComplete).userSlot
                        )
                    )
                }
            }

            is Sequence.Idle -> {
            }
        }
    }

    fun observeSequence(): SharedFlow<Sequence> = _sequenceFlow.asSharedFlow()

    /**
     * Each slot page is appended to the detector, so the result depends on every page received
     * since the detector was built.
     */
    private fun parseUserSlotData(scaleData: Hex): SendUserProtocol? {
        userSlotDetector.append(scaleData)
        if (userSlotDetector.isFinalPage()) {
            val slot = userSlotDetector.findAvailableSlot()
            return SendUserProtocol(
                crcId = getUserIdInCRC32(user),
                date = timeProvider.instant,
                gender = user.gender,
                age = user.age?.years ?: 1,
                heightInCm = user.getHeight(LengthUnits.Small.Centimeters),
                weightUnits = user.preferredWeightUnits,
                slot = slot
            )
        }
        return null
    }

    /**
     * True only for packets marked as the first part.
     */
    private fun ScaleData.ensurePageOneData(): Boolean = partData == ScaleData.PartData.FIRST

    /**
     * Hashes the UUID string's bytes with CRC32 and writes the unsigned value in lowercase hex
     * without padding, so 0x0A1B2C3D becomes "a1b2c3d" and the length can be under eight
     * characters.
     */
    private fun getUserIdInCRC32(user: User): Crc32Id {
        val crc32 = CRC32()

        val userIdString = user.uuid.toString()
        crc32.update(userIdString.toByteArray())
        val crc32String = crc32.value.toString(16)

        return Crc32Id(crc32String.let { Hex(it) })
    }
}
