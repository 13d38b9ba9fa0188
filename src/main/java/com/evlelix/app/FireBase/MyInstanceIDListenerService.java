package com.evlelix.app.FireBase;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceIDListenerService extends InstanceIDListenerService {

    /**
     * Called when the InstanceID token is refreshed; starts the registration service again.
     */
    @Override
    public void onTokenRefresh() {

            // Fetching and broadcasting the new token is left entirely to
            // RegistrationIntentService.
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);

    }
}
