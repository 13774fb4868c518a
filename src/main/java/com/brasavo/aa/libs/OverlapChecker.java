/*
 * Tests whether a ball touches any ball in a list, comparing squared center distances with (2 *
 * pointRadius) squared, which avoids a square root.
 */
package com.brasavo.aa.libs;

import java.util.List;

public class OverlapChecker {

    public static boolean overlaps(List<Ball> initBalls, Ball ball, float pointRadius) {
        int size = initBalls.size();
        if (ball == null || size <= 0) {
            return false;
        }
        // E.g. pointRadius 14 gives 784, so centers 28 px apart or closer count as touching; a
        // null ball or an empty list returns false.
        float touchDistanceSquared = 4 * pointRadius * pointRadius;
        for (int i = 0; i < size; i++) {
            Ball b = initBalls.get(i);
            if ((b.getX() - ball.getX()) * (b.getX() - ball.getX()) + (b.getY() - ball.getY()) * (b.getY() - ball.getY()) <= touchDistanceSquared) {
                return true;
            }
        }
        return false;
    }
}
