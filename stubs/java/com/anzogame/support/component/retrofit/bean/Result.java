// Stand-in for the maker's support library (not served anywhere): the server's answer envelope.
package com.anzogame.support.component.retrofit.bean;

public class Result<T> {
    private T data;

    public T getData() {
        return data;
    }
}
