/*
 * Scales all views at rate 0.3, fills the layout with panel2b and scales its views, then stacks
 * edittempnotes directly on top of btnback2b and depthpanel 10 dip above edittempnotes.
 */
package aquarius.vdc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_frm002b {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
LayoutBuilder.scaleView(views.get("panel2b"));
views.get("panel2b").vw.setHeight((int)((height * 1/1)));
views.get("panel2b").vw.setWidth((int)((width * 1/1)));
LayoutBuilder.scaleView(views.get("btnback2b"));
LayoutBuilder.scaleView(views.get("edittempnotes"));
LayoutBuilder.scaleView(views.get("lbllinkedinfo"));
LayoutBuilder.scaleView(views.get("lblheading"));
LayoutBuilder.scaleView(views.get("depthpanel"));
LayoutBuilder.scaleView(views.get("lbltitle2b"));
// Puts edittempnotes' bottom edge at btnback2b's top, reading both views' already-scaled values.
views.get("edittempnotes").vw.setTop((int)((views.get("btnback2b").vw.getTop() - views.get("edittempnotes").vw.getHeight())));
views.get("depthpanel").vw.setLeft((int)((views.get("lbllinkedinfo").vw.getLeft())));
// Must run after edittempnotes is moved, since it reads that new top; top 500, panel height 40 and
// scale 2 give 500 - 60 = 440.
views.get("depthpanel").vw.setTop((int)((views.get("edittempnotes").vw.getTop() - (views.get("depthpanel").vw.getHeight() + (10.0 * scale)))));
}
}
