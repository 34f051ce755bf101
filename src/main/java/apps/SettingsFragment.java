/*
 * Inflates the settings layout and binds its controls in onCreateView. The checkbox reads and
 * writes one boolean preference. Each button starts an activity, using the fragment's host
 * activity as the context.
 */
package apps;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.quasanor.insigniatvremote.MainActivity;
import com.quasanor.insigniatvremote.R;
import com.quasanor.insigniatvremote.activities.PremiumActivity;

/**
 * Settings: vibration on key presses (preferences "Vibration", key "checkbox", on unless turned
 * off, as the IR keys read it), changing the TV, and Premium.
 */
public class SettingsFragment extends Fragment {

    public static SettingsFragment newInstance() { return new SettingsFragment(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        // onCreateView runs while the fragment is attached, so getActivity() has a host here to
        // read the private preferences file from.
        final SharedPreferences vibration = getActivity().getSharedPreferences("Vibration", Context.MODE_PRIVATE);
        CheckBox vibrate = (CheckBox) view.findViewById(R.id.check_vibration);
        vibrate.setChecked(vibration.getBoolean("checkbox", true));
        vibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // apply() writes the value in the background without blocking the UI thread. The
                // listener is set after setChecked, so loading the stored value does not write it
                // back.
                vibration.edit().putBoolean("checkbox", checked).apply();
            }
        });

        view.findViewById(R.id.btn_change_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity as a new screen on top of the current one; nothing here
                // finishes the host activity.
                startActivity(new Intent(getActivity(), MainActivity.class));
            }
        });

        view.findViewById(R.id.btn_premium).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PremiumActivity.class));
            }
        });
        return view;
    }
}
