/*
 * Holds one event record, filled once in the constructor and read through getters, with no
 * setters. Serializable with a fixed serialVersionUID of 1L.
 */
package elite.application.com.model;

import java.io.Serializable;

public class event implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	int id, grup, jumlah_team, jumlah_atlit;
	String judul, tanggal, lokasi, dateline, logo;
	boolean is_open;

	/**
	 * Callers must follow this parameter order, which differs from the field declarations: the
	 * counts come after lokasi, and dateline and is_open come before logo. Because the ints sit
	 * next to each other and the Strings share one type, swapped arguments still compile.
	 */
	public event(int id, int grup, String judul, String tanggal, String lokasi, int jumlah_team, int jumlah_atlit, String dateline, boolean is_open, String logo)
    {
		this.id           = id;
		this.grup         = grup;
		this.judul        = judul;
		this.tanggal      = tanggal;
		this.lokasi       = lokasi;
		this.jumlah_team  = jumlah_team;
        this.jumlah_atlit = jumlah_atlit;
		this.dateline     = dateline;
		this.is_open      = is_open;
		this.logo         = logo;
	}
	
	public int getId() 
	{
		return id;
	}
	
	public int getGrup()
	{
		return grup;
	}
	
	public String getJudul() 
	{
		return judul;
	}

	public String getTanggal() 
	{
		return tanggal;
	}
	
	public String getLokasi() 
	{
		return lokasi;
	}
	
	public int getJumlah_team() 
	{
		return jumlah_team;
	}
	
	public int getJumlah_atlit()
    {
        return jumlah_atlit;
    }

	public String getDateline()
    {
        return dateline;
    }
	
	/**
	 * The getter's name keeps the field name, returning the is_open flag given to the constructor.
	 */
	public boolean getIs_open()
    {
        return is_open;
    }
	
	public String getLogo() 
	{
		return logo;
	}
}
