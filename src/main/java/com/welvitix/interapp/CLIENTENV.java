package com.welvitix.interapp;

/**
 * The environments a client app may start InterApp in; the code is handed to SetRuntimeEnvironment.
 */
public enum CLIENTENV {
    SQA("SQA"),
    PROD("PROD");

    private final String environmentCode;

    CLIENTENV(String environmentCode) {
        this.environmentCode = environmentCode;
    }

    public String getEnvironmentCode() {
        return environmentCode;
    }
}
