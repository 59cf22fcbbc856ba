package app.common;

import android.graphics.Bitmap;

import n1.c_2;
import n1.d_2;

import w1.m_2;

/**
 * Every override only delegates to the parent and narrows the return type, so chained calls keep
 * the AppRequestOptions type.
 */
public final class AppRequestOptions extends com.bumptech.glide.request.f_2 {

    public AppRequestOptions() { }

    @Override
    public AppRequestOptions S() {
        // Each cast succeeds only if the parent returns an AppRequestOptions; otherwise it throws
        // ClassCastException at the call.
        return (AppRequestOptions) super.S();
    }

    @Override
    public AppRequestOptions V(int arg0, int arg1) {
        return (AppRequestOptions) super.V(arg0, arg1);
    }

    @Override
    public AppRequestOptions W(int arg0) {
        return (AppRequestOptions) super.W(arg0);
    }

    @Override
    public AppRequestOptions X(com.bumptech.glide.g_2 arg0) {
        return (AppRequestOptions) super.X(arg0);
    }

    /**
     * Y ties the option's value type to arg1, so a mismatched pair fails to compile.
     */
    @Override
    public <Y> AppRequestOptions d0(d_2<Y> option, Y arg1) {
        return (AppRequestOptions) super.d0(option, arg1);
    }

    @Override
    public AppRequestOptions f0(c_2 arg0) {
        return (AppRequestOptions) super.f0(arg0);
    }

    @Override
    public AppRequestOptions g0(float arg0) {
        return (AppRequestOptions) super.g0(arg0);
    }

    @Override
    public AppRequestOptions h0(boolean arg0) {
        return (AppRequestOptions) super.h0(arg0);
    }

    @Override
    public AppRequestOptions j0(n1.h_2<Bitmap> arg0) {
        return (AppRequestOptions) super.j0(arg0);
    }

    @Override
    public AppRequestOptions m0(boolean arg0) {
        return (AppRequestOptions) super.m0(arg0);
    }

    @Override
    public AppRequestOptions a(com.bumptech.glide.request.a_2<?> arg0) {
        return (AppRequestOptions) super.a(arg0);
    }

    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public AppRequestOptions d() {
        return (AppRequestOptions) super.d();
    }

    @Override
    public AppRequestOptions clone() {
        // The clone is cast the same way, so its runtime class must also be AppRequestOptions.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions g(Class<?> arg0) {
        return (AppRequestOptions) super.g(arg0);
    }

    @Override
    public AppRequestOptions i(p1.j_2 arg0) {
        return (AppRequestOptions) super.i(arg0);
    }

    @Override
    public AppRequestOptions j(m_2 arg0) {
        return (AppRequestOptions) super.j(arg0);
    }

    @Override
    public AppRequestOptions P() {
        return (AppRequestOptions) super.P();
    }

    @Override
    public AppRequestOptions Q() {
        return (AppRequestOptions) super.Q();
    }

    @Override
    public AppRequestOptions R() {
        return (AppRequestOptions) super.R();
    }
}
