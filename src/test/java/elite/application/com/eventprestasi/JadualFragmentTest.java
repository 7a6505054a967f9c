/*
 * Opens the schedule from the detail's jadual title and checks its rows, its paging and its retry.
 * The server pages an event's jadual rows five at a time, so a scroll to the end adds the last two
 * of seven and a further scroll adds none. A later event starts again at page one.
 */
package elite.application.com.eventprestasi;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import elite.application.com.fragment.DetailEventFragment;
import elite.application.com.fragment.JadualFragment;

import org.junit.Test;

public class JadualFragmentTest extends AppTestBase {

    @Test
    public void scheduleLoadsPageByPageFromTheDetailsJadualTitle() throws Exception {
        MainActivity main = start();
        tapEvent(0);
        DetailEventFragment.title_jadual.performClick();
        settle();
        // 7 is the menu_selected value of the schedule view, and its title repeats the selected
        // event's title.
        assertEquals(7, MainActivity.menu_selected);
        assertEquals("Kejuaraan Nasional Taekwondo 2026", JadualFragment.title.getText().toString());
        assertEquals(View.VISIBLE, JadualFragment.pendaftaran.getVisibility());
        ListView list = JadualFragment.listview;
        assertEquals(5, list.getCount());
        View first = row(list, 0);
        assertEquals("Minggu, 10 Januari 2027", text(first, R.id.tanggal));
        assertEquals("07:00 - 08:00", text(first, R.id.jam));
        assertEquals("Registrasi ulang", text(first, R.id.acara));
        // The second row keeps its time and agenda but hides its date header.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.linear_tanggal).getVisibility());

        scrollToEnd(list);
        assertEquals(7, list.getCount());
        assertEquals("Final dan penutupan", text(row(list, 6), R.id.acara));
        // The next request asks for page 3, and the server's page() gives an empty slice for it,
        // from min(10, 7) to 7, so the count stays at 7.
        scrollToEnd(list);
        assertEquals(7, list.getCount());

        // another event starts again at its first page; a failed page is loaded by the retry button
        main.displayView(0);
        settle();
        // The server is stopped before event 2 is tapped, so both the detail and the schedule
        // fail. After the retry, the schedule shows event 2's single jadual row.
        server.stop();
        tapEvent(1);
        main.displayView(7);
        settle();
        assertEquals(0, JadualFragment.listview.getCount());
        assertRetryLoadsOnceServerIsBack(JadualFragment.retry, JadualFragment.btnReload);
        assertEquals(1, JadualFragment.listview.getCount());
    }
}
