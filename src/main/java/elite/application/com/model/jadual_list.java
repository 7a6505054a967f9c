/*
 * Parcel wrapper for a list of jadual: writeToParcel emits the list, and CREATOR hands the Parcel
 * to the constructor, which reads it back. Because the wrapper holds a single value, the write and
 * the read stay symmetric.
 */
package elite.application.com.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class jadual_list implements Parcelable
{
    ArrayList<jadual> listData;

    public jadual_list(ArrayList<jadual> listData) 
    {
        this.listData=listData;
    }

    public jadual_list(Parcel in) 
    {
        // Reading with a null loader uses the default class loader. The list is assigned without a
        // type check, so a wrong element type only shows when that element is used.
        listData = in.readArrayList(null);
    }

    public ArrayList<jadual> getListData() 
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
        // writeList stores the list's size followed by each element as a typed value, and
        // readArrayList expects that same layout.
        dest.writeList(listData);
    }

    public static Parcelable.Creator<jadual_list> CREATOR = new Parcelable.Creator<jadual_list>()
    {
        public jadual_list createFromParcel(Parcel in) 
        {
            return new jadual_list(in);
        }

        public jadual_list[] newArray(int size) 
        {
            return new jadual_list[size];
        }
    };
}
