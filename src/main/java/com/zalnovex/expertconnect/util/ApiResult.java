/*
 * Holds either a successful value or an ApiException, never both; get returns the value or
 * rethrows the stored exception.
 */
package com.zalnovex.expertconnect.util;

import com.zalnovex.expertconnect.api.ApiException;

public final class ApiResult<T> {

    public static <T> ApiResult<T> success(T data) {
        return new ApiResult<>(data);
    }

    public static <T> ApiResult<T> error(ApiException error) {
        return new ApiResult<>(error);
    }

    private final boolean isSuccess;
    private final T success;
    private final ApiException error;

    /**
     * A null value still counts as success, so isSuccess, not a null check, tells the two cases
     * apart.
     */
    private ApiResult(T success) {
        this.isSuccess = true;
        this.success = success;
        this.error = null;
    }

    private ApiResult(ApiException error) {
        this.isSuccess = false;
        this.success = null;
        this.error = error;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public boolean isError() {
        return !isSuccess;
    }

    /**
     * Throws the same exception instance on every call.
     */
    public T get() throws ApiException {
        if (!isSuccess)
            throw this.error;

        return success;
    }
}
