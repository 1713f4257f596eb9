/*
 * Defines a fixed table of named int identifiers, all as public static final fields of one final
 * class that cannot be instantiated. No methods run and no state changes, so callers only read
 * values; there is no call order to respect. Each field has a constant initializer, so under the
 * Java rules every class compiled against this one gets the literal number copied in, and editing
 * a value here reaches those classes only after they are recompiled. The values rise from the top
 * of the listing to the bottom, which makes every one of them distinct. Many names come in
 * families with a shared prefix, a numeric suffix or a case variant, and their values are often
 * but not always consecutive.
 */
package com.belvarex.rewards;

/**
 * Final, with only a private constructor and static members, so it can be neither subclassed nor
 * usefully instantiated. The dollar sign is an ordinary identifier character, so source code
 * refers to R$id.name. Because each field is a constant variable, reading one from another class
 * does not trigger initialization of this class.
 */
public final class R$id {
  /**
   * Starts a run of ten upper-case SYDALIO_ constants with consecutive values 2131361793 through
   * 2131361802. These are the smallest numbers in the class, and no field is zero or negative, so
   * 0 or -1 can mark "no identifier" without colliding with any constant here.
   */
  public static final int SYDALIO_CONTENT_STRINGID_KEY = 2131361793;
  
  /**
   * 2131361794, second in the upper-case SYDALIO_ run. Being a compile-time constant, it can serve
   * as a case label in a switch over int values, as can every field in this class.
   */
  public static final int SYDALIO_GLOBAL = 2131361794;
  
  public static final int SYDALIO_HINT_STRINGID_KEY = 2131361795;
  
  /**
   * IS_RECYCLERVIEW (2131361796) and RECYCLERVIEWITEM_LOCALIZED (2131361800) share the
   * RECYCLERVIEW fragment but are four apart, so a search on that fragment finds both.
   */
  public static final int SYDALIO_IS_RECYCLERVIEW = 2131361796;
  
  public static final int SYDALIO_LOCALIZE = 2131361797;
  
  /**
   * One below SYDALIO_MENU_TITLE_STRINGID_KEY (2131361798 against 2131361799), because in
   * character order 'C' (0x43) comes before '_' (0x5F), so TITLECONDENSED precedes TITLE_. The two
   * names differ only in that fragment, and swapping them reads the neighbouring key without any
   * error.
   */
  public static final int SYDALIO_MENU_TITLECONDENSED_STRINGID_KEY = 2131361798;
  
  public static final int SYDALIO_MENU_TITLE_STRINGID_KEY = 2131361799;
  
  public static final int SYDALIO_RECYCLERVIEWITEM_LOCALIZED = 2131361800;
  
  public static final int SYDALIO_TEXT_STRINGID_KEY = 2131361801;
  
  /**
   * Last of the upper-case SYDALIO_ run at 2131361802. The next field, BOTTOM_END, is 2131361808,
   * so no constant here holds 2131361803 to 2131361807; stepping from one id to the next by adding
   * 1 lands on unnamed numbers.
   */
  public static final int SYDALIO_UI_CHECK_IS_LOCALIZED = 2131361802;
  
  /**
   * BOTTOM_END (2131361808) and BOTTOM_START (2131361809) form a pair, as do TOP_END (2131361835)
   * and TOP_START (2131361836). In each pair END is one lower because 'E' sorts before 'S'. Java
   * names are case-sensitive, so these are separate fields from the lower-case bottom (2131362299)
   * and top (2131368526).
   */
  public static final int BOTTOM_END = 2131361808;
  
  public static final int BOTTOM_START = 2131361809;
  
  /**
   * 2131361818; the nine values between BOTTOM_START and this field carry no name in this class.
   */
  public static final int NO_DEBUG = 2131361818;
  
  /**
   * Its mixed-case name begins with upper-case 'Q', so its value (2131361825) falls among the
   * upper-case names. It is unrelated to qrCodeScannerView (2131367185) despite the similar
   * wording.
   */
  public static final int QRScannerFragment = 2131361825;
  
  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take the consecutive values 2131361830, 2131361831 and
   * 2131361832.
   */
  public static final int SHOW_ALL = 2131361830;
  
  public static final int SHOW_PATH = 2131361831;
  
  public static final int SHOW_PROGRESS = 2131361832;
  
  public static final int TOP_END = 2131361835;
  
  public static final int TOP_START = 2131361836;
  
  /**
   * First lower-case name, at 2131361856. Every upper-case name above has a smaller value, because
   * upper-case letters precede lower-case ones in character order.
   */
  public static final int accelerate = 2131361856;
  
  public static final int accessibility_action_clickable_span = 2131361857;
  
  public static final int accessibility_actions = 2131361858;
  
  public static final int accessibility_collection = 2131361859;
  
  public static final int accessibility_collection_item = 2131361860;
  
  /**
   * Starts 32 accessibility_custom_action_ constants numbered 0 to 31 with consecutive values
   * 2131361861 to 2131361892. They are ordered by the text of the suffix, not its number: _0, _1,
   * _10 to _19, _2, _20 to _29, _3, _30, _31, then _4 to _9. Base plus N gives the right id only
   * for N = 0 and 1: base + 2 is 2131361863, which is _10, while _2 is 2131361873 (base + 12).
   */
  public static final int accessibility_custom_action_0 = 2131361861;
  
  public static final int accessibility_custom_action_1 = 2131361862;
  
  /**
   * 2131361863, only two above _0, because "10" sorts directly after "1" as text.
   */
  public static final int accessibility_custom_action_10 = 2131361863;
  
  public static final int accessibility_custom_action_11 = 2131361864;
  
  public static final int accessibility_custom_action_12 = 2131361865;
  
  public static final int accessibility_custom_action_13 = 2131361866;
  
  public static final int accessibility_custom_action_14 = 2131361867;
  
  public static final int accessibility_custom_action_15 = 2131361868;
  
  public static final int accessibility_custom_action_16 = 2131361869;
  
  public static final int accessibility_custom_action_17 = 2131361870;
  
  public static final int accessibility_custom_action_18 = 2131361871;
  
  /**
   * _19 is 2131361872, the tenth of the ten-to-nineteen block that sits between _1 and _2.
   */
  public static final int accessibility_custom_action_19 = 2131361872;
  
  /**
   * 2131361873 = 2131361861 + 12. Eleven double-digit suffixes (_10 to _19 plus _1) come before
   * it, which is why a lookup by "base + 2" misses it.
   */
  public static final int accessibility_custom_action_2 = 2131361873;
  
  public static final int accessibility_custom_action_20 = 2131361874;
  
  public static final int accessibility_custom_action_21 = 2131361875;
  
  public static final int accessibility_custom_action_22 = 2131361876;
  
  public static final int accessibility_custom_action_23 = 2131361877;
  
  public static final int accessibility_custom_action_24 = 2131361878;
  
  public static final int accessibility_custom_action_25 = 2131361879;
  
  public static final int accessibility_custom_action_26 = 2131361880;
  
  public static final int accessibility_custom_action_27 = 2131361881;
  
  public static final int accessibility_custom_action_28 = 2131361882;
  
  public static final int accessibility_custom_action_29 = 2131361883;
  
  /**
   * _3 is 2131361884, right after _29 (2131361883); _30 and _31 follow at 2131361885 and
   * 2131361886 before _4 resumes.
   */
  public static final int accessibility_custom_action_3 = 2131361884;
  
  public static final int accessibility_custom_action_30 = 2131361885;
  
  public static final int accessibility_custom_action_31 = 2131361886;
  
  /**
   * _4 through _9 take the last six values of the run, 2131361887 to 2131361892. _9 is therefore
   * the highest of the 32, at base + 31.
   */
  public static final int accessibility_custom_action_4 = 2131361887;
  
  public static final int accessibility_custom_action_5 = 2131361888;
  
  public static final int accessibility_custom_action_6 = 2131361889;
  
  public static final int accessibility_custom_action_7 = 2131361890;
  
  public static final int accessibility_custom_action_8 = 2131361891;
  
  public static final int accessibility_custom_action_9 = 2131361892;
  
  /**
   * accessibility_hint through accessibility_state_expanded run 2131361893 to 2131361898.
   * accessibility_value is 2131361900, so 2131361899 has no name here.
   */
  public static final int accessibility_hint = 2131361893;
  
  public static final int accessibility_label = 2131361894;
  
  public static final int accessibility_links = 2131361895;
  
  public static final int accessibility_role = 2131361896;
  
  public static final int accessibility_state = 2131361897;
  
  /**
   * 2131361898, one above accessibility_state. When one name is a prefix of another, the shorter
   * one gets the lower value.
   */
  public static final int accessibility_state_expanded = 2131361898;
  
  public static final int accessibility_value = 2131361900;
  
  /**
   * The four accountNotCreated names run 2131361901 to 2131361904 in the order Background, Error,
   * Header, Text, and accountRecoveryCta follows at 2131361905.
   */
  public static final int accountNotCreatedBackground = 2131361901;
  
  public static final int accountNotCreatedError = 2131361902;
  
  public static final int accountNotCreatedHeader = 2131361903;
  
  public static final int accountNotCreatedText = 2131361904;
  
  public static final int accountRecoveryCta = 2131361905;
  
  /**
   * 2131361914. The digit '0' sorts before upper-case letters, so action0 precedes actionDown
   * (2131361917).
   */
  public static final int action0 = 2131361914;
  
  /**
   * actionDown, actionDownUp and actionUp (2131361917, 2131361918, 2131361933) come before every
   * action_ name, because upper-case letters sort before '_'. actionUp is directly followed by
   * action_bar at 2131361934.
   */
  public static final int actionDown = 2131361917;
  
  public static final int actionDownUp = 2131361918;
  
  public static final int actionUp = 2131361933;
  
  /**
   * The action_bar names run 2131361934 to 2131361941, except for 2131361936, which lies unnamed
   * between action_bar_activity_content and action_bar_container.
   */
  public static final int action_bar = 2131361934;
  
  public static final int action_bar_activity_content = 2131361935;
  
  public static final int action_bar_container = 2131361937;
  
  public static final int action_bar_root = 2131361938;
  
  public static final int action_bar_spinner = 2131361939;
  
  public static final int action_bar_subtitle = 2131361940;
  
  public static final int action_bar_title = 2131361941;
  
  /**
   * From action_container (2131361945) to action_track (2131361963) the values skip irregularly,
   * for example 2131361948 to 2131361949 and 2131361957. Neighbouring names therefore cannot be
   * derived from one another by a fixed step.
   */
  public static final int action_container = 2131361945;
  
  public static final int action_context_bar = 2131361946;
  
  public static final int action_divider = 2131361947;
  
  public static final int action_image = 2131361950;
  
  public static final int action_menu_divider = 2131361952;
  
  public static final int action_menu_presenter = 2131361953;
  
  public static final int action_mode_bar = 2131361954;
  
  public static final int action_mode_bar_stub = 2131361955;
  
  public static final int action_mode_close_button = 2131361956;
  
  public static final int action_search = 2131361958;
  
  public static final int action_text = 2131361960;
  
  public static final int action_track = 2131361963;
  
  /**
   * 2131361965. actions sorts after every action_ name because 's' (0x73) comes after '_' (0x5F),
   * and it is a separate field from action0 and the action_ family.
   */
  public static final int actions = 2131361965;
  
  public static final int activity_chooser_view_content = 2131361972;
  
  /**
   * activity_top_tab_id (2131361977) shares its _top_tab_id suffix with blood_sugar (2131362288),
   * food (2131364471), glucose (2131364547) and weight (2131370032). Their values are scattered,
   * so the suffix says nothing about the numbers.
   */
  public static final int activity_top_tab_id = 2131361977;
  
  /**
   * 2131361979; the next field, adjust_height, is 2131362036, so 56 values in between carry no
   * name here.
   */
  public static final int add = 2131361979;
  
  /**
   * adjust_height and adjust_width are 2131362036 and 2131362037. fixed_height (2131364405) and
   * fixed_width (2131364406) follow the same pattern much further on.
   */
  public static final int adjust_height = 2131362036;
  
  public static final int adjust_width = 2131362037;
  
  /**
   * alertTitle (2131362055) and alert_title (2131362061) differ only in case and separator yet are
   * six apart. Choosing the wrong spelling compiles cleanly and yields the other number.
   */
  public static final int alertTitle = 2131362055;
  
  public static final int alert_title = 2131362061;
  
  public static final int aligned = 2131362063;
  
  public static final int allStates = 2131362066;
  
  public static final int always = 2131362068;
  
  public static final int androidx_compose_ui_view_composition_context = 2131362073;
  
  public static final int animateToEnd = 2131362076;
  
  public static final int animateToStart = 2131362077;
  
  /**
   * antiClockwise (2131362092) sorts before anticipate (2131362093) because upper-case 'C'
   * precedes 'c'. It is distinct from clockwise (2131363338), counterclockwise (2131363672) and
   * dragAnticlockwise (2131363889), which is spelled with a lower-case c.
   */
  public static final int antiClockwise = 2131362092;
  
  public static final int anticipate = 2131362093;
  
  public static final int anytime = 2131362094;
  
  /**
   * 2131362100. The lower-case sydalio_ run begins at 2131362104, so 2131362101 to 2131362103 are
   * unnamed.
   */
  public static final int app_bar_layout = 2131362100;
  
  /**
   * Starts 22 lower-case sydalio_ constants with consecutive values 2131362104 to 2131362125, all
   * lying numerically between app_bar_layout (2131362100) and arc (2131362132). Sorting the fields
   * by name therefore does not put these next to their numeric neighbours.
   */
  public static final int sydalio_branch_menu = 2131362104;
  
  public static final int sydalio_button_abort = 2131362105;
  
  /**
   * The cancel_ and confirm_ buttons pair up five apart: branch 2131362106/2131362111, capture
   * 2131362107/2131362112 and issue 2131362108/2131362113. The fixed distance comes only from the
   * names that sort between them, so one id must not be computed from the other.
   */
  public static final int sydalio_button_cancel_branch = 2131362106;
  
  public static final int sydalio_button_cancel_capture = 2131362107;
  
  public static final int sydalio_button_cancel_issue = 2131362108;
  
  public static final int sydalio_button_change_branch = 2131362109;
  
  public static final int sydalio_button_close = 2131362110;
  
  public static final int sydalio_button_confirm_branch = 2131362111;
  
  public static final int sydalio_button_confirm_capture = 2131362112;
  
  public static final int sydalio_button_confirm_issue = 2131362113;
  
  public static final int sydalio_button_create_issue = 2131362114;
  
  public static final int sydalio_button_exit = 2131362115;
  
  public static final int sydalio_button_open_capture_screen_menu = 2131362116;
  
  public static final int sydalio_button_select_screen_name = 2131362117;
  
  /**
   * 2131362118. It follows sydalio_button_select_screen_name (2131362117) because "capture" sorts
   * after every "button_" name.
   */
  public static final int sydalio_capture_screenshot_overlay = 2131362118;
  
  public static final int sydalio_edit_text_description = 2131362119;
  
  public static final int sydalio_edit_text_title = 2131362120;
  
  public static final int sydalio_layout_base = 2131362121;
  
  public static final int sydalio_password = 2131362122;
  
  /**
   * sydalio_screen_name_edit_text (2131362123) and sydalio_edit_text_title (2131362120) both
   * contain edit_text, but in different positions, so they sit apart in the run.
   */
  public static final int sydalio_screen_name_edit_text = 2131362123;
  
  public static final int sydalio_spinner_branch_select = 2131362124;
  
  /**
   * 2131362125, last of the lower-case sydalio_ run. The spinner pair ends on branch_select
   * 2131362124 and screentag_select 2131362125, and arc follows at 2131362132.
   */
  public static final int sydalio_spinner_screentag_select = 2131362125;
  
  public static final int arc = 2131362132;
  
  public static final int asConfigured = 2131362147;
  
  public static final int async = 2131362151;
  
  /**
   * The audio names take 2131362166, 2131362168, 2131362170, 2131362171, 2131362174 and 2131362175
   * for Caption, Description, PlayButton, SeekBar, Title and Type. audio_playing_animation follows
   * at 2131362177, after every camel-case audio name because '_' sorts after the upper-case
   * letters.
   */
  public static final int audioCaption = 2131362166;
  
  public static final int audioDescription = 2131362168;
  
  public static final int audioPlayButton = 2131362170;
  
  public static final int audioSeekBar = 2131362171;
  
  public static final int audioTitle = 2131362174;
  
  public static final int audioType = 2131362175;
  
  public static final int audio_playing_animation = 2131362177;
  
  /**
   * auto (2131362185) is followed by autoComplete, autoCompleteToEnd and autoCompleteToStart
   * (2131362187 to 2131362189). neverCompleteToEnd and neverCompleteToStart (2131366042,
   * 2131366043) form the matching pair elsewhere.
   */
  public static final int auto = 2131362185;
  
  public static final int autoComplete = 2131362187;
  
  public static final int autoCompleteToEnd = 2131362188;
  
  public static final int autoCompleteToStart = 2131362189;
  
  /**
   * autoLoginNavHost (2131362190, capital L) and the autologin names (2131362201 to 2131362205,
   * lower-case l) are separate families. For example, autoLoginNavHost and autologin_nav_graph are
   * 15 apart.
   */
  public static final int autoLoginNavHost = 2131362190;
  
  /**
   * Four autofill_inline_suggestion_ names with consecutive values: end_icon 2131362197,
   * start_icon 2131362198, subtitle 2131362199 and title 2131362200.
   */
  public static final int autofill_inline_suggestion_end_icon = 2131362197;
  
  public static final int autofill_inline_suggestion_start_icon = 2131362198;
  
  public static final int autofill_inline_suggestion_subtitle = 2131362199;
  
  public static final int autofill_inline_suggestion_title = 2131362200;
  
  /**
   * The five autologin names run 2131362201 to 2131362205 (BackButton, Toolbar, ToolbarTitle,
   * ToolbarView, _nav_graph), and automatic comes right after at 2131362206.
   */
  public static final int autologinBackButton = 2131362201;
  
  public static final int autologinToolbar = 2131362202;
  
  public static final int autologinToolbarTitle = 2131362203;
  
  public static final int autologinToolbarView = 2131362204;
  
  public static final int autologin_nav_graph = 2131362205;
  
  public static final int automatic = 2131362206;
  
  public static final int badgeStatus = 2131362229;
  
  public static final int balloonsAnimationView = 2131362233;
  
  public static final int banner_text = 2131362241;
  
  public static final int barrier = 2131362245;
  
  public static final int baseline = 2131362252;
  
  /**
   * Five camel-case bds names run 2131362254 to 2131362258. bds_picker is 2131362260, so
   * 2131362259 has no name here.
   */
  public static final int bdsConnectDeviceCard = 2131362254;
  
  public static final int bdsMeasurementsViewHeader = 2131362255;
  
  public static final int bdsTrackWeightButton = 2131362256;
  
  public static final int bdsWeightLogView = 2131362257;
  
  public static final int bdsWeightStatsView = 2131362258;
  
  public static final int bds_picker = 2131362260;
  
  public static final int bestChoice = 2131362263;
  
  public static final int billing_sandbox = 2131362267;
  
  /**
   * bit_subtitle_spannable (2131362270) and bit_title (2131362271) parallel
   * collection_title_spannable (2131363422) and collection_title (2131363421), but in the opposite
   * order, since each sorts by its own text.
   */
  public static final int bit_subtitle_spannable = 2131362270;
  
  public static final int bit_title = 2131362271;
  
  public static final int blocking = 2131362287;
  
  public static final int blood_sugar_top_tab_id = 2131362288;
  
  /**
   * bottom (2131362299), bottomButton (2131362301) and bottomGuideline (2131362305) are lower-case
   * names distinct from the upper-case BOTTOM_END and BOTTOM_START.
   */
  public static final int bottom = 2131362299;
  
  public static final int bottomButton = 2131362301;
  
  public static final int bottomGuideline = 2131362305;
  
  /**
   * bottom_app_bar is 2131362310. The bottom_nav_ names take 2131362317, 2131362318, 2131362320,
   * 2131362321 and 2131362322 for clinic, connect, food, my_day and weight, with 2131362319
   * unnamed between connect and food.
   */
  public static final int bottom_app_bar = 2131362310;
  
  public static final int bottom_nav_clinic = 2131362317;
  
  public static final int bottom_nav_connect = 2131362318;
  
  public static final int bottom_nav_food = 2131362320;
  
  public static final int bottom_nav_my_day = 2131362321;
  
  public static final int bottom_nav_weight = 2131362322;
  
  public static final int bottom_padding_guideline = 2131362324;
  
  /**
   * bottom_to_top (2131362337) and top_to_bottom (2131368549) are unrelated values even though
   * each reverses the other's wording.
   */
  public static final int bottom_to_top = 2131362337;
  
  public static final int bounce = 2131362338;
  
  public static final int braze_content_cards_swipe_container = 2131362344;
  
  public static final int braze_feed_swipe_container = 2131362345;
  
  /**
   * Five browser_actions_ names run 2131362347 to 2131362351. The next field, btnPrimaryCta, jumps
   * to 2131362620.
   */
  public static final int browser_actions_header_text = 2131362347;
  
  public static final int browser_actions_menu_item_icon = 2131362348;
  
  public static final int browser_actions_menu_item_text = 2131362349;
  
  public static final int browser_actions_menu_items = 2131362350;
  
  public static final int browser_actions_menu_view = 2131362351;
  
  /**
   * 2131362620. It is separate from primaryCta (2131367120), the cta family (2131363694 onward)
   * and partner_cta (2131366904), despite the similar wording.
   */
  public static final int btnPrimaryCta = 2131362620;
  
  public static final int button = 2131362835;
  
  public static final int buttonPanel = 2131362839;
  
  public static final int buttonTitle = 2131362844;
  
  /**
   * button_text (2131362860) and buttonTitle (2131362844) are separate fields; button itself is
   * 2131362835.
   */
  public static final int button_text = 2131362860;
  
  public static final int callMeasure = 2131362865;
  
  /**
   * cancel_action (2131362884) and cancel_button (2131362886) differ from confirm_button
   * (2131363593); there is no confirm_action in this class.
   */
  public static final int cancel_action = 2131362884;
  
  public static final int cancel_button = 2131362886;
  
  public static final int caption = 2131362889;
  
  /**
   * Seven camel-case card names (Featured, Gradient, Image, Label, PluginTaskView, Title, View)
   * run 2131362914 to 2131362920. card_status is 2131362922, and 2131362921 is unnamed.
   */
  public static final int cardFeatured = 2131362914;
  
  public static final int cardGradient = 2131362915;
  
  public static final int cardImage = 2131362916;
  
  public static final int cardLabel = 2131362917;
  
  public static final int cardPluginTaskView = 2131362918;
  
  public static final int cardTitle = 2131362919;
  
  public static final int cardView = 2131362920;
  
  public static final int card_status = 2131362922;
  
  public static final int carousel = 2131362925;
  
  public static final int carousel_title = 2131362928;
  
  public static final int carryVelocity = 2131362929;
  
  /**
   * 2131362954. It shares "redbox" with the rn_redbox_ names (2131367470 onward) but lies far from
   * them numerically.
   */
  public static final int catalyst_redbox_title = 2131362954;
  
  public static final int celebrationText = 2131362967;
  
  /**
   * The center names (center, centerCrop, centerInside, centerPicker, centerUnit) take 2131362968,
   * 2131362972, 2131362974, 2131362975 and 2131362978. leftPicker/leftUnit and
   * rightPicker/rightUnit mirror the Picker and Unit names in their own families.
   */
  public static final int center = 2131362968;
  
  public static final int centerCrop = 2131362972;
  
  public static final int centerInside = 2131362974;
  
  public static final int centerPicker = 2131362975;
  
  public static final int centerUnit = 2131362978;
  
  /**
   * chain (2131362983) and chain2 (2131362984) are consecutive; there is no chain1 in this class.
   */
  public static final int chain = 2131362983;
  
  public static final int chain2 = 2131362984;
  
  /**
   * Fourteen challenge names run consecutively from challengeCardView 2131362986 to challengeTitle
   * 2131362999, and challengesRecyclerView follows at 2131363000. rvChallenges (2131367494) is a
   * separate field.
   */
  public static final int challengeCardView = 2131362986;
  
  public static final int challengeCategory = 2131362987;
  
  public static final int challengeDaysLeft = 2131362988;
  
  public static final int challengeDaysTracked = 2131362989;
  
  public static final int challengeDescription = 2131362990;
  
  public static final int challengeHeaderBackground = 2131362991;
  
  public static final int challengeHeaderLayout = 2131362992;
  
  public static final int challengeImage = 2131362993;
  
  public static final int challengeInfo = 2131362994;
  
  public static final int challengeLine = 2131362995;
  
  public static final int challengeParticipants = 2131362996;
  
  public static final int challengeProgressBar = 2131362997;
  
  public static final int challengeTimeUntilStart = 2131362998;
  
  public static final int challengeTitle = 2131362999;
  
  public static final int challengesRecyclerView = 2131363000;
  
  /**
   * chat_notifications_divider, _list and _toggle run 2131363052 to 2131363054. The notifications_
   * family (2131366147 onward) puts chat in the middle of the name instead, as
   * notifications_chat_section.
   */
  public static final int chat_notifications_divider = 2131363052;
  
  public static final int chat_notifications_list = 2131363053;
  
  public static final int chat_notifications_toggle = 2131363054;
  
  /**
   * checkBox (2131363059), checkBoxIcon and checkBoxText are upper-case-B names. Because 'B' sorts
   * before 'b', all three come before checkbox (2131363070).
   */
  public static final int checkBox = 2131363059;
  
  public static final int checkBoxIcon = 2131363060;
  
  public static final int checkBoxText = 2131363061;
  
  /**
   * 2131363070, eleven above checkBox. The two names differ only in the case of one letter, so a
   * typo picks the other id without a compile error.
   */
  public static final int checkbox = 2131363070;
  
  public static final int checkbox_multi_tracking = 2131363073;
  
  public static final int checked = 2131363075;
  
  /**
   * Starts 90 childStubK_a_b constants with consecutive values 2131363082 to 2131363171, K from 0
   * to 9 and a, b each one of expand, match or wrap in that order. Every value here satisfies base
   * + 9K + 3a + b, counting expand as 0, match as 1 and wrap as 2.
   */
  public static final int childStub0_expand_expand = 2131363082;
  
  public static final int childStub0_expand_match = 2131363083;
  
  public static final int childStub0_expand_wrap = 2131363084;
  
  public static final int childStub0_match_expand = 2131363085;
  
  public static final int childStub0_match_match = 2131363086;
  
  public static final int childStub0_match_wrap = 2131363087;
  
  public static final int childStub0_wrap_expand = 2131363088;
  
  public static final int childStub0_wrap_match = 2131363089;
  
  public static final int childStub0_wrap_wrap = 2131363090;
  
  /**
   * 2131363091 = 2131363082 + 9 × 1: first of the childStub1 block of nine.
   */
  public static final int childStub1_expand_expand = 2131363091;
  
  public static final int childStub1_expand_match = 2131363092;
  
  public static final int childStub1_expand_wrap = 2131363093;
  
  public static final int childStub1_match_expand = 2131363094;
  
  public static final int childStub1_match_match = 2131363095;
  
  public static final int childStub1_match_wrap = 2131363096;
  
  public static final int childStub1_wrap_expand = 2131363097;
  
  public static final int childStub1_wrap_match = 2131363098;
  
  public static final int childStub1_wrap_wrap = 2131363099;
  
  public static final int childStub2_expand_expand = 2131363100;
  
  public static final int childStub2_expand_match = 2131363101;
  
  public static final int childStub2_expand_wrap = 2131363102;
  
  public static final int childStub2_match_expand = 2131363103;
  
  public static final int childStub2_match_match = 2131363104;
  
  public static final int childStub2_match_wrap = 2131363105;
  
  public static final int childStub2_wrap_expand = 2131363106;
  
  public static final int childStub2_wrap_match = 2131363107;
  
  public static final int childStub2_wrap_wrap = 2131363108;
  
  /**
   * First of childStub3 at 2131363082 + 27 = 2131363109. Tracing the formula,
   * childStub3_match_wrap is 2131363109 + 3 + 2 = 2131363114, which matches its listed value.
   */
  public static final int childStub3_expand_expand = 2131363109;
  
  public static final int childStub3_expand_match = 2131363110;
  
  public static final int childStub3_expand_wrap = 2131363111;
  
  public static final int childStub3_match_expand = 2131363112;
  
  public static final int childStub3_match_match = 2131363113;
  
  public static final int childStub3_match_wrap = 2131363114;
  
  public static final int childStub3_wrap_expand = 2131363115;
  
  public static final int childStub3_wrap_match = 2131363116;
  
  public static final int childStub3_wrap_wrap = 2131363117;
  
  public static final int childStub4_expand_expand = 2131363118;
  
  public static final int childStub4_expand_match = 2131363119;
  
  public static final int childStub4_expand_wrap = 2131363120;
  
  public static final int childStub4_match_expand = 2131363121;
  
  public static final int childStub4_match_match = 2131363122;
  
  public static final int childStub4_match_wrap = 2131363123;
  
  public static final int childStub4_wrap_expand = 2131363124;
  
  public static final int childStub4_wrap_match = 2131363125;
  
  public static final int childStub4_wrap_wrap = 2131363126;
  
  public static final int childStub5_expand_expand = 2131363127;
  
  public static final int childStub5_expand_match = 2131363128;
  
  public static final int childStub5_expand_wrap = 2131363129;
  
  public static final int childStub5_match_expand = 2131363130;
  
  public static final int childStub5_match_match = 2131363131;
  
  public static final int childStub5_match_wrap = 2131363132;
  
  public static final int childStub5_wrap_expand = 2131363133;
  
  public static final int childStub5_wrap_match = 2131363134;
  
  public static final int childStub5_wrap_wrap = 2131363135;
  
  public static final int childStub6_expand_expand = 2131363136;
  
  public static final int childStub6_expand_match = 2131363137;
  
  public static final int childStub6_expand_wrap = 2131363138;
  
  public static final int childStub6_match_expand = 2131363139;
  
  public static final int childStub6_match_match = 2131363140;
  
  public static final int childStub6_match_wrap = 2131363141;
  
  public static final int childStub6_wrap_expand = 2131363142;
  
  public static final int childStub6_wrap_match = 2131363143;
  
  public static final int childStub6_wrap_wrap = 2131363144;
  
  public static final int childStub7_expand_expand = 2131363145;
  
  public static final int childStub7_expand_match = 2131363146;
  
  public static final int childStub7_expand_wrap = 2131363147;
  
  public static final int childStub7_match_expand = 2131363148;
  
  public static final int childStub7_match_match = 2131363149;
  
  public static final int childStub7_match_wrap = 2131363150;
  
  public static final int childStub7_wrap_expand = 2131363151;
  
  public static final int childStub7_wrap_match = 2131363152;
  
  public static final int childStub7_wrap_wrap = 2131363153;
  
  public static final int childStub8_expand_expand = 2131363154;
  
  public static final int childStub8_expand_match = 2131363155;
  
  public static final int childStub8_expand_wrap = 2131363156;
  
  public static final int childStub8_match_expand = 2131363157;
  
  public static final int childStub8_match_match = 2131363158;
  
  public static final int childStub8_match_wrap = 2131363159;
  
  public static final int childStub8_wrap_expand = 2131363160;
  
  public static final int childStub8_wrap_match = 2131363161;
  
  public static final int childStub8_wrap_wrap = 2131363162;
  
  public static final int childStub9_expand_expand = 2131363163;
  
  public static final int childStub9_expand_match = 2131363164;
  
  public static final int childStub9_expand_wrap = 2131363165;
  
  public static final int childStub9_match_expand = 2131363166;
  
  public static final int childStub9_match_match = 2131363167;
  
  public static final int childStub9_match_wrap = 2131363168;
  
  public static final int childStub9_wrap_expand = 2131363169;
  
  public static final int childStub9_wrap_match = 2131363170;
  
  /**
   * 2131363171 = base + 9 × 9 + 3 × 2 + 2 = base + 89, the last of the 90. chip follows directly
   * at 2131363172.
   */
  public static final int childStub9_wrap_wrap = 2131363171;
  
  public static final int chip = 2131363172;
  
  /**
   * 2131363312; the 139 values after chip carry no name here.
   */
  public static final int chronometer = 2131363312;
  
  public static final int cinema = 2131363313;
  
  public static final int cinemaBackupImage = 2131363314;
  
  public static final int circle_center = 2131363316;
  
  /**
   * clear_text (2131363335), clockwise (2131363338), close (2131363339), closeBtn (2131363340) and
   * closest (2131363348) sort by letter. close and closest are separate fields even though one is
   * a prefix of the other.
   */
  public static final int clear_text = 2131363335;
  
  public static final int clockwise = 2131363338;
  
  public static final int close = 2131363339;
  
  public static final int closeBtn = 2131363340;
  
  public static final int closest = 2131363348;
  
  /**
   * coil_request_manager (2131363405) and coin (2131363406) are adjacent. coin is unrelated in
   * value to pointsCoin (2131366998), header_points_coin (2131364654) and zero_point_coin_image
   * (2131370100).
   */
  public static final int coil_request_manager = 2131363405;
  
  public static final int coin = 2131363406;
  
  public static final int collapsing_toolbar = 2131363416;
  
  public static final int collection_title = 2131363421;
  
  public static final int collection_title_spannable = 2131363422;
  
  /**
   * Starts 107 com_braze_ constants with consecutive values 2131363427 to 2131363533, from
   * com_braze_captioned_image_card_domain to com_braze_webview_activity_webview.
   */
  public static final int com_braze_captioned_image_card_domain = 2131363427;
  
  public static final int com_braze_captioned_image_card_image = 2131363428;
  
  public static final int com_braze_captioned_image_card_imageview_stub = 2131363429;
  
  public static final int com_braze_captioned_image_card_title_container = 2131363430;
  
  public static final int com_braze_captioned_image_description = 2131363431;
  
  public static final int com_braze_captioned_image_title = 2131363432;
  
  public static final int com_braze_content_cards = 2131363433;
  
  public static final int com_braze_content_cards_action_hint = 2131363434;
  
  /**
   * The com_braze_content_cards_captioned_image_ names (2131363435 to 2131363438) and the
   * com_braze_captioned_image_ names (2131363427 to 2131363432) differ only by the content_cards_
   * segment, so the two sets are easy to confuse.
   */
  public static final int com_braze_content_cards_captioned_image_card_image = 2131363435;
  
  public static final int com_braze_content_cards_captioned_image_card_image_container = 2131363436;
  
  public static final int com_braze_content_cards_captioned_image_description = 2131363437;
  
  public static final int com_braze_content_cards_captioned_image_title = 2131363438;
  
  public static final int com_braze_content_cards_image_only_card_image = 2131363439;
  
  public static final int com_braze_content_cards_network_unavailable = 2131363440;
  
  public static final int com_braze_content_cards_pinned_icon = 2131363441;
  
  public static final int com_braze_content_cards_recycler = 2131363442;
  
  public static final int com_braze_content_cards_short_news_card_description = 2131363443;
  
  public static final int com_braze_content_cards_short_news_card_image = 2131363444;
  
  public static final int com_braze_content_cards_short_news_card_image_container = 2131363445;
  
  public static final int com_braze_content_cards_short_news_card_title = 2131363446;
  
  public static final int com_braze_content_cards_text_announcement_card_description = 2131363447;
  
  public static final int com_braze_content_cards_text_announcement_card_title = 2131363448;
  
  public static final int com_braze_content_cards_unread_bar = 2131363449;
  
  /**
   * com_braze_feed (2131363450) and its five children run consecutively to
   * com_braze_feed_transparent_full_bounds_container_view at 2131363455.
   */
  public static final int com_braze_feed = 2131363450;
  
  public static final int com_braze_feed_empty_feed = 2131363451;
  
  public static final int com_braze_feed_loading_spinner = 2131363452;
  
  public static final int com_braze_feed_network_error = 2131363453;
  
  public static final int com_braze_feed_root = 2131363454;
  
  public static final int com_braze_feed_transparent_full_bounds_container_view = 2131363455;
  
  public static final int com_braze_image_only_card_imageview_stub = 2131363456;
  
  public static final int com_braze_inappmessage_button_background_ripple_internal_gradient = 2131363457;
  
  /**
   * The full in-app message names run 2131363458 to 2131363472, the modal ones 2131363477 to
   * 2131363494 and the slide-up ones 2131363495 to 2131363501. Matching suffixes are not a fixed
   * step apart: full_button_dual_one is 2131363460 while modal_button_dual_one is 2131363478, 18
   * higher.
   */
  public static final int com_braze_inappmessage_full = 2131363458;
  
  public static final int com_braze_inappmessage_full_all_content_parent = 2131363459;
  
  public static final int com_braze_inappmessage_full_button_dual_one = 2131363460;
  
  public static final int com_braze_inappmessage_full_button_dual_two = 2131363461;
  
  public static final int com_braze_inappmessage_full_button_layout_dual = 2131363462;
  
  public static final int com_braze_inappmessage_full_button_layout_single = 2131363463;
  
  public static final int com_braze_inappmessage_full_button_single_one = 2131363464;
  
  public static final int com_braze_inappmessage_full_close_button = 2131363465;
  
  public static final int com_braze_inappmessage_full_frame = 2131363466;
  
  public static final int com_braze_inappmessage_full_header_text = 2131363467;
  
  public static final int com_braze_inappmessage_full_imageview = 2131363468;
  
  public static final int com_braze_inappmessage_full_message = 2131363469;
  
  public static final int com_braze_inappmessage_full_scrollview = 2131363470;
  
  public static final int com_braze_inappmessage_full_text_and_button_content_parent = 2131363471;
  
  public static final int com_braze_inappmessage_full_text_layout = 2131363472;
  
  /**
   * The html variants take 2131363473 to 2131363476, with html_full and html_full_webview placed
   * before html_webview because "full" sorts before "webview".
   */
  public static final int com_braze_inappmessage_html = 2131363473;
  
  public static final int com_braze_inappmessage_html_full = 2131363474;
  
  public static final int com_braze_inappmessage_html_full_webview = 2131363475;
  
  public static final int com_braze_inappmessage_html_webview = 2131363476;
  
  public static final int com_braze_inappmessage_modal = 2131363477;
  
  public static final int com_braze_inappmessage_modal_button_dual_one = 2131363478;
  
  public static final int com_braze_inappmessage_modal_button_dual_two = 2131363479;
  
  public static final int com_braze_inappmessage_modal_button_layout_dual = 2131363480;
  
  public static final int com_braze_inappmessage_modal_button_layout_single = 2131363481;
  
  public static final int com_braze_inappmessage_modal_button_single_one = 2131363482;
  
  public static final int com_braze_inappmessage_modal_close_button = 2131363483;
  
  public static final int com_braze_inappmessage_modal_container = 2131363484;
  
  public static final int com_braze_inappmessage_modal_frame = 2131363485;
  
  public static final int com_braze_inappmessage_modal_graphic_bound = 2131363486;
  
  public static final int com_braze_inappmessage_modal_header_text = 2131363487;
  
  public static final int com_braze_inappmessage_modal_icon = 2131363488;
  
  public static final int com_braze_inappmessage_modal_image_layout = 2131363489;
  
  public static final int com_braze_inappmessage_modal_imageview = 2131363490;
  
  public static final int com_braze_inappmessage_modal_message = 2131363491;
  
  public static final int com_braze_inappmessage_modal_scrollview = 2131363492;
  
  public static final int com_braze_inappmessage_modal_text_and_button_layout = 2131363493;
  
  public static final int com_braze_inappmessage_modal_text_layout = 2131363494;
  
  public static final int com_braze_inappmessage_slideup = 2131363495;
  
  public static final int com_braze_inappmessage_slideup_chevron = 2131363496;
  
  public static final int com_braze_inappmessage_slideup_container = 2131363497;
  
  public static final int com_braze_inappmessage_slideup_icon = 2131363498;
  
  public static final int com_braze_inappmessage_slideup_image_layout = 2131363499;
  
  public static final int com_braze_inappmessage_slideup_imageview = 2131363500;
  
  public static final int com_braze_inappmessage_slideup_message = 2131363501;
  
  /**
   * Eleven inline_image_push names run 2131363502 to 2131363512, including
   * com_braze_inline_image_title_content_layout as the last value.
   */
  public static final int com_braze_inline_image_push_app_icon = 2131363502;
  
  public static final int com_braze_inline_image_push_app_name_text = 2131363503;
  
  public static final int com_braze_inline_image_push_content_text = 2131363504;
  
  public static final int com_braze_inline_image_push_header_text_divider = 2131363505;
  
  public static final int com_braze_inline_image_push_layout = 2131363506;
  
  public static final int com_braze_inline_image_push_side_image = 2131363507;
  
  public static final int com_braze_inline_image_push_text_area = 2131363508;
  
  public static final int com_braze_inline_image_push_text_area_header_layout = 2131363509;
  
  public static final int com_braze_inline_image_push_time_text = 2131363510;
  
  public static final int com_braze_inline_image_push_title_text = 2131363511;
  
  public static final int com_braze_inline_image_title_content_layout = 2131363512;
  
  public static final int com_braze_newsfeed_item_read_indicator_image_switcher = 2131363513;
  
  public static final int com_braze_short_news_card_description = 2131363514;
  
  public static final int com_braze_short_news_card_domain = 2131363515;
  
  public static final int com_braze_short_news_card_image = 2131363516;
  
  public static final int com_braze_short_news_card_imageview_stub = 2131363517;
  
  public static final int com_braze_short_news_card_title = 2131363518;
  
  /**
   * The nine story names run consecutively from button_next (2131363519) to
   * text_view_small_container (2131363527).
   */
  public static final int com_braze_story_button_next = 2131363519;
  
  public static final int com_braze_story_button_previous = 2131363520;
  
  public static final int com_braze_story_full_layout = 2131363521;
  
  public static final int com_braze_story_image_view = 2131363522;
  
  public static final int com_braze_story_relative_layout = 2131363523;
  
  public static final int com_braze_story_text_view = 2131363524;
  
  public static final int com_braze_story_text_view_container = 2131363525;
  
  public static final int com_braze_story_text_view_small = 2131363526;
  
  public static final int com_braze_story_text_view_small_container = 2131363527;
  
  public static final int com_braze_stubbed_feed_image_view = 2131363528;
  
  public static final int com_braze_stubbed_feed_image_view_parent = 2131363529;
  
  public static final int com_braze_text_announcement_card_description = 2131363530;
  
  public static final int com_braze_text_announcement_card_domain = 2131363531;
  
  public static final int com_braze_text_announcement_card_title = 2131363532;
  
  /**
   * 2131363533, last of the com_braze_ run. community_fragment_content follows at 2131363546.
   */
  public static final int com_braze_webview_activity_webview = 2131363533;
  
  public static final int community_fragment_content = 2131363546;
  
  /**
   * composeView (2131363553) is distinct from compose_content_view (2131363558). The compose_
   * names sit at 2131363554, 2131363555, 2131363558, 2131363560 and 2131363562.
   */
  public static final int composeView = 2131363553;
  
  public static final int compose_alert_dialog = 2131363554;
  
  public static final int compose_bottom_nav = 2131363555;
  
  public static final int compose_content_view = 2131363558;
  
  public static final int compose_toolbar = 2131363560;
  
  public static final int compose_view_saveable_id_tag = 2131363562;
  
  public static final int compress = 2131363563;
  
  public static final int confirm_button = 2131363593;
  
  public static final int connect_device_card_compose_content = 2131363597;
  
  public static final int constraint = 2131363601;
  
  public static final int consume_window_insets_tag = 2131363611;
  
  public static final int contact = 2131363612;
  
  /**
   * container (2131363622), content (2131363633), contentCardView (2131363635) and contentPanel
   * (2131363640) precede content_box, content_constraint_layout and content_frame (2131363646,
   * 2131363647, 2131363649), again because upper-case letters sort before '_'.
   */
  public static final int container = 2131363622;
  
  public static final int content = 2131363633;
  
  public static final int contentCardView = 2131363635;
  
  public static final int contentPanel = 2131363640;
  
  public static final int content_box = 2131363646;
  
  public static final int content_constraint_layout = 2131363647;
  
  public static final int content_frame = 2131363649;
  
  /**
   * 2131363653. It shares its _search_card suffix with search_card (2131367673) and
   * tracking_search_card (2131368576), but the values are unrelated.
   */
  public static final int contenthub_search_card = 2131363653;
  
  public static final int contiguous = 2131363656;
  
  public static final int continuousVelocity = 2131363657;
  
  /**
   * coordinator (2131363663) and coordinator_layout (2131363664) are adjacent but distinct.
   */
  public static final int coordinator = 2131363663;
  
  public static final int coordinator_layout = 2131363664;
  
  /**
   * cos (2131363668) and sin (2131367914) are far apart despite their matching role in the name.
   */
  public static final int cos = 2131363668;
  
  public static final int countDown = 2131363670;
  
  public static final int counterclockwise = 2131363672;
  
  public static final int cradle = 2131363677;
  
  /**
   * cta (2131363694), ctaButton (2131363695) and cta_button (2131363696) are three consecutive
   * values whose names differ only in case and separator. Picking the wrong spelling is off by one
   * without any compile error.
   */
  public static final int cta = 2131363694;
  
  public static final int ctaButton = 2131363695;
  
  public static final int cta_button = 2131363696;
  
  public static final int currentState = 2131363701;
  
  public static final int currentTime = 2131363702;
  
  public static final int custom = 2131363708;
  
  public static final int customPanel = 2131363710;
  
  public static final int cut = 2131363719;
  
  public static final int dark = 2131363724;
  
  /**
   * dataBinding is 2131363726, and the date names then run consecutively from date (2131363727) to
   * dateTextView (2131363733). date_picker_actions at 2131363737 is distinct from datePicker
   * (2131363731).
   */
  public static final int dataBinding = 2131363726;
  
  public static final int date = 2131363727;
  
  public static final int dateBackground = 2131363728;
  
  public static final int dateGroup = 2131363729;
  
  public static final int dateLabelTextView = 2131363730;
  
  public static final int datePicker = 2131363731;
  
  public static final int dateSpinnerBackground = 2131363732;
  
  public static final int dateTextView = 2131363733;
  
  public static final int date_picker_actions = 2131363737;
  
  public static final int daysInHealthyEatingZoneTextView = 2131363752;
  
  /**
   * decelerate (2131363754) and decelerateAndComplete (2131363755) are adjacent; the easeIn,
   * easeInOut and easeOut names are 2131363939 to 2131363941.
   */
  public static final int decelerate = 2131363754;
  
  public static final int decelerateAndComplete = 2131363755;
  
  public static final int decor_content_parent = 2131363756;
  
  public static final int deeplinkAutologinFragment = 2131363758;
  
  public static final int default_activity_button = 2131363763;
  
  /**
   * deleteButton (2131363767), delete_button_background (2131363770) and deletedViewId
   * (2131363771) are ordered so that "deleted" follows "delete_", because 'd' (0x64) sorts after
   * '_' (0x5F).
   */
  public static final int deleteButton = 2131363767;
  
  public static final int delete_button_background = 2131363770;
  
  public static final int deletedViewId = 2131363771;
  
  /**
   * 2131363772. parentRelative (2131366898) and pathRelative (2131366911) share the Relative
   * suffix but are unrelated in value.
   */
  public static final int deltaRelative = 2131363772;
  
  public static final int demote_common_words = 2131363773;
  
  public static final int demote_rfc822_hostnames = 2131363774;
  
  /**
   * description (2131363780) and descriptionTextView (2131363781) are adjacent; header_description
   * is 2131364648.
   */
  public static final int description = 2131363780;
  
  public static final int descriptionTextView = 2131363781;
  
  /**
   * The five design_ names run consecutively from design_bottom_sheet (2131363789) to
   * design_navigation_view (2131363793).
   */
  public static final int design_bottom_sheet = 2131363789;
  
  public static final int design_menu_item_action_area = 2131363790;
  
  public static final int design_menu_item_action_area_stub = 2131363791;
  
  public static final int design_menu_item_text = 2131363792;
  
  public static final int design_navigation_view = 2131363793;
  
  public static final int details_constraint_layout = 2131363799;
  
  public static final int dialog_button = 2131363807;
  
  /**
   * disabled (2131363832) and enabled (2131364130) are opposites in wording only; their values are
   * 298 apart.
   */
  public static final int disabled = 2131363832;
  
  public static final int disjoint = 2131363844;
  
  /**
   * divider is 2131363856 and divider_veggies_points 2131363871. The other veggies names are
   * group_veggies_points (2131364601), header_protein_veggies (2131364655) and
   * text_non_starchy_veggies_points (2131368361).
   */
  public static final int divider = 2131363856;
  
  public static final int divider_veggies_points = 2131363871;
  
  public static final int done = 2131363873;
  
  public static final int double_circular = 2131363878;
  
  /**
   * down_pointer (2131363879) and up_pointer (2131369720) are far apart.
   */
  public static final int down_pointer = 2131363879;
  
  /**
   * Three draft_ names run 2131363884 to 2131363886. The enable_draft_mode_ names (2131364123
   * onward) are a separate family.
   */
  public static final int draft_menu_branching_auto_complete_tv = 2131363884;
  
  public static final int draft_menu_branching_auto_complete_tv_text_input_layout = 2131363885;
  
  public static final int draft_mode_dialog_branch_section = 2131363886;
  
  /**
   * The drag names take 2131363889 to 2131363892 (Anticlockwise, Clockwise, Down, End) and
   * 2131363896 to 2131363899 (Left, Right, Start, Up). Values 2131363893 to 2131363895 are
   * unnamed.
   */
  public static final int dragAnticlockwise = 2131363889;
  
  public static final int dragClockwise = 2131363890;
  
  public static final int dragDown = 2131363891;
  
  public static final int dragEnd = 2131363892;
  
  public static final int dragLeft = 2131363896;
  
  public static final int dragRight = 2131363897;
  
  public static final int dragStart = 2131363898;
  
  public static final int dragUp = 2131363899;
  
  public static final int drawer_layout = 2131363904;
  
  public static final int dropdown_menu = 2131363910;
  
  public static final int earnsCount = 2131363938;
  
  public static final int easeIn = 2131363939;
  
  public static final int easeInOut = 2131363940;
  
  public static final int easeOut = 2131363941;
  
  /**
   * east is 2131363942, with north (2131366110), south (2131368002) and west (2131370044)
   * elsewhere. The compass names are not evenly spaced.
   */
  public static final int east = 2131363942;
  
  public static final int edge = 2131363943;
  
  public static final int edit_query = 2131363969;
  
  public static final int edit_text_id = 2131363971;
  
  public static final int elastic = 2131364041;
  
  public static final int email = 2131364043;
  
  public static final int embed = 2131364045;
  
  /**
   * 2131364121. The camel-case name sorts before the enable_draft_mode_ names because 'D' precedes
   * '_', and 2131364122 is unnamed between them.
   */
  public static final int enableDraftModeDialogConfirmationWillCloseInXSeconds = 2131364121;
  
  /**
   * The seven enable_draft_mode_ names (confirmation_close_application_question,
   * dialog_action_abort, dialog_action_ok, dialog_confirmation_reopen_application, dialog_desc,
   * dialog_note, dialog_title) run consecutively from 2131364123 to 2131364129.
   */
  public static final int enable_draft_mode_confirmation_close_application_question = 2131364123;
  
  public static final int enable_draft_mode_dialog_action_abort = 2131364124;
  
  public static final int enable_draft_mode_dialog_action_ok = 2131364125;
  
  public static final int enable_draft_mode_dialog_confirmation_reopen_application = 2131364126;
  
  public static final int enable_draft_mode_dialog_desc = 2131364127;
  
  public static final int enable_draft_mode_dialog_note = 2131364128;
  
  public static final int enable_draft_mode_dialog_title = 2131364129;
  
  public static final int enabled = 2131364130;
  
  /**
   * end (2131364135), endToStart (2131364139) and end_padder (2131364146) are unrelated to
   * startToEnd (2131368052) and start (2131368046).
   */
  public static final int end = 2131364135;
  
  public static final int endToStart = 2131364139;
  
  public static final int end_padder = 2131364146;
  
  public static final int env_selector = 2131364154;
  
  /**
   * The camel-case error names take 2131364157 to 2131364161 (Body, Group, Guideline, Icon,
   * Image), then errorRetry 2131364165 and errorTitle 2131364170. error_text_view (2131364182) and
   * the error_view names follow.
   */
  public static final int errorBody = 2131364157;
  
  public static final int errorGroup = 2131364158;
  
  public static final int errorGuideline = 2131364159;
  
  public static final int errorIcon = 2131364160;
  
  public static final int errorImage = 2131364161;
  
  public static final int errorRetry = 2131364165;
  
  public static final int errorTitle = 2131364170;
  
  public static final int error_text_view = 2131364182;
  
  /**
   * error_view (2131364183), error_view_image, error_view_recovery_button and error_view_text run
   * consecutively. error_views_group ends the run at 2131364187, after every error_view_ name
   * because 's' sorts after '_'.
   */
  public static final int error_view = 2131364183;
  
  public static final int error_view_image = 2131364184;
  
  public static final int error_view_recovery_button = 2131364185;
  
  public static final int error_view_text = 2131364186;
  
  public static final int error_views_group = 2131364187;
  
  public static final int escape = 2131364188;
  
  public static final int evening = 2131364211;
  
  public static final int exitFullScreenImageView = 2131364218;
  
  /**
   * Starts 55 exo_ constants spanning 2131364220 to 2131364275. The only value in that span
   * without a name is 2131364256, so every exo_ id after exo_playback_speed is one higher than its
   * position from the start would suggest.
   */
  public static final int exo_ad_overlay = 2131364220;
  
  public static final int exo_artwork = 2131364221;
  
  public static final int exo_audio_track = 2131364222;
  
  public static final int exo_basic_controls = 2131364223;
  
  public static final int exo_bottom_bar = 2131364224;
  
  public static final int exo_buffering = 2131364225;
  
  public static final int exo_center_controls = 2131364226;
  
  public static final int exo_check = 2131364227;
  
  public static final int exo_content_frame = 2131364228;
  
  public static final int exo_controller = 2131364229;
  
  public static final int exo_controller_placeholder = 2131364230;
  
  public static final int exo_controls_background = 2131364231;
  
  /**
   * The five exo_custom_controls_ names run consecutively from close_btn (2131364232) to
   * top_container (2131364236).
   */
  public static final int exo_custom_controls_close_btn = 2131364232;
  
  public static final int exo_custom_controls_description = 2131364233;
  
  public static final int exo_custom_controls_subtitle_text = 2131364234;
  
  public static final int exo_custom_controls_title = 2131364235;
  
  public static final int exo_custom_controls_top_container = 2131364236;
  
  public static final int exo_duration = 2131364237;
  
  public static final int exo_error_message = 2131364238;
  
  public static final int exo_extra_controls = 2131364239;
  
  public static final int exo_extra_controls_scroll_view = 2131364240;
  
  /**
   * exo_ffwd (2131364241) and exo_ffwd_with_amount (2131364242) pair up the same way as exo_rew
   * (2131364263) and exo_rew_with_amount (2131364264).
   */
  public static final int exo_ffwd = 2131364241;
  
  public static final int exo_ffwd_with_amount = 2131364242;
  
  public static final int exo_fullscreen = 2131364243;
  
  public static final int exo_icon = 2131364244;
  
  public static final int exo_main_text = 2131364245;
  
  public static final int exo_minimal_controls = 2131364246;
  
  public static final int exo_minimal_fullscreen = 2131364247;
  
  public static final int exo_next = 2131364248;
  
  public static final int exo_overflow_hide = 2131364249;
  
  public static final int exo_overflow_show = 2131364250;
  
  public static final int exo_overlay = 2131364251;
  
  /**
   * exo_pause, exo_play and exo_play_pause are the consecutive values 2131364252, 2131364253 and
   * 2131364254.
   */
  public static final int exo_pause = 2131364252;
  
  public static final int exo_play = 2131364253;
  
  public static final int exo_play_pause = 2131364254;
  
  /**
   * 2131364255. exo_position is 2131364257, which leaves 2131364256 as the one unnamed value
   * inside the exo_ span.
   */
  public static final int exo_playback_speed = 2131364255;
  
  public static final int exo_position = 2131364257;
  
  public static final int exo_prev = 2131364258;
  
  public static final int exo_progress = 2131364259;
  
  public static final int exo_progress_placeholder = 2131364260;
  
  public static final int exo_recyclerview_player_selector_tag = 2131364261;
  
  public static final int exo_repeat_toggle = 2131364262;
  
  public static final int exo_rew = 2131364263;
  
  public static final int exo_rew_with_amount = 2131364264;
  
  public static final int exo_settings = 2131364265;
  
  public static final int exo_settings_listview = 2131364266;
  
  public static final int exo_shuffle = 2131364267;
  
  public static final int exo_shutter = 2131364268;
  
  public static final int exo_sub_text = 2131364269;
  
  /**
   * exo_subtitle (2131364270) and exo_subtitles (2131364271) differ by one letter and one value.
   */
  public static final int exo_subtitle = 2131364270;
  
  public static final int exo_subtitles = 2131364271;
  
  public static final int exo_text = 2131364272;
  
  public static final int exo_time = 2131364273;
  
  public static final int exo_track_selection_view = 2131364274;
  
  /**
   * 2131364275, the highest exo_ value. expand_activities_button follows at 2131364277.
   */
  public static final int exo_vr = 2131364275;
  
  public static final int expand_activities_button = 2131364277;
  
  public static final int expanded_menu = 2131364279;
  
  public static final int fab = 2131364286;
  
  public static final int fade = 2131364288;
  
  public static final int feature_container = 2131364311;
  
  public static final int feature_flags = 2131364312;
  
  /**
   * feedback (2131364319) is followed by feedback1 to feedback4 (2131364320 to 2131364323). Digits
   * sort before '_', so feedback_improvement comes after them at 2131364329.
   */
  public static final int feedback = 2131364319;
  
  public static final int feedback1 = 2131364320;
  
  public static final int feedback2 = 2131364321;
  
  public static final int feedback3 = 2131364322;
  
  public static final int feedback4 = 2131364323;
  
  public static final int feedback_improvement = 2131364329;
  
  public static final int fill = 2131364358;
  
  public static final int filled = 2131364364;
  
  public static final int filter = 2131364367;
  
  public static final int filterCount = 2131364369;
  
  public static final int filterGroup = 2131364370;
  
  public static final int filterIcon = 2131364371;
  
  /**
   * The fit names take 2131364392 to 2131364396 (fit, fitBottomStart, fitCenter, fitEnd,
   * fitStart), then fitXY at 2131364398, leaving 2131364397 unnamed.
   */
  public static final int fit = 2131364392;
  
  public static final int fitBottomStart = 2131364393;
  
  public static final int fitCenter = 2131364394;
  
  public static final int fitEnd = 2131364395;
  
  public static final int fitStart = 2131364396;
  
  public static final int fitXY = 2131364398;
  
  public static final int fixed = 2131364403;
  
  public static final int fixed_height = 2131364405;
  
  public static final int fixed_width = 2131364406;
  
  public static final int flash_view = 2131364413;
  
  public static final int flip = 2131364418;
  
  public static final int floating = 2131364420;
  
  public static final int flow_details_header = 2131364428;
  
  /**
   * focusCrop (2131364431) and focus_view (2131364432) are adjacent; centerCrop is 2131362972.
   */
  public static final int focusCrop = 2131364431;
  
  public static final int focus_view = 2131364432;
  
  public static final int food_top_tab_id = 2131364471;
  
  public static final int forever = 2131364476;
  
  public static final int fps_text = 2131364485;
  
  /**
   * fragment_container_view (2131364494) and fragment_container_view_tag (2131364495) are
   * adjacent. nav_host_fragment_container (2131366015) is unrelated.
   */
  public static final int fragment_container_view = 2131364494;
  
  public static final int fragment_container_view_tag = 2131364495;
  
  public static final int frost = 2131364513;
  
  /**
   * fullScreenError (2131364514) and fullscreen_header (2131364515) differ in case of the S, which
   * also sets their order.
   */
  public static final int fullScreenError = 2131364514;
  
  public static final int fullscreen_header = 2131364515;
  
  public static final int ghost_view = 2131364525;
  
  public static final int ghost_view_holder = 2131364526;
  
  /**
   * glanceView (2131364543) and glanceViewStub (2131364544) follow the same one-apart pattern as
   * sizeView (2131367925) and sizeViewStub (2131367926).
   */
  public static final int glanceView = 2131364543;
  
  public static final int glanceViewStub = 2131364544;
  
  public static final int glucose_top_tab_id = 2131364547;
  
  /**
   * gone (2131364550), invisible (2131365140) and visible (2131369909) are spread across the
   * class.
   */
  public static final int gone = 2131364550;
  
  public static final int gpChallengeProgress = 2131364556;
  
  public static final int group_divider = 2131364590;
  
  public static final int group_veggies_points = 2131364601;
  
  public static final int guideline = 2131364609;
  
  public static final int hardware = 2131364633;
  
  /**
   * The header names take 2131364635 to 2131364657. header_Layout (2131364645) sorts before
   * header_description (2131364648) because upper-case 'L' precedes 'd'. header_text (2131364656)
   * is separate from tvHeader (2131368700) and the section header names.
   */
  public static final int header = 2131364635;
  
  public static final int headerImage = 2131364640;
  
  public static final int headerV2 = 2131364643;
  
  public static final int header_Layout = 2131364645;
  
  public static final int header_description = 2131364648;
  
  public static final int header_points_coin = 2131364654;
  
  public static final int header_protein_veggies = 2131364655;
  
  public static final int header_text = 2131364656;
  
  public static final int header_title = 2131364657;
  
  public static final int healthyEatingCalendarView = 2131364663;
  
  public static final int helpful_text = 2131364669;
  
  /**
   * hide_graphics_layer_in_inspector_tag (2131364672), hide_ime_id (2131364673) and
   * hide_in_inspector_tag (2131364674) are consecutive: "graphics" sorts before "ime", which sorts
   * before "in_".
   */
  public static final int hide_graphics_layer_in_inspector_tag = 2131364672;
  
  public static final int hide_ime_id = 2131364673;
  
  public static final int hide_in_inspector_tag = 2131364674;
  
  public static final int highFiveAnimationView = 2131364677;
  
  public static final int home = 2131364684;
  
  /**
   * honorRequest (2131364686) and ignoreRequest (2131364755) are far apart; ignore (2131364754) is
   * adjacent to ignoreRequest.
   */
  public static final int honorRequest = 2131364686;
  
  public static final int horizontal_only = 2131364690;
  
  public static final int html = 2131364698;
  
  /**
   * The icon names take 2131364725, 2131364738, 2131364739, 2131364741 and 2131364743 (icon,
   * icon_frame, icon_group, icon_only, icon_uri). large_icon_uri (2131365378) is separate from
   * icon_uri.
   */
  public static final int icon = 2131364725;
  
  public static final int icon_frame = 2131364738;
  
  public static final int icon_group = 2131364739;
  
  public static final int icon_only = 2131364741;
  
  public static final int icon_uri = 2131364743;
  
  public static final int ignore = 2131364754;
  
  public static final int ignoreRequest = 2131364755;
  
  public static final int image = 2131364759;
  
  public static final int image_guideline = 2131364777;
  
  public static final int image_view = 2131364781;
  
  /**
   * 2131365025, which follows image_view (2131364781) after 243 unnamed values.
   */
  public static final int immediateStop = 2131365025;
  
  public static final int imvIcon = 2131365035;
  
  public static final int imvInfoIcon = 2131365036;
  
  public static final int included = 2131365046;
  
  public static final int indeterminate = 2131365047;
  
  public static final int index_entity_types = 2131365048;
  
  public static final int info = 2131365094;
  
  public static final int initialSearchGroup = 2131365104;
  
  public static final int inspection_slot_table_set = 2131365114;
  
  public static final int instant_message = 2131365115;
  
  public static final int integer_picker = 2131365120;
  
  /**
   * The five intent_ names (action, activity, data, data_id, extra_data) run consecutively from
   * 2131365121 to 2131365125.
   */
  public static final int intent_action = 2131365121;
  
  public static final int intent_activity = 2131365122;
  
  public static final int intent_data = 2131365123;
  
  public static final int intent_data_id = 2131365124;
  
  public static final int intent_extra_data = 2131365125;
  
  public static final int invalidate_transform = 2131365138;
  
  public static final int invisible = 2131365140;
  
  public static final int inward = 2131365160;
  
  public static final int italic = 2131365166;
  
  public static final int item_touch_helper_previous_elevation = 2131365183;
  
  public static final int joinChallengeTitle = 2131365338;
  
  public static final int joinLbl = 2131365339;
  
  public static final int journeyChallengesView = 2131365351;
  
  public static final int journey_content_frame = 2131365352;
  
  public static final int jumpToEnd = 2131365353;
  
  public static final int jumpToStart = 2131365354;
  
  /**
   * label (2131365363), labelTextView (2131365365), labeled (2131365368) and labelled_by
   * (2131365369) use two spellings of the same word. unlabeled (2131369706) follows the single-l
   * spelling.
   */
  public static final int label = 2131365363;
  
  public static final int labelTextView = 2131365365;
  
  public static final int labeled = 2131365368;
  
  public static final int labelled_by = 2131365369;
  
  /**
   * large (2131365375), large_icon_uri (2131365378) and large_image (2131365379) are unrelated in
   * value to small (2131367949), xlarge (2131370080) and xsmall (2131370082).
   */
  public static final int large = 2131365375;
  
  public static final int large_icon_uri = 2131365378;
  
  public static final int large_image = 2131365379;
  
  public static final int layout = 2131365395;
  
  /**
   * The left names take 2131365456 to 2131365471, and left_to_right follows at 2131365482.
   * leftToRight (2131365468) and left_to_right differ only in case and separator; the
   * right_to_left and rightToLeft pair repeats this.
   */
  public static final int left = 2131365456;
  
  public static final int leftGuideline = 2131365465;
  
  public static final int leftPicker = 2131365467;
  
  public static final int leftToRight = 2131365468;
  
  public static final int leftUnit = 2131365471;
  
  public static final int left_to_right = 2131365482;
  
  public static final int legacy = 2131365486;
  
  public static final int light = 2131365497;
  
  /**
   * line1 is 2131365511 and line3 is 2131365513. No field named line2 exists in this class, and
   * 2131365512 has no name here.
   */
  public static final int line1 = 2131365511;
  
  public static final int line3 = 2131365513;
  
  public static final int linear = 2131365519;
  
  public static final int list = 2131365541;
  
  public static final int listMode = 2131365548;
  
  public static final int list_item = 2131365570;
  
  /**
   * loading (2131365649), loadingText (2131365654) and loading_text (2131365657) are three
   * distinct values for nearly identical names.
   */
  public static final int loading = 2131365649;
  
  public static final int loadingText = 2131365654;
  
  public static final int loading_text = 2131365657;
  
  /**
   * 2131365660, unrelated to weigh_in_day_tag (2131370000) despite sharing most of its name.
   */
  public static final int localized_weigh_in_day_tag = 2131365660;
  
  /**
   * loginHeader (2131365663), loginLayoutContainer (2131365665) and login_container (2131365667)
   * are distinct. Only the last uses a separator.
   */
  public static final int loginHeader = 2131365663;
  
  public static final int loginLayoutContainer = 2131365665;
  
  public static final int login_container = 2131365667;
  
  public static final int logo = 2131365668;
  
  public static final int lottie_layer_name = 2131365670;
  
  public static final int m3_side_sheet = 2131365687;
  
  public static final int mainHeaderTextView = 2131365701;
  
  /**
   * marquee through match_parent take 2131365711 and 2131365713 to 2131365716. match_constraint,
   * match_global_nicknames and match_parent are consecutive; wrap_content is 2131370070.
   */
  public static final int marquee = 2131365711;
  
  public static final int masked = 2131365713;
  
  public static final int match_constraint = 2131365714;
  
  public static final int match_global_nicknames = 2131365715;
  
  public static final int match_parent = 2131365716;
  
  /**
   * Starts 20 material_ names with consecutive values 2131365717 to 2131365736. matrix follows at
   * 2131365737 without being part of the family.
   */
  public static final int material_clock_display = 2131365717;
  
  public static final int material_clock_display_and_toggle = 2131365718;
  
  public static final int material_clock_face = 2131365719;
  
  public static final int material_clock_hand = 2131365720;
  
  public static final int material_clock_level = 2131365721;
  
  /**
   * The am and pm buttons are adjacent at 2131365722 and 2131365723, and
   * material_clock_period_toggle is 2131365724.
   */
  public static final int material_clock_period_am_button = 2131365722;
  
  public static final int material_clock_period_pm_button = 2131365723;
  
  public static final int material_clock_period_toggle = 2131365724;
  
  public static final int material_hour_text_input = 2131365725;
  
  public static final int material_hour_tv = 2131365726;
  
  public static final int material_label = 2131365727;
  
  public static final int material_minute_text_input = 2131365728;
  
  public static final int material_minute_tv = 2131365729;
  
  public static final int material_textinput_timepicker = 2131365730;
  
  /**
   * The five material_timepicker_ names run consecutively from cancel_button (2131365731) to view
   * (2131365735). timePicker (2131368432) is a separate field.
   */
  public static final int material_timepicker_cancel_button = 2131365731;
  
  public static final int material_timepicker_container = 2131365732;
  
  public static final int material_timepicker_mode_button = 2131365733;
  
  public static final int material_timepicker_ok_button = 2131365734;
  
  public static final int material_timepicker_view = 2131365735;
  
  public static final int material_value_index = 2131365736;
  
  public static final int matrix = 2131365737;
  
  public static final int measurementsView = 2131365793;
  
  /**
   * The media names take 2131365794 and then 2131365796 to 2131365798 (Background, Duration,
   * Group, Image), with 2131365795 unnamed. media_actions, media_controller_compat_view_tag and
   * media_type_image follow at 2131365802, 2131365803 and 2131365809.
   */
  public static final int mediaBackground = 2131365794;
  
  public static final int mediaDuration = 2131365796;
  
  public static final int mediaGroup = 2131365797;
  
  public static final int mediaImage = 2131365798;
  
  public static final int media_actions = 2131365802;
  
  public static final int media_controller_compat_view_tag = 2131365803;
  
  public static final int media_type_image = 2131365809;
  
  public static final int message = 2131365876;
  
  public static final int midday = 2131365901;
  
  public static final int middle = 2131365902;
  
  public static final int mini = 2131365903;
  
  public static final int mix_blend_mode = 2131365908;
  
  public static final int mole_content_fragment = 2131365914;
  
  /**
   * The monthRecyclerView, monthTitleTextView and monthViewPager names (2131365917 to 2131365919)
   * precede the month_ names (2131365920 to 2131365925). monthlyPassCta follows at 2131365926,
   * since 'l' sorts after '_'.
   */
  public static final int monthRecyclerView = 2131365917;
  
  public static final int monthTitleTextView = 2131365918;
  
  public static final int monthViewPager = 2131365919;
  
  public static final int month_grid = 2131365920;
  
  public static final int month_navigation_bar = 2131365921;
  
  public static final int month_navigation_fragment_toggle = 2131365922;
  
  public static final int month_navigation_next = 2131365923;
  
  public static final int month_navigation_previous = 2131365924;
  
  public static final int month_title = 2131365925;
  
  public static final int monthlyPassCta = 2131365926;
  
  public static final int moreView = 2131365934;
  
  public static final int morning = 2131365937;
  
  public static final int motion_base = 2131365938;
  
  /**
   * Starts 23 mtrl_ names with consecutive values 2131365943 to 2131365965, ending with
   * mtrl_view_tag_bottom_padding.
   */
  public static final int mtrl_anchor_parent = 2131365943;
  
  public static final int mtrl_calendar_day_selector_frame = 2131365944;
  
  public static final int mtrl_calendar_days_of_week = 2131365945;
  
  public static final int mtrl_calendar_frame = 2131365946;
  
  public static final int mtrl_calendar_main_pane = 2131365947;
  
  public static final int mtrl_calendar_months = 2131365948;
  
  public static final int mtrl_calendar_selection_frame = 2131365949;
  
  public static final int mtrl_calendar_text_input_frame = 2131365950;
  
  public static final int mtrl_calendar_year_selector_frame = 2131365951;
  
  public static final int mtrl_card_checked_layer_id = 2131365952;
  
  public static final int mtrl_child_content_container = 2131365953;
  
  public static final int mtrl_internal_children_alpha_tag = 2131365954;
  
  public static final int mtrl_motion_snapshot_view = 2131365955;
  
  /**
   * The nine mtrl_picker_ names run consecutively from fullscreen (2131365956) to title_text
   * (2131365964).
   */
  public static final int mtrl_picker_fullscreen = 2131365956;
  
  public static final int mtrl_picker_header = 2131365957;
  
  public static final int mtrl_picker_header_selection_text = 2131365958;
  
  public static final int mtrl_picker_header_title_and_selection = 2131365959;
  
  public static final int mtrl_picker_header_toggle = 2131365960;
  
  public static final int mtrl_picker_text_input_date = 2131365961;
  
  public static final int mtrl_picker_text_input_range_end = 2131365962;
  
  public static final int mtrl_picker_text_input_range_start = 2131365963;
  
  public static final int mtrl_picker_title_text = 2131365964;
  
  public static final int mtrl_view_tag_bottom_padding = 2131365965;
  
  public static final int multiply = 2131365982;
  
  public static final int my_day_summary_fragment = 2131365998;
  
  /**
   * navTitle (2131366010) precedes the nav_ names (2131366011 to 2131366017), which skip
   * 2131366012 and 2131366016.
   */
  public static final int navTitle = 2131366010;
  
  public static final int nav_bar = 2131366011;
  
  public static final int nav_content_hub = 2131366013;
  
  public static final int nav_controller_view_tag = 2131366014;
  
  public static final int nav_host_fragment_container = 2131366015;
  
  public static final int nav_view = 2131366017;
  
  /**
   * The six navigation_bar_item_ names run consecutively from 2131366022 to 2131366027, and
   * navigation_header_container is 2131366031.
   */
  public static final int navigation_bar_item_active_indicator_view = 2131366022;
  
  public static final int navigation_bar_item_icon_container = 2131366023;
  
  public static final int navigation_bar_item_icon_view = 2131366024;
  
  public static final int navigation_bar_item_labels_group = 2131366025;
  
  public static final int navigation_bar_item_large_label_view = 2131366026;
  
  public static final int navigation_bar_item_small_label_view = 2131366027;
  
  public static final int navigation_header_container = 2131366031;
  
  public static final int nestedScrollView = 2131366039;
  
  public static final int never = 2131366041;
  
  public static final int neverCompleteToEnd = 2131366042;
  
  public static final int neverCompleteToStart = 2131366043;
  
  public static final int next = 2131366081;
  
  public static final int noState = 2131366096;
  
  public static final int none = 2131366105;
  
  public static final int normal = 2131366106;
  
  public static final int north = 2131366110;
  
  public static final int notNowButton = 2131366111;
  
  /**
   * notification_background (2131366127) and the notification_main_column pair (2131366134,
   * 2131366135) lack the s that the notifications names carry. The one letter separates two
   * families.
   */
  public static final int notification_background = 2131366127;
  
  public static final int notification_main_column = 2131366134;
  
  public static final int notification_main_column_container = 2131366135;
  
  /**
   * The six notificationsDisabled and notificationsSettings names run consecutively from
   * 2131366141 to 2131366146, before the notifications_ names.
   */
  public static final int notificationsDisabledCta = 2131366141;
  
  public static final int notificationsDisabledTitle = 2131366142;
  
  public static final int notificationsSettingsContainer = 2131366143;
  
  public static final int notificationsSettingsDisabledGroup = 2131366144;
  
  public static final int notificationsSettingsDisabledView = 2131366145;
  
  public static final int notificationsSettingsTogglesLayoutOverlay = 2131366146;
  
  /**
   * The five notifications_ names (category_title, chat_section, divider, list, section) run
   * consecutively from 2131366147 to 2131366151.
   */
  public static final int notifications_category_title = 2131366147;
  
  public static final int notifications_chat_section = 2131366148;
  
  public static final int notifications_divider = 2131366149;
  
  public static final int notifications_list = 2131366150;
  
  public static final int notifications_section = 2131366151;
  
  /**
   * off is 2131366179 and on is 2131366188. The omnibox pair (2131366186, 2131366187) and the
   * onAttachStateChangeListener and onDateChanged names (2131366189, 2131366190) surround on.
   */
  public static final int off = 2131366179;
  
  public static final int omnibox_title_section = 2131366186;
  
  public static final int omnibox_url_section = 2131366187;
  
  public static final int on = 2131366188;
  
  public static final int onAttachStateChangeListener = 2131366189;
  
  public static final int onDateChanged = 2131366190;
  
  /**
   * open_search_bar_text_view (2131366206) is followed by 13 open_search_view_ names with
   * consecutive values 2131366207 to 2131366219.
   */
  public static final int open_search_bar_text_view = 2131366206;
  
  public static final int open_search_view_background = 2131366207;
  
  public static final int open_search_view_clear_button = 2131366208;
  
  public static final int open_search_view_content_container = 2131366209;
  
  public static final int open_search_view_divider = 2131366210;
  
  public static final int open_search_view_dummy_toolbar = 2131366211;
  
  public static final int open_search_view_edit_text = 2131366212;
  
  public static final int open_search_view_header_container = 2131366213;
  
  public static final int open_search_view_root = 2131366214;
  
  public static final int open_search_view_scrim = 2131366215;
  
  public static final int open_search_view_search_prefix = 2131366216;
  
  public static final int open_search_view_status_bar_spacer = 2131366217;
  
  public static final int open_search_view_toolbar = 2131366218;
  
  public static final int open_search_view_toolbar_container = 2131366219;
  
  public static final int outline = 2131366456;
  
  public static final int outward = 2131366458;
  
  public static final int overflow_menu = 2131366460;
  
  public static final int overshoot = 2131366462;
  
  /**
   * packed (2131366465) and page (2131366469) are followed by parallax at 2131366894, after 424
   * unnamed values.
   */
  public static final int packed = 2131366465;
  
  public static final int page = 2131366469;
  
  public static final int parallax = 2131366894;
  
  /**
   * parent (2131366895), parentPanel (2131366897), parentRelative (2131366898) and parent_matrix
   * (2131366899) keep the pattern of camel case before '_'.
   */
  public static final int parent = 2131366895;
  
  public static final int parentPanel = 2131366897;
  
  public static final int parentRelative = 2131366898;
  
  public static final int parent_matrix = 2131366899;
  
  /**
   * partner_cta (2131366904) and partner_cta_view_stub (2131366905) are adjacent;
   * player_partner_logo (2131366988) is unrelated.
   */
  public static final int partner_cta = 2131366904;
  
  public static final int partner_cta_view_stub = 2131366905;
  
  public static final int password_toggle = 2131366909;
  
  public static final int path = 2131366910;
  
  public static final int pathRelative = 2131366911;
  
  public static final int pbJourney = 2131366914;
  
  public static final int percent = 2131366932;
  
  public static final int pin = 2131366962;
  
  public static final int plain = 2131366968;
  
  public static final int player_partner_logo = 2131366988;
  
  public static final int pointer_events = 2131366995;
  
  public static final int pointsCoin = 2131366998;
  
  /**
   * position (2131367035) is distinct from exo_position (2131364257) and transition_position
   * (2131368611).
   */
  public static final int position = 2131367035;
  
  public static final int postLayout = 2131367048;
  
  /**
   * precision_picker is 2131367078, followed by the three preferences_ names at 2131367079 to
   * 2131367081. preferences_sliding_pane_layout is separate from sliding_pane_layout (2131367946).
   */
  public static final int precision_picker = 2131367078;
  
  public static final int preferences_detail = 2131367079;
  
  public static final int preferences_header = 2131367080;
  
  public static final int preferences_sliding_pane_layout = 2131367081;
  
  /**
   * premiumLogo (2131367087) and premium_title (2131367088) differ in separator style but are
   * adjacent.
   */
  public static final int premiumLogo = 2131367087;
  
  public static final int premium_title = 2131367088;
  
  public static final int pressed = 2131367103;
  
  /**
   * 2131367120. It is separate from btnPrimaryCta (2131362620), and its counterpart secondaryCta
   * is 2131367705.
   */
  public static final int primaryCta = 2131367120;
  
  /**
   * progressBar (2131367139), progressBar1 (2131367140) and progress_bar (2131367155) are three
   * distinct values. progress_circular and progress_horizontal follow at 2131367156 and
   * 2131367161.
   */
  public static final int progressBar = 2131367139;
  
  public static final int progressBar1 = 2131367140;
  
  public static final int progress_bar = 2131367155;
  
  public static final int progress_circular = 2131367156;
  
  public static final int progress_horizontal = 2131367161;
  
  public static final int push_enabled_toggle = 2131367184;
  
  public static final int qrCodeScannerView = 2131367185;
  
  /**
   * radial (2131367200), radio (2131367201), radioIcon (2131367217) and radioText (2131367218)
   * parallel checkBoxIcon and checkBoxText, with unrelated values.
   */
  public static final int radial = 2131367200;
  
  public static final int radio = 2131367201;
  
  public static final int radioIcon = 2131367217;
  
  public static final int radioText = 2131367218;
  
  public static final int react_test_id = 2131367240;
  
  public static final int recentEarns = 2131367265;
  
  public static final int rectangles = 2131367307;
  
  public static final int recycler_view = 2131367320;
  
  public static final int redeem_image = 2131367323;
  
  public static final int redeem_text = 2131367324;
  
  public static final int refresh = 2131367326;
  
  public static final int regionView = 2131367332;
  
  public static final int relativeLayout = 2131367336;
  
  /**
   * reminderDoneButton (2131367348) is followed by reminders_divider, reminders_section and
   * reminders_toggle (2131367355 to 2131367357).
   */
  public static final int reminderDoneButton = 2131367348;
  
  public static final int reminders_divider = 2131367355;
  
  public static final int reminders_section = 2131367356;
  
  public static final int reminders_toggle = 2131367357;
  
  public static final int remove_items_button = 2131367368;
  
  public static final int report_drawn = 2131367394;
  
  /**
   * restart (2131367409), reverse (2131367414) and reverseSawtooth (2131367415) are near each
   * other; sawtooth itself is 2131367544.
   */
  public static final int restart = 2131367409;
  
  public static final int reverse = 2131367414;
  
  public static final int reverseSawtooth = 2131367415;
  
  public static final int rfc822 = 2131367417;
  
  /**
   * The right names take 2131367421 to 2131367450. rightToLeft (2131367437) and right_to_left
   * (2131367450) differ only in style, as do their left counterparts.
   */
  public static final int right = 2131367421;
  
  public static final int rightGuideline = 2131367433;
  
  public static final int rightPicker = 2131367436;
  
  public static final int rightToLeft = 2131367437;
  
  public static final int rightUnit = 2131367440;
  
  public static final int right_icon = 2131367446;
  
  public static final int right_side = 2131367449;
  
  public static final int right_to_left = 2131367450;
  
  /**
   * Nine rn_ names run consecutively from rn_frame_file (2131367468) to rn_redbox_stack
   * (2131367476).
   */
  public static final int rn_frame_file = 2131367468;
  
  public static final int rn_frame_method = 2131367469;
  
  public static final int rn_redbox_dismiss_button = 2131367470;
  
  public static final int rn_redbox_line_separator = 2131367471;
  
  public static final int rn_redbox_loading_indicator = 2131367472;
  
  public static final int rn_redbox_reload_button = 2131367473;
  
  public static final int rn_redbox_report_button = 2131367474;
  
  public static final int rn_redbox_report_label = 2131367475;
  
  public static final int rn_redbox_stack = 2131367476;
  
  /**
   * role, rootStubId, rootView, rounded, row_index_key and rvChallenges take 2131367478,
   * 2131367482, 2131367483, 2131367487, 2131367489 and 2131367494.
   */
  public static final int role = 2131367478;
  
  public static final int rootStubId = 2131367482;
  
  public static final int rootView = 2131367483;
  
  public static final int rounded = 2131367487;
  
  public static final int row_index_key = 2131367489;
  
  public static final int rvChallenges = 2131367494;
  
  /**
   * saveButton (2131367536) precedes save_non_transition_alpha and save_overlay_view (2131367541,
   * 2131367542).
   */
  public static final int saveButton = 2131367536;
  
  public static final int save_non_transition_alpha = 2131367541;
  
  public static final int save_overlay_view = 2131367542;
  
  public static final int sawtooth = 2131367544;
  
  public static final int scale = 2131367554;
  
  public static final int screen = 2131367627;
  
  /**
   * scrollIndicatorDown (2131367631) and scrollIndicatorUp (2131367632) are adjacent. scrollView
   * (2131367637) is separate from nestedScrollView (2131366039).
   */
  public static final int scrollIndicatorDown = 2131367631;
  
  public static final int scrollIndicatorUp = 2131367632;
  
  public static final int scrollView = 2131367637;
  
  public static final int scrollable = 2131367641;
  
  /**
   * search is 2131367646, and the camel-case search names take 2131367655 to 2131367667 (Body,
   * Icon, List, ProgressBar, Title). The search_ names follow from 2131367668 to 2131367700.
   */
  public static final int search = 2131367646;
  
  public static final int searchBody = 2131367655;
  
  public static final int searchIcon = 2131367660;
  
  public static final int searchList = 2131367662;
  
  public static final int searchProgressBar = 2131367664;
  
  public static final int searchTitle = 2131367667;
  
  public static final int search_badge = 2131367668;
  
  public static final int search_bar = 2131367669;
  
  public static final int search_barcode = 2131367670;
  
  public static final int search_button = 2131367671;
  
  public static final int search_button_bar = 2131367672;
  
  public static final int search_card = 2131367673;
  
  public static final int search_close_btn = 2131367675;
  
  public static final int search_edit_frame = 2131367679;
  
  public static final int search_go_btn = 2131367681;
  
  /**
   * 2131367682, 22 above searchIcon (2131367660). search_progress (2131367687) likewise differs
   * from searchProgressBar (2131367664), so each pair must be chosen by exact spelling.
   */
  public static final int search_icon = 2131367682;
  
  public static final int search_mag_icon = 2131367685;
  
  public static final int search_plate = 2131367686;
  
  public static final int search_progress = 2131367687;
  
  public static final int search_root = 2131367693;
  
  public static final int search_row_name = 2131367694;
  
  public static final int search_show_more = 2131367695;
  
  /**
   * search_src_text (2131367696) and search_src_text_label (2131367697) are adjacent, and
   * search_text_input is 2131367698.
   */
  public static final int search_src_text = 2131367696;
  
  public static final int search_src_text_label = 2131367697;
  
  public static final int search_text_input = 2131367698;
  
  public static final int search_voice_btn = 2131367700;
  
  /**
   * secondaryCta (2131367705) is separate from tvSecondaryCta (2131368770). sectionHeader
   * (2131367710) and section_header (2131367712) are two distinct ids for one wording.
   */
  public static final int secondaryCta = 2131367705;
  
  public static final int sectionHeader = 2131367710;
  
  public static final int section_header = 2131367712;
  
  /**
   * seeAllButton (2131367713) and see_all (2131367716) are distinct; seekbar and seekbar_value
   * follow at 2131367720 and 2131367723.
   */
  public static final int seeAllButton = 2131367713;
  
  public static final int see_all = 2131367716;
  
  public static final int seekbar = 2131367720;
  
  public static final int seekbar_value = 2131367723;
  
  public static final int select_dialog_listview = 2131367737;
  
  public static final int selected = 2131367746;
  
  public static final int selection_type = 2131367755;
  
  public static final int settings_content = 2131367811;
  
  /**
   * shCard1 is 2131367812 and shDesc1 to shDesc4 are 2131367815 to 2131367818. No field named
   * shCard2 or above exists here, and 2131367813 to 2131367814 are unnamed.
   */
  public static final int shCard1 = 2131367812;
  
  public static final int shDesc1 = 2131367815;
  
  public static final int shDesc2 = 2131367816;
  
  public static final int shDesc3 = 2131367817;
  
  public static final int shDesc4 = 2131367818;
  
  /**
   * sharedListItem (2131367859), sharedValueSet (2131367864) and sharedValueUnset (2131367865)
   * precede shared_search_wrapper (2131367866).
   */
  public static final int sharedListItem = 2131367859;
  
  public static final int sharedValueSet = 2131367864;
  
  public static final int sharedValueUnset = 2131367865;
  
  public static final int shared_search_wrapper = 2131367866;
  
  public static final int shortcut = 2131367877;
  
  public static final int showcase_view = 2131367912;
  
  public static final int sin = 2131367914;
  
  public static final int sizeView = 2131367925;
  
  public static final int sizeViewStub = 2131367926;
  
  /**
   * skip (2131367929), skipBackwardsButton (2131367930), skipForwardButton (2131367932) and
   * skipped (2131367933) leave 2131367931 unnamed.
   */
  public static final int skip = 2131367929;
  
  public static final int skipBackwardsButton = 2131367930;
  
  public static final int skipForwardButton = 2131367932;
  
  public static final int skipped = 2131367933;
  
  /**
   * slide is 2131367944, and sliding_pane_detail_container and sliding_pane_layout are 2131367945
   * and 2131367946.
   */
  public static final int slide = 2131367944;
  
  public static final int sliding_pane_detail_container = 2131367945;
  
  public static final int sliding_pane_layout = 2131367946;
  
  /**
   * small (2131367949), smallContentCard (2131367950), smart (2131367951) and smart_grey
   * (2131367954) are ordered by letter, not meaning.
   */
  public static final int small = 2131367949;
  
  public static final int smallContentCard = 2131367950;
  
  public static final int smart = 2131367951;
  
  public static final int smart_grey = 2131367954;
  
  /**
   * The snackbar_ names take 2131367963, 2131367965 and 2131367969 for action, container and text.
   */
  public static final int snackbar_action = 2131367963;
  
  public static final int snackbar_container = 2131367965;
  
  public static final int snackbar_text = 2131367969;
  
  public static final int software = 2131367980;
  
  public static final int south = 2131368002;
  
  public static final int space = 2131368003;
  
  public static final int spacer = 2131368008;
  
  public static final int special_effects_controller_view_tag = 2131368014;
  
  public static final int spherical_gl_surface_view = 2131368016;
  
  public static final int spinner = 2131368017;
  
  /**
   * splashScreenWwBackground (2131368021) and splashScreenWwLogo (2131368022) are adjacent, and
   * welcomeLogoSplash is 2131370033.
   */
  public static final int splashScreenWwBackground = 2131368021;
  
  public static final int splashScreenWwLogo = 2131368022;
  
  /**
   * spline, split_action_bar, spread, spread_inside, spring and square take 2131368024, 2131368027
   * and 2131368029 to 2131368032.
   */
  public static final int spline = 2131368024;
  
  public static final int split_action_bar = 2131368027;
  
  public static final int spread = 2131368029;
  
  public static final int spread_inside = 2131368030;
  
  public static final int spring = 2131368031;
  
  public static final int square = 2131368032;
  
  /**
   * src_atop, src_in and src_over are the consecutive values 2131368033 to 2131368035.
   */
  public static final int src_atop = 2131368033;
  
  public static final int src_in = 2131368034;
  
  public static final int src_over = 2131368035;
  
  /**
   * standard (2131368043), start (2131368046) and the start names up to start_padding_guideline
   * (2131368058) keep camel-case names before start_. startToEnd (2131368052) is unrelated to
   * endToStart (2131364139).
   */
  public static final int standard = 2131368043;
  
  public static final int start = 2131368046;
  
  public static final int startHorizontal = 2131368047;
  
  public static final int startNowBtn = 2131368050;
  
  public static final int startToEnd = 2131368052;
  
  public static final int startVertical = 2131368054;
  
  public static final int start_padding_guideline = 2131368058;
  
  /**
   * staticLayout (2131368060) and staticPostLayout (2131368061) are adjacent; postLayout is
   * 2131367048.
   */
  public static final int staticLayout = 2131368060;
  
  public static final int staticPostLayout = 2131368061;
  
  public static final int status_bar_latest_event_content = 2131368068;
  
  public static final int steps_for_workouts = 2131368072;
  
  public static final int stop = 2131368080;
  
  public static final int stretch = 2131368098;
  
  public static final int stub_footer = 2131368100;
  
  public static final int submenuarrow = 2131368144;
  
  public static final int submit_area = 2131368149;
  
  /**
   * surface_view (2131368185) is distinct from texture_view (2131368386),
   * spherical_gl_surface_view (2131368016) and video_decoder_gl_surface_view (2131369836).
   */
  public static final int surface_view = 2131368185;
  
  public static final int swipeRefreshLayout = 2131368196;
  
  /**
   * switchText, switchThumb, switchTrack and switchWidget take 2131368200, 2131368201, 2131368203
   * and 2131368204, with 2131368202 unnamed.
   */
  public static final int switchText = 2131368200;
  
  public static final int switchThumb = 2131368201;
  
  public static final int switchTrack = 2131368203;
  
  public static final int switchWidget = 2131368204;
  
  /**
   * tabMode (2131368235), tabs (2131368246) and tabs_container_id (2131368247) are distinct.
   */
  public static final int tabMode = 2131368235;
  
  public static final int tabs = 2131368246;
  
  public static final int tabs_container_id = 2131368247;
  
  /**
   * tag is 2131368249. The tag_ names run 2131368254 to 2131368267 with 2131368258 unnamed between
   * tag_accessibility_pane_title and tag_on_apply_window_listener.
   */
  public static final int tag = 2131368249;
  
  public static final int tag_accessibility_actions = 2131368254;
  
  public static final int tag_accessibility_clickable_spans = 2131368255;
  
  public static final int tag_accessibility_heading = 2131368256;
  
  public static final int tag_accessibility_pane_title = 2131368257;
  
  public static final int tag_on_apply_window_listener = 2131368259;
  
  public static final int tag_on_receive_content_listener = 2131368260;
  
  public static final int tag_on_receive_content_mime_types = 2131368261;
  
  public static final int tag_screen_reader_focusable = 2131368262;
  
  public static final int tag_state_description = 2131368263;
  
  public static final int tag_transition_group = 2131368264;
  
  public static final int tag_unhandled_key_event_manager = 2131368265;
  
  public static final int tag_unhandled_key_listeners = 2131368266;
  
  public static final int tag_window_insets_animation_callback = 2131368267;
  
  public static final int target_view = 2131368274;
  
  /**
   * text (2131368295), text1 (2131368296) and text2 (2131368297) are consecutive. The digits sort
   * before the letters of textSpacerNoButtons (2131368311).
   */
  public static final int text = 2131368295;
  
  public static final int text1 = 2131368296;
  
  public static final int text2 = 2131368297;
  
  /**
   * textSpacerNoButtons (2131368311) and textSpacerNoTitle (2131368312) are adjacent; textWatcher
   * follows at 2131368331.
   */
  public static final int textSpacerNoButtons = 2131368311;
  
  public static final int textSpacerNoTitle = 2131368312;
  
  public static final int textWatcher = 2131368331;
  
  /**
   * The four text_input_ names (end_icon, error_icon, layout, start_icon) are 2131368348 to
   * 2131368351. The six textinput_ names without a separator (counter, error, helper_text,
   * placeholder, prefix_text, suffix_text) are 2131368380 to 2131368385.
   */
  public static final int text_input_end_icon = 2131368348;
  
  public static final int text_input_error_icon = 2131368349;
  
  public static final int text_input_layout = 2131368350;
  
  public static final int text_input_start_icon = 2131368351;
  
  /**
   * text_non_starchy_veggies_points (2131368361) and text_weeklies_earned (2131368376) share only
   * the text_ prefix.
   */
  public static final int text_non_starchy_veggies_points = 2131368361;
  
  public static final int text_weeklies_earned = 2131368376;
  
  public static final int textinput_counter = 2131368380;
  
  public static final int textinput_error = 2131368381;
  
  public static final int textinput_helper_text = 2131368382;
  
  public static final int textinput_placeholder = 2131368383;
  
  public static final int textinput_prefix_text = 2131368384;
  
  public static final int textinput_suffix_text = 2131368385;
  
  public static final int texture_view = 2131368386;
  
  public static final int thank_you_text = 2131368396;
  
  public static final int thing_proto = 2131368400;
  
  /**
   * thumbs_down (2131368420) and thumbs_up (2131368421) are adjacent.
   */
  public static final int thumbs_down = 2131368420;
  
  public static final int thumbs_up = 2131368421;
  
  /**
   * time (2131368424), timeLabelTextView (2131368429) and timePicker (2131368432) parallel
   * dateLabelTextView (2131363730) and datePicker (2131363731) in name only.
   */
  public static final int time = 2131368424;
  
  public static final int timeLabelTextView = 2131368429;
  
  public static final int timePicker = 2131368432;
  
  /**
   * title (2131368466), titleDividerNoCustom (2131368470), title_container (2131368489) and
   * title_template (2131368502) are spread out.
   */
  public static final int title = 2131368466;
  
  public static final int titleDividerNoCustom = 2131368470;
  
  public static final int title_container = 2131368489;
  
  public static final int title_template = 2131368502;
  
  /**
   * toggle (2131368511), toolbar (2131368517), toolbar_container (2131368523), top (2131368526),
   * topPanel (2131368533) and top_to_bottom (2131368549) keep the character order of their names.
   */
  public static final int toggle = 2131368511;
  
  public static final int toolbar = 2131368517;
  
  public static final int toolbar_container = 2131368523;
  
  public static final int top = 2131368526;
  
  public static final int topPanel = 2131368533;
  
  public static final int top_to_bottom = 2131368549;
  
  public static final int totalTime = 2131368557;
  
  public static final int touch_outside = 2131368559;
  
  public static final int tracking_search_card = 2131368576;
  
  /**
   * transform (2131368589) and transform_origin (2131368595) precede the transition_ names.
   * transition_transform (2131368613) is distinct from transform.
   */
  public static final int transform = 2131368589;
  
  public static final int transform_origin = 2131368595;
  
  /**
   * The transition_ names take 2131368598 and 2131368599 (clip, current_scene), then 2131368608 to
   * 2131368613 (image_transform to transform).
   */
  public static final int transition_clip = 2131368598;
  
  public static final int transition_current_scene = 2131368599;
  
  public static final int transition_image_transform = 2131368608;
  
  public static final int transition_layout_save = 2131368609;
  
  public static final int transition_pause_alpha = 2131368610;
  
  public static final int transition_position = 2131368611;
  
  public static final int transition_scene_layoutid_cache = 2131368612;
  
  public static final int transition_transform = 2131368613;
  
  public static final int triangle = 2131368623;
  
  /**
   * Seven tutorial_ names run consecutively from tutorial_card (2131368626) to tutorial_title
   * (2131368632).
   */
  public static final int tutorial_card = 2131368626;
  
  public static final int tutorial_close = 2131368627;
  
  public static final int tutorial_cta = 2131368628;
  
  public static final int tutorial_id = 2131368629;
  
  public static final int tutorial_message = 2131368630;
  
  public static final int tutorial_skip = 2131368631;
  
  public static final int tutorial_title = 2131368632;
  
  /**
   * tvDesc (2131368670), tvHeader (2131368700) and tvSecondaryCta (2131368770) are far apart.
   */
  public static final int tvDesc = 2131368670;
  
  public static final int tvHeader = 2131368700;
  
  public static final int tvSecondaryCta = 2131368770;
  
  /**
   * 2131369696, after 925 unnamed values following tvSecondaryCta. checked (2131363075) is its
   * opposite in wording only.
   */
  public static final int unchecked = 2131369696;
  
  public static final int uniform = 2131369703;
  
  public static final int unlabeled = 2131369706;
  
  public static final int up = 2131369717;
  
  public static final int up_pointer = 2131369720;
  
  public static final int url = 2131369730;
  
  public static final int use_hardware_layer = 2131369744;
  
  /**
   * vertical_only is 2131369798; horizontal_only is 2131364690.
   */
  public static final int vertical_only = 2131369798;
  
  public static final int video_decoder_gl_surface_view = 2131369836;
  
  public static final int video_landing_root_container = 2131369840;
  
  public static final int video_view = 2131369845;
  
  /**
   * viewPager (2131369869) and view_pager (2131369885) are two distinct ids with the same words;
   * monthViewPager (2131365919) is a third.
   */
  public static final int viewPager = 2131369869;
  
  public static final int view_clipped = 2131369882;
  
  public static final int view_offset_helper = 2131369884;
  
  public static final int view_pager = 2131369885;
  
  /**
   * view_tag_instance_handle, view_tag_native_id and view_transition are 2131369894 to 2131369896.
   * The four view_tree_ names continue consecutively to 2131369900.
   */
  public static final int view_tag_instance_handle = 2131369894;
  
  public static final int view_tag_native_id = 2131369895;
  
  public static final int view_transition = 2131369896;
  
  public static final int view_tree_lifecycle_owner = 2131369897;
  
  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131369898;
  
  public static final int view_tree_saved_state_registry_owner = 2131369899;
  
  public static final int view_tree_view_model_store_owner = 2131369900;
  
  /**
   * viewpump_layout_res (2131369906) and viewpump_tag_id (2131369907) are adjacent.
   */
  public static final int viewpump_layout_res = 2131369906;
  
  public static final int viewpump_tag_id = 2131369907;
  
  /**
   * visible (2131369909) and visible_removing_fragment_view_tag (2131369911) leave 2131369910
   * unnamed.
   */
  public static final int visible = 2131369909;
  
  public static final int visible_removing_fragment_view_tag = 2131369911;
  
  public static final int webview = 2131369966;
  
  /**
   * weekDaysContainer (2131369973) and weekDaysView (2131369974) are adjacent.
   */
  public static final int weekDaysContainer = 2131369973;
  
  public static final int weekDaysView = 2131369974;
  
  /**
   * weighInDayDescription (2131369997), weighInDayTitle (2131369998) and weighInDaysRadioGroup
   * (2131369999) use the singular and plural of "Day". weigh_in_day_tag follows at 2131370000.
   */
  public static final int weighInDayDescription = 2131369997;
  
  public static final int weighInDayTitle = 2131369998;
  
  public static final int weighInDaysRadioGroup = 2131369999;
  
  public static final int weigh_in_day_tag = 2131370000;
  
  /**
   * The camel-case weight names run 2131370005 to 2131370015, then weightStonesGroup at
   * 2131370017, leaving 2131370016 unnamed.
   */
  public static final int weightBackground = 2131370005;
  
  public static final int weightCalloutPointer = 2131370006;
  
  public static final int weightCalloutTextView = 2131370007;
  
  /**
   * weightChart (2131370008), weightChartView (2131370009), weightLineChart (2131370013) and
   * weightLineChartTopPadding (2131370014) are four separate ids around the same chart wording.
   */
  public static final int weightChart = 2131370008;
  
  public static final int weightChartView = 2131370009;
  
  /**
   * weightEditTextCommon and weightEditTextStones (2131370010, 2131370011) pair up like
   * weightUnitLabelTextViewCommon and weightUnitLabelTextViewStones (2131370018, 2131370019).
   * Common always sorts before Stones.
   */
  public static final int weightEditTextCommon = 2131370010;
  
  public static final int weightEditTextStones = 2131370011;
  
  public static final int weightLabelTextView = 2131370012;
  
  public static final int weightLineChart = 2131370013;
  
  public static final int weightLineChartTopPadding = 2131370014;
  
  public static final int weightMilestoneView = 2131370015;
  
  public static final int weightStonesGroup = 2131370017;
  
  public static final int weightUnitLabelTextViewCommon = 2131370018;
  
  public static final int weightUnitLabelTextViewStones = 2131370019;
  
  /**
   * 2131370022. It sorts after every camel-case weight name because '_' follows the upper-case
   * letters.
   */
  public static final int weight_range_txtVw = 2131370022;
  
  /**
   * Nine weight_reflection_ names run consecutively from delete_button (2131370023) to
   * weight_entry_view (2131370031), and weight_top_tab_id follows at 2131370032.
   */
  public static final int weight_reflection_delete_button = 2131370023;
  
  public static final int weight_reflection_dismiss_button = 2131370024;
  
  public static final int weight_reflection_edit_button = 2131370025;
  
  public static final int weight_reflection_header_background = 2131370026;
  
  public static final int weight_reflection_header_barrier = 2131370027;
  
  public static final int weight_reflection_submit_button = 2131370028;
  
  public static final int weight_reflection_title = 2131370029;
  
  public static final int weight_reflection_update_disabled_message = 2131370030;
  
  public static final int weight_reflection_weight_entry_view = 2131370031;
  
  public static final int weight_top_tab_id = 2131370032;
  
  public static final int welcomeLogoSplash = 2131370033;
  
  public static final int west = 2131370044;
  
  /**
   * when_playing, wide, with_icon and withinBounds take 2131370048, 2131370054, 2131370059 and
   * 2131370060.
   */
  public static final int when_playing = 2131370048;
  
  public static final int wide = 2131370054;
  
  public static final int with_icon = 2131370059;
  
  public static final int withinBounds = 2131370060;
  
  /**
   * wrap (2131370069), wrap_content (2131370070), wrap_content_constrained (2131370071) and
   * wrapped_composition_tag (2131370073) keep "wrap_" before "wrapped", since '_' precedes 'p'.
   */
  public static final int wrap = 2131370069;
  
  public static final int wrap_content = 2131370070;
  
  public static final int wrap_content_constrained = 2131370071;
  
  public static final int wrapped_composition_tag = 2131370073;
  
  public static final int wwBottomSheetDialog = 2131370075;
  
  /**
   * x_left and x_right (2131370078, 2131370079) sort before xlarge (2131370080) because '_'
   * precedes 'l'. xs_experiments (2131370081) lands between xlarge and xsmall (2131370082) for the
   * same reason.
   */
  public static final int x_left = 2131370078;
  
  public static final int x_right = 2131370079;
  
  public static final int xlarge = 2131370080;
  
  public static final int xs_experiments = 2131370081;
  
  public static final int xsmall = 2131370082;
  
  /**
   * zero_point_coin_image is 2131370100; zoom follows at 2131370384.
   */
  public static final int zero_point_coin_image = 2131370100;
  
  public static final int zoom = 2131370384;
  
  /**
   * Starts the last run, 13 zxing_ names with consecutive values 2131370457 to 2131370469.
   */
  public static final int zxing_back_button = 2131370457;
  
  public static final int zxing_barcode_scanner = 2131370458;
  
  public static final int zxing_barcode_surface = 2131370459;
  
  public static final int zxing_camera_closed = 2131370460;
  
  public static final int zxing_camera_error = 2131370461;
  
  public static final int zxing_decode = 2131370462;
  
  public static final int zxing_decode_failed = 2131370463;
  
  public static final int zxing_decode_succeeded = 2131370464;
  
  public static final int zxing_possible_result_points = 2131370465;
  
  public static final int zxing_preview_failed = 2131370466;
  
  /**
   * zxing_prewiew_size_ready must be referenced with exactly this spelling. Being a distinct
   * identifier, any other spelling fails to compile rather than resolving to it.
   */
  public static final int zxing_prewiew_size_ready = 2131370467;
  
  public static final int zxing_status_view = 2131370468;
  
  /**
   * 2131370469, the largest value in the class, which is 16,113,178 below Integer.MAX_VALUE
   * (2147483647). The sum of any two values here overflows int: 2 × 2131361793 = 4262723586, which
   * wraps to -32243710.
   */
  public static final int zxing_viewfinder_view = 2131370469;
  
  /**
   * Empty and private, so no code outside this class can create an instance. With only static
   * fields, an instance would carry nothing.
   */
  private R$id() {}
}
