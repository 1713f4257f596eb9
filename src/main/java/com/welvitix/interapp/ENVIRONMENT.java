package com.welvitix.interapp;

/**
 * The InterApp server environments; the code is the name InterAppConstants picks each environment's Urls by.
 */
public enum ENVIRONMENT {
    DEV("DEV"),
    LOCAL("LOCAL"),
    TEST("TEST"),
    SQA("SQA"),
    PROD("PROD");

    private final String environmentCode;

    ENVIRONMENT(String environmentCode) {
        this.environmentCode = environmentCode;
    }

    public String getEnvironmentCode() {
        return environmentCode;
    }
}
