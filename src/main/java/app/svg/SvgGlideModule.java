/*
 * Configures the Glide Registry passed to a(): it registers BitmapDrawableTranscoder from k2.c_2
 * to BitmapDrawable, a k2.c_2 to k2.c_2 entry built from v_2.a_2.a(), and a String to String entry
 * using NullStringLoaderFactory. It then adds one k2.c_2 decoder per input type through
 * registerSvgDecoders.
 */
package app.svg;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.File;
import java.io.FileDescriptor;
import java.io.InputStream;
import java.nio.ByteBuffer;

import s6.e_2;
import s6.f_2;
import s6.g_2;

import t1.v_2;

public final class SvgGlideModule extends d2.c_2 {

    private void registerSvgDecoders(Context context, Registry registry) {
        // Eight source types map to k2.c_2, each with its own decoder; every call passes the same
        // first string, so a new source should reuse it, and only the Uri decoder takes the
        // context.
        registry.e("com.kirich1409.svgloader.glide", InputStream.class, k2.c_2.class, new s6.d_2())
                .e("com.kirich1409.svgloader.glide", File.class, k2.c_2.class, new s6.c_2())
                .e("com.kirich1409.svgloader.glide", FileDescriptor.class, k2.c_2.class, new s6.b_2())
                .e("com.kirich1409.svgloader.glide", ParcelFileDescriptor.class, k2.c_2.class, new e_2())
                .e("com.kirich1409.svgloader.glide", k2.c_2.class, k2.c_2.class, new s6.i_2())
                .e("com.kirich1409.svgloader.glide", ByteBuffer.class, k2.c_2.class, new s6.a_2())
                .e("com.kirich1409.svgloader.glide", String.class, k2.c_2.class, new g_2())
                .e("com.kirich1409.svgloader.glide", Uri.class, k2.c_2.class, new f_2(context));
    }


    @Override
    public void a(Context context,
                  Glide glide,
                  Registry registry) {
        // BitmapDrawableTranscoder receives both the context and the Glide instance given to a().
        registry.q(k2.c_2.class, BitmapDrawable.class, new BitmapDrawableTranscoder(context, glide))
                .b(k2.c_2.class, k2.c_2.class, v_2.a_2.a())
                .b(String.class, String.class, NullStringLoaderFactory.getInstance());
        registerSvgDecoders(context, registry);
    }
}
