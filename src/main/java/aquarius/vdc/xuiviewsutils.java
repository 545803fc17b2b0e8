/*
 * Static helpers for B4X views: a filler panel at the end of a customlistview, a 100 dip image
 * view, a plain label, and haptic feedback, alpha, centred bitmap and text on existing views.
 * State is static, and _process_globals must run first because it creates the xui object that
 * addBottomFiller and createRoundImageView use to build panels. Native view methods are called by
 * name through a JavaObject wrapper.
 */
package aquarius.vdc;

import android.view.HapticFeedbackConstants;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

public class xuiviewsutils {
private static xuiviewsutils mostCurrent = new xuiviewsutils();
    
    /**
     * Every call throws a RuntimeException; the module offers no object.
     */
    public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

    // Adds a coloured panel below the last item so the list fills its visible height.
    public static String addBottomFiller(anywheresoftware.b4a.BA ba, customlistview ct, int color) throws Exception{
        // An empty list is left alone; otherwise the gap runs from the last item's bottom (offset
        // plus panel height) to the list view's height, and a filler is added only when that gap
        // is positive.
        if (ct._getsize()!=0){
            b4a.example3.customlistview._clvitem itemlast = ct._getrawlistitem(ct._getsize()-1);
            int lastY =itemlast.Offset + itemlast.Panel.getHeight();
            int parentheight = ct._asview().getHeight();
            if (lastY<parentheight){
                B4XViewWrapper xlp = new B4XViewWrapper();
                // Uses the process-level BA when the passed BA has one, else the passed BA itself.
                xlp = xui.CreatePanel(ba.processBA !=null ? ba.processBA : ba,"stub");
                xlp.setColor(color);
                // Fills the gap less 3 dip: list height 600, last offset 400 and item height 100
                // at scale 1 give 97 pixels, or 102 on B4J.
                int desiredheight = ct._asview().getHeight() - itemlast.Offset - itemlast.Panel.getHeight()-Common.DipToCurrent(3);
                if (xui.getIsB4J())
                    desiredheight +=5;
                xlp.SetLayoutAnimated(0,0,0,ct._asview().getWidth(),desiredheight);
                ct._add(xlp,"");
                ct._sv.setScrollViewContentHeight((int)(ct._sv.getScrollViewContentHeight() - ct._getdividersize()));
            }
        }
        
        return "";
    }
    /**
     * Builds a b4ximageview with no callback, then hands its designer hook a 100 by 100 dip panel,
     * a null label and a property map with Round false, FIT resize mode, a fixed background colour
     * and zero corner radius.
     */
    public static b4ximageview createRoundImageView (anywheresoftware.b4a.BA ba) throws  Exception {
        b4ximageview img = new b4ximageview();
        img._initialize(ba,Common.Null,"");
        B4XViewWrapper xlp = new B4XViewWrapper();
        xlp = xui.CreatePanel(ba.processBA !=null ? ba.processBA : ba, "");

        xlp.SetLayoutAnimated(0, 0, 0,Common.DipToCurrent(100), Common.DipToCurrent(100));
        img._designercreateview(xlp.getObject(),(LabelWrapper)AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)Common.Null),Common.createMap(new Object[]{"Round", false , "ResizeMode","FIT","BackgroundColor",0xffaaaaaa,"CornersRadius", 0}));
        return img;
    }    
    
    /**
     * Initializes a native label with an empty event name and rewraps its object as a
     * B4XViewWrapper.
     */
    public static B4XViewWrapper createLabelView(anywheresoftware.b4a.BA ba) throws Exception {
        LabelWrapper lbl = new LabelWrapper();
        lbl.Initialize(ba,"");
        return (B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lbl.getObject());
    }  
    /**
     * Only sets the static initialized flag to true; repeat calls change nothing.
     */
    public static String _initialize(anywheresoftware.b4a.BA ba) throws Exception{
        if (xuiviewsutils.initialized == false) {
            xuiviewsutils.initialized = true;
        }
        return "";
    }
    /**
     * Calls _initialize, then invokes performHapticFeedback on the native view with the
     * VIRTUAL_KEY constant.
     */
    public static String performHapticFeedback(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.B4XViewWrapper view) throws Exception{
        _initialize(ba);
        
        anywheresoftware.b4j.object.JavaObject jo = new anywheresoftware.b4j.object.JavaObject();
        jo = (anywheresoftware.b4j.object.JavaObject)AbsObjectWrapper.ConvertToWrapper(new JavaObject(), view.getObject());
        jo.RunMethod("performHapticFeedback",new Object[] {HapticFeedbackConstants.VIRTUAL_KEY});
        return "";
    }

    /**
     * Calls setAlpha on the native view by name with the float alpha; unlike performHapticFeedback
     * it skips _initialize.
     */
    public static String setViewAlpha(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.B4XViewWrapper view, float alpha) throws Exception{
        anywheresoftware.b4j.object.JavaObject jo = new anywheresoftware.b4j.object.JavaObject();
        jo = (anywheresoftware.b4j.object.JavaObject)AbsObjectWrapper.ConvertToWrapper(new JavaObject(), view.getObject());
        jo.RunMethod("setAlpha",new Object[] {alpha});
        return "";
    }    
    /**
     * Sets the bitmap through the B4X wrapper, then casts the same native view to ImageView for
     * centre gravity; a view that is not an ImageView makes the cast throw ClassCastException.
     */
    public static String setBitmapCentered(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.B4XViewWrapper view, anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper image) throws Exception { 
        view.SetBitmap(image.getObject());
        ImageViewWrapper iv = new ImageViewWrapper();
        iv = (ImageViewWrapper)AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)view.getObject());
        iv.setGravity(Gravity.CENTER);
        return "";
    }
     /**
      * Converts any object to a CharSequence through BA.ObjectToCharSequence before setting it as
      * text.
      */
     public static String setViewText(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.B4XViewWrapper view,Object text) throws Exception { 
        view.setText(BA.ObjectToCharSequence(text));
         return "";
    } 
    public static boolean initialized;
    public static B4XViewWrapper.XUI xui;
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public newinst2 _newinst2 = null;
    public signaturecapture _signaturecapture = null;
    public statemanager _statemanager = null;
    public uploadservice _uploadservice = null;
    public starter _starter = null;
    public scaler _scaler = null;
    public documentsservice _documentsservice = null;
    public httputils2service _httputils2service = null;
    public srvmyservice _srvmyservice = null;

    /**
     * Resets module state: clears initialized and replaces xui with a new XUI instance.
     */
    public static String  _process_globals() throws Exception{
        initialized = false;
        xui = new B4XViewWrapper.XUI();

        return "";
    }
}
