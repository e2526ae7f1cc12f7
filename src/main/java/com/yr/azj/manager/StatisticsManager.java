/*
 * Tracks app sessions and sends usage events (search, view, collect, share, VIP, upgrade and
 * launch data) to a StatisticsEngine. The app must call onCreate/onResume and onPause: onPause
 * stores a pause timestamp in preferences, and the next onCreate or onResume reads it to close the
 * previous session and queue a launch record. Launch records and download-error records are kept
 * in preferences as JSON arrays that are left open (a leading "[" with no closing bracket), and
 * each new record is appended after a comma. uploadStart closes both arrays, sends them together,
 * and puts the launch data back if the upload fails. Every upload subscribes on the io scheduler
 * and handles its result on the Android main thread; a result code of 0 raises the Umeng
 * "statistical_error" event.
 */
package com.yr.azj.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yr.videos.AppContext;
import com.yr.azj.bean.DownErrorInfo;
import com.yr.videos.bean.SampleResult;
import com.yr.azj.bean.StartInfo;
import com.yr.azj.engines.EngineFactory;
import com.yr.azj.engines.StatisticsEngine;
import com.yr.azj.preferences.AZJConfigPreferencesHelper;
import com.yr.azj.rxjava.BaseObserver;
import com.yr.azj.util.AppUtils;
import com.yr.azj.util.DeviceUtils;
import com.yr.azj.util.Logger;

import java.util.Calendar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StatisticsManager {
    /**
     * Created eagerly when the class loads; getInstance returns this shared instance.
     */
    private static StatisticsManager sManager = new StatisticsManager();
    /**
     * Created on first use by getStatisticsEngine and reused for every upload after that.
     */
    private StatisticsEngine mStatisticsEngine;
    private static Logger sLogger = new Logger(StatisticsManager.class);
    /**
     * In-memory copy of the last value passed to setOnResumeTime, which also writes it to
     * preferences.
     */
    private long mOnResumeTime = 0;
    /**
     * 30000 ms is 30 s. In onResume, an absence longer than this since the last pause counts as a
     * new launch.
     */
    private static final int DEFAULT_RESTART_TIME = 30000;

    public void uploadDown(String key,int type ,int videoNums) {

    }

    private void uploadDown(String key, String tableId, int playIndex, int status, String m3u8,
                           String videoType, String videoName){}

    /**
     * Code 200 does nothing, code 0 sends a Umeng error event, and any other code is ignored.
     * Every upload method below reacts to result codes in this way unless its own comment says
     * otherwise.
     */
    public void uploadSearch(String searchKey) {
        getStatisticsEngine().uploadSearch(searchKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SampleResult>() {

                    @Override
                    public void onNext(SampleResult sampleResult) {
                        if (sampleResult != null) {
                            int code = sampleResult.getCode();
                            switch (code){
                                case 200:

                                    break;
                                case 0:
                                    MobclickAgent.onEvent(AppContext.getInstance(), "statistical_error");
                                    break;
                            }
                        }
                    }

                });
    }

    //播放统计
    public void uploadPlay(int videoType,int playIndex,String videoTableId,String playUrl,String defination,
                           String videoName,String videoIndex,String videoSource) {

    }

    /**
     * Uses the same io/main-thread scheduling and result-code handling as uploadSearch.
     */
    public void uploadView(int videoType){
        getStatisticsEngine().uploadView(videoType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SampleResult>() {

                    @Override
                    public void onNext(SampleResult sampleResult) {
                        if (sampleResult != null){
                            int code = sampleResult.getCode();
                            switch(code){
                                case 200:

                                break;
                                case 0:
                                    MobclickAgent.onEvent(AppContext.getInstance(), "statistical_error");
                                break;
                            }
                        }
                    }

                });
    }

    //启动数据统计 启动次数，时长
    public void uploadStart(){
        // Both values are read before the start data is cleared, so launches recorded while the
        // request is in flight go into a new array and cannot be lost when this batch is merged
        // back.
        final String startJson = AZJConfigPreferencesHelper.getStringSync("sp_key_start_data","");
        final String downErrorJson = AZJConfigPreferencesHelper.getStringSync("sp_key_down_error_json","");
        AZJConfigPreferencesHelper.putStringSync("sp_key_start_data","");
        // When no launch data is queued, nothing is sent, and any queued download errors stay
        // stored until a later launch record exists.
        if("".equals(startJson)){
            return;
        }
        //补全json数组结尾
        String downErrorJsonCache = "";
        // Adds the closing "]" only when an error array exists; otherwise an empty string is sent.
        if (!TextUtils.isEmpty(downErrorJson) && !"".equals(downErrorJson)){
            downErrorJsonCache = downErrorJson+"]";
        }
        // For example, a stored "[{a},{b}" is sent as "[{a},{b}]".
        getStatisticsEngine().uploadStart(startJson+"]",downErrorJsonCache)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SampleResult>() {

                    @Override
                    public void onNext(SampleResult sampleResult) {
                        if (sampleResult != null) {
                            int code = sampleResult.getCode();
                            switch (code) {
                                // Code 0 means the server rejected the batch. The down-error log
                                // is not cleared on this path, so it is sent again with the next
                                // batch.
                                case 0:
                                    //启动统计失败
                                    MobclickAgent.onEvent(AppContext.getInstance(), "statistical_error");

                                    String currentStartJson = AZJConfigPreferencesHelper.getStringSync("sp_key_start_data","");
                                    if (!"".equals(currentStartJson)){
                                        //如果2网络请求间有新的启动统计，再次添加最新的启动统计到列表最先上传
                                        if (startJson.length() > 5){
                                            // substring(1) drops the new array's leading "[". For
                                            // example, "[{a}" with current "[{b}" becomes
                                            // "[{a},{b}".
                                            AZJConfigPreferencesHelper.putStringSync("sp_key_start_data", startJson+","+currentStartJson.substring(1, currentStartJson.length()));
                                        }else{
                                            MobclickAgent.reportError(AppContext.getInstance(), "启动数据拼接异常");
                                        }
                                    }else{//期间没有新的启动统计，恢复之前的数据
                                        // Nothing was recorded in between, so the batch is put
                                        // back unchanged for the next attempt.
                                        AZJConfigPreferencesHelper.putStringSync("sp_key_start_data", startJson);
                                    }

                                    break;
                                // Every code other than 0 counts as success. The launch data was
                                // already cleared before the request, so only the download-error
                                // log has to be emptied here.
                                default:
                                    //上传成功，清空下载错误日志
                                    AZJConfigPreferencesHelper.putStringSync("sp_key_down_error_json", "");
                                    break;
                            }
                        } else {
                            // A null result is treated as success as well.
                            AZJConfigPreferencesHelper.putStringSync("sp_key_down_error_json", "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error uses the same merge-or-restore logic as result code 0,
                        // and the download-error log is kept here too.
                        String currentStartJson = AZJConfigPreferencesHelper.getStringSync("sp_key_start_data","");
                        if (!"".equals(currentStartJson)){
                            //如果2网络请求间有新的启动统计，再次添加最新的启动统计到列表最先上传
                            if (startJson.length() > 5){
                                AZJConfigPreferencesHelper.putStringSync("sp_key_start_data", startJson+","+currentStartJson.substring(1, currentStartJson.length()));
                            }else{
                                MobclickAgent.reportError(AppContext.getInstance(), "启动数据拼接异常");
                            }
                        }else{//期间没有新的启动统计，恢复之前的数据
                            AZJConfigPreferencesHelper.putStringSync("sp_key_start_data", startJson);
                        }
                    }
                });
    }

    /**
     * Follows the same scheduling and result-code handling as uploadSearch.
     */
    public void uploadCollect(int collectType, String videoType,
                              String videoTableId, int collectNum) {

        getStatisticsEngine().uploadCollect(collectType,videoType,videoTableId, collectNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SampleResult>() {
                    @Override
                    public void onNext(SampleResult sampleResult) {
                        if (sampleResult != null) {
                            int code = sampleResult.getCode();
                            switch (code) {
                                case 200:

                                    break;
                                case 0:
                                    MobclickAgent.onEvent(AppContext.getInstance(), "statistical_error");
                                    break;
                            }
                        }
                    }
                });
    }

    //分享统计
    public void uploadShare(int shareNum) {

        // Follows the same scheduling and result-code handling as uploadSearch.
        getStatisticsEngine().uploadShare(shareNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SampleResult>() {
                    @Override
                    public void onNext(SampleResult sampleResult) {
                        if (sampleResult != null) {
                            int code = sampleResult.getCode();
                            switch (code) {
                                case 200:

                                    break;
                                case 0:
                                    MobclickAgent.onEvent(AppContext.getInstance(), "statistical_error");
                                    break;
                            }
                        }
                    }
                });
    }

    //VIP开通数据
    public void uploadVip(String id,String name,String data,String type, long aboardTime,String channelName){

        // A non-positive aboardTime skips the upload entirely, so no request is made.
        if (aboardTime <= 0){
            return;
        }
        getStatisticsEngine().uploadVip(id,name,data,type,aboardTime,channelName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SampleResult>() {
                    @Override
                    public void onNext(SampleResult sampleResult) {
                        if (sampleResult != null) {
                            int code = sampleResult.getCode();
                            switch (code) {
                                case 200:

                                    break;
                                case 0:
                                    MobclickAgent.onEvent(AppContext.getInstance(), "statistical_error");
                                    break;
                            }
                        }
                    }
                });
    }

    //视频类型：1电影，2电视剧，3综艺，4动漫，5其他，空类型为0
    public static int transformVideoType(String type){

        // Null or empty input returns 0. Any non-empty text that matches none of the four labels
        // returns 5.
        if (!TextUtils.isEmpty(type)){
            if("电影".equals(type)){
                return 1;
            }else if("电视剧".equals(type)){
                return 2;
            }else if("综艺".equals(type)){
                return 3;
            }else if("动漫".equals(type)){
                return 4;
            }else{
                return 5;
            }
        }
        return 0;
    }

    //应用升级统计，上传成功后记录当前版本
    public void uploadUpApp(String version){
        // Result code 0 sends only the error event; any other code, or a null result, marks the
        // upgrade as reported.
        getStatisticsEngine().uploadUpApp(version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SampleResult>() {
                    @Override
                    public void onNext(SampleResult sampleResult) {
                        if (sampleResult != null) {
                            int code = sampleResult.getCode();
                            switch (code) {
                                case 0:
                                    MobclickAgent.onEvent(AppContext.getInstance(), "statistical_error");
                                    break;
                                default:
                                    // Stores the currently installed version name read from the
                                    // app, not the version argument.
                                    AZJConfigPreferencesHelper.putStringSync("sp_ket_last_app_version", AppUtils.getVersionName(AppContext.getInstance()));
                                    break;
                            }
                        } else {
                            AZJConfigPreferencesHelper.putStringSync("sp_ket_last_app_version", AppUtils.getVersionName(AppContext.getInstance()));
                        }
                    }
                });
    }

    /**
     * Uses the same first-launch and session-closing logic as onResume, with three differences:
     * any positive gap since the last pause starts a new session, there is no 30 s threshold or
     * start-before-pause check, and no restart is triggered.
     */
    public void onCreate(Context c) {
        long curr = System.currentTimeMillis();
        long one = getOnPauseTime();
        setOnResumeTime(curr);
        sLogger.infoLog("onResume:getOnResumeTime=" + curr + "   --上次结束时间=" + one);
        // A stored pause time of 0 means the app was never paused (first run or cleared data). The
        // launch is queued with runtime 0 and a timestamp taken from DeviceUtils.timeStamp().
        if (one == 0) {
            clearRuntimes();
            saveStartJson(0, DeviceUtils.timeStamp());
            setStartTime(curr);
            return;
        }

        long diff = curr - one;
        sLogger.infoLog("onResume:getOnResumeTime=" + curr + "----getOnPauseTime=" + getOnPauseTime() + "----diff=" + diff);
        if (diff > 0) {
            sLogger.infoLog("启动时间:   上次启动" + getStartTime() + "----上次关闭=" + one + "------上次使用时间"+(int) (one - getStartTime())/1000);
            clearRuntimes();
            // The runtime is in seconds, from session start to last pause. For example, a start at
            // 1,000,000 ms and a pause at 1,600,000 ms queue runtime 600 with start time 1000.
            saveStartJson((int) (one - getStartTime())/1000, getStartTime()/1000);
            setStartTime(curr);
        }
    }

    /**
     * Runs on every activity resume, closes the previous session when the user was away long
     * enough, and may relaunch the app after a long absence.
     */
    public void onResume(Activity activity) {
        long curr = System.currentTimeMillis();
        long one = getOnPauseTime();
        setOnResumeTime(curr);

        sLogger.infoLog("onResume:getOnResumeTime=" + curr + "   --上次结束时间=" + one);

        if (one == 0) {
            clearRuntimes();
            saveStartJson(0, DeviceUtils.timeStamp());
            setStartTime(curr);
            return;
        }

        long diff = curr - one;
        sLogger.infoLog("onResume:getOnResumeTime=" + curr + "----getOnPauseTime=" + getOnPauseTime() + "----diff=" + diff);
        // For example, a pause at 100,000 and a resume at 140,000 give diff 40,000, which is over
        // 30,000. Requiring the pause to be later than the stored start stops a session from being
        // closed twice by an earlier pause.
        if (diff > DEFAULT_RESTART_TIME && one > getStartTime()) {
            clearRuntimes();
            sLogger.infoLog("启动时间:   上次启动" + getStartTime() + "----上次关闭=" + one + "------上次使用时间"+(int) (one - getStartTime())/1000);
            // The closed session's start time is sent in seconds, taken from the millisecond value
            // that setStartTime stored.
            saveStartJson((int) (one - getStartTime())/1000, getStartTime()/1000);
            setStartTime(curr);
        }

        // The stored value is in minutes and defaults to 10, which gives 600,000 ms.
        int restart_minutes = AZJConfigPreferencesHelper.getIntSync("sp_key_restart_time",10);
        int restart_diff = restart_minutes * 60 * 1000;
        // A value of 0 or less in the preference disables the restart. One positive also
        // excludes the first run.
        if (restart_diff > 0 && curr>0 && one>0 && diff > restart_diff) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            // The launcher activity (this version has no splash) receives IS_RESTART=true. NEW_TASK is added because the intent may be
            // started outside the current task's normal flow.
            intent.putExtra("IS_RESTART", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // A 0, 0 transition makes the launcher appear without animation.
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Returns the one instance created when the class loads.
     */
    static public StatisticsManager getInstance() {
        return sManager;
    }

    // 记录结束时间
    public void onPause(Context c) {
        // Logs the previous pause time before it is overwritten.
        sLogger.infoLog("onPause:getOnPauseTime=" + getOnPauseTime());
        // The next onCreate or onResume compares against this timestamp to decide whether a new
        // session began.
        setOnPauseTime(System.currentTimeMillis());
    }


    //缓存下载错误日志,上传一次删除一次
    final void saveDownJson(int videoType,int downType,String tableId,String videoId,String videoName,String videoIndex,
                            String videoSource){
        //添加下载错误统计
        String channelName = AppUtils.getUmengChannelName(AppContext.getInstance());
        // Records the channel and version so each error entry can be attributed to a build.
        String appVersion = String.valueOf(AppUtils.getVersionName(AppContext.getInstance()));
        DownErrorInfo downErrorInfo = new DownErrorInfo(channelName,appVersion,videoType,downType,tableId,
                videoId, videoName, videoIndex, videoSource,String.valueOf(DeviceUtils.timeStamp()));
        Gson gson = new Gson();
        String downErrorJson = AZJConfigPreferencesHelper.getStringSync("sp_key_down_error_json","");
        // An empty log opens a new array with "["; uploadStart adds the closing bracket when it
        // sends the log.
        if (TextUtils.isEmpty(downErrorJson)){
            AZJConfigPreferencesHelper.putStringSync("sp_key_down_error_json", "[" + gson.toJson(downErrorInfo));
        }else{//每次添加到列表的最末端
            AZJConfigPreferencesHelper.putStringSync("sp_key_down_error_json", downErrorJson + "," + gson.toJson(downErrorInfo));
        }

    }


    /**
     * Each queued launch also sends a Umeng "start_count" event. runtime is in seconds, and
     * startTime is stored in whatever unit the caller passes.
     */
    private void saveStartJson(int runtime,long startTime){
        MobclickAgent.onEvent(AppContext.getInstance(), "start_count");
        String channelName = AppUtils.getUmengChannelName(AppContext.getInstance());
        String appVersion = String.valueOf(AppUtils.getVersionName(AppContext.getInstance()));
        StartInfo startInfo = new StartInfo(channelName,appVersion,runtime,startTime);
        Gson gson = new Gson();

        //本地缓存保存启动统计
        String startJson = AZJConfigPreferencesHelper.getStringSync("sp_key_start_data","");
        // The first record gives "[{...}" and later ones give "[{...},{...}", always without a
        // closing bracket.
        if (TextUtils.isEmpty(startJson)){
            AZJConfigPreferencesHelper.putStringSync("sp_key_start_data", "[" + gson.toJson(startInfo));
        }else{//每次添加到列表的最末端
            AZJConfigPreferencesHelper.putStringSync("sp_key_start_data", startJson + "," + gson.toJson(startInfo));
        }
    }

    /**
     * Resets the save-runtimes flag on every new session. The runtime counter is reset only when
     * the day of the year has changed since the last reset.
     */
    private void clearRuntimes() {
        AZJConfigPreferencesHelper.putBooleanSync("sp_key_is_save_runtimes_key", false);


        // The default of -1 never matches a real day of the year, so the first call always resets
        // the counter.
        int runtimeOldDay = AZJConfigPreferencesHelper.getIntSync("sp_key_runtimes_old_day",-1);
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        if (day != runtimeOldDay){
            AZJConfigPreferencesHelper.putIntSync("sp_key_runtimes_old_day", day);
            AZJConfigPreferencesHelper.putIntSync("sp_key_runtimes_key", 0);
        }
    }

    /**
     * Creates the engine through EngineFactory on the first call and returns the cached instance
     * after that.
     */
    private StatisticsEngine getStatisticsEngine() {
        if (mStatisticsEngine == null) {
            mStatisticsEngine = EngineFactory.createEngine(StatisticsEngine.class);
        }
        return mStatisticsEngine;
    }

    private void setStatisticsEngine(StatisticsEngine engine) {
        mStatisticsEngine = engine;
    }

    private long getOnResumeTime() {
        AZJConfigPreferencesHelper.getLongSync("sp_key_on_resume_time", 0);
        return mOnResumeTime;
    }

    /**
     * Writes the preference and the in-memory field together so that both hold the same value.
     */
    private void setOnResumeTime(long OnResumeTime) {
        AZJConfigPreferencesHelper.putLongSync("sp_key_on_resume_time", OnResumeTime);
        mOnResumeTime = OnResumeTime;
    }

    /**
     * Returns 0 when no pause has been stored, which onCreate and onResume treat as a first
     * launch.
     */
    private long getOnPauseTime() {
        return AZJConfigPreferencesHelper.getLongSync("sp_key_on_pause_time",0);
    }

    private void setOnPauseTime(long OnPauseTime) {
        AZJConfigPreferencesHelper.putLongSync("sp_key_on_pause_time", OnPauseTime);
    }


    /**
     * Millisecond start of the current session, set by onCreate/onResume and used to compute the
     * runtime when that session closes.
     */
    private long getStartTime() {
        return AZJConfigPreferencesHelper.getLongSync("sp_key_start_time",0);
    }

    private void setStartTime(long startTime) {
        AZJConfigPreferencesHelper.putLongSync("sp_key_start_time", startTime);
    }
}
