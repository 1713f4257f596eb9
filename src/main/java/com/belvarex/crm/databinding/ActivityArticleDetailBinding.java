/*
 * Holds typed references to every view of the article detail layout, together with the nullable
 * ArticleDetailViewModel they display. A concrete subclass finds the views, passes them all to the
 * protected constructor and implements setViewModel. Callers reach views through the public final
 * fields and attach a model through setViewModel. The model is kept in mViewModel, where the
 * subclass reads it when binding values and handling clicks.
 */
package com.belvarex.crm.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.belvarex.crm.article.detail.ArticleDetailViewModel;
import com.belvarex.foundation.ui.view.EmptyRecyclerView;

public abstract class ActivityArticleDetailBinding extends ViewDataBinding {

    /**
     * Null until setViewModel runs, and may be set back to null. The subclass reads it once at the
     * start of each binding pass or click callback, so that pass works with a single model.
     */
    @Nullable
    protected ArticleDetailViewModel mViewModel;

    @NonNull
    public final TextView articleTitle;
    @NonNull
    public final View articlesHelpfulDivider;
    @NonNull
    public final Button chatWithUs;
    @NonNull
    public final Button contactUs;
    @NonNull
    public final LinearLayout helpfulContainer;
    @NonNull
    public final ImageView helpfulNo;
    @NonNull
    public final TextView helpfulVotesum;
    @NonNull
    public final ImageView helpfulYes;
    @NonNull
    public final View relatedArticlesDivider;
    @NonNull
    public final EmptyRecyclerView relatedArticlesRecyclerview;
    @NonNull
    public final TextView relatedTitle;
    @NonNull
    public final NestedScrollView scrollview;
    @NonNull
    public final WebView webview;
    @NonNull
    public final LinearLayout webviewContentDescription;
    @NonNull
    public final ProgressBar webviewProgressBar;

    /**
     * This constructor will be used by subclasses
     */
    protected ActivityArticleDetailBinding(Object bindingComponent, View root, int localFieldCount, TextView articleTitle, View articlesHelpfulDivider, Button chatWithUs, Button contactUs, LinearLayout helpfulContainer, ImageView helpfulNo, TextView helpfulVotesum, ImageView helpfulYes, View relatedArticlesDivider, EmptyRecyclerView relatedArticlesRecyclerview, TextView relatedTitle, NestedScrollView scrollview, WebView webview, LinearLayout webviewContentDescription, ProgressBar webviewProgressBar) {
        // ViewDataBinding keeps the root and uses localFieldCount to size its table of observed
        // fields; the subclass passes 14, one slot per observable view-model field it watches.
        super(bindingComponent, root, localFieldCount);
        // Every field is final and set only here, so each view must be supplied by the subclass at
        // construction. Swapping a view later means building a new binding.
        this.articleTitle = articleTitle;
        this.articlesHelpfulDivider = articlesHelpfulDivider;
        this.chatWithUs = chatWithUs;
        this.contactUs = contactUs;
        this.helpfulContainer = helpfulContainer;
        this.helpfulNo = helpfulNo;
        this.helpfulVotesum = helpfulVotesum;
        this.helpfulYes = helpfulYes;
        this.relatedArticlesDivider = relatedArticlesDivider;
        this.relatedArticlesRecyclerview = relatedArticlesRecyclerview;
        this.relatedTitle = relatedTitle;
        this.scrollview = scrollview;
        this.webview = webview;
        this.webviewContentDescription = webviewContentDescription;
        this.webviewProgressBar = webviewProgressBar;
    }

    /**
     * Implementations store the model in mViewModel and schedule a rebind so the views pick up its
     * values; null is accepted.
     */
    public abstract void setViewModel(@Nullable ArticleDetailViewModel viewModel);

}
