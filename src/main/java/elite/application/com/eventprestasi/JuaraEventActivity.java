/*
 * Shows a paged list of event wins for one athlete or competitor passed in the starting intent. A
 * background task posts the selected id and the current page to a web endpoint and parses the
 * returned entries. It hands them back through a local broadcast, and the receiver registered in
 * onCreate appends them to the shared list and refreshes the adapter. The first page loads at
 * start, and later pages load as the list is scrolled near its end. The reload button sends the
 * same request again after a failure, because a failed response leaves the page number unchanged.
 * The next page number and the selected athlete are fields that each response updates and the next
 * request reads.
 */
package elite.application.com.eventprestasi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import elite.application.com.adapter.JuaraEventAdapter;
import elite.application.com.libs.CommonUtilities;
import elite.application.com.libs.EndlessScrollListener;
import elite.application.com.libs.JSONParser;
import elite.application.com.model.atlit;
import elite.application.com.model.competitor;
import elite.application.com.model.juaraevent;
import elite.application.com.model.juaraevent_list;
import elite.application.com.model.user;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JuaraEventActivity extends AppCompatActivity {
    ListView listView;
    Context context;
    public static ImageLoader imageLoader;
    ProgressBar loading;
    LinearLayout retry, linear_tidak_ada;
    Button btnReload;
    public static DisplayImageOptions imageOptionEvent;
    public static JuaraEventAdapter juaraEventAdapter;
    /**
     * Static and so shared across instances; onCreate replaces it with a fresh empty list, and
     * both the adapter and the receiver work on that same instance.
     */
    public static ArrayList<juaraevent> juaraeventlist = new ArrayList<juaraevent>();
    public static DisplayImageOptions imageOptionsUser;
    ImageView back;
    /**
     * Page number sent with the next request. It starts at 1 and is overwritten by the server's
     * next_page. It stays unchanged when the response omits that key or the request fails, so a
     * retry asks for the same page.
     */
    int next_page;
    /**
     * Athlete taken from the intent. A response carrying data_atlit replaces it, after which
     * requests post id_atlit even if the screen was opened with a competitor.
     */
    atlit data_selected_atlit;
    competitor data_selected_competitor;
    user userLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_juara_event);
        context = this;
        userLogin = CommonUtilities.getLoginUser(context);

        CommonUtilities.initImageLoader(context);
        imageLoader = ImageLoader.getInstance();
        imageOptionsUser = CommonUtilities.getOptionsImage(R.drawable.user_icon, R.drawable.user_icon);
        imageOptionEvent = CommonUtilities.getOptionsImage(R.drawable.img_produk, R.drawable.shoppy_logo);

        back = (ImageView) findViewById(R.id.back);
        listView = (ListView) findViewById(R.id.lisview);
        loading = (ProgressBar) findViewById(R.id.pgbarLoading);
        retry = (LinearLayout) findViewById(R.id.loadMask);
        btnReload = (Button) findViewById(R.id.btnReload);

        LayoutInflater myinflater = getLayoutInflater();
        // Inflated with the list as parent but not attached, so its layout params suit the
        // ListView. addHeaderView then adds it as a non-selectable first row that holds the
        // empty-result panel.
        ViewGroup myHeader = (ViewGroup) myinflater.inflate(R.layout.header_activity_juara_event, listView, false);
        listView.addHeaderView(myHeader, null, false);

        linear_tidak_ada = (LinearLayout) myHeader.findViewById(R.id.linear_tidak_ada);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoadDataJuaraEvent().execute();
            }
        });

        // Paging restarts at page 1 with an empty list each time the activity is created.
        next_page = 1;
        juaraeventlist = new ArrayList<juaraevent>();
        juaraEventAdapter = new JuaraEventAdapter(context, juaraeventlist);
        listView.setAdapter(juaraEventAdapter);

        // The page argument is not used; the request reads next_page as set by the previous
        // response.
        listView.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                // Triggered when new data needs to be appended to the list
                new LoadDataJuaraEvent().execute();
                return true;
            }
        });

        // Extras are read and the first page is requested on every create, a recreation from saved
        // state included, since the list above starts empty each time.
        data_selected_atlit = (atlit) getIntent().getSerializableExtra("atlit");
        data_selected_competitor = (competitor) getIntent().getSerializableExtra("competitor");
        // This action string must match the one used by LoadDataJuaraEvent when it broadcasts its
        // result. The receiver stays registered until onDestroy, so a page that arrives while
        // the screen is paused is still shown.
        LocalBroadcastManager.getInstance(context).registerReceiver(mHandleLoadListJuaraEventReceiver, new IntentFilter("elite.application.com.eventprestasi.LOAD_DATA_JUARA_EVENT"));
        new LoadDataJuaraEvent().execute();
    }

    /**
     * Runs on the main thread for each broadcast sent at the end of doInBackground, so it can
     * change views directly.
     */
    private final BroadcastReceiver mHandleLoadListJuaraEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Boolean success = intent.getBooleanExtra("success", false);
            int total = intent.getIntExtra("total", 0);
            ArrayList<juaraevent_list> temp = intent.getParcelableArrayListExtra("data_juara_event_list");
            // The sender always wraps the items in a one-element list, so index 0 exists. On
            // failure that element holds an empty list and nothing is appended.
            ArrayList<juaraevent> result = temp.get(0).getListData();

            for (juaraevent flist : result) {
                juaraeventlist.add(flist);
            }

            loading.setVisibility(View.GONE);
            // A failed request shows the retry panel. On success the empty panel appears only when
            // the server reported total 0: a total of 0 shows it, and a total of 12 hides it.
            if (!success) {
                retry.setVisibility(View.VISIBLE);
            } else {
                linear_tidak_ada.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
            }
            // The adapter is handed the same list it already holds, after the new rows were
            // appended.
            juaraEventAdapter.UpdateJuaraEventAdapter(juaraeventlist);
        }
    };

    public class LoadDataJuaraEvent extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the request, hiding the retry and empty panels so
            // only the spinner shows while loading.
            super.onPreExecute();
            loading.setVisibility(View.VISIBLE);
            retry.setVisibility(View.GONE);
            linear_tidak_ada.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(String... params) {
            ArrayList<juaraevent> result = null;
            int total = 0;
            String url = "http://api.example/event_prestasi/store_beta/androidJuaraEventDataStore.php";
            List<NameValuePair> postData = new ArrayList<NameValuePair>();
            // The athlete id takes priority; the competitor id is sent only when no athlete is
            // set.
            if (data_selected_atlit != null) {
                postData.add(new BasicNameValuePair("id_atlit", "" + data_selected_atlit.getId()));
            } else {
                postData.add(new BasicNameValuePair("id_competitor", "" + data_selected_competitor.getId()));
            }
            postData.add(new BasicNameValuePair("page", "" + next_page));

            JSONParser jsonParser = new JSONParser();
            // A null result means no usable response: result then stays null and the broadcast
            // reports failure.
            JSONObject json = jsonParser.getJSONFromUrl(url, postData, null);
            if (json != null) {
                try {
                    // The list is created before any key is read, so a JSONException after this
                    // point still reports success with the entries parsed so far.
                    result = new ArrayList<juaraevent>();

                    // Missing or null keys fall back to 0 or an empty string, here and for each
                    // entry below, so partial objects still produce rows.
                    total = json.isNull("total") ? 0 : json.getInt("total");

                    // For example, a response with next_page 3 makes the next scroll request
                    // page=3.
                    next_page = json.isNull("next_page") ? next_page : json.getInt("next_page");

                    JSONArray data_juara_event = json.isNull("topics") ? null : json.getJSONArray("topics");
                    for (int i = 0; data_juara_event != null && i < data_juara_event.length(); i++) {
                        JSONObject data_juara_event_single = data_juara_event.getJSONObject(i);

                        int id = data_juara_event_single.isNull("id") ? 0 : data_juara_event_single.getInt("id");
                        String judul = data_juara_event_single.isNull("judul") ? "" : data_juara_event_single.getString("judul");
                        String kategori = data_juara_event_single.isNull("kategori") ? "" : data_juara_event_single.getString("kategori");
                        String nama = data_juara_event_single.isNull("nama") ? "" : data_juara_event_single.getString("nama");
                        String team = data_juara_event_single.isNull("team") ? "" : data_juara_event_single.getString("team");
                        int rank = data_juara_event_single.isNull("rank") ? 0 : data_juara_event_single.getInt("rank");
                        String logo = data_juara_event_single.isNull("logo") ? "" : data_juara_event_single.getString("logo");

                        result.add(new juaraevent(id, judul, kategori, nama, team, rank, logo));
                    }
                    // When present, the athlete object replaces data_selected_atlit, and later
                    // requests use it for id_atlit.
                    JSONObject data_atlit = json.isNull("data_atlit") ? null : json.getJSONObject("data_atlit");
                    if (data_atlit != null) {
                        int atlit_id = data_atlit.isNull("id") ? 0 : data_atlit.getInt("id");
                        String first_name = data_atlit.isNull("first_name") ? "" : data_atlit.getString("first_name");
                        String last_name = data_atlit.isNull("last_name") ? "" : data_atlit.getString("last_name");
                        String sex = data_atlit.isNull("sex") ? "" : data_atlit.getString("sex");
                        String bod = data_atlit.isNull("bod") ? "" : data_atlit.getString("bod");
                        String wtf_gal = data_atlit.isNull("wtf_gal") ? "" : data_atlit.getString("wtf_gal");
                        int total_juara = data_atlit.isNull("total_juara") ? 0 : data_atlit.getInt("total_juara");
                        String photo = data_atlit.isNull("photo") ? "" : data_atlit.getString("photo");
                        data_selected_atlit = new atlit(atlit_id, first_name, last_name, sex, bod, wtf_gal, total_juara, photo);
                    }

                } catch (JSONException e) {
                    // JSON Error
                    e.printStackTrace();
                }
            }

            // success is false only when the parser returned null; result is then replaced by an
            // empty list so the receiver can iterate it.
            Boolean success = false;
            if (result != null) {
                success = true;
            } else {
                result = new ArrayList<juaraevent>();
            }
            ArrayList<juaraevent_list> temp = new ArrayList<juaraevent_list>();
            temp.add(new juaraevent_list(result));

            // The action string must match the filter registered in onCreate, or the receiver
            // never sees the result.
            Intent i = new Intent("elite.application.com.eventprestasi.LOAD_DATA_JUARA_EVENT")
                    .putExtra("data_juara_event_list", temp)
                    .putExtra("total", total)
                    .putExtra("success", success);
            LocalBroadcastManager.getInstance(context).sendBroadcast(i);

            return null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press closes the screen; auto-repeat events from a held key fall through
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

            finish();

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating any menu resource leaves the options menu empty.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Unregistering is wrapped so that any exception is only logged and super.onDestroy still
        // runs.
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mHandleLoadListJuaraEventReceiver);

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }
}
