/*
 * Sign-in tests for LoginActivity against the stub TicketServer, which is started before each
 * test. The first test walks the checks in order: a missing user name, then a missing password,
 * each shown as a field error. A wrong password then gives a toast and the activity stays open.
 * The right password finishes login and starts MenubarPageActivity. That screen is then built from
 * the started intent, and its dashboard counts are compared with a direct dashboard.php answer.
 * The second test writes a saved session into preferences so LoginActivity forwards at once.
 */
package com.evlelix.app;

import static com.evlelix.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.TicketServer;

/** J1: sign-in, then the main screen opens on the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Each test needs the stub server answering at the app's link resource before any activity is
     * built.
     */
    @Before
    public void startServer() {
        TicketServer.start();
    }

    @Test
    public void signInRefusesEmptyFieldsAndWrongPasswordThenOpensDashboard() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = login.findViewById(R.id.user_name);
        EditText password = login.findViewById(R.id.password);
        Button button = login.findViewById(R.id.login_button);

        // With both fields empty only the user name error is checked; the password error is
        // checked after a name is entered.
        button.performClick();
        assertEquals("Enter user name", user.getError().toString());
        user.setText("ravi");
        button.performClick();
        assertEquals("Enter password", password.getError().toString());

        password.setText("wrong");
        button.performClick();
        // The refusal comes from the server asynchronously, so the looper is idled until the toast
        // appears.
        idleUntil(() -> "Invalid user name or password".equals(ShadowToast.getTextOfLatestToast()));
        // A refused sign-in must neither finish the screen nor start another activity.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        password.setText("ravi123");
        button.performClick();
        // Success shows as the login screen finishing; only then is the started intent read.
        idleUntil(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MenubarPageActivity.class.getName(), next.getComponent().getClassName());

        // Building the main screen from the intent login started keeps whatever extras login
        // passed.
        MenubarPageActivity main = Robolectric.buildActivity(MenubarPageActivity.class, next).setup().get();
        // The expected counts come from the server itself, fetched with coordinator id 1 by a
        // blocking OkHttp call, so the test holds no fixed numbers.
        JSONObject counts = new JSONObject(new OkHttpClient().newCall(new Request.Builder()
                .url(main.getString(R.string.link) + "dashboard.php")
                .post(new FormBody.Builder().add("id", "1").build()).build())
                .execute().body().string());
        TextView todaySchedule = main.findViewById(R.id.today_schedule);
        TextView pending = main.findViewById(R.id.pending_call);
        // Waiting on the pending count alone assumes today's count is filled from the same answer
        // at the same time.
        idleUntil(() -> pending.getText().toString().equals(counts.optString("Pending Calls")));
        assertEquals(counts.getString("Today's Calls"), todaySchedule.getText().toString());
    }

    @Test
    public void savedSessionOpensMainScreenAtOnce() {
        // signIn stores coordinator id "1" and session "true" in MyPrefs, so LoginActivity
        // forwards during setup without any input.
        TestSupport.signIn("1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MenubarPageActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
