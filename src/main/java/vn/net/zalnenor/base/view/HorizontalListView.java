package vn.net.zalnenor.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontal list: one row of the adapter's views that scrolls sideways. A tap on a view reports
 * its position to the item click listener (with no AdapterView parent).
 */
public class HorizontalListView extends HorizontalScrollView {
	private final LinearLayout row;
	private AdapterView.OnItemClickListener onItemClickListener;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		addView(row);
	}

	public void setAdapter(ListAdapter adapter) {
		// Each call rebuilds every view from scratch; nothing is recycled.
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			final long id = adapter.getItemId(i);
			// convertView is always null, so the adapter makes a new view each time.
			View view = adapter.getView(i, null, row);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at tap time, so one set after setAdapter still receives
					// the taps.
					if (onItemClickListener != null) {
						// The parent argument is always null, so listeners must rely on the
						// position and id only.
						onItemClickListener.onItemClick(null, v, position, id);
					}
				}
			});
			row.addView(view);
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		onItemClickListener = listener;
	}
}
