package dlna;

import org.fourthline.cling.model.action.ActionException;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DLNA media renderer (a TV) on the local network, the device the app casts to.
 * It answers the control point's search while it is on, and carries out the AVTransport actions
 * it is sent (SetAVTransportURI, Play, Pause, Stop) as a renderer does: it keeps the media URI and
 * the transport state, refuses what its state does not allow (UPnP error 701), and records every
 * command it took, so what the app told it can be read back (getCommands, getCurrentUri,
 * getTransportState).
 */
public class LocalRenderer implements Service.Handler {

    public static final String FRIENDLY_NAME = "客厅电视";
    public static final String NO_MEDIA_PRESENT = "NO_MEDIA_PRESENT";
    public static final String STOPPED = "STOPPED";
    public static final String PLAYING = "PLAYING";
    public static final String PAUSED_PLAYBACK = "PAUSED_PLAYBACK";

    private static final LocalRenderer INSTANCE = new LocalRenderer();

    private final Device device = new Device(new DeviceDetails(FRIENDLY_NAME),
            new Service(new UDAServiceType("AVTransport"), this));
    private final List<String> commands = new ArrayList<>();
    private String currentUri;
    private String transportState = NO_MEDIA_PRESENT;
    private boolean on = true;

    public static LocalRenderer get() {
        return INSTANCE;
    }

    /** The device description a search gets back, or null while the renderer is off. */
    public synchronized Device answerSearch() {
        return on ? device : null;
    }

    @Override
    public synchronized void invoke(ActionInvocation invocation) throws ActionException {
        String action = invocation.getActionName();
        if (!on) {
            // A switched-off set gives no UPnP answer at all; here the action fails at once with
            // 503.
            throw new ActionException(503, "设备不在线");
        }
        switch (action) {
            case "SetAVTransportURI":
                String uri = invocation.getInputMap().get("CurrentURI");
                if (uri == null || uri.isEmpty()) {
                    throw new ActionException(716, "Resource not found");
                }
                currentUri = uri;
                transportState = STOPPED;
                commands.add(action + " " + uri);
                break;
            case "Play":
                if (currentUri == null) {
                    throw new ActionException(701, "Transition not available");
                }
                transportState = PLAYING;
                commands.add(action);
                break;
            case "Pause":
                if (!PLAYING.equals(transportState)) {
                    throw new ActionException(701, "Transition not available");
                }
                transportState = PAUSED_PLAYBACK;
                commands.add(action);
                break;
            case "Stop":
                if (currentUri == null) {
                    throw new ActionException(701, "Transition not available");
                }
                transportState = STOPPED;
                commands.add(action);
                break;
            default:
                throw new ActionException(401, "Invalid Action");
        }
    }

    /** Every command taken, in order: "SetAVTransportURI <uri>", "Play", "Pause", "Stop". */
    public synchronized List<String> getCommands() {
        return new ArrayList<>(commands);
    }

    public synchronized String getCurrentUri() {
        return currentUri;
    }

    public synchronized String getTransportState() {
        return transportState;
    }

    /** Switches the renderer on or off; an off renderer neither answers searches nor actions. */
    public synchronized void setOn(boolean on) {
        this.on = on;
    }

    /** Back to a renderer that was just switched on: no media, nothing recorded. */
    public synchronized void reset() {
        commands.clear();
        currentUri = null;
        transportState = NO_MEDIA_PRESENT;
        on = true;
    }
}
