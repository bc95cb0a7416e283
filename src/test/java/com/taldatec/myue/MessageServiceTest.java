/*
 * Robolectric test of MessageService driven by start intents whose op extra is create, cancel or
 * clear. Messages with time 0 are posted once the main looper runs, later ones are not yet posted,
 * and cancel and clear remove them. The posted notification carries the message as ticker text and
 * opens MyueActivity.
 */
package com.taldatec.myue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {

    /**
     * Builds the start intent with the four extras the service reads: op, id, content and time.
     */
    private static Intent op(MyueActivity game, String op, int id, String content, int time) {
        return new Intent(game, MessageService.class).putExtra("op", op).putExtra("id", id)
                .putExtra("content", content).putExtra("time", time);
    }

    @Test
    public void createdMessagesArePostedWhenDueAndCancelOrClearRemoveThem() throws Exception {
        MyueActivity game = Recorder.launch();
        ServiceController<MessageService> service = Robolectric.buildService(MessageService.class).create();
        final ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE));
        // The last startCommand argument is a distinct start id for each command.
        service.withIntent(op(game, "create", 1, "energy is full", 0)).startCommand(0, 1);
        service.withIntent(op(game, "create", 2, "castle is built", 0)).startCommand(0, 2);
        // A non-zero time, so this message should not be posted within the wait below.
        service.withIntent(op(game, "create", 3, "tomorrow", 3600)).startCommand(0, 3);
        // Cancels id 2 before the looper runs, so it is never posted.
        service.withIntent(op(game, "cancel", 2, null, 0)).startCommand(0, 4);

        // waitFor advances the main looper clock, which lets any posting the service queued take
        // place.
        Recorder.waitFor(() -> notifications.getNotification(1) != null);
        Notification posted = notifications.getNotification(1);
        assertEquals("energy is full", posted.tickerText);
        // The tap action points at MyueActivity, checked by the class name of the saved intent.
        assertEquals(MyueActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        assertNull(notifications.getNotification(2));
        // Id 3 is still pending, because its time was not reached in the wait.
        assertNull(notifications.getNotification(3));

        // Cancel also removes a message that has already been posted.
        service.withIntent(op(game, "cancel", 1, null, 0)).startCommand(0, 5);
        assertNull(notifications.getNotification(1));

        service.withIntent(op(game, "create", 4, "come back", 0)).startCommand(0, 6);
        Recorder.waitFor(() -> notifications.getNotification(4) != null);
        // The id is ignored by this check. Clear must leave no notification at all.
        service.withIntent(op(game, "clear", 0, null, 0)).startCommand(0, 7);
        assertEquals(0, notifications.size());
        service.destroy();
    }
}
