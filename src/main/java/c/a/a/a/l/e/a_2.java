package c.a.a.a.l.e;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import c.a.a.a.l.c_2;
import c.a.a.a.l.d;

/**
 * A view that supports a circular reveal effect by delegating to a helper.
 */
public class a_2 extends b.d.a.a_2 implements d {
    /**
     * Only draw and isOpaque check this field for null; every other reveal method reads it
     * unconditionally.
     */
    private c_2 helper;

    @Override
    public void a() {
        this.helper.b();
        throw null;
    }

    @Override
    public void b() {
        this.helper.a();
        throw null;
    }

    /**
     * With no helper set, drawing goes straight to the superclass.
     */
    @Override
    public void draw(Canvas canvas) {
        c_2 circularRevealHelper = this.helper;
        if (circularRevealHelper != null) {
            circularRevealHelper.a(canvas);
            throw null;
        }
        super.draw(canvas);
    }

    public Drawable getCircularRevealOverlayDrawable() {
        this.helper.c();
        throw null;
    }

    @Override
    public int getCircularRevealScrimColor() {
        this.helper.d();
        throw null;
    }

    @Override
    public d.e getRevealInfo() {
        this.helper.e();
        throw null;
    }

    /**
     * With no helper set, opacity is whatever the superclass reports.
     */
    @Override
    public boolean isOpaque() {
        c_2 circularRevealHelper = this.helper;
        if (circularRevealHelper != null) {
            circularRevealHelper.f();
            throw null;
        }
        return super.isOpaque();
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        this.helper.a(drawable);
        throw null;
    }

    @Override
    public void setCircularRevealScrimColor(int color) {
        this.helper.a(color);
        throw null;
    }

    @Override
    public void setRevealInfo(d.e revealInfo) {
        this.helper.a(revealInfo);
        throw null;
    }
}
