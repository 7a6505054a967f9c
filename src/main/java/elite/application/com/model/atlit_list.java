/*
 * Wraps a list of atlit so that it can travel inside a Parcel. writeToParcel writes the list with
 * writeList, and CREATOR rebuilds the wrapper through the Parcel constructor, which reads the list
 * back with readArrayList.
 */
package elite.application.com.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class atlit_list implements Parcelable
{
    ArrayList<atlit> listData;

    public atlit_list(ArrayList<atlit> listData)
    {
        this.listData=listData;
    }

    public atlit_list(Parcel in)
    {
        // The read must mirror writeList in writeToParcel, and a null loader means the default
        // class loader is used. The assignment to ArrayList<atlit> is unchecked, so element types
        // are checked only when an element is used.
        listData = in.readArrayList(null);
    }

    public ArrayList<atlit> getListData()
    {
        return listData;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeList(listData);
    }

    /**
     * Parcel finds this object through the field name CREATOR, so renaming the field breaks
     * unparceling.
     */
    public static Parcelable.Creator<atlit_list> CREATOR = new Parcelable.Creator<atlit_list>()
    {
        public atlit_list createFromParcel(Parcel in)
        {
            return new atlit_list(in);
        }

        public atlit_list[] newArray(int size)
        {
            return new atlit_list[size];
        }
    };
}
