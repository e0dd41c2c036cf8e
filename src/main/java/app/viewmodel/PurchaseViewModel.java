/*
 * An AndroidViewModel that builds one CycleRepository from the Application when it is created and
 * exposes it through the repository field.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.data.repository.CycleRepository;

public class PurchaseViewModel extends AndroidViewModel {


    public CycleRepository repository;

    public PurchaseViewModel(@NonNull Application application) {
        super(application);
        this.repository = new CycleRepository(application);
    }
}
