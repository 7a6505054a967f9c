/*
 * Holds one athlete record in plain fields. The constructor sets every value without checks, so
 * any string may be null, and there are no setters.
 */
package elite.application.com.model;

import java.io.Serializable;

public class atlit implements Serializable
{
	/**
	 * Fixed, so the serialized class identity stays the same when members are edited.
	 */
	private static final long serialVersionUID = 1L;

	int id, total_juara;
	String first_name, last_name, sex, bod, wtf_gal, photo;

	/**
	 * The argument order differs from the field lists: total_juara comes after wtf_gal, just
	 * before photo.
	 */
	public atlit(int id, String first_name, String last_name, String sex, String bod, String wtf_gal, int total_juara, String photo)
	{
		this.id          = id;
		this.first_name  = first_name;
		this.last_name   = last_name;
		this.sex         = sex;
		this.bod         = bod;
		this.wtf_gal     = wtf_gal;
		this.total_juara = total_juara;
		this.photo       = photo;
	}

	public int getId()
	{
		return id;
	}

	public String getFirst_name()
	{
		return first_name;
	}

	public String getLast_name()
	{
		return last_name;
	}

	public String getSex()
	{
		return sex;
	}

	public String getBod()
	{
		return bod;
	}

	public String getWtf_gal()
	{
		return wtf_gal;
	}

	public int getTotal_juara()
	{
		return total_juara;
	}

	public String getPhoto()
	{
		return photo;
	}
}
