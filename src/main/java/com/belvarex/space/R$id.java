/*
 * Integer view ids for this module's layouts, each a static final int that Java copies into any
 * class reading it. Looking up a view by one of these ids finds something only if the inflated
 * layout declares that id. Several names differ only in spelling style, and each spelling is a
 * separate id with its own value.
 */
package com.belvarex.space;

public final class R$id {
  public static final int audioType = 2131362175;

  public static final int bottom_padding_guideline = 2131362324;

  public static final int cardFeatured = 2131362914;

  public static final int cardGradient = 2131362915;

  public static final int cardImage = 2131362916;

  public static final int cardLabel = 2131362917;

  public static final int cardTitle = 2131362919;

  public static final int card_status = 2131362922;

  public static final int contentCardView = 2131363635;

  public static final int contenthub_search_card = 2131363653;

  /**
   * ctaButton and cta_button hold different values, so code must use the one its layout declares;
   * swapping them finds no view.
   */
  public static final int ctaButton = 2131363695;

  public static final int cta_button = 2131363696;

  public static final int description = 2131363780;

  public static final int errorBody = 2131364157;

  public static final int errorGroup = 2131364158;

  public static final int errorRetry = 2131364165;

  public static final int feedback = 2131364319;

  /**
   * feedback1 to feedback4 happen to be consecutive values, but nothing here guarantees that, so
   * refer to each by name rather than adding an offset to feedback1.
   */
  public static final int feedback1 = 2131364320;

  public static final int feedback2 = 2131364321;

  public static final int feedback3 = 2131364322;

  public static final int feedback4 = 2131364323;

  public static final int feedback_improvement = 2131364329;

  public static final int fragment_container_view = 2131364494;

  public static final int helpful_text = 2131364669;

  public static final int initialSearchGroup = 2131365104;

  public static final int list = 2131365541;

  public static final int mediaDuration = 2131365796;

  public static final int mediaGroup = 2131365797;

  public static final int media_type_image = 2131365809;

  public static final int premiumLogo = 2131367087;

  public static final int premium_title = 2131367088;

  public static final int progress_bar = 2131367155;

  public static final int searchList = 2131367662;

  public static final int searchProgressBar = 2131367664;

  public static final int search_text_input = 2131367698;

  public static final int sectionHeader = 2131367710;

  /**
   * sectionHeader and section_header likewise hold different values and cannot stand in for one
   * another.
   */
  public static final int section_header = 2131367712;

  public static final int shCard1 = 2131367812;

  public static final int shDesc1 = 2131367815;

  public static final int shDesc2 = 2131367816;

  public static final int shDesc3 = 2131367817;

  public static final int shDesc4 = 2131367818;

  public static final int skip = 2131367929;

  public static final int start_padding_guideline = 2131368058;

  public static final int thank_you_text = 2131368396;

  public static final int thumbs_down = 2131368420;

  public static final int thumbs_up = 2131368421;

  public static final int title = 2131368466;
}
