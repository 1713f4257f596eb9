package com.belvarex.designsystem.icons

/**
 * Root of the icon hierarchy. It is sealed, so every implementation must sit in this module and
 * package. A `when` over WWIcon can then be exhaustive, with no else branch. Adding a new kind of
 * icon means adding a nested sealed interface here, and every such `when` must then handle it.
 */
sealed interface WWIcon {
    /**
     * The only value an icon carries. Both subtypes expose it, so code that only needs to draw an
     * icon can take a plain WWIcon without caring which kind it is.
     */
    val iconRes: Int

    /**
     * Icons in this group are meant to be recolored by the caller. A `when` branch on this type
     * separates them from the Color group, which keeps its own colors. Being sealed, its
     * implementations must live in this package, which is why the companion can point at them by
     * their full names.
     */
    sealed interface Tintable : WWIcon {
        /**
         * The companion lets callers write WWIcon.Tintable.Search instead of importing the
         * package-level objects. Each entry is a getter with no backing field, so the companion
         * stores no references and each access reads the target object directly.
         */
        companion object {
            /**
             * The name is fully qualified on purpose. Inside this interface, a bare `Tintable`
             * resolves to WWIcon.Tintable itself, not to the package-level declaration of the same
             * name, so shortening it would fail to compile or point at the wrong symbol. The
             * declared type WWIcon.Tintable also hides the concrete object type from callers.
             */
            val Aaptiv: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Aaptiv
            /**
             * Every entry below follows the same pattern. The property name matches the member
             * name on the package-level Tintable, and the full path is kept for the same shadowing
             * reason. A new entry needs a matching member there, or this line will not compile.
             */
            val Activity: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Activity
            val AddPlus: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.AddPlus
            val AddPlusCircle: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.AddPlusCircle
            val AddPlusMini: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.AddPlusMini
            val Airplay: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Airplay
            val Alarm: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Alarm
            val Alert: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Alert
            val Apple: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Apple
            val AppleSlice: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.AppleSlice
            val ArrowDown: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ArrowDown
            val ArrowDownward: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ArrowDownward
            val ArrowExpand: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ArrowExpand
            val ArrowLeft: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ArrowLeft
            val ArrowLoading: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ArrowLoading
            val ArrowRefreshSync: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ArrowRefreshSync
            val ArrowRight: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ArrowRight
            val ArrowShuffle: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ArrowShuffle
            val ArrowSwitch: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ArrowSwitch
            val ArrowUp: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ArrowUp
            val ArrowUpward: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ArrowUpward
            val Artichoke: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Artichoke
            val Audio: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Audio
            val Avocado: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Avocado
            val AZListOrder: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.AZListOrder
            val Bacon: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Bacon
            val Badge: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Badge
            val BarChart: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.BarChart
            val Barcode: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Barcode
            val BarcodeManualSearch: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.BarcodeManualSearch
            val BellPepper: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.BellPepper
            val BlockCancel: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.BlockCancel
            val BloodDrop: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.BloodDrop
            val Bookmark: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Bookmark
            val BookmarkFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.BookmarkFilled
            val BookOpen: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.BookOpen
            val BrainMind: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.BrainMind
            val Bread: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Bread
            val BreadSlice: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.BreadSlice
            val Breakfast: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Breakfast
            val BulbIdea: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.BulbIdea
            val Burger: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Burger
            val BurgerDrink: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.BurgerDrink
            val CakeBirthday: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CakeBirthday
            val CakeSlice: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CakeSlice
            val Calculator: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Calculator
            val Calendar: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Calendar
            val CalendarAdd: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CalendarAdd
            val CalendarAddFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CalendarAddFilled
            val CalendarSchedule: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CalendarSchedule
            val CalendarStar: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CalendarStar
            val CalendarWorkshop: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CalendarWorkshop
            val Carrot: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Carrot
            val Chat: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Chat
            val ChatBubble: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ChatBubble
            val ChatBubbleFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ChatBubbleFilled
            val ChatFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ChatFilled
            val Check: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Check
            val Checkbox: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Checkbox
            val CheckboxFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CheckboxFilled
            val CheckCircle: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CheckCircle
            val CheckCircleFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CheckCircleFilled
            val CheckmarkBadge: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CheckmarkBadge
            val CheckMini: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CheckMini
            val Cheese: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Cheese
            val ChefHat: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ChefHat
            val Cherry: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Cherry
            val ChevronDown: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ChevronDown
            val ChevronLeft: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ChevronLeft
            val ChevronRight: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ChevronRight
            val ChevronUp: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ChevronUp
            val ChickenLeg: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ChickenLeg
            val Clinic: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Clinic
            val ClinicalNotes: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ClinicalNotes
            val ClinicFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ClinicFilled
            val Clipboard: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Clipboard
            val ClipboardCheck: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ClipboardCheck
            val ClipboardChecklist: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ClipboardChecklist
            val ClipboardWriteEdit: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ClipboardWriteEdit
            val Clock: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Clock
            val ClockHistory: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ClockHistory
            val Close: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Close
            val CloseCircle: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CloseCircle
            val CloseMini: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CloseMini
            val Coach: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Coach
            val Coffee: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Coffee
            val Connect: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Connect
            val ConnectFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ConnectFilled
            val Cook: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Cook
            val CookingForkKnife: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CookingForkKnife
            val Copy: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Copy
            val CreditCard: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.CreditCard
            val Croissant: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Croissant
            val Delete: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Delete
            val DietaryBeefMeat: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DietaryBeefMeat
            val DietaryDairy: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DietaryDairy
            val DietaryGluten: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DietaryGluten
            val DietaryNut: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DietaryNut
            val DietaryVegan: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DietaryVegan
            val DietaryVegetarian: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DietaryVegetarian
            val DietaryWheatGrain: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DietaryWheatGrain
            val Dinner: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Dinner
            val Direction: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Direction
            val DoctorNurse: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DoctorNurse
            val Document: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Document
            val DocumentChecklist: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DocumentChecklist
            val DocumentFoodList: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DocumentFoodList
            val DocumentImage: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DocumentImage
            val DocumentLetter: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DocumentLetter
            val DocumentLock: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DocumentLock
            val Donut: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Donut
            val DragLeft: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DragLeft
            val DragRight: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DragRight
            val Drink: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Drink
            val DrugPills: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.DrugPills
            val Dumbbell: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Dumbbell
            val Edit: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Edit
            val Eggs: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Eggs
            val EggsYolk: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.EggsYolk
            val EmailWrite: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.EmailWrite
            val EmoticonHappyLaugh: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.EmoticonHappyLaugh
            val EmoticonHappySmile: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.EmoticonHappySmile
            val EmoticonNeutral: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.EmoticonNeutral
            val EmoticonSadFrown: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.EmoticonSadFrown
            val Eye: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Eye
            val EyeHide: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.EyeHide
            val Facebook: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Facebook
            val FaceId: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.FaceId
            val Filter: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Filter
            val Fire: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Fire
            val FireFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.FireFilled
            val Fiton: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Fiton
            val Flag: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Flag
            val Flash: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Flash
            val FlashOff: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.FlashOff
            val FlashNoCircle: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.FlashNoCircle
            val FlashOffNoCircle: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.FlashOffNoCircle
            val Food: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Food
            val FoodScanner: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.FoodScanner
            val Forward: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Forward
            /**
             * Digits are part of the name, as in Forward15 and Rewind10 below. They are separate
             * entries, not parameters of Forward.
             */
            val Forward10: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Forward10
            val Forward15: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Forward15
            val FrenchFries: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.FrenchFries
            val Fridge: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Fridge
            val Gift: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Gift
            val Globe: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Globe
            val Glucose: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Glucose
            val Grapes: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Grapes
            val Grid: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Grid
            val GroceryBasket: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.GroceryBasket
            val GroceryBasketEmpty: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.GroceryBasketEmpty
            val GroceryList: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.GroceryList
            val Guides: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Guides
            val HandsClapping: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.HandsClapping
            val Heart: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Heart
            val HeartFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.HeartFilled
            val HeartLikeNotification: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.HeartLikeNotification
            val Home: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Home
            val IceCream: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.IceCream
            val IceCreamSundae: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.IceCreamSundae
            val IncomingMailbox: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.IncomingMailbox
            val Info: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Info
            val Instagram: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Instagram
            val Journey: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Journey
            val KeyboardHide: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.KeyboardHide
            val KeyboardShow: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.KeyboardShow
            val Keys: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Keys
            val LemonSlice: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.LemonSlice
            val LineChartTrendingDown: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.LineChartTrendingDown
            val LineChartTrendingUp: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.LineChartTrendingUp
            val Link: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Link
            val List: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.List
            val Location: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Location
            val Lock: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Lock
            val LogoutArrowLeft: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.LogoutArrowLeft
            val Lunch: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Lunch
            val Mail: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Mail
            val MealPlan: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.MealPlan
            val Menopause: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Menopause
            val MeatSteak: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.MeatSteak
            val MedicalCardHand: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.MedicalCardHand
            val Megaphone: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Megaphone
            val Menu: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Menu
            val MessageSend: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.MessageSend
            val Microphone: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Microphone
            val Milk: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Milk
            val MobileDisplay: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.MobileDisplay
            val MobileStar: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.MobileStar
            val MobileUser: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.MobileUser
            val MonthlyPass: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.MonthlyPass
            val More: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.More
            val Mushrooms: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Mushrooms
            val Music: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Music
            val MyDay: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.MyDay
            val MyDayFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.MyDayFilled
            val NotepadChecklist: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.NotepadChecklist
            val NotepadWrite: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.NotepadWrite
            val Notification: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Notification
            val NumberListOrder: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.NumberListOrder
            val Onions: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Onions
            val OrangeSlice: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.OrangeSlice
            val Pause: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Pause
            val Photo: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Photo
            val PhotoCamera: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.PhotoCamera
            val PhotoCameraSelect: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.PhotoCameraSelect
            val PieChart: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.PieChart
            val Pin: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Pin
            val Pinterest: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Pinterest
            val Pizza: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Pizza
            val Play: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Play
            val PlayCircle: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.PlayCircle
            val Points: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Points
            val Popcorn: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Popcorn
            val Prescription: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Prescription
            val Printer: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Printer
            val Question: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Question
            val RadioButton: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.RadioButton
            val RadioButtonFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.RadioButtonFilled
            val RecipeCookBook: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.RecipeCookBook
            val Reply: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Reply
            val Restaurant: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Restaurant
            val Rewind10: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Rewind10
            val Rewind15: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Rewind15
            val RoadMap: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.RoadMap
            val Salad: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Salad
            val SeafoodFish: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.SeafoodFish
            val SeafoodSushi: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.SeafoodSushi
            val Search: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Search
            val ServingPlatter: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ServingPlatter
            val Settings: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Settings
            val Share: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Share
            val ShoppingCart: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ShoppingCart
            val Shrimp: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Shrimp
            val Sleep: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Sleep
            val SleepZzz: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.SleepZzz
            val Snack: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Snack
            val Star: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Star
            val StarCircle: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.StarCircle
            val StarsSparkle: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.StarsSparkle
            val Stethescope: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Stethescope
            val Strawberry: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Strawberry
            val SubtractMinus: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.SubtractMinus
            val SubtractMinusCircle: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.SubtractMinusCircle
            val SubtractMinusMini: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.SubtractMinusMini
            val Support: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Support
            val SwipeLeft: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.SwipeLeft
            val SwipeRight: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.SwipeRight
            val Tap: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Tap
            val TargetGoal: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.TargetGoal
            val Tea: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Tea
            val TennisRacquet: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.TennisRacquet
            val ThumbsDown: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ThumbsDown
            val ThumbsDownFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ThumbsDownFilled
            val ThumbsUp: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ThumbsUp
            val ThumbsUpFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ThumbsUpFilled
            val ThumbsUpNotification: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ThumbsUpNotification
            val Timer: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Timer
            val Tomato: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Tomato
            val Touch: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Touch
            val TouchId: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.TouchId
            val Trending: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Trending
            val Trends: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Trends
            val TrendsFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.TrendsFilled
            val Trophy: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Trophy
            val TruckDelivery: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.TruckDelivery
            val Turkey: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Turkey
            val Twitter: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Twitter
            val Unlock: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Unlock
            val User: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.User
            val UserAdd: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.UserAdd
            /**
             * UserGroup2 and UserGroup3 are distinct entries. The suffix is part of the name, not
             * a count the code reads.
             */
            val UserGroup2: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.UserGroup2
            val UserGroup3: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.UserGroup3
            val UserProfile: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.UserProfile
            val VegetablesBroccoli: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.VegetablesBroccoli
            val Video: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Video
            val Watch: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Watch
            val Water: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Water
            val WaterFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.WaterFilled
            val WatermelonSlice: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.WatermelonSlice
            val WeightScale: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.WeightScale
            val WeightScaleKnife: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.WeightScaleKnife
            val WeightScaleLock: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.WeightScaleLock
            val WineGlassBottle: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.WineGlassBottle
            val WrapBurrito: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.WrapBurrito
            val Wte: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Wte
            val WteFilled: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.WteFilled
            /**
             * A two-letter name, kept as it stands so that it matches the member it forwards to.
             */
            val WW: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.WW
            val Youtube: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.Youtube
            val ZeroPointFood: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ZeroPointFood
            val ZoomIn: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ZoomIn
            val ZoomOut: WWIcon.Tintable get() = com.belvarex.designsystem.icons.Tintable.ZoomOut
        }
    }

    /**
     * The second icon group, kept apart from Tintable so that a `when` over WWIcon can treat the
     * two differently, for example by not applying a tint here. The nested name Color shadows any
     * other `Color` type imported into code inside WWIcon, so references there must be qualified
     * when another type of that name is meant.
     */
    sealed interface Color : WWIcon {
        /**
         * Same forwarding pattern as in Tintable: getters with no backing field that return the
         * package-level objects widened to WWIcon.Color.
         */
        companion object {
            /**
             * Fully qualified because, within this interface, a bare `Color` means WWIcon.Color
             * itself. Each property name must match a member of the package-level Color, or the
             * file will not compile.
             */
            val ChicFilA: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.ChicFilA
            val Chipotle: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.Chipotle
            val Chinese: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.Chinese
            val CostaCoffee: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.CostaCoffee
            val Greggs: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.Greggs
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
            val Vietnamese: WWIcon.Color get() = com.belvarex.designsystem.icons.Color.Vietnamese
        }
    }
}
