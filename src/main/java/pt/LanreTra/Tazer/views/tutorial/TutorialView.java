package pt.LanreTra.Tazer.views.tutorial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import pt.LanreTra.Tazer.R;
import pt.lanretra.droidcomps.view.BaseView;

/**
 * Shows a hand image moving up and down over a phone image. A background thread drives the motion.
 */
public class TutorialView extends BaseView {

	boolean activo;
	Bitmap imgTutoMao, imgTutoTel;
	int Y_Mao;
	float x = 0.2f;
	Thread th_MJ;
	float densidade;
	Paint paint1, paint2;

	private Context mContext = null;

	public TutorialView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TutorialView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Called from both constructors and from onSizeChanged with null, which keeps the earlier
	 * mContext. Each call reloads the bitmaps and starts a new animation thread, which ends the
	 * earlier one.
	 */
	public void init(Context context) {
		if (context != null) {
			mContext = context;
		}
		loadAnim();

		densidade = getResources().getDisplayMetrics().density;
		// Centres the hand vertically for the current height. onSizeChanged recomputes it with the
		// laid-out size.
		Y_Mao = (getHeight() - imgTutoMao.getHeight()) / 2;
		playAnimation();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(imgTutoTel,
				(getWidth() - imgTutoTel.getWidth()) / 2,
				(getHeight() - imgTutoTel.getHeight()) / 2, paint1);
		canvas.drawBitmap(imgTutoMao,
				(getWidth() - imgTutoMao.getWidth()) / 2, Y_Mao, paint1);
	}

	/**
	 * Prepara os Paint e carrega as imagens do tutorial.
	 */
	public void loadAnim() {
		// ############# Paint's #######################

		paint1 = new Paint();
		paint1.setAntiAlias(true);
		paint1.setColor(0xff0000ff);
		paint1.setStyle(Paint.Style.FILL_AND_STROKE);

		paint2 = new Paint();
		paint2.setAntiAlias(true);
		paint2.setColor(0xff000000);
		paint2.setStyle(Paint.Style.FILL);

		imgTutoTel = getBitmap(R.drawable.ic_tuto_tel);
		imgTutoMao = getBitmap(R.drawable.ic_tuto_mao);
	}

	/**
	 * Método que é chamado para iniciar a animação
	 */
	public void playAnimation() {
		activo = true;
		startThread_MotorDoJogo();
	}

	/**
	 * Método que é chamado para interromper a animação
	 */
	public void stopAnimation() {
		// The thread is not interrupted. It leaves its loop at the next check, after its current
		// sleep.
		activo = false;
		postInvalidate();
	}

	/**
	 * Thread que move a mão para cima e para baixo a cada 33 milissegundos
	 */
	void startThread_MotorDoJogo() {

		th_MJ = new Thread() {
			@Override
			public void run() {
				try {
					boolean desce = true;
					// Only the latest thread moves the hand
					while (activo && th_MJ == this) {
						if (desce) {
							// Moves 2 dp per step. For example, density 2 gives 4 px every 33 ms,
							// about 30 steps per second.
							Y_Mao += 2 * densidade;
						} else {
							Y_Mao -= 2 * densidade;
						}
						// Bounces between 0 and half the free space minus a quarter of the hand.
						// For example, a view of 1000 with a hand of 200 gives 400 - 50 = 350.
						if (Y_Mao <= 0) {
							desce = true;
						} else if (Y_Mao >= (getHeight() - imgTutoMao
								.getHeight()) / 2 - imgTutoMao.getHeight() / 4) {
							desce = false;
						}

						sleep(33);
						postInvalidate();
					}

				} catch (InterruptedException e) {
					interrupt();
					th_MJ = null;
					return;
				}
			}
		};
		th_MJ.start();// inicia o thread
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The animation ends once the view leaves the screen
		stopAnimation();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Re-initialises only for a real, non-zero size.
		if (w > 0 && h > 0) {
			init(null);
		}
	}

	public enum TextVertAlign {
		Top, Middle, Baseline, Bottom,
	}

	/**
	 * 
	 * Draw text around the point specified by <code>x</code> and
	 * <code>y</code>, using horizontal alignment specified by
	 * <code>align</code> and vertical alignment specified by
	 * <code>vertAlign</code>.
	 * <p>
	 * Note: The reference point for the vertical axis of the text depends on
	 * <code>vertAlign</code>. The top and bottom are somewhat self-explanatory,
	 * but the middle varies by the text.
	 * <p>
	 * For example, the middle for a lowercase Latin <code>e</code> depends on
	 * the height of the lowercase of that particular font, but for the numeral
	 * <code>3</code> it's determined differently (considering the height of
	 * uppercase letters rather than lowercase).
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
	 * @param upperCase
	 *            whether the text is converted to uppercase first.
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
	void drawHvAlignedText(Canvas canvas, float x, float y, String text,
			boolean upperCase, Paint paint, Paint.Align align,
			final TextDrawing.TextVertAlign vertAlign) {
		// The text is converted before measuring, so the bounds match the drawn text. toUpperCase
		// uses the default locale.
		if (upperCase)
			text = text.toUpperCase();
		paint.setTextAlign(align);
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		// vertAlign is TextDrawing.TextVertAlign, not the enum declared in this class.
		switch (vertAlign) {
		case Top:
			y -= bounds.top;
			break;
		case Middle:
			y -= bounds.top;
			y -= bounds.height() / 2;
			break;
		case Baseline:
			// do nothing
			break;
		case Bottom:
			y -= (bounds.height() + bounds.top);
			break;
		}

		canvas.drawText(text, x, y, paint);
	}
}
