/*
 * Holds one titled section of badges and writes it into a Parcel and reads it back. The private
 * Parcel constructor reads fields in the same order that writeToParcel writes them, and CREATOR
 * gives Android access to that constructor.
 */
package com.belvarex.achievements.badgeslibrary.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.belvarex.achievements.badgeslibrary.domain.model.Achievement

data class BadgeSectionUiModel(
    @StringRes val titleResId: Int,
    val category: Achievement.Category,
    val badges: List<BadgeUiModel>
) : Parcelable {

    /**
     * Throws if the category string is null or is not a Category name. The badge loop relies on
     * each BadgeUiModel reading back exactly what it wrote; otherwise every later badge reads
     * shifted data.
     */
    private constructor(source: Parcel) : this(
        source.readInt(),
        enumValueOf<Achievement.Category>(source.readString()!!),
        List(source.readInt()) { BadgeUiModel.CREATOR.createFromParcel(source) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(titleResId)
        writeString(category.name)
        // Badge count followed by each badge written directly, without per-item markers
        writeInt(badges.size)
        badges.forEach { it.writeToParcel(this, flags) }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<BadgeSectionUiModel> {
        override fun createFromParcel(source: Parcel): BadgeSectionUiModel =
            BadgeSectionUiModel(source)

        override fun newArray(size: Int): Array<BadgeSectionUiModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeSectionUiModel> = Creator()
    }
}
