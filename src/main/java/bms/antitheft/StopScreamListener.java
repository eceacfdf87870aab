/*
 * Click handler that calls AntiTheft.stopScream with a bundle whose operation type and channel
 * extras are both 5, then finishes the ScreamOut activity.
 */
package bms.antitheft;

import android.os.Bundle;
import android.view.View;

import com.braverex.mobile.bms.batman.AntiTheft;

final class StopScreamListener implements View.OnClickListener {
    final ScreamOut activity;

    StopScreamListener(ScreamOut screamOut) {
        this.activity = screamOut;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.braverex.mobile.bms.extra.PARAM_OP_TYPE", 5);
        bundle.putInt("com.braverex.mobile.bms.extra.PARAM_OP_CHANNEL", 5);
        AntiTheft.stopScream(this.activity.getApplicationContext(), bundle);
        this.activity.finish();
    }
}
