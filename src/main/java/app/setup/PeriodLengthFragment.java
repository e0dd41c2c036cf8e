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

public class PeriodLengthFragment extends Fragment {

    public SharedPreferences prefs;
    public NumberPicker picker;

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
        return inflater.inflate(R.layout.fragment_settings_period, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        picker = view.findViewById(R.id.picker_period_days);
        // Period length ranges from 3 to 7 days, and the picker starts at the stored length, or at
        // the minimum.
        picker.setMinValue(3);
        picker.setMaxValue(7);
        picker.setValue(prefs.getInt("prefs_period_days", 3));

        // Saves the starting value at once so the key exists before the user touches the picker.
        // A recreated view keeps the earlier pick.
        prefs.edit().putInt("prefs_period_days", picker.getValue()).apply();

        // Every change is written straight to preferences.
        picker.setOnValueChangedListener((changedPicker, oldVal, newVal) ->
                prefs.edit().putInt("prefs_period_days", changedPicker.getValue()).apply());

    }

}
