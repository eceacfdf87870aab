package app.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpamCheckerServiceTest {

    @Test
    public void anotherAppAsksWhetherANumberIsSpamThroughTheBoundService() throws Exception {
        CallBlockDatabase lists = new CallBlockDatabase(RuntimeEnvironment.getApplication()).open();
        lists.saveBlacklist("0912000111", "Spammer", 3);
        lists.close();
        IBinder binder = Robolectric.buildService(CheckSpamBtalkService.class).create().get()
                .onBind(new Intent("bms.main.ISpamCheckerService"));

        assertEquals(1, checkSpam(binder, "0912000111"));
        assertEquals(-1, checkSpam(binder, "0912000999"));
    }

    private static int checkSpam(IBinder binder, String number) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("bms.main.ISpamCheckerService");
        data.writeString(number);
        binder.transact(SpamCheckerServiceStub.TRANSACTION_checkSpam, data, reply, 0);
        reply.readException();
        return reply.readInt();
    }
}
