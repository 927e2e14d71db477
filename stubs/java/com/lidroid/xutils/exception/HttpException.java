// Stand-in for xUtils' com.lidroid.xutils.exception.HttpException (the library is not served by any
// registry). Only the members this app calls: the (code, message) constructor and getExceptionCode();
// the message is read through getLocalizedMessage().
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
