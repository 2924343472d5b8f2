/*
 * One-second tick that lowers the fragment's countdown, shows it and reposts itself, while the
 * round is neither finished nor guessed.
 */
package org.lanlavia.guess.song.activity;

class CountdownTask implements Runnable {

    final GuessFragment fragment;

    CountdownTask(GuessFragment guessFragment) {
        fragment = guessFragment;
    }

    @Override
    public void run() {
        try {
            if (!fragment.finished && !fragment.guessed) {
                // Once the count is zero or below, playback stops and the task is not reposted;
                // e.g. from 3 the ticks show 2, 1, 0, then the next calls stopPlay.
                if (fragment.countdown <= 0) {
                    fragment.stopPlay();
                } else {
                    fragment.countdown -= 1;
                    fragment.showCountdown(fragment.countdown);
                    fragment.handler.postDelayed(this, 1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
