/*
 * A CardView that can be drawn through a circular reveal, forwarding every CircularRevealWidget
 * call to a CircularRevealHelper built for this view. draw and isOpaque go through the helper once
 * it exists, while actualDraw and actualIsOpaque give the helper the plain CardView drawing and
 * opacity. The helper is created in the constructor, and the reveal methods dereference it without
 * a check, so they rely on construction having finished.
 */
package c.a.a.a.l.e;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.google.android.material.circularreveal.CircularRevealHelper;
import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * A view that supports a circular reveal effect by delegating to a helper.
 */
public class a_2 extends CardView implements CircularRevealWidget {
    private CircularRevealHelper helper;

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs only after the CardView constructor returns, so until this line the field is null.
        helper = new CircularRevealHelper(this);
    }

    @Override
    public void buildCircularRevealCache() {
        this.helper.buildCircularRevealCache();
    }

    @Override
    public void destroyCircularRevealCache() {
        this.helper.destroyCircularRevealCache();
    }

    @Override
    public void draw(Canvas canvas) {
        CircularRevealHelper circularRevealHelper = this.helper;
        // Any draw that comes while the field is still null, such as during super construction,
        // falls back to plain CardView drawing.
        if (circularRevealHelper != null) {
            circularRevealHelper.draw(canvas);
            return;
        }
        super.draw(canvas);
    }

    public Drawable getCircularRevealOverlayDrawable() {
        return this.helper.getCircularRevealOverlayDrawable();
    }

    @Override
    public int getCircularRevealScrimColor() {
        return this.helper.getCircularRevealScrimColor();
    }

    @Override
    public CircularRevealWidget.RevealInfo getRevealInfo() {
        return this.helper.getRevealInfo();
    }

    @Override
    public boolean isOpaque() {
        CircularRevealHelper circularRevealHelper = this.helper;
        // Same null fallback as in draw, for opacity checks made before the helper is assigned.
        if (circularRevealHelper != null) {
            return circularRevealHelper.isOpaque();
        }
        return super.isOpaque();
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        this.helper.setCircularRevealOverlayDrawable(drawable);
    }

    @Override
    public void setCircularRevealScrimColor(int color) {
        this.helper.setCircularRevealScrimColor(color);
    }

    @Override
    public void setRevealInfo(CircularRevealWidget.RevealInfo revealInfo) {
        this.helper.setRevealInfo(revealInfo);
    }

    @Override
    public void actualDraw(Canvas canvas) {
        // Calls CardView's draw directly, skipping the helper routing in draw above, so the helper
        // can get the unrevealed content.
        super.draw(canvas);
    }

    @Override
    public boolean actualIsOpaque() {
        // Returns CardView's own opacity, bypassing the helper check in isOpaque.
        return super.isOpaque();
    }
}
