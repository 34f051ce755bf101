package apps;

import com.quasanor.insigniatvremote.R;

import control.IrManager;

/**
 * The remote pad in IR mode: keys go out through the phone's emitter with the chosen brand's
 * codes.
 */
public class IrRemoteFragment extends KeyPadFragment {

    public static IrRemoteFragment newInstance() { return new IrRemoteFragment(); }

    @Override
    int layout() { return R.layout.fragment_remote; }

    /**
     * Each press goes by key name to the IrManager of the activity's context.
     */
    @Override
    void send(String key) { IrManager.getInstance(getActivity()).sendKey(key); }
}
