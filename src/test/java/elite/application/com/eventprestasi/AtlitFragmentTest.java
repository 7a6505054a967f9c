/*
 * Covers the team's athlete screen, which displayView(1) reaches through the login dialog. A wrong
 * or empty password keeps the user logged out and on the event list. A correct password lists the
 * team's athletes, and their edit and delete buttons send changes that the server applies to its
 * atlit table.
 */
package elite.application.com.eventprestasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import elite.application.com.fragment.AtlitFragment;
import elite.application.com.libs.CommonUtilities;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AtlitFragmentTest extends AppTestBase {

    @Test
    public void wrongOrEmptyLoginLogsNobodyIn() {
        MainActivity main = start();
        main.displayView(1);
        // The server gives this message when the email matches a team but the password differs.
        logIn("garuda@example.com", "salah");
        assertEquals("Email atau password salah", ShadowToast.getTextOfLatestToast());
        main.displayView(1);
        // An empty password must show the app's login_kosong string as the latest toast.
        logIn("garuda@example.com", "");
        assertEquals(main.getString(R.string.login_kosong), ShadowToast.getTextOfLatestToast());
        assertNull(CommonUtilities.getLoginUser(main));
        assertEquals(0, MainActivity.menu_selected);
    }

    @Test
    public void theTeamsAthletesAreListedEditedAndDeleted() throws Exception {
        MainActivity main = start();
        main.displayView(1);
        logIn("garuda@example.com", "garuda123");
        assertEquals(1, MainActivity.menu_selected);
        assertEquals("Garuda Taekwondo Club", CommonUtilities.getLoginUser(main).getNama());
        ListView list = AtlitFragment.listview;
        assertEquals(3, list.getCount());
        View budi = row(list, 0);
        assertEquals("LAKI-LAKI", text(budi, R.id.jenis_kelamin));
        // The server's total_juara counts the athlete's competitor rows whose rank is not
        // NOT_RANKED, so "Prestasi: 6" means Budi has six ranked registrations.
        assertEquals("Prestasi: 6", text(budi, R.id.total_juara));
        View siti = row(list, 1);
        assertEquals("PEREMPUAN", text(siti, R.id.jenis_kelamin));
        // Siti has no ranked registration, so her count is 0 and her row hides the field.
        assertEquals(View.GONE, siti.findViewById(R.id.total_juara).getVisibility());

        budi.findViewById(R.id.edit).performClick();
        assertEquals("Santoso", ((EditText) dialog().findViewById(R.id.last_name)).getText().toString());
        ((EditText) dialog().findViewById(R.id.last_name)).setText("Pratama");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Budi Pratama", text(row(AtlitFragment.listview, 0), R.id.nama));
        assertEquals("Pratama", server.table("atlit").getJSONObject(0).getString("last_name"));
        // sex must still read "L" after the edit, so the form must not send back the shown
        // LAKI-LAKI label in place of the code.
        assertEquals("L", server.table("atlit").getJSONObject(0).getString("sex"));

        row(AtlitFragment.listview, 1).findViewById(R.id.hapus).performClick();
        // This positive button belongs to the delete confirmation, and the server also drops the
        // athlete's competitor rows.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(2, AtlitFragment.listview.getCount());
        assertEquals("Andi Wijaya", text(row(AtlitFragment.listview, 1), R.id.nama));
        // The server's remove() rebuilds the table without Siti, so athlete 3 moves from index 2
        // to index 1.
        assertEquals(3, server.table("atlit").getJSONObject(1).getInt("id"));
    }
}
