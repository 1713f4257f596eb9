/*
 * Holds 33 named int constants, all distinct and declared in ascending numeric order. As static
 * final primitives they are compile-time constants, so they are inlined into every class that
 * reads them and a changed value only takes effect there after that class is recompiled; being
 * constants, they can also serve as switch case labels.
 */
package com.sydalio.android;

public final class R$id {
    public static final int SYDALIO_HINT_STRINGID_KEY = 2131361795;
    public static final int SYDALIO_TEXT_STRINGID_KEY = 2131361801;
    public static final int sydalio_button_abort = 2131362105;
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
    public static final int sydalio_edit_text_description = 2131362119;
    public static final int sydalio_edit_text_title = 2131362120;
    public static final int sydalio_password = 2131362122;
    public static final int sydalio_screen_name_edit_text = 2131362123;
    public static final int sydalio_spinner_branch_select = 2131362124;
    public static final int sydalio_spinner_screentag_select = 2131362125;
    /**
     * From here the names lack the sydalio prefix, yet they follow the same rules as the entries
     * above.
     */
    public static final int draft_menu_branching_auto_complete_tv = 2131363884;
    public static final int draft_menu_branching_auto_complete_tv_text_input_layout = 2131363885;
    public static final int draft_mode_dialog_branch_section = 2131363886;
    /**
     * Written in camel case, unlike its neighbours; references must match this exact spelling.
     */
    public static final int enableDraftModeDialogConfirmationWillCloseInXSeconds = 2131364121;
    public static final int enable_draft_mode_confirmation_close_application_question = 2131364123;
    public static final int enable_draft_mode_dialog_action_abort = 2131364124;
    public static final int enable_draft_mode_dialog_action_ok = 2131364125;
    public static final int enable_draft_mode_dialog_confirmation_reopen_application = 2131364126;
    public static final int enable_draft_mode_dialog_desc = 2131364127;
    public static final int enable_draft_mode_dialog_note = 2131364128;
    public static final int enable_draft_mode_dialog_title = 2131364129;
    public static final int text_input_layout = 2131368350;
}
