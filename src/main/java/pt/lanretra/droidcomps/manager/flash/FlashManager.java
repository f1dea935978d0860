package pt.lanretra.droidcomps.manager.flash;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import androidx.fragment.app.Fragment;

/**
 * The torch of the camera that has a flash.
 */
public class FlashManager {

    private final CameraManager cameraManager;
    private String cameraId;

    public FlashManager(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * Finds the camera with a flash, for the screen that uses it.
     */
    public void init(Fragment fragment) {
        cameraId = null;
        try {
            for (String id : cameraManager.getCameraIdList()) {
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraId = id;
                    return;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * @throws CameraAccessException, IllegalStateException when there is no camera with a flash
     */
    public void setFlashLight(boolean on) throws CameraAccessException {
        if (cameraId == null) {
            throw new IllegalStateException("No camera with a flash");
        }
        cameraManager.setTorchMode(cameraId, on);
    }

    public void stop() {
        if (cameraId != null) {
            try {
                cameraManager.setTorchMode(cameraId, false);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
