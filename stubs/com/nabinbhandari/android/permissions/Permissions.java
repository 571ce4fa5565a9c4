// Stand-in for the com.nabinbhandari.android:permissions library, which is not served here: checks
// the permissions, calls onGranted() when all are held, otherwise asks with the system request from
// a headless fragment of its own and, once the user answers, calls onGranted() when all are then
// held or reports the ones still missing to onDenied(). It shows no rationale or settings dialogs.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public class Permissions {

    /**
     * rationale and options are accepted for the callers' sake; this stand-in shows no dialogs.
     */
    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        ArrayList<String> denied = denied(context, permissions);
        if (denied.isEmpty()) {
            handler.onGranted();
        } else if (context instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.handler = handler;
            fragment.asked = denied.toArray(new String[0]);
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
            fragment.requestPermissions(fragment.asked, 6739);
        } else {
            handler.onDenied(context, denied);
        }
    }

    private static ArrayList<String> denied(Context context, String[] permissions) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Asks for the missing permissions and, once the user answers, checks them again.
     */
    public static class RequestFragment extends Fragment {
        PermissionHandler handler;
        String[] asked;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commit();
            ArrayList<String> denied = denied(getActivity(), asked);
            if (denied.isEmpty()) {
                handler.onGranted();
            } else {
                handler.onDenied(getActivity(), denied);
            }
        }
    }

    public static class Options {

        public Options setSettingsDialogTitle(String title) {
            return this;
        }

        public Options setRationaleDialogTitle(String title) {
            return this;
        }
    }
}
