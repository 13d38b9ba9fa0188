// Start driver: Robolectric is the app's host here, so this does the host's part. It starts the
// ticket server's stand-in, opens the launcher, signs in with -Dstart.user / -Dstart.password,
// opens the main screen the launcher starts, prints the texts the dashboard shows and writes a
// PNG of it to target/start/dashboard.png. Run: see README.md ("Start").
package stubstart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evlelix.app.LoginActivity;
import com.evlelix.app.MenubarPageActivity;
import com.evlelix.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.TicketServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TicketServer.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name)).setText(System.getProperty("start.user", "ravi"));
        ((EditText) login.findViewById(R.id.password)).setText(System.getProperty("start.password", "ravi123"));
        login.findViewById(R.id.login_button).performClick();
        for (int i = 0; i < 500 && !login.isFinishing(); i++) {
            idle();
        }
        if (!login.isFinishing()) {
            throw new AssertionError("sign-in refused: " + ShadowToast.getTextOfLatestToast());
        }
        Intent next = shadowOf(login).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MenubarPageActivity.class, next).setup().get();
        View progress = main.findViewById(R.id.progressbar_dashboard);
        for (int i = 0; i < 500 && progress.getVisibility() == View.VISIBLE; i++) {
            idle();
        }
        View root = main.getWindow().getDecorView().getRootView();
        System.out.println("Dashboard of " + System.getProperty("start.user", "ravi") + ":");
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/dashboard.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
