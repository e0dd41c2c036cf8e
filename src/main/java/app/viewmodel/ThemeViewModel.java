package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.data.repository.CycleRepository;

public class ThemeViewModel extends b.o.a_2 {

    public CycleRepository repository;

    /**
     * Each instance builds its own CycleRepository from the application passed in.
     */
    public ThemeViewModel(@NonNull Application application) {
        super(application);
        this.repository = new CycleRepository(application);
    }

}
