/*
 * Holds the best score and the number of games played. Both are read from the preferences object
 * under two keys when the class is constructed, so game.loader must already have run load().
 */
package com.welberix.trex.services;

import com.badlogic.gdx.g;
import com.welberix.trex.TrexGame;

public class ScoreManager {

    private TrexGame game;

    private int hiScore = 0; // the scrore of the best game

    private int playCount = 0; // the numbers of game


    public ScoreManager(TrexGame game) {
        this.game = game;
        hiScore = game.loader.getPreferences().a("trex.count.hiscore");
        playCount = game.loader.getPreferences().a("trex.count.play");
    }

    // Returns the best score
    public int getHiScore() {
        return hiScore;
    }

    // recordScore updates the best score value
    public void recordScore(int score) {
        playCount++;

        // Only a strictly higher score is stored, so tying 120 with 120 writes nothing. playCount
        // still rises on every call, but it reaches preferences only together with a new best.
        if (score > hiScore) {
            game.loader.getPreferences().a("trex.count.hiscore", score);
            hiScore = score;
            game.loader.getPreferences().a("trex.count.play", playCount);
            game.loader.getPreferences().a();
        }
    }

    public void logStats() {
        String info = "hi score : " + hiScore + "\n";
        info += "play count : " + playCount + "\n";
        g.a.a(getClass().getName(), info);
    }

    public void setHiScore(int hiScore) {
        this.hiScore = hiScore;
        game.loader.getPreferences().a("trex.count.hiscore", hiScore);
        game.loader.getPreferences().a();
    }

}
