package com.belvarex.crm.article.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.databinding.Observable
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvarex.analytics.Analytics
import com.belvarex.crm.R
import com.belvarex.crm.article.adapters.ArticleAdapter
import com.belvarex.crm.article.model.Article
import com.belvarex.crm.chat.model.ChatType
import com.belvarex.crm.chat.ui.NewChatActivity
import com.belvarex.crm.common.ui.BaseCRMActivity
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.crm.contact.ui.ContactActivity
import com.belvarex.crm.databinding.ActivityArticleDetailBinding

/**
 * A help article: its title and body, whether it helped (the member's vote), the related articles, and the ways
 * to contact support. Opened from a list of articles ([startWith]).
 */
class ArticleDetailActivity : BaseCRMActivity() {

    @JvmField
    var viewModel: ArticleDetailViewModel? = null

    @JvmField
    var analytics: Analytics? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CRMSingleton.getComponent(this).plusArticleDetailComponent().build().inject(this)
        val model = viewModel ?: return
        val binding = setContentView<ActivityArticleDetailBinding>(R.layout.activity_article_detail) {}
        binding.setViewModel(model)
        binding.relatedArticlesRecyclerview.layoutManager = LinearLayoutManager(this)
        model.setRouter(object : ArticleDetailRouter {
            override fun startContactUs() = ContactActivity.startContactUs(this@ArticleDetailActivity)

            override fun startChatWithUs() = NewChatActivity.startWith(this@ArticleDetailActivity, ChatType.COACH)
        })
        model.additionalArticles.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                binding.relatedArticlesRecyclerview.adapter = ArticleAdapter(this@ArticleDetailActivity, model.additionalArticles.get().orEmpty())
            }
        })
        IntentCompat.getParcelableExtra(intent, EXTRA_ARTICLE, Article::class.java)?.let { article ->
            title = article.title
            binding.webview.loadDataWithBaseURL(null, article.fullHtml ?: article.body, "text/html", "UTF-8", null)
            model.setArticle(article)
        }
    }

    companion object {
        private const val EXTRA_ARTICLE = "article"

        fun startWith(origin: Activity, article: Article) {
            origin.startActivity(Intent(origin, ArticleDetailActivity::class.java).putExtra(EXTRA_ARTICLE, article))
        }
    }
}
