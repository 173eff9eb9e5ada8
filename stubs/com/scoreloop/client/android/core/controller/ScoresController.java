// Stand-in for the score server's leaderboard.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;

import java.util.ArrayList;
import java.util.List;

public class ScoresController extends RequestController {

    private final List<Score> scores = new ArrayList<Score>();

    public ScoresController(RequestControllerObserver observer) {
        super(observer);
    }

    public void loadScores() {
        send(new Runnable() {
            public void run() {
                scores.clear();
                scores.addAll(held);
            }
        });
    }

    /** The scores of the last load, best first. */
    public List<Score> getScores() {
        return scores;
    }
}
