package app.backup;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Writes contacts as vCards (Cts.bkm): the name, its numbers and e-mail addresses.
 */
public final class ContactWriter {
	final ContactExporter exporter;
	private final Writer out;

	public ContactWriter(ContactExporter exporter, FileOutputStream stream) {
		this.exporter = exporter;
		this.out = new OutputStreamWriter(stream, StandardCharsets.UTF_8);
	}

	void write(String name, List<String> numbers, List<String> emails) throws IOException {
		out.write("BEGIN:VCARD\r\nVERSION:2.1\r\n");
		out.write("FN:" + (name == null ? "" : name) + "\r\n");
		for (String number : numbers) {
			out.write("TEL:" + number + "\r\n");
		}
		for (String email : emails) {
			out.write("EMAIL:" + email + "\r\n");
		}
		out.write("END:VCARD\r\n");
	}

	void close() {
		try {
			out.close();
		} catch (IOException e) {
			exporter.lastError = e.getLocalizedMessage();
		}
	}
}
