/*
 * Declares one constant integer identifier for the menu resource named main.
 */
package org.lanlavia.guess.song;

public final class R$menu {
    public static final int main = 0x7f0f0000;
}
