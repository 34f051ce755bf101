package apps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quasanor.insigniatvremote.R;

import control.IrManager;

/**
 * The other controls in IR mode (channels, input); the IR code sets have no media keys, so those
 * are hidden.
 */
public class IrControlFragment extends KeyPadFragment {

    public static IrControlFragment newInstance() { return new IrControlFragment(); }

    @Override
    int layout() { return R.layout.fragment_control; }

    /**
     * Each press goes by key name to the IrManager of the activity's context.
     */
    @Override
    void send(String key) { IrManager.getInstance(getActivity()).sendKey(key); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Shares the network layout, so its media keys are hidden here; the layout must keep the
        // media_keys id or this line throws.
        view.findViewById(R.id.media_keys).setVisibility(View.GONE);
        return view;
    }
}
