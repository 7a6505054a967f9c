/*
 * Checks the championship history screen, started from an Intent that MainActivity.OpenJuaraEvent
 * builds for an athlete or for a registration. The server lists only ranked registrations, five to
 * a page, so athlete 1 shows five entries and then six after a scroll. A registration is resolved
 * to its athlete, and an athlete with no ranked row shows the nothing-found view. The screen keeps
 * its entries in the static juaraeventlist, which the tests read directly, and the entries must
 * survive recreation and a pause during a load.
 */
package elite.application.com.eventprestasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import elite.application.com.model.atlit;
import elite.application.com.model.competitor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class JuaraEventActivityTest extends AppTestBase {

    /** Opens the history as the app does, through MainActivity.OpenJuaraEvent. */
    JuaraEventActivity open(MainActivity main, atlit athlete, competitor registration) {
        // Both overloads take one argument, and the null check picks which one the test calls.
        if (athlete != null) {
            main.OpenJuaraEvent(athlete);
        } else {
            main.OpenJuaraEvent(registration);
        }
        // Robolectric does not launch the activity that MainActivity started, so its Intent is
        // replayed into a built activity.
        JuaraEventActivity activity = Robolectric.buildActivity(JuaraEventActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        return activity;
    }

    static atlit athlete(int id) {
        // The server finds the athlete by id alone, so the other fields stay blank.
        return new atlit(id, "", "", "L", "", "", 0, "");
    }

    @Test
    public void athleteHistoryAppendsTheNextPageOnScroll() {
        JuaraEventActivity activity = open(start(), athlete(1), null);
        ListView list = activity.findViewById(R.id.lisview);
        // These are five of athlete 1's six ranked registrations, which is the first page.
        assertEquals(5, JuaraEventActivity.juaraeventlist.size());
        // List positions run one ahead of juaraeventlist, as position 6 shows the sixth entry, so
        // position 0 is not an entry.
        View first = row(list, 1);
        assertEquals("Piala Walikota Bandung", text(first, R.id.title));
        assertEquals("Kyorugi Senior Putra", text(first, R.id.kategori));
        assertEquals("Budi Santoso", text(first, R.id.nama));
        assertEquals("Garuda Taekwondo Club", text(first, R.id.team));
        // number_rank shows the bare rank, without the "Rank: " prefix that the registrations
        // screen uses.
        assertEquals("1", text(first, R.id.number_rank));

        scrollToEnd(list);
        assertEquals(6, JuaraEventActivity.juaraeventlist.size());
        assertEquals("Festival Poomsae Surabaya", text(row(list, 6), R.id.title));
        scrollToEnd(list);
        // Page 2 held the one remaining row and page 3 is empty, so the size stays at 6.
        assertEquals(6, JuaraEventActivity.juaraeventlist.size());

        activity.findViewById(R.id.back).performClick();
        // The back button only finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void competitorHistoryShowsItsAthletesRows() {
        // The server resolves registration 9 to its athlete and returns that athlete's one ranked
        // registration.
        open(start(), null, new competitor(9, "", "", "", 1, "", "", "", 1, ""));
        assertEquals(1, JuaraEventActivity.juaraeventlist.size());
        assertEquals("Andi Wijaya", JuaraEventActivity.juaraeventlist.get(0).getNama());
    }

    @Test
    public void athleteWithoutHistoryShowsNothingFound() {
        JuaraEventActivity activity = open(start(), athlete(2), null);
        assertEquals(0, JuaraEventActivity.juaraeventlist.size());
        // An empty first page must show linear_tidak_ada.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_tidak_ada).getVisibility());
    }

    @Test
    public void aRecreatedOrPausedScreenStillGetsItsPage() {
        MainActivity main = start();
        main.OpenJuaraEvent(athlete(1));
        ActivityController<JuaraEventActivity> history = Robolectric.buildActivity(JuaraEventActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        settle();
        // recreate() destroys and rebuilds the activity, and the rebuilt screen must still end up
        // with the first five entries.
        history.recreate();
        settle();
        assertEquals(5, JuaraEventActivity.juaraeventlist.size());

        ListView list = history.get().findViewById(R.id.lisview);
        list.setSelection(list.getCount() - 1);
        // Only the looper is idled here, so the next-page task is queued but still held in tasks
        // while the screen pauses.
        shadowOf(Looper.getMainLooper()).idle();
        history.pause();
        // The page is delivered while the activity is paused, and after resume it must be in the
        // list with the loading bar hidden.
        settle();
        history.resume();
        settle();
        assertEquals(6, JuaraEventActivity.juaraeventlist.size());
        assertEquals(View.GONE, history.get().findViewById(R.id.pgbarLoading).getVisibility());
    }

    @Test
    public void unreachableServerShowsRetry() throws Exception {
        MainActivity main = start();
        server.stop();
        // The server is down from the first request, so loadMask serves as the retry view.
        JuaraEventActivity activity = open(main, athlete(1), null);
        assertRetryLoadsOnceServerIsBack(activity.findViewById(R.id.loadMask), activity.findViewById(R.id.btnReload));
        // The retry loads the first page, five entries.
        assertEquals(5, JuaraEventActivity.juaraeventlist.size());
    }
}
