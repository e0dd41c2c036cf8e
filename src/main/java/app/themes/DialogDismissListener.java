package app.themes;

import android.view.View;

import b.b.k.j_2;

/**
 * Click handler that only dismisses the dialog it was constructed with.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final j_2 dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogDismissListener(j_2 dialog) {
        this.dialog = dialog;
    }
}
