// Stand-in for androidx.lifecycle.ViewModel.
package b.o;

import androidx.lifecycle.ViewModel;

public class x extends ViewModel {
}
