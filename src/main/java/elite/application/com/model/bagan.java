/*
 * Holds one bagan record whose values the constructor sets without checks, so any string may be
 * null. There are no setters.
 */
package elite.application.com.model;

import java.io.Serializable;

public class bagan implements Serializable
{
	/**
	 * Fixed, so the serialized class identity stays the same when members are edited.
	 */
	private static final long serialVersionUID = 1L;

	int id;
	String judul_kategori, kategori, konten, link_download;

	public bagan(int id, String judul_kategori, String kategori, String konten, String link_download)
	{
		this.id             = id;
		this.judul_kategori = judul_kategori;
		this.kategori       = kategori;
		this.konten         = konten;
		this.link_download  = link_download;
	}

	public String getJudul_kategori()
	{
		return judul_kategori;
	}

	public String getKategori()
	{
		return kategori;
	}

	public String getKonten()
	{
		return konten;
	}

	public String getLink_download()
	{
		return link_download;
	}
}
