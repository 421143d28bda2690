// Stand-in for Google Play services' SmsRetrieverClient: starting to listen succeeds at once.
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;

public final class SmsRetrieverClient {
    /**
     * Nothing starts listening here, unlike Play services.
     */
    public Task<Void> startSmsRetriever() {
        return new Task<>(null, null);
    }
}
