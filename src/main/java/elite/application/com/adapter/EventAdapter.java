/*
 * Shows events as list rows with a logo, title, group badges, date, location, entrant count, and
 * either a registration deadline or a closed label. Rows reuse their child views through a
 * ViewHolder in the tag. UpdateEventAdapter swaps the backing list and redraws. Tapping a row
 * stores that event on the hosting MainActivity and asks it to display view 5.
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
import elite.application.com.model.event;

import java.util.ArrayList;

public class EventAdapter extends BaseAdapter {

	ArrayList<event> listDataEvent = new ArrayList<event>();
    Context context;
    
    public EventAdapter(Context c, ArrayList<event> listDataEvent) {
    	this.context = c;
    	this.listDataEvent = listDataEvent;
    }
    
    /**
     * Replaces the list with the caller's reference and notifies the attached view so every row is
     * rebuilt.
     */
    public void UpdateEventAdapter(ArrayList<event> listDataEvent){
    	this.listDataEvent = listDataEvent;
    	notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return listDataEvent.size();
    }

    @Override
    public Object getItem(int position) {
        return listDataEvent.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, final ViewGroup parent) {
    	
        final LayoutInflater inflator = LayoutInflater.from(parent.getContext());	
        final ViewHolder view;
        // A new row has its child views looked up once and cached in the tag. Recycled rows skip
        // the lookups.
        if (convertView == null) {
            view = new ViewHolder();
            convertView = inflator.inflate(R.layout.event_item_list, null);
            view.image = (ResizableImageView) convertView.findViewById(R.id.image);
            view.title   	 		= (MyTextView) convertView.findViewById(R.id.title);
            view.kyorugi   		= (MyTextView) convertView.findViewById(R.id.grup_kyorugi);
            view.poomsae   		= (MyTextView) convertView.findViewById(R.id.grup_poomsae);
            view.tanggal 			= (MyTextView) convertView.findViewById(R.id.tanggal);
            view.lokasi   	 		= (MyTextView) convertView.findViewById(R.id.lokasi);
            view.atlit   			= (MyTextView) convertView.findViewById(R.id.atlit);
            view.pendaftaran   	= (MyTextView) convertView.findViewById(R.id.pendaftaran);
            view.label_tutup   	= (MyTextView) convertView.findViewById(R.id.label_tutup);
            convertView.setTag(view);
            
        } else {
            view = (ViewHolder) convertView.getTag();
        }
        
        final event info = listDataEvent.get(position);
        view.position = listDataEvent.indexOf(info);
        String server = "http://eventserver.example/event_prestasi";
        // The logo is fetched through a server-side script. The logo's upload path is passed as
        // the script's url query parameter, with width and height both set to 300.
        String full_photo = server+"/store_beta/centercrop_3.php?url="+server+"/uploads/event/"+info.getLogo()+"&width=300&height=300";
		MainActivity.imageLoader.displayImage(full_photo, view.image, MainActivity.imageOptionEvent);
		view.title.setText(info.getJudul());
		// grup 1 shows the kyorugi badge, grup 2 the poomsae badge and grup 3 both. Any other
		// value hides both badges.
		view.kyorugi.setVisibility(((info.getGrup()==1||info.getGrup()==3)?View.VISIBLE:View.GONE));
		view.poomsae.setVisibility(((info.getGrup()==2||info.getGrup()==3)?View.VISIBLE:View.GONE));
		view.tanggal.setText(info.getTanggal());
		view.lokasi.setText(info.getLokasi());
		// getJumlah_atlit 12 with getJumlah_team 4 reads "12 atlit (4 team)". A count of 0 or less
		// shows "Belum Ada" instead.
		view.atlit.setText((info.getJumlah_atlit()>0?(info.getJumlah_atlit()+" atlit ("+info.getJumlah_team()+" team)"):"Belum Ada"));
		view.pendaftaran.setText(info.getDateline());
		// The deadline and the closed label never show together: an open event shows only the
		// deadline and a closed one only the label.
		view.pendaftaran.setVisibility((info.getIs_open()==true?View.VISIBLE:View.GONE));
		view.label_tutup.setVisibility((info.getIs_open()==false?View.VISIBLE:View.GONE));
		// The event is stored on the activity first, then displayView(5) is called. Both go
		// through a cast that needs the list to be hosted by MainActivity.
		convertView.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				((MainActivity)parent.getContext()).setEventSelected(info);
				((MainActivity)parent.getContext()).displayView(5);
			}
		});
        return convertView;
    }


    public static class ViewHolder{
		public ResizableImageView 	image;
		public MyTextView    title; 	
		public MyTextView   kyorugi;
		public MyTextView   poomsae;
		public MyTextView   tanggal;
		public MyTextView   lokasi;
		public MyTextView   atlit;
		public MyTextView   pendaftaran;
		public MyTextView   label_tutup;
		public int position;
    }
}
