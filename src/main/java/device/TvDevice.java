package device;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.control.TvSeries;
import app.discovery.rpc.Device;
import app.discovery.rpc.SearchCriteria;

/**
 * A TV the registrar found: its device (name and address) and the one service whose id is its
 * kind (roku, samsungtv, firetv, androidtv). TvDeviceManager holds the one the user picked.
 */
public class TvDevice {

    // A Samsung model code: two letters, the size in inches, then the series letter ("UE40D5000", "UE40ES5500"),
    // unless it is A to D followed by U: 2021-on codes ("UN43AU8000") that have no old series.
    private static final Pattern SAMSUNG_MODEL = Pattern.compile("\\b[A-Z]{2}\\d{2}(?![A-D]U)([A-Z])");

    /**
     * The TV as the registrar reported it. Its name and routes answer getFriendlyName,
     * getIpAddress and getSeries.
     */
    private final Device device;
    /**
     * The service whose id gives the kind of TV.
     */
    private final SearchCriteria service;
    private boolean connected = false;
    /**
     * Names only accumulate. Nothing here removes one, so hasCapability stays true once a name is
     * added.
     */
    private final Set<String> capabilityNames = new HashSet<>();
    /**
     * One capability per type. A later addCapability of the same type replaces the earlier one.
     */
    private final Map<Class<?>, Object> capabilities = new HashMap<>();

    public TvDevice(Device device, SearchCriteria service) {
        this.device = device;
        this.service = service;
    }

    public String getFriendlyName() {
        return device.name;
    }

    /** The address of the device's "inet" route (or of its only route); null when it has none. */
    public String getIpAddress() {
        if (device.getRoutesSize() == 0)
            return null;
        // A device with several routes and no "inet" one falls back to whichever value the map
        // iterates first.
        String address = device.getRoutes().get("inet");
        // next() cannot throw here, because the size check above guarantees at least one route.
        return address != null ? address : device.getRoutes().values().iterator().next();
    }

    /** The kind of TV, as the registrar named its service. */
    public String getServiceId() {
        return service.getId();
    }

    /** The Samsung series of the model code in the TV's name; UNKNOWN_SERIES when it holds none. */
    public TvSeries getSeries() {
        // A null name is matched as empty, so it yields UNKNOWN_SERIES.
        Matcher model = SAMSUNG_MODEL.matcher(device.name == null ? "" : device.name);
        if (model.find()) {
            for (TvSeries series : TvSeries.values()) {
                // "UE40D5000" gives group "D", which matches the constant D_SERIES. A letter with
                // no such constant falls through to UNKNOWN_SERIES.
                if (series.name().equals(model.group(1) + "_SERIES"))
                    return series;
            }
        }
        return TvSeries.UNKNOWN_SERIES;
    }

    /**
     * Samsung sets up to the F series take keys on the socket of port 55000 (RemoteSocketClient);
     * later ones, and those of unknown series, on the websocket (SamsungRemoteConnection).
     */
    public boolean usesLegacySocket() {
        TvSeries series = getSeries();
        // This relies on TvSeries being declared in series order, with series up to F before
        // F_SERIES. UNKNOWN_SERIES is excluded by name, so its place in the enum does not matter.
        return series != TvSeries.UNKNOWN_SERIES && series.compareTo(TvSeries.F_SERIES) <= 0;
    }

    public void connect() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    /** Gives the TV a capability, answered under its type and the names given ("MediaPlayer.Play.Video"). */
    public <T> void addCapability(Class<T> type, T capability, String... names) {
        // The capability is stored under the exact class given. getCapability must ask with that
        // same class, not a subtype or supertype.
        capabilities.put(type, capability);
        for (String name : names)
            capabilityNames.add(name);
    }

    public boolean hasCapability(String name) {
        return capabilityNames.contains(name);
    }

    /** The capability of this type, null when the TV lacks it. */
    public <T> T getCapability(Class<T> type) {
        // cast(null) returns null, so a missing capability gives null rather than an exception.
        return type.cast(capabilities.get(type));
    }
}
