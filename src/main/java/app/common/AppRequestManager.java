package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import c2.m_2;

import com.bumptech.glide.c_2;

import java.io.File;

public class AppRequestManager extends com.bumptech.glide.k_2 {

    public AppRequestManager(c_2 glide, c2.h_2 treeNode, m_2 lifecycle, Context context) {
        super(glide, treeNode, lifecycle, context);
    }

    @Override protected void A(com.bumptech.glide.request.f_2 request) {
        // Options not already of the app type are applied onto a fresh AppRequestOptions, so
        // super.A only ever receives that subclass.
        if (request instanceof AppRequestOptions) super.A(request);
        else super.A(new AppRequestOptions().a(request));
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> k(Class<ResourceType> resourceClass) {
        // Builds the app subclass. The casts in the overrides below hold only while the parent's
        // builders come from here.
        return new AppRequestBuilder<>(j, this, resourceClass, k);
    }

    @Override public AppRequestBuilder<Bitmap> l() {
        return (AppRequestBuilder<Bitmap>) super.l();
    }

    @Override public AppRequestBuilder<Drawable> m() {
        return (AppRequestBuilder<Drawable>) super.m();
    }

    @Override public AppRequestBuilder<Drawable> r(Bitmap arg0) {
        return (AppRequestBuilder<Drawable>) super.r(arg0);
    }

    @Override public AppRequestBuilder<Drawable> s(Uri arg0) {
        return (AppRequestBuilder<Drawable>) super.s(arg0);
    }

    @Override public AppRequestBuilder<Drawable> t(File arg0) {
        return (AppRequestBuilder<Drawable>) super.t(arg0);
    }

    @Override public AppRequestBuilder<Drawable> u(Integer arg0) {
        return (AppRequestBuilder<Drawable>) super.u(arg0);
    }

    @Override public AppRequestBuilder<Drawable> v(String arg0) {
        return (AppRequestBuilder<Drawable>) super.v(arg0);
    }
}
