package elite.application.com.model;

import java.io.Serializable;

/**
 * Holds one hasil record. The constructor sets every value without checks, and there are no
 * setters.
 */
public class hasil implements Serializable
{
	/**
	 * Fixed, so the serialized class identity stays the same when members are edited.
	 */
	private static final long serialVersionUID = 1L;

	int id;
	/**
	 * ranking is text here, unlike competitor's int rank, so any numeric ordering must parse it
	 * first.
	 */
	String tipe, judul_kategori, kategori, konten, link_download, nama_team, nama_atlit, ranking, gambar;

	/**
	 * Nine string arguments follow id in a row, so the compiler can't catch two of them swapped;
	 * callers must keep this exact order.
	 */
	public hasil(int id, String tipe, String judul_kategori, String kategori, String konten, String link_download, String nama_team, String nama_atlit, String ranking, String gambar)
	{
		this.id             = id;
		this.tipe           = tipe;
		this.judul_kategori = judul_kategori;
		this.kategori       = kategori;
		this.konten         = konten;
		this.link_download  = link_download;
		this.nama_team      = nama_team;
		this.nama_atlit     = nama_atlit;
		this.ranking        = ranking;
		this.gambar         = gambar;
	}

	public int getId()
	{
		return id;
	}

	public String getTipe()
	{
		return tipe;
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

	public String getNama_team()
	{
		return nama_team;
	}

	public String getNama_atlit()
	{
		return nama_atlit;
	}

	public String getRanking()
	{
		return ranking;
	}

	public String getGambar()
	{
		return gambar;
	}
}
