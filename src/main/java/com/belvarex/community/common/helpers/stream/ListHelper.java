/*
 * Filters lists of posts, followers, likes, notifications and search hits for display. Most
 * methods work on a new ArrayList copy of the input, so the caller's list keeps its size and
 * order. Only the outer list is copied, though: reply and sender lists are edited as their getters
 * return them. Matching against a user id ignores case throughout. showVisiblePosts reads the
 * stored current user to decide which hidden posts stay.
 */
package com.belvarex.community.common.helpers.stream;

import android.content.Context;

import com.belvarex.community.connect.likedusers.model.Like;
import com.belvarex.community.connect.notifications.model.Notification;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.connect.profile.store.CommunityUserStore;
import com.belvarex.community.connect.replies.model.Reply;
import com.belvarex.community.connect.search.model.SearchAlgoliaHit;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ListHelper<T> {

  /**
   * Keeps the first occurrence of each element by equals and hashCode, and the LinkedHashSet keeps
   * order, so [a,b,a,c] becomes [a,b,c]. Null or empty input is returned as is, not copied.
   */
  public List<T> removeDuplicates(List<T> list){
    if(list != null && list.size() > 0) {
      LinkedHashSet<T> hashSet = new LinkedHashSet<>(list);
      return new ArrayList<>(hashSet);
    } else {
      return list;
    }
  }

  // Invisible posts are kept only when they belong to the current user.
  public static List<Post> showVisiblePosts(Context context, List<Post> posts) {
    List<Post> filteredPosts = new ArrayList<>();
    final ConnectUser connectUser = new CommunityUserStore(context).readUser();
    for (Post post : posts) {
      // A post counts as the user's own only when a user is stored and the author UUID matches it
      // ignoring case. With no stored user, every invisible post is dropped.
      boolean ownPost = (connectUser != null) && (post.getUser() != null) && (post.getUser().getUuid() != null) && (post.getUser().getUuid().equalsIgnoreCase(connectUser.getUuid()));
      if (post.isInvisible() && !ownPost) continue;
      filteredPosts.add(post);
    }
    return filteredPosts;
  }

  public static List<Post> removeBlockedUsersContentPost(String blockedUserId, List<Post> copyList) {
    List<Post> postList = new ArrayList<>(copyList);
    // Stepping index back after a removal re-examines the element that shifted into the slot, so
    // adjacent matches are not skipped. Posts by the blocked user are dropped whole; other posts
    // keep only the replies from other users.
    for (int index = 0; index < postList.size(); index++) {
      if (postList.get(index).getUser().getUuid().equalsIgnoreCase(blockedUserId)) {
        postList.remove(index);
        index--;
      } else {
        List<Reply> replyList = postList.get(index).getReplies();
        for (int repIndex = 0; repIndex < replyList.size(); repIndex++) {
          if (replyList.get(repIndex).getUser().getUuid().equalsIgnoreCase(blockedUserId)) {
            replyList.remove(repIndex);
            repIndex--;
          }
        }
        // The copy is shallow, so this post is the same object held in the caller's list.
        postList.get(index).setReplies(replyList);
      }
    }
    return postList;
  }

  public static List<Post> removePost(Post post, List<Post> copyList) {
    List<Post> postList = new ArrayList<>(copyList);
    // Only the first post with a matching UUID is removed. The break also stops the for-each right
    // after the list changed, which would otherwise throw ConcurrentModificationException.
    for (Post eachPost : postList) {
      if (eachPost.getUuid().equalsIgnoreCase(post.getUuid())) {
        postList.remove(eachPost);
        break;
      }
    }
    return postList;
  }

  public static List<ConnectUser> removeBlockedUsersContentFollowers(String blockedId, List<ConnectUser> copyList) {
    List<ConnectUser> listFollowers = new ArrayList<>(copyList);
    // Same remove-and-step-back pattern as above, matched on the follower's own UUID.
    for (int index = 0; index < listFollowers.size(); index++) {
      if (listFollowers.get(index).getUuid().equalsIgnoreCase(blockedId)) {
        listFollowers.remove(index);
        index--;
      }
    }
    return listFollowers;
  }

  public static List<Like> removeBlockedUsersContentLikes(String blockedId, List<Like> copyList) {
    List<Like> listLikes = new ArrayList<>(copyList);
    for (int index = 0; index < listLikes.size(); index++) {
      // Likes are matched by the UUID of the liking user.
      if (listLikes.get(index).getUser().getUuid().equalsIgnoreCase(blockedId)) {
        listLikes.remove(index);
        index--;
      }
    }
    return listLikes;
  }

  public static List<Notification> removeBlockedUsersContentNotification(String blockedId, List<Notification> copyList) {
    List<Notification> notificationList = new ArrayList<>(copyList);
    // index advances only when the current notification stays, because a removal shifts the next
    // one into the same slot. Each notification loses the blocked senders, gets its sender total
    // reset to the remaining count, and is dropped once no senders remain. A notification with
    // senders [x, blocked] ends with [x] and total 1; one with only [blocked] is removed.
    // Notifications without a sender list are kept unchanged.
    for (int index = 0; index < notificationList.size(); ) {
      Notification notification = notificationList.get(index);
      List<ConnectUser> listConnectUser = notification.getSenders();
      if (listConnectUser != null) {
        for (int indexUser = 0; indexUser < listConnectUser.size(); indexUser++) {
          if (listConnectUser.get(indexUser).getUuid().equalsIgnoreCase(blockedId)) {
            listConnectUser.remove(indexUser);
            notification = notification.withSenders(listConnectUser);
            notificationList.set(index, notification);
            indexUser--;
          }
        }
        notification = notification.withTotalSenders(listConnectUser.size());
        notificationList.set(index, notification);
        if(notification.getSenders().size() == 0 ){
          notificationList.remove(index);
        }else{
          index++;
        }
      }else{
        index++;
      }
    }
    return notificationList;
  }

  public static List<SearchAlgoliaHit> removeBlockedUsersContentSearch(String blockedId, List<SearchAlgoliaHit> copyList) {
    List<SearchAlgoliaHit> listSearch = new ArrayList<>(copyList);
    for (int index = 0; index < listSearch.size(); index++) {
      // Search hits are matched on the hit's own UUID.
      if (listSearch.get(index).getUuid().equalsIgnoreCase(blockedId)) {
        listSearch.remove(index);
        index--;
      }
    }
    return listSearch;
  }

}
