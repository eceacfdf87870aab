/*
 * Holds the number, text and name strings of one ViewList row.
 */
package bms.spam;

final class SpamEntry
{
	public String number;
	public String text;
	public String name;

	private SpamEntry()
	{
	}

	SpamEntry(byte b)
	{
		this();
	}
}
