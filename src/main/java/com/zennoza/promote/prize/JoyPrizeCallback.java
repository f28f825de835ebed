package com.zennoza.promote.prize;

/**
 * Told how many coins a prize gives, so the game can add them to the player's total.
 */
public interface JoyPrizeCallback {
    void addCoin(int num);
}
