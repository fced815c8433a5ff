package com.qs.label;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

/**
 * A label with extra space between its letters.
 */
public class Label3 extends Label {
    private float modkern;

    public Label3(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    public void setModkern(float modkern) {
        this.modkern = modkern;
        invalidateHierarchy();
    }

    /**
     * The glyphs of the text advance further while the layout is made; the font is shared, so
     * they are put back at once.
     */
    @Override
    public void layout() {
        BitmapFont.BitmapFontData data = getStyle().font.getData();
        int extra = Math.round(modkern / getFontScaleX());
        Array<BitmapFont.Glyph> widened = new Array<>();
        for (int i = 0; i < getText().length; i++) {
            BitmapFont.Glyph glyph = data.getGlyph(getText().charAt(i));
            if (glyph != null && !widened.contains(glyph, true)) {
                widened.add(glyph);
                glyph.xadvance += extra;
            }
        }
        super.layout();
        for (BitmapFont.Glyph glyph : widened) {
            glyph.xadvance -= extra;
        }
    }
}
