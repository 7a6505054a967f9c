/*
 * displayView swaps a fragment into frame_container, resets the list that screen pages through,
 * and records menu_selected. Each Load method shows a spinner, then starts a LoadData task that
 * posts form fields off the main thread. The task's read() turns the JSON answer into intent
 * extras. mHandleLoadDataReceiver sorts these broadcasts by action and fills the static adapters
 * and the fragments' static views. Login, edit, delete and apply requests go through sendAction,
 * whose result names the next screen. Push reloads arrive on a second receiver that is only
 * registered while the activity is resumed.
 */
package elite.application.com.eventprestasi;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import elite.application.com.adapter.AtlitAdapter;
import elite.application.com.adapter.BaganAdapter;
import elite.application.com.adapter.CompetitorAdapter;
import elite.application.com.adapter.EventAdapter;
import elite.application.com.adapter.HasilAdapter;
import elite.application.com.adapter.InformasiAdapter;
import elite.application.com.adapter.JadualAdapter;
import elite.application.com.adapter.SelectorAtlitAdapter;
import elite.application.com.customfonts.MyTextView;
import elite.application.com.fragment.AtlitFragment;
import elite.application.com.fragment.CompetitorFragment;
import elite.application.com.fragment.DetailEventFragment;
import elite.application.com.fragment.EventFragment;
import elite.application.com.fragment.JadualFragment;
import elite.application.com.libs.CommonUtilities;
import elite.application.com.libs.JSONParser;
import elite.application.com.model.atlit;
import elite.application.com.model.atlit_list;
import elite.application.com.model.bagan;
import elite.application.com.model.competitor;
import elite.application.com.model.event;
import elite.application.com.model.hasil;
import elite.application.com.model.informasi;
import elite.application.com.model.informasi_list;
import elite.application.com.model.jadual;
import elite.application.com.model.jadual_list;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts every screen in frame_container (displayView) and loads what the screens show from the
 * server. As in JuaraEventActivity, each load runs in an AsyncTask that hands its result back
 * through a local broadcast; the receiver fills the shared adapters and the screens' static views.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Every data endpoint name is appended to SERVER. UPLOADS is the base for pictures and
     * downloads, with a subfolder such as "event/" or "bagan/".
     */
    static final String SERVER = "http://api.example/event_prestasi/store_beta/";
    public static final String UPLOADS = "http://eventserver.example/event_prestasi/uploads/";
    /**
     * ACTION prefixes every broadcast action, for example ACTION + "LOAD_DATA_EVENT". The reload
     * receiver strips it by length, so senders and receivers must use the same prefix.
     */
    static final String ACTION = "elite.application.com.eventprestasi.";
    // after_login value that opens the athlete picker instead of a screen.
    static final int APPLY = -1;

    Context context;
    /**
     * The image loader and its options are static so that adapters such as InformasiAdapter can
     * reach them. They stay null until onCreate has run.
     */
    public static ImageLoader imageLoader;
    public static DisplayImageOptions imageOptionsUser;
    public static DisplayImageOptions imageOptionEvent;
    /**
     * Records the screen displayView last showed. LoadDataCompetitor and the reload receiver both
     * branch on it.
     */
    public static int menu_selected;
    /**
     * The adapters are static so other classes can reach them through MainActivity. Each onCreate
     * replaces them with new, empty ones.
     */
    public static EventAdapter eventAdapter;
    public static AtlitAdapter atlitAdapter;
    public static CompetitorAdapter competitorAdapter;
    public static JadualAdapter jadualAdapter;
    public static InformasiAdapter detail_event_informasiAdapter;
    public static CompetitorAdapter detail_event_competitorAdapter;
    public static JadualAdapter detail_event_jadualAdapter;
    public static BaganAdapter detail_event_baganAdapter;
    public static HasilAdapter detail_event_hasilAdapter;
    /**
     * These three lists are the very lists held by the paged adapters. The receiver appends each
     * new page to them, and displayView clears them, which also clears what is shown.
     */
    ArrayList<event> eventlist = new ArrayList<event>();
    ArrayList<competitor> competitorlist = new ArrayList<competitor>();
    ArrayList<jadual> jaduallist = new ArrayList<jadual>();
    /**
     * The page to ask for next. displayView resets it to 1, and read() advances it from the
     * server's next_page value.
     */
    int next_page_event, next_page_competitor, next_page_jadual;
    /**
     * Stays null until setEventSelected runs. showEvent and the detail, jadual and competitor
     * loads dereference it, so an event must be selected before any of them is called.
     */
    event selected_event;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;

        // The image loader is initialised before getInstance() is called, and before any adapter
        // tries to display an image.
        CommonUtilities.initImageLoader(context);
        imageLoader = ImageLoader.getInstance();
        imageOptionsUser = CommonUtilities.getOptionsImage(R.drawable.user_icon, R.drawable.user_icon);
        imageOptionEvent = CommonUtilities.getOptionsImage(R.drawable.img_produk, R.drawable.shoppy_logo);

        // The paged adapters share the activity's list fields, so appending to those lists updates
        // the rows. The detail adapters start empty and are always swapped whole.
        eventAdapter = new EventAdapter(context, eventlist);
        atlitAdapter = new AtlitAdapter(context, new ArrayList<atlit>());
        competitorAdapter = new CompetitorAdapter(context, competitorlist);
        jadualAdapter = new JadualAdapter(context, jaduallist);
        detail_event_informasiAdapter = new InformasiAdapter(context, new ArrayList<informasi>());
        detail_event_competitorAdapter = new CompetitorAdapter(context, new ArrayList<competitor>());
        detail_event_jadualAdapter = new JadualAdapter(context, new ArrayList<jadual>());
        detail_event_baganAdapter = new BaganAdapter(context, new ArrayList<bagan>());
        detail_event_hasilAdapter = new HasilAdapter(context, new ArrayList<hasil>());

        // Registered until onDestroy, so a load that ends while the screen is paused still shows.
        IntentFilter load = new IntentFilter(ACTION + "ACTION_RESULT");
        // The load receiver listens for ACTION_RESULT plus one LOAD_DATA_ action for each kind
        // that LoadData sends.
        for (String kind : new String[]{"EVENT", "DETAIL_EVENT", "JADUAL", "COMPETITOR", "ATLIT"}) {
            load.addAction(ACTION + "LOAD_DATA_" + kind);
        }
        // Local broadcasts only travel within this app's process.
        LocalBroadcastManager.getInstance(context).registerReceiver(mHandleLoadDataReceiver, load);

        // A tap on a push notification names the event and the screen to show.
        if (getIntent().getBooleanExtra("notification", false)) {
            // The event comes in as a Serializable extra. When menu_select is missing, the default
            // of 5 opens the detail screen.
            setEventSelected((event) getIntent().getSerializableExtra("event"));
            displayView(getIntent().getIntExtra("menu_select", 5));
        } else {
            displayView(0);
        }
    }

    /**
     * 0 events, 1 the team's athletes, 3 the team's competitors in the selected event, 5 (and 8,
     * 9 from a notification) the event's detail, 6 all its competitors, 7 its schedule. 1 and 3
     * ask for a login first when no team is logged in.
     */
    public void displayView(int position) {
        // Without a login, screens 1 and 3 first open the login dialog. A successful login brings
        // this same position back through sendAction's next value, and the gate then passes.
        if ((position == 1 || position == 3) && CommonUtilities.getLoginUser(context) == null) {
            openLogin(position);
            return;
        }
        // This is set before the fragment is created, so anything that reads menu_selected while
        // the new screen loads sees the new value.
        menu_selected = position;
        Fragment fragment;
        switch (position) {
            case 1:
                fragment = new AtlitFragment();
                break;
            case 3:
            case 6:
                // Screens 3 and 6 share CompetitorFragment. LoadDataCompetitor tells them apart
                // through menu_selected. Clearing the list and going back to page 1 makes the
                // screen start from the first page.
                competitorlist.clear();
                competitorAdapter.UpdateCompetitorAdapter(competitorlist);
                next_page_competitor = 1;
                fragment = new CompetitorFragment();
                break;
            case 5:
            case 8:
            case 9:
                // no rows of an earlier event while this one loads
                detail_event_informasiAdapter.UpdateInformasiAdapter(new ArrayList<informasi>());
                detail_event_competitorAdapter.UpdateCompetitorAdapter(new ArrayList<competitor>());
                detail_event_jadualAdapter.UpdateJadualAdapter(new ArrayList<jadual>());
                detail_event_baganAdapter.UpdateBaganAdapter(new ArrayList<bagan>());
                detail_event_hasilAdapter.UpdateHasilAdapter(new ArrayList<hasil>());
                // Unlike the paged screens, this one gets new, empty lists instead of clearing
                // shared ones.
                fragment = new DetailEventFragment();
                break;
            case 7:
                jaduallist.clear();
                jadualAdapter.UpdateJadualAdapter(jaduallist);
                next_page_jadual = 1;
                fragment = new JadualFragment();
                break;
            // Position 0, and any number not listed above, opens the event list starting from page
            // 1.
            default:
                eventlist.clear();
                eventAdapter.UpdateEventAdapter(eventlist);
                next_page_event = 1;
                fragment = new EventFragment();
                break;
        }
        // replace removes whatever fragment was in the container before.
        getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    public void setEventSelected(event data) {
        selected_event = data;
    }

    public event getSelectedEvent() {
        return selected_event;
    }

    /**
     * The athlete travels to JuaraEventActivity as an intent extra.
     */
    public void OpenJuaraEvent(atlit data) {
        startActivity(new Intent(context, JuaraEventActivity.class).putExtra("atlit", data));
    }

    public void OpenJuaraEvent(competitor data) {
        startActivity(new Intent(context, JuaraEventActivity.class).putExtra("competitor", data));
    }

    /**
     * The link is appended to UPLOADS + "bagan/", and the file opens in whatever app handles
     * ACTION_VIEW. If no app handles it, startActivity throws ActivityNotFoundException.
     */
    public void openDownloadBagan(String link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UPLOADS + "bagan/" + link)));
    }

    /**
     * Same as openDownloadBagan, but under the "hasil/" folder.
     */
    public void openDownloadHasil(String link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UPLOADS + "hasil/" + link)));
    }

    /**
     * Fills an event header (event_header.xml) as the event card shows it.
     */
    void showEvent(MyTextView title, MyTextView kyorugi, MyTextView poomsae, MyTextView tanggal, MyTextView lokasi,
                   MyTextView atlit, MyTextView pendaftaran, MyTextView label_tutup) {
        // Needs selected_event to be set, and every view passed in must be non-null.
        event info = selected_event;
        title.setText(info.getJudul());
        // grup 1 shows kyorugi only, 2 shows poomsae only, and 3 shows both. Any other value, such
        // as 0, hides both.
        kyorugi.setVisibility(((info.getGrup() == 1 || info.getGrup() == 3) ? View.VISIBLE : View.GONE));
        poomsae.setVisibility(((info.getGrup() == 2 || info.getGrup() == 3) ? View.VISIBLE : View.GONE));
        tanggal.setText(info.getTanggal());
        lokasi.setText(info.getLokasi());
        // For example, 12 athletes in 3 teams reads "12 atlit (3 team)". A count of 0 shows "Belum
        // Ada".
        atlit.setText((info.getJumlah_atlit() > 0 ? (info.getJumlah_atlit() + " atlit (" + info.getJumlah_team() + " team)") : "Belum Ada"));
        pendaftaran.setText(info.getDateline());
        // is_open shows exactly one of the two: the registration deadline or the closed label.
        pendaftaran.setVisibility((info.getIs_open() ? View.VISIBLE : View.GONE));
        label_tutup.setVisibility((info.getIs_open() ? View.GONE : View.VISIBLE));
    }

    public void LoadDetailEvent_DetailEventFragment() {
        // Reads DetailEventFragment's static views, so that fragment's views must already exist.
        showEvent(DetailEventFragment.title, DetailEventFragment.grup_kyorugi, DetailEventFragment.grup_poomsae, DetailEventFragment.tanggal,
                DetailEventFragment.lokasi, DetailEventFragment.atlit, DetailEventFragment.pendaftaran, DetailEventFragment.label_tutup);
        // Replaces the athlete text that showEvent just set with the jumlah_atlit string resource.
        DetailEventFragment.atlit.setText(getString(R.string.jumlah_atlit, selected_event.getJumlah_atlit()));
        DetailEventFragment.team.setText(getString(R.string.jumlah_team, selected_event.getJumlah_team()));
        // Clears the slider first, so loading the detail again does not stack a second logo.
        DetailEventFragment.mProdukSlider.removeAllViews();
        DetailEventFragment.mProdukSlider.addSlider(UPLOADS + "event/" + selected_event.getLogo(), imageOptionEvent);
        DetailEventFragment.apply_competitor.setVisibility(selected_event.getIs_open() ? View.VISIBLE : View.GONE);
        // Tapping the schedule title opens screen 7, the event's full schedule.
        DetailEventFragment.title_jadual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayView(7);
            }
        });
    }

    public void LoadDetailEvent_JadualFragment() {
        showEvent(JadualFragment.title, JadualFragment.kyorugi, JadualFragment.poomsae, JadualFragment.tanggal,
                JadualFragment.lokasi, JadualFragment.atlit, JadualFragment.pendaftaran, JadualFragment.label_tutup);
        // The jadual screen shows the logo in a single image view rather than a slider.
        imageLoader.displayImage(UPLOADS + "event/" + selected_event.getLogo(), JadualFragment.image, imageOptionEvent);
    }

    /**
     * Shows the spinner and hides retry. When the load answers, the receiver hides the spinner and
     * shows retry only on failure.
     */
    static void showLoading(ProgressBar loading, LinearLayout retry) {
        loading.setVisibility(View.VISIBLE);
        retry.setVisibility(View.GONE);
    }

    /**
     * Saves repeating the VISIBLE/GONE ternary for every view that is toggled by a condition.
     */
    static void showIf(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Throws if no team is logged in, so every caller either checks the login first or runs only
     * after a successful login.
     */
    String teamId() {
        return "" + CommonUtilities.getLoginUser(context).getId();
    }

    /**
     * Posts the form fields (name, value, name, value, ...) to the server in the background and
     * broadcasts what read() takes from the answer; "success" is false when the server can't be
     * reached or its answer can't be read.
     */
    abstract class LoadData extends AsyncTask<String, Void, Void> {
        /**
         * action is the broadcast action for the result, and url is the endpoint the fields are
         * posted to.
         */
        String action, url;
        List<NameValuePair> postData = new ArrayList<NameValuePair>();

        /**
         * Fields are read in name/value pairs, and a trailing name without a value is dropped. For
         * example, ("page", "2", "id") posts only page=2.
         */
        LoadData(String action, String url, String... fields) {
            this.action = action;
            this.url = url;
            for (int i = 0; i + 1 < fields.length; i += 2) {
                postData.add(new BasicNameValuePair(fields[i], fields[i + 1]));
            }
        }

        /**
         * Runs on the background thread, so it should only add extras to the intent and never
         * touch views.
         */
        abstract void read(JSONObject json, Intent i) throws JSONException;

        @Override
        protected Void doInBackground(String... params) {
            // A blocking network call on the task's worker thread. The execute() parameters are
            // never used.
            JSONObject json = new JSONParser().getJSONFromUrl(url, postData, null);
            // success starts out as whether any JSON arrived. read() may override it, as
            // sendAction does with the server's own flag.
            Intent i = new Intent(action).putExtra("success", json != null);
            try {
                if (json != null) {
                    read(json, i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                i.putExtra("success", false);
            }
            // The broadcast is always sent, even on failure, so the receiver can hide the spinner
            // and show retry.
            LocalBroadcastManager.getInstance(context).sendBroadcast(i);
            return null;
        }
    }

    /**
     * id is required, and getInt throws if it is missing. Other missing keys default to 0, "" or
     * false. These three readers are shared by the paged loads and the detail load.
     */
    static event readEvent(JSONObject o) throws JSONException {
        return new event(o.getInt("id"), o.optInt("grup"), o.optString("judul"), o.optString("tanggal"), o.optString("lokasi"),
                o.optInt("jumlah_team"), o.optInt("jumlah_atlit"), o.optString("dateline"), o.optBoolean("is_open"), o.optString("logo"));
    }

    static competitor readCompetitor(JSONObject o) throws JSONException {
        return new competitor(o.getInt("id"), o.optString("nama"), o.optString("team"), o.optString("kategori"), o.optInt("grup"),
                o.optString("divisi"), o.optString("jenis_kelamin"), o.optString("kelas"), o.optInt("rank"), o.optString("photo"));
    }

    static jadual readJadual(JSONObject o) throws JSONException {
        return new jadual(o.getInt("id"), o.optString("agenda"), o.optString("tanggal"), o.optString("dari_pukul"),
                o.optString("hingga_pukul"), o.optString("link_download"));
    }

    public void LoadDataEvent() {
        showLoading(EventFragment.loading, EventFragment.retry);
        new LoadData(ACTION + "LOAD_DATA_EVENT", SERVER + "androidEventDataStore.php", "page", "" + next_page_event) {
            @Override
            void read(JSONObject json, Intent i) throws JSONException {
                // A null next_page leaves the counter unchanged. Otherwise the server's value is
                // used for the next request.
                next_page_event = json.isNull("next_page") ? next_page_event : json.getInt("next_page");
                ArrayList<event> result = new ArrayList<event>();
                JSONArray topics = json.getJSONArray("topics");
                for (int k = 0; k < topics.length(); k++) {
                    result.add(readEvent(topics.getJSONObject(k)));
                }
                // The list goes into the intent as a Serializable extra. The receiver casts it
                // back to ArrayList<event>.
                i.putExtra("data_event", result);
            }
        }.execute();
    }

    public void LoadDataDetailEventInformasi() {
        showLoading(DetailEventFragment.loading, DetailEventFragment.retry);
        // One request brings every section of the selected event. If any of the five arrays is
        // missing, the whole load fails.
        new LoadData(ACTION + "LOAD_DATA_DETAIL_EVENT", SERVER + "androidDetailEventDataStore.php", "id_event", "" + selected_event.getId()) {
            @Override
            void read(JSONObject json, Intent i) throws JSONException {
                ArrayList<informasi> data_informasi = new ArrayList<informasi>();
                ArrayList<competitor> data_competitor = new ArrayList<competitor>();
                ArrayList<jadual> data_jadual = new ArrayList<jadual>();
                ArrayList<bagan> data_bagan = new ArrayList<bagan>();
                ArrayList<hasil> data_hasil = new ArrayList<hasil>();
                JSONArray rows = json.getJSONArray("informasi");
                for (int k = 0; k < rows.length(); k++) {
                    JSONObject o = rows.getJSONObject(k);
                    data_informasi.add(new informasi(o.getInt("id"), o.optString("tanggal"), o.optString("judul"), o.optString("header"),
                            o.optString("konten"), o.optString("link_download"), o.optString("gambar")));
                }
                rows = json.getJSONArray("competitor");
                for (int k = 0; k < rows.length(); k++) {
                    data_competitor.add(readCompetitor(rows.getJSONObject(k)));
                }
                rows = json.getJSONArray("jadual");
                for (int k = 0; k < rows.length(); k++) {
                    data_jadual.add(readJadual(rows.getJSONObject(k)));
                }
                rows = json.getJSONArray("bagan");
                for (int k = 0; k < rows.length(); k++) {
                    JSONObject o = rows.getJSONObject(k);
                    data_bagan.add(new bagan(o.getInt("id"), o.optString("judul_kategori"), o.optString("kategori"), o.optString("konten"),
                            o.optString("link_download")));
                }
                rows = json.getJSONArray("hasil");
                for (int k = 0; k < rows.length(); k++) {
                    JSONObject o = rows.getJSONObject(k);
                    data_hasil.add(new hasil(o.getInt("id"), o.optString("tipe"), o.optString("judul_kategori"), o.optString("kategori"),
                            o.optString("konten"), o.optString("link_download"), o.optString("nama_team"), o.optString("nama_atlit"),
                            o.optString("ranking"), o.optString("gambar")));
                }
                // The informasi and jadual lists are each wrapped in a one-element list of a
                // Parcelable holder, as putParcelableArrayListExtra requires. The receiver reads
                // element 0.
                ArrayList<informasi_list> temp_informasi = new ArrayList<informasi_list>();
                temp_informasi.add(new informasi_list(data_informasi));
                ArrayList<jadual_list> temp_jadual = new ArrayList<jadual_list>();
                temp_jadual.add(new jadual_list(data_jadual));
                i.putParcelableArrayListExtra("data_informasi_list", temp_informasi)
                        .putParcelableArrayListExtra("data_jadual_list", temp_jadual)
                        .putExtra("data_competitor", data_competitor)
                        .putExtra("total_competitor", json.optInt("total_competitor"))
                        .putExtra("data_bagan", data_bagan)
                        .putExtra("data_hasil", data_hasil);
            }
        }.execute();
    }

    public void LoadDataJadual() {
        showLoading(JadualFragment.loading, JadualFragment.retry);
        // The same pattern as LoadDataEvent, but scoped to the selected event, with
        // next_page_jadual as the page.
        new LoadData(ACTION + "LOAD_DATA_JADUAL", SERVER + "androidJadualDataStore.php", "id_event", "" + selected_event.getId(),
                "page", "" + next_page_jadual) {
            @Override
            void read(JSONObject json, Intent i) throws JSONException {
                next_page_jadual = json.isNull("next_page") ? next_page_jadual : json.getInt("next_page");
                ArrayList<jadual> result = new ArrayList<jadual>();
                JSONArray topics = json.getJSONArray("topics");
                for (int k = 0; k < topics.length(); k++) {
                    result.add(readJadual(topics.getJSONObject(k)));
                }
                ArrayList<jadual_list> temp = new ArrayList<jadual_list>();
                temp.add(new jadual_list(result));
                i.putParcelableArrayListExtra("data_jadual_list", temp);
            }
        }.execute();
    }

    /**
     * The next page of the selected event's competitors; in menu 3 only the logged-in team's.
     */
    public void LoadDataCompetitor() {
        showLoading(CompetitorFragment.loading, CompetitorFragment.retry);
        new LoadData(ACTION + "LOAD_DATA_COMPETITOR", SERVER + "androidCompetitorDataStore.php", "id_event", "" + selected_event.getId(),
                "page", "" + next_page_competitor, "id_team", menu_selected == 3 ? teamId() : "") {
            @Override
            void read(JSONObject json, Intent i) throws JSONException {
                next_page_competitor = json.isNull("next_page") ? next_page_competitor : json.getInt("next_page");
                ArrayList<competitor> result = new ArrayList<competitor>();
                JSONArray topics = json.getJSONArray("topics");
                for (int k = 0; k < topics.length(); k++) {
                    result.add(readCompetitor(topics.getJSONObject(k)));
                }
                i.putExtra("data_competitor", result);
            }
        }.execute();
    }

    /**
     * The logged-in team's athletes, for its list (1) or, with picker, for the apply picker.
     */
    public void LoadDataAtlit(final boolean picker) {
        // The picker opens as a dialog, so it leaves the athlete screen's spinner alone.
        if (!picker) {
            showLoading(AtlitFragment.loading, AtlitFragment.retry);
        }
        new LoadData(ACTION + "LOAD_DATA_ATLIT", SERVER + "androidAtlitDataStore.php", "id_team", teamId()) {
            @Override
            void read(JSONObject json, Intent i) throws JSONException {
                ArrayList<atlit> result = new ArrayList<atlit>();
                JSONArray topics = json.getJSONArray("topics");
                for (int k = 0; k < topics.length(); k++) {
                    JSONObject o = topics.getJSONObject(k);
                    result.add(new atlit(o.getInt("id"), o.optString("first_name"), o.optString("last_name"), o.optString("sex"),
                            o.optString("bod"), o.optString("wtf_gal"), o.optInt("total_juara"), o.optString("photo")));
                }
                ArrayList<atlit_list> temp = new ArrayList<atlit_list>();
                temp.add(new atlit_list(result));
                // The picker flag travels in the intent so the receiver can send the list to the
                // dialog instead of the athlete screen.
                i.putParcelableArrayListExtra("data_atlit_list", temp).putExtra("picker", picker);
            }
        }.execute();
    }

    /**
     * Asks the server to do something for the team; on success shows the screen next (APPLY: the
     * athlete picker), else tells the server's message.
     */
    void sendAction(final int next, String url, String... fields) {
        // The server's own "success" replaces the reached-or-not flag. A missing "success" key
        // throws and counts as a failure. next and data_user are carried through to the receiver.
        new LoadData(ACTION + "ACTION_RESULT", url, fields) {
            @Override
            void read(JSONObject json, Intent i) throws JSONException {
                i.putExtra("success", json.getBoolean("success"))
                        .putExtra("message", json.optString("message"))
                        .putExtra("next", next)
                        .putExtra("data_user", json.isNull("data_user") ? null : json.getJSONObject("data_user").toString());
            }
        }.execute();
    }

    /**
     * The id must point to an EditText. The value is trimmed, so a field holding only spaces comes
     * back empty.
     */
    static String text(View form, int id) {
        return ((EditText) form.findViewById(id)).getText().toString().trim();
    }

    /**
     * The login form; a team that logs in goes on to next (a screen, or APPLY).
     */
    void openLogin(final int next) {
        // The form is built once per dialog. The click listener reads the same view after the user
        // has typed.
        final View form = getLayoutInflater().inflate(R.layout.dialog_login, null);
        new AlertDialog.Builder(context).setTitle(R.string.login).setView(form)
                .setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String email = text(form, R.id.email);
                        String password = text(form, R.id.password);
                        // An empty email or password sends nothing and only shows login_kosong.
                        if (email.length() == 0 || password.length() == 0) {
                            Toast.makeText(context, R.string.login_kosong, Toast.LENGTH_LONG).show();
                        } else {
                            // next passes through the request to the result, where the receiver
                            // uses it to open the screen the user first asked for.
                            sendAction(next, SERVER + "androidLoginDataStore.php", "email", email, "password", password);
                        }
                    }
                })
                .setNegativeButton(R.string.batal, null).show();
    }

    public void HapusAtlit(final String id) {
        new AlertDialog.Builder(context).setMessage(R.string.hapus_atlit)
                .setPositiveButton(R.string.hapus, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After deleting, next = 1 reloads the team's athlete list.
                        sendAction(1, SERVER + "androidHapusAtlitDataStore.php", "id_atlit", id, "id_team", teamId());
                    }
                })
                .setNegativeButton(R.string.batal, null).show();
    }

    public void EditAtlit(final atlit data) {
        final View form = getLayoutInflater().inflate(R.layout.dialog_edit_atlit, null);
        ((EditText) form.findViewById(R.id.first_name)).setText(data.getFirst_name());
        ((EditText) form.findViewById(R.id.last_name)).setText(data.getLast_name());
        ((EditText) form.findViewById(R.id.bod)).setText(data.getBod());
        ((EditText) form.findViewById(R.id.wtf_gal)).setText(data.getWtf_gal());
        final RadioGroup sex = (RadioGroup) form.findViewById(R.id.sex);
        // "P" in any letter case selects sex_p, and any other value selects sex_l. A null sex
        // would throw here.
        sex.check(data.getSex().equalsIgnoreCase("P") ? R.id.sex_p : R.id.sex_l);
        new AlertDialog.Builder(context).setTitle(R.string.edit).setView(form)
                .setPositiveButton(R.string.simpan, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The checked button is sent back as "P" or "L", along with the trimmed
                        // text of every field.
                        sendAction(1, SERVER + "androidEditAtlitDataStore.php", "id_atlit", "" + data.getId(), "id_team", teamId(),
                                "first_name", text(form, R.id.first_name), "last_name", text(form, R.id.last_name),
                                "sex", sex.getCheckedRadioButtonId() == R.id.sex_p ? "P" : "L",
                                "bod", text(form, R.id.bod), "wtf_gal", text(form, R.id.wtf_gal));
                    }
                })
                .setNegativeButton(R.string.batal, null).show();
    }

    /**
     * Registers one of the logged-in team's athletes for the selected event, picked from the list
     * that LoadDataAtlit(true) brings.
     */
    public void openApplyCompetitor() {
        // Without a login, the login dialog opens with next set to APPLY. After a successful
        // login, the receiver calls this method again.
        if (CommonUtilities.getLoginUser(context) == null) {
            openLogin(APPLY);
            return;
        }
        // The picker dialog only opens once the athlete list arrives through the receiver.
        LoadDataAtlit(true);
    }

    void openSelectorAtlit(final ArrayList<atlit> list) {
        new AlertDialog.Builder(context).setTitle(R.string.pilih_atlit)
                .setAdapter(new SelectorAtlitAdapter(context, list), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped row in list. After a successful
                        // registration, next = 3 shows the team's competitors in this event.
                        sendAction(3, SERVER + "androidApplyCompetitorDataStore.php", "id_event", "" + selected_event.getId(),
                                "id_atlit", "" + list.get(which).getId(), "id_team", teamId());
                    }
                })
                .setNegativeButton(R.string.batal, null).show();
    }

    public void deleteApplyCompetitor(String id) {
        // Removes the team's registration and then, on success, shows screen 3 again.
        sendAction(3, SERVER + "androidDeleteCompetitorDataStore.php", "id_competitor", id, "id_team", teamId());
    }

    /**
     * LocalBroadcastManager delivers on the main thread, so the views can be changed here.
     */
    private final BroadcastReceiver mHandleLoadDataReceiver = new BroadcastReceiver() {
        @Override
        @SuppressWarnings("unchecked")
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            // A missing success extra counts as a failure.
            boolean success = intent.getBooleanExtra("success", false);
            if (action.equals(ACTION + "ACTION_RESULT")) {
                if (!success) {
                    String message = intent.getStringExtra("message");
                    // Shows the server's message when there is one, otherwise the generic gagal
                    // text.
                    Toast.makeText(context, message != null ? message : getString(R.string.gagal), Toast.LENGTH_LONG).show();
                    return;
                }
                if (intent.getStringExtra("data_user") != null) {
                    // The user is stored before moving on, so teamId() and the login gates in
                    // displayView and openApplyCompetitor see the login.
                    CommonUtilities.setLoginUser(context, intent.getStringExtra("data_user"));
                }
                int next = intent.getIntExtra("next", 0);
                if (next == APPLY) {
                    openApplyCompetitor();
                } else {
                    displayView(next);
                }
            } else if (action.equals(ACTION + "LOAD_DATA_ATLIT") && intent.getBooleanExtra("picker", false)) {
                // The picker check has to come before the plain athlete branch, or picker results
                // would refill the athlete screen instead of opening the dialog.
                if (success) {
                    ArrayList<atlit_list> temp = intent.getParcelableArrayListExtra("data_atlit_list");
                    openSelectorAtlit(temp.get(0).getListData());
                } else {
                    Toast.makeText(context, R.string.gagal, Toast.LENGTH_LONG).show();
                }
            } else if (action.equals(ACTION + "LOAD_DATA_ATLIT")) {
                // The athlete list is replaced whole rather than appended, because this load has
                // no paging.
                AtlitFragment.loading.setVisibility(View.GONE);
                showIf(AtlitFragment.retry, !success);
                if (success) {
                    ArrayList<atlit_list> temp = intent.getParcelableArrayListExtra("data_atlit_list");
                    atlitAdapter.UpdateAtlitAdapter(temp.get(0).getListData());
                }
            } else if (action.equals(ACTION + "LOAD_DATA_EVENT")) {
                EventFragment.loading.setVisibility(View.GONE);
                showIf(EventFragment.retry, !success);
                if (success) {
                    // The new page is appended to the list the adapter already holds. The update
                    // call then mainly triggers a redraw.
                    eventlist.addAll((ArrayList<event>) intent.getSerializableExtra("data_event"));
                    eventAdapter.UpdateEventAdapter(eventlist);
                }
            } else if (action.equals(ACTION + "LOAD_DATA_COMPETITOR")) {
                CompetitorFragment.loading.setVisibility(View.GONE);
                showIf(CompetitorFragment.retry, !success);
                if (success) {
                    competitorlist.addAll((ArrayList<competitor>) intent.getSerializableExtra("data_competitor"));
                    competitorAdapter.UpdateCompetitorAdapter(competitorlist);
                }
            } else if (action.equals(ACTION + "LOAD_DATA_JADUAL")) {
                JadualFragment.loading.setVisibility(View.GONE);
                showIf(JadualFragment.retry, !success);
                if (success) {
                    ArrayList<jadual_list> temp = intent.getParcelableArrayListExtra("data_jadual_list");
                    // The page comes out of the one-element holder list and is appended to the
                    // same jadual list.
                    jaduallist.addAll(temp.get(0).getListData());
                    jadualAdapter.UpdateJadualAdapter(jaduallist);
                }
            } else if (action.equals(ACTION + "LOAD_DATA_DETAIL_EVENT")) {
                DetailEventFragment.loading.setVisibility(View.GONE);
                showIf(DetailEventFragment.retry, !success);
                if (success) {
                    ArrayList<informasi_list> temp_informasi = intent.getParcelableArrayListExtra("data_informasi_list");
                    ArrayList<jadual_list> temp_jadual = intent.getParcelableArrayListExtra("data_jadual_list");
                    ArrayList<competitor> data_competitor = (ArrayList<competitor>) intent.getSerializableExtra("data_competitor");
                    ArrayList<bagan> data_bagan = (ArrayList<bagan>) intent.getSerializableExtra("data_bagan");
                    ArrayList<hasil> data_hasil = (ArrayList<hasil>) intent.getSerializableExtra("data_hasil");
                    int total = intent.getIntExtra("total_competitor", 0);
                    // Every detail adapter gets the new lists, replacing the empty ones that
                    // displayView set.
                    detail_event_informasiAdapter.UpdateInformasiAdapter(temp_informasi.get(0).getListData());
                    detail_event_competitorAdapter.UpdateCompetitorAdapter(data_competitor);
                    detail_event_jadualAdapter.UpdateJadualAdapter(temp_jadual.get(0).getListData());
                    detail_event_baganAdapter.UpdateBaganAdapter(data_bagan);
                    detail_event_hasilAdapter.UpdateHasilAdapter(data_hasil);
                    // Each section title shows only when its section has rows.
                    showIf(DetailEventFragment.title_informasi, temp_informasi.get(0).getListData().size() > 0);
                    showIf(DetailEventFragment.title_competitor, data_competitor.size() > 0);
                    showIf(DetailEventFragment.title_jadual, temp_jadual.get(0).getListData().size() > 0);
                    showIf(DetailEventFragment.title_bagan, data_bagan.size() > 0);
                    showIf(DetailEventFragment.title_hasil, data_hasil.size() > 0);
                    DetailEventFragment.total_competitor.setText(getString(R.string.total_competitor, total));
                    // The total and the "more" link show only when the server has more competitors
                    // than were sent. For example, 25 against 10 loaded shows them; 10 against 10
                    // hides them.
                    showIf(DetailEventFragment.total_competitor, total > data_competitor.size());
                    showIf(DetailEventFragment.more_competitor, total > data_competitor.size());
                }
            }
        }
    };

    /**
     * The push service's broadcasts: what is on screen for that kind loads again.
     */
    private final BroadcastReceiver mHandleReloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Strips the shared prefix by length. For example, ACTION + "RELOAD_DATA_HASIL" leaves
            // "HASIL".
            String kind = intent.getAction().substring((ACTION + "RELOAD_DATA_").length());
            // Screens 5, 8 and 9 are all the detail screen.
            boolean detail = menu_selected == 5 || menu_selected == 8 || menu_selected == 9;
            if (kind.equals("EVENT") && menu_selected == 0) {
                displayView(0);
            } else if (kind.equals("JADUAL") && menu_selected == 7) {
                displayView(7);
            } else if (!kind.equals("EVENT") && detail) {
                LoadDataDetailEventInformasi();
            }
        }
    };

    @Override
    protected void onResume() {
        // A platform (not local) registration, so broadcasts from outside the activity reach it.
        // It only lasts while the activity is resumed.
        IntentFilter reload = new IntentFilter();
        for (String kind : new String[]{"EVENT", "INFORMASI", "JADUAL", "BAGAN", "HASIL"}) {
            reload.addAction(ACTION + "RELOAD_DATA_" + kind);
        }
        registerReceiver(mHandleReloadReceiver, reload);

        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume. Unregistering a receiver that is not registered
        // throws, so the two must stay balanced.
        unregisterReceiver(mHandleReloadReceiver);

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate. A load that finishes after this point has no
        // receiver.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mHandleLoadDataReceiver);

        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The items' ids are the screens they show.
        menu.add(Menu.NONE, 0, Menu.NONE, R.string.menu_event);
        // Item id 1 opens the team's athletes, which asks for a login first when no team is logged
        // in.
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.menu_atlit);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is the screen number that displayView expects.
        displayView(item.getItemId());
        return true;
    }
}
