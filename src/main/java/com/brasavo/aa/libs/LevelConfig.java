/*
 * Holds one level's settings as AAView.loadLevel reads them: initCount balls already on the ring,
 * restCount balls to shoot, and rotateSpeed in degrees added per frame. stage is stored with
 * getters and setters, while loadLevel takes its level number as a separate argument.
 */
package com.brasavo.aa.libs;

public class LevelConfig {

    private int initCount;
    private int restCount;
    private float rotateSpeed;
    private int stage;

    public LevelConfig(int stage, int initCount, int restCount, float rotateSpeed) {
        this.stage = stage;
        this.initCount = initCount;
        this.restCount = restCount;
        this.rotateSpeed = rotateSpeed;
    }

    public int getInitCount() {
        return initCount;
    }

    public int getStage() {
        return stage;
    }

    public int getRestCount() {
        return restCount;
    }

    public float getRotateSpeed() {
        return rotateSpeed;
    }

    public void setInitCount(int initCount) {
        this.initCount = initCount;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setRestCount(int restCount) {
        this.restCount = restCount;
    }

    public void setRotateSpeed(float rotateSpeed) {
        this.rotateSpeed = rotateSpeed;
    }
}
