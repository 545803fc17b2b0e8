// Stand-in for the CustomListView class module (b4a.example3.customlistview): a vertical list of
// panels in a ScrollView, with the members xuiviewsutils calls.
package b4a.example3;

import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;

public class customlistview {
	public B4XViewWrapper _sv;
	private B4XViewWrapper base;
	private final ArrayList<_clvitem> items = new ArrayList<_clvitem>();
	private int dividerSize;

	public static class _clvitem {
		public B4XViewWrapper Panel;
		public int Offset;
	}

	/** The list fills a panel of the given size; items are parted by dividers of dividerSize. */
	public void _initialize(BA ba, int width, int height, int dividerSize) {
		// This stub takes the list's size and divider size directly, unlike CustomListView, whose
		// Initialize takes a callback and an event name.
		this.dividerSize = dividerSize;
		base = new B4XViewWrapper.XUI().CreatePanel(ba, "");
		base.SetLayoutAnimated(0, 0, 0, width, height);
		ScrollView sv = new ScrollView(ba.context);
		sv.addView(new FrameLayout(ba.context), new FrameLayout.LayoutParams(width, 0));
		((FrameLayout) base.getObject()).addView(sv, new FrameLayout.LayoutParams(width, height));
		_sv = new B4XViewWrapper();
		_sv.setObject(sv);
	}

	public B4XViewWrapper _asview() {
		return base;
	}

	public int _getsize() {
		return items.size();
	}

	public _clvitem _getrawlistitem(int index) {
		return items.get(index);
	}

	public float _getdividersize() {
		return dividerSize;
	}

	/**
	 * Each item is an inner panel at Offset holding the given panel with a divider below it; the
	 * content grows by the inner panel's height.
	 */
	public void _add(B4XViewWrapper panel, Object value) {
		// The value argument is ignored and items keep no value, unlike CustomListView, which
		// stores it in the item for GetValue.
		FrameLayout content = (FrameLayout) ((ScrollView) _sv.getObject()).getChildAt(0);
		_clvitem item = new _clvitem();
		item.Panel = new B4XViewWrapper();
		item.Panel.setObject(new FrameLayout(content.getContext()));
		item.Offset = _sv.getScrollViewContentHeight();
		content.addView((android.view.View) item.Panel.getObject());
		item.Panel.SetLayoutAnimated(0, 0, item.Offset, panel.getWidth(), panel.getHeight() + dividerSize);
		((FrameLayout) item.Panel.getObject()).addView((android.view.View) panel.getObject());
		panel.SetLayoutAnimated(0, 0, 0, panel.getWidth(), panel.getHeight());
		items.add(item);
		_sv.setScrollViewContentHeight(item.Offset + item.Panel.getHeight());
	}
}
