// Stand-in for the com.nabinbhandari.android:permissions library, which is not served here: the
// callback Permissions.check reports to.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

public abstract class PermissionHandler {

    public abstract void onGranted();

    /**
     * Called with the permissions still missing once the user has answered; by default tells the
     * user with a short toast.
     */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Toast.makeText(context, "Permission Denied.", Toast.LENGTH_SHORT).show();
    }
}
