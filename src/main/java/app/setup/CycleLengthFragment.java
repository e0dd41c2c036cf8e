package app.setup;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import androidx.preference.PreferenceManager;

import tz.co.wadau.periodtracker.R;

public class CycleLengthFragment extends Fragment {

    public SharedPreferences prefs;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_settings_cycle_length, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Cycle length picker
        NumberPicker cycleLengthPicker = view.findViewById(R.id.picker_cycle_length);
        // The picker offers 21 to 35 days and starts at the stored length, or at 28.
        cycleLengthPicker.setMinValue(21);
        cycleLengthPicker.setMaxValue(35);
        cycleLengthPicker.setValue(prefs.getInt("prefs_cycle_days", 28));

        // Stores the starting value at once, so the key holds the shown length even if the user
        // never moves the picker. A recreated view keeps the earlier pick.
        prefs.edit().putInt("prefs_cycle_days", cycleLengthPicker.getValue()).apply();

        // Each change is written straight to preferences, so the stored value always follows the
        // picker.
        cycleLengthPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                prefs.edit().putInt("prefs_cycle_days", picker.getValue()).apply());
    }

}
