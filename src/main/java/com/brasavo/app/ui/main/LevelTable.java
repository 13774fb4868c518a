/*
 * Fixed table of 100 level settings, each built from three integers and a float whose meaning is
 * set by LevelConfig. Entries are listed in level order, and each one's first argument matches its
 * position, so level n sits at LEVELS[n - 1].
 */
package com.brasavo.app.ui.main;

import com.brasavo.aa.libs.LevelConfig;

/**
 * Has no instance state; the table is reached through the static field.
 */
public class LevelTable {
    /**
     * The first argument runs from 1 to 100 with no gaps, so index and level stay in step:
     * LEVELS[44] is built with 45, 10, 5 and 2.2f. A level number outside 1 to 100 has no entry,
     * and LEVELS[100] throws ArrayIndexOutOfBoundsException. Entries come in blocks of ten that
     * share the float: 1.0, 1.5, 2.0, 2.5, 2.2, 2.5, 3.0, 4.0, 3.5, then 4.5 for levels 91 to 100.
     * The float therefore does not rise steadily from block to block. Within a block the two
     * middle integers vary freely; for example level 24 uses 10 and 2, and level 25 uses 2 and 12.
     * Inserting or removing an entry shifts every later index, so each first argument must be kept
     * equal to its position plus one.
     */
    public static final LevelConfig[] LEVELS = {
            new LevelConfig(1, 2, 2, 1.0f),
            new LevelConfig(2, 3, 3, 1.0f),
            new LevelConfig(3, 4, 4, 1.0f),
            new LevelConfig(4, 5, 5, 1.0f),
            new LevelConfig(5, 3, 6, 1.0f),
            new LevelConfig(6, 4, 8, 1.0f),
            new LevelConfig(7, 6, 6, 1.0f),
            new LevelConfig(8, 3, 9, 1.0f),
            new LevelConfig(9, 8, 8, 1.0f),
            new LevelConfig(10, 9, 9, 1.0f),

            new LevelConfig(11, 2, 4, 1.5f),
            new LevelConfig(12, 3, 6, 1.5f),
            new LevelConfig(13, 4, 4, 1.5f),
            new LevelConfig(14, 3, 9, 1.5f),
            new LevelConfig(15, 4, 8, 1.5f),
            new LevelConfig(16, 2, 10, 1.5f),
            new LevelConfig(17, 8, 4, 1.5f),
            new LevelConfig(18, 9, 6, 1.5f),
            new LevelConfig(19, 6, 9, 1.5f),
            new LevelConfig(20, 5, 10, 1.5f),

            new LevelConfig(21, 3, 6, 2.0f),
            new LevelConfig(22, 4, 8, 2.0f),
            new LevelConfig(23, 6, 6, 2.0f),
            new LevelConfig(24, 10, 2, 2.0f),
            new LevelConfig(25, 2, 12, 2.0f),
            new LevelConfig(26, 3, 9, 2.0f),
            new LevelConfig(27, 4, 10, 2.0f),
            new LevelConfig(28, 6, 8, 2.0f),
            new LevelConfig(29, 8, 6, 2.0f),
            new LevelConfig(30, 9, 9, 2.0f),

            new LevelConfig(31, 1, 12, 2.5f),
            new LevelConfig(32, 3, 10, 2.5f),
            new LevelConfig(33, 2, 12, 2.5f),
            new LevelConfig(34, 4, 10, 2.5f),
            new LevelConfig(35, 1, 16, 2.5f),
            new LevelConfig(36, 5, 10, 2.5f),
            new LevelConfig(37, 2, 16, 2.5f),
            new LevelConfig(38, 6, 10, 2.5f),
            new LevelConfig(39, 4, 12, 2.5f),
            new LevelConfig(40, 10, 10, 2.5f),

            new LevelConfig(41, 8, 4, 2.2f),
            new LevelConfig(42, 9, 3, 2.2f),
            new LevelConfig(43, 6, 6, 2.2f),
            new LevelConfig(44, 12, 4, 2.2f),
            new LevelConfig(45, 10, 5, 2.2f),
            new LevelConfig(46, 9, 9, 2.2f),
            new LevelConfig(47, 10, 8, 2.2f),
            new LevelConfig(48, 16, 1, 2.2f),
            new LevelConfig(49, 10, 10, 2.2f),
            new LevelConfig(50, 1, 20, 2.2f),

            new LevelConfig(51, 8, 10, 2.5f),
            new LevelConfig(52, 9, 6, 2.5f),
            new LevelConfig(53, 6, 12, 2.5f),
            new LevelConfig(54, 10, 10, 2.5f),
            new LevelConfig(55, 12, 8, 2.5f),
            new LevelConfig(56, 14, 6, 2.5f),
            new LevelConfig(57, 4, 16, 2.5f),
            new LevelConfig(58, 5, 15, 2.5f),
            new LevelConfig(59, 2, 18, 2.5f),
            new LevelConfig(60, 11, 11, 2.5f),

            new LevelConfig(61, 6, 6, 3.0f),
            new LevelConfig(62, 9, 15, 3.0f),
            new LevelConfig(63, 4, 8, 3.0f),
            new LevelConfig(64, 5, 10, 3.0f),
            new LevelConfig(65, 6, 12, 3.0f),
            new LevelConfig(66, 8, 10, 3.0f),
            new LevelConfig(67, 10, 12, 3.0f),
            new LevelConfig(68, 12, 10, 3.0f),
            new LevelConfig(69, 14, 8, 3.0f),
            new LevelConfig(70, 1, 24, 3.0f),

            new LevelConfig(71, 4, 4, 4.0f),
            new LevelConfig(72, 5, 5, 4.0f),
            new LevelConfig(73, 6, 6, 4.0f),
            new LevelConfig(74, 8, 8, 4.0f),
            new LevelConfig(75, 9, 9, 4.0f),
            new LevelConfig(76, 10, 10, 4.0f),
            new LevelConfig(77, 12, 12, 4.0f),
            new LevelConfig(78, 14, 2, 4.0f),
            new LevelConfig(79, 16, 1, 4.0f),
            new LevelConfig(80, 2, 24, 4.0f),

            new LevelConfig(81, 16, 2, 3.5f), new LevelConfig(82, 15, 4, 3.5f), new LevelConfig(83, 14, 6, 3.5f),
            new LevelConfig(84, 15, 8, 3.5f), new LevelConfig(85, 12, 10, 3.5f),
            new LevelConfig(86, 11, 11, 3.5f), new LevelConfig(87, 9, 12, 3.5f), new LevelConfig(88, 8, 16, 3.5f),
            new LevelConfig(89, 6, 18, 3.5f), new LevelConfig(90, 4, 20, 3.5f),

            new LevelConfig(91, 1, 24, 4.5f), new LevelConfig(92, 2, 22, 4.5f), new LevelConfig(93, 3, 20, 4.5f),
            new LevelConfig(94, 4, 18, 4.5f), new LevelConfig(95, 5, 15, 4.5f), new LevelConfig(96, 6, 14, 4.5f),
            new LevelConfig(97, 8, 16, 4.5f), new LevelConfig(98, 8, 16, 4.5f),
            new LevelConfig(99, 14, 12, 4.5f), new LevelConfig(100, 16, 4, 4.5f),
    };
}
