/*
 * Defines a closed hierarchy of icon handles with two sealed branches, Tintable and Color, where
 * every icon exposes one Int through iconRes. The concrete icons are declared as members of
 * package-level Tintable and Color types in this same package. The companion objects of the nested
 * interfaces here only forward to those members, so callers can use one entry point such as
 * WWIcon.Tintable.search or WWIcon.Color.Thai. Every forwarding property is a getter with no
 * backing field: reading one evaluates the qualified reference at that moment, and the companions
 * store nothing. Because the interfaces are sealed, the compiler knows their direct subtypes, and
 * any new icon type must live in this package and module.
 */
package com.belvarex.designsystem.icons

/**
 * Being sealed, WWIcon can be implemented directly only by types in this package and module, so a
 * when over a WWIcon value can be checked for exhaustiveness. The two branches declared here are
 * sealed as well, which carries the same limit down to every concrete icon that implements them.
 */
sealed interface WWIcon {
    /**
     * The one value every icon must provide. Neither interface here supplies a default, so each
     * concrete member behind the companion properties has to override it; nothing in this file
     * reads it.
     */
    val iconRes: Int

    /**
     * Concrete icons join this branch by implementing WWIcon.Tintable. The companion getters below
     * declare it as their type, so a package-level member that does not implement it makes its
     * getter fail with a type mismatch at compile time rather than at runtime.
     */
    sealed interface Tintable : WWIcon {
        companion object {
            /**
             * Inside WWIcon the simple name Tintable resolves to the nested interface
             * WWIcon.Tintable, which shadows the package-level type of the same name. With the
             * short name alone, the member would be looked up on WWIcon.Tintable and its
             * companion, which have no member spelled that way, and the line would not compile;
             * the package-qualified path reaches the package-level member instead.
             */
            val aaptiv: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Aaptiv
            /**
             * Every entry below follows the same pattern. The property name is the member name on
             * the package-level Tintable with a lowercase first letter, and the full path is kept for the same shadowing
             * reason. A new entry needs a matching member there, or this line will not compile.
             */
            val activity: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Activity
            /**
             * The Circle and Mini forms are separate members with their own getters, and nothing
             * links them to the plain addPlus, so removing one variant from the package-level
             * Tintable breaks only its own line here.
             */
            val addPlus: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.AddPlus
            val addPlusCircle: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.AddPlusCircle
            val addPlusMini: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.AddPlusMini
            val airplay: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Airplay
            val alarm: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Alarm
            val alert: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Alert
            val apple: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Apple
            val appleSlice: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.AppleSlice
            /**
             * ArrowDown and ArrowDownward are distinct members, so each getter name follows the
             * exact member spelling; arrowDown never reaches ArrowDownward.
             */
            val arrowDown: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ArrowDown
            val arrowDownward: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ArrowDownward
            val arrowExpand: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ArrowExpand
            val arrowLeft: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ArrowLeft
            val arrowLoading: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ArrowLoading
            val arrowRefreshSync: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ArrowRefreshSync
            val arrowRight: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ArrowRight
            val arrowShuffle: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ArrowShuffle
            val arrowSwitch: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ArrowSwitch
            val arrowUp: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ArrowUp
            val arrowUpward: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ArrowUpward
            val artichoke: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Artichoke
            val audio: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Audio
            val avocado: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Avocado
            /**
             * Only the first letter is lowered, so the member AZListOrder becomes aZListOrder, not
             * azListOrder. Java callers see the getter getAZListOrder, because Kotlin builds the
             * getter name by raising that first letter again.
             */
            val aZListOrder: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.AZListOrder
            val bacon: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Bacon
            val badge: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Badge
            val barChart: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.BarChart
            val barcode: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Barcode
            val barcodeManualSearch: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.BarcodeManualSearch
            val bellPepper: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.BellPepper
            val blockCancel: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.BlockCancel
            val bloodDrop: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.BloodDrop
            val bookmark: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Bookmark
            /**
             * The declared type WWIcon.Tintable hides whatever else the member's own type offers;
             * through this property a caller sees only iconRes and the place in the sealed
             * hierarchy.
             */
            val bookmarkFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.BookmarkFilled
            val bookOpen: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.BookOpen
            val brainMind: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.BrainMind
            val bread: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Bread
            val breadSlice: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.BreadSlice
            val breakfast: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Breakfast
            val bulbIdea: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.BulbIdea
            val burger: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Burger
            val burgerDrink: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.BurgerDrink
            val cakeBirthday: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CakeBirthday
            val cakeSlice: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CakeSlice
            val calculator: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Calculator
            val calendar: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Calendar
            val calendarAdd: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CalendarAdd
            /**
             * Filled forms are ordinary members with their own getters; nothing here maps an
             * outline icon to its Filled form, so choosing between them is left to the caller.
             */
            val calendarAddFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CalendarAddFilled
            val calendarSchedule: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CalendarSchedule
            val calendarStar: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CalendarStar
            val calendarWorkshop: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CalendarWorkshop
            val carrot: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Carrot
            val chat: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Chat
            val chatBubble: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ChatBubble
            val chatBubbleFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ChatBubbleFilled
            val chatFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ChatFilled
            /**
             * The name check is also a standard-library function, but Kotlin lets a property and a
             * function share a name, so this declaration compiles and callers reach it as
             * WWIcon.Tintable.check.
             */
            val check: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Check
            val checkbox: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Checkbox
            val checkboxFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CheckboxFilled
            val checkCircle: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CheckCircle
            val checkCircleFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CheckCircleFilled
            val checkmarkBadge: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CheckmarkBadge
            val checkMini: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CheckMini
            val cheese: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Cheese
            val chefHat: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ChefHat
            val cherry: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Cherry
            val chevronDown: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ChevronDown
            val chevronLeft: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ChevronLeft
            val chevronRight: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ChevronRight
            val chevronUp: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ChevronUp
            val chickenLeg: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ChickenLeg
            val clinic: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Clinic
            val clinicalNotes: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ClinicalNotes
            val clinicFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ClinicFilled
            val clipboard: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Clipboard
            val clipboardCheck: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ClipboardCheck
            val clipboardChecklist: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ClipboardChecklist
            val clipboardWriteEdit: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ClipboardWriteEdit
            val clock: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Clock
            val clockHistory: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ClockHistory
            val close: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Close
            val closeCircle: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CloseCircle
            val closeMini: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CloseMini
            val coach: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Coach
            val coffee: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Coffee
            val connect: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Connect
            val connectFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ConnectFilled
            val cook: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Cook
            val cookingForkKnife: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CookingForkKnife
            val copy: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Copy
            val creditCard: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CreditCard
            val croissant: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Croissant
            val delete: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Delete
            val dietaryBeefMeat: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DietaryBeefMeat
            val dietaryDairy: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DietaryDairy
            val dietaryGluten: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DietaryGluten
            val dietaryNut: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DietaryNut
            val dietaryVegan: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DietaryVegan
            val dietaryVegetarian: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DietaryVegetarian
            val dietaryWheatGrain: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DietaryWheatGrain
            val dinner: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Dinner
            val direction: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Direction
            val doctorNurse: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DoctorNurse
            val document: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Document
            val documentChecklist: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DocumentChecklist
            val documentFoodList: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DocumentFoodList
            val documentImage: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DocumentImage
            val documentLetter: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DocumentLetter
            val documentLock: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DocumentLock
            val donut: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Donut
            val dragLeft: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DragLeft
            val dragRight: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DragRight
            val drink: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Drink
            val drugPills: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DrugPills
            val dumbbell: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Dumbbell
            val edit: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Edit
            val eggs: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Eggs
            val eggsYolk: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.EggsYolk
            val emailWrite: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.EmailWrite
            val emoticonHappyLaugh: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.EmoticonHappyLaugh
            val emoticonHappySmile: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.EmoticonHappySmile
            val emoticonNeutral: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.EmoticonNeutral
            val emoticonSadFrown: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.EmoticonSadFrown
            val eye: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Eye
            val eyeHide: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.EyeHide
            val facebook: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Facebook
            val faceId: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.FaceId
            val filter: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Filter
            val fire: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Fire
            val fireFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.FireFilled
            val fiton: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Fiton
            val flag: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Flag
            val flash: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Flash
            val flashOff: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.FlashOff
            /**
             * FlashNoCircle follows FlashOff here rather than in sorted order. Placement in this
             * companion changes neither lookup nor the compiled getters, so new entries can go
             * anywhere; two getters with the same name in one companion are rejected as a
             * conflicting declaration.
             */
            val flashNoCircle: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.FlashNoCircle
            val flashOffNoCircle: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.FlashOffNoCircle
            val food: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Food
            val foodScanner: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.FoodScanner
            val forward: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Forward
            /**
             * Digits pass through unchanged because only the first letter is lowered: Forward10
             * becomes forward10, and Java sees getForward10().
             */
            val forward10: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Forward10
            val forward15: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Forward15
            val frenchFries: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.FrenchFries
            val fridge: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Fridge
            val gift: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Gift
            val globe: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Globe
            val glucose: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Glucose
            val grapes: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Grapes
            val grid: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Grid
            val groceryBasket: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.GroceryBasket
            val groceryBasketEmpty: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.GroceryBasketEmpty
            val groceryList: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.GroceryList
            val guides: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Guides
            val handsClapping: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.HandsClapping
            val heart: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Heart
            val heartFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.HeartFilled
            val heartLikeNotification: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.HeartLikeNotification
            val home: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Home
            val iceCream: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.IceCream
            val iceCreamSundae: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.IceCreamSundae
            val incomingMailbox: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.IncomingMailbox
            val info: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Info
            val instagram: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Instagram
            val journey: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Journey
            val keyboardHide: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.KeyboardHide
            val keyboardShow: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.KeyboardShow
            val keys: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Keys
            val lemonSlice: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.LemonSlice
            val lineChartTrendingDown: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.LineChartTrendingDown
            val lineChartTrendingUp: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.LineChartTrendingUp
            val link: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Link
            /**
             * The qualified path also keeps List bound to the package-level Tintable's member;
             * inside WWIcon the short name List would point at the standard collection type, not
             * at an icon.
             */
            val list: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.List
            val location: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Location
            val lock: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Lock
            val logoutArrowLeft: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.LogoutArrowLeft
            val lunch: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Lunch
            val mail: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Mail
            val mealPlan: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.MealPlan
            val menopause: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Menopause
            val meatSteak: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.MeatSteak
            val medicalCardHand: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.MedicalCardHand
            val megaphone: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Megaphone
            val menu: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Menu
            val messageSend: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.MessageSend
            val microphone: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Microphone
            val milk: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Milk
            val mobileDisplay: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.MobileDisplay
            val mobileStar: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.MobileStar
            val mobileUser: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.MobileUser
            val monthlyPass: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.MonthlyPass
            val more: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.More
            val mushrooms: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Mushrooms
            val music: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Music
            val myDay: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.MyDay
            val myDayFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.MyDayFilled
            val notepadChecklist: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.NotepadChecklist
            val notepadWrite: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.NotepadWrite
            val notification: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Notification
            val numberListOrder: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.NumberListOrder
            val onions: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Onions
            val orangeSlice: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.OrangeSlice
            val pause: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Pause
            val photo: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Photo
            val photoCamera: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.PhotoCamera
            val photoCameraSelect: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.PhotoCameraSelect
            val pieChart: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.PieChart
            val pin: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Pin
            val pinterest: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Pinterest
            val pizza: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Pizza
            val play: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Play
            val playCircle: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.PlayCircle
            val points: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Points
            val popcorn: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Popcorn
            val prescription: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Prescription
            val printer: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Printer
            val question: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Question
            val radioButton: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.RadioButton
            val radioButtonFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.RadioButtonFilled
            val recipeCookBook: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.RecipeCookBook
            val reply: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Reply
            val restaurant: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Restaurant
            /**
             * The rewind pair mirrors forward10 and forward15 above, but they are independent
             * members, and nothing here ties a rewind icon to its forward counterpart.
             */
            val rewind10: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Rewind10
            val rewind15: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Rewind15
            val roadMap: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.RoadMap
            val salad: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Salad
            val seafoodFish: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.SeafoodFish
            val seafoodSushi: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.SeafoodSushi
            val search: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Search
            val servingPlatter: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ServingPlatter
            val settings: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Settings
            val share: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Share
            val shoppingCart: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ShoppingCart
            val shrimp: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Shrimp
            val sleep: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Sleep
            val sleepZzz: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.SleepZzz
            val snack: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Snack
            val star: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Star
            val starCircle: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.StarCircle
            val starsSparkle: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.StarsSparkle
            val stethescope: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Stethescope
            val strawberry: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Strawberry
            /**
             * Mirrors the addPlus trio: the plain, Circle and Mini forms are three members, and
             * each needs its own matching declaration on the package-level Tintable.
             */
            val subtractMinus: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.SubtractMinus
            val subtractMinusCircle: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.SubtractMinusCircle
            val subtractMinusMini: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.SubtractMinusMini
            val support: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Support
            val swipeLeft: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.SwipeLeft
            val swipeRight: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.SwipeRight
            val tap: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Tap
            val targetGoal: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.TargetGoal
            val tea: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Tea
            val tennisRacquet: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.TennisRacquet
            val thumbsDown: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ThumbsDown
            val thumbsDownFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ThumbsDownFilled
            val thumbsUp: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ThumbsUp
            val thumbsUpFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ThumbsUpFilled
            val thumbsUpNotification: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ThumbsUpNotification
            val timer: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Timer
            val tomato: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Tomato
            val touch: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Touch
            val touchId: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.TouchId
            val trending: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Trending
            val trends: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Trends
            val trendsFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.TrendsFilled
            val trophy: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Trophy
            val truckDelivery: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.TruckDelivery
            val turkey: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Turkey
            val twitter: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Twitter
            val unlock: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Unlock
            val user: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.User
            val userAdd: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.UserAdd
            /**
             * A trailing digit stays part of the name, so userGroup2 and userGroup3 are two
             * separate members, and this companion has no plain userGroup entry.
             */
            val userGroup2: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.UserGroup2
            val userGroup3: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.UserGroup3
            val userProfile: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.UserProfile
            val vegetablesBroccoli: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.VegetablesBroccoli
            val video: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Video
            val watch: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Watch
            val water: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Water
            val waterFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.WaterFilled
            val watermelonSlice: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.WatermelonSlice
            val weightScale: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.WeightScale
            val weightScaleKnife: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.WeightScaleKnife
            val weightScaleLock: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.WeightScaleLock
            val wineGlassBottle: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.WineGlassBottle
            val wrapBurrito: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.WrapBurrito
            val wte: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Wte
            val wteFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.WteFilled
            /**
             * This entry keeps the member's name WW as it stands instead of lowering its first
             * letter, so callers write WWIcon.Tintable.WW and Java callers use getWW().
             */
            val WW: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.WW
            val youtube: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Youtube
            val zeroPointFood: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ZeroPointFood
            val zoomIn: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ZoomIn
            /**
             * Last entry of the Tintable companion. Deleting a member from the package-level
             * Tintable must be matched by deleting its line here, while deleting only the line
             * here leaves the member reachable through its own package-level path.
             */
            val zoomOut: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ZoomOut
        }
    }

    /**
     * Same structure as Tintable for the second branch: members on the package-level Color must
     * implement WWIcon.Color, or their getters below fail the type check. Inside WWIcon the short
     * name Color resolves to this nested interface, so the getters use the package-qualified path,
     * as the Tintable ones do.
     */
    sealed interface Color : WWIcon {
        /**
         * This companion also has no fields: each read evaluates the qualified reference at that
         * time and nothing is cached between reads. Java callers reach the entries through
         * WWIcon.Color.Companion.
         */
        companion object {
            /**
             * Unlike the Tintable companion, property names here repeat the member names exactly,
             * first capital included, so a caller writes WWIcon.Color.Thai for the member
             * Color.Thai, and Java sees getThai().
             */
            val ChicFilA: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.ChicFilA
            val Chipotle: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.Chipotle
            val Chinese: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.Chinese
            val CostaCoffee: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.CostaCoffee
            val Greggs: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.Greggs
            /**
             * An all-capital member name is repeated without change, as are the capitalized names
             * around it.
             */
            val KFC: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.KFC
            val Indian: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.Indian
            val Italian: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.Italian
            val Japanese: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.Japanese
            val McDonalds: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.McDonalds
            val Mexican: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.Mexican
            val Panera: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.Panera
            val Starbucks: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.Starbucks
            val Subway: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.Subway
            val SwissChalet: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.SwissChalet
            val TimHortons: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.TimHortons
            val Thai: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.Thai
            /**
             * Last Color entry. A new member on the package-level Color is exposed through
             * WWIcon.Color only once a getter for it is added here, because nothing in this
             * companion lists members automatically.
             */
            val Vietnamese: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.Vietnamese
        }
    }
}
