package control;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.hardware.ConsumerIrManager;

import com.quasanor.insigniatvremote.R;
import com.quasanor.insigniatvremote.remotecontrol.IRCommand;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the chosen brand's IR codes through the phone's emitter. The codes ship as resources
 * (values/ir_codes.xml): brands_array names the brands, brands_ir_codes gives each its code set,
 * whose items are a key name below and the key's code in Pronto hex.
 */
public class IrManager {

    public static final String KEY_POWER = "power";
    public static final String KEY_VOLUME_UP = "volume_up";
    public static final String KEY_VOLUME_DOWN = "volume_down";
    public static final String KEY_MUTE = "mute";
    public static final String KEY_CHANNEL_UP = "channel_up";
    public static final String KEY_CHANNEL_DOWN = "channel_down";
    public static final String KEY_INPUT = "input";
    public static final String KEY_UP = "up";
    public static final String KEY_DOWN = "down";
    public static final String KEY_LEFT = "left";
    public static final String KEY_RIGHT = "right";
    public static final String KEY_OK = "ok";
    public static final String KEY_BACK = "back";
    public static final String KEY_HOME = "home";
    public static final String KEY_MENU = "menu";

    private static IrManager instance;
    private static Context appContext;

    private String brand = "";
    private final Map<String, String> codes = new HashMap<>();

    public static IrManager getInstance(Context context) {
        // The application context is kept, replaced on every call, so this singleton holds no
        // Activity.
        appContext = context.getApplicationContext();

        if (instance == null) {
            instance = new IrManager();
        }

        return instance;
    }

    /**
     * Loads the code set of a brand in brands_array (any case). An unknown brand leaves no brand
     * chosen and answers false.
     */
    public boolean setBrand(String brand) {
        // Cleared first, so an unknown brand leaves no codes from the previous brand.
        codes.clear();
        this.brand = "";

        Resources res = appContext.getResources();
        String[] brands = res.getStringArray(R.array.brands_array);
        // A TypedArray must be recycled. The finally block covers the early return and any throw.
        TypedArray sets = res.obtainTypedArray(R.array.brands_ir_codes);
        try {
            for (int i = 0; i < brands.length; i++) {
                // brands_array and brands_ir_codes run in parallel: brand i uses code set i.
                if (brands[i].equalsIgnoreCase(brand)) {
                    // A missing entry gives resource id 0, which getStringArray rejects with
                    // Resources.NotFoundException.
                    for (String item : res.getStringArray(sets.getResourceId(i, 0))) {
                        // Each item must hold a space. The key is what comes before the first
                        // space and the code is everything after it, spaces included. A repeated
                        // key keeps its last code.
                        int space = item.indexOf(' ');
                        codes.put(item.substring(0, space), item.substring(space + 1));
                    }
                    // Stores the brand as brands_array spells it, not as the caller does.
                    this.brand = brands[i];
                    return true;
                }
            }
        } finally {
            sets.recycle();
        }

        return false;
    }

    /** The chosen brand as brands_array names it, "" when none is. */
    public String getBrand() {
        return brand;
    }

    public boolean hasIrEmitter() {
        ConsumerIrManager irManager = (ConsumerIrManager) appContext.getSystemService(Context.CONSUMER_IR_SERVICE);
        return irManager != null && irManager.hasIrEmitter();
    }

    /**
     * Transmits one key (a KEY_ name) of the chosen brand. False, sending nothing, when the phone
     * has no emitter or the brand has no such key.
     */
    public boolean sendKey(String key) {
        String code = codes.get(key);
        // The key is looked up first, so an unknown key returns false without touching the IR
        // service.
        if (code == null || !hasIrEmitter())
            return false;

        IRCommand command = new IRCommand(code).hex2ir();
        ((ConsumerIrManager) appContext.getSystemService(Context.CONSUMER_IR_SERVICE)).transmit(command.getmFreq(), command.getmPattern());
        return true;
    }
}
