/*
 * Feeds a list view with rows built from an ArrayList of atlit items, each showing a circular
 * photo, first and last name, a label derived from the sex code, bod and wtf_gal. The row layout's
 * total_juara, hapus and edit views are hidden. getView reuses rows through a ViewHolder in each
 * row's tag, and UpdateSelectorAtlitAdapter swaps the list and redraws.
 */
package elite.application.com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alexzh.circleimageview.CircleImageView;

import elite.application.com.customfonts.MyTextView;
import elite.application.com.eventprestasi.MainActivity;
import elite.application.com.eventprestasi.R;
import elite.application.com.model.atlit;

import java.util.ArrayList;

public class SelectorAtlitAdapter extends BaseAdapter {
	ArrayList<atlit> listDataAtlit = new ArrayList<atlit>();
	Context context;

	public SelectorAtlitAdapter(Context context, ArrayList<atlit> listDataAtlit) {
		this.context = context;
		this.listDataAtlit = listDataAtlit;

	}

	public void UpdateSelectorAtlitAdapter(ArrayList<atlit> listDataAtlit) {
		this.listDataAtlit = listDataAtlit;
		notifyDataSetChanged();

	}

	public int getCount() {
		return this.listDataAtlit.size();
	}

	public Object getItem(int postion) {
		return this.listDataAtlit.get(postion);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
		if (view == null) {
			holder = new ViewHolder();

			view = mInflater.inflate(R.layout.atlit_item_list, null);
			holder.image = (CircleImageView) view.findViewById(R.id.image);
			holder.image.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			holder.nama = (MyTextView) view.findViewById(R.id.nama);
			holder.jenis_kelamin = (MyTextView) view.findViewById(R.id.jenis_kelamin);
			holder.bod = (MyTextView) view.findViewById(R.id.bod);
			holder.wtf_gal = (MyTextView) view.findViewById(R.id.wtf_gal);
			holder.total_juara = (MyTextView) view.findViewById(R.id.total_juara);
			holder.hapus = (ImageView) view.findViewById(R.id.hapus);
			holder.edit = (ImageView) view.findViewById(R.id.edit);

			// These three views are hidden once, when the row is inflated; nothing here shows them
			// again, so recycled rows keep them hidden too.
			holder.total_juara.setVisibility(View.GONE);
			holder.hapus.setVisibility(View.GONE);
			holder.edit.setVisibility(View.GONE);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		atlit data = listDataAtlit.get(position);
		holder.position = this.listDataAtlit.indexOf(data);

		String server = "http://events.example/event_prestasi";
		// Photos load straight from the competitor upload folder, so a photo named p.jpg is
		// fetched from server plus /uploads/competitor/p.jpg, using MainActivity's static loader
		// and user image options.
		String full_photo = server + "/uploads/competitor/" + data.getPhoto();
		MainActivity.imageLoader.displayImage(full_photo, holder.image, MainActivity.imageOptionsUser);
		holder.nama.setText(data.getFirst_name() + " " + data.getLast_name());
		// Sex codes map case-insensitively: L or l gives LAKI-LAKI, P or p gives PEREMPUAN,
		// anything else an empty label; getSex must not return null.
		holder.jenis_kelamin.setText(data.getSex().equalsIgnoreCase("L") ? "LAKI-LAKI"
				: data.getSex().equalsIgnoreCase("P") ? "PEREMPUAN" : "");
		holder.bod.setText(data.getBod());
		holder.wtf_gal.setText(data.getWtf_gal());

		return view;

	}

	public static class ViewHolder {
		public int position;
		public CircleImageView image;
		public MyTextView nama;
		public MyTextView jenis_kelamin;
		public MyTextView bod;
		public MyTextView wtf_gal;
		public MyTextView total_juara;
		public ImageView hapus;
		public ImageView edit;

	}

}
