package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.c_2;
import com.bumptech.glide.request.e_2;

import java.io.File;

import n1.d_2;

import w1.m_2;

/**
 * Every override delegates to the parent and narrows the return type, so chained calls stay
 * AppRequestBuilder.
 */
public class AppRequestBuilder<TranscodeType> extends com.bumptech.glide.j_2<TranscodeType> {

    /**
     * Package-private, so code outside app.common cannot construct it; AppRequestManager.k builds
     * the instances.
     */
    AppRequestBuilder(c_2 glide, com.bumptech.glide.k_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override public AppRequestBuilder<TranscodeType> n0(e_2<TranscodeType> arg0) {
        // The generic cast is unchecked: only the raw AppRequestBuilder class is verified at
        // runtime, not TranscodeType.
        return (AppRequestBuilder<TranscodeType>) super.n0(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> a(com.bumptech.glide.request.a_2<?> arg0) {
        return (AppRequestBuilder<TranscodeType>) super.a(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> clone() {
        // The cast throws ClassCastException if the parent's clone is not an AppRequestBuilder.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override public AppRequestBuilder<TranscodeType> g(Class<?> arg0) {
        return (AppRequestBuilder<TranscodeType>) super.g(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> i(p1.j_2 arg0) {
        return (AppRequestBuilder<TranscodeType>) super.i(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> j(m_2 arg0) {
        return (AppRequestBuilder<TranscodeType>) super.j(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> A0(e_2<TranscodeType> arg0) {
        return (AppRequestBuilder<TranscodeType>) super.A0(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> B0(Bitmap arg0) {
        return (AppRequestBuilder<TranscodeType>) super.B0(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> C0(Uri arg0) {
        return (AppRequestBuilder<TranscodeType>) super.C0(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> D0(File arg0) {
        return (AppRequestBuilder<TranscodeType>) super.D0(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> E0(Integer arg0) {
        return (AppRequestBuilder<TranscodeType>) super.E0(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> F0(Object arg0) {
        return (AppRequestBuilder<TranscodeType>) super.F0(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> G0(String arg0) {
        return (AppRequestBuilder<TranscodeType>) super.G0(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> Q() {
        return (AppRequestBuilder<TranscodeType>) super.Q();
    }

    @Override public AppRequestBuilder<TranscodeType> R() {
        return (AppRequestBuilder<TranscodeType>) super.R();
    }

    @Override public AppRequestBuilder<TranscodeType> S() {
        return (AppRequestBuilder<TranscodeType>) super.S();
    }

    @Override public AppRequestBuilder<TranscodeType> V(int arg0, int arg1) {
        return (AppRequestBuilder<TranscodeType>) super.V(arg0, arg1);
    }

    @Override public AppRequestBuilder<TranscodeType> W(int arg0) {
        return (AppRequestBuilder<TranscodeType>) super.W(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> X(com.bumptech.glide.g_2 arg0) {
        return (AppRequestBuilder<TranscodeType>) super.X(arg0);
    }

    /**
     * Y ties the option's value type to arg1, so a mismatched pair fails to compile.
     */
    @Override public <Y> AppRequestBuilder<TranscodeType> d0(d_2<Y> option, Y arg1) {
        return (AppRequestBuilder<TranscodeType>) super.d0(option, arg1);
    }

    @Override public AppRequestBuilder<TranscodeType> f0(n1.c_2 arg0) {
        return (AppRequestBuilder<TranscodeType>) super.f0(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> g0(float arg0) {
        return (AppRequestBuilder<TranscodeType>) super.g0(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> h0(boolean arg0) {
        return (AppRequestBuilder<TranscodeType>) super.h0(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> j0(n1.h_2<Bitmap> arg0) {
        return (AppRequestBuilder<TranscodeType>) super.j0(arg0);
    }

    @Override public AppRequestBuilder<TranscodeType> m0(boolean arg0) {
        return (AppRequestBuilder<TranscodeType>) super.m0(arg0);
    }
}
