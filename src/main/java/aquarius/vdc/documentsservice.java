/*
 * Runs a background Android service that keeps the app's Manuals folder in step with the documents
 * table of a local SQLite database, fetching newer PDFs by FTP and deleting files no longer
 * listed. The Android lifecycle callbacks forward to BA events, which reach the static
 * service_create, service_start and service_destroy subs. service_create copies server, company
 * and device settings from main, opens the database and loads config. Each service_start shows a
 * notification, runs _syncmanuals and schedules another start fifteen seconds later, until
 * _restartcount passes _g_documentssrvdestroy or no documents remain, when the service stops and
 * cancels its schedule.
 */
package aquarius.vdc;

import ADR.stringdemo.stringfunctions;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.net.FTPWrapper;
import anywheresoftware.b4a.object.B4XEncryption;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class documentsservice extends Service {
	public static class documentsservice_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (documentsservice) OnReceive **");
            // The received intent travels as the b4a_internal_intent extra, so the service's start
            // handler can see what woke the receiver.
            Intent in = new Intent(context, documentsservice.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static subs reach main through
     * mostCurrent._main, so they need a live service instance.
     */
    static documentsservice mostCurrent;
	public static BA processBA;
    /**
     * Created by _process_globals and initialized in _service_create; it supplies the trim, left,
     * mid and val helpers used for config and file-name parsing.
     */
    public static stringfunctions _stringhelper = null;
    // Number of times the service has been started since it was created
    public static int _restartcount = 0;
    /**
     * Kept across starts because it is static; _service_start reads both values each time it
     * decides whether to reschedule or stop.
     */
    public static int _g_documentsretry = 0;
    public static int _g_documentssrvdestroy = 0;
    public static String _databasename = "";
    public static String _databasedir = "";
    public static String _hiddendatabasename = "";
    public static String _companycode = "";
    public static String _deviceid = "";
    public static String _u_defaultserver = "";
    public static long _u_port = 0L;
    public static SQL _database = null;
    public static dbrequestmanager _dbrequestmanager = null;
    public static FTPWrapper _ftpclient = null;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return documentsservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is created only once per process, so a recreated service reuses the existing
        // BA and skips the global initialization below.
        if (processBA == null) {
		processBA = new BA(this, null, null, "aquarius.vdc", "aquarius.vdc.documentsservice");
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
        try {
            // Invokes initializeProcessGlobals on the package's main class by reflection; any
            // failure is rethrown unchecked, so the service cannot run with uninitialized globals.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Fills processBA.htSubs, the name-to-method table that handleStart consults for
        // service_start.
        processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "aquarius.vdc.documentsservice", processBA, _service, Common.Density);
		}
		
		// When the starter reports that creation cannot proceed yet, service_create is not raised
		// here; onStartCommand raises it later from the queued runnable.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false) == false) {
				
		} else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (documentsservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
        
	}
		@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// If the starter accepts the start, it runs the runnable; otherwise the queued runnable
    	// raises service_create before handleStart, so creation always comes before the first
    	// start event.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (documentsservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
       
		// The system does not recreate the service after killing it; later runs come only from the
		// StartServiceAt scheduling in _service_start.
		return Service.START_NOT_STICKY;
    }
	 @Override
	public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (documentsservice) Start **");
		Method startEvent = processBA.htSubs.get("service_start");
	    if (startEvent != null) {
	    	// The IntentWrapper is built only when the service_start handler declares a parameter;
	    	// a parameterless handler is raised with no arguments.
	    	if (startEvent.getParameterTypes().length > 0) {
                IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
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
        BA.LogInfo("** Service (documentsservice) Destroy **");
		// Raised before processBA.service and mostCurrent are cleared, so the destroy handler can
		// still reach main through mostCurrent.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(Intent intent) {
		return null;
	}public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public newinst2 _newinst2 = null;
public signaturecapture _signaturecapture = null;
public statemanager _statemanager = null;
public uploadservice _uploadservice = null;
public starter _starter = null;
public scaler _scaler = null;
public httputils2service _httputils2service = null;
public srvmyservice _srvmyservice = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Base64-decodes the text, decrypts the bytes with B4XEncryption using _dcode as the password, and
 * reads the result as UTF-8. Malformed Base64 or a wrong password makes a library call throw, and
 * the exception goes to the caller.
 */
public static String  _decryptstring(String _stexttodecode,String _dcode) throws Exception{
B4XEncryption _helper = null;
byte[] _encryptedtext = null;
byte[] _result = null;
String _resultstri = "";
_helper = new B4XEncryption();
_encryptedtext = new StringUtils().DecodeBase64(_stexttodecode);
_result = _helper.Decrypt(_encryptedtext,_dcode);
_resultstri = Common.BytesToString(_result,(int) (0),_result.length,"utf8");
return _resultstri;
}
/**
 * Handles the download-completed event for the client initialized with event name FTP2 in
 * _syncmanuals; it only logs, and on failure adds the last exception's message.
 */
public static String  _ftp2_downloadcompleted(String _serverpath,boolean _success) throws Exception{
Common.LogImpl("167567617",_serverpath+", Success="+BA.ObjectToString(_success),0);
if (!_success) { 
Common.LogImpl("167567619","Problem with FTP of "+_serverpath+" / "+Common.LastException(processBA).getMessage(),0);
 };
return "";
}
/**
 * Needs _database already open, so _service_create calls it only after Initialize. A blank company
 * code is replaced by the content column of the config row with ID comp, or by unknown when that
 * row is missing; a blank device id falls back to _readdeviceid.
 */
public static String  _loadconfig() throws Exception{
SQL.CursorWrapper _cc = null;
_cc = new SQL.CursorWrapper();
_cc = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_cc, _database.ExecQuery("SELECT * FROM config WHERE ID = 'upload_retry'"));
if (_cc.getRowCount()!=0) { 
_cc.setPosition((int) (0));
 };
_cc.Close();
_cc = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _database.ExecQuery("SELECT * FROM config WHERE ID = 'upload_tries'"));
if (_cc.getRowCount()!=0) { 
_cc.setPosition((int) (0));
 };
if (_stringhelper._trim(_companycode).equals("")) { 
_cc.Close();
_cc = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _database.ExecQuery("SELECT * FROM config WHERE ID = 'comp'"));
if (_cc.getRowCount()!=0) { 
_cc.setPosition((int) (0));
_companycode = _cc.GetString("content");
 }else {
_companycode = "unknown";
 };
 };
if (_stringhelper._trim(_deviceid).equals("")) { 
_deviceid = _readdeviceid();
Common.LogImpl("167305501","Had to use alternative Device ID method "+_deviceid,0);
 };
// Each earlier cursor is closed before the next query; this closes the last.
_cc.Close();
return "";
}
public static String  _process_globals() throws Exception{
_stringhelper = new stringfunctions();
_restartcount = (int) (0);
_g_documentsretry = (int) (0);
// seconds until the service is started again
_g_documentsretry = (int) (15);
_g_documentssrvdestroy = (int) (0);
// number of restarts after which the service stops itself
_g_documentssrvdestroy = (int) (3);
_databasename = "";
_databasedir = "";
_hiddendatabasename = "";
_companycode = "";
_deviceid = "";
_u_defaultserver = "";
_u_port = 0L;
_database = new SQL();
_dbrequestmanager = new dbrequestmanager();
_ftpclient = new FTPWrapper();
return "";
}
/**
 * Returns false whenever the Manuals directory is missing, even if the table has rows; otherwise
 * returns true if the folder holds any file or the table holds any row.
 */
public static boolean  _hasdocuments() throws Exception{
SQL.CursorWrapper _cres = null;
int _documentcount = 0;
List _ll = null;
if (File.IsDirectory(mostCurrent._main._appdirectory,"Manuals")==false) { 
return false;
 }else {
_cres = new SQL.CursorWrapper();
_cres = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_cres, _database.ExecQuery("select * from documents"));
_documentcount = _cres.getRowCount();
Common.LogImpl("167239946","Count of Document records= "+BA.NumberToString(_documentcount),0);
_cres.Close();
_ll = new List();
_ll.Initialize();
_ll.AddAll(File.ListFiles(mostCurrent._main._appdirectory+"/Manuals"));
return (_ll.getSize()!=0 || _documentcount!=0);
 }
}
public static String  _readdeviceid() throws Exception{
Reflection _r = null;
String _myid = "";
int _rand = 0;
_r = new Reflection();
_myid = "";
// Before SDK 9 there is no Build.SERIAL, so a random id is stored in the internal folder
if ((int)(BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION","SDK_INT")))<Build.VERSION_CODES.GINGERBREAD) { 
if (File.Exists(File.getDirInternal(),"__id")) { 
_myid = File.ReadString(File.getDirInternal(),"__id");
 }else {
// Draws a random number between 0x10000000 and Integer.MAX_VALUE; saving it under __id keeps later
// calls returning the same id.
_rand = Common.Rnd((int) (0x10000000),Integer.MAX_VALUE);
File.WriteString(File.getDirInternal(),"__id",BA.NumberToString(_rand));
_myid = BA.NumberToString(_rand);
 };
 }else if ((int)(BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION","SDK_INT")))<Build.VERSION_CODES.O) { 
_myid = BA.ObjectToString(_r.GetStaticField("android.os.Build","SERIAL"));
 }else {
// From SDK 26 on Build.SERIAL reads as "unknown", so the device's android_id is used.
_myid = new anywheresoftware.b4a.phone.Phone().GetSettings("android_id");
 };
return _myid;
}
/**
 * Resets the restart counter, copies connection and identity settings from main, points
 * dbrequestmanager at server:port, opens dwc.db in the internal folder (creating it if absent) and
 * loads config.
 */
public static String  _service_create() throws Exception{
_restartcount = (int) (0);
Common.LogImpl("167043331","++ Service Created",0);
_stringhelper._initialize(processBA);
_companycode = mostCurrent._main._companycode;
_deviceid = mostCurrent._main._deviceid;
_databasename = "dwc.db";
_databasedir = File.getDirInternal();
_hiddendatabasename = "hdwc.db";
_u_defaultserver = mostCurrent._main._g_defaultserver;
_u_port = mostCurrent._main._serverport;
Common.LogImpl("167043344","++ Company code ="+_companycode+" - DeviceID="+_deviceid,0);
Common.LogImpl("167043345","++ Server name="+_u_defaultserver+" - Port ="+BA.NumberToString(_u_port),0);
Common.LogImpl("167043346","++ FTP2 user name="+mostCurrent._main._g_docuser,0);
_dbrequestmanager._initialize(processBA,getObject(),_u_defaultserver+":"+BA.NumberToString(_u_port));
_database.Initialize(_databasedir,_databasename,true);
_loadconfig();
return "";
}
public static String  _service_destroy() throws Exception{
Common.LogImpl("167174401","++ documents Service Destroyed",0);
mostCurrent._main._notification.Cancel((int) (3));
return "";
}
/**
 * Notification id 3 is the one cancelled by the stop branches and by _service_destroy.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
Common.LogImpl("167108866","++ documents Service started",0);
if (mostCurrent._main._g_notificationsound==false) { 
mostCurrent._main._notification.Initialize2(NotificationManager.IMPORTANCE_LOW);
mostCurrent._main._notification.setSound(false);
 }else {
mostCurrent._main._notification.Initialize();
 };
mostCurrent._main._notification.setAutoCancel(true);
// With _g_documentssrvdestroy at 3, starts with counts 0 to 3 run. When the table has rows,
// _syncmanuals sets the count to 4 and this sub adds 1, so the next start, fifteen seconds later,
// sees 5 and stops. With an empty table the count only rises by one per start, giving four runs.
if ((_restartcount<=_g_documentssrvdestroy)) { 
// Runs only when documents exist and main holds a non-blank encrypted document password, since
// _syncmanuals decrypts it for the FTP login.
if (_hasdocuments() && mostCurrent._main._g_docpass.trim().equals("") == false) { 
mostCurrent._main._notification.setIcon("srvicond");
mostCurrent._main._notification.setSound(mostCurrent._main._g_notificationsound);
// A count of 2 or more reports how many times the service has restarted; counts 0 and 1 show the
// plain started text.
if (_restartcount>1) { 
mostCurrent._main._notification.SetInfoNew(processBA,BA.ObjectToCharSequence("Service Note"),BA.ObjectToCharSequence("Document Service has re-started "+BA.NumberToString(_restartcount)+" times"),"Main");
 }else {
mostCurrent._main._notification.SetInfoNew(processBA,BA.ObjectToCharSequence("Service Note"),BA.ObjectToCharSequence("Document Service has started"),"Main");
 };
mostCurrent._main._notification.Notify((int) (3));
Common.LogImpl("167108896","++ Document Service Processing records to download pdf's using "+_u_defaultserver+" "+BA.NumberToString(_u_port),0);
_syncmanuals();
// Schedules this service again at the current time plus 1000 ms times _g_documentsretry, which is
// 15 seconds with the value set in _process_globals.
Common.StartServiceAt(processBA,"",DateTime.getNow()+(1000L*_g_documentsretry),true);
_restartcount = (int) (_restartcount+1);
 }else {
if (mostCurrent._main._notification.IsInitialized()==true) { 
mostCurrent._main._notification.Cancel((int) (3));
 };
Common.LogImpl("167108881","++ documents Service stopped because "+BA.NumberToString(_restartcount)+" / "+BA.NumberToString(_g_documentssrvdestroy),0);
// The service stops itself and also cancels the pending StartServiceAt, so it does not run again
// until something starts it anew.
Common.StopService(processBA,"");
Common.CancelScheduledService(processBA,"");
 };
 }else {
if (mostCurrent._main._notification.IsInitialized()==true) { 
mostCurrent._main._notification.Cancel((int) (3));
 };
Common.LogImpl("167108881","++ documents Service stopped because "+BA.NumberToString(_restartcount)+" / "+BA.NumberToString(_g_documentssrvdestroy),0);
Common.StopService(processBA,"");
Common.CancelScheduledService(processBA,"");
 };
return "";
}
// Downloads newer pdf versions listed in the documents table by FTP and deletes local files no longer listed
public static String  _syncmanuals() throws Exception{
SQL.CursorWrapper _cur = null;
Map _localfilemap = null;
List _files2del = null;
List _localpdfs = null;
int _i = 0;
String _filenametype = "";
String _filename = "";
int _position = 0;
int _nposition = 0;
String _docpass = "";
String _docuser = "";
String _incomingpdf = "";
int _incomingversion = 0;
_cur = new SQL.CursorWrapper();
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_cur, _database.ExecQuery("SELECT * FROM documents"));
_localfilemap = new Map();
_files2del = new List();
_localpdfs = new List();
_localfilemap.Initialize();
_files2del.Initialize();
_localpdfs.Initialize();
// An empty documents table deletes every local file and then the folder itself; files go first,
// newest index down, so the directory is empty when it is removed.
if (_cur.getRowCount()==0) { 
Common.LogImpl("167436558","No documents in table so folder (Manuals) will be cleared",0);
if (File.IsDirectory(mostCurrent._main._appdirectory,"Manuals")) { 
_localpdfs.AddAll(File.ListFiles(mostCurrent._main._appdirectory+"/Manuals"));
for (_i = _localpdfs.getSize()-1; _i >= 0; _i--) {
_filename = BA.ObjectToString(_localpdfs.Get(_i));
File.Delete(mostCurrent._main._appdirectory+"/Manuals",_filename);
Common.LogImpl("167436567",_filename+" Deleted",0);
 }
;
File.Delete(mostCurrent._main._appdirectory,"Manuals");
 };
 }else {
// _files2del starts as every local file; each file matched by a current row is removed from it,
// and whatever is left is deleted after the loop.
_localpdfs.AddAll(File.ListFiles(mostCurrent._main._appdirectory+"/Manuals"));
_files2del.AddAll(File.ListFiles(mostCurrent._main._appdirectory+"/Manuals"));
if (_localpdfs.getSize()>0) { 
for (_i = _localpdfs.getSize()-1; _i >= 0; _i--) {
_filename = BA.ObjectToString(_localpdfs.Get(_i));
_filenametype = _stringhelper._left(_filename,(long) (20));
// Local names have the form title padded to 20 characters, then version, then .pdf, so the key is
// the 20-character title and the value the length minus 24 characters after it. For example Pump
// plus 16 spaces then 3.pdf has length 25 and yields version 3.
_localfilemap.Put((Object)(_filenametype),(Object)(_stringhelper._mid(_filename,(int) (20+1),_filename.length()-24)));
 }
;
 };
_docpass = _decryptstring(mostCurrent._main._g_docpass,mostCurrent._main._g_passkey);
_docuser = mostCurrent._main._g_docuser;
// without a document user the company code is used for the FTP login
if ((_docuser).equals("")) { 
_ftpclient.Initialize(processBA,"FTP2",_u_defaultserver.substring((int) (7)),(int) (21),_companycode.toLowerCase()+"_manuals",_docpass);
 }else {
_ftpclient.Initialize(processBA,"FTP2",_u_defaultserver.substring((int) (7)),(int) (21),_docuser.toLowerCase(),_docpass);
 };
_ftpclient.setPassiveMode(true);
Common.LogImpl("167436606","Start of loop of "+BA.NumberToString(_cur.getRowCount()),0);
for (_nposition = 0; _nposition <= _cur.getRowCount()-1; _nposition++) {
_cur.setPosition(_nposition);
// Builds the local name for this row, padding short_title with 20 spaces before taking 20
// characters, so short titles still give a fixed 20-character prefix that matches the map keys.
_filename = _stringhelper._left(_cur.GetString("short_title")+"                    ",(long) (20))+BA.NumberToString(_cur.GetInt("version"))+".pdf";
_incomingpdf = _cur.GetString("pdfref");
_incomingversion = _cur.GetInt("version");
if (_localpdfs.getSize()>0) { 
// Downloads when the local version for this title is lower than the row's. The newly named file is
// kept from deletion; the older file has different version digits in its name, so it stays in
// _files2del. For example, local version 2 and row version 3 fetch the 3 file and delete the 2
// file.
if (_stringhelper._val(BA.ObjectToString(_localfilemap.Get((Object)(_stringhelper._left(_cur.GetString("short_title")+"                    ",(long) (20))))))<_incomingversion) { 
try { 
_ftpclient.DownloadFile(processBA,_incomingpdf,false,mostCurrent._main._appdirectory+"/Manuals/",_filename);
_position = _files2del.IndexOf((Object)(_filename));
if ((_position!=-1)) { 
_files2del.RemoveAt(_position);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("167436628",BA.ObjectToString(Common.LastException(processBA)),0);
 };
 }else {
// A local copy at the same or higher version is kept as is; only the exact name for the row's
// version is taken off the delete list.
if ((_stringhelper._val(BA.ObjectToString(_localfilemap.Get((Object)(_stringhelper._left(_cur.GetString("short_title")+"                    ",(long) (20))))))>=_incomingversion) == true) { 
_position = _files2del.IndexOf((Object)(_filename));
if ((_position!=-1)) { 
_files2del.RemoveAt(_position);
 };
 };
 };
 }else {
// With no local files there is nothing to compare, so every row is downloaded.
try { 
_ftpclient.DownloadFile(processBA,_incomingpdf,false,mostCurrent._main._appdirectory+"/Manuals/",_filename);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("167436643",BA.ObjectToString(Common.LastException(processBA)),0);
 };
 };
 }
;
// Pushes the counter past the limit so the next service_start stops the service after this sync.
_restartcount = (int) (_g_documentssrvdestroy+1);
Common.LogImpl("167436652","PDF download loop finished",0);
// Asks main to run its IconUpdate sub once the download loop is done.
Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"IconUpdate");
 };
_cur.Close();
// Deletes every local file left unmatched; a failed delete is logged and the loop moves on to the
// next file. After the empty-table branch the list is empty and this loop does nothing.
for (_i = 0; _i <= _files2del.getSize()-1; _i++) {
try { 
File.Delete(mostCurrent._main._appdirectory+"/Manuals",BA.ObjectToString(_files2del.Get(_i)));
Common.LogImpl("167436666",BA.ObjectToString(_files2del.Get(_i))+" Deleted from /Manuals folder",0);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("167436668",BA.ObjectToString(Common.LastException(processBA)),0);
 };
 }
;
return "";
}
}
