package com.brasavo.aa.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A {@link TextureView} that shows content of a known size scaled by a {@link ScaleType} instead of stretched to the
 * view.
 */
public class ScalableTextureView extends TextureView {

    public enum ScaleType {
        /** Fills the view's width, keeps the aspect ratio and anchors the top edge; the rest is cut off below. */
        TOP
    }

    private int contentWidth;
    private int contentHeight;
    private ScaleType scaleType;

    public ScalableTextureView(Context context) {
        super(context);
    }

    public ScalableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
        updateTransform();
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
        updateTransform();
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        updateTransform();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTransform();
    }

    /**
     * TextureView stretches the content to the view, so the matrix maps that stretched frame to the scaled one. For
     * TOP the width already fits (sx = 1) and the height becomes contentHeight * viewWidth / contentWidth, pivot at
     * the top. Waits until the view has a size and the content size and scale type are set.
     */
    private void updateTransform() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (scaleType == null || contentWidth <= 0 || contentHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        if (scaleType == ScaleType.TOP) {
            float scaledHeight = (float) contentHeight * viewWidth / contentWidth;
            matrix.setScale(1f, scaledHeight / viewHeight, 0f, 0f);
        }
        setTransform(matrix);
    }
}
