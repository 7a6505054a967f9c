/*
 * Holds one informasi record. The constructor sets every value without checks, and there are no
 * setters.
 */
package elite.application.com.model;

import java.io.Serializable;

public class informasi implements Serializable
{
	/**
	 * Fixed, so the serialized class identity stays the same when members are edited.
	 */
	private static final long serialVersionUID = 1L;

	int id;
	String tanggal, judul, header, konten, link_download, gambar;

	public informasi(int id, String tanggal, String judul, String header, String konten, String link_download, String gambar)
	{
		this.id            = id;
		this.tanggal       = tanggal;
		this.judul         = judul;
		this.header        = header;
		this.konten        = konten;
		this.link_download = link_download;
		this.gambar        = gambar;
	}

	public String getTanggal()
	{
		return tanggal;
	}

	public String getJudul()
	{
		return judul;
	}

	public String getKonten()
	{
		return konten;
	}

	public String getGambar()
	{
		return gambar;
	}
}
