/*
 * Bundles a full-screen callout: a background color, callout text, source text, and an optional
 * caption and avatar. Getters turn the two optional fields into View visibility constants for
 * layout binding. writeToParcel writes the nested models in field order and puts an int flag
 * before each optional one. Creator must read them back in exactly that sequence.
 */
package com.belvarex.onboarding.lessons.presentation.uimodel

import android.os.Parcel
import android.os.Parcelable
import android.view.View

data class LessonFullScreenCalloutUIModel(
    val background: LessonColorUIModel,
    val callout: LessonTextUIModel,
    val source: LessonTextUIModel,
    val caption: LessonTextUIModel?,
    val avatar: LessonImageUIModel?
) : Parcelable {

    /**
     * Uses GONE rather than INVISIBLE, so a missing caption takes no layout space.
     */
    val captionVisibility: Int
        get() = when (caption) {
            null -> View.GONE
            else -> View.VISIBLE
        }

    val captionProvided: Boolean
        get() = caption != null

    val isAvatarVisible: Boolean
        get() = avatar != null

    val coachAvatarVisibility: Int
        get() = when {
            isAvatarVisible -> View.VISIBLE
            else -> View.GONE
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        background.writeToParcel(parcel, flags)
        callout.writeToParcel(parcel, flags)
        source.writeToParcel(parcel, flags)
        // A flag of 0 means null and 1 means present. The caption's own fields follow only when
        // the flag is 1.
        if (caption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            caption.writeToParcel(parcel, flags)
        }
        if (avatar == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            avatar.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonFullScreenCalloutUIModel> = Creator()
    }

    class Creator : Parcelable.Creator<LessonFullScreenCalloutUIModel> {
        override fun createFromParcel(parcel: Parcel): LessonFullScreenCalloutUIModel {
            return LessonFullScreenCalloutUIModel(
                LessonColorUIModel.CREATOR.createFromParcel(parcel),
                LessonTextUIModel.CREATOR.createFromParcel(parcel),
                LessonTextUIModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LessonTextUIModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LessonImageUIModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LessonFullScreenCalloutUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
