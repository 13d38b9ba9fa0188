/*
 * Drives WishActivity through Robolectric's full lifecycle and reads its views directly, counting
 * the KonfettiView's active particle systems before and after a click.
 */
package com.evlelix.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import nl.dionsegijn.konfetti.KonfettiView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J18: the birthday wish shows the intent's message with confetti; a tap replays it. */
@RunWith(RobolectricTestRunner.class)
public class WishActivityTest {

    @Test
    public void showsMessageWithConfettiAndTapReplays() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WishActivity.class)
                .putExtra("message", "Happy Birthday Ravi");
        // setup() runs the activity through create, start and resume before any view is read.
        WishActivity wish = Robolectric.buildActivity(WishActivity.class, intent).setup().get();
        assertEquals("Happy Birthday Ravi", ((TextView) wish.findViewById(R.id.message)).getText().toString());
        KonfettiView konfetti = wish.findViewById(R.id.viewKonfetti);
        assertEquals(1, konfetti.getActiveSystems().size());
        konfetti.performClick();
        // A count of 2 means the click starts a new system while the first one is still active.
        assertEquals(2, konfetti.getActiveSystems().size());
    }
}
