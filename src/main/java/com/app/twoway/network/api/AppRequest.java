package com.app.twoway.network.api;

/**
 * Hears back from a request: started, then completed or failed, on the main thread.
 */
public interface AppRequest {
    <T> void onRequestStarted(BaseTask<T> baseTask);

    <T> void onRequestCompleted(BaseTask<T> baseTask);

    <T> void onRequestFailed(BaseTask<T> baseTask);
}
