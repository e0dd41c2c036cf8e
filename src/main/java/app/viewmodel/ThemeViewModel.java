package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.data.repository.CycleRepository;

public class ThemeViewModel extends AndroidViewModel {

    public CycleRepository repository;

    /**
     * Each instance builds its own CycleRepository from the application passed in.
     */
    public ThemeViewModel(@NonNull Application application) {
        super(application);
        this.repository = new CycleRepository(application);
    }

}
