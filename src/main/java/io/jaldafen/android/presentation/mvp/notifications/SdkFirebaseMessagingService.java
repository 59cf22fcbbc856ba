/*
 * A Firebase messaging service that forwards each incoming push to the SDK's chat manager. If the
 * SDK component from ApiClient is null, the message is silently dropped. onNewToken only calls
 * super and does not store or send the token.
 */
package io.jaldafen.android.presentation.mvp.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.di3.SdkComponent;

import app.model.theme.ApiClient;

public class SdkFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        SdkComponent sdkComponent = ApiClient.getSdkComponent();

        // This guard keeps a push that arrives before the SDK component exists from throwing.
        if (sdkComponent != null) {
            sdkComponent.getChatManager().handleRemoteMessage(remoteMessage);
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }
}
