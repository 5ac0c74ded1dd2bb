package yawa.krzysztofbalana.pl.yawa.Dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import yawa.krzysztofbalana.pl.yawa.R;

/**
 * A message dialog: titled from the "tag" argument, with the "message" argument as its text.
 */
public class CustomDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("tag"))
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(R.string.dialog_ok, null)
                .create();
    }
}
