/*
 * Robolectric tests of the push path. The first test delivers a message to MyGcmListenerService.
 * It expects exactly one notification, whose text names the last ticket id in the bracketed
 * message and whose tap intent opens MenubarPageActivity. The second test starts
 * RegistrationIntentService and waits with TestSupport.idleUntil for a local broadcast carrying a
 * non-empty token equal to the service's tokens field. It then expects
 * MyInstanceIDListenerService, once started, to start RegistrationIntentService again.
 */
package com.evlelix.app;

import static com.evlelix.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evlelix.app.FireBase.MyGcmListenerService;
import com.evlelix.app.FireBase.MyInstanceIDListenerService;
import com.evlelix.app.FireBase.RegistrationIntentService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J16 push message -> notification; J17 push registration and token refresh. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushMessageBecomesNotificationThatOpensMainScreen() {
        // The "from" extra is the app's own sender id from resources. The message lists TK1001 and
        // TK1004, and the assertion below expects only TK1004, the last one, in the text.
        Intent message = new Intent(app, MyGcmListenerService.class)
                .putExtra("from", app.getString(R.string.gcm_defaultSenderId))
                .putExtra("message", "[TK1001,TK1004]");
        // startCommand(0, 1) passes flags 0 and start id 1, so the intent reaches onStartCommand
        // as it would on a first start.
        Robolectric.buildService(MyGcmListenerService.class, message).create().startCommand(0, 1);

        // The shadow records every posted notification, so a size of 1 proves one notification per
        // message rather than one per listed id.
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Ticket id TK1004 Notify",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent returns the Intent wrapped in the PendingIntent, so its target can be
        // checked without firing it.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MenubarPageActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void registrationBroadcastsTokenAndRefreshRegistersAgain() {
        List<Intent> received = new ArrayList<>();
        // The receiver is registered before the service starts, so an early broadcast is not lost;
        // it only collects intents for the assertions.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(RegistrationIntentService.REGISTRATION_SUCCESS));

        RegistrationIntentService service = Robolectric.buildService(RegistrationIntentService.class,
                new Intent(app, RegistrationIntentService.class)).create().startCommand(0, 1).get();
        // LocalBroadcastManager delivers on the main looper, so the test waits by idling it until
        // an intent has arrived.
        idleUntil(() -> !received.isEmpty());
        String token = received.get(0).getStringExtra("token");
        assertFalse(token.isEmpty());
        // Comparing with the service's tokens field ties the broadcast to the token the service
        // itself holds.
        assertEquals(service.tokens, token);

        // No intent is given; the assertion expects the listener to react by starting
        // RegistrationIntentService, read from the application shadow's started-service queue.
        Robolectric.buildService(MyInstanceIDListenerService.class).create().startCommand(0, 1);
        assertEquals(RegistrationIntentService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
