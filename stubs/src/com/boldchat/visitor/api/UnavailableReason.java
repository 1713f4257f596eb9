/*
 * Stand-in for the BoldChat visitor SDK (com.boldchat.visitor.api, not served by Maven Central), written from its
 * callers in this app: why no chat can be had.
 */
package com.boldchat.visitor.api;

public enum UnavailableReason { Unknown, NoOperators, OutsideHours, QueueFull }
