/*
 * Scales all views at rate 0.3, sizes panel2c to the full passed width and height, then passes
 * spinner4 and btnback2c to scaleView.
 */
package aquarius.vdc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_frm002c {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("panel2c").vw.setHeight((int)((height * 1/1)));
views.get("panel2c").vw.setWidth((int)((width * 1/1)));
LayoutBuilder.scaleView(views.get("spinner4"));
LayoutBuilder.scaleView(views.get("btnback2c"));
}
}
