/*
 * A TextView subclass that only forwards its context and XML attributes, so layouts can inflate
 * it.
 */
package elite.application.com.customfonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view. No font file is named anywhere, so it draws with the default typeface.
 */
public class MyTextView extends TextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
