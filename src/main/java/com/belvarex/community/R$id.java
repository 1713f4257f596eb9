/*
 * Holds a fixed table of named int constants, giving each identifier a symbol so other code can
 * refer to it by name instead of by raw number. The code has no methods and no mutable state.
 * Every member is a public static final int set from a literal. Fields are listed in ascending
 * character-code order of their names, and their values rise strictly in that same order, so no
 * two names share a value.
 */
package com.belvarex.community;

/**
 * The class is final, so it cannot be subclassed. Because no constructor is written, Java supplies
 * a public no-argument one, but an instance carries no state, so every use goes through the static
 * fields. Each initializer is a literal, so each field is a constant expression and can serve as a
 * switch case label.
 */
public final class R$id {
    /**
     * This is the smallest value in the table. Because each field is a compile-time constant,
     * javac copies the number into every class that reads it. Changing a value here therefore
     * leaves already compiled callers holding the old number until they are rebuilt as well.
     */
    public static final int aboutDetailsTextView = 2131361851;
    public static final int aboutSectionBg = 2131361852;
    public static final int aboutTextView = 2131361853;
    /**
     * Names sort by character code, not by dictionary order that skips punctuation. '_' (95) sorts
     * after uppercase letters and before lowercase ones. That is why action, action_block,
     * action_group and action_report_member all come before actions. A field inserted in this
     * order keeps the rising sequence only if its value falls between its two neighbours.
     */
    public static final int action = 2131361913;
    public static final int action_block = 2131361942;
    public static final int action_group = 2131361948;
    public static final int action_report_member = 2131361957;
    public static final int actions = 2131361965;
    /**
     * The jump from actions (2131361965) to this field (2131362007) is 42. Distances between
     * neighbours vary widely, so a field's position in the list says nothing about how far its
     * value is from the next one.
     */
    public static final int addMemberTextView = 2131362007;
    /**
     * admin1View and admin2View are adjacent values (2131362038 and 2131362039). The next field,
     * adminSectionBg, is 2131362041, so 2131362040 belongs to no name in this table. Adding 1 to
     * the last numbered entry does not reach another declared field.
     */
    public static final int admin1View = 2131362038;
    public static final int admin2View = 2131362039;
    public static final int adminSectionBg = 2131362041;
    public static final int adminSectionGroup = 2131362042;
    public static final int adminsTextView = 2131362043;
    public static final int avatar = 2131362208;
    /**
     * avatar is 2131362208 and this field is 2131362210, a difference of 2, even though only the
     * suffix "ImageView1" separates the names. Values must be read from the declarations and not
     * inferred from name similarity.
     */
    public static final int avatarImageView1 = 2131362210;
    public static final int banner = 2131362234;
    public static final int blockButton = 2131362281;
    public static final int body_overlay = 2131362293;
    public static final int bookmarkImage = 2131362295;
    public static final int bottomSpace = 2131362308;
    public static final int bottom_left_guideline = 2131362315;
    public static final int bottom_option_line = 2131362323;
    public static final int bottom_rectangle = 2131362325;
    /**
     * bottom_rectangle1 through bottom_rectangle3 run 2131362326 to 2131362328 without gaps. So
     * bottom_rectangle3 + 1 is bottom_rectangle_1_3_guideline, not a fourth rectangle. A loop over
     * numbered fields by offset would step into the guideline entries.
     */
    public static final int bottom_rectangle1 = 2131362326;
    public static final int bottom_rectangle2 = 2131362327;
    public static final int bottom_rectangle3 = 2131362328;
    public static final int bottom_rectangle_1_3_guideline = 2131362329;
    public static final int bottom_rectangle_2_guideline = 2131362330;
    public static final int bottom_rectangle_guideline = 2131362331;
    public static final int btnAddMember = 2131362367;
    public static final int btnApprove = 2131362377;
    public static final int btnBack = 2131362388;
    public static final int btnDecline = 2131362445;
    public static final int btnDone = 2131362459;
    /**
     * btnDone (2131362459) and btnPrimaryCta (2131362620) differ by 161 although they are
     * neighbours here. This is one example of how uneven the spacing is.
     */
    public static final int btnPrimaryCta = 2131362620;
    public static final int capture = 2131362900;
    public static final int capture_stop_button = 2131362901;
    public static final int center_guideline = 2131362979;
    public static final int change_camera = 2131363001;
    public static final int check = 2131363058;
    public static final int chevron = 2131363080;
    public static final int civMembersImage = 2131363317;
    public static final int close_button = 2131363345;
    /**
     * The comment-prefixed fields from commentButton to commentedUserImage occupy 2131363534
     * through 2131363544 with no gaps. commentView sorts before commentedUserImage because 'V'
     * (86) precedes 'e' (101).
     */
    public static final int commentButton = 2131363534;
    public static final int commentCount = 2131363535;
    public static final int commentEditText = 2131363536;
    public static final int commentEditTextWrapper = 2131363537;
    public static final int commentImage = 2131363538;
    public static final int commentInputContainer = 2131363539;
    public static final int commentLikeImage = 2131363540;
    public static final int commentLikeImageFrame = 2131363541;
    public static final int commentReply = 2131363542;
    public static final int commentView = 2131363543;
    public static final int commentedUserImage = 2131363544;
    public static final int completed_indicator = 2131363551;
    public static final int composeView = 2131363553;
    public static final int connect_section_header_title = 2131363598;
    public static final int content = 2131363633;
    public static final int contentView = 2131363645;
    public static final int controls_container = 2131363658;
    public static final int cropFrame = 2131363686;
    public static final int cropGuide = 2131363687;
    public static final int cropIcon = 2131363688;
    public static final int cropLabel = 2131363689;
    public static final int cropOverlayView = 2131363690;
    public static final int cropperVideoView = 2131363691;
    public static final int cropperView = 2131363692;
    public static final int cta = 2131363694;
    public static final int description = 2131363780;
    public static final int divider = 2131363856;
    /**
     * divider is 2131363856 but divider2 is 2131363859, a step of 3, while divider2 to divider3 is
     * a step of 1. The unnumbered base cannot be used to compute the numbered variants.
     */
    public static final int divider2 = 2131363859;
    public static final int divider3 = 2131363860;
    public static final int doneButton = 2131363874;
    public static final int editItem = 2131363949;
    public static final int editText = 2131363957;
    public static final int editTextLabel = 2131363958;
    /**
     * edt_option1 through edt_option3 are 2131364034 to 2131364036, consecutive. The next field,
     * empty, is 2131364080, so the run stops at three.
     */
    public static final int edt_option1 = 2131364034;
    public static final int edt_option2 = 2131364035;
    public static final int edt_option3 = 2131364036;
    public static final int empty = 2131364080;
    public static final int emptyGroup = 2131364082;
    public static final int emptyState = 2131364086;
    /**
     * emptyView is 2131364089 and empty_view further down is 2131364115. They are separate
     * constants 26 apart. Using one where the other is meant still compiles but yields a different
     * number, and the same risk applies to several near-duplicate pairs below.
     */
    public static final int emptyView = 2131364089;
    public static final int empty_button = 2131364092;
    public static final int empty_image = 2131364098;
    public static final int empty_state_image = 2131364107;
    public static final int empty_state_text = 2131364109;
    public static final int empty_text = 2131364113;
    public static final int empty_view = 2131364115;
    /**
     * empty_view_follow_requests and empty_view_notifications are 2131364116 and 2131364118, two
     * apart. Like the other numbers here, each is used only as an opaque key to compare or pass
     * along.
     */
    public static final int empty_view_follow_requests = 2131364116;
    public static final int empty_view_notifications = 2131364118;
    public static final int error = 2131364156;
    public static final int errorGroup = 2131364158;
    public static final int errorImage = 2131364161;
    public static final int errorTapText = 2131364166;
    public static final int errorText = 2131364167;
    public static final int errorView = 2131364172;
    public static final int etOption = 2131364195;
    public static final int exo_player_view = 2131364256;
    public static final int failed_cancel = 2131364291;
    public static final int failed_indicator = 2131364292;
    public static final int failed_retry = 2131364293;
    public static final int filledButton = 2131364365;
    public static final int finishing_indicator = 2131364384;
    public static final int flash_mode = 2131364412;
    public static final int followButton = 2131364437;
    /**
     * follow_request_approve through follow_requests run 2131364441 to 2131364447.
     * followersEmptyLayout follows at 2131364448 because '_' (95) sorts before 'e' (101) at the
     * seventh character.
     */
    public static final int follow_request_approve = 2131364441;
    public static final int follow_request_deny = 2131364442;
    public static final int follow_request_sender_user_image = 2131364443;
    public static final int follow_request_shimmer_layout = 2131364444;
    public static final int follow_request_user_info = 2131364445;
    public static final int follow_request_user_name = 2131364446;
    public static final int follow_requests = 2131364447;
    public static final int followersEmptyLayout = 2131364448;
    public static final int followersLayout = 2131364449;
    public static final int followersViewPager = 2131364450;
    public static final int followersViewPagerLoadingLayout = 2131364451;
    public static final int followersWrapper = 2131364452;
    /**
     * The three followingFollowerLoading... names sort before followingFollowersAvatar because at
     * the eighteenth character 'L' (76) precedes 's' (115). The values confirm this, going from
     * 2131364455 on to 2131364456.
     */
    public static final int followingFollowerLoadingTabDivider = 2131364453;
    public static final int followingFollowerLoadingTabLeft = 2131364454;
    public static final int followingFollowerLoadingTabRight = 2131364455;
    public static final int followingFollowersAvatar = 2131364456;
    public static final int followingFollowersAvatarLayout = 2131364457;
    public static final int followingFollowersEmptyDivider = 2131364459;
    public static final int followingFollowersEmptyFollowersTab = 2131364460;
    public static final int followingFollowersEmptyFollowingTab = 2131364461;
    public static final int followingFollowersPagerErrorText = 2131364462;
    public static final int followingFollowersPagerRecyclerView = 2131364463;
    public static final int followingFollowersView = 2131364464;
    public static final int fragment_container = 2131364493;
    public static final int fragment_feed_following = 2131364496;
    public static final int fragment_feed_recent = 2131364498;
    public static final int fragment_feed_trending = 2131364499;
    public static final int galleryView = 2131364516;
    public static final int galleryViewPager = 2131364519;
    public static final int gallery_icon = 2131364520;
    public static final int groupInfoCTATextButton = 2131364578;
    public static final int groupInfoScreen = 2131364579;
    public static final int grouped_reaction = 2131364602;
    public static final int guideline = 2131364609;
    public static final int guideline_left_circle = 2131364622;
    /**
     * guideline, guideline_left_circle and guidelines appear in that order because '_' sorts
     * before 's'. guidelinesButton and guidelinesGroup then follow at 2131364628 and 2131364629.
     */
    public static final int guidelines = 2131364627;
    public static final int guidelinesButton = 2131364628;
    public static final int guidelinesGroup = 2131364629;
    public static final int header_overlay = 2131364652;
    public static final int horizontalLine1 = 2131364689;
    public static final int image = 2131364759;
    public static final int imvIcon = 2131365035;
    public static final int infoItem = 2131365097;
    public static final int initSearchGroup = 2131365103;
    public static final int ivAction = 2131365190;
    public static final int ivEmpty = 2131365218;
    public static final int ivError = 2131365220;
    public static final int ivSearch = 2131365272;
    public static final int ivSearchIcon = 2131365273;
    public static final int ivUserImage = 2131365295;
    public static final int layoutComment = 2131365398;
    public static final int layoutReactions = 2131365411;
    public static final int leaveTextButton = 2131365454;
    public static final int leftMarginGuideline = 2131365466;
    public static final int left_bottom_oval1 = 2131365473;
    public static final int left_bottom_oval1_guideline = 2131365474;
    public static final int left_bottom_oval2 = 2131365475;
    public static final int left_bottom_oval2_guideline = 2131365476;
    public static final int left_circle = 2131365477;
    public static final int left_circle_guideline = 2131365478;
    public static final int left_top_circle = 2131365484;
    public static final int left_top_circle_guideline = 2131365485;
    /**
     * likeCount (2131365499) and likeCountTextView (2131365500) are distinct constants. A
     * reference to the shorter name does not mean the longer one.
     */
    public static final int likeCount = 2131365499;
    public static final int likeCountTextView = 2131365500;
    public static final int likeImage = 2131365501;
    public static final int likeView = 2131365502;
    public static final int likes_about_me = 2131365503;
    public static final int likes_time = 2131365506;
    public static final int likes_user_image = 2131365507;
    public static final int likes_username = 2131365508;
    /**
     * list, listCategories and list_divider are 2131365541, 2131365542 and 2131365566. Uppercase
     * 'C' sorts before '_', so listCategories lies between the other two.
     */
    public static final int list = 2131365541;
    public static final int listCategories = 2131365542;
    public static final int list_divider = 2131365566;
    public static final int loading = 2131365649;
    public static final int loadingProgress = 2131365652;
    public static final int lockView = 2131365661;
    public static final int lyEmpty = 2131365679;
    public static final int lyError = 2131365680;
    public static final int lyLoading = 2131365681;
    public static final int lyMemberData = 2131365682;
    public static final int lyRequestInfo = 2131365683;
    public static final int margin = 2131365707;
    public static final int mavMembersAddedView = 2131365738;
    public static final int mcvMembersCount = 2131365740;
    public static final int mediaCropView = 2131365795;
    public static final int mediaOptionIcon = 2131365799;
    public static final int mediaOptionText = 2131365800;
    public static final int mediaPostBtn = 2131365801;
    public static final int media_duration = 2131365805;
    public static final int memberAvatar = 2131365823;
    /**
     * memberAvatar through memberAvatar6 occupy 2131365823 to 2131365829 with no gaps. For n from
     * 1 to 6, memberAvatar + n therefore equals memberAvatarN. That offset relation holds only for
     * this run as declared, and memberCountTextView follows at 2131365830.
     */
    public static final int memberAvatar1 = 2131365824;
    public static final int memberAvatar2 = 2131365825;
    public static final int memberAvatar3 = 2131365826;
    public static final int memberAvatar4 = 2131365827;
    public static final int memberAvatar5 = 2131365828;
    public static final int memberAvatar6 = 2131365829;
    public static final int memberCountTextView = 2131365830;
    public static final int memberImage = 2131365831;
    public static final int memberItemView = 2131365832;
    public static final int memberListRecyclerView = 2131365836;
    public static final int memberName = 2131365837;
    public static final int memberSectionBg = 2131365838;
    public static final int memberUsername = 2131365839;
    public static final int membersTextView = 2131365842;
    public static final int membersView = 2131365843;
    public static final int message = 2131365876;
    public static final int mid_rectangle = 2131365900;
    public static final int name = 2131366002;
    public static final int nextButton = 2131366082;
    public static final int noMediaSelectedIcon = 2131366088;
    public static final int noMediaSelectedMessage = 2131366089;
    public static final int noMediaSelectedView = 2131366090;
    public static final int noOneJoinedTextView = 2131366091;
    public static final int notification_group_icon = 2131366128;
    public static final int notification_imageView = 2131366130;
    public static final int notification_message = 2131366136;
    public static final int notification_sender_user_image_container = 2131366137;
    public static final int notification_time = 2131366139;
    public static final int notification_video_play = 2131366140;
    public static final int nowCropView = 2131366153;
    public static final int numberLabel = 2131366164;
    public static final int ok_button = 2131366185;
    /**
     * option1 through option3 are consecutive (2131366233 to 2131366235), but optionIcon jumps to
     * 2131366327. The digits sort before 'I', which places these three first.
     */
    public static final int option1 = 2131366233;
    public static final int option2 = 2131366234;
    public static final int option3 = 2131366235;
    public static final int optionIcon = 2131366327;
    public static final int optionSwitch = 2131366402;
    public static final int optionText = 2131366403;
    public static final int options_container = 2131366440;
    public static final int options_list = 2131366441;
    public static final int outlinedButton = 2131366457;
    public static final int paddingView = 2131366468;
    public static final int pbActionProgress = 2131366912;
    public static final int pbLoadingSearch = 2131366915;
    public static final int pbStageProgress = 2131366917;
    public static final int photo_capture = 2131366955;
    public static final int photo_like_animation = 2131366956;
    public static final int playIcon = 2131366983;
    public static final int player_view = 2131366989;
    public static final int poll_options = 2131367023;
    public static final int postCountTextView = 2131367044;
    public static final int postDate = 2131367045;
    /**
     * postImage (2131367046), postImageView (2131367047) and post_image (2131367061) are three
     * separate constants with near-identical names. Choosing the wrong one compiles silently.
     */
    public static final int postImage = 2131367046;
    public static final int postImageView = 2131367047;
    public static final int postPreview1 = 2131367051;
    public static final int postPreview2 = 2131367052;
    public static final int postText = 2131367053;
    public static final int postTextView = 2131367054;
    public static final int postTypeLayout = 2131367055;
    public static final int post_action_reaction_view = 2131367056;
    public static final int post_content = 2131367058;
    public static final int post_image = 2131367061;
    public static final int post_media = 2131367064;
    public static final int post_media_container = 2131367065;
    public static final int post_message = 2131367066;
    public static final int post_message_line = 2131367067;
    public static final int post_option = 2131367068;
    public static final int post_reactions_section_view = 2131367069;
    public static final int post_text = 2131367070;
    public static final int post_view = 2131367071;
    public static final int post_view_header = 2131367072;
    public static final int post_views_text = 2131367073;
    /**
     * posted_user_image comes after every post_ entry because '_' (95) sorts before 'e' (101) at
     * the fifth character. That is why the post_ block ends at post_views_text, 2131367073, and
     * this field is 2131367074.
     */
    public static final int posted_user_image = 2131367074;
    public static final int posted_user_name = 2131367075;
    public static final int preview_view = 2131367119;
    public static final int privacyDisclosureGroup = 2131367121;
    public static final int privacyGroupDisclosureTextView = 2131367122;
    public static final int privacy_note = 2131367124;
    public static final int progress = 2131367138;
    public static final int progressBar = 2131367139;
    public static final int progress_frame = 2131367160;
    public static final int reactionCategoryError = 2131367242;
    public static final int recentActivityGroup = 2131367263;
    public static final int recentActivityTextView = 2131367264;
    public static final int rectangle_1 = 2131367303;
    public static final int rectangle_2 = 2131367304;
    public static final int rectangle_3 = 2131367305;
    public static final int rectangle_4 = 2131367306;
    /**
     * recyclerView, recyclerViewNotifications and recycler_view are 2131367312, 2131367316 and
     * 2131367320. Each is a separate constant, and only the exact spelling selects one of them.
     */
    public static final int recyclerView = 2131367312;
    public static final int recyclerViewNotifications = 2131367316;
    public static final int recycler_view = 2131367320;
    public static final int replyCountTextView = 2131367374;
    public static final int replyOverlay = 2131367379;
    public static final int reportButton = 2131367385;
    /**
     * reportOption1 through reportOption6 run 2131367386 to 2131367391. reportOptions follows
     * directly at 2131367392, so reportOption1 + 6 lands on reportOptions rather than on a seventh
     * option.
     */
    public static final int reportOption1 = 2131367386;
    public static final int reportOption2 = 2131367387;
    public static final int reportOption3 = 2131367388;
    public static final int reportOption4 = 2131367389;
    public static final int reportOption5 = 2131367390;
    public static final int reportOption6 = 2131367391;
    public static final int reportOptions = 2131367392;
    public static final int reportTitle = 2131367393;
    public static final int request_count = 2131367397;
    public static final int retryButton = 2131367412;
    public static final int right_rectangle = 2131367448;
    public static final int right_top_oval = 2131367452;
    public static final int right_top_oval_guideline = 2131367453;
    public static final int rlActionBar = 2131367454;
    public static final int rlCount = 2131367457;
    public static final int rlEmpty = 2131367458;
    public static final int rlError = 2131367459;
    public static final int rlMembersAvatars = 2131367461;
    public static final int rlPendingRequests = 2131367463;
    public static final int rlSearchCard = 2131367465;
    public static final int rootView = 2131367483;
    public static final int saveButton = 2131367536;
    public static final int schedulePostIcon = 2131367599;
    public static final int schedulePostTitle = 2131367600;
    public static final int searchContainer = 2131367656;
    public static final int searchMembersList = 2131367663;
    public static final int seeMoreReplies = 2131367715;
    public static final int see_more_videos_fab = 2131367717;
    public static final int selectedBorder = 2131367747;
    public static final int separator = 2131367782;
    public static final int setDateTimeText = 2131367805;
    public static final int sharePostText = 2131367844;
    public static final int share_post_button = 2131367857;
    public static final int skip = 2131367929;
    public static final int status_message = 2131368069;
    public static final int stop_button = 2131368081;
    public static final int streamShimmerLayout = 2131368095;
    public static final int stream_shimmer_bottom = 2131368096;
    public static final int stream_shimmer_top = 2131368097;
    public static final int submit_post = 2131368151;
    public static final int subtitle = 2131368152;
    public static final int suggestionContainer = 2131368175;
    public static final int suggestionName = 2131368176;
    public static final int suggestionUsername = 2131368177;
    public static final int suggestions_container = 2131368179;
    public static final int swipe = 2131368194;
    /**
     * swipe (2131368194) and swipe_refresh_layout (2131368197) differ by 3. No shared prefix
     * implies a fixed offset between fields.
     */
    public static final int swipe_refresh_layout = 2131368197;
    public static final int tabLayout = 2131368233;
    public static final int tapSelectionText = 2131368271;
    public static final int text_like_animation = 2131368353;
    public static final int thenAndNowPostBtn = 2131368397;
    public static final int thenAndNowPreviewLayout = 2131368398;
    public static final int thenCropView = 2131368399;
    public static final int tilOption = 2131368423;
    public static final int timeAgoTextView = 2131368425;
    public static final int timeLimit = 2131368430;
    public static final int timer_circle = 2131368441;
    public static final int timer_container = 2131368442;
    public static final int timer_text = 2131368443;
    public static final int title = 2131368466;
    public static final int titleAreaBackground = 2131368467;
    public static final int topSpace = 2131368534;
    public static final int top_left_guideline = 2131368541;
    public static final int top_rectangle = 2131368543;
    /**
     * top_rectangle1 is 2131368544, but top_rectangle2 is 2131368546 because
     * top_rectangle1_guideline sits between them at 2131368545. Adding 1 to top_rectangle1 gives
     * the guideline, not the next rectangle.
     */
    public static final int top_rectangle1 = 2131368544;
    public static final int top_rectangle1_guideline = 2131368545;
    public static final int top_rectangle2 = 2131368546;
    public static final int top_rectangle2_guideline = 2131368547;
    public static final int top_rectangle_guideline = 2131368548;
    /**
     * The tv-prefixed fields from tvCount to tvUserName rise from 2131368663 to 2131368819 with
     * uneven steps. tvFollowersFollowing and tvFollowingFollowers differ only in word order and
     * are 2131368693 and 2131368694.
     */
    public static final int tvCount = 2131368663;
    public static final int tvDesc = 2131368670;
    public static final int tvEmpty = 2131368683;
    public static final int tvError = 2131368688;
    public static final int tvFollowersFollowing = 2131368693;
    public static final int tvFollowingFollowers = 2131368694;
    public static final int tvGroupDescription = 2131368699;
    public static final int tvHeader = 2131368700;
    public static final int tvMemberName = 2131368713;
    public static final int tvMemberUsername = 2131368714;
    public static final int tvName = 2131368723;
    public static final int tvNumberOfPosts = 2131368732;
    public static final int tvPendingRequestCount = 2131368749;
    public static final int tvPendingRequests = 2131368750;
    public static final int tvSearch = 2131368769;
    public static final int tvSecondaryCta = 2131368770;
    public static final int tvTitle = 2131368803;
    public static final int tvUserName = 2131368819;
    /**
     * The jump from tvUserName (2131368819) to userBio (2131369753) is 934, the largest step in
     * the table.
     */
    public static final int userBio = 2131369753;
    public static final int userBioTextView = 2131369754;
    public static final int userComment = 2131369755;
    public static final int userCommentDuration = 2131369756;
    public static final int userCommentLikes = 2131369757;
    public static final int userFollowers = 2131369758;
    public static final int userFollowersNumber = 2131369759;
    public static final int userFollowing = 2131369760;
    public static final int userFollowingNumber = 2131369761;
    public static final int userImage = 2131369763;
    /**
     * userName (2131369765), userNameTextView (2131369766) and username (2131369778) are three
     * separate constants. userName and username differ only in case and are 13 apart. Java names
     * are case-sensitive, so each spelling selects its own value.
     */
    public static final int userName = 2131369765;
    public static final int userNameTextView = 2131369766;
    public static final int userReaction = 2131369767;
    public static final int user_avatar_one = 2131369772;
    public static final int user_avatar_reaction = 2131369773;
    public static final int user_avatar_two = 2131369774;
    /**
     * user_reaction (2131369776) and userReaction (2131369767) are also distinct. The underscore
     * form sorts later because '_' comes after uppercase letters.
     */
    public static final int user_reaction = 2131369776;
    public static final int username = 2131369778;
    public static final int video_capture = 2131369827;
    public static final int video_controls_current_time = 2131369829;
    public static final int video_controls_end_time = 2131369830;
    public static final int video_controls_seek = 2131369833;
    public static final int video_controls_time_left = 2131369834;
    /**
     * video_controls_time_left precedes video_controls_timeline because '_' (95) sorts before 'l'
     * (108). Their values are 2131369834 and 2131369835.
     */
    public static final int video_controls_timeline = 2131369835;
    public static final int video_error_view = 2131369837;
    public static final int video_indicator = 2131369839;
    public static final int video_length = 2131369841;
    public static final int video_length_hint = 2131369842;
    public static final int video_overlay = 2131369843;
    public static final int view2 = 2131369847;
    public static final int view3 = 2131369848;
    public static final int view_pager = 2131369885;
    /**
     * This is the largest value. The table holds 411 fields spread over 2131361851 to 2131370074,
     * a span of 8223, and all values are positive. Headroom to Integer.MAX_VALUE (2147483647) is
     * 16113573, so adding more than that to this value overflows to a negative int.
     */
    public static final int writeReportReason = 2131370074;
}
