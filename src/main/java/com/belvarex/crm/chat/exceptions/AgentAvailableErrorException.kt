/*
 * Carries no message or cause, so callers can tell it apart only by its type.
 */
package com.belvarex.crm.chat.exceptions

class AgentAvailableErrorException : Throwable()
