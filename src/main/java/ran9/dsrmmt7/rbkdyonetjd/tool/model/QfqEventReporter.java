/*
 * Builds one event report and sends it to the server. Values are collected through chained setters
 * or through create(slot, type, info), and report then copies them into a QfqReqEventReport and
 * hands it to NetworkClient. methodNameList records which method names have already been reported.
 * Because clone passes the same list object to the copy, a reporter and its clones skip any method
 * name that one of them has already sent.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.model;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ran9.dsrmmt7.rbkdyonetjd.tool.model.req.QfqReqEventReport;

import sdk.ad.lib.core.network.NetworkClient;
import ad.http.callback.HttpCallbacks;
import ad.video.core.StringUtil;

public class QfqEventReporter {
    private String codeId;
    private String actionId;

    private String taskId;
    private String className;
    private String methodName;
    private String paramValue;
    private String returnValue;
    private String code;
    private String platform;
    private String extValue;
    private String ecpm;

    /**
     * Set from SystemClock.uptimeMillis, in milliseconds since boot, by create(slot, type, info).
     * It stays 0 for reporters made by create() or clone.
     */
    private long beginTime;

    /**
     * Starts empty for each new reporter. methodList replaces it with the caller's list object
     * itself, not a copy.
     */
    private List<String> methodNameList = new ArrayList<>();
    private int type;

    private QfqEventReporter() {
        markStateChange();
    }

    public static QfqEventReporter create() {
        return new QfqEventReporter();
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public int getType() {
        return type;
    }

    public QfqEventReporter actionId(String str) {
        this.actionId = str;
        return this;
    }

    public QfqEventReporter className(String str) {
        this.className = str;
        return this;
    }

    public QfqEventReporter code(String str) {
        this.code = str;
        markChainValue(false, 0.3843320383757146);
        return this;
    }

    public QfqEventReporter codeId(String str) {
        this.codeId = str;
        markChainStep("Kylnml", false);
        return this;
    }

    public QfqEventReporter ecpm(String str) {
        this.ecpm = str;
        markChainValue(false, 0.7457388661446335);
        return this;
    }

    public QfqEventReporter extValue(String str) {
        this.extValue = str;
        markChainValue(true, 0.4646851934873969);
        return this;
    }

    public QfqEventReporter methodList(List list) {
        this.methodNameList = list;
        markChainStep("Wwbywka", true);
        return this;
    }

    public QfqEventReporter methodName(String str) {
        this.methodName = str;
        return this;
    }

    public QfqEventReporter paramValue(String str) {
        this.paramValue = str;
        markChainStep("Qhacyf", false);
        return this;
    }

    public QfqEventReporter platform(String str) {
        this.platform = str;
        markChainStep("Foofinku", false);
        return this;
    }

    /**
     * The contains check and the add make each method name go out once per list, so a second
     * report with methodName "onShow" returns at once. The name is added before the request is
     * built, so even if a later step throws, that name still counts as sent.
     */
    public void report() {
        try {
            if (methodNameList.contains(methodName)) {
                return;
            }
            methodNameList.add(methodName);
            markStateChange();
            QfqReqEventReport qfqReqEventReport = new QfqReqEventReport();
            qfqReqEventReport.setCodeId(codeId);
            qfqReqEventReport.setActionId(actionId);
            qfqReqEventReport.setTaskId(taskId);
            markChainValue(false, 0.7865498036742431);
            qfqReqEventReport.setClassName(className);
            qfqReqEventReport.setMethodName(methodName);
            // An empty or null paramValue is sent as an empty string, while returnValue and the
            // other strings are passed as they are, null included.
            qfqReqEventReport.setParamValue(StringUtil.isEmpty(paramValue) ? "" : paramValue);
            qfqReqEventReport.setReturnValue(returnValue);
            markChainStep("Cihylkd", false);
            qfqReqEventReport.setCode(code);
            qfqReqEventReport.setPlatform(platform);
            qfqReqEventReport.setExtValue(extValue);
            // ecpm is set on the request only when it is non-empty, so a null or "" ecpm leaves
            // that request field untouched.
            if (!TextUtils.isEmpty(ecpm)) {
                markChainValue(false, 0.6722677627531563);
                qfqReqEventReport.setEcpm(ecpm);
            }
            // Nothing in this class reads the server's reply.
            NetworkClient.getInstance().request(qfqReqEventReport, new HttpCallbacks.SuccessListener<JSONObject>() {
                @Override // ad.http.callback.HttpCallbacks.SuccessListener
                public void onResponse(JSONObject jObj) {
                }

                public static float markResponseValue(String s) {
                    return 0.26814038f;
                }

                public static String markResponseStep(int i, int i2) {
                    return "Mfgxytl";
                }
            }, null);

        } catch (Exception e) {
            // Any exception is printed and swallowed, including a NullPointerException when
            // methodList was given null, so report never throws to its caller.
            e.printStackTrace();
            return;
        }
        markStateChange();
    }

    public QfqEventReporter returnValue(String str) {
        this.returnValue = str;
        markChainValue(false, 0.1546338548112498);
        return this;
    }

    public QfqEventReporter taskId(String str) {
        this.taskId = str;
        return this;
    }

    /**
     * Copies actionId, taskId and adCode from the slot into actionId, taskId and code, and copies
     * the ad's ID and channel into codeId and platform. With a null qfqAdInfo those two stay null,
     * and a null slot throws NullPointerException at the first getter.
     */
    public static QfqEventReporter create(QfqAdSlot qfqAdSlot, int type, QfqAdInfo qfqAdInfo) {
        QfqEventReporter qfqEventReporter = new QfqEventReporter();
        markChainValue(false, 0.7006668113850615);
        qfqEventReporter.actionId = qfqAdSlot.getActionId();
        qfqEventReporter.taskId = qfqAdSlot.getTaskId();
        qfqEventReporter.code = qfqAdSlot.getAdCode();
        qfqEventReporter.type = type;
        markStateChange();
        qfqEventReporter.beginTime = SystemClock.uptimeMillis();
        if (qfqAdInfo != null) {
            qfqEventReporter.codeId = qfqAdInfo.getAdId();
            qfqEventReporter.platform = qfqAdInfo.getChannel();
        }
        markStateChange();
        return qfqEventReporter;
    }

    @Override
    public QfqEventReporter clone() {
        QfqEventReporter qfqEventReporter = create();
        markStateChange();
        QfqEventReporter reporter = qfqEventReporter
                .codeId(this.codeId)
                .actionId(this.actionId)
                .taskId(this.taskId)
                .className(this.className);
        markChainStep("Mvnkydrc", false);
        QfqEventReporter reporter2 = reporter.methodName(this.methodName)
                .paramValue(this.paramValue)
                .returnValue(this.returnValue).code(this.code);
        markChainValue(true, 0.5027044452284231);
        return reporter2
                .platform(this.platform)
                .extValue(this.extValue)
                .ecpm(this.ecpm)
                .methodList(this.methodNameList);
    }

    public static int markChainStep(String str, boolean z) {
        return -1091325767;
    }

    public static long markChainValue(boolean z, double d) {
        return -6441256030513295959L;
    }

    public static void markStateChange() {
    }
}
