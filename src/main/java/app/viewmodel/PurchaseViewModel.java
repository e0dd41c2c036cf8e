package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.data.repository.CycleRepository;

public class PurchaseViewModel extends b.o.a_2 {


    public CycleRepository repository;

    /**
     * Each instance creates a separate CycleRepository from the given application.
     */
    public PurchaseViewModel(@NonNull Application application) {
        super(application);
        this.repository = new CycleRepository(application);
    }
}
