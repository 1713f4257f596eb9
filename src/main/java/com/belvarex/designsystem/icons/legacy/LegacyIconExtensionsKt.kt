/*
 * Translates an icon from the legacy set into the newer tintable icon set through a single
 * extension function built on one large `when` lookup. The receiver is compared against the
 * entries exposed by `LegacyWWIcon.OneColor`, and each listed entry returns a fixed
 * `WWIcon.Tintable` value. Several legacy entries share one target, so the mapping cannot be
 * reversed. Any receiver not listed, including any value not found in `OneColor`, is logged
 * through Timber at error level and turned into `WWIcon.Tintable.star`, so the function always
 * returns a value and never throws.
 */
package com.belvarex.designsystem.icons.legacy

import com.belvarex.designsystem.icons.WWIcon
import timber.log.Timber

/**
 * Converts a [LegacyWWIcon] to a [WWIcon.Tintable].
 */
fun LegacyWWIcon.toTintableIcon(): WWIcon.Tintable {
    // Legacy icons are compared against the LegacyWWIcon.OneColor companion entries
    return with(LegacyWWIcon.OneColor) {
        // Inside `with`, plain `this` is `LegacyWWIcon.OneColor`, so the labelled
        // `this@toTintableIcon` is needed to reach the icon being converted. Each bare branch name
        // below resolves to a member of `OneColor`, and the subject is matched with `==`. The
        // first matching branch wins, so if two `OneColor` members compared equal, the earlier
        // line would decide the result.
        when (this@toTintableIcon) {
            aaptive -> WWIcon.Tintable.aaptiv
            activity -> WWIcon.Tintable.activity
            // `add`, `createFood` and `quickAdd` all return `addPlus`, so a tintable `addPlus`
            // cannot tell you which legacy icon produced it.
            add -> WWIcon.Tintable.addPlus
            addToCalendar -> WWIcon.Tintable.calendarAdd
            airplay -> WWIcon.Tintable.airplay
            alarm -> WWIcon.Tintable.alarm
            alert -> WWIcon.Tintable.alert
            // Legacy and target names often differ, as with `appSite` to `mobileDisplay`, so a
            // name-based lookup would not reproduce this table; new entries must be added here by
            // hand.
            appSite -> WWIcon.Tintable.mobileDisplay
            appStore -> WWIcon.Tintable.mobileStar
            arrowDown -> WWIcon.Tintable.arrowDown
            arrowLeft -> WWIcon.Tintable.arrowLeft
            arrowRight -> WWIcon.Tintable.arrowRight
            arrowUp -> WWIcon.Tintable.arrowUp
            // `article` and the later `document` entry both resolve to `WWIcon.Tintable.document`.
            article -> WWIcon.Tintable.document
            articleLocked -> WWIcon.Tintable.documentLock
            articleWithImage -> WWIcon.Tintable.documentImage
            badge -> WWIcon.Tintable.badge
            barChart -> WWIcon.Tintable.barChart
            barcode -> WWIcon.Tintable.barcode
            bookmark -> WWIcon.Tintable.bookmark
            breakfast -> WWIcon.Tintable.breakfast
            calculator -> WWIcon.Tintable.calculator
            calendar -> WWIcon.Tintable.calendar
            calendarStar -> WWIcon.Tintable.calendarStar
            card -> WWIcon.Tintable.creditCard
            cart -> WWIcon.Tintable.shoppingCart
            challenge -> WWIcon.Tintable.trophy
            chart -> WWIcon.Tintable.clipboardCheck
            chatBubbleFilled -> WWIcon.Tintable.chatBubbleFilled
            chatBubbleOutlined -> WWIcon.Tintable.chatBubble
            chatFilled -> WWIcon.Tintable.chatFilled
            check -> WWIcon.Tintable.check
            checkBadge -> WWIcon.Tintable.checkmarkBadge
            checkCircle -> WWIcon.Tintable.checkCircle
            checkSquare -> WWIcon.Tintable.checkbox
            chef -> WWIcon.Tintable.chefHat
            chevronDown -> WWIcon.Tintable.chevronDown
            chevronLeft -> WWIcon.Tintable.chevronLeft
            chevronRight -> WWIcon.Tintable.chevronRight
            chevronUp -> WWIcon.Tintable.chevronUp
            close -> WWIcon.Tintable.close
            coach -> WWIcon.Tintable.support
            community -> WWIcon.Tintable.connect
            cook -> WWIcon.Tintable.cook
            createFood -> WWIcon.Tintable.addPlus
            delete -> WWIcon.Tintable.delete
            dietaryDairy -> WWIcon.Tintable.dietaryDairy
            dietaryGluten -> WWIcon.Tintable.dietaryGluten
            dietaryNut -> WWIcon.Tintable.dietaryNut
            dietaryVegan -> WWIcon.Tintable.dietaryVegan
            dietaryVegetarian -> WWIcon.Tintable.dietaryVegetarian
            digitalStudio -> WWIcon.Tintable.mobileUser
            dinner -> WWIcon.Tintable.dinner
            document -> WWIcon.Tintable.document
            edit -> WWIcon.Tintable.edit
            expand -> WWIcon.Tintable.arrowExpand
            eye -> WWIcon.Tintable.eye
            eyeCrossedOut -> WWIcon.Tintable.eyeHide
            facebook -> WWIcon.Tintable.facebook
            faceId -> WWIcon.Tintable.faceId
            fastForward15 -> WWIcon.Tintable.forward15
            // `filter` and `filterFunnel` both collapse to the single `filter` target.
            filter -> WWIcon.Tintable.filter
            filterFunnel -> WWIcon.Tintable.filter
            fitOn -> WWIcon.Tintable.fiton
            flashOff -> WWIcon.Tintable.flashOff
            flexible -> WWIcon.Tintable.arrowShuffle
            // `food` and `foodSetting` likewise share the `food` target.
            food -> WWIcon.Tintable.food
            foodSetting -> WWIcon.Tintable.food
            gallery -> WWIcon.Tintable.photo
            grid -> WWIcon.Tintable.grid
            groceries -> WWIcon.Tintable.groceryBasket
            // The names cross over here: legacy `heartOutline` maps to `heart`, while legacy
            // `heart` maps to `heartFilled`. Matching by name alone would give the wrong fill.
            heartOutline -> WWIcon.Tintable.heart
            heart -> WWIcon.Tintable.heartFilled
            history -> WWIcon.Tintable.clockHistory
            info -> WWIcon.Tintable.info
            instagram -> WWIcon.Tintable.instagram
            journey -> WWIcon.Tintable.journey
            keys -> WWIcon.Tintable.keys
            list -> WWIcon.Tintable.list
            loading -> WWIcon.Tintable.arrowLoading
            location -> WWIcon.Tintable.location
            lunch -> WWIcon.Tintable.lunch
            mail -> WWIcon.Tintable.mail
            manualSearch -> WWIcon.Tintable.barcodeManualSearch
            microphone -> WWIcon.Tintable.microphone
            mindset -> WWIcon.Tintable.brainMind
            music -> WWIcon.Tintable.music
            pause -> WWIcon.Tintable.pause
            people -> WWIcon.Tintable.userGroup3
            person -> WWIcon.Tintable.user
            personalCoach -> WWIcon.Tintable.userGroup2
            photo -> WWIcon.Tintable.photoCamera
            pin -> WWIcon.Tintable.pin
            pinterest -> WWIcon.Tintable.pinterest
            play -> WWIcon.Tintable.playCircle
            present -> WWIcon.Tintable.gift
            print -> WWIcon.Tintable.printer
            quickAdd -> WWIcon.Tintable.addPlus
            recipes -> WWIcon.Tintable.recipeCookBook
            // `refresh` and `sync` both return `arrowRefreshSync`.
            refresh -> WWIcon.Tintable.arrowRefreshSync
            reply -> WWIcon.Tintable.reply
            restaurants -> WWIcon.Tintable.restaurant
            rewind15 -> WWIcon.Tintable.rewind15
            scale -> WWIcon.Tintable.weightScale
            scaleKnife -> WWIcon.Tintable.weightScaleKnife
            scaleLock -> WWIcon.Tintable.weightScaleLock
            search -> WWIcon.Tintable.search
            servings -> WWIcon.Tintable.servingPlatter
            settings -> WWIcon.Tintable.settings
            sleep -> WWIcon.Tintable.sleep
            sleepZzz -> WWIcon.Tintable.sleepZzz
            snack -> WWIcon.Tintable.snack
            // `star` maps to `star`, which is also the fallback value below. A caller that gets
            // `star` back cannot tell a real match from an unmatched icon without checking the
            // log.
            star -> WWIcon.Tintable.star
            starCircle -> WWIcon.Tintable.starCircle
            subtract -> WWIcon.Tintable.subtractMinusMini
            sync -> WWIcon.Tintable.arrowRefreshSync
            target -> WWIcon.Tintable.targetGoal
            tennis -> WWIcon.Tintable.tennisRacquet
            threeDots -> WWIcon.Tintable.more
            threeLines -> WWIcon.Tintable.menu
            thumbsDown -> WWIcon.Tintable.thumbsDown
            thumbsUp -> WWIcon.Tintable.thumbsUp
            tips -> WWIcon.Tintable.bulbIdea
            touchId -> WWIcon.Tintable.touchId
            twitter -> WWIcon.Tintable.twitter
            watch -> WWIcon.Tintable.watch
            WW -> WWIcon.Tintable.WW
            youtube -> WWIcon.Tintable.youtube
            zeroPointFood -> WWIcon.Tintable.zeroPointFood

            // Fallback for icons without a tintable equivalent
            else -> {
                // The log message uses the receiver's `toString()`, so an unmatched icon can be
                // found in the error log even though the call itself still succeeds.
                Timber.e { "Could not match ${this@toTintableIcon} to WWIcon" }
                // Returning a fixed icon instead of throwing keeps the return type non-null and
                // keeps callers running. For example, a `OneColor` entry missing from the table
                // above shows up as a star and leaves one error line in the log.
                WWIcon.Tintable.star
            }
        }
    }
}
