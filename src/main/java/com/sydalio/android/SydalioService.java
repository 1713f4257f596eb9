package com.sydalio.android;

import com.sydalio.android.util.ResponseReader;

import java.io.IOException;
import java.util.List;

/**
 * The store of settings, branches and per-language entries that localization reads from and that
 * server updates are written into.
 */
public interface SydalioService {

    /**
     * Imports an update response; false when it could not be parsed.
     */
    boolean parseServerResponse(ResponseReader reader) throws IOException;

    boolean isCollectMissingEnabled();

    boolean isLanguageAvailable(String language);

    /**
     * The stored version of a group in a language, -1 when there is none.
     */
    int getEntryVersion(String group, String language);

    String getBranchId();

    String getAppId();

    /**
     * The whole entry (value, draft and their converted forms), null when absent.
     */
    EntryRecord entryWithKey(String key, String languageCode);

    /**
     * The value of an entry, null when absent.
     */
    String valueWithKey(String key, String languageCode);

    boolean isSettingsLoaded();

    int getSettingsVersion();

    boolean isBranchingEnabled();

    boolean isDraftModeEnabled();

    List<Branch> getBranches();

    String getBaseLanguage();

    String getApiSecret();
}
