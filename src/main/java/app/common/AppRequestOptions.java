/*
 * Options type for the requests of AppRequestManager, carrying the same settings as Glide's
 * RequestOptions. Each override forwards to the superclass and casts back, so chained calls keep
 * the AppRequestOptions type, and the class adds no fields. The casts hold because the superclass
 * returns this object or a clone of it.
 */
package app.common;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions {

    /**
     * AppRequestManager.setRequestOptions builds an empty instance here and applies the incoming
     * options onto it.
     */
    public AppRequestOptions() { }

    @Override
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    public AppRequestOptions override(int arg0, int arg1) {
        return (AppRequestOptions) super.override(arg0, arg1);
    }

    @Override
    public AppRequestOptions placeholder(int arg0) {
        return (AppRequestOptions) super.placeholder(arg0);
    }

    @Override
    public AppRequestOptions priority(Priority arg0) {
        return (AppRequestOptions) super.priority(arg0);
    }

    @Override
    public <Y> AppRequestOptions set(Option<Y> option, Y arg1) {
        return (AppRequestOptions) super.set(option, arg1);
    }

    @Override
    public AppRequestOptions signature(Key arg0) {
        return (AppRequestOptions) super.signature(arg0);
    }

    @Override
    public AppRequestOptions sizeMultiplier(float arg0) {
        return (AppRequestOptions) super.sizeMultiplier(arg0);
    }

    @Override
    public AppRequestOptions skipMemoryCache(boolean arg0) {
        return (AppRequestOptions) super.skipMemoryCache(arg0);
    }

    @Override
    public AppRequestOptions transform(Transformation<Bitmap> arg0) {
        return (AppRequestOptions) super.transform(arg0);
    }

    @Override
    public AppRequestOptions useAnimationPool(boolean arg0) {
        return (AppRequestOptions) super.useAnimationPool(arg0);
    }

    /**
     * Copies onto this object the settings that arg0 has set, and settings arg0 has not set keep
     * their current values.
     */
    @Override
    public AppRequestOptions apply(BaseRequestOptions<?> arg0) {
        return (AppRequestOptions) super.apply(arg0);
    }

    /**
     * Locks the options and makes later changes act on a copy, so an instance shared across
     * requests stays unchanged.
     */
    @Override
    public AppRequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @Override
    public AppRequestOptions clone() {
        // Object.clone keeps the runtime class, so the copy is again an AppRequestOptions and the
        // cast holds.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions decode(Class<?> arg0) {
        return (AppRequestOptions) super.decode(arg0);
    }

    @Override
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy arg0) {
        return (AppRequestOptions) super.diskCacheStrategy(arg0);
    }

    @Override
    public AppRequestOptions downsample(DownsampleStrategy arg0) {
        return (AppRequestOptions) super.downsample(arg0);
    }

    /**
     * After lock, changing this instance throws IllegalStateException unless autoClone was used.
     */
    @Override
    public AppRequestOptions lock() {
        return (AppRequestOptions) super.lock();
    }

    @Override
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }
}
