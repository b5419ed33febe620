/*
 * Reacts to each broadcast by checking whether any network has the internet capability, then
 * updates the static views held by MainActivity. When the network is available it swaps a visible
 * no-connection snackbar for the connected one. When it is not, it hides the progress bar and
 * shows the no-connection snackbar.
 */
package com.media.id.indone.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;
import android.view.View;

import com.media.id.indone.MainActivity;

import java.util.Objects;

public class InternetConnectorReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("CALL-API", "broadcast on receive");
        boolean networkAvailable = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network network : Objects.requireNonNull(connectivityManager).getAllNetworks()) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if (Objects.requireNonNull(capabilities).hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                networkAvailable = true;
                break;
            }
        }
        // A null progress bar means MainActivity's static views have not been set, so the receiver
        // returns without touching the snackbars.
        if (MainActivity.progressBar == null) {
            return;
        }
        if (networkAvailable) {
            // Only acts while the no-connection snackbar is showing, so a broadcast that arrives
            // while already online shows nothing.
            if (!MainActivity.noConnectionSnackbar.isShown()) return;
            MainActivity.noConnectionSnackbar.dismiss();
            MainActivity.connectedSnackbar.show();
            return;
        }
        MainActivity.progressBar.setVisibility(View.GONE);
        MainActivity.noConnectionSnackbar.show();
    }
}
