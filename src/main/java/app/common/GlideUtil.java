package app.common;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.c_2;

public final class GlideUtil {

    public static AppRequestManager getRequestManager(Context context) {
        // The cast throws ClassCastException if the returned manager is not an AppRequestManager.
        return (AppRequestManager) c_2.t(context);
    }

    public static AppRequestManager getRequestManager(Fragment fragment) {
        return (AppRequestManager) c_2.v(fragment);
    }
}
