// Stand-in for the maker's support library (not served anywhere): a failed request and its ApiError.
package com.anzogame.support.component.retrofit.exception;

import java.io.IOException;

public class ApiException extends IOException {
    private final ApiError apiError;

    public ApiException(ApiError apiError, Throwable cause) {
        super(apiError.name(), cause);
        this.apiError = apiError;
    }

    public ApiError getApiError() {
        return apiError;
    }
}
