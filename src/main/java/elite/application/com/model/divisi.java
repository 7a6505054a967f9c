/*
 * Pairs an event string with a divisi string behind getters and no setters. The fixed
 * serialVersionUID of 1L keeps serialized copies readable across builds that leave the fields
 * unchanged.
 */
package elite.application.com.model;

import java.io.Serializable;

public class divisi implements Serializable
{
    private static final long serialVersionUID = 1L;

    String event;
    String divisi;

    public divisi(String event, String divisi)
    {
        this.event = event;
        this.divisi = divisi;
    }

    public String getEvent()
    {
        return event;
    }

    public String getDivisi()
    {
        return divisi;
    }
}
