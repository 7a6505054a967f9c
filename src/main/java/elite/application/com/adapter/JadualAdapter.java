/*
 * Feeds a list view with rows built from an ArrayList of jadual items, one jadual_item_list row
 * per item. The caller hands in the list at construction and can swap it later through
 * UpdateJadualAdapter, which triggers a redraw. getView reuses recycled rows through a ViewHolder
 * stored in each row's tag, so findViewById runs only once per inflated row.
 */
package elite.application.com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import elite.application.com.customfonts.MyTextView;
import elite.application.com.eventprestasi.R;
import elite.application.com.model.jadual;

import java.util.ArrayList;

public class JadualAdapter extends BaseAdapter {
	ArrayList<jadual> listDataJadual = new ArrayList<jadual>();
	Context context;

	public JadualAdapter(Context context, ArrayList<jadual> listDataJadual) {
		this.context = context;
		this.listDataJadual = listDataJadual;

	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes made to that list show
	 * up on the next redraw.
	 */
	public void UpdateJadualAdapter(ArrayList<jadual> listDataJadual) {
		this.listDataJadual = listDataJadual;
		notifyDataSetChanged();

	}

	public int getCount() {
		return this.listDataJadual.size();
	}

	public Object getItem(int postion) {
		return this.listDataJadual.get(postion);
	}

	/**
	 * Ids are just row positions, so they do not stay tied to an item once the list is replaced or
	 * reordered.
	 */
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
		if (view == null) {
			holder = new ViewHolder();

			view = mInflater.inflate(R.layout.jadual_item_list, null);
			holder.linear_tanggal = (LinearLayout) view.findViewById(R.id.linear_tanggal);
			holder.linear_agenda = (LinearLayout) view.findViewById(R.id.linear_agenda);
			holder.tanggal = (MyTextView) view.findViewById(R.id.tanggal);
			holder.jam = (MyTextView) view.findViewById(R.id.jam);
			holder.acara = (MyTextView) view.findViewById(R.id.acara);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		jadual data = listDataJadual.get(position);
		// indexOf returns the first equal element, so with duplicate items this can be smaller
		// than position.
		holder.position = this.listDataJadual.indexOf(data);

		// The tanggal block is hidden when the string is empty; getTanggal must not return null or
		// this line throws.
		holder.linear_tanggal.setVisibility(data.getTanggal().length() > 0 ? View.VISIBLE : View.GONE);

		holder.tanggal.setText(data.getTanggal());
		holder.jam.setText(data.getDari_pukul()+" - "+data.getHingga_pukul());
		holder.acara.setText(data.getAgenda());

		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

			}

		});

		return view;

	}

	public static class ViewHolder {
		public int position;
		public LinearLayout linear_tanggal;
		public LinearLayout linear_agenda;
		public MyTextView tanggal;
		public MyTextView jam;
		public MyTextView acara;

	}

}
