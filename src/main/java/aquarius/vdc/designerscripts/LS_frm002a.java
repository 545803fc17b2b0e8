/*
 * Scales all views at rate 0.3, stretches panel2a to the passed width and height, then passes each
 * listed label, spinner, edit field and the back button to scaleView in turn, with no manual
 * positioning.
 */
package aquarius.vdc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_frm002a {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// panel2a itself is never passed to scaleView here, so only its size is set after scaleAll.
views.get("panel2a").vw.setHeight((int)((height * 1/1)));
views.get("panel2a").vw.setWidth((int)((width * 1/1)));
LayoutBuilder.scaleView(views.get("lblcurrency"));
LayoutBuilder.scaleView(views.get("spinnercurrency"));
LayoutBuilder.scaleView(views.get("lbltotalcost"));
LayoutBuilder.scaleView(views.get("edittotalcost"));
LayoutBuilder.scaleView(views.get("lblunit"));
LayoutBuilder.scaleView(views.get("spinnerunit"));
LayoutBuilder.scaleView(views.get("lblfuel"));
LayoutBuilder.scaleView(views.get("editfuel"));
LayoutBuilder.scaleView(views.get("lblunitprice"));
LayoutBuilder.scaleView(views.get("lblprice"));
LayoutBuilder.scaleView(views.get("editprice"));
LayoutBuilder.scaleView(views.get("btnback2a"));
LayoutBuilder.scaleView(views.get("lbllinkedfuelinfo"));
}
}
