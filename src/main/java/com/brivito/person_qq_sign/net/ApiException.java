/*
 * Runtime exception carrying a numeric error code alongside the message, read back through
 * getmErrorCode.
 */
package com.brivito.person_qq_sign.net;

public class ApiException extends RuntimeException {
    private int mErrorCode;

    public int getmErrorCode() {
        return mErrorCode;
    }

    public ApiException(int errorCode,String msg) {
        super(msg);
        this.mErrorCode=errorCode;
    }

    public boolean isTokenExpried(){
        return true;
    }
}
