package com.belvarex.designsystem.icons

// Tintable icons: singletons that each supply a drawable resource.
object Tintable {

    /**
     * Each icon is a data object, so it is a singleton whose toString prints only its name, such
     * as "BloodDrop". Equality is identity, so icons can be compared with == and used as when
     * branches or map keys.
     */
    data object BloodDrop : WWIcon.Tintable {
        /**
         * The id comes from the generated R class, so renaming or deleting the drawable file
         * breaks compilation here rather than failing at runtime.
         */
        override val iconRes: Int = R.drawable.ic_tintable_blood_drop
    }

    data object BookOpen : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_book_open
    }

    data object Bookmark : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_bookmark
    }

    /**
     * Filled bookmark — the same design as [Bookmark], but solid.
     */
    data object BookmarkFilled : WWIcon.Tintable {
        /**
         * The filled variant points to a separate drawable, so a change to the outline Bookmark
         * asset has to be made to this one as well.
         */
        override val iconRes: Int = R.drawable.ic_tintable_bookmark_filled
    }

    data object BrainMind : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_brain_mind
    }

    /** Bread */
    data object Bread : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_bread
    }

    data object BreadSlice : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_bread_slice
    }

    data object Breakfast : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_breakfast
    }

    data object BulbIdea : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_bulb_idea
    }

    data object Burger : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_burger
    }

    data object BurgerDrink : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_burger_drink
    }

    data object CakeBirthday : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_cake_birthday
    }

    data object CakeSlice : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_cake_slice
    }

    data object Calculator : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_calculator
    }

    data object Calendar : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_calendar
    }

    /** Calendar with plus. */
    data object CalendarAdd : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_calendar_add
    }

    /** The calendar-plus glyph with solid strokes. */
    data object CalendarAddFilled : WWIcon.Tintable {
        /**
         * Paired with CalendarAdd only by naming. Nothing in code links the two, so adding or
         * removing one does not affect the other.
         */
        override val iconRes: Int = R.drawable.ic_tintable_calendar_add_filled
    }

    data object CalendarSchedule : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_calendar_schedule
    }

    /** Calendar with a star. */
    data object CalendarStar : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_calendar_star
    }

    data object CalendarWorkshop : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_calendar_workshop
    }

    data object Carrot : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_carrot
    }

    data object Chat : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chat
    }

    data object ChatBubble : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chat_bubble
    }

    /**
     * ChatBubble and ChatBubbleFilled are distinct objects, so switching between outline and solid
     * means choosing the other object, not changing a property on this one.
     */
    data object ChatBubbleFilled : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chat_bubble_filled
    }

    data object ChatFilled : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chat_filled
    }

    /**
     * Check, CheckMini, CheckCircle and CheckmarkBadge each map to their own drawable. None of
     * them is derived from another, so editing one asset leaves the others unchanged.
     */
    data object Check : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_check
    }

    data object CheckCircle : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_check_circle
    }

    data object CheckCircleFilled : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_check_circle_filled
    }

    /** Mini check. */
    data object CheckMini : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_check_mini
    }

    data object Checkbox : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_checkbox
    }

    data object CheckboxFilled : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_checkbox_filled
    }

    data object CheckmarkBadge : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_checkmark_badge
    }
}
