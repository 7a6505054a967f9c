/*
 * Shows each atlit's first name in the platform's one-line list row. It uses the list it is given
 * directly rather than copying it.
 */
package elite.application.com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import elite.application.com.model.atlit;

import java.util.ArrayList;

/**
 * The athletes' names of a RANKING hasil row.
 */
public class NamaAdapter extends BaseAdapter {
	ArrayList<atlit> listDataAtlit = new ArrayList<atlit>();
	Context context;

	public NamaAdapter(Context context, ArrayList<atlit> listDataAtlit) {
		this.context = context;
		this.listDataAtlit = listDataAtlit;
	}

	public int getCount() {
		return this.listDataAtlit.size();
	}

	public Object getItem(int postion) {
		return this.listDataAtlit.get(postion);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with their rows when the list
		// changes.
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// The root of simple_list_item_1 is itself a TextView, so the row is cast directly
			// instead of looking up a child view.
			view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, null);
		}
		((TextView) view).setText(listDataAtlit.get(position).getFirst_name());
		return view;
	}
}
