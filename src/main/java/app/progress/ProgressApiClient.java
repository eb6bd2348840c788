/*
 * Holds the Retrofit-generated ProgressApi so callers reach every endpoint through one field.
 */
package app.progress;

public final class ProgressApiClient {
    public final ProgressApi apiService;

    public ProgressApiClient(ProgressApi apiService) {
        super();
        this.apiService = apiService;
    }
}
