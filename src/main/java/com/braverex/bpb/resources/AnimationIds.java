package com.braverex.bpb.resources;

import com.braverex.android.bms.vt.R;

/**
 * The box's animations.
 */
public final class AnimationIds {
	public static final int flyin = R.anim.flyin;

	private AnimationIds() {
	}
}
