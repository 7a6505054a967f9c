/*
 * Checks applying from an open event's detail. A login is asked for first, then the team's
 * athletes are listed, and the picked one is registered in the server's competitor table while the
 * app switches to the team's registrations. Picking an athlete who is already registered is
 * refused with a toast and adds no row.
 */
package elite.application.com.eventprestasi;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import elite.application.com.fragment.CompetitorFragment;
import elite.application.com.fragment.DetailEventFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ApplyCompetitorTest extends AppTestBase {

    /**
     * The click goes through the chooser dialog's own item listener, and settle() lets the
     * registration request finish.
     */
    void pick(int position) {
        ListView athletes = dialog().getListView();
        athletes.performItemClick(row(athletes, position), position, position);
        settle();
    }

    @Test
    public void applyRegistersAnAthleteOnceForTheOpenEvent() throws Exception {
        MainActivity main = start();
        tapEvent(0);
        DetailEventFragment.apply_competitor.performClick();
        logIn("garuda@example.com", "garuda123");
        assertEquals(3, dialog().getListView().getCount());
        pick(2);
        assertEquals(3, MainActivity.menu_selected);
        assertEquals(3, CompetitorFragment.listview.getCount());
        assertEquals("Andi Wijaya", text(row(CompetitorFragment.listview, 2), R.id.nama));
        // server.table returns the live array, so its last row is the registration the apply just
        // appended.
        int last = server.table("competitor").length() - 1;
        assertEquals(3, server.table("competitor").getJSONObject(last).getInt("id_atlit"));
        assertEquals(1, server.table("competitor").getJSONObject(last).getInt("id_event"));

        // Opening the chooser again needs no login, because the login from the first apply is
        // kept.
        main.openApplyCompetitor();
        settle();
        pick(0);
        assertEquals("Budi sudah terdaftar di event ini", ShadowToast.getTextOfLatestToast());
        // The refused apply leaves the length at last + 1, which is the length right after the
        // first registration.
        assertEquals(last + 1, server.table("competitor").length());
    }
}
