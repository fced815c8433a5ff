/*
 * Checks the reminder text that two broadcast receivers post, under Robolectric so a shadow
 * NotificationManager records what was posted. Each check goes through receive, which delivers an
 * intent with an id extra, reads back the notification posted under that same id, asserts its
 * title is the game name and returns its body text. The second test depends on MyReceiver27
 * keeping a static pool, text5, between calls, so it clears that pool first and then follows its
 * size as texts are drawn.
 */
package com.obbevel.pool.billiards.mabstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The reminders that MyReceiver26 and MyReceiver27 post for an alarm's id.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderNotificationTest {
    /**
     * Robolectric's application context; it is the context passed to the receiver and also the
     * source of the notification service and string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private String receive(BroadcastReceiver receiver, int id) {
        receiver.onReceive(app, new Intent().putExtra("id", id));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the same int passed as the id extra, so each receiver
        // is expected to post under the alarm's id.
        Notification notification = shadowOf(manager).getNotification(id);
        assertEquals(app.getString(R.string.game_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void receiver26PicksTextByDay() {
        MyReceiver26 receiver = new MyReceiver26();
        // Id 0 must draw from text1, ids 1 to 6 from text2, and id 7 must give exactly text3; for
        // the pools only membership is checked, not which entry was picked.
        assertTrue(Arrays.asList(MyReceiver26.text1).contains(receive(receiver, 0)));
        for (int id = 1; id <= 6; id++) {
            assertTrue(Arrays.asList(MyReceiver26.text2).contains(receive(receiver, id)));
        }
        assertEquals(MyReceiver26.text3, receive(receiver, 7));
    }

    @Test
    public void receiver27DrawsFromItsPools() {
        MyReceiver27 receiver = new MyReceiver27();
        List<String> text1 = Arrays.asList(MyReceiver27.text1);
        // A new process: the pool an earlier id 0 alarm filled is gone.
        MyReceiver27.text5 = null;
        // With the pool cleared, id 1 still yields a text1 entry, so the receiver has to cope with
        // a null text5.
        assertTrue(text1.contains(receive(receiver, 1)));
        // Two rounds show that a later id 0 alarm refills the pool: the first round ends with two
        // entries fewer than text1, yet the second round's id 0 leaves only one fewer.
        for (int round = 0; round < 2; round++) {
            String first = receive(receiver, 0);
            assertTrue(text1.contains(first));
            // For example, with 5 entries in text1, id 0 leaves 4 in the pool, id 1 takes one more
            // to leave 3, and id 3 reads from the pool without taking, so the size stays 3.
            assertEquals(text1.size() - 1, MyReceiver27.text5.size);
            String second = receive(receiver, 1);
            assertTrue(text1.contains(second));
            assertNotEquals(first, second);
            assertEquals(text1.size() - 2, MyReceiver27.text5.size);
            String kept = receive(receiver, 3);
            // The text for id 3 must still be in the pool and differ from both texts already
            // drawn.
            assertTrue(MyReceiver27.text5.contains(kept, false));
            assertFalse(kept.equals(first) || kept.equals(second));
            assertEquals(text1.size() - 2, MyReceiver27.text5.size);
        }
        // Ids 4 and 5 draw from text3 and text4 respectively.
        assertTrue(Arrays.asList(MyReceiver27.text3).contains(receive(receiver, 4)));
        assertTrue(Arrays.asList(MyReceiver27.text4).contains(receive(receiver, 5)));
    }
}
