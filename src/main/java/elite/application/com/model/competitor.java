/*
 * Holds one competitor record for the competitor lists. The constructor sets every value without
 * checks, and there are no setters.
 */
package elite.application.com.model;

import java.io.Serializable;

public class competitor implements Serializable
{
	/**
	 * Fixed, so the serialized class identity stays the same when members are edited.
	 */
	private static final long serialVersionUID = 1L;

	int id, grup, rank;
	String nama, team, kategori, divisi, jenis_kelamin, kelas, photo;

	/**
	 * The arguments follow a different order from the field lists: grup sits between kategori and
	 * divisi, and rank comes just before photo. Callers must match this order, not the fields.
	 */
	public competitor(int id, String nama, String team, String kategori, int grup, String divisi, String jenis_kelamin, String kelas, int rank, String photo)
	{
		this.id            = id;
		this.nama          = nama;
		this.team          = team;
		this.kategori      = kategori;
		this.grup          = grup;
		this.divisi        = divisi;
		this.jenis_kelamin = jenis_kelamin;
		this.kelas         = kelas;
		this.rank          = rank;
		this.photo         = photo;
	}

	public int getId()
	{
		return id;
	}

	public String getNama()
	{
		return nama;
	}

	public String getTeam()
	{
		return team;
	}

	public String getKategori()
	{
		return kategori;
	}

	public int getGrup()
	{
		return grup;
	}

	public String getDivisi()
	{
		return divisi;
	}

	public String getJenis_kelamin()
	{
		return jenis_kelamin;
	}

	public String getKelas()
	{
		return kelas;
	}

	public int getRank()
	{
		return rank;
	}

	public String getPhoto()
	{
		return photo;
	}
}
