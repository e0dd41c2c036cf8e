/*
 * Gives screens a CycleRepository that lives as long as the ViewModel rather than one activity
 * instance, so it outlasts configuration changes.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.data.repository.CycleRepository;

public class CycleViewModel extends AndroidViewModel {

    public CycleRepository repository;

    /**
     * Each instance builds its own CycleRepository from the application passed in.
     */
    public CycleViewModel(@NonNull Application application) {
        super(application);
        this.repository = new CycleRepository(application);
    }

}
