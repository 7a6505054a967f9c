/*
 * Drives the event detail screen, which gets from one request the event's informasi, jadual, bagan
 * and hasil lists and the first DETAIL_COMPETITORS competitors with their total. It checks the
 * counts and labels of those lists, and that download buttons open the file's URL with
 * ACTION_VIEW. It also checks that ranking rows turn nama_atlit into names, each of which opens an
 * athlete's history. Finally, an open event with the server down must show apply and a retry view
 * that loads the lists.
 */
package elite.application.com.eventprestasi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import elite.application.com.fragment.DetailEventFragment;
import elite.application.com.model.atlit;

import org.junit.Test;

public class DetailEventFragmentTest extends AppTestBase {

    @Test
    public void detailShowsTheFiveListsDownloadsAndRankingNames() {
        MainActivity main = start();
        tapEvent(1);
        assertEquals("Piala Walikota Bandung", DetailEventFragment.title.getText().toString());
        // These counts come from the event row's jumlah_atlit and jumlah_team, which the server
        // counts as distinct athletes and teams among the event's registrations.
        assertEquals("6 atlit", DetailEventFragment.atlit.getText().toString());
        assertEquals("3 team", DetailEventFragment.team.getText().toString());
        // Event 2 has is_open false, so apply is hidden.
        assertEquals(View.GONE, DetailEventFragment.apply_competitor.getVisibility());
        assertEquals(1, DetailEventFragment.listview_informasi.getCount());
        assertEquals("Pembukaan Pendaftaran", text(row(DetailEventFragment.listview_informasi, 0), R.id.judul));
        // The detail carries at most 5 of the event's 7 registrations, so the more button shows
        // and the total comes from total_competitor.
        assertEquals(5, DetailEventFragment.listview_competitor.getCount());
        assertEquals(View.VISIBLE, DetailEventFragment.more_competitor.getVisibility());
        assertEquals("7 competitor", DetailEventFragment.total_competitor.getText().toString());
        assertEquals(1, DetailEventFragment.listview_jadual.getCount());
        assertEquals(2, DetailEventFragment.listview_bagan.getCount());
        assertEquals(View.VISIBLE, DetailEventFragment.title_hasil.getVisibility());
        ListView hasil = DetailEventFragment.listview_hasil;
        assertEquals(3, hasil.getCount());

        View download = row(hasil, 0);
        // The first hasil row is a file row: its ranking block is hidden and its download opens
        // the file.
        assertEquals(View.GONE, download.findViewById(R.id.linear_tipe_rangking).getVisibility());
        download.findViewById(R.id.download).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The URL keeps the app's own host, and only the JVM proxy setting sends the request to
        // EventServer.
        assertEquals("http://eventserver.example/event_prestasi/uploads/hasil/rekap_piala_walikota.png", view.getDataString());

        View withoutFile = row(DetailEventFragment.listview_bagan, 1);
        // A bagan row without a file hides both its category and its download button.
        assertEquals(View.GONE, withoutFile.findViewById(R.id.linear_kategori).getVisibility());
        assertEquals(View.GONE, withoutFile.findViewById(R.id.download).getVisibility());
        row(DetailEventFragment.listview_bagan, 0).findViewById(R.id.download).performClick();
        assertEquals("http://eventserver.example/event_prestasi/uploads/bagan/bagan_senior_putra.png",
                shadowOf(main).getNextStartedActivity().getDataString());

        View ranking = row(hasil, 1);
        assertEquals("Rank 1", text(ranking, R.id.number_rank));
        // Each ranking row holds its own nested ListView of athlete names.
        ListView names = ranking.findViewById(R.id.listview_nama);
        assertEquals(2, names.getCount());
        assertEquals("Andi", text(row(names, 1), android.R.id.text1));
        // The click passes no view, so the athlete id (3) has to come from the adapter's data for
        // position 1.
        names.performItemClick(null, 1, 1);
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(JuaraEventActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(3, ((atlit) history.getSerializableExtra("atlit")).getId());
    }

    @Test
    public void rankingRowsWithNoAthletesOrAHyphenInANameShow() throws Exception {
        // These rows are put into the server's live hasil table before start(), so the first
        // detail load already has them, at positions 3 and 4 after event 2's three hasil rows.
        server.table("hasil").put(new org.json.JSONObject("{\"id\":4,\"id_event\":2,\"tipe\":\"RANKING\",\"judul_kategori\":\"\",\"nama_atlit\":\"\",\"ranking\":\"3\"}"))
                .put(new org.json.JSONObject("{\"id\":5,\"id_event\":2,\"tipe\":\"RANKING\",\"judul_kategori\":\"\",\"nama_atlit\":\"Siti Nur-Aini-5\",\"ranking\":\"3\"}"));
        MainActivity main = start();
        tapEvent(1);
        ListView hasil = DetailEventFragment.listview_hasil;
        // An empty nama_atlit gives an empty names list and not one blank name.
        assertEquals(0, ((ListView) row(hasil, 3).findViewById(R.id.listview_nama)).getCount());
        ListView names = row(hasil, 4).findViewById(R.id.listview_nama);
        // Only the text after the last hyphen is the id: "Siti Nur-Aini-5" shows "Siti Nur-Aini"
        // and opens athlete 5.
        assertEquals("Siti Nur-Aini", text(row(names, 0), android.R.id.text1));
        names.performItemClick(null, 0, 0);
        assertEquals(5, ((atlit) shadowOf(main).getNextStartedActivity().getSerializableExtra("atlit")).getId());
    }

    @Test
    public void openEventShowsApplyAndRetryReloadsTheLists() throws Exception {
        start();
        // The server is stopped after the event list has loaded, so only the detail request fails.
        server.stop();
        tapEvent(0);
        assertEquals(View.VISIBLE, DetailEventFragment.apply_competitor.getVisibility());
        // The failed load leaves the lists empty, while apply still shows because the event's data
        // came from the event list.
        assertEquals(0, DetailEventFragment.listview_informasi.getCount());
        assertRetryLoadsOnceServerIsBack(DetailEventFragment.retry, DetailEventFragment.btnReload);
        // After the retry, event 1's detail has two informasi rows and no hasil, so the results
        // title stays hidden.
        assertEquals(2, DetailEventFragment.listview_informasi.getCount());
        assertEquals(View.GONE, DetailEventFragment.title_hasil.getVisibility());
    }
}
