/*
 * Scales all views at rate 0.3, fills the layout with panel6 and scales its views, then positions
 * several relative to one another. Order matters: imgphoto is placed by scaling alone,
 * txtdefectnote is stacked on it, and imageview1 and depthpanel read txtdefectnote's new top.
 */
package aquarius.vdc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_frm006 {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("panel6").vw.setHeight((int)((height * 1/1)));
views.get("panel6").vw.setWidth((int)((width * 1/1)));
LayoutBuilder.scaleView(views.get("lbltitle"));
LayoutBuilder.scaleView(views.get("txtdefectnote"));
LayoutBuilder.scaleView(views.get("imageview1"));
LayoutBuilder.scaleView(views.get("lblmulti"));
LayoutBuilder.scaleView(views.get("imgaudio"));
LayoutBuilder.scaleView(views.get("lblposition"));
LayoutBuilder.scaleView(views.get("barposition"));
LayoutBuilder.scaleView(views.get("btnstartrecording"));
LayoutBuilder.scaleView(views.get("btnplay"));
LayoutBuilder.scaleView(views.get("btnstop"));
LayoutBuilder.scaleView(views.get("btnback6"));
LayoutBuilder.scaleView(views.get("lblheading"));
LayoutBuilder.scaleView(views.get("depthpanel"));
LayoutBuilder.scaleView(views.get("imgphoto"));
// audiopanel is never passed to scaleView; it takes lbltitle's scaled width and left instead.
views.get("audiopanel").vw.setWidth((int)((views.get("lbltitle").vw.getWidth())));
views.get("audiopanel").vw.setLeft((int)((views.get("lbltitle").vw.getLeft())));
// Centres imgaudio in panel6: a panel width of 720 and an image width of 100 give 360 - 50 = 310.
views.get("imgaudio").vw.setLeft((int)((views.get("panel6").vw.getWidth() / 2.0 - views.get("imgaudio").vw.getWidth() / 2.0)));
// Puts imgaudio's bottom edge at 55% of the layout height.
views.get("imgaudio").vw.setTop((int)((0.55*height)-views.get("imgaudio").vw.getHeight()));
views.get("txtdefectnote").vw.setTop((int)((views.get("imgphoto").vw.getTop() - views.get("txtdefectnote").vw.getHeight())));
// Puts imageview1's bottom 10 dip above txtdefectnote's bottom: top 300, note height 120, scale 2
// and image height 40 give 300 + 120 - 20 - 40 = 360.
views.get("imageview1").vw.setTop((int)((views.get("txtdefectnote").vw.getTop() + views.get("txtdefectnote").vw.getHeight() - (10.0 * scale) - views.get("imageview1").vw.getHeight())));
views.get("depthpanel").vw.setLeft((int)((views.get("lbltitle").vw.getLeft())));
views.get("depthpanel").vw.setTop((int)((views.get("txtdefectnote").vw.getTop() - (views.get("depthpanel").vw.getHeight() + (10.0 * scale)))));
}
}
