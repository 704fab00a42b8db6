// Stand-in for the circle progress view: a circle filled from the bottom up to the progress, with "N%" in it.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {

    public int progress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgress(Context context) {
        super(context);
    }

    /**
     * Attributes are ignored here; the library reads colors, text size and max from them.
     */
    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Percent, 0 to 100. */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f, y = getHeight() / 2f, radius = Math.min(x, y);
        paint.setColor(0xFFDDDDDD);
        canvas.drawCircle(x, y, radius, paint);
        canvas.save();
        canvas.clipRect(0, y + radius - 2 * radius * progress / 100f, getWidth(), getHeight());
        paint.setColor(0xFF4CAF50);
        canvas.drawCircle(x, y, radius, paint);
        canvas.restore();
        paint.setColor(0xFF222222);
        paint.setTextSize(radius / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(progress + "%", x, y - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
