package com.belvarex.conair_scale.domain.detector

import com.belvarex.conair_scale.domain.models.Crc32Id
import com.belvarex.conair_scale.domain.models.Hex

/**
 * A class for detecting an 'available' user slot.
 *
 * Takes in a [crcId] upon initialization. This CRC ID is a unique identifier for the scale user
 *
 * The basic use of this class is to call [append] with [Hex] data.
 * After 3 pages are added (1 to 3) you can now call [UserSlotDetector.findAvailableSlot]
 *
 * If the given [crcId] is a recognized user, [findAvailableSlot] will return the corresponding
 * slot of that user.
 *
 * @param crcId the unique identifier of the user in this application
 *
 */
class UserSlotDetector(private val crcId: Crc32Id) {

    private val userSlotPages = mutableMapOf<Int, UserSlotPage>()

    /**
     * Three pages hold slots 1 to 9, three slots per page.
     */
    fun isFinalPage(): Boolean = userSlotPages.size == 3

    /**
     * Adds a page of slot data to this computation.
     *
     * @param hex the [Hex] data.
     */

    fun append(hex: Hex) {
        // Appending after the third page starts a new set of three.
        if (isFinalPage()) userSlotPages.clear()

        // A page equal to one already held is ignored, so a repeated notification does not take
        // another key.
        if (userSlotPages.containsValue(UserSlotPage(hex, crcId))) return


        // Keys are assigned by arrival order, 1 to 3, not by the page number inside the hex.
        val nextPageKey = userSlotPages.keys.size + 1
        val nextPageValue = UserSlotPage(hex, crcId)

        userSlotPages[nextPageKey] = nextPageValue
    }

    /**
     * Finds an an available slot
     * Throws RuntimeException if there are less than 3 pages
     */

    fun findAvailableSlot(): Int {
        if (!isFinalPage()) throw RuntimeException("3 User Slot Pages is Required")

        var firstAvailableSlot: Int? = null
        var availableSlot = 1
        var firstEmptySlot: Int? = null
        // A slot already holding this crcId wins over an empty slot, whichever page either is on.
        userSlotPages.forEach { (page, value) ->
            if (firstAvailableSlot == null) {
                firstAvailableSlot = value.getSlotWithCrcId()
            }
            if (firstEmptySlot == null) {
                firstEmptySlot = value.getEmptySlot()
            }
            if (page == 3) {
                // With no match and no empty slot, slot 1 is returned.
                availableSlot = firstAvailableSlot ?: firstEmptySlot ?: 1
            } else {
                if (firstAvailableSlot != null) {
                    availableSlot = firstAvailableSlot!!
                }
            }
        }
        return availableSlot
    }

    companion object


    data class UserSlotPage(private val value: Hex, private val crcId: Crc32Id) {

        /**
         * Characters 6 to 7 are the page number; a page outside 1 to 3 throws when a slot is
         * looked up.
         */
        private val page = value.value.substring(6,8).toInt()
        /**
         * Each slot is 10 characters; its last character is a status flag and is left out of the
         * crcId match.
         */
        private val firstSlotData = value.value.substring(8, 18)
        private val secondSlotData = value.value.substring(18, 28)
        private val thirdSlotData = value.value.substring(28, 38)

        private fun getSlots() = when (page) {
            1 -> Triple(1,2,3)
            2 -> Triple(4,5,6)
            3 -> Triple(7,8,9)
            else -> throw RuntimeException("Page should not be below 1 or higher than 3")
        }

        fun getSlotWithCrcId(): Int? {
            // Match is case-insensitive so upper- and lower-case hex compare equal.
            val isPrevUser = firstSlotData.dropLast(1).contains(crcId.hex.value, ignoreCase = true)
            val isCurrentUser = secondSlotData.dropLast(1).contains(crcId.hex.value, ignoreCase = true)
            val isNextUser = thirdSlotData.dropLast(1).contains(crcId.hex.value, ignoreCase = true)

            return getSlot(isPrevUser, isCurrentUser, isNextUser)
        }

        fun getEmptySlot(): Int? {
            // A final character of '0' marks the slot as empty.
            val hasEmptyFirstSlot = firstSlotData.last().equals('0', ignoreCase = true)
            val hasEmptySecondSlot = secondSlotData.last().equals('0', ignoreCase = true)
            val hasEmptyThirdSlot = thirdSlotData.last().equals('0', ignoreCase = true)

            return getSlot(hasEmptyFirstSlot, hasEmptySecondSlot, hasEmptyThirdSlot)
        }

        private fun getSlot(
            isFirstSlot: Boolean,
            isSecondSlot: Boolean,
            isThirdSlot: Boolean
        ): Int? {
            // The earliest slot on the page wins; for example, page 2 with the second and third
            // slots empty gives 5.
            return if (isFirstSlot) {
                getSlots().first
            } else if (isSecondSlot) {
                getSlots().second
            } else if (isThirdSlot) {
                getSlots().third
            } else {
                null
            }
        }
    }
}
