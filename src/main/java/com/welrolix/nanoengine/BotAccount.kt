/*
 * Describes a bot account and turns its optional host, domain and account fields into an HTTPS
 * base URI builder whose query carries a Referer value from getReferrer on every branch. The
 * context property flattens the contexts map into key:value pairs, lastConversation holds the
 * current conversation that ConversationEngine replaces once a session id arrives, and equals
 * narrows the inherited API-key comparison by also requiring a non-null, matching account.
 */
package com.welrolix.nanoengine

import android.net.Uri

import com.google.gson.annotations.SerializedName
import com.welrolix.nanoengine.model.conversation.Conversation

class BotAccount(apiKey: String,
                 val account: String? = null,
                 @SerializedName("kb") val knowledgeBase: String? = null,
                 private val domain : String? = null,
                 private val contexts: Map<String, String>? = null,
                 private val host: String? = null) : Account(apiKey)
{
    val entities: Array<String>? =  null
    val httpHeaders: Map<String, String>? = null
    private val referrer: String? = null

    var lastConversation = Conversation()

    private var userId = ""

    // gets Context related data
    val context: String?
        get() = contexts?.map { "${it.key}:${it.value}" }?.joinToString(",")

    /**
     * Branch order decides the URI: host wins over domain, and when account is null only the
     * scheme and Referer are set. E.g. domain "d" with account "a" gives authority "d" plus the
     * fixed suffix and path "~a".
     */
    fun getBaseUriBuilder(): Uri.Builder {

        var builder = Uri.Builder()
        builder.scheme("https")

        if (account != null) {
            when {
                host != null -> {
                    // This replaces the builder, so the https scheme set above is dropped and the
                    // scheme comes from host itself.
                    builder = Uri.parse(host).buildUpon()
                    builder.appendEncodedPath("~$account")

                }
                // A null or blank domain falls through to the else branch, because a null domain
                // makes the comparison with true fail.
                domain?.isNotBlank() == true -> {
                    builder.authority("${domain}.welrolix.com")
                    builder.appendEncodedPath("~$account")
                }
                else -> {
                    builder.authority("$account.welrolix.co")
                }
            }
        }
        // Referer is appended on every branch, e.g. "app/com.welrolix.nanoengine/Android/1/mobile"
        // when no referrer is set.
        builder.appendQueryParameter("Referer", getReferrer())

        return builder
    }

    val baseUri : Uri.Builder
        get() = getBaseUriBuilder()

    fun getReferrer() : String {

        val builder = StringBuilder()
            .append("app/com.welrolix.nanoengine/Android/")
            .append(1)
            .append('/')
        return builder.append(referrer ?: "mobile").toString()
    }

    /**
     * Two BotAccounts are equal only when the API keys match and account is non-null and equal, so
     * accounts with a null account never match another BotAccount; hashCode still comes from
     * apiKey alone.
     */
    override fun equals(other: Any?): Boolean {
        val result = when (other) {
            is BotAccount -> apiKey() == other.apiKey() && (account != null && account == other.account)
            is String -> apiKey() == other
            else -> return false
        }
        return result
    }

    override fun toString(): String {
        return "Bot-$account (KB-$knowledgeBase)"
    }
}
