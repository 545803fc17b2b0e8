/*
 * Sets the auto-scale rate to 0.3, scales every view, then passes panel5, btnback5 and btnswitch
 * to scaleView individually without setting any position.
 */
package aquarius.vdc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_frm005 {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
LayoutBuilder.scaleView(views.get("panel5"));
LayoutBuilder.scaleView(views.get("btnback5"));
LayoutBuilder.scaleView(views.get("btnswitch"));
}
}
