/*
 * Runs a long-lived Android service that sets up shared, process-wide state and tracks GPS for the
 * app. When the service is created, onCreate builds the single static BA runtime object and loads
 * the event subs, then raises service_create. That event fills the static table-version map,
 * table-name lists and menu maps, prepares the GPS and location manager, and sets the default
 * locale and date format. Start requests go through handleStart to service_start. Other modules
 * call _startgps and _stopgps, which share the _gpsstarted flag and one NMEA listener instance, so
 * a stop removes the same listener that the start added.
 */
package aquarius.vdc;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.OnNmeaMessageListener;
import android.os.Build;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

public class starter extends Service {

	/**
	 * Restarts the starter service when a broadcast arrives, so a broadcast can bring the
	 * process's shared state up even if no activity is running.
	 */
	public static class starter_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			// The received intent is kept inside the service intent as an extra, so the
			// broadcast's data still reaches the service start path; a null intent just leaves the
			// extra out.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, true, BA.class);
		}

	}
    /**
     * The instance from the latest onCreate; static subs such as _startgps and
     * _removefromforground reach instance fields through it, so they need the service to have been
     * created.
     */
    static starter mostCurrent;
	/**
	 * Static, so it outlives any one service instance and is shared with the rest of the process;
	 * onCreate builds it only once.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    /**
     * Returns the class rather than an instance, for callers that target this module by its class.
     */
    public static Class<?> getObject() {
		return starter.class;
	} 
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The null check makes the setup below run once per process, even when Android destroys
        // and recreates the service.
        if (processBA == null) {
			processBA = new BA(this, null, null, "aquarius.vdc", "aquarius.vdc.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Calls main.initializeProcessGlobals by reflection, using the app's package name.
                // Any failure is rethrown unchecked, so onCreate fails instead of going on with
                // globals that were never set.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
			// Registers this class's subs by name. Later raiseEvent calls such as "service_create"
			// and the htSubs lookup in handleStart depend on this table.
			processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new helper is made for each service instance, even when processBA is reused, because
        // it is bound to this particular Service object.
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "aquarius.vdc.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        // Dispatches to _service_create, which builds the maps and lists and prepares the GPS. It
        // must come after loadHtSubs or no sub would be found.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Forwards the older start callback to onStartCommand, with flags and startId both passed
		// as 0.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper returns true, nothing more is done here. When it returns false, the
    	// Runnable below is queued and runs later instead of at once.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			// Start is deferred until the pending layouts are done
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    // The deferred path raises service_create again before handleStart, so the
                    // create setup also runs on this route.
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        // The hook gets the intent, flags and startId exactly as Android passed them.
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to recreate the service after it kills the process
		// unless a new start intent arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// Finds service_start in the table filled by loadHtSubs. If no such sub is registered, the
    	// start is logged and nothing else happens.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// Lets the sub be written with or without an intent parameter. _service_start below
    		// takes an IntentWrapper, so the first branch is the one used here.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs; it raises no service_destroy event, so _service_destroy and its _stopgps are
        // not triggered from this callback.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported: a null binder means clients that call bindService get no
		// interface.
		return null;
	}
public static anywheresoftware.b4a.objects.RuntimePermissions _runtimepermissions = null;
public static anywheresoftware.b4a.gps.GPS _gps = null;
/**
 * Guard shared by _startgps and _stopgps, so repeated start or stop calls don't start or stop the
 * GPS twice.
 */
public static boolean _gpsstarted = false;
public static anywheresoftware.b4j.object.JavaObject _context = null;
/**
 * Holds the one listener instance that is added in _startgps, so that _stopgps can remove that
 * same object.
 */
public static anywheresoftware.b4j.object.JavaObject _nmealistener = null;
public static anywheresoftware.b4j.object.JavaObject _locationmanager = null;
public static String _g_errcode = "";
/**
 * Keys are table names and values are version numbers stored as strings, filled by _inittables.
 */
public static Map _tableversions = null;
public static Map _menunames = null;
public static Map _menulabels = null;
public static Map _podkeys = null;
public static Map _podlabels = null;
/**
 * The counts are stored as strings: "0" for each POD key and "1" for each subset key, set in
 * _applicationlabels.
 */
public static Map _podcounts = null;
public static Map _subsetmenunames = null;
public static Map _subsetlabels = null;
public static Map _subsetcounts = null;
/**
 * These lists hold table names grouped by report type. Each name in them also has an entry in
 * _tableversions.
 */
public static List _defecttables = null;
public static List _defecttablesnofuel = null;
public static List _defecttablesnofueltemp = null;
public static List _defecttableswithsecurity = null;
public static List _podtables = null;
public static List _backupsecuritytables = null;
public static List _drivertables = null;
public static List _defecttableswithfix = null;
public static List _sitetables = null;
public static List _dacktables = null;
public static fileprovider _fileprovider = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public newinst2 _newinst2 = null;
public signaturecapture _signaturecapture = null;
public statemanager _statemanager = null;
public uploadservice _uploadservice = null;
public scaler _scaler = null;
public documentsservice _documentsservice = null;
public httputils2service _httputils2service = null;
public srvmyservice _srvmyservice = null;
public xuiviewsutils _xuiviewsutils = null;
// Forwards NMEA sentences to the nmea_event sub
public static class MyNmeaMessageListener implements OnNmeaMessageListener{
	@Override
	public void onNmeaMessage(String message, long timestamp) {
		// Passes the sentence and its timestamp as the two arguments of nmea_event, in the same
		// order as _nmea_event's (String, long) parameters.
		processBA.raiseEventFromDifferentThread(null,null, 0, "nmea_event", false, new Object[] {message, timestamp});
	}
}
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
// Returns true for every error and never looks at the exception or the stack trace.
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Fills the display labels. The keys match those in _menunames, so a key such as "c" gives both
 * the label "Daily Defect Check" and the name "daily". Initialize resets each map, so calling this
 * again rebuilds them rather than adding to them.
 */
public static String  _applicationlabels() throws Exception{
_menulabels.Initialize();
_menulabels.Put((Object)("c"),(Object)("Daily Defect Check"));
_menulabels.Put((Object)("e"),(Object)("Emergency Defect"));
_menulabels.Put((Object)("ta"),(Object)("Time & Attendance"));
_menulabels.Put((Object)("a"),(Object)("Accident"));
_menulabels.Put((Object)("security"),(Object)("Security Check"));
_menulabels.Put((Object)("dack"),(Object)("Driver Acceptance"));
_menulabels.Put((Object)("site"),(Object)("Site Check"));
_menulabels.Put((Object)("d"),(Object)("Documents"));
_menulabels.Put((Object)("dms"),(Object)("Documents & Videos"));
_menulabels.Put((Object)("p"),(Object)("POD"));
_menulabels.Put((Object)("l"),(Object)("Alerts"));
_menulabels.Put((Object)("holiday"),(Object)("Book Holiday"));
_menulabels.Put((Object)("upload"),(Object)("Force Upload"));
_menulabels.Put((Object)("historical"),(Object)("Previous Checks"));
_menulabels.Put((Object)("settings"),(Object)("Settings"));
_menulabels.Put((Object)("abort"),(Object)("Abort Application"));
// The POD label keys are the same podA, podB and podC keys that _podkeys and _podcounts use.
_podlabels.Initialize();
_podlabels.Put((Object)("podA"),(Object)("Enter/lookup ID"));
_podlabels.Put((Object)("podB"),(Object)("Current Deliveries"));
_podlabels.Put((Object)("podC"),(Object)("Historical Deliveries"));
_subsetlabels.Initialize();
_subsetlabels.Put((Object)("c"),(Object)("Daily Defect Checks"));
_subsetlabels.Put((Object)("a"),(Object)("Accidents"));
_subsetlabels.Put((Object)("security"),(Object)("Security Checks"));
_subsetlabels.Put((Object)("site"),(Object)("Site Checks"));
_podcounts.Initialize();
_podcounts.Put((Object)("podA"),(Object)("0"));
_podcounts.Put((Object)("podB"),(Object)("0"));
_podcounts.Put((Object)("podC"),(Object)("0"));
_subsetcounts.Initialize();
_subsetcounts.Put((Object)("c"),(Object)("1"));
_subsetcounts.Put((Object)("a"),(Object)("1"));
_subsetcounts.Put((Object)("security"),(Object)("1"));
_subsetcounts.Put((Object)("site"),(Object)("1"));
return "";
}
public static String  _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
// Forwards each GPS fix to main's LocationChanged sub; the name fits the "GPS" prefix given in
// _gps.Initialize.
anywheresoftware.b4a.keywords.Common.CallSubNew2(starter.processBA,(Object)(mostCurrent._main.getObject()),"LocationChanged",(Object)(_location1));
return "";
}
/**
 * Maps each menu key to a name, for example "p" to "pod" and "d" to "document". _menulabels and
 * _subsetlabels share these keys. The subset map holds only four entries: c, a, security and site.
 */
public static String  _initmenumaps() throws Exception{
_menunames.Initialize();
_menunames.Put((Object)("c"),(Object)("daily"));
_menunames.Put((Object)("e"),(Object)("emergency"));
_menunames.Put((Object)("ta"),(Object)("ta"));
_menunames.Put((Object)("a"),(Object)("accident"));
_menunames.Put((Object)("security"),(Object)("security"));
_menunames.Put((Object)("dack"),(Object)("dack"));
_menunames.Put((Object)("site"),(Object)("site"));
_menunames.Put((Object)("d"),(Object)("document"));
_menunames.Put((Object)("dms"),(Object)("dms"));
_menunames.Put((Object)("p"),(Object)("pod"));
_menunames.Put((Object)("l"),(Object)("alerts"));
_menunames.Put((Object)("holiday"),(Object)("holiday"));
_menunames.Put((Object)("upload"),(Object)("upload"));
_menunames.Put((Object)("historical"),(Object)("historical"));
_menunames.Put((Object)("settings"),(Object)("settings"));
_menunames.Put((Object)("abort"),(Object)("abort"));
_podkeys.Initialize();
// Each POD key maps to itself, so a lookup by key gives back the same string.
_podkeys.Put((Object)("podA"),(Object)("podA"));
_podkeys.Put((Object)("podB"),(Object)("podB"));
_podkeys.Put((Object)("podC"),(Object)("podC"));
_subsetmenunames.Initialize();
_subsetmenunames.Put((Object)("c"),(Object)("daily"));
_subsetmenunames.Put((Object)("a"),(Object)("accident"));
_subsetmenunames.Put((Object)("security"),(Object)("security"));
_subsetmenunames.Put((Object)("site"),(Object)("site"));
return "";
}
/**
 * Needs the maps and lists already made by _process_globals, because it only initializes and fills
 * them. Each list is a fixed set of table names, for example _podtables has nine names starting
 * with "tbldefectreport", and _backupsecuritytables has four.
 */
public static String  _inittables() throws Exception{
// Table name -> schema version
_tableversions.Initialize();
_tableversions.Clear();
_tableversions.Put((Object)("driver"),(Object)("6"));
_tableversions.Put((Object)("vehicle"),(Object)("13"));
_tableversions.Put((Object)("config"),(Object)("2"));
_tableversions.Put((Object)("tblmenu"),(Object)("14"));
_tableversions.Put((Object)("settings"),(Object)("3"));
_tableversions.Put((Object)("tbltext"),(Object)("4"));
_tableversions.Put((Object)("trailer"),(Object)("13"));
_tableversions.Put((Object)("menu_templates"),(Object)("3"));
_tableversions.Put((Object)("menu_lang"),(Object)("4"));
_tableversions.Put((Object)("disclaimer"),(Object)("6"));
_tableversions.Put((Object)("documents"),(Object)("4"));
_tableversions.Put((Object)("tblfuel"),(Object)("12"));
_tableversions.Put((Object)("tblextras"),(Object)("3"));
_tableversions.Put((Object)("tblbinarys"),(Object)("5"));
_tableversions.Put((Object)("tbltemperature"),(Object)("10"));
_tableversions.Put((Object)("tblfix"),(Object)("19"));
_tableversions.Put((Object)("tbldefectreport"),(Object)("15"));
_tableversions.Put((Object)("tbldefectreportitems"),(Object)("19"));
_tableversions.Put((Object)("tbldefectreportitems_temp"),(Object)("19"));
_tableversions.Put((Object)("tblpodreport"),(Object)("5"));
_tableversions.Put((Object)("tblpodreportitems"),(Object)("37"));
_tableversions.Put((Object)("tblpodreportbinarys"),(Object)("6"));
_tableversions.Put((Object)("tblpodreportextras"),(Object)("5"));
_tableversions.Put((Object)("tblsecurityreportbinarys"),(Object)("6"));
_tableversions.Put((Object)("tblsitereport"),(Object)("15"));
_tableversions.Put((Object)("tblsitereportitems"),(Object)("19"));
_tableversions.Put((Object)("tblsitereportextras"),(Object)("3"));
_tableversions.Put((Object)("tblsitereportbinarys"),(Object)("6"));
_tableversions.Put((Object)("tbldackreport"),(Object)("15"));
_tableversions.Put((Object)("tbldackreportitems"),(Object)("19"));
_tableversions.Put((Object)("tbldackreportextras"),(Object)("3"));
_tableversions.Put((Object)("tbldackreportbinarys"),(Object)("6"));
_tableversions.Put((Object)("BU.Htbldefectreport"),(Object)("16"));
_tableversions.Put((Object)("BU.Htbldefectreportitems"),(Object)("19"));
_tableversions.Put((Object)("BU.Htblpodreport"),(Object)("5"));
_tableversions.Put((Object)("BU.Htblpodreportitems"),(Object)("37"));
_tableversions.Put((Object)("BU.Htblpodreportbinarys"),(Object)("6"));
_tableversions.Put((Object)("BU.Htblpodreportextras"),(Object)("5"));
_tableversions.Put((Object)("BU.Htblsecurityreportbinarys"),(Object)("6"));
_tableversions.Put((Object)("BU.Htblsecurityreportextras"),(Object)("3"));
_tableversions.Put((Object)("BU.Htblsitereportbinarys"),(Object)("6"));
_tableversions.Put((Object)("BU.Htblsitereportextras"),(Object)("3"));
_tableversions.Put((Object)("BU.Htbldackreportbinarys"),(Object)("6"));
_tableversions.Put((Object)("BU.Htbldackreportextras"),(Object)("3"));
_tableversions.Put((Object)("BS.Htbldefectreport"),(Object)("16"));
_tableversions.Put((Object)("BS.Htbldefectreportitems"),(Object)("19"));
// Ordered list: the names are added in this sequence and keep it, so anyone iterating the list
// sees them in this order.
_defecttables.Initialize();
_defecttables.Add((Object)("tbldefectreport"));
_defecttables.Add((Object)("tbldefectreportitems"));
_defecttables.Add((Object)("disclaimer"));
_defecttables.Add((Object)("tblfuel"));
_defecttables.Add((Object)("tbltemperature"));
_defecttables.Add((Object)("tblextras"));
_defecttables.Add((Object)("tblbinarys"));
_defecttables.Add((Object)("BU.Htbldefectreport"));
_defecttables.Add((Object)("BU.Htbldefectreportitems"));
_defecttablesnofuel.Initialize();
_defecttablesnofuel.Add((Object)("tbldefectreport"));
_defecttablesnofuel.Add((Object)("tbldefectreportitems"));
_defecttablesnofuel.Add((Object)("disclaimer"));
_defecttablesnofuel.Add((Object)("tblextras"));
_defecttablesnofuel.Add((Object)("tblbinarys"));
_defecttablesnofuel.Add((Object)("BU.Htbldefectreport"));
_defecttablesnofuel.Add((Object)("BU.Htbldefectreportitems"));
_defecttablesnofueltemp.Initialize();
_defecttablesnofueltemp.Add((Object)("tbldefectreport"));
_defecttablesnofueltemp.Add((Object)("tbldefectreportitems"));
_defecttablesnofueltemp.Add((Object)("disclaimer"));
_defecttablesnofueltemp.Add((Object)("tblextras"));
_defecttablesnofueltemp.Add((Object)("tblbinarys"));
_defecttablesnofueltemp.Add((Object)("BU.Htbldefectreport"));
_defecttablesnofueltemp.Add((Object)("BU.Htbldefectreportitems"));
_defecttableswithsecurity.Initialize();
_defecttableswithsecurity.Add((Object)("tbldefectreport"));
_defecttableswithsecurity.Add((Object)("tbldefectreportitems"));
_defecttableswithsecurity.Add((Object)("disclaimer"));
_defecttableswithsecurity.Add((Object)("tblextras"));
_defecttableswithsecurity.Add((Object)("tblbinarys"));
_defecttableswithsecurity.Add((Object)("BU.Htbldefectreport"));
_defecttableswithsecurity.Add((Object)("BU.Htbldefectreportitems"));
_defecttableswithsecurity.Add((Object)("BU.Htblsecurityreportbinarys"));
_defecttableswithsecurity.Add((Object)("BU.Htblsecurityreportextras"));
_podtables.Initialize();
_podtables.Add((Object)("tbldefectreport"));
_podtables.Add((Object)("tblpodreport"));
_podtables.Add((Object)("tblpodreportitems"));
_podtables.Add((Object)("tblpodreportbinarys"));
_podtables.Add((Object)("tblpodreportextras"));
_podtables.Add((Object)("BU.Htblpodreport"));
_podtables.Add((Object)("BU.Htblpodreportitems"));
_podtables.Add((Object)("BU.Htblpodreportbinarys"));
_podtables.Add((Object)("BU.Htblpodreportextras"));
_backupsecuritytables.Initialize();
_backupsecuritytables.Add((Object)("BU.Htbldefectreport"));
_backupsecuritytables.Add((Object)("BU.Htbldefectreportitems"));
_backupsecuritytables.Add((Object)("BU.Htblsecurityreportbinarys"));
_backupsecuritytables.Add((Object)("BU.Htblsecurityreportextras"));
// Eight tables; "disclaimer" appears here as well as in most of the defect report lists.
_drivertables.Initialize();
_drivertables.Add((Object)("driver"));
_drivertables.Add((Object)("vehicle"));
_drivertables.Add((Object)("tblmenu"));
_drivertables.Add((Object)("tbltext"));
_drivertables.Add((Object)("trailer"));
_drivertables.Add((Object)("menu_templates"));
_drivertables.Add((Object)("menu_lang"));
_drivertables.Add((Object)("disclaimer"));
_defecttableswithfix.Initialize();
_defecttableswithfix.Add((Object)("tbldefectreport"));
_defecttableswithfix.Add((Object)("tbldefectreportitems"));
_defecttableswithfix.Add((Object)("BU.Htbldefectreport"));
_defecttableswithfix.Add((Object)("BU.Htbldefectreportitems"));
_defecttableswithfix.Add((Object)("tblextras"));
_defecttableswithfix.Add((Object)("tblbinarys"));
_defecttableswithfix.Add((Object)("tblfix"));
_sitetables.Initialize();
_sitetables.Add((Object)("tbldefectreport"));
_sitetables.Add((Object)("tbldefectreportitems"));
_sitetables.Add((Object)("disclaimer"));
_sitetables.Add((Object)("tblextras"));
_sitetables.Add((Object)("tblbinarys"));
_sitetables.Add((Object)("BU.Htbldefectreport"));
_sitetables.Add((Object)("BU.Htbldefectreportitems"));
_sitetables.Add((Object)("BU.Htblsitereportbinarys"));
_sitetables.Add((Object)("BU.Htblsitereportextras"));
_dacktables.Initialize();
_dacktables.Add((Object)("tbldefectreport"));
_dacktables.Add((Object)("tbldefectreportitems"));
_dacktables.Add((Object)("disclaimer"));
_dacktables.Add((Object)("tblextras"));
_dacktables.Add((Object)("tblbinarys"));
_dacktables.Add((Object)("BU.Htbldefectreport"));
_dacktables.Add((Object)("BU.Htbldefectreportitems"));
_dacktables.Add((Object)("BU.Htbldackreportbinarys"));
_dacktables.Add((Object)("BU.Htbldackreportextras"));
return "";
}
/**
 * Raised on the main thread by MyNmeaMessageListener with each NMEA sentence and its timestamp.
 */
public static String  _nmea_event(String _message,long _timestamp) throws Exception{
// Logs the timestamp and the raw sentence only; the message is not parsed here.
anywheresoftware.b4a.keywords.Common.LogImpl("163176449","NMEA "+BA.NumberToString(_timestamp)+" "+_message,0);
return "";
}
/**
 * Replaces every static global with a fresh object. The maps and lists are still empty until
 * _service_create fills them, so this must run before that.
 */
public static String  _process_globals() throws Exception{
_runtimepermissions = new anywheresoftware.b4a.objects.RuntimePermissions();
_gps = new anywheresoftware.b4a.gps.GPS();
_gpsstarted = false;
_context = new anywheresoftware.b4j.object.JavaObject();
_nmealistener = new anywheresoftware.b4j.object.JavaObject();
_locationmanager = new anywheresoftware.b4j.object.JavaObject();
_g_errcode = "";
_tableversions = new anywheresoftware.b4a.objects.collections.Map();
_menunames = new anywheresoftware.b4a.objects.collections.Map();
_menulabels = new anywheresoftware.b4a.objects.collections.Map();
_podkeys = new anywheresoftware.b4a.objects.collections.Map();
_podlabels = new anywheresoftware.b4a.objects.collections.Map();
_podcounts = new anywheresoftware.b4a.objects.collections.Map();
_subsetmenunames = new anywheresoftware.b4a.objects.collections.Map();
_subsetlabels = new anywheresoftware.b4a.objects.collections.Map();
_subsetcounts = new anywheresoftware.b4a.objects.collections.Map();
_defecttables = new anywheresoftware.b4a.objects.collections.List();
_defecttablesnofuel = new anywheresoftware.b4a.objects.collections.List();
_defecttablesnofueltemp = new anywheresoftware.b4a.objects.collections.List();
_defecttableswithsecurity = new anywheresoftware.b4a.objects.collections.List();
_podtables = new anywheresoftware.b4a.objects.collections.List();
_backupsecuritytables = new anywheresoftware.b4a.objects.collections.List();
_drivertables = new anywheresoftware.b4a.objects.collections.List();
_defecttableswithfix = new anywheresoftware.b4a.objects.collections.List();
_sitetables = new anywheresoftware.b4a.objects.collections.List();
_dacktables = new anywheresoftware.b4a.objects.collections.List();
_fileprovider = new aquarius.vdc.fileprovider();
return "";
}
/**
 * Reaches the helper through mostCurrent, so it only works once onCreate has set that field.
 */
public static String  _removefromforground() throws Exception{
mostCurrent._service.StopForeground((int) (1));
return "";
}
public static String  _service_create() throws Exception{
// Order matters: the tables, menu maps and labels are filled before the GPS is set up, so the
// other modules see complete maps.
_fileprovider._initialize(processBA);
_inittables();
_initmenumaps();
_applicationlabels();
// "GPS" is the event prefix, which is why the fix handler is named _gps_locationchanged.
_gps.Initialize("GPS");
_context.InitializeContext(processBA);
_locationmanager = new anywheresoftware.b4j.object.JavaObject();
// "location" is the system service name for the Android LocationManager. The NMEA listener is
// added to and removed from this object.
_locationmanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _context.RunMethod("getSystemService",new Object[]{(Object)("location")}));
// Default locale is set to UK
JavaObject _jo = new JavaObject();
// Locale.setDefault changes the default for the whole process, which affects number and date
// formatting everywhere in the app.
_jo.InitializeStatic("java.util.Locale").RunMethod("setDefault",new Object[]{_jo.GetField("UK")});
// Sets the format to day, then month, then four-digit year, for later date parsing and formatting
// through DateTime.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
return "";
}
public static String  _service_destroy() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("163438849","GPS Stopped by Service_|Destroy in Starter",0);
// Stops the GPS only if _gpsstarted is true; otherwise the call does nothing.
_stopgps();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Takes the service out of the automatic foreground state as soon as it starts.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _startgps() throws Exception{
try {
if (_gpsstarted==anywheresoftware.b4a.keywords.Common.False) { 
// A minimum time of 0 ms and a minimum distance of 0 m ask for every available location update.
_gps.Start(processBA,(long) (0),(float) (0));
// The flag is set before the NMEA listener is added, so if adding the listener fails, the GPS is
// still counted as started.
_gpsstarted = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("163242245","GPS started from call in main",0);
// NMEA listeners are registered only on API 24 and above
if (mostCurrent._main._phone.getSdkVersion()>=Build.VERSION_CODES.N) { 
// "$" is the binary name of the nested class, and the null arguments select its no-argument
// constructor.
_nmealistener.InitializeNewInstance(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".starter$MyNmeaMessageListener",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_locationmanager.RunMethod("addNmeaListener",new Object[]{_nmealistener.getObject()});
 };
 };
 } 
       catch (Exception e) {
			// Errors are stored as the last exception and logged, so this method does not throw
			// them to the caller.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("163242252",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
public static String  _stopgps() throws Exception{
try {
// Does nothing if the GPS was never started, so calling stop twice is harmless.
if (_gpsstarted==anywheresoftware.b4a.keywords.Common.True) { 
_gps.Stop();
_gpsstarted = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._main._phone.getSdkVersion()>=Build.VERSION_CODES.N) { 
// Removes the same listener object that _startgps added, using the same SDK check so the add and
// the remove happen on the same devices.
_locationmanager.RunMethod("removeNmeaListener",new Object[]{_nmealistener.getObject()});
 };
 };
 } 
       catch (Exception e) {
			// As in _startgps, a failure is logged and not rethrown; the flag has already been
			// cleared at this point.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("163307786",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
}
