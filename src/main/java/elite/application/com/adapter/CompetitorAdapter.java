/*
 * Renders competitor records as list rows with a photo, name, team, group badge, a division line,
 * rank and an optional category heading. Row views are cached in a ViewHolder stored in the tag
 * and rebound on every getView call. The delete icon appears only when MainActivity's static
 * menu_selected is 3 and the activity's selected event is open; it passes the record id to
 * deleteApplyCompetitor. Tapping a row opens the competitor through OpenJuaraEvent.
 */
package elite.application.com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alexzh.circleimageview.CircleImageView;

import elite.application.com.customfonts.MyTextView;
import elite.application.com.eventprestasi.MainActivity;
import elite.application.com.eventprestasi.R;
import elite.application.com.model.competitor;

import java.util.ArrayList;

public class CompetitorAdapter extends BaseAdapter {

	ArrayList<competitor> listDataCompetitor = new ArrayList<competitor>();
    Context context;
    
    public CompetitorAdapter(Context c, ArrayList<competitor> listDataCompetitor) {
    	this.context = c;
    	this.listDataCompetitor = listDataCompetitor;
    }
    
    /**
     * Replaces the list reference with the caller's list and asks the attached view to rebuild its
     * rows.
     */
    public void UpdateCompetitorAdapter(ArrayList<competitor> listDataCompetitor){
    	this.listDataCompetitor = listDataCompetitor;
    	notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return listDataCompetitor.size();
    }

    @Override
    public Object getItem(int position) {
        return listDataCompetitor.get(position);
    }

    @Override
    public long getItemId(int position) {  return position; }

    @Override
    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, final ViewGroup parent) {
    	
        final LayoutInflater inflator = LayoutInflater.from(parent.getContext());	
        final ViewHolder view;
        if (convertView == null) {
            view = new ViewHolder();
            convertView = inflator.inflate(R.layout.competitor_item_list, null);
            view.image = (CircleImageView) convertView.findViewById(R.id.image);
            view.image.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            view.nama   	 	= (MyTextView) convertView.findViewById(R.id.nama);
            view.team   	 	= (MyTextView) convertView.findViewById(R.id.team);	
            view.kyorugi   	= (MyTextView) convertView.findViewById(R.id.grup_kyorugi);
            view.poomsae   	= (MyTextView) convertView.findViewById(R.id.grup_poomsae);
            view.kategori 	= (MyTextView) convertView.findViewById(R.id.kategori);
            view.rank 			= (MyTextView) convertView.findViewById(R.id.number_rank);
            view.linear_kategori	= (LinearLayout) convertView.findViewById(R.id.linear_kategori);
            view.judul_kategori	= (MyTextView) convertView.findViewById(R.id.judul_kategori);
            view.hapus				= (ImageView) convertView.findViewById(R.id.hapus);
            // Hidden when the row is created. Its real visibility is worked out on each bind
            // below.
            view.hapus.setVisibility(View.GONE);
            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }
        
        final competitor info = listDataCompetitor.get(position);
        // indexOf gives the first equal element, so this can differ from position when an earlier
        // record is equal to this one.
        view.position = listDataCompetitor.indexOf(info);
        String server = "http://eventserver.example/event_prestasi";
		String full_photo = server+"/uploads/competitor/"+info.getPhoto();
		MainActivity.imageLoader.displayImage(full_photo, view.image, MainActivity.imageOptionsUser);
		view.nama.setText(info.getNama());
		view.team.setText(info.getTeam());
		// grup 1 shows only the kyorugi badge and grup 2 only the poomsae badge. Any other value,
		// including 3, hides both.
		view.kyorugi.setVisibility((info.getGrup()==1?View.VISIBLE:View.GONE));
		view.poomsae.setVisibility((info.getGrup()==2?View.VISIBLE:View.GONE));
		// The three values are joined with single spaces even when some are empty, so divisi "X",
		// jenis_kelamin "Y" and kelas "Z" give "X Y Z".
		view.kategori.setText(info.getDivisi()+" "+info.getJenis_kelamin()+" "+info.getKelas());
		view.rank.setText("Rank: "+info.getRank());
		// A rank of 9999 hides the label. Any other value is shown as "Rank: n", for example
		// "Rank: 2".
		view.rank.setVisibility((info.getRank()==9999?View.GONE:View.VISIBLE));
		view.linear_kategori.setVisibility((info.getKategori().length()>0?View.VISIBLE:View.GONE));
		view.judul_kategori.setText(info.getKategori());
		view.hapus.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				((MainActivity)parent.getContext()).deleteApplyCompetitor(""+info.getId());
			}
		});
		// This is evaluated on every bind. Because && short-circuits, the activity cast and
		// getSelectedEvent run only when menu_selected is 3, and in that case getSelectedEvent
		// must not return null. With menu 3 and an open event the icon shows; a closed event, or
		// any other menu, hides it.
		view.hapus.setVisibility((MainActivity.menu_selected==3 && ((MainActivity)parent.getContext()).getSelectedEvent().getIs_open() ==true?View.VISIBLE:View.GONE));
		convertView.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				((MainActivity)parent.getContext()).OpenJuaraEvent(info);
			}
		});
        return convertView;
    }


    public static class ViewHolder{
		public CircleImageView image;
		public MyTextView    nama; 	
		public MyTextView   team;			
		public MyTextView   kyorugi;
		public MyTextView   poomsae;
		public MyTextView   kategori;
		public MyTextView   rank;
		public LinearLayout linear_kategori;
		public MyTextView    judul_kategori;
		public ImageView hapus;
		public int position;
    }
}
