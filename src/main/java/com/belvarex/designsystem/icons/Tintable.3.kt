package com.belvarex.designsystem.icons

/**
 * Catalog of icons that take a tint. Each entry is a singleton that points at exactly one drawable
 * resource. Callers pick an entry and read iconRes. The nesting here only groups names and does
 * not change how an icon is drawn.
 */
public object Tintable {

    /**
     * Using data object gives each entry a readable toString ("Apple") and singleton equality.
     * That makes entries usable as map keys and easy to tell apart in logs and previews.
     */
    public data object Apple : WWIcon.Tintable {
        /**
         * iconRes is a generated R id. Renaming or deleting the drawable breaks the build at this
         * line rather than failing when the icon is drawn.
         */
        override val iconRes: Int = R.drawable.ic_tintable_apple
    }

    public data object Area : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_area
    }

    /**
     * Sealed, so Filled and Outline are the only Assistant variants. A `when` over Assistant is
     * exhaustive with just these two branches. Adding a variant makes every such `when` fail to
     * compile until it handles the new case.
     */
    public sealed interface Assistant : WWIcon.Tintable {

        /**
         * Nested objects are referenced as Tintable.Assistant.Filled. They are also a
         * WWIcon.Tintable, so they fit anywhere a flat entry does.
         */
        public data object Filled : Assistant {
            override val iconRes: Int = R.drawable.ic_tintable_assistant_filled
        }

        public data object Outline : Assistant {
            override val iconRes: Int = R.drawable.ic_tintable_assistant_outline
        }
    }

    public data object Attachment : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_attachment
    }

    public data object Avocado : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_avocado
    }

    public data object BenefitsDiet : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_benefits_diet
    }

    public data object BenefitsFood : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_benefits_food
    }

    /**
     * The object name follows the drawable name as it stands. Renaming one without the other
     * leaves a reference to a resource that no longer exists.
     */
    public data object BenefitsHabbits : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_benefits_habbits
    }

    public data object BenefitsSupport : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_benefits_support
    }

    public data object BenefitsTools : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_benefits_tools
    }

    public data object Breakdown : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_breakdown
    }

    public data object Broccoli : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_broccoli
    }

    public data object Browse : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_browse
    }

    /**
     * Same pattern as Assistant: a closed pair of styles. Code can accept Calendar alone and be
     * sure it receives one of these two.
     */
    public sealed interface Calendar : WWIcon.Tintable {

        public data object Filled : Calendar {
            override val iconRes: Int = R.drawable.ic_tintable_calendar_filled
        }

        public data object Outline : Calendar {
            override val iconRes: Int = R.drawable.ic_tintable_calendar_outline
        }
    }

    public data object Calories : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_calories
    }

    public data object CameraBarcodeScan : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_camera_barcode_scan
    }

    public data object CameraFlipAddPhoto : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_camera_flip_add_photo
    }

    public data object CameraScanPlate : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_camera_scan_plate
    }

    public data object CameraStaticImage : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_camera_static_image
    }

    public data object CaptureFood : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_capture_food
    }

    /**
     * The number in each CarouselSlide name comes from its drawable name. It is not a position in
     * any list, so don't derive these entries by index or arithmetic.
     */
    public data object CarouselSlide1 : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_carousel_slide_1
    }

    public data object CarouselSlide2 : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_carousel_slide_2
    }

    public data object CarouselSlide4 : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_carousel_slide_4
    }

    public data object CatalogAppearance : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_catalog_appearance
    }

    public data object CatalogMbccAllergiesIntolerances : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_catalog_mbcc_allergies_intolerances
    }

    public data object CatalogMbccDiabetes : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_catalog_mbcc_diabetes
    }

    public data object CatalogMbccEdd : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_catalog_mbcc_edd
    }

    public data object CatalogMbccHighBloodPressure : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_catalog_mbcc_high_blood_pressure
    }

    public data object Center : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_center
    }

    public data object Chart : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chart
    }

    public data object CheckCircle : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_check_circle
    }

    public data object CheckMark : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_check_mark
    }

    public data object Cheese : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_cheese
    }

    public data object ChefHat : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chef_hat
    }

    public data object Cherry : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_cherry
    }

    public data object ChevronDown : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chevron_down
    }

    public data object ChevronLeft : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chevron_left
    }

    public data object ChevronRight : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chevron_right
    }

    public data object ChevronUp : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chevron_up
    }

    public data object ChickenLeg : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_chicken_leg
    }

    public data object Clinic : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_clinic
    }

    /**
     * ClinicFilled is a flat entry, not a variant under a sealed group like Calendar. A `when`
     * over a Clinic group therefore can't cover it. Code that needs both styles must name each
     * object.
     */
    public data object ClinicFilled : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_clinic_filled
    }

    public data object ClinicalNotes : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_clinical_notes
    }

    public data object Clipboard : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_clipboard
    }

    public data object ClipboardCheck : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_clipboard_check
    }

    public data object ClipboardChecklist : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_clipboard_checklist
    }

    public data object ClipboardWriteEdit : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_clipboard_write_edit
    }

    public data object Clock : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_clock
    }

    public data object ClockHistory : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_clock_history
    }

    public data object Close : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_close
    }

    public data object CloseCircle : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_close_circle
    }

    /**
     * CloseMini has its own drawable. It is a separate icon, not Close drawn at a smaller size, so
     * switching between them changes the resource that is loaded.
     */
    public data object CloseMini : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_close_mini
    }

    public data object Coach : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_coach
    }

    public data object Coffee : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_coffee
    }

    public data object Connect : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_connect
    }

    /**
     * Same as ClinicFilled: Connect and ConnectFilled are two unrelated top-level entries. They
     * share no common type beyond WWIcon.Tintable.
     */
    public data object ConnectFilled : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_connect_filled
    }

    public data object Cook : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_cook
    }

    public data object CookingForkKnife : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_cooking_fork_knife
    }

    public data object Copy : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_copy
    }

    public data object CreditCard : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_credit_card
    }

    public data object Croissant : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_croissant
    }

    public data object Delete : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_delete
    }

    public data object DietaryBeefMeat : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_dietary_beef_meat
    }

    public data object DietaryDairy : WWIcon.Tintable {
        override val iconRes: Int = R.drawable.ic_tintable_dietary_dairy
    }
}
