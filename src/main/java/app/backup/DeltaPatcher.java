package app.backup;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Merges a backup with an earlier copy of it: every record of both, once.
 */
public final class DeltaPatcher {
	private static final String[] SMS_FIELDS = { SmsBackupHelper.addressTag, SmsBackupHelper.personTag,
			SmsBackupHelper.dateTag, SmsBackupHelper.bodyTag, SmsBackupHelper.typeTag };

	private DeltaPatcher() {
	}

	/** SMS (Mse.bkm): a message is its address, date and text. */
	public static void patchMse(String local, String remote, String out) {
		Map<String, String[]> messages = new LinkedHashMap<>();
		readSms(local, messages);
		readSms(remote, messages);
		try {
			FileOutputStream stream = new FileOutputStream(out);
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(stream, "UTF-8");
			serializer.startDocument(null, true);
			serializer.startTag(null, SmsBackupHelper.rootTag);
			for (String[] fields : messages.values()) {
				serializer.startTag(null, SmsBackupHelper.smsTag);
				for (int i = 0; i < SMS_FIELDS.length; i++) {
					serializer.startTag(null, SMS_FIELDS[i]);
					serializer.text(fields[i] == null ? "" : fields[i]);
					serializer.endTag(null, SMS_FIELDS[i]);
				}
				serializer.endTag(null, SmsBackupHelper.smsTag);
			}
			serializer.endTag(null, SmsBackupHelper.rootTag);
			serializer.endDocument();
			stream.close();
		} catch (IOException e) {
			// the backup keeps the local copy
		}
	}

	/** The messages of an Mse.bkm: address, person, date, body (Base64), type. */
	static List<String[]> readSms(String path) {
		Map<String, String[]> messages = new LinkedHashMap<>();
		readSms(path, messages);
		return new ArrayList<>(messages.values());
	}

	private static void readSms(String path, Map<String, String[]> messages) {
		if (!new File(path).isFile()) {
			return;
		}
		try {
			InputStream in = new FileInputStream(path);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			String[] fields = null;
			int field = -1;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					if (SmsBackupHelper.smsTag.equals(parser.getName())) {
						fields = new String[SMS_FIELDS.length];
					}
					field = -1;
					for (int i = 0; i < SMS_FIELDS.length; i++) {
						if (SMS_FIELDS[i].equals(parser.getName())) {
							field = i;
						}
					}
				} else if (event == XmlPullParser.TEXT && fields != null && field >= 0) {
					fields[field] = parser.getText();
				} else if (event == XmlPullParser.END_TAG && SmsBackupHelper.smsTag.equals(parser.getName())) {
					if (fields != null && fields[0] != null && fields[3] != null) {
						messages.put(fields[0] + "|" + fields[2] + "|" + fields[3], fields);
					}
					fields = null;
				}
			}
			in.close();
		} catch (Exception e) {
			// an unreadable copy adds nothing
		}
	}

	/** Contacts (Cts.bkm): the vCards of both, once each. */
	public static void patchCts(String local, String remote, String out) {
		Map<String, String> cards = new LinkedHashMap<>();
		for (String card : readCards(local)) {
			cards.put(card, card);
		}
		for (String card : readCards(remote)) {
			cards.put(card, card);
		}
		write(out, cards.values());
	}

	/** The vCards of a Cts.bkm. */
	static List<String> readCards(String path) {
		List<String> cards = new ArrayList<>();
		StringBuilder card = null;
		for (String line : readLines(path)) {
			if (line.startsWith("BEGIN:VCARD")) {
				card = new StringBuilder();
			}
			if (card != null) {
				card.append(line).append("\r\n");
			}
			if (line.startsWith("END:VCARD") && card != null) {
				cards.add(card.toString());
				card = null;
			}
		}
		return cards;
	}

	/** Call log (Clg.bkm): 8 lines a call; a call is its number and time. */
	public static void patchClg(String local, String remote, String out) {
		Map<String, String> calls = new LinkedHashMap<>();
		for (String path : new String[] { local, remote }) {
			List<String> lines = readLines(path);
			for (int i = 0; i + 8 <= lines.size(); i += 8) {
				StringBuilder call = new StringBuilder();
				for (int j = 0; j < 8; j++) {
					call.append(lines.get(i + j)).append('\n');
				}
				calls.put(lines.get(i) + "|" + lines.get(i + 1), call.toString());
			}
		}
		write(out, calls.values());
	}

	static List<String> readLines(String path) {
		List<String> lines = new ArrayList<>();
		if (!new File(path).isFile()) {
			return lines;
		}
		try {
			BufferedReader reader = new BufferedReader(new FileReader(path));
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				lines.add(line);
			}
			reader.close();
		} catch (IOException e) {
			// an unreadable copy adds nothing
		}
		return lines;
	}

	private static void write(String path, Iterable<String> records) {
		try {
			PrintWriter writer = new PrintWriter(path, "UTF-8");
			for (String record : records) {
				writer.print(record);
			}
			writer.close();
		} catch (IOException e) {
			// the backup keeps the local copy
		}
	}
}
