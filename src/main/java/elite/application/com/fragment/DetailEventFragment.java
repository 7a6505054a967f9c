/*
 * Builds the event detail screen from its layout and stores each widget in a public static field,
 * so MainActivity can fill the screen without holding a reference to this fragment. The five lists
 * are bound to adapters that MainActivity keeps in its own static fields, which means the activity
 * owns the data and this class only attaches it. Buttons and text links call back into the host,
 * which is cast to MainActivity; any other host activity makes those casts throw
 * ClassCastException. After the wiring is done, onCreateView asks the activity for the event
 * header and then for the information list.
 */
package elite.application.com.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import elite.application.com.customfonts.MyTextView;
import elite.application.com.eventprestasi.MainActivity;
import elite.application.com.eventprestasi.R;
import elite.application.com.libs.ExpandableHeightListView;
import elite.application.com.libs.SliderLayout;

public class DetailEventFragment extends Fragment
{
    /**
     * Like every static view field here, this is null until the first onCreateView and is
     * overwritten on each later call, so it points into the most recently inflated view tree.
     */
    public static ImageView back;

    /**
     * The title_*, more_competitor and total_competitor labels start hidden below, while the rest
     * keep the visibility the layout gives them.
     */
    public static MyTextView title, grup_kyorugi, grup_poomsae, tanggal, lokasi, team, atlit, pendaftaran, label_tutup,
                             title_informasi, title_competitor, more_competitor, total_competitor, title_jadual, title_bagan,
                             title_hasil, apply_competitor;

    /**
     * Each list is bound in onCreateView to the MainActivity adapter with the matching name.
     */
    public static ExpandableHeightListView listview_competitor, listview_informasi, listview_jadual, listview_bagan, listview_hasil;

    /**
     * The loading spinner, the retry mask and btnReload are looked up from pgbarLoading, loadMask
     * and btnReload.
     */
    public static ProgressBar loading;

    public static SliderLayout mProdukSlider;

    public static LinearLayout retry;

    public static Button btnReload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Registers the fragment with its host for options-menu callbacks.
        setHasOptionsMenu(true);

        // attachToRoot is false because the framework attaches the returned view itself, and
        // attaching it here as well would give it a parent twice.
        View rootView = inflater.inflate(R.layout.fragment_detail_event, container, false);

        // Each cast throws ClassCastException if the layout holds a different widget type under
        // that id, and a missing id yields null, which fails at the first use further down.
        back                   = (ImageView)             rootView.findViewById(R.id.back);
        mProdukSlider          = (SliderLayout)          rootView.findViewById(R.id.slider);
        title                  = (MyTextView)            rootView.findViewById(R.id.title);
        grup_kyorugi           = (MyTextView)            rootView.findViewById(R.id.grup_kyorugi);
        grup_poomsae           = (MyTextView)            rootView.findViewById(R.id.grup_poomsae);
        tanggal                = (MyTextView)            rootView.findViewById(R.id.tanggal);
        lokasi                 = (MyTextView)            rootView.findViewById(R.id.lokasi);
        team                   = (MyTextView)            rootView.findViewById(R.id.team);
        atlit                  = (MyTextView)            rootView.findViewById(R.id.atlit);
        pendaftaran            = (MyTextView)            rootView.findViewById(R.id.pendaftaran);
        label_tutup            = (MyTextView)            rootView.findViewById(R.id.label_tutup);
        apply_competitor       = (MyTextView)            rootView.findViewById(R.id.apply_competitor);
        listview_informasi     = (ExpandableHeightListView) rootView.findViewById(R.id.listview_informasi);
        listview_competitor    = (ExpandableHeightListView) rootView.findViewById(R.id.listview_competitor);
        listview_jadual        = (ExpandableHeightListView) rootView.findViewById(R.id.listview_jadual);
        listview_bagan         = (ExpandableHeightListView) rootView.findViewById(R.id.listview_bagan);
        listview_hasil         = (ExpandableHeightListView) rootView.findViewById(R.id.listview_hasil);
        more_competitor        = (MyTextView)            rootView.findViewById(R.id.more_competitor);
        // The field title_informasi is read from the id title_informasi_event, not from an id with
        // the same name.
        title_informasi        = (MyTextView)            rootView.findViewById(R.id.title_informasi_event);
        title_competitor       = (MyTextView)            rootView.findViewById(R.id.title_competitor);
        total_competitor       = (MyTextView)            rootView.findViewById(R.id.total_competitor);
        title_jadual           = (MyTextView)            rootView.findViewById(R.id.title_jadual);
        title_bagan            = (MyTextView)            rootView.findViewById(R.id.title_bagan);
        title_hasil            = (MyTextView)            rootView.findViewById(R.id.title_hasil);

        // GONE makes these headers take no space at all, unlike INVISIBLE, so the lists below them
        // move up until the headers are shown again.
        title_competitor.setVisibility(View.GONE);
        more_competitor.setVisibility(View.GONE);
        total_competitor.setVisibility(View.GONE);
        title_jadual.setVisibility(View.GONE);
        title_bagan.setVisibility(View.GONE);
        title_hasil.setVisibility(View.GONE);

        loading	               = (ProgressBar)           rootView.findViewById(R.id.pgbarLoading);
        retry  	               = (LinearLayout)     	 rootView.findViewById(R.id.loadMask);
        btnReload  	           = (Button)                rootView.findViewById(R.id.btnReload);

        // Reload repeats only the information load and not LoadDetailEvent_DetailEventFragment, so
        // the header keeps whatever it showed before.
        btnReload.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((MainActivity) getActivity()).LoadDataDetailEventInformasi();
            }
        });

        // The more link switches the activity to screen index 6 through displayView.
        more_competitor.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((MainActivity) getActivity()).displayView(6);
            }
        });

        // Applying is handed entirely to MainActivity.openApplyCompetitor, and no state from this
        // fragment is passed along.
        apply_competitor.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((MainActivity) getActivity()).openApplyCompetitor();
            }
        });

        // The adapters are static on MainActivity, so the same adapter instances are re-attached
        // each time this view is recreated.
        listview_informasi.setAdapter(MainActivity.detail_event_informasiAdapter);
        listview_competitor.setAdapter(MainActivity.detail_event_competitorAdapter);
        listview_jadual.setAdapter(MainActivity.detail_event_jadualAdapter);
        listview_bagan.setAdapter(MainActivity.detail_event_baganAdapter);
        listview_hasil.setAdapter(MainActivity.detail_event_hasilAdapter);

        // Back returns to screen index 0 rather than popping a back stack.
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((MainActivity) getActivity()).displayView(0);
            }
        });

        ((MainActivity) getActivity()).LoadDetailEvent_DetailEventFragment();
        ((MainActivity) getActivity()).LoadDataDetailEventInformasi();

        // Both load calls run only after every static field and adapter above has been assigned,
        // so anything they reach through those fields is already set. The view is handed to the
        // framework after these calls.
        return rootView;
    }
}
