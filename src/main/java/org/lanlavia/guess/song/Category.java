/*
 * Describes a selectable category with a numeric value and either a literal label or a string
 * resource label; the literal label takes precedence.
 */
package org.lanlavia.guess.song;

import android.content.Context;

public class Category {

	public String text;
	public int textRes;
	public int value;
	public boolean enabled;

	public Category() {
	}

	/**
	 * Categories labelled by resource start disabled, while the text constructors default to
	 * enabled.
	 */
	public Category(int textRes, int value) {
		this.textRes = textRes;
		this.value = value;
		this.enabled = false;
	}

	public Category(String text, int value, boolean enabled) {
		this.text = text;
		this.value = value;
		this.enabled = enabled;
	}

	public Category(String text, int value) {
		this(text, value, true);
	}

	/**
	 * Falls back to the resource only when no literal text was set.
	 */
	public String getText(Context c) {
		return text == null ? c.getString(textRes) : text;
	}

}
