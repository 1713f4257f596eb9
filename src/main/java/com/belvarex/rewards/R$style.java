/*
 * Maps style and theme names to int resource ids, held as public static final constants with no
 * methods and no mutable state. Code reads a field such as R$style.Theme_WW_Main and passes the
 * int to Android calls that take a style resource id, for example Context.setTheme or
 * TextView.setTextAppearance, and the platform resolves it against the packaged resources. Each
 * field has a constant initializer, so Java treats it as a constant variable and copies its value
 * into any class compiled against it. Because of that copying, a changed value here reaches only
 * classes compiled afresh, and the ints must agree with the resources the app actually loads.
 */
package com.belvarex.rewards;

/**
 * A final class whose only constructor is private, so it is never instantiated or subclassed and
 * serves as a namespace for its static ints. The dollar sign is a legal Java identifier character,
 * so R$style is referred to in source by that exact name.
 */
public final class R$style {
  /**
   * These ints are meant to be compared and passed on as they are, not computed. Because each is a
   * compile-time constant, it can be used as a case label in a switch, for example case
   * R$style.ActionButton_Primary: would be allowed, whereas an int read from a non-final field
   * could not be.
   */
  public static final int ActionButton_PollOption = 0x7f150007;

  /**
   * Under the Android naming convention, a dot in a style name becomes an underscore in the field
   * name, so this field stands for a style written ActionButton.Primary. A literal underscore in a
   * style name yields the same character, so the field name alone cannot tell which form the style
   * used.
   */
  public static final int ActionButton_Primary = 0x7f150008;

  public static final int ActionButton_Primary_Borderless = 0x7f150009;

  /**
   * Values in this block rise by one from 0x7f150008 to 0x7f150016 as the names go down, but that
   * adjacency is a property of these particular entries, not a rule code may rely on.
   */
  public static final int ActionButton_Primary_Dark_Large = 0x7f15000a;

  /**
   * The _NoTheme entries sit one above their plain counterparts: 0x7f15000b follows 0x7f15000a
   * here and 0x7f15000d follows 0x7f15000c below. Code must still look each up by name rather than
   * add one to the base id.
   */
  public static final int ActionButton_Primary_Dark_Large_NoTheme = 0x7f15000b;

  public static final int ActionButton_Primary_Dark_Small = 0x7f15000c;

  public static final int ActionButton_Primary_Dark_Small_NoTheme = 0x7f15000d;

  public static final int ActionButton_Primary_Light_Large = 0x7f15000e;

  public static final int ActionButton_Primary_Light_Small = 0x7f15000f;

  public static final int ActionButton_Secondary = 0x7f150010;

  public static final int ActionButton_Secondary_Dark_Large = 0x7f150011;

  public static final int ActionButton_Secondary_Dark_Large_NoTheme = 0x7f150012;

  public static final int ActionButton_Secondary_Dark_Small = 0x7f150013;

  public static final int ActionButton_Secondary_Dark_Small_NoTheme = 0x7f150014;

  public static final int ActionButton_Secondary_Light_Large = 0x7f150015;

  /**
   * Last of the ActionButton block at 0x7f150016; the next field listed, AdaptiveTabLayout, is
   * 0x7f15001a, so the values 0x7f150017 to 0x7f150019 are skipped between these neighbours and
   * ids are not contiguous across the class.
   */
  public static final int ActionButton_Secondary_Light_Small = 0x7f150016;

  /**
   * Ids are not dense, so code must never derive one style id from another by offset or treat the
   * range between two known ids as a list of styles.
   */
  public static final int AdaptiveTabLayout = 0x7f15001a;

  public static final int AlertDialog_AppCompat = 0x7f15001b;

  public static final int AlertDialog_AppCompat_Light = 0x7f15001c;

  public static final int Animation_AppCompat_Dialog = 0x7f15001e;

  public static final int Animation_AppCompat_DropDownUp = 0x7f15001f;

  public static final int Animation_AppCompat_Tooltip = 0x7f150020;

  /**
   * The Catalyst pair follows the AppCompat animations directly, 0x7f150020 then 0x7f150021,
   * showing that the value order runs in name order within this stretch.
   */
  public static final int Animation_Catalyst_LogBox = 0x7f150021;

  public static final int Animation_Catalyst_RedBox = 0x7f150022;

  public static final int Animation_Design_BottomSheetDialog = 0x7f150023;

  public static final int Animation_Material3_BottomSheetDialog = 0x7f150024;

  public static final int Animation_Material3_SideSheetDialog = 0x7f150025;

  public static final int Animation_Material3_SideSheetDialog_Left = 0x7f150026;

  public static final int Animation_Material3_SideSheetDialog_Right = 0x7f150027;

  public static final int Animation_MaterialComponents_BottomSheetDialog = 0x7f150028;

  /**
   * BarcodeScannerIcon is 0x7f150035, and the field listed next, BasePreferenceThemeOverlay, jumps
   * to 0x7f150153, so listing order and value order part ways here.
   */
  public static final int BarcodeScannerIcon = 0x7f150035;

  /**
   * Listed before Base_AlertDialog_AppCompat because the fields are ordered by character code, and
   * the uppercase P in BaseP sorts before the underscore in Base_. Its value 0x7f150153 is far
   * above the Base_ block that follows, which starts at 0x7f150036: in the value order an
   * underscore comes before a letter, so all Base_ names get lower ids than
   * BasePreferenceThemeOverlay.
   */
  public static final int BasePreferenceThemeOverlay = 0x7f150153;

  public static final int Base_AlertDialog_AppCompat = 0x7f150036;

  public static final int Base_AlertDialog_AppCompat_Light = 0x7f150037;

  public static final int Base_Animation_AppCompat_Dialog = 0x7f150038;

  public static final int Base_Animation_AppCompat_DropDownUp = 0x7f150039;

  public static final int Base_Animation_AppCompat_Tooltip = 0x7f15003a;

  public static final int Base_CardView = 0x7f15003b;

  /**
   * Worked case of the two orderings: this name is listed before Base_DialogWindowTitle_AppCompat
   * since B (0x42) sorts below _ (0x5F), yet its value 0x7f15003d is one above that field's
   * 0x7f15003c, because the value order puts Title_ ahead of TitleBackground.
   */
  public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f15003d;

  /**
   * Holds 0x7f15003c, one below the field listed just above it; a maintainer scanning by value
   * should not expect values to rise down the list.
   */
  public static final int Base_DialogWindowTitle_AppCompat = 0x7f15003c;

  /**
   * Values resume their rise here at 0x7f15003e after the out-of-order pair above.
   */
  public static final int Base_Glance_AppWidget_Background = 0x7f15003e;

  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f15003f;

  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f150040;

  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f150041;

  /**
   * The Base_TextAppearance block runs without a break from 0x7f150042 at this field to 0x7f150076
   * at Base_TextAppearance_Widget_AppCompat_Toolbar_Title.
   */
  public static final int Base_TextAppearance_AppCompat = 0x7f150042;

  public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f150043;

  public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f150044;

  public static final int Base_TextAppearance_AppCompat_Button = 0x7f150045;

  public static final int Base_TextAppearance_AppCompat_Caption = 0x7f150046;

  public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f150047;

  public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f150048;

  public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f150049;

  public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f15004a;

  public static final int Base_TextAppearance_AppCompat_Headline = 0x7f15004b;

  public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f15004c;

  public static final int Base_TextAppearance_AppCompat_Large = 0x7f15004d;

  public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f15004e;

  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f15004f;

  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f150050;

  public static final int Base_TextAppearance_AppCompat_Medium = 0x7f150051;

  public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f150052;

  public static final int Base_TextAppearance_AppCompat_Menu = 0x7f150053;

  public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f150054;

  public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f150055;

  public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f150056;

  public static final int Base_TextAppearance_AppCompat_Small = 0x7f150057;

  public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f150058;

  public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f150059;

  public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f15005a;

  public static final int Base_TextAppearance_AppCompat_Title = 0x7f15005b;

  public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f15005c;

  public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7f15005d;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f15005e;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f15005f;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f150060;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f150061;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f150062;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f150063;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f150064;

  public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f150065;

  public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f150066;

  public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f150067;

  public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f150068;

  public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f150069;

  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f15006a;

  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f15006b;

  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f15006c;

  public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f15006d;

  public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f15006e;

  /**
   * Base_TextAppearance_Material3_Search at 0x7f15006f continues directly from the AppCompat text
   * appearances, so library prefixes do not start new value ranges of their own.
   */
  public static final int Base_TextAppearance_Material3_Search = 0x7f15006f;

  public static final int Base_TextAppearance_MaterialComponents_Badge = 0x7f150070;

  public static final int Base_TextAppearance_MaterialComponents_Button = 0x7f150071;

  public static final int Base_TextAppearance_MaterialComponents_Headline6 = 0x7f150072;

  public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x7f150073;

  public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f150074;

  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f150075;

  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f150076;

  /**
   * Listed before Base_Theme_AppCompat because O sorts below the underscore, but its value
   * 0x7f1500a8 is above the whole Base_Theme_ block, 0x7f150077 to 0x7f1500a7. In value order
   * Base_Theme_ therefore comes first and Base_ThemeOverlay_ after it.
   */
  public static final int Base_ThemeOverlay_AppCompat = 0x7f1500a8;

  public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f1500a9;

  public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f1500aa;

  public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f1500ab;

  public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f1500ac;

  public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f1500ad;

  public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f1500ae;

  /**
   * The Material3 overlays continue from 0x7f1500ae to 0x7f1500af, in the same run as the
   * AppCompat overlays above.
   */
  public static final int Base_ThemeOverlay_Material3_AutoCompleteTextView = 0x7f1500af;

  public static final int Base_ThemeOverlay_Material3_BottomSheetDialog = 0x7f1500b0;

  public static final int Base_ThemeOverlay_Material3_Dialog = 0x7f1500b1;

  public static final int Base_ThemeOverlay_Material3_SideSheetDialog = 0x7f1500b2;

  public static final int Base_ThemeOverlay_Material3_TextInputEditText = 0x7f1500b3;

  public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x7f1500b4;

  public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f1500b5;

  public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f1500b6;

  public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f1500b7;

  /**
   * Last Base_ThemeOverlay entry at 0x7f1500b8; the list then drops back to 0x7f150077 for
   * Base_Theme_AppCompat, the start of the block whose values precede the overlays.
   */
  public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f1500b8;

  /**
   * First of the Base_Theme block at 0x7f150077, exactly one above
   * Base_TextAppearance_Widget_AppCompat_Toolbar_Title at 0x7f150076, so by value this block
   * follows the text appearances directly.
   */
  public static final int Base_Theme_AppCompat = 0x7f150077;

  public static final int Base_Theme_AppCompat_CompactMenu = 0x7f150078;

  public static final int Base_Theme_AppCompat_Dialog = 0x7f150079;

  /**
   * Listed before Base_Theme_AppCompat_Dialog_Alert because W sorts below the underscore, yet its
   * value 0x7f15007d is above the three Dialog_ variants at 0x7f15007a to 0x7f15007c.
   */
  public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f15007d;

  /**
   * Worked case of the same rule: Dialog_Alert, Dialog_FixedSize and Dialog_MinWidth take
   * 0x7f15007a, 0x7f15007b and 0x7f15007c, after Dialog at 0x7f150079 and before DialogWhenLarge
   * at 0x7f15007d.
   */
  public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f15007a;

  public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f15007b;

  public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f15007c;

  public static final int Base_Theme_AppCompat_Light = 0x7f15007e;

  public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f15007f;

  public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f150080;

  /**
   * Light_DialogWhenLarge at 0x7f150084 sits above Light_Dialog_Alert, FixedSize and MinWidth at
   * 0x7f150081 to 0x7f150083, repeating the pattern of the non-Light entries.
   */
  public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f150084;

  public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f150081;

  public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f150082;

  public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f150083;

  public static final int Base_Theme_Material3_Dark = 0x7f150085;

  public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 0x7f150086;

  public static final int Base_Theme_Material3_Dark_Dialog = 0x7f150087;

  /**
   * Material3_Dark_DialogWhenLarge is 0x7f150089, one above Dialog_FixedSize at 0x7f150088 listed
   * after it; with only one Dialog_ variant here the two values are adjacent.
   */
  public static final int Base_Theme_Material3_Dark_DialogWhenLarge = 0x7f150089;

  public static final int Base_Theme_Material3_Dark_Dialog_FixedSize = 0x7f150088;

  public static final int Base_Theme_Material3_Dark_SideSheetDialog = 0x7f15008a;

  public static final int Base_Theme_Material3_Light = 0x7f15008b;

  public static final int Base_Theme_Material3_Light_BottomSheetDialog = 0x7f15008c;

  public static final int Base_Theme_Material3_Light_Dialog = 0x7f15008d;

  public static final int Base_Theme_Material3_Light_DialogWhenLarge = 0x7f15008f;

  public static final int Base_Theme_Material3_Light_Dialog_FixedSize = 0x7f15008e;

  public static final int Base_Theme_Material3_Light_SideSheetDialog = 0x7f150090;

  public static final int Base_Theme_MaterialComponents = 0x7f150091;

  public static final int Base_Theme_MaterialComponents_Bridge = 0x7f150092;

  public static final int Base_Theme_MaterialComponents_CompactMenu = 0x7f150093;

  public static final int Base_Theme_MaterialComponents_Dialog = 0x7f150094;

  /**
   * Base_Theme_MaterialComponents_DialogWhenLarge at 0x7f150099 is four above Dialog at
   * 0x7f150094, because four Dialog_ variants, 0x7f150095 to 0x7f150098, take the values between.
   */
  public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x7f150099;

  public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x7f150095;

  public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 0x7f150096;

  public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x7f150097;

  public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x7f150098;

  public static final int Base_Theme_MaterialComponents_Light = 0x7f15009a;

  public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x7f15009b;

  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x7f15009c;

  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f15009d;

  public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x7f15009e;

  /**
   * Light_DialogWhenLarge at 0x7f1500a3 likewise sits above the four Light_Dialog_ variants at
   * 0x7f15009f to 0x7f1500a2.
   */
  public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f1500a3;

  public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x7f15009f;

  public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f1500a0;

  public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f1500a1;

  public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f1500a2;

  /**
   * Base_Theme_WW has 0x7f1500a7; the highest value among the entries around it is 0x7f1500a3, so
   * ids between them are not held by these neighbours. Its _WW suffix places it last of the
   * Base_Theme_ names in both orderings.
   */
  public static final int Base_Theme_WW = 0x7f1500a7;

  /**
   * The Base_V14_ThemeOverlay entries, 0x7f1500ca to 0x7f1500cf, are listed before the
   * Base_V14_Theme entries at 0x7f1500b9 to 0x7f1500c9, the same Overlay-versus-underscore split
   * seen in the Base_ block.
   */
  public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 0x7f1500ca;

  public static final int Base_V14_ThemeOverlay_Material3_SideSheetDialog = 0x7f1500cb;

  public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f1500cc;

  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x7f1500cd;

  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f1500ce;

  public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f1500cf;

  /**
   * Start of the Base_V14_Theme block at 0x7f1500b9, one above
   * Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog at 0x7f1500b8, so by value the V14
   * entries follow every unversioned Base_ThemeOverlay entry.
   */
  public static final int Base_V14_Theme_Material3_Dark = 0x7f1500b9;

  public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 0x7f1500ba;

  public static final int Base_V14_Theme_Material3_Dark_Dialog = 0x7f1500bb;

  public static final int Base_V14_Theme_Material3_Dark_SideSheetDialog = 0x7f1500bc;

  public static final int Base_V14_Theme_Material3_Light = 0x7f1500bd;

  public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog = 0x7f1500be;

  public static final int Base_V14_Theme_Material3_Light_Dialog = 0x7f1500bf;

  public static final int Base_V14_Theme_Material3_Light_SideSheetDialog = 0x7f1500c0;

  public static final int Base_V14_Theme_MaterialComponents = 0x7f1500c1;

  public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x7f1500c2;

  public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x7f1500c3;

  public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x7f1500c4;

  public static final int Base_V14_Theme_MaterialComponents_Light = 0x7f1500c5;

  public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x7f1500c6;

  public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f1500c7;

  public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x7f1500c8;

  public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f1500c9;

  /**
   * Base_V14_Widget_MaterialComponents_AutoCompleteTextView at 0x7f1500d0 comes after the V14
   * overlays by value, matching its listing position after them.
   */
  public static final int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = 0x7f1500d0;

  /**
   * Base_V21_ThemeOverlay_AppCompat_Dialog holds 0x7f1500d9 but is listed before
   * Base_V21_Theme_AppCompat at 0x7f1500d1, repeating the ThemeOverlay-before-Theme_ listing with
   * the reverse value order.
   */
  public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f1500d9;

  public static final int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 0x7f1500da;

  public static final int Base_V21_ThemeOverlay_Material3_SideSheetDialog = 0x7f1500db;

  public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f1500dc;

  public static final int Base_V21_Theme_AppCompat = 0x7f1500d1;

  public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f1500d2;

  public static final int Base_V21_Theme_AppCompat_Light = 0x7f1500d3;

  public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f1500d4;

  public static final int Base_V21_Theme_MaterialComponents = 0x7f1500d5;

  public static final int Base_V21_Theme_MaterialComponents_Dialog = 0x7f1500d6;

  public static final int Base_V21_Theme_MaterialComponents_Light = 0x7f1500d7;

  public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 0x7f1500d8;

  /**
   * Base_V22 follows Base_V21 in both orders: the last V21 overlay is 0x7f1500dc and this field is
   * 0x7f1500dd.
   */
  public static final int Base_V22_Theme_AppCompat = 0x7f1500dd;

  public static final int Base_V22_Theme_AppCompat_Light = 0x7f1500de;

  public static final int Base_V23_Theme_AppCompat = 0x7f1500df;

  public static final int Base_V23_Theme_AppCompat_Light = 0x7f1500e0;

  public static final int Base_V24_Theme_Material3_Dark = 0x7f1500e1;

  public static final int Base_V24_Theme_Material3_Dark_Dialog = 0x7f1500e2;

  public static final int Base_V24_Theme_Material3_Light = 0x7f1500e3;

  public static final int Base_V24_Theme_Material3_Light_Dialog = 0x7f1500e4;

  public static final int Base_V26_Theme_AppCompat = 0x7f1500e5;

  public static final int Base_V26_Theme_AppCompat_Light = 0x7f1500e6;

  public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7f1500e7;

  /**
   * Base_V28 at 0x7f1500e8 is listed before Base_V7 because names compare character by character
   * and 2 sorts below 7, not by the numeric value of the suffix.
   */
  public static final int Base_V28_Theme_AppCompat = 0x7f1500e8;

  public static final int Base_V28_Theme_AppCompat_Light = 0x7f1500e9;

  /**
   * Base_V7_ThemeOverlay_AppCompat_Dialog holds 0x7f1500ee, above the four Base_V7_Theme entries
   * at 0x7f1500ea to 0x7f1500ed listed after it.
   */
  public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f1500ee;

  public static final int Base_V7_Theme_AppCompat = 0x7f1500ea;

  public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f1500eb;

  public static final int Base_V7_Theme_AppCompat_Light = 0x7f1500ec;

  public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f1500ed;

  /**
   * The Base_V7_Widget entries, 0x7f1500ef to 0x7f1500f1, continue directly after the V7 overlay
   * by value.
   */
  public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f1500ef;

  public static final int Base_V7_Widget_AppCompat_EditText = 0x7f1500f0;

  public static final int Base_V7_Widget_AppCompat_Toolbar = 0x7f1500f1;

  /**
   * The Base_Widget_AppCompat block starts at 0x7f1500f2, one above
   * Base_V7_Widget_AppCompat_Toolbar at 0x7f1500f1.
   */
  public static final int Base_Widget_AppCompat_ActionBar = 0x7f1500f2;

  public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f1500f3;

  public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f1500f4;

  public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f1500f5;

  public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f1500f6;

  public static final int Base_Widget_AppCompat_ActionButton = 0x7f1500f7;

  public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f1500f8;

  public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f1500f9;

  public static final int Base_Widget_AppCompat_ActionMode = 0x7f1500fa;

  public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f1500fb;

  public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f1500fc;

  public static final int Base_Widget_AppCompat_Button = 0x7f1500fd;

  /**
   * Base_Widget_AppCompat_ButtonBar is listed before Base_Widget_AppCompat_Button_Borderless
   * because B sorts below the underscore, yet its value 0x7f150103 is above the five Button_
   * entries at 0x7f1500fe to 0x7f150102.
   */
  public static final int Base_Widget_AppCompat_ButtonBar = 0x7f150103;

  public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f150104;

  /**
   * Button_Borderless takes 0x7f1500fe, one above Base_Widget_AppCompat_Button at 0x7f1500fd,
   * since by value Button_ names follow Button and precede ButtonBar.
   */
  public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f1500fe;

  public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f1500ff;

  public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f150100;

  public static final int Base_Widget_AppCompat_Button_Colored = 0x7f150101;

  public static final int Base_Widget_AppCompat_Button_Small = 0x7f150102;

  public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f150105;

  public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f150106;

  public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f150107;

  public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f150108;

  public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f150109;

  public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f15010a;

  public static final int Base_Widget_AppCompat_EditText = 0x7f15010b;

  public static final int Base_Widget_AppCompat_ImageButton = 0x7f15010c;

  public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f15010d;

  public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f15010e;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f15010f;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f150110;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f150111;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f150112;

  public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f150113;

  public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f150114;

  public static final int Base_Widget_AppCompat_ListMenuView = 0x7f150115;

  public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f150116;

  public static final int Base_Widget_AppCompat_ListView = 0x7f150117;

  public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f150118;

  public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f150119;

  public static final int Base_Widget_AppCompat_PopupMenu = 0x7f15011a;

  public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f15011b;

  public static final int Base_Widget_AppCompat_PopupWindow = 0x7f15011c;

  public static final int Base_Widget_AppCompat_ProgressBar = 0x7f15011d;

  public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f15011e;

  public static final int Base_Widget_AppCompat_RatingBar = 0x7f15011f;

  public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f150120;

  public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f150121;

  public static final int Base_Widget_AppCompat_SearchView = 0x7f150122;

  public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f150123;

  public static final int Base_Widget_AppCompat_SeekBar = 0x7f150124;

  public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f150125;

  public static final int Base_Widget_AppCompat_Spinner = 0x7f150126;

  public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f150127;

  public static final int Base_Widget_AppCompat_TextView = 0x7f150128;

  public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f150129;

  public static final int Base_Widget_AppCompat_Toolbar = 0x7f15012a;

  public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f15012b;

  /**
   * Base_Widget_Design_TabLayout at 0x7f15012c is followed by the Base_Widget_Material3 block
   * starting at 0x7f15012d, so these library groups share one unbroken run of values.
   */
  public static final int Base_Widget_Design_TabLayout = 0x7f15012c;

  public static final int Base_Widget_Material3_ActionBar_Solid = 0x7f15012d;

  public static final int Base_Widget_Material3_ActionMode = 0x7f15012e;

  public static final int Base_Widget_Material3_BottomNavigationView = 0x7f15012f;

  public static final int Base_Widget_Material3_CardView = 0x7f150130;

  public static final int Base_Widget_Material3_Chip = 0x7f150131;

  public static final int Base_Widget_Material3_CollapsingToolbar = 0x7f150132;

  public static final int Base_Widget_Material3_CompoundButton_CheckBox = 0x7f150133;

  public static final int Base_Widget_Material3_CompoundButton_RadioButton = 0x7f150134;

  public static final int Base_Widget_Material3_CompoundButton_Switch = 0x7f150135;

  public static final int Base_Widget_Material3_ExtendedFloatingActionButton = 0x7f150136;

  public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 0x7f150137;

  public static final int Base_Widget_Material3_FloatingActionButton = 0x7f150138;

  public static final int Base_Widget_Material3_FloatingActionButton_Large = 0x7f150139;

  public static final int Base_Widget_Material3_FloatingActionButton_Small = 0x7f15013a;

  public static final int Base_Widget_Material3_Light_ActionBar_Solid = 0x7f15013b;

  public static final int Base_Widget_Material3_MaterialCalendar_NavigationButton = 0x7f15013c;

  public static final int Base_Widget_Material3_Snackbar = 0x7f15013d;

  public static final int Base_Widget_Material3_TabLayout = 0x7f15013e;

  public static final int Base_Widget_Material3_TabLayout_OnSurface = 0x7f15013f;

  public static final int Base_Widget_Material3_TabLayout_Secondary = 0x7f150140;

  public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 0x7f150141;

  public static final int Base_Widget_MaterialComponents_CheckedTextView = 0x7f150142;

  public static final int Base_Widget_MaterialComponents_Chip = 0x7f150143;

  public static final int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x7f150144;

  public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 0x7f150145;

  public static final int Base_Widget_MaterialComponents_PopupMenu = 0x7f150146;

  public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f150147;

  public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f150148;

  public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 0x7f150149;

  public static final int Base_Widget_MaterialComponents_Slider = 0x7f15014a;

  public static final int Base_Widget_MaterialComponents_Snackbar = 0x7f15014b;

  public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x7f15014c;

  public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x7f15014d;

  /**
   * Last Base_ entry at 0x7f15014e. The listing then moves to Body1 at 0x7f150155, and
   * BasePreferenceThemeOverlay, listed far above, holds 0x7f150153 between these two values, where
   * the underscore-first value order places it.
   */
  public static final int Base_Widget_MaterialComponents_TextView = 0x7f15014e;

  /**
   * The Body, BodyLarge and BodySmall entries run from 0x7f150155 to 0x7f150163; Body1_Bold,
   * Body1_Medium and Body1_Regular at 0x7f150156 to 0x7f150158 follow Body1 directly because a
   * digit name ends before the underscore suffixes.
   */
  public static final int Body1 = 0x7f150155;

  public static final int Body1_Bold = 0x7f150156;

  public static final int Body1_Medium = 0x7f150157;

  public static final int Body1_Regular = 0x7f150158;

  public static final int Body2 = 0x7f150159;

  public static final int Body2_Bold = 0x7f15015a;

  public static final int Body2_Regular = 0x7f15015b;

  public static final int Body3 = 0x7f15015c;

  public static final int Body3_Bold = 0x7f15015d;

  public static final int Body4 = 0x7f15015e;

  public static final int Body4_Bold = 0x7f15015f;

  public static final int Body5 = 0x7f150160;

  public static final int Body5_Bold = 0x7f150161;

  public static final int BodyLarge = 0x7f150162;

  public static final int BodySmall = 0x7f150163;

  /**
   * BottomSheetDialog and BottomSheetModal take 0x7f150164 and 0x7f150165, just before the Braze
   * block begins at 0x7f150166.
   */
  public static final int BottomSheetDialog = 0x7f150164;

  public static final int BottomSheetModal = 0x7f150165;

  /**
   * The Braze block covers 0x7f150166 to 0x7f15021c. Within it, values follow the underscore-first
   * order, so several names below are listed out of value order.
   */
  public static final int Braze = 0x7f150166;

  public static final int Braze_Cards = 0x7f150167;

  public static final int Braze_Cards_CaptionedImage = 0x7f150168;

  public static final int Braze_Cards_CaptionedImage_Description = 0x7f150169;

  public static final int Braze_Cards_CaptionedImage_Domain = 0x7f15016a;

  public static final int Braze_Cards_CaptionedImage_Image = 0x7f15016b;

  public static final int Braze_Cards_CaptionedImage_Title = 0x7f15016c;

  public static final int Braze_Cards_CaptionedImage_Title_Container = 0x7f15016d;

  public static final int Braze_Cards_ImageOnly = 0x7f15016e;

  public static final int Braze_Cards_ImageOnly_Image = 0x7f15016f;

  public static final int Braze_Cards_ImageSwitcher = 0x7f150170;

  public static final int Braze_Cards_ShortNews = 0x7f150171;

  public static final int Braze_Cards_ShortNews_Description = 0x7f150172;

  public static final int Braze_Cards_ShortNews_Domain = 0x7f150173;

  public static final int Braze_Cards_ShortNews_Image = 0x7f150174;

  public static final int Braze_Cards_ShortNews_Title = 0x7f150175;

  public static final int Braze_Cards_TextAnnouncement = 0x7f150176;

  public static final int Braze_Cards_TextAnnouncement_Description = 0x7f150177;

  public static final int Braze_Cards_TextAnnouncement_Domain = 0x7f150178;

  public static final int Braze_Cards_TextAnnouncement_Title = 0x7f150179;

  /**
   * Braze_ContentCards is 0x7f15017a and its underscore children run 0x7f15017b to 0x7f15019f;
   * Braze_ContentCardsDisplay, listed next, therefore takes 0x7f1501a0 after all of them.
   */
  public static final int Braze_ContentCards = 0x7f15017a;

  /**
   * Worked case: listed before Braze_ContentCards_ActionHint because D sorts below the underscore,
   * but its value 0x7f1501a0 is 37 above that field's 0x7f15017b.
   */
  public static final int Braze_ContentCardsDisplay = 0x7f1501a0;

  public static final int Braze_ContentCardsDisplay_Empty = 0x7f1501a1;

  public static final int Braze_ContentCardsDisplay_Recycler = 0x7f1501a2;

  /**
   * The ContentCards_ children resume at 0x7f15017b and climb to 0x7f15019f at the end of this
   * stretch, below the Display entries listed above them.
   */
  public static final int Braze_ContentCards_ActionHint = 0x7f15017b;

  public static final int Braze_ContentCards_ActionHint_CaptionedImage = 0x7f15017c;

  public static final int Braze_ContentCards_ActionHint_ShortNews = 0x7f15017d;

  public static final int Braze_ContentCards_ActionHint_TextAnnouncement = 0x7f15017e;

  public static final int Braze_ContentCards_CaptionedImage = 0x7f15017f;

  public static final int Braze_ContentCards_CaptionedImage_Container = 0x7f150180;

  public static final int Braze_ContentCards_CaptionedImage_Description = 0x7f150181;

  public static final int Braze_ContentCards_CaptionedImage_Image = 0x7f150182;

  public static final int Braze_ContentCards_CaptionedImage_ImageContainer = 0x7f150183;

  public static final int Braze_ContentCards_CaptionedImage_Root = 0x7f150184;

  public static final int Braze_ContentCards_CaptionedImage_Title = 0x7f150185;

  public static final int Braze_ContentCards_EmptyContainer = 0x7f150186;

  public static final int Braze_ContentCards_ImageOnly = 0x7f150187;

  public static final int Braze_ContentCards_ImageOnly_Image = 0x7f150188;

  public static final int Braze_ContentCards_ImageOnly_Root = 0x7f150189;

  public static final int Braze_ContentCards_PinnedIcon = 0x7f15018a;

  public static final int Braze_ContentCards_PinnedIcon_CaptionedImage = 0x7f15018b;

  public static final int Braze_ContentCards_PinnedIcon_ImageOnly = 0x7f15018c;

  public static final int Braze_ContentCards_PinnedIcon_ShortNews = 0x7f15018d;

  public static final int Braze_ContentCards_PinnedIcon_TextAnnouncement = 0x7f15018e;

  public static final int Braze_ContentCards_ShortNews = 0x7f15018f;

  public static final int Braze_ContentCards_ShortNews_Container = 0x7f150190;

  public static final int Braze_ContentCards_ShortNews_Description = 0x7f150191;

  public static final int Braze_ContentCards_ShortNews_Image = 0x7f150192;

  public static final int Braze_ContentCards_ShortNews_ImageContainer = 0x7f150193;

  public static final int Braze_ContentCards_ShortNews_Root = 0x7f150194;

  public static final int Braze_ContentCards_ShortNews_Title = 0x7f150195;

  public static final int Braze_ContentCards_TextAnnouncement = 0x7f150196;

  public static final int Braze_ContentCards_TextAnnouncement_Container = 0x7f150197;

  public static final int Braze_ContentCards_TextAnnouncement_Description = 0x7f150198;

  public static final int Braze_ContentCards_TextAnnouncement_Root = 0x7f150199;

  public static final int Braze_ContentCards_TextAnnouncement_Title = 0x7f15019a;

  public static final int Braze_ContentCards_UnreadBar = 0x7f15019b;

  public static final int Braze_ContentCards_UnreadBar_CaptionedImage = 0x7f15019c;

  public static final int Braze_ContentCards_UnreadBar_ImageOnly = 0x7f15019d;

  public static final int Braze_ContentCards_UnreadBar_ShortNews = 0x7f15019e;

  public static final int Braze_ContentCards_UnreadBar_TextAnnouncement = 0x7f15019f;

  /**
   * Braze_Feed at 0x7f1501a3 follows Braze_ContentCardsDisplay_Recycler at 0x7f1501a2 by value, so
   * the Feed entries pick up where the Display entries stop.
   */
  public static final int Braze_Feed = 0x7f1501a3;

  public static final int Braze_Feed_Empty = 0x7f1501a4;

  public static final int Braze_Feed_List = 0x7f1501a5;

  public static final int Braze_Feed_NetworkErrorBody = 0x7f1501a6;

  public static final int Braze_Feed_NetworkErrorTitle = 0x7f1501a7;

  /**
   * The Braze_InAppMessage entries run from 0x7f1501a8 at this field to 0x7f1501ef at
   * Braze_InAppMessage_Slideup_ImageContainer.
   */
  public static final int Braze_InAppMessage = 0x7f1501a8;

  public static final int Braze_InAppMessage_Button = 0x7f1501a9;

  public static final int Braze_InAppMessage_Button_Full = 0x7f1501aa;

  public static final int Braze_InAppMessage_Button_Full_Dual = 0x7f1501ab;

  public static final int Braze_InAppMessage_Button_Full_Dual_One = 0x7f1501ac;

  public static final int Braze_InAppMessage_Button_Full_Dual_One_Graphic = 0x7f1501ad;

  public static final int Braze_InAppMessage_Button_Full_Dual_Two = 0x7f1501ae;

  public static final int Braze_InAppMessage_Button_Full_Dual_Two_Graphic = 0x7f1501af;

  public static final int Braze_InAppMessage_Button_Full_Single = 0x7f1501b0;

  public static final int Braze_InAppMessage_Button_Full_Single_Graphic = 0x7f1501b1;

  public static final int Braze_InAppMessage_Button_Modal = 0x7f1501b2;

  public static final int Braze_InAppMessage_Button_Modal_Dual = 0x7f1501b3;

  public static final int Braze_InAppMessage_Button_Modal_Dual_One = 0x7f1501b4;

  public static final int Braze_InAppMessage_Button_Modal_Dual_One_Graphic = 0x7f1501b5;

  public static final int Braze_InAppMessage_Button_Modal_Dual_Two = 0x7f1501b6;

  public static final int Braze_InAppMessage_Button_Modal_Dual_Two_Graphic = 0x7f1501b7;

  public static final int Braze_InAppMessage_Button_Modal_Single = 0x7f1501b8;

  public static final int Braze_InAppMessage_Button_Modal_Single_Graphic = 0x7f1501b9;

  public static final int Braze_InAppMessage_Chevron = 0x7f1501ba;

  public static final int Braze_InAppMessage_Chevron_Slideup = 0x7f1501bb;

  public static final int Braze_InAppMessage_CloseButton = 0x7f1501bc;

  public static final int Braze_InAppMessage_CloseButton_Full = 0x7f1501bd;

  public static final int Braze_InAppMessage_CloseButton_Full_Graphic = 0x7f1501be;

  public static final int Braze_InAppMessage_CloseButton_Modal = 0x7f1501bf;

  public static final int Braze_InAppMessage_CloseButton_Modal_Graphic = 0x7f1501c0;

  public static final int Braze_InAppMessage_Frame = 0x7f1501c1;

  public static final int Braze_InAppMessage_Frame_Full = 0x7f1501c2;

  public static final int Braze_InAppMessage_Frame_Full_Graphic = 0x7f1501c3;

  public static final int Braze_InAppMessage_Frame_Modal = 0x7f1501c4;

  public static final int Braze_InAppMessage_Frame_Modal_Graphic = 0x7f1501c5;

  public static final int Braze_InAppMessage_Full = 0x7f1501c6;

  public static final int Braze_InAppMessage_Full_Graphic = 0x7f1501c7;

  public static final int Braze_InAppMessage_Full_TextAndButtonContent = 0x7f1501c8;

  public static final int Braze_InAppMessage_Full_TextArea = 0x7f1501c9;

  public static final int Braze_InAppMessage_Header = 0x7f1501ca;

  public static final int Braze_InAppMessage_Header_Full = 0x7f1501cb;

  public static final int Braze_InAppMessage_Header_Modal = 0x7f1501cc;

  public static final int Braze_InAppMessage_Html = 0x7f1501cd;

  public static final int Braze_InAppMessage_Html_Webview = 0x7f1501ce;

  public static final int Braze_InAppMessage_Icon = 0x7f1501cf;

  public static final int Braze_InAppMessage_Icon_Modal = 0x7f1501d0;

  public static final int Braze_InAppMessage_Icon_Slideup = 0x7f1501d1;

  public static final int Braze_InAppMessage_Image = 0x7f1501d2;

  public static final int Braze_InAppMessage_Image_Full = 0x7f1501d3;

  public static final int Braze_InAppMessage_Image_Full_Graphic = 0x7f1501d4;

  public static final int Braze_InAppMessage_Image_Modal = 0x7f1501d5;

  public static final int Braze_InAppMessage_Image_Modal_Graphic = 0x7f1501d6;

  public static final int Braze_InAppMessage_Image_Slideup = 0x7f1501d7;

  public static final int Braze_InAppMessage_Layout = 0x7f1501d8;

  public static final int Braze_InAppMessage_Layout_Button = 0x7f1501d9;

  /**
   * Braze_InAppMessage_Layout_ButtonAndText holds 0x7f1501de, above the four Layout_Button_
   * entries at 0x7f1501da to 0x7f1501dd that are listed after it, because A sorts below the
   * underscore in the listing while the values put Button_ first.
   */
  public static final int Braze_InAppMessage_Layout_ButtonAndText = 0x7f1501de;

  public static final int Braze_InAppMessage_Layout_ButtonAndText_Modal = 0x7f1501df;

  public static final int Braze_InAppMessage_Layout_Button_Full = 0x7f1501da;

  public static final int Braze_InAppMessage_Layout_Button_Full_Graphic = 0x7f1501db;

  public static final int Braze_InAppMessage_Layout_Button_Modal = 0x7f1501dc;

  public static final int Braze_InAppMessage_Layout_Button_Modal_Graphic = 0x7f1501dd;

  public static final int Braze_InAppMessage_Layout_Image = 0x7f1501e0;

  public static final int Braze_InAppMessage_Layout_Image_Modal = 0x7f1501e1;

  public static final int Braze_InAppMessage_Layout_Text = 0x7f1501e2;

  public static final int Braze_InAppMessage_Layout_Text_Modal = 0x7f1501e3;

  public static final int Braze_InAppMessage_Message = 0x7f1501e4;

  public static final int Braze_InAppMessage_Message_Full = 0x7f1501e5;

  public static final int Braze_InAppMessage_Message_Modal = 0x7f1501e6;

  public static final int Braze_InAppMessage_Message_Slideup = 0x7f1501e7;

  public static final int Braze_InAppMessage_Modal = 0x7f1501e8;

  public static final int Braze_InAppMessage_Modal_Graphic = 0x7f1501e9;

  public static final int Braze_InAppMessage_ScrollView = 0x7f1501ea;

  public static final int Braze_InAppMessage_ScrollView_Full = 0x7f1501eb;

  public static final int Braze_InAppMessage_ScrollView_Modal = 0x7f1501ec;

  public static final int Braze_InAppMessage_Slideup = 0x7f1501ed;

  public static final int Braze_InAppMessage_Slideup_Container = 0x7f1501ee;

  public static final int Braze_InAppMessage_Slideup_ImageContainer = 0x7f1501ef;

  /**
   * Braze_Push takes 0x7f1501f0, and its underscore children take 0x7f1501f1 to 0x7f150208 before
   * Braze_PushTrampoline_Transparent.
   */
  public static final int Braze_Push = 0x7f1501f0;

  /**
   * Listed before Braze_Push_InlineImage because T sorts below the underscore, but its value
   * 0x7f150209 is above every Braze_Push_ entry, the highest of which is 0x7f150208.
   */
  public static final int Braze_PushTrampoline_Transparent = 0x7f150209;

  public static final int Braze_Push_InlineImage = 0x7f1501f1;

  /**
   * Braze_Push_InlineImageConstrained is 0x7f150201, after all Braze_Push_InlineImage_ entries at
   * 0x7f1501f2 to 0x7f150200, though it is listed before them.
   */
  public static final int Braze_Push_InlineImageConstrained = 0x7f150201;

  public static final int Braze_Push_InlineImageConstrained_Layout = 0x7f150202;

  public static final int Braze_Push_InlineImageConstrained_TextArea = 0x7f150203;

  public static final int Braze_Push_InlineImageConstrained_TextArea_Layout = 0x7f150204;

  public static final int Braze_Push_InlineImageConstrained_TextArea_TitleContent = 0x7f150205;

  public static final int Braze_Push_InlineImageConstrained_TextArea_TitleContent_ContentText = 0x7f150206;

  public static final int Braze_Push_InlineImageConstrained_TextArea_TitleContent_Layout = 0x7f150207;

  public static final int Braze_Push_InlineImageConstrained_TextArea_TitleContent_TitleText = 0x7f150208;

  /**
   * Braze_Push_InlineImage_Image at 0x7f1501f2 is one above Braze_Push_InlineImage at 0x7f1501f1,
   * listed much earlier.
   */
  public static final int Braze_Push_InlineImage_Image = 0x7f1501f2;

  public static final int Braze_Push_InlineImage_Image_ImageContent = 0x7f1501f3;

  public static final int Braze_Push_InlineImage_Layout = 0x7f1501f4;

  public static final int Braze_Push_InlineImage_TextArea = 0x7f1501f5;

  public static final int Braze_Push_InlineImage_TextArea_Header = 0x7f1501f6;

  public static final int Braze_Push_InlineImage_TextArea_Header_AppIcon = 0x7f1501f7;

  public static final int Braze_Push_InlineImage_TextArea_Header_AppNameText = 0x7f1501f8;

  public static final int Braze_Push_InlineImage_TextArea_Header_Layout = 0x7f1501f9;

  public static final int Braze_Push_InlineImage_TextArea_Header_TextDivider = 0x7f1501fa;

  public static final int Braze_Push_InlineImage_TextArea_Header_TimeText = 0x7f1501fb;

  public static final int Braze_Push_InlineImage_TextArea_Layout = 0x7f1501fc;

  public static final int Braze_Push_InlineImage_TextArea_TitleContent = 0x7f1501fd;

  public static final int Braze_Push_InlineImage_TextArea_TitleContent_ContentText = 0x7f1501fe;

  public static final int Braze_Push_InlineImage_TextArea_TitleContent_Layout = 0x7f1501ff;

  public static final int Braze_Push_InlineImage_TextArea_TitleContent_TitleText = 0x7f150200;

  /**
   * The Braze_Story entries take 0x7f15020a to 0x7f15021c, just above
   * Braze_PushTrampoline_Transparent.
   */
  public static final int Braze_Story = 0x7f15020a;

  public static final int Braze_Story_FullLayout = 0x7f15020b;

  public static final int Braze_Story_ImageButton = 0x7f15020c;

  public static final int Braze_Story_ImageButton_OneImage = 0x7f15020d;

  public static final int Braze_Story_ImageButton_OneImage_Left = 0x7f15020e;

  public static final int Braze_Story_ImageButton_OneImage_Right = 0x7f15020f;

  public static final int Braze_Story_ImageView = 0x7f150210;

  public static final int Braze_Story_ImageView_OneImage = 0x7f150211;

  public static final int Braze_Story_OneImageLayout = 0x7f150212;

  public static final int Braze_Story_TextView = 0x7f150213;

  /**
   * Worked case: Braze_Story_TextViewContainer at 0x7f150218 is listed before
   * Braze_Story_TextView_Subtitle at 0x7f150214, because C sorts below the underscore; the four
   * TextView_ entries, 0x7f150214 to 0x7f150217, sit between Braze_Story_TextView at 0x7f150213
   * and this field.
   */
  public static final int Braze_Story_TextViewContainer = 0x7f150218;

  public static final int Braze_Story_TextViewContainer_Subtitle = 0x7f150219;

  public static final int Braze_Story_TextViewContainer_Subtitle_OneImage = 0x7f15021a;

  public static final int Braze_Story_TextViewContainer_Title = 0x7f15021b;

  public static final int Braze_Story_TextViewContainer_Title_OneImage = 0x7f15021c;

  /**
   * Braze_Story_TextView_Subtitle holds 0x7f150214, one above Braze_Story_TextView, even though
   * four Container entries come between them in the listing.
   */
  public static final int Braze_Story_TextView_Subtitle = 0x7f150214;

  public static final int Braze_Story_TextView_Subtitle_OneImage = 0x7f150215;

  public static final int Braze_Story_TextView_Title = 0x7f150216;

  public static final int Braze_Story_TextView_Title_OneImage = 0x7f150217;

  /**
   * ButtonTitle is 0x7f15021e; the highest Braze value is 0x7f15021c, so 0x7f15021d is not held by
   * the fields next to it.
   */
  public static final int ButtonTitle = 0x7f15021e;

  public static final int CalendarDatePickerDialog = 0x7f150220;

  public static final int CalendarDatePickerStyle = 0x7f150221;

  public static final int Caption = 0x7f150225;

  /**
   * Caption1 is 0x7f150226 and Caption1_Medium, listed next, is 0x7f150228; the two fields are not
   * adjacent in value.
   */
  public static final int Caption1 = 0x7f150226;

  public static final int Caption1_Medium = 0x7f150228;

  public static final int Caption2 = 0x7f150229;

  public static final int CardPluginCardView = 0x7f15022a;

  public static final int CardPluginCardViewV2 = 0x7f15022b;

  public static final int CardView = 0x7f15022c;

  public static final int CardView_Dark = 0x7f15022d;

  public static final int CardView_Light = 0x7f15022e;

  /**
   * CommonHeaderIcon at 0x7f15024e is followed in the listing by
   * ConsolidatedTrackingFilter_IconButton at 0x7f15030f, a jump of 0xc1 with no fields between
   * them here.
   */
  public static final int CommonHeaderIcon = 0x7f15024e;

  public static final int ConsolidatedTrackingFilter_IconButton = 0x7f15030f;

  public static final int DialogAnimationFade = 0x7f150339;

  public static final int DialogAnimationSlide = 0x7f15033a;

  public static final int DialogButtons = 0x7f15033b;

  public static final int DialogTitle = 0x7f15033d;

  public static final int DialogWindowTheme = 0x7f15033e;

  public static final int DisplayNumber = 0x7f15033f;

  public static final int EdgeToEdgeFloatingDialogTheme = 0x7f150345;

  public static final int EdgeToEdgeFloatingDialogWindowTheme = 0x7f150346;

  /**
   * The ExoMediaButton entries take 0x7f150349 to 0x7f150350, and the ExoStyledControls entries
   * continue from 0x7f150351 to 0x7f150368 without a break.
   */
  public static final int ExoMediaButton = 0x7f150349;

  public static final int ExoMediaButton_FastForward = 0x7f15034a;

  public static final int ExoMediaButton_Next = 0x7f15034b;

  public static final int ExoMediaButton_Pause = 0x7f15034c;

  public static final int ExoMediaButton_Play = 0x7f15034d;

  public static final int ExoMediaButton_Previous = 0x7f15034e;

  public static final int ExoMediaButton_Rewind = 0x7f15034f;

  public static final int ExoMediaButton_VR = 0x7f150350;

  public static final int ExoStyledControls = 0x7f150351;

  public static final int ExoStyledControls_Button = 0x7f150352;

  public static final int ExoStyledControls_Button_Bottom = 0x7f150353;

  public static final int ExoStyledControls_Button_Bottom_AudioTrack = 0x7f150354;

  public static final int ExoStyledControls_Button_Bottom_CC = 0x7f150355;

  public static final int ExoStyledControls_Button_Bottom_FullScreen = 0x7f150356;

  public static final int ExoStyledControls_Button_Bottom_OverflowHide = 0x7f150357;

  public static final int ExoStyledControls_Button_Bottom_OverflowShow = 0x7f150358;

  public static final int ExoStyledControls_Button_Bottom_PlaybackSpeed = 0x7f150359;

  public static final int ExoStyledControls_Button_Bottom_RepeatToggle = 0x7f15035a;

  public static final int ExoStyledControls_Button_Bottom_Settings = 0x7f15035b;

  public static final int ExoStyledControls_Button_Bottom_Shuffle = 0x7f15035c;

  public static final int ExoStyledControls_Button_Bottom_VR = 0x7f15035d;

  public static final int ExoStyledControls_Button_Center = 0x7f15035e;

  public static final int ExoStyledControls_Button_Center_FfwdWithAmount = 0x7f15035f;

  public static final int ExoStyledControls_Button_Center_Next = 0x7f150360;

  public static final int ExoStyledControls_Button_Center_PlayPause = 0x7f150361;

  public static final int ExoStyledControls_Button_Center_Previous = 0x7f150362;

  public static final int ExoStyledControls_Button_Center_RewWithAmount = 0x7f150363;

  public static final int ExoStyledControls_TimeBar = 0x7f150364;

  public static final int ExoStyledControls_TimeText = 0x7f150365;

  public static final int ExoStyledControls_TimeText_Duration = 0x7f150366;

  public static final int ExoStyledControls_TimeText_Position = 0x7f150367;

  public static final int ExoStyledControls_TimeText_Separator = 0x7f150368;

  public static final int FeedBackActionButton = 0x7f15036a;

  public static final int FieldClearIconButton = 0x7f15036e;

  public static final int FloatingDialogTheme = 0x7f15036f;

  public static final int FloatingDialogWindowTheme = 0x7f150370;

  /**
   * The Glance_AppWidget entries run without a break from 0x7f150385 to 0x7f1503a3 in both listing
   * and value order.
   */
  public static final int Glance_AppWidget_Background = 0x7f150385;

  public static final int Glance_AppWidget_Background_Error = 0x7f150386;

  public static final int Glance_AppWidget_Background_Loading = 0x7f150387;

  public static final int Glance_AppWidget_Box = 0x7f150388;

  public static final int Glance_AppWidget_Button = 0x7f150389;

  public static final int Glance_AppWidget_CheckBox = 0x7f15038a;

  public static final int Glance_AppWidget_CheckBoxBackport = 0x7f15038b;

  public static final int Glance_AppWidget_CheckBoxIcon = 0x7f15038c;

  public static final int Glance_AppWidget_CheckBoxText = 0x7f15038d;

  public static final int Glance_AppWidget_CircularProgressIndicator = 0x7f15038e;

  public static final int Glance_AppWidget_Column = 0x7f15038f;

  public static final int Glance_AppWidget_LinearProgressIndicator = 0x7f150390;

  public static final int Glance_AppWidget_List = 0x7f150391;

  public static final int Glance_AppWidget_RadioButton = 0x7f150392;

  public static final int Glance_AppWidget_RadioButtonIcon = 0x7f150393;

  public static final int Glance_AppWidget_RadioButtonText = 0x7f150394;

  public static final int Glance_AppWidget_Row = 0x7f150395;

  public static final int Glance_AppWidget_Switch = 0x7f150396;

  public static final int Glance_AppWidget_SwitchBackport = 0x7f150397;

  public static final int Glance_AppWidget_SwitchText = 0x7f150398;

  public static final int Glance_AppWidget_SwitchThumb = 0x7f150399;

  public static final int Glance_AppWidget_SwitchTrack = 0x7f15039a;

  public static final int Glance_AppWidget_Text = 0x7f15039b;

  public static final int Glance_AppWidget_TextAppearance_Bold = 0x7f15039c;

  public static final int Glance_AppWidget_TextAppearance_DeviceDefaultFontFamily = 0x7f15039d;

  public static final int Glance_AppWidget_TextAppearance_Medium = 0x7f15039e;

  public static final int Glance_AppWidget_TextAppearance_Normal = 0x7f15039f;

  public static final int Glance_AppWidget_Theme = 0x7f1503a0;

  public static final int Glance_AppWidget_Theme_GridChildren = 0x7f1503a1;

  public static final int Glance_AppWidget_Theme_ListChildren = 0x7f1503a2;

  public static final int Glance_AppWidget_VerticalGrid = 0x7f1503a3;

  public static final int GuidelineLeft = 0x7f1503a4;

  public static final int GuidelineRight = 0x7f1503a5;

  public static final int GuidelineVerticalBase = 0x7f1503a6;

  /**
   * HeaderTextRow at 0x7f1503ab and HeaderTextRow_DetailHeaderTextRow at 0x7f1503ac are adjacent;
   * names that only add an underscore suffix fall straight after their base when no
   * letter-suffixed sibling sits between them.
   */
  public static final int HeaderLarge = 0x7f1503a9;

  public static final int HeaderSmall = 0x7f1503aa;

  public static final int HeaderTextRow = 0x7f1503ab;

  public static final int HeaderTextRow_DetailHeaderTextRow = 0x7f1503ac;

  public static final int Headline1 = 0x7f1503ad;

  public static final int Headline1_Bold = 0x7f1503ae;

  public static final int Headline1_Medium = 0x7f1503af;

  public static final int Headline2 = 0x7f1503b0;

  public static final int Headline2_Bold = 0x7f1503b1;

  public static final int Headline3 = 0x7f1503b2;

  public static final int Headline3_Bold = 0x7f1503b3;

  public static final int Headline4 = 0x7f1503b4;

  public static final int Headline4_Bold = 0x7f1503b5;

  public static final int Headline5 = 0x7f1503b6;

  public static final int Headline5_Bold = 0x7f1503b7;

  public static final int HealthyEatingCalendarHeader = 0x7f1503b8;

  public static final int HealthyEatingCalendarSubHeader = 0x7f1503b9;

  public static final int LabelMedium = 0x7f1503bf;

  public static final int LabelSmall = 0x7f1503c0;

  public static final int LableLarge = 0x7f1503c1;

  /**
   * The Login entries run from 0x7f1503c2 to 0x7f1503ce, in the same order as they are listed.
   */
  public static final int LoginEditText = 0x7f1503c2;

  public static final int LoginFooterButton = 0x7f1503c3;

  public static final int LoginHeaderBackground = 0x7f1503c4;

  public static final int LoginHeaderBackgroundConstrained = 0x7f1503c5;

  public static final int LoginHeaderText = 0x7f1503c6;

  public static final int LoginHintText = 0x7f1503c7;

  public static final int LoginPrimaryLightLarge = 0x7f1503c8;

  /**
   * LoginPrimaryLightLargeConstrained at 0x7f1503c9 comes after LoginPrimaryLightLarge at
   * 0x7f1503c8 and before its _NoTheme variant at 0x7f1503ca; here the letter suffix has no
   * underscore child of the base to overtake, so both orders agree.
   */
  public static final int LoginPrimaryLightLargeConstrained = 0x7f1503c9;

  public static final int LoginPrimaryLightLargeConstrained_NoTheme = 0x7f1503ca;

  public static final int LoginProgressBar = 0x7f1503cb;

  public static final int LoginTextInputLayout = 0x7f1503cc;

  public static final int LoginTypeLabelText = 0x7f1503cd;

  public static final int LoginTypeText = 0x7f1503ce;

  /**
   * The MaterialAlertDialog entries run from 0x7f1503d1 to 0x7f1503e4 in listing order.
   */
  public static final int MaterialAlertDialog_Material3 = 0x7f1503d1;

  public static final int MaterialAlertDialog_Material3_Animation = 0x7f1503d2;

  public static final int MaterialAlertDialog_Material3_Body_Text = 0x7f1503d3;

  public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 0x7f1503d4;

  public static final int MaterialAlertDialog_Material3_Title_Icon = 0x7f1503d5;

  public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 0x7f1503d6;

  public static final int MaterialAlertDialog_Material3_Title_Panel = 0x7f1503d7;

  public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 0x7f1503d8;

  public static final int MaterialAlertDialog_Material3_Title_Text = 0x7f1503d9;

  public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 0x7f1503da;

  public static final int MaterialAlertDialog_MaterialComponents = 0x7f1503db;

  public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 0x7f1503dc;

  public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 0x7f1503dd;

  public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 0x7f1503de;

  public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f1503df;

  public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 0x7f1503e0;

  public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f1503e1;

  public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 0x7f1503e2;

  public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f1503e3;

  public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 0x7f1503e4;

  /**
   * MilestoneViewHolder is 0x7f1503f0 and the next field listed, NoAnimationDialog, is 0x7f15042c,
   * so a wide range of values lies between these neighbours.
   */
  public static final int MilestoneViewHolder = 0x7f1503f0;

  public static final int NoAnimationDialog = 0x7f15042c;

  public static final int NoDividerNumberPickerTheme = 0x7f15042d;

  public static final int NonStarchyVeggiesReceivingPoints = 0x7f15042e;

  public static final int NotificationSectionTitle = 0x7f15042f;

  public static final int NotificationSettingsCaption = 0x7f150430;

  public static final int NotificationSettingsCellLayout = 0x7f150431;

  public static final int NotificationSettingsLabel = 0x7f150432;

  public static final int OverflowIconMenu = 0x7f15043d;

  public static final int Overline = 0x7f15043e;

  public static final int PagingTabTextAppearance = 0x7f15043f;

  public static final int PickerTheme = 0x7f150442;

  public static final int Platform_AppCompat = 0x7f150443;

  public static final int Platform_AppCompat_Light = 0x7f150444;

  public static final int Platform_MaterialComponents = 0x7f150445;

  public static final int Platform_MaterialComponents_Dialog = 0x7f150446;

  public static final int Platform_MaterialComponents_Light = 0x7f150447;

  public static final int Platform_MaterialComponents_Light_Dialog = 0x7f150448;

  public static final int Platform_ThemeOverlay_AppCompat = 0x7f150449;

  public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f15044a;

  public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f15044b;

  public static final int Platform_V21_AppCompat = 0x7f15044c;

  public static final int Platform_V21_AppCompat_Light = 0x7f15044d;

  public static final int Platform_V25_AppCompat = 0x7f15044e;

  public static final int Platform_V25_AppCompat_Light = 0x7f15044f;

  public static final int Platform_Widget_AppCompat_Spinner = 0x7f150450;

  /**
   * Preference holds 0x7f150456, and its underscore children take 0x7f150457 onward; the
   * letter-suffixed names listed right after it therefore get higher ids, starting at
   * PreferenceCategoryTitleTextStyle with 0x7f15046c.
   */
  public static final int Preference = 0x7f150456;

  /**
   * Listed before Preference_Category because C sorts below the underscore, but its value
   * 0x7f15046c sits above every Preference_ entry, the highest being 0x7f15046b.
   */
  public static final int PreferenceCategoryTitleTextStyle = 0x7f15046c;

  public static final int PreferenceFragment = 0x7f15046d;

  /**
   * PreferenceFragmentList at 0x7f15046f is listed before PreferenceFragment_Material at
   * 0x7f15046e, again a letter suffix listed first but numbered after the underscore suffix.
   */
  public static final int PreferenceFragmentList = 0x7f15046f;

  public static final int PreferenceFragmentList_Material = 0x7f150470;

  public static final int PreferenceFragment_Material = 0x7f15046e;

  public static final int PreferenceSummaryTextStyle = 0x7f150471;

  public static final int PreferenceThemeOverlay = 0x7f150472;

  public static final int PreferenceThemeOverlay_v14 = 0x7f150473;

  public static final int PreferenceThemeOverlay_v14_Material = 0x7f150474;

  /**
   * Preference_Category at 0x7f150457 resumes the run that began with Preference at 0x7f150456.
   */
  public static final int Preference_Category = 0x7f150457;

  public static final int Preference_Category_Material = 0x7f150458;

  public static final int Preference_CheckBoxPreference = 0x7f150459;

  public static final int Preference_CheckBoxPreference_Material = 0x7f15045a;

  public static final int Preference_DialogPreference = 0x7f15045b;

  public static final int Preference_DialogPreference_EditTextPreference = 0x7f15045c;

  public static final int Preference_DialogPreference_EditTextPreference_Material = 0x7f15045d;

  public static final int Preference_DialogPreference_Material = 0x7f15045e;

  public static final int Preference_DropDown = 0x7f15045f;

  public static final int Preference_DropDown_Material = 0x7f150460;

  public static final int Preference_Information = 0x7f150461;

  public static final int Preference_Information_Material = 0x7f150462;

  public static final int Preference_Material = 0x7f150463;

  public static final int Preference_PreferenceScreen = 0x7f150464;

  public static final int Preference_PreferenceScreen_Material = 0x7f150465;

  public static final int Preference_SeekBarPreference = 0x7f150466;

  public static final int Preference_SeekBarPreference_Material = 0x7f150467;

  public static final int Preference_SwitchPreference = 0x7f150468;

  /**
   * Preference_SwitchPreferenceCompat at 0x7f15046a is listed before
   * Preference_SwitchPreference_Material at 0x7f150469.
   */
  public static final int Preference_SwitchPreferenceCompat = 0x7f15046a;

  public static final int Preference_SwitchPreferenceCompat_Material = 0x7f15046b;

  public static final int Preference_SwitchPreference_Material = 0x7f150469;

  public static final int ReminderTimePicker = 0x7f15047b;

  public static final int RoundedCornersBottomSheet = 0x7f15047d;

  public static final int RoundedCornersBottomSheetDialog = 0x7f15047e;

  public static final int RoundedCornersShapeAppearanceBottomSheetDialog = 0x7f15047f;

  /**
   * The RtlOverlay entries run from 0x7f150480 to 0x7f15048e, and the RtlUnderlay pair takes
   * 0x7f15048f and 0x7f150490 straight after.
   */
  public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f150480;

  public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f150481;

  public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f150482;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f150483;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f150484;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x7f150485;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x7f150486;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f150487;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x7f150488;

  /**
   * RtlOverlay_Widget_AppCompat_SearchView_MagIcon at 0x7f15048e is listed before the
   * Search_DropDown entries at 0x7f150489 to 0x7f15048d, because V sorts below the underscore.
   */
  public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f15048e;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f150489;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f15048a;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f15048b;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f15048c;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f15048d;

  public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f15048f;

  public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f150490;

  public static final int SearchHeaderTextRow = 0x7f150491;

  public static final int SectionTitle = 0x7f150493;

  /**
   * SectionTitleRegular at 0x7f150495 is listed before SectionTitle_Bold at 0x7f150494, another
   * letter-versus-underscore pair.
   */
  public static final int SectionTitleRegular = 0x7f150495;

  public static final int SectionTitle_Bold = 0x7f150494;

  /**
   * The ShapeAppearanceOverlay block takes 0x7f150574 to 0x7f150587, above the ShapeAppearance_
   * block at 0x7f150548 to 0x7f150572 that is listed after it.
   */
  public static final int ShapeAppearanceOverlay_Circle = 0x7f150574;

  public static final int ShapeAppearanceOverlay_Material3_Button = 0x7f150575;

  public static final int ShapeAppearanceOverlay_Material3_Chip = 0x7f150576;

  public static final int ShapeAppearanceOverlay_Material3_Corner_Bottom = 0x7f150577;

  public static final int ShapeAppearanceOverlay_Material3_Corner_Left = 0x7f150578;

  public static final int ShapeAppearanceOverlay_Material3_Corner_Right = 0x7f150579;

  public static final int ShapeAppearanceOverlay_Material3_Corner_Top = 0x7f15057a;

  public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 0x7f15057b;

  public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 0x7f15057c;

  public static final int ShapeAppearanceOverlay_Material3_SearchBar = 0x7f15057d;

  public static final int ShapeAppearanceOverlay_Material3_SearchView = 0x7f15057e;

  public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 0x7f15057f;

  public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x7f150580;

  public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x7f150581;

  public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x7f150582;

  public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x7f150583;

  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7f150584;

  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x7f150585;

  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x7f150586;

  public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x7f150587;

  /**
   * ShapeAppearance_M3_Comp_Badge_Large_Shape at 0x7f150548 opens the lower-valued
   * ShapeAppearance_ block.
   */
  public static final int ShapeAppearance_M3_Comp_Badge_Large_Shape = 0x7f150548;

  public static final int ShapeAppearance_M3_Comp_Badge_Shape = 0x7f150549;

  public static final int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 0x7f15054a;

  public static final int ShapeAppearance_M3_Comp_DatePicker_Modal_Date_Container_Shape = 0x7f15054b;

  public static final int ShapeAppearance_M3_Comp_FilledButton_Container_Shape = 0x7f15054c;

  public static final int ShapeAppearance_M3_Comp_NavigationBar_ActiveIndicator_Shape = 0x7f15054d;

  public static final int ShapeAppearance_M3_Comp_NavigationBar_Container_Shape = 0x7f15054e;

  public static final int ShapeAppearance_M3_Comp_NavigationDrawer_ActiveIndicator_Shape = 0x7f15054f;

  public static final int ShapeAppearance_M3_Comp_NavigationRail_ActiveIndicator_Shape = 0x7f150550;

  public static final int ShapeAppearance_M3_Comp_NavigationRail_Container_Shape = 0x7f150551;

  public static final int ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape = 0x7f150552;

  public static final int ShapeAppearance_M3_Comp_SearchBar_Container_Shape = 0x7f150553;

  public static final int ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape = 0x7f150554;

  public static final int ShapeAppearance_M3_Comp_Sheet_Side_Docked_Container_Shape = 0x7f150555;

  public static final int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 0x7f150556;

  public static final int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 0x7f150557;

  public static final int ShapeAppearance_M3_Comp_Switch_Track_Shape = 0x7f150558;

  public static final int ShapeAppearance_M3_Comp_TextButton_Container_Shape = 0x7f150559;

  public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 0x7f15055a;

  public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 0x7f15055b;

  public static final int ShapeAppearance_M3_Sys_Shape_Corner_Full = 0x7f15055c;

  public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large = 0x7f15055d;

  public static final int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 0x7f15055e;

  public static final int ShapeAppearance_M3_Sys_Shape_Corner_None = 0x7f15055f;

  public static final int ShapeAppearance_M3_Sys_Shape_Corner_Small = 0x7f150560;

  public static final int ShapeAppearance_Material3_Corner_ExtraLarge = 0x7f150561;

  public static final int ShapeAppearance_Material3_Corner_ExtraSmall = 0x7f150562;

  public static final int ShapeAppearance_Material3_Corner_Full = 0x7f150563;

  public static final int ShapeAppearance_Material3_Corner_Large = 0x7f150564;

  public static final int ShapeAppearance_Material3_Corner_Medium = 0x7f150565;

  public static final int ShapeAppearance_Material3_Corner_None = 0x7f150566;

  public static final int ShapeAppearance_Material3_Corner_Small = 0x7f150567;

  public static final int ShapeAppearance_Material3_LargeComponent = 0x7f150568;

  public static final int ShapeAppearance_Material3_MediumComponent = 0x7f150569;

  public static final int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 0x7f15056a;

  public static final int ShapeAppearance_Material3_SmallComponent = 0x7f15056b;

  public static final int ShapeAppearance_Material3_Tooltip = 0x7f15056c;

  public static final int ShapeAppearance_MaterialComponents = 0x7f15056d;

  public static final int ShapeAppearance_MaterialComponents_Badge = 0x7f15056e;

  public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x7f15056f;

  public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x7f150570;

  public static final int ShapeAppearance_MaterialComponents_SmallComponent = 0x7f150571;

  public static final int ShapeAppearance_MaterialComponents_Tooltip = 0x7f150572;

  /**
   * ShimmerAnimation is 0x7f150589, just above the highest ShapeAppearanceOverlay value,
   * 0x7f150587, which matches the value order placing the Overlay block after ShapeAppearance_.
   */
  public static final int ShimmerAnimation = 0x7f150589;

  public static final int Snackbar = 0x7f15058b;

  public static final int SnackbarButton = 0x7f15058c;

  public static final int SnackbarText = 0x7f15058d;

  public static final int SpinnerDatePickerDialog = 0x7f15058f;

  public static final int SpinnerDatePickerStyle = 0x7f150590;

  public static final int SwitchStyle = 0x7f150592;

  public static final int TabLayout = 0x7f150593;

  public static final int TabLayout_PagingTabLayout = 0x7f150594;

  public static final int TabLayout_WinsDashboard = 0x7f150596;

  public static final int TabTextAppearance = 0x7f150597;

  /**
   * The TextAppearance block spans 0x7f150598 to 0x7f150618, unbroken in listing order.
   */
  public static final int TextAppearance_AppCompat = 0x7f150598;

  public static final int TextAppearance_AppCompat_Body1 = 0x7f150599;

  public static final int TextAppearance_AppCompat_Body2 = 0x7f15059a;

  public static final int TextAppearance_AppCompat_Button = 0x7f15059b;

  public static final int TextAppearance_AppCompat_Caption = 0x7f15059c;

  public static final int TextAppearance_AppCompat_Display1 = 0x7f15059d;

  public static final int TextAppearance_AppCompat_Display2 = 0x7f15059e;

  public static final int TextAppearance_AppCompat_Display3 = 0x7f15059f;

  public static final int TextAppearance_AppCompat_Display4 = 0x7f1505a0;

  public static final int TextAppearance_AppCompat_Headline = 0x7f1505a1;

  public static final int TextAppearance_AppCompat_Inverse = 0x7f1505a2;

  public static final int TextAppearance_AppCompat_Large = 0x7f1505a3;

  public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f1505a4;

  public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f1505a5;

  public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f1505a6;

  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f1505a7;

  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f1505a8;

  public static final int TextAppearance_AppCompat_Medium = 0x7f1505a9;

  public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f1505aa;

  public static final int TextAppearance_AppCompat_Menu = 0x7f1505ab;

  public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f1505ac;

  public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f1505ad;

  public static final int TextAppearance_AppCompat_Small = 0x7f1505ae;

  public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f1505af;

  public static final int TextAppearance_AppCompat_Subhead = 0x7f1505b0;

  public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f1505b1;

  public static final int TextAppearance_AppCompat_Title = 0x7f1505b2;

  public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f1505b3;

  public static final int TextAppearance_AppCompat_Tooltip = 0x7f1505b4;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f1505b5;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f1505b6;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f1505b7;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f1505b8;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f1505b9;

  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f1505ba;

  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f1505bb;

  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f1505bc;

  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f1505bd;

  public static final int TextAppearance_AppCompat_Widget_Button = 0x7f1505be;

  public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f1505bf;

  public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f1505c0;

  public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f1505c1;

  public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f1505c2;

  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f1505c3;

  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f1505c4;

  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f1505c5;

  public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f1505c6;

  public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f1505c7;

  public static final int TextAppearance_Compat_Notification = 0x7f1505c8;

  public static final int TextAppearance_Compat_Notification_Info = 0x7f1505c9;

  public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f1505ca;

  public static final int TextAppearance_Compat_Notification_Line2 = 0x7f1505cb;

  public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f1505cc;

  public static final int TextAppearance_Compat_Notification_Media = 0x7f1505cd;

  public static final int TextAppearance_Compat_Notification_Time = 0x7f1505ce;

  public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f1505cf;

  public static final int TextAppearance_Compat_Notification_Title = 0x7f1505d0;

  public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f1505d1;

  public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7f1505d2;

  public static final int TextAppearance_Design_Counter = 0x7f1505d3;

  public static final int TextAppearance_Design_Counter_Overflow = 0x7f1505d4;

  public static final int TextAppearance_Design_Error = 0x7f1505d5;

  public static final int TextAppearance_Design_HelperText = 0x7f1505d6;

  public static final int TextAppearance_Design_Hint = 0x7f1505d7;

  public static final int TextAppearance_Design_Placeholder = 0x7f1505d8;

  public static final int TextAppearance_Design_Prefix = 0x7f1505d9;

  public static final int TextAppearance_Design_Snackbar_Message = 0x7f1505da;

  public static final int TextAppearance_Design_Suffix = 0x7f1505db;

  public static final int TextAppearance_Design_Tab = 0x7f1505dc;

  public static final int TextAppearance_M3_Sys_Typescale_BodyLarge = 0x7f1505dd;

  public static final int TextAppearance_M3_Sys_Typescale_BodyMedium = 0x7f1505de;

  public static final int TextAppearance_M3_Sys_Typescale_BodySmall = 0x7f1505df;

  public static final int TextAppearance_M3_Sys_Typescale_DisplayLarge = 0x7f1505e0;

  public static final int TextAppearance_M3_Sys_Typescale_DisplayMedium = 0x7f1505e1;

  public static final int TextAppearance_M3_Sys_Typescale_DisplaySmall = 0x7f1505e2;

  public static final int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 0x7f1505e3;

  public static final int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 0x7f1505e4;

  public static final int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 0x7f1505e5;

  public static final int TextAppearance_M3_Sys_Typescale_LabelLarge = 0x7f1505e6;

  public static final int TextAppearance_M3_Sys_Typescale_LabelMedium = 0x7f1505e7;

  public static final int TextAppearance_M3_Sys_Typescale_LabelSmall = 0x7f1505e8;

  public static final int TextAppearance_M3_Sys_Typescale_TitleLarge = 0x7f1505e9;

  public static final int TextAppearance_M3_Sys_Typescale_TitleMedium = 0x7f1505ea;

  public static final int TextAppearance_M3_Sys_Typescale_TitleSmall = 0x7f1505eb;

  public static final int TextAppearance_Material3_ActionBar_Subtitle = 0x7f1505ec;

  public static final int TextAppearance_Material3_ActionBar_Title = 0x7f1505ed;

  public static final int TextAppearance_Material3_BodyLarge = 0x7f1505ee;

  public static final int TextAppearance_Material3_BodyMedium = 0x7f1505ef;

  public static final int TextAppearance_Material3_BodySmall = 0x7f1505f0;

  public static final int TextAppearance_Material3_DisplayLarge = 0x7f1505f1;

  public static final int TextAppearance_Material3_DisplayMedium = 0x7f1505f2;

  public static final int TextAppearance_Material3_DisplaySmall = 0x7f1505f3;

  public static final int TextAppearance_Material3_HeadlineLarge = 0x7f1505f4;

  public static final int TextAppearance_Material3_HeadlineMedium = 0x7f1505f5;

  public static final int TextAppearance_Material3_HeadlineSmall = 0x7f1505f6;

  public static final int TextAppearance_Material3_LabelLarge = 0x7f1505f7;

  public static final int TextAppearance_Material3_LabelMedium = 0x7f1505f8;

  public static final int TextAppearance_Material3_LabelSmall = 0x7f1505f9;

  public static final int TextAppearance_Material3_MaterialTimePicker_Title = 0x7f1505fa;

  public static final int TextAppearance_Material3_SearchBar = 0x7f1505fb;

  public static final int TextAppearance_Material3_SearchView = 0x7f1505fc;

  public static final int TextAppearance_Material3_SearchView_Prefix = 0x7f1505fd;

  public static final int TextAppearance_Material3_TitleLarge = 0x7f1505fe;

  public static final int TextAppearance_Material3_TitleMedium = 0x7f1505ff;

  public static final int TextAppearance_Material3_TitleSmall = 0x7f150600;

  public static final int TextAppearance_MaterialComponents_Badge = 0x7f150601;

  public static final int TextAppearance_MaterialComponents_Body1 = 0x7f150602;

  public static final int TextAppearance_MaterialComponents_Body2 = 0x7f150603;

  public static final int TextAppearance_MaterialComponents_Button = 0x7f150604;

  public static final int TextAppearance_MaterialComponents_Caption = 0x7f150605;

  public static final int TextAppearance_MaterialComponents_Chip = 0x7f150606;

  public static final int TextAppearance_MaterialComponents_Headline1 = 0x7f150607;

  public static final int TextAppearance_MaterialComponents_Headline2 = 0x7f150608;

  public static final int TextAppearance_MaterialComponents_Headline3 = 0x7f150609;

  public static final int TextAppearance_MaterialComponents_Headline4 = 0x7f15060a;

  public static final int TextAppearance_MaterialComponents_Headline5 = 0x7f15060b;

  public static final int TextAppearance_MaterialComponents_Headline6 = 0x7f15060c;

  public static final int TextAppearance_MaterialComponents_Overline = 0x7f15060d;

  public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x7f15060e;

  public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x7f15060f;

  public static final int TextAppearance_MaterialComponents_TimePicker_Title = 0x7f150610;

  public static final int TextAppearance_MaterialComponents_Tooltip = 0x7f150611;

  /**
   * The TextAppearance_WW entries take 0x7f150612 to 0x7f150615, between the MaterialComponents
   * text appearances and the Widget ones, matching the order in which the names are listed.
   */
  public static final int TextAppearance_WW_ActionBar_Menu = 0x7f150612;

  public static final int TextAppearance_WW_Button = 0x7f150613;

  public static final int TextAppearance_WW_DialogText = 0x7f150614;

  public static final int TextAppearance_WW_TextView = 0x7f150615;

  public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f150616;

  public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f150617;

  public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f150618;

  /**
   * TextButton and its variants take 0x7f150619 to 0x7f15061c, just below Theme at 0x7f15061e.
   */
  public static final int TextButton = 0x7f150619;

  public static final int TextButton_Primary_Dark = 0x7f15061a;

  public static final int TextButton_Primary_Dark_NoTheme = 0x7f15061b;

  public static final int TextButton_Primary_Light = 0x7f15061c;

  /**
   * Theme holds 0x7f15061e; its underscore children run from 0x7f15061f to 0x7f1506a8, and the
   * ThemeOverlay entries listed right after this field start higher, at 0x7f1506a9.
   */
  public static final int Theme = 0x7f15061e;

  /**
   * Listed before Theme_AppCompat because O sorts below the underscore, but its value 0x7f1506a9
   * is one above Theme_WW_WebView at 0x7f1506a8, the last Theme_ entry by value.
   */
  public static final int ThemeOverlay_AppCompat = 0x7f1506a9;

  public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f1506aa;

  public static final int ThemeOverlay_AppCompat_Dark = 0x7f1506ab;

  public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f1506ac;

  public static final int ThemeOverlay_AppCompat_DayNight = 0x7f1506ad;

  public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x7f1506ae;

  public static final int ThemeOverlay_AppCompat_Dialog = 0x7f1506af;

  public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f1506b0;

  public static final int ThemeOverlay_AppCompat_Light = 0x7f1506b1;

  public static final int ThemeOverlay_Design_TextInputEditText = 0x7f1506b2;

  public static final int ThemeOverlay_Material3 = 0x7f1506b3;

  public static final int ThemeOverlay_Material3_ActionBar = 0x7f1506b4;

  public static final int ThemeOverlay_Material3_AutoCompleteTextView = 0x7f1506b5;

  public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 0x7f1506b6;

  public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 0x7f1506b7;

  public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 0x7f1506b8;

  public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 0x7f1506b9;

  public static final int ThemeOverlay_Material3_BottomAppBar = 0x7f1506ba;

  public static final int ThemeOverlay_Material3_BottomAppBar_Legacy = 0x7f1506bb;

  public static final int ThemeOverlay_Material3_BottomNavigationView = 0x7f1506bc;

  public static final int ThemeOverlay_Material3_BottomSheetDialog = 0x7f1506bd;

  public static final int ThemeOverlay_Material3_Button = 0x7f1506be;

  public static final int ThemeOverlay_Material3_Button_ElevatedButton = 0x7f1506bf;

  public static final int ThemeOverlay_Material3_Button_IconButton = 0x7f1506c0;

  public static final int ThemeOverlay_Material3_Button_IconButton_Filled = 0x7f1506c1;

  public static final int ThemeOverlay_Material3_Button_IconButton_Filled_Tonal = 0x7f1506c2;

  public static final int ThemeOverlay_Material3_Button_TextButton = 0x7f1506c3;

  public static final int ThemeOverlay_Material3_Button_TextButton_Snackbar = 0x7f1506c4;

  public static final int ThemeOverlay_Material3_Button_TonalButton = 0x7f1506c5;

  public static final int ThemeOverlay_Material3_Chip = 0x7f1506c6;

  public static final int ThemeOverlay_Material3_Chip_Assist = 0x7f1506c7;

  public static final int ThemeOverlay_Material3_Dark = 0x7f1506c8;

  public static final int ThemeOverlay_Material3_Dark_ActionBar = 0x7f1506c9;

  public static final int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 0x7f1506ca;

  public static final int ThemeOverlay_Material3_DayNight_SideSheetDialog = 0x7f1506cb;

  public static final int ThemeOverlay_Material3_Dialog = 0x7f1506cc;

  public static final int ThemeOverlay_Material3_Dialog_Alert = 0x7f1506cd;

  public static final int ThemeOverlay_Material3_Dialog_Alert_Framework = 0x7f1506ce;

  public static final int ThemeOverlay_Material3_DynamicColors_Dark = 0x7f1506cf;

  public static final int ThemeOverlay_Material3_DynamicColors_DayNight = 0x7f1506d0;

  public static final int ThemeOverlay_Material3_DynamicColors_Light = 0x7f1506d1;

  public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Primary = 0x7f1506d2;

  public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Secondary = 0x7f1506d3;

  public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Surface = 0x7f1506d4;

  public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Tertiary = 0x7f1506d5;

  public static final int ThemeOverlay_Material3_FloatingActionButton_Primary = 0x7f1506d6;

  public static final int ThemeOverlay_Material3_FloatingActionButton_Secondary = 0x7f1506d7;

  public static final int ThemeOverlay_Material3_FloatingActionButton_Surface = 0x7f1506d8;

  public static final int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 0x7f1506d9;

  public static final int ThemeOverlay_Material3_HarmonizedColors = 0x7f1506da;

  public static final int ThemeOverlay_Material3_HarmonizedColors_Empty = 0x7f1506db;

  public static final int ThemeOverlay_Material3_Light = 0x7f1506dc;

  public static final int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 0x7f1506dd;

  public static final int ThemeOverlay_Material3_MaterialAlertDialog = 0x7f1506de;

  public static final int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 0x7f1506df;

  public static final int ThemeOverlay_Material3_MaterialCalendar = 0x7f1506e0;

  public static final int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 0x7f1506e1;

  public static final int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 0x7f1506e2;

  public static final int ThemeOverlay_Material3_MaterialTimePicker = 0x7f1506e3;

  public static final int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 0x7f1506e4;

  public static final int ThemeOverlay_Material3_NavigationRailView = 0x7f1506e5;

  public static final int ThemeOverlay_Material3_NavigationView = 0x7f1506e6;

  public static final int ThemeOverlay_Material3_PersonalizedColors = 0x7f1506e7;

  public static final int ThemeOverlay_Material3_Search = 0x7f1506e8;

  public static final int ThemeOverlay_Material3_SideSheetDialog = 0x7f1506e9;

  public static final int ThemeOverlay_Material3_Snackbar = 0x7f1506ea;

  public static final int ThemeOverlay_Material3_TabLayout = 0x7f1506eb;

  public static final int ThemeOverlay_Material3_TextInputEditText = 0x7f1506ec;

  public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox = 0x7f1506ed;

  public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 0x7f1506ee;

  public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 0x7f1506ef;

  public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 0x7f1506f0;

  public static final int ThemeOverlay_Material3_Toolbar_Surface = 0x7f1506f1;

  public static final int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 0x7f1506f2;

  public static final int ThemeOverlay_MaterialComponents = 0x7f1506f3;

  public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x7f1506f4;

  public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x7f1506f5;

  public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x7f1506f6;

  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x7f1506f7;

  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f1506f8;

  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f1506f9;

  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f1506fa;

  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f1506fb;

  public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x7f1506fc;

  public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x7f1506fd;

  public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f1506fe;

  public static final int ThemeOverlay_MaterialComponents_Dark = 0x7f1506ff;

  public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x7f150700;

  public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x7f150701;

  public static final int ThemeOverlay_MaterialComponents_Dialog = 0x7f150702;

  public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f150703;

  public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f150704;

  public static final int ThemeOverlay_MaterialComponents_Light = 0x7f150705;

  public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f150706;

  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f150707;

  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x7f150708;

  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x7f150709;

  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x7f15070a;

  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x7f15070b;

  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x7f15070c;

  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x7f15070d;

  public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x7f15070e;

  public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f15070f;

  public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x7f150710;

  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x7f150711;

  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f150712;

  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f150713;

  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f150714;

  public static final int ThemeOverlay_MaterialComponents_TimePicker = 0x7f150715;

  public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 0x7f150716;

  public static final int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 0x7f150717;

  public static final int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 0x7f150718;

  public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x7f150719;

  /**
   * Last ThemeOverlay entry at 0x7f15071a; the listing then drops to 0x7f15061f for
   * Theme_AppCompat.
   */
  public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x7f15071a;

  /**
   * Theme_AppCompat at 0x7f15061f is one above Theme at 0x7f15061e, the field it follows by value
   * though they are far apart in the listing.
   */
  public static final int Theme_AppCompat = 0x7f15061f;

  public static final int Theme_AppCompat_CompactMenu = 0x7f150620;

  public static final int Theme_AppCompat_DayNight = 0x7f150621;

  public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f150622;

  public static final int Theme_AppCompat_DayNight_Dialog = 0x7f150623;

  /**
   * Theme_AppCompat_DayNight_DialogWhenLarge at 0x7f150626 is listed before the Dialog_Alert and
   * Dialog_MinWidth variants at 0x7f150624 and 0x7f150625.
   */
  public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f150626;

  public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f150624;

  public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f150625;

  public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f150627;

  public static final int Theme_AppCompat_Dialog = 0x7f150628;

  /**
   * The same DialogWhenLarge pattern again: 0x7f15062b here, above Dialog_Alert at 0x7f150629 and
   * Dialog_MinWidth at 0x7f15062a listed after it.
   */
  public static final int Theme_AppCompat_DialogWhenLarge = 0x7f15062b;

  public static final int Theme_AppCompat_Dialog_Alert = 0x7f150629;

  public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f15062a;

  public static final int Theme_AppCompat_Empty = 0x7f15062c;

  public static final int Theme_AppCompat_Light = 0x7f15062d;

  public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f15062e;

  public static final int Theme_AppCompat_Light_Dialog = 0x7f15062f;

  public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f150632;

  public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f150630;

  public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f150631;

  public static final int Theme_AppCompat_Light_NoActionBar = 0x7f150633;

  public static final int Theme_AppCompat_NoActionBar = 0x7f150634;

  public static final int Theme_AppCompat_Translucent = 0x7f150635;

  public static final int Theme_AutofillInlineSuggestion = 0x7f150637;

  public static final int Theme_Base = 0x7f150638;

  public static final int Theme_Catalyst = 0x7f150639;

  public static final int Theme_Catalyst_LogBox = 0x7f15063a;

  public static final int Theme_Catalyst_RedBox = 0x7f15063b;

  public static final int Theme_Design = 0x7f15063c;

  public static final int Theme_Design_BottomSheetDialog = 0x7f15063d;

  public static final int Theme_Design_Light = 0x7f15063e;

  public static final int Theme_Design_Light_BottomSheetDialog = 0x7f15063f;

  public static final int Theme_Design_Light_NoActionBar = 0x7f150640;

  public static final int Theme_Design_NoActionBar = 0x7f150641;

  public static final int Theme_FullScreenDialog = 0x7f150644;

  public static final int Theme_FullScreenDialogAnimatedFade = 0x7f150645;

  public static final int Theme_FullScreenDialogAnimatedSlide = 0x7f150646;

  public static final int Theme_Material3_Dark = 0x7f150649;

  public static final int Theme_Material3_Dark_BottomSheetDialog = 0x7f15064a;

  public static final int Theme_Material3_Dark_Dialog = 0x7f15064b;

  /**
   * Theme_Material3_Dark_DialogWhenLarge at 0x7f15064e is listed before Dialog_Alert at 0x7f15064c
   * and Dialog_MinWidth at 0x7f15064d.
   */
  public static final int Theme_Material3_Dark_DialogWhenLarge = 0x7f15064e;

  public static final int Theme_Material3_Dark_Dialog_Alert = 0x7f15064c;

  public static final int Theme_Material3_Dark_Dialog_MinWidth = 0x7f15064d;

  public static final int Theme_Material3_Dark_NoActionBar = 0x7f15064f;

  public static final int Theme_Material3_Dark_SideSheetDialog = 0x7f150650;

  public static final int Theme_Material3_DayNight = 0x7f150651;

  public static final int Theme_Material3_DayNight_BottomSheetDialog = 0x7f150652;

  public static final int Theme_Material3_DayNight_Dialog = 0x7f150653;

  public static final int Theme_Material3_DayNight_DialogWhenLarge = 0x7f150656;

  public static final int Theme_Material3_DayNight_Dialog_Alert = 0x7f150654;

  public static final int Theme_Material3_DayNight_Dialog_MinWidth = 0x7f150655;

  public static final int Theme_Material3_DayNight_NoActionBar = 0x7f150657;

  public static final int Theme_Material3_DayNight_SideSheetDialog = 0x7f150658;

  public static final int Theme_Material3_DynamicColors_Dark = 0x7f150659;

  public static final int Theme_Material3_DynamicColors_Dark_NoActionBar = 0x7f15065a;

  public static final int Theme_Material3_DynamicColors_DayNight = 0x7f15065b;

  public static final int Theme_Material3_DynamicColors_DayNight_NoActionBar = 0x7f15065c;

  public static final int Theme_Material3_DynamicColors_Light = 0x7f15065d;

  public static final int Theme_Material3_DynamicColors_Light_NoActionBar = 0x7f15065e;

  public static final int Theme_Material3_Light = 0x7f15065f;

  public static final int Theme_Material3_Light_BottomSheetDialog = 0x7f150660;

  public static final int Theme_Material3_Light_Dialog = 0x7f150661;

  public static final int Theme_Material3_Light_DialogWhenLarge = 0x7f150664;

  public static final int Theme_Material3_Light_Dialog_Alert = 0x7f150662;

  public static final int Theme_Material3_Light_Dialog_MinWidth = 0x7f150663;

  public static final int Theme_Material3_Light_NoActionBar = 0x7f150665;

  public static final int Theme_Material3_Light_SideSheetDialog = 0x7f150666;

  public static final int Theme_MaterialComponents = 0x7f150667;

  public static final int Theme_MaterialComponents_BottomSheetDialog = 0x7f150668;

  public static final int Theme_MaterialComponents_Bridge = 0x7f150669;

  public static final int Theme_MaterialComponents_CompactMenu = 0x7f15066a;

  public static final int Theme_MaterialComponents_DayNight = 0x7f15066b;

  public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x7f15066c;

  public static final int Theme_MaterialComponents_DayNight_Bridge = 0x7f15066d;

  public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0x7f15066e;

  public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x7f15066f;

  public static final int Theme_MaterialComponents_DayNight_Dialog = 0x7f150670;

  /**
   * Theme_MaterialComponents_DayNight_DialogWhenLarge holds 0x7f150678, seven above Dialog at
   * 0x7f150670, because seven Dialog_ variants, 0x7f150671 to 0x7f150677, are numbered first
   * though listed after this field.
   */
  public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x7f150678;

  public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x7f150671;

  public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x7f150672;

  public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x7f150673;

  public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x7f150674;

  public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x7f150675;

  public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x7f150676;

  public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0x7f150677;

  public static final int Theme_MaterialComponents_DayNight_NoActionBar = 0x7f150679;

  public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 0x7f15067a;

  public static final int Theme_MaterialComponents_Dialog = 0x7f15067b;

  /**
   * Theme_MaterialComponents_DialogWhenLarge at 0x7f150683 likewise sits above the seven Dialog_
   * variants at 0x7f15067c to 0x7f150682.
   */
  public static final int Theme_MaterialComponents_DialogWhenLarge = 0x7f150683;

  public static final int Theme_MaterialComponents_Dialog_Alert = 0x7f15067c;

  public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 0x7f15067d;

  public static final int Theme_MaterialComponents_Dialog_Bridge = 0x7f15067e;

  public static final int Theme_MaterialComponents_Dialog_FixedSize = 0x7f15067f;

  public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 0x7f150680;

  public static final int Theme_MaterialComponents_Dialog_MinWidth = 0x7f150681;

  public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 0x7f150682;

  public static final int Theme_MaterialComponents_Light = 0x7f150684;

  public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 0x7f150685;

  public static final int Theme_MaterialComponents_Light_Bridge = 0x7f150686;

  public static final int Theme_MaterialComponents_Light_DarkActionBar = 0x7f150687;

  public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f150688;

  public static final int Theme_MaterialComponents_Light_Dialog = 0x7f150689;

  /**
   * Theme_MaterialComponents_Light_DialogWhenLarge at 0x7f150691 sits above the Light_Dialog_
   * variants at 0x7f15068a to 0x7f150690 listed after it.
   */
  public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f150691;

  public static final int Theme_MaterialComponents_Light_Dialog_Alert = 0x7f15068a;

  public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 0x7f15068b;

  public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f15068c;

  public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f15068d;

  public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 0x7f15068e;

  public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f15068f;

  public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 0x7f150690;

  public static final int Theme_MaterialComponents_Light_NoActionBar = 0x7f150692;

  public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x7f150693;

  public static final int Theme_MaterialComponents_NoActionBar = 0x7f150694;

  public static final int Theme_MaterialComponents_NoActionBar_Bridge = 0x7f150695;

  public static final int Theme_ProgressDialog = 0x7f150697;

  public static final int Theme_ReactNative_AppCompat_Light = 0x7f150698;

  public static final int Theme_ReactNative_AppCompat_Light_NoActionBar_FullScreen = 0x7f150699;

  public static final int Theme_ReactNative_TextInput_DefaultBackground = 0x7f15069a;

  public static final int Theme_TextInputLayout = 0x7f15069f;

  /**
   * Theme_WW is 0x7f1506a0 and the next field listed, Theme_WW_ExcludeStatusBarTransition, is
   * 0x7f1506a3, so 0x7f1506a1 and 0x7f1506a2 are not held by these neighbours.
   */
  public static final int Theme_WW = 0x7f1506a0;

  public static final int Theme_WW_ExcludeStatusBarTransition = 0x7f1506a3;

  public static final int Theme_WW_Login = 0x7f1506a4;

  public static final int Theme_WW_Main = 0x7f1506a5;

  public static final int Theme_WW_PagingTab = 0x7f1506a6;

  public static final int Theme_WW_Splash = 0x7f1506a7;

  /**
   * Theme_WW_WebView at 0x7f1506a8 is the last Theme_ value; ThemeOverlay_AppCompat at 0x7f1506a9
   * comes next by value.
   */
  public static final int Theme_WW_WebView = 0x7f1506a8;

  /**
   * Title is 0x7f15071e, above ThemeOverlay_MaterialComponents_Toolbar_Surface at 0x7f15071a, so
   * by value Title follows the whole ThemeOverlay block.
   */
  public static final int Title = 0x7f15071e;

  public static final int Toolbar_MyFoodStyle = 0x7f15071f;

  public static final int TrackActivityWeeklies = 0x7f150724;

  public static final int TransparentBackgroundIconButton = 0x7f150725;

  public static final int TutorialBottomSheetDialog = 0x7f150728;

  /**
   * WWDialogCalendar at 0x7f15079a follows TutorialBottomSheetDialog at 0x7f150728 in the listing,
   * a gap of 0x72 between neighbours.
   */
  public static final int WWDialogCalendar = 0x7f15079a;

  public static final int WWDialogCustom = 0x7f15079b;

  public static final int WWDialogOverlay = 0x7f15079c;

  public static final int WWExoPlayerControlsTheme = 0x7f15079d;

  public static final int WWExoVideoPlayerTheme = 0x7f15079e;

  public static final int WWFeedbackDialog = 0x7f15079f;

  public static final int WWFullscreenDialog = 0x7f1507a0;

  /**
   * WeekDayTextView is listed after the WW entries because uppercase W sorts below lowercase e,
   * and its value 0x7f1507ac is also higher, so both orders agree here.
   */
  public static final int WeekDayTextView = 0x7f1507ac;

  /**
   * The Weight entries run from 0x7f1507b4 to 0x7f1507ba in listing order, with
   * WeightTableItem_NoEntry directly after WeightTableItem.
   */
  public static final int WeightDatePicker = 0x7f1507b4;

  public static final int WeightEmptyView = 0x7f1507b5;

  public static final int WeightEntryTextView = 0x7f1507b6;

  public static final int WeightHeader = 0x7f1507b7;

  public static final int WeightTableHeader = 0x7f1507b8;

  public static final int WeightTableItem = 0x7f1507b9;

  public static final int WeightTableItem_NoEntry = 0x7f1507ba;

  /**
   * The Widget block starts at 0x7f1507bc with Widget_AppCompat_ActionBar and runs to 0x7f1509a1
   * at Widget_WW_Progress.
   */
  public static final int Widget_AppCompat_ActionBar = 0x7f1507bc;

  public static final int Widget_AppCompat_ActionBar_Solid = 0x7f1507bd;

  public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f1507be;

  public static final int Widget_AppCompat_ActionBar_TabText = 0x7f1507bf;

  public static final int Widget_AppCompat_ActionBar_TabView = 0x7f1507c0;

  public static final int Widget_AppCompat_ActionButton = 0x7f1507c1;

  public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f1507c2;

  public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f1507c3;

  public static final int Widget_AppCompat_ActionMode = 0x7f1507c4;

  public static final int Widget_AppCompat_ActivityChooserView = 0x7f1507c5;

  public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f1507c6;

  public static final int Widget_AppCompat_Button = 0x7f1507c7;

  /**
   * Widget_AppCompat_ButtonBar at 0x7f1507cd is listed before Widget_AppCompat_Button_Borderless
   * at 0x7f1507c8, the same split seen in the Base_Widget block.
   */
  public static final int Widget_AppCompat_ButtonBar = 0x7f1507cd;

  public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f1507ce;

  public static final int Widget_AppCompat_Button_Borderless = 0x7f1507c8;

  public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f1507c9;

  public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f1507ca;

  public static final int Widget_AppCompat_Button_Colored = 0x7f1507cb;

  public static final int Widget_AppCompat_Button_Small = 0x7f1507cc;

  public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f1507cf;

  public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f1507d0;

  public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f1507d1;

  public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f1507d2;

  public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f1507d3;

  public static final int Widget_AppCompat_EditText = 0x7f1507d4;

  public static final int Widget_AppCompat_ImageButton = 0x7f1507d5;

  public static final int Widget_AppCompat_Light_ActionBar = 0x7f1507d6;

  public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f1507d7;

  public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f1507d8;

  public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f1507d9;

  public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f1507da;

  public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f1507db;

  public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f1507dc;

  public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f1507dd;

  public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f1507de;

  public static final int Widget_AppCompat_Light_ActionButton = 0x7f1507df;

  public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f1507e0;

  public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f1507e1;

  public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f1507e2;

  public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f1507e3;

  public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f1507e4;

  public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f1507e5;

  public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f1507e6;

  public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f1507e7;

  public static final int Widget_AppCompat_Light_PopupMenu = 0x7f1507e8;

  public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f1507e9;

  public static final int Widget_AppCompat_Light_SearchView = 0x7f1507ea;

  public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f1507eb;

  public static final int Widget_AppCompat_ListMenuView = 0x7f1507ec;

  public static final int Widget_AppCompat_ListPopupWindow = 0x7f1507ed;

  public static final int Widget_AppCompat_ListView = 0x7f1507ee;

  public static final int Widget_AppCompat_ListView_DropDown = 0x7f1507ef;

  public static final int Widget_AppCompat_ListView_Menu = 0x7f1507f0;

  public static final int Widget_AppCompat_PopupMenu = 0x7f1507f1;

  public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f1507f2;

  public static final int Widget_AppCompat_PopupWindow = 0x7f1507f3;

  public static final int Widget_AppCompat_ProgressBar = 0x7f1507f4;

  public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f1507f5;

  public static final int Widget_AppCompat_RatingBar = 0x7f1507f6;

  public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f1507f7;

  public static final int Widget_AppCompat_RatingBar_Small = 0x7f1507f8;

  public static final int Widget_AppCompat_SearchView = 0x7f1507f9;

  public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f1507fa;

  public static final int Widget_AppCompat_SeekBar = 0x7f1507fb;

  public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f1507fc;

  public static final int Widget_AppCompat_Spinner = 0x7f1507fd;

  public static final int Widget_AppCompat_Spinner_DropDown = 0x7f1507fe;

  public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f1507ff;

  public static final int Widget_AppCompat_Spinner_Underlined = 0x7f150800;

  public static final int Widget_AppCompat_TextView = 0x7f150801;

  public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f150802;

  public static final int Widget_AppCompat_Toolbar = 0x7f150803;

  public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f150804;

  public static final int Widget_Autofill = 0x7f150805;

  public static final int Widget_Autofill_InlineSuggestionChip = 0x7f150806;

  public static final int Widget_Autofill_InlineSuggestionEndIconStyle = 0x7f150807;

  public static final int Widget_Autofill_InlineSuggestionStartIconStyle = 0x7f150808;

  public static final int Widget_Autofill_InlineSuggestionSubtitle = 0x7f150809;

  public static final int Widget_Autofill_InlineSuggestionTitle = 0x7f15080a;

  public static final int Widget_Compat_NotificationActionContainer = 0x7f15080b;

  public static final int Widget_Compat_NotificationActionText = 0x7f15080c;

  public static final int Widget_Design_AppBarLayout = 0x7f15080d;

  public static final int Widget_Design_BottomNavigationView = 0x7f15080e;

  public static final int Widget_Design_BottomSheet_Modal = 0x7f15080f;

  public static final int Widget_Design_CollapsingToolbar = 0x7f150810;

  public static final int Widget_Design_FloatingActionButton = 0x7f150811;

  public static final int Widget_Design_NavigationView = 0x7f150812;

  public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f150813;

  public static final int Widget_Design_Snackbar = 0x7f150814;

  public static final int Widget_Design_TabLayout = 0x7f150815;

  public static final int Widget_Design_TextInputEditText = 0x7f150816;

  public static final int Widget_Design_TextInputLayout = 0x7f150817;

  /**
   * Widget_Glance_AppWidget_CallbackTrampoline at 0x7f150818 sits between the Design widgets
   * ending at 0x7f150817 and the Material3 widgets starting at 0x7f150819.
   */
  public static final int Widget_Glance_AppWidget_CallbackTrampoline = 0x7f150818;

  public static final int Widget_Material3_ActionBar_Solid = 0x7f150819;

  public static final int Widget_Material3_ActionMode = 0x7f15081a;

  public static final int Widget_Material3_AppBarLayout = 0x7f15081b;

  public static final int Widget_Material3_AutoCompleteTextView_FilledBox = 0x7f15081c;

  public static final int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 0x7f15081d;

  public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox = 0x7f15081e;

  public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 0x7f15081f;

  public static final int Widget_Material3_Badge = 0x7f150820;

  public static final int Widget_Material3_Badge_AdjustToBounds = 0x7f150821;

  public static final int Widget_Material3_BottomAppBar = 0x7f150822;

  public static final int Widget_Material3_BottomAppBar_Button_Navigation = 0x7f150823;

  public static final int Widget_Material3_BottomAppBar_Legacy = 0x7f150824;

  /**
   * Widget_Material3_BottomNavigationView at 0x7f150826 is listed before
   * Widget_Material3_BottomNavigation_Badge at 0x7f150825, because V sorts below the underscore.
   */
  public static final int Widget_Material3_BottomNavigationView = 0x7f150826;

  public static final int Widget_Material3_BottomNavigationView_ActiveIndicator = 0x7f150827;

  public static final int Widget_Material3_BottomNavigation_Badge = 0x7f150825;

  public static final int Widget_Material3_BottomSheet = 0x7f150828;

  public static final int Widget_Material3_BottomSheet_DragHandle = 0x7f150829;

  public static final int Widget_Material3_BottomSheet_Modal = 0x7f15082a;

  public static final int Widget_Material3_Button = 0x7f15082b;

  public static final int Widget_Material3_Button_ElevatedButton = 0x7f15082c;

  public static final int Widget_Material3_Button_ElevatedButton_Icon = 0x7f15082d;

  public static final int Widget_Material3_Button_Icon = 0x7f15082e;

  public static final int Widget_Material3_Button_IconButton = 0x7f15082f;

  public static final int Widget_Material3_Button_IconButton_Filled = 0x7f150830;

  public static final int Widget_Material3_Button_IconButton_Filled_Tonal = 0x7f150831;

  public static final int Widget_Material3_Button_IconButton_Outlined = 0x7f150832;

  public static final int Widget_Material3_Button_OutlinedButton = 0x7f150833;

  public static final int Widget_Material3_Button_OutlinedButton_Icon = 0x7f150834;

  public static final int Widget_Material3_Button_TextButton = 0x7f150835;

  public static final int Widget_Material3_Button_TextButton_Dialog = 0x7f150836;

  public static final int Widget_Material3_Button_TextButton_Dialog_Flush = 0x7f150837;

  public static final int Widget_Material3_Button_TextButton_Dialog_Icon = 0x7f150838;

  public static final int Widget_Material3_Button_TextButton_Icon = 0x7f150839;

  public static final int Widget_Material3_Button_TextButton_Snackbar = 0x7f15083a;

  public static final int Widget_Material3_Button_TonalButton = 0x7f15083b;

  public static final int Widget_Material3_Button_TonalButton_Icon = 0x7f15083c;

  public static final int Widget_Material3_Button_UnelevatedButton = 0x7f15083d;

  public static final int Widget_Material3_CardView_Elevated = 0x7f15083e;

  public static final int Widget_Material3_CardView_Filled = 0x7f15083f;

  public static final int Widget_Material3_CardView_Outlined = 0x7f150840;

  public static final int Widget_Material3_CheckedTextView = 0x7f150841;

  /**
   * Widget_Material3_ChipGroup holds 0x7f15084c, above the ten Chip_ entries at 0x7f150842 to
   * 0x7f15084b that are listed after it.
   */
  public static final int Widget_Material3_ChipGroup = 0x7f15084c;

  public static final int Widget_Material3_Chip_Assist = 0x7f150842;

  public static final int Widget_Material3_Chip_Assist_Elevated = 0x7f150843;

  public static final int Widget_Material3_Chip_Filter = 0x7f150844;

  public static final int Widget_Material3_Chip_Filter_Elevated = 0x7f150845;

  public static final int Widget_Material3_Chip_Input = 0x7f150846;

  public static final int Widget_Material3_Chip_Input_Elevated = 0x7f150847;

  public static final int Widget_Material3_Chip_Input_Icon = 0x7f150848;

  public static final int Widget_Material3_Chip_Input_Icon_Elevated = 0x7f150849;

  public static final int Widget_Material3_Chip_Suggestion = 0x7f15084a;

  public static final int Widget_Material3_Chip_Suggestion_Elevated = 0x7f15084b;

  public static final int Widget_Material3_CircularProgressIndicator = 0x7f15084d;

  public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall = 0x7f15084e;

  public static final int Widget_Material3_CircularProgressIndicator_Legacy = 0x7f15084f;

  public static final int Widget_Material3_CircularProgressIndicator_Legacy_ExtraSmall = 0x7f150850;

  public static final int Widget_Material3_CircularProgressIndicator_Legacy_Medium = 0x7f150851;

  public static final int Widget_Material3_CircularProgressIndicator_Legacy_Small = 0x7f150852;

  public static final int Widget_Material3_CircularProgressIndicator_Medium = 0x7f150853;

  public static final int Widget_Material3_CircularProgressIndicator_Small = 0x7f150854;

  public static final int Widget_Material3_CollapsingToolbar = 0x7f150855;

  public static final int Widget_Material3_CollapsingToolbar_Large = 0x7f150856;

  public static final int Widget_Material3_CollapsingToolbar_Medium = 0x7f150857;

  public static final int Widget_Material3_CompoundButton_CheckBox = 0x7f150858;

  public static final int Widget_Material3_CompoundButton_MaterialSwitch = 0x7f150859;

  public static final int Widget_Material3_CompoundButton_RadioButton = 0x7f15085a;

  public static final int Widget_Material3_CompoundButton_Switch = 0x7f15085b;

  public static final int Widget_Material3_DrawerLayout = 0x7f15085c;

  public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 0x7f15085d;

  public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 0x7f15085e;

  public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 0x7f15085f;

  public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 0x7f150860;

  public static final int Widget_Material3_ExtendedFloatingActionButton_Primary = 0x7f150861;

  public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary = 0x7f150862;

  public static final int Widget_Material3_ExtendedFloatingActionButton_Surface = 0x7f150863;

  public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 0x7f150864;

  public static final int Widget_Material3_FloatingActionButton_Large_Primary = 0x7f150865;

  public static final int Widget_Material3_FloatingActionButton_Large_Secondary = 0x7f150866;

  public static final int Widget_Material3_FloatingActionButton_Large_Surface = 0x7f150867;

  public static final int Widget_Material3_FloatingActionButton_Large_Tertiary = 0x7f150868;

  public static final int Widget_Material3_FloatingActionButton_Primary = 0x7f150869;

  public static final int Widget_Material3_FloatingActionButton_Secondary = 0x7f15086a;

  public static final int Widget_Material3_FloatingActionButton_Small_Primary = 0x7f15086b;

  public static final int Widget_Material3_FloatingActionButton_Small_Secondary = 0x7f15086c;

  public static final int Widget_Material3_FloatingActionButton_Small_Surface = 0x7f15086d;

  public static final int Widget_Material3_FloatingActionButton_Small_Tertiary = 0x7f15086e;

  public static final int Widget_Material3_FloatingActionButton_Surface = 0x7f15086f;

  public static final int Widget_Material3_FloatingActionButton_Tertiary = 0x7f150870;

  public static final int Widget_Material3_Light_ActionBar_Solid = 0x7f150871;

  public static final int Widget_Material3_LinearProgressIndicator = 0x7f150872;

  public static final int Widget_Material3_LinearProgressIndicator_Legacy = 0x7f150873;

  public static final int Widget_Material3_MaterialButtonToggleGroup = 0x7f150874;

  public static final int Widget_Material3_MaterialCalendar = 0x7f150875;

  public static final int Widget_Material3_MaterialCalendar_Day = 0x7f150876;

  /**
   * Widget_Material3_MaterialCalendar_DayOfWeekLabel at 0x7f15087a and DayTextView at 0x7f15087b
   * are listed before the Day_ variants at 0x7f150877 to 0x7f150879.
   */
  public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 0x7f15087a;

  public static final int Widget_Material3_MaterialCalendar_DayTextView = 0x7f15087b;

  public static final int Widget_Material3_MaterialCalendar_Day_Invalid = 0x7f150877;

  public static final int Widget_Material3_MaterialCalendar_Day_Selected = 0x7f150878;

  public static final int Widget_Material3_MaterialCalendar_Day_Today = 0x7f150879;

  public static final int Widget_Material3_MaterialCalendar_Fullscreen = 0x7f15087c;

  public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton = 0x7f15087d;

  public static final int Widget_Material3_MaterialCalendar_HeaderDivider = 0x7f15087e;

  public static final int Widget_Material3_MaterialCalendar_HeaderLayout = 0x7f15087f;

  public static final int Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen = 0x7f150880;

  public static final int Widget_Material3_MaterialCalendar_HeaderSelection = 0x7f150881;

  public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 0x7f150882;

  public static final int Widget_Material3_MaterialCalendar_HeaderTitle = 0x7f150883;

  public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton = 0x7f150884;

  public static final int Widget_Material3_MaterialCalendar_Item = 0x7f150885;

  public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton = 0x7f150886;

  public static final int Widget_Material3_MaterialCalendar_MonthTextView = 0x7f150887;

  public static final int Widget_Material3_MaterialCalendar_Year = 0x7f150888;

  /**
   * Widget_Material3_MaterialCalendar_YearNavigationButton at 0x7f15088b is listed before
   * Year_Selected at 0x7f150889 and Year_Today at 0x7f15088a.
   */
  public static final int Widget_Material3_MaterialCalendar_YearNavigationButton = 0x7f15088b;

  public static final int Widget_Material3_MaterialCalendar_Year_Selected = 0x7f150889;

  public static final int Widget_Material3_MaterialCalendar_Year_Today = 0x7f15088a;

  public static final int Widget_Material3_MaterialDivider = 0x7f15088c;

  public static final int Widget_Material3_MaterialDivider_Heavy = 0x7f15088d;

  public static final int Widget_Material3_MaterialTimePicker = 0x7f15088e;

  public static final int Widget_Material3_MaterialTimePicker_Button = 0x7f15088f;

  public static final int Widget_Material3_MaterialTimePicker_Clock = 0x7f150890;

  public static final int Widget_Material3_MaterialTimePicker_Display = 0x7f150891;

  public static final int Widget_Material3_MaterialTimePicker_Display_Divider = 0x7f150892;

  public static final int Widget_Material3_MaterialTimePicker_Display_HelperText = 0x7f150893;

  public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 0x7f150894;

  public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 0x7f150895;

  public static final int Widget_Material3_MaterialTimePicker_ImageButton = 0x7f150896;

  public static final int Widget_Material3_NavigationRailView = 0x7f150897;

  public static final int Widget_Material3_NavigationRailView_ActiveIndicator = 0x7f150898;

  public static final int Widget_Material3_NavigationRailView_Badge = 0x7f150899;

  public static final int Widget_Material3_NavigationView = 0x7f15089a;

  public static final int Widget_Material3_PopupMenu = 0x7f15089b;

  public static final int Widget_Material3_PopupMenu_ContextMenu = 0x7f15089c;

  public static final int Widget_Material3_PopupMenu_ListPopupWindow = 0x7f15089d;

  public static final int Widget_Material3_PopupMenu_Overflow = 0x7f15089e;

  /**
   * Widget_Material3_SearchBar at 0x7f1508a1 is listed before
   * Widget_Material3_Search_ActionButton_Overflow at 0x7f15089f, because B sorts below the
   * underscore.
   */
  public static final int Widget_Material3_SearchBar = 0x7f1508a1;

  public static final int Widget_Material3_SearchBar_Outlined = 0x7f1508a2;

  public static final int Widget_Material3_SearchView = 0x7f1508a3;

  public static final int Widget_Material3_SearchView_Prefix = 0x7f1508a4;

  public static final int Widget_Material3_SearchView_Toolbar = 0x7f1508a5;

  public static final int Widget_Material3_Search_ActionButton_Overflow = 0x7f15089f;

  public static final int Widget_Material3_Search_Toolbar_Button_Navigation = 0x7f1508a0;

  public static final int Widget_Material3_SideSheet = 0x7f1508a6;

  public static final int Widget_Material3_SideSheet_Detached = 0x7f1508a7;

  public static final int Widget_Material3_SideSheet_Modal = 0x7f1508a8;

  public static final int Widget_Material3_SideSheet_Modal_Detached = 0x7f1508a9;

  public static final int Widget_Material3_Slider = 0x7f1508aa;

  public static final int Widget_Material3_Slider_Label = 0x7f1508ab;

  public static final int Widget_Material3_Slider_Legacy = 0x7f1508ac;

  public static final int Widget_Material3_Slider_Legacy_Label = 0x7f1508ad;

  public static final int Widget_Material3_Snackbar = 0x7f1508ae;

  public static final int Widget_Material3_Snackbar_FullWidth = 0x7f1508af;

  public static final int Widget_Material3_Snackbar_TextView = 0x7f1508b0;

  public static final int Widget_Material3_TabLayout = 0x7f1508b1;

  public static final int Widget_Material3_TabLayout_OnSurface = 0x7f1508b2;

  public static final int Widget_Material3_TabLayout_Secondary = 0x7f1508b3;

  public static final int Widget_Material3_TextInputEditText_FilledBox = 0x7f1508b4;

  public static final int Widget_Material3_TextInputEditText_FilledBox_Dense = 0x7f1508b5;

  public static final int Widget_Material3_TextInputEditText_OutlinedBox = 0x7f1508b6;

  public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 0x7f1508b7;

  public static final int Widget_Material3_TextInputLayout_FilledBox = 0x7f1508b8;

  public static final int Widget_Material3_TextInputLayout_FilledBox_Dense = 0x7f1508b9;

  public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x7f1508ba;

  public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x7f1508bb;

  public static final int Widget_Material3_TextInputLayout_OutlinedBox = 0x7f1508bc;

  public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 0x7f1508bd;

  public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x7f1508be;

  public static final int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x7f1508bf;

  public static final int Widget_Material3_Toolbar = 0x7f1508c0;

  public static final int Widget_Material3_Toolbar_OnSurface = 0x7f1508c1;

  public static final int Widget_Material3_Toolbar_Surface = 0x7f1508c2;

  public static final int Widget_Material3_Tooltip = 0x7f1508c3;

  /**
   * The Widget_MaterialComponents block starts at 0x7f1508c4, one above Widget_Material3_Tooltip
   * at 0x7f1508c3.
   */
  public static final int Widget_MaterialComponents_ActionBar_Primary = 0x7f1508c4;

  public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 0x7f1508c5;

  public static final int Widget_MaterialComponents_ActionBar_Solid = 0x7f1508c6;

  public static final int Widget_MaterialComponents_ActionBar_Surface = 0x7f1508c7;

  public static final int Widget_MaterialComponents_ActionMode = 0x7f1508c8;

  public static final int Widget_MaterialComponents_AppBarLayout_Primary = 0x7f1508c9;

  public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 0x7f1508ca;

  public static final int Widget_MaterialComponents_AppBarLayout_Surface = 0x7f1508cb;

  public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f1508cc;

  public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f1508cd;

  public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f1508ce;

  public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f1508cf;

  public static final int Widget_MaterialComponents_Badge = 0x7f1508d0;

  public static final int Widget_MaterialComponents_BottomAppBar = 0x7f1508d1;

  public static final int Widget_MaterialComponents_BottomAppBar_Colored = 0x7f1508d2;

  public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 0x7f1508d3;

  public static final int Widget_MaterialComponents_BottomNavigationView = 0x7f1508d4;

  public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 0x7f1508d5;

  public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 0x7f1508d6;

  public static final int Widget_MaterialComponents_BottomSheet = 0x7f1508d7;

  public static final int Widget_MaterialComponents_BottomSheet_Modal = 0x7f1508d8;

  public static final int Widget_MaterialComponents_Button = 0x7f1508d9;

  public static final int Widget_MaterialComponents_Button_Icon = 0x7f1508da;

  public static final int Widget_MaterialComponents_Button_OutlinedButton = 0x7f1508db;

  public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x7f1508dc;

  public static final int Widget_MaterialComponents_Button_TextButton = 0x7f1508dd;

  public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 0x7f1508de;

  public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 0x7f1508df;

  public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x7f1508e0;

  public static final int Widget_MaterialComponents_Button_TextButton_Icon = 0x7f1508e1;

  public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 0x7f1508e2;

  public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x7f1508e3;

  public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x7f1508e4;

  public static final int Widget_MaterialComponents_CardView = 0x7f1508e5;

  public static final int Widget_MaterialComponents_CheckedTextView = 0x7f1508e6;

  /**
   * Widget_MaterialComponents_ChipGroup at 0x7f1508eb sits above the four Chip_ entries at
   * 0x7f1508e7 to 0x7f1508ea listed after it.
   */
  public static final int Widget_MaterialComponents_ChipGroup = 0x7f1508eb;

  public static final int Widget_MaterialComponents_Chip_Action = 0x7f1508e7;

  public static final int Widget_MaterialComponents_Chip_Choice = 0x7f1508e8;

  public static final int Widget_MaterialComponents_Chip_Entry = 0x7f1508e9;

  public static final int Widget_MaterialComponents_Chip_Filter = 0x7f1508ea;

  public static final int Widget_MaterialComponents_CircularProgressIndicator = 0x7f1508ec;

  public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 0x7f1508ed;

  public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 0x7f1508ee;

  public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 0x7f1508ef;

  public static final int Widget_MaterialComponents_CollapsingToolbar = 0x7f1508f0;

  public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 0x7f1508f1;

  public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 0x7f1508f2;

  public static final int Widget_MaterialComponents_CompoundButton_Switch = 0x7f1508f3;

  public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 0x7f1508f4;

  public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 0x7f1508f5;

  public static final int Widget_MaterialComponents_FloatingActionButton = 0x7f1508f6;

  public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 0x7f1508f7;

  public static final int Widget_MaterialComponents_LinearProgressIndicator = 0x7f1508f8;

  public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 0x7f1508f9;

  public static final int Widget_MaterialComponents_MaterialCalendar = 0x7f1508fa;

  public static final int Widget_MaterialComponents_MaterialCalendar_Day = 0x7f1508fb;

  /**
   * Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel at 0x7f1508ff is listed before the
   * Day_ variants at 0x7f1508fc to 0x7f1508fe.
   */
  public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 0x7f1508ff;

  public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 0x7f150900;

  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 0x7f1508fc;

  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7f1508fd;

  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 0x7f1508fe;

  public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f150901;

  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 0x7f150902;

  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 0x7f150903;

  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 0x7f150904;

  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 0x7f150905;

  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen = 0x7f150906;

  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 0x7f150907;

  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 0x7f150908;

  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 0x7f150909;

  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x7f15090a;

  public static final int Widget_MaterialComponents_MaterialCalendar_Item = 0x7f15090b;

  public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 0x7f15090c;

  public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 0x7f15090d;

  public static final int Widget_MaterialComponents_MaterialCalendar_Year = 0x7f15090e;

  /**
   * Widget_MaterialComponents_MaterialCalendar_YearNavigationButton at 0x7f150911 is listed before
   * Year_Selected at 0x7f15090f and Year_Today at 0x7f150910.
   */
  public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 0x7f150911;

  public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 0x7f15090f;

  public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 0x7f150910;

  public static final int Widget_MaterialComponents_MaterialDivider = 0x7f150912;

  public static final int Widget_MaterialComponents_NavigationRailView = 0x7f150913;

  public static final int Widget_MaterialComponents_NavigationRailView_Colored = 0x7f150914;

  public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 0x7f150915;

  public static final int Widget_MaterialComponents_NavigationRailView_Compact = 0x7f150916;

  public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 0x7f150917;

  public static final int Widget_MaterialComponents_NavigationView = 0x7f150918;

  public static final int Widget_MaterialComponents_PopupMenu = 0x7f150919;

  public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f15091a;

  public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f15091b;

  public static final int Widget_MaterialComponents_PopupMenu_Overflow = 0x7f15091c;

  public static final int Widget_MaterialComponents_ProgressIndicator = 0x7f15091d;

  public static final int Widget_MaterialComponents_ShapeableImageView = 0x7f15091e;

  public static final int Widget_MaterialComponents_Slider = 0x7f15091f;

  public static final int Widget_MaterialComponents_Snackbar = 0x7f150920;

  public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x7f150921;

  public static final int Widget_MaterialComponents_Snackbar_TextView = 0x7f150922;

  public static final int Widget_MaterialComponents_TabLayout = 0x7f150923;

  public static final int Widget_MaterialComponents_TabLayout_Colored = 0x7f150924;

  public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 0x7f150925;

  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x7f150926;

  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f150927;

  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f150928;

  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f150929;

  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x7f15092a;

  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x7f15092b;

  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x7f15092c;

  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x7f15092d;

  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x7f15092e;

  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x7f15092f;

  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x7f150930;

  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x7f150931;

  public static final int Widget_MaterialComponents_TextView = 0x7f150932;

  public static final int Widget_MaterialComponents_TimePicker = 0x7f150933;

  public static final int Widget_MaterialComponents_TimePicker_Button = 0x7f150934;

  public static final int Widget_MaterialComponents_TimePicker_Clock = 0x7f150935;

  public static final int Widget_MaterialComponents_TimePicker_Display = 0x7f150936;

  public static final int Widget_MaterialComponents_TimePicker_Display_Divider = 0x7f150937;

  public static final int Widget_MaterialComponents_TimePicker_Display_HelperText = 0x7f150938;

  public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 0x7f150939;

  public static final int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 0x7f15093a;

  public static final int Widget_MaterialComponents_TimePicker_ImageButton = 0x7f15093b;

  public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 0x7f15093c;

  public static final int Widget_MaterialComponents_Toolbar = 0x7f15093d;

  public static final int Widget_MaterialComponents_Toolbar_Primary = 0x7f15093e;

  public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 0x7f15093f;

  public static final int Widget_MaterialComponents_Toolbar_Surface = 0x7f150940;

  public static final int Widget_MaterialComponents_Tooltip = 0x7f150941;

  /**
   * Widget_Support_CoordinatorLayout holds 0x7f15099d while the field listed before it,
   * Widget_MaterialComponents_Tooltip, holds 0x7f150941, so a wide range of values lies between
   * these neighbours.
   */
  public static final int Widget_Support_CoordinatorLayout = 0x7f15099d;

  /**
   * The Widget_WW entries take 0x7f15099e to 0x7f1509a1, just after
   * Widget_Support_CoordinatorLayout.
   */
  public static final int Widget_WW_ActionBar = 0x7f15099e;

  public static final int Widget_WW_ActionBar_Blue = 0x7f15099f;

  public static final int Widget_WW_EditText = 0x7f1509a0;

  public static final int Widget_WW_Progress = 0x7f1509a1;

  /**
   * The XLarge entries run from 0x7f1509a2 to 0x7f1509ab, each base name followed directly by its
   * _Bold variant.
   */
  public static final int XLarge1 = 0x7f1509a2;

  public static final int XLarge1_Bold = 0x7f1509a3;

  public static final int XLarge2 = 0x7f1509a4;

  public static final int XLarge2_Bold = 0x7f1509a5;

  public static final int XLarge3 = 0x7f1509a6;

  public static final int XLarge3_Bold = 0x7f1509a7;

  public static final int XLarge4 = 0x7f1509a8;

  public static final int XLarge4_Bold = 0x7f1509a9;

  public static final int XLarge5 = 0x7f1509aa;

  public static final int XLarge5_Bold = 0x7f1509ab;

  /**
   * redboxButton is listed after every uppercase-initial name because lowercase letters sort above
   * uppercase ones, and its value 0x7f150bc4 is well above XLarge5_Bold at 0x7f1509ab.
   */
  public static final int redboxButton = 0x7f150bc4;

  /**
   * zxing_CaptureTheme holds 0x7f150be0, the highest value in this class, and it is listed last
   * since z sorts after r.
   */
  public static final int zxing_CaptureTheme = 0x7f150be0;

  /**
   * Being private, this constructor keeps code outside the class from creating an instance, so the
   * fields are read only through the class name.
   */
  private R$style() {}
}
