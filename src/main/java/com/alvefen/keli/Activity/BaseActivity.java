/*
 * Gives each screen a single progress dialog that is built on its first show and then reused, and
 * makes every subclass supply isExit.
 */
package com.alvefen.keli.Activity;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds the screen's one progress dialog. Its methods may be called from worker threads: each runs
 * its work on the UI thread.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    /**
     * Nothing in this class calls it; each concrete screen must implement it.
     */
    public abstract void isExit();

    public void ShowPg() {
        ShowPg(null);
    }

    public void ShowPg(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Built once and kept, so a repeat ShowPg only changes the message;
                // setCancelable(false) stops the back key from closing it, so DismissPg has to.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(BaseActivity.this);
                    progressDialog.setCancelable(false);
                }
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        });
    }

    public void setPgString(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Before the first ShowPg there is no dialog and this does nothing; it never shows
                // one.
                if (progressDialog != null) {
                    progressDialog.setMessage(message);
                }
            }
        });
    }

    public void DismissPg() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // dismiss keeps the object, so the next ShowPg shows this same dialog again.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
