/*
 * Makes Glide hand out AppRequestBuilder and AppRequestOptions in place of its stock types. The as
 * override is where builders are created. The narrowed asBitmap, asDrawable and load methods cast
 * what the superclass returns, which works because the superclass builds those through as.
 * setRequestOptions converts any other options to AppRequestOptions before storing them.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override protected void setRequestOptions(RequestOptions request) {
        // Options not already of the app type are applied onto a fresh AppRequestOptions, so
        // super.setRequestOptions only ever receives that subclass.
        if (request instanceof AppRequestOptions) super.setRequestOptions(request);
        else super.setRequestOptions(new AppRequestOptions().apply(request));
    }

    /**
     * Each call makes a new builder bound to this manager, its Glide instance and its context, and
     * resourceClass becomes the builder's TranscodeType.
     */
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * Loads made without an as call produce Drawable requests, which is why these overloads return
     * AppRequestBuilder<Drawable>.
     */
    @Override public AppRequestBuilder<Drawable> load(Bitmap arg0) {
        return (AppRequestBuilder<Drawable>) super.load(arg0);
    }

    @Override public AppRequestBuilder<Drawable> load(Uri arg0) {
        return (AppRequestBuilder<Drawable>) super.load(arg0);
    }

    @Override public AppRequestBuilder<Drawable> load(File arg0) {
        return (AppRequestBuilder<Drawable>) super.load(arg0);
    }

    @Override public AppRequestBuilder<Drawable> load(Integer arg0) {
        return (AppRequestBuilder<Drawable>) super.load(arg0);
    }

    @Override public AppRequestBuilder<Drawable> load(String arg0) {
        return (AppRequestBuilder<Drawable>) super.load(arg0);
    }
}
