/*
 * Builds a two-layer badge drawable: a background image from resources, with a text label drawn
 * centred on top of it. The text layer measures itself on its first draw and reuses the computed
 * position after that.
 */
package hu.normevel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;

public class AgeLimitDrawable extends LayerDrawable {

	/**
	 * Layer order matters: the background is drawn first and the text over it. The paint uses
	 * fontSize as a text size in pixels.
	 */
	public AgeLimitDrawable(Context context, String limit, int backgroundResId, int fontSize) {
		super(new Drawable[] { 
				context.getResources().getDrawable(backgroundResId),
				new TextDrawable(limit, fontSize)
		});
	}

	private static class TextDrawable extends ShapeDrawable {
		private String mText;
		private int mFontSize;
		/**
		 * getTextBounds fills this with the text's box measured from the baseline origin, so its
		 * top is usually negative.
		 */
		Rect bounds = new Rect();
		Paint mPaint;
		private float shiftY;
		private float shiftX;

		
		public TextDrawable(String text, int fontSize) {
			mText = text;
			mFontSize = fontSize;
		}
		
		/**
		 * The shape fill is drawn fully transparent, so only the text shows. The paint is then
		 * reset to black.
		 */
		@Override
		public void draw(Canvas canvas) {
			getPaint().setColor(Color.TRANSPARENT);
			super.draw(canvas);
			getPaint().setColor(Color.BLACK);
			// The paint and the offsets are built only once, so a later change to this drawable's
			// bounds does not move the text.
			if (mPaint == null) {
				mPaint = new Paint();
				mPaint.setTextSize(mFontSize);
				mPaint.setTypeface(Typeface.DEFAULT_BOLD);
				mPaint.setAntiAlias(true);
				mPaint.setTextScaleX(0.85f);
				mPaint.setColor(Color.BLACK);
				// Only characters 0 and 1 are measured, so mText must hold at least two
				// characters. Longer text is centred as if it had only those two.
				mPaint.getTextBounds(mText, 0, 2, bounds);

				final float thisYCenter = getBounds().height() / 2;
				// This sets the baseline so the text box's middle sits on the centre. For example,
				// a height of 40 gives a centre of 20; with top -20 and height 20, shiftY = 20 +
				// 20 - 10 = 30.
				shiftY = thisYCenter - bounds.top - bounds.height() / 2.0f;
				shiftX = (getBounds().width() - bounds.width()) / 2.0f - bounds.left;
			}
			canvas.drawText(mText, shiftX, shiftY, mPaint);
		}
	}
}
