/*
 * Carries a list of informasi across a Parcel. The list goes out whole through writeList and comes
 * back through the Parcel constructor, which CREATOR calls. Write and read handle exactly one
 * value, so any new field has to be added to both in the same order.
 */
package elite.application.com.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

//Clas yang akan di simpan

public class informasi_list implements Parcelable
{
    ArrayList<informasi> listData;

    public informasi_list(ArrayList<informasi> listData)
    {
        this.listData=listData;
    }

    public informasi_list(Parcel in)
    {
        // Passing null selects the default class loader. The unchecked assignment lets elements of
        // the wrong type surface only when they are used.
        listData = in.readArrayList(null);
    }

    public ArrayList<informasi> getListData()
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
     * This must stay a public static field named CREATOR for Parcel to unparcel the class.
     */
    public static Parcelable.Creator<informasi_list> CREATOR = new Parcelable.Creator<informasi_list>()
    {
        public informasi_list createFromParcel(Parcel in)
        {
            return new informasi_list(in);
        }

        public informasi_list[] newArray(int size)
        {
            return new informasi_list[size];
        }
    };
}
