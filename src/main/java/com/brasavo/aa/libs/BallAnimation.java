/*
 * Pairs a ball's ValueAnimator with the restBalls index it started from and a saved play time.
 * pause stores the current play time and resume seeks back to it; a new instance starts at 0.
 */
package com.brasavo.aa.libs;

import android.animation.ValueAnimator;

public class BallAnimation {
    private long startTime;
    private int index;
    private ValueAnimator animator;

    public BallAnimation(int index, ValueAnimator animator) {
        this.index = index;
        this.animator = animator;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getIndex() {
        return index;
    }

    public ValueAnimator getAnimator() {
        return animator;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAnimator(ValueAnimator animator) {
        this.animator = animator;
    }
}
