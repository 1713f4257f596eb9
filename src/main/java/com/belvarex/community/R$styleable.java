/*
 * Holds the lookup tables that Android code uses to read XML attributes for views and other
 * components. Each int[] field lists attribute resource IDs for one component, in the form
 * Context.obtainStyledAttributes takes. The TypedArray it returns has one slot per array entry, in
 * the same order. Each int constant named Array_attribute is the slot to read for one attribute;
 * for example, GroupsIconView_padding is 1, so it reads the value for the second ID in
 * GroupsIconView. Some arrays are set where they are declared and the rest in the static block.
 * Both run once when the class is first initialized, so callers only ever see filled arrays.
 */
package com.belvarex.community;

/**
 * The class is final and has only static fields, so it is used through qualified field names and
 * never through an instance. The fields are of two kinds. The int index constants are compile-time
 * constants, so Java copies their values into every class that reads them when that class is
 * compiled. The int[] attribute lists are ordinary objects, created when this class is
 * initialized. A changed index value therefore reaches other classes only after they are
 * recompiled. Array contents are read at run time instead.
 */
public final class R$styleable {
    /**
     * These are the index constants for CropOverlayView. They are positions in the CropOverlayView
     * array, which is declared with the other unset finals and filled in the static block. Because
     * these ints are constants, they can sit far from their array without depending on
     * initialization order. borderColor at 0 selects the array's first entry, 2130968766.
     * cornerRadius at 1 selects 2130969029, and so on up to marginTop at 5, which selects
     * 2130969622.
     */
    public static final int CropOverlayView_borderColor = 0x00000000;
    public static final int CropOverlayView_cornerRadius = 0x00000001;
    public static final int CropOverlayView_drawCircle = 0x00000002;
    public static final int CropOverlayView_guideLines = 0x00000003;
    public static final int CropOverlayView_marginSide = 0x00000004;
    public static final int CropOverlayView_marginTop = 0x00000005;
    /**
     * The index jumps from 5 to 8 because the CropOverlayView array has nine entries and
     * overlayColor is the last of them, 2130969799. Slots 6 and 7 hold 2130969689 and 2130969712,
     * and no constant in this group names them. Writing 7 here would make readers take the slot
     * for 2130969712 instead. Nothing would check the mismatch, because a TypedArray slot is only
     * a position.
     */
    public static final int CropOverlayView_overlayColor = 0x00000008;

    /**
     * This is the attribute list for GroupsIconView, created at its declaration rather than in the
     * static block. Its six IDs run in ascending order, and the six GroupsIconView_ constants
     * below number them 0 to 5 in that same order. The constants stay correct only while the array
     * keeps this exact order and length. Example: GroupsIconView_paddingTop is 5, the last slot,
     * which holds 0x7f0304d4. Inserting a new ID before it would move that attribute to slot 6
     * while the constant still said 5.
     */
    public static final int[] GroupsIconView = { 0x7f0302f0, 0x7f0304c9, 0x7f0304ca, 0x7f0304ce, 0x7f0304d0, 0x7f0304d4 };
    /**
     * Slot 0 holds the lowest ID in the list, 0x7f0302f0. TypedArray getters that take a default
     * value return that default when the XML does not set this attribute. A caller therefore needs
     * no separate check before reading it.
     */
    public static final int GroupsIconView_group_icon_radius = 0x00000000;
    /**
     * The general padding and the four side-specific paddings each get their own slot, 1 to 5. A
     * value written in XML for padding appears only in slot 1, and reading paddingLeft at slot 3
     * does not see it. Any fallback from one to the other has to be done by the code that reads
     * the TypedArray.
     */
    public static final int GroupsIconView_padding = 0x00000001;
    public static final int GroupsIconView_paddingBottom = 0x00000002;
    public static final int GroupsIconView_paddingLeft = 0x00000003;
    public static final int GroupsIconView_paddingRight = 0x00000004;
    public static final int GroupsIconView_paddingTop = 0x00000005;

    /**
     * This two-entry list gives maxAvatars slot 0 (0x7f03044b) and membersViewStyle slot 1
     * (0x7f03045d). A TypedArray built from this array has length 2, so 0 and 1 are the only valid
     * indices for it. Index constants from any other group, such as
     * MemberItemView_memberview_avatarSize at 2, do not fit here.
     */
    public static final int[] GroupsMembersAvatarView = { 0x7f03044b, 0x7f03045d };
    public static final int GroupsMembersAvatarView_maxAvatars = 0x00000000;
    public static final int GroupsMembersAvatarView_membersViewStyle = 0x00000001;

    /**
     * The three IDs here are consecutive, 0x7f03045e to 0x7f030460, and the constants 0 to 2
     * follow them. Each constant therefore equals its ID minus 0x7f03045e. Other lists have gaps
     * between their IDs: GroupsIconView jumps from 0x7f0302f0 to 0x7f0304c9. Indices must always
     * come from position in the array, never from arithmetic on IDs.
     */
    public static final int[] MemberItemView = { 0x7f03045e, 0x7f03045f, 0x7f030460 };
    public static final int MemberItemView_memberview_avatarRadius = 0x00000000;
    public static final int MemberItemView_memberview_avatarRightEndMargin = 0x00000001;
    public static final int MemberItemView_memberview_avatarSize = 0x00000002;

    /**
     * hintFocused reads slot 0, which holds 0x7f03030c, and hintNotFocused reads slot 1, which
     * holds 0x7f03030d. Because the two constants differ only in their index, swapping the values
     * would quietly exchange which attribute each one reads.
     */
    public static final int[] PollEditText = { 0x7f03030c, 0x7f03030d };
    public static final int PollEditText_hintFocused = 0x00000000;
    public static final int PollEditText_hintNotFocused = 0x00000001;

    /**
     * The four constants are numbered in alphabetical order of their attribute names, which here
     * matches the ascending IDs 0x7f0305a1 to 0x7f0305a4. As a result, userImageHeight is 0 and
     * userImageWidth is 3, with the two margins between them at 1 and 2. The height and width
     * slots are not neighbours, so they should be read by name and never as index and index plus
     * one.
     */
    public static final int[] ReplyItemView = { 0x7f0305a1, 0x7f0305a2, 0x7f0305a3, 0x7f0305a4 };
    public static final int ReplyItemView_replyItem_userImageHeight = 0x00000000;
    public static final int ReplyItemView_replyItem_userImageLeftMargin = 0x00000001;
    public static final int ReplyItemView_replyItem_userImageRightMargin = 0x00000002;
    public static final int ReplyItemView_replyItem_userImageWidth = 0x00000003;

    /**
     * This list follows the same scheme as ReplyItemView, using the next four IDs, 0x7f0305a5 to
     * 0x7f0305a8. leftCircleGuidelinePercentConstraint sorts first and takes slot 0.
     * leftCircleHeight, leftCircleLeftMargin and leftCircleWidth follow at 1, 2 and 3. Height is
     * again separated from width by the margin entry.
     */
    public static final int[] ReplySkeletonItemView = { 0x7f0305a5, 0x7f0305a6, 0x7f0305a7, 0x7f0305a8 };
    public static final int ReplySkeletonItemView_replySkeletonItem_leftCircleGuidelinePercentConstraint = 0x00000000;
    public static final int ReplySkeletonItemView_replySkeletonItem_leftCircleHeight = 0x00000001;
    public static final int ReplySkeletonItemView_replySkeletonItem_leftCircleLeftMargin = 0x00000002;
    public static final int ReplySkeletonItemView_replySkeletonItem_leftCircleWidth = 0x00000003;

    /**
     * The three entries are in ascending ID order, and the constants follow it. borderEnabled is 0
     * (0x7f0300bf), label is 1 (0x7f030384) and numberLabel is 2 (0x7f0304b7). The gaps between
     * these IDs are large, which shows again that slot numbers come from position alone.
     */
    public static final int[] ThenAndNowCropView = { 0x7f0300bf, 0x7f030384, 0x7f0304b7 };
    public static final int ThenAndNowCropView_borderEnabled = 0x00000000;
    public static final int ThenAndNowCropView_label = 0x00000001;
    public static final int ThenAndNowCropView_numberLabel = 0x00000002;

    /**
     * maxScale is slot 0 and minScale slot 1, because 0x7f030457 sorts before 0x7f03046c. The
     * upper bound therefore comes before the lower one. Code that reads the pair as index 0 for
     * the minimum and index 1 for the maximum would get the bounds reversed. scalableType follows
     * at slot 2, holding 0x7f030764.
     */
    public static final int[] ZoomableTextureView = { 0x7f030457, 0x7f03046c, 0x7f030764 };
    public static final int ZoomableTextureView_maxScale = 0x00000000;
    public static final int ZoomableTextureView_minScale = 0x00000001;
    public static final int ZoomableTextureView_scalableType = 0x00000002;

    /**
     * The fields from here down are declared final without a value. Java requires each one to be
     * assigned exactly once in the static block below before class initialization ends. Adding a
     * field to this list without a matching assignment there, or assigning one twice, fails to
     * compile. Until the static block has run, none of these arrays is visible to other classes,
     * because class initialization finishes before any static access from outside.
     */
    public static final int[] ActionBar;
    public static final int[] ActionBarLayout;
    public static final int[] ActionMenuItemView;
    public static final int[] ActionMenuView;
    public static final int[] ActionMode;
    public static final int[] ActivityChooserView;
    public static final int[] ActivityNavigator;
    public static final int[] AlertDialog;
    public static final int[] AnimatedStateListDrawableCompat;
    public static final int[] AnimatedStateListDrawableItem;
    public static final int[] AnimatedStateListDrawableTransition;
    public static final int[] AppBarLayout;
    public static final int[] AppBarLayoutStates;
    public static final int[] AppBarLayout_Layout;
    public static final int[] AppCompatEmojiHelper;
    public static final int[] AppCompatImageView;
    public static final int[] AppCompatSeekBar;
    public static final int[] AppCompatTextHelper;
    public static final int[] AppCompatTextView;
    public static final int[] AppCompatTheme;
    public static final int[] AppDataSearch;
    public static final int[] AspectRatioFrameLayout;
    public static final int[] AutoResizeTextView;
    public static final int[] BackgroundStyle;
    public static final int[] BackgroundVideoView;
    public static final int[] Badge;
    public static final int[] BaseProgressIndicator;
    public static final int[] BottomAppBar;
    public static final int[] BottomNavigationView;
    public static final int[] BottomSheetBehavior_Layout;
    public static final int[] ButtonBarLayout;
    public static final int[] Capability;
    public static final int[] CardView;
    public static final int[] Carousel;
    public static final int[] CheckBoxPreference;
    public static final int[] CheckedTextView;
    public static final int[] Chip;
    public static final int[] ChipGroup;
    public static final int[] CircleImageView;
    public static final int[] CircularProgressIndicator;
    public static final int[] ClearableTextInputLayout;
    public static final int[] ClockFaceView;
    public static final int[] ClockHandView;
    public static final int[] CollapsingToolbarLayout;
    public static final int[] CollapsingToolbarLayout_Layout;
    public static final int[] ColorStateListItem;
    public static final int[] CompoundButton;
    public static final int[] Constraint;
    public static final int[] ConstraintLayout_Layout;
    public static final int[] ConstraintLayout_ReactiveGuide;
    public static final int[] ConstraintLayout_placeholder;
    public static final int[] ConstraintOverride;
    public static final int[] ConstraintSet;
    public static final int[] CoordinatorLayout;
    public static final int[] CoordinatorLayout_Layout;
    public static final int[] Corpus;
    /**
     * CropOverlayView's array is declared here with the unset finals and assigned in the static
     * block. Its index constants sit at the top of the class. The two places must be kept in step
     * by hand: the nine-entry array and the constants that point into it, 0 to 5 and 8.
     */
    public static final int[] CropOverlayView;
    public static final int[] CustomAttribute;
    public static final int[] DaysTimeView;
    public static final int[] DecimalKeyboardEditText;
    public static final int[] DefaultTimeBar;
    public static final int[] DialogFragmentNavigator;
    public static final int[] DialogPreference;
    public static final int[] DrawerArrowToggle;
    public static final int[] DrawerLayout;
    public static final int[] EditTextPreference;
    public static final int[] EmptyRecyclerView;
    public static final int[] ExtendedFloatingActionButton;
    public static final int[] ExtendedFloatingActionButton_Behavior_Layout;
    public static final int[] FeatureParam;
    public static final int[] FloatingActionButton;
    public static final int[] FloatingActionButton_Behavior_Layout;
    public static final int[] FlowLayout;
    public static final int[] FontFamily;
    public static final int[] FontFamilyFont;
    public static final int[] ForegroundLinearLayout;
    public static final int[] Fragment;
    public static final int[] FragmentContainerView;
    public static final int[] FragmentNavigator;
    public static final int[] GlanceAppWidget;
    public static final int[] GlobalSearch;
    public static final int[] GlobalSearchCorpus;
    public static final int[] GlobalSearchSection;
    public static final int[] GradientColor;
    public static final int[] GradientColorItem;
    public static final int[] HidingFloatingButton;
    public static final int[] IMECorpus;
    public static final int[] ImageFilterView;
    public static final int[] InAppMessageBoundedLayout;
    public static final int[] Insets;
    public static final int[] KeyAttribute;
    public static final int[] KeyCycle;
    public static final int[] KeyFrame;
    public static final int[] KeyFramesAcceleration;
    public static final int[] KeyFramesVelocity;
    public static final int[] KeyPosition;
    public static final int[] KeyTimeCycle;
    public static final int[] KeyTrigger;
    public static final int[] Layout;
    public static final int[] LinearLayoutCompat;
    public static final int[] LinearLayoutCompat_Layout;
    public static final int[] LinearProgressIndicator;
    public static final int[] ListPopupWindow;
    public static final int[] ListPreference;
    public static final int[] LoadingImageView;
    public static final int[] LottieAnimationView;
    public static final int[] MaterialAlertDialog;
    public static final int[] MaterialAlertDialogTheme;
    public static final int[] MaterialAutoCompleteTextView;
    public static final int[] MaterialButton;
    public static final int[] MaterialButtonToggleGroup;
    public static final int[] MaterialCalendar;
    public static final int[] MaterialCalendarItem;
    public static final int[] MaterialCardView;
    public static final int[] MaterialCheckBox;
    public static final int[] MaterialCheckBoxStates;
    public static final int[] MaterialDivider;
    public static final int[] MaterialRadioButton;
    public static final int[] MaterialShape;
    public static final int[] MaterialSwitch;
    public static final int[] MaterialTextAppearance;
    public static final int[] MaterialTextView;
    public static final int[] MaterialTimePicker;
    public static final int[] MaterialToolbar;
    public static final int[] MenuGroup;
    public static final int[] MenuItem;
    public static final int[] MenuTabLayout;
    public static final int[] MenuView;
    public static final int[] MockView;
    public static final int[] Motion;
    public static final int[] MotionEffect;
    public static final int[] MotionHelper;
    public static final int[] MotionLabel;
    public static final int[] MotionLayout;
    public static final int[] MotionScene;
    public static final int[] MotionTelltales;
    public static final int[] MultiSelectListPreference;
    public static final int[] NavAction;
    public static final int[] NavArgument;
    public static final int[] NavDeepLink;
    public static final int[] NavGraphNavigator;
    public static final int[] NavHost;
    public static final int[] NavHostFragment;
    public static final int[] NavInclude;
    public static final int[] NavigationBarActiveIndicator;
    public static final int[] NavigationBarView;
    public static final int[] NavigationRailView;
    public static final int[] NavigationView;
    public static final int[] Navigator;
    public static final int[] NotificationSettingsToggleView;
    public static final int[] OnClick;
    public static final int[] OnSwipe;
    public static final int[] PlayerControlView;
    public static final int[] PlayerView;
    public static final int[] PointsCoin;
    public static final int[] PopupWindow;
    public static final int[] PopupWindowBackgroundState;
    public static final int[] Preference;
    public static final int[] PreferenceFragment;
    public static final int[] PreferenceFragmentCompat;
    public static final int[] PreferenceGroup;
    public static final int[] PreferenceImageView;
    public static final int[] PreferenceTheme;
    public static final int[] PreviewView;
    public static final int[] PropertySet;
    public static final int[] RadialViewGroup;
    public static final int[] RangeSlider;
    public static final int[] ReactionView;
    public static final int[] RecycleListView;
    public static final int[] RecyclerView;
    public static final int[] RoundedImageView;
    public static final int[] ScrimInsetsFrameLayout;
    public static final int[] ScrollingViewBehavior_Layout;
    public static final int[] SearchBar;
    public static final int[] SearchView;
    public static final int[] Section;
    public static final int[] SectionFeature;
    public static final int[] SeekBarPreference;
    public static final int[] ShapeAppearance;
    public static final int[] ShapeableImageView;
    public static final int[] ShimmerFrameLayout;
    public static final int[] SideSheetBehavior_Layout;
    public static final int[] SignInButton;
    public static final int[] Slider;
    public static final int[] Snackbar;
    public static final int[] SnackbarLayout;
    public static final int[] Spinner;
    public static final int[] State;
    public static final int[] StateListDrawable;
    public static final int[] StateListDrawableItem;
    public static final int[] StateSet;
    public static final int[] StyledPlayerControlView;
    public static final int[] StyledPlayerView;
    public static final int[] SwipeRefreshLayout;
    public static final int[] SwipeableViewPager;
    public static final int[] SwitchCompat;
    public static final int[] SwitchMaterial;
    public static final int[] SwitchPreference;
    public static final int[] SwitchPreferenceCompat;
    public static final int[] TabItem;
    public static final int[] TabLayout;
    public static final int[] TextAppearance;
    public static final int[] TextEffects;
    public static final int[] TextInputEditText;
    public static final int[] TextInputLayout;
    public static final int[] ThemeEnforcement;
    public static final int[] Toolbar;
    public static final int[] Tooltip;
    public static final int[] Transform;
    public static final int[] Transition;
    public static final int[] UserAvatarImageView;
    public static final int[] Variant;
    public static final int[] View;
    public static final int[] ViewBackgroundHelper;
    public static final int[] ViewPager2;
    public static final int[] ViewStubCompat;
    public static final int[] ViewTransition;
    public static final int[] WWVideoControls;
    public static final int[] WeeklyGoalFocusView;
    /**
     * This and the next names start with lowercase letters, and they come after all the uppercase
     * names. That matches plain character-code order, where every uppercase letter sorts before
     * every lowercase one. The static block assigns these fields in the same order, though Java
     * does not require that.
     */
    public static final int[] com_braze_ui_feed_BrazeImageSwitcher;
    public static final int[] include;
    public static final int[] zxing_camera_preview;
    public static final int[] zxing_finder;
    public static final int[] zxing_view;

static {
    // This shows how one attribute ID can sit at different positions in different lists.
    // 2130969149 is slot 12 here (counting 2130968703 as 0), slot 3 in AppBarLayout and slot 0 in
    // DrawerLayout. An index constant is tied to one array. Reading slot 12 from a TypedArray
    // built from DrawerLayout, which has length 1, is out of range.
    ActionBar = new int[] { 2130968703, 2130968711, 2130968712, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969063, 2130969106, 2130969107, 2130969149, 2130969338, 2130969349, 2130969360, 2130969361, 2130969366, 2130969406, 2130969449, 2130969592, 2130969771, 2130969857, 2130969986, 2130969987, 2130970657, 2130970661, 2130970823, 2130970837 };
    // This single-entry list holds 16842931. The same ID is also slot 0 of
    // CoordinatorLayout_Layout, LinearLayoutCompat_Layout and NavigationView, so one XML attribute
    // can be read through any of these lists, each time at index 0.
    ActionBarLayout = new int[] { 16842931 };
    ActionMenuItemView = new int[] { 16843071 };
    // This array has no entries, so a TypedArray obtained with it has length 0 and no index into
    // it is valid. AppCompatEmojiHelper and AppDataSearch below are empty in the same way. Callers
    // can still pass these arrays to obtainStyledAttributes, but they cannot read any attribute
    // value through them.
    ActionMenuView = new int[] {  };
    ActionMode = new int[] { 2130968703, 2130968711, 2130968898, 2130969338, 2130970661, 2130970837 };
    ActivityChooserView = new int[] { 2130969190, 2130969417 };
    ActivityNavigator = new int[] { 16842755, 2130968594, 2130969067, 2130969068, 2130970714 };
    AlertDialog = new int[] { 16842994, 2130968803, 2130968806, 2130969581, 2130969582, 2130969765, 2130970569, 2130970588 };
    // These six IDs are the same, in the same order, as the list later given to StateListDrawable.
    // Because each new int[] creates its own object, the two fields refer to different arrays.
    // Comparing them with == or Object.equals gives false, while java.util.Arrays.equals gives
    // true. An index constant for one array works on the other only while their contents stay
    // identical.
    AnimatedStateListDrawableCompat = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    AnimatedStateListDrawableItem = new int[] { 16842960, 16843161 };
    AnimatedStateListDrawableTransition = new int[] { 16843161, 16843849, 16843850, 16843851 };
    AppBarLayout = new int[] { 16842964, 16843919, 16844096, 2130969149, 2130969191, 2130969570, 2130969571, 2130969572, 2130970643 };
    AppBarLayoutStates = new int[] { 2130970634, 2130970635, 2130970639, 2130970640 };
    AppBarLayout_Layout = new int[] { 2130969565, 2130969566, 2130969567 };
    AppCompatEmojiHelper = new int[] {  };
    AppCompatImageView = new int[] { 16843033, 2130970622, 2130970820, 2130970821 };
    AppCompatSeekBar = new int[] { 16843074, 2130970803, 2130970804, 2130970805 };
    AppCompatTextHelper = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    AppCompatTextView = new int[] { 16842804, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130969126, 2130969127, 2130969128, 2130969129, 2130969131, 2130969132, 2130969133, 2130969134, 2130969153, 2130969251, 2130969291, 2130969301, 2130969484, 2130969574, 2130970718, 2130970773 };
    AppCompatTheme = new int[] { 16842839, 16842926, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968622, 2130968623, 2130968624, 2130968625, 2130968626, 2130968627, 2130968633, 2130968642, 2130968643, 2130968644, 2130968645, 2130968686, 2130968773, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968808, 2130968809, 2130968841, 2130968852, 2130968913, 2130968914, 2130968915, 2130968917, 2130968918, 2130968919, 2130968920, 2130968945, 2130968947, 2130968969, 2130969019, 2130969097, 2130969102, 2130969103, 2130969112, 2130969117, 2130969139, 2130969140, 2130969144, 2130969145, 2130969148, 2130969360, 2130969388, 2130969577, 2130969578, 2130969579, 2130969580, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591, 2130969817, 2130969818, 2130969819, 2130969856, 2130969858, 2130969997, 2130970000, 2130970001, 2130970002, 2130970492, 2130970508, 2130970510, 2130970511, 2130970605, 2130970606, 2130970679, 2130970741, 2130970743, 2130970744, 2130970745, 2130970747, 2130970748, 2130970749, 2130970750, 2130970761, 2130970762, 2130970843, 2130970844, 2130970846, 2130970847, 2130970903, 2130970922, 2130970923, 2130970924, 2130970925, 2130970926, 2130970927, 2130970928, 2130970929, 2130970930, 2130970931 };
    AppDataSearch = new int[] {  };
    AspectRatioFrameLayout = new int[] { 2130970025 };
    AutoResizeTextView = new int[] { 2130969710 };
    BackgroundStyle = new int[] { 16843534, 2130970510 };
    BackgroundVideoView = new int[] { 2130970901 };
    Badge = new int[] { 2130968684, 2130968704, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130969362, 2130969363, 2130969481, 2130969677, 2130969686, 2130969782, 2130969785, 2130970898, 2130970899 };
    BaseProgressIndicator = new int[] { 16843065, 2130969346, 2130969408, 2130969414, 2130969707, 2130970551, 2130970554, 2130970856, 2130970859, 2130970866 };
    BottomAppBar = new int[] { 2130968640, 2130968714, 2130969149, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969350, 2130969698, 2130969770, 2130969804, 2130969807, 2130969809, 2130970015 };
    BottomNavigationView = new int[] { 16843072, 2130968992, 2130969443, 2130970517, 2130970525 };
    BottomSheetBehavior_Layout = new int[] { 16843039, 16843040, 16843840, 2130968714, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968757, 2130968758, 2130968759, 2130968760, 2130969318, 2130969619, 2130969620, 2130969623, 2130969804, 2130969807, 2130969809, 2130969814, 2130970517, 2130970525, 2130970550 };
    ButtonBarLayout = new int[] { 2130968652 };
    Capability = new int[] { 2130969995, 2130970548 };
    CardView = new int[] { 16843071, 16843072, 2130968814, 2130968815, 2130968816, 2130968818, 2130968819, 2130968820, 2130969008, 2130969009, 2130969011, 2130969012, 2130969014 };
    Carousel = new int[] { 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832 };
    CheckBoxPreference = new int[] { 16843247, 16843248, 16843249, 2130969105, 2130970669, 2130970670 };
    CheckedTextView = new int[] { 16843016, 2130968838, 2130968839, 2130968840 };
    Chip = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968844, 2130968845, 2130968849, 2130968850, 2130968853, 2130968854, 2130968855, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130968868, 2130968869, 2130968870, 2130968872, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130969169, 2130969347, 2130969370, 2130969377, 2130970035, 2130970517, 2130970525, 2130970563, 2130970763, 2130970778 };
    ChipGroup = new int[] { 2130968843, 2130968864, 2130968865, 2130968866, 2130970512, 2130970589, 2130970591 };
    CircleImageView = new int[] { 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991 };
    CircularProgressIndicator = new int[] { 2130969409, 2130969411, 2130969413 };
    ClearableTextInputLayout = new int[] { 2130968883, 2130969086 };
    ClockFaceView = new int[] { 2130968887, 2130968890 };
    ClockHandView = new int[] { 2130968888, 2130969653, 2130970513 };
    CollapsingToolbarLayout = new int[] { 2130968904, 2130968905, 2130968906, 2130969016, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969208, 2130969303, 2130969685, 2130970475, 2130970477, 2130970644, 2130970823, 2130970825, 2130970826, 2130970833, 2130970836, 2130970842 };
    CollapsingToolbarLayout_Layout = new int[] { 2130969495, 2130969496 };
    ColorStateListItem = new int[] { 16843173, 16843551, 16844359, 2130968653, 2130969475 };
    CompoundButton = new int[] { 16843015, 2130968800, 2130968810, 2130968811 };
    // Constraint and ConstraintSet begin with the same thirteen IDs, 16842948 to 16843072.
    // ConstraintSet then inserts 16843189 and 16843190, which shifts every later shared entry in
    // it two places further on. Example: 16843551 is slot 13 in Constraint but slot 15 in
    // ConstraintSet. Index constants for the two lists cannot be swapped, even where the attribute
    // is the same.
    Constraint = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968657, 2130968660, 2130968740, 2130968741, 2130968742, 2130968836, 2130968997, 2130968998, 2130969125, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969330, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969544, 2130969545, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969558, 2130969569, 2130969759, 2130969760, 2130969828, 2130969837, 2130969849, 2130969990, 2130969991, 2130969992, 2130970869, 2130970871, 2130970873, 2130970908 };
    ConstraintLayout_Layout = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968740, 2130968741, 2130968742, 2130968836, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968994, 2130968997, 2130968998, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969330, 2130969488, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969544, 2130969545, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969558, 2130969563, 2130969569 };
    ConstraintLayout_ReactiveGuide = new int[] { 2130970003, 2130970004, 2130970005, 2130970006 };
    ConstraintLayout_placeholder = new int[] { 2130969000, 2130969844 };
    // ConstraintOverride follows Constraint closely but is not a subset of it. It leaves out IDs
    // such as 2130969500 to 2130969502 and adds 2130969761, which Constraint lacks. From
    // 2130969503 onward, its shared entries sit at lower indices than in Constraint.
    ConstraintOverride = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968657, 2130968660, 2130968740, 2130968741, 2130968742, 2130968836, 2130968997, 2130969125, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969330, 2130969497, 2130969498, 2130969499, 2130969503, 2130969507, 2130969508, 2130969509, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969526, 2130969531, 2130969532, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969544, 2130969545, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969558, 2130969569, 2130969759, 2130969760, 2130969761, 2130969828, 2130969837, 2130969849, 2130969990, 2130969991, 2130969992, 2130970869, 2130970871, 2130970873, 2130970908 };
    ConstraintSet = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968657, 2130968660, 2130968740, 2130968741, 2130968742, 2130968836, 2130968993, 2130968997, 2130968998, 2130969092, 2130969125, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969330, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969539, 2130969540, 2130969541, 2130969542, 2130969544, 2130969545, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969558, 2130969569, 2130969759, 2130969760, 2130969828, 2130969837, 2130969849, 2130969992, 2130970871, 2130970873 };
    CoordinatorLayout = new int[] { 2130969474, 2130970642 };
    CoordinatorLayout_Layout = new int[] { 16842931, 2130969492, 2130969493, 2130969494, 2130969543, 2130969556, 2130969557 };
    Corpus = new int[] { 2130969015, 2130969040, 2130969041, 2130969118, 2130969830, 2130970473, 2130970514, 2130970878 };
    // Nine entries in ascending order, matched to the CropOverlayView constants at the top of the
    // class. Slot 0 is 2130968766 for borderColor and slot 8 is 2130969799 for overlayColor. The
    // unnamed slots 6 and 7 hold 2130969689 and 2130969712. Both IDs also appear near the end of
    // the Layout list below, so the same XML attribute feeds more than one component.
    CropOverlayView = new int[] { 2130968766, 2130969029, 2130969124, 2130969329, 2130969621, 2130969622, 2130969689, 2130969712, 2130969799 };
    CustomAttribute = new int[] { 2130968683, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969064, 2130969065, 2130969066, 2130969702 };
    DaysTimeView = new int[] { 2130970818, 2130970918 };
    DecimalKeyboardEditText = new int[] { 2130969678, 2130969679 };
    // Each of these fourteen IDs also appears in PlayerControlView, but at the same or later
    // positions, because PlayerControlView has more entries in between. Example: 2130969846 is
    // slot 5 here but slot 6 in PlayerControlView, where 2130969020 comes before it. A TypedArray
    // built from this list has length 14.
    DefaultTimeBar = new int[] { 2130968638, 2130968639, 2130968738, 2130968739, 2130968794, 2130969846, 2130969847, 2130970480, 2130970481, 2130970482, 2130970483, 2130970484, 2130970854, 2130970883 };
    // 16842755 is the only entry here and in FragmentNavigator. It is also slot 0 of
    // ActivityNavigator, Fragment, FragmentContainerView and NavArgument. Index 0 reads the same
    // attribute in all six lists, though each list is still a separate array object.
    DialogFragmentNavigator = new int[] { 16842755 };
    DialogPreference = new int[] { 16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130969098, 2130969099, 2130969100, 2130969104, 2130969774, 2130969859 };
    DrawerArrowToggle = new int[] { 2130968680, 2130968681, 2130968737, 2130968912, 2130969130, 2130969312, 2130970604, 2130970784 };
    DrawerLayout = new int[] { 2130969149 };
    EditTextPreference = new int[] { 2130970890 };
    EmptyRecyclerView = new int[] { 2130969154, 2130969780 };
    ExtendedFloatingActionButton = new int[] { 2130968903, 2130969149, 2130969201, 2130969202, 2130969347, 2130970563, 2130970580 };
    ExtendedFloatingActionButton_Behavior_Layout = new int[] { 2130968749, 2130968750 };
    FeatureParam = new int[] { 2130969820, 2130969821 };
    FloatingActionButton = new int[] { 16842766, 2130968714, 2130968715, 2130968770, 2130969149, 2130969169, 2130969216, 2130969217, 2130969347, 2130969365, 2130969682, 2130969876, 2130970035, 2130970517, 2130970525, 2130970563, 2130970887 };
    FloatingActionButton_Behavior_Layout = new int[] { 2130968749 };
    FlowLayout = new int[] { 2130969460, 2130969575 };
    FontFamily = new int[] { 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299 };
    FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969290, 2130969300, 2130969301, 2130969302, 2130970879 };
    ForegroundLinearLayout = new int[] { 16843017, 16843264, 2130969306 };
    Fragment = new int[] { 16842755, 16842960, 16842961 };
    FragmentContainerView = new int[] { 16842755, 16842961 };
    FragmentNavigator = new int[] { 16842755 };
    GlanceAppWidget = new int[] { 2130969319 };
    GlobalSearch = new int[] { 2130969076, 2130969077, 2130969078, 2130970487, 2130970490, 2130970516 };
    GlobalSearchCorpus = new int[] { 2130968651 };
    GlobalSearchSection = new int[] { 2130970497, 2130970502 };
    GradientColor = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    GradientColorItem = new int[] { 16843173, 16844052 };
    HidingFloatingButton = new int[] { 2130968743, 2130968744, 2130969822 };
    IMECorpus = new int[] { 2130969419, 2130970602, 2130970840, 2130970893, 2130970894, 2130970895 };
    ImageFilterView = new int[] { 2130968655, 2130968764, 2130968793, 2130969018, 2130969048, 2130969389, 2130969390, 2130969391, 2130969392, 2130969798, 2130970050, 2130970056, 2130970068, 2130970911 };
    InAppMessageBoundedLayout = new int[] { 2130969401, 2130969402, 2130969403, 2130969404 };
    Insets = new int[] { 2130969619, 2130969620, 2130969623, 2130969804, 2130969807, 2130969809, 2130969811, 2130969814 };
    KeyAttribute = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969056, 2130969309, 2130969759, 2130969761, 2130970869, 2130970871, 2130970873 };
    // KeyCycle and KeyTimeCycle share their first sixteen entries but differ from slot 16 on. Here
    // slot 16 is 2130970913. In KeyTimeCycle, slot 16 is 2130970912, and 2130970913 moves to slot
    // 17. An index of 16 therefore reads a different attribute depending on which of the two lists
    // produced the TypedArray.
    KeyCycle = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969056, 2130969309, 2130969759, 2130969761, 2130970871, 2130970873, 2130970913, 2130970914, 2130970915, 2130970916, 2130970917 };
    // These three lists are empty, like ActionMenuView. A TypedArray from any of them has length
    // 0, and no index constant can be valid for them.
    KeyFrame = new int[] {  };
    KeyFramesAcceleration = new int[] {  };
    KeyFramesVelocity = new int[] {  };
    KeyPosition = new int[] { 2130969056, 2130969125, 2130969309, 2130969472, 2130969761, 2130969828, 2130969831, 2130969832, 2130969833, 2130969834, 2130970592, 2130970871 };
    KeyTimeCycle = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969056, 2130969309, 2130969759, 2130969761, 2130970871, 2130970873, 2130970912, 2130970913, 2130970914, 2130970915, 2130970916 };
    KeyTrigger = new int[] { 2130969309, 2130969761, 2130969762, 2130969763, 2130969786, 2130969789, 2130969790, 2130970875, 2130970876, 2130970877, 2130970905, 2130970906, 2130970907 };
    Layout = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968740, 2130968741, 2130968742, 2130968836, 2130968997, 2130968998, 2130969330, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969544, 2130969545, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969558, 2130969569, 2130969680, 2130969689, 2130969706, 2130969712 };
    LinearLayoutCompat = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969107, 2130969115, 2130969692, 2130970558 };
    LinearLayoutCompat_Layout = new int[] { 16842931, 16842996, 16842997, 16843137 };
    LinearProgressIndicator = new int[] { 2130969405, 2130969410, 2130970865 };
    ListPopupWindow = new int[] { 16843436, 16843437 };
    ListPreference = new int[] { 16842930, 16843256, 2130969171, 2130969172, 2130970890 };
    LoadingImageView = new int[] { 2130968874, 2130969386, 2130969387 };
    // All 21 IDs here are consecutive, 2130969597 to 2130969617, so slot n holds 2130969597 plus
    // n. Slot 20 is the last, 2130969617. Adding an ID anywhere but the end would shift every
    // later slot by one.
    LottieAnimationView = new int[] { 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969613, 2130969614, 2130969615, 2130969616, 2130969617 };
    MaterialAlertDialog = new int[] { 2130968706, 2130968707, 2130968708, 2130968709, 2130968714 };
    MaterialAlertDialogTheme = new int[] { 2130969625, 2130969626, 2130969627, 2130969628, 2130969629, 2130969630 };
    MaterialAutoCompleteTextView = new int[] { 16843296, 16843916, 2130969138, 2130970584, 2130970585, 2130970586, 2130970587 };
    MaterialButton = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968714, 2130968715, 2130969029, 2130969149, 2130969366, 2130969371, 2130969373, 2130969375, 2130969378, 2130969380, 2130970035, 2130970517, 2130970525, 2130970646, 2130970647, 2130970841 };
    MaterialButtonToggleGroup = new int[] { 16842766, 2130968842, 2130970512, 2130970591 };
    MaterialCalendar = new int[] { 16843277, 2130968714, 2130969070, 2130969071, 2130969072, 2130969073, 2130969777, 2130969999, 2130970936, 2130970937, 2130970938 };
    MaterialCalendarItem = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969441, 2130969453, 2130969454, 2130969461, 2130969462, 2130969467 };
    MaterialCardView = new int[] { 16843237, 2130968817, 2130968844, 2130968846, 2130968847, 2130968848, 2130968849, 2130970035, 2130970517, 2130970525, 2130970636, 2130970646, 2130970647 };
    MaterialCheckBox = new int[] { 16843015, 2130968800, 2130968802, 2130968804, 2130968805, 2130968810, 2130968834, 2130968851, 2130969173, 2130969181, 2130970889 };
    MaterialCheckBoxStates = new int[] { 2130970637, 2130970638 };
    MaterialDivider = new int[] { 2130969108, 2130969113, 2130969114, 2130969116, 2130969485 };
    MaterialRadioButton = new int[] { 2130968810, 2130970889 };
    // This two-ID pair, 2130970517 and 2130970525, also appears inside Chip, FloatingActionButton,
    // MaterialButton, MaterialCardView, BottomNavigationView and ShapeableImageView, among others.
    // It sits at a different index in each. In this list alone it takes slots 0 and 1.
    MaterialShape = new int[] { 2130970517, 2130970525 };
    MaterialSwitch = new int[] { 2130970788, 2130970789, 2130970790, 2130970791, 2130970860, 2130970861, 2130970862 };
    MaterialTextAppearance = new int[] { 16843958, 16844159, 2130969574 };
    MaterialTextView = new int[] { 16842804, 16844159, 2130969574 };
    MaterialTimePicker = new int[] { 2130968714, 2130968889, 2130969473 };
    MaterialToolbar = new int[] { 2130969593, 2130969595, 2130969770, 2130970658, 2130970824 };
    MenuGroup = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    MenuItem = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968608, 2130968628, 2130968630, 2130968654, 2130969001, 2130969378, 2130969380, 2130969784, 2130970552, 2130970849 };
    MenuTabLayout = new int[] { 2130969367, 2130969379, 2130969700 };
    MenuView = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969874, 2130970650 };
    MockView = new int[] { 2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718 };
    Motion = new int[] { 2130968657, 2130968660, 2130969125, 2130969758, 2130969760, 2130969828, 2130969990, 2130969991, 2130969992, 2130970871 };
    MotionEffect = new int[] { 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755 };
    MotionHelper = new int[] { 2130969788, 2130969791 };
    MotionLabel = new int[] { 16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692, 16844085, 2130968768, 2130968769, 2130970469, 2130970756, 2130970757, 2130970758, 2130970759, 2130970760, 2130970774, 2130970775, 2130970776, 2130970777, 2130970779, 2130970780, 2130970781, 2130970782 };
    MotionLayout = new int[] { 2130968665, 2130969050, 2130969488, 2130969719, 2130969759, 2130970564 };
    MotionScene = new int[] { 2130969075, 2130969489 };
    MotionTelltales = new int[] { 2130970715, 2130970716, 2130970717 };
    MultiSelectListPreference = new int[] { 16842930, 16843256, 2130969171, 2130969172 };
    NavAction = new int[] { 16842960, 2130969093, 2130969170, 2130969189, 2130969486, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130970026 };
    NavArgument = new int[] { 16842755, 16843245, 2130968679, 2130969781 };
    NavDeepLink = new int[] { 16844014, 2130968594, 2130969704, 2130970886 };
    NavGraphNavigator = new int[] { 2130970625 };
    NavHost = new int[] { 2130969767 };
    NavHostFragment = new int[] { 2130969080 };
    NavInclude = new int[] { 2130969327 };
    NavigationBarActiveIndicator = new int[] { 16843093, 16843097, 16843173, 2130969618, 2130970517 };
    NavigationBarView = new int[] { 2130968631, 2130968714, 2130969149, 2130969439, 2130969440, 2130969445, 2130969446, 2130969450, 2130969451, 2130969452, 2130969464, 2130969465, 2130969466, 2130969467, 2130969479, 2130969697 };
    NavigationRailView = new int[] { 2130969333, 2130969448, 2130969699, 2130969804, 2130969811, 2130969814, 2130970517, 2130970525 };
    NavigationView = new int[] { 16842931, 16842964, 16842973, 16843039, 2130968775, 2130969113, 2130969114, 2130969136, 2130969149, 2130969333, 2130969440, 2130969442, 2130969444, 2130969445, 2130969446, 2130969447, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969463, 2130969465, 2130969467, 2130969468, 2130969697, 2130970517, 2130970525, 2130970651, 2130970652, 2130970653, 2130970654, 2130970850 };
    Navigator = new int[] { 16842753, 16842960, 2130970067 };
    NotificationSettingsToggleView = new int[] { 2130968813, 2130969480 };
    OnClick = new int[] { 2130968885, 2130970713 };
    OnSwipe = new int[] { 2130968685, 2130969121, 2130969122, 2130969123, 2130969573, 2130969673, 2130969688, 2130969764, 2130969775, 2130969793, 2130970049, 2130970616, 2130970617, 2130970618, 2130970619, 2130970620, 2130970851, 2130970852, 2130970853 };
    PlayerControlView = new int[] { 2130968638, 2130968639, 2130968738, 2130968739, 2130968794, 2130969020, 2130969846, 2130969847, 2130970016, 2130970480, 2130970481, 2130970482, 2130970483, 2130970484, 2130970572, 2130970573, 2130970574, 2130970575, 2130970576, 2130970578, 2130970819, 2130970854, 2130970883 };
    // PlayerView has 30 entries and StyledPlayerView 34. The extra IDs in StyledPlayerView
    // (2130968663, 2130968738, 2130970577 and 2130970579) fall among the shared ones. Example:
    // 2130968695 is slot 2 here and slot 3 in StyledPlayerView, because 2130968663 comes before it
    // there.
    PlayerView = new int[] { 2130968638, 2130968639, 2130968695, 2130968739, 2130968794, 2130969020, 2130969085, 2130969351, 2130969352, 2130969470, 2130969846, 2130969847, 2130969848, 2130970016, 2130970025, 2130970480, 2130970481, 2130970482, 2130970483, 2130970484, 2130970571, 2130970576, 2130970578, 2130970581, 2130970671, 2130970819, 2130970854, 2130970883, 2130970891, 2130970892 };
    PointsCoin = new int[] { 2130968899, 2130968900, 2130970897 };
    PopupWindow = new int[] { 16843126, 16843465, 2130969797 };
    PopupWindowBackgroundState = new int[] { 2130970633 };
    Preference = new int[] { 16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968648, 2130968650, 2130969084, 2130969091, 2130969155, 2130969157, 2130969308, 2130969366, 2130969376, 2130969436, 2130969471, 2130969487, 2130969794, 2130969836, 2130970509, 2130970549, 2130970590, 2130970668, 2130970823, 2130970921 };
    // This list has the same four IDs in the same order as PreferenceFragmentCompat, so any index
    // from 0 to 3 reads the same attribute in either. They are still two separate arrays, created
    // by two separate new int[] expressions.
    PreferenceFragment = new int[] { 16842994, 16843049, 16843050, 2130968649 };
    PreferenceFragmentCompat = new int[] { 16842994, 16843049, 16843050, 2130968649 };
    PreferenceGroup = new int[] { 16843239, 2130969418, 2130969795 };
    PreferenceImageView = new int[] { 16843039, 16843040, 2130969680, 2130969689 };
    PreferenceTheme = new int[] { 2130968837, 2130969101, 2130969141, 2130969147, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 2130970507, 2130970677, 2130970678 };
    PreviewView = new int[] { 2130969400, 2130970470 };
    PropertySet = new int[] { 16842972, 16843551, 2130969531, 2130969759, 2130970908 };
    RadialViewGroup = new int[] { 2130969653 };
    RangeSlider = new int[] { 2130969709, 2130970896 };
    ReactionView = new int[] { 2130969438 };
    RecycleListView = new int[] { 2130969803, 2130969813 };
    RecyclerView = new int[] { 16842948, 16842987, 16842993, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969490, 2130970033, 2130970603, 2130970623 };
    RoundedImageView = new int[] { 16843037, 2130968771, 2130968772, 2130968886, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969766, 2130969796, 2130970036, 2130970037, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043, 2130970044, 2130970045, 2130970046, 2130970047, 2130970815, 2130970816, 2130970817 };
    ScrimInsetsFrameLayout = new int[] { 2130969420 };
    ScrollingViewBehavior_Layout = new int[] { 2130968756 };
    SearchBar = new int[] { 16842804, 16843087, 16843088, 2130968714, 2130969079, 2130969082, 2130969149, 2130969304, 2130969348, 2130969770, 2130970350, 2130970351, 2130970352, 2130970353, 2130970354, 2130970355, 2130970356, 2130970357, 2130970358, 2130970359, 2130970360, 2130970361, 2130970362, 2130970363, 2130970364, 2130970646, 2130970647, 2130970822 };
    SearchView = new int[] { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968658, 2130968659, 2130968688, 2130968702, 2130968714, 2130968891, 2130968982, 2130969081, 2130969320, 2130969333, 2130969348, 2130969382, 2130969487, 2130969993, 2130969994, 2130970488, 2130970489, 2130970491, 2130970655, 2130970667, 2130970888, 2130970909 };
    Section = new int[] { 2130969407, 2130969778, 2130970472, 2130970498, 2130970499, 2130970503, 2130970656 };
    SectionFeature = new int[] { 2130969241 };
    SeekBarPreference = new int[] { 16842994, 16843062, 2130968641, 2130969705, 2130970506, 2130970567, 2130970885 };
    ShapeAppearance = new int[] { 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034 };
    ShapeableImageView = new int[] { 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130970517, 2130970525, 2130970646, 2130970647 };
    // The twenty IDs run without gaps from 2130970528 to 2130970547, so slot n holds 2130970528
    // plus n. Slot 19 is the last, 2130970547. The order must not change, because every index
    // constant for this list depends on it.
    ShimmerFrameLayout = new int[] { 2130970528, 2130970529, 2130970530, 2130970531, 2130970532, 2130970533, 2130970534, 2130970535, 2130970536, 2130970537, 2130970538, 2130970539, 2130970540, 2130970541, 2130970542, 2130970543, 2130970544, 2130970545, 2130970546, 2130970547 };
    SideSheetBehavior_Layout = new int[] { 16843039, 16843040, 16843840, 2130968714, 2130968751, 2130969022, 2130970517, 2130970525 };
    SignInButton = new int[] { 2130968807, 2130968953, 2130970474 };
    Slider = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969331, 2130969332, 2130969477, 2130969478, 2130969711, 2130970785, 2130970786, 2130970787, 2130970792, 2130970793, 2130970794, 2130970798, 2130970799, 2130970800, 2130970801, 2130970802, 2130970806, 2130970807, 2130970808, 2130970856, 2130970857, 2130970858, 2130970863, 2130970864, 2130970865 };
    Snackbar = new int[] { 2130970598, 2130970599, 2130970600 };
    SnackbarLayout = new int[] { 16843039, 2130968629, 2130968662, 2130968710, 2130968714, 2130968715, 2130969149, 2130969674, 2130970517, 2130970525 };
    Spinner = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969857 };
    State = new int[] { 16842960, 2130968999 };
    StateListDrawable = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    // This single-entry list holds 16843161. The same ID is slot 1 of
    // AnimatedStateListDrawableItem, after 16842960, and slot 0 of
    // AnimatedStateListDrawableTransition. It can be read at index 0 here but at index 1 when the
    // item list is used.
    StateListDrawableItem = new int[] { 16843161 };
    StateSet = new int[] { 2130969083 };
    StyledPlayerControlView = new int[] { 2130968638, 2130968639, 2130968663, 2130968738, 2130968739, 2130968794, 2130969020, 2130969846, 2130969847, 2130970016, 2130970480, 2130970481, 2130970482, 2130970483, 2130970484, 2130970572, 2130970573, 2130970574, 2130970575, 2130970576, 2130970577, 2130970578, 2130970579, 2130970819, 2130970854, 2130970883 };
    StyledPlayerView = new int[] { 2130968638, 2130968639, 2130968663, 2130968695, 2130968738, 2130968739, 2130968794, 2130969020, 2130969085, 2130969351, 2130969352, 2130969470, 2130969846, 2130969847, 2130969848, 2130970016, 2130970025, 2130970480, 2130970481, 2130970482, 2130970483, 2130970484, 2130970571, 2130970576, 2130970577, 2130970578, 2130970579, 2130970581, 2130970671, 2130970819, 2130970854, 2130970883, 2130970891, 2130970892 };
    SwipeRefreshLayout = new int[] { 2130970673 };
    SwipeableViewPager = new int[] { 2130970674 };
    SwitchCompat = new int[] { 16843044, 16843045, 16843074, 2130970568, 2130970615, 2130970675, 2130970676, 2130970680, 2130970795, 2130970796, 2130970797, 2130970855, 2130970867, 2130970868 };
    SwitchMaterial = new int[] { 2130970889 };
    // The same ten IDs appear, in the same order, in SwitchPreferenceCompat. CheckBoxPreference
    // shares six of them, but here 16843627 and 16843628 come in after 16843249, which moves the
    // rest along. Example: 2130969105 is slot 3 in CheckBoxPreference but slot 5 here.
    SwitchPreference = new int[] { 16843247, 16843248, 16843249, 16843627, 16843628, 2130969105, 2130970669, 2130970670, 2130970681, 2130970682 };
    SwitchPreferenceCompat = new int[] { 16843247, 16843248, 16843249, 16843627, 16843628, 2130969105, 2130970669, 2130970670, 2130970681, 2130970682 };
    TabItem = new int[] { 16842754, 16842994, 16843087 };
    // The IDs climb one at a time from 2130970683 (slot 0) to 2130970704 (slot 21). After that,
    // 2130970705 and 2130970708 do not appear, so 2130970706 is slot 22 and 2130970711 is the
    // last, slot 26. Anyone working out a slot by subtracting from the first ID would be off by
    // one for 2130970706 and 2130970707, and off by two for 2130970709 to 2130970711.
    TabLayout = new int[] { 2130970683, 2130970684, 2130970685, 2130970686, 2130970687, 2130970688, 2130970689, 2130970690, 2130970691, 2130970692, 2130970693, 2130970694, 2130970695, 2130970696, 2130970697, 2130970698, 2130970699, 2130970700, 2130970701, 2130970702, 2130970703, 2130970704, 2130970706, 2130970707, 2130970709, 2130970710, 2130970711 };
    TextAppearance = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969291, 2130969301, 2130970718, 2130970773 };
    TextEffects = new int[] { 16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108, 16843692, 2130968768, 2130968769, 2130970764, 2130970774, 2130970775 };
    TextInputEditText = new int[] { 2130970768 };
    TextInputLayout = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969053, 2130969054, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969183, 2130969184, 2130969192, 2130969342, 2130969343, 2130969344, 2130969345, 2130969354, 2130969355, 2130969358, 2130969359, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969841, 2130969842, 2130969843, 2130969871, 2130969872, 2130969873, 2130970517, 2130970525, 2130970626, 2130970627, 2130970628, 2130970629, 2130970630, 2130970631, 2130970632, 2130970664, 2130970665, 2130970666 };
    ThemeEnforcement = new int[] { 16842804, 2130969167, 2130969168 };
    Toolbar = new int[] { 16842927, 16843072, 2130968801, 2130968901, 2130968902, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969592, 2130969594, 2130969676, 2130969697, 2130969768, 2130969769, 2130969857, 2130970657, 2130970659, 2130970660, 2130970823, 2130970827, 2130970828, 2130970829, 2130970830, 2130970831, 2130970832, 2130970834, 2130970835 };
    Tooltip = new int[] { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968714, 2130970562 };
    Transform = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970869 };
    Transition = new int[] { 16842960, 2130968694, 2130968995, 2130968996, 2130969142, 2130969489, 2130969756, 2130969828, 2130970624, 2130970870, 2130970872 };
    UserAvatarImageView = new int[] { 2130969482 };
    Variant = new int[] { 2130968999, 2130970011, 2130970012, 2130970013, 2130970014 };
    View = new int[] { 16842752, 16842970, 2130969805, 2130969810, 2130970783 };
    ViewBackgroundHelper = new int[] { 16842964, 2130968714, 2130968715 };
    // This single-entry list holds 16842948. The same ID is slot 0 of RecyclerView, Constraint,
    // ConstraintLayout_Layout and Layout, but slot 1 of LinearLayoutCompat, where 16842927 comes
    // first.
    ViewPager2 = new int[] { 16842948 };
    ViewStubCompat = new int[] { 16842960, 16842994, 16842995 };
    ViewTransition = new int[] { 16842960, 2130968576, 2130968577, 2130968884, 2130969142, 2130969383, 2130969384, 2130969756, 2130969761, 2130969792, 2130969828, 2130970515, 2130970870, 2130970884, 2130970904 };
    WWVideoControls = new int[] { 2130969222 };
    WeeklyGoalFocusView = new int[] { 2130968833, 2130969381 };
    com_braze_ui_feed_BrazeImageSwitcher = new int[] { 2130968791, 2130968792 };
    include = new int[] { 2130968994 };
    // The three zxing_ lists split the nine consecutive IDs 2130971047 to 2130971055 between them,
    // each ID appearing in exactly one list. This list takes 047, 048, 050 and 053, zxing_finder
    // takes 049, 051, 054 and 055, and zxing_view takes 052. Their index constants therefore run 0
    // to 3, 0 to 3 and 0, in separate sets.
    zxing_camera_preview = new int[] { 2130971047, 2130971048, 2130971050, 2130971053 };
    zxing_finder = new int[] { 2130971049, 2130971051, 2130971054, 2130971055 };
    // zxing_view has a single entry, 2130971052, so 0 is its only valid index. This is the last
    // assignment in the static block. When it completes, every unset final declared above has been
    // given its array.
    zxing_view = new int[] { 2130971052 };
}
}
