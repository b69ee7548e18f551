/*
 * Screen that hosts a map fragment supplied by MeridianProvider for the map key in its arguments,
 * nested in this fragment's child container. On view creation it asks for fine location
 * permission, inserts the map, records the screen name when one was given, and asks the user to
 * turn on Bluetooth. mMeridian comes from onSetupWithComponent and must be set before
 * onViewCreated reads it. A refused Bluetooth request is remembered, so the prompt is not shown
 * again for this instance.
 */
package co.galtefen.alsma.presentation.fragment.map.meridian;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.galtefen.R;
import co.galtefen.alsma.meridian.MeridianProvider;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.databinding.FragmentMeridianMapContainerBinding;

public class MeridianMapFragment extends BaseFragment<IExplorableContainer> {

    private static final String KEY_MAP_KEY = "MAP_KEY";
    private static final String KEY_VIEW_SCREEN_NAME = "_SCREEN_MAP_NAME";
    /**
     * Separate request codes identify the location-permission request and the Bluetooth-enable
     * request.
     */
    private static final int REQUEST_CODE = 2322;
    private static final int BT_REQUEST_CODE = 4342;

    private MeridianProvider mMeridian;
    private FragmentMeridianMapContainerBinding mBinding;
    /**
     * Set only when the Bluetooth prompt came back without RESULT_OK.
     */
    private boolean mAlreadyAskedForBluetooth;
    private String mMapKey;
    private String mViewSymbolicName;

    public static MeridianMapFragment newInstance(String mapKey, String viewScreenName) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MAP_KEY, mapKey);
        bundle.putString(KEY_VIEW_SCREEN_NAME, viewScreenName);
        MeridianMapFragment mapFragment = new MeridianMapFragment();
        mapFragment.setArguments(bundle);
        return mapFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mBinding = FragmentMeridianMapContainerBinding.inflate(inflater, container, false);

        // The permission request is sent through the activity, so its result goes to the activity,
        // and the view is returned without waiting for an answer.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_CODE);

        }


        return mBinding.getRoot();
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {
        mMeridian = screenComponent.getMeridianUtils();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The provider may return null, in which case the placeholder stays empty.
        Fragment mapFragment = mMeridian.provideMap(getMapKey());
        if (mapFragment != null) {
            putFragment(mapFragment);
        }

        if (getViewSymbolicName() != null) {
            setCurrentScreenName(getViewSymbolicName(), getClass().getSimpleName());
        }

        requestBluetooth();
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }


    private boolean isBluetoothSupported() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    private boolean checkBluetooth() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * Prompts only when an app key exists, the device has an adapter, Bluetooth is off and the
     * user has not already declined.
     */
    private void requestBluetooth() {
        if (mMeridian.getAppKey() != null) {
            if (isBluetoothSupported()) {
                if (!checkBluetooth()) {
                    if (!mAlreadyAskedForBluetooth) {
                        Intent enableAdapter = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableAdapter, BT_REQUEST_CODE);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An accepted request is not recorded; Bluetooth is then on, so the check in
        // requestBluetooth skips the prompt while it stays on.
        if (requestCode == BT_REQUEST_CODE && resultCode != Activity.RESULT_OK) {
            mAlreadyAskedForBluetooth = true;
        }
    }

    private void putFragment(Fragment mapFragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replacing in the child manager ties the map's lifecycle to this fragment. Allowing state
        // loss avoids a crash if state was already saved, at the cost that the transaction may be
        // dropped.
        fragmentTransaction.replace(R.id.meridian_map_placeholder, mapFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private String getMapKey() {
        if (mMapKey != null) {
            return mMapKey;
        }

        // The argument is read once and cached; a null value is read again on each call.
        return mMapKey = getArguments().getString(KEY_MAP_KEY);
    }

    private String getViewSymbolicName() {
        if (mViewSymbolicName != null) {
            return mViewSymbolicName;
        }

        return mViewSymbolicName = getArguments().getString(KEY_VIEW_SCREEN_NAME);
    }
}
