package com.belvarex.designsystem.icons

// Data objects for the tintable icons, each giving its drawable resource.
@Suppress("MatchingDeclarationName")
public class Tintable {
    /**
     * Each entry is a data object, so it is a singleton whose equals and hashCode depend only on
     * its type and whose toString is its simple name, "MyDayFilled". Entries can be used as map
     * keys or compared with == and need no instances.
     */
    public data object MyDayFilled : WWIcon.Tintable {
        /**
         * A getter is used instead of a stored value, so no backing field is created. Each read
         * returns the generated resource id directly, and every entry in this file follows that
         * pattern.
         */
        override val iconRes: Int
            get() = R.drawable.ic_tintable_myday_filled
    }
    /**
     * Entries are reached through the enclosing class, as Tintable.NotepadChecklist. Tintable is a
     * plain class rather than an object, and none of these entries needs an instance of it.
     */
    public data object NotepadChecklist : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_notepad_checklist
    }
    public data object NotepadWrite : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_notepad_write
    }
    public data object Notification : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_notification
    }
    public data object NumberListOrder : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_number_list_order
    }
    public data object Onions : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_onions
    }
    public data object OrangeSlice : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_orange_slice
    }
    /**
     * Pause and Play point to separate drawables, so a toggle swaps entries rather than tinting
     * one icon two ways.
     */
    public data object Pause : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_pause
    }
    public data object Photo : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_photo
    }
    public data object PhotoCamera : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_photo_camera
    }
    public data object PhotoCameraSelect : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_photo_camera_select
    }
    public data object PieChart : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_pie_chart
    }
    public data object Pin : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_pin
    }
    public data object Pinterest : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_pinterest
    }
    public data object Pizza : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_pizza
    }
    public data object Play : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_play
    }
    public data object PlayCircle : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_play_circle
    }
    public data object Points : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_points
    }
    public data object Popcorn : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_popcorn
    }
    public data object Prescription : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_prescription
    }
    public data object Printer : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_printer
    }
    public data object Question : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_question
    }
    public data object RadioButton : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_radio_button
    }
    /**
     * RadioButton and RadioButtonFilled are separate entries for the two states. Showing the
     * selected state means switching entries, since tint alone leaves the outline drawable
     * unfilled.
     */
    public data object RadioButtonFilled : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_radio_button_filled
    }
    public data object RecipeCookBook : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_recipe_cook_book
    }
    public data object Reply : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_reply
    }
    public data object Restaurant : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_restaurant
    }
    /**
     * The number in Rewind10 and Rewind15 is part of each drawable's name. Adding another step
     * needs both a new drawable and a new entry.
     */
    public data object Rewind10 : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_rewind_10
    }
    /**
     * Rewind15 must keep pointing at the _15 drawable; pointing two entries at one resource would
     * make them look the same while still comparing unequal.
     */
    public data object Rewind15 : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_rewind_15
    }
    public data object RoadMap : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_road_map
    }
    public data object Salad : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_salad
    }
    public data object SeafoodFish : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_seafood_fish
    }
    public data object SeafoodSushi : WWIcon.Tintable {
        override val iconRes: Int
            get() = R.drawable.ic_tintable_seafood_sushi
    }
}
