package com.sydalio.android;

import com.sydalio.android.util.ResponseReader;

import java.io.IOException;
import java.util.List;

/**
 * Stub implementation whose members either throw a RuntimeException or return a fixed value.
 * Callers must not reach the throwing members, such as lookupTranslation, resolve or getAppId.
 */
public class NoOpSydalioService implements LanguageSupportChecker {

    @Override
    public EntryRecord lookupTranslation(String key, String defaultValue) { throw new RuntimeException("This is only a Stub"); }

    @Override
    public boolean isEnabled() { throw new RuntimeException("This is only a Stub"); }

    /**
     * Returns false without reading the reader, so no upload is ever reported as done.
     */
    @Override
    public boolean uploadFile(ResponseReader reader) throws IOException { return false; }

    @Override
    public boolean isExcluded(String language) { throw new RuntimeException("This is only a Stub"); }

    @Override
    public int countMatches(String message, String pattern) { return 0; }

    /**
     * Returns null, not an empty value, so callers must handle a missing language.
     */
    @Override
    public String getLanguage() { return null; }

    @Override
    public String getAppId() { throw new RuntimeException("This is only a Stub"); }

    @Override
    public String resolve(String message, String defaultValue) { throw new RuntimeException("This is only a Stub"); }

    @Override
    public boolean isDraftMode() { return false; }

    @Override
    public int getVersion() { throw new RuntimeException("This is only a Stub"); }

    @Override
    public boolean isOffline() { return false; }

    @Override
    public boolean isRecording() { throw new RuntimeException("This is only a Stub"); }

    @Override
    public List<Branch> getScreens() { return null; }

    @Override
    public String getToken() { throw new RuntimeException("This is only a Stub"); }

    @Override
    public String getBaseUrl() { throw new RuntimeException("This is only a Stub"); }
}
