/*
 * Implements SydalioService with fixed answers for some members and a RuntimeException for the
 * rest. Draft mode and loaded settings report false, response parsing reports false, entry version
 * is 0, and the base language and branch list are null, so callers of those members must handle
 * null results.
 */
package com.sydalio.android;

import com.sydalio.android.util.ResponseReader;

import java.io.IOException;
import java.util.List;

/**
 * Stub implementation whose members either throw a RuntimeException or return a fixed value.
 * Callers must not reach the throwing members, such as entryWithKey, valueWithKey or getAppId.
 */
public class NoOpSydalioService implements SydalioService {

    @Override
    public EntryRecord entryWithKey(String key, String defaultValue) { throw new RuntimeException("This is only a Stub"); }

    @Override
    public boolean isBranchingEnabled() { throw new RuntimeException("This is only a Stub"); }

    @Override
    public boolean parseServerResponse(ResponseReader reader) throws IOException { return false; }

    @Override
    public boolean isLanguageAvailable(String language) { throw new RuntimeException("This is only a Stub"); }

    @Override
    public int getEntryVersion(String message, String pattern) { return 0; }

    @Override
    public String getBaseLanguage() { return null; }

    @Override
    public String getAppId() { throw new RuntimeException("This is only a Stub"); }

    @Override
    public String valueWithKey(String message, String defaultValue) { throw new RuntimeException("This is only a Stub"); }

    @Override
    public boolean isDraftModeEnabled() { return false; }

    @Override
    public int getSettingsVersion() { throw new RuntimeException("This is only a Stub"); }

    @Override
    public boolean isSettingsLoaded() { return false; }

    @Override
    public boolean isCollectMissingEnabled() { throw new RuntimeException("This is only a Stub"); }

    @Override
    public List<Branch> getBranches() { return null; }

    @Override
    public String getApiSecret() { throw new RuntimeException("This is only a Stub"); }

    @Override
    public String getBranchId() { throw new RuntimeException("This is only a Stub"); }
}
