package pt.LanreTra.Tazer.views.tutorial;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

/**
 * Demo activity: a grid with one column per Paint.Align and one row per TextVertAlign, with a
 * crosshair at each reference point.
 */
public class TextDrawing extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new TextDrawingView(this));
	}

	private static class TextDrawingView extends View {
		private static final String SAMPLE_TEXT = "Glyph";

		/**
		 * 3 columns for LEFT, CENTER and RIGHT; 4 rows.
		 */
		public final int numTextColumns = Paint.Align.values().length;
		public int numTextRows = TextVertAlign.values().length;

		private Paint

		bkgPaint = new Paint(),
		/**/textPaint = new Paint(Paint.ANTI_ALIAS_FLAG),
		/**/crosshairPaint = new Paint();

		private int
		/**/textColor = 0xff000000,
		/**/bkgColor = 0xffdddddd,
		/**/lineColor = 0xff0000ff;

		private float
		/**/lineStrokeSize = 3,
		/**/fontScaleFactor = .08f,
		/**/crosshairScaleFactor = .05f,
		/**/crosshairSize = 10;

		public TextDrawingView(Context context) {
			super(context);

			bkgPaint.setColor(bkgColor);

			textPaint.setColor(textColor);

			crosshairPaint.setColor(lineColor);
			crosshairPaint.setStrokeWidth(lineStrokeSize);

		}

		/**
		 * 
		 * Draw text around the point specified by <code>x</code> and
		 * <code>y</code>, using horizontal alignment specified by
		 * <code>align</code> and vertical alignment specified by
		 * <code>vertAlign</code>.
		 * <p>
		 * Note: The reference point for the vertical axis of the text depends
		 * on <code>vertAlign</code>. The top and bottom are somewhat
		 * self-explanatory, but the middle varies by the text.
		 * <p>
		 * For example, the middle for a lowercase Latin <code>e</code> depends
		 * on the height of the lowercase of that particular font, but for the
		 * numeral <code>3</code> it's determined differently (considering the
		 * height of uppercase letters rather than lowercase).
		 * <p>
		 * With <code>Baseline</code> the text is not moved vertically;
		 * <code>y</code> is then the baseline of the text.
		 * 
		 * @param canvas
		 *            Canvas on which to draw the text.
		 * @param x
		 *            horizontal dimension of the reference point.
		 * @param y
		 *            vertical dimension of the reference point.
		 * @param text
		 *            String of text to write.
		 * @param paint
		 *            Paint object specifying font, size, and other drawing
		 *            parameters.
		 * @param align
		 *            Specifies horizontal alignment relative to <code>x</code>;
		 *            this sets <code>Paint.align</code> to <code>align</code>.
		 * @param vertAlign
		 *            Specifies vertical alignment relative to <code>y</code>;
		 *            metrics for the specified font will be used to set the
		 *            vertical alignment.
		 */
		private static void drawHvAlignedText(Canvas canvas, float x, float y,
				String text, Paint paint, Paint.Align align,
				final TextVertAlign vertAlign) {
			paint.setTextAlign(align);
			Rect bounds = new Rect();
			paint.getTextBounds(text, 0, text.length(), bounds);
			switch (vertAlign) {
			case Top:
				// bounds.top is negative above the baseline. For example, top -30 moves y down 30,
				// so the glyph tops sit at y.
				y -= bounds.top;
				break;
			case Middle:
				y -= bounds.top;
				// With top -30 and height 40, y gains 30 then loses 20, a net +10. height()/2 uses
				// integer division.
				y -= bounds.height() / 2;
				break;
			case Baseline:
				// do nothing
				break;
			case Bottom:
				// This equals bounds.bottom. For example, -(40 - 30) = -10 lifts the text so
				// descenders end at y.
				y -= (bounds.height() + bounds.top);
				break;
			}
			canvas.drawText(text, x, y, paint);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawPaint(bkgPaint);
			// setup metrics
			float W = getWidth(), H = getHeight(),
			/**/crosshairSize = this.crosshairSize = (W < H ? crosshairScaleFactor
					* W
					: crosshairScaleFactor * H),
			/**/fontSize = W < H ? fontScaleFactor * W : fontScaleFactor * H;
			// Sizes scale with the shorter side. For example, 480x800 gives a crosshair of 24 and
			// a font of 38.4. The crosshair value is also stored in the field for drawCrosshairs.
			textPaint.setTextSize(fontSize);
			// A margin of 2 crosshairs on each side. For example, (480 - 96) / 2 = 192 puts
			// columns at x 48, 240 and 432. yStep = 800 / 5 = 160 gives rows at 160 through 640.
			float xStep = (W - crosshairSize * 4) / (numTextColumns - 1),
			/**/yStep = H / (numTextRows + 1.0f);

			float y0, x;
			x = 2 * crosshairSize;
			y0 = yStep;

			for (Paint.Align align : Paint.Align.values()) {
				float y = y0;
				for (TextVertAlign vertAlign : TextVertAlign.values()) {
					drawHvAlignedText(canvas, x, y, SAMPLE_TEXT, textPaint, align,
							vertAlign);
					drawCrosshairs(canvas, x, y);
					y += yStep;
				}
				x += xStep;
			}
		}

		/**
		 * Each arm extends crosshairSize on each side of the point. The field is only set in
		 * onDraw, so this must run after it.
		 */
		private void drawCrosshairs(Canvas canvas, float x, float y) {
			// draw crosshairs
			float l = crosshairSize;// length of crosshair line
			canvas.drawLine(x, y - l, x, y + l, crosshairPaint);
			canvas.drawLine(x - l, y, x + l, y, crosshairPaint);
		}

	}

	public enum TextVertAlign {
		Top, Middle, Baseline, Bottom,
	}
}
