package com.valrira.functionup.callback;

import com.valrira.functionup.baseclass.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a successful answer to onSuccess; an error code in the answer, an HTTP error or a failed
 * call (code -1) to onError.
 */
public abstract class HttpCallback<T extends BaseResponse<?>> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // A non-2xx status or an empty body reports the HTTP status and message. Only a body that
        // is present is checked for its envelope code.
        if (!response.isSuccessful() || body == null) {
            onError(response.code(), response.message());
        } else if (body.getCode() != BaseResponse.SUCCESS) {
            onError(body.getCode(), body.getMessage());
        } else {
            onSuccess(call, body);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // -1 is no HTTP status, so it marks a call that got no answer. errorMsg may be null here.
        onError(-1, t.getMessage());
    }

    public abstract void onSuccess(Call<T> call, T response);

    public abstract void onError(int errCode, String errorMsg);
}
