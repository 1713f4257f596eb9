/*
 * Marker interface returned by WelroLix.initializeConversation; it declares no members.
 */
package com.welrolix.nanoengine

interface NanoAccess
