package org.lanlavia.guess.song;

public final class R {
}
