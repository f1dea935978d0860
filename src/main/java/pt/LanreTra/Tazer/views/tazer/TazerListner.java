package pt.LanreTra.Tazer.views.tazer;

/**
 * Callbacks from TaserView. setFlash and setLuzNaTela are called from the background firing
 * thread, not the UI thread.
 */
public interface TazerListner {

	/**
	 * Chamado quando o tazer é ligado ou desligado.
	 * 
	 * @param status
	 *            <i>true</i> se o tazer ficou ligado
	 * @param isAuto
	 *            <i>true</i> se o disparo automático está activo
	 */
	void onTazerChangeStatus(boolean status, boolean isAuto);

	/**
	 * Chamado quando o sensor de proximidade inicia ou pára o disparo.
	 * 
	 * @param status
	 *            <i>true</i> se o disparo começou
	 */
	void onSensorChangeStatus(boolean status);

	/**
	 * Método usado para ligar ou desligar a luz da camera, responsável pelo
	 * flash
	 * 
	 * @param ligar
	 *            Utilizar como auxiliar para definir o estado actual do flash
	 * 
	 *            <br>
	 *            -&gt; <b><i>true</i></b> ligar
	 *            <br>
	 *            -&gt; <b><i>false</i></b> desligar
	 * 
	 */
	void setFlash(boolean ligar);

	/**
	 * Método usado para ligar ou desligar a luz da tela do telemóvel
	 * 
	 * @param ligar
	 *            indicar se deve ligar ou desligar a luz da tela. <b>true para
	 *            ligar</b>; <b>false para desligar</b>
	 * 
	 */
	void setLuzNaTela(boolean ligar);
}
