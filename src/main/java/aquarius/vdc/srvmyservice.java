/*
 * An Android service that uploads stored defect and accident reports. Each start opens the local
 * SQLite database, attaches the backup database and sends one batch of insert commands for each
 * backed-up report whose times fall in the upload range. Results come back through _jobdone, which
 * counts _upcount down, sets the upload flags and picks a toast based on the menu mode and the
 * result tag prefix. The Android lifecycle methods build one process-wide BA, then raise
 * service_create and service_start, and the static methods of the same names handle those events.
 * Static fields are reset by _process_globals and filled from main in _service_create, so the
 * server, port, company code and device id are set before _service_start uses them.
 */
package aquarius.vdc;

import ADR.stringdemo.stringfunctions;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class srvmyservice extends Service {

    /**
     * Forwards any broadcast it receives to this service, carrying the original intent as the
     * extra "b4a_internal_intent" so the start handling can recover it.
     */
    public static class srvmyservice_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (srvmyservice) OnReceive **");
            Intent in = new Intent(context, srvmyservice.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }

    }

    /**
     * Set in onCreate and cleared in onDestroy; the static methods reach main through it, so they
     * need a live service instance.
     */
    static srvmyservice mostCurrent;
    /**
     * Built only once per process and kept when the service is destroyed and created again.
     */
    public static BA processBA;
    private ServiceHelper _service;

    /**
     * Passed to the request manager in _service_start as the module that receives job results.
     */
    public static Class<?> getObject() {
        return srvmyservice.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds the BA, so initializeProcessGlobals and
        // loadHtSubs run once per process.
        if (processBA == null) {
            processBA = new BA(this, null, null, "aquarius.vdc", "aquarius.vdc.srvmyservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Calls main.initializeProcessGlobals by reflection; any failure is rethrown as a
                // RuntimeException and stops creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs, the map of event methods that handleStart searches for service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;

        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "aquarius.vdc.srvmyservice", processBA, _service, Common.Density);
        }
        // service_create is raised here only when the starter helper allows it; otherwise the
        // deferred runnable in onStartCommand raises it before the start is handled.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (srvmyservice) Create ***");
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
        // The intent is final so that both runnables can capture it and pass it to handleStart.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        })) {
            // The starter service has not finished yet, so creation and start are deferred
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (srvmyservice) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    // Runs after handleStart and pairs with the addWaitForLayout call above.
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // START_NOT_STICKY means the system does not restart the service with a null intent after
        // killing it, so another upload needs a new start.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    /**
     * When no service_start method is registered, nothing is raised after the log line. When the
     * method takes a parameter, the intent is first wrapped by handleStartIntent.
     */
    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (srvmyservice) Start **");
        Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }

    @Override
    public void onDestroy() {
        // service_destroy is raised while processBA.service and mostCurrent are still set, so
        // _service_destroy can still close the database.
        super.onDestroy();
        BA.LogInfo("** Service (srvmyservice) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    public Common __c = null;
    public static String _databasename = "";
    public static String _databasedirectory = "";
    public static String _backupdatabasename = "";
    public static String _g_defaultserver = "";
    public static long _serverport = 0L;
    public static boolean _uploadfinished = false;
    public static boolean _upfinished_temp = false;
    /**
     * Number of report batches still waiting for a result; set and reduced in _queuedefectreports
     * and reduced in _jobdone.
     */
    public static int _upcount = 0;
    public static boolean _upfinished_fuel = false;
    public static int _upbincount = 0;
    public static boolean _upfinished_bin = false;
    public static int _fuelsavedcount = 0;
    public static int _tempsavedcount = 0;
    public static int _pendingcount = 0;
    public static boolean _g_fixactioned = false;
    public static boolean _upfinished_fix = false;
    /**
     * Copied from main in _service_create; _jobdone gives mode 4 its upload toasts and skips the
     * fuel and temperature toasts in mode 90.
     */
    public static int _menumode = 0;
    public static boolean _g_upallowed = false;
    public static String _g_iconid = "";
    public static int _appmode = 0;
    public static int _g_menulang = 0;
    public static int _g_holdlanguage = 0;
    public static dbrequestmanager _requestmanager = null;
    /**
     * One connection shared by every static method; it is closed and opened again on each start.
     */
    public static SQL _database = null;
    public static String _g_strdefectreportid = "";
    public static int _g_menutemplate = 0;
    public static String _g_menulangdesc = "";
    /**
     * Set to true when a result tagged UP or SUBMIT_BIN arrives, and set to false before each
     * batch is sent and when a failed job's tag starts with UP.
     */
    public static boolean _resultpending = false;
    public static String _companycode = "";
    public static String _deviceid = "";
    public static boolean _temp_show = false;
    public static stringfunctions _stringfunctions = null;
    public static boolean _uploadsucceeded = false;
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
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Handles each finished job in three branches: failed, successful DBRequest and any other
     * successful job. All paths except the early return then release the job and choose a toast.
     * Example: with _upcount at 3, two UP results bring it to 1 and the third brings it to 0,
     * which sets _uploadfinished.
     */
    public static String _jobdone(httpjob _job) throws Exception {
        dbrequestmanager._dbresult _result = null;
        if (!_job._success) {
            Common.LogImpl("170516740", "Error: " + _job._errormessage + " / " + _job._jobname, 0);
            _uploadsucceeded = false;
            // A failed job whose tag does not start with "UP" is released and left for a later
            // retry, skipping the toasts below
            if (!_stringfunctions._left(BA.ObjectToString(_job._tag), 2L).equals("UP")) {
                Common.ToastMessageShow(BA.ObjectToCharSequence("UPLOAD UNSUCCESSFUL BUT WILL RE-TRY SHORTLY"), true);
                _job._release();
                return "";
            }
            // A failed UP batch also ends the upload but leaves _upcount unchanged, so the toast
            // step below reports a retry or a save rather than success.
            _resultpending = false;
            _uploadfinished = true;
        } else if (_job._jobname.equals("DBRequest")) {
            _result = _requestmanager._handlejob(_job);
            // _queuedefectreports tags each report batch with "UP" followed by the report id,
            // which links the result to the countdown.
            if (_stringfunctions._left(BA.ObjectToString(_result.Tag), 2L).equals("UP")) {
                _resultpending = true;
                Common.LogImpl("170516765", "(srvMyService) #UP ID = "
                        + _stringfunctions._mid(BA.ObjectToString(_result.Tag), 3, (int) (_stringfunctions._len(BA.ObjectToString(_result.Tag)) - 2L))
                        + " No. of recs = " + BA.NumberToString(_result.Rows.getSize()) + " /UpCount = " + BA.NumberToString(_upcount), 0);
                // _upcount starts at the number of reports sent; each report result removes one
                // and zero marks the upload finished
                _upcount--;
                if (_upcount == 0) {
                    _uploadfinished = true;
                }
            } else if (_stringfunctions._left(BA.ObjectToString(_result.Tag), 10L).equals("SUBMIT_BIN")) {
                _resultpending = true;
                Common.LogImpl("170516776", "(srvMyService) BIN ID = "
                        + _stringfunctions._mid(BA.ObjectToString(_result.Tag), 11, (int) (_stringfunctions._len(BA.ObjectToString(_result.Tag)) - 10L))
                        + " No. of recs = " + BA.NumberToString(_result.Rows.getSize()) + " /UpBinCount = " + BA.NumberToString(_upbincount), 0);
            } else {
                Common.LogImpl("170516780", "(srvMyService) job name = " + _job._jobname + " tag = " + BA.ObjectToString(_result.Tag), 0);
            }
        } else {
            // A successful job with any other name is only logged, and the user is shown a
            // connection problem toast.
            Common.LogImpl("170516786", _job._jobname, 0);
            Common.ToastMessageShow(BA.ObjectToCharSequence("connection problems Please call"), false);
        }
        // Each job is released exactly once: here, or in the early return above.
        _job._release();
        // In menu mode 4 with the upload finished, a count of 0 means full success. Example: two
        // reports are queued and one batch fails, leaving _upcount at 2; the retry toast then
        // appears if uploads are allowed, and the saved toast otherwise.
        if (_menumode == 4 && _uploadfinished) {
            if (_upcount == 0) {
                Common.ToastMessageShow(BA.ObjectToCharSequence("UPLOAD Successful Thank you."), false);
            } else if (_g_upallowed && _upcount != 0) {
                Common.ToastMessageShow(BA.ObjectToCharSequence("UPLOAD UNSUCCESSFUL this time But Will Try to Upload next time. Thank you"), false);
            } else {
                Common.ToastMessageShow(BA.ObjectToCharSequence("Defect check has been saved. Thank you"), false);
            }
        } else if (_job._jobname.equals("DBRequest")) {
            Common.LogImpl("170516817", "(srvMyService) Menu mode is " + BA.NumberToString(_menumode) + " Job.JobName= " + _job._jobname, 0);
            // A failed job carries no result to inspect
            if (_menumode != 90 && _result != null) {
                if (_stringfunctions._left(BA.ObjectToString(_result.Tag), 11L).equals("SUBMIT_FUEL") && _upfinished_fuel) {
                    if (_fuelsavedcount == 0) {
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Fuel submission was successful"), false);
                    } else {
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Fuel submission has been saved"), false);
                    }
                } else if (_stringfunctions._left(BA.ObjectToString(_result.Tag), 11L).equals("SUBMIT_TEMP") && _upfinished_temp && _temp_show) {
                    if (_tempsavedcount == 0) {
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Temperature submission was successful"), false);
                    } else {
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Temperature submission has been saved"), false);
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns the first argument unless it is null. Below, a null blob becomes "" and the equals
     * check then fails, while any non-null blob never equals "", so a binary command is added
     * whenever the column is not null.
     */
    public static Object _first(Object _o1, Object _o2) throws Exception {
        if (_o1 != null) {
            return _o1;
        } else {
            return _o2;
        }
    }

    /**
     * Returns "" without touching the database for a menu id of zero or below, and "" for a menu id
     * without a menu row
     */
    public static String _getmenuname(int _mid, int _menutemp, int _menulang) throws Exception {
        SQL.CursorWrapper _cname = null;
        String _menuname = "";
        _cname = new SQL.CursorWrapper();
        if (_mid <= 0) {
            _menuname = "";
        } else {
            // Accident check icons always use menu id 9
            if (_menutemp == 9) {
                _mid = 9;
            }
            // The ids are numbers joined into the SQL text. Only the first matching row is read,
            // even if the menu id and template match more than one row.
            _cname.setObject(_database.ExecQuery("SELECT * FROM tblmenu WHERE id = " + BA.NumberToString(_mid) + " AND menu_template = " + BA.NumberToString(_menutemp)));
            _cname.setPosition(0);
            Common.LogImpl("170582281", "(srvMyService) Qty of recs / template id " + BA.NumberToString(_cname.getRowCount()) + " / " + BA.NumberToString(_menutemp), 0);
            Common.LogImpl("170582284", "(srvMyService) Lang = " + BA.NumberToString(_g_menulang) + " / " + BA.NumberToString(_g_holdlanguage), 0);
            if (_cname.getRowCount() > 0) {
                // Language 0 reads menu_name and 1 to 4 read lang_1 to lang_4. Any other value
                // joins all four language columns with commas, for example "a,b,c,d".
                switch (_menulang) {
                    case 0: {
                        _menuname = _cname.GetString("menu_name");
                        break;
                    }
                    case 1: {
                        _menuname = _cname.GetString("lang_1");
                        break;
                    }
                    case 2: {
                        _menuname = _cname.GetString("lang_2");
                        break;
                    }
                    case 3: {
                        _menuname = _cname.GetString("lang_3");
                        break;
                    }
                    case 4: {
                        _menuname = _cname.GetString("lang_4");
                        break;
                    }
                    default: {
                        _menuname = _cname.GetString("lang_1") + "," + _cname.GetString("lang_2") + "," + _cname.GetString("lang_3") + "," + _cname.GetString("lang_4");
                        break;
                    }
                }
            }
            _cname.Close();
        }
        return _menuname;
    }

    /**
     * Resets every static field and creates a new request manager, SQL object and string helper.
     * The SQL object is not opened until _service_start.
     */
    public static String _process_globals() throws Exception {
        _databasename = "";
        _databasedirectory = "";
        _backupdatabasename = "";
        _g_defaultserver = "";
        _serverport = 0L;
        _uploadfinished = false;
        _upfinished_temp = false;
        _upcount = 0;
        _upfinished_fuel = false;
        _upbincount = 0;
        _upfinished_bin = false;
        _fuelsavedcount = 0;
        _tempsavedcount = 0;
        _pendingcount = 0;
        _g_fixactioned = false;
        _upfinished_fix = false;
        _menumode = 0;
        _g_upallowed = false;
        _g_iconid = "";
        _appmode = 0;
        _g_menulang = 0;
        _g_holdlanguage = 0;
        _requestmanager = new dbrequestmanager();
        _database = new SQL();
        _g_strdefectreportid = "";
        _g_menutemplate = 0;
        _g_menulangdesc = "";
        _resultpending = false;
        _companycode = "";
        _deviceid = "";
        _temp_show = false;
        _stringfunctions = new stringfunctions();
        _uploadsucceeded = false;
        return "";
    }

    // Sends every backed-up report whose start or end lies in the upload range, one batch per report
    public static String _queuedefectreports() throws Exception {
        SQL.CursorWrapper _c1 = null;
        List _commands = null;
        long _rangestart = 0L;
        long _rangeend = 0L;
        long _recstart = 0L;
        long _recend = 0L;
        String _vehicle = "";
        dbrequestmanager._dbcommand _cmd_defect = null;
        int _is_accidentreport = 0;
        SQL.CursorWrapper _c4 = null;
        dbrequestmanager._dbcommand _cmd_defectextras = null;
        String _menuname = "";
        dbrequestmanager._dbcommand _cmd_defectitems = null;
        dbrequestmanager._dbcommand _cmd_image = null;
        dbrequestmanager._dbcommand _cmd_audio = null;

        _commands = new List();
        _commands.Initialize();
        _uploadfinished = false;
        _upfinished_temp = false;
        // These formats are set globally, so DateTimeParse reads each stored value as a date of
        // ten characters plus the eight characters _mid takes from position 11 as the time.
        DateTime.setDateFormat("yyyy-MM-dd");
        DateTime.setTimeFormat("HH:mm:ss");
        // Elements 1 and 2 of the upload range give the start and end; element 0 is only sent in
        // the extras command.
        _rangestart = DateTime.DateTimeParse(_stringfunctions._left(mostCurrent._main._uploadrange[1], 10L), _stringfunctions._mid(mostCurrent._main._uploadrange[1], 11, 8));
        _rangeend = DateTime.DateTimeParse(_stringfunctions._left(mostCurrent._main._uploadrange[2], 10L), _stringfunctions._mid(mostCurrent._main._uploadrange[2], 11, 8));
        _c1 = new SQL.CursorWrapper();
        _c1.setObject(_database.ExecQuery("SELECT * FROM BU.Htbldefectreport"));
        // Counts every backed-up report; each one skipped below as outside the range is taken off
        _upcount = _c1.getRowCount();
        if (_c1.getRowCount() > 0) {
            final int limit8 = _c1.getRowCount() - 1;
            for (int _i = 0; _i <= limit8; _i++) {
                _c1.setPosition(_i);
                _g_strdefectreportid = _c1.GetString("defectreport_id");
                _vehicle = _c1.GetString("defectreport_vehicle");
                Common.LogImpl("170451236", "(srvMyService) FILE ID = " + _g_strdefectreportid + " / Start Date " + _c1.GetString("defectreport_start") + " / End date " + _c1.GetString("defectreport_end"), 0);
                _recstart = DateTime.DateTimeParse(_stringfunctions._left(_c1.GetString("defectreport_start"), 10L), _stringfunctions._mid(_c1.GetString("defectreport_start"), 11, 8));
                _recend = DateTime.DateTimeParse(_stringfunctions._left(_c1.GetString("defectreport_end"), 10L), _stringfunctions._mid(_c1.GetString("defectreport_end"), 11, 8));
                Common.LogImpl("170451242", "(srvMyService) Range " + BA.NumberToString(_rangestart) + " - " + BA.NumberToString(_rangeend) + " Start " + BA.NumberToString(_recstart) + " - " + BA.NumberToString(_recend), 0);
                // A report counts as in range when its start or its end lies inside the range.
                // Example: with a range of 10 to 20, a report from 15 to 25 is sent, but one from
                // 5 to 25 is skipped because neither end is inside.
                if (((_recstart >= _rangestart) && (_recstart <= _rangeend)) || ((_recend <= _rangeend) && (_recend >= _rangestart))) {
                    _cmd_defect = new dbrequestmanager._dbcommand();
                    // Clearing the list means each batch holds only the commands for this report.
                    _commands.Clear();
                    _cmd_defect.Initialize();
                    // An app_process of "a" selects the accident insert names, both for the report
                    // and for its items.
                    if ((_c1.GetString("app_process")).equals("a")) {
                        _cmd_defect.Name = "insert_accidentreport";
                        _is_accidentreport = 1;
                    } else {
                        _cmd_defect.Name = "insert_defectreport";
                        _is_accidentreport = 0;
                    }
                    _cmd_defect.Parameters = new Object[]{_companycode, _deviceid, _c1.GetString("defectreport_id"), _c1.GetString("defectreport_vehicle"), _c1.GetString("defectreport_driver"), _c1.GetInt("emp_id"), _c1.GetString("defectreport_start"), _c1.GetString("defectreport_end"), _c1.GetInt("defectreport_count"), _c1.GetInt("defectreport_mode"), _c1.GetInt("defectreport_itemscount"), _c1.GetString("defectreport_link_id"), _c1.GetInt("entity_type"), _c1.GetInt("menu_template_id"), _c1.GetString("menu_template_description")};
                    _g_menutemplate = _c1.GetInt("menu_template_id");
                    Common.LogImpl("170451263", _companycode + "/" + _deviceid + "/" + _c1.GetString("defectreport_id") + "/" + _c1.GetString("defectreport_vehicle") + "/" + _c1.GetString("defectreport_driver") + "/" + BA.NumberToString(_c1.GetInt("emp_id")) + "/" + _c1.GetString("defectreport_start") + "/" + _c1.GetString("defectreport_end") + "/" + BA.NumberToString(_c1.GetInt("defectreport_count")) + "/" + BA.NumberToString(_c1.GetInt("defectreport_mode")) + "/" + BA.NumberToString(_c1.GetInt("defectreport_itemscount")) + "/" + _c1.GetString("defectreport_link_id") + "/" + BA.NumberToString(_c1.GetInt("entity_type")) + "/" + BA.NumberToString(_c1.GetInt("menu_template_id")), 0);
                    _commands.Add(_cmd_defect);
                    _cmd_defectextras = new dbrequestmanager._dbcommand();
                    _cmd_defectextras.Initialize();
                    _cmd_defectextras.Name = "insert_defectreportextras";
                    // Sends the three upload range values joined by commas, together with the
                    // fixed label "Issue1".
                    _cmd_defectextras.Parameters = new Object[]{_companycode, _deviceid, _g_strdefectreportid, "Issue1", mostCurrent._main._uploadrange[0] + "," + mostCurrent._main._uploadrange[1] + "," + mostCurrent._main._uploadrange[2]};
                    _commands.Add(_cmd_defectextras);
                    _c4 = new SQL.CursorWrapper();
                    _c4.setObject(_database.ExecQuery2("SELECT * FROM BU.Htbldefectreportitems WHERE defectreport_id = ?", new String[]{_g_strdefectreportid}));
                    if (_c4.getRowCount() > 0) {
                        Common.LogImpl("170451281", "(srvMyService) Defect Items exist " + BA.NumberToString(_c4.getRowCount()), 0);
                        final int limit55 = _c4.getRowCount() - 1;
                        for (int _j = 0; _j <= limit55; _j++) {
                            _c4.setPosition(_j);
                            // Column 2 of the item row is its menu id. It is looked up with the
                            // report's template in language 0, so the name comes from menu_name.
                            _menuname = _getmenuname(_c4.GetInt2(2), _g_menutemplate, 0);
                            _cmd_defectitems = new dbrequestmanager._dbcommand();
                            _cmd_defectitems.Initialize();
                            Common.LogImpl("170451294", "(srvMyService) No Image & No Audio exists : start & end " + _c4.GetString("defectitem_start") + " / " + _c4.GetString("defectitem_end"), 0);
                            Common.LogImpl("170451295", "(srvMyService) " + _companycode + "/" + _deviceid + "/" + _c4.GetString("defectreport_id") + "/" + BA.NumberToString(_c4.GetInt2(2)) + "/" + _c4.GetString2(3) + "/" + _vehicle + "/" + _c4.GetString("defect_fixed") + "/" + _c4.GetString("defect_fixed_comment") + "/" + _c4.GetString("defectitem_start") + "/" + _c4.GetString("defectitem_end") + "/" + BA.NumberToString(_c4.GetInt("defect_optional")) + "/" + BA.NumberToString(_c4.GetInt("defect_state")) + "/" + _menuname, 0);
                            if (_is_accidentreport == 1) {
                                _cmd_defectitems.Name = "insert_accidentreportitems";
                            } else {
                                _cmd_defectitems.Name = "insert_defectreportitems1_11";
                            }
                            _cmd_defectitems.Parameters = new Object[]{_companycode, _deviceid, _c4.GetString("defectreport_id"), _c4.GetInt2(2), _c4.GetString2(3), _vehicle, _c4.GetString("defectitem_start"), _c4.GetString("defectitem_end"), _c4.GetInt("defect_optional"), _c4.GetInt("defect_state"), _menuname, _c4.GetInt("vor_state"), _c4.GetInt("Auto_vor")};
                            _commands.Add(_cmd_defectitems);
                            if ((_first(_c4.GetBlob("defect_image"), "")).equals("") == false) {
                                Common.LogImpl("170451312", "(srvMyService) Image insert added binary_type = 0", 0);
                                _cmd_image = new dbrequestmanager._dbcommand();
                                _cmd_image.Initialize();
                                _cmd_image.Name = "insert_defectreportbinarys";
                                // Images go in with binary type 0 from column 4, and audio with
                                // type 3 from column 5. The null check reads the blob by name,
                                // while the parameter reads it by index.
                                _cmd_image.Parameters = new Object[]{_companycode, _deviceid, _c4.GetString("defectreport_id"), _c4.GetInt2(2), 0, _c4.GetBlob2(4)};
                                _commands.Add(_cmd_image);
                            }
                            if ((_first(_c4.GetBlob("defect_audio"), "")).equals("") == false) {
                                Common.LogImpl("170451322", "(srvMyService) Audio insert added binary_type = 3", 0);
                                _cmd_audio = new dbrequestmanager._dbcommand();
                                _cmd_audio.Initialize();
                                _cmd_audio.Name = "insert_defectreportbinarys";
                                _cmd_audio.Parameters = new Object[]{_companycode, _deviceid, _c4.GetString("defectreport_id"), _c4.GetInt2(2), 3, _c4.GetBlob2(5)};
                                _commands.Add(_cmd_audio);
                            }
                        }
                    }
                    _c4.Close();
                    _resultpending = false;
                    Common.LogImpl("170451335", "(srvMyService) # Issue ExecuteBatch The returned result is UP" + _g_strdefectreportid, 0);
                    Common.LogImpl("170451336", "(srvMyService) # Qty of Commands in Batch = " + BA.NumberToString(_commands.getSize()), 0);
                    // The "UP" prefix on this tag is what _jobdone looks for to count down
                    // _upcount.
                    _requestmanager._executebatch(_commands, "UP" + _g_strdefectreportid);
                } else {
                    Common.LogImpl("170451341", "(srvMyService) Outside of Range check record ID = " + _g_strdefectreportid + " Start Date=" + _c1.GetString("defectreport_start"), 0);
                    // A skipped report is taken off the count, so _upcount ends up equal to the
                    // number of batches sent. If every report is skipped it reaches 0, but no
                    // result arrives to set _uploadfinished.
                    _upcount--;
                }
            }
        }
        _c1.Close();
        Common.LogImpl("170451349", "(srvMyService) Finished loop in service", 0);
        return "";
    }

    /**
     * Copies the settings from main into the static fields and fixes the file names: dwc.db for
     * the main database and hdwc.db for the backup, both in the internal directory.
     */
    public static String _service_create() throws Exception {
        Common.LogImpl("170254593", "(srvMyService) Service Created", 0);
        _stringfunctions._initialize(processBA);
        _companycode = mostCurrent._main._companycode;
        _deviceid = mostCurrent._main._deviceid;
        _g_menulang = mostCurrent._main._g_menulang;
        _g_holdlanguage = mostCurrent._main._g_holdlanguage;
        _menumode = mostCurrent._main._menumode;
        _g_upallowed = mostCurrent._main._g_upallowed;
        _appmode = mostCurrent._main._appmode;
        _databasename = "dwc.db";
        _databasedirectory = File.getDirInternal();
        _backupdatabasename = "hdwc.db";
        _g_defaultserver = mostCurrent._main._g_defaultserver;
        _serverport = mostCurrent._main._serverport;
        Common.LogImpl("170254614", "(srvMyService) Company code =" + _companycode + " - DeviceID=" + _deviceid, 0);
        Common.LogImpl("170254615", "(srvMyService) Server name=" + _g_defaultserver + " - Port =" + BA.NumberToString(_serverport), 0);
        return "";
    }

    /**
     * Closes the shared database, so any later query needs another _service_start to open it
     * again.
     */
    public static String _service_destroy() throws Exception {
        Common.LogImpl("170385665", "(srvMyService) Service Destroyed", 0);
        Common.ToastMessageShow(BA.ObjectToCharSequence("Issue1 Service Stopped"), true);
        _database.Close();
        return "";
    }

    public static String _service_start(IntentWrapper _startingintent) throws Exception {
        Common.LogImpl("170320129", "(srvMyService) Service started", 0);
        // The request manager is initialized again on each start with the server and port joined
        // by a colon; for example, server "host" and port 8080 give "host:8080".
        _requestmanager._initialize(processBA, srvmyservice.getObject(), _g_defaultserver + ":" + BA.NumberToString(_serverport));
        // Closes the connection of an earlier start, then opens the main database, creating it if
        // absent, before the backup file is attached
        _database.Close();
        // The final true creates the database file if it does not exist.
        _database.Initialize(_databasedirectory, _databasename, true);
        // The backup database holds the reports waiting for upload
        _database.ExecNonQuery("ATTACH DATABASE '" + File.Combine(_databasedirectory, _backupdatabasename) + "' AS BU");
        Common.ToastMessageShow(BA.ObjectToCharSequence("Issue1 Service activated"), true);
        // Uploading starts straight away, so the database must already be open and the backup
        // attached as BU before this call.
        _queuedefectreports();
        return "";
    }
}
