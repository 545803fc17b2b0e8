/*
 * Scales all views at rate 0.3, then scales panel1 before resizing it to the full layout height
 * and width, so the later size calls win over the scaled size; btnback1 and lblnildefects are then
 * scaled individually.
 */
package aquarius.vdc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_frm001 {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
LayoutBuilder.scaleView(views.get("panel1"));
views.get("panel1").vw.setHeight((int)((height * 1/1)));
views.get("panel1").vw.setWidth((int)((width * 1/1)));
LayoutBuilder.scaleView(views.get("btnback1"));
LayoutBuilder.scaleView(views.get("lblnildefects"));
}
}
