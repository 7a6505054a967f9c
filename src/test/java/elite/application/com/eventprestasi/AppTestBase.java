/*
 * Gives every UI test its own EventServer, started before each test and stopped after it, and a
 * PausedExecutorService that holds every AsyncTask the app starts. Nothing the app loads happens
 * until a test calls settle(). Subclasses drive the app through start(), tapEvent, scrollToEnd and
 * logIn, and each of these ends with settle() so that the assertions see the finished screen.
 * text, row and dialog read what the screen shows. assertRetryLoadsOnceServerIsBack brings the
 * server back and checks the retry path.
 */
package elite.application.com.eventprestasi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs each test against a fresh server stand-in, reached through the http.proxyHost/Port
 * setting, and holds the app's AsyncTasks until settle() runs them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    EventServer server;
    /**
     * runAll() returns how many tasks it ran, and settle() uses that count to decide when to stop.
     */
    final PausedExecutorService tasks = new PausedExecutorService();

    @Before
    public void startServer() throws Exception {
        // Each start reads data.json again, so the edits, deletes and registrations one test makes
        // never reach the next test.
        server = EventServer.start();
        // This is set before any activity is created, so every AsyncTask the app queues waits in
        // tasks until settle() runs it.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        // the library's singleton would keep earlier tests' activities as receivers
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the loads the app started, and what they post back, until nothing is left. */
    void settle() {
        // Idling the main looper lets queued UI work start new tasks, such as a scroll asking for
        // the next page. Running the tasks then posts their results back to the looper. The loop
        // ends after a round in which no task ran.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (tasks.runAll() > 0);
        // This last idle delivers what the final round of tasks posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    MainActivity start() {
        // setupActivity drives the activity through create, start and resume, so the first event
        // page has been requested but has not arrived yet.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        return main;
    }

    /** Taps an event of the list's first page, as a user does. */
    void tapEvent(int position) {
        // This reads the static list that EventFragment holds, so the event list must be the
        // screen shown last. getView builds a fresh row, so only positions the adapter already
        // holds can be tapped.
        ListView list = elite.application.com.fragment.EventFragment.listview;
        list.getAdapter().getView(position, null, list).performClick();
        settle();
    }

    void scrollToEnd(ListView list) {
        // Selecting the last row is what makes the list load its next page in these tests, and
        // settle() then runs that load.
        list.setSelection(list.getCount() - 1);
        settle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Fills the login form that shows and sends it. */
    void logIn(String email, String password) {
        ((EditText) dialog().findViewById(R.id.email)).setText(email);
        ((EditText) dialog().findViewById(R.id.password)).setText(password);
        // The positive button sends the login, and settle() lets the reply arrive and the next
        // screen or toast show.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** After a load with the server stopped the retry view shows; once the server is back its button loads again. */
    void assertRetryLoadsOnceServerIsBack(View retry, Button btnReload) throws Exception {
        assertEquals(View.VISIBLE, retry.getVisibility());
        // The same port is used again, so the app's unchanged proxy setting reaches the new
        // server.
        server = EventServer.start();
        btnReload.performClick();
        settle();
        assertEquals(View.GONE, retry.getVisibility());
    }
}
