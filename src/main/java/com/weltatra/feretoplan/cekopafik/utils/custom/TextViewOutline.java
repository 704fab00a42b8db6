/*
 * A TextView that draws its text twice: a stroked outline pass in outlineColor with the stored
 * shadow, then a filled pass in the normal text color with no shadow. Outline size, outline color
 * and shadow values come from XML at construction; setters and the overridden setTextColor and
 * setShadowLayer keep the fields current. During drawing the code calls the superclass setters, so
 * switching paint state between the two passes does not overwrite the stored fill color or shadow.
 */
package com.weltatra.feretoplan.cekopafik.utils.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zombie.addons.mods.apocalypse.maps.R;

@SuppressLint("AppCompatCustomView")
public class TextViewOutline extends TextView {
    public int outlineSize;
    public int outlineColor;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public int shadowColor;
    public int textColor;

    public TextViewOutline(Context context) {
        this(context, null);
    }

    public TextViewOutline(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
    }

    private void setAttributes(AttributeSet attrs) {
        outlineSize = 0;
        outlineColor = 0;
        // The superclass constructor has already applied any XML text color, so this captures the
        // fill color for the second pass.
        textColor = this.getCurrentTextColor();
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextViewOutline);
            if (a.hasValue(R.styleable.TextViewOutline_outlineSize)) {
                // getDimension returns pixels as a float, cast down to an int: 2.5px becomes 2.
                outlineSize = (int) a.getDimension(R.styleable.TextViewOutline_outlineSize, 0);
            }
            if (a.hasValue(R.styleable.TextViewOutline_outlineColor)) {
                outlineColor = a.getColor(R.styleable.TextViewOutline_outlineColor, 0);
            }

            // If any one shadow attribute is set, all four are read, and the missing ones fall
            // back to 0.
            if (a.hasValue(R.styleable.TextViewOutline_android_shadowRadius) ||
                    a.hasValue(R.styleable.TextViewOutline_android_shadowDx) ||
                    a.hasValue(R.styleable.TextViewOutline_android_shadowDy) ||
                    a.hasValue(R.styleable.TextViewOutline_android_shadowColor)) {
                shadowRadius = a.getFloat(R.styleable.TextViewOutline_android_shadowRadius, 0f);
                shadowDx = a.getFloat(R.styleable.TextViewOutline_android_shadowDx, 0f);
                shadowDy = a.getFloat(R.styleable.TextViewOutline_android_shadowDy, 0f);
                shadowColor = a.getColor(R.styleable.TextViewOutline_android_shadowColor, 0);

            }
            // Recycling comes after all reads; the TypedArray must not be used after this.
            a.recycle();
        }
    }

    /**
     * Neither setter redraws the view; the new value takes effect at the next measure or draw.
     */
    public void setOutlineSize(int size) {
        outlineSize = size;
    }

    public void setOutlineColor(int color) {
        outlineColor = color;
    }

    public final void applyOutline() {
        TextPaint paint = this.getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outlineSize);
        // Calling the superclass version keeps textColor holding the fill color rather than the
        // outline color.
        super.setTextColor(outlineColor);
        super.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Outline pass first, then the plain fill pass on top.
        this.getPaint().setStrokeJoin(Paint.Join.ROUND);
        applyOutline();
        super.onDraw(canvas);
        TextPaint paint = this.getPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0f);
        super.setTextColor(textColor);
        // Clears the shadow so the fill pass does not draw a second shadow over the outline's.
        super.setShadowLayer(0, 0, 0, 0);
        this.getPaint().setStrokeJoin(Paint.Join.ROUND);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets the outline paint state before measuring, so measurement sees the same paint as the
        // outline pass.
        applyOutline();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // Stored so onDraw can restore this color for the fill pass after the outline pass changes
        // it.
        this.textColor = color;
    }


    @Override
    public void setShadowLayer(float radius, float dx, float dy, int color) {
        // Stored so applyOutline can reapply this shadow on each outline pass after the fill pass
        // clears it.
        this.shadowRadius = radius;
        this.shadowDx = dx;
        this.shadowDy = dy;
        this.shadowColor = color;
        super.setShadowLayer(radius, dx, dy, color);
    }
}
