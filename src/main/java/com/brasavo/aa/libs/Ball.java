/*
 * Holds one ball's screen position, its angle in degrees around the disc, its label number and the
 * animation currently moving it. AAView either derives x and y from the angle each frame or lets a
 * ValueAnimator write y directly; setPosition writes angle and both coordinates together.
 */
package com.brasavo.aa.libs;

public class Ball {
    private float y;
    private float x;
    private float angle;
    private int number;

    private BallAnimation animation;

    public Ball(float x, float y, float angle, int number) {
        this.x = x;
        this.y = y;
        this.angle = angle;
        this.number = number;
    }

    public float getAngle() {
        return angle;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getNumber() {
        return number;
    }

    public BallAnimation getAnimation() {
        return animation;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPosition(float x, float y, float angle) {
        setAngle(angle);
        setY(y);
        setX(x);
    }

    public void setAnimation(BallAnimation animation) {
        this.animation = animation;
    }
}
