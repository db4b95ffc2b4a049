// Stand-in for OkGo's response wrapper (com.lzy.okgo.model.Response): the body text of an answer,
// or the exception of a failed request.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
