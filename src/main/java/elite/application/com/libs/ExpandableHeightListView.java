/*
 * Swaps an unlimited height for a very large upper bound, so ListView measures and adds up every
 * row instead of only the first.
 */
package elite.application.com.libs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that shows all its rows where its parent leaves the height open (inside a
 * ScrollView, or as a row of another list); elsewhere it scrolls as any ListView.
 */
public class ExpandableHeightListView extends ListView {

    public ExpandableHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Shifting right by 2 keeps the size within the 30 bits that a MeasureSpec leaves
            // beside its two mode bits.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
