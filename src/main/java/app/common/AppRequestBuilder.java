/*
 * Narrows the return type of Glide's fluent RequestBuilder methods so that a chain of calls keeps
 * the AppRequestBuilder type. Each override forwards to the superclass and casts the result, and
 * the builder holds no state of its own. AppRequestManager creates the instances through as, and
 * its asBitmap, asDrawable and load methods hand them back. So a chain such as
 * load(...).override(...).priority(...) stays typed from end to end.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;


/**
 * TranscodeType is the resource class the request ends in, such as Bitmap or Drawable.
 * AppRequestManager.as fixes it when it builds the builder.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so code outside app.common cannot construct it; AppRequestManager.as builds
     * the instances.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override public AppRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> arg0) {
        // Every cast in this class relies on the superclass returning either this builder or a
        // copy made through clone. A copy made any other way would fail here with
        // ClassCastException.
        return (AppRequestBuilder<TranscodeType>) super.addListener(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> arg0) {
        return (AppRequestBuilder<TranscodeType>) super.apply(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> clone() {
        // The cast holds because the superclass clone ends in Object.clone, which keeps the
        // runtime class, so the copy is again an AppRequestBuilder.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override public AppRequestBuilder<TranscodeType> decode(Class<?> arg0) {
        return (AppRequestBuilder<TranscodeType>) super.decode(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy arg0) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy arg0) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> arg0) {
        return (AppRequestBuilder<TranscodeType>) super.listener(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> load(Bitmap arg0) {
        return (AppRequestBuilder<TranscodeType>) super.load(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> load(Uri arg0) {
        return (AppRequestBuilder<TranscodeType>) super.load(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> load(File arg0) {
        return (AppRequestBuilder<TranscodeType>) super.load(arg0);
    }

    /**
     * Glide treats an Integer here as an Android resource id, not as a number to display.
     */
    @Override public AppRequestBuilder<TranscodeType> load(Integer arg0) {
        return (AppRequestBuilder<TranscodeType>) super.load(arg0);
    }

    /**
     * The static argument type picks a load overload at compile time. A String typed as String
     * goes to load(String), but the same String typed as Object comes here.
     */
    @Override public AppRequestBuilder<TranscodeType> load(Object arg0) {
        return (AppRequestBuilder<TranscodeType>) super.load(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> load(String arg0) {
        return (AppRequestBuilder<TranscodeType>) super.load(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override public AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override public AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * Width and height are the target size in pixels that the image is loaded at, used in place of
     * the target view's size.
     */
    @Override public AppRequestBuilder<TranscodeType> override(int arg0, int arg1) {
        return (AppRequestBuilder<TranscodeType>) super.override(arg0, arg1);
    }

    @Override public AppRequestBuilder<TranscodeType> placeholder(int arg0) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> priority(Priority arg0) {
        return (AppRequestBuilder<TranscodeType>) super.priority(arg0);
    }

    /**
     * The type parameter Y ties the value to the option's declared type, so a mismatched value
     * fails at compile time.
     */
    @Override public <Y> AppRequestBuilder<TranscodeType> set(Option<Y> option, Y arg1) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, arg1);
    }

    @Override public AppRequestBuilder<TranscodeType> signature(Key arg0) {
        return (AppRequestBuilder<TranscodeType>) super.signature(arg0);
    }

    /**
     * The multiplier scales the target size, and Glide accepts only values from 0 to 1.
     */
    @Override public AppRequestBuilder<TranscodeType> sizeMultiplier(float arg0) {
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean arg0) {
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> transform(Transformation<Bitmap> arg0) {
        return (AppRequestBuilder<TranscodeType>) super.transform(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> useAnimationPool(boolean arg0) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(arg0);
    }
}
