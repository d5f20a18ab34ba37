package com.valrira.functionup.baseclass;

/**
 * The envelope of every answer of the API: a code (SUCCESS or an error), a message and the data.
 */
public class BaseResponse<T> {

    /**
     * The only code HttpCallback passes to onSuccess; any other code goes to onError.
     */
    public static final int SUCCESS = 200;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
