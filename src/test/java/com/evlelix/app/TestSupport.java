package com.evlelix.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.TicketServer;

/** What the job tests share: the server, a signed-in coordinator, waiting for OkHttp answers. */
public final class TestSupport {

    public static void signIn(String coordinatorId) {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("service_cordinator_id", coordinatorId)
                .putString("session", "true")
                .commit();
    }

    /** Runs the main looper until the condition holds; OkHttp answers arrive on other threads. */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Text of the latest toast, the app's custom-view toasts included. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        TextView custom = view == null ? null : view.findViewById(R.id.custom_toast_message);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Stops the server, as a lost network would, until the next TicketServer.start(). */
    public static void stopServer() throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("stubserver-TicketServer-18080")) {  // interrupting it stops the server
                t.interrupt();
                t.join(5000);
            }
        }
    }

    /** The main screen of coordinator "1", as the launcher opens it after sign-in. */
    public static ActivityController<MenubarPageActivity> openMain() {
        TicketServer.start();
        signIn("1");
        return Robolectric.buildActivity(MenubarPageActivity.class).setup();
    }
}
