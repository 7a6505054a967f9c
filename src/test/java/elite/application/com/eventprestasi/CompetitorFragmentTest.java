/*
 * Checks the registrations screen in two modes. Opened from the detail's more button, it lists all
 * of an event's registrations five at a time, with no rank and no delete button. Opened by
 * displayView(3) after a login, it lists only the team's registrations, showing delete for an open
 * event and the rank for a closed one.
 */
package elite.application.com.eventprestasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import elite.application.com.fragment.CompetitorFragment;
import elite.application.com.fragment.DetailEventFragment;
import elite.application.com.model.competitor;

import org.junit.Test;

public class CompetitorFragmentTest extends AppTestBase {

    @Test
    public void allCompetitorsOfTheEventPageByPage() {
        MainActivity main = start();
        tapEvent(0);
        DetailEventFragment.more_competitor.performClick();
        settle();
        // 6 is the menu_selected value of the view for all registrations, unlike 3 for the team's
        // own.
        assertEquals(6, MainActivity.menu_selected);
        ListView list = CompetitorFragment.listview;
        // The server pages five rows, so the first page holds 5 of the event's 7 registrations and
        // one scroll brings the last 2.
        assertEquals(5, list.getCount());
        View first = row(list, 0);
        assertEquals("Budi Santoso", text(first, R.id.nama));
        assertEquals("Garuda Taekwondo Club", text(first, R.id.team));
        assertEquals("Senior Putra -58kg", text(first, R.id.kategori));
        assertEquals(View.GONE, first.findViewById(R.id.number_rank).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.hapus).getVisibility());
        scrollToEnd(list);
        assertEquals(7, list.getCount());

        // A tap on a row starts the competitor's history with the competitor as a Serializable
        // extra named "competitor".
        first.performClick();
        assertEquals(1, ((competitor) shadowOf(main).getNextStartedActivity().getSerializableExtra("competitor")).getId());
    }

    @Test
    public void theTeamDeletesItsRegistrationOnlyWhileTheEventIsOpen() throws Exception {
        MainActivity main = start();
        tapEvent(0);
        main.displayView(3);
        logIn("garuda@example.com", "garuda123");
        assertEquals(3, MainActivity.menu_selected);
        ListView list = CompetitorFragment.listview;
        // The request carries the team id, and the server's competitors() keeps only that team's
        // rows whenever the id is not 0, so only Garuda's two registrations in event 1 appear.
        assertEquals(2, list.getCount());
        View budi = row(list, 0);
        assertEquals(View.VISIBLE, budi.findViewById(R.id.hapus).getVisibility());
        budi.findViewById(R.id.hapus).performClick();
        settle();
        assertEquals(1, CompetitorFragment.listview.getCount());
        assertEquals("Siti Rahma", text(row(CompetitorFragment.listview, 0), R.id.nama));
        for (int i = 0; i < server.table("competitor").length(); i++) {
            // The delete must remove competitor id 1 from the server's table, and not just from
            // the list.
            assertFalse(server.table("competitor").getJSONObject(i).getInt("id") == 1);
        }

        main.displayView(0);
        settle();
        // The event at position 1 is closed. For a closed event the server would refuse a delete
        // with "Pendaftaran event ini sudah ditutup", and the rows show the rank instead of
        // delete.
        tapEvent(1);
        // The login from earlier is kept, so displayView(3) goes straight to the list.
        main.displayView(3);
        settle();
        assertEquals(3, CompetitorFragment.listview.getCount());
        View ranked = row(CompetitorFragment.listview, 0);
        assertEquals("Rank: 1", text(ranked, R.id.number_rank));
        assertEquals(View.GONE, ranked.findViewById(R.id.hapus).getVisibility());
    }
}
