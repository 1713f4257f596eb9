/*
 * Holds a fixed table of named integer constants and nothing else: each field ties an identifier
 * to a hexadecimal int, and no method reads, writes or combines them. Every literal shares the
 * high 16 bits 0x7f0a and differs only in the low 16 bits, so the name is what other code relies
 * on to pick a number. Each field is a static final int initialized with a literal, so Java treats
 * it as a compile-time constant and copies the number into every referring class when that class
 * is compiled, instead of reading it from here at run time. A changed value therefore reaches a
 * caller only after that caller is recompiled. The final modifier and the private constructor
 * leave the class as a namespace with no instances and no subclasses.
 */
package com.belvarex.journey;

/**
 * The dollar sign is an ordinary identifier character in Java, so source code names this type as
 * R$id and reflection loads it by the binary name com.belvarex.journey.R$id. Because the fields
 * are constant expressions, they can also serve as case labels in a switch statement, where a
 * repeated value would be rejected at compile time.
 */
public final class R$id {
  /**
   * The ten upper-case SYDALIO_ constants take the consecutive low halves 0x0001 to 0x000a. As a
   * worked value, 0x7f0a0001 is 0x7f0a × 65536 + 1 = 32522 × 65536 + 1 = 2131361793 in decimal,
   * and that decimal form is what String.valueOf or a log line prints. Integer.toHexString on the
   * same int gives back 7f0a0001.
   */
  public static final int SYDALIO_CONTENT_STRINGID_KEY = 0x7f0a0001;

  public static final int SYDALIO_GLOBAL = 0x7f0a0002;

  public static final int SYDALIO_HINT_STRINGID_KEY = 0x7f0a0003;

  public static final int SYDALIO_IS_RECYCLERVIEW = 0x7f0a0004;

  public static final int SYDALIO_LOCALIZE = 0x7f0a0005;

  public static final int SYDALIO_MENU_TITLECONDENSED_STRINGID_KEY = 0x7f0a0006;

  public static final int SYDALIO_MENU_TITLE_STRINGID_KEY = 0x7f0a0007;

  public static final int SYDALIO_RECYCLERVIEWITEM_LOCALIZED = 0x7f0a0008;

  public static final int SYDALIO_TEXT_STRINGID_KEY = 0x7f0a0009;

  /**
   * 0x000a ends the upper-case run. Low halves 0x000b to 0x000f are held by no constant here, so
   * stepping up by one from 0x7f0a0001 reaches an unnamed number on the tenth increment.
   */
  public static final int SYDALIO_UI_CHECK_IS_LOCALIZED = 0x7f0a000a;

  /**
   * BOTTOM_END and BOTTOM_START are neighbours at 0x0010 and 0x0011, but NO_DEBUG below jumps to
   * 0x001a. The low halves are not dense, so a value can never be worked out from the value of the
   * name listed before it.
   */
  public static final int BOTTOM_END = 0x7f0a0010;

  public static final int BOTTOM_START = 0x7f0a0011;

  public static final int NO_DEBUG = 0x7f0a001a;

  public static final int QRScannerFragment = 0x7f0a0021;

  public static final int SHOW_ALL = 0x7f0a0026;

  public static final int SHOW_PATH = 0x7f0a0027;

  public static final int SHOW_PROGRESS = 0x7f0a0028;

  public static final int TOP_END = 0x7f0a002b;

  public static final int TOP_START = 0x7f0a002c;

  /**
   * accelerate, at 0x0040, is the first lower-case name after the upper-case group ends at
   * TOP_START, 0x002c. The low halves 0x002d to 0x003f are held by nothing shown.
   */
  public static final int accelerate = 0x7f0a0040;

  public static final int accessibility_action_clickable_span = 0x7f0a0041;

  public static final int accessibility_actions = 0x7f0a0042;

  public static final int accessibility_collection = 0x7f0a0043;

  public static final int accessibility_collection_item = 0x7f0a0044;

  /**
   * The thirty-two accessibility_custom_action_ constants, with suffixes 0 to 31, fill the block
   * 0x0045 to 0x0064 without a gap (0x64 − 0x45 = 31, so 32 values). They are numbered in the
   * string order of their names, not by the number in the suffix. _1 is 0x0046, _10 is 0x0047 and
   * _19 is 0x0050, so a suffix n cannot be turned into a value as 0x0045 + n.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0045;

  public static final int accessibility_custom_action_1 = 0x7f0a0046;

  public static final int accessibility_custom_action_10 = 0x7f0a0047;

  public static final int accessibility_custom_action_11 = 0x7f0a0048;

  public static final int accessibility_custom_action_12 = 0x7f0a0049;

  public static final int accessibility_custom_action_13 = 0x7f0a004a;

  public static final int accessibility_custom_action_14 = 0x7f0a004b;

  public static final int accessibility_custom_action_15 = 0x7f0a004c;

  public static final int accessibility_custom_action_16 = 0x7f0a004d;

  public static final int accessibility_custom_action_17 = 0x7f0a004e;

  public static final int accessibility_custom_action_18 = 0x7f0a004f;

  public static final int accessibility_custom_action_19 = 0x7f0a0050;

  /**
   * _2 is 0x0051, not 0x0047. It follows _19 because, read as text, the name ending in 2 sorts
   * after every name ending in 1 followed by another digit.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0051;

  public static final int accessibility_custom_action_20 = 0x7f0a0052;

  public static final int accessibility_custom_action_21 = 0x7f0a0053;

  public static final int accessibility_custom_action_22 = 0x7f0a0054;

  public static final int accessibility_custom_action_23 = 0x7f0a0055;

  public static final int accessibility_custom_action_24 = 0x7f0a0056;

  public static final int accessibility_custom_action_25 = 0x7f0a0057;

  public static final int accessibility_custom_action_26 = 0x7f0a0058;

  public static final int accessibility_custom_action_27 = 0x7f0a0059;

  public static final int accessibility_custom_action_28 = 0x7f0a005a;

  public static final int accessibility_custom_action_29 = 0x7f0a005b;

  /**
   * _3 sits at 0x005c, after _29 at 0x005b, for the same reason. Between it and _4 at 0x005f come
   * only _30 and _31.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a005c;

  public static final int accessibility_custom_action_30 = 0x7f0a005d;

  public static final int accessibility_custom_action_31 = 0x7f0a005e;

  public static final int accessibility_custom_action_4 = 0x7f0a005f;

  public static final int accessibility_custom_action_5 = 0x7f0a0060;

  public static final int accessibility_custom_action_6 = 0x7f0a0061;

  public static final int accessibility_custom_action_7 = 0x7f0a0062;

  public static final int accessibility_custom_action_8 = 0x7f0a0063;

  /**
   * _9 closes the block at 0x0064, the 32nd value counted from 0x0045. Code that walks suffixes 0
   * to 31 has to name each field on its own rather than add an offset to _0.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a0064;

  public static final int accessibility_hint = 0x7f0a0065;

  public static final int accessibility_label = 0x7f0a0066;

  public static final int accessibility_links = 0x7f0a0067;

  public static final int accessibility_role = 0x7f0a0068;

  public static final int accessibility_state = 0x7f0a0069;

  public static final int accessibility_state_expanded = 0x7f0a006a;

  /**
   * accessibility_state_expanded is 0x006a and accessibility_value is 0x006c, so 0x006b has no
   * name in this class. That is a one-value hole inside an otherwise consecutive stretch.
   */
  public static final int accessibility_value = 0x7f0a006c;

  public static final int accountNotCreatedBackground = 0x7f0a006d;

  public static final int accountNotCreatedError = 0x7f0a006e;

  public static final int accountNotCreatedHeader = 0x7f0a006f;

  public static final int accountNotCreatedText = 0x7f0a0070;

  public static final int accountRecoveryCta = 0x7f0a0071;

  /**
   * action0 jumps from accountRecoveryCta at 0x0071 to 0x007a, and actionDown to actionUp jumps
   * again from 0x007e to 0x008d. Names that sort next to each other can still lie far apart in
   * value.
   */
  public static final int action0 = 0x7f0a007a;

  public static final int actionDown = 0x7f0a007d;

  public static final int actionDownUp = 0x7f0a007e;

  public static final int actionUp = 0x7f0a008d;

  public static final int action_bar = 0x7f0a008e;

  public static final int action_bar_activity_content = 0x7f0a008f;

  public static final int action_bar_container = 0x7f0a0091;

  public static final int action_bar_root = 0x7f0a0092;

  public static final int action_bar_spinner = 0x7f0a0093;

  public static final int action_bar_subtitle = 0x7f0a0094;

  public static final int action_bar_title = 0x7f0a0095;

  public static final int action_container = 0x7f0a0099;

  public static final int action_context_bar = 0x7f0a009a;

  public static final int action_divider = 0x7f0a009b;

  public static final int action_image = 0x7f0a009e;

  public static final int action_menu_divider = 0x7f0a00a0;

  public static final int action_menu_presenter = 0x7f0a00a1;

  public static final int action_mode_bar = 0x7f0a00a2;

  public static final int action_mode_bar_stub = 0x7f0a00a3;

  public static final int action_mode_close_button = 0x7f0a00a4;

  public static final int action_search = 0x7f0a00a6;

  public static final int action_text = 0x7f0a00a8;

  public static final int action_track = 0x7f0a00ab;

  public static final int actions = 0x7f0a00ad;

  public static final int activity_chooser_view_content = 0x7f0a00b4;

  public static final int activity_top_tab_id = 0x7f0a00b9;

  public static final int add = 0x7f0a00bb;

  public static final int adjust_height = 0x7f0a00f4;

  public static final int adjust_width = 0x7f0a00f5;

  /**
   * alertTitle at 0x0107 and alert_title at 0x010d are separate fields whose names differ only in
   * spelling style. The compiler accepts either one, so writing the wrong spelling silently yields
   * the other number.
   */
  public static final int alertTitle = 0x7f0a0107;

  public static final int alert_title = 0x7f0a010d;

  public static final int aligned = 0x7f0a010f;

  public static final int allStates = 0x7f0a0112;

  public static final int always = 0x7f0a0114;

  public static final int androidx_compose_ui_view_composition_context = 0x7f0a0119;

  public static final int animateToEnd = 0x7f0a011c;

  public static final int animateToStart = 0x7f0a011d;

  public static final int antiClockwise = 0x7f0a012c;

  public static final int anticipate = 0x7f0a012d;

  public static final int anytime = 0x7f0a012e;

  public static final int app_bar_layout = 0x7f0a0134;

  /**
   * The twenty-two lower-case sydalio_ constants fill 0x0138 to 0x014d with no gap (0x14d − 0x138
   * = 21), between app_bar_layout at 0x0134 and arc at 0x0154. They are distinct fields from the
   * upper-case SYDALIO_ group at 0x0001 to 0x000a, because Java names are case-sensitive. For
   * example, sydalio_button_close, 0x013e, has no relation to any upper-case entry.
   */
  public static final int sydalio_branch_menu = 0x7f0a0138;

  public static final int sydalio_button_abort = 0x7f0a0139;

  public static final int sydalio_button_cancel_branch = 0x7f0a013a;

  public static final int sydalio_button_cancel_capture = 0x7f0a013b;

  public static final int sydalio_button_cancel_issue = 0x7f0a013c;

  public static final int sydalio_button_change_branch = 0x7f0a013d;

  public static final int sydalio_button_close = 0x7f0a013e;

  public static final int sydalio_button_confirm_branch = 0x7f0a013f;

  public static final int sydalio_button_confirm_capture = 0x7f0a0140;

  public static final int sydalio_button_confirm_issue = 0x7f0a0141;

  public static final int sydalio_button_create_issue = 0x7f0a0142;

  public static final int sydalio_button_exit = 0x7f0a0143;

  public static final int sydalio_button_open_capture_screen_menu = 0x7f0a0144;

  public static final int sydalio_button_select_screen_name = 0x7f0a0145;

  public static final int sydalio_capture_screenshot_overlay = 0x7f0a0146;

  public static final int sydalio_edit_text_description = 0x7f0a0147;

  public static final int sydalio_edit_text_title = 0x7f0a0148;

  public static final int sydalio_layout_base = 0x7f0a0149;

  public static final int sydalio_password = 0x7f0a014a;

  public static final int sydalio_screen_name_edit_text = 0x7f0a014b;

  public static final int sydalio_spinner_branch_select = 0x7f0a014c;

  public static final int sydalio_spinner_screentag_select = 0x7f0a014d;

  public static final int arc = 0x7f0a0154;

  public static final int asConfigured = 0x7f0a0163;

  public static final int async = 0x7f0a0167;

  public static final int audioCaption = 0x7f0a0176;

  public static final int audioDescription = 0x7f0a0178;

  public static final int audioPlayButton = 0x7f0a017a;

  public static final int audioSeekBar = 0x7f0a017b;

  public static final int audioTitle = 0x7f0a017e;

  public static final int audioType = 0x7f0a017f;

  public static final int audio_playing_animation = 0x7f0a0181;

  public static final int auto = 0x7f0a0189;

  public static final int autoComplete = 0x7f0a018b;

  public static final int autoCompleteToEnd = 0x7f0a018c;

  public static final int autoCompleteToStart = 0x7f0a018d;

  public static final int autoLoginNavHost = 0x7f0a018e;

  public static final int autofill_inline_suggestion_end_icon = 0x7f0a0195;

  public static final int autofill_inline_suggestion_start_icon = 0x7f0a0196;

  public static final int autofill_inline_suggestion_subtitle = 0x7f0a0197;

  public static final int autofill_inline_suggestion_title = 0x7f0a0198;

  public static final int autologinBackButton = 0x7f0a0199;

  public static final int autologinToolbar = 0x7f0a019a;

  public static final int autologinToolbarTitle = 0x7f0a019b;

  public static final int autologinToolbarView = 0x7f0a019c;

  public static final int autologin_nav_graph = 0x7f0a019d;

  public static final int automatic = 0x7f0a019e;

  public static final int badge = 0x7f0a01b4;

  public static final int badgeStatus = 0x7f0a01b5;

  public static final int badgesViewSwitcher = 0x7f0a01b8;

  public static final int balloonsAnimationView = 0x7f0a01b9;

  public static final int banner_text = 0x7f0a01c1;

  public static final int barrier = 0x7f0a01c5;

  public static final int baseline = 0x7f0a01cc;

  public static final int bdsConnectDeviceCard = 0x7f0a01ce;

  public static final int bdsMeasurementsViewHeader = 0x7f0a01cf;

  public static final int bdsTrackWeightButton = 0x7f0a01d0;

  public static final int bdsWeightLogView = 0x7f0a01d1;

  public static final int bdsWeightStatsView = 0x7f0a01d2;

  public static final int bds_picker = 0x7f0a01d4;

  public static final int bestChoice = 0x7f0a01d7;

  public static final int billing_sandbox = 0x7f0a01db;

  public static final int bit_subtitle_spannable = 0x7f0a01de;

  public static final int bit_title = 0x7f0a01df;

  public static final int blocking = 0x7f0a01ef;

  public static final int blood_sugar_top_tab_id = 0x7f0a01f0;

  public static final int bottom = 0x7f0a01fb;

  public static final int bottomButton = 0x7f0a01fd;

  public static final int bottomGuideline = 0x7f0a0201;

  public static final int bottom_app_bar = 0x7f0a0206;

  public static final int bottom_nav_clinic = 0x7f0a020d;

  public static final int bottom_nav_connect = 0x7f0a020e;

  public static final int bottom_nav_food = 0x7f0a0210;

  public static final int bottom_nav_my_day = 0x7f0a0211;

  public static final int bottom_nav_weight = 0x7f0a0212;

  public static final int bottom_padding_guideline = 0x7f0a0214;

  public static final int bottom_to_top = 0x7f0a0221;

  public static final int bounce = 0x7f0a0222;

  public static final int braze_content_cards_swipe_container = 0x7f0a0228;

  public static final int braze_feed_swipe_container = 0x7f0a0229;

  public static final int browser_actions_header_text = 0x7f0a022b;

  public static final int browser_actions_menu_item_icon = 0x7f0a022c;

  public static final int browser_actions_menu_item_text = 0x7f0a022d;

  public static final int browser_actions_menu_items = 0x7f0a022e;

  public static final int browser_actions_menu_view = 0x7f0a022f;

  /**
   * btnAction1 at 0x023a and btnPrimaryCta at 0x033c are 0x102 = 258 apart, although no field lies
   * between them here. The low halves skip freely, so adjacency in this listing says nothing about
   * adjacency in value.
   */
  public static final int btnAction1 = 0x7f0a023a;

  public static final int btnPrimaryCta = 0x7f0a033c;

  public static final int button = 0x7f0a0413;

  public static final int buttonPanel = 0x7f0a0417;

  public static final int buttonTitle = 0x7f0a041c;

  public static final int button_text = 0x7f0a042c;

  public static final int callMeasure = 0x7f0a0431;

  public static final int cancel_action = 0x7f0a0444;

  public static final int cancel_button = 0x7f0a0446;

  public static final int caption = 0x7f0a0449;

  public static final int cardFeatured = 0x7f0a0462;

  public static final int cardGradient = 0x7f0a0463;

  public static final int cardImage = 0x7f0a0464;

  public static final int cardLabel = 0x7f0a0465;

  public static final int cardPluginTaskView = 0x7f0a0466;

  public static final int cardTitle = 0x7f0a0467;

  public static final int cardView = 0x7f0a0468;

  public static final int card_status = 0x7f0a046a;

  public static final int carousel = 0x7f0a046d;

  public static final int carousel_title = 0x7f0a0470;

  public static final int carryVelocity = 0x7f0a0471;

  public static final int catalyst_redbox_title = 0x7f0a048a;

  public static final int celebrationText = 0x7f0a0497;

  public static final int center = 0x7f0a0498;

  public static final int centerCrop = 0x7f0a049c;

  public static final int centerInside = 0x7f0a049e;

  public static final int centerPicker = 0x7f0a049f;

  public static final int centerUnit = 0x7f0a04a2;

  public static final int chain = 0x7f0a04a7;

  public static final int chain2 = 0x7f0a04a8;

  public static final int challengeCardView = 0x7f0a04aa;

  public static final int challengeCategory = 0x7f0a04ab;

  public static final int challengeDaysLeft = 0x7f0a04ac;

  public static final int challengeDaysTracked = 0x7f0a04ad;

  public static final int challengeDescription = 0x7f0a04ae;

  public static final int challengeHeaderBackground = 0x7f0a04af;

  public static final int challengeHeaderLayout = 0x7f0a04b0;

  public static final int challengeImage = 0x7f0a04b1;

  public static final int challengeInfo = 0x7f0a04b2;

  public static final int challengeLine = 0x7f0a04b3;

  public static final int challengeParticipants = 0x7f0a04b4;

  public static final int challengeProgressBar = 0x7f0a04b5;

  public static final int challengeTimeUntilStart = 0x7f0a04b6;

  public static final int challengeTitle = 0x7f0a04b7;

  public static final int challengesRecyclerView = 0x7f0a04b8;

  public static final int chat_notifications_divider = 0x7f0a04ec;

  public static final int chat_notifications_list = 0x7f0a04ed;

  public static final int chat_notifications_toggle = 0x7f0a04ee;

  /**
   * checkBox is 0x04f3 while checkbox, three entries later, is 0x04fe. The two names differ only
   * in one letter's case, and mixing them up compiles cleanly but gives a number 11 lower or
   * higher.
   */
  public static final int checkBox = 0x7f0a04f3;

  public static final int checkBoxIcon = 0x7f0a04f4;

  public static final int checkBoxText = 0x7f0a04f5;

  public static final int checkbox = 0x7f0a04fe;

  public static final int checkbox_multi_tracking = 0x7f0a0501;

  public static final int checked = 0x7f0a0503;

  /**
   * The ninety childStub constants form a full 10 × 3 × 3 grid in 0x050a to 0x0563 (0x563 − 0x50a
   * = 89, so 90 values). Index the words expand, match and wrap as 0, 1 and 2. The low half of
   * childStubK_a_b is then 0x050a + 9K + 3a + b. For childStub3_match_wrap that gives 0x050a + 27
   * + 3 + 2 = 0x052a, which matches its literal.
   */
  public static final int childStub0_expand_expand = 0x7f0a050a;

  public static final int childStub0_expand_match = 0x7f0a050b;

  public static final int childStub0_expand_wrap = 0x7f0a050c;

  public static final int childStub0_match_expand = 0x7f0a050d;

  public static final int childStub0_match_match = 0x7f0a050e;

  public static final int childStub0_match_wrap = 0x7f0a050f;

  public static final int childStub0_wrap_expand = 0x7f0a0510;

  public static final int childStub0_wrap_match = 0x7f0a0511;

  public static final int childStub0_wrap_wrap = 0x7f0a0512;

  public static final int childStub1_expand_expand = 0x7f0a0513;

  public static final int childStub1_expand_match = 0x7f0a0514;

  public static final int childStub1_expand_wrap = 0x7f0a0515;

  public static final int childStub1_match_expand = 0x7f0a0516;

  public static final int childStub1_match_match = 0x7f0a0517;

  public static final int childStub1_match_wrap = 0x7f0a0518;

  public static final int childStub1_wrap_expand = 0x7f0a0519;

  public static final int childStub1_wrap_match = 0x7f0a051a;

  public static final int childStub1_wrap_wrap = 0x7f0a051b;

  /**
   * childStub2_expand_expand confirms the stride of nine per stub number: 0x050a + 9 × 2 = 0x050a
   * + 0x12 = 0x051c.
   */
  public static final int childStub2_expand_expand = 0x7f0a051c;

  public static final int childStub2_expand_match = 0x7f0a051d;

  public static final int childStub2_expand_wrap = 0x7f0a051e;

  public static final int childStub2_match_expand = 0x7f0a051f;

  public static final int childStub2_match_match = 0x7f0a0520;

  public static final int childStub2_match_wrap = 0x7f0a0521;

  public static final int childStub2_wrap_expand = 0x7f0a0522;

  public static final int childStub2_wrap_match = 0x7f0a0523;

  public static final int childStub2_wrap_wrap = 0x7f0a0524;

  public static final int childStub3_expand_expand = 0x7f0a0525;

  public static final int childStub3_expand_match = 0x7f0a0526;

  public static final int childStub3_expand_wrap = 0x7f0a0527;

  public static final int childStub3_match_expand = 0x7f0a0528;

  public static final int childStub3_match_match = 0x7f0a0529;

  public static final int childStub3_match_wrap = 0x7f0a052a;

  public static final int childStub3_wrap_expand = 0x7f0a052b;

  public static final int childStub3_wrap_match = 0x7f0a052c;

  public static final int childStub3_wrap_wrap = 0x7f0a052d;

  public static final int childStub4_expand_expand = 0x7f0a052e;

  public static final int childStub4_expand_match = 0x7f0a052f;

  public static final int childStub4_expand_wrap = 0x7f0a0530;

  public static final int childStub4_match_expand = 0x7f0a0531;

  public static final int childStub4_match_match = 0x7f0a0532;

  public static final int childStub4_match_wrap = 0x7f0a0533;

  public static final int childStub4_wrap_expand = 0x7f0a0534;

  public static final int childStub4_wrap_match = 0x7f0a0535;

  public static final int childStub4_wrap_wrap = 0x7f0a0536;

  public static final int childStub5_expand_expand = 0x7f0a0537;

  public static final int childStub5_expand_match = 0x7f0a0538;

  public static final int childStub5_expand_wrap = 0x7f0a0539;

  public static final int childStub5_match_expand = 0x7f0a053a;

  public static final int childStub5_match_match = 0x7f0a053b;

  public static final int childStub5_match_wrap = 0x7f0a053c;

  public static final int childStub5_wrap_expand = 0x7f0a053d;

  public static final int childStub5_wrap_match = 0x7f0a053e;

  public static final int childStub5_wrap_wrap = 0x7f0a053f;

  public static final int childStub6_expand_expand = 0x7f0a0540;

  public static final int childStub6_expand_match = 0x7f0a0541;

  public static final int childStub6_expand_wrap = 0x7f0a0542;

  public static final int childStub6_match_expand = 0x7f0a0543;

  public static final int childStub6_match_match = 0x7f0a0544;

  public static final int childStub6_match_wrap = 0x7f0a0545;

  public static final int childStub6_wrap_expand = 0x7f0a0546;

  public static final int childStub6_wrap_match = 0x7f0a0547;

  public static final int childStub6_wrap_wrap = 0x7f0a0548;

  /**
   * childStub7_expand_expand is 0x050a + 63 = 0x050a + 0x3f = 0x0549, the first of its nine cells.
   * childStub7_wrap_wrap below it reaches 0x0549 + 8 = 0x0551.
   */
  public static final int childStub7_expand_expand = 0x7f0a0549;

  public static final int childStub7_expand_match = 0x7f0a054a;

  public static final int childStub7_expand_wrap = 0x7f0a054b;

  public static final int childStub7_match_expand = 0x7f0a054c;

  public static final int childStub7_match_match = 0x7f0a054d;

  public static final int childStub7_match_wrap = 0x7f0a054e;

  public static final int childStub7_wrap_expand = 0x7f0a054f;

  public static final int childStub7_wrap_match = 0x7f0a0550;

  public static final int childStub7_wrap_wrap = 0x7f0a0551;

  public static final int childStub8_expand_expand = 0x7f0a0552;

  public static final int childStub8_expand_match = 0x7f0a0553;

  public static final int childStub8_expand_wrap = 0x7f0a0554;

  public static final int childStub8_match_expand = 0x7f0a0555;

  public static final int childStub8_match_match = 0x7f0a0556;

  public static final int childStub8_match_wrap = 0x7f0a0557;

  public static final int childStub8_wrap_expand = 0x7f0a0558;

  public static final int childStub8_wrap_match = 0x7f0a0559;

  public static final int childStub8_wrap_wrap = 0x7f0a055a;

  public static final int childStub9_expand_expand = 0x7f0a055b;

  public static final int childStub9_expand_match = 0x7f0a055c;

  public static final int childStub9_expand_wrap = 0x7f0a055d;

  public static final int childStub9_match_expand = 0x7f0a055e;

  public static final int childStub9_match_match = 0x7f0a055f;

  public static final int childStub9_match_wrap = 0x7f0a0560;

  public static final int childStub9_wrap_expand = 0x7f0a0561;

  public static final int childStub9_wrap_match = 0x7f0a0562;

  /**
   * childStub9_wrap_wrap is the last cell: 0x050a + 81 + 6 + 2 = 0x0563. chip follows at 0x0564,
   * so no unused value lies between the grid's end and the next name.
   */
  public static final int childStub9_wrap_wrap = 0x7f0a0563;

  public static final int chip = 0x7f0a0564;

  /**
   * chronometer, at 0x05f0, is 0x8c = 140 above chip at 0x0564 with nothing between them, another
   * wide jump in the low halves.
   */
  public static final int chronometer = 0x7f0a05f0;

  public static final int cinema = 0x7f0a05f1;

  public static final int cinemaBackupImage = 0x7f0a05f2;

  public static final int circle_center = 0x7f0a05f4;

  public static final int clamp = 0x7f0a05ff;

  public static final int clear_text = 0x7f0a0607;

  public static final int clockwise = 0x7f0a060a;

  /**
   * close, closeBtn and closeButton take the three consecutive values 0x060b, 0x060c and 0x060d.
   * They are independent constants despite the similar names, and choosing among them picks a
   * different int.
   */
  public static final int close = 0x7f0a060b;

  public static final int closeBtn = 0x7f0a060c;

  public static final int closeButton = 0x7f0a060d;

  public static final int closest = 0x7f0a0614;

  public static final int coil_request_manager = 0x7f0a064d;

  public static final int coin = 0x7f0a064e;

  public static final int collapsing_toolbar = 0x7f0a0658;

  public static final int collection_title = 0x7f0a065d;

  public static final int collection_title_spannable = 0x7f0a065e;

  /**
   * The com_braze_ prefixed constants run from 0x0663 to 0x06cd as 107 fields on consecutive
   * values: (0x6cd − 0x663) + 1 = 106 + 1. The run starts right after the two collection_title
   * entries at 0x065d and 0x065e only by position in the listing, since 0x065f to 0x0662 are
   * unnamed.
   */
  public static final int com_braze_captioned_image_card_domain = 0x7f0a0663;

  public static final int com_braze_captioned_image_card_image = 0x7f0a0664;

  public static final int com_braze_captioned_image_card_imageview_stub = 0x7f0a0665;

  public static final int com_braze_captioned_image_card_title_container = 0x7f0a0666;

  public static final int com_braze_captioned_image_description = 0x7f0a0667;

  public static final int com_braze_captioned_image_title = 0x7f0a0668;

  public static final int com_braze_content_cards = 0x7f0a0669;

  public static final int com_braze_content_cards_action_hint = 0x7f0a066a;

  public static final int com_braze_content_cards_captioned_image_card_image = 0x7f0a066b;

  public static final int com_braze_content_cards_captioned_image_card_image_container = 0x7f0a066c;

  public static final int com_braze_content_cards_captioned_image_description = 0x7f0a066d;

  public static final int com_braze_content_cards_captioned_image_title = 0x7f0a066e;

  public static final int com_braze_content_cards_image_only_card_image = 0x7f0a066f;

  public static final int com_braze_content_cards_network_unavailable = 0x7f0a0670;

  public static final int com_braze_content_cards_pinned_icon = 0x7f0a0671;

  public static final int com_braze_content_cards_recycler = 0x7f0a0672;

  public static final int com_braze_content_cards_short_news_card_description = 0x7f0a0673;

  public static final int com_braze_content_cards_short_news_card_image = 0x7f0a0674;

  public static final int com_braze_content_cards_short_news_card_image_container = 0x7f0a0675;

  public static final int com_braze_content_cards_short_news_card_title = 0x7f0a0676;

  public static final int com_braze_content_cards_text_announcement_card_description = 0x7f0a0677;

  public static final int com_braze_content_cards_text_announcement_card_title = 0x7f0a0678;

  public static final int com_braze_content_cards_unread_bar = 0x7f0a0679;

  public static final int com_braze_feed = 0x7f0a067a;

  public static final int com_braze_feed_empty_feed = 0x7f0a067b;

  public static final int com_braze_feed_loading_spinner = 0x7f0a067c;

  public static final int com_braze_feed_network_error = 0x7f0a067d;

  public static final int com_braze_feed_root = 0x7f0a067e;

  public static final int com_braze_feed_transparent_full_bounds_container_view = 0x7f0a067f;

  public static final int com_braze_image_only_card_imageview_stub = 0x7f0a0680;

  public static final int com_braze_inappmessage_button_background_ripple_internal_gradient = 0x7f0a0681;

  public static final int com_braze_inappmessage_full = 0x7f0a0682;

  public static final int com_braze_inappmessage_full_all_content_parent = 0x7f0a0683;

  public static final int com_braze_inappmessage_full_button_dual_one = 0x7f0a0684;

  public static final int com_braze_inappmessage_full_button_dual_two = 0x7f0a0685;

  public static final int com_braze_inappmessage_full_button_layout_dual = 0x7f0a0686;

  public static final int com_braze_inappmessage_full_button_layout_single = 0x7f0a0687;

  public static final int com_braze_inappmessage_full_button_single_one = 0x7f0a0688;

  public static final int com_braze_inappmessage_full_close_button = 0x7f0a0689;

  public static final int com_braze_inappmessage_full_frame = 0x7f0a068a;

  public static final int com_braze_inappmessage_full_header_text = 0x7f0a068b;

  public static final int com_braze_inappmessage_full_imageview = 0x7f0a068c;

  public static final int com_braze_inappmessage_full_message = 0x7f0a068d;

  public static final int com_braze_inappmessage_full_scrollview = 0x7f0a068e;

  public static final int com_braze_inappmessage_full_text_and_button_content_parent = 0x7f0a068f;

  public static final int com_braze_inappmessage_full_text_layout = 0x7f0a0690;

  public static final int com_braze_inappmessage_html = 0x7f0a0691;

  public static final int com_braze_inappmessage_html_full = 0x7f0a0692;

  public static final int com_braze_inappmessage_html_full_webview = 0x7f0a0693;

  public static final int com_braze_inappmessage_html_webview = 0x7f0a0694;

  public static final int com_braze_inappmessage_modal = 0x7f0a0695;

  public static final int com_braze_inappmessage_modal_button_dual_one = 0x7f0a0696;

  public static final int com_braze_inappmessage_modal_button_dual_two = 0x7f0a0697;

  public static final int com_braze_inappmessage_modal_button_layout_dual = 0x7f0a0698;

  public static final int com_braze_inappmessage_modal_button_layout_single = 0x7f0a0699;

  public static final int com_braze_inappmessage_modal_button_single_one = 0x7f0a069a;

  public static final int com_braze_inappmessage_modal_close_button = 0x7f0a069b;

  public static final int com_braze_inappmessage_modal_container = 0x7f0a069c;

  public static final int com_braze_inappmessage_modal_frame = 0x7f0a069d;

  public static final int com_braze_inappmessage_modal_graphic_bound = 0x7f0a069e;

  public static final int com_braze_inappmessage_modal_header_text = 0x7f0a069f;

  public static final int com_braze_inappmessage_modal_icon = 0x7f0a06a0;

  public static final int com_braze_inappmessage_modal_image_layout = 0x7f0a06a1;

  public static final int com_braze_inappmessage_modal_imageview = 0x7f0a06a2;

  public static final int com_braze_inappmessage_modal_message = 0x7f0a06a3;

  public static final int com_braze_inappmessage_modal_scrollview = 0x7f0a06a4;

  public static final int com_braze_inappmessage_modal_text_and_button_layout = 0x7f0a06a5;

  public static final int com_braze_inappmessage_modal_text_layout = 0x7f0a06a6;

  public static final int com_braze_inappmessage_slideup = 0x7f0a06a7;

  public static final int com_braze_inappmessage_slideup_chevron = 0x7f0a06a8;

  public static final int com_braze_inappmessage_slideup_container = 0x7f0a06a9;

  public static final int com_braze_inappmessage_slideup_icon = 0x7f0a06aa;

  public static final int com_braze_inappmessage_slideup_image_layout = 0x7f0a06ab;

  public static final int com_braze_inappmessage_slideup_imageview = 0x7f0a06ac;

  public static final int com_braze_inappmessage_slideup_message = 0x7f0a06ad;

  public static final int com_braze_inline_image_push_app_icon = 0x7f0a06ae;

  public static final int com_braze_inline_image_push_app_name_text = 0x7f0a06af;

  public static final int com_braze_inline_image_push_content_text = 0x7f0a06b0;

  public static final int com_braze_inline_image_push_header_text_divider = 0x7f0a06b1;

  public static final int com_braze_inline_image_push_layout = 0x7f0a06b2;

  public static final int com_braze_inline_image_push_side_image = 0x7f0a06b3;

  public static final int com_braze_inline_image_push_text_area = 0x7f0a06b4;

  public static final int com_braze_inline_image_push_text_area_header_layout = 0x7f0a06b5;

  public static final int com_braze_inline_image_push_time_text = 0x7f0a06b6;

  public static final int com_braze_inline_image_push_title_text = 0x7f0a06b7;

  public static final int com_braze_inline_image_title_content_layout = 0x7f0a06b8;

  public static final int com_braze_newsfeed_item_read_indicator_image_switcher = 0x7f0a06b9;

  public static final int com_braze_short_news_card_description = 0x7f0a06ba;

  public static final int com_braze_short_news_card_domain = 0x7f0a06bb;

  public static final int com_braze_short_news_card_image = 0x7f0a06bc;

  public static final int com_braze_short_news_card_imageview_stub = 0x7f0a06bd;

  public static final int com_braze_short_news_card_title = 0x7f0a06be;

  public static final int com_braze_story_button_next = 0x7f0a06bf;

  public static final int com_braze_story_button_previous = 0x7f0a06c0;

  public static final int com_braze_story_full_layout = 0x7f0a06c1;

  public static final int com_braze_story_image_view = 0x7f0a06c2;

  public static final int com_braze_story_relative_layout = 0x7f0a06c3;

  public static final int com_braze_story_text_view = 0x7f0a06c4;

  public static final int com_braze_story_text_view_container = 0x7f0a06c5;

  public static final int com_braze_story_text_view_small = 0x7f0a06c6;

  public static final int com_braze_story_text_view_small_container = 0x7f0a06c7;

  public static final int com_braze_stubbed_feed_image_view = 0x7f0a06c8;

  public static final int com_braze_stubbed_feed_image_view_parent = 0x7f0a06c9;

  public static final int com_braze_text_announcement_card_description = 0x7f0a06ca;

  public static final int com_braze_text_announcement_card_domain = 0x7f0a06cb;

  public static final int com_braze_text_announcement_card_title = 0x7f0a06cc;

  /**
   * com_braze_webview_activity_webview, at 0x06cd, is the last of that prefixed run.
   * community_fragment_content next jumps to 0x06da.
   */
  public static final int com_braze_webview_activity_webview = 0x7f0a06cd;

  public static final int community_fragment_content = 0x7f0a06da;

  public static final int composeView = 0x7f0a06e1;

  public static final int compose_alert_dialog = 0x7f0a06e2;

  public static final int compose_bottom_nav = 0x7f0a06e3;

  public static final int compose_content_view = 0x7f0a06e6;

  public static final int compose_toolbar = 0x7f0a06e8;

  public static final int compose_view_saveable_id_tag = 0x7f0a06ea;

  public static final int compress = 0x7f0a06eb;

  public static final int confettiAnimation = 0x7f0a0708;

  public static final int confirm_button = 0x7f0a0709;

  public static final int connect_device_card_compose_content = 0x7f0a070d;

  public static final int constraint = 0x7f0a0711;

  public static final int consume_window_insets_tag = 0x7f0a071b;

  public static final int contact = 0x7f0a071c;

  public static final int container = 0x7f0a0726;

  public static final int content = 0x7f0a0731;

  public static final int contentCardView = 0x7f0a0733;

  public static final int contentPanel = 0x7f0a0738;

  public static final int content_box = 0x7f0a073e;

  public static final int content_constraint_layout = 0x7f0a073f;

  public static final int content_frame = 0x7f0a0741;

  public static final int contenthub_search_card = 0x7f0a0745;

  public static final int contiguous = 0x7f0a0748;

  public static final int continuousVelocity = 0x7f0a0749;

  public static final int coordinator = 0x7f0a074f;

  public static final int coordinator_layout = 0x7f0a0750;

  public static final int cos = 0x7f0a0754;

  public static final int countDown = 0x7f0a0756;

  public static final int counterclockwise = 0x7f0a0758;

  public static final int cradle = 0x7f0a075d;

  public static final int cta = 0x7f0a076e;

  /**
   * ctaButton at 0x076f and cta_button at 0x0770 are one apart. Both sit beside cta at 0x076e, and
   * the three names resolve to three different ints.
   */
  public static final int ctaButton = 0x7f0a076f;

  public static final int cta_button = 0x7f0a0770;

  public static final int currentState = 0x7f0a0775;

  public static final int currentTime = 0x7f0a0776;

  public static final int custom = 0x7f0a077c;

  public static final int customPanel = 0x7f0a077e;

  public static final int cut = 0x7f0a0787;

  public static final int dark = 0x7f0a078c;

  public static final int dataBinding = 0x7f0a078e;

  public static final int date = 0x7f0a078f;

  public static final int dateBackground = 0x7f0a0790;

  public static final int dateGroup = 0x7f0a0791;

  public static final int dateLabelTextView = 0x7f0a0792;

  public static final int datePicker = 0x7f0a0793;

  public static final int dateSpinnerBackground = 0x7f0a0794;

  public static final int dateTextView = 0x7f0a0795;

  public static final int date_picker_actions = 0x7f0a0799;

  public static final int daysInHealthyEatingZoneTextView = 0x7f0a07a8;

  public static final int decelerate = 0x7f0a07aa;

  public static final int decelerateAndComplete = 0x7f0a07ab;

  public static final int decor_content_parent = 0x7f0a07ac;

  public static final int deeplinkAutologinFragment = 0x7f0a07ae;

  public static final int default_activity_button = 0x7f0a07b3;

  public static final int deleteButton = 0x7f0a07b7;

  public static final int delete_button_background = 0x7f0a07ba;

  public static final int deletedViewId = 0x7f0a07bb;

  public static final int deltaRelative = 0x7f0a07bc;

  public static final int demote_common_words = 0x7f0a07bd;

  public static final int demote_rfc822_hostnames = 0x7f0a07be;

  public static final int description = 0x7f0a07c4;

  public static final int descriptionTextView = 0x7f0a07c5;

  public static final int design_bottom_sheet = 0x7f0a07cd;

  public static final int design_menu_item_action_area = 0x7f0a07ce;

  public static final int design_menu_item_action_area_stub = 0x7f0a07cf;

  public static final int design_menu_item_text = 0x7f0a07d0;

  public static final int design_navigation_view = 0x7f0a07d1;

  public static final int detail_space = 0x7f0a07d4;

  public static final int details_constraint_layout = 0x7f0a07d7;

  public static final int dialog_button = 0x7f0a07df;

  public static final int disabled = 0x7f0a07f8;

  public static final int disjoint = 0x7f0a0804;

  public static final int divider = 0x7f0a0810;

  public static final int divider_veggies_points = 0x7f0a081f;

  public static final int done = 0x7f0a0821;

  public static final int double_circular = 0x7f0a0826;

  public static final int down_pointer = 0x7f0a0827;

  public static final int draft_menu_branching_auto_complete_tv = 0x7f0a082c;

  public static final int draft_menu_branching_auto_complete_tv_text_input_layout = 0x7f0a082d;

  public static final int draft_mode_dialog_branch_section = 0x7f0a082e;

  public static final int dragAnticlockwise = 0x7f0a0831;

  public static final int dragClockwise = 0x7f0a0832;

  public static final int dragDown = 0x7f0a0833;

  public static final int dragEnd = 0x7f0a0834;

  /**
   * dragLeft is 0x0838 while dragEnd above it is 0x0834. So 0x0835 to 0x0837 hold no name here
   * even inside this run of drag constants.
   */
  public static final int dragLeft = 0x7f0a0838;

  public static final int dragRight = 0x7f0a0839;

  public static final int dragStart = 0x7f0a083a;

  public static final int dragUp = 0x7f0a083b;

  public static final int drawer_layout = 0x7f0a0840;

  public static final int dropdown_menu = 0x7f0a0846;

  public static final int earnsCount = 0x7f0a0862;

  public static final int easeIn = 0x7f0a0863;

  public static final int easeInOut = 0x7f0a0864;

  public static final int easeOut = 0x7f0a0865;

  public static final int east = 0x7f0a0866;

  public static final int edge = 0x7f0a0867;

  public static final int edit_query = 0x7f0a0881;

  public static final int edit_text_id = 0x7f0a0883;

  public static final int elastic = 0x7f0a08c9;

  public static final int email = 0x7f0a08cb;

  public static final int embed = 0x7f0a08cd;

  /**
   * enableDraftModeDialogConfirmationWillCloseInXSeconds is 0x0919, and the next field,
   * enable_draft_mode_confirmation_close_application_question, is 0x091b. That leaves 0x091a
   * unnamed between two fields with near-identical topics.
   */
  public static final int enableDraftModeDialogConfirmationWillCloseInXSeconds = 0x7f0a0919;

  public static final int enable_draft_mode_confirmation_close_application_question = 0x7f0a091b;

  public static final int enable_draft_mode_dialog_action_abort = 0x7f0a091c;

  public static final int enable_draft_mode_dialog_action_ok = 0x7f0a091d;

  public static final int enable_draft_mode_dialog_confirmation_reopen_application = 0x7f0a091e;

  public static final int enable_draft_mode_dialog_desc = 0x7f0a091f;

  public static final int enable_draft_mode_dialog_note = 0x7f0a0920;

  public static final int enable_draft_mode_dialog_title = 0x7f0a0921;

  public static final int enabled = 0x7f0a0922;

  public static final int end = 0x7f0a0927;

  public static final int endToStart = 0x7f0a092b;

  public static final int end_padder = 0x7f0a0932;

  public static final int env_selector = 0x7f0a093a;

  public static final int errorBody = 0x7f0a093d;

  public static final int errorGroup = 0x7f0a093e;

  public static final int errorGuideline = 0x7f0a093f;

  public static final int errorIcon = 0x7f0a0940;

  public static final int errorImage = 0x7f0a0941;

  public static final int errorRetry = 0x7f0a0945;

  public static final int errorTitle = 0x7f0a094a;

  public static final int errorWrapperLayout = 0x7f0a094d;

  public static final int error_text_view = 0x7f0a0956;

  public static final int error_view = 0x7f0a0957;

  public static final int error_view_image = 0x7f0a0958;

  public static final int error_view_recovery_button = 0x7f0a0959;

  public static final int error_view_text = 0x7f0a095a;

  public static final int error_views_group = 0x7f0a095b;

  public static final int escape = 0x7f0a095c;

  public static final int evening = 0x7f0a0973;

  public static final int exitFullScreenImageView = 0x7f0a097a;

  /**
   * The exo_ prefixed constants run from exo_ad_overlay at 0x097c to exo_vr at 0x09b3. That is 55
   * fields across a span of 0x37 + 1 = 56 values, so exactly one value in the range has no name;
   * it is identified where exo_position begins.
   */
  public static final int exo_ad_overlay = 0x7f0a097c;

  public static final int exo_artwork = 0x7f0a097d;

  public static final int exo_audio_track = 0x7f0a097e;

  public static final int exo_basic_controls = 0x7f0a097f;

  public static final int exo_bottom_bar = 0x7f0a0980;

  public static final int exo_buffering = 0x7f0a0981;

  public static final int exo_center_controls = 0x7f0a0982;

  public static final int exo_check = 0x7f0a0983;

  public static final int exo_content_frame = 0x7f0a0984;

  public static final int exo_controller = 0x7f0a0985;

  public static final int exo_controller_placeholder = 0x7f0a0986;

  public static final int exo_controls_background = 0x7f0a0987;

  public static final int exo_custom_controls_close_btn = 0x7f0a0988;

  public static final int exo_custom_controls_description = 0x7f0a0989;

  public static final int exo_custom_controls_subtitle_text = 0x7f0a098a;

  public static final int exo_custom_controls_title = 0x7f0a098b;

  public static final int exo_custom_controls_top_container = 0x7f0a098c;

  public static final int exo_duration = 0x7f0a098d;

  public static final int exo_error_message = 0x7f0a098e;

  public static final int exo_extra_controls = 0x7f0a098f;

  public static final int exo_extra_controls_scroll_view = 0x7f0a0990;

  public static final int exo_ffwd = 0x7f0a0991;

  public static final int exo_ffwd_with_amount = 0x7f0a0992;

  public static final int exo_fullscreen = 0x7f0a0993;

  public static final int exo_icon = 0x7f0a0994;

  public static final int exo_main_text = 0x7f0a0995;

  public static final int exo_minimal_controls = 0x7f0a0996;

  public static final int exo_minimal_fullscreen = 0x7f0a0997;

  public static final int exo_next = 0x7f0a0998;

  public static final int exo_overflow_hide = 0x7f0a0999;

  public static final int exo_overflow_show = 0x7f0a099a;

  public static final int exo_overlay = 0x7f0a099b;

  public static final int exo_pause = 0x7f0a099c;

  public static final int exo_play = 0x7f0a099d;

  public static final int exo_play_pause = 0x7f0a099e;

  public static final int exo_playback_speed = 0x7f0a099f;

  /**
   * exo_position is 0x09a1 while exo_playback_speed just above is 0x099f. The skipped 0x09a0 is
   * the one hole in the exo_ run.
   */
  public static final int exo_position = 0x7f0a09a1;

  public static final int exo_prev = 0x7f0a09a2;

  public static final int exo_progress = 0x7f0a09a3;

  public static final int exo_progress_placeholder = 0x7f0a09a4;

  public static final int exo_recyclerview_player_selector_tag = 0x7f0a09a5;

  public static final int exo_repeat_toggle = 0x7f0a09a6;

  public static final int exo_rew = 0x7f0a09a7;

  public static final int exo_rew_with_amount = 0x7f0a09a8;

  public static final int exo_settings = 0x7f0a09a9;

  public static final int exo_settings_listview = 0x7f0a09aa;

  public static final int exo_shuffle = 0x7f0a09ab;

  public static final int exo_shutter = 0x7f0a09ac;

  public static final int exo_sub_text = 0x7f0a09ad;

  public static final int exo_subtitle = 0x7f0a09ae;

  public static final int exo_subtitles = 0x7f0a09af;

  public static final int exo_text = 0x7f0a09b0;

  public static final int exo_time = 0x7f0a09b1;

  public static final int exo_track_selection_view = 0x7f0a09b2;

  public static final int exo_vr = 0x7f0a09b3;

  public static final int expand_activities_button = 0x7f0a09b5;

  public static final int expanded_menu = 0x7f0a09b7;

  public static final int fab = 0x7f0a09be;

  public static final int fade = 0x7f0a09c0;

  public static final int feature_container = 0x7f0a09d7;

  public static final int feature_flags = 0x7f0a09d8;

  public static final int feedback = 0x7f0a09df;

  public static final int feedback1 = 0x7f0a09e0;

  public static final int feedback2 = 0x7f0a09e1;

  public static final int feedback3 = 0x7f0a09e2;

  public static final int feedback4 = 0x7f0a09e3;

  public static final int feedback_improvement = 0x7f0a09e9;

  public static final int fill = 0x7f0a0a06;

  public static final int filled = 0x7f0a0a0c;

  public static final int filter = 0x7f0a0a0f;

  public static final int filterCount = 0x7f0a0a11;

  public static final int filterGroup = 0x7f0a0a12;

  public static final int filterIcon = 0x7f0a0a13;

  public static final int findChallengeBtn = 0x7f0a0a1d;

  public static final int fit = 0x7f0a0a28;

  public static final int fitBottomStart = 0x7f0a0a29;

  public static final int fitCenter = 0x7f0a0a2a;

  public static final int fitEnd = 0x7f0a0a2b;

  public static final int fitStart = 0x7f0a0a2c;

  public static final int fitXY = 0x7f0a0a2e;

  public static final int fixed = 0x7f0a0a33;

  public static final int fixed_height = 0x7f0a0a35;

  public static final int fixed_width = 0x7f0a0a36;

  public static final int flash_view = 0x7f0a0a3d;

  public static final int flip = 0x7f0a0a42;

  public static final int floating = 0x7f0a0a44;

  public static final int flow_details_header = 0x7f0a0a4c;

  public static final int focusCrop = 0x7f0a0a4f;

  public static final int focus_view = 0x7f0a0a50;

  public static final int food_top_tab_id = 0x7f0a0a77;

  public static final int forever = 0x7f0a0a7c;

  public static final int fps_text = 0x7f0a0a85;

  public static final int fragment_container_view = 0x7f0a0a8e;

  public static final int fragment_container_view_tag = 0x7f0a0a8f;

  public static final int frost = 0x7f0a0aa1;

  public static final int fullScreenError = 0x7f0a0aa2;

  public static final int fullscreen_header = 0x7f0a0aa3;

  public static final int ghost_view = 0x7f0a0aad;

  public static final int ghost_view_holder = 0x7f0a0aae;

  public static final int glanceView = 0x7f0a0abf;

  public static final int glanceViewStub = 0x7f0a0ac0;

  public static final int glucose_top_tab_id = 0x7f0a0ac3;

  public static final int gone = 0x7f0a0ac6;

  public static final int gpChallengeProgress = 0x7f0a0acc;

  public static final int gpEmptyState = 0x7f0a0ad0;

  public static final int group_divider = 0x7f0a0aee;

  public static final int group_veggies_points = 0x7f0a0af9;

  public static final int guideline = 0x7f0a0b01;

  public static final int hardware = 0x7f0a0b19;

  /**
   * header is 0x0b1b and the next entry, headerImage, is 0x0b20. The four values between belong to
   * no field shown here.
   */
  public static final int header = 0x7f0a0b1b;

  public static final int headerImage = 0x7f0a0b20;

  public static final int headerV2 = 0x7f0a0b23;

  public static final int header_Layout = 0x7f0a0b25;

  public static final int header_description = 0x7f0a0b28;

  public static final int header_points_coin = 0x7f0a0b2e;

  public static final int header_protein_veggies = 0x7f0a0b2f;

  public static final int header_text = 0x7f0a0b30;

  public static final int header_title = 0x7f0a0b31;

  public static final int healthyEatingCalendarView = 0x7f0a0b37;

  public static final int helpful_text = 0x7f0a0b3d;

  public static final int hide_graphics_layer_in_inspector_tag = 0x7f0a0b40;

  public static final int hide_ime_id = 0x7f0a0b41;

  public static final int hide_in_inspector_tag = 0x7f0a0b42;

  public static final int highFiveAnimationView = 0x7f0a0b45;

  public static final int home = 0x7f0a0b4c;

  public static final int honorRequest = 0x7f0a0b4e;

  public static final int horizontal_only = 0x7f0a0b52;

  public static final int html = 0x7f0a0b5a;

  public static final int ibnClose = 0x7f0a0b5f;

  public static final int icon = 0x7f0a0b75;

  public static final int icon_frame = 0x7f0a0b82;

  public static final int icon_group = 0x7f0a0b83;

  public static final int icon_only = 0x7f0a0b85;

  public static final int icon_uri = 0x7f0a0b87;

  public static final int ignore = 0x7f0a0b92;

  public static final int ignoreRequest = 0x7f0a0b93;

  public static final int image = 0x7f0a0b97;

  public static final int image_guideline = 0x7f0a0ba9;

  public static final int image_view = 0x7f0a0bad;

  public static final int immediateStop = 0x7f0a0ca1;

  /**
   * imvBadge starts at 0x0ca8 right after immediateStop at 0x0ca1, while immediateStop itself sits
   * 0xf4 = 244 above image_view at 0x0bad.
   */
  public static final int imvBadge = 0x7f0a0ca8;

  public static final int imvBadgeError = 0x7f0a0ca9;

  public static final int imvBadgeIcon = 0x7f0a0caa;

  public static final int imvIcon = 0x7f0a0cab;

  public static final int imvInfoIcon = 0x7f0a0cac;

  public static final int included = 0x7f0a0cb6;

  public static final int indeterminate = 0x7f0a0cb7;

  public static final int index_entity_types = 0x7f0a0cb8;

  public static final int info = 0x7f0a0ce6;

  public static final int initialSearchGroup = 0x7f0a0cf0;

  public static final int inspection_slot_table_set = 0x7f0a0cfa;

  public static final int instant_message = 0x7f0a0cfb;

  public static final int integer_picker = 0x7f0a0d00;

  public static final int intent_action = 0x7f0a0d01;

  public static final int intent_activity = 0x7f0a0d02;

  public static final int intent_data = 0x7f0a0d03;

  public static final int intent_data_id = 0x7f0a0d04;

  public static final int intent_extra_data = 0x7f0a0d05;

  public static final int invalidate_transform = 0x7f0a0d12;

  public static final int invisible = 0x7f0a0d14;

  public static final int inward = 0x7f0a0d28;

  public static final int italic = 0x7f0a0d2e;

  public static final int item_touch_helper_previous_elevation = 0x7f0a0d3f;

  public static final int joinChallengeTitle = 0x7f0a0dda;

  public static final int joinLbl = 0x7f0a0ddb;

  public static final int journeyChallengesView = 0x7f0a0de7;

  public static final int journey_content_frame = 0x7f0a0de8;

  public static final int jumpToEnd = 0x7f0a0de9;

  public static final int jumpToStart = 0x7f0a0dea;

  public static final int label = 0x7f0a0df3;

  public static final int labelTextView = 0x7f0a0df5;

  public static final int labeled = 0x7f0a0df8;

  public static final int labelled_by = 0x7f0a0df9;

  public static final int large = 0x7f0a0dff;

  public static final int large_icon_uri = 0x7f0a0e02;

  public static final int large_image = 0x7f0a0e03;

  public static final int layout = 0x7f0a0e13;

  public static final int left = 0x7f0a0e50;

  public static final int leftGuideline = 0x7f0a0e59;

  public static final int leftPicker = 0x7f0a0e5b;

  public static final int leftToRight = 0x7f0a0e5c;

  public static final int leftUnit = 0x7f0a0e5f;

  public static final int left_to_right = 0x7f0a0e6a;

  public static final int legacy = 0x7f0a0e6e;

  public static final int light = 0x7f0a0e79;

  public static final int line1 = 0x7f0a0e87;

  public static final int line3 = 0x7f0a0e89;

  public static final int linear = 0x7f0a0e8f;

  public static final int list = 0x7f0a0ea5;

  public static final int listMode = 0x7f0a0eac;

  public static final int list_item = 0x7f0a0ec2;

  public static final int loading = 0x7f0a0f11;

  /**
   * loadingText at 0x0f16 and loading_text at 0x0f19 are different constants. Code that refers to
   * the camel-case name gets a value 3 below the underscore one.
   */
  public static final int loadingText = 0x7f0a0f16;

  public static final int loading_text = 0x7f0a0f19;

  public static final int localized_weigh_in_day_tag = 0x7f0a0f1c;

  public static final int loginHeader = 0x7f0a0f1f;

  public static final int loginLayoutContainer = 0x7f0a0f21;

  public static final int login_container = 0x7f0a0f23;

  public static final int logo = 0x7f0a0f24;

  public static final int lottie_layer_name = 0x7f0a0f26;

  public static final int m3_side_sheet = 0x7f0a0f37;

  public static final int mainBtn = 0x7f0a0f40;

  public static final int mainHeaderTextView = 0x7f0a0f45;

  public static final int marquee = 0x7f0a0f4f;

  public static final int masked = 0x7f0a0f51;

  public static final int match_constraint = 0x7f0a0f52;

  public static final int match_global_nicknames = 0x7f0a0f53;

  public static final int match_parent = 0x7f0a0f54;

  /**
   * The twenty material_ fields from material_clock_display to material_value_index fill 0x0f55 to
   * 0x0f68 without a gap (0x68 − 0x55 = 19, so 20 values).
   */
  public static final int material_clock_display = 0x7f0a0f55;

  public static final int material_clock_display_and_toggle = 0x7f0a0f56;

  public static final int material_clock_face = 0x7f0a0f57;

  public static final int material_clock_hand = 0x7f0a0f58;

  public static final int material_clock_level = 0x7f0a0f59;

  public static final int material_clock_period_am_button = 0x7f0a0f5a;

  public static final int material_clock_period_pm_button = 0x7f0a0f5b;

  public static final int material_clock_period_toggle = 0x7f0a0f5c;

  public static final int material_hour_text_input = 0x7f0a0f5d;

  public static final int material_hour_tv = 0x7f0a0f5e;

  public static final int material_label = 0x7f0a0f5f;

  public static final int material_minute_text_input = 0x7f0a0f60;

  public static final int material_minute_tv = 0x7f0a0f61;

  public static final int material_textinput_timepicker = 0x7f0a0f62;

  public static final int material_timepicker_cancel_button = 0x7f0a0f63;

  public static final int material_timepicker_container = 0x7f0a0f64;

  public static final int material_timepicker_mode_button = 0x7f0a0f65;

  public static final int material_timepicker_ok_button = 0x7f0a0f66;

  public static final int material_timepicker_view = 0x7f0a0f67;

  public static final int material_value_index = 0x7f0a0f68;

  public static final int matrix = 0x7f0a0f69;

  public static final int measurementsView = 0x7f0a0fa1;

  public static final int mediaBackground = 0x7f0a0fa2;

  public static final int mediaDuration = 0x7f0a0fa4;

  public static final int mediaGroup = 0x7f0a0fa5;

  public static final int mediaImage = 0x7f0a0fa6;

  public static final int media_actions = 0x7f0a0faa;

  public static final int media_controller_compat_view_tag = 0x7f0a0fab;

  public static final int media_type_image = 0x7f0a0fb1;

  public static final int message = 0x7f0a0ff4;

  public static final int midday = 0x7f0a100d;

  public static final int middle = 0x7f0a100e;

  public static final int mini = 0x7f0a100f;

  public static final int mirror = 0x7f0a1010;

  public static final int mix_blend_mode = 0x7f0a1014;

  public static final int mole_content_fragment = 0x7f0a101a;

  public static final int monthRecyclerView = 0x7f0a101d;

  public static final int monthTitleTextView = 0x7f0a101e;

  public static final int monthViewPager = 0x7f0a101f;

  public static final int month_grid = 0x7f0a1020;

  public static final int month_navigation_bar = 0x7f0a1021;

  public static final int month_navigation_fragment_toggle = 0x7f0a1022;

  public static final int month_navigation_next = 0x7f0a1023;

  public static final int month_navigation_previous = 0x7f0a1024;

  public static final int month_title = 0x7f0a1025;

  public static final int monthlyPassCta = 0x7f0a1026;

  public static final int moreView = 0x7f0a102e;

  public static final int morning = 0x7f0a1031;

  public static final int motion_base = 0x7f0a1032;

  /**
   * The twenty-three mtrl_ fields fill 0x1037 to 0x104d on consecutive values (0x4d − 0x37 = 22).
   * The run is preceded by motion_base at 0x1032.
   */
  public static final int mtrl_anchor_parent = 0x7f0a1037;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a1038;

  public static final int mtrl_calendar_days_of_week = 0x7f0a1039;

  public static final int mtrl_calendar_frame = 0x7f0a103a;

  public static final int mtrl_calendar_main_pane = 0x7f0a103b;

  public static final int mtrl_calendar_months = 0x7f0a103c;

  public static final int mtrl_calendar_selection_frame = 0x7f0a103d;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a103e;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a103f;

  public static final int mtrl_card_checked_layer_id = 0x7f0a1040;

  public static final int mtrl_child_content_container = 0x7f0a1041;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a1042;

  public static final int mtrl_motion_snapshot_view = 0x7f0a1043;

  public static final int mtrl_picker_fullscreen = 0x7f0a1044;

  public static final int mtrl_picker_header = 0x7f0a1045;

  public static final int mtrl_picker_header_selection_text = 0x7f0a1046;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a1047;

  public static final int mtrl_picker_header_toggle = 0x7f0a1048;

  public static final int mtrl_picker_text_input_date = 0x7f0a1049;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a104a;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a104b;

  public static final int mtrl_picker_title_text = 0x7f0a104c;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a104d;

  public static final int multiply = 0x7f0a105e;

  public static final int my_day_summary_fragment = 0x7f0a106e;

  public static final int navTitle = 0x7f0a107a;

  public static final int nav_bar = 0x7f0a107b;

  public static final int nav_content_hub = 0x7f0a107d;

  public static final int nav_controller_view_tag = 0x7f0a107e;

  public static final int nav_host_fragment_container = 0x7f0a107f;

  public static final int nav_view = 0x7f0a1081;

  public static final int navigation_bar_item_active_indicator_view = 0x7f0a1086;

  public static final int navigation_bar_item_icon_container = 0x7f0a1087;

  public static final int navigation_bar_item_icon_view = 0x7f0a1088;

  public static final int navigation_bar_item_labels_group = 0x7f0a1089;

  public static final int navigation_bar_item_large_label_view = 0x7f0a108a;

  public static final int navigation_bar_item_small_label_view = 0x7f0a108b;

  public static final int navigation_header_container = 0x7f0a108f;

  public static final int nestedScrollView = 0x7f0a1097;

  public static final int never = 0x7f0a1099;

  public static final int neverCompleteToEnd = 0x7f0a109a;

  public static final int neverCompleteToStart = 0x7f0a109b;

  public static final int next = 0x7f0a10c1;

  public static final int noState = 0x7f0a10d0;

  public static final int none = 0x7f0a10d9;

  public static final int normal = 0x7f0a10da;

  public static final int north = 0x7f0a10de;

  public static final int notNowButton = 0x7f0a10df;

  public static final int notification_background = 0x7f0a10ef;

  public static final int notification_main_column = 0x7f0a10f6;

  public static final int notification_main_column_container = 0x7f0a10f7;

  public static final int notificationsDisabledCta = 0x7f0a10fd;

  public static final int notificationsDisabledTitle = 0x7f0a10fe;

  public static final int notificationsSettingsContainer = 0x7f0a10ff;

  public static final int notificationsSettingsDisabledGroup = 0x7f0a1100;

  public static final int notificationsSettingsDisabledView = 0x7f0a1101;

  public static final int notificationsSettingsTogglesLayoutOverlay = 0x7f0a1102;

  public static final int notifications_category_title = 0x7f0a1103;

  public static final int notifications_chat_section = 0x7f0a1104;

  public static final int notifications_divider = 0x7f0a1105;

  public static final int notifications_list = 0x7f0a1106;

  public static final int notifications_section = 0x7f0a1107;

  public static final int off = 0x7f0a1123;

  public static final int omnibox_title_section = 0x7f0a112a;

  public static final int omnibox_url_section = 0x7f0a112b;

  public static final int on = 0x7f0a112c;

  public static final int onAttachStateChangeListener = 0x7f0a112d;

  public static final int onDateChanged = 0x7f0a112e;

  public static final int open_search_bar_text_view = 0x7f0a113e;

  public static final int open_search_view_background = 0x7f0a113f;

  public static final int open_search_view_clear_button = 0x7f0a1140;

  public static final int open_search_view_content_container = 0x7f0a1141;

  public static final int open_search_view_divider = 0x7f0a1142;

  public static final int open_search_view_dummy_toolbar = 0x7f0a1143;

  public static final int open_search_view_edit_text = 0x7f0a1144;

  public static final int open_search_view_header_container = 0x7f0a1145;

  public static final int open_search_view_root = 0x7f0a1146;

  public static final int open_search_view_scrim = 0x7f0a1147;

  public static final int open_search_view_search_prefix = 0x7f0a1148;

  public static final int open_search_view_status_bar_spacer = 0x7f0a1149;

  public static final int open_search_view_toolbar = 0x7f0a114a;

  public static final int open_search_view_toolbar_container = 0x7f0a114b;

  public static final int outline = 0x7f0a1238;

  public static final int outward = 0x7f0a123a;

  public static final int overflow_menu = 0x7f0a123c;

  public static final int overshoot = 0x7f0a123e;

  public static final int packed = 0x7f0a1241;

  public static final int page = 0x7f0a1245;

  /**
   * parallax is 0x13ee, some 0x1a9 = 425 above page at 0x1245, with no field in between. It is the
   * widest jump in this part of the listing.
   */
  public static final int parallax = 0x7f0a13ee;

  public static final int parent = 0x7f0a13ef;

  public static final int parentPanel = 0x7f0a13f1;

  public static final int parentRelative = 0x7f0a13f2;

  public static final int parent_matrix = 0x7f0a13f3;

  public static final int partner_cta = 0x7f0a13f8;

  public static final int partner_cta_view_stub = 0x7f0a13f9;

  public static final int password_toggle = 0x7f0a13fd;

  public static final int path = 0x7f0a13fe;

  public static final int pathRelative = 0x7f0a13ff;

  public static final int pbJourney = 0x7f0a1402;

  public static final int percent = 0x7f0a1414;

  public static final int pin = 0x7f0a1432;

  public static final int plain = 0x7f0a1438;

  public static final int player_partner_logo = 0x7f0a144c;

  public static final int pointer_events = 0x7f0a1453;

  public static final int pointsCoin = 0x7f0a1456;

  public static final int position = 0x7f0a147b;

  public static final int postContentEdt = 0x7f0a1483;

  public static final int postLayout = 0x7f0a1488;

  public static final int precision_picker = 0x7f0a14a6;

  public static final int preferences_detail = 0x7f0a14a7;

  public static final int preferences_header = 0x7f0a14a8;

  public static final int preferences_sliding_pane_layout = 0x7f0a14a9;

  public static final int premiumLogo = 0x7f0a14af;

  public static final int premium_title = 0x7f0a14b0;

  public static final int pressed = 0x7f0a14bf;

  public static final int primaryCta = 0x7f0a14d0;

  /**
   * progressBar at 0x14e3, progressBar1 at 0x14e4 and progress_bar at 0x14f3 are three separate
   * ints. The first two are adjacent, while the underscore form is 0xf = 15 above progressBar1.
   */
  public static final int progressBar = 0x7f0a14e3;

  public static final int progressBar1 = 0x7f0a14e4;

  public static final int progress_bar = 0x7f0a14f3;

  public static final int progress_circular = 0x7f0a14f4;

  public static final int progress_horizontal = 0x7f0a14f9;

  public static final int push_enabled_toggle = 0x7f0a1510;

  public static final int qrCodeScannerView = 0x7f0a1511;

  public static final int radial = 0x7f0a1520;

  public static final int radio = 0x7f0a1521;

  public static final int radioIcon = 0x7f0a1531;

  public static final int radioText = 0x7f0a1532;

  public static final int react_test_id = 0x7f0a1548;

  public static final int recentEarns = 0x7f0a1561;

  public static final int rectangles = 0x7f0a158b;

  public static final int recycler_view = 0x7f0a1598;

  public static final int redeem_image = 0x7f0a159b;

  public static final int redeem_text = 0x7f0a159c;

  public static final int refresh = 0x7f0a159e;

  public static final int regionView = 0x7f0a15a4;

  public static final int relativeLayout = 0x7f0a15a8;

  public static final int reminderDoneButton = 0x7f0a15b4;

  public static final int reminders_divider = 0x7f0a15bb;

  public static final int reminders_section = 0x7f0a15bc;

  public static final int reminders_toggle = 0x7f0a15bd;

  public static final int remove_items_button = 0x7f0a15c8;

  public static final int repeat = 0x7f0a15cb;

  public static final int report_drawn = 0x7f0a15e2;

  public static final int restart = 0x7f0a15f1;

  public static final int reverse = 0x7f0a15f6;

  public static final int reverseSawtooth = 0x7f0a15f7;

  public static final int rfc822 = 0x7f0a15f9;

  public static final int right = 0x7f0a15fd;

  public static final int rightGuideline = 0x7f0a1609;

  public static final int rightPicker = 0x7f0a160c;

  public static final int rightToLeft = 0x7f0a160d;

  public static final int rightUnit = 0x7f0a1610;

  public static final int right_icon = 0x7f0a1616;

  public static final int right_side = 0x7f0a1619;

  public static final int right_to_left = 0x7f0a161a;

  /**
   * The nine rn_ fields cover 0x162c to 0x1634 with no gap (0x34 − 0x2c = 8).
   */
  public static final int rn_frame_file = 0x7f0a162c;

  public static final int rn_frame_method = 0x7f0a162d;

  public static final int rn_redbox_dismiss_button = 0x7f0a162e;

  public static final int rn_redbox_line_separator = 0x7f0a162f;

  public static final int rn_redbox_loading_indicator = 0x7f0a1630;

  public static final int rn_redbox_reload_button = 0x7f0a1631;

  public static final int rn_redbox_report_button = 0x7f0a1632;

  public static final int rn_redbox_report_label = 0x7f0a1633;

  public static final int rn_redbox_stack = 0x7f0a1634;

  public static final int role = 0x7f0a1636;

  public static final int rootStubId = 0x7f0a163a;

  public static final int rootView = 0x7f0a163b;

  public static final int rounded = 0x7f0a163f;

  public static final int row_index_key = 0x7f0a1641;

  public static final int rvChallenges = 0x7f0a1646;

  public static final int saveButton = 0x7f0a1670;

  public static final int save_non_transition_alpha = 0x7f0a1675;

  public static final int save_overlay_view = 0x7f0a1676;

  public static final int sawtooth = 0x7f0a1678;

  public static final int scale = 0x7f0a1682;

  public static final int screen = 0x7f0a16cb;

  public static final int scrollIndicatorDown = 0x7f0a16cf;

  public static final int scrollIndicatorUp = 0x7f0a16d0;

  public static final int scrollView = 0x7f0a16d5;

  public static final int scrollable = 0x7f0a16d9;

  /**
   * search, at 0x16de, is followed by searchBody at 0x16e7 and, later, search_icon at 0x1702 and
   * searchIcon at 0x16ec. The two icon spellings are 0x16 = 22 apart and are not interchangeable.
   */
  public static final int search = 0x7f0a16de;

  public static final int searchBody = 0x7f0a16e7;

  public static final int searchIcon = 0x7f0a16ec;

  public static final int searchList = 0x7f0a16ee;

  public static final int searchProgressBar = 0x7f0a16f0;

  public static final int searchTitle = 0x7f0a16f3;

  public static final int search_badge = 0x7f0a16f4;

  public static final int search_bar = 0x7f0a16f5;

  public static final int search_barcode = 0x7f0a16f6;

  public static final int search_button = 0x7f0a16f7;

  public static final int search_button_bar = 0x7f0a16f8;

  public static final int search_card = 0x7f0a16f9;

  public static final int search_close_btn = 0x7f0a16fb;

  public static final int search_edit_frame = 0x7f0a16ff;

  public static final int search_go_btn = 0x7f0a1701;

  public static final int search_icon = 0x7f0a1702;

  public static final int search_mag_icon = 0x7f0a1705;

  public static final int search_plate = 0x7f0a1706;

  public static final int search_progress = 0x7f0a1707;

  public static final int search_root = 0x7f0a170d;

  public static final int search_row_name = 0x7f0a170e;

  public static final int search_show_more = 0x7f0a170f;

  public static final int search_src_text = 0x7f0a1710;

  public static final int search_src_text_label = 0x7f0a1711;

  public static final int search_text_input = 0x7f0a1712;

  public static final int search_voice_btn = 0x7f0a1714;

  public static final int secondaryCta = 0x7f0a1719;

  public static final int sectionHeader = 0x7f0a171e;

  public static final int sectionTitle = 0x7f0a171f;

  public static final int section_header = 0x7f0a1720;

  public static final int seeAllButton = 0x7f0a1721;

  public static final int see_all = 0x7f0a1724;

  public static final int seekbar = 0x7f0a1728;

  public static final int seekbar_value = 0x7f0a172b;

  public static final int select_dialog_listview = 0x7f0a1739;

  public static final int selected = 0x7f0a1742;

  public static final int selection_type = 0x7f0a174b;

  public static final int settings_content = 0x7f0a1783;

  public static final int shCard1 = 0x7f0a1784;

  public static final int shDesc1 = 0x7f0a1787;

  public static final int shDesc2 = 0x7f0a1788;

  public static final int shDesc3 = 0x7f0a1789;

  public static final int shDesc4 = 0x7f0a178a;

  public static final int shareToConnectBtn = 0x7f0a17a6;

  public static final int shareToSocialBtn = 0x7f0a17a7;

  public static final int sharedListItem = 0x7f0a17b3;

  public static final int sharedValueSet = 0x7f0a17b8;

  public static final int sharedValueUnset = 0x7f0a17b9;

  public static final int shared_search_wrapper = 0x7f0a17ba;

  public static final int shortcut = 0x7f0a17c5;

  public static final int showcase_view = 0x7f0a17e8;

  public static final int sin = 0x7f0a17ea;

  public static final int sizeView = 0x7f0a17f5;

  public static final int sizeViewStub = 0x7f0a17f6;

  public static final int skip = 0x7f0a17f9;

  public static final int skipBackwardsButton = 0x7f0a17fa;

  public static final int skipForwardButton = 0x7f0a17fc;

  public static final int skipped = 0x7f0a17fd;

  public static final int slide = 0x7f0a1808;

  public static final int sliding_pane_detail_container = 0x7f0a1809;

  public static final int sliding_pane_layout = 0x7f0a180a;

  public static final int small = 0x7f0a180d;

  public static final int smallContentCard = 0x7f0a180e;

  public static final int smart = 0x7f0a180f;

  public static final int smart_grey = 0x7f0a1812;

  public static final int snackbar_action = 0x7f0a181b;

  public static final int snackbar_container = 0x7f0a181d;

  public static final int snackbar_text = 0x7f0a1821;

  public static final int software = 0x7f0a182c;

  public static final int south = 0x7f0a1842;

  public static final int space = 0x7f0a1843;

  public static final int spacer = 0x7f0a1848;

  public static final int special_effects_controller_view_tag = 0x7f0a184e;

  public static final int spherical_gl_surface_view = 0x7f0a1850;

  public static final int spinner = 0x7f0a1851;

  public static final int splashScreenWwBackground = 0x7f0a1855;

  public static final int splashScreenWwLogo = 0x7f0a1856;

  public static final int spline = 0x7f0a1858;

  public static final int split_action_bar = 0x7f0a185b;

  public static final int spread = 0x7f0a185d;

  public static final int spread_inside = 0x7f0a185e;

  public static final int spring = 0x7f0a185f;

  public static final int square = 0x7f0a1860;

  public static final int src_atop = 0x7f0a1861;

  public static final int src_in = 0x7f0a1862;

  public static final int src_over = 0x7f0a1863;

  public static final int standard = 0x7f0a186b;

  public static final int start = 0x7f0a186e;

  public static final int startHorizontal = 0x7f0a186f;

  public static final int startNowBtn = 0x7f0a1872;

  public static final int startToEnd = 0x7f0a1874;

  public static final int startVertical = 0x7f0a1876;

  public static final int start_padding_guideline = 0x7f0a187a;

  public static final int staticLayout = 0x7f0a187c;

  public static final int staticPostLayout = 0x7f0a187d;

  public static final int status_bar_latest_event_content = 0x7f0a1884;

  public static final int steps_for_workouts = 0x7f0a1888;

  public static final int stop = 0x7f0a1890;

  public static final int streakSnackbarIcon = 0x7f0a1893;

  public static final int streakSnackbarMessage = 0x7f0a1894;

  public static final int streakSnackbarTitle = 0x7f0a1895;

  public static final int stretch = 0x7f0a18a2;

  public static final int stub_footer = 0x7f0a18a4;

  public static final int submenuarrow = 0x7f0a18d0;

  public static final int submit_area = 0x7f0a18d5;

  public static final int subtitle = 0x7f0a18d8;

  public static final int surface_view = 0x7f0a18f9;

  public static final int swipeHandle = 0x7f0a1903;

  public static final int swipeRefreshLayout = 0x7f0a1904;

  public static final int switchText = 0x7f0a1908;

  public static final int switchThumb = 0x7f0a1909;

  public static final int switchTrack = 0x7f0a190b;

  public static final int switchWidget = 0x7f0a190c;

  public static final int tabMode = 0x7f0a192b;

  public static final int tabs = 0x7f0a1936;

  public static final int tabs_container_id = 0x7f0a1937;

  public static final int tag = 0x7f0a1939;

  /**
   * The thirteen tag_ fields here span 0x193e to 0x194b, which is fourteen values. The missing one
   * is 0x1942, between tag_accessibility_pane_title at 0x1941 and tag_on_apply_window_listener at
   * 0x1943.
   */
  public static final int tag_accessibility_actions = 0x7f0a193e;

  public static final int tag_accessibility_clickable_spans = 0x7f0a193f;

  public static final int tag_accessibility_heading = 0x7f0a1940;

  public static final int tag_accessibility_pane_title = 0x7f0a1941;

  public static final int tag_on_apply_window_listener = 0x7f0a1943;

  public static final int tag_on_receive_content_listener = 0x7f0a1944;

  public static final int tag_on_receive_content_mime_types = 0x7f0a1945;

  public static final int tag_screen_reader_focusable = 0x7f0a1946;

  public static final int tag_state_description = 0x7f0a1947;

  public static final int tag_transition_group = 0x7f0a1948;

  public static final int tag_unhandled_key_event_manager = 0x7f0a1949;

  public static final int tag_unhandled_key_listeners = 0x7f0a194a;

  public static final int tag_window_insets_animation_callback = 0x7f0a194b;

  public static final int target_view = 0x7f0a1952;

  public static final int text = 0x7f0a1967;

  public static final int text1 = 0x7f0a1968;

  public static final int text2 = 0x7f0a1969;

  public static final int textSpacerNoButtons = 0x7f0a1977;

  public static final int textSpacerNoTitle = 0x7f0a1978;

  public static final int textWatcher = 0x7f0a198b;

  public static final int text_input_end_icon = 0x7f0a199c;

  public static final int text_input_error_icon = 0x7f0a199d;

  public static final int text_input_layout = 0x7f0a199e;

  public static final int text_input_start_icon = 0x7f0a199f;

  public static final int text_non_starchy_veggies_points = 0x7f0a19a9;

  public static final int text_weeklies_earned = 0x7f0a19b8;

  public static final int textinput_counter = 0x7f0a19bc;

  public static final int textinput_error = 0x7f0a19bd;

  public static final int textinput_helper_text = 0x7f0a19be;

  public static final int textinput_placeholder = 0x7f0a19bf;

  public static final int textinput_prefix_text = 0x7f0a19c0;

  public static final int textinput_suffix_text = 0x7f0a19c1;

  public static final int texture_view = 0x7f0a19c2;

  public static final int thank_you_text = 0x7f0a19cc;

  public static final int thing_proto = 0x7f0a19d0;

  public static final int thumbnail = 0x7f0a19df;

  public static final int thumbs_down = 0x7f0a19e4;

  public static final int thumbs_up = 0x7f0a19e5;

  public static final int time = 0x7f0a19e8;

  public static final int timeLabelTextView = 0x7f0a19ed;

  public static final int timePicker = 0x7f0a19f0;

  public static final int title = 0x7f0a1a12;

  public static final int titleDividerNoCustom = 0x7f0a1a16;

  public static final int title_container = 0x7f0a1a29;

  public static final int title_template = 0x7f0a1a36;

  public static final int toggle = 0x7f0a1a3f;

  public static final int toolbar = 0x7f0a1a45;

  public static final int toolbar_container = 0x7f0a1a4b;

  public static final int top = 0x7f0a1a4e;

  public static final int topPanel = 0x7f0a1a55;

  public static final int top_to_bottom = 0x7f0a1a65;

  public static final int totalTime = 0x7f0a1a6d;

  public static final int touch_outside = 0x7f0a1a6f;

  public static final int tracking_search_card = 0x7f0a1a80;

  public static final int transform = 0x7f0a1a8d;

  public static final int transform_origin = 0x7f0a1a93;

  public static final int transition_clip = 0x7f0a1a96;

  public static final int transition_current_scene = 0x7f0a1a97;

  public static final int transition_image_transform = 0x7f0a1aa0;

  public static final int transition_layout_save = 0x7f0a1aa1;

  public static final int transition_pause_alpha = 0x7f0a1aa2;

  public static final int transition_position = 0x7f0a1aa3;

  public static final int transition_scene_layoutid_cache = 0x7f0a1aa4;

  public static final int transition_transform = 0x7f0a1aa5;

  public static final int triangle = 0x7f0a1aaf;

  public static final int tutorial_card = 0x7f0a1ab2;

  public static final int tutorial_close = 0x7f0a1ab3;

  public static final int tutorial_cta = 0x7f0a1ab4;

  public static final int tutorial_id = 0x7f0a1ab5;

  public static final int tutorial_message = 0x7f0a1ab6;

  public static final int tutorial_skip = 0x7f0a1ab7;

  public static final int tutorial_title = 0x7f0a1ab8;

  public static final int tvAction2 = 0x7f0a1abe;

  public static final int tvBadgeError = 0x7f0a1ac5;

  public static final int tvBadgeRetry = 0x7f0a1ac6;

  public static final int tvDesc = 0x7f0a1ade;

  public static final int tvEarnedDate = 0x7f0a1ae7;

  public static final int tvHeader = 0x7f0a1afc;

  public static final int tvJoinChallenge = 0x7f0a1b01;

  public static final int tvProgressTag = 0x7f0a1b33;

  public static final int tvSecondaryCta = 0x7f0a1b42;

  /**
   * tvTitle, at 0x1b63, is followed by unchecked at 0x1ee0, a jump of 0x37d = 893 with no field
   * between them.
   */
  public static final int tvTitle = 0x7f0a1b63;

  public static final int unchecked = 0x7f0a1ee0;

  public static final int uniform = 0x7f0a1ee7;

  public static final int unlabeled = 0x7f0a1eea;

  public static final int up = 0x7f0a1ef5;

  public static final int up_pointer = 0x7f0a1ef8;

  public static final int url = 0x7f0a1f02;

  public static final int use_hardware_layer = 0x7f0a1f10;

  public static final int vertical_only = 0x7f0a1f46;

  public static final int video_decoder_gl_surface_view = 0x7f0a1f6c;

  public static final int video_landing_root_container = 0x7f0a1f70;

  public static final int video_view = 0x7f0a1f75;

  /**
   * viewPager is 0x1f8d and view_pager is 0x1f9d. They differ by exactly 0x10 = 16 and in a single
   * hex digit, so comparing literals by eye needs care.
   */
  public static final int viewPager = 0x7f0a1f8d;

  public static final int view_clipped = 0x7f0a1f9a;

  public static final int view_offset_helper = 0x7f0a1f9c;

  public static final int view_pager = 0x7f0a1f9d;

  public static final int view_tag_instance_handle = 0x7f0a1fa6;

  public static final int view_tag_native_id = 0x7f0a1fa7;

  public static final int view_transition = 0x7f0a1fa8;

  /**
   * The four view_tree_ fields take 0x1fa9 to 0x1fac in a row.
   */
  public static final int view_tree_lifecycle_owner = 0x7f0a1fa9;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a1faa;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a1fab;

  public static final int view_tree_view_model_store_owner = 0x7f0a1fac;

  public static final int viewpump_layout_res = 0x7f0a1fb2;

  public static final int viewpump_tag_id = 0x7f0a1fb3;

  public static final int visible = 0x7f0a1fb5;

  public static final int visible_removing_fragment_view_tag = 0x7f0a1fb7;

  public static final int webview = 0x7f0a1fee;

  public static final int weekDaysContainer = 0x7f0a1ff5;

  public static final int weekDaysView = 0x7f0a1ff6;

  public static final int weighInDayDescription = 0x7f0a200d;

  public static final int weighInDayTitle = 0x7f0a200e;

  public static final int weighInDaysRadioGroup = 0x7f0a200f;

  public static final int weigh_in_day_tag = 0x7f0a2010;

  public static final int weightBackground = 0x7f0a2015;

  public static final int weightCalloutPointer = 0x7f0a2016;

  public static final int weightCalloutTextView = 0x7f0a2017;

  public static final int weightChart = 0x7f0a2018;

  public static final int weightChartView = 0x7f0a2019;

  public static final int weightEditTextCommon = 0x7f0a201a;

  public static final int weightEditTextStones = 0x7f0a201b;

  public static final int weightLabelTextView = 0x7f0a201c;

  public static final int weightLineChart = 0x7f0a201d;

  public static final int weightLineChartTopPadding = 0x7f0a201e;

  /**
   * weightMilestoneView is 0x201f and weightStonesGroup, next, is 0x2021, leaving 0x2020 with no
   * name inside the weight run.
   */
  public static final int weightMilestoneView = 0x7f0a201f;

  public static final int weightStonesGroup = 0x7f0a2021;

  public static final int weightUnitLabelTextViewCommon = 0x7f0a2022;

  public static final int weightUnitLabelTextViewStones = 0x7f0a2023;

  public static final int weight_range_txtVw = 0x7f0a2026;

  public static final int weight_reflection_delete_button = 0x7f0a2027;

  public static final int weight_reflection_dismiss_button = 0x7f0a2028;

  public static final int weight_reflection_edit_button = 0x7f0a2029;

  public static final int weight_reflection_header_background = 0x7f0a202a;

  public static final int weight_reflection_header_barrier = 0x7f0a202b;

  public static final int weight_reflection_submit_button = 0x7f0a202c;

  public static final int weight_reflection_title = 0x7f0a202d;

  public static final int weight_reflection_update_disabled_message = 0x7f0a202e;

  public static final int weight_reflection_weight_entry_view = 0x7f0a202f;

  public static final int weight_top_tab_id = 0x7f0a2030;

  public static final int welcomeLogoSplash = 0x7f0a2031;

  public static final int west = 0x7f0a203c;

  public static final int when_playing = 0x7f0a2040;

  public static final int wide = 0x7f0a2046;

  public static final int with_icon = 0x7f0a204b;

  public static final int withinBounds = 0x7f0a204c;

  public static final int wrap = 0x7f0a2055;

  public static final int wrap_content = 0x7f0a2056;

  public static final int wrap_content_constrained = 0x7f0a2057;

  public static final int wrapped_composition_tag = 0x7f0a2059;

  public static final int wwBottomSheetDialog = 0x7f0a205b;

  public static final int wwIcon = 0x7f0a205c;

  public static final int wwIconBarrier = 0x7f0a205d;

  public static final int x_left = 0x7f0a205e;

  public static final int x_right = 0x7f0a205f;

  public static final int xlarge = 0x7f0a2060;

  public static final int xs_experiments = 0x7f0a2061;

  public static final int xsmall = 0x7f0a2062;

  public static final int zero_point_coin_image = 0x7f0a2074;

  /**
   * zoom is 0x2190, that is 2131361792 + 8592 = 2131370384 in decimal. It sits 0x11c = 284 above
   * zero_point_coin_image at 0x2074, with no field between them.
   */
  public static final int zoom = 0x7f0a2190;

  /**
   * The thirteen zxing_ fields fill 0x21d9 to 0x21e5 without a gap (0xe5 − 0xd9 = 12).
   * zxing_back_button lies 0x49 = 73 above zoom.
   */
  public static final int zxing_back_button = 0x7f0a21d9;

  public static final int zxing_barcode_scanner = 0x7f0a21da;

  public static final int zxing_barcode_surface = 0x7f0a21db;

  public static final int zxing_camera_closed = 0x7f0a21dc;

  public static final int zxing_camera_error = 0x7f0a21dd;

  public static final int zxing_decode = 0x7f0a21de;

  public static final int zxing_decode_failed = 0x7f0a21df;

  public static final int zxing_decode_succeeded = 0x7f0a21e0;

  public static final int zxing_possible_result_points = 0x7f0a21e1;

  public static final int zxing_preview_failed = 0x7f0a21e2;

  /**
   * zxing_prewiew_size_ready is 0x21e3. The field has to be referred to with exactly this
   * spelling, since it is the only name shown for that value.
   */
  public static final int zxing_prewiew_size_ready = 0x7f0a21e3;

  public static final int zxing_status_view = 0x7f0a21e4;

  /**
   * zxing_viewfinder_view holds 0x21e5, the largest low half in the zxing_ run: 2131361792 + 8677
   * = 2131370469. Because the top byte 0x7f is below 0x80, this and every literal with that top
   * byte stays under 2^31 = 2147483648. Each therefore reads as a positive int, and comparisons or
   * sorting need no unsigned handling.
   */
  public static final int zxing_viewfinder_view = 0x7f0a21e5;

  /**
   * Private and empty, and nothing in the class calls it, so ordinary code cannot create an
   * instance. All fields are static and are reached through the class name alone.
   */
  private R$id() {
  }
}
