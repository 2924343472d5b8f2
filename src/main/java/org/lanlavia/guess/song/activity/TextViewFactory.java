/*
 * Builds each TextView the ViewSwitcher swaps between, with top-centred 60 sp text; it uses the
 * fragment's activity as context, so the fragment must be attached when the switcher asks for
 * views.
 */
package org.lanlavia.guess.song.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

class TextViewFactory implements ViewSwitcher.ViewFactory {

    final GuessFragment fragment;

    TextViewFactory(GuessFragment guessFragment) {
        fragment = guessFragment;
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(fragment.getActivity());
        tv.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        tv.setTextSize(60);
        return tv;
    }
}
