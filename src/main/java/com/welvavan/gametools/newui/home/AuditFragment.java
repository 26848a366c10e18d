/*
 * A home page fragment that shows or hides its audit panel from the result of an AuditRequest.
 * onCreate registers two receivers and starts the request with itself as listener. onCreateView
 * builds the root as a DiscoveryView, and onProgress then toggles rl_audit_parent in that root.
 * The receivers live from onCreate to onDestroy, which unregisters both and drops the references.
 */
package com.welvavan.gametools.newui.home;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.request.modules.audit.AuditRequest;
import com.welvavan.gametools.newui.ResourcePageBase;
import com.welvavan.gametools.service.BroadcastHelper;
import com.noroot.gametools.R;

public class AuditFragment extends ResourcePageBase implements ResponseListener {
    View rootView;

    private BroadcastReceiver auditReceiver;
    private BroadcastReceiver refreshReceiver;

    /**
     * Created with the fragment, so AuditRefreshReceiver can reload it through this field once
     * onCreate has configured it.
     */
    AuditRequest auditInfo = new AuditRequest();

    public static AuditFragment newInstance() {
        AuditFragment fragment = new AuditFragment();
        return fragment;
    }

    @Override
    public void onSuccess(ResponseData data) {

    }

    @Override
    public void onFailure(ResponseData data) {

    }

    @Override
    public void onProgress(ResponseData data) {
        // Only a report with code 1 and progress 1 changes the panel; any other report leaves it
        // as it was.
        if (data.getCode() == 1 && data.getProgress() == 1) {
            // The request starts in onCreate, before onCreateView sets rootView, so a report that
            // arrives earlier is not applied.
            if (rootView != null) {
                if (auditInfo.isAuditing()) {
                    rootView.findViewById(R.id.rl_audit_parent).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.rl_audit_parent).setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        auditReceiver = new AuditRefreshReceiver(this);
        refreshReceiver = new AuditBroadcastReceiver(this);
        BroadcastHelper.registerLoginReceiver(auditReceiver);
        BroadcastHelper.registerLogoutReceiver(refreshReceiver);

        // Configure and start the request
        auditInfo.setType(1);
        // The settings and listener go on before load, so the first request carries them and
        // reports back to this fragment.
        auditInfo.setShowAll(false);
        auditInfo.setListener(this);
        auditInfo.load();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new DiscoveryView(getActivity());

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (auditReceiver != null) {
            BroadcastHelper.unregisterReceiverQuietly(auditReceiver);
            auditReceiver = null;
        }
        if (refreshReceiver != null) {
            BroadcastHelper.unregisterReceiverQuietly(refreshReceiver);
            refreshReceiver = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
