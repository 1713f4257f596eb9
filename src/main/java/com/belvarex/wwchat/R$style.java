/*
 * Style resource IDs for themes, dialog themes and text appearances, applied through
 * setTextAppearance, a theme wrapper or a dialog constructor.
 */
package com.belvarex.wwchat;

public final class R$style {
  public static final int ChannelListItemTitle = 2132083247;
  public static final int CustomSendbirdTheme = 2132083494;
  public static final int EmployeeNameTextAppearance = 2132083528;
  /**
   * Two bottom-sheet dialog themes with distinct IDs, 2132083838 and 2132084518, so a sheet's look
   * depends on which one the caller passes.
   */
  public static final int RoundedCornersBottomSheetDialog = 2132083838;
  public static final int TransparentBottomSheetDialogTheme = 2132084518;
  public static final int UnreadCountTextAppearance = 2132084625;
  public static final int WWDialogCustom = 2132084635;
}
