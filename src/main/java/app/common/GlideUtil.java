/*
 * Returns Glide's RequestManager for a Context or a Fragment, and the Fragment overload ties
 * requests to that fragment's lifecycle.
 */
package app.common;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideUtil {

    public static RequestManager getRequestManager(Context context) {
        return Glide.with(context);
    }

    public static RequestManager getRequestManager(Fragment fragment) {
        return Glide.with(fragment);
    }
}
