/*
 * Scales all views at rate 0.3, then passes each view of the layout, three label and edit field
 * pairs, btnback3, panel3a, opt1, opt2, chknotifysnd and btnupdate, to scaleView in turn, with no
 * size or position set by hand.
 */
package aquarius.vdc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_frm003 {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
LayoutBuilder.scaleView(views.get("label1"));
LayoutBuilder.scaleView(views.get("edittextcomp"));
LayoutBuilder.scaleView(views.get("label2"));
LayoutBuilder.scaleView(views.get("edittexthttp"));
LayoutBuilder.scaleView(views.get("label3"));
LayoutBuilder.scaleView(views.get("edittextport"));
LayoutBuilder.scaleView(views.get("btnback3"));
LayoutBuilder.scaleView(views.get("panel3a"));
LayoutBuilder.scaleView(views.get("opt1"));
LayoutBuilder.scaleView(views.get("opt2"));
LayoutBuilder.scaleView(views.get("chknotifysnd"));
LayoutBuilder.scaleView(views.get("btnupdate"));
}
}
