package app.scan;

import android.content.DialogInterface;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final DialogInterface dialog;

    DismissClickListener(DialogInterface dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
