/*
 * Builds the schedule screen for one event and keeps its widgets in public static fields that
 * MainActivity fills. The single list uses MainActivity's static jadualAdapter, and LoadDataJadual
 * is the only method that loads its rows. That method is called at creation, from the reload
 * button, and each time the endless-scroll listener asks for more. The event header is loaded
 * separately through LoadDetailEvent_JadualFragment. Every callback casts the host to
 * MainActivity.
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
import elite.application.com.libs.EndlessScrollListener;
import elite.application.com.libs.ExpandableHeightListView;
import elite.application.com.libs.ResizableImageView;

public class JadualFragment extends Fragment
{
    public static ImageView back;

    /**
     * kyorugi and poomsae are read from the layout ids grup_kyorugi and grup_poomsae.
     */
    public static MyTextView title, kyorugi, poomsae, tanggal, lokasi, atlit, pendaftaran, label_tutup;

    public static ExpandableHeightListView listview;

    public static ProgressBar loading;

    public static ResizableImageView image;

    public static LinearLayout retry;

    public static Button btnReload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);

        View rootView = inflater.inflate(R.layout.fragment_jadual, container, false);

        back                    = (ImageView)                rootView.findViewById(R.id.back);
        image                   = (ResizableImageView)       rootView.findViewById(R.id.image);
        title                   = (MyTextView)               rootView.findViewById(R.id.title);
        kyorugi                 = (MyTextView)               rootView.findViewById(R.id.grup_kyorugi);
        poomsae                 = (MyTextView)               rootView.findViewById(R.id.grup_poomsae);
        tanggal                 = (MyTextView)               rootView.findViewById(R.id.tanggal);
        lokasi                  = (MyTextView)               rootView.findViewById(R.id.lokasi);
        atlit                   = (MyTextView)               rootView.findViewById(R.id.atlit);
        pendaftaran             = (MyTextView)               rootView.findViewById(R.id.pendaftaran);
        label_tutup             = (MyTextView)               rootView.findViewById(R.id.label_tutup);
        // The layout id is spelled lisview, and this lookup uses that spelling.
        listview                = (ExpandableHeightListView) rootView.findViewById(R.id.lisview);
        loading	                = (ProgressBar)              rootView.findViewById(R.id.pgbarLoading);
        retry  	                = (LinearLayout)     	     rootView.findViewById(R.id.loadMask);
        btnReload  	            = (Button)                   rootView.findViewById(R.id.btnReload);

        btnReload.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((MainActivity) getActivity()).LoadDataJadual();
            }
        });

        // Because the adapter is shared and static, rows loaded earlier are still in it when the
        // view is recreated.
        listview.setAdapter(MainActivity.jadualAdapter);

        // Both onLoadMore arguments are ignored, so which rows come next depends only on
        // LoadDataJadual. The method returns true whatever the outcome of that load.
        listview.setOnScrollListener(new EndlessScrollListener()
        {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount)
            {
                ((MainActivity) getActivity()).LoadDataJadual();

                return true;
            }
        });

        // Back returns to screen index 0.
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((MainActivity) getActivity()).displayView(0);
            }
        });

        ((MainActivity) getActivity()).LoadDetailEvent_JadualFragment();
        ((MainActivity) getActivity()).LoadDataJadual();

        // The header load and the first page load start only after all fields and the adapter are
        // set.
        return rootView;
    }
}
