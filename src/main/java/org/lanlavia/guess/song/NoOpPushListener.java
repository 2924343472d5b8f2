package org.lanlavia.guess.song;

public class NoOpPushListener implements com.c.a.b {

	@Override
	public void a(com.c.a.a_2 taskInfo) {
	}

	@Override
	public void b(com.c.a.a_2 taskInfo) {
	}

	@Override
	public void c(com.c.a.a_2 taskInfo) {
	}

}
