/*
 * Stacks pictures vertically. Each addSlider call appends a full-width ResizableImageView, whose
 * height follows the picture.
 */
package elite.application.com.libs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows an event's pictures one after another.
 */
public class SliderLayout extends LinearLayout {

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addSlider(String url, DisplayImageOptions options) {
        ResizableImageView image = new ResizableImageView(getContext(), null);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Universal Image Loader fills the view in the background, so the loader must be
        // initialised first, as CommonUtilities.initImageLoader does. The options set the loading
        // and failure pictures.
        ImageLoader.getInstance().displayImage(url, image, options);
    }
}
