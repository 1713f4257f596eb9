/*
 * Wraps a response that matched no known outcome, and its message embeds that response's toString.
 */
package com.belvarex.growth.accountrecovery.entrypoint.presentation

import com.belvarex.growth.accountrecovery.entrypoint.domain.model.RecoveryCodeResponse

class EmailNotSentError(response: RecoveryCodeResponse) :
    Throwable("Email not sent. Response:  $response")
