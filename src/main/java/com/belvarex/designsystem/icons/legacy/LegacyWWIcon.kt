/*
 * Catalogs deprecated legacy icons by style. Any icon exposes a drawable resource id through
 * iconRes, and the nested OneColor and TwoColor interfaces tag which style set a value belongs to.
 * A caller picks an icon by reading a companion property such as LegacyWWIcon.OneColor.add or
 * LegacyWWIcon.TwoColor.calendar3. That getter forwards straight to the same-named declaration in
 * the package-level OneColor or TwoColor, so no icon is stored here. The outer companion's default
 * is a shortcut to the one-color companion. The outer interface and both style interfaces carry
 * @Deprecated, so code that uses them gets compiler warnings.
 */
package com.belvarex.designsystem.icons.legacy

import androidx.annotation.DrawableRes

/**
 * No level argument is given, so the deprecation level is WARNING. Existing references and
 * implementations still compile and only report the message. Nested types and companion members
 * are reached through this type, so a reference such as LegacyWWIcon.OneColor.add warns as well.
 */
@Deprecated("For the old WW app only. Outdated. Not for use in Membership")
interface LegacyWWIcon {

    /**
     * The get: site target puts DrawableRes on the generated getter, so Android lint treats
     * iconRes as a drawable resource id. An implementation that returns, or a caller that passes
     * along, an id of another resource type, such as a string, can be flagged. Every OneColor and
     * TwoColor value inherits this single property, and it is the only member the shown code
     * requires of an icon.
     */
    @get:DrawableRes
    val iconRes: Int

    /**
     * Holds only default. Because it is the companion of an interface, Kotlin reaches it as
     * LegacyWWIcon.default, and Java reaches it through LegacyWWIcon.Companion.getDefault().
     */
    companion object {

        /**
         * Inside LegacyWWIcon the bare name OneColor binds to the nested interface, and a type
         * name used as a value stands for its companion object. So default is that companion,
         * typed LegacyWWIcon.OneColor.Companion. Example: LegacyWWIcon.default.check runs exactly
         * the getter behind LegacyWWIcon.OneColor.check. This value is stored once, when the outer
         * companion is initialized, unlike the icon properties, which have no backing field.
         * default itself is not a LegacyWWIcon and has no iconRes; only the properties read
         * through it are icons.
         */
        @Deprecated("For the old WW app only. Outdated. Not for use in Membership")
        val default: OneColor.Companion = OneColor
    }

    /**
     * One Color Style Icons
     */
    @Deprecated("")
    interface OneColor : LegacyWWIcon {
        /**
         * The getters use the fully qualified name because, inside this interface, a bare OneColor
         * would bind first to this nested interface rather than to the package-level declaration
         * of the same name. Each declared type, LegacyWWIcon.OneColor, compiles only if its target
         * is a subtype of this nested interface. So a new one-color icon needs both a
         * package-level entry implementing LegacyWWIcon.OneColor and a getter here. Callers get
         * only the interface type, so iconRes is the one member they can use without a cast.
         */
        companion object {
            /**
             * A custom getter with no initializer has no backing field. The companion keeps no
             * reference, and each read of aaptive evaluates the package-level OneColor.Aaptive
             * again. Whether two reads return the same instance depends on that declaration.
             */
            val aaptive: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Aaptive
            val activity: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Activity
            /**
             * Each property name is the target name with its first letter lowered: Add becomes add
             * and AddToCalendar becomes addToCalendar. The package-level name can therefore be
             * derived from a property and the other way round. WW, and _247Support in TwoColor,
             * keep their exact spelling.
             */
            val add: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Add
            val addToCalendar: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.AddToCalendar
            val airplay: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Airplay
            val alarm: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Alarm
            val alert: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Alert
            val appSite: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.AppSite
            val appStore: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.AppStore
            /**
             * There is no lookup by name or by direction; each icon is reached only through its
             * own property. Code that picks between arrowDown, arrowLeft, arrowRight and arrowUp
             * at run time must branch itself, for example with a when expression.
             */
            val arrowDown: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.ArrowDown
            val arrowLeft: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.ArrowLeft
            val arrowRight: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.ArrowRight
            val arrowUp: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.ArrowUp
            val article: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Article
            /**
             * The two-color set names its counterpart lockedArticle, with the words in the other
             * order. Moving a call site from one style to the other therefore needs the name
             * checked, not only the companion changed.
             */
            val articleLocked: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.ArticleLocked
            val articleWithImage: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.ArticleWithImage
            val badge: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Badge
            val barChart: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.BarChart
            val barcode: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Barcode
            val bookmark: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Bookmark
            val breakfast: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Breakfast
            /**
             * Likewise, TwoColor shortens this name to calc, and checkCircle below appears there
             * as circleCheck.
             */
            val calculator: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Calculator
            val calendar: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Calendar
            val calendarStar: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.CalendarStar
            val card: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Card
            val cart: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Cart
            val challenge: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Challenge
            val chart: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Chart
            val chatBubbleFilled: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.ChatBubbleFilled
            val chatBubbleOutlined: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.ChatBubbleOutlined
            val chatFilled: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.ChatFilled
            val check: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Check
            val checkBadge: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.CheckBadge
            val checkCircle: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.CheckCircle
            val checkSquare: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.CheckSquare
            val chef: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Chef
            val chevronDown: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.ChevronDown
            val chevronLeft: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.ChevronLeft
            val chevronRight: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.ChevronRight
            val chevronUp: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.ChevronUp
            val close: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Close
            val coach: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Coach
            val community: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Community
            val cook: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Cook
            val createFood: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.CreateFood
            val delete: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Delete
            /**
             * dietaryDairy through dietaryVegetarian share a prefix but are five independent
             * properties. No type groups them, so code that needs all of them must list them
             * itself.
             */
            val dietaryDairy: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.DietaryDairy
            val dietaryGluten: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.DietaryGluten
            val dietaryNut: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.DietaryNut
            val dietaryVegan: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.DietaryVegan
            val dietaryVegetarian: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.DietaryVegetarian
            val digitalStudio: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.DigitalStudio
            val dinner: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Dinner
            val document: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Document
            val droplet: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Droplet
            val edit: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Edit
            val expand: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Expand
            val eye: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Eye
            val eyeCrossedOut: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.EyeCrossedOut
            val facebook: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Facebook
            val faceId: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.FaceId
            /**
             * Digits after the first character are legal in Kotlin identifiers. So fastForward15
             * and rewind15 keep the number exactly as in the package-level FastForward15 and
             * Rewind15.
             */
            val fastForward15: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.FastForward15
            val filter: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Filter
            val filterFunnel: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.FilterFunnel
            val fitOn: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.FitOn
            val flashOff: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.FlashOff
            val flexible: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Flexible
            val food: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Food
            val foodSetting: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.FoodSetting
            val gallery: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Gallery
            val gettingStarted: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.GettingStarted
            val glpApproved: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.GlpApproved
            val grid: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Grid
            val groceries: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Groceries
            val heart: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Heart
            val heartOutline: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.HeartOutline
            val history: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.History
            val info: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Info
            val instagram: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Instagram
            val journey: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Journey
            val keys: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Keys
            val list: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.List
            val loading: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Loading
            val location: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Location
            val lunch: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Lunch
            val mail: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Mail
            /**
             * The entries are not strictly alphabetical here: music comes before manualSearch.
             * Order has no effect, because each entry is an independent property rather than an
             * element of a list.
             */
            val music: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Music
            val manualSearch: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.ManualSearch
            val microphone: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Microphone
            val mindset: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Mindset
            val obe: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Obe
            val pause: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Pause
            val people: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.People
            val person: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Person
            val personalCoach: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.PersonalCoach
            val photo: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Photo
            val pin: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Pin
            val pinterest: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Pinterest
            val placeholder: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Placeholder
            val play: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Play
            val present: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Present
            val print: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Print
            val quickAdd: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.QuickAdd
            val recipes: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Recipes
            val refresh: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Refresh
            val reply: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Reply
            val restaurants: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Restaurants
            val rewind15: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Rewind15
            val scale: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Scale
            val scaleKnife: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.ScaleKnife
            val scaleLock: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.ScaleLock
            val search: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Search
            val servings: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Servings
            val settings: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Settings
            val sleep: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Sleep
            val sleepZzz: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.SleepZzz
            val snack: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Snack
            val star: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Star
            val starCircle: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.StarCircle
            val subtract: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Subtract
            val sync: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Sync
            val target: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Target
            val tennis: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Tennis
            val threeDots: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.ThreeDots
            val threeLines: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.ThreeLines
            val thumbsDown: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.ThumbsDown
            val thumbsUp: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.ThumbsUp
            val tips: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Tips
            val touchId: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.TouchId
            val twitter: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Twitter
            val watch: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Watch
            /**
             * WW is the one property here written in capitals. It matches the package-level WW
             * exactly instead of following the lowered-first-letter pattern, and Java sees it as
             * getWW().
             */
            val WW: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.WW
            val youtube: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.Youtube
            /**
             * zeroPointFood is singular here, while the two-color set offers zeroPointFoods1 and
             * zeroPointFoodsApple. There is no shared name to swap between the styles for this
             * entry.
             */
            val zeroPointFood: LegacyWWIcon.OneColor
                get() = com.belvarex.designsystem.icons.legacy.OneColor.ZeroPointFood
        }

    }

    /**
     * Two Color Style Icons
     */
    @Deprecated("")
    interface TwoColor : LegacyWWIcon {
        /**
         * Follows the same forwarding pattern as OneColor, but every getter returns
         * LegacyWWIcon.TwoColor. A two-color value therefore cannot be passed where
         * LegacyWWIcon.OneColor is expected, nor the reverse; a parameter that should take either
         * style needs the outer LegacyWWIcon type. Names such as alert, barcode, calendar, food
         * and search exist in both companions, but they are separate properties with different
         * declared types. The compiler catches a style mix-up through those types.
         */
        companion object {
            /**
             * A Kotlin identifier cannot start with a digit, so this name begins with an
             * underscore, and the package-level target is spelled the same way, _247Support. Java
             * calls it as get_247Support() on LegacyWWIcon.TwoColor.Companion.
             */
            val _247Support: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor._247Support
            /**
             * alert is listed ahead of actionPlan; as in the one-color set, position has no effect
             * on lookup.
             */
            val alert: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Alert
            val actionPlan: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.ActionPlan
            val activation: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Activation
            /**
             * Only the suffixed form exists; neither companion declares activities without the
             * suffix.
             */
            val activities2: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Activities2
            val appStore: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.AppStore
            val appleWatch: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.AppleWatch
            val barcode: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Barcode
            val breakfast: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Breakfast
            val calc: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Calc
            val calendar: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Calendar
            /**
             * calendar1 through calendar12 are twelve separate properties alongside plain
             * calendar. Nothing maps an Int to them, so a caller that has a number must branch
             * itself, for example mapping 3 to calendar3 in a when expression. Any value outside 1
             * to 12 has no matching entry and needs its own fallback at the call site.
             */
            val calendar1: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Calendar1
            val calendar2: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Calendar2
            val calendar3: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Calendar3
            val calendar4: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Calendar4
            val calendar5: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Calendar5
            val calendar6: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Calendar6
            val calendar7: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Calendar7
            val calendar8: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Calendar8
            val calendar9: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Calendar9
            val calendar10: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Calendar10
            val calendar11: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Calendar11
            val calendar12: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Calendar12
            val cart: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Cart
            val circleCheck: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.CircleCheck
            val community: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Community
            val cookTime: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.CookTime
            val customActivities: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.CustomActivities
            val demos: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Demos
            val difficulty: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Difficulty
            val digitalStudio: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.DigitalStudio
            val dinner: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Dinner
            val dislike: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Dislike
            val entertainment: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Entertainment
            val excursions: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Excursions
            val expand: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Expand
            val flexible: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Flexible
            val food: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Food
            val foodNoImage: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.FoodNoImage
            val gallery: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Gallery
            val gift: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Gift
            val globalNotifications: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.GlobalNotifications
            val groceries: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Groceries
            val info: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Info
            val keys: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Keys
            val like: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Like
            val location: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Location
            val lockedArticle: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.LockedArticle
            /**
             * The numbered set stops at number4. A caller choosing by a count such as 5 has no
             * entry to return and must handle that case separately. These entries sit between
             * lockedArticle and lunch, which again does not affect lookup.
             */
            val number1: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Number1
            val number2: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Number2
            val number3: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Number3
            val number4: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Number4
            val lunch: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Lunch
            val mail: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Mail
            val meetings: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Meetings
            val noArticleImage: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.NoArticleImage
            val personalCoach: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.PersonalCoach
            val phone: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Phone
            val photo: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Photo
            val podcast: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Podcast
            val prepTime: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.PrepTime
            val privateWeighIn: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.PrivateWeighIn
            val productCoaching: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.ProductCoaching
            val productDigital: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.ProductDigital
            val productStudio: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.ProductStudio
            val protein: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Protein
            val quickAdd: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.QuickAdd
            val recipes: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Recipes
            val restaurants: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Restaurants
            val vacation: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Vacation
            val rewards: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Rewards
            val servings: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Servings
            val settings: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Settings
            val search: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Search
            val snack: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Snack
            val sync: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Sync
            val tips: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Tips
            val tracking: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Tracking
            /**
             * As with activities2, only the suffixed weight2 exists; neither companion declares a
             * plain weight property.
             */
            val weight2: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.Weight2
            val zeroPointFoods1: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.ZeroPointFoods1
            /**
             * This is the last two-color entry. Because no getter in either companion has a
             * backing field, initializing a companion to read one icon does not evaluate any other
             * icon's target; only the property actually read is resolved.
             */
            val zeroPointFoodsApple: LegacyWWIcon.TwoColor
                get() = com.belvarex.designsystem.icons.legacy.TwoColor.ZeroPointFoodsApple
        }
    }
}
