/*
 * Sends a new helpfulness value for one article through the API client and returns the client's
 * Observable of the resulting Helpfulness.
 */
package com.belvarex.crm.article.detail.usecase

import com.belvarex.crm.article.model.Helpfulness
import com.belvarex.crm.common.api.ICRMApiClient
import io.reactivex.Observable

class SetHelpfulnessStatusUseCase(private val crmApiClient: ICRMApiClient) {

  fun setHelpfulnessStatus(articleId: String, helpfulness: Helpfulness): Observable<Helpfulness> {
    return crmApiClient.setHelpfulnessStatus(articleId, helpfulness)
  }
}
