package com.belvarex.designsystem.icons

import com.belvarex.designsystem.R

// Tintable icons, each giving the drawable resource for its icon.
object Tintable {
    /**
     * Apple
     */
    object Apple : WWIcon.Tintable {
        /**
         * Each iconRes is a compile-time resource id taken from the generated R class of this
         * module. Renaming or removing the drawable breaks the build here rather than failing at
         * runtime.
         */
        override val iconRes: Int = R.drawable.ic_tintable_apple
    }

    /**
     * Apple watch
     */
    object AppleWatch : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_apple_watch
    }

    /**
     * Ask kai
     */
    object AskKai : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_ask_kai
    }

    /**
     * Avocado
     */
    object Avocado : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_avocado
    }

    /**
     * Bagel
     */
    object Bagel : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_bagel
    }

    /**
     * beef
     */
    object Beef : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_beef
    }

    /**
     * These entries inherit the same contract as their documented neighbours. iconRes is fixed at
     * construction and never changes, because each object is a singleton holding one val.
     */
    object Blueberry : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_blueberry
    }

    object Book : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_book
    }

    object BookOpen : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_book_open
    }

    /**
     * Burger
     */
    object Burger : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_burger
    }

    /**
     * Burrito
     */
    object Burrito : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_burrito
    }

    /**
     * camera
     */
    object Camera : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_camera
    }

    /**
     * Carrot
     */
    object Carrot : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_carrot
    }

    /**
     * Casserole
     */
    object Casserole : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_casserole
    }

    /**
     * Cauliflower
     */
    object Cauliflower : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_cauliflower
    }

    /**
     * cheese
     */
    object Cheese : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_cheese
    }

    /**
     * Chef hat
     */
    object ChefHat : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chef_hat
    }

    object ChefHatPot : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chef_hat_pot
    }

    /**
     * Cheetos
     */
    object Cheetos : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_cheetos
    }

    object Chicken : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chicken
    }

    object ChipsBag : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chips_bag
    }

    /**
     * Coffee to go
     */
    object CoffeeToGo : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_coffee_to_go
    }

    /**
     * Coffee
     */
    object CoffeeCup : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_coffee_cup
    }

    /**
     * Cookie
     */
    object Cookie : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_cookie
    }

    /**
     * Coolers
     */
    object Coolers : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_coolers
    }

    /**
     * Croissant
     */
    object Croissant : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_croissant
    }

    /**
     * The id is for a drawable in the tintable set. Callers can apply any tint, so the drawable is
     * expected to rely on the applied colour rather than fixed fills of its own.
     */
    object DailyCheckin : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_daily_checkin
    }

    object Dates : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_dates
    }

    /**
     * Dietary gluten
     */
    data object DietaryGluten : WWIcon.Tintable {
        /**
         * From here on most icons are data objects, so their toString gives the bare object name
         * rather than a class name with a hash. Any code that logs, compares or keys on that
         * string will see that form only for the data objects.
         */
        override val iconRes: Int = R.drawable.ic_tintable_dietary_gluten
    }

    /**
     * Dietary nut
     */
    data object DietaryNut : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_dietary_nut
    }

    /**
     * Dietary vegan
     */
    data object DietaryVegan : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_dietary_vegan
    }

    /**
     * Dietary vegetarian
     */
    data object DietaryVegetarian : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_dietary_vegetarian
    }

    /**
     * Dietary wheat grain
     */
    data object DietaryWheatGrain : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_dietary_wheat_grain
    }

    /**
     * Adding an icon means one new object implementing WWIcon.Tintable and overriding iconRes with
     * the matching ic_tintable_ drawable. The object name and the resource suffix follow the same
     * wording in every entry shown.
     */
    data object Dinner : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_dinner
    }

    /**
     * Direction
     */
    data object Direction : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_direction
    }

    /**
     * Doctor nurse
     */
    data object DoctorNurse : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_doctor_nurse
    }

    /**
     * Document
     */
    data object Document : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_document
    }

    /**
     * Document checklist
     */
    data object DocumentChecklist : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_document_checklist
    }

    /**
     * Document food list
     */
    data object DocumentFoodList : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_document_food_list
    }

    /**
     * Document image
     */
    data object DocumentImage : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_document_image
    }

    /**
     * Document letter
     */
    data object DocumentLetter : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_document_letter
    }

    /**
     * Document lock
     */
    data object DocumentLock : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_document_lock
    }

    /**
     * Donut
     */
    data object Donut : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_donut
    }

    /**
     * Drag left
     */
    data object DragLeft : WWIcon.Tintable {
        /**
         * DragLeft and DragRight point at separate drawables, so swapping sides takes a different
         * object, not a mirrored copy of one resource.
         */
        override val iconRes: Int = R.drawable.ic_tintable_drag_left
    }

    /**
     * Drag right
     */
    data object DragRight : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_drag_right
    }

    /**
     * Drink
     */
    data object Drink : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_drink
    }

    /**
     * drug pills
     */
    data object DrugPills : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_drug_pills
    }

    /**
     * dumbbell
     */
    data object Dumbbell : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_dumbbell
    }

    /**
     * edit
     */
    data object Edit : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_edit
    }

    data object Eggs : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_eggs
    }

    /**
     * Eggs yolk
     */
    data object EggsYolk : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_eggs_yolk
    }

    /**
     * Email write
     */
    data object EmailWrite : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_email_write
    }

    /**
     * Emoticon Happy Laugh
     */
    object EmoticonHappyLaugh : WWIcon.Tintable {
        /**
         * This one is a plain object. Its toString therefore differs in form from the data objects
         * around it, though as a singleton it still compares equal only to itself.
         */
        override val iconRes: Int = R.drawable.ic_tintable_emoticon_happy_laugh
    }

    /**
     * Emoticon Happy Smile
     */
    data object EmoticonHappySmile : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_emoticon_happy_smile
    }

    /**
     * Emoticon Neutral
     */
    data object EmoticonNeutral : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_emoticon_neutral
    }

    /**
     * Emoticon Sad Frown
     */
    data object EmoticonSadFrown : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_emoticon_sad_frown
    }

    /**
     * eye
     */
    data object Eye : WWIcon.Tintable {
        /**
         * Eye and EyeHide are distinct resources. A toggle between them has to switch objects,
         * because a single object's iconRes cannot change.
         */
        override val iconRes: Int = R.drawable.ic_tintable_eye
    }

    /**
     * eye hide
     */
    data object EyeHide : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_eye_hide
    }

    /**
     * Face id
     */
    data object FaceId : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_face_id
    }

    /**
     * Facebook
     */
    data object Facebook : WWIcon.Tintable {
        /**
         * This is the last entry in the object. The entries run alphabetically by name, which
         * keeps lookups and additions in a predictable place.
         */
        override val iconRes: Int = R.drawable.ic_tintable_facebook
    }
}
