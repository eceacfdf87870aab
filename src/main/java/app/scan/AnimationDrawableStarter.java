/*
 * Runnable that starts the held AnimationDrawable when it is run, so the start can be deferred to
 * whatever executes it.
 */
package app.scan;

import android.graphics.drawable.AnimationDrawable;

public final class AnimationDrawableStarter implements Runnable {
	AnimationDrawable animation;

	public AnimationDrawableStarter(AnimationDrawable animation) {
		this.animation = animation;
	}

	@Override
	public final void run() {
		this.animation.start();
	}
}
