/*
 * onCreate builds the process BA and runs every module's process globals on the first create in a
 * process, then raises activity_create once the starter service exists. _activity_create opens
 * dwc.db with hdwc.db attached as BU, runs the schema asset and loads config rows into the static
 * globals. It builds the service notification, starts the upload and documents services, adds
 * srvmyservice when the upload range has three parts, and asks the starter to start GPS. The
 * starter later calls _locationchanged with each fix, and the documents service calls _iconupdate
 * after each pass.
 */
package aquarius.vdc;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

/**
 * The launcher activity. It holds the settings the services read and sets the services going. Its
 * create waits until the starter service has been created.
 */
public class main extends Activity {
    public static main mostCurrent;
    public static BA processBA;
    private static boolean processGlobalsRun = false;
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // A null processBA marks the first create in this process; later creates of the activity
        // reuse it and skip the globals.
        final boolean firstTime = processBA == null;
        if (firstTime) {
            processBA = new BA(this.getApplicationContext(), null, null, "aquarius.vdc", "aquarius.vdc.main");
            processBA.loadHtSubs(this.getClass());
            initializeProcessGlobals();
        }
        // The create runs once the starter has been created, as the services' creates do.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            create(firstTime);
        } else {
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                public void run() {
                    create(firstTime);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
    }
    private void create(boolean firstTime) {
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Create, isFirst = " + firstTime + " **");
        processBA.raiseEvent(null, "activity_create", firstTime);
    }
    @Override
    public void onResume() {
        super.onResume();
        processBA.setActivityPaused(false);
    }
    @Override
    public void onPause() {
        super.onPause();
        processBA.setActivityPaused(true);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        mostCurrent = null;
    }
    /**
     * Every module's process globals, once per process.
     */
    public static void initializeProcessGlobals() {
        // The flag stops a second run from resetting globals that running services may already
        // hold, such as the open SQL object.
        if (main.processGlobalsRun == false) {
            main.processGlobalsRun = true;
            try {
                main._process_globals();
                starter._process_globals();
                uploadservice._process_globals();
                documentsservice._process_globals();
                httputils2service._process_globals();
                srvmyservice._process_globals();
                xuiviewsutils._process_globals();
            } catch (Exception e) {
                // A failure in any module's globals surfaces as an unchecked exception, and the
                // flag stays set, so the globals are not retried.
                throw new RuntimeException(e);
            }
        }
    }
public static String _appdirectory = "";
public static SQL _sql = null;
public static String _companycode = "";
public static String _deviceid = "";
public static String _g_defaultserver = "";
public static long _serverport = 0L;
public static String _g_docuser = "";
public static String _g_docpass = "";
public static String _g_passkey = "";
public static String[] _uploadrange = null;
public static NotificationWrapper _notification = null;
public static boolean _g_notificationsound = false;
public static int _menumode = 0;
public static int _uploadbuttonstate = 0;
public static int _g_menulang = 0;
public static int _g_holdlanguage = 0;
public static boolean _g_upallowed = false;
public static int _appmode = 0;
public static Phone _phone = null;
public static double _g_latitude = 0;
public static double _g_longitude = 0;
public static boolean _g_documentsavailable = false;
public static String  _process_globals() throws Exception{
_appdirectory = "";
_sql = new SQL();
_companycode = "";
_deviceid = "";
_g_defaultserver = "";
_serverport = 0L;
_g_docuser = "";
_g_docpass = "";
_g_passkey = "";
// An empty range keeps srvmyservice from starting unless config supplies a three-part
// upload_range.
_uploadrange = new String[0];
_notification = new NotificationWrapper();
_g_notificationsound = false;
_menumode = 0;
_uploadbuttonstate = 0;
_g_menulang = 0;
_g_holdlanguage = 0;
_g_upallowed = false;
_appmode = 0;
_phone = new Phone();
_g_latitude = 0;
_g_longitude = 0;
_g_documentsavailable = false;
return "";
}
/**
 * Opens the databases, creates the tables that are missing, reads the settings and sets the
 * services going.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_appdirectory = File.getDirInternal();
_sql.Initialize(_appdirectory,"dwc.db",Common.True);
// hdwc.db is attached as BU on the same connection, so statements can name BU tables; SQLite
// creates the file if it is missing.
_sql.ExecNonQuery2("ATTACH DATABASE ? AS BU",Common.ArrayToList(new Object[]{(Object)(File.Combine(_appdirectory,"hdwc.db"))}));
// Each piece between semicolons runs as one statement; blank pieces, such as the one after the
// final semicolon, are skipped.
for (String _statement : File.ReadString(File.getDirAssets(),"schema.sql").split(";")) {
if (_statement.trim().length() > 0) {
_sql.ExecNonQuery(_statement);
 };
 }
;
// Settings are read only after the schema has run, since _configvalue queries the config table.
_loadsettings();
_notification.Initialize();
_notification.setIcon("srvicond");
_notification.SetInfoNew(processBA,BA.ObjectToCharSequence("VDC"),BA.ObjectToCharSequence("Services running"),getObject());
_menumode = (int) (9);
Common.StartService(processBA,(Object)(uploadservice.getObject()));
Common.StartService(processBA,(Object)(documentsservice.getObject()));
// For example, an upload_range of "1,5,30" splits into three parts and starts srvmyservice; "1,5"
// or an empty value does not.
if (_uploadrange.length == 3) {
Common.StartService(processBA,(Object)(srvmyservice.getObject()));
 };
Common.CallSubNew(processBA,(Object)(starter.getObject()),"StartGPS");
return "";
}
/**
 * The settings are rows of the config table; a missing row leaves its default. The device id is
 * the device's android_id setting.
 */
public static String  _loadsettings() throws Exception{
// Each setting passes its current value as the default, so a missing row keeps what
// _process_globals set.
_companycode = _configvalue("comp",_companycode);
_deviceid = _phone.GetSettings("android_id");
_g_defaultserver = _configvalue("server",_g_defaultserver);
// port is parsed as a double and truncated, so "8080" and "8080.0" both give 8080. A missing row
// gives 0, and text that is not a number throws NumberFormatException.
_serverport = (long)(Double.parseDouble(_configvalue("port","0")));
_g_docuser = _configvalue("docuser",_g_docuser);
_g_docpass = _configvalue("docpass",_g_docpass);
_g_passkey = _configvalue("passkey",_g_passkey);
// A blank or missing upload_range leaves the empty array. A non-blank one is split on commas
// without trimming, so "a, b" keeps the space in its second part.
String _range = _configvalue("upload_range","");
if (_range.trim().length() > 0) {
_uploadrange = _range.split(",");
 };
return "";
}
public static String  _configvalue(String _id,String _default) throws Exception{
String _value = _sql.ExecQuerySingleResult2("SELECT content FROM config WHERE ID = ?",new String[]{_id});
return _value == null ? _default : _value;
}
/**
 * Raised by the starter with each GPS fix.
 */
public static String  _locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
_g_latitude = _location1.getLatitude();
_g_longitude = _location1.getLongitude();
Common.LogImpl("1100001","Location "+BA.NumberToString(_g_latitude)+", "+BA.NumberToString(_g_longitude),0);
return "";
}
/**
 * Raised by the documents service after a pass: whether any manual is in the Manuals folder.
 */
public static String  _iconupdate() throws Exception{
// The && keeps ListFiles from running when Manuals is missing; an existing but empty folder also
// counts as no documents.
_g_documentsavailable = File.IsDirectory(_appdirectory,"Manuals") && File.ListFiles(_appdirectory+"/Manuals").getSize() > 0;
Common.LogImpl("1100002","Documents available = "+BA.ObjectToString(_g_documentsavailable),0);
return "";
}
}
