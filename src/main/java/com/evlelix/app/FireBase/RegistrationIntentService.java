/*
 * Fetches an InstanceID token for the sender id stored in resources and reports the outcome as a
 * local broadcast. Each handled intent runs registrationGCM on the IntentService worker thread. On
 * success the broadcast has action REGISTRATION_SUCCESS and carries the token in the "token"
 * extra; any exception instead sends REGISTRATION_ERROR with no extra. Receivers must register
 * with LocalBroadcastManager in the same process to hear either action.
 */
package com.evlelix.app.FireBase;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evlelix.app.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

public class RegistrationIntentService extends IntentService {

    public static final String REGISTRATION_SUCCESS = "RegistrationSuccess";
    public static final String REGISTRATION_ERROR = "RegistrationError";
    /**
     * Last token fetched: it stays null until a fetch succeeds, and a later failure leaves the
     * previous value in place.
     */
    public String tokens=null;

    public RegistrationIntentService() {
        super("");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        registrationGCM();
        System.out.println("registrationIntent>>>>>" +tokens);
    }
    private void registrationGCM() {
        Intent registrationComplete = null;

        try {

            InstanceID instanceID = InstanceID.getInstance(this);
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            tokens=token;
            Log.w("GCMRegIntentService", "token:" + token);

            registrationComplete = new Intent(REGISTRATION_SUCCESS);
            registrationComplete.putExtra("token", token);
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("GCMRegIntentService", "REGISTRATION_ERROR ");
            registrationComplete = new Intent(REGISTRATION_ERROR);
        }
        // Runs after either branch, so exactly one broadcast goes out per handled intent.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
