/*
 * Holds one jadual record. The constructor sets every value without checks, and there are no
 * setters.
 */
package elite.application.com.model;

import java.io.Serializable;

public class jadual implements Serializable
{
	private static final long serialVersionUID = 1L;

	int id;
	/**
	 * tanggal, dari_pukul and hingga_pukul are held as text and are never parsed or compared here.
	 */
	String agenda, tanggal, dari_pukul, hingga_pukul, link_download;

	public jadual(int id, String agenda, String tanggal, String dari_pukul, String hingga_pukul, String link_download)
	{
		this.id            = id;
		this.agenda        = agenda;
		this.tanggal       = tanggal;
		this.dari_pukul    = dari_pukul;
		this.hingga_pukul  = hingga_pukul;
		this.link_download = link_download;
	}

	public String getAgenda()
	{
		return agenda;
	}

	public String getTanggal()
	{
		return tanggal;
	}

	public String getDari_pukul()
	{
		return dari_pukul;
	}

	public String getHingga_pukul()
	{
		return hingga_pukul;
	}
}
