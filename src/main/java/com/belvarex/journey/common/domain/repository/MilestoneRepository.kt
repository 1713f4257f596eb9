/*
 * Memberless domain contract for milestones, implemented by MilestoneRepositoryImp.
 */
package com.belvarex.journey.common.domain.repository

interface MilestoneRepository
