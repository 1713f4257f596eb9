/*
 * Declares a manager type that offers exactly the CommunityUserRepository operations and adds none
 * of its own.
 */
package com.belvarex.community.user.manager

import com.belvarex.community.user.data.CommunityUserRepository

interface CommunityUserManager : CommunityUserRepository
