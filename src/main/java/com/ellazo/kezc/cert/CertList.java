/*
 * Shows the certificates obtained from KICACert in a dialog and reports the one the user taps.
 * onCreate sets up the window and layout and then calls init, which wires a RecyclerView to
 * CertListAdapter and loads the list. A tap in the adapter passes its row position back to the
 * dialog's listener. The listener looks that row up in the same list, sends its certificate path
 * to the callback and dismisses the dialog.
 */
package com.ellazo.kezc.cert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellazo.kezc.KICACert;
import com.ellazo.kezc.KICACertCallback;
import com.ellazo.kezc.cert.util.CertSet;
import com.ellazo.kezc.cert.util.CommonUtil;
import com.ellazo.kezc.sign.common.util.UIConvertor;
import com.ellazo.kezc.util.KicaLog;
import com.cyvinix.StringTable;

import java.util.ArrayList;

/**
 * 인증서 목록 다이얼로그
 */
public class CertList extends Dialog {

    private Activity mActivity;
    private KICACert kicaCert;

    private RecyclerView rvList;

    private CertListAdapter certAdapter;

    private ArrayList<CertSet> certList = new ArrayList<>();
    private Context mContext;

    private KICACertCallback certCallback;


    public CertList(Activity activity, KICACertCallback certCallback) {
        super(activity);
        mActivity = activity;
        this.certCallback = certCallback;
    }



    private void init() {
        rvList = (RecyclerView) findViewById(UIConvertor.getResourceID(mActivity, StringTable.get( 991 ) ));

        certAdapter = new CertListAdapter(mActivity, new CertListAdapter.OnSelectedListener() {
            @Override
            public void OnSelected(int position) {
                // Positions line up because certList is the same list object that init hands to
                // the adapter through setCertList.
                CertSet cs = certList.get(position);
                String cert = cs.getCertPath();
                KicaLog.d(StringTable.get( 985 ) + cert);

                // A null callback is allowed; the dialog still closes without reporting anything.
                if (certCallback != null) {
                    certCallback.onResult(cert);
                }

                dismiss();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvList.setAdapter(certAdapter);
        rvList.setHasFixedSize(true);

        kicaCert = new KICACert(mActivity);
        // Replaces the initial empty list, so the field and the adapter share one list from here
        // on.
        certList = kicaCert.getCertInfoList();
        certAdapter.setCertList(certList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede setContentView, since Android refuses window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(UIConvertor.getLayoutResourceID(mActivity, StringTable.get( 992 )));

        // Copies the current window attributes so that only the width changes, stretching the
        // dialog to the full available width.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        // Runs after setContentView because init looks up the RecyclerView in the inflated layout.
        init();
    }


    /**
     * Binds each CertSet to a row showing its masked subject name and expiry date, and forwards
     * row taps as positions.
     */
    public static class CertListAdapter extends RecyclerView.Adapter<CertListAdapter.ViewHolder> {
        private ArrayList<CertSet> clist;
        private Activity activity;
        OnSelectedListener onSelectedListener;


        public CertListAdapter(Activity mActivity, OnSelectedListener listener) {
            activity = mActivity;
            onSelectedListener = listener;
        }


        @Override
        public int getItemCount() {
            // clist is null until setCertList is called, so the list must be set before the
            // RecyclerView lays out rows.
            return clist.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.dn.setText(CommonUtil.getKiwoomMaskedName(clist.get(position).getSubjectDN()));
            holder.endDttm.setText(StringTable.get( 989 ) + CommonUtil.getLastDate1(clist.get(position).getNotAfter()));
            // The listener captures the bound position; for example, tapping the third row reports
            // 2.
            holder.list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSelectedListener.OnSelected(position);
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Layout and view ids are looked up by resource name at runtime through UIConvertor
            // rather than through generated constants.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(UIConvertor.getLayoutResourceID(activity, StringTable.get( 990 )), parent, false);

            return new ViewHolder(v);
        }

        public void setCertList(ArrayList<CertSet> certList) {
            clist = certList;
            notifyDataSetChanged();
        }

        public interface OnSelectedListener {
            void  OnSelected(int position);
        }



        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView dn;
            public TextView endDttm;
            public LinearLayout list;

            public ViewHolder(View v) {
                super(v);

                dn = (TextView) v.findViewById(UIConvertor.getResourceID(v.getContext(), StringTable.get( 986 )));
                endDttm = (TextView) v.findViewById(UIConvertor.getResourceID(v.getContext(), StringTable.get( 987 )));
                list = (LinearLayout) v.findViewById(UIConvertor.getResourceID(v.getContext(), StringTable.get( 988 )));
            }
        }
    }
}
