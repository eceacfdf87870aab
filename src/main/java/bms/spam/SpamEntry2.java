/*
 * Immutable diary entry, made through SpamEntryBuilder. The constructor copies the builder's
 * fields and computes two display values once: dateText from timestamp and note from encodedNote.
 */
package bms.spam;

import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SpamEntry2 {
    final long rowId;
    public final int type;
    public final long count;
    public final String text;
    public final long timestamp;
    public final String encodedNote;
    public final int status;
    final String dateText;
    final String note;

    private SpamEntry2(SpamEntryBuilder builder) {
        this.rowId = builder.rowId;
        this.type = builder.type;
        this.count = builder.count;
        this.text = builder.text;
        this.timestamp = builder.timestamp;
        this.encodedNote = builder.encodedNote;
        this.status = builder.status;
        // Formatted as HH:mm:ss dd/MM/yyyy in the default locale; for example, timestamp 0 in a
        // UTC zone gives 00:00:00 01/01/1970. Any formatting error yields an empty string.
        this.dateText = formatDate(this.timestamp);
        String encoded = this.encodedNote;
        String decoded;
        // Notes carrying the "b@s3" prefix hold Base64 text after it
        if (encoded != null && encoded.length() != 0 && encoded.startsWith("b@s3")) {
            String payload = encoded.substring("b@s3".length());
            // The decoded bytes become a String using the platform default charset.
            decoded = new String(Base64.decode(payload, 2));
        } else {
            // Null or empty notes, and notes without the prefix, all give an empty note.
            decoded = "";
        }
        this.note = decoded;
    }

    /**
     * Package-level entry point used by SpamEntryBuilder.build; the byte argument is ignored.
     */
    SpamEntry2(SpamEntryBuilder builder, byte unused) {
        this(builder);
    }

    private static String formatDate(long time) {
        String result = "";

        try {
            result = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy", Locale.getDefault()).format(new Date(time));
        } catch (Exception ignored) {
        }

        return result;
    }
}
