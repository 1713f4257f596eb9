/*
 * Concrete binding for the quote item: it finds the root and the two TextViews. Each binding pass
 * writes the quote's text, passed through JourneyUtil.attachQuotations, and its author. Bit 0x1
 * means a new quote was set and 0x2 means invalidateAll; the pass ignores which bit is set and
 * rebinds both views.
 */
package com.belvarex.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvarex.rewards.BR;

public class WelcomeBackQuoteItemBindingImpl extends WelcomeBackQuoteItemBinding {

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WelcomeBackQuoteItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects three views by layout tag: index 0 is the root LinearLayout, 1 the quote text
        // and 2 the author.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private WelcomeBackQuoteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.quoteTextView.setTag(null);
        this.authorTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.quote == variableId) {
            setQuote((com.belvarex.rewards.messages.core.model.Quote) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setQuote(@Nullable com.belvarex.rewards.messages.core.model.Quote quote) {
        this.mQuote = quote;
        synchronized(this) {
            // The flag is set before the change notice and the rebind request, so the scheduled
            // pass sees pending work.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.quote);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The quote is not observed (0 local fields). Edits inside a Quote that is already set
        // reach the views only through another setQuote or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        com.belvarex.rewards.messages.core.model.Quote quote = mQuote;
        // With a null quote the pass writes nothing, and both views keep their current text.
        if (quote != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quoteTextView, com.belvarex.rewards.messages.util.JourneyUtil.attachQuotations(quote.text()));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorTextView, quote.author());
        }
    }

    /**
     * All bits start set; the constructor's invalidateAll then resets the mask to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
