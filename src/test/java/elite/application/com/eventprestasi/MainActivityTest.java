/*
 * Checks the main screen. The event list loads five events a page, with labels for group, counts
 * and registration on each row, and a tap selects the event and shows its detail. The options menu
 * switches to the list or to the login for the team's athletes. A page that arrives while the
 * screen is paused must still show after resume, and an unreachable server must offer a retry.
 */
package elite.application.com.eventprestasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import elite.application.com.fragment.DetailEventFragment;
import elite.application.com.fragment.EventFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsTheEventsPageByPageAndATapOpensTheDetail() {
        final MainActivity main = start();
        assertEquals(0, MainActivity.menu_selected);
        ListView list = EventFragment.listview;
        assertEquals(5, list.getCount());
        View open = row(list, 0);
        assertEquals("Kejuaraan Nasional Taekwondo 2026", text(open, R.id.title));
        assertEquals(View.VISIBLE, open.findViewById(R.id.grup_kyorugi).getVisibility());
        assertEquals(View.VISIBLE, open.findViewById(R.id.grup_poomsae).getVisibility());
        // This text joins jumlah_atlit and jumlah_team, which the server counts as distinct
        // athletes and distinct teams among the event's registrations.
        assertEquals("7 atlit (3 team)", text(open, R.id.atlit));
        assertEquals("Pendaftaran s/d 31 Desember 2026", text(open, R.id.pendaftaran));
        assertEquals(View.GONE, open.findViewById(R.id.label_tutup).getVisibility());
        // Row 1 is a closed event, so it shows the closed label instead of the registration
        // deadline and has no poomsae group.
        View closed = row(list, 1);
        assertEquals(View.GONE, closed.findViewById(R.id.grup_poomsae).getVisibility());
        assertEquals(View.GONE, closed.findViewById(R.id.pendaftaran).getVisibility());
        assertEquals(View.VISIBLE, closed.findViewById(R.id.label_tutup).getVisibility());

        scrollToEnd(list);
        assertEquals(7, list.getCount());
        // The last event shows "Belum Ada" in place of the counts.
        assertEquals("Belum Ada", text(row(list, 6), R.id.atlit));
        scrollToEnd(list);
        // The third page is empty, so the count stays at 7.
        assertEquals(7, list.getCount());

        tapEvent(1);
        // 5 is the menu_selected value of the detail view, and the tapped event stays selected on
        // the activity.
        assertEquals(5, MainActivity.menu_selected);
        assertEquals("Piala Walikota Bandung", main.getSelectedEvent().getJudul());
        assertEquals("Piala Walikota Bandung", DetailEventFragment.title.getText().toString());

        // the options menu reaches the event list, and the team's athletes after a login
        shadowOf(main).clickMenuItem(0);
        settle();
        assertEquals(0, MainActivity.menu_selected);
        shadowOf(main).clickMenuItem(1);
        // With no login yet, the second menu item opens the login dialog instead of the athletes.
        assertNotNull(dialog().findViewById(R.id.email));
    }

    @Test
    public void aPageThatArrivesWhilePausedStillShows() {
        // pause() right after setup leaves the first page's task queued, so settle() delivers its
        // result while the activity is paused.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause();
        settle();
        main.resume();
        assertEquals(5, EventFragment.listview.getCount());
        assertEquals(View.GONE, EventFragment.loading.getVisibility());
    }

    @Test
    public void unreachableServerShowsRetryThatLoadsOnceTheServerIsBack() throws Exception {
        // The server is stopped before start(), so the very first page already fails.
        server.stop();
        start();
        assertRetryLoadsOnceServerIsBack(EventFragment.retry, EventFragment.btnReload);
        assertEquals(5, EventFragment.listview.getCount());
    }
}
