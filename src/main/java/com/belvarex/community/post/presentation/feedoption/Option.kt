/*
 * Post menu actions that PostOptionsHelper selects and orders per post.
 */
package com.belvarex.community.post.presentation.feedoption

enum class Option {
    Edit, Delete, ScheduledDelete, Block, Report, PinPost, UnPinPost, ReportMember
}
