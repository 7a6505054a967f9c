/*
 * Feeds data messages to MyFirebaseMessagingService and checks the notification each tipe posts.
 * The tap Intent of each notification must open MainActivity on the matching view with the
 * message's event selected. Event JSON whose id is not a number must post nothing, and an
 * informasi message must make an already open detail reload from the server. Each message carries
 * tipe, the event JSON and a message JSON, and the NotificationManager shadow is read after each
 * push.
 */
package elite.application.com.eventprestasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import elite.application.com.fragment.DetailEventFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

public class MyFirebaseMessagingServiceTest extends AppTestBase {
    /**
     * Event 2 is the closed event, and every message names it, so each tap must select id 2.
     */
    static final String EVENT = "{\"id\":2,\"grup\":1,\"judul\":\"Piala Walikota Bandung\",\"is_open\":false,\"logo\":\"piala_walikota.png\"}";

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own service and
     * its own view of the notifications.
     */
    final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
    final ShadowNotificationManager notifications = shadowOf((NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

    /** What the push host hands the service: a data message. */
    void push(String tipe, String message) {
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("tipe", tipe).addData("event", EVENT).addData("message", message).build());
        // settle() lets any reload started by the service's broadcast reach the server and finish.
        settle();
    }

    @Test
    public void eachTipePostsANotificationWhoseTapOpensItsScreen() {
        // Each row holds the tipe, the message JSON, the expected title, the expected text and the
        // menu_selected value the tap must reach. 5 and 7 are the detail and schedule views seen
        // in the other tests.
        String[][] messages = {
                {"event", EVENT, "Event Prestasi", "Piala Walikota Bandung", "5"},
                {"informasi", "{\"id\":9,\"judul\":\"Technical Meeting\",\"konten\":\"Pukul 13:00\",\"gambar\":\"technical_meeting.png\"}",
                        "Event Prestasi: Technical Meeting", "Pukul 13:00", "5"},
                {"jadual", "{\"id\":9,\"agenda\":\"Final\",\"tanggal\":\"\",\"dari_pukul\":\"08:00\"}", "Jadwal Pertandingan Piala Walikota Bandung", "Final", "7"},
                {"bagan", "{\"id\":9,\"kategori\":\"-58kg\",\"konten\":\"Bagan final\"}", "Bagan Petandingan Piala Walikota Bandung", "-58kg\nBagan final", "8"},
                {"hasil", "{\"id\":9,\"tipe\":\"RANKING\",\"kategori\":\"-58kg\",\"konten\":\"Juara\"}", "Hasil Petandingan Piala Walikota Bandung", "-58kg\nJuara", "9"}};
        for (String[] m : messages) {
            push(m[0], m[1]);
            // The count stays at 1 after each push, so each notification replaces the previous
            // one.
            assertEquals(1, notifications.size());
            Notification n = notifications.getNotification(0);
            assertEquals(m[2], n.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(m[3], n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            if (m[0].equals("informasi")) {
                // Only the informasi message names an image, so only its large icon is checked.
                assertNotNull(n.getLargeIcon());
            }
            // Robolectric does not launch the PendingIntent, so its saved Intent is replayed into
            // a fresh MainActivity.
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            ActivityController<MainActivity> opened = Robolectric.buildActivity(MainActivity.class, tap).setup();
            settle();
            assertEquals(Integer.parseInt(m[4]), MainActivity.menu_selected);
            assertEquals(2, opened.get().getSelectedEvent().getId());
            opened.pause();
        }
    }

    @Test
    public void aWrongTypeInTheJsonPostsNothing() {
        // "dua" is not an int, so reading the event fails and no notification is posted.
        push("event", "{\"id\":\"dua\"}");
        assertEquals(0, notifications.size());
    }

    @Test
    public void anInformasiWithoutAnImageStillPostsAndReloads() throws Exception {
        start();
        tapEvent(1);
        // The row goes into the live table before the push, so the reload the message triggers
        // finds two informasi rows for event 2.
        server.table("informasi").put(new JSONObject().put("id", 4).put("id_event", 2).put("judul", "Hasil diumumkan"));
        // This message has no gambar key, and it must still post and reload.
        push("informasi", "{\"id\":4,\"judul\":\"Hasil diumumkan\",\"konten\":\"\"}");
        assertEquals(1, notifications.size());
        assertEquals(2, DetailEventFragment.listview_informasi.getCount());
    }

    @Test
    public void aRunningMainActivityReloadsOnTheBroadcast() throws Exception {
        start();
        tapEvent(1);
        assertEquals(1, DetailEventFragment.listview_informasi.getCount());
        server.table("informasi").put(new JSONObject().put("id", 4).put("id_event", 2).put("judul", "Hasil diumumkan").put("gambar", ""));
        push("informasi", "{\"id\":4,\"judul\":\"Hasil diumumkan\",\"konten\":\"\",\"gambar\":\"\"}");
        // The activity from start() is still running, so the broadcast reaches it and its detail
        // reloads to two rows. This relies on AppTestBase clearing LocalBroadcastManager's
        // instance, so that activities from earlier tests do not receive the broadcast.
        assertEquals(2, DetailEventFragment.listview_informasi.getCount());
    }
}
