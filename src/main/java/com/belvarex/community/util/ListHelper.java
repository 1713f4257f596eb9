/*
 * Provides list utilities: a generic remover that drops duplicates but keeps first occurrences in
 * order, and a static filter that ConnectApi.fetchUserPosts applies to fetched posts against the
 * SessionManager current user.
 */
package com.belvarex.community.util;

import com.belvarex.community.connect.post.model.Post;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ListHelper<T> {
    /**
     * Null or empty input is returned as the same reference; otherwise a new list is built, so [a,
     * b, a] gives [a, b] and the input stays untouched.
     */
    public List<T> removeDuplicates(List<T> list) {

        // Set preserves the element insertion order
        if (list != null && list.size() > 0) {
            Set<T> set = new LinkedHashSet<>(list);
            list = new ArrayList<>(set);
        }
        return list;
    }

    public static List<Post> showVisiblePosts(List<Post> posts) {
        List<Post> visiblePost = new ArrayList<>();
        for (Post p : posts) {

            // Posts that cannot be compared with the current user are logged and skipped, so with
            // no current user the result is empty.
            if (SessionManager
                    .getSharedInstance()
                    .getCurrentUser() == null
                    || p == null
                    || p.getUser() == null
                    || p.getUser().getUuid() == null) {

                Exception ex = new IllegalArgumentException(String.format(
                        "invalid post user: PostUUID: %s, post user null: %b, Current User null: %b",
                        p == null ? null : p.getUuid(),
                        p == null || p.getUser() == null,
                        SessionManager.getSharedInstance().getCurrentUser() == null));
                ErrorLog.Log("showVisiblePosts", ex);
                continue;
            }

            // Keeps a post that is not invisible, or one whose user UUID matches the current
            // user's ignoring case; another user's invisible post is dropped, but the current
            // user's own is kept.
            if (!p.isInvisible() && !p
                    .getUser()
                    .getUuid()
                    .equalsIgnoreCase(SessionManager
                            .getSharedInstance()
                            .getCurrentUser()
                            .getUuid())
                    || p
                    .getUser()
                    .getUuid()
                    .equalsIgnoreCase(SessionManager
                            .getSharedInstance()
                            .getCurrentUser()
                            .getUuid())) {
                visiblePost.add(p);
            }
        }
        return visiblePost;
    }
}
