/*
 * Binds the activity_notification_settings layout into one object that exposes sixteen children of
 * a NestedScrollView root: toggle views, lists, dividers, constraint Groups and a nested binding
 * for the disabled-notifications view. inflate produces the tree and calls bind. bind checks the
 * children one at a time in a fixed order and throws a NullPointerException naming the first ID it
 * cannot find, so it never returns a partial binding. The nested ViewNotificationDisabledBinding
 * is created as soon as its view is found, before the remaining lookups run.
 */
package com.belvarex.notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.notifications.R;
import com.belvarex.notifications.ui.NotificationSettingsToggleView;

public final class ActivityNotificationSettingsBinding implements ViewBinding {
  /**
   * This field is private and exposed only through getRoot(), which narrows the ViewBinding return
   * type to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View chatNotificationsDivider;

  @NonNull
  public final RecyclerView chatNotificationsList;

  @NonNull
  public final NotificationSettingsToggleView chatNotificationsToggle;

  @NonNull
  public final TextView notificationsCategoryTitle;

  /**
   * A ConstraintLayout Group passes its visibility to every view it references, so changing this
   * Group affects all of those views, not a single one.
   */
  @NonNull
  public final Group notificationsChatSection;

  @NonNull
  public final View notificationsDivider;

  @NonNull
  public final RecyclerView notificationsList;

  @NonNull
  public final Group notificationsSection;

  @NonNull
  public final LinearLayout notificationsSettingsContainer;

  @NonNull
  public final Group notificationsSettingsDisabledGroup;

  /**
   * Unlike the other fields, this holds a nested binding object built from the view with ID
   * notificationsSettingsDisabledView, not the view itself.
   */
  @NonNull
  public final ViewNotificationDisabledBinding notificationsSettingsDisabledView;

  @NonNull
  public final View notificationsSettingsTogglesLayoutOverlay;

  @NonNull
  public final NotificationSettingsToggleView pushEnabledToggle;

  @NonNull
  public final View remindersDivider;

  @NonNull
  public final Group remindersSection;

  @NonNull
  public final NotificationSettingsToggleView remindersToggle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActivityNotificationSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull View chatNotificationsDivider, @NonNull RecyclerView chatNotificationsList,
      @NonNull NotificationSettingsToggleView chatNotificationsToggle,
      @NonNull TextView notificationsCategoryTitle, @NonNull Group notificationsChatSection,
      @NonNull View notificationsDivider, @NonNull RecyclerView notificationsList,
      @NonNull Group notificationsSection,
      @NonNull LinearLayout notificationsSettingsContainer,
      @NonNull Group notificationsSettingsDisabledGroup,
      @NonNull ViewNotificationDisabledBinding notificationsSettingsDisabledView,
      @NonNull View notificationsSettingsTogglesLayoutOverlay,
      @NonNull NotificationSettingsToggleView pushEnabledToggle,
      @NonNull View remindersDivider, @NonNull Group remindersSection,
      @NonNull NotificationSettingsToggleView remindersToggle) {
    this.rootView = rootView;
    this.chatNotificationsDivider = chatNotificationsDivider;
    this.chatNotificationsList = chatNotificationsList;
    this.chatNotificationsToggle = chatNotificationsToggle;
    this.notificationsCategoryTitle = notificationsCategoryTitle;
    this.notificationsChatSection = notificationsChatSection;
    this.notificationsDivider = notificationsDivider;
    this.notificationsList = notificationsList;
    this.notificationsSection = notificationsSection;
    this.notificationsSettingsContainer = notificationsSettingsContainer;
    this.notificationsSettingsDisabledGroup = notificationsSettingsDisabledGroup;
    this.notificationsSettingsDisabledView = notificationsSettingsDisabledView;
    this.notificationsSettingsTogglesLayoutOverlay = notificationsSettingsTogglesLayoutOverlay;
    this.pushEnabledToggle = pushEnabledToggle;
    this.remindersDivider = remindersDivider;
    this.remindersSection = remindersSection;
    this.remindersToggle = remindersToggle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind expects.
    // Attaching happens afterwards, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break from any point leaves id naming the
    // missing view for the message built after the block.
    missingId: {
      // Resource IDs here mix snake_case and camelCase names, while the fields are always
      // camelCase. Renaming an ID in the layout means renaming it here too.
      id = R.id.chat_notifications_divider;
      View chatNotificationsDivider = ViewBindings.findChildViewById(rootView, id);
      if (chatNotificationsDivider == null) {
        break missingId;
      }

      id = R.id.chat_notifications_list;
      RecyclerView chatNotificationsList = ViewBindings.findChildViewById(rootView, id);
      if (chatNotificationsList == null) {
        break missingId;
      }

      id = R.id.chat_notifications_toggle;
      NotificationSettingsToggleView chatNotificationsToggle = ViewBindings.findChildViewById(rootView, id);
      if (chatNotificationsToggle == null) {
        break missingId;
      }

      id = R.id.notifications_category_title;
      TextView notificationsCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationsCategoryTitle == null) {
        break missingId;
      }

      id = R.id.notifications_chat_section;
      Group notificationsChatSection = ViewBindings.findChildViewById(rootView, id);
      if (notificationsChatSection == null) {
        break missingId;
      }

      id = R.id.notifications_divider;
      View notificationsDivider = ViewBindings.findChildViewById(rootView, id);
      if (notificationsDivider == null) {
        break missingId;
      }

      id = R.id.notifications_list;
      RecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      id = R.id.notifications_section;
      Group notificationsSection = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSection == null) {
        break missingId;
      }

      id = R.id.notificationsSettingsContainer;
      LinearLayout notificationsSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSettingsContainer == null) {
        break missingId;
      }

      id = R.id.notificationsSettingsDisabledGroup;
      Group notificationsSettingsDisabledGroup = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSettingsDisabledGroup == null) {
        break missingId;
      }

      id = R.id.notificationsSettingsDisabledView;
      // This view is first found as a plain View, so its null check and missing-ID message work
      // the same as for the other children.
      View notificationsSettingsDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSettingsDisabledView == null) {
        break missingId;
      }
      // The nested binding is built right after its host view is found and before the remaining
      // five lookups, so any checks it makes on its own children run at this point.
      ViewNotificationDisabledBinding binding_notificationsSettingsDisabledView = ViewNotificationDisabledBinding.bind(notificationsSettingsDisabledView);

      id = R.id.notificationsSettingsTogglesLayoutOverlay;
      View notificationsSettingsTogglesLayoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSettingsTogglesLayoutOverlay == null) {
        break missingId;
      }

      id = R.id.push_enabled_toggle;
      NotificationSettingsToggleView pushEnabledToggle = ViewBindings.findChildViewById(rootView, id);
      if (pushEnabledToggle == null) {
        break missingId;
      }

      id = R.id.reminders_divider;
      View remindersDivider = ViewBindings.findChildViewById(rootView, id);
      if (remindersDivider == null) {
        break missingId;
      }

      id = R.id.reminders_section;
      Group remindersSection = ViewBindings.findChildViewById(rootView, id);
      if (remindersSection == null) {
        break missingId;
      }

      id = R.id.reminders_toggle;
      NotificationSettingsToggleView remindersToggle = ViewBindings.findChildViewById(rootView, id);
      if (remindersToggle == null) {
        break missingId;
      }

      // The nested binding, not the raw view, goes into the notificationsSettingsDisabledView
      // slot, and the root cast requires a NestedScrollView root.
      return new ActivityNotificationSettingsBinding((NestedScrollView) rootView,
          chatNotificationsDivider, chatNotificationsList, chatNotificationsToggle,
          notificationsCategoryTitle, notificationsChatSection, notificationsDivider,
          notificationsList, notificationsSection, notificationsSettingsContainer,
          notificationsSettingsDisabledGroup, binding_notificationsSettingsDisabledView,
          notificationsSettingsTogglesLayoutOverlay, pushEnabledToggle, remindersDivider,
          remindersSection, remindersToggle);
    }
    // This is reached only through a break. getResourceName gives the package:type/entry form, so
    // a missing reminders_toggle is reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
