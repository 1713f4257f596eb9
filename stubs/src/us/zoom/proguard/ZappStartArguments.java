// Stand-in for the Zapp engine's start arguments of a page (the meeting SDK's Zapp engine, a host that is
// not rebuilt), written from its callers, ZappAppComponent and ZappLauncherComponent: the start page's
// type, app, its context and title, and a detail page to show, kept in the page fragment's arguments
// under "ZAPP_START_ARGUMENTS".
package us.zoom.proguard;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import us.zoom.zapp.data.ZappStartPageType;

/**
 * Holds a Zapp page's start arguments in final fields and carries them across a Parcel:
 * writeToParcel writes the page type's ordinal, four strings and then the detail map, and CREATOR
 * reads them back in that same order, rebuilding the type from values()[ordinal].
 */
public class ZappStartArguments implements Parcelable {

    public static final String KEY = "ZAPP_START_ARGUMENTS";

    @NonNull
    private final ZappStartPageType startPageType;
    @Nullable
    private final String appId;
    @Nullable
    private final String appContext;
    @Nullable
    private final String title;
    @Nullable
    private final String detailUrl;
    @NonNull
    private final HashMap<String, String> detailParams;

    public ZappStartArguments(@NonNull ZappStartPageType startPageType, @Nullable String appId,
            @Nullable String appContext, @Nullable String title, @Nullable String detailUrl,
            @NonNull HashMap<String, String> detailParams) {
        this.startPageType = startPageType;
        this.appId = appId;
        this.appContext = appContext;
        this.title = title;
        this.detailUrl = detailUrl;
        this.detailParams = detailParams;
    }

    @NonNull
    public ZappStartPageType getStartPageType() {
        return startPageType;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public String getAppContext() {
        return appContext;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getDetailUrl() {
        return detailUrl;
    }

    @NonNull
    public HashMap<String, String> getDetailParams() {
        return detailParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(startPageType.ordinal());
        dest.writeString(appId);
        dest.writeString(appContext);
        dest.writeString(title);
        dest.writeString(detailUrl);
        dest.writeMap(detailParams);
    }

    public static final Creator<ZappStartArguments> CREATOR = new Creator<ZappStartArguments>() {
        @Override
        public ZappStartArguments createFromParcel(Parcel in) {
            ZappStartPageType type = ZappStartPageType.values()[in.readInt()];
            String appId = in.readString();
            String appContext = in.readString();
            String title = in.readString();
            String detailUrl = in.readString();
            HashMap<String, String> params = new HashMap<>();
            in.readMap(params, String.class.getClassLoader());
            return new ZappStartArguments(type, appId, appContext, title, detailUrl, params);
        }

        @Override
        public ZappStartArguments[] newArray(int size) {
            return new ZappStartArguments[size];
        }
    };
}
