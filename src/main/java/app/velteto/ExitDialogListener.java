/*
 * Reacts to dialog buttons. The positive button calls Splash.checkAndRequestPermissions, and the
 * negative button or any other button value does nothing here.
 */
package app.velteto;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final Splash splash;
    ExitDialogListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                splash.checkAndRequestPermissions();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                break;
        }
    }
}
