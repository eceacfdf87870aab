package com.braverex.bpb.database;

/**
 * A user of the box: the hash of the password and of its key.
 */
public final class UserRecord {
	public final int id;
	public final String hashPass;
	public final String hashKey;

	public UserRecord(UserRecordData data) {
		this.id = data.id;
		this.hashPass = data.hashPass;
		this.hashKey = data.hashKey;
	}

	public static final class UserRecordData {
		public int id;
		public String hashPass;
		public String hashKey;
	}
}
