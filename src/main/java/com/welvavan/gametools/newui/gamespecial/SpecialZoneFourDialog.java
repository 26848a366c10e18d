/*
 * Dialog that shows one item's description and opens its article through the detail button. The
 * item comes from the arguments on first creation and from saved state after a restore, both under
 * the ARG_INFO key, and onSaveInstanceState writes it back so the two paths stay in step.
 * FourDialogDetailClickListener reads the package-visible item field when clicked.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoFour.SpecialZoneInfoItemFour;
import com.noroot.gametools.R;

public class SpecialZoneFourDialog extends SpecialZoneDialogFragment {

    SpecialZoneInfoItemFour item;
    private TextView descView;

    /**
     * The framework recreates fragments through this no-argument constructor, so the item travels
     * in the arguments bundle instead.
     */
    public SpecialZoneFourDialog() {

    }

    public static SpecialZoneFourDialog newInstance(SpecialZoneInfoItemFour item) {
        SpecialZoneFourDialog dialog = new SpecialZoneFourDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_INFO", item);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_spec_zone_four, container, false);
        descView = (TextView) view.findViewById(R.id.desc);
        if (savedInstanceState == null) {
            item = getArguments().getParcelable("ARG_INFO");
        } else {
            item = savedInstanceState.getParcelable("ARG_INFO");
        }
        // A missing item leaves the description text unset.
        if (item != null) {
            descView.setText(item.desc);
        }

        view.findViewById(R.id.detail).setOnClickListener(new FourDialogDetailClickListener(this));
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("ARG_INFO", item);
    }
}
