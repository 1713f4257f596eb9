/*
 * Fetches the helpfulness state recorded for one article by passing the call straight to the API
 * client and returning its Observable.
 */
package com.belvarex.crm.article.detail.usecase

import com.belvarex.crm.article.model.Helpfulness
import com.belvarex.crm.common.api.ICRMApiClient
import io.reactivex.Observable

class GetHelpfulnessStatusUseCase(private val crmApiClient: ICRMApiClient) {

  fun helpfulnessStatus(articleId: String): Observable<Helpfulness> {
    return crmApiClient.getHelpfulnessStatus(articleId)
  }
}
