package aquarius.vdc;

import ADR.stringdemo.stringfunctions;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Android Service whose lifecycle callbacks are forwarded into the BA runtime, which raises events
 * named service_create, service_start and service_destroy; the static _service_* methods further
 * down are the handlers for those names, and every other method is static and works on the shared
 * fields.
 */
public class uploadservice extends  android.app.Service{
	/**
	 * Receiver that turns any broadcast it gets into a start of this service; the received intent
	 * travels inside the new one as the extra b4a_internal_intent, and a null intent starts the
	 * service without that extra.
	 */
	public static class uploadservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (uploadservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, uploadservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Points at the running service instance from onCreate until onDestroy; the static handlers
     * reach the main module only through mostCurrent._main, so they depend on this being set while
     * they run.
     */
    static uploadservice mostCurrent;
	/**
	 * One BA object for the whole process: it is created on the first onCreate only, because the
	 * null check guards it, and later service instances reuse it together with the subs table
	 * loaded into it.
	 */
	public static BA processBA;
    /**
     * Helper wrapping this service instance; it is handed to the shell CREATE event and to
     * handleStartIntent when the start intent is wrapped for Service_Start.
     */
    private anywheresoftware.b4a.objects.ServiceHelper _service;
    /**
     * Returns the class rather than an instance; _service_create passes it to the request manager
     * initializer together with processBA.
     */
    public static Class<?> getObject() {
		return uploadservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process-wide setup happens only once per process, so code added inside this block will
        // not run again when the service is recreated while the process lives.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "aquarius.vdc", "aquarius.vdc.uploadservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // Calls initializeProcessGlobals on the package's main class by reflection before
                // the subs table is loaded; any failure, such as a missing class or method, is
                // rethrown as an unchecked exception and stops the creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Builds the name-to-method table that handleStart later searches for service_start;
            // raising an event by name depends on this table.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        // Assigned on every creation, not only the first, so processBA always refers to the live
        // instance; onDestroy sets it back to null.
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "aquarius.vdc.uploadservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter helper allows it, Service_Create is raised here at once; when it does
        // not, nothing is raised here and the deferred runnable in onStartCommand raises it just
        // before the first handleStart.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (uploadservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        // Hooks run after the create event, so any hook sees the fields that _service_create has
        // already set up.
        processBA.runHook("oncreate", this, null);
	}
	@Override
		public void onStart(android.content.Intent intent, int startId) {
		// The legacy onStart callback is routed into onStartCommand with zero flags and start id,
		// so both entry points share one start path.
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the starter helper accepts the start it runs handleStart through the first runnable;
    	// if it returns false, the second runnable waits for layout and on that path raises
    	// service_create before handleStart, so Service_Create still precedes Service_Start, then
    	// removes the wait.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (uploadservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        // Hooks receive the raw intent, flags and start id after the start has been handled or
        // queued.
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not recreate the service by itself after killing
		// it; further runs come only from the StartServiceAt call in _service_start or from
		// another start.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
	/**
	 * Raises service_start only when a sub of that name was found in the loaded table; the
	 * parameter count of that method decides whether the start intent is wrapped and passed.
	 * _service_start here takes one IntentWrapper, so the wrapped path is the one taken.
	 */
	private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (uploadservice) Start **");
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", (Object)(iw));
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
	
	@Override
	public void onDestroy() {
        // service_destroy is raised before processBA.service and mostCurrent are cleared, so
        // _service_destroy can still reach mostCurrent._main to cancel the notification; reversing
        // the order would leave mostCurrent null there.
        super.onDestroy();
        BA.LogInfo("** Service (uploadservice) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		// The BA object is marked paused after the destroy event so that event still runs as
		// active.
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means the service cannot be bound; it is driven only by start requests.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Read through mostCurrent._main by the static handlers for the company code, device id, menu
 * mode, button state, server, port and notification.
 */
public aquarius.vdc.main _main = null;
public aquarius.vdc.newinst2 _newinst2 = null;
public aquarius.vdc.signaturecapture _signaturecapture = null;
public aquarius.vdc.statemanager _statemanager = null;
public aquarius.vdc.starter _starter = null;
public aquarius.vdc.scaler _scaler = null;
public aquarius.vdc.documentsservice _documentsservice = null;
public aquarius.vdc.httputils2service _httputils2service = null;
public aquarius.vdc.srvmyservice _srvmyservice = null;
public aquarius.vdc.xuiviewsutils _xuiviewsutils = null;
/**
 * Delay in seconds before the service starts itself again, loaded from the config row
 * upload_retry; values below 20 also enable the toast messages shown on start and on destroy.
 */
public static int _u_retry = 0;
/**
 * Highest restart attempt number that still runs an upload pass, loaded from the config row
 * upload_tries; with 3, passes run for attempts 0, 1, 2 and 3, and the fifth start stops the
 * service.
 */
public static int _g_uploadsrvdestroy = 0;
/**
 * Upload passes run since the last _service_create, which resets it to 0; _service_start
 * increments it after each pass.
 */
public static int _restartattempts = 0;
/**
 * Main database file name, set in _service_create to dwc.db in the internal directory.
 */
public static String _databasename = "";
public static String _databasedir = "";
/**
 * Second database file, set in _service_create to hdwc.db and attached to _sql under the schema
 * name BU.
 */
public static String _backupdatabasename = "";
/**
 * Server address copied from main in _service_create and joined with _u_port as "server:port" for
 * the request manager.
 */
public static String _u_defaultserver = "";
public static long _u_port = 0L;
/**
 * Set when the outstanding UP count reaches zero or when an UP job fails; cleared at the start of
 * every _builduploadqueue pass.
 */
public static boolean _upfinished = false;
public static boolean _upfinished_temp = false;
/**
 * Outstanding UP batches; each accepted UP result counts it down by one.
 */
public static int _upcount = 0;
public static boolean _upfinished_fuel = false;
/**
 * Shared by several batch kinds: SUBMIT_BIN, PODUP, the two pod tables, SECUP, SITUP, DACKUP and
 * REPAREUP all reset it to 0 when their table turns out empty.
 */
public static int _upbincount = 0;
public static boolean _upfinished_bin = false;
public static int _upfuelcount = 0;
public static int _uptempcount = 0;
public static int _upfixcount = 0;
/**
 * Cleared once tblfix is found empty after an accepted SUBMIT_FIX result.
 */
public static boolean _g_fixactioned = false;
public static boolean _upfinished_fix = false;
/**
 * Copied from main in _service_create; _jobdone tests the values 4, 9 and 90 when it decides what
 * to log and whether to reset main's upload button.
 */
public static int _menumode = 0;
public static int _uploadbuttonstate = 0;
/**
 * Sends the command batches; created empty in _process_globals and initialized with processBA, the
 * service class and "server:port" in _service_create.
 */
public static aquarius.vdc.dbrequestmanager _dbrequestmanager = null;
/**
 * The one database handle every query and delete here goes through; it is opened with the BU
 * database attached in _service_create, so any call before that runs on an unopened handle.
 */
public static anywheresoftware.b4a.sql.SQL _sql = null;
/**
 * Id of the header record currently being turned into commands; child rows of every kind are
 * looked up by this value.
 */
public static String _g_strdefectreportid = "";
/**
 * Load id of a pod header; set from menu_template_description both while building and inside
 * _deletepodheadertrigger.
 */
public static String _g_podloadid = "";
/**
 * menu_template_id of the current header, passed to _getmenutext for every item so item names come
 * from the right template.
 */
public static int _g_menutemplate = 0;
/**
 * Text of the last extra with ID_text LANGUAGE USED found for the current header.
 */
public static String _g_menulangdesc = "";
/**
 * Cleared before every batch is sent, set when an accepted result is handled, and cleared again
 * when an UP, SUBMIT_FUEL or SUBMIT_TEMP job fails.
 */
public static boolean _uploadpending = false;
/**
 * Company code sent as the first parameter of nearly every command; copied from main and, when
 * blank after _trim, read from config or set to unknown.
 */
public static String _companycode = "";
/**
 * Device id sent as the second parameter of most commands; copied from main and, when blank after
 * _trim, produced by _readdeviceid.
 */
public static String _deviceid = "";
/**
 * String helper used for _trim, _left, _mid and _len; _service_create initializes it before
 * _loadconfig, which is the first caller.
 */
public static stringfunctions _stringfunctions = null;
/**
 * Mode 0 removes every tblbinarys row of the report; any other mode removes only type 1 and 2 rows
 * whose completed_flg is still 0. The matching SELECT runs first and the delete runs only if it
 * finds rows, so an id without rows opens no transaction. A failed delete is logged rather than
 * thrown, and the method always returns "".
 */
public static String  _deletedefectbinarys(String _defectreportid,int _mode) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rselect = null;
String _sqldel = "";
_rselect = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (_mode==0) { 
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tblbinarys WHERE defectreport_id = ?", new String[]{String.valueOf(_defectreportid)})));
 }else {
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tblbinarys WHERE defectreport_id = ? AND (binary_type = 1 OR binary_type = 2) AND completed_flg=0", new String[]{String.valueOf(_defectreportid)})));
 };
if (_rselect.getRowCount()>0) { 
_rselect.setPosition((int) (0));
_sqldel = "";
if (_mode==0) { 
_sqldel = "DELETE FROM tblbinarys WHERE defectreport_id = ?";
 }else {
_sqldel = "DELETE FROM tblbinarys WHERE defectreport_id = ? AND (binary_type=1 OR binary_type=2) AND completed_flg=0";
 };
// The delete runs in its own transaction, opened only after the row check has found something to
// remove.
_sql.BeginTransaction();
try {
// The id is the single bound parameter, passed through ArrayToList as the statement expects a
// list.
_sql.ExecNonQuery2(_sqldel, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_defectreportid)}));
_sql.TransactionSuccessful();
if (_mode==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("162259229","++ Used this query "+_sqldel,0);
anywheresoftware.b4a.keywords.Common.LogImpl("162259230","++ # A Defect Binarys removed for ID "+_defectreportid,0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("162259232","++ Used this query "+_sqldel,0);
anywheresoftware.b4a.keywords.Common.LogImpl("162259233","++ # Only signature Defect Binarys removed for ID "+_defectreportid,0);
 };
 } 
       catch (Exception e42) {
			processBA.setLastException(e42);
anywheresoftware.b4a.keywords.Common.LogImpl("162259236","++ # Problem deleting Binary records "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
// Runs on both the success and the failure path; when the exception skipped TransactionSuccessful,
// ending the transaction rolls the delete back, so a failure leaves the rows in place.
_sql.EndTransaction();
 };
_rselect.Close();
return "";
}
/**
 * Counts the header rows that _builduploadqueue would pick up: finished reports, plus unfinished
 * ones whose app_process is fix. The WHERE clause is the same as the queue's, so the two must
 * change together or _service_start would misjudge whether work remains.
 */
public static int  _counttableheaderrecords() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _countrs = null;
int _count = 0;
_countrs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_countrs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery("select * from tbldefectreport WHERE (defectreport_end <> '' or defectreport_end <> Null or (defectreport_end='' and app_process='fix'))")));
anywheresoftware.b4a.keywords.Common.LogImpl("161341699","Count of Header records waiting= "+BA.NumberToString(_countrs.getRowCount()),0);
// The count is read before Close because the cursor cannot be queried after it is closed.
_count = _countrs.getRowCount();
_countrs.Close();
return _count;
}
// Returns the default when the value is null.
public static Object  _valueordefault(Object _value,Object _defaultvalue) throws Exception{
// Callers pass "" as the default and compare the result with "", so a null value counts as empty;
// a byte array never equals "", so for blobs only null is treated as empty.
return (_value== null)?_defaultvalue:_value;
}
/**
 * Deletes without a prior SELECT, so an id with no rows still commits an empty transaction;
 * failures are logged and rolled back by EndTransaction as in the other delete helpers.
 */
public static String  _deletedackreportbinarys(String _defectreportid) throws Exception{
_sql.BeginTransaction();
try {
_sql.ExecNonQuery2("DELETE FROM tbldackreportbinarys WHERE defectreport_id = ?", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_defectreportid)}));
_sql.TransactionSuccessful();
anywheresoftware.b4a.keywords.Common.LogImpl("161997061","++ Deleted dackreportbinarys using "+_defectreportid,0);
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("161997063","++ # Problem deleting dackreportbinary records using "+_defectreportid+" - "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
_sql.EndTransaction();
return "";
}
/**
 * Removes the tblfix rows of one report, using the same check-then-delete pattern: SELECT first,
 * delete in a transaction only when rows exist, log and roll back on failure.
 */
public static String  _deletefix(String _defectreportid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rselect = null;
String _sqldel = "";
_rselect = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tblfix WHERE defectreport_id = ?", new String[]{String.valueOf(_defectreportid)})));
if (_rselect.getRowCount()>0) { 
_rselect.setPosition((int) (0));
_sqldel = "DELETE FROM tblfix WHERE defectreport_id = ?";
anywheresoftware.b4a.keywords.Common.LogImpl("162324747","++ "+_sqldel,0);
_sql.BeginTransaction();
try {
_sql.ExecNonQuery2(_sqldel, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_defectreportid)}));
_sql.TransactionSuccessful();
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.LogImpl("162324753","++ Problem deleting Fix recs "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
_sql.EndTransaction();
 };
_rselect.Close();
return "";
}
/**
 * Removes the tblfuel rows whose fuel_id matches; the caller passes the id taken from a
 * SUBMIT_FUEL tag, which _builduploadqueue built from fuel rows keyed by the header id.
 */
public static String  _deletefuel(String _fuelid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rselect = null;
String _sqldel = "";
_rselect = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tblfuel WHERE fuel_id = ?", new String[]{String.valueOf(_fuelid)})));
if (_rselect.getRowCount()>0) { 
_rselect.setPosition((int) (0));
_sqldel = "DELETE FROM tblfuel WHERE fuel_id = ?";
anywheresoftware.b4a.keywords.Common.LogImpl("162390282","++ "+_sqldel,0);
_sql.BeginTransaction();
try {
_sql.ExecNonQuery2(_sqldel, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_fuelid)}));
_sql.TransactionSuccessful();
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.LogImpl("162390288","++ Problem deleting Fuel recs "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
_sql.EndTransaction();
 };
_rselect.Close();
return "";
}
/**
 * A menu id of 0 or below returns "" without a query, and one without a menu row returns "".
 * Template 9 always looks up id 9, whatever the menu id is. Methods 0 to 4 give menu_name and
 * lang_1 to lang_4; any other method joins lang_1 to lang_4 with commas, for example "a,b,c,d".
 */
public static String  _getmenutext(int _menuid,int _menutemplate,int _method) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rselect = null;
String _rets = "";
int _idcol = 0;
_rselect = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rets = "";
if (_menuid>0) { 
_idcol = 0;
if (_menutemplate==9) { 
_idcol = (int) (9);
 }else {
_idcol = _menuid;
 };
// Both values are ints, so the concatenated query text holds only digits; the id tested is 9 for
// template 9 and the menu id otherwise, as set just above.
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery("SELECT * FROM tblmenu WHERE id = "+BA.NumberToString(_idcol)+" AND menu_template = "+BA.NumberToString(_menutemplate))));
_rselect.setPosition((int) (0));
anywheresoftware.b4a.keywords.Common.LogImpl("161538313","++ Qty of recs / template id "+BA.NumberToString(_rselect.getRowCount())+" / "+BA.NumberToString(_menutemplate),0);
if (_rselect.getRowCount()>0) { 
switch (_method) {
case 0:{
_rets = _rselect.GetString("menu_name");
 break; }
case 1:{
_rets = _rselect.GetString("lang_1");
 break; }
case 2:{
_rets = _rselect.GetString("lang_2");
 break; }
case 3:{
_rets = _rselect.GetString("lang_3");
 break; }
case 4:{
_rets = _rselect.GetString("lang_4");
 break; }
default:{
_rets = _rselect.GetString("lang_1")+","+_rselect.GetString("lang_2")+","+_rselect.GetString("lang_3")+","+_rselect.GetString("lang_4");
 break; }
}
;
 };
// The cursor is closed only on this path because no cursor is opened when the menu id is 0 or
// below.
_rselect.Close();
 }else {
_rets = "";
 };
return _rets;
}
/**
 * Below API level 9 the id is a random number kept in the internal file "__id". From level 9 to 25
 * it is Build.SERIAL, read by reflection like SDK_INT. From level 26 on, where SERIAL reads as
 * "unknown", it is the device's android_id setting.
 */
public static String  _readdeviceid() throws Exception{
String _deviceid = "";
Reflection _nw = null;
int _n = 0;
_deviceid = "";
_nw = new Reflection();
// SDK_INT is read by reflection, converted from an Object to a number and truncated to int, for
// example 30 on a device at API level 30.
_n = (int)(BA.ObjectToNumber(_nw.GetStaticField("android.os.Build$VERSION","SDK_INT")));
if (_n<android.os.Build.VERSION_CODES.GINGERBREAD) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id")) { 
_deviceid = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id");
 }else {
// Rnd gives a value from 268,435,456 (256*1024*1024) up to Integer.MAX_VALUE, so the id has nine
// or ten digits.
_n = anywheresoftware.b4a.keywords.Common.Rnd((int) (256*1024*1024),Integer.MAX_VALUE);
// The number is written to __id so every later call on the same install reads back the same id.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id",BA.NumberToString(_n));
_deviceid = BA.NumberToString(_n);
 };
 }else if (_n<android.os.Build.VERSION_CODES.O) { 
_deviceid = BA.ObjectToString(_nw.GetStaticField("android.os.Build","SERIAL"));
 }else {
// GetSettings reads the android_id secure setting through the Phone object.
_deviceid = new anywheresoftware.b4a.phone.Phone().GetSettings("android_id");
 };
return _deviceid;
}
/**
 * Returns the row count of the named table as text, such as "0" or "12", or "missing" when the
 * query throws, for instance when the table does not exist. Callers test for "0", so "missing"
 * never counts as empty. The name is spliced into the SQL text, so it must be a plain table name
 * such as tblfuel or BU.Htbldefectreportitems_old.
 */
public static String  _countrstables(String _tablename) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rselect = null;
String _ans = "";
_rselect = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
try {
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery("SELECT * FROM "+_tablename)));
 } 
       catch (Exception e37) {
			processBA.setLastException(e37);
anywheresoftware.b4a.keywords.Common.LogImpl("161734918",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
// Returning here skips Close, which is fine because no cursor was created when the query failed.
return "missing";
 };
_ans = BA.NumberToString(_rselect.getRowCount());
_rselect.Close();
return _ans;
}
/**
 * Removes only the header row of tbldefectreport; child tables are untouched, so callers delete
 * the children with their own helpers, as the SUBMIT_FIX, SUBMIT_FUEL and SUBMIT_TEMP branches of
 * _jobdone do before calling this.
 */
public static String  _deletedefectreport(String _defectreportid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rselect = null;
String _sqldel = "";
_rselect = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tbldefectreport WHERE defectreport_id = ?", new String[]{String.valueOf(_defectreportid)})));
if (_rselect.getRowCount()>0) { 
_rselect.setPosition((int) (0));
_sqldel = "";
_sqldel = "DELETE FROM tbldefectreport WHERE defectreport_id = ?";
_sql.BeginTransaction();
try {
_sql.ExecNonQuery2(_sqldel, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_defectreportid)}));
_sql.TransactionSuccessful();
anywheresoftware.b4a.keywords.Common.LogImpl("161603854","++ # Header record deleted locally id="+_defectreportid,0);
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
anywheresoftware.b4a.keywords.Common.LogImpl("161603856","++ # Problem deleting Header record id="+_defectreportid+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
_sql.EndTransaction();
 };
_rselect.Close();
return "";
}
// The tag prefix of the finished batch tells which local records can be removed.
public static String  _jobdone(httpjob _job) throws Exception{
aquarius.vdc.dbrequestmanager._dbresult _res = null;
String _id = "";
// A failed job changes state only for tags starting UP, SUBMIT_FUEL or SUBMIT_TEMP: the upload
// stops being pending and the matching finished flag is set, then control falls through to the
// release and the menu checks below. The prefixes are compared on _left of 2 or 11 characters, so
// SUBMIT_FUEL7 matches on its first eleven.
if (_job._success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("162521350","++ (uploadService) Error: "+_job._errormessage+" / "+_job._jobname,0);
if ((_stringfunctions._left(BA.ObjectToString(_job._tag),(long) (2))).equals("UP")) { 
_uploadpending = anywheresoftware.b4a.keywords.Common.False;
_upfinished = anywheresoftware.b4a.keywords.Common.True;
 }else if((_stringfunctions._left(BA.ObjectToString(_job._tag),(long) (11))).equals("SUBMIT_FUEL")) { 
_uploadpending = anywheresoftware.b4a.keywords.Common.False;
_upfinished_fuel = anywheresoftware.b4a.keywords.Common.True;
 }else if((_stringfunctions._left(BA.ObjectToString(_job._tag),(long) (11))).equals("SUBMIT_TEMP")) { 
_uploadpending = anywheresoftware.b4a.keywords.Common.False;
_upfinished_temp = anywheresoftware.b4a.keywords.Common.True;
 }else {
// Every other failed tag, SUBMIT_BIN and SUBMIT_FIX included, is logged; in menu mode 4 main's
// upload button state becomes 0 and its menu mode 99. The job is released here and the method
// returns early, skipping the menu checks that follow.
anywheresoftware.b4a.keywords.Common.LogImpl("162521372","++ Connection failure job tag "+BA.ObjectToString(_job._tag),0);
if (_menumode==4) { 
mostCurrent._main._uploadbuttonstate = (int) (0);
mostCurrent._main._menumode = (int) (99);
 };
_job._release();
return "";
 };
 }else if(_job._jobname.equals("DBRequest")) { 
// Successful DBRequest jobs are decoded by the request manager; the result's Tag is matched
// against the prefixes that _builduploadqueue passes to _executebatch, so a tag format changed
// there must change here too.
_res = _dbrequestmanager._handlejob(_job);
// The prefixes are tested in this order and each compares exact leading characters
// case-sensitively; a new tag must not start with a prefix tested earlier, or it would be taken by
// that branch.
if ((_stringfunctions._left(BA.ObjectToString(_res.Tag),(long) (2))).equals("UP")) { 
_uploadpending = anywheresoftware.b4a.keywords.Common.True;
// The offsets follow the prefix length n: the id is taken with n+1 and _len of the tag minus n.
// For UP, n is 2, giving 3 and _len(tag)-2. All three calls in a branch must use the same n.
_id = _stringfunctions._mid(BA.ObjectToString(_res.Tag),(int) (3),(int) (_stringfunctions._len(BA.ObjectToString(_res.Tag))-2));
anywheresoftware.b4a.keywords.Common.LogImpl("162521396","++ #UP ID = "+_id+" No. of recs = "+BA.NumberToString(_res.Rows.getSize())+" /UpCount = "+BA.NumberToString(_upcount),0);
// An accepted UP batch removes the header and all its defect child rows through one call, since
// the batch held the header, extras, items and binaries.
_deletedefectreportall(_id);
// Counts the outstanding UP batches down; only reaching exactly zero sets _upfinished, which the
// menu mode 4 check further down reads.
_upcount = (int) (_upcount-1);
if (_upcount==0) { 
_upfinished = anywheresoftware.b4a.keywords.Common.True;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("162521403","++ upFinished="+BA.ObjectToString(_upfinished),0);
 }else if((_stringfunctions._left(BA.ObjectToString(_res.Tag),(long) (10))).equals("SUBMIT_BIN")) { 
_uploadpending = anywheresoftware.b4a.keywords.Common.True;
// For SUBMIT_BIN the prefix length n is 10, so a tag such as SUBMIT_BIN57 of 12 characters gives
// the _mid arguments 11 and 2.
_id = _stringfunctions._mid(BA.ObjectToString(_res.Tag),(int) (11),(int) (_stringfunctions._len(BA.ObjectToString(_res.Tag))-10));
anywheresoftware.b4a.keywords.Common.LogImpl("162521409","++ BIN ID = "+_id+" No. of recs = "+BA.NumberToString(_res.Rows.getSize())+" /UpBinCount = "+BA.NumberToString(_upbincount),0);
// Mode 0 removes every tblbinarys row of the report, not only the signature types.
_deletedefectbinarys(_id,(int) (0));
// The binary upload counts as finished only when tblbinarys is empty as a whole, not just free of
// this report's rows; a "missing" result leaves the counter and flag unchanged.
if ((_countrstables("tblbinarys")).equals(BA.NumberToString(0))) { 
_upbincount = (int) (0);
_upfinished_bin = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("162521415","++ Binarys table empty",0);
 };
 }else if((_stringfunctions._left(BA.ObjectToString(_res.Tag),(long) (10))).equals("SUBMIT_FIX")) { 
_uploadpending = anywheresoftware.b4a.keywords.Common.True;
// Uses the same offsets as SUBMIT_BIN because both prefixes are 10 characters long.
_id = _stringfunctions._mid(BA.ObjectToString(_res.Tag),(int) (11),(int) (_stringfunctions._len(BA.ObjectToString(_res.Tag))-10));
anywheresoftware.b4a.keywords.Common.LogImpl("162521423","++ FIX ID = "+_id+" No. of recs = "+BA.NumberToString(_res.Rows.getSize())+" /UpFixCount = "+BA.NumberToString(_upfixcount),0);
// Fix rows go first and the header second, so the header is not removed while its fix rows remain
// after a failed fix delete only if that order is kept; each call has its own transaction.
_deletefix(_id);
_deletedefectreport(_id);
// When tblfix is empty the fix counter, the actioned flag and the finished flag are all reset
// together, which the menu mode 4 fix check reads.
if ((_countrstables("tblfix")).equals(BA.NumberToString(0))) { 
_upfixcount = (int) (0);
_g_fixactioned = anywheresoftware.b4a.keywords.Common.False;
_upfinished_fix = anywheresoftware.b4a.keywords.Common.True;
 };
 }else if((_stringfunctions._left(BA.ObjectToString(_res.Tag),(long) (11))).equals("SUBMIT_FUEL")) { 
_uploadpending = anywheresoftware.b4a.keywords.Common.True;
// For the 11-character prefix SUBMIT_FUEL, a tag SUBMIT_FUEL123 of 14 characters gives the _mid
// arguments 12 and 3.
_id = _stringfunctions._mid(BA.ObjectToString(_res.Tag),(int) (12),(int) (_stringfunctions._len(BA.ObjectToString(_res.Tag))-11));
anywheresoftware.b4a.keywords.Common.LogImpl("162521438","++ FUEL ID = "+_id+" No. of recs = "+BA.NumberToString(_res.Rows.getSize())+" /UpFuelCount = "+BA.NumberToString(_upfuelcount),0);
// Fuel rows and the header are deleted by the same id because _builduploadqueue selects fuel rows
// whose fuel_id equals the header id.
_deletefuel(_id);
_deletedefectreport(_id);
if ((_countrstables("tblfuel")).equals(BA.NumberToString(0))) { 
_upfuelcount = (int) (0);
_upfinished_fuel = anywheresoftware.b4a.keywords.Common.True;
 };
 }else if((_stringfunctions._left(BA.ObjectToString(_res.Tag),(long) (11))).equals("SUBMIT_TEMP")) { 
_uploadpending = anywheresoftware.b4a.keywords.Common.True;
// SUBMIT_TEMP is also 11 characters, so the offsets are the same as for SUBMIT_FUEL.
_id = _stringfunctions._mid(BA.ObjectToString(_res.Tag),(int) (12),(int) (_stringfunctions._len(BA.ObjectToString(_res.Tag))-11));
anywheresoftware.b4a.keywords.Common.LogImpl("162521451","++ TEMP ID = "+_id+" No. of recs = "+BA.NumberToString(_res.Rows.getSize())+" /UpTempCount = "+BA.NumberToString(_uptempcount),0);
_deletetemperature(_id);
_deletedefectreport(_id);
if ((_countrstables("tbltemperature")).equals(BA.NumberToString(0))) { 
_uptempcount = (int) (0);
_upfinished_temp = anywheresoftware.b4a.keywords.Common.True;
 };
 }else if((_stringfunctions._left(BA.ObjectToString(_res.Tag),(long) (5))).equals("PODUP")) { 
_uploadpending = anywheresoftware.b4a.keywords.Common.True;
// PODUP has n = 5, giving 6 and _len minus 5; a tag PODUP88 of 7 characters gives 6 and 2.
_id = _stringfunctions._mid(BA.ObjectToString(_res.Tag),(int) (6),(int) (_stringfunctions._len(BA.ObjectToString(_res.Tag))-5));
anywheresoftware.b4a.keywords.Common.LogImpl("162521465","++ podreportitems ID = "+_id+" No. of recs = "+BA.NumberToString(_res.Rows.getSize())+" /UpBinCount = "+BA.NumberToString(_upbincount),0);
// Removes the pod header and, once no open job of its load remains, all item, binary and extra
// rows of that load.
_deletepodheadertrigger(_id);
// Pod items, pod binaries and pod extras share _upbincount and _upfinished_bin with the defect
// binaries, so any of these tables turning empty sets the same flag.
if ((_countrstables("tblpodreportitems")).equals(BA.NumberToString(0))) { 
_upbincount = (int) (0);
_upfinished_bin = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("162521472","++ podreportitems table empty",0);
 };
 }else if((_stringfunctions._left(BA.ObjectToString(_res.Tag),(long) (23))).equals("SUBMIT_podreportbinarys")) { 
_uploadpending = anywheresoftware.b4a.keywords.Common.True;
// The prefix SUBMIT_podreportbinarys is 23 characters, giving the offsets 24 and _len minus 23.
_id = _stringfunctions._mid(BA.ObjectToString(_res.Tag),(int) (24),(int) (_stringfunctions._len(BA.ObjectToString(_res.Tag))-23));
anywheresoftware.b4a.keywords.Common.LogImpl("162521480","++ podreportbinarys ID = "+_id+" No. of recs = "+BA.NumberToString(_res.Rows.getSize())+" /UpBinCount = "+BA.NumberToString(_upbincount),0);
_deletepodbinarys(_id,(int) (0));
if ((_countrstables("tblpodreportbinarys")).equals(BA.NumberToString(0))) { 
_upbincount = (int) (0);
_upfinished_bin = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("162521487","++ podreportbinarys table empty",0);
 };
 }else if((_stringfunctions._left(BA.ObjectToString(_res.Tag),(long) (22))).equals("SUBMIT_podreportextras")) { 
_uploadpending = anywheresoftware.b4a.keywords.Common.True;
// The prefix SUBMIT_podreportextras is 22 characters, giving 23 and _len minus 22.
_id = _stringfunctions._mid(BA.ObjectToString(_res.Tag),(int) (23),(int) (_stringfunctions._len(BA.ObjectToString(_res.Tag))-22));
anywheresoftware.b4a.keywords.Common.LogImpl("162521494","++ podreportextras ID = "+_id+" No. of recs = "+BA.NumberToString(_res.Rows.getSize())+" /UpBinCount = "+BA.NumberToString(_upbincount),0);
_deletepodextras(_id);
if ((_countrstables("tblpodreportextras")).equals(BA.NumberToString(0))) { 
_upbincount = (int) (0);
_upfinished_bin = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("162521501","++ tblpodreportextras table empty",0);
 };
 }else if((_stringfunctions._left(BA.ObjectToString(_res.Tag),(long) (5))).equals("SECUP")) { 
_uploadpending = anywheresoftware.b4a.keywords.Common.True;
// SECUP has n = 5 like PODUP, so the offsets match.
_id = _stringfunctions._mid(BA.ObjectToString(_res.Tag),(int) (6),(int) (_stringfunctions._len(BA.ObjectToString(_res.Tag))-5));
anywheresoftware.b4a.keywords.Common.LogImpl("162521509","++ securityreportitems ID = "+_id+" No. of recs = "+BA.NumberToString(_res.Rows.getSize())+" /UpBinCount = "+BA.NumberToString(_upbincount),0);
// The header with its items, extras and defect binaries is removed first, then the security
// binaries, which _deletedefectreportall does not cover.
_deletedefectreportall(_id);
_deletesecuritybinarys(_id);
if ((_countrstables("tblsecurityreportbinarys")).equals(BA.NumberToString(0))) { 
_upbincount = (int) (0);
_upfinished_bin = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("162521517","++ securityreportbinarys table empty",0);
 };
 }else if((_stringfunctions._left(BA.ObjectToString(_res.Tag),(long) (5))).equals("SITUP")) { 
_uploadpending = anywheresoftware.b4a.keywords.Common.True;
// SITUP follows the SECUP pattern with the site binary table.
_id = _stringfunctions._mid(BA.ObjectToString(_res.Tag),(int) (6),(int) (_stringfunctions._len(BA.ObjectToString(_res.Tag))-5));
anywheresoftware.b4a.keywords.Common.LogImpl("162521524","++ sitereportitems ID = "+_id+" No. of recs = "+BA.NumberToString(_res.Rows.getSize())+" /UpBinCount = "+BA.NumberToString(_upbincount),0);
_deletedefectreportall(_id);
_deletesitebinarys(_id);
if ((_countrstables("tblsitereportbinarys")).equals(BA.NumberToString(0))) { 
_upbincount = (int) (0);
_upfinished_bin = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("162521532","++ sitereportbinarys table empty",0);
 };
 }else if((_stringfunctions._left(BA.ObjectToString(_res.Tag),(long) (6))).equals("DACKUP")) { 
_uploadpending = anywheresoftware.b4a.keywords.Common.True;
// DACKUP has n = 6, giving 7 and _len minus 6.
_id = _stringfunctions._mid(BA.ObjectToString(_res.Tag),(int) (7),(int) (_stringfunctions._len(BA.ObjectToString(_res.Tag))-6));
anywheresoftware.b4a.keywords.Common.LogImpl("162521539","++ dackreportitems ID = "+_id+" No. of recs = "+BA.NumberToString(_res.Rows.getSize())+" /UpBinCount = "+BA.NumberToString(_upbincount),0);
_deletedefectreportall(_id);
_deletedackreportbinarys(_id);
if ((_countrstables("tbldackreportbinarys")).equals(BA.NumberToString(0))) { 
_upbincount = (int) (0);
_upfinished_bin = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("162521547","++ dackreportbinarys table empty",0);
 };
 }else if((_stringfunctions._left(BA.ObjectToString(_res.Tag),(long) (8))).equals("REPAREUP")) { 
_uploadpending = anywheresoftware.b4a.keywords.Common.True;
// REPAREUP has n = 8, giving 9 and _len minus 8.
_id = _stringfunctions._mid(BA.ObjectToString(_res.Tag),(int) (9),(int) (_stringfunctions._len(BA.ObjectToString(_res.Tag))-8));
anywheresoftware.b4a.keywords.Common.LogImpl("162521555","++ olddefectreportitems ID = "+_id+" No. of recs = "+BA.NumberToString(_res.Rows.getSize())+" /UpBinCount = "+BA.NumberToString(_upbincount),0);
_deletedefectreportall(_id);
// Removes every row of the old items table in BU regardless of the id, matching the batch that
// sent the whole table.
_deleteolddefectitems();
// The BU prefix names the attached backup database, so this count only works while that database
// is attached.
if ((_countrstables("BU.Htbldefectreportitems_old")).equals(BA.NumberToString(0))) { 
_upbincount = (int) (0);
_upfinished_bin = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("162521563","++ BU.Htbldefectreportitems_old table empty",0);
 };
 }else {
// An accepted result with an unmatched tag is only logged; nothing is deleted and no flag changes.
anywheresoftware.b4a.keywords.Common.LogImpl("162521568","++ job name = "+_job._jobname+" tag = "+BA.ObjectToString(_res.Tag),0);
 };
 }else {
// Successful jobs with another name are logged as connection problems and change no state.
anywheresoftware.b4a.keywords.Common.LogImpl("162521574","++ "+_job._jobname,0);
anywheresoftware.b4a.keywords.Common.LogImpl("162521576","++ Connection problems",0);
if ((_job._jobname).equals("JobWebVNonly")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("162521579","+++ HERE ****",0);
 };
 };
// Reached by every path except the early return for other failed tags, so each job is released
// once.
_job._release();
// In menu mode 4 the UP outcome is only logged; _upfinished is tested before _upfinished_fix, so
// when both are set only the UP branch runs and main's button state is not reset.
if (_menumode==4 && _upfinished==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("162521591","++ Job Done MenuMode = "+BA.NumberToString(_menumode),0);
if (_upcount==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("162521595","++ UPLOAD Successful Thank you.",0);
 }else if(_upcount!=0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("162521599","++UPLOAD UNSUCCESSFUL this time But Will Try to Upload next time. Thank you",0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("162521602","++Defect check has been saved. Thank you",0);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("162521610","++ btnUpload.Text Now = CLOSE APPLICATION & MenuMode = "+BA.NumberToString(mostCurrent._main._menumode),0);
 }else if(_menumode==4 && _upfinished_fix==anywheresoftware.b4a.keywords.Common.True) { 
if (_upfixcount==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("162521619","++ Fix UPLOAD Successful Thank you. ",0);
 }else if(_upfixcount!=0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("162521623","++ Fix UPLOAD UNSUCCESSFUL this time But Will Try to Upload next time. Thank you",0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("162521627","++ Fix has been saved. Thank you",0);
 };
// Only the fix branch changes main's state, setting its upload button state to 0.
mostCurrent._main._uploadbuttonstate = (int) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("162521635","++ btnUpload.Text = CLOSE APPLICATION",0);
anywheresoftware.b4a.keywords.Common.LogImpl("162521637","++ btnUpload.Enabled=True",0);
 }else if(_job._jobname.equals("DBRequest")) { 
// In other menu modes DBRequest results are logged; modes 90 and 9 add a log line and change no
// state.
anywheresoftware.b4a.keywords.Common.LogImpl("162521653","++ DBRequest Menu mode is "+BA.NumberToString(_menumode)+" Job.JobName= "+_job._jobname,0);
if (_menumode==90) { 
anywheresoftware.b4a.keywords.Common.LogImpl("162521657","++ Choice",0);
 }else if(_menumode==9 && _upfinished==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("162521661","++ Upload called from Main_start sub",0);
 };
 };
return "";
}
/**
 * Reads three config rows by ID, each value from the content column. A missing upload_retry or
 * upload_tries row leaves the current value, which is 0 after _process_globals, and a content that
 * is not a number throws NumberFormatException out of this method.
 */
public static String  _loadconfig() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rselect = null;
_rselect = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery("SELECT * FROM config WHERE ID = 'upload_retry'")));
if (_rselect.getRowCount()==0) { 
 }else {
_rselect.setPosition((int) (0));
// The text is parsed as a double and then truncated, so "30" gives 30 and "2.5" gives 2.
_u_retry = (int)(Double.parseDouble(_rselect.GetString("content")));
 };
_rselect.Close();
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery("SELECT * FROM config WHERE ID = 'upload_tries'")));
if (_rselect.getRowCount()==0) { 
 }else {
_rselect.setPosition((int) (0));
_g_uploadsrvdestroy = (int)(Double.parseDouble(_rselect.GetString("content")));
 };
// The company code is read from config only when the value copied from main is blank after
// _trim. A code that is already set is kept.
if ((_stringfunctions._trim(_companycode)).equals("")) { 
// The previous cursor is closed before the variable is reused; when this block is skipped, the
// cursor still open is closed at the end instead.
_rselect.Close();
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery("SELECT * FROM config WHERE ID = 'comp'")));
if (_rselect.getRowCount()==0) { 
// With no comp row the code becomes "unknown", so later commands never carry a blank company code.
_companycode = "unknown";
 }else {
_rselect.setPosition((int) (0));
_companycode = _rselect.GetString("content");
 };
 };
// A device id already set by main is kept; only a blank one after _trim is replaced.
if ((_stringfunctions._trim(_deviceid)).equals("")) { 
_deviceid = _readdeviceid();
anywheresoftware.b4a.keywords.Common.LogImpl("162586909","Had to use alternative Device ID method "+_deviceid,0);
 };
_rselect.Close();
return "";
}
/**
 * Mode 0 removes every pod binary of the report; any other mode removes types 1 and 2 only, with
 * no completed_flg condition. No SELECT runs first, so an id with no rows still commits an empty
 * transaction.
 */
public static String  _deletepodbinarys(String _podreportid,int _mode) throws Exception{
String _sqldel = "";
_sqldel = "";
if (_mode==0) { 
_sqldel = "DELETE FROM tblpodreportbinarys WHERE podreport_id = ?";
 }else {
_sqldel = "DELETE FROM tblpodreportbinarys WHERE podreport_id = ? AND (binary_type=1 OR binary_type=2)";
 };
_sql.BeginTransaction();
try {
_sql.ExecNonQuery2(_sqldel, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_podreportid)}));
_sql.TransactionSuccessful();
if (_mode==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("162128144","++ Used this query "+_sqldel,0);
anywheresoftware.b4a.keywords.Common.LogImpl("162128145","++ # A Pod Binarys removed for id "+_podreportid,0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("162128147","++ Used this query "+_sqldel,0);
anywheresoftware.b4a.keywords.Common.LogImpl("162128148","++ # Only signature Pod Binarys removed for id "+_podreportid,0);
 };
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
anywheresoftware.b4a.keywords.Common.LogImpl("162128151","++ ## Problem deleting POD Binary records for podreport_id "+_podreportid+" "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
_sql.EndTransaction();
return "";
}
/**
 * All statements share one transaction, so any failure also rolls back the header delete. The load
 * checked is that of the header being deleted, read into _g_podloadid before the delete.
 */
public static String  _deletepodheadertrigger(String _defectreportid) throws Exception{
String _sqldel = "";
String _sqldel2 = "";
String _sqldel3 = "";
String _sqldel4 = "";
// The result is the first column of the first row as text; the value is the load id that the
// checks and deletes below use.
_g_podloadid = _sql.ExecQuerySingleResult2("SELECT menu_template_description FROM tbldefectreport WHERE defectreport_id = ?", new String[]{String.valueOf(_defectreportid)});
_sqldel = "DELETE FROM tbldefectreport WHERE defectreport_id = ?";
_sql.BeginTransaction();
try {
_sql.ExecNonQuery2(_sqldel, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_defectreportid)}));
// When no open job of the load is left, all records of the load are removed.
if ((_sql.ExecQuerySingleResult2("SELECT count (distinct job_number) FROM tblpodreportitems WHERE load_id = ? AND pod_status =-1", new String[]{String.valueOf(_g_podloadid)})).equals(BA.NumberToString(0))) { 
// All three deletes key on load_id, not podreport_id, so every job of the load goes at once. For
// load L with jobs J1 and J2, nothing but the header is removed while either job still has
// pod_status -1; once the count is "0", all their items, binaries and extras are deleted.
_sqldel2 = "DELETE FROM tblpodreportitems WHERE load_id = ?";
_sql.ExecNonQuery2(_sqldel2, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_g_podloadid)}));
_sqldel3 = "DELETE FROM tblpodreportbinarys WHERE load_id = ?";
_sql.ExecNonQuery2(_sqldel3, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_g_podloadid)}));
_sqldel4 = "DELETE FROM tblpodreportextras WHERE load_id = ?";
_sql.ExecNonQuery2(_sqldel4, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_g_podloadid)}));
anywheresoftware.b4a.keywords.Common.LogImpl("161800460","++ LAST JOB Deleted for loadID "+_g_podloadid+" so remove all associated records",0);
 };
// Committed only after the header delete and any load cleanup succeeded, so a failure in either
// leaves every row in place.
_sql.TransactionSuccessful();
anywheresoftware.b4a.keywords.Common.LogImpl("161800464","++ Deleted Header trigger record using "+_defectreportid,0);
 } 
       catch (Exception e27) {
			processBA.setLastException(e27);
anywheresoftware.b4a.keywords.Common.LogImpl("161800466","++ # Problem deleting Header trigger record using "+_defectreportid+" and or Deleting all other associated records for loadID"+_g_podloadid+" - "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
_sql.EndTransaction();
return "";
}
/**
 * Removes the pod extras of one podreport_id unconditionally in its own transaction; failures are
 * logged and rolled back.
 */
public static String  _deletepodextras(String _defectreportid) throws Exception{
String _sqldel = "";
_sqldel = "";
_sqldel = "DELETE FROM tblpodreportextras WHERE podreport_id = ?";
_sql.BeginTransaction();
try {
_sql.ExecNonQuery2(_sqldel, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_defectreportid)}));
_sql.TransactionSuccessful();
anywheresoftware.b4a.keywords.Common.LogImpl("162193672","++ # Defect Extras removed",0);
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("162193674","++ ## Problem deleting Extra records "+_defectreportid+" "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
_sql.EndTransaction();
return "";
}
/**
 * Resets every process-wide field to its starting value and creates the request manager, SQL
 * handle and string helper objects, none of which is usable until _service_create initializes
 * them.
 */
public static String  _process_globals() throws Exception{
_u_retry = 0;
_g_uploadsrvdestroy = 0;
_restartattempts = 0;
_databasename = "";
_databasedir = "";
_backupdatabasename = "";
_u_defaultserver = "";
_u_port = 0L;
_upfinished = false;
_upfinished_temp = false;
_upcount = 0;
_upfinished_fuel = false;
_upbincount = 0;
_upfinished_bin = false;
_upfuelcount = 0;
_uptempcount = 0;
_upfixcount = 0;
_g_fixactioned = false;
_upfinished_fix = false;
_menumode = 0;
_uploadbuttonstate = 0;
// Created here but initialized only in _service_create, where the server address is known.
_dbrequestmanager = new aquarius.vdc.dbrequestmanager();
_sql = new anywheresoftware.b4a.sql.SQL();
_g_strdefectreportid = "";
_g_podloadid = "";
_g_menutemplate = 0;
_g_menulangdesc = "";
_uploadpending = false;
_companycode = "";
_deviceid = "";
_stringfunctions = new stringfunctions();
return "";
}
/**
 * Empties the whole old items table in the attached BU database; it depends on the ATTACH done in
 * _service_create.
 */
public static String  _deleteolddefectitems() throws Exception{
String _sqldel = "";
_sqldel = "";
_sqldel = "DELETE FROM BU.Htbldefectreportitems_old";
_sql.BeginTransaction();
try {
_sql.ExecNonQuery(_sqldel);
_sql.TransactionSuccessful();
anywheresoftware.b4a.keywords.Common.LogImpl("162062597","++ "+"Deleted Old defectreportitems records",0);
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("162062599","++ # Problem deleting Old defectreportitems records "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
_sql.EndTransaction();
return "";
}
/**
 * Removes the security binaries of one report unconditionally in its own transaction; failures are
 * logged and rolled back.
 */
public static String  _deletesecuritybinarys(String _defectreportid) throws Exception{
_sql.BeginTransaction();
try {
_sql.ExecNonQuery2("DELETE FROM tblsecurityreportbinarys WHERE defectreport_id = ?", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_defectreportid)}));
_sql.TransactionSuccessful();
anywheresoftware.b4a.keywords.Common.LogImpl("161865989","++ Deleted securityreportbinarys using "+_defectreportid,0);
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("161865991","++ # Problem deleting securityreportbinary records using "+_defectreportid+" - "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
_sql.EndTransaction();
return "";
}
/**
 * Order matters here: the string helper is initialized and main's values copied before the request
 * manager and database are set up, and _loadconfig runs last because it needs both _sql and _trim.
 */
public static String  _service_create() throws Exception{
_restartattempts = (int) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("161145091","++ Service Created",0);
_stringfunctions._initialize(processBA);
// Needs mostCurrent._main to be set; these values become the defaults that _loadconfig may fill in
// when blank.
_companycode = mostCurrent._main._companycode;
_deviceid = mostCurrent._main._deviceid;
_menumode = mostCurrent._main._menumode;
_uploadbuttonstate = mostCurrent._main._uploadbuttonstate;
_databasename = "dwc.db";
_databasedir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_backupdatabasename = "hdwc.db";
_u_defaultserver = mostCurrent._main._g_defaultserver;
_u_port = mostCurrent._main._serverport;
anywheresoftware.b4a.keywords.Common.LogImpl("161145107","++ Company code ="+_companycode+" - DeviceID="+_deviceid,0);
anywheresoftware.b4a.keywords.Common.LogImpl("161145108","++ Server name="+_u_defaultserver+" - Port ="+BA.NumberToString(_u_port),0);
// The base address is the server value and the port joined by a colon, for example server S and
// port 8080 give S:8080.
_dbrequestmanager._initialize(processBA,uploadservice.getObject(),_u_defaultserver+":"+BA.NumberToString(_u_port));
// The True argument lets the database file be created when it does not exist yet.
_sql.Initialize(_databasedir,_databasename,anywheresoftware.b4a.keywords.Common.True);
// Attaches the backup file as schema BU; the REPARE queries and deletes name tables as
// BU.Htbldefectreportitems_old and would fail without this.
_sql.ExecNonQuery("ATTACH DATABASE '"+anywheresoftware.b4a.keywords.Common.File.Combine(_databasedir,_backupdatabasename)+"' AS BU");
// Runs after the database is open because every config value is read from the config table.
_loadconfig();
return "";
}
public static String  _service_destroy() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("161276161","++ Upload Service Destroyed",0);
// Cancels notification 2, the one _service_start shows while it processes records.
mostCurrent._main._notification.Cancel((int) (2));
// The toast appears only when the retry delay is below 20 seconds, the same rule _service_start
// uses for its toast.
if (_u_retry<20) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Upload Service Stopped"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * With a budget left and finished headers waiting, one pass builds and sends the batches,
 * schedules the next start and counts the attempt; otherwise the service shuts itself down.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("161210626","++ Upload Service started",0);
// Both conditions must hold: with _g_uploadsrvdestroy 3, attempts 0 to 3 pass the test and attempt
// 4 fails it; with no finished headers the service stops even on attempt 0.
if (_restartattempts<=_g_uploadsrvdestroy && (_counttableheaderrecords()!=0)) { 
mostCurrent._main._notification.Notify((int) (2));
anywheresoftware.b4a.keywords.Common.LogImpl("161210638","++ Service Processing records to upload using "+_u_defaultserver+" "+BA.NumberToString(_u_port),0);
// Batches are handed to the request manager here; their results arrive later through _jobdone,
// which deletes what was accepted.
_builduploadqueue();
// Schedules this service, named by the empty string, to start again _u_retry seconds from now, for
// example 30 gives Now plus 30000 ms; the True argument asks for the start even while the device
// sleeps.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+(_u_retry*1000L),anywheresoftware.b4a.keywords.Common.True);
if (_u_retry<20) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Service activated to re-Start in "+BA.NumberToString(_u_retry)+" secs. "+BA.NumberToString(_restartattempts)+" of "+BA.NumberToString(_g_uploadsrvdestroy)),anywheresoftware.b4a.keywords.Common.True);
 };
// Counted after the pass is scheduled, so the first pass runs with 0.
_restartattempts = (int) (_restartattempts+1);
 }else {
// The notification is cancelled only when it exists, so a stop before any Notify does not touch an
// uninitialized object.
if (mostCurrent._main._notification.IsInitialized()) { 
mostCurrent._main._notification.Cancel((int) (2));
 };
// Stopping the service alone would leave the pending StartServiceAt; cancelling the scheduled
// start as well ends the retry loop until something starts the service again.
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,"");
 };
return "";
}
/**
 * Removes the site binaries of one report unconditionally in its own transaction; failures are
 * logged and rolled back.
 */
public static String  _deletesitebinarys(String _defectreportid) throws Exception{
_sql.BeginTransaction();
try {
_sql.ExecNonQuery2("DELETE FROM tblsitereportbinarys WHERE defectreport_id = ?", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_defectreportid)}));
_sql.TransactionSuccessful();
anywheresoftware.b4a.keywords.Common.LogImpl("161931525","++ Deleted sitereportbinarys using "+_defectreportid,0);
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("161931527","++ # Problem deleting sitereportbinary records using "+_defectreportid+" - "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
_sql.EndTransaction();
return "";
}
/**
 * Deletes the header, then the rows keyed by the same defectreport_id in the items, items_temp,
 * extras, tblbinarys and tbldefectreportbinarys tables. Each table has its own transaction, so a
 * failure rolls back that table only while the others stay deleted.
 */
public static String  _deletedefectreportall(String _defectreportid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rselect = null;
String _sqldel = "";
String _sqldel2 = "";
String _sqldel5 = "";
String _sqldel6 = "";
String _sqldel7 = "";
String _sqldel8 = "";
_rselect = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tbldefectreport WHERE defectreport_id = ?", new String[]{String.valueOf(_defectreportid)})));
// All child deletes sit inside this check, so when the header is already gone none of the child
// rows are removed by this call.
if (_rselect.getRowCount()>0) { 
_rselect.setPosition((int) (0));
_sqldel = "";
_sqldel = "DELETE FROM tbldefectreport WHERE defectreport_id = ?";
_sql.BeginTransaction();
try {
_sql.ExecNonQuery2(_sqldel, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_defectreportid)}));
_sql.TransactionSuccessful();
anywheresoftware.b4a.keywords.Common.LogImpl("161669392","++ # Header record removed",0);
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
anywheresoftware.b4a.keywords.Common.LogImpl("161669394","++ # Problem deleting Header records "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
_sql.EndTransaction();
// The cursor is closed before the variable is reused for the next table, and the same pattern
// repeats for each child table.
_rselect.Close();
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tbldefectreportitems WHERE defectreport_id = ?", new String[]{String.valueOf(_defectreportid)})));
if (_rselect.getRowCount()>0) { 
_rselect.setPosition((int) (0));
_sqldel2 = "";
_sqldel2 = "DELETE FROM tbldefectreportitems WHERE defectreport_id = ?";
_sql.BeginTransaction();
try {
_sql.ExecNonQuery2(_sqldel2, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_defectreportid)}));
_sql.TransactionSuccessful();
anywheresoftware.b4a.keywords.Common.LogImpl("161669407","++ # Defect Items records removed",0);
 } 
       catch (Exception e24) {
			processBA.setLastException(e24);
anywheresoftware.b4a.keywords.Common.LogImpl("161669409","++ # Problem deleting Items records "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
_sql.EndTransaction();
 };
_rselect.Close();
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tbldefectreportitems_temp WHERE defectreport_id = ?", new String[]{String.valueOf(_defectreportid)})));
if (_rselect.getRowCount()>0) { 
_rselect.setPosition((int) (0));
_sqldel5 = "";
_sqldel5 = "DELETE FROM tbldefectreportitems_temp WHERE defectreport_id = ?";
_sql.BeginTransaction();
try {
_sql.ExecNonQuery2(_sqldel5, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_defectreportid)}));
_sql.TransactionSuccessful();
anywheresoftware.b4a.keywords.Common.LogImpl("161669424","++ # Defect Items in temp removed",0);
 } 
       catch (Exception e33) {
			processBA.setLastException(e33);
anywheresoftware.b4a.keywords.Common.LogImpl("161669426","++ # Problem deleting Items_temp records "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
_sql.EndTransaction();
 };
_rselect.Close();
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tblextras WHERE defectreport_id = ?", new String[]{String.valueOf(_defectreportid)})));
if (_rselect.getRowCount()>0) { 
_rselect.setPosition((int) (0));
_sqldel6 = "";
_sqldel6 = "DELETE FROM tblextras WHERE defectreport_id = ?";
_sql.BeginTransaction();
try {
_sql.ExecNonQuery2(_sqldel6, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_defectreportid)}));
_sql.TransactionSuccessful();
anywheresoftware.b4a.keywords.Common.LogImpl("161669441","++ # Defect Extras removed",0);
 } 
       catch (Exception e42) {
			processBA.setLastException(e42);
anywheresoftware.b4a.keywords.Common.LogImpl("161669443","++ # Problem deleting Extra records "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
_sql.EndTransaction();
 };
_rselect.Close();
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tblbinarys WHERE defectreport_id = ?", new String[]{String.valueOf(_defectreportid)})));
if (_rselect.getRowCount()>0) { 
_rselect.setPosition((int) (0));
_sqldel7 = "";
_sqldel7 = "DELETE FROM tblbinarys WHERE defectreport_id = ?";
_sql.BeginTransaction();
try {
_sql.ExecNonQuery2(_sqldel7, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_defectreportid)}));
_sql.TransactionSuccessful();
anywheresoftware.b4a.keywords.Common.LogImpl("161669458","++ # Defect Binarys removed",0);
 } 
       catch (Exception e51) {
			processBA.setLastException(e51);
anywheresoftware.b4a.keywords.Common.LogImpl("161669460","++ # Problem deleting Binary records "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
_sql.EndTransaction();
 };
_rselect.Close();
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tbldefectreportbinarys WHERE defectreport_id = ?", new String[]{String.valueOf(_defectreportid)})));
if (_rselect.getRowCount()>0) { 
_rselect.setPosition((int) (0));
_sqldel8 = "";
_sqldel8 = "DELETE FROM tbldefectreportbinarys WHERE defectreport_id = ?";
_sql.BeginTransaction();
try {
_sql.ExecNonQuery2(_sqldel8, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_defectreportid)}));
_sql.TransactionSuccessful();
anywheresoftware.b4a.keywords.Common.LogImpl("161669475","++ # Daily Defect check Binarys removed",0);
 } 
       catch (Exception e59) {
			processBA.setLastException(e59);
anywheresoftware.b4a.keywords.Common.LogImpl("161669477","++ # Problem deleting Daily Defect check Binary records "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
_sql.EndTransaction();
 };
 };
// Closes whichever cursor is open last, on both the header-found and the header-missing path.
_rselect.Close();
return "";
}
/**
 * Removes the tbltemperature rows whose temp_id matches, using the check-then-delete pattern; the
 * id comes from a SUBMIT_TEMP tag built from rows keyed by the header id.
 */
public static String  _deletetemperature(String _temperatureid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rselect = null;
String _sqldel = "";
_rselect = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tbltemperature WHERE temp_id = ?", new String[]{String.valueOf(_temperatureid)})));
if (_rselect.getRowCount()>0) { 
_rselect.setPosition((int) (0));
_sqldel = "";
_sqldel = "DELETE FROM tbltemperature WHERE temp_id = ?";
anywheresoftware.b4a.keywords.Common.LogImpl("162455819","++ "+_sqldel,0);
_sql.BeginTransaction();
try {
_sql.ExecNonQuery2(_sqldel, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_temperatureid)}));
_sql.TransactionSuccessful();
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.LogImpl("162455825","++ Problem deleting TEMP recs "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
_sql.EndTransaction();
 };
_rselect.Close();
return "";
}
// Walks the finished header records one at a time in QID order and submits one batch per record.
public static String  _builduploadqueue() throws Exception{
anywheresoftware.b4a.objects.collections.List _cmds = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tempmainrs = null;
boolean _done = false;
long _pos = 0L;
aquarius.vdc.dbrequestmanager._dbcommand _dbc = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _fuelrs = null;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _temprs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _fixedrs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _binrs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rselect = null;
int _y = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _drill3 = null;
String _vehicle = "";
String _menutext = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _drill2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _drill = null;
int _b = 0;
boolean _lang = false;
String[] _menutexts = null;
_cmds = new anywheresoftware.b4a.objects.collections.List();
_cmds.Initialize();
_temprs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Both finished flags are cleared at the start of each pass so results of this pass decide them
// afresh.
_upfinished_temp = anywheresoftware.b4a.keywords.Common.False;
_upfinished = anywheresoftware.b4a.keywords.Common.False;
_tempmainrs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_done = anywheresoftware.b4a.keywords.Common.False;
_pos = (long) (0);
// The loop ends only when no finished header has a QID above _pos, so each header is visited once
// per pass.
while (_done==anywheresoftware.b4a.keywords.Common.False) {
// One header is fetched per iteration with QID > _pos and LIMIT 1 instead of holding one cursor;
// with QIDs 4, 7 and 9, _pos goes from 0 to 4, 7 and 9 and the fourth query finds nothing. The
// filter matches _counttableheaderrecords.
_tempmainrs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery(("SELECT * FROM tbldefectreport WHERE (defectreport_end <> '' or defectreport_end <> Null or (defectreport_end='' and app_process='fix')) AND QID > "+BA.NumberToString(_pos)+" ORDER BY QID ASC LIMIT 1"))));
if (_tempmainrs.getRowCount()==0) { 
_done = anywheresoftware.b4a.keywords.Common.True;
// Skips the rest of the body; with _done now True the loop ends.
continue;
 };
_tempmainrs.setPosition((int) (0));
_g_strdefectreportid = _tempmainrs.GetString("defectreport_id");
// The header's load id, from its menu_template_description column. _deletepodheadertrigger reads
// it again from the header that its result deletes.
_g_podloadid = _tempmainrs.GetString("menu_template_description");
// The header's vehicle is sent with every item command below.
_vehicle = _tempmainrs.GetString("defectreport_vehicle");
anywheresoftware.b4a.keywords.Common.LogImpl("161407265","++ FILE ID = "+_g_strdefectreportid+" / "+_vehicle,0);
// This command is the one the security, site, dack and default branches fill as their header
// command; the item loops replace _dbc with fresh commands.
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
// The command list is cleared here, once per header record, and again before a fix record's
// binary batch.
_cmds.Clear();
_dbc.Initialize();
// app_process picks the batch kind: fuel, temp, fix, podB, security, site, dack, REPARE, or else
// the default, where "a" means accident and anything other means defect.
if ((_tempmainrs.GetString("app_process")).equals("fuel")) {
_fuelrs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Fuel rows are linked to the header by fuel_id equal to the header id.
_fuelrs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tblfuel WHERE fuel_id = ?", new String[]{String.valueOf(_g_strdefectreportid)})));
if (_fuelrs.getRowCount()>0) { 
{
final int step25 = 1;
// The loop runs over rows 0 to count minus 1; the step of 1 makes only the first part of the loop
// condition matter.
final int limit25 = (int) (_fuelrs.getRowCount()-1);
for (_i = (int) (0) ; (step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25); _i = ((int)(0 + _i + step25)) ) {
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
_fuelrs.setPosition(_i);
_dbc.Name = "insert_fuel";
// Parameters are sent by position, so their order must stay as it is for the insert_fuel command
// name.
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_fuelrs.GetString("fuel_id")),(Object)(_fuelrs.GetInt("vehicle_type")),(Object)(_fuelrs.GetString("vehicle_reg")),(Object)(_fuelrs.GetString("driver")),(Object)(_fuelrs.GetString("emp_id")),(Object)(_fuelrs.GetString("entry_dated")),(Object)(_fuelrs.GetString("total_fuel_cost")),(Object)(_fuelrs.GetString("total_fuel_taken")),(Object)(_fuelrs.GetString("fuel_unit_value")),(Object)(_fuelrs.GetInt("fuel_unit_type")),(Object)(_fuelrs.GetInt("fuel_cost_type")),(Object)(_fuelrs.GetString("fuel_link_id"))};
anywheresoftware.b4a.keywords.Common.LogImpl("161407283","++ "+_companycode+"/"+_deviceid+"/"+_fuelrs.GetString("fuel_id")+"/"+_fuelrs.GetString("vehicle_reg")+"/"+_fuelrs.GetString("driver")+"/"+_fuelrs.GetString("emp_id")+"/"+_fuelrs.GetString("fuel_link_id")+"etc etc",0);
_cmds.Add((Object)(_dbc));
 }
};
_uploadpending = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("161407287","++ # Fuel Batch UP"+_fuelrs.GetString("fuel_id")+" qty = "+BA.NumberToString(_cmds.getSize()),0);
// The cursor still sits on the last row, so the tag is SUBMIT_FUEL plus that row's fuel_id, which
// equals the header id. When there are no fuel rows nothing is sent and the header is found again
// on the next pass.
_dbrequestmanager._executebatch(_cmds,"SUBMIT_FUEL"+_fuelrs.GetString("fuel_id"));
 };
 }else if ((_tempmainrs.GetString("app_process")).equals("temp")) {
_temprs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_temprs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tbltemperature WHERE temp_id = ?", new String[]{String.valueOf(_g_strdefectreportid)})));
if (_temprs.getRowCount()>0) { 
{
final int step39 = 1;
final int limit39 = (int) (_temprs.getRowCount()-1);
for (_i = (int) (0) ; (step39 > 0 && _i <= limit39) || (step39 < 0 && _i >= limit39); _i = ((int)(0 + _i + step39)) ) {
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
_temprs.setPosition(_i);
_dbc.Name = "insert_temp";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_temprs.GetString("temp_id")),(Object)(_temprs.GetInt("vehicle_type")),(Object)(_temprs.GetString("vehicle_reg")),(Object)(_temprs.GetString("driver")),(Object)(_temprs.GetString("emp_id")),(Object)(_temprs.GetString("entry_dated")),(Object)(_temprs.GetString("temp_value")),(Object)(_temprs.GetString("temp_notes")),(Object)(_temprs.GetString("temp_unit_type")),(Object)(_temprs.GetString("temp_link_id"))};
_cmds.Add((Object)(_dbc));
anywheresoftware.b4a.keywords.Common.LogImpl("161407303","++ "+_companycode+"/"+_deviceid+"/"+_temprs.GetString("temp_id")+"/"+_temprs.GetString("vehicle_reg")+"/"+_temprs.GetString("driver")+"/"+_temprs.GetString("emp_id")+"/"+_temprs.GetString("entry_dated")+"/"+_temprs.GetString("temp_value")+"/"+_temprs.GetString("temp_notes")+"/"+_temprs.GetString("temp_unit_type")+"/"+_temprs.GetString("temp_link_id"),0);
 }
};
_uploadpending = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("161407306","++ # Temp Batch UP"+_temprs.GetString("temp_id")+" qty = "+BA.NumberToString(_cmds.getSize()),0);
// Built like the fuel tag: SUBMIT_TEMP plus temp_id from the last row, equal to the header id; no
// temp rows means no batch.
_dbrequestmanager._executebatch(_cmds,"SUBMIT_TEMP"+_temprs.GetString("temp_id"));
 };
 }else if ((_tempmainrs.GetString("app_process")).equals("fix")) {
_fixedrs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_fixedrs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tblfix WHERE defectreport_id = ?", new String[]{String.valueOf(_g_strdefectreportid)})));
if (_fixedrs.getRowCount()>0) { 
{
final int step56 = 1;
final int limit56 = (int) (_fixedrs.getRowCount()-1);
for (_i = (int) (0) ; (step56 > 0 && _i <= limit56) || (step56 < 0 && _i >= limit56); _i = ((int)(0 + _i + step56)) ) {
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
_fixedrs.setPosition(_i);
// GetInt2(2) reads the third column by position, so the tblfix column order is part of this
// command's parameters.
_dbc.Name = "update_defectreportitems_A";
_dbc.Parameters = new Object[]{(Object)(_fixedrs.GetString("defect_fixed")),(Object)(_fixedrs.GetString("defect_fixed_comment")),(Object)(_fixedrs.GetString("defectitem_end")),(Object)(_fixedrs.GetInt("fixed_type")),(Object)(_fixedrs.GetString("fixedby_other_name")),(Object)(_fixedrs.GetString("fixedby_driver_signed")),(Object)(_fixedrs.GetString("fixedby_other_signed")),(Object)(_companycode),(Object)(_fixedrs.GetString("defectreport_id")),(Object)(_fixedrs.GetInt2(2))};
_cmds.Add((Object)(_dbc));
anywheresoftware.b4a.keywords.Common.LogImpl("161407325","++ !!! "+_fixedrs.GetString("defect_fixed")+"/"+_fixedrs.GetString("defect_fixed_comment")+"/"+_fixedrs.GetString("defectitem_end")+"/"+BA.NumberToString(_fixedrs.GetInt("fixed_type"))+"/"+_fixedrs.GetString("fixedby_other_name")+"/"+_fixedrs.GetString("fixedby_driver_signed")+"/"+_fixedrs.GetString("fixedby_other_signed")+"/"+_companycode+"/"+_g_strdefectreportid+"/"+BA.NumberToString(_fixedrs.GetInt2(2)),0);
 }
};
_uploadpending = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("161407328","++ # FIX Batch UP"+_fixedrs.GetString("defectreport_id")+" qty = "+BA.NumberToString(_cmds.getSize()),0);
// The tag uses the header id, which _jobdone passes to _deletefix and _deletedefectreport.
_dbrequestmanager._executebatch(_cmds,"SUBMIT_FIX"+_tempmainrs.GetString("defectreport_id"));
 };
_binrs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Cleared so the binaries go in a separate SUBMIT_BIN batch; this runs whether or not any fix rows
// were found.
_cmds.Clear();
_binrs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tblbinarys WHERE defectreport_id = ?", new String[]{String.valueOf(_g_strdefectreportid)})));
if (_binrs.getRowCount()>0) { 
{
final int step74 = 1;
final int limit74 = (int) (_binrs.getRowCount()-1);
for (_i = (int) (0) ; (step74 > 0 && _i <= limit74) || (step74 < 0 && _i >= limit74); _i = ((int)(0 + _i + step74)) ) {
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
_binrs.setPosition(_i);
_dbc.Name = "insert_defectreportbinarys";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_binrs.GetString("defectreport_id")),(Object)(_binrs.GetString("defect_id")),(Object)(_binrs.GetInt("binary_type")),(Object)(_binrs.GetBlob("binary_image"))};
_cmds.Add((Object)(_dbc));
anywheresoftware.b4a.keywords.Common.LogImpl("161407343","++ "+_companycode+"/"+_deviceid+"/"+_binrs.GetString("defectreport_id")+"/"+_binrs.GetString("defect_id")+"/"+BA.NumberToString(_binrs.GetInt("binary_type"))+"/ IMAGE",0);
 }
};
_uploadpending = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("161407346","++ # Binarys Batch UP"+_binrs.GetString("defectreport_id")+" qty = "+BA.NumberToString(_cmds.getSize()),0);
_uploadpending = anywheresoftware.b4a.keywords.Common.False;
// A fix header can produce two batches, SUBMIT_FIX and SUBMIT_BIN, each handled by its own
// _jobdone branch.
_dbrequestmanager._executebatch(_cmds,"SUBMIT_BIN"+_tempmainrs.GetString("defectreport_id"));
 };
 }else if ((_tempmainrs.GetString("app_process")).equals("podB")) {
_rselect = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Pod items are linked by podreport_id equal to the header id; the driver in each command comes
// from the header row.
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tblpodreportitems WHERE podreport_id = ?", new String[]{String.valueOf(_g_strdefectreportid)})));
if (_rselect.getRowCount()>0) { 
{
final int step95 = 1;
final int limit95 = (int) (_rselect.getRowCount()-1);
for (_i = (int) (0) ; (step95 > 0 && _i <= limit95) || (step95 < 0 && _i >= limit95); _i = ((int)(0 + _i + step95)) ) {
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
_rselect.setPosition(_i);
_dbc.Name = "insert_podreportitems_B";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_g_strdefectreportid),(Object)(_rselect.GetString("customer")),(Object)(_rselect.GetString("shipper")),(Object)(_rselect.GetString("delivery_description")),(Object)(_rselect.GetString("load_id")),(Object)(_rselect.GetString("job_number")),(Object)(_rselect.GetString("pod_status_date")),(Object)(_rselect.GetString("pallets")),(Object)(_rselect.GetString("temperature")),(Object)(_rselect.GetString("pod_note")),(Object)(_rselect.GetString("pod_status")),(Object)(_tempmainrs.GetString("defectreport_driver")),(Object)(_rselect.GetString("delivery_sequence")),(Object)(_rselect.GetString("collection_sequence")),(Object)(_rselect.GetString("del_postcode")),(Object)(_rselect.GetInt("nopaperwork")),(Object)(_rselect.GetString("customer_reference")),(Object)(_rselect.GetString("original_collection")),(Object)(_rselect.GetString("start_reference")),(Object)(_rselect.GetString("finish_reference"))};
_cmds.Add((Object)(_dbc));
anywheresoftware.b4a.keywords.Common.LogImpl("161407370","++POD items "+_companycode+":"+_deviceid+":"+_g_strdefectreportid+":"+_rselect.GetString("customer")+":"+_rselect.GetString("shipper")+":"+_rselect.GetString("delivery_description")+":"+_rselect.GetString("load_id")+":"+_rselect.GetString("job_number")+":"+_rselect.GetString("pod_status_date")+":"+_rselect.GetString("pallets")+":"+_rselect.GetString("temperature")+":"+_rselect.GetString("pod_note")+":"+_rselect.GetString("pod_status")+":"+_tempmainrs.GetString("defectreport_driver")+":"+_rselect.GetString("delivery_sequence")+":"+_rselect.GetString("collection_sequence")+":"+_rselect.GetString("del_postcode")+":"+BA.NumberToString(_rselect.GetInt("nopaperwork"))+":"+_rselect.GetString("customer_reference")+":"+_rselect.GetString("original_collection")+":"+_rselect.GetString("start_reference")+":"+_rselect.GetString("finish_reference"),0);
 }
};
 };
// The list is not cleared between the items, binaries and extras, so all three go in one PODUP
// batch.
_binrs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_binrs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tblpodreportbinarys WHERE podreport_id = ?", new String[]{String.valueOf(_g_strdefectreportid)})));
if (_binrs.getRowCount()>0) { 
{
final int step115 = 1;
final int limit115 = (int) (_binrs.getRowCount()-1);
for (_i = (int) (0) ; (step115 > 0 && _i <= limit115) || (step115 < 0 && _i >= limit115); _i = ((int)(0 + _i + step115)) ) {
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
_binrs.setPosition(_i);
// Each binary row is wrapped in try, so a row that fails to read is logged and skipped while the
// others are still sent.
try {
_dbc.Name = "insert_podreportbinarys";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_binrs.GetString("podreport_id")),(Object)(_binrs.GetString("job_number")),(Object)(_binrs.GetString("load_id")),(Object)(_binrs.GetInt("binary_type")),(Object)(_binrs.GetBlob("binary_image")),(Object)(_binrs.GetInt("binary_id"))};
_cmds.Add((Object)(_dbc));
anywheresoftware.b4a.keywords.Common.LogImpl("161407396","++POD binarys "+_companycode+"/"+_deviceid+"/"+_binrs.GetString("podreport_id")+" / "+_binrs.GetString("job_number")+"/"+_binrs.GetString("load_id")+"/"+BA.NumberToString(_binrs.GetInt("binary_type"))+"/ IMAGE /"+BA.NumberToString(_binrs.GetInt("binary_id")),0);
 } 
       catch (Exception e389) {
			processBA.setLastException(e389);
anywheresoftware.b4a.keywords.Common.LogImpl("161407399",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 }
};
 };
_rselect = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tblpodreportextras WHERE podreport_id = ?", new String[]{String.valueOf(_g_strdefectreportid)})));
if (_rselect.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("161407410","++ extras Items exist "+BA.NumberToString(_rselect.getRowCount()),0);
{
final int step135 = 1;
final int limit135 = (int) (_rselect.getRowCount()-1);
for (_i = (int) (0) ; (step135 > 0 && _i <= limit135) || (step135 < 0 && _i >= limit135); _i = ((int)(0 + _i + step135)) ) {
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
_rselect.setPosition(_i);
_dbc.Name = "insert_podreportextras";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_rselect.GetString("podreport_id")),(Object)(_rselect.GetString("job_number")),(Object)(_rselect.GetString("load_id")),(Object)(_rselect.GetString("ID_text")),(Object)(_rselect.GetString("Text"))};
_cmds.Add((Object)(_dbc));
anywheresoftware.b4a.keywords.Common.LogImpl("161407418","++Pod Extras "+_companycode+"/"+_deviceid+"/"+_rselect.GetString("podreport_id")+"/"+_rselect.GetString("job_number")+" / "+_rselect.GetString("load_id")+" / "+_rselect.GetString("ID_text")+" / "+_rselect.GetString("Text"),0);
 }
};
 };
_uploadpending = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("161407423","++ # Batch PODUP"+_g_strdefectreportid+" qty = "+BA.NumberToString(_cmds.getSize()),0);
// Sent even when all three lists came back empty, so a pod header without child rows still yields
// a PODUP batch.
_dbrequestmanager._executebatch(_cmds,"PODUP"+_g_strdefectreportid);
 }else if ((_tempmainrs.GetString("app_process")).equals("security")) {
// The header command goes in first, before items, binaries and extras, all in one SECUP batch.
_dbc.Name = "insert_securityreport";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_tempmainrs.GetString("defectreport_id")),(Object)(_tempmainrs.GetString("defectreport_vehicle")),(Object)(_tempmainrs.GetString("defectreport_driver")),(Object)(_tempmainrs.GetInt("emp_id")),(Object)(_tempmainrs.GetString("defectreport_start")),(Object)(_tempmainrs.GetString("defectreport_end")),(Object)(_tempmainrs.GetInt("defectreport_count")),(Object)(_tempmainrs.GetInt("defectreport_mode")),(Object)(_tempmainrs.GetInt("defectreport_itemscount")),(Object)(_tempmainrs.GetString("defectreport_link_id")),(Object)(_tempmainrs.GetInt("entity_type")),(Object)(_tempmainrs.GetInt("menu_template_id")),(Object)(_tempmainrs.GetString("menu_template_description"))};
_g_menutemplate = _tempmainrs.GetInt("menu_template_id");
anywheresoftware.b4a.keywords.Common.LogImpl("161407440","++ Security Header "+_companycode+"/"+_deviceid+"/"+_tempmainrs.GetString("defectreport_id")+"/"+_tempmainrs.GetString("defectreport_vehicle")+"/"+_tempmainrs.GetString("defectreport_driver")+"/"+BA.NumberToString(_tempmainrs.GetInt("emp_id"))+"/"+_tempmainrs.GetString("defectreport_start")+"/"+_tempmainrs.GetString("defectreport_end")+"/"+BA.NumberToString(_tempmainrs.GetInt("defectreport_count"))+"/"+BA.NumberToString(_tempmainrs.GetInt("defectreport_mode"))+"/"+BA.NumberToString(_tempmainrs.GetInt("defectreport_itemscount"))+"/"+_tempmainrs.GetString("defectreport_link_id")+"/"+BA.NumberToString(_tempmainrs.GetInt("entity_type"))+"/"+BA.NumberToString(_tempmainrs.GetInt("menu_template_id"))+"/"+_tempmainrs.GetString("menu_template_description"),0);
_cmds.Add((Object)(_dbc));
_drill = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_drill = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tbldefectreportitems WHERE defectreport_id = ?", new String[]{String.valueOf(_g_strdefectreportid)})));
if (_drill.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("161407448","++ Defect Items exist "+BA.NumberToString(_drill.getRowCount()),0);
{
final int step164 = 1;
final int limit164 = (int) (_drill.getRowCount()-1);
for (_y = (int) (0) ; (step164 > 0 && _y <= limit164) || (step164 < 0 && _y >= limit164); _y = ((int)(0 + _y + step164)) ) {
_drill.setPosition(_y);
// Method 0 gives the menu_name of the item's menu id, read by position from the third column;
// GetString2(3) below reads the fourth column by position.
_menutext = _getmenutext(_drill.GetInt2(2),_g_menutemplate,(int) (0));
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
anywheresoftware.b4a.keywords.Common.LogImpl("161407460","++ No Image & No Audio exists : start & end "+_drill.GetString("defectitem_start")+" / "+_drill.GetString("defectitem_end"),0);
_dbc.Name = "insert_securityreportitems";
// _vehicle comes from the header row, so every item is sent with its header's vehicle.
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_drill.GetString("defectreport_id")),(Object)(_drill.GetInt2(2)),(Object)(_drill.GetString2(3)),(Object)(_vehicle),(Object)(_drill.GetString("defectitem_start")),(Object)(_drill.GetString("defectitem_end")),(Object)(_drill.GetInt("defect_state")),(Object)(_menutext)};
anywheresoftware.b4a.keywords.Common.LogImpl("161407464","++ Security items "+_companycode+"/"+_deviceid+"/"+_drill.GetString("defectreport_id")+"/"+BA.NumberToString(_drill.GetInt2(2))+"/"+_drill.GetString2(3)+"/"+_vehicle+"/"+_drill.GetString("defectitem_start")+"/"+_drill.GetString("defectitem_end")+"/"+BA.NumberToString(_drill.GetInt("defect_state"))+"/"+_menutext,0);
_cmds.Add((Object)(_dbc));
 }
};
 };
_binrs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_binrs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tblsecurityreportbinarys WHERE defectreport_id = ?", new String[]{String.valueOf(_g_strdefectreportid)})));
if (_binrs.getRowCount()>0) { 
{
final int step181 = 1;
final int limit181 = (int) (_binrs.getRowCount()-1);
for (_i = (int) (0) ; (step181 > 0 && _i <= limit181) || (step181 < 0 && _i >= limit181); _i = ((int)(0 + _i + step181)) ) {
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
_binrs.setPosition(_i);
try {
_dbc.Name = "insert_securityreportbinarys";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_binrs.GetString("defectreport_id")),(Object)(_binrs.GetString("defect_id")),(Object)(_binrs.GetInt("binary_type")),(Object)(_binrs.GetBlob("binary_image")),(Object)(_binrs.GetInt("binary_id"))};
anywheresoftware.b4a.keywords.Common.LogImpl("161407483","++Security binarys "+_companycode+"/"+_deviceid+"/"+_binrs.GetString("defectreport_id")+"/"+_binrs.GetString("defect_id")+"/"+BA.NumberToString(_binrs.GetInt("binary_type"))+"/ IMAGE /"+BA.NumberToString(_binrs.GetInt("binary_id")),0);
_cmds.Add((Object)(_dbc));
 } 
       catch (Exception e415) {
			processBA.setLastException(e415);
anywheresoftware.b4a.keywords.Common.LogImpl("161407486",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 }
};
 };
_rselect = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tblextras WHERE defectreport_id = ?", new String[]{String.valueOf(_g_strdefectreportid)})));
if (_rselect.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("161407496","++ extras Items exist "+BA.NumberToString(_rselect.getRowCount()),0);
{
final int step193 = 1;
final int limit193 = (int) (_rselect.getRowCount()-1);
for (_i = (int) (0) ; (step193 > 0 && _i <= limit193) || (step193 < 0 && _i >= limit193); _i = ((int)(0 + _i + step193)) ) {
_rselect.setPosition(_i);
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
_dbc.Name = "insert_securityreportextras";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_rselect.GetString("defectreport_id")),(Object)(_rselect.GetString("ID_text")),(Object)(_rselect.GetString("Text"))};
anywheresoftware.b4a.keywords.Common.LogImpl("161407511","++Security Extras "+_companycode+"/"+_deviceid+"/"+_rselect.GetString("defectreport_id")+"/"+_rselect.GetString("ID_text")+" / "+_rselect.GetString("Text"),0);
_cmds.Add((Object)(_dbc));
 }
};
 };
_uploadpending = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("161407517","++ # Batch SECUP"+_g_strdefectreportid+" qty = "+BA.NumberToString(_cmds.getSize()),0);
// One SECUP batch per security header; _jobdone removes the header, its children and the security
// binaries on success.
_dbrequestmanager._executebatch(_cmds,"SECUP"+_g_strdefectreportid);
 }else if ((_tempmainrs.GetString("app_process")).equals("site")) {
// Same structure as the security branch, with site table and command names, ending in one SITUP
// batch.
_dbc.Name = "insert_sitereport";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_tempmainrs.GetString("defectreport_id")),(Object)(_tempmainrs.GetString("defectreport_vehicle")),(Object)(_tempmainrs.GetString("defectreport_driver")),(Object)(_tempmainrs.GetInt("emp_id")),(Object)(_tempmainrs.GetString("defectreport_start")),(Object)(_tempmainrs.GetString("defectreport_end")),(Object)(_tempmainrs.GetInt("defectreport_count")),(Object)(_tempmainrs.GetInt("defectreport_mode")),(Object)(_tempmainrs.GetInt("defectreport_itemscount")),(Object)(_tempmainrs.GetString("defectreport_link_id")),(Object)(_tempmainrs.GetInt("entity_type")),(Object)(_tempmainrs.GetInt("menu_template_id")),(Object)(_tempmainrs.GetString("menu_template_description"))};
_g_menutemplate = _tempmainrs.GetInt("menu_template_id");
anywheresoftware.b4a.keywords.Common.LogImpl("161407534","++ Site check Header "+_companycode+"/"+_deviceid+"/"+_tempmainrs.GetString("defectreport_id")+"/"+_tempmainrs.GetString("defectreport_vehicle")+"/"+_tempmainrs.GetString("defectreport_driver")+"/"+BA.NumberToString(_tempmainrs.GetInt("emp_id"))+"/"+_tempmainrs.GetString("defectreport_start")+"/"+_tempmainrs.GetString("defectreport_end")+"/"+BA.NumberToString(_tempmainrs.GetInt("defectreport_count"))+"/"+BA.NumberToString(_tempmainrs.GetInt("defectreport_mode"))+"/"+BA.NumberToString(_tempmainrs.GetInt("defectreport_itemscount"))+"/"+_tempmainrs.GetString("defectreport_link_id")+"/"+BA.NumberToString(_tempmainrs.GetInt("entity_type"))+"/"+BA.NumberToString(_tempmainrs.GetInt("menu_template_id"))+"/"+_tempmainrs.GetString("menu_template_description"),0);
_cmds.Add((Object)(_dbc));
_drill = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_drill = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tbldefectreportitems WHERE defectreport_id = ?", new String[]{String.valueOf(_g_strdefectreportid)})));
if (_drill.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("161407542","++ Defect Items exist "+BA.NumberToString(_drill.getRowCount()),0);
{
final int step222 = 1;
final int limit222 = (int) (_drill.getRowCount()-1);
for (_y = (int) (0) ; (step222 > 0 && _y <= limit222) || (step222 < 0 && _y >= limit222); _y = ((int)(0 + _y + step222)) ) {
_drill.setPosition(_y);
_menutext = _getmenutext(_drill.GetInt2(2),_g_menutemplate,(int) (0));
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
anywheresoftware.b4a.keywords.Common.LogImpl("161407554","++ No Image & No Audio exists : start & end "+_drill.GetString("defectitem_start")+" / "+_drill.GetString("defectitem_end"),0);
_dbc.Name = "insert_sitereportitems";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_drill.GetString("defectreport_id")),(Object)(_drill.GetInt2(2)),(Object)(_drill.GetString2(3)),(Object)(_vehicle),(Object)(_drill.GetString("defectitem_start")),(Object)(_drill.GetString("defectitem_end")),(Object)(_drill.GetInt("defect_state")),(Object)(_menutext)};
anywheresoftware.b4a.keywords.Common.LogImpl("161407558","++ Site check items "+_companycode+"/"+_deviceid+"/"+_drill.GetString("defectreport_id")+"/"+BA.NumberToString(_drill.GetInt2(2))+"/"+_drill.GetString2(3)+"/"+_vehicle+"/"+_drill.GetString("defectitem_start")+"/"+_drill.GetString("defectitem_end")+"/"+BA.NumberToString(_drill.GetInt("defect_state"))+"/"+_menutext,0);
_cmds.Add((Object)(_dbc));
 }
};
 };
_binrs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_binrs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tblsitereportbinarys WHERE defectreport_id = ?", new String[]{String.valueOf(_g_strdefectreportid)})));
if (_binrs.getRowCount()>0) { 
{
final int step240 = 1;
final int limit240 = (int) (_binrs.getRowCount()-1);
for (_i = (int) (0) ; (step240 > 0 && _i <= limit240) || (step240 < 0 && _i >= limit240); _i = ((int)(0 + _i + step240)) ) {
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
_binrs.setPosition(_i);
try {
_dbc.Name = "insert_sitereportbinarys";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_binrs.GetString("defectreport_id")),(Object)(_binrs.GetString("defect_id")),(Object)(_binrs.GetInt("binary_type")),(Object)(_binrs.GetBlob("binary_image")),(Object)(_binrs.GetInt("binary_id"))};
anywheresoftware.b4a.keywords.Common.LogImpl("161407577","++Site check binarys "+_companycode+"/"+_deviceid+"/"+_binrs.GetString("defectreport_id")+"/"+_binrs.GetString("defect_id")+"/"+BA.NumberToString(_binrs.GetInt("binary_type"))+"/ IMAGE /"+BA.NumberToString(_binrs.GetInt("binary_id")),0);
_cmds.Add((Object)(_dbc));
 } 
       catch (Exception e473) {
			processBA.setLastException(e473);
anywheresoftware.b4a.keywords.Common.LogImpl("161407580",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 }
};
 };
_rselect = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tblextras WHERE defectreport_id = ?", new String[]{String.valueOf(_g_strdefectreportid)})));
if (_rselect.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("161407590","++ extras Items exist "+BA.NumberToString(_rselect.getRowCount()),0);
{
final int step249 = 1;
final int limit249 = (int) (_rselect.getRowCount()-1);
for (_i = (int) (0) ; (step249 > 0 && _i <= limit249) || (step249 < 0 && _i >= limit249); _i = ((int)(0 + _i + step249)) ) {
_rselect.setPosition(_i);
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
_dbc.Name = "insert_sitereportextras";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_rselect.GetString("defectreport_id")),(Object)(_rselect.GetString("ID_text")),(Object)(_rselect.GetString("Text"))};
anywheresoftware.b4a.keywords.Common.LogImpl("161407605","++Site check Extras "+_companycode+"/"+_deviceid+"/"+_rselect.GetString("defectreport_id")+"/"+_rselect.GetString("ID_text")+" / "+_rselect.GetString("Text"),0);
_cmds.Add((Object)(_dbc));
 }
};
 };
_uploadpending = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("161407611","++ # Batch SITUP"+_g_strdefectreportid+" qty = "+BA.NumberToString(_cmds.getSize()),0);
// One SITUP batch per site header, tagged with the header id.
_dbrequestmanager._executebatch(_cmds,"SITUP"+_g_strdefectreportid);
 }else if ((_tempmainrs.GetString("app_process")).equals("dack")) {
// Same structure again with dack tables and commands, ending in one DACKUP batch.
_dbc.Name = "insert_dackreport";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_tempmainrs.GetString("defectreport_id")),(Object)(_tempmainrs.GetString("defectreport_vehicle")),(Object)(_tempmainrs.GetString("defectreport_driver")),(Object)(_tempmainrs.GetInt("emp_id")),(Object)(_tempmainrs.GetString("defectreport_start")),(Object)(_tempmainrs.GetString("defectreport_end")),(Object)(_tempmainrs.GetInt("defectreport_count")),(Object)(_tempmainrs.GetInt("defectreport_mode")),(Object)(_tempmainrs.GetInt("defectreport_itemscount")),(Object)(_tempmainrs.GetString("defectreport_link_id")),(Object)(_tempmainrs.GetInt("entity_type")),(Object)(_tempmainrs.GetInt("menu_template_id")),(Object)(_tempmainrs.GetString("menu_template_description"))};
_g_menutemplate = _tempmainrs.GetInt("menu_template_id");
anywheresoftware.b4a.keywords.Common.LogImpl("161407628","++ dack check Header "+_companycode+"/"+_deviceid+"/"+_tempmainrs.GetString("defectreport_id")+"/"+_tempmainrs.GetString("defectreport_vehicle")+"/"+_tempmainrs.GetString("defectreport_driver")+"/"+BA.NumberToString(_tempmainrs.GetInt("emp_id"))+"/"+_tempmainrs.GetString("defectreport_start")+"/"+_tempmainrs.GetString("defectreport_end")+"/"+BA.NumberToString(_tempmainrs.GetInt("defectreport_count"))+"/"+BA.NumberToString(_tempmainrs.GetInt("defectreport_mode"))+"/"+BA.NumberToString(_tempmainrs.GetInt("defectreport_itemscount"))+"/"+_tempmainrs.GetString("defectreport_link_id")+"/"+BA.NumberToString(_tempmainrs.GetInt("entity_type"))+"/"+BA.NumberToString(_tempmainrs.GetInt("menu_template_id"))+"/"+_tempmainrs.GetString("menu_template_description"),0);
_cmds.Add((Object)(_dbc));
_drill = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_drill = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tbldefectreportitems WHERE defectreport_id = ?", new String[]{String.valueOf(_g_strdefectreportid)})));
if (_drill.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("161407636","++ Defect Items exist "+BA.NumberToString(_drill.getRowCount()),0);
{
final int step279 = 1;
final int limit279 = (int) (_drill.getRowCount()-1);
for (_y = (int) (0) ; (step279 > 0 && _y <= limit279) || (step279 < 0 && _y >= limit279); _y = ((int)(0 + _y + step279)) ) {
_drill.setPosition(_y);
_menutext = _getmenutext(_drill.GetInt2(2),_g_menutemplate,(int) (0));
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
anywheresoftware.b4a.keywords.Common.LogImpl("161407648","++ No Image & No Audio exists : start & end "+_drill.GetString("defectitem_start")+" / "+_drill.GetString("defectitem_end"),0);
_dbc.Name = "insert_dackreportitems";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_drill.GetString("defectreport_id")),(Object)(_drill.GetInt2(2)),(Object)(_drill.GetString2(3)),(Object)(_vehicle),(Object)(_drill.GetString("defectitem_start")),(Object)(_drill.GetString("defectitem_end")),(Object)(_drill.GetInt("defect_state")),(Object)(_menutext)};
anywheresoftware.b4a.keywords.Common.LogImpl("161407652","++ dack check items "+_companycode+"/"+_deviceid+"/"+_drill.GetString("defectreport_id")+"/"+BA.NumberToString(_drill.GetInt2(2))+"/"+_drill.GetString2(3)+"/"+_vehicle+"/"+_drill.GetString("defectitem_start")+"/"+_drill.GetString("defectitem_end")+"/"+BA.NumberToString(_drill.GetInt("defect_state"))+"/"+_menutext,0);
_cmds.Add((Object)(_dbc));
 }
};
 };
_binrs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_binrs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tbldackreportbinarys WHERE defectreport_id = ?", new String[]{String.valueOf(_g_strdefectreportid)})));
if (_binrs.getRowCount()>0) { 
{
final int step297 = 1;
final int limit297 = (int) (_binrs.getRowCount()-1);
for (_i = (int) (0) ; (step297 > 0 && _i <= limit297) || (step297 < 0 && _i >= limit297); _i = ((int)(0 + _i + step297)) ) {
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
_binrs.setPosition(_i);
try {
_dbc.Name = "insert_dackreportbinarys";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_binrs.GetString("defectreport_id")),(Object)(_binrs.GetString("defect_id")),(Object)(_binrs.GetInt("binary_type")),(Object)(_binrs.GetBlob("binary_image")),(Object)(_binrs.GetInt("binary_id"))};
anywheresoftware.b4a.keywords.Common.LogImpl("161407671","++dack check Binarys "+_companycode+"/"+_deviceid+"/"+_binrs.GetString("defectreport_id")+"/"+_binrs.GetString("defect_id")+"/"+BA.NumberToString(_binrs.GetInt("binary_type"))+"/ IMAGE /"+BA.NumberToString(_binrs.GetInt("binary_id")),0);
_cmds.Add((Object)(_dbc));
 } 
       catch (Exception e557) {
			processBA.setLastException(e557);
anywheresoftware.b4a.keywords.Common.LogImpl("161407674",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 }
};
 };
_rselect = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tblextras WHERE defectreport_id = ?", new String[]{String.valueOf(_g_strdefectreportid)})));
if (_rselect.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("161407684","++ extras Items exist "+BA.NumberToString(_rselect.getRowCount()),0);
{
final int step306 = 1;
final int limit306 = (int) (_rselect.getRowCount()-1);
for (_i = (int) (0) ; (step306 > 0 && _i <= limit306) || (step306 < 0 && _i >= limit306); _i = ((int)(0 + _i + step306)) ) {
_rselect.setPosition(_i);
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
_dbc.Name = "insert_dackreportextras";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_rselect.GetString("defectreport_id")),(Object)(_rselect.GetString("ID_text")),(Object)(_rselect.GetString("Text"))};
anywheresoftware.b4a.keywords.Common.LogImpl("161407699","++dack check Extras "+_companycode+"/"+_deviceid+"/"+_rselect.GetString("defectreport_id")+"/"+_rselect.GetString("ID_text")+" / "+_rselect.GetString("Text"),0);
_cmds.Add((Object)(_dbc));
 }
};
 };
_uploadpending = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("161407705","++ # Batch DACKUP"+_g_strdefectreportid+" qty = "+BA.NumberToString(_cmds.getSize()),0);
// One DACKUP batch per dack header, tagged with the header id.
_dbrequestmanager._executebatch(_cmds,"DACKUP"+_g_strdefectreportid);
 }else if ((_tempmainrs.GetString("app_process")).equals("REPARE")) {
_drill = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads the whole old items table in BU without filtering by header id, and no header command is
// added; with an empty table nothing is sent and the header stays for the next pass.
_drill = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery("SELECT * FROM BU.Htbldefectreportitems_old")));
if (_drill.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("161407721","++ Old Items exist "+BA.NumberToString(_drill.getRowCount()),0);
{
final int step327 = 1;
final int limit327 = (int) (_drill.getRowCount()-1);
for (_y = (int) (0) ; (step327 > 0 && _y <= limit327) || (step327 < 0 && _y >= limit327); _y = ((int)(0 + _y + step327)) ) {
_drill.setPosition(_y);
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
_dbc.Name = "insert_defectreportitems_old";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_drill.GetString("defectreport_id")),(Object)(_drill.GetInt2(2)),(Object)(_drill.GetString2(3)),(Object)(_vehicle),(Object)(_drill.GetString("defect_fixed")),(Object)(_drill.GetString("defect_fixed_comment")),(Object)(_drill.GetString("defectitem_start")),(Object)(_drill.GetString("defectitem_end")),(Object)(_drill.GetInt("defect_optional")),(Object)(_drill.GetInt("defect_state")),(Object)(_drill.GetString("defect_title")),(Object)(_drill.GetString("defectitem_end")),(Object)(_drill.GetInt("fixed_type")),(Object)(_drill.GetString("fixedby_other_name")),(Object)(_drill.GetString("fixedby_driver_signed")),(Object)(_drill.GetString("fixedby_other_signed"))};
anywheresoftware.b4a.keywords.Common.LogImpl("161407735","++ Old items "+_companycode+"/"+_deviceid+"/"+_drill.GetString("defectreport_id")+"/"+BA.NumberToString(_drill.GetInt2(2))+"/"+_drill.GetString2(3)+"/"+_vehicle+"/"+_drill.GetString("defectitem_start")+"/"+_drill.GetString("defectitem_end")+"/"+BA.NumberToString(_drill.GetInt("defect_state"))+"/"+_drill.GetString("defect_title"),0);
_cmds.Add((Object)(_dbc));
 }
};
_uploadpending = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("161407740","++ # Batch REPAREUP"+_g_strdefectreportid+" qty = "+BA.NumberToString(_cmds.getSize()),0);
// REAPREUP results delete this header and then every old item row, matching the unfiltered read
// above.
_dbrequestmanager._executebatch(_cmds,"REPAREUP"+_g_strdefectreportid);
 };
 }else {
// "a" selects the accident command name; any other value falls to the defect report command.
if ((_tempmainrs.GetString("app_process")).equals("a")) {
_dbc.Name = "insert_accidentreport";
 }else {
_dbc.Name = "insert_defectreport";
 };
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_tempmainrs.GetString("defectreport_id")),(Object)(_tempmainrs.GetString("defectreport_vehicle")),(Object)(_tempmainrs.GetString("defectreport_driver")),(Object)(_tempmainrs.GetInt("emp_id")),(Object)(_tempmainrs.GetString("defectreport_start")),(Object)(_tempmainrs.GetString("defectreport_end")),(Object)(_tempmainrs.GetInt("defectreport_count")),(Object)(_tempmainrs.GetInt("defectreport_mode")),(Object)(_tempmainrs.GetInt("defectreport_itemscount")),(Object)(_tempmainrs.GetString("defectreport_link_id")),(Object)(_tempmainrs.GetInt("entity_type")),(Object)(_tempmainrs.GetInt("menu_template_id")),(Object)(_tempmainrs.GetString("menu_template_description"))};
_g_menutemplate = _tempmainrs.GetInt("menu_template_id");
anywheresoftware.b4a.keywords.Common.LogImpl("161407763","++ Header "+_companycode+"/"+_deviceid+"/"+_tempmainrs.GetString("defectreport_id")+"/"+_tempmainrs.GetString("defectreport_vehicle")+"/"+_tempmainrs.GetString("defectreport_driver")+"/"+BA.NumberToString(_tempmainrs.GetInt("emp_id"))+"/"+_tempmainrs.GetString("defectreport_start")+"/"+_tempmainrs.GetString("defectreport_end")+"/"+BA.NumberToString(_tempmainrs.GetInt("defectreport_count"))+"/"+BA.NumberToString(_tempmainrs.GetInt("defectreport_mode"))+"/"+BA.NumberToString(_tempmainrs.GetInt("defectreport_itemscount"))+"/"+_tempmainrs.GetString("defectreport_link_id")+"/"+BA.NumberToString(_tempmainrs.GetInt("entity_type"))+"/"+BA.NumberToString(_tempmainrs.GetInt("menu_template_id")),0);
_cmds.Add((Object)(_dbc));
// Reset for each header, so language rows are sent only for headers that have their own LANGUAGE
// USED extra.
_lang = anywheresoftware.b4a.keywords.Common.False;
_rselect = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Extras are processed before items because the items loop needs _lang, which only this loop sets.
_rselect = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tblextras WHERE defectreport_id = ?", new String[]{String.valueOf(_g_strdefectreportid)})));
if (_rselect.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("161407773","++ extras Items exist "+BA.NumberToString(_rselect.getRowCount()),0);
{
final int step350 = 1;
final int limit350 = (int) (_rselect.getRowCount()-1);
for (_i = (int) (0) ; (step350 > 0 && _i <= limit350) || (step350 < 0 && _i >= limit350); _i = ((int)(0 + _i + step350)) ) {
_rselect.setPosition(_i);
// The match is exact and case-sensitive; when several such extras exist, the last one's text stays
// in _g_menulangdesc.
if ((_rselect.GetString("ID_text")).equals("LANGUAGE USED")) {
_lang = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("161407779","++ (LANGUAGE USED) text found "+_rselect.GetString("Text"),0);
_g_menulangdesc = _rselect.GetString("Text");
 };
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
_dbc.Name = "insert_defectreportextras";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_rselect.GetString("defectreport_id")),(Object)(_rselect.GetString("ID_text")),(Object)(_rselect.GetString("Text"))};
_cmds.Add((Object)(_dbc));
anywheresoftware.b4a.keywords.Common.LogImpl("161407789","++ "+_companycode+"/"+_deviceid+"/"+_rselect.GetString("defectreport_id")+"/"+_rselect.GetString("ID_text")+"/"+_rselect.GetString("Text"),0);
 }
};
 };
_drill = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_drill = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tbldefectreportitems WHERE defectreport_id = ?", new String[]{String.valueOf(_g_strdefectreportid)})));
if (_drill.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("161407800","++ Defect Items exist "+BA.NumberToString(_drill.getRowCount()),0);
{
final int step382 = 1;
final int limit382 = (int) (_drill.getRowCount()-1);
for (_y = (int) (0) ; (step382 > 0 && _y <= limit382) || (step382 < 0 && _y >= limit382); _y = ((int)(0 + _y + step382)) ) {
_drill.setPosition(_y);
_menutext = _getmenutext(_drill.GetInt2(2),_g_menutemplate,(int) (0));
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
anywheresoftware.b4a.keywords.Common.LogImpl("161407813","++ No Image & No Audio exists : start & end "+_drill.GetString("defectitem_start")+" / "+_drill.GetString("defectitem_end"),0);
anywheresoftware.b4a.keywords.Common.LogImpl("161407814","++ "+_companycode+"/"+_deviceid+"/"+_drill.GetString("defectreport_id")+"/"+BA.NumberToString(_drill.GetInt2(2))+"/"+_drill.GetString2(3)+"/"+_vehicle+"/"+_drill.GetString("defect_fixed")+"/"+_drill.GetString("defect_fixed_comment")+"/"+_drill.GetString("defectitem_start")+"/"+_drill.GetString("defectitem_end")+"/"+BA.NumberToString(_drill.GetInt("defect_optional"))+"/"+BA.NumberToString(_drill.GetInt("defect_state"))+"/"+_menutext,0);
// Three commands exist: accident items, completed items when defect_fixed is not empty after
// _valueordefault, and plain items otherwise; completed items send 20 parameters, the other two
// 13, as the length log shows.
if ((_tempmainrs.GetString("app_process")).equals("a")) {
_dbc.Name = "insert_accidentreportitems";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_drill.GetString("defectreport_id")),(Object)(_drill.GetInt2(2)),(Object)(_drill.GetString2(3)),(Object)(_vehicle),(Object)(_drill.GetString("defectitem_start")),(Object)(_drill.GetString("defectitem_end")),(Object)(_drill.GetInt("defect_optional")),(Object)(_drill.GetInt("defect_state")),(Object)(_menutext),(Object)(_drill.GetInt("vor_state")),(Object)(_drill.GetInt("Auto_vor"))};
 }else if ((_valueordefault(_drill.GetString("defect_fixed"),(Object)(""))).equals((Object)(""))==anywheresoftware.b4a.keywords.Common.False) { 
_dbc.Name = "insert_defectreportitemsComplete";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_drill.GetString("defectreport_id")),(Object)(_drill.GetInt2(2)),(Object)(_drill.GetString2(3)),(Object)(_vehicle),(Object)(_drill.GetString("defect_fixed")),(Object)(_drill.GetString("defect_fixed_comment")),(Object)(_drill.GetString("defectitem_start")),(Object)(_drill.GetString("defectitem_end")),(Object)(_drill.GetInt("defect_optional")),(Object)(_drill.GetInt("defect_state")),(Object)(_menutext),(Object)(_drill.GetString("defectitem_end")),(Object)(_drill.GetInt("fixed_type")),(Object)(_drill.GetString("fixedby_other_name")),(Object)(_drill.GetString("fixedby_driver_signed")),(Object)(_drill.GetString("fixedby_other_signed")),(Object)(_drill.GetInt("vor_state")),(Object)(_drill.GetInt("Auto_vor"))};
 }else {
_dbc.Name = "insert_defectreportitems1_11";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_drill.GetString("defectreport_id")),(Object)(_drill.GetInt2(2)),(Object)(_drill.GetString2(3)),(Object)(_vehicle),(Object)(_drill.GetString("defectitem_start")),(Object)(_drill.GetString("defectitem_end")),(Object)(_drill.GetInt("defect_optional")),(Object)(_drill.GetInt("defect_state")),(Object)(_menutext),(Object)(_drill.GetInt("vor_state")),(Object)(_drill.GetInt("Auto_vor"))};
 };
anywheresoftware.b4a.keywords.Common.LogImpl("161407834","++ "+_dbc.Name,0);
// Logs the parameter count of the chosen command, 13 or 20 as built above.
anywheresoftware.b4a.keywords.Common.LogImpl("161407835","++ "+BA.NumberToString(_dbc.Parameters.length),0);
_cmds.Add((Object)(_dbc));
// With a language in use, a language command follows each item; methods 0 to 3 give menu_name,
// lang_1, lang_2 and lang_3, and an empty or null text becomes a single space.
if (_lang==anywheresoftware.b4a.keywords.Common.True) { 
_menutexts = new String[(int) (4)];
java.util.Arrays.fill(_menutexts,"");
{
final int step420 = 1;
final int limit420 = (int) (3);
for (_b = (int) (0) ; (step420 > 0 && _b <= limit420) || (step420 < 0 && _b >= limit420); _b = ((int)(0 + _b + step420)) ) {
_menutexts[_b] = _getmenutext(_drill.GetInt2(2),_g_menutemplate,_b);
if (_menutexts[_b]== null || (_menutexts[_b]).equals("")) { 
_menutexts[_b] = " ";
 };
 }
};
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
anywheresoftware.b4a.keywords.Common.LogImpl("161407847","++ Language defects id/Title "+BA.NumberToString(_drill.GetInt2(2))+" / "+_drill.GetString("defect_title"),0);
_dbc.Name = "insert_defectitems_lang";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_drill.GetString("defectreport_id")),(Object)(_drill.GetInt2(2)),(Object)(_drill.GetString("defect_title")),(Object)(_menutexts[(int) (0)]),(Object)(_menutexts[(int) (1)]),(Object)(_menutexts[(int) (2)]),(Object)(_menutexts[(int) (3)])};
_cmds.Add((Object)(_dbc));
 };
// The item's id from the third column is spliced into the query as a number, and the report id is
// bound as a parameter.
_drill2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tbldefectreportbinarys WHERE defectreport_id = ? AND defect_id = "+BA.NumberToString(_drill.GetInt2(2)), new String[]{String.valueOf(_g_strdefectreportid)})));
if (_drill2.getRowCount()>0) { 
{
final int step450 = 1;
final int limit450 = (int) (_drill2.getRowCount()-1);
for (_b = (int) (0) ; (step450 > 0 && _b <= limit450) || (step450 < 0 && _b >= limit450); _b = ((int)(0 + _b + step450)) ) {
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
_drill2.setPosition(_b);
// Only null blobs are skipped here, since _valueordefault returns a byte array that never equals
// "".
if ((_valueordefault(_drill2.GetBlob("binary_image"),(Object)("")).equals((Object)("")))==anywheresoftware.b4a.keywords.Common.False) { 
try {
_dbc.Name = "insert_defectreportbinarys";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_drill2.GetString("defectreport_id")),(Object)(_drill2.GetInt("defect_id")),(Object)(_drill2.GetInt("binary_type")),(Object)(_drill2.GetBlob("binary_image"))};
anywheresoftware.b4a.keywords.Common.LogImpl("161407876","++ daily defect binarys "+_companycode+"/"+_deviceid+"/"+_drill2.GetString("defectreport_id")+"/"+BA.NumberToString(_drill2.GetInt("defect_id"))+"/"+BA.NumberToString(_drill2.GetInt("binary_type"))+"/ IMAGE",0);
_cmds.Add((Object)(_dbc));
 } 
       catch (Exception e488) {
			processBA.setLastException(e488);
anywheresoftware.b4a.keywords.Common.LogImpl("161407879",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 };
 }
};
 };
_drill2.Close();
// An item with a non-null audio blob adds a type 3 binary; the test reads defect_audio by name
// while the value sent is read by position from the sixth column.
if ((_valueordefault(_drill.GetBlob("defect_audio"),(Object)("")).equals((Object)("")))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("161407889","++ Audio insert added binary_type = 3",0);
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
_dbc.Name = "insert_defectreportbinarys";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_drill.GetString("defectreport_id")),(Object)(_drill.GetInt2(2)),(Object)(3),(Object)(_drill.GetBlob2(5))};
_cmds.Add((Object)(_dbc));
 };
// Items with a non-empty defect_fixed also send their tblbinarys rows for the same defect id.
if ((_valueordefault(_drill.GetString("defect_fixed"),(Object)(""))).equals((Object)(""))==anywheresoftware.b4a.keywords.Common.False) { 
_drill3 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery2("SELECT * FROM tblbinarys WHERE defectreport_id = ? AND defect_id = "+BA.NumberToString(_drill.GetInt2(2)), new String[]{String.valueOf(_g_strdefectreportid)})));
if (_drill3.getRowCount()>0) { 
{
final int step519 = 1;
final int limit519 = (int) (_drill3.getRowCount()-1);
for (_b = (int) (0) ; (step519 > 0 && _b <= limit519) || (step519 < 0 && _b >= limit519); _b = ((int)(0 + _b + step519)) ) {
_drill3.setPosition(_b);
_dbc = new aquarius.vdc.dbrequestmanager._dbcommand();
_dbc.Initialize();
_dbc.Name = "insert_defectreportbinarys";
_dbc.Parameters = new Object[]{(Object)(_companycode),(Object)(_deviceid),(Object)(_drill3.GetString("defectreport_id")),(Object)(_drill3.GetString("defect_id")),(Object)(_drill3.GetInt("binary_type")),(Object)(_drill3.GetBlob("binary_image"))};
_cmds.Add((Object)(_dbc));
anywheresoftware.b4a.keywords.Common.LogImpl("161407909","++ "+_companycode+"/"+_deviceid+"/"+_drill3.GetString("defectreport_id")+"/"+_drill3.GetString("defect_id")+"/"+BA.NumberToString(_drill3.GetInt("binary_type"))+"/ IMAGE",0);
 }
};
 };
_drill3.Close();
 };
 }
};
 };
_uploadpending = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("161407920","++ # Batch UP"+_g_strdefectreportid+" qty = "+BA.NumberToString(_cmds.getSize()),0);
// One UP batch per default header, tagged with the header id that _jobdone hands to
// _deletedefectreportall.
_dbrequestmanager._executebatch(_cmds,"UP"+_g_strdefectreportid);
// _drill is closed only in this branch, after the batch is sent.
_drill.Close();
 };
// Moves back to the single row fetched, whatever the branch did, so QID can be read.
_tempmainrs.setPosition((int) (0));
// QID is read as an int and widened to long; the next query then asks for the first header with a
// higher QID.
_pos = (long) (_tempmainrs.GetInt("QID"));
 }
;
return "";
}
}
