// Stand-in for the maker's support library (not served anywhere): why a request failed.
package com.anzogame.support.component.retrofit.exception;

public enum ApiError {
    NO_NETWORK_ERROR
}
