/*
 * Fills list rows from bagan records: an optional category heading, a title, content text and a
 * download label. Rows reuse their child views through a ViewHolder stored in the view tag. The
 * backing data is the caller's ArrayList, swapped by UpdateBaganAdapter. A tap on the download
 * label passes the record's link to the hosting MainActivity.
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
import elite.application.com.eventprestasi.MainActivity;
import elite.application.com.eventprestasi.R;
import elite.application.com.model.bagan;

import java.util.ArrayList;

public class BaganAdapter extends BaseAdapter {

	ArrayList<bagan> listDataBagan = new ArrayList<bagan>();
    Context context;
    
    public BaganAdapter(Context c, ArrayList<bagan> listDataBagan) {
    	this.context = c;
    	this.listDataBagan = listDataBagan;
    }
    
    /**
     * Swaps in the caller's list reference and triggers a redraw of the visible rows.
     */
    public void UpdateBaganAdapter(ArrayList<bagan> listDataBagan){
    	this.listDataBagan = listDataBagan;
    	notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return listDataBagan.size();
    }

    @Override
    public Object getItem(int position) {
        return listDataBagan.get(position);
    }

    @Override
    public long getItemId(int position) {  return position; }

    @Override
    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, final ViewGroup parent) {
    	
        final LayoutInflater inflator = LayoutInflater.from(parent.getContext());	
        final ViewHolder view;
        // Child views are looked up only when a row is first inflated. Recycled rows read them
        // back from the tag.
        if (convertView == null) {
            view = new ViewHolder();
            convertView = inflator.inflate(R.layout.bagan_item_list, null);
            view.linear_kategori	= (LinearLayout) convertView.findViewById(R.id.linear_kategori);
            view.judul_kategori	= (MyTextView) convertView.findViewById(R.id.judul_kategori);
            view.title  			= (MyTextView) convertView.findViewById(R.id.title);
            view.keterangan   	= (MyTextView) convertView.findViewById(R.id.keterangan);
            view.download   		= (MyTextView) convertView.findViewById(R.id.download);
            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }
        
        final bagan info = listDataBagan.get(position);
        view.position = listDataBagan.indexOf(info);
        // The heading block appears only when getJudul_kategori is non-empty: an empty string
        // hides it and any other text shows it. The getter must not return null, because length()
        // is called on it.
        view.linear_kategori.setVisibility((info.getJudul_kategori().length()>0?View.VISIBLE:View.GONE));
        view.judul_kategori.setText(info.getJudul_kategori());
        view.title.setText(info.getKategori());
        view.keterangan.setText(info.getKonten());
        // An empty link hides the label. The click listener is replaced on every bind, so a
        // recycled row opens this record's link and not one from an earlier item.
        view.download.setVisibility((info.getLink_download().length()>0?View.VISIBLE:View.GONE));
        view.download.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				((MainActivity)parent.getContext()).openDownloadBagan(info.getLink_download());
			}
		});
		convertView.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
			}
		});
        return convertView;
    }


    public static class ViewHolder{
		public LinearLayout linear_kategori;
		public MyTextView    judul_kategori;	
		public MyTextView    title;
		public MyTextView    keterangan;
		public MyTextView    download;		
		public int position;
    }
}
