/*
 * Binds a list of atlit records to Android list rows, recycling each row's child views through a
 * ViewHolder kept in the view's tag. The backing data is the caller's ArrayList, replaced as a
 * whole by UpdateAtlitAdapter, which then makes the list redraw. Each row shows a photo, name, sex
 * label, bod, wtf_gal and a prize count, and sends delete, edit and row taps back to the hosting
 * MainActivity.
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

public class AtlitAdapter extends BaseAdapter {

	ArrayList<atlit> listDataAtlit = new ArrayList<atlit>();
    Context context;
    
    public AtlitAdapter(Context c, ArrayList<atlit> listDataAtlit) {
    	this.context = c;
    	this.listDataAtlit = listDataAtlit;
    }
    
    /**
     * Stores the caller's list reference rather than a copy. notifyDataSetChanged then makes the
     * attached list call getCount and getView again.
     */
    public void UpdateAtlitAdapter(ArrayList<atlit> listDataAtlit){
    	this.listDataAtlit = listDataAtlit;
    	notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return listDataAtlit.size();
    }

    @Override
    public Object getItem(int position) {
        return listDataAtlit.get(position);
    }

    @Override
    public long getItemId(int position) {  return position; }

    @Override
    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, final ViewGroup parent) {
    	
        final LayoutInflater inflator = LayoutInflater.from(parent.getContext());	
        final ViewHolder view;
        // A new row is inflated and its child views are looked up once. A recycled row reuses the
        // holder stored in its tag, which skips findViewById.
        if (convertView == null) {
            view = new ViewHolder();
            convertView = inflator.inflate(R.layout.atlit_item_list, null);
            view.image = (CircleImageView) convertView.findViewById(R.id.image);
            view.image.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            view.nama   			= (MyTextView) convertView.findViewById(R.id.nama);
            view.jenis_kelamin   	= (MyTextView) convertView.findViewById(R.id.jenis_kelamin);
            view.bod	   			= (MyTextView) convertView.findViewById(R.id.bod);
            view.wtf_gal	   		= (MyTextView) convertView.findViewById(R.id.wtf_gal);
            view.total_juara	   	= (MyTextView) convertView.findViewById(R.id.total_juara);
            view.hapus				= (ImageView) convertView.findViewById(R.id.hapus);
            view.edit				= (ImageView) convertView.findViewById(R.id.edit);
            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }
        
        final atlit info = listDataAtlit.get(position);
        // indexOf returns the first element equal to info, so this equals position unless an equal
        // record appears earlier in the list.
        view.position = listDataAtlit.indexOf(info);
        String server = "http://eventserver.example/event_prestasi";
		String full_photo = server+"/uploads/competitor/"+info.getPhoto();
		MainActivity.imageLoader.displayImage(full_photo, view.image, MainActivity.imageOptionsUser);
		view.nama.setText(info.getFirst_name()+" "+info.getLast_name());
		// Ignoring case, "L" maps to "LAKI-LAKI", "P" maps to "PEREMPUAN" and anything else maps
		// to an empty label. getSex must not return null, because equalsIgnoreCase is called on
		// it.
		view.jenis_kelamin.setText((info.getSex().equalsIgnoreCase("L")?"LAKI-LAKI":(info.getSex().equalsIgnoreCase("P")?"PEREMPUAN":"")));
		view.bod.setText(info.getBod());
		view.wtf_gal.setText(info.getWtf_gal());
		view.total_juara.setText("Prestasi: "+info.getTotal_juara());
		// Both visibility states are set on every bind, because a recycled row keeps whatever
		// state its previous item left. A total of 0 hides the label.
		view.total_juara.setVisibility((info.getTotal_juara()==0?View.GONE:View.VISIBLE));
		// Listeners are set on every bind so that a recycled row acts on its current item. The
		// cast needs the list to be hosted by MainActivity, otherwise a tap throws
		// ClassCastException.
		view.hapus.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				((MainActivity) parent.getContext()).HapusAtlit(""+info.getId());
			}
		});
		view.edit.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				((MainActivity) parent.getContext()).EditAtlit(info);
			}
		});
		convertView.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				((MainActivity) parent.getContext()).OpenJuaraEvent(info);
			}
		});
        return convertView;
    }


    public static class ViewHolder{
		public CircleImageView image;
		public MyTextView    		nama; 
		public MyTextView			jenis_kelamin;
		public MyTextView			bod;
		public MyTextView			wtf_gal;	
		public MyTextView			total_juara;
		public ImageView hapus;
		public ImageView edit;
		
		public int position;
    }

}
