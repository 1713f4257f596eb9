/*
 * Single shared exception instance with no message or cause, so callers can match it by identity.
 */
package com.belvarex.community.groups.groupinfo.domain

object NullGroupUuidException : Exception()
