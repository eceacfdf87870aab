package bms.welcome;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class TermsClickListener implements View.OnClickListener {
    final Welcome welcome;

    TermsClickListener(Welcome welcome) {
        this.welcome = welcome;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(this.welcome.termsUrl));
            this.welcome.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
