/*
 * Groups a title, an icon and an Intent into one record with public, mutable fields.
 */
package elite.application.com.model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class CropOption
{
    public CharSequence title;

    public Drawable      icon;

    public Intent        appIntent;
}
