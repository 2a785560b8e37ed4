/*
 * Holds the status fields Gson maps from each reply's code and msg keys; isCodeInvalid treats
 * every code other than 200 as a failure, including other 2xx codes.
 */
package com.brivito.person_qq_sign.net;

import com.google.gson.annotations.SerializedName;

/**
 * Status part of every reply: {"code":200,"msg":"…","data":…}.
 */
public class HttpStatus {
    private static final int CODE_SUCCESS = 200;

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isCodeInvalid() {
        return code != CODE_SUCCESS;
    }
}
