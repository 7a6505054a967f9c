/*
 * Builds the screen listing the logged-in team's athletes. onCreateView inflates the shared list
 * layout and titles it with the team's name. It then puts the list, progress, retry and reload
 * views in static fields and binds the list to MainActivity's atlit adapter. The load starts last,
 * so those fields are already set when LoadDataAtlit runs. The reload button repeats the same
 * load, and back returns to the event list.
 */
package elite.application.com.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import elite.application.com.customfonts.MyTextView;
import elite.application.com.eventprestasi.MainActivity;
import elite.application.com.eventprestasi.R;
import elite.application.com.libs.CommonUtilities;

/**
 * The logged-in team's athletes (displayView 1), in JadualFragment's pattern.
 */
public class AtlitFragment extends Fragment
{
    /**
     * Shared by every instance and overwritten on each onCreateView, so it points at the list of
     * the screen created last.
     */
    public static ListView listview;

    public static ProgressBar loading;

    public static LinearLayout retry;

    public static Button btnReload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Lets the fragment take part in the activity's options menu.
        setHasOptionsMenu(true);

        // The title below reads the name from getLoginUser, so this screen needs a team logged in.
        // Each cast of getActivity() also needs MainActivity as the host.
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);

        ((MyTextView) rootView.findViewById(R.id.title)).setText(getString(R.string.atlit_team,
                CommonUtilities.getLoginUser(getActivity()).getNama()));
        listview                = (ListView)                 rootView.findViewById(R.id.lisview);
        loading                 = (ProgressBar)              rootView.findViewById(R.id.pgbarLoading);
        retry                   = (LinearLayout)             rootView.findViewById(R.id.loadMask);
        btnReload               = (Button)                   rootView.findViewById(R.id.btnReload);

        btnReload.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((MainActivity) getActivity()).LoadDataAtlit(false);
            }
        });

        listview.setAdapter(MainActivity.atlitAdapter);

        rootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((MainActivity) getActivity()).displayView(0);
            }
        });

        ((MainActivity) getActivity()).LoadDataAtlit(false);

        return rootView;
    }
}
