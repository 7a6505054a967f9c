/*
 * Feeds a list view with rows built from an ArrayList of juaraevent items, each showing a logo
 * image plus judul, kategori, nama, team and rank text. The list is given at construction or
 * swapped by UpdateJuaraEventAdapter, and getView reuses recycled rows through a ViewHolder kept
 * in each row's tag. Logos load through MainActivity's static image loader with
 * JuaraEventActivity's display options, so both must be set up before the list is drawn.
 */
package elite.application.com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import elite.application.com.customfonts.MyTextView;
import elite.application.com.eventprestasi.JuaraEventActivity;
import elite.application.com.eventprestasi.MainActivity;
import elite.application.com.eventprestasi.R;
import elite.application.com.libs.ResizableImageView;
import elite.application.com.model.juaraevent;

import java.util.ArrayList;

public class JuaraEventAdapter extends BaseAdapter {
	ArrayList<juaraevent> listDataJuaraEvent = new ArrayList<juaraevent>();
	Context context;

	public JuaraEventAdapter(Context context, ArrayList<juaraevent> listDataJuaraEvent) {
		this.context = context;
		this.listDataJuaraEvent = listDataJuaraEvent;

	}

	public void UpdateJuaraEventAdapter(ArrayList<juaraevent> listDataJuaraEvent) {
		this.listDataJuaraEvent = listDataJuaraEvent;
		notifyDataSetChanged();

	}

	public int getCount() {
		return this.listDataJuaraEvent.size();
	}

	public Object getItem(int postion) {
		return this.listDataJuaraEvent.get(postion);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
		// Only rows inflated here carry a ViewHolder tag, so any recycled view passed back must
		// have come from this adapter.
		if (view == null) {
			holder = new ViewHolder();

			view = mInflater.inflate(R.layout.juara_event_item_list, null);
			holder.image = (ResizableImageView) view.findViewById(R.id.image);
			holder.title = (MyTextView) view.findViewById(R.id.title);
			holder.kategori = (MyTextView) view.findViewById(R.id.kategori);
			holder.nama = (MyTextView) view.findViewById(R.id.nama);
			holder.team = (MyTextView) view.findViewById(R.id.team);
			holder.ranking = (MyTextView) view.findViewById(R.id.number_rank);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		juaraevent data = listDataJuaraEvent.get(position);
		holder.position = this.listDataJuaraEvent.indexOf(data);
		
		String server = "http://events.example/event_prestasi";
		// The logo's upload path is nested as the url parameter of a server-side resize script;
		// for a logo named a.png the url parameter ends in /uploads/event/a.png and the request
		// asks for a 300 by 300 result.
		String full_photo = server + "/store_beta/centercrop_3.php?url="+server+"/uploads/event/" + data.getLogo() + "&width=300&height=300";
		MainActivity.imageLoader.displayImage(full_photo, holder.image, JuaraEventActivity.imageOptionEvent);
		holder.title.setText(data.getJudul());
		holder.kategori.setText(data.getKategori());
		holder.nama.setText(data.getNama());
		holder.team.setText(data.getTeam());
		// Appending an empty string turns the rank into text; passing an int to setText would
		// instead be read as a string resource id.
		holder.ranking.setText(data.getRank() + "");

		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

			}

		});

		return view;

	}

	public static class ViewHolder {
		public int position;
		public ResizableImageView image;
		public MyTextView title;
		public MyTextView kategori;
		public MyTextView nama;
		public MyTextView team;
		public MyTextView ranking;

	}

}
