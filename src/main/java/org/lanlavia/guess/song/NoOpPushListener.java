package org.lanlavia.guess.song;

import com.nineoldandroids.animation.Animator;

public class NoOpPushListener implements Animator.AnimatorListener {

	@Override
	public void onAnimationStart(Animator taskInfo) {
	}

	@Override
	public void onAnimationEnd(Animator taskInfo) {
	}

	@Override
	public void onAnimationCancel(Animator taskInfo) {
	}

	@Override
	public void onAnimationRepeat(Animator taskInfo) {
	}

}
