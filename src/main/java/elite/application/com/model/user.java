/*
 * Holds one user's profile values, set once in the constructor and read through getters, with no
 * setters. Serializable with a fixed serialVersionUID of 1L.
 */
package elite.application.com.model;

import java.io.Serializable;

public class user implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The province and regency ids are kept alongside their names, propinsi and kabupaten, so
	 * callers can use either one.
	 */
	int id, id_propinsi, id_kabupaten;
	/**
	 * Postal code, phone numbers and year are all Strings, so nothing here parses or checks them,
	 * and values such as leading zeros are kept exactly as passed.
	 */
	String nama, email, alamat, kodepos, telepon, nohp, fax, ketua, tahun, propinsi, kabupaten, logo;
	
	/**
	 * The order is id, then the ten Strings from nama to tahun, then id_propinsi, propinsi,
	 * id_kabupaten, kabupaten and logo. With so many String parameters in a row, swapped arguments
	 * compile silently.
	 */
	public user(int id, String nama, String email, String alamat, String kodepos, String telepon, String nohp, String fax, String ketua, String tahun, int id_propinsi, 
	            String propinsi, int id_kabupaten, String kabupaten, String logo)
    {
		this.id           = id;
		this.nama         = nama;
		this.email        = email;
		this.alamat       = alamat;
		this.kodepos      = kodepos;
		this.telepon      = telepon;
        this.nohp         = nohp;
		this.fax          = fax;
		this.ketua        = ketua;
		this.tahun        = tahun;
		this.id_propinsi  = id_propinsi;
		this.propinsi     = propinsi;
		this.id_kabupaten = id_kabupaten;
		this.kabupaten    = kabupaten;
		this.logo         = logo;
	}
	
	public int getId() 
	{
		return id;
	}
	
	public String getNama() 
	{
		return nama;
	}

	public String getEmail() 
	{
		return email;
	}
	
	public String getAlamat() 
	{
		return alamat;
	}
	
	public String getKodepos()
    {
        return kodepos;
    }
	
	public String getTelepon()
    {
        return telepon;
    }

    public String getNohp()
    {
        return nohp;
    }

    public String getFax() 
	{
		return fax;
	}
	
	public String getKetua() 
	{
		return ketua;
	}
	
	public String getTahun() 
	{
		return tahun;
	}
	
	public int getId_propinsi()
    {
        return id_propinsi;
    }

    public String getPropinsi()
    {
        return propinsi;
    }
	
	public int getId_kabupaten()
    {
        return id_kabupaten;
    }

    public String getKabupaten()
    {
        return kabupaten;
    }
    
    public String getLogo()
    {
        return logo;
    }
}
