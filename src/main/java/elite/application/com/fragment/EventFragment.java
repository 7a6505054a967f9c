/*
 * Builds the event list, the first screen, so its back control is hidden. It puts its views in
 * static fields, binds MainActivity's event adapter and starts LoadDataEvent once the fields are
 * set. The reload button repeats that load, and the scroll listener calls it again when the last
 * row shows after the list has grown.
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
import elite.application.com.libs.EndlessScrollListener;

/**
 * The event list (displayView 0), in JadualFragment's pattern: public static views that
 * MainActivity's loaders fill, reassigned on every onCreateView.
 */
public class EventFragment extends Fragment
{
    public static ListView listview;

    public static ProgressBar loading;

    public static LinearLayout retry;

    public static Button btnReload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);

        View rootView = inflater.inflate(R.layout.fragment_list, container, false);

        // Hidden rather than removed, because the layout is shared with the screens that use this
        // control to go back.
        rootView.findViewById(R.id.back).setVisibility(View.GONE);
        ((MyTextView) rootView.findViewById(R.id.title)).setText(R.string.menu_event);
        listview                = (ListView)                 rootView.findViewById(R.id.lisview);
        loading                 = (ProgressBar)              rootView.findViewById(R.id.pgbarLoading);
        retry                   = (LinearLayout)             rootView.findViewById(R.id.loadMask);
        btnReload               = (Button)                   rootView.findViewById(R.id.btnReload);

        btnReload.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((MainActivity) getActivity()).LoadDataEvent();
            }
        });

        listview.setAdapter(MainActivity.eventAdapter);

        // Attached after the adapter. Its first onScroll records the current row count and nothing
        // else, so rows already shown do not trigger a second load. onLoadMore always returns
        // true, so the listener then waits for new rows.
        listview.setOnScrollListener(new EndlessScrollListener()
        {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount)
            {
                ((MainActivity) getActivity()).LoadDataEvent();

                return true;
            }
        });

        ((MainActivity) getActivity()).LoadDataEvent();

        return rootView;
    }
}
