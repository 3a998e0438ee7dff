/*
 * An activity with no layout of its own that shows a bottom-sheet tip and closes itself when the
 * sheet goes away. onCreate shows the sheet fragment only on first creation. The fragment inflates
 * its layout, renders an HTML string resource into a text view and wires two views. One view logs
 * an analytics event, starts SpecialCleanActivity with an extra and dismisses the sheet; the other
 * only dismisses. Each dismissal finishes the host activity with no transition animation.
 */
package com.ns.phone.boost.cleaner.app.whatsapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ns.booster.full.cleaner.R;

import app.core.Analytics;
import app.core.BaseActivity;
import app.core.DismissibleBottomSheetFragment;
import app.core.StringDecoder;

public class WhatsAppClearTipActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the dialog fragment itself, so showing it
        // again would stack a second sheet.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            ClearTipDialogFragment dialog = new ClearTipDialogFragment();
            dialog.show(fm, StringDecoder.decode(""));
        }
    }

    public static class ClearTipDialogFragment extends DismissibleBottomSheetFragment implements View.OnClickListener {

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // requireDialog throws if the fragment has no dialog, and the cast assumes the base
            // class built a BottomSheetDialog.
            final BottomSheetDialog bsDialog = (BottomSheetDialog) requireDialog();
            // With this set, dismiss() slides the sheet down instead of removing it at once.
            bsDialog.setDismissWithAnimation(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            return inflater.inflate(R.layout.ae, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            ((TextView) view.findViewById(R.id.adt))
                    .setText(Html.fromHtml(getResources().getString(R.string.sx)));
            TextView ok = view.findViewById(R.id.g1);
            ok.setOnClickListener(this);
            // Both views use this fragment's onClick, which tells them apart by view id.
            view.findViewById(R.id.i1).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final int id = v.getId();
            if (id == R.id.g1) {
                Analytics.logEvent(requireContext(), 1);
                Intent intent = new Intent(requireContext(), SpecialCleanActivity.class);
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                startActivity(intent);
                // The started activity stays open; dismissing here leads to onDismiss, which
                // finishes only this host.
                dismiss();
            } else if (id == R.id.i1) {
                dismiss();
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // getActivity can be null if the fragment is already detached. Passing 0, 0 to
            // overridePendingTransition removes the closing animation.
            if (getActivity() != null) {
                getActivity().finish();
                getActivity().overridePendingTransition(0, 0);
            }
        }
    }
}
