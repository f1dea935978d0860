package pt.LanreTra.Tazer.views.tazer;

import pt.LanreTra.Tazer.utils.PrefManager;

/**
 * Snapshot of the preferences, taken once at construction. Later changes need a new instance.
 */
public class TazerModel {
	public boolean disparoAutomatico;
	public boolean ruidoFundo;
	public boolean vibrar;
	public boolean somElectrico;
	public boolean luzNaTela;
	public boolean flash;
	public int tipoTazer;

	/**
	 * 
	 * @implNote Carrega os valores das preferencias do utilizador, caso esteja
	 *           a null todos ficarão caregados com defaults.
	 * @param appPrefs
	 *            preferências do utilizador
	 */
	public TazerModel(PrefManager appPrefs) { 
		// With null, fields keep Java defaults: every flag is false and tipoTazer is 0, which
		// matches no TAZER_ constant.
		if (appPrefs == null) {
			return;
		}
		disparoAutomatico = appPrefs.disparoAutomatico();
		ruidoFundo = appPrefs.ruidoFundo();
		vibrar = appPrefs.vibrar();
		somElectrico = appPrefs.somElectrico();
		luzNaTela = appPrefs.luzNaTela();
		flash = appPrefs.flash();
		tipoTazer = appPrefs.tipoTazer();
	}
}
