/*
 * Full-screen QR scanner started from a fragment, either for one result through
 * startActivityForResult or in continuous mode through startActivity. init sets up a sound pool
 * with beep and error sounds, asks QrActivityPresenter for a barcode callback built from the
 * intent extras, applies an optional toolbar background colour and starts single or continuous
 * decoding according to the boolean stored under KEY_PARENT_FIELD_ID. The camera preview resumes
 * only after the camera permission is granted in onResume and pauses in onPause. The public dialog
 * helpers stop continuous decoding while shown and restart the right decoding mode when dismissed;
 * torch state is tracked through the scanner's torch callbacks.
 */
package co.galtefen.alsma.presentation.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.activity.base.GoogleServicesDependedActivity;
import co.galtefen.alsma.presentation.controllers.qr.QrActivityPresenter;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.fragment.toolbar.model.QrToolbarModel;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.databinding.ActivityQrScannerBinding;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

public class QrScannerActivity extends GoogleServicesDependedActivity implements DecoratedBarcodeView.TorchListener, QrToolbarModel.QrToolbarModelCallback {

    /**
     * Request code passed with startActivityForResult in scanQr, so the calling fragment's
     * onActivityResult can recognise this scanner's result.
     */
    public static final int QR_REQUEST_CODE = 9812;
    public static final String INNER_EXTRA_KEY = "INNER_EXTRA";
    public static final String KEY_RESULT_EXTRA = "KEY_RESULT_QR";
    public static final String KEY_RESULT_BUNDLE_EXTRA = "KEY_RESULT_QR_EXTRA";
    public static final String KEY_ACTIVITY_NAME = "KEY_ACTIVITY_NAME";
    public static final String KEY_ITEM_ID = "KEY_ITEM_ID";
    public static final String KEY_PARENT_FIELD_ID = "PARENT_FIELD_ID";
    public static final String KEY_VIEW_ID = "KEY_VIEW_ID";

    public static final String SUBMIT_RESPONSE_ID = "SUBMIT_RESPONSE_ID";
    public static final String SUBMIT_REQUEST_PARAMS = "SUBMIT_REQUEST_PARAMS";
    public static final String SUBMIT_CODE_FIELD = "SUBMIT_CODE_FIELD";
    /**
     * Holds the same string as KEY_PARENT_FIELD_ID, so both names read and write one extra: the
     * continuous-mode flag set by scanQr and scanQrContinuous.
     */
    public static final String KEY_CONTINUOUS = "PARENT_FIELD_ID";

    /**
     * Key for the toolbar background colour int taken from the caller's ToolbarStyle; init reads
     * it with -1 as the "absent" default.
     */
    private static final String INNER_ETRA_KEY_TOOLBAR_STYLE = "INNER_TOOLBAR STYLE";

    private ActivityQrScannerBinding mBinding;
    private boolean mIsTorchOn = false;
    private QrToolbarModel mToolbarModel;
    private ToolbarHandler mToolbarHandler;
    private QrActivityPresenter mPresenter;

    private SoundPool mSoundPool;
    /**
     * Sound ids returned by SoundPool.load in init; they stay 0 until init runs.
     */
    private int mBeepSound = 0;
    private int mErrorSound = 0;

    /**
     * Single-scan launch: the continuous flag is false and the activity is started for a result
     * with QR_REQUEST_CODE.
     */
    public  static void scanQr(Fragment fragment, ToolbarLayoutManager.ToolbarStyle style, Bundle extras) {
        Intent intent = new Intent(fragment.getContext(), QrScannerActivity.class);
        intent.putExtra(INNER_EXTRA_KEY, extras);
        intent.putExtra(INNER_ETRA_KEY_TOOLBAR_STYLE, style.getBackgroundColor());
        intent.putExtra(KEY_PARENT_FIELD_ID, false);
        fragment.startActivityForResult(intent, QR_REQUEST_CODE);
    }

    /**
     * Continuous launch: the flag is true and startActivity is used, so no result comes back to
     * the fragment.
     */
    public  static void scanQrContinuous(Fragment fragment, ToolbarLayoutManager.ToolbarStyle style, Bundle extras) {
        Intent intent = new Intent(fragment.getContext(), QrScannerActivity.class);
        intent.putExtra(INNER_EXTRA_KEY, extras);
        intent.putExtra(INNER_ETRA_KEY_TOOLBAR_STYLE, style.getBackgroundColor());
        intent.putExtra(KEY_PARENT_FIELD_ID, true);
        fragment.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        init();
    }

    protected void init() {
        final AudioAttributes attributes;
        attributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build();
        // Up to 5 streams can play at once, so rapid scans can overlap their beeps.
        mSoundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .setMaxStreams(5)
                .build();
        // load returns an id straight away while decoding the sound continues in the background;
        // priority 1 is the value recommended for future compatibility.
        mBeepSound = mSoundPool.load(this, R.raw.qr_beep, 1);
        mErrorSound = mSoundPool.load(this, R.raw.qr_error, 1);

        mPresenter = new QrActivityPresenter(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_qr_scanner);

        // init expects the extras that scanQr and scanQrContinuous always supply; getExtras
        // returns null for an activity started without them.
        BarcodeCallback barcodeCallback = mPresenter.provideBarcodeCallback(getIntent().getExtras());

        mToolbarModel = new QrToolbarModel(this);
        mToolbarModel.setCallBack(this);

        // A missing colour reads as -1, and the toolbar then keeps its background from the layout.
        int backgroundColor = getIntent().getExtras().getInt(INNER_ETRA_KEY_TOOLBAR_STYLE, -1);
        if (backgroundColor != -1) {
            ToolbarLayoutManager.ToolbarStyle style = new ToolbarLayoutManager.ToolbarStyle(backgroundColor);
            mBinding.toolbarHolder.setBackgroundDrawable(style.getBackgroundDrawable());
        }
        mToolbarHandler = new ToolbarHandlerImpl();
        mToolbarHandler.installToolbarHolder(mBinding.toolbarHolder);
        mToolbarHandler.setToolbarModel(mToolbarModel);

        // The toolbar is refreshed only when a holder was installed, with null as the argument.
        if (mToolbarHandler.hasToolbarHolder()) {
            mToolbarHandler.updateToolbar(null);
        }

        mBinding.zxingBarcodeScanner.setTorchListener(this);
        // getBoolean defaults to false, so a missing flag selects single decoding.
        if (getIntent().getExtras().getBoolean(KEY_PARENT_FIELD_ID)) {
            mBinding.zxingBarcodeScanner.decodeContinuous(barcodeCallback);
        } else {
            mBinding.zxingBarcodeScanner.decodeSingle(barcodeCallback);
        }
    }

    /**
     * decodeSingle delivers one result and then stops, so single mode has to call this again after
     * each dialog to keep scanning.
     */
    public void restartSingle(BarcodeCallback barcodeCallback) {
        mBinding.zxingBarcodeScanner.decodeSingle(barcodeCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The permission is checked on every resume: granted shows the hint and starts the camera
        // preview, refused returns RESULT_CANCELED and closes the scanner.
        Nammu.askForPermission(this, Manifest.permission.CAMERA, new PermissionCallback() {
            @Override
            public void permissionGranted() {
                mBinding.qrHintText.setTextCompat(SR.qr_code_tip_text);
                mBinding.zxingBarcodeScanner.resume();
            }

            @Override
            public void permissionRefused() {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the scanner view releases the camera preview while the activity is not in the
        // foreground.
        mBinding.zxingBarcodeScanner.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view handles the key first; the activity's default handling runs only when
        // the scanner returns false.
        return mBinding.zxingBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    private boolean hasFlash() {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Does nothing on devices without a flash; the toggle direction comes from mIsTorchOn, which
     * is updated only by the onTorchOn and onTorchOff callbacks, not here.
     */
    private void switchTorch() {
        if (!hasFlash()) return;
        if (mIsTorchOn) {
            mBinding.zxingBarcodeScanner.setTorchOff();
        } else {
            mBinding.zxingBarcodeScanner.setTorchOn();
        }
    }

    @Override
    public void onTorchOn() {
        mIsTorchOn = true;
    }

    @Override
    public void onTorchOff() {
        mIsTorchOn = false;
    }

    @Override
    public void onBackClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onFlashClick() {
        switchTorch();
    }

    /**
     * Continuous decoding resumes with a fresh callback from the presenter built from the same
     * intent extras.
     */
    private void resumeDecode() {
        mBinding.zxingBarcodeScanner.getBarcodeView()
                .decodeContinuous(mPresenter.provideBarcodeCallback(getIntent().getExtras()));
    }

    public void playOkSound() {
        // Plays at full volume on both channels, priority 0, no loop, normal rate.
        mSoundPool.play(mBeepSound, 1, 1, 0, 0, 1);
    }

    public void playErrorSound() {
        mSoundPool.play(mErrorSound, 1, 1, 0, 0, 1);
    }

    /**
     * In continuous mode decoding is stopped so no scan fires while the dialog is open; single
     * mode has already stopped after its one result. Close restarts whichever mode applies.
     */
    public void showError(SR message, boolean isSingle) {
        if (!isSingle) {
            mBinding.zxingBarcodeScanner.getBarcodeView().stopDecoding();
        }
        IStringResources stringResources = App.getApplication(this).getStringResources();
        new AlertDialog.Builder(this)
                .setMessage(stringResources.getString(message))
                .setPositiveButton(stringResources.getString(SR.close_text), (di, i) -> {
                    if (isSingle) {
                        restartSingle(mPresenter.provideBarcodeCallback(getIntent().getExtras()));
                    } else {
                        resumeDecode();
                    }
                    di.dismiss();
                })
                .show();
    }

    /**
     * Resolves the resource to text and delegates to the CharSequence overload, which owns the
     * decoding logic.
     */
    public void showAlert(SR message, boolean isSingle) {
        showAlert(App.getApplication(this).getStringResources().getString(message), isSingle);
    }

    /**
     * Same stop and restart rules as showError, but with an OK button and caller-supplied text.
     */
    public void showAlert(CharSequence message, boolean isSingle) {
        if (!isSingle) {
            mBinding.zxingBarcodeScanner.getBarcodeView().stopDecoding();
        }
        IStringResources stringResources = App.getApplication(this).getStringResources();
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(stringResources.getString(SR.ok_btn_text), (di, i) -> {
                    if (isSingle) {
                        restartSingle(mPresenter.provideBarcodeCallback(getIntent().getExtras()));
                    } else {
                        resumeDecode();
                    }
                    di.dismiss();
                })
                .show();
    }

    /**
     * Decoding is not restarted: OK dismisses the dialog and finishes the scanner.
     */
    public void showSuccess(SR message) {
        IStringResources stringResources = App.getApplication(this).getStringResources();
        new AlertDialog.Builder(this)
                .setMessage(stringResources.getString(message))
                .setPositiveButton(stringResources.getString(SR.ok_btn_text), (di, i) -> {
                    di.dismiss();
                    finish();
                })
                .show();
    }

    @Override
    public int getFragmentContainerId() {
        // 0 because this activity hosts no fragment container.
        return 0;
    }
}
