/*
 * Lays out an a_2 at 40 by 40 pixels under native Robolectric graphics. It then checks that the
 * reveal info, scrim color and overlay drawable read back as they were set, and that a drawn pixel
 * shows both the blue card color and the red scrim.
 */
package c.a.a.a.l.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.material.circularreveal.CircularRevealWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Canvas drawing really write pixels into the Bitmap, which the colour
 * check on the drawn pixel depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircularRevealCardTest {

    @Test
    public void revealSettingsCacheDrawingAndOpacityGoThroughTheHelper() {
        a_2 card = new a_2(RuntimeEnvironment.getApplication(), null);
        card.setCardBackgroundColor(Color.BLUE);
        // Measuring and laying out at an exact 40 by 40 gives the view a real size, so drawing it
        // covers the bitmap's centre pixel.
        card.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 40, 40);

        // The arguments are centre x 10, centre y 20 and radius 5, read back below with a delta of
        // 0, so the floats must match exactly.
        card.setRevealInfo(new CircularRevealWidget.RevealInfo(10, 20, 5));
        assertEquals(10, card.getRevealInfo().centerX, 0);
        assertEquals(20, card.getRevealInfo().centerY, 0);
        assertEquals(5, card.getRevealInfo().radius, 0);
        assertFalse(card.isOpaque());
        // In ARGB, 0x80FF0000 is full red at alpha 0x80, which is about half opacity.
        card.setCircularRevealScrimColor(0x80FF0000);
        assertEquals(0x80FF0000, card.getCircularRevealScrimColor());

        // The card paints itself blue and the helper lays the half-red scrim over it.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // The draw happens between building and destroying the reveal cache.
        card.buildCircularRevealCache();
        card.draw(new Canvas(bitmap));
        card.destroyCircularRevealCache();
        // Half-alpha red over opaque blue blends to roughly red 0x80 and blue 0x7F at the centre.
        // Both clear 0x70, and the hex string is printed if they don't.
        int pixel = bitmap.getPixel(20, 20);
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 0x70 && Color.blue(pixel) > 0x70);

        ColorDrawable overlay = new ColorDrawable(Color.GREEN);
        card.setCircularRevealOverlayDrawable(overlay);
        assertSame(overlay, card.getCircularRevealOverlayDrawable());
    }
}
