/*
 * Drives a UPnP media renderer as a remote for the episode the player handed over. initViews reads
 * the episode from the intent, lists the renderers DlnaDeviceManager already knows, picks the one
 * whose friendly name matches the saved preference, then binds ClingUpnpService. Once the service
 * connects, a chosen renderer is cast to at once; otherwise a search starts, and a renderer with
 * the saved name is selected and cast when it turns up. Casting chains SetAVTransportURI and then
 * Play, and the playing flag changes only when Play or Pause succeeds, always on the UI thread.
 */
package com.yr.videos.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coder.mario.android.lib.utils.ParseUtil;
import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.PrefsHelper;
import com.yr.videos.ProjectionController;
import com.yr.videos.ProjectionManager;
import com.yr.videos.R;
import com.yr.videos.bean.EpisodeInfo;
import com.yr.videos.bean.MovieResult;
import com.yr.videos.projection.entity.DlnaDevice;
import com.yr.videos.projection.entity.DlnaDeviceManager;
import com.yr.videos.projection.service.ClingUpnpService;
import com.yr.videos.projection.ui.DlnaDeviceAdapter;
import com.yr.videos.util.ToastUtil;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.callback.Pause;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;
import org.fourthline.cling.support.avtransport.callback.Stop;

import java.util.ArrayList;
import java.util.List;

/**
 * The casting remote. The episode the player handed over ("VideoResult", with the video's
 * "EpisodeList") is sent to the renderer picked in the player (its name saved under
 * sp_key_dlna_device) and played there; the page pauses and resumes it, moves to the next
 * episode, switches to another renderer and stops casting.
 */
public class ProjectionActivity extends BaseActivity {

    /** Clarity keys, the one cast first first. */
    private static final String[] CLARITIES = {"HD", "SHD", "BHD", "SD"};

    /**
     * Package-private so ButterKnife's generated ProjectionActivity_ViewBinding, in this package,
     * can assign them directly.
     */
    TextView mTvTitle;
    TextView mTvDeviceName;
    ImageView mIvVideoStart;
    RecyclerView mRvDeviceList;
    RelativeLayout mRlDeviceLayout;
    LinearLayout mLlDeviceClose;
    FrameLayout mFrameLayoutContainerGDT;
    FrameLayout mFrameLayoutContainerTT;
    ImageView mImageViewAlbumTT;

    /**
     * The episode now cast; iv_video_next replaces it with the next episode's result, whose index
     * then drives the following step.
     */
    private MovieResult movieResult;
    /**
     * Only its size is read, as the upper bound for the episode number iv_video_next asks for.
     */
    private List<EpisodeInfo> episodes;
    /**
     * Selected renderer, or null when none is chosen or it has left the network; every cast action
     * goes through it via avTransport.
     */
    private DlnaDevice device;
    /**
     * Last state a renderer confirmed: true after Play succeeds, false after Pause succeeds, when
     * a new cast starts or when the renderer disappears; it decides whether the start button
     * pauses or plays.
     */
    private boolean playing;
    /**
     * Set right after bindService so that onDestroy unbinds only a connection that was requested.
     */
    private boolean serviceBound;
    /**
     * Backs the device adapter and is changed only on the UI thread, since registry callbacks post
     * their edits through runOnUiThread.
     */
    private final List<DlnaDevice> devices = new ArrayList<>();
    private DlnaDeviceAdapter deviceAdapter;
    private final ProjectionController controller = new ProjectionController();
    /**
     * On connect the service is stored in the ProjectionManager singleton and the controller is
     * added as a registry listener, which is how renderer additions and removals reach the
     * listener set in initViews.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ProjectionManager.getInstance().setUpnpService(((ClingUpnpService.LocalBinder) service).getService());
            ProjectionManager.getInstance().getRegistry().addListener(controller);
            // device is still null when no listed renderer matched the saved name, so a search
            // starts; otherwise the renderer initViews found is cast to now.
            if (null == device) {
                ProjectionManager.getInstance().searchDevices();
            } else {
                castCurrent();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clears the singleton's service reference when the connection drops.
            ProjectionManager.getInstance().setUpnpService(null);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_projection;
    }

    @Override
    protected void initViews() {
        movieResult = (MovieResult) getIntent().getSerializableExtra("VideoResult");
        episodes = getIntent().getParcelableArrayListExtra("EpisodeList");
        showTitle();

        deviceAdapter = new DlnaDeviceAdapter(devices, this);
        mRvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        mRvDeviceList.setAdapter(deviceAdapter);
        // The bounds check ignores a position that no longer exists, for example after a removal
        // refreshed the list; a valid tap hides the list and casts to that renderer.
        deviceAdapter.setOnItemClickListener(position -> {
            if (position >= 0 && position < devices.size()) {
                mRlDeviceLayout.setVisibility(View.GONE);
                selectDevice(devices.get(position));
            }
        });
        controller.setDeviceChangedListener(new ProjectionController.DeviceChangedListener() {
            @Override
            public void onDeviceAdded(DlnaDevice added) {
                // Registry callbacks are posted to the UI thread before they touch the list, the
                // adapter or the views.
                runOnUiThread(() -> {
                    // contains relies on DlnaDevice equality to keep a renderer announced again
                    // from being listed twice.
                    if (!devices.contains(added)) {
                        devices.add(added);
                        deviceAdapter.notifyDataSetChanged();
                    }
                    // Auto-selects only while nothing is chosen, and only a renderer whose
                    // friendly name equals the saved one, so a search from the device list never
                    // switches an active cast.
                    if (null == device && deviceName(added).equals(PrefsHelper.getString("sp_key_dlna_device", ""))) {
                        selectDevice(added);
                    }
                });
            }

            @Override
            public void onDeviceRemoved(DlnaDevice removed) {
                runOnUiThread(() -> {
                    devices.remove(removed);
                    deviceAdapter.notifyDataSetChanged();
                    // Losing the active renderer clears the selection and the play state, so the
                    // controls afterwards ask for a device instead of sending commands.
                    if (removed.equals(device)) {
                        device = null;
                        setPlaying(false);
                        ToastUtil.show("投屏设备已断开");
                    }
                });
            }
        });

        // The renderer picked in the player is among the devices it listed.
        devices.addAll(DlnaDeviceManager.getInstance().getDevices());
        deviceAdapter.notifyDataSetChanged();
        String saved = PrefsHelper.getString("sp_key_dlna_device", "");
        // The saved name is shown even if that renderer is not listed yet.
        mTvDeviceName.setText(saved);
        // The first listed renderer with the saved friendly name is taken, so renderers sharing a
        // name resolve in list order; with no match device stays null and the connection starts a
        // search.
        for (DlnaDevice listed : devices) {
            if (deviceName(listed).equals(saved)) {
                device = listed;
                break;
            }
        }
        // Casting and searching both wait for onServiceConnected.
        bindService(new Intent(this, ClingUpnpService.class), connection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }

    @Override
    protected void onDestroy() {
        // Detaching the listener keeps late registry callbacks from posting into this finished
        // activity.
        controller.setDeviceChangedListener(null);
        if (serviceBound) {
            unbindService(connection);
        }
        super.onDestroy();
    }

    /** Tapping the device name lists the renderers to switch to. */
    public void tv_device_name(View view) {
        // A fresh search fills the shown list through onDeviceAdded; picking an entry moves the
        // cast there.
        mRlDeviceLayout.setVisibility(View.VISIBLE);
        ProjectionManager.getInstance().searchDevices();
    }

    public void ll_device_close(View view) {
        mRlDeviceLayout.setVisibility(View.GONE);
    }

    /** Pauses or resumes the renderer. */
    public void iv_video_start(View view) {
        // avTransport is null when no renderer is chosen or ProjectionManager.getAvTransport gives
        // none for it.
        Service service = avTransport();
        if (null == service) {
            ToastUtil.show("请先选择投屏设备");
            return;
        }
        // playing holds the last confirmed state, so a tap while a Pause or Play request is still
        // pending sends that same action again.
        if (playing) {
            ProjectionManager.getInstance().getControlPoint().execute(new Pause(service) {
                @Override
                public void success(ActionInvocation invocation) {
                    runOnUiThread(() -> setPlaying(false));
                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    onCastFailed(defaultMsg);
                }
            });
        } else {
            // Resuming sends Play alone, without setting the URI again.
            play(service);
        }
    }

    /** Casts the next episode, asking the server for its streams. */
    public void iv_video_next(View view) {
        if (null == movieResult || null == movieResult.getMsg()) {
            return;
        }
        MovieResult.MsgInfo msg = movieResult.getMsg();
        // Episode numbers count from 1: index "3" requests "4", allowed while the list holds at
        // least 4 entries; a missing or non-numeric index parses as 0, so episode 1 is requested.
        int next = ParseUtil.parse2Int(msg.getIndex(), 0) + 1;
        if (null == episodes || next > episodes.size()) {
            ToastUtil.show("没有更多剧集");
            return;
        }
        // On success the new result becomes current, the title updates and it is cast to the
        // selected renderer; with none, castCurrent does nothing.
        ApiHelper.parseVideo(this, msg.getId(), String.valueOf(next), autoDispose(), new BaseSubscriber<MovieResult>() {
            @Override
            public void onNext(MovieResult result) {
                movieResult = result;
                showTitle();
                castCurrent();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show("获取下一集失败");
            }
        });
    }

    /** Stops the renderer and leaves casting. */
    public void iv_close_icon(View view) {
        Service service = avTransport();
        if (null != service) {
            // Stop is fire-and-forget: its failure is ignored and the page finishes without
            // waiting for the reply.
            ProjectionManager.getInstance().getControlPoint().execute(new Stop(service) {
                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                }
            });
        }
        finish();
    }

    private void selectDevice(DlnaDevice selected) {
        // The friendly name is saved so that later openings, and onDeviceAdded during a search,
        // pick this renderer again.
        device = selected;
        PrefsHelper.putString("sp_key_dlna_device", deviceName(selected));
        mTvDeviceName.setText(deviceName(selected));
        castCurrent();
    }

    /** Sends the current episode's best stream to the renderer and plays it there. */
    private void castCurrent() {
        final Service service = avTransport();
        String url = streamUrl();
        // Returns quietly when there is no renderer; only a missing stream is reported to the
        // user.
        if (null == service) {
            return;
        }
        if (null == url) {
            ToastUtil.show("该视频暂不支持投屏");
            return;
        }
        // Marks the page as not playing until the renderer confirms Play, so the start button
        // sends Play rather than Pause while the new URI is pending.
        setPlaying(false);
        // Play is sent only after the renderer accepts the new URI; a failure at either step goes
        // to onCastFailed.
        ProjectionManager.getInstance().getControlPoint().execute(new SetAVTransportURI(service, url) {
            @Override
            public void success(ActionInvocation invocation) {
                play(service);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                onCastFailed(defaultMsg);
            }
        });
    }

    private void play(Service service) {
        ProjectionManager.getInstance().getControlPoint().execute(new Play(service) {
            @Override
            public void success(ActionInvocation invocation) {
                // Cling runs these callbacks off the UI thread, so the update is posted before the
                // flag and the button change.
                runOnUiThread(() -> setPlaying(true));
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                onCastFailed(defaultMsg);
            }
        });
    }

    private void onCastFailed(String message) {
        // Adds Cling's default failure message to the toast; it is posted because it is called
        // from Cling callbacks.
        runOnUiThread(() -> ToastUtil.show("投屏失败：" + message));
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        // The start button's selected state mirrors playing; this is called only on the UI thread.
        mIvVideoStart.setSelected(playing);
    }

    private Service avTransport() {
        // With no device this is null, so castCurrent returns, iv_video_start asks for a device
        // and iv_close_icon only finishes.
        return null == device ? null : ProjectionManager.getAvTransport(device.getDevice());
    }

    private String streamUrl() {
        if (null == movieResult || null == movieResult.getMsg()) {
            return null;
        }
        // Takes the first clarity key present, in CLARITIES order; for example a map holding only
        // SD and SHD yields the SHD URL. Null when none is present or there is no result.
        for (String clarity : CLARITIES) {
            MovieResult.MovieInfo movie = movieResult.getMsg().filterMove().get(clarity);
            if (null != movie) {
                return movie.getUrl();
            }
        }
        return null;
    }

    private void showTitle() {
        if (null == movieResult || null == movieResult.getMsg()) {
            return;
        }
        MovieResult.MsgInfo msg = movieResult.getMsg();
        String title = null == msg.getTitle() ? "" : msg.getTitle();
        // Films show only the title, series the episode too.
        if ("1".equals(msg.getVideo_type()) || "电影".equals(msg.getType())) {
            mTvTitle.setText(title);
        } else {
            // For example title X with index 5 gives X第5集; a null title prints as empty.
            mTvTitle.setText(String.format("%s第%s集", title, msg.getIndex()));
        }
    }

    private static String deviceName(DlnaDevice device) {
        // The friendly name is the value stored under sp_key_dlna_device and compared when
        // matching renderers.
        return device.getDevice().getDetails().getFriendlyName();
    }
}
