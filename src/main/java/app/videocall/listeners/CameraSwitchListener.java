/*
 * Swaps the dummy call screen's camera preview between the front and back cameras. On a device
 * with more than one camera, it first releases the open camera. It then searches the camera list
 * for the opposite facing, opens the first match, rotates its display by 90 degrees and hands it
 * to the preview. The activity's frontCamera field records which facing is open; it is read and
 * written here.
 */
package app.videocall.listeners;

import android.hardware.Camera;
import android.view.View;

import com.elvinor.Activity.VideoCall.DummyCallingActivity;

public class CameraSwitchListener implements View.OnClickListener {
    public final DummyCallingActivity activity;

    public CameraSwitchListener(DummyCallingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With one camera or none, a click does nothing and the current camera keeps running.
        if (Camera.getNumberOfCameras() > 1) {
            if (activity.camera != null) {
                // Preview and callback are stopped before release so no frames arrive on a
                // released camera. The field is then nulled, so if no match is found later it
                // holds no stale handle.
                activity.camera.stopPreview();
                activity.camera.setPreviewCallback(null);
                activity.camera.release();
                activity.camera = null;
            }
            // frontCamera true switches to the back camera, false to the front. The flag flips only if
            // a camera with that facing is found.
            if (activity.frontCamera) {
                // A value of -1 means no back camera was found, and then the preview is left with
                // no camera.
                int cameraId = -1;
                int numberOfCameras = Camera.getNumberOfCameras();
                for (int i = 0; i < numberOfCameras; i++) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        activity.frontCamera = false;
                        cameraId = i;
                        break;
                    }
                }
                if (cameraId >= 0) {
                    activity.camera = Camera.open(cameraId);
                    // The rotation is always 90 degrees, whatever orientation the camera itself
                    // reports.
                    activity.camera.setDisplayOrientation(90);
                    activity.cameraPreview.setCamera(activity.camera);
                }
            } else {
                int cameraId = -1;
                int numberOfCameras = Camera.getNumberOfCameras();
                for (int i = 0; i < numberOfCameras; i++) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        activity.frontCamera = true;
                        cameraId = i;
                        break;
                    }
                }
                if (cameraId >= 0) {
                    activity.camera = Camera.open(cameraId);
                    activity.camera.setDisplayOrientation(90);
                    activity.cameraPreview.setCamera(activity.camera);
                }
            }
        }
    }
}
