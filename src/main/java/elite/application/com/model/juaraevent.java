/*
 * Holds one juaraevent record. The constructor sets every value without checks, and there are no
 * setters.
 */
package elite.application.com.model;

import java.io.Serializable;

public class juaraevent implements Serializable
{
	private static final long serialVersionUID = 1L;

	int id, rank;
	String judul, kategori, nama, team, logo;

	/**
	 * The argument order differs from the fields: rank sits between team and logo.
	 */
	public juaraevent(int id, String judul, String kategori, String nama, String team, int rank, String logo)
	{
		this.id       = id;
		this.judul    = judul;
		this.kategori = kategori;
		this.nama     = nama;
		this.team     = team;
		this.rank     = rank;
		this.logo     = logo;
	}

	public String getJudul()
	{
		return judul;
	}

	public String getKategori()
	{
		return kategori;
	}

	public String getNama()
	{
		return nama;
	}

	public String getTeam()
	{
		return team;
	}

	public int getRank()
	{
		return rank;
	}

	public String getLogo()
	{
		return logo;
	}
}
