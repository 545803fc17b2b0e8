/*
 * Sets the auto-scale rate to 0.3, scales all views, then passes panel4, lbl4 and lblusage to
 * scaleView with no manual positioning.
 */
package aquarius.vdc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_frm004 {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
LayoutBuilder.scaleView(views.get("panel4"));
LayoutBuilder.scaleView(views.get("lbl4"));
LayoutBuilder.scaleView(views.get("lblusage"));
}
}
