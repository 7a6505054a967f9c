/*
 * Helpers shared across the app. A private preferences file holds the logged-in team as the
 * server's JSON text: setLoginUser stores it and each getLoginUser call parses it again. The class
 * also sets up Universal Image Loader, builds its display options and fetches a picture on the
 * calling thread.
 */
package elite.application.com.libs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import elite.application.com.model.user;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtilities {

    /**
     * Every read and write goes through this one file name in private mode, so setLoginUser and
     * getLoginUser always use the same store.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("eventprestasi", Context.MODE_PRIVATE);
    }

    /**
     * The logged-in team, from the server's data_user that setLoginUser kept; null when nobody is
     * logged in.
     */
    public static user getLoginUser(Context context) {
        String data_user = preferences(context).getString("data_user", null);
        if (data_user == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(data_user);
            // Only id is required: getInt throws when it is missing or not a number, and the catch
            // turns that into null. The other keys fall back to "" or 0 through optString and
            // optInt.
            return new user(o.getInt("id"), o.optString("nama"), o.optString("email"), o.optString("alamat"),
                    o.optString("kodepos"), o.optString("telepon"), o.optString("nohp"), o.optString("fax"),
                    o.optString("ketua"), o.optString("tahun"), o.optInt("id_propinsi"), o.optString("propinsi"),
                    o.optInt("id_kabupaten"), o.optString("kabupaten"), o.optString("logo"));
        } catch (JSONException e) {
            return null;
        }
    }

    public static void setLoginUser(Context context, String data_user) {
        // commit writes before it returns. Putting a null data_user removes the key, after which
        // getLoginUser returns null.
        preferences(context).edit().putString("data_user", data_user).commit();
    }

    public static void initImageLoader(Context context) {
        // The guard makes repeated calls do nothing. The application context keeps the
        // configuration from holding an activity.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext()).build());
        }
    }

    /**
     * @param loading shown while the picture loads
     * @param fail shown when there is no picture or it can't be loaded
     */
    public static DisplayImageOptions getOptionsImage(int loading, int fail) {
        return new DisplayImageOptions.Builder().showImageOnLoading(loading).showImageForEmptyUri(fail)
                .showImageOnFail(fail).cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Fetches a picture on the calling thread; null when it can't be had.
     */
    public static Bitmap getBitmap(String url) {
        try {
            // Blocks on the network, so callers must be off the main thread. decodeStream returns
            // null for data it can't decode.
            InputStream in = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
