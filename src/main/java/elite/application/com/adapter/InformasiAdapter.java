/*
 * Turns a list of informasi into informasi_item_list rows and loads each row's picture through
 * MainActivity's static image loader and options. A newly inflated row keeps its looked-up views
 * in a ViewHolder stored as its tag, so a recycled row reuses them. UpdateInformasiAdapter swaps
 * the whole list and then asks the attached list view to redraw.
 */
package elite.application.com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import elite.application.com.customfonts.MyTextView;
import elite.application.com.eventprestasi.MainActivity;
import elite.application.com.eventprestasi.R;
import elite.application.com.libs.ResizableImageView;
import elite.application.com.model.informasi;

import java.util.ArrayList;

/**
 * Backs the event's informasi list. The list is used directly, not copied, and must not be null.
 */
public class InformasiAdapter extends BaseAdapter {
	ArrayList<informasi> listDataInformasi = new ArrayList<informasi>();
	Context context;

	public InformasiAdapter(Context context, ArrayList<informasi> listDataInformasi) {
		this.context = context;
		this.listDataInformasi = listDataInformasi;
	}

	/**
	 * Keeps the caller's list by reference, so later changes the caller makes to that list show up
	 * on the next redraw.
	 */
	public void UpdateInformasiAdapter(ArrayList<informasi> listDataInformasi) {
		this.listDataInformasi = listDataInformasi;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.listDataInformasi.size();
	}

	public Object getItem(int postion) {
		return this.listDataInformasi.get(postion);
	}

	/**
	 * The position doubles as the id, so ids do not stay with their rows when the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			// A null root means the root layout params written in the row layout are not applied.
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.informasi_item_list, null);
			holder.judul = (MyTextView) view.findViewById(R.id.judul);
			holder.tanggal = (MyTextView) view.findViewById(R.id.tanggal);
			holder.konten = (MyTextView) view.findViewById(R.id.konten);
			holder.gambar = (ResizableImageView) view.findViewById(R.id.gambar);
			view.setTag(holder);
		} else {
			// A recycled view must come from this method, because only those views carry a
			// ViewHolder tag.
			holder = (ViewHolder) view.getTag();
		}
		informasi data = listDataInformasi.get(position);
		holder.judul.setText(data.getJudul());
		holder.tanggal.setText(data.getTanggal());
		holder.konten.setText(data.getKonten());
		// An informasi without gambar shows no picture.
		holder.gambar.setVisibility(data.getGambar().length() > 0 ? View.VISIBLE : View.GONE);
		// Visibility and the image load are both set on every call, because a recycled row may
		// still show an earlier row's picture. getGambar() must not be null, or length() throws.
		if (data.getGambar().length() > 0) {
			// For example, a gambar of "a.jpg" loads UPLOADS + "informasi/a.jpg".
			MainActivity.imageLoader.displayImage(MainActivity.UPLOADS + "informasi/" + data.getGambar(), holder.gambar, MainActivity.imageOptionEvent);
		}
		return view;
	}

	/**
	 * Filled once for each inflated row and reused every time that row is recycled.
	 */
	public static class ViewHolder {
		public MyTextView judul;
		public MyTextView tanggal;
		public MyTextView konten;
		public ResizableImageView gambar;
	}
}
