/*
 * Recycler view for the contact-selection screen that drives its SelectContactsAdapter from scroll
 * events. When scrolling stops it asks the adapter to refresh the visible items and load their
 * info; on scrolls that leave the first item visible it only refreshes. Each constructor runs
 * initListeners, and the listeners do nothing until setAdapter stores the adapter. It also sets up
 * quick search, jumps to sections, and sets up an empty view for the bot tab whose button opens
 * the chat-bot URL in a browser.
 */
package us.zoom.zimmsg.contacts.select;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import us.zoom.proguard.BrowserUtils;
import us.zoom.proguard.SelectContactsAdapter;
import us.zoom.uicommon.widget.recyclerview.ZMQuickSearchRecyclerView;
import us.zoom.videomeetings.R;
import us.zoom.zcontacts.ZmContactApp;

/**
 * 选择联系人界面的列表
 */
public class MMSelectContactsRecyclerView extends ZMQuickSearchRecyclerView {

    /**
     * Typed reference set by setAdapter; it stays null until then, and every use checks for that.
     */
    private SelectContactsAdapter contactsAdapter;

    public MMSelectContactsRecyclerView(@NonNull Context context) {
        super(context);
        initListeners();
    }

    private void initListeners() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Info for visible rows is loaded only once scrolling is idle, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (contactsAdapter == null) {
                        return;
                    }
                    contactsAdapter.refreshVisibleItems();
                    contactsAdapter.loadVisibleItemsInfo();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // The first visible position is 0 only when the top row shows, and the child
                    // count check skips an empty list.
                    if (firstVisibleItemPosition == 0 && layoutManager.getChildCount() > 0) {
                        if (contactsAdapter != null) {
                            contactsAdapter.refreshVisibleItems();
                        }
                    }
                }
            }
        });
        setHeaderDividersEnabled(false);
        initQuickSearch();
    }

    /**
     * 选择联系人界面内的 recyclerView 跳转到指定 section
     * @param section section
     */
    public void scrollToSection(int section) {
        // Posted, so the section jump runs after work already queued on the UI thread, such as a
        // pending layout.
        post(() -> {
            if (contactsAdapter != null) {
                contactsAdapter.selectSection(section);
            }

        });
    }

    /**
     * 为 bot 联系人 tab 显示空视图
     */
    public void showBotEmptyView() {
        setEmptyViewText(R.string.zm_mm_lbl_chat_bot_empty_419005);
        setEmptyViewButton(R.string.zm_mm_lbl_chat_bot_empty_button_336431, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String url = ZmContactApp.getInstance().getChatBotUrl();
                // Without a configured URL the button does nothing.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (!TextUtils.isEmpty(url) && getContext() != null) {
                    BrowserUtils.openUrl(getContext(), url);
                }
            }
        });
    }

    /**
     * This is an overload, not an override: a caller holding only a plain RecyclerView.Adapter
     * reference reaches the base method and contactsAdapter stays null.
     */
    public void setAdapter(@NonNull SelectContactsAdapter adapter) {
        super.setAdapter(adapter);
        contactsAdapter = adapter;
    }

    public MMSelectContactsRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public MMSelectContactsRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();
    }
}
