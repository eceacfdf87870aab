package com.braverex.bpb.video;

/**
 * One video in a grid: its name, path, media id (0 for a hidden one), size, length and check mark.
 */
final class VideoItem {
	String name;
	String path;
	long id;
	long size;
	long duration;
	boolean selected;

	VideoItem(String name, String path, long id, long size, long duration) {
		this.name = name;
		this.path = path;
		this.id = id;
		this.size = size;
		this.duration = duration;
	}
}
