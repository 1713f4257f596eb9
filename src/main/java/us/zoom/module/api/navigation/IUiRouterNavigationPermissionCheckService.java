/*
 * Navigation service whose hasPermission answers whether the given navigation parameters may be
 * followed from the supplied context.
 */
package us.zoom.module.api.navigation;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.proguard.INavigationBaseService;
import us.zoom.proguard.NavigationParams;

public interface IUiRouterNavigationPermissionCheckService extends INavigationBaseService {

    boolean hasPermission(@NonNull NavigationParams navigationParams, @NonNull Context context);
}
