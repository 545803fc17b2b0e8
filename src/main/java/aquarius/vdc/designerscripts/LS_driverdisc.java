/*
 * Scales all views at rate 0.3, stretches pnldriverdisc to the full width and height passed in
 * (width * 1/1 is integer arithmetic and leaves the value unchanged), then passes it, its title,
 * two buttons and the web view to scaleView.
 */
package aquarius.vdc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_driverdisc {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pnldriverdisc").vw.setWidth((int)((width * 1/1)));
views.get("pnldriverdisc").vw.setHeight((int)((height * 1/1)));
LayoutBuilder.scaleView(views.get("pnldriverdisc"));
LayoutBuilder.scaleView(views.get("lbldisctitle"));
LayoutBuilder.scaleView(views.get("btnleft"));
LayoutBuilder.scaleView(views.get("btnright"));
LayoutBuilder.scaleView(views.get("webview1"));
}
}
