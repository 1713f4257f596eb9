/*
 * Holds the integer string resource ids for the chat screen. They cover titles, the leave and
 * close prompt, and the chat creation error text.
 */
package com.belvarex.crm.chat;

public final class R$string {
  public static final int close_chat = 2132018766;

  public static final int leave_chat = 2132021578;

  public static final int new_chat_coach_title = 2132022637;

  public static final int new_chat_customerservice_title = 2132022638;

  public static final int option_close_stay = 2132022990;

  /**
   * sierra_disclosure_message and sierra_greeting_message take the consecutive values 2132024544
   * and 2132024545.
   */
  public static final int sierra_disclosure_message = 2132024544;

  public static final int sierra_greeting_message = 2132024545;

  public static final int stay = 2132024818;

  public static final int unable_to_create_chat_body = 2132025447;
}
