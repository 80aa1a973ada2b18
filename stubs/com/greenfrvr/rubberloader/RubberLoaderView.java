// Stand-in for the rubber loader view library (not served here): a solid blob that stretches and
// shrinks in a loop once startLoading is called.
package com.greenfrvr.rubberloader;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RubberLoaderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float stretch;

    public RubberLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub always draws in one fixed colour and passes attrs only to View, whereas the
        // library's view reads its colours from layout attributes.
        paint.setColor(0xFF3F51B5);
    }

    public void startLoading() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(700);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                stretch = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        float halfWidth = radius + stretch * (getWidth() / 2f - radius);
        canvas.drawOval(getWidth() / 2f - halfWidth, 0, getWidth() / 2f + halfWidth, getHeight(), paint);
    }
}
