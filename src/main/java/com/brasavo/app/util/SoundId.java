package com.brasavo.app.util;

// 与 SoundManager 中加载音效的顺序一致
public @interface SoundId {
    /**
     * These are SoundPool ids, valid only after SoundManager.init has loaded the sounds in this
     * order.
     */
    int BIU = 1;
    int BUTTON = 2;
    int LOSE = 3;
    int WIN = 4;
}
