package org.lanlavia.utils;

import android.os.Handler;
import android.os.Looper;

/** Runs doInBackground on a worker thread and hands its result to onPostExecute on the main thread. */
public abstract class AsyncLoader<Params, Progress, Result> {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	protected abstract Result doInBackground(Params... params);

	protected void onPostExecute(Result result) {
	}

	public void execute(final Params... params) {
		new Thread() {
			@Override
			public void run() {
				final Result result = doInBackground(params);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						onPostExecute(result);
					}
				});
			}
		}.start();
	}
}
