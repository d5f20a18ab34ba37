/*
 * Wraps Picasso so both load methods share one builder. request starts a load of url with the
 * context given at construction and adds the error image unless errorRes is -1. The public methods
 * only add an optional placeholder and the target view, and into starts the load, so each call
 * issues one request.
 */
package com.valrira.functionup.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Loads images from URLs into ImageViews through Picasso; an errorRes of -1 means no error image.
 */
public class ImageLoader {

    private final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void load(String url, ImageView imageView, int errorRes) {
        request(url, errorRes).into(imageView);
    }

    public void loadWithPlaceholder(String url, ImageView imageView, int errorRes, Drawable placeholder) {
        request(url, errorRes).placeholder(placeholder).into(imageView);
    }

    private RequestCreator request(String url, int errorRes) {
        RequestCreator request = Picasso.with(context).load(url);
        if (errorRes != -1) {
            request.error(errorRes);
        }
        return request;
    }
}
