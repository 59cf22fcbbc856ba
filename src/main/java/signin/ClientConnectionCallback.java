/*
 * Handles connection callbacks for an ApiClient. A failed connection is either restarted or passed
 * to the client's listener and then to its failure handler, while the no-resolution case is
 * reported to the listener as SUCCESS.
 */
package signin;

import android.os.Bundle;

public final class ClientConnectionCallback extends ClientCallback {
    public ClientConnectionCallback(ApiClient apiClient, int id, Bundle bundle) {
        super(apiClient, id, null);
        this.client = apiClient;
    }

    @Override
    protected final void onConnectionFailed(connection.ConnectionStatus result) {
        // Restart the connection when the client allows it; otherwise report the failure
        if (client.isRetryEnabled() && ApiClient.canRetry(client)) {
            ApiClient.restartConnection(client, 16);
        } else {
            client.connectionListener.onConnectionResult(result);
            // The listener is notified before handleConnectionFailure runs.
            client.handleConnectionFailure(result);
        }
    }

    @Override
    protected final boolean handleNoResolution() {
        // Always reports SUCCESS and returns true.
        client.connectionListener.onConnectionResult(connection.ConnectionStatus.SUCCESS);
        return true;
    }

    final ApiClient client;
}
