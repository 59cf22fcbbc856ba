/*
 * Assigns the given PushHelper, null included, directly to the service's pushHelper field.
 */
package app.messaging;

import com.daltario.android.cloud_messages.MyFirebaseMessagingService;

public final class ServiceInjector {
    public static void injectPresenter(MyFirebaseMessagingService myFirebaseMessagingService, PushHelper pushHelper) {
        myFirebaseMessagingService.pushHelper = pushHelper;
    }
}
