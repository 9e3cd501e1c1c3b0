package com.ralrarix.grocersvendor.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.core.content.ContextCompat;

import com.ralrarix.grocersvendor.R;

/**
 * A round check box: a grey ring when unchecked, an accent-filled circle with a white tick when
 * checked, with an optional grow-and-draw animation between the two. It does not toggle itself on
 * tap (it sets no click listener), so taps fall through to the row that holds it and the row's
 * owner sets the state.
 */
public class SmoothCheckBox extends View implements Checkable {

    private static final int DEFAULT_SIZE_DP = 24;
    private static final long ANIMATION_DURATION = 250;
    private static final int RING_COLOR = Color.parseColor("#BDBDBD");

    // Tick corners as fractions of the box size.
    private static final float[] TICK = {0.27f, 0.52f, 0.43f, 0.67f, 0.74f, 0.36f};

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;
    private boolean checked;
    // 0 draws the unchecked look, 1 the checked look; values between are animation frames.
    private float progress;
    private ValueAnimator animator;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(1.5f * density);
        ringPaint.setColor(RING_COLOR);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));

        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(2f * density);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(Color.WHITE);
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    /**
     * Sets the state; with animate the change is shown as a short animation (only while attached).
     */
    public void setChecked(boolean checked, boolean animate) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        this.checked = checked;
        float target = checked ? 1f : 0f;
        if (animate && isAttachedToWindow() && progress != target) {
            animator = ValueAnimator.ofFloat(progress, target);
            animator.setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            progress = target;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked, true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drop a running animation and show the final state.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = checked ? 1f : 0f;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(DEFAULT_SIZE_DP * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (width - size) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;

        if (progress < 1f) {
            canvas.drawCircle(cx, cy, outer - ringPaint.getStrokeWidth() / 2f, ringPaint);
        }
        if (progress > 0f) {
            // The fill grows from the centre during the first half.
            canvas.drawCircle(cx, cy, outer * Math.min(1f, progress * 2f), fillPaint);
        }
        if (progress > 0.5f) {
            // The tick is drawn stroke by stroke during the second half.
            drawTick(canvas, left, top, size, (progress - 0.5f) * 2f);
        }
    }

    private void drawTick(Canvas canvas, float left, float top, float size, float fraction) {
        float x1 = left + TICK[0] * size, y1 = top + TICK[1] * size;
        float x2 = left + TICK[2] * size, y2 = top + TICK[3] * size;
        float x3 = left + TICK[4] * size, y3 = top + TICK[5] * size;
        float first = (float) Math.hypot(x2 - x1, y2 - y1);
        float second = (float) Math.hypot(x3 - x2, y3 - y2);
        float drawn = Math.min(1f, fraction) * (first + second);
        if (drawn <= first) {
            float t = drawn / first;
            canvas.drawLine(x1, y1, x1 + (x2 - x1) * t, y1 + (y2 - y1) * t, tickPaint);
        } else {
            float t = (drawn - first) / second;
            canvas.drawLine(x1, y1, x2, y2, tickPaint);
            canvas.drawLine(x2, y2, x2 + (x3 - x2) * t, y2 + (y3 - y2) * t, tickPaint);
        }
    }
}
