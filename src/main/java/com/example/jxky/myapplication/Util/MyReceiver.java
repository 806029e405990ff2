package com.example.jxky.myapplication.Util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.example.jxky.myapplication.View.DialogFragment.WorldCupPop;

/**
 * Registered on the host activity (OneFragment); the action "show.pop" shows the WorldCupPop.
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only a FragmentActivity can host the dialog; other actions and contexts are ignored.
        if (!"show.pop".equals(intent.getAction()) || !(context instanceof FragmentActivity)) {
            return;
        }
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        // One popup at a time: a broadcast while it is up shows no second one.
        if (!fm.isStateSaved() && fm.findFragmentByTag("show.pop") == null) {
            new WorldCupPop().show(fm, "show.pop");
            // Commits now, so a second broadcast in the same pass already finds the tag.
            fm.executePendingTransactions();
        }
    }
}
