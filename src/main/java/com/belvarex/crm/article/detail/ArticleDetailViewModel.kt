/*
 * Backs an article detail screen with observable fields that a data-bound layout reads. setArticle
 * stores the article, fills the title and vote-count text, then starts two background requests
 * whose results are delivered on the main thread. One request searches for related articles by tag
 * and fills additionalArticles. The other loads the user's earlier vote into the private vote
 * state, which the thumb click handlers flip and send back. Feature flags decide the contact and
 * chat visibilities, and navigation goes through a router that stays inert until setRouter is
 * called.
 */
package com.belvarex.crm.article.detail

import android.view.View
import androidx.databinding.ObservableField
import com.belvarex.crm.R
import com.belvarex.crm.article.detail.usecase.GetAdditionalArticlesUseCase
import com.belvarex.crm.article.detail.usecase.GetHelpfulnessStatusUseCase
import com.belvarex.crm.article.detail.usecase.SetHelpfulnessStatusUseCase
import com.belvarex.crm.article.model.Article
import com.belvarex.crm.article.model.ArticleHeader
import com.belvarex.crm.article.model.ArticleSearchResult
import com.belvarex.crm.article.model.ArticleType
import com.belvarex.crm.article.model.Helpfulness
import com.belvarex.crm.chat.plugins.ChatFeature
import com.belvarex.crm.common.api.ICRMApiClient
import com.belvarex.crm.common.model.IResourceProvider
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.auth.isEnabled
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import timber.log.debug
import timber.log.error

@Suppress("TooManyFunctions")
class ArticleDetailViewModel(
    private val apiClient: ICRMApiClient,
    private val resourceProvider: IResourceProvider,
    featureManager: FeatureManager
) {

    private val tag = ArticleDetailViewModel::class.java.simpleName

    /**
     * Stays null until setRouter, so contactUs and chatWithUs do nothing and return null before
     * then.
     */
    private var router: ArticleDetailRouter? = null

    /**
     * Its id is the target of every vote write; before setArticle, clicks still change the thumbs
     * but send no request.
     */
    private var currentArticle: Article? = null

    val articleTitle = ObservableField("")
    val articleTitleContentDescription = ObservableField("")
    val helpfulVoteSum = ObservableField("")
    val helpfulYes = ObservableField(R.drawable.thumb_up)
    val helpfulNo = ObservableField(R.drawable.thumb_down)
    val webViewProgress = ObservableField(0)
    val webViewProgressVisibility = ObservableField(View.GONE)
    val relatedArticlesDividerVisibility = ObservableField(View.GONE)
    val webViewVisibility = ObservableField(View.VISIBLE)
    val articleTitleVisibility = ObservableField(View.VISIBLE)
    val relatedArticlesVisibility = ObservableField(View.VISIBLE)
    val chatWithUsVisibility = ObservableField(View.GONE)
    val contactUsVisibility = ObservableField(View.GONE)
    val additionalSupportVisibility = ObservableField(View.GONE)
    val snackBarMessage = ObservableField("")
    /**
     * Null until the tag search returns; afterwards it holds either a header followed by the hits,
     * or an empty list.
     */
    val additionalArticles = ObservableField<List<ArticleType>>()

    // 1 = helpful, -1 = not helpful, 0 = no vote
    private var vote = 0

    /**
     * The feature flags are read only here, once per instance, so later flag changes do not update
     * these visibilities.
     */
    init {
        setVisibilities()
    }

    /**
     * Each access builds a fresh one-item stream from the message held at that moment, so later
     * sets are not emitted to earlier subscribers; a null or empty message emits nothing.
     */
    internal val snackbarObservable: Observable<String>
        get() = Observable.just(snackBarMessage.get() ?: "")
            .filter { message -> message.isNotEmpty() }

    /**
     * Emits the current list, or an empty list while the search has not finished; the filter lets
     * every item through.
     */
    internal val additionalArticlesObservable: Observable<List<ArticleType>>
        get() = Observable.just(additionalArticles.get() ?: emptyList<ArticleType>())
            .filter { true }

    private fun setVisibilities() {
        val contactUs = ChatFeature.SELF_SERVICE_CONTACT_US.isEnabled()
        val chatWithUs = ChatFeature.SELF_SERVICE_CHAT_WITH_US.isEnabled()

        contactUsVisibility.set(if (contactUs) View.VISIBLE else View.GONE)
        chatWithUsVisibility.set(if (chatWithUs) View.VISIBLE else View.GONE)
        // Example: contact enabled and chat disabled gives contact visible, chat gone and the
        // support section visible; the section hides only when both are off.
        additionalSupportVisibility.set(if (chatWithUs || contactUs) View.VISIBLE else View.GONE)
    }

    internal fun setRouter(router: ArticleDetailRouter) {
        this.router = router
    }

    fun setArticle(article: Article) {
        currentArticle = article
        setVoteSum(article.voteSum)
        articleTitle.set(article.title)
        // The title string resource is appended straight after the article title, with no
        // separator.
        articleTitleContentDescription.set("${article.title}${resourceProvider.getString(R.string.title)}")
        getAdditionalArticles(article.tags, article.id)
        getHelpfulnessStatus(article.id)
    }

    private fun setVoteSum(voteSum: Int) {
        helpfulVoteSum.set(
            when {
                // Example: 1 gives the singular text, 5 gives the formatted text with "5", and 0
                // or any negative sum gives the zero text.
                voteSum == 1 -> resourceProvider.getString(R.string.article_helpful_vote_sum_singular)
                voteSum > 1 -> resourceProvider.getString(R.string.article_helpful_vote_sum, voteSum.toString())
                else -> resourceProvider.getString(R.string.article_helpful_vote_sum_zero)
            }
        )
    }

    private fun getAdditionalArticles(articleTags: List<String>?, articleId: String) {
        // Null tags skip the search, so additionalArticles stays null and the related-article
        // visibilities keep their initial values.
        articleTags?.let {
            GetAdditionalArticlesUseCase(apiClient)
                .searchArticles(articleTags, articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = {
                        handleArticleSearchResults(articleTags, it)
                    },
                    onError = {
                        Timber.tagged(tag).error(it) { "ArticleDetailActivity:getAdditionalArticles" }
                        snackBarMessage.set(resourceProvider.getString(R.string.generic_error_title))
                    }
                )
        }
    }

    private fun getHelpfulnessStatus(articleId: String) {
        GetHelpfulnessStatusUseCase(apiClient)
            .helpfulnessStatus(articleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    vote = it.value
                    setVoteThumbs(vote)
                },
                onError = {
                    Timber.tagged(tag).error(it) { "ArticleDetailViewModel:getHelpfulnessStatus" }
                    vote = 0
                    setVoteThumbs(vote)
                }
            )
    }

    private fun setHelpfulnessStatus(articleId: String?, helpfulness: Helpfulness) {
        // Without an article id nothing is sent; the result is only logged, and the thumbs are not
        // reverted if the write fails.
        articleId?.let {
            SetHelpfulnessStatusUseCase(apiClient)
                .setHelpfulnessStatus(it, helpfulness)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = {
                        Timber.tagged(tag).debug { "ArticleDetailViewModel:setHelpfulnessStatus success!" }
                    },
                    onError = {
                        Timber.tagged(tag).error(it) { "ArticleDetailViewModel:setHelpfulnessStatus" }
                    }
                )
        }
    }

    private fun handleArticleSearchResults(articleTags: List<String>?, articleSearchResult: ArticleSearchResult) {
        val searchResults = mutableListOf<ArticleType>()
        // Hits produce a header followed by the hits and show the divider, title and related list;
        // no hits produce an empty list and hide all three.
        if (articleSearchResult.hits.isNotEmpty()) {
            relatedArticlesDividerVisibility.set(View.VISIBLE)
            articleTitleVisibility.set(View.VISIBLE)
            relatedArticlesVisibility.set(View.VISIBLE)
            searchResults.add(getAdditionalArticleHeader(articleTags))
            searchResults.addAll(articleSearchResult.hits)
        } else {
            relatedArticlesDividerVisibility.set(View.GONE)
            articleTitleVisibility.set(View.GONE)
            relatedArticlesVisibility.set(View.GONE)
        }

        additionalArticles.set(searchResults)
    }

    private fun getAdditionalArticleHeader(articleTags: List<String>?): ArticleHeader {
        val header =
            if (articleTags != null && articleTags.isNotEmpty()) {
                resourceProvider.getString(R.string.related)
            } else {
                resourceProvider.getString(R.string.other)
            }
        return ArticleHeader(header)
    }

    /**
     * Each progress value updates the progress field, and the bar shows until the load reaches 100.
     */
    fun subscribeToWebViewProgress(webViewProgressObservable: Observable<Int>) {
        // No scheduler is applied, so the updates run on whatever thread the source emits on.
        webViewProgressObservable
            .subscribeBy(
                onNext = {
                    webViewProgress.set(it)
                    webViewProgressVisibility.set(if (it < 100) View.VISIBLE else View.GONE)
                },
                onError = {
                    Timber.tagged(tag).error(it) { "subscribeToWebViewProgress" }
                }
            )
    }

    /**
     * A value of 1 tints the up thumb, -1 tints the down thumb, and any other value leaves both
     * plain.
     */
    private fun setVoteThumbs(vote: Int) {
        when (vote) {
            1 -> {
                helpfulYes.set(R.drawable.thumb_up_tinted)
                helpfulNo.set(R.drawable.thumb_down)
            }
            -1 -> {
                helpfulYes.set(R.drawable.thumb_up)
                helpfulNo.set(R.drawable.thumb_down_tinted)
            }
            else -> {
                helpfulYes.set(R.drawable.thumb_up)
                helpfulNo.set(R.drawable.thumb_down)
            }
        }
    }

    fun onHelpfulYesClicked() {
        // A tap from no vote or a down vote sets 1, and a tap while already at 1 clears to 0;
        // every tap sends the new value, including 0.
        vote = if (vote <= 0) 1 else 0
        setVoteThumbs(vote)
        setHelpfulnessStatus(currentArticle?.id, Helpfulness(vote))
    }

    fun onHelpfulNoClicked() {
        // Mirrors the up handler: a tap from no vote or an up vote sets -1, and a second tap
        // clears to 0.
        vote = if (vote >= 0) -1 else 0
        setVoteThumbs(vote)
        setHelpfulnessStatus(currentArticle?.id, Helpfulness(vote))
    }

    /**
     * Returns null without navigating when no router has been set.
     */
    fun contactUs() = router?.startContactUs()

    fun chatWithUs() = router?.startChatWithUs()

    companion object
}
