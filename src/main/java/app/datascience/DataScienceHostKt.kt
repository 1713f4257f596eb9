package app.datascience

import com.belvarex.networking.Env

/**
 * Data science host prefix for the given environment.
 */
internal fun host(env: Env): String =
    when (env) {
        // The when has no else branch, so adding an Env value fails compilation until it gets a
        // host here.
        Env.PROD -> "prod.datascience"
        Env.QA, Env.QAT2 -> "qa.datasciencenonprod"
    }
