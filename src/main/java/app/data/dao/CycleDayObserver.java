/*
 * Relays table changes to a CycleDayLiveData by running its f runnable on the main thread,
 * directly if already there, otherwise posted through ArchTaskExecutor.
 */
package app.data.dao;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.Set;

public class CycleDayObserver extends b.v.f_2.c_2 {

  public final CycleDayLiveData liveData;

  public CycleDayObserver(CycleDayLiveData liveData, String firstTable,
      String... rest) {
    super(firstTable, rest);
    this.liveData = liveData;
  }

  @Override
  public void b(Set<String> tables) {
    ArchTaskExecutor executor = ArchTaskExecutor.getInstance();
    Runnable invalidation = liveData.f;
    if (executor.isMainThread()) {
      invalidation.run();
    } else {
      executor.postToMainThread(invalidation);
    }
  }
}
