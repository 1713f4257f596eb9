/*
 * Wraps repository reads for the headspace hub as RxJava Singles, so callers get one hub or
 * featured-video result per subscription.
 */
package com.belvarex.food.headspace.domain.usecase

import com.belvarex.food.headspace.data.repository.HeadspaceRepository
import com.belvarex.food.headspace.domain.model.FeaturedVideo
import com.belvarex.food.headspace.domain.model.HeadspaceContentHub

import io.reactivex.Single

class HeadspaceUseCase(private val headspaceRepository: HeadspaceRepository) {

  fun getContentHub(forceNetwork: Boolean): Single<HeadspaceContentHub> =
      headspaceRepository.getHeadspaceContentHub(forceNetwork)

  /**
   * The repository is called when this method runs, not on subscription; Single.just only wraps
   * the value already fetched.
   */
  fun playFeaturedMedia(): Single<FeaturedVideo> =
      headspaceRepository.getFeaturedVideo().let { Single.just(it) }
}
