/*
 * Draws a taser picture that switches between off and on images and, while firing, overlays a
 * lightning bitmap picked at random every 80 ms. Touches in the central third call setActive. In
 * automatic mode the proximity sensor starts and stops the firing through onSensorChanged instead.
 * While firing, a worker thread pulses flash, screen light and vibration through the TazerListner,
 * and sounds start 60 ms later from a shared Handler so that stopping can cancel them. The flags
 * ligado and trabalhar are shared between the UI thread, sensor callbacks and that worker thread,
 * and settings are read into a TazerModel.
 */
package pt.LanreTra.Tazer.views.tazer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;

import java.util.ArrayList;

import pt.LanreTra.Tazer.App;
import pt.LanreTra.Tazer.R;
import pt.lanretra.droidcomps.view.BaseView;

public class TaserView extends BaseView implements SensorEventListener {
	public static final int TAZER_OLD = 1;
	public static final int TAZER_NEW = 2;
	public static final int TAZER_FLOWER = 3;
	public static final int TAZER_TEIA = 4;
	public static final int TAZER_MILITAR = 5;
	public static final int TAZER_PIXEL = 6;

	private ArrayList<Bitmap> raio = new ArrayList<Bitmap>();
	/**
	 * ligado is the switched-on state and trabalhar is the firing state; in automatic mode ligado
	 * can be true while trabalhar waits for the sensor.
	 */
	private boolean ligado = false;
	private boolean trabalhar = false;
	private Bitmap tazerOn, tazerOff;
	private Paint paint;
	private Thread myThreadVibra;
	/**
	 * Each worker loop sleeps twice, so lights toggle every 50 ms and one pulse lasts about 100
	 * ms.
	 */
	private final int sleep = 50;
	// -100 indica que a distância ainda não foi calculada
	int dist_fora;
	private TazerListner listner;
	private TazerModel model;
	private Sounds sounds;
	private boolean changed = false;

	private SensorManager sensorManager;
	private Vibrator vibrator;

	private Sensor sensor;
	// Holds the delayed firing sounds, so stopping before they start cancels them
	private final Handler handler = new Handler();

	public TaserView(Context context, TazerListner listen) {
		super(context);
		dist_fora = -100;
		this.listner = listen;

		// The model must exist before onSizeChanged calls loadImages, which reads model.tipoTazer.
		notifyPrefsChanges();
		sounds = new Sounds(context);

		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		// This can be null without a proximity sensor, and ligarSensorProximidade checks for that.
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);

	}

	public void notifyPrefsChanges() {
		model = new TazerModel(App.prefManager());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// tazerOn stays null until loadImages has run with changed set, so nothing is drawn before
		// the first size change.
		if (tazerOn != null) {
			if (ligado && trabalhar) {
				// Gives an index from 0 to size-1, which is 0 to 8 with the nine lightning bitmaps
				// that loadImages always adds alongside tazerOn.
				int ran = (int) (Math.random() * raio.size());
				canvas.drawBitmap(raio.get(ran),
						(getWidth() - tazerOn.getWidth()) / 2, 0, paint);
				// Redrawing repeats only while both flags hold, so clearing either one ends the
				// animation after one frame.
				postInvalidateDelayed(80);
			}

			// The lightning is drawn first so the taser images cover its overlap.
			canvas.drawBitmap(tazerOff, (getWidth() - tazerOff.getWidth()) / 2,
					0, paint);
			if (ligado) {
				canvas.drawBitmap(tazerOn,
						(getWidth() - tazerOn.getWidth()) / 2, 0, paint);
			}
		}
	}

	/**
	 * Liga ou desliga o tazer
	 */
	public void setActive(boolean val) {

		// Repeating the current state does nothing, so no duplicate sounds or threads start.
		if (ligado == val) {
			return;
		}
		vibrar(40);
		if (val) {
			// Automatic mode only arms the sensor, and firing begins in onSensorChanged.
			if (model.disparoAutomatico) {
				sounds.playSound_SWITCH_Finish();
				ligarSensorProximidade();
				if (model.ruidoFundo) {
					sounds.playSound_FUNDO();
				}
			} else {
				sounds.playSound_SWITCH_Start();
				// os sons do disparo começam 60ms depois do interruptor
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (model.somElectrico) {
							sounds.playSound_ELETRO();
						}
						sounds.playSound_TAZER();
					}
				}, 60);
				// trabalhar must be true before the thread starts, or its loop exits at once.
				trabalhar = true;
				iniciaThread();
			}
			ligado = true;
		} else {
			if (model.disparoAutomatico) {
				desligarSensorProximidade();
			}
			// Cancels the delayed sound runnable if the taser is switched off within 60 ms.
			handler.removeCallbacksAndMessages(null);
			sounds.stopSound_TAZER();
			sounds.stopSound_ELETRO();
			sounds.stopSound_FUNDO();
			mataThread();
			ligado = false;
			trabalhar = false;
			sounds.playSound_SWITCH_Finish();

		}
		listner.onTazerChangeStatus(ligado, model.disparoAutomatico);
		postInvalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			// apenas toques no terço central do ecrã
			if ((event.getY() > getHeight() / 3)
					&& (event.getY() < getHeight() / 3 * 2)
					&& (event.getX() > getWidth() / 3)
					&& event.getX() < getWidth() / 3 * 2) {
				// For example, on a 900x1600 view a touch needs 533 < y < 1066 and 300 < x < 600,
				// using integer division.
				setActive(!ligado);
			}
		}
		// Returning false means later events of the gesture are not delivered, and only
		// ACTION_DOWN is used.
		return false;
	}

	private void iniciaThread() {
		myThreadVibra = new Thread() {

			@Override
			public void run() {
				// trabalhar is checked once per cycle, and an interrupt ends the loop during a
				// sleep.
				while (trabalhar) {
					try {
						sleep(sleep);

						if (model.flash) {
							listner.setFlash(true);
						}
						if (model.luzNaTela) {
							listner.setLuzNaTela(true);
						}

						sleep(sleep);
						if (model.flash) {
							listner.setFlash(false);
						}
						if (model.luzNaTela) {
							listner.setLuzNaTela(false);
						}

						if (model.vibrar) {
							vibrar(150);
						}
					} catch (InterruptedException e) {
						// Switches the lights off when interrupted so they are not left on.
						if (model.luzNaTela) {
							listner.setLuzNaTela(false);
						}
						if (model.flash) {
							listner.setFlash(false);
						}
						return;
					}

					postInvalidate();
				}
			}
		};
		myThreadVibra.start();
	}

	private void mataThread() {
		// Mata a thread do flash e da vibração
		if ((myThreadVibra != null) && (myThreadVibra.isAlive())) {
			// The interrupt wakes the thread's sleep, and its catch block then turns the lights
			// off.
			myThreadVibra.interrupt(); // força o encerramento da thread
			myThreadVibra = null;
		}
	}

	private void loadImages(int tipo) {
		paint = new Paint();
		// paint is recreated on every call, even when the images are not reloaded.
		if (!changed)
			return;
		changed = false;
		// load not all files to memory
		int hei = getHeight();
		// as imagens do tazer têm a proporção 347x800
		int wid = hei * 347 / 800;
		if (tipo == TAZER_OLD) {
			tazerOn = getBitmap(R.drawable.tazer1_on, wid, hei);
			tazerOff = getBitmap(R.drawable.tazer1_off, wid, hei);
		} else if (tipo == TAZER_NEW) {
			tazerOn = getBitmap(R.drawable.tazer2_on, wid, hei);
			tazerOff = getBitmap(R.drawable.tazer2_off, wid, hei);
		} else if (tipo == TAZER_FLOWER) {
			tazerOn = getBitmap(R.drawable.taser_flower_on, wid, hei);
			tazerOff = getBitmap(R.drawable.taser_flower_off, wid, hei);
		} else if (tipo == TAZER_TEIA) {
			tazerOn = getBitmap(R.drawable.taser_teia_on, wid, hei);
			tazerOff = getBitmap(R.drawable.taser_teia_off, wid, hei);
		} else if (tipo == TAZER_MILITAR) {
			tazerOn = getBitmap(R.drawable.taser_militar_on, wid, hei);
			tazerOff = getBitmap(R.drawable.taser_militar_off, wid, hei);
		} else if (tipo == TAZER_PIXEL) {
			tazerOn = getBitmap(R.drawable.taser_militar_pixel_on, wid, hei);
			tazerOff = getBitmap(R.drawable.taser_militar_pixel_off, wid, hei);
		}
		raio.clear();
		// as imagens dos raios têm a proporção 347x50
		hei = wid * 50 / 347;
		raio.add(getBitmap(R.drawable.raio1, wid, hei));
		raio.add(getBitmap(R.drawable.raio2, wid, hei));
		raio.add(getBitmap(R.drawable.raio3, wid, hei));
		raio.add(getBitmap(R.drawable.raio4, wid, hei));
		raio.add(getBitmap(R.drawable.raio5, wid, hei));
		raio.add(getBitmap(R.drawable.raio6, wid, hei));
		raio.add(getBitmap(R.drawable.raio7, wid, hei));
		raio.add(getBitmap(R.drawable.raio8, wid, hei));
		raio.add(getBitmap(R.drawable.raio9, wid, hei));
		postInvalidate();
	}

	public void initAnimation() {
		ligado = false;
		trabalhar = false;
		TazerModel tmp = new TazerModel(App.prefManager());
		// The type is compared before the model is replaced, so only a real type change reloads
		// the images.
		boolean tipoMudou = model.tipoTazer != tmp.tipoTazer;
		model = tmp;
		if (tipoMudou) {
			// A new type reloads the images even without a size change.
			changed = true;
			loadImages(model.tipoTazer);
		}
		postInvalidate();
	}

	public void onResume() {
		initAnimation();
		sounds.setMaxSystemVolume();
	}

	public void onPause() {
		ligado = false;
		trabalhar = false;
		handler.removeCallbacksAndMessages(null);
		sounds.stopAllSounds();
		sounds.setDefaultSystemVolume();
		desligarSensorProximidade();
		mataThread();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// The first layout has oldw and oldh at 0, so the images load then.
		if (oldw != w || oldh != h) {
			changed = true;
			loadImages(model.tipoTazer);
			postInvalidate();
		}
	}



	public void desligarSensorProximidade() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	public void ligarSensorProximidade() {
		if (sensorManager != null && sensor != null) {
			sensorManager
					.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
		}
	}

	private void vibrar(int time) {
		vibrator.vibrate(time);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
			int dist = (int) event.values[0];
			// The threshold is computed once, from the first sensor event.
			if (dist_fora == -100) {

				dist_fora = (int) event.sensor.getMaximumRange();
				if (dist_fora > 1) {
					// For example, a maximum range of 5 gives a threshold of 2; a range of 1 keeps
					// 1, so only a reading of 0 counts as near.
					dist_fora = dist_fora / 2;
				}
			}
			// A far reading stops firing and a near one starts it; after a stop, dist is still at
			// or above dist_fora, so the start block below is skipped.
			if (trabalhar && dist >= dist_fora) {
				trabalhar = false;
				listner.onSensorChangeStatus(false);
				mataThread();
				handler.removeCallbacksAndMessages(null);
				sounds.stopSound_TAZER();
				if (model.somElectrico) {
					sounds.stopSound_ELETRO();
				}
			}
			if (!trabalhar && dist < dist_fora) {
				trabalhar = true;
				listner.onSensorChangeStatus(true);
				iniciaThread();
				sounds.playSound_SWITCH_Start();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						sounds.playSound_TAZER();
						if (model.somElectrico) {
							sounds.playSound_ELETRO();
						}
					}
				}, 60);
			}
		}
	}

}
