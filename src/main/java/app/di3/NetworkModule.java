/*
 * Creates a new ApiClient, with no arguments, on every createApi call.
 */
package app.di3;

import app.model.theme.ApiClient;

public class NetworkModule {

    ApiClient createApi() {
        return new ApiClient();
    }
}
