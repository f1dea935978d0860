package pt.LanreTra.Tazer.utils.camera;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Hooks around saving a photo: first adjust the bitmap, then receive the written file.
 */
public interface Listener_OnTakeFoto {
    // Retorna o bitmap já mexido (watermark, etc...)
    public Bitmap OnPreSaved(Bitmap bitmap);

    //    Called quando o ficheiro é escrito com sucesso...
    public void OnFotoSaved(File file);
}
