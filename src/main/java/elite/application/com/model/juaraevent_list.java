/*
 * Wraps a list of juaraevent so it can travel in a Parcel. writeToParcel writes the list, and
 * CREATOR rebuilds the wrapper through the Parcel constructor. juaraevent is Serializable, which
 * is how writeList can marshal each element.
 */
package elite.application.com.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class juaraevent_list implements Parcelable
{
    /**
     * The Parcel form is a single list, so the Parcel constructor must read exactly what
     * writeToParcel writes. Elements must be types Parcel.writeList can marshal, or writing
     * throws.
     */
    ArrayList<juaraevent> listData;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getListData.
     */
    public juaraevent_list(ArrayList<juaraevent> listData)
    {
        this.listData=listData;
    }

    public juaraevent_list(Parcel in)
    {
        // readArrayList returns a raw list, so element types are not checked when unparcelling.
        listData = in.readArrayList(null);
    }

    public ArrayList<juaraevent> getListData()
    {
        return listData;
    }

    @Override
    public int describeContents()
    {
        // 0: the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeList(listData);
    }

    /**
     * Android looks up this field by the name CREATOR when unparcelling. newArray only allocates
     * an array for typed array reads.
     */
    public static Parcelable.Creator<juaraevent_list> CREATOR = new Parcelable.Creator<juaraevent_list>()
    {
        public juaraevent_list createFromParcel(Parcel in)
        {
            return new juaraevent_list(in);
        }

        public juaraevent_list[] newArray(int size)
        {
            return new juaraevent_list[size];
        }
    };
}
