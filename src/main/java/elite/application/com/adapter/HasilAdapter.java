/*
 * Binds hasil records to list rows of two kinds chosen by getTipe. "DOWNLOAD" rows show text and a
 * download link. "RANKING" rows show a photo, category, team, rank and a nested list of names. For
 * ranking rows, the name string is parsed into atlit objects and fed to a NamaAdapter on the
 * nested ExpandableHeightListView; tapping a nested item opens that atlit through MainActivity. A
 * tap on the row itself opens a competitor built only from the record id. Rows are recycled
 * through a ViewHolder kept in the view tag.
 */
package elite.application.com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alexzh.circleimageview.CircleImageView;

import elite.application.com.customfonts.MyTextView;
import elite.application.com.eventprestasi.MainActivity;
import elite.application.com.eventprestasi.R;
import elite.application.com.libs.ExpandableHeightListView;
import elite.application.com.model.atlit;
import elite.application.com.model.competitor;
import elite.application.com.model.hasil;

import java.util.ArrayList;

public class HasilAdapter extends BaseAdapter {

	ArrayList<hasil> listDataHasil = new ArrayList<hasil>();
    Context context;
    
    public HasilAdapter(Context c, ArrayList<hasil> listDataHasil) {
    	this.context = c;
    	this.listDataHasil = listDataHasil;
    }
    
    /**
     * Stores the caller's list reference and notifies the view so all rows are rebound.
     */
    public void UpdateHasilAdapter(ArrayList<hasil> listDataHasil){
    	this.listDataHasil = listDataHasil;
    	notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return listDataHasil.size();
    }

    @Override
    public Object getItem(int position) {
        return listDataHasil.get(position);
    }

    @Override
    public long getItemId(int position) {  return position; }

    @Override
    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, final ViewGroup parent) {
    	
        final LayoutInflater inflator = LayoutInflater.from(parent.getContext());	
        final ViewHolder view;
        // Every child view of both row kinds is looked up once at inflation. Recycled rows read
        // them back from the tag.
        if (convertView == null) {
            view = new ViewHolder();
            convertView = inflator.inflate(R.layout.hasil_item_list, null);
            view.linear_kategori				= (LinearLayout) convertView.findViewById(R.id.linear_kategori);
            view.judul_kategori					= (MyTextView) convertView.findViewById(R.id.judul_kategori);
            view.linear_tipe_download			= (LinearLayout) convertView.findViewById(R.id.linear_tipe_download);
            view.title  						= (MyTextView) convertView.findViewById(R.id.title);
            view.keterangan   					= (MyTextView) convertView.findViewById(R.id.keterangan);
            view.download   					= (MyTextView) convertView.findViewById(R.id.download);
            view.linear_tipe_rangking			= (RelativeLayout) convertView.findViewById(R.id.linear_tipe_rangking);
            view.image = (CircleImageView) convertView.findViewById(R.id.image);
            view.image.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            view.kategori 						= (MyTextView) convertView.findViewById(R.id.kategori);
            view.team   	 					= (MyTextView) convertView.findViewById(R.id.team);	
            view.listview_nama			 		= (ExpandableHeightListView) convertView.findViewById(R.id.listview_nama);
            view.number_rank					= (MyTextView) convertView.findViewById(R.id.number_rank);
            convertView.setTag(view);
            
        } else {
            view = (ViewHolder) convertView.getTag();
        }
        
        final hasil info = listDataHasil.get(position);
        view.position = listDataHasil.indexOf(info);
        
        // The heading block shows only for a non-empty getJudul_kategori, which must not be null.
        view.linear_kategori.setVisibility((info.getJudul_kategori().length()>0?View.VISIBLE:View.GONE));
        view.judul_kategori.setText(info.getJudul_kategori());
        // Type matching ignores case, so "ranking" also selects the ranking block. A type that is
        // neither value hides both blocks, leaving only the heading and the row tap. getTipe must
        // not be null.
        view.linear_tipe_download.setVisibility((info.getTipe().equalsIgnoreCase("DOWNLOAD")?View.VISIBLE:View.GONE));
        view.linear_tipe_rangking.setVisibility((info.getTipe().equalsIgnoreCase("RANKING")?View.VISIBLE:View.GONE));
        
        // Only the matching block's views are rebound here. The other block keeps content from a
        // recycled row, but that block stays hidden.
        if(info.getTipe().equalsIgnoreCase("DOWNLOAD")) {
        	view.title.setText(info.getKonten());
        	// Set to empty every time so that a recycled row never shows text left by an earlier
        	// item.
        	view.keterangan.setText("");
        	view.download.setVisibility((info.getLink_download().length()>0?View.VISIBLE:View.GONE));
        	view.download.setOnClickListener(new View.OnClickListener(){
    			public void onClick(View v) {
    				((MainActivity)parent.getContext()).openDownloadHasil(info.getLink_download());
    			}
    		});
        }
        if(info.getTipe().equalsIgnoreCase("RANKING")) {
        	// Ranking photos are read from the uploads path joined directly with getGambar,
        	// without the competitor subfolder used by the other adapters.
        	String server = "http://eventserver.example/event_prestasi";
    		String full_photo = server+"/uploads/"+info.getGambar();
    		MainActivity.imageLoader.displayImage(full_photo, view.image, MainActivity.imageOptionsUser);
    		view.kategori.setText(info.getKategori());
    		view.team.setText(info.getNama_team());
    		// For example, getRanking 1 is shown as "Rank 1".
    		view.number_rank.setText("Rank "+info.getRanking());
    		// entries are "name-id" separated by "|"
    		final String[] list_nama = info.getNama_atlit().split("\\|");
    		// A new list and a new NamaAdapter are built on every bind, so the nested list always
    		// reflects this record's names.
    		final ArrayList<atlit> data_atlit = new ArrayList<atlit>();
    		// "A-12|B-7" yields two atlit named A and B with ids 12 and 7. Only the last "-"
    		// splits, so a name may hold "-"; an entry without one (an empty string) is skipped.
    		for (int i = 0; i < list_nama.length; i++) {
    			String[] temp = list_nama[i].split("-(?=[^-]*$)"); 
    			if (temp.length < 2) continue;
    			// temp[1] must hold an integer, or Integer.valueOf throws NumberFormatException.
    			// Every other constructor argument is an empty string or zero.
    			data_atlit.add(new atlit(Integer.valueOf(temp[1]),temp[0],"","","","",0,""));
        	}
    		NamaAdapter namaAdapter = new NamaAdapter(parent.getContext(),data_atlit);
    		view.listview_nama.setAdapter(namaAdapter);
    		
    		// Inside onItemClick, parent and position hide the outer getView parameters: parent is
    		// the nested list, whose context is cast to MainActivity, and position indexes
    		// data_atlit.
    		view.listview_nama.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
    				((MainActivity) parent.getContext()).OpenJuaraEvent(data_atlit.get(position));
    			}
    		});            
        }
		// The competitor passed carries only info.getId(); all its other constructor arguments are
		// empty strings or zero.
		convertView.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				((MainActivity)parent.getContext()).OpenJuaraEvent(new competitor(info.getId(), "", "", "", 0, "", "", "", 0,""));
			}
		});
        return convertView;
    }


    public static class ViewHolder{
		public LinearLayout linear_kategori;
		public MyTextView    judul_kategori;	
		public LinearLayout linear_tipe_download;
		public MyTextView    title;
		public MyTextView    keterangan;
		public MyTextView    download;		
		public RelativeLayout linear_tipe_rangking;
		public CircleImageView image;
		public MyTextView   kategori;
		public MyTextView    team;
		public ExpandableHeightListView listview_nama;
		public MyTextView   	 number_rank;
		public int position;
    }
}
