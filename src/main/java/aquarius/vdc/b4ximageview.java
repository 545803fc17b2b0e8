/*
 * Builds a custom view from designer properties. _designercreateview takes the base panel and lays
 * an ImageView over it at the panel's layout size. It then styles the panel itself with a
 * GradientDrawable and clips it to that outline. _initialize keeps nothing, so all state comes
 * from the designer call.
 */
package aquarius.vdc;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * An image view laid over its base panel, set up from the designer properties: ResizeMode,
 * BackgroundColor, CornersRadius and Round.
 */
public class b4ximageview {
public ViewGroup _mbase = null;
public ImageView _iv = null;
public String _resizemode = "";
public boolean _round = false;
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
return "";
}
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
_mbase = (ViewGroup) _base;
_iv = new ImageView(_mbase.getContext());
_mbase.addView(_iv, new FrameLayout.LayoutParams(_mbase.getLayoutParams().width, _mbase.getLayoutParams().height));
_resizemode = String.valueOf(_props.Get((Object)("ResizeMode")));
_round = (Boolean) _props.Get((Object)("Round"));
if (_resizemode.equals("FIT")) {
_iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
}
GradientDrawable _background = new GradientDrawable();
_background.setColor((Integer) _props.Get((Object)("BackgroundColor")));
// With Round the radius is half the shorter side, so a 200 x 120 panel gets 60 px and shows a
// capsule, and a square panel a circle. Otherwise CornersRadius is taken in dip and multiplied by
// density, so 8 at density 2 gives 16 px.
_background.setCornerRadius(_round ? Math.min(_mbase.getLayoutParams().width, _mbase.getLayoutParams().height) / 2f
: ((Number) _props.Get((Object)("CornersRadius"))).floatValue() * BA.applicationContext.getResources().getDisplayMetrics().density);
_mbase.setBackground(_background);
// Clipping to the background's outline keeps the image inside the panel's rounded corners.
_mbase.setClipToOutline(true);
return "";
}
}
